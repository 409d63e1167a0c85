// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): it serves no ad
// unless a test turns serving on.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class MobileAds {

	/** The test switch: null (the default) serves nothing; only a test's own call sets it. */
	private static NativeAd servedAd;

	/**
	 * Empty here, unlike the SDK, which starts its own setup.
	 */
	public static void initialize(Context context) {
	}

	/** Serves the given native ad, and interstitials, from now on; null stops serving. */
	public static void serveForTest(NativeAd nativeAd) {
		servedAd = nativeAd;
	}

	public static NativeAd servedAd() {
		return servedAd;
	}
}
