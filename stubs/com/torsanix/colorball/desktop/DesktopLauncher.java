// Stand-in for the phone: runs the game in a 480x800 desktop window. A desktop has no ads, market
// or Play Games, so each request the game makes of its platform is printed instead.
package com.torsanix.colorball.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.torsanix.colorball.IActivityRequestHandler;
import com.torsanix.colorball.MyGdxGame;

public class DesktopLauncher implements IActivityRequestHandler {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Color Ball");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new MyGdxGame(new DesktopLauncher()), config);
	}

	private static void request(String what) {
		System.out.println("request: " + what);
	}

	@Override
	public boolean getSignedInGPGS() {
		return false;
	}

	@Override
	public void loginGPGS() {
		request("loginGPGS");
	}

	@Override
	public void submitScoreGPGS(int score) {
		request("submitScoreGPGS " + score);
	}

	@Override
	public void unlockAchievementGPGS(String achievementId) {
		request("unlockAchievementGPGS " + achievementId);
	}

	@Override
	public void getLeaderboardGPGS() {
		request("getLeaderboardGPGS");
	}

	@Override
	public void getAchievementsGPGS() {
		request("getAchievementsGPGS");
	}

	@Override
	public void openMarket() {
		request("openMarket");
	}

	@Override
	public void showAds(boolean show) {
		request("showAds " + show);
	}

	@Override
	public void showBigAds(boolean show) {
		request("showBigAds " + show);
	}
}
