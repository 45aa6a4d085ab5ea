package com.fenvorio.chakrasnumber1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Spinner;

import androidx.activity.ComponentActivity;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.Supplier;

/** Steps shared by the tests of the Guided, Binaural, chakra-sequence and video screens. */
public abstract class GuidedBinauralSteps extends AppTest {

	@Before
	public void unpaid() {
		// Vsync only when the clock moves: AppTest's idle() would otherwise never end on these
		// screens, whose view animations repeat without end.
		ShadowChoreographer.setPaused(true);
		MeditationSelection.guidedPurchased = 0;
		MeditationSelection.isRewarded = 0;
	}

	protected GuidedMeditationSelection guided(MeditationSelection ms) {
		tap(ms, "imageViewGuidedBtn");
		return next(ms, GuidedMeditationSelection.class);
	}

	protected void back(ComponentActivity a) {
		a.getOnBackPressedDispatcher().onBackPressed();
		idle();
	}

	/** Back, then Exit on the screen's exit dialog. */
	protected void exit(ComponentActivity a) {
		back(a);
		tapDialog("button_Exit");
		assertTrue(a.isFinishing());
	}

	protected static ExoPlayer player(Activity a, String viewId) {
		return (ExoPlayer) ((PlayerView) a.findViewById(id(viewId))).getPlayer();
	}

	/** The stream a player was given, when it plays (or waits to play) it. */
	protected static String stream(ExoPlayer p) {
		assertTrue("player not started", p.getPlayWhenReady() && !p.isReleased());
		return p.getCurrentMediaItem().localConfiguration.uri.toString();
	}

	/** The player reports the end of its video, as ExoPlayer does when playback reaches the end. */
	@SuppressWarnings("unchecked")
	protected static void videoEnds(ExoPlayer p) throws Exception {
		Field f = p.getClass().getDeclaredField("listeners");
		f.setAccessible(true);
		((ListenerSet<Player.Listener>) f.get(p)).sendEvent(Player.EVENT_PLAYBACK_STATE_CHANGED,
				l -> l.onPlaybackStateChanged(Player.STATE_ENDED));
	}

	protected static void assertPlays(String raw, MediaPlayer mp) {
		Context c = RuntimeEnvironment.getApplication();
		assertEquals(raw, c.getResources().getResourceEntryName(shadowOf(mp).getSourceResId()));
		assertTrue(raw + " not playing", mp.isPlaying());
	}

	protected static void assertReleased(MediaPlayer mp) {
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
	}

	/** The Om, 10 Hz and jungle/sea toggles that the guided and video players share. */
	protected void toggles(Activity a, Supplier<MediaPlayer> om, Supplier<MediaPlayer> alpha, Supplier<MediaPlayer> nature) {
		tap(a, "omBtn");
		assertPlays("om", om.get());
		tap(a, "omBtn");
		assertReleased(om.get());
		tap(a, "imageViewAlpha");
		assertPlays("alpha10hz", alpha.get());
		assertEquals("MUST USE HEADPHONES !", ShadowToast.getTextOfLatestToast());
		tap(a, "imageViewAlpha");
		assertReleased(alpha.get());
		tap(a, "t_ishe_selector");
		MediaPlayer jungle = nature.get();
		assertPlays("j_ungle", jungle);
		tap(a, "g_romche_selector");
		assertReleased(jungle);
		assertPlays("s_ea", nature.get());
		tap(a, "g_romche_selector");
		assertReleased(nature.get());
	}

	/** Sets a player screen's sleep timer to the spinner item at `index`. */
	protected void timer(Activity a, String button, int index) {
		tap(a, button);
		((Spinner) dialog().findViewById(id("spinner1"))).setSelection(index);
		idle(1);
		tapDialog("imageViewOkay");
		assertEquals("Timer Started !", ShadowToast.getTextOfLatestToast());
	}
}
