package com.fenvorio.chakrasnumber1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The chakra home (MainActivity) and the Chakras Music session (ChakrasMusicTimer -> CkakrasMusic). */
public class HomeScreensTest extends AppTest {

	/** One frame a second, and only as the clock moves: the endless view animations would keep idle() running. */
	@Before
	public void frames() {
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofSeconds(1));
	}

	/** From the app's start: the main list's Chakras Music tile opens the chakra home. */
	static MainActivity home(AppTest t) {
		MeditationSelection list = t.startApp();
		t.tap(list, "imageMusicChakra");
		return t.next(list, MainActivity.class);
	}

	@Test
	public void homeIconsOpenTheirScreens() {
		MainActivity home = home(this);
		for (int n = 1; n <= 7; n++) {
			tap(home, "imageView" + n);
			Intent opened = started(home);
			assertEquals("icon " + n, MainActivity.class.getPackage().getName() + ".MediChak" + n, opened.getComponent().getClassName());
		}
		tap(home, "imageViewTimer");
		assertEquals(ChakrasMusicTimer.class.getName(), started(home).getComponent().getClassName());
	}

	@Test
	public void offlineChakraIconsOnlyToast() {
		MainActivity home = home(this);
		offline();
		for (int n = 1; n <= 7; n++) {
			int toasts = ShadowToast.shownToastCount();
			tap(home, "imageView" + n);
			assertNull("icon " + n + " opened a screen offline", started(home));
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
			assertEquals("Connect To Internet !", ShadowToast.getTextOfLatestToast());
		}
	}

	/** Lets time pass a second at a time: a longer idle() step would run the CountDownTimers' ticks late (behind the frame barrier). */
	private void pass(long seconds) {
		for (long s = 0; s < seconds; s++) idle(1);
	}

	/** Timer icon -> length -> Play: the session plays the stream and ends once the chosen length is over. */
	private CkakrasMusic session(ChakrasMusicTimer timer, String length) {
		tap(timer, length);
		tap(timer, "imageViewPlay");
		CkakrasMusic music = next(timer, CkakrasMusic.class);
		assertFalse(CkakrasMusic.exoPlayer.isReleased());
		assertTrue(CkakrasMusic.exoPlayer.getPlayWhenReady());
		return music;
	}

	private ChakrasMusicTimer timer() {
		MainActivity home = home(this);
		tap(home, "imageViewTimer");
		return next(home, ChakrasMusicTimer.class);
	}

	@Test
	public void chakrasMusicPlaysForTheChosenLength() {
		CkakrasMusic music = session(timer(), "imageViewM20");
		assertEquals("https://cdn.example/chakra-app/vimeo_078.mp4",
				CkakrasMusic.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
		pass(20 * 60);
		assertFalse("ended before 20 minutes", music.isFinishing());
		assertFalse(CkakrasMusic.exoPlayer.isReleased());
		// The seven chakra stages of the 20-minute session last 1280 s in all.
		pass(2 * 60);
		assertTrue("still running 2 minutes after its 20 minutes", music.isFinishing());
		assertTrue(CkakrasMusic.exoPlayer.isReleased());
	}

	/** Exit ends a session for good: its stage timers must not stop a later session. */
	@Test
	public void exitedSessionLeavesTheNextOneAlone() {
		ChakrasMusicTimer timer = timer();
		CkakrasMusic first = session(timer, "imageViewM20");
		pass(60);
		first.getOnBackPressedDispatcher().onBackPressed();
		assertFalse(first.isFinishing());
		tapDialog("button_Exit");
		assertTrue(first.isFinishing());
		assertTrue(CkakrasMusic.exoPlayer.isReleased());

		CkakrasMusic second = session(timer, "imageViewM60");
		pass(25 * 60);
		assertFalse("the first session's timers stopped the second session's player", CkakrasMusic.exoPlayer.isReleased());
		assertFalse(second.isFinishing());
	}

	/** A turned session (destroyed, then built anew): its stage timers must not stop the new screen's player. */
	@Test
	public void turnedSessionLeavesTheNewScreenAlone() {
		ChakrasMusicTimer timer = timer();
		tap(timer, "imageViewM20");
		tap(timer, "imageViewPlay");
		Intent play = started(timer);
		ActivityController<CkakrasMusic> turned = Robolectric.buildActivity(CkakrasMusic.class, play).setup();
		pass(60);
		turned.pause().stop().destroy();
		CkakrasMusic music = (CkakrasMusic) build(play);
		pass(1250); // the turned session's 1280 s are over, the new one's not yet
		assertFalse("the turned screen's timers stopped the new screen's player", CkakrasMusic.exoPlayer.isReleased());
		assertFalse(music.isFinishing());
	}
}
