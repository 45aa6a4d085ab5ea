/*
 * Each video tile of the main list opens ActionNewMeditations, which is checked in two sessions
 * through the helpers it inherits from GuidedBinauralSteps. The first session checks the album
 * number and that the video streams MeditationSelection.videoURL, works the toggles, then Exit
 * must release the video and the jungle sound. The second session sets the 10-minute timer with
 * jungle playing and checks that the screen ends just after 600 s.
 */
package com.fenvorio.chakrasnumber1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import androidx.media3.exoplayer.ExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collection;

/** Each video tile of the main list (no rewarded ad loaded) -> ActionNewMeditations: stream, toggles, timer, Exit. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class NewMeditationsTest extends GuidedBinauralSteps {

	/**
	 * The order sets the expected album numbers: index i maps to 1000 + i, so inserting a tile
	 * shifts every later one.
	 */
	static final String[] TILES = { "image_relaxing_emotive_piano", "image_meditation_in_nature", "image_johann_pachelbel",
			"image_guitar_piano_spa", "image_deep_calm_relaxation", "imageNewMeditation1", "imageGentleOcean", "imageCalmRiver",
			"imageDeepForest", "imageTheRain", "imageRelaxingChineseMeditation", "imageWellnessReikiMeditation",
			"imageDreamingClouds", "imageRelaxationAsianZen", "imageJungleDreamyLight", "imageSoothingFluteMeditation",
			"imageMagicFluteDream", "image_transformation_miracles" };

	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static Collection<Object[]> tiles() {
		Collection<Object[]> c = new ArrayList<>();
		for (int i = 0; i < TILES.length; i++) c.add(new Object[] { TILES[i], 1000 + i });
		return c;
	}

	private final String tile;
	private final int album;

	public NewMeditationsTest(String tile, int album) {
		this.tile = tile;
		this.album = album;
	}

	@Test
	public void videoSession() {
		MeditationSelection ms = startApp();
		tap(ms, tile);
		ActionNewMeditations a = next(ms, ActionNewMeditations.class);
		assertEquals(album, MeditationSelection.albumNum);
		ExoPlayer video = player(a, "exo_player_view");
		// The tile tap stores the URL in the static, and the player must stream that same address.
		assertEquals(MeditationSelection.videoURL, stream(video));
		toggles(a, () -> a.MP_Om, () -> a.mpAlpha, () -> a.MP_Nature);
		tap(a, "t_ishe_selector");
		// The jungle player is kept, since after Exit the field can no longer be relied on to hold
		// it.
		MediaPlayer jungle = a.MP_Nature;
		exit(a);
		assertTrue(video.isReleased());
		assertReleased(jungle);

		tap(ms, tile);
		ActionNewMeditations b = next(ms, ActionNewMeditations.class);
		tap(b, "t_ishe_selector");
		timer(b, "imageView_timer", 1); // 10 minutes
		// At 599 s the screen still runs with jungle playing; two seconds later, at 601 s, it has
		// finished, which brackets the end at the 600 s mark.
		idle(10 * 60 - 1);
		assertFalse(b.isFinishing());
		assertPlays("j_ungle", b.MP_Nature);
		idle(2);
		assertTrue(b.isFinishing());
		assertTrue(player(b, "exo_player_view").isReleased());
		assertReleased(b.MP_Nature);
	}
}
