/*
 * For each of the seven chakra screens, opens MediChak n from the chakra home and checks that its
 * static video player is playing. It then works the Om, 10 Hz and two nature toggles, checking
 * that each started MediaPlayer loops the expected raw sound and that each one turned off or
 * replaced is released. Last, Back must only open the exit dialog, and Exit must finish the screen
 * and release every sound still on, plus the video. The players are read from the screen's public
 * fields by reflection, so they are looked up again after each tap.
 */
package com.fenvorio.chakrasnumber1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;

import androidx.activity.ComponentActivity;
import androidx.media3.exoplayer.ExoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The seven chakra screens MediChak1..7 share one path: video, Om / 10 Hz / nature toggles, Back -> Exit. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MediChakScreensTest extends AppTest {

	/**
	 * One run per screen number 1..7, named MediChak1..MediChak7.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "MediChak{0}")
	public static Collection<Object[]> chakras() {
		List<Object[]> list = new ArrayList<>();
		for (int n = 1; n <= 7; n++) list.add(new Object[] { n });
		return list;
	}

	private final int n;

	public MediChakScreensTest(int n) {
		this.n = n;
	}

	/** One frame a second, and only as the clock moves: the endless view animations would keep idle() running. */
	@Before
	public void frames() {
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofSeconds(1));
	}

	/**
	 * getField finds public fields only, and a null target reads a static one; any reflection
	 * failure becomes an AssertionError so the test fails with its cause.
	 */
	private static Object field(Class<?> c, Object o, String name) {
		try {
			return c.getField(name).get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private MediaPlayer player(Activity a, String name) {
		return (MediaPlayer) field(a.getClass(), a, name);
	}

	/** Taps the toggle on: the player of `name` plays `raw` in a loop. Returns that player. */
	private MediaPlayer on(Activity a, String button, String name, int raw) {
		tap(a, button);
		MediaPlayer mp = player(a, name);
		assertTrue(button + " started no sound", mp.isPlaying());
		assertTrue(mp.isLooping());
		assertEquals(button + " plays the wrong sound", raw, shadowOf(mp).getSourceResId());
		return mp;
	}

	/**
	 * END is the shadow's state after release(), so this asserts the player was released, not only
	 * paused.
	 */
	private static void stopped(MediaPlayer mp) {
		assertEquals(State.END, shadowOf(mp).getState());
	}

	@Test
	public void chakraScreen() throws Exception {
		MainActivity home = HomeScreensTest.home(this);
		tap(home, "imageView" + n);
		// Builds the screen class from the package and n; asSubclass fails at once if the class is
		// no ComponentActivity.
		Class<? extends ComponentActivity> cls = Class.forName(MainActivity.class.getPackage().getName() + ".MediChak" + n)
				.asSubclass(ComponentActivity.class);
		ComponentActivity a = next(home, cls);
		// exoPlayer is read as a static field, hence the null target.
		ExoPlayer video = (ExoPlayer) field(cls, null, "exoPlayer");
		assertNotNull(video);
		assertTrue(video.getPlayWhenReady());

		// On, off, then on again: turning off must release the player and turning on must build a
		// fresh one; Om stays on for the exit check.
		MediaPlayer om = on(a, "omBtn", "MP_Om", R.raw.om);
		tap(a, "omBtn");
		stopped(om);
		om = on(a, "omBtn", "MP_Om", R.raw.om);

		MediaPlayer alpha = on(a, "imageViewAlpha", "mpAlpha", R.raw.alpha10hz);
		assertEquals("MUST USE HEADPHONES !", ShadowToast.getTextOfLatestToast());
		tap(a, "imageViewAlpha");
		stopped(alpha);

		MediaPlayer jungle = on(a, "t_ishe_selector", "MP_Nature", R.raw.j_ungle);
		// Both nature toggles write MP_Nature, so choosing sea must release the jungle player it
		// replaces.
		MediaPlayer sea = on(a, "g_romche_selector", "MP_Nature", R.raw.s_ea);
		stopped(jungle);
		tap(a, "g_romche_selector");
		stopped(sea);
		jungle = on(a, "t_ishe_selector", "MP_Nature", R.raw.j_ungle);

		// Back alone must not finish the screen; only the dialog's Exit does.
		a.getOnBackPressedDispatcher().onBackPressed();
		assertNotNull("Back opened no exit dialog", dialog());
		assertFalse(a.isFinishing());
		tapDialog("button_Exit");
		assertTrue(a.isFinishing());
		stopped(om);
		stopped(jungle);
		assertTrue(video.isReleased());
	}
}
