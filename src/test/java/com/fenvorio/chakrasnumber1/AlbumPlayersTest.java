/*
 * Drives each album player from the main list: its tile, then its timer with the 15-minute length,
 * then Play, and checks the player screen in one long test. The static helpers read the activity's
 * public fields by reflection and Robolectric shadow state. With the choreographer paused, the
 * test moves the clock itself with idle(seconds) and frames(), which places the purchase offer at
 * 45 s and the session end at 15 minutes. The statics reset by freshStatics, and is8d set by the
 * 8D tile on the main list, carry over from one session to the next within a run.
 */
package com.fenvorio.chakrasnumber1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every album player (the Chakras pair aside, see ChakrasPlayersTest), opened from its tile through its timer:
 * stream, sound toggles, glows, the free play's purchase offer, the chosen length, Back / Exit, and Buy.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AlbumPlayersTest extends AppTest {

	/** Tile, timer, player, stream file, 8D stream file (null: none), repeat mode, album cover of the offer (null: free). */
	@Parameters(name = "{2}")
	public static List<Object[]> players() {
		// These are REPEAT_MODE_ONE and REPEAT_MODE_ALL, which streams() compares with
		// getRepeatMode(). Both are non-negative, so that check runs for every row.
		int one = Player.REPEAT_MODE_ONE, all = Player.REPEAT_MODE_ALL;
		return Arrays.asList(new Object[][] {
				{"imageAcrossTheSky", AcrossTheSkyTimer.class, AcrossTheSky.class, "vimeo_004", "vimeo_049", one, null},
				{"imageAscension", AscensionTimer.class, Ascension.class, "vimeo_005", "vimeo_048", one, null},
				{"imageOmMantra", OmMantraTimer.class, OmMantra.class, "vimeo_003", "vimeo_047", one, null},
				{"imageEherea", EthereaTimer.class, Etherea.class, "vimeo_006", "vimeo_050", one, null},
				{"image432", Activity432Timer.class, Action432.class, "vimeo_037", null, one, null},
				{"imageAstralVoices", AstralConnectionTimer.class, AstralConnection.class, "vimeo_008", "vimeo_051", one, "b_astral_voices"},
				{"imageBreathingLight", LightBreathingTimer.class, LightBreathing.class, "vimeo_010", "vimeo_052", all, "b_breathing_light"},
				{"imageDeepBeneathDreaming", DeepBeneathTheDreamingTimer.class, DeepBeneathTheDreaming.class, "vimeo_011", "vimeo_053", one, "b_deep_beneath_the_dreaming"},
				{"imageInTheWakeOfAdream", InTheWakeOfDreamTimer.class, InTheWakeOfDream.class, "vimeo_012", "vimeo_054", one, "b_in_the_wake_of_adream"},
				{"imageLovingAngel", LovingAngelRelaxationTimer.class, LovingAngelRelaxation.class, "vimeo_009", "vimeo_055", one, "b_loving_angel_album"},
				{"imageVisionQuest", VisionQuestTimer.class, VisionQuest.class, "vimeo_013", "vimeo_056", all, "b_vision_quest"},
				{"imageBlissfulMeditation", X_BlissfulMeditationTimer.class, Act_BlissfulMeditation.class, "vimeo_024", "vimeo_057", one, "b_blissful_meditation"},
				{"imageCelestialFantasy", X_CelestialFantasyTimer.class, Act_CelestialFantasy.class, "vimeo_025", "vimeo_058", one, "b_celestial_fantasy"},
				{"imageHealingLight", X_HealingLightTimer.class, Act_HealingLight.class, "vimeo_026", "vimeo_059", all, "b_healing_light"},
				{"imageMeditativeState", X_MeditativeStateTimer.class, Act_MeditativeState.class, "vimeo_027", "vimeo_060", one, "b_meditative_state"},
				{"imageOceanDreams", X_OceanDreamsTimer.class, Act_OceanDreams.class, "vimeo_028", "vimeo_061", one, "b_ocean_dreams"},
				{"imageTibetMeditation", X_TibetMeditationTimer.class, Act_TibetMeditation.class, "vimeo_029", "vimeo_062", one, "b_tibet_meditation"},
				{"imageRedSpace", RedSpaceTimer.class, Act_Red_Space.class, "vimeo_030", "vimeo_063", one, "b_red_space"},
				{"imageOrangeSpace", OrangeSpaceTimer.class, Act_Orange_Space.class, "vimeo_031", "vimeo_064", one, "b_orange_space"},
				{"imageYellowSpace", YellowSpaceTimer.class, Act_Yellow_Space.class, "vimeo_032", "vimeo_065", one, "b_yellow_space"},
				{"imageGreenSpace", GreenSpaceTimer.class, Act_Green_Space.class, "vimeo_033", "vimeo_066", one, "b_green_space"},
				{"imageBlueSpace", BlueSpaceTimer.class, Act_Blue_Space.class, "vimeo_034", "vimeo_067", one, "b_blue_sapace"},
				{"imagePurpleSpace", PurpleSpaceTimer.class, Act_Purple_Space.class, "vimeo_035", "vimeo_068", one, "b_purple_space"},
				{"imageVioleteSpace", VioletSpaceTimer.class, Act_Violet_Space.class, "vimeo_036", "vimeo_069", one, "b_violete_space"},
				{"image396", F396Timer.class, Solfeggio396.class, "vimeo_038", null, one, "b_396"},
				{"image417", F417Timer.class, Solfeggio417.class, "vimeo_039", null, one, "b_417"},
				{"image528", F528Timer.class, Solfeggio528.class, "vimeo_040", null, all, "b_528"},
				{"image639", F639Timer.class, Solfeggio639.class, "vimeo_041", null, one, "b_639"},
				{"image741", F741Timer.class, Solfeggio741.class, "vimeo_042", null, all, "b_741"},
				{"image852", F852Timer.class, Solfeggio852.class, "loop_01", null, all, "b_852"},
				{"image963", F963Timer.class, Solfeggio963.class, "vimeo_044", null, one, "b_963"},
		});
	}

	/**
	 * A null cover switches off the offer checks and the whole Buy session. A null stream8d means
	 * the 8D session must play the plain stream.
	 */
	private final String tile, stream, stream8d, cover;
	private final Class<? extends Activity> timer, player;
	/**
	 * This is the expected getRepeatMode() value; a negative value would skip that check in
	 * streams().
	 */
	private final int repeat;

	public AlbumPlayersTest(String tile, Class<? extends Activity> timer, Class<? extends Activity> player, String stream,
			String stream8d, int repeat, String cover) {
		this.tile = tile;
		this.timer = timer;
		this.player = player;
		this.stream = stream;
		this.stream8d = stream8d;
		this.repeat = repeat;
		this.cover = cover;
	}

	/**
	 * The players' glows loop for ever; Robolectric's free-running frames would each advance the clock, so idle()
	 * would never end. Paused, a frame runs only when a test advances the clock (see frames()).
	 */
	@Before
	public void frameByFrame() {
		ShadowChoreographer.setPaused(true);
	}

	/** Runs about `seconds` of animation frames (each 16 ms step of the clock runs one frame). */
	static void frames(double seconds) {
		// Worked example: frames(4.2) bounds i by 4.2*1000/16 = 262.5, so i runs 0 to 262. That is
		// 263 steps of 16 ms, about 4.21 s.
		for (int i = 0; i < seconds * 1000 / 16; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	static MediaPlayer sound(Activity a, String field) throws Exception {
		// getField sees only public fields, so a private or absent field fails the test with
		// NoSuchFieldException.
		return (MediaPlayer) a.getClass().getField(field).get(a);
	}

	static boolean playing(MediaPlayer p, String raw) {
		// The sound must be in STARTED and loaded from the named raw resource, so a player started
		// on another file does not count.
		return shadowOf(p).getState() == ShadowMediaPlayer.State.STARTED && shadowOf(p).getSourceResId() == raw(raw);
	}

	static boolean released(MediaPlayer p) {
		// A released shadow player is in END, which tells it apart from one only paused or
		// stopped.
		return shadowOf(p).getState() == ShadowMediaPlayer.State.END;
	}

	static int raw(String name) {
		// getIdentifier returns 0 for an unknown name, so a misspelt name makes playing() false
		// rather than throwing.
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "raw",
				RuntimeEnvironment.getApplication().getPackageName());
	}

	static ExoPlayer exo(Activity a) throws Exception {
		// get(null) reads exoPlayer as a static field, so it holds whichever screen set it last;
		// the test therefore keeps the old reference before a rebuild.
		return (ExoPlayer) a.getClass().getField("exoPlayer").get(null);
	}

	/**
	 * This is the same as AppTest.tap but static, so the static helpers can call it; idle() runs
	 * whatever the click posted.
	 */
	static void press(Activity a, String idName) {
		View v = a.findViewById(id(idName));
		assertNotNull(idName, v);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean blue(Activity a, String idName) {
		// tinted compares with PorterDuffColorFilter.equals, so both the rgb(0,100,255) color and
		// the MULTIPLY mode must match.
		return AlbumTimersTest.tinted((ImageView) a.findViewById(id(idName)), Color.rgb(0, 100, 255));
	}

	static boolean white(Activity a, String idName) {
		return AlbumTimersTest.tinted((ImageView) a.findViewById(id(idName)), Color.WHITE);
	}

	/**
	 * The sound toggles: Om on then off, 10 Hz on (with its headphones toast), Minus (jungle) on, then Plus (sea)
	 * on in its place. Leaves 10 Hz and the sea playing.
	 */
	static void toggles(Activity p) throws Exception {
		// Only players with an Om button run the Om checks.
		if (p.findViewById(id("omBtn")) != null) {
			press(p, "omBtn");
			MediaPlayer om = sound(p, "MP_Om");
			assertTrue("Om plays", playing(om, "om"));
			assertTrue(blue(p, "omBtn"));
			press(p, "omBtn");
			// Turning Om off must release the Om player, not just pause it.
			assertTrue("Om stops", released(om));
			assertTrue(AlbumTimersTest.tinted((ImageView) p.findViewById(id("omBtn")), Color.rgb(255, 255, 255)));
		}
		// The toast list is cleared so that the latest toast can only come from the 10 Hz press.
		ShadowToast.reset();
		press(p, "imageViewAlpha");
		assertTrue("10 Hz plays", playing(sound(p, "mpAlpha"), "alpha10hz"));
		assertTrue(blue(p, "imageViewAlpha"));
		assertEquals("MUST USE HEADPHONES !", ShadowToast.getTextOfLatestToast());
		press(p, "t_ishe_selector");
		MediaPlayer jungle = sound(p, "MP_Nature");
		assertTrue("Minus plays the jungle", playing(jungle, "j_ungle"));
		assertTrue(blue(p, "t_ishe_selector") && white(p, "g_romche_selector"));
		press(p, "g_romche_selector");
		// MP_Nature is read again because the released jungle player can no longer be STARTED. The
		// sea must therefore be a new player in that field.
		assertTrue("Plus replaces the jungle", released(jungle));
		assertTrue("Plus plays the sea", playing(sound(p, "MP_Nature"), "s_ea"));
		assertTrue(white(p, "t_ishe_selector") && blue(p, "g_romche_selector"));
	}

	/** The player's stream is in its PlayerView, asked to play, with the given file and repeat mode. */
	static void streams(Activity p, String file, int repeat) throws Exception {
		ExoPlayer e = exo(p);
		// assertSame proves that the view shows the very player held in the static field.
		assertSame(e, ((PlayerView) p.findViewById(id("exo_player_view"))).getPlayer());
		// Only the URI's tail is checked, e.g. "/vimeo_004.mp4" for stream vimeo_004.
		assertTrue(e.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/" + file + ".mp4"));
		assertTrue(e.getPlayWhenReady());
		assertFalse(e.isReleased());
		if (repeat >= 0) assertEquals(repeat, e.getRepeatMode());
	}

	/** Back shows the exit dialog; Cancel keeps the session; Back and Exit end it. */
	static void exits(Activity p) throws Exception {
		((ComponentActivity) p).getOnBackPressedDispatcher().onBackPressed();
		// After Back, the latest dialog must be the exit dialog; having button_Exit tells it apart
		// from the purchase offer.
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue("Back shows the exit dialog", exit.isShowing() && exit.findViewById(id("button_Exit")) != null);
		exit.findViewById(id("button_Cancek")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(exit.isShowing());
		assertFalse(p.isFinishing());
		((ComponentActivity) p).getOnBackPressedDispatcher().onBackPressed();
		// The second Back must re-show the same Dialog object, since exit is reused.
		assertTrue(exit.isShowing());
		exit.findViewById(id("button_Exit")).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(p.isFinishing());
		// The static exoPlayer is read again after finishing to confirm that Exit released it.
		assertTrue("Exit releases the stream", exo(p).isReleased());
	}

	private int drawable(String name) {
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "drawable",
				RuntimeEnvironment.getApplication().getPackageName());
	}

	private void showsCover(Dialog d) {
		ImageView iv = d.findViewById(id("imageViewAlbumCover"));
		// The drawable must have been created from this row's cover resource; the message names
		// the cover, so a failing row shows itself.
		assertEquals(cover, drawable(cover), shadowOf(iv.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void playerScreen() throws Exception {
		// MeditationSelection's statics and every timer's minutes field are reset before the app
		// starts.
		AlbumTimersTest.freshStatics();
		MeditationSelection list = startApp();
		tap(list, tile);
		Activity t = next(list, timer);
		// Choosing imageViewM15 sets the 15 minutes that the session-end checks rely on.
		tap(t, "imageViewM15");
		tap(t, "imageViewPlay");
		Activity p = next(t, player);
		// This main-looper clock reading is the origin for the 45 s offer and the 15-minute end.
		long opened = SystemClock.uptimeMillis();

		streams(p, stream, repeat);
		// Only players with a videoView run this check; the URI ends with the raw resource's
		// numeric id, not its name.
		if (p.findViewById(id("videoView")) != null) {
			assertTrue(shadowOf((android.widget.VideoView) p.findViewById(id("videoView"))).getVideoURIString()
					.endsWith("/" + raw("om_vid_small")));
		}
		toggles(p);

		// Glows: each started glow hands over to its partner animation when it ends.
		List<View> glows = new ArrayList<>();
		List<Animation> first = new ArrayList<>();
		// Up to eight glow views are looked up; only those present are checked, but at least one
		// must exist.
		for (String g : new String[] {"imageViewSiyanie", "imageViewSiyanie1", "imageViewSiyanie2", "imageViewSiyanie3",
				"imageViewSiyanie4", "imageViewSiyanie5", "imageViewSiyanie6", "imageViewSiyanie7"}) {
			View v = p.findViewById(id(g));
			if (v != null) {
				assertNotNull(g + " glows", v.getAnimation());
				glows.add(v);
				first.add(v.getAnimation());
			}
		}
		assertFalse(glows.isEmpty());
		// After about 4.2 s, each glow must hold a different animation than the one recorded in
		// first.
		frames(4.2);
		for (int i = 0; i < glows.size(); i++) {
			assertNotNull(glows.get(i).getAnimation());
			assertNotEquals("glow " + i + " ping-pongs", first.get(i), glows.get(i).getAnimation());
		}

		// A used free play brings the purchase offer after 45 s; No keeps the session playing.
		Dialog before = dialog();
		// Example: after about 4.2 s of frames, the integer division gives 4, so 40 s are idled to
		// about 44.2 s. If nothing new shows, dialog() still returns before.
		idle(44 - (SystemClock.uptimeMillis() - opened) / 1000);
		assertSame("no offer before 45 s", before, dialog());
		// Two more seconds put the clock just past 45 s.
		idle(2);
		if (cover == null) {
			assertSame("no offer for a free album", before, dialog());
		} else {
			Dialog offer = dialog();
			assertTrue("offer after 45 s", offer != before && offer.findViewById(id("button_Buy")) != null);
			showsCover(offer);
			tapDialog("button_No");
			assertFalse(offer.isShowing());
			// After No, both the sea sound started in toggles() and the stream must still be
			// running.
			assertTrue("No plays on", playing(sound(p, "MP_Nature"), "s_ea") && !exo(p).isReleased());
		}

		// The session ends by itself after the 15 minutes chosen on the timer.
		idle(15 * 60 - 2 - (SystemClock.uptimeMillis() - opened) / 1000);
		assertFalse("still on just before 15 min", p.isFinishing());
		idle(3);
		assertTrue("ends after 15 min", p.isFinishing());
		// At the timed end the stream, the sea and the 10 Hz sound must all be released, not only
		// the activity finished.
		assertTrue(exo(p).isReleased() && released(sound(p, "MP_Nature")) && released(sound(p, "mpAlpha")));

		// Second session, 8D on (from the main list): the 8D stream; the screen turned; Back, Cancel, Back, Exit.
		press(list, "imageView8dSound");
		assertEquals(1, MeditationSelection.is8d);
		tap(t, "imageViewPlay");
		// The Play intent is kept and used twice: for the screen that gets turned, and for its
		// replacement p2.
		Intent play = started(t);
		ActivityController<? extends Activity> turned = Robolectric.buildActivity(player, play).setup();
		// The first screen runs for a minute, so its own 15 minutes end before p2's do.
		idle(60);
		ExoPlayer old = exo(turned.get());
		press(turned.get(), "t_ishe_selector");
		MediaPlayer oldJungle = sound(turned.get(), "MP_Nature");
		// The old stream and jungle are captured beforehand, since the rebuilt screen's player
		// replaces the static exoPlayer.
		turned.pause().stop().destroy(); // turning the screen destroys it, then builds it anew
		idle();
		assertTrue("turning releases the old screen's stream and sounds", old.isReleased() && released(oldJungle));
		Activity p2 = build(play);
		// Rows without an 8D file expect the plain stream even with 8D on.
		streams(p2, stream8d != null ? stream8d : stream, repeat);
		// The clock is now 60 + 870 = 930 s after the turned screen opened, past its 900 s, but
		// only 870 s into p2's.
		idle(15 * 60 - 30); // the turned screen's 15 minutes are over, the new screen's not yet
		assertFalse("the turned screen's timer ended the new screen", exo(p2).isReleased() || p2.isFinishing());
		press(p2, "t_ishe_selector");
		MediaPlayer nature = sound(p2, "MP_Nature");
		exits(p2);
		// nature was captured before exits(), so this checks that Exit released the jungle started
		// on p2.
		assertTrue("Exit releases the sounds", released(nature));
		if (cover == null) return;

		// A new free play (its key cleared) and Buy: the session ends and the main list offers this album.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		SharedPreferences.Editor ed = prefs.edit();
		// Every preference whose key ends in "_id" is removed. commit() writes synchronously, so
		// the next tile tap sees the change.
		for (String k : prefs.getAll().keySet()) if (k.endsWith("_id")) ed.remove(k);
		ed.commit();
		tap(list, tile);
		Activity t2 = next(list, timer);
		tap(t2, "imageViewM15");
		tap(t2, "imageViewPlay");
		Activity p3 = next(t2, player);
		// The 46 s pass the 45 s offer, so the latest dialog must be the offer with button_Buy.
		idle(46);
		tapDialog("button_Buy");
		assertTrue(p3.isFinishing());
		assertTrue(exo(p3).isReleased());
		// Buy must open the main list, whose own offer must show this album's cover as well.
		next(p3, MeditationSelection.class);
		Dialog offer = dialog();
		assertNotNull("the main list's offer", offer.findViewById(id("button_BuyAllMeditations")));
		showsCover(offer);
	}
}
