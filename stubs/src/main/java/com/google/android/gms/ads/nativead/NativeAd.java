// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): a native ad holding
// only the texts that a test gives it.
package com.google.android.gms.ads.nativead;

public class NativeAd {

	private final String headline;
	private final String body;
	private final String callToAction;
	private final String advertiser;

	public NativeAd(String headline, String body, String callToAction, String advertiser) {
		this.headline = headline;
		this.body = body;
		this.callToAction = callToAction;
		this.advertiser = advertiser;
	}

	public String getHeadline() {
		return headline;
	}

	public String getBody() {
		return body;
	}

	public String getCallToAction() {
		return callToAction;
	}

	public String getAdvertiser() {
		return advertiser;
	}

	/** The stand-in has no media. */
	public Object getMediaContent() {
		return null;
	}

	/**
	 * Empty here, unlike the SDK, which frees the ad's resources.
	 */
	public void destroy() {
	}

	public interface OnNativeAdLoadedListener {
		void onNativeAdLoaded(NativeAd nativeAd);
	}
}
