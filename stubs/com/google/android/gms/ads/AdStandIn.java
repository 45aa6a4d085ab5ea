// Stand-in for Google Mobile Ads (not available here): shared answer of the stand-in ad classes.
// TEST-ONLY SWITCH: AdStandIn.fill. Nothing in the app sets it. While it is false (the default)
// every ad load answers "no fill"; a test that sets it to true gets ads that load and show.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdStandIn {
	/** Test-only switch: true makes loads fill. Read when load(...) is called. */
	public static boolean fill = false;

	private AdStandIn() {
	}

	/** Answers a load on the main looper, later, as the real SDK does. */
	public static <T> void answer(final AdLoadCallback<T> callback, final T ad) {
		final boolean filled = fill;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (filled) {
					callback.onAdLoaded(ad);
				} else {
					callback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
				}
			}
		});
	}

	/** Runs a full-screen ad at once: shown, then the reward (if any), then dismissed. */
	public static void show(FullScreenContentCallback callback, Runnable reward) {
		if (callback != null) callback.onAdShowedFullScreenContent();
		if (reward != null) reward.run();
		if (callback != null) callback.onAdDismissedFullScreenContent();
	}
}
