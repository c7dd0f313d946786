// Stand-in for the banner view of Google's mobile ads SDK, which no registry here serves: it
// shows nothing and reaches no network; each request is written to the log.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "loadAd " + adUnitId);
	}
}
