// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): a banner that shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** There is no ad network: the banner stays empty. */
	public void loadAd(AdRequest adRequest) {
	}
}
