/*
 * Runs the Ad and AdsRemove screens through one parameterized test, each row giving the screen's
 * class name, its banner view id and the package of its listing. The test first registers only an
 * http handler, so the banner must send the web listing. It then adds a market handler and expects
 * the app listing. The X image must finish the screen.
 */
package com.fenvorio.chakrasnumber1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;
import java.util.Collection;

/** Ad and AdsRemove, started as the system would: the banner opens the store listing (app or web), X closes. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AdScreensTest extends AppTest {

	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static Collection<Object[]> screens() {
		return Arrays.asList(new Object[][] { { "Ad", "amazonAdLayout", "com.app.solfeggiomedi" },
				{ "AdsRemove", "lay", "com.fenvorio.chakrasnumber1pro" } });
	}

	private final String screen;
	private final String banner;
	private final String listing;

	public AdScreensTest(String screen, String banner, String listing) {
		this.screen = screen;
		this.banner = banner;
		this.listing = listing;
	}

	@Test
	public void bannerOpensTheListingAndXCloses() throws Exception {
		// checkActivities(true) makes startActivity throw ActivityNotFoundException for intents no
		// registered activity resolves, which is why a handler is registered before each banner
		// tap.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		resolver(pm, new ComponentName("web.browser", "web.browser.Browser"), "http");
		// The class name joins the test's package and the row's screen, e.g.
		// "com.fenvorio.chakrasnumber1.Ad".
		Activity a = build(new Intent().setClassName(RuntimeEnvironment.getApplication(), getClass().getPackage().getName() + "." + screen));
		tap(a, banner);
		assertEquals("http://play.google.com/store/apps/details?id=" + listing, started(a).getDataString());
		// The browser stays registered, so both schemes now resolve, and the banner is expected to
		// prefer market.
		resolver(pm, new ComponentName("store.app", "store.app.Listing"), "market");
		tap(a, banner);
		assertEquals("market://details?id=" + listing, started(a).getDataString());
		tap(a, "imageViewX");
		assertTrue(a.isFinishing());
	}

	/**
	 * The filter carries CATEGORY_DEFAULT because startActivity only matches implicit intents to
	 * filters that declare it.
	 */
	private static void resolver(ShadowPackageManager pm, ComponentName c, String scheme) throws Exception {
		IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
		f.addCategory(Intent.CATEGORY_DEFAULT);
		f.addDataScheme(scheme);
		pm.addActivityIfNotPresent(c);
		pm.addIntentFilterForActivity(c, f);
	}
}
