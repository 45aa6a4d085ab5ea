/*
 * Drives the app from the menu through the Binaural tab into ActBinaural once for each parameter
 * row, using the tap, next and assert helpers inherited from GuidedBinauralSteps. One run opens
 * the program, exercises its sounds, and exits. It then reopens the same program and lets a
 * 2-minute timer expire under the simulated clock.
 */
package com.fenvorio.chakrasnumber1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.util.Arrays;
import java.util.Collection;

/** Binaural tab -> each of the 11 programs: its tone, the nature loops and Om, Exit, the sleep timer. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ActBinauralTest extends GuidedBinauralSteps {

	@ParameterizedRobolectricTestRunner.Parameters(name = "program {0}")
	public static Collection<Object[]> programs() {
		// Each row holds the program number (which picks the tile imageView<n>), the raw tone
		// resource name and the expected title text.
		return Arrays.asList(new Object[][] { { 1, "bin_delta2_5hz", "Delta Waves 2.5[Hz]" },
				{ 2, "bin_low_theta_4hz", "Low Theta Waves 4[Hz]" }, { 3, "bin_mid_theta_5hz", "Mid Theta Waves 5[Hz]" },
				{ 4, "bin_high_theta_6hz", "High Theta Waves 6[Hz]" }, { 5, "bin_low_alpha_8hz", "Low Alpha Waves 8[Hz]" },
				{ 6, "alpha10hz", "Mid Alpha Waves 10[Hz]" }, { 7, "bin_high_alpha12hz", "High Alpha Waves 12[Hz]" },
				{ 8, "bin_low_beta_15hz", "Low Beta Waves 15[Hz]" }, { 9, "bin_mid_beta_20hz", "Mid Beta Waves 20[Hz]" },
				{ 10, "bin_high_beta_25hz", "High Beta Waves 25[Hz]" }, { 11, "bin_gamma40hz", "Gamma Waves 40[Hz]" } });
	}

	private final int program;
	private final String tone;
	private final String title;

	public ActBinauralTest(int program, String tone, String title) {
		this.program = program;
		this.tone = tone;
		this.title = title;
	}

	@Test
	public void programPlays() {
		// The static switches are cleared so a run never inherits nature sounds left on by an
		// earlier one.
		ActBinaural.onOf_Sound1 = ActBinaural.onOf_Sound2 = ActBinaural.onOf_Sound3 = 0;
		ActBinaural.onOf_Sound4 = ActBinaural.onOf_Sound5 = ActBinaural.onOf_Sound6 = 0;
		MeditationSelection ms = startApp();
		tap(ms, "imageViewBinaural");
		Binaural b = next(ms, Binaural.class);
		tap(b, "imageView" + program);
		ActBinaural a = next(b, ActBinaural.class);
		assertPlays(tone, ActBinaural.MP_Binaural);
		assertEquals(title, ((TextView) a.findViewById(id("textViewTitle"))).getText().toString());
		ExoPlayer video = player(a, "exo_player");
		assertEquals(Binaural.videoURL, stream(video));

		tap(a, "omBtn");
		assertPlays("om", ActBinaural.MP_Om);
		String[][] nature = { { "imageViewLes", "j_ungle" }, { "imageViewDjungli", "m_seaguls" }, { "imageViewMore", "s_ea" },
				{ "imageViewReka", "m_river" }, { "imageViewDojd", "dojd2me" }, { "imageViewOgon", "m_campfire2" } };
		// Each nature tap must release the previous loop before the new one plays, so a single
		// loop is live at any time.
		MediaPlayer before = ActBinaural.Mp;
		for (String[] n : nature) {
			tap(a, n[0]);
			assertReleased(before);
			assertPlays(n[1], ActBinaural.Mp);
			before = ActBinaural.Mp;
		}
		// Tapping the active loop again releases it while the program tone keeps playing.
		tap(a, "imageViewOgon");
		assertReleased(ActBinaural.Mp);
		assertPlays(tone, ActBinaural.MP_Binaural);
		tap(a, "imageViewLes"); // left on at Exit

		// Captured before exit so the release check hits the Om player used during the session.
		MediaPlayer om = ActBinaural.MP_Om;
		exit(a);
		assertTrue(video.isReleased());
		assertReleased(ActBinaural.MP_Binaural);
		assertReleased(om);

		// The Binaural screen is still there after Exit, so the program reopens from it.
		tap(b, "imageView" + program);
		a = next(b, ActBinaural.class);
		tap(a, "imageViewLes");
		assertPlays("j_ungle", ActBinaural.Mp); // a reopened program starts with the nature sounds off
		timer(a, "imageViewTimer", 1); // 2 minutes
		// 119 s is one second short of the 120 s timer, so the screen must still be open with the
		// tone playing; 2 more seconds pass the limit.
		idle(119);
		assertFalse(a.isFinishing());
		assertPlays(tone, ActBinaural.MP_Binaural);
		idle(2);
		assertTrue(a.isFinishing());
		assertReleased(ActBinaural.MP_Binaural);
		assertTrue(player(a, "exo_player").isReleased());
	}
}
