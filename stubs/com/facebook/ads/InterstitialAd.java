// Stand-in for the Facebook Audience Network SDK, whose ad service is not here: it shows no ad.
// loadAd() makes the ad ready at once; show() displays nothing and, on the main thread's next
// turn, reports the ad displayed and then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;
	private boolean loaded;

	/**
	 * Both arguments are ignored here, while the SDK needs the placementId to request an ad.
	 */
	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		// Loading never fails here and onError is never called, whereas the SDK can report errors
		// such as no fill.
		loaded = true;
		if (listener != null)
			listener.onAdLoaded(this);
	}

	public void destroy() {
		loaded = false;
		listener = null;
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public void show() {
		// Runs even when no ad was loaded and skips onLoggingImpression, whereas the SDK shows
		// nothing unless an ad is loaded.
		loaded = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null)
					return;
				listener.onInterstitialDisplayed(InterstitialAd.this);
				listener.onInterstitialDismissed(InterstitialAd.this);
			}
		});
	}
}
