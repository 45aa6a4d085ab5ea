/*
 * Drives the app under Robolectric through AppTest's helpers: a test taps views, follows the
 * activity each tap starts and moves the main looper's clock to check timings. The @Before method
 * sets the static fields that carry breathing settings, unlock flags and timer minutes between
 * screens, so every test starts from the same values. run steps the clock in FRAME slices and
 * reports how long a screen lasted. keys and asks read the consent result from preferences and
 * from the shown dialog.
 */
package com.fenvorio.chakrasnumber1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.content.SharedPreferences;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The launcher's consent question, Breathing -> CustomExersize, and the VisionQuest and violet timers. */
public class StartAndBreathingTest extends AppTest {
	/**
	 * Clock step in milliseconds. It is also the Choreographer's frame delay, so each step of run
	 * gives about one frame.
	 */
	static final int FRAME = 100;

	/** Lets the screen run frame by frame until it finishes or `seconds` pass; returns the seconds it ran. */
	double run(Activity a, int seconds) {
		// n counts 100 ms steps. The loop stops at whichever comes first, the screen finishing or
		// seconds*1000/FRAME steps; for example, 60 seconds allows at most 600 steps.
		int n = 0;
		for (; n < seconds * 1000 / FRAME && !a.isFinishing(); n++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
		}
		// Turns steps back into seconds: 175 steps return 17.5. The result is always a multiple of
		// 0.1 and never more than seconds.
		return n * FRAME / 1000.0;
	}

