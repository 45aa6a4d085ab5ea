/*
 * Runs the Data-button check from three screens: the main list itself, and the Binaural and Guided
 * selection screens reached through their tiles. Back opens each screen's exit dialog, and its
 * Data button must open Splash with the consent question. Answering No must store the keys 1/0/1,
 * and a fresh launch after that must not ask again.
 */
package com.fenvorio.chakrasnumber1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Arrays;
import java.util.Collection;

/** Each exit dialog's Data button brings the consent question back; a new choice is stored. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ConsentDataButtonTest extends AppTest {

	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static Collection<Object[]> screens() {
		return Arrays.asList(new Object[][] {{"MeditationSelection", null}, {"Binaural", "imageViewBinaural"},
				{"GuidedMeditationSelection", "imageViewGuidedBtn"}});
	}

	private final String screen, tile;

	public ConsentDataButtonTest(String screen, String tile) {
		this.screen = screen;
		this.tile = tile;
	}

	@Test
	public void dataButtonAsksAgainOnTheNextStart() throws Exception {
		// Frames only as the clock moves: the selection screens animate without end.
		ShadowChoreographer.setPaused(true);
		MeditationSelection main = startApp();
		Activity s = main;
		if (tile != null) {
			tap(main, tile);
			// The screen parameter is loaded as a class in this test's package, so it must be an
			// exact class name there.
			s = next(main, Class.forName(getClass().getPackage().getName() + "." + screen).asSubclass(Activity.class));
		}
		((ComponentActivity) s).getOnBackPressedDispatcher().onBackPressed();
		idle();
		tapDialog("textViewData");
		Activity splash = next(s, Splash.class);
		assertTrue("no consent question after " + screen + "'s Data button", StartAndBreathingTest.asks(dialog()));
		tapDialog("button_No");
		assertEquals("1/0/1", StartAndBreathingTest.keys());
		// Two seconds lets Splash move on to the main list before the new launch.
		idle(2);
		next(splash, MeditationSelection.class);

		launch();
		assertFalse("asked again after a new choice", StartAndBreathingTest.asks(dialog()));
	}
}
