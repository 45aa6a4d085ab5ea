// Stand-in for Firebase Remote Config (not available here): local defaults only, no server.
// Tasks are the real play-services-tasks ones, already complete.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
	private static FirebaseRemoteConfig instance;
	private final Map<String, Object> defaults = new HashMap<>();

	private FirebaseRemoteConfig() {
	}

	public static synchronized FirebaseRemoteConfig getInstance() {
		if (instance == null) instance = new FirebaseRemoteConfig();
		return instance;
	}

	public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
		return Tasks.forResult(null);
	}

	public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
		defaults.clear();
		defaults.putAll(defaultsMap);
		return Tasks.forResult(null);
	}

	public synchronized String getString(String key) {
		Object value = defaults.get(key);
		return value == null ? "" : String.valueOf(value);
	}

	/** No server here: nothing is fetched, so nothing new is activated. */
	public Task<Boolean> fetchAndActivate() {
		return Tasks.forResult(false);
	}
}
