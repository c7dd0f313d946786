/*
 * Hosts the libGDX game in an Android activity and serves the game's requests for ads, the store
 * page and leaderboards. onCreate builds the game view, creates the banner and interstitial ad
 * objects through setupAds, then stacks the banner over the game view in a RelativeLayout. Calls
 * that touch ad views are posted with runOnUiThread, so the game can make them from another
 * thread. Leaderboard calls go through the Play Games leaderboards client; the sign-in and
 * achievement methods do nothing and report not signed in.
 */
package com.torsanix.colorball.android;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.tasks.OnSuccessListener;
import com.torsanix.colorball.IActivityRequestHandler;
import com.torsanix.colorball.MyGdxGame;

public class AndroidLauncher extends AndroidApplication implements
		IActivityRequestHandler {

	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	private final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	private final String INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private final String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Window features must be requested before setContentView, so they precede building the
		// layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN
			    );
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// The game receives this activity as its request handler, which is how it reaches showAds,
		// submitScoreGPGS and the other callbacks.
		View gameView = initializeForView(new MyGdxGame(this), config);
		// Must run before the banner is added to the layout, since mAdView is null until then.
		setupAds();
		RelativeLayout layout = new RelativeLayout(this);
	    // The game view fills the layout; the banner, added second, draws over it along the top
	    // edge at its own height.
	    layout.addView(gameView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layout.addView(mAdView, adParams);
		setContentView(layout);
	}
	
	public AndroidLauncher(){

	}

	public void setupAds() {
        this.mAdView = new AdView(this);
        // The banner starts hidden and gets its first request only in showBannerAd, while the
        // interstitial is loaded now so the first show has an ad ready.
        this.mAdView.setVisibility(View.INVISIBLE);
        this.mAdView.setBackgroundColor(Color.TRANSPARENT);
        this.mAdView.setAdUnitId(BANNER_AD_UNIT_ID);
	    this.mAdView.setAdSize(AdSize.SMART_BANNER);
	    
	    this.mInterstitialAd = new InterstitialAd(this);
	    this.mInterstitialAd.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
	    AdRequest.Builder builder = new AdRequest.Builder();
	    AdRequest ad = builder.build();
	    this.mInterstitialAd.loadAd(ad);
	}

	public void showBannerAd() {
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Each show sends a fresh request, so the banner reloads every time it becomes
				// visible.
				mAdView.setVisibility(View.VISIBLE);
				AdRequest.Builder builder = new AdRequest.Builder();
				AdRequest ad = builder.build();
				mAdView.loadAd(ad);
			}
		});
	}
	
	public void showInterstitialAd() {
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mInterstitialAd.show();
				// A new request follows each show so the next call has an ad to display.
				AdRequest.Builder builder = new AdRequest.Builder();
				AdRequest ad = builder.build();
				mInterstitialAd.loadAd(ad);
			}
		});
	}

	public void hideBannerAd() {
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mAdView.setVisibility(View.INVISIBLE);
			}
		});
	}

	@Override
	public void showAds(boolean show) {
		if (show) {
			showBannerAd();
		} else {
			hideBannerAd();
		}
	}
	
	@Override
	public void showBigAds(boolean show) {
		// Passing false does nothing; this method never hides an interstitial.
		if (show) {
			showInterstitialAd();
		}
	}

	@Override
	public void openMarket() {
		// Opens this app's store page through the market scheme, built from the package name at
		// runtime.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	@Override
	public boolean getSignedInGPGS() {
		// Always reports not signed in.
		return false;
	}

	@Override
	public void loginGPGS() {
	}



	@Override
	public void submitScoreGPGS(int score) {
		PlayGames.getLeaderboardsClient(this).submitScore(LEADERBOARD_ID, score);
	}

	@Override
	public void unlockAchievementGPGS(String achievementId) {
	}

	@Override
	public void getLeaderboardGPGS() {
		// The leaderboard intent arrives asynchronously, and the screen starts only when the task
		// succeeds.
		PlayGames.getLeaderboardsClient(this).getLeaderboardIntent(LEADERBOARD_ID).addOnSuccessListener(new OnSuccessListener<Intent>() {

			@Override
			public void onSuccess(Intent intent) {
				startActivity(intent);
			}
		});
	}

	@Override
	public void getAchievementsGPGS() {
	}
}