	@Before
	public void statics() {
		// One frame per 100 ms step of the clock: the players' view animations restart one another without end.
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(FRAME));
		// The test changes 4-7-8-0 and 10 cycles through the spinners and picker, so an expected
		// 2-1-3-1 cannot come from an earlier test's values.
		Breathing.val1 = "4"; Breathing.val2 = "7"; Breathing.val3 = "8"; Breathing.val4 = "0";
		Breathing.cyclesNumber = 10;
		Breathing.swOnOff = 0;
		MeditationSelection.unlocked6 = 0;
		MeditationSelection.unlockedVioletSpace = 0;
		MeditationSelection.freeTrialDeepMeditation1 = 1;
		MeditationSelection.freeTrialViolet1 = 1;
		// 1000 stands for no timer choice. offlineTimersKeepNoChoiceAndOpenNothing checks that
		// both still read 1000 after its taps.
		VisionQuestTimer.minutesVisionQuest = 1000;
		VioletSpaceTimer.minutesVioletSpace = 1000;
	}

	/** The consent question shows (its dialog has the Yes button). */
	static boolean asks(Dialog d) {
		// A missing dialog, or a dialog without buttonYes, counts as not asking.
		return d != null && d.findViewById(id("buttonYes")) != null;
	}

	/** The stored consent keys, as Agreement/Personalized/NonPersonalized. */
	static String keys() {
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Missing keys read as 0, so a new install gives 0/0/0 and a Yes gives 1/1/0.
		return p.getInt("Agreement", 0) + "/" + p.getInt("Personalized", 0) + "/" + p.getInt("NonPersonalized", 0);
	}

	@Test
	public void newInstallAsksConsentOnceThenGoesStraightThrough() {
		Activity splash = launch();
		assertTrue("a new install is not asked", asks(dialog()));
		// Five seconds with the question open must not move on to the menu.
		idle(5);
		assertNull("the menu opened before a choice", started(splash));
		tapDialog("buttonYes");
		assertEquals("1/1/0", keys());
		assertFalse(asks(dialog()));
		idle(2);
		next(splash, MeditationSelection.class);

		// A second launch must skip the question, because the stored keys already hold the choice.
		Activity again = launch();
		assertFalse("asked again after a choice", asks(dialog()));
		idle(2);
		next(again, MeditationSelection.class);
		assertEquals("1/1/0", keys());
	}

	@Test
	public void breathingSettingsRunThatManyCyclesThenClose() {
		MeditationSelection main = startApp();
		tap(main, "imageViewBreath");
		Breathing b = next(main, Breathing.class);
		// Each spinner is set by the position of its text in the adapter, so the exercise label
		// reads 2-1-3-1.
		String[] pick = {"2", "1", "3", "1"};
		for (int i = 0; i < 4; i++) {
			Spinner s = b.findViewById(id("spinner" + (i + 1)));
			s.setSelection(((android.widget.ArrayAdapter<String>) s.getAdapter()).getPosition(pick[i]));
		}
		idle();
		// Types 3 into the cycle picker and presses Done, as on the keyboard.
		EditText cycles = (EditText) ((NumberPicker) b.findViewById(id("numberPicker"))).getChildAt(0);
		cycles.requestFocus();
		cycles.setText("3");
		cycles.onEditorAction(EditorInfo.IME_ACTION_DONE);
		tap(b, "imageSwitchOff");
		tap(b, "imageViewStart");
		CustomExersize c = next(b, CustomExersize.class);
		assertEquals("2-1-3-1", ((TextView) c.findViewById(id("textView"))).getText().toString());

		// One cycle: pause 1 + inhale 2 + hold 1 + exhale 3 = 7 s; three cycles end the screen.
		tap(c, "imageViewStart");
		double s = run(c, 60);
		// Three 7 s cycles make 21 s. The window from 17.5 to 24.5 allows half a cycle either way
		// for start delays and whole-frame steps.
		assertTrue("closed after " + s + " s, not after 3 cycles of 7 s", c.isFinishing() && s > 17.5 && s < 24.5);

		// With the switch off it keeps breathing past that many cycles.
		tap(b, "imageSwitchOn");
		tap(b, "imageViewStart");
		c = next(b, CustomExersize.class);
		tap(c, "imageViewStart");
		// run returns the full 60 only if the screen never finished; 0.01 absorbs double rounding.
		assertEquals("closed with the cycle limit off", 60, run(c, 60), 0.01);
	}

	@Test
	public void visionQuestTimerPlaysTheChosenMinutesOnceFree() {
		MeditationSelection main = startApp();
		tap(main, "imageVisionQuest");
		VisionQuestTimer timer = next(main, VisionQuestTimer.class);
		tap(timer, "imageViewM15");
		tap(timer, "imageViewPlay");
		VisionQuest player = next(timer, VisionQuest.class);
		// Fifteen minutes is 900 s. The player must still run at 895 s and be done by 905 s.
		idle(15 * 60 - 5);
		assertFalse("ended before 15 minutes", player.isFinishing());
		idle(10);
		assertTrue("still playing after 15 minutes", player.isFinishing());

		// The free play is used up: the tile opens the timer no more while unpaid.
		tap(main, "imageVisionQuest");
		assertNull(started(main));
	}

	@Test
	public void violetTimerChoiceReachesItsPlayer() {
		MeditationSelection main = startApp();
		tap(main, "imageVioleteSpace");
		VioletSpaceTimer timer = next(main, VioletSpaceTimer.class);
		tap(timer, "imageViewM30");
		// The tap set the static from its reset value of 1000 to 30.
		assertEquals(30, VioletSpaceTimer.minutesVioletSpace);
		tap(timer, "imageViewPlay");
		next(timer, Act_Violet_Space.class);
	}

	@Test
	public void offlineTimersKeepNoChoiceAndOpenNothing() {
		// Each row pairs a tile id with the timer activity class that the tile must open.
		String[][] tiles = {{"imageVisionQuest", VisionQuestTimer.class.getName()},
				{"imageVioleteSpace", VioletSpaceTimer.class.getName()}};
		offline();
		MeditationSelection main = startApp();
		for (String[] t : tiles) {
			tap(main, t[0]);
			// The timer screen still opens offline; only its minute and play buttons are refused.
			Activity timer = build(started(main));
			assertEquals(t[1], timer.getClass().getName());
			assertEquals("Network Not Available", ShadowToast.getTextOfLatestToast());
			tap(timer, "imageViewM15");
			assertEquals("Connect To Internet !", ShadowToast.getTextOfLatestToast());
			tap(timer, "imageViewPlay");
			assertNull(t[1] + " opened a player offline", started(timer));
		}
		// Both statics still hold the 1000 set in statics, so no offline tap stored any minutes.
		assertEquals(1000, VisionQuestTimer.minutesVisionQuest);
		assertEquals(1000, VioletSpaceTimer.minutesVioletSpace);
	}
}
