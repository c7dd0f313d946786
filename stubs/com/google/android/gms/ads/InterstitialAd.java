// Stand-in for the interstitial ad of Google's mobile ads SDK, which no registry here serves: it
// shows nothing and reaches no network; each request is written to the log.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("InterstitialAd", "loadAd " + adUnitId);
	}

	public void show() {
		Log.i("InterstitialAd", "show " + adUnitId);
	}
}
