/*
 * Exercises the candle screen under Robolectric, opened from the main list's candle tile. It
 * covers the looping background video with its candle and fireplace pickers, and the music
 * dialog's streams, stop tile and volume bar. It also covers the six nature sounds with their
 * flags and volume, the black cover, the tap that hides the controls, the countdown, and the Back
 * dialog with and without ads. Every test begins at startApp() and works through AppTest's tap,
 * tapDialog, next, dialog and idle. The private helpers read a player's current URI, sum the music
 * flags by reflection and list the overlay controls.
 */
package com.fenvorio.chakrasnumber1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.android.gms.ads.AdStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

/** The candle screen, opened from the main list's candle tile. */
public class CandleTest extends AppTest {

	/**
	 * Taps the candle tile and returns the screen that the tap started, as built by next.
	 */
	private TheCandleActivity open(MeditationSelection main) {
		tap(main, "imageNightCandles");
		return next(main, TheCandleActivity.class);
	}

	private static String uri(ExoPlayer p) {
		// Reads the current media item's URI; a player with no item set makes this throw instead
		// of returning, which fails the calling test.
		return p.getCurrentMediaItem().localConfiguration.uri.toString();
	}

	/** Sum of the music stream flags (zvukOnOf<Name>, not the nature ones 1..6). */
	private static int musicOn(TheCandleActivity c) throws Exception {
		int sum = 0;
		// getFields includes every public field. The regex drops zvukOnOf followed by one digit or
		// by Nature, so zvukOnOf1..zvukOnOf6 and zvukOnOfNature are skipped while
		// zvukOnOfChakrasSinging is counted. Each counted field must hold an int for getInt.
		for (java.lang.reflect.Field f : TheCandleActivity.class.getFields())
			if (f.getName().startsWith("zvukOnOf") && !f.getName().matches("zvukOnOf(\\d|Nature)")) sum += f.getInt(c);
		return sum;
	}

	/** Stopped: idle with no load error (a load that failed would leave an error). */
	private static void assertStopped(ExoPlayer p) {
		assertEquals(Player.STATE_IDLE, p.getPlaybackState());
		assertNull(p.getPlayerError());
	}

	/**
	 * The eleven controls that the overlay tap hides and shows; a control added to that toggle
	 * must be added here for the visibility checks to cover it.
	 */
	private static View[] buttons(TheCandleActivity c) {
		return new View[]{c.ivShab, c.ivCandles, c.ivFireplaces, c.ivMusic, c.knopka_schotchik,
				c.djunglii, c.dojdd, c.moree, c.less, c.ogonn, c.rekaa};
	}

	@Test
	public void candlePlaysLoopedAndTheDialogsSwitchCandlesAndFireplace() {
		TheCandleActivity c = open(startApp());
		assertSame(c.exoPlayerVideo, c.exoPlayerViewVideo.getPlayer());
		// The screen opens on the first candle with REPEAT_MODE_ONE, so the single item loops
		// rather than ending.
		assertEquals(c.videoURLCandle1, uri(c.exoPlayerVideo));
		assertTrue(c.exoPlayerVideo.getPlayWhenReady());
		assertEquals(Player.REPEAT_MODE_ONE, c.exoPlayerVideo.getRepeatMode());
		// Parallel arrays: tapping ids[i] must load urls[i]. The list ends on imageViewCan1, so
		// the last pass also proves that switching back to the starting candle works.
		String[] ids = {"imageViewCan2", "imageViewCan3", "imageViewCan4", "imageViewCan6", "imageViewCan1"};
		String[] urls = {c.videoURLCandle2, c.videoURLCandle3, c.videoURLCandle4, c.videoURLCandle5, c.videoURLCandle1};
		for (int i = 0; i < ids.length; i++) {
			// Picking a candle closes the dialog, so each pass reopens it first.
			tap(c, "imageViewCandles");
			tapDialog(ids[i]);
			assertNull("the candles dialog closes", dialog());
			assertEquals(ids[i], urls[i], uri(c.exoPlayerVideo));
			assertTrue(c.exoPlayerVideo.getPlayWhenReady());
		}
		tap(c, "imageViewFireplaces");
		tapDialog("imageViewKamin1");
		assertNull(dialog());
		assertEquals(c.videoURLFire, uri(c.exoPlayerVideo));
	}

