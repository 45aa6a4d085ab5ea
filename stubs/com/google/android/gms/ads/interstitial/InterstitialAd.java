// Stand-in for Google Mobile Ads (not available here): interstitial ad; loads per AdStandIn.fill.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
	private FullScreenContentCallback callback;

	InterstitialAd() {
	}

	public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
		AdStandIn.answer(loadCallback, new InterstitialAd());
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	/**
	 * Ignores the activity and reports dismissal at once, unlike the SDK, which waits for the
	 * user.
	 */
	public void show(Activity activity) {
		AdStandIn.show(callback, null);
	}
}
