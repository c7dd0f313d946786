/*
 * Runs AndroidLauncher under Robolectric and checks its layout and its platform requests. Requests
 * are read back from the Android log lines that the ad and leaderboard classes write under the
 * tags AdView, InterstitialAd and LeaderboardsClient, and from the intents the activity starts.
 * Each test starts a fresh activity, and the launcher's own layout is taken from the first child
 * of the content view.
 */
package com.torsanix.colorball.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.LeaderboardsClient;

/**
 * The shadow makes AndroidGraphics report GL ES 2.0, so the activity can finish its setup on the
 * JVM.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class)
public class AndroidLauncherTest {

	/** The JVM has no EGL to ask whether GL ES 2.0 is there. */
	@Implements(AndroidGraphics.class)
	public static class ShadowAndroidGraphics {
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	private AndroidLauncher launcher;
	private ViewGroup layout;

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume.
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		layout = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		// ShadowLog keeps messages in the order they were logged, so the lists below also check
		// the order of calls.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startHoldsTheGameViewUnderAHiddenBannerAndLoadsAnInterstitial() {
		// The game view is added before the banner, so the banner is drawn over it.
		assertEquals(2, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
		assertTrue(layout.getChildAt(1) instanceof AdView);
		assertEquals(View.INVISIBLE, layout.getChildAt(1).getVisibility());
		// Starting the activity loads one interstitial and shows none.
		assertEquals(Arrays.asList("loadAd YOUR_INTERSTITIAL_AD_UNIT_ID"), log("InterstitialAd"));
	}

	@Test
	public void showAdsShowsTheBannerAndRequestsAnAdAndFalseHidesIt() {
		launcher.showAds(true);
		assertEquals(View.VISIBLE, layout.getChildAt(1).getVisibility());
		// Showing the banner requests exactly one ad.
		assertEquals(Arrays.asList("loadAd YOUR_BANNER_AD_UNIT_ID"), log("AdView"));
		launcher.showAds(false);
		assertEquals(View.INVISIBLE, layout.getChildAt(1).getVisibility());
		// Hiding the banner requests nothing more: the count stays at one.
		assertEquals(1, log("AdView").size());
	}

	@Test
	public void showBigAdsShowsTheInterstitialAndRequestsTheNextButNotForFalse() {
		launcher.showBigAds(false);
		launcher.showBigAds(true);
		// The false call logs nothing. The true call shows the ad loaded at start and then loads
		// the next one.
		assertEquals(Arrays.asList("loadAd YOUR_INTERSTITIAL_AD_UNIT_ID", "show YOUR_INTERSTITIAL_AD_UNIT_ID",
				"loadAd YOUR_INTERSTITIAL_AD_UNIT_ID"), log("InterstitialAd"));
	}

	@Test
	public void openMarketOpensTheAppsMarketPage() {
		launcher.openMarket();
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The market link is built from the running package's name.
		assertEquals(Uri.parse("market://details?id=" + launcher.getPackageName()), intent.getData());
	}

	@Test
	public void submitScoreGPGSSubmitsToTheLeaderboard() {
		launcher.submitScoreGPGS(42);
		// The score reaches the leaderboard client with the leaderboard id in front of it.
		assertEquals(Arrays.asList("submitScore YOUR_LEADERBOARD_ID 42"), log("LeaderboardsClient"));
	}

	@Test
	public void getLeaderboardGPGSStartsTheLeaderboardScreen() {
		launcher.getLeaderboardGPGS();
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		// The intent from the leaderboard client is started as it is, so it carries the
		// leaderboard id.
		assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, intent.getAction());
		assertEquals("YOUR_LEADERBOARD_ID", intent.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
	}
}
