/*
 * Keeps at most one loaded app-open ad and shows it over the last started or resumed activity when
 * the whole process returns to the foreground. The constructor hooks both the activity callbacks
 * and the process lifecycle, then starts the first load. When an ad is dismissed or fails to show,
 * it is dropped and a replacement is requested. isLoading and the null check on appOpenAd allow
 * one request at a time, and isShowing freezes currentActivity while the ad covers the screen.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad when the app comes to the foreground, unless Splash.isOnSplash is 1 (a
 * full-screen ad or a playback screen is in front) or "ads_free" is set (ads were bought), then loads the next one.
 * onStart() is reached through AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

	private static final String TAG = "AppOpenManager";
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	private final Application application;
	/**
	 * Last activity started or resumed while no ad was on screen; a null value blocks showing
	 * until another activity starts.
	 */
	private Activity currentActivity;
	private AppOpenAd appOpenAd;
	private boolean isLoading;
	private boolean isShowing;

	public AppOpenManager(Application application) {
		this.application = application;
		application.registerActivityLifecycleCallbacks(this);
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
		loadAd();
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	void onStart() {
		// With no ad ready, one is requested and nothing shows now; onAdLoaded only stores the ad,
		// so it is used on a later foreground.
		if (appOpenAd == null) {
			loadAd();
			return;
		}
		// Skipped shows keep the loaded ad for the next foreground.
		if (isShowing || currentActivity == null || Splash.isOnSplash != 0) return;
		// A premium user is never shown the ad, but it stays loaded.
		if (PreferenceManager.getDefaultSharedPreferences(application).getInt("ads_free", 0) != 0) return;
		appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
			@Override
			public void onAdShowedFullScreenContent() {
				// Set here rather than before show(), so currentActivity keeps following
				// activities until the ad is actually up.
				isShowing = true;
			}

			@Override
			public void onAdDismissedFullScreenContent() {
				// Clearing the used ad lets loadAd's null check pass, so a fresh request goes out.
				appOpenAd = null;
				isShowing = false;
				loadAd();
			}

			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {
				appOpenAd = null;
				isShowing = false;
				Log.d(TAG, "App open ad not shown: " + adError);
				loadAd();
			}
		});
		appOpenAd.show(currentActivity);
	}

	private void loadAd() {
		// One request at a time, and none while an unused ad is held.
		if (isLoading || appOpenAd != null) return;
		isLoading = true;
		AppOpenAd.load(application, AD_UNIT_ID, new AdRequest.Builder().build(),
				new AppOpenAd.AppOpenAdLoadCallback() {
					@Override
					public void onAdLoaded(AppOpenAd ad) {
						appOpenAd = ad;
						isLoading = false;
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// appOpenAd stays null, so the next onStart retries the load.
						isLoading = false;
						Log.d(TAG, "App open ad not loaded: " + loadAdError);
					}
				});
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
		// Ignored while the ad is up, so the ad's own full-screen activity is not taken as the
		// app's.
		if (!isShowing) currentActivity = activity;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		if (!isShowing) currentActivity = activity;
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Cleared only when the destroyed activity is the stored one, so a newer activity already
		// stored is kept.
		if (currentActivity == activity) currentActivity = null;
	}
}
