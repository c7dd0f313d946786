// Stand-in for the ad sizes of Google's mobile ads SDK, which no registry here serves: only the
// size the launcher asks for.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
