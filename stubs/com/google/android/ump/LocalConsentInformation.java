// Stand-in for Google's consent SDK (UMP, not available here): ConsentInformation kept in the app's
// default SharedPreferences under one key. No consent server: an update is local work.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class LocalConsentInformation implements ConsentInformation {
	static final String KEY = "ump_consent_status";
	private final SharedPreferences prefs;

	LocalConsentInformation(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	@Override
	public int getConsentStatus() {
		return prefs.getInt(KEY, ConsentStatus.UNKNOWN);
	}

	@Override
	public void reset() {
		prefs.edit().remove(KEY).commit();
	}

	/** An unknown status becomes REQUIRED, any other is kept; then onSuccess is called (at once). */
	@Override
	public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
			OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
		if (getConsentStatus() == ConsentStatus.UNKNOWN) {
			prefs.edit().putInt(KEY, ConsentStatus.REQUIRED).commit();
		}
		onSuccess.onConsentInfoUpdateSuccess();
	}
}
