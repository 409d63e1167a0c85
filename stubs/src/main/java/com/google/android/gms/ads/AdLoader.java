// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): it loads no native ad
// unless a test turns serving on with MobileAds.serveForTest.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {

	private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
	private final AdListener adListener;

	private AdLoader(Builder builder) {
		nativeAdListener = builder.nativeAdListener;
		adListener = builder.adListener;
	}

	/**
	 * This stub calls the listener synchronously inside loadAd, unlike the real SDK, which loads
	 * over the network and calls back later.
	 */
	public void loadAd(AdRequest adRequest) {
		NativeAd served = MobileAds.servedAd();
		if (served != null) {
			if (nativeAdListener != null) nativeAdListener.onNativeAdLoaded(served);
		} else if (adListener != null) {
			adListener.onAdFailedToLoad(new LoadAdError());
		}
	}

	public static class Builder {

		private NativeAd.OnNativeAdLoadedListener nativeAdListener;
		private AdListener adListener;

		public Builder(Context context, String adUnitId) {
		}

		public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
			nativeAdListener = listener;
			return this;
		}

		public Builder withNativeAdOptions(NativeAdOptions options) {
			return this;
		}

		public Builder withAdListener(AdListener listener) {
			adListener = listener;
			return this;
		}

		public AdLoader build() {
			return new AdLoader(this);
		}
	}
}
