// Stand-in for Google Mobile Ads (not available here): events of a full-screen ad.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
	public void onAdShowedFullScreenContent() {
	}

	public void onAdDismissedFullScreenContent() {
	}

	public void onAdFailedToShowFullScreenContent(AdError adError) {
	}
}
