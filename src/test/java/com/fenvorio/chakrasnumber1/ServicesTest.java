package com.fenvorio.chakrasnumber1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/** The services as the app uses them: billing (unpaid here), MyApplication, app-open ads, Remote Config, consent. */
public class ServicesTest extends AppTest {

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** No purchase is owned here, and every purchase flow the main list starts ends unpaid. */
	@Test
	public void billingStaysUnpaid() {
		MeditationSelection.isRewarded = 0;
		MeditationSelection.unlocked1 = 0;
		prefs().edit().putInt("astral_connection_meditation_id", 1).commit(); // its free play is spent
		MeditationSelection main = startApp();
		idle(5);
		assertNotNull("the buy-all offer shows to an unpaid user", dialog());
		tapDialog("button_BuyAll");
		idle(5);
		tap(main, "imageAstralVoices"); // a locked album whose free play is spent starts its own purchase flow
		idle(5);
		assertFalse(MyApplication.getBillingManager().isPremium());
		assertFalse(prefs().contains("ads_free"));
		assertNull("no thank-you toast", ShadowToast.getTextOfLatestToast());
		assertFalse("Premium User".equals(((TextView) main.findViewById(id("textViewBuyAll"))).getText().toString()));
		assertEquals(View.VISIBLE, main.findViewById(id("imageLock1")).getVisibility());
		assertNull("the locked album did not open", started(main));
	}

	/** One manager from the start; the main list reached again through the tabs talks to the same one. */
	@Test
	public void oneBillingManagerAcrossScreens() {
		BillingManager manager = MyApplication.getBillingManager();
		assertNotNull(manager);
		MeditationSelection main = startApp();
		tap(main, "imageViewGuidedBtn");
		GuidedMeditationSelection guided = next(main, GuidedMeditationSelection.class);
		tap(guided, "imageViewMusicBtn");
		next(guided, MeditationSelection.class);
		assertSame(manager, MyApplication.getBillingManager());
	}

	/**
	 * The process starts as the system starts it (startup provider, then an activity); each time it comes to the
	 * foreground, AppOpenManager.onStart (through its adapter) shows a loaded app-open ad unless Splash.isOnSplash is 1
	 * or "Remove ads" was bought. A shown ad is dismissed at once by the stand-in and the manager loads a new one, so a
	 * shown ad is a replaced ad.
	 */
	@Test
	public void appOpenAdOnlyOffTheSplashForUnpaid() throws Exception {
		AdStandIn.fill = true;
		idle();
		Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
				"com.fenvorio.chakrasnumber1.androidx-startup");
		Object manager = field(RuntimeEnvironment.getApplication(), "appOpenManager");
		// a new user: the consent question waits on the Splash
		ActivityController<?> splash = open(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
		Object ad = field(manager, "appOpenAd");
		assertNotNull("the first start loads an app-open ad", ad);
		leave(splash);
		splash.restart().resume();
		idle();
		assertEquals(1, Splash.isOnSplash);
		assertSame("no app-open ad over the Splash", ad, field(manager, "appOpenAd"));
		tapDialog("buttonYes");
		idle(2);
		ActivityController<?> main = open(started(splash.get()));
		assertTrue(main.get() instanceof MeditationSelection);
		leave(splash, main);
		main.restart().resume();
		idle();
		assertEquals(0, Splash.isOnSplash);
		Object next = field(manager, "appOpenAd");
		assertNotNull(next);
		assertNotSame("an app-open ad showed over the main list", ad, next);
		// a verified "unlock_all_id" reaches the billing manager as the billing client reports it
		Method handle = BillingManager.class.getDeclaredMethod("handlePurchases", List.class);
		handle.setAccessible(true);
		handle.invoke(MyApplication.getBillingManager(), Collections.singletonList(new Purchase(
				"{\"productIds\":[\"unlock_all_id\"],\"purchaseState\":0,\"acknowledged\":true,\"purchaseToken\":\"t\"}", "")));
		idle();
		assertEquals("Premium User", ((TextView) main.get().findViewById(id("textViewBuyAll"))).getText().toString());
		assertEquals(1, prefs().getInt("ads_free", 0));
		leave(main);
		main.restart().resume();
		idle();
		assertSame("no app-open ad after Remove ads was bought", next, field(manager, "appOpenAd"));
		leave(main);
	}

	/** MeditationSelection reads its Remote Config defaults: no server here, so both stay "unknown". */
	@Test
	public void remoteConfigGivesDefaults() {
		MeditationSelection main = startApp();
		assertEquals("unknown", main.userType);
		assertEquals("unknown", main.canChurn);
	}

	private ActivityController<?> open(Intent intent) throws Exception {
		ActivityController<?> c = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		idle();
		return c;
	}

	/** The user leaves the app: its activities stop and, after ProcessLifecycleOwner's delay, the process stops. */
	private void leave(ActivityController<?>... activities) {
		for (ActivityController<?> a : activities) a.pause().stop();
		idle(1);
	}

	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
