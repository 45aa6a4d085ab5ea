// Stand-in for Google Mobile Ads (not available here): the reward of a rewarded ad (no member is used).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
