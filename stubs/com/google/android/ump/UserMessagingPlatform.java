// Stand-in for Google's consent SDK (UMP, not available here): entry point.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
	private UserMessagingPlatform() {
	}

	public static ConsentInformation getConsentInformation(Context context) {
		return new LocalConsentInformation(context.getApplicationContext());
	}
}
