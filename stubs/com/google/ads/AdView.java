package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the AdMob SDK (an ad service, not rebuilt): a banner of the ad's size that shows a
 * plain placeholder. It fetches no ads; every load is answered with NO_FILL.
 */
public class AdView extends TextView implements Ad {

	private AdListener listener = null;

	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setMinimumWidth((int) (size.width * density));
		setMinimumHeight((int) (size.height * density));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
		setText("Ad");
	}

	/**
	 * Always NO_FILL, synchronously; the real SDK fetches an ad.
	 */
	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
		}
	}

	public void setAdListener(AdListener l) {
		listener = l;
	}
}
