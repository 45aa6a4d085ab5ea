package com.fenvorio.chakrasnumber1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;
import java.util.List;

/** ChakrasSinging and ChakrasOmMeditation: stream and Om clip, sounds, the seven-chakra chain, Back / Exit. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ChakrasPlayersTest extends AppTest {

	/** Tile, timer, its length button, player, stream, 8D stream, seconds of each chakra. */
	@Parameters(name = "{3}")
	public static List<Object[]> players() {
		return Arrays.asList(new Object[][] {
				{"imageChakrasSinging", ChakrasSingingTimer.class, "imageViewM30", ChakrasSinging.class, "vimeo_007", "vimeo_045",
						new int[] {267, 255, 266, 261, 276, 264, 330}},
				{"imageOmChakra", ChakrasOmMeditationTimer.class, "imageViewM20", ChakrasOmMeditation.class, "vimeo_001", "vimeo_046",
						new int[] {187, 200, 201, 112, 184, 158, 241}},
		});
	}

	private final String tile, button, stream, stream8d;
	private final Class<? extends Activity> timer, player;
	private final int[] steps;

	public ChakrasPlayersTest(String tile, Class<? extends Activity> timer, String button, Class<? extends Activity> player,
			String stream, String stream8d, int[] steps) {
		this.tile = tile;
		this.timer = timer;
		this.button = button;
		this.player = player;
		this.stream = stream;
		this.stream8d = stream8d;
		this.steps = steps;
	}

	@Before
	public void frameByFrame() {
		ShadowChoreographer.setPaused(true);
	}

	private static int drawn(Activity p, String idName) {
		return shadowOf(((ImageView) p.findViewById(id(idName))).getDrawable()).getCreatedFromResId();
	}

	private static int drawable(String name) {
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "drawable",
				RuntimeEnvironment.getApplication().getPackageName());
	}

	/**
	 * Lets the clock run second by second until `seconds` after `start`. (In one long idle, a pending layout pass
	 * holds the timers' messages back to its end, so a chain of timers would advance one link per idle.)
	 */
	private void clock(long start, int seconds) {
		while (SystemClock.uptimeMillis() - start < seconds * 1000L) idle(1);
	}

	@Test
	public void chakraSession() throws Exception {
		AlbumTimersTest.freshStatics();
		MeditationSelection list = startApp();
		tap(list, tile);
		Activity t = next(list, timer);
		tap(t, button);
		tap(t, "imageViewPlay");
		Activity p = next(t, player);
		long opened = SystemClock.uptimeMillis();

		AlbumPlayersTest.streams(p, stream, -1);
		// The Om clip: set to om_vid_small, started when prepared, reopened when it completes.
		ShadowVideoView clip = shadowOf((VideoView) p.findViewById(id("videoView")));
		assertTrue(clip.getVideoURIString().endsWith("/" + AlbumPlayersTest.raw("om_vid_small")));
		clip.getOnPreparedListener().onPrepared(new MediaPlayer());
		assertEquals(ShadowVideoView.START, clip.getCurrentVideoState());
		clip.getOnCompletionListener().onCompletion(new MediaPlayer());
		assertEquals(ShadowVideoView.RESUME, clip.getCurrentVideoState());
		AlbumPlayersTest.toggles(p);
		// Off again (a looping sound shadow doubles its queued events with every loop, far too many over 30 min).
		MediaPlayer alpha = AlbumPlayersTest.sound(p, "mpAlpha"), sea = AlbumPlayersTest.sound(p, "MP_Nature");
		AlbumPlayersTest.press(p, "imageViewAlpha");
		AlbumPlayersTest.press(p, "g_romche_selector");
		assertTrue(AlbumPlayersTest.released(alpha) && AlbumPlayersTest.released(sea));

		// The chain: after each chakra's seconds the next chakra's picture and title, then the session ends.
		assertNull(((ImageView) p.findViewById(id("imageView"))).getDrawable());
		int end = 0;
		for (int k = 0; k < 6; k++) {
			end += steps[k];
			clock(opened, end + 1);
			assertEquals("chakra " + (k + 2), drawable("b" + (k + 2)), drawn(p, "imageView"));
			assertEquals(drawable("t" + (k + 2)), drawn(p, "imageView_Cha1Title"));
		}
		end += steps[6];
		clock(opened, end - 2);
		assertFalse(p.isFinishing());
		idle(3);
		assertTrue("the chain ends the session", p.isFinishing());
		assertTrue(AlbumPlayersTest.exo(p).isReleased());
		assertEquals(ShadowVideoView.STOP, clip.getCurrentVideoState());

		// Second session (8D on), left 600 s in: Back, Cancel, Back, Exit.
		AlbumPlayersTest.press(list, "imageView8dSound");
		tap(t, "imageViewPlay");
		Activity p2 = next(t, player);
		long opened2 = SystemClock.uptimeMillis();
		AlbumPlayersTest.streams(p2, stream8d, -1);
		clock(opened2, 600);
		AlbumPlayersTest.exits(p2);
		assertEquals(ShadowVideoView.STOP, shadowOf((VideoView) p2.findViewById(id("videoView"))).getCurrentVideoState());

		// A newer session keeps playing past the time the exited session's chain would have ended.
		tap(t, "imageViewPlay");
		Activity p3 = next(t, player);
		clock(opened2, end + 30);
		assertFalse("the exited session's chain ends the newer one", AlbumPlayersTest.exo(p3).isReleased());
		assertFalse(p3.isFinishing());
	}
}
