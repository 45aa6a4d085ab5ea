// Stand-in for Google Mobile Ads' AdMob adapter (not available here): only used as AdMobAdapter.class.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
