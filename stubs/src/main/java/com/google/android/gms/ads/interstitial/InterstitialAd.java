// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): it loads no
// interstitial unless a test turns serving on with MobileAds.serveForTest; a served one shows
// nothing and reports itself closed at once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {

	private FullScreenContentCallback callback;

	private InterstitialAd() {
	}

	public static void load(Context context, String adUnitId, AdRequest adRequest,
			InterstitialAdLoadCallback loadCallback) {
		// Calls back before load returns, unlike the SDK, which calls back later.
		if (MobileAds.servedAd() != null) {
			loadCallback.onAdLoaded(new InterstitialAd());
		} else {
			loadCallback.onAdFailedToLoad(new LoadAdError());
		}
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	public void show(Activity activity) {
		if (callback != null) callback.onAdDismissedFullScreenContent();
	}
}
