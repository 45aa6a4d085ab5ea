// Stand-in for Google Mobile Ads (not available here): app-open ad; loads per AdStandIn.fill.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAd {
	private FullScreenContentCallback callback;

	AppOpenAd() {
	}

	public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback loadCallback) {
		AdStandIn.answer(loadCallback, new AppOpenAd());
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	/**
	 * Ignores the activity and reports shown, then dismissed, at once; the SDK keeps the ad up
	 * until the user closes it.
	 */
	public void show(Activity activity) {
		AdStandIn.show(callback, null);
	}

	public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
	}
}
