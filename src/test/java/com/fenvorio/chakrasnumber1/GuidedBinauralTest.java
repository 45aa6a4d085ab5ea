/*
 * Checks the Guided list and the binaural screens: tab filtering, and that each of the 94 entries
 * plays its own stream once premium is granted. It also covers the player toggles and exit dialog,
 * how locked entries send an unpaid user to the offer, the Guided exit dialog's buttons, offline
 * taps, and that Exit cancels a pending sleep timer. The inherited setup clears the purchase and
 * reward flags before each test, so entries outside FREE stay locked unless a test grants premium.
 */
package com.fenvorio.chakrasnumber1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class GuidedBinauralTest extends GuidedBinauralSteps {

	/** Entries of the Guided list that open without a purchase; all others are gated. */
	static final List<Integer> FREE = Arrays.asList(2, 3, 11, 12, 13, 15, 17, 18, 19, 20, 22, 23, 24, 25, 33, 39, 48, 49,
			58, 59, 75, 81, 82, 83, 84, 85, 86);
	/**
	 * Toast for an offline tap on the Guided list; a timer screen opened offline expects the
	 * shorter text "Network Not Available" instead.
	 */
	static final String NO_NET = "Network Not Available, Some Features Require Internet Connection !";

	@Test
	public void guidedTabsFilterTheList() {
		GuidedMeditationSelection g = guided(startApp());
		// tab, first..last entry shown, whether the two chakra-timer rows show
		Object[][] tabs = { { "textSleep", 1, 10, false }, { "textAnxiety", 33, 36, false }, { "textSelfLove", 37, 47, false },
				{ "textIntention", 48, 57, false }, { "textFocus", 58, 74, false }, { "textSelSpiritual", 75, 80, true },
				{ "textChakra", 81, 94, true }, { "textAll", 1, 94, true } };
		// Entries 11 to 32 fall in no tab's range, so they show only under textAll.
		for (Object[] tab : tabs) {
			tap(g, (String) tab[0]);
			Set<String> expected = new TreeSet<>();
			for (int n = (int) tab[1]; n <= (int) tab[2]; n++) expected.add("layGuided" + n);
			if ((boolean) tab[3]) expected.addAll(Arrays.asList("layGuideChakraMale", "layGuideChakraFemale"));
			Set<String> shown = new TreeSet<>();
			// All 94 rows are scanned each time, so a row showing outside the tab's range fails
			// just as a missing row does.
			for (int n = 1; n <= 94; n++) if (visible(g, "layGuided" + n)) shown.add("layGuided" + n);
			for (String row : new String[] { "layGuideChakraMale", "layGuideChakraFemale" }) if (visible(g, row)) shown.add(row);
			assertEquals((String) tab[0], expected, shown);
			// The selected tab's text turns yellow.
			assertEquals(Color.YELLOW, ((TextView) g.findViewById(id((String) tab[0]))).getCurrentTextColor());
		}
	}

	private static boolean visible(Activity a, String idName) {
		return a.findViewById(id(idName)).getVisibility() == View.VISIBLE;
	}

	@Test
	public void everyGuidedEntryPlaysItsOwnSession() {
		MeditationSelection ms = startApp();
		// Granting premium first opens every entry, including those outside FREE.
		ms.onPremiumGranted(); // as the billing manager reports a purchase
		GuidedMeditationSelection g = guided(ms);
		Set<String> streams = new HashSet<>();
		for (int n = 1; n <= 94; n++) {
			tap(g, "imageGuided" + n);
			ActionGuided a = next(g, ActionGuided.class);
			assertEquals(n, GuidedMeditationSelection.guidedAlbumNum);
			ExoPlayer p = player(a, "exo_player_view");
			assertEquals(GuidedMeditationSelection.guidedURL, stream(p));
			// HashSet.add returns false on a repeat, so all 94 entries must have distinct streams.
			assertTrue("entry " + n + " shares its stream", streams.add(stream(p)));
			// A title that still reads Guided means the entry set none.
			assertNotEquals("entry " + n + " has no title", "Guided", ((TextView) a.findViewById(id("textViewTitle"))).getText().toString());
			// Each session is exited before the next tile is tapped, so each player is released
			// before the next entry opens.
			exit(a);
			assertTrue(p.isReleased());
		}
	}

	@Test
	public void actionGuidedTogglesAndExit() {
		GuidedMeditationSelection g = guided(startApp());
		tap(g, "imageGuided2");
		ActionGuided a = next(g, ActionGuided.class);
		ExoPlayer p = player(a, "exo_player_view");
		assertEquals(GuidedMeditationSelection.guidedURL, stream(p));
		// toggles ends with every sound off; Om is turned back on so the test can show that Cancel
		// leaves it playing.
		toggles(a, () -> a.MP_Om, () -> a.mpAlpha, () -> a.MP_Nature);
		tap(a, "omBtn");
		// The stop button opens a dialog with a Cancel button.
		tap(a, "imageView_Stop");
		tapDialog("button_Cancek");
		assertNull(dialog());
		assertFalse(a.isFinishing());
		assertPlays("om", a.MP_Om);
		exit(a);
		assertTrue(p.isReleased());
		assertReleased(a.MP_Om);
	}

	@Test
	public void gatedEntriesSendAnUnpaidUserToTheOffer() {
		MeditationSelection ms = startApp();
		GuidedMeditationSelection g = guided(ms);
		// Entry 1 is outside FREE: the list finishes and the main screen opens with the buy-all
		// offer.
		tap(g, "imageGuided1");
		assertTrue(g.isFinishing());
		next(g, MeditationSelection.class);
		assertTrue("no buy-all offer shows", showing("button_BuyAll"));
		for (int n = 2; n <= 94; n++) {
			tap(g, "imageGuided" + n);
			// started gives the intent the tap started; entry 2, which is in FREE, must target
			// ActionGuided, while entry 4, which is not, must target MeditationSelection.
			Intent i = started(g);
			assertNotNull(i);
			assertEquals("entry " + n, (FREE.contains(n) ? ActionGuided.class : MeditationSelection.class).getName(),
					i.getComponent().getClassName());
		}
	}

	private static boolean showing(String buttonId) {
		// Looks through every dialog shown so far, not only the latest one, and requires it to be
		// still showing.
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id(buttonId)) != null) return true;
		return false;
	}

	@Test
	public void guidedExitDialog() {
		MeditationSelection ms = startApp();
		GuidedMeditationSelection g = guided(ms);
		back(g);
		tapDialog("button_Cancek");
		assertNull(dialog());
		assertFalse(g.isFinishing());
		back(g);
		tapDialog("button_Rate");
		assertEquals("market://details?id=com.fenvorio.chakrasnumber1", started(g).getDataString());
		// Buy finishes the Guided screen and returns to the main list.
		tapDialog("button_Buy");
		assertTrue(g.isFinishing());
		ms = next(g, MeditationSelection.class);
		g = guided(ms);
		back(g);
		// Data sends the user to Splash and resets the stored Agreement to 0.
		tapDialog("textViewData");
		assertTrue(g.isFinishing());
		assertEquals(Splash.class.getName(), started(g).getComponent().getClassName());
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(g).getInt("Agreement", -1));
		g = guided(startApp());
		exit(g);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void offlineChecksToastAndOpenNothing() {
		GuidedMeditationSelection g = guided(startApp());
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is saved so each chakra row can restore it after going offline.
		NetworkInfo net = cm.getActiveNetworkInfo();
		// the player screens only warn when the connection is gone by the time they open
		tap(g, "imageGuided2");
		offline();
		assertOpensNothing(next(g, ActionGuided.class), "Turn-On internet and Reload Meditation !");
		Object[][] chakras = { { "imageGuidedChakraMale", MaleChakraTimer.class, ActionChakrasMale.class },
				{ "imageGuidedChakraFemale", FemaleChakraTimer.class, ActionChakrasFemale.class } };
		for (Object[] c : chakras) {
			// The network comes back for each row so the timer screen opens. It is cut after Play
			// but before next builds the session screen, which must then warn and open nothing.
			shadowOf(cm).setActiveNetworkInfo(net);
			tap(g, (String) c[0]);
			Activity t = next(g, (Class<? extends Activity>) c[1]);
			tap(t, "imageViewPlay");
			offline();
			assertOpensNothing(next(t, (Class<? extends Activity>) c[2]), "Turn-On internet and Reload Meditation !");
			// The timer screen that is left open also refuses its length and Play buttons while
			// offline.
			offlineTap(t, "imageViewM30", "Connect To Internet !");
			offlineTap(t, "imageViewPlay", "Connect To Internet !");
			shadowOf(cm).setActiveNetworkInfo(net);
			tap(g, (String) c[0]);
			offline();
			assertOpensNothing(next(g, (Class<? extends Activity>) c[1]), "Network Not Available");
		}
		// The network stays off from here on.
		for (int n = 1; n <= 94; n++) offlineTap(g, "imageGuided" + n, NO_NET);
		offlineTap(g, "imageGuidedChakraMale", NO_NET);
		offlineTap(g, "imageGuidedChakraFemale", NO_NET);
		tap(g, "imageViewBinaural");
		Binaural b = next(g, Binaural.class);
		for (int n = 1; n <= 11; n++) offlineTap(b, "imageView" + n, "Connect To Internet !");
	}

	private void assertOpensNothing(Activity a, String toast) {
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertNull(started(a));
	}

	private void offlineTap(Activity a, String idName, String toast) {
		// Counting toasts makes sure a new one appeared, so an earlier toast with the same text
		// cannot pass the check.
		int shown = ShadowToast.shownToastCount();
		tap(a, idName);
		assertEquals(idName + " showed no toast", shown + 1, ShadowToast.shownToastCount());
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertNull(idName + " opened a screen", started(a));
	}

	@Test
	public void exitCancelsTheSleepTimer() {
		// a video session with a 5-minute timer is left by Exit; a new session must outlive that timer
		MeditationSelection ms = startApp();
		tap(ms, "image_relaxing_emotive_piano");
		ActionNewMeditations v = next(ms, ActionNewMeditations.class);
		// Spinner item 0 is the 5-minute choice here.
		timer(v, "imageView_timer", 0);
		exit(v);
		tap(ms, "image_relaxing_emotive_piano");
		v = next(ms, ActionNewMeditations.class);
		// 301 s is one second past the old timer's 5 minutes.
		idle(5 * 60 + 1);
		assertFalse(v.isFinishing());
		assertFalse("the old timer released the new video", player(v, "exo_player_view").isReleased());
		exit(v);
		// the same for a binaural session with a 1-minute timer
		tap(ms, "imageViewBinaural");
		Binaural b = next(ms, Binaural.class);
		tap(b, "imageView3");
		ActBinaural a = next(b, ActBinaural.class);
		timer(a, "imageViewTimer", 0);
		exit(a);
		tap(b, "imageView3");
		a = next(b, ActBinaural.class);
		// 61 s is one second past the old 1-minute timer.
		idle(61);
		assertFalse(a.isFinishing());
		assertPlays("bin_mid_theta_5hz", ActBinaural.MP_Binaural);
	}
}
