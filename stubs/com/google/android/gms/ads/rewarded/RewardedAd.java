// Stand-in for Google Mobile Ads (not available here): rewarded ad; loads per AdStandIn.fill.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
	private FullScreenContentCallback callback;

	RewardedAd() {
	}

	public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
		AdStandIn.answer(loadCallback, new RewardedAd());
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	/**
	 * Grants the reward at once with an empty RewardItem, where the SDK waits for the user to earn
	 * a real reward.
	 */
	public void show(Activity activity, final OnUserEarnedRewardListener listener) {
		AdStandIn.show(callback, new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onUserEarnedReward(new RewardItem() {
				});
			}
		});
	}
}
