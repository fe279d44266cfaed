// Stand-in for the Facebook Audience Network SDK, whose ad service is not here: it shows no ad.
// The banner is an empty view that reports itself loaded as soon as loadAd() is called.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout implements Ad {
	private AdListener listener;

	/**
	 * placementId and size are ignored here, while the SDK uses them to request and size the
	 * banner.
	 */
	public AdView(Context context, String placementId, AdSize size) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		// The callback runs synchronously inside loadAd(), whereas the SDK reports later, after
		// its request, and may call onError instead.
		if (listener != null)
			listener.onAdLoaded(this);
	}

	public void destroy() {
		listener = null;
	}
}
