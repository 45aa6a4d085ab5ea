/*
 * Runs the seven-step chakra session once for the male voice and once for the female voice. Each
 * parameter row gives the list row, timer screen, session screen, root stream and the number of
 * the first step's video. After choosing 30 minutes and Play, the test fakes the end of each
 * video. Every end must bring a new ExoPlayer, read again from the player view, along with the
 * next title from STEPS. The seventh end releases the player and shows the rating dialog, which is
 * dismissed before exit.
 */
package com.fenvorio.chakrasnumber1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.media3.exoplayer.ExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.util.Arrays;
import java.util.Collection;

/** Guided chakra rows -> Male/FemaleChakraTimer -> ActionChakrasMale/Female: the root video, six more steps, the end. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ChakraStepsTest extends GuidedBinauralSteps {

	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static Collection<Object[]> voices() {
		return Arrays.asList(new Object[][] {
				{ "imageGuidedChakraMale", MaleChakraTimer.class, ActionChakrasMale.class, MaleChakraTimer.chakraMaleURL, 166 },
				{ "imageGuidedChakraFemale", FemaleChakraTimer.class, ActionChakrasFemale.class, FemaleChakraTimer.chakraFemaleURL, 173 } });
	}

	/**
	 * Titles of steps 2 to 7, in order; the root step's title is not checked.
	 */
	static final String[] STEPS = { "Svadhisthana Sacral Chakra", "Manipura Solar Plexus Chakra", "Anahata Heart Chakra",
			"Vishuddha Throat Chakra", "Ajna Third Eye Chakra", "Sahasrara Crown Chakra" };

	private final String row;
	private final Class<? extends Activity> timer;
	private final Class<? extends ComponentActivity> session;
	private final String rootVideo;
	private final int firstStepVideo;

	public ChakraStepsTest(String row, Class<? extends Activity> timer, Class<? extends ComponentActivity> session, String rootVideo,
			int firstStepVideo) {
		this.row = row;
		this.timer = timer;
		this.session = session;
		this.rootVideo = rootVideo;
		this.firstStepVideo = firstStepVideo;
	}

	@Test
	public void sevenChakraSequence() throws Exception {
		GuidedMeditationSelection g = guided(startApp());
		tap(g, row);
		Activity t = next(g, timer);
		tap(t, "imageViewM30");
		tap(t, "imageViewPlay");
		ComponentActivity a = next(t, session);
		TextView title = (TextView) a.findViewById(id("textViewTitle"));
		ExoPlayer p = player(a, "exo_player_view");
		assertEquals(rootVideo, stream(p));
		for (int i = 0; i < STEPS.length; i++) {
			videoEnds(p);
			idle();
			ExoPlayer q = player(a, "exo_player_view");
			assertNotSame("step " + (i + 2) + " kept the old video", p, q);
			// Step files are numbered on from firstStepVideo; for the female run, step 2 expects
			// 173 and step 7 expects 178.
			assertEquals("https://videos.example/chakra-app/vimeo_" + (firstStepVideo + i) + ".mp4", stream(q));
			assertEquals(STEPS[i], title.getText().toString());
			p = q;
		}
		videoEnds(p);
		idle();
		assertTrue(p.isReleased());
		assertTrue("no rating prompt", dialog() != null && dialog().findViewById(id("button_Rating")) != null);
		tapDialog("button_No");
		exit((ComponentActivity) a);
	}
}
