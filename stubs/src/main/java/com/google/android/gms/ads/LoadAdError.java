// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): it serves no ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

	public LoadAdError() {
		// Always this one message, unlike the SDK's load error, which also carries a code.
		super("No ad network in this stand-in");
	}
}
