// Stand-in for Google Mobile Ads (not available here): why a full-screen ad did not show.
package com.google.android.gms.ads;

public class AdError {
}
