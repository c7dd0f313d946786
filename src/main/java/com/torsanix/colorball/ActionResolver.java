/*
 * Methods for sign-in state, login, submitting a score, unlocking an achievement and showing the
 * leaderboard and achievements.
 */
package com.torsanix.colorball;

public interface ActionResolver {

	boolean getSignedInGPGS();

	void loginGPGS();

	void submitScoreGPGS(int score);

	void unlockAchievementGPGS(String achievementId);

	void getLeaderboardGPGS();

	void getAchievementsGPGS();

}
