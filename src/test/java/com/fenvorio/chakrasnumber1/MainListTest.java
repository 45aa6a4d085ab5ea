package com.fenvorio.chakrasnumber1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The main list (MeditationSelection): its tiles, tabs, switches, offers and dialogs, from the app's start. */
public class MainListTest extends AppTest {

	/** Product of every purchase flow started since the test began (the real flow still runs, and ends unpaid). */
	static final List<String> flows = new ArrayList<>();

	@Before
	public void clean() throws Exception {
		resetStatics();
		recordFlows();
	}

	@After
	public void after() throws Exception {
		resetStatics();
	}

	/** The list's statics outlive a test (reset after it too, for the next class): nothing unlocked, no reward, free-trial partners at 1. */
	static void resetStatics() throws Exception {
		for (Field f : MeditationSelection.class.getDeclaredFields()) {
			String n = f.getName();
			if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class
					&& (n.startsWith("unlocked") || n.startsWith("freeTrial"))) {
				f.setInt(null, n.startsWith("freeTrial") && n.endsWith("1") && hasField(n.substring(0, n.length() - 1)) ? 1 : 0);
			}
		}
		MeditationSelection.isRewarded = 0;
		MeditationSelection.guidedPurchased = 0;
		MeditationSelection.albumNum = 1;
		MeditationSelection.is8d = 0;
		Splash.isOnSplash = 0;
	}

	private static boolean hasField(String name) {
		try {
			return MeditationSelection.class.getDeclaredField(name) != null;
		} catch (NoSuchFieldException e) {
			return false;
		}
	}

	/** Swaps MyApplication's BillingManager for one that notes the product of each purchase flow, then runs the real flow. */
	static void recordFlows() throws Exception {
		flows.clear();
		Field f = MyApplication.class.getDeclaredField("billingManager");
		f.setAccessible(true);
		f.set(null, new BillingManager(RuntimeEnvironment.getApplication()) {
			@Override
			public void launchPurchaseFlow(Activity activity, String productId) {
				flows.add(productId);
				super.launchPurchaseFlow(activity, productId);
			}
		});
	}

	static String lastFlow() {
		return flows.isEmpty() ? null : flows.get(flows.size() - 1);
	}

	/** Starts the app and closes whatever offers the start shows (buy-all, single album, rewarded ad). */
	MeditationSelection home(boolean ads) {
		AdStandIn.fill = ads;
		MeditationSelection ms = startApp();
		idle(1); // the ads load
		closeDialogs();
		return ms;
	}

	/** Closes every dialog that shows, and those their closing brings (dismiss listeners run once the clock moves). */
	void closeDialogs() {
		for (boolean open = true; open; idle(1)) {
			open = false;
			for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
				if (d.isShowing()) {
					d.cancel();
					open = true;
				}
			}
		}
	}

	private static final Object[][] FREE = {
			{"imageAcrossTheSky", AcrossTheSkyTimer.class}, {"imageChakrasSinging", ChakrasSingingTimer.class},
			{"imageOmChakra", ChakrasOmMeditationTimer.class}, {"imageAscension", AscensionTimer.class},
			{"imageOmMantra", OmMantraTimer.class}, {"imageFemaleChakra", FemaleChakraTimer.class},
			{"imageMaleChakra", MaleChakraTimer.class}, {"imageEherea", EthereaTimer.class},
			{"imageMusicChakra", MainActivity.class}, {"image432", Activity432Timer.class}};

	@SuppressWarnings("unchecked")
	@Test
	public void freeTilesOpenTheirScreensThroughTheAdSplash() {
		// No interstitial loaded: the screen opens at once.
		MeditationSelection ms = home(false);
		for (Object[] t : FREE) {
			tap(ms, (String) t[0]);
			next(ms, (Class<? extends Activity>) t[1]);
		}
		// An interstitial loaded: the splash overlay at once, the screen and the ad after 4 s, the overlay gone at 4.5 s.
		ms = home(true);
		View splash = ms.findViewById(id("layout_splash"));
		for (Object[] t : FREE) {
			ms.findViewById(id((String) t[0])).performClick(); // no idling: the moment of the tap
			assertEquals(t[0] + " shows no splash", View.VISIBLE, splash.getVisibility());
			assertNull(t[0] + " opened before the splash ended", started(ms));
			idle(5);
			assertEquals(t[0] + ": no interstitial shown and dismissed", 0, Splash.isOnSplash);
			assertEquals(View.GONE, splash.getVisibility());
			next(ms, (Class<? extends Activity>) t[1]);
			// A shown interstitial is spent: back on the list, onResume loads the next one.
			getInstrumentation().callActivityOnPause(ms);
			getInstrumentation().callActivityOnResume(ms);
			idle();
		}
	}

	static final String[] VIDEO = {"image_relaxing_emotive_piano", "image_meditation_in_nature", "image_johann_pachelbel",
			"image_guitar_piano_spa", "image_deep_calm_relaxation", "imageNewMeditation1", "imageGentleOcean",
			"imageCalmRiver", "imageDeepForest", "imageTheRain", "imageRelaxingChineseMeditation",
			"imageWellnessReikiMeditation", "imageDreamingClouds", "imageRelaxationAsianZen", "imageJungleDreamyLight",
			"imageSoothingFluteMeditation", "imageMagicFluteDream", "image_transformation_miracles"};

	/** Opened a video: ActionNewMeditations (its screen has its own tests) with the tile's album and video. */
	private void assertVideoOpened(Activity ms, String tile, int album) {
		Intent i = started(ms);
		assertNotNull(tile + " opened nothing", i);
		assertEquals(ActionNewMeditations.class.getName(), i.getComponent().getClassName());
		assertEquals(tile, album, MeditationSelection.albumNum);
	}

	@Test
	public void videoTilesOfferTheRewardedAdThenOpenTheirAlbum() {
		MeditationSelection ms = home(true);
		tap(ms, "imageAstralVoices"); // a premium free play, spent
		next(ms, AstralConnectionTimer.class);
		for (String tile : VIDEO) {
			tap(ms, tile);
			assertNotNull(tile + " offers no rewarded ad", dialog());
			assertNotNull(dialog().findViewById(id("button_WatchAd")));
			assertNull(tile + " opened without the ad", started(ms));
			tapDialog("button_No");
		}
		tap(ms, "imageGentleOcean");
		tapDialog("button_WatchAd");
		assertNull(dialog());
		// Back at the list with a new ad loaded: the reward holds for every video and for the spent free play.
		ms = home(true);
		Set<String> urls = new HashSet<>();
		for (int i = 0; i < VIDEO.length; i++) {
			tap(ms, VIDEO[i]);
			assertNull(dialog());
			assertVideoOpened(ms, VIDEO[i], 1000 + i);
			urls.add(MeditationSelection.videoURL);
		}
		assertEquals("each video tile has its own video", VIDEO.length, urls.size());
		assertEquals(View.INVISIBLE, ms.findViewById(id("imageLock1")).getVisibility());
		tap(ms, "imageAstralVoices");
		next(ms, AstralConnectionTimer.class);
		assertTrue(flows.isEmpty());
	}

	private NetworkInfo network;

	private void online(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (network == null) network = cm.getActiveNetworkInfo();
		if (on) shadowOf(cm).setActiveNetworkInfo(network);
		else offline();
	}

	private void assertCandleOpened(Activity ms) {
		Intent i = started(ms);
		assertNotNull("the candle did not open", i);
		assertEquals(TheCandleActivity.class.getName(), i.getComponent().getClassName());
	}

	@Test
	public void candleOpensThreeTimesOnlineThenOffersPurchase() {
		MeditationSelection ms = home(false);
		online(false);
		tap(ms, "imageNightCandles");
		assertEquals("Please connect to the internet", ShadowToast.getTextOfLatestToast());
		assertNull(started(ms));
		online(true);
		for (int i = 1; i <= 3; i++) {
			tap(ms, "imageNightCandles");
			assertCandleOpened(ms);
		}
		tap(ms, "imageNightCandles");
		assertNull(started(ms));
		assertEquals("unlock_all_id", lastFlow());
		ms = startApp();
		assertEquals(View.VISIBLE, ms.findViewById(id("imageLockTheCandle")).getVisibility());
		ms.onPremiumGranted();
		idle();
		assertEquals(View.INVISIBLE, ms.findViewById(id("imageLockTheCandle")).getVisibility());
		tap(ms, "imageNightCandles");
		assertCandleOpened(ms);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void tabsOpenTheirScreens() {
		Object[][] tabs = {{"imageViewGuidedBtn", GuidedMeditationSelection.class}, {"imageViewBreath", Breathing.class},
				{"imageViewBinaural", Binaural.class}};
		for (Object[] t : tabs) {
			MeditationSelection ms = home(false);
			tap(ms, (String) t[0]);
			next(ms, (Class<? extends Activity>) t[1]);
			assertTrue(ms.isFinishing());
		}
	}

	@Test
	public void eightDSwitchMarksTheTilesAndTellsThePlayers() {
		MeditationSelection ms = home(false);
		tap(ms, "imageView8dSound");
		assertEquals(1, MeditationSelection.is8d);
		assertEquals(Color.rgb(0, 74, 127), ((ColorDrawable) ms.findViewById(id("layoutMain")).getBackground()).getColor());
		assertBadges(ms, View.VISIBLE);
		// A main list opened anew (after a player's Exit, say) shows 8D still on, and one tap turns it off.
		ms = home(false);
		assertBadges(ms, View.VISIBLE);
		tap(ms, "imageView8dSound");
		assertEquals(0, MeditationSelection.is8d);
		assertBadges(ms, View.INVISIBLE);
	}

	private void assertBadges(Activity ms, int visibility) {
		for (int i = 1; i <= 26; i++) {
			if (i != 7) assertEquals("image8D" + i, visibility, ms.findViewById(id("image8D" + i)).getVisibility());
		}
	}

	@Test
	public void launchCountSpendsFreePlaysAndAsksForARating() {
		AdStandIn.fill = true;
		for (int launch = 1; launch <= 10; launch++) {
			MeditationSelection ms = startApp();
			idle(1); // the rewarded ad loads
			dialog().cancel(); // the buy-all offer; the rewarded offer follows
			idle(1);
			tapDialog("button_No");
			boolean asks = launch == 4 || launch == 6;
			assertEquals("rating dialog on launch " + launch, asks, dialog() != null);
			if (launch == 4) tapDialog("button_No");
			if (launch == 6) { // rated: launch 9 does not ask again
				tapDialog("button_Rating");
				assertEquals("market://details?id=com.fenvorio.chakrasnumber1", started(ms).getDataString());
			}
			assertEquals("launch " + launch, launch >= 5, ms.findViewById(id("imageLock1")).getVisibility() == View.VISIBLE);
			assertEquals("launch " + launch, launch >= 7, ms.findViewById(id("imageLock963")).getVisibility() == View.VISIBLE);
			assertEquals("launch " + launch, launch >= 10, ms.findViewById(id("imageLock2")).getVisibility() == View.VISIBLE);
			if (launch == 5 || launch == 7 || launch == 10) {
				// A tile never played has no free play left: the purchase starts, nothing opens.
				String tile = launch == 5 ? "imageAstralVoices" : launch == 7 ? "image963" : "imageBreathingLight";
				String sku = launch == 5 ? "astral_connection_meditation_id" : launch == 7 ? "963_id" : "light_breathing_relax_id";
				tap(ms, tile);
				assertNull(tile + " opened on launch " + launch, started(ms));
				assertEquals(sku, lastFlow());
			}
		}
	}

	@Test
	public void buyAllOffersEndUnpaidUntilPremiumIsGranted() {
		MeditationSelection ms = startApp();
		tapDialog("button_BuyAll");
		assertEquals("unlock_all_id", lastFlow());
		dialog().cancel();
		idle();
		tap(ms, "textViewBuyAll");
		assertEquals(2, flows.size());
		assertEquals("unlock_all_id", lastFlow());
		ms.getOnBackPressedDispatcher().onBackPressed();
		idle();
		tapDialog("button_Buy");
		assertNull(dialog());
		assertEquals(3, flows.size());
		assertEquals("unlock_all_id", lastFlow());
		tap(ms, "image396"); // the free play, then the single-album offer on the next start
		next(ms, F396Timer.class);
		ms = startApp();
		tapDialog("button_BuyAllMeditations");
		assertEquals(4, flows.size());
		assertEquals("unlock_all_id", lastFlow());
		tap(ms, "image396"); // unpaid: still locked
		assertNull(started(ms));
		ms.onPremiumGranted();
		idle();
		assertEquals("Thank You For Your Purchase!", ShadowToast.getTextOfLatestToast());
		assertNull(dialog());
		TextView buyAll = ms.findViewById(id("textViewBuyAll"));
		assertEquals("Premium User", buyAll.getText().toString());
		assertFalse(buyAll.isEnabled());
		tap(ms, "image396");
		next(ms, F396Timer.class);
	}

	@Test
	public void exitDialogRatesSharesShowsPolicyCancelsAndExits() {
		MeditationSelection ms = home(false);
		ms.getOnBackPressedDispatcher().onBackPressed();
		idle();
		tapDialog("button_Rate");
		assertEquals("market://details?id=com.fenvorio.chakrasnumber1", started(ms).getDataString());
		tapDialog("buttonShare");
		Intent share = started(ms);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.fenvorio.chakrasnumber1"));
		tapDialog("textView");
		assertEquals("https://policy.example/chakra-privacy-policy/home", started(ms).getDataString());
		tapDialog("button_Cancek");
		assertNull(dialog());
		assertFalse(ms.isFinishing());
		ms.getOnBackPressedDispatcher().onBackPressed();
		idle();
		tapDialog("button_Exit");
		assertTrue(ms.isFinishing());
	}
}