	@Test
	public void eachMusicTilePlaysItsStreamInPlaceOfTheLastAndStops() throws Exception {
		TheCandleActivity c = open(startApp());
		assertSame(c.exoPlayer, c.exoPlayerView.getPlayer());
		// The music dialog opens once and stays open; every tile tap, the stop tile and the volume
		// bar below act on this same dialog.
		tap(c, "imageViewMusic");
		// Thirty-six tile-to-stream pairs. Their order also decides which stream is playing when
		// each tile is tapped.
		Object[][] tracks = {
				{"imageChakrasMusic", c.videoURLChakrasMusic}, {"imageChakrasSinging", c.videoURLChakrasSinging},
				{"imageChakrasOmMeditation", c.videoURLChakrasOmMeditation}, {"imageMantraOmMeditation", c.videoURLOmMantraMeditation},
				{"imageConcentrationAndInspiration", c.videoURLConcentrationAndInspiration}, {"imageNightRelaxation", c.videoURLNightRelaxation},
				{"imageMindfulnessEtherial", c.videoURLMindfulnessEthereal}, {"imageAstralConnectionMeditation", c.videoURLAstralConnection},
				{"imageLightBreathing", c.videoURLLightBreathing}, {"imageSingingBowlsHealing", c.videoURLSingingBowlsHealing},
				{"imageSleepWithMusic", c.videoURLSleepWithMusic}, {"imageLovingAngelRelaxation", c.videoURLLovingAngelRelaxation},
				{"imageDeepMeditation", c.videoURLDeepMeditation}, {"imageBlissfulMeditation", c.videoURLBlissfulMeditation},
				{"imageCelestialFantasy", c.videoURLCelestialFantasy}, {"imageHealingLight", c.videoURLHealingLight},
				{"imageMeditativeState", c.videoURLMeditativeState}, {"imageOceanDreams", c.videoURLOceanDreams},
				{"imageTibetMeditation", c.videoURLTibetMeditation}, {"imageRedSpace", c.videoURLRedSpace},
				{"imageOrangeSpace", c.videoURLOrangeSpace}, {"imageYellowSpace", c.videoURLYellowSpace},
				{"imageGreenSpace", c.videoURLGreenSpace}, {"imageBlueSpace", c.videoURLBlueSpace},
				{"imagePurpleSpace", c.videoURLPurpleSpace}, {"imageVioletSpace", c.videoURLVioletSpace},
				{"imageSoothingTrainRide", c.videoURLSoothingTrainRide}, {"imageSleepyTrain", c.videoURLSleepyTrainRide},
				{"imageSleepyRiver", c.videoURLSleepyRiver}, {"imageSleepyOcean", c.videoURLSleepyOcean},
				{"imageLucidDreaming", c.videoURLLucidDreaming}, {"imageDeepSleep", c.videoURLDeepSleep},
				{"imageDropExpectations", c.videoURLDropExpectations}, {"imageLetGoBecomePresent", c.videoURLLetGo},
				{"imageSleepStoryInnerLove", c.videoURLSleepStoryInnerLove}, {"imageFocusingToSleep", c.videoURLFocusingToSleep}};
		// Each tile, tapped while the previous stream plays, plays its own stream instead; one flag is on.
		for (Object[] t : tracks) {
			tapDialog((String) t[0]);
			assertEquals((String) t[0], t[1], uri(c.exoPlayer));
			assertTrue(c.exoPlayer.getPlayWhenReady());
			// A failed load leaves the player idle with an error, which still shows that the tile
			// asked for playback; only idle with no error counts as stopped.
			assertTrue(c.exoPlayer.getPlaybackState() != Player.STATE_IDLE || c.exoPlayer.getPlayerError() != null);
			// Exactly one flag must be on: the new tile's flag is set and the previous tile's flag
			// is cleared.
			assertEquals((String) t[0], 1, musicOn(c));
		}
		// A second tap on the playing tile stops it; so does the stop tile.
		tapDialog("imageFocusingToSleep");
		assertStopped(c.exoPlayer);
		assertEquals(0, musicOn(c));
		// A stream is started again so the stop tile has something to stop.
		tapDialog("imageChakrasSinging");
		assertEquals(c.videoURLChakrasSinging, uri(c.exoPlayer));
		assertEquals(1, c.zvukOnOfChakrasSinging);
		tapDialog("imageStopMusic");
		assertStopped(c.exoPlayer);
		assertEquals(0, musicOn(c));
		// The music bar sets the stream's volume.
		((SeekBar) dialog().findViewById(id("seekBarMusicVolume"))).setProgress(40);
		// Progress 40 gives volume 0.4, that is, progress divided by 100.
		assertEquals(0.4f, c.exoPlayer.getVolume(), 0.001f);
	}

