package com.fenvorio.chakrasnumber1;

import android.app.Application;

/**
 * Owns the BillingManager for the whole process (activities use getBillingManager() unchecked) and
 * the AppOpenManager.
 */
public class MyApplication extends Application {

	private static BillingManager billingManager;
	private AppOpenManager appOpenManager;

	@Override
	public void onCreate() {
		super.onCreate();
		billingManager = new BillingManager(this);
		appOpenManager = new AppOpenManager(this);
	}

	public static BillingManager getBillingManager() {
		return billingManager;
	}
}
