/*
 * Platform services held by MyGdxGame: sign-in, scores, achievements, leaderboard, opening the
 * store, and showing or hiding ads.
 */
package com.torsanix.colorball;

public interface IActivityRequestHandler {
	boolean getSignedInGPGS();

	void loginGPGS();

	void submitScoreGPGS(int score);

	void unlockAchievementGPGS(String achievementId);

	void getLeaderboardGPGS();

	void getAchievementsGPGS();
	
	void openMarket();

	void showAds(boolean show);
	
	void showBigAds(boolean show);
}