	@Test
	public void natureButtonsToggleTheirSoundsOneAtATime() {
		TheCandleActivity c = open(startApp());
		String[] ids = {"imageViewDjungli", "imageViewDojd", "imageViewMore", "imageViewLes", "imageViewOgon", "imageViewReka"};
		int[] sounds = {R.raw.m_seaguls, R.raw.dojd2me, R.raw.s_ea, R.raw.j_ungle, R.raw.m_campfire2, R.raw.m_river};
		MediaPlayer before = null;
		for (int i = 0; i < ids.length; i++) {
			tap(c, ids[i]);
			// mPlayer2 is static and gets a new MediaPlayer on each tap, so the old instance is
			// kept in before to check that it reached END.
			MediaPlayer p = TheCandleActivity.mPlayer2;
			assertTrue(ids[i], p.isPlaying());
			assertEquals(ids[i], sounds[i], shadowOf(p).getSourceResId());
			if (before != null) assertEquals("the previous sound stops", State.END, shadowOf(before).getState());
			int[] flags = {c.zvukOnOf1, c.zvukOnOf2, c.zvukOnOf3, c.zvukOnOf4, c.zvukOnOf5, c.zvukOnOf6};
			// Only the tapped button's flag is 1; for i = 2 (imageViewMore) the flags must read
			// 0,0,1,0,0,0.
			for (int k = 0; k < flags.length; k++) assertEquals(ids[i] + " flag " + (k + 1), k == i ? 1 : 0, flags[k]);
			before = p;
		}
		// The nature bar (in the music dialog) sets the playing sound's volume.
		tap(c, "imageViewMusic");
		((SeekBar) dialog().findViewById(id("seekBarNatureVolume"))).setProgress(50);
		assertEquals(0.5f, shadowOf(before).getLeftVolume(), 0.001f);
		// A second tap on the playing one stops it.
		tap(c, "imageViewReka");
		assertEquals(State.END, shadowOf(before).getState());
		assertEquals(0, c.zvukOnOf6);
		// The next sound starts at the chosen volume.
		tap(c, "imageViewOgon");
		// The new sound also gets 0.5, so the chosen nature volume outlives the player it was set
		// on.
		assertEquals(0.5f, shadowOf(TheCandleActivity.mPlayer2).getLeftVolume(), 0.001f);
	}

	@Test
	public void turnedScreenStopsItsNatureSound() {
		MeditationSelection main = startApp();
		tap(main, "imageNightCandles");
		// A second instance is built from the intent the tap started and driven through its
		// controller, so the test can take it through the lifecycle by hand.
		ActivityController<TheCandleActivity> turned = Robolectric.buildActivity(TheCandleActivity.class, started(main)).setup();
		tap(turned.get(), "imageViewMore");
		MediaPlayer nature = TheCandleActivity.mPlayer2;
		turned.pause().stop().destroy(); // turning the screen destroys it, then builds it anew
		assertEquals("the old screen's sound plays on", State.END, shadowOf(nature).getState());
	}

	@Test
	public void blackScreenLiftsThenATapHidesAndShowsTheButtons() {
		TheCandleActivity c = open(startApp());
		assertEquals(View.VISIBLE, c.blackScreen.getVisibility());
		idle(1);
		assertEquals(View.GONE, c.blackScreen.getVisibility());
		assertEquals(1, c.showbtns);
		for (View b : buttons(c)) assertEquals(View.VISIBLE, b.getVisibility());
		tap(c, "imageViewShablon");
		assertEquals(0, c.showbtns);
		for (View b : buttons(c)) assertEquals(View.INVISIBLE, b.getVisibility());
		tap(c, "imageViewShablon");
		for (View b : buttons(c)) assertEquals(View.VISIBLE, b.getVisibility());
	}

	@Test
	public void countDownEndsTheScreenAfterTheLastChosenMinutes() {
		// (No looping nature sound here: Robolectric's MediaPlayer cannot loop through long idles.)
		TheCandleActivity c = open(startApp());
		tap(c, "imageViewSchotchik");
		tapDialog("imageView20");
		assertEquals("Timer Started !", ShadowToast.getTextOfLatestToast());
		assertNull(dialog());
		// A second choice replaces the first: the 20 minutes no longer end the screen.
		tap(c, "imageViewSchotchik");
		tapDialog("imageView40");
		// 1201 s is past the end of the 20-minute choice, yet the screen stays, so that timer was
		// cancelled. The further 1200 s below brings the total to 2401 s, just past the 40 minutes
		// counted from the second choice.
		idle(20 * 60 + 1);
		assertFalse(c.isFinishing());
		idle(20 * 60);
		assertTrue(c.isFinishing());
		assertTrue(c.exoPlayerVideo.isReleased());
		assertTrue(c.exoPlayer.isReleased());
	}

	@Test
	public void backAsksThenExitReleasesThePlayersAndShowsTheInterstitial() {
		MeditationSelection main = startApp();
		AdStandIn.fill = true;
		TheCandleActivity c = open(main);
		tap(c, "imageViewMore");
		MediaPlayer nature = TheCandleActivity.mPlayer2;
		c.getOnBackPressedDispatcher().onBackPressed();
		idle();
		assertNotNull(dialog().findViewById(id("button_Exit")));
		tapDialog("button_Cancek");
		assertNull(dialog());
		assertFalse(c.isFinishing());
		assertTrue(nature.isPlaying());
		c.getOnBackPressedDispatcher().onBackPressed();
		idle();
		tapDialog("button_Exit");
		assertTrue(c.isFinishing());
		assertEquals(State.END, shadowOf(nature).getState());
		assertTrue(c.exoPlayerVideo.isReleased());
		assertTrue(c.exoPlayer.isReleased());
		assertEquals("the interstitial showed and was dismissed", 0, Splash.isOnSplash);
		// With ads removed, Exit shows none.
		PreferenceManager.getDefaultSharedPreferences(c).edit().putInt("ads_free", 1).commit();
		TheCandleActivity c2 = open(main);
		c2.getOnBackPressedDispatcher().onBackPressed();
		idle();
		tapDialog("button_Exit");
		assertTrue(c2.isFinishing());
		assertEquals(1, Splash.isOnSplash);
	}
}
