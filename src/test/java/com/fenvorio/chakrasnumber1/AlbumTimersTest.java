/*
 * Drives each album's timer screen from its main-list tile, first offline and then online. It
 * reads the chosen length back from the timer class's public static int field by reflection. Each
 * "button:minutes" pair names the imageViewM suffix and the minutes it must store; for example,
 * "60:63" means imageViewM60 stores 63. freshStatics and tinted are also used by AlbumPlayersTest.
 * freshStatics resets every timer in the timers() table, not just the one under test.
 */
package com.fenvorio.chakrasnumber1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Every album timer screen, opened from its tile on the main list: lengths, Play, links, Menu. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AlbumTimersTest extends AppTest {

	/** Tile id on MeditationSelection, timer, its minutes field, its player, then "button:minutes" pairs. */
	@Parameters(name = "{1}")
	public static List<Object[]> timers() {
		// std maps each button to its own minutes. Other rows have a single button whose stored
		// value differs from its label, e.g. "20:21".
		String std = "15:15 30:30 60:60";
		return Arrays.asList(new Object[][] {
				{"imageAcrossTheSky", AcrossTheSkyTimer.class, "minutesAcrossTheSky", AcrossTheSky.class, std},
				{"imageChakrasSinging", ChakrasSingingTimer.class, "minutesChakrasSinging", ChakrasSinging.class, "30:32"},
				{"imageOmChakra", ChakrasOmMeditationTimer.class, "minutesChakrasOmMeditation", ChakrasOmMeditation.class, "20:21"},
				{"imageAscension", AscensionTimer.class, "minutesAscension", Ascension.class, std},
				{"imageOmMantra", OmMantraTimer.class, "minutesOmMantra", OmMantra.class, std},
				{"imageEherea", EthereaTimer.class, "minutesEtherea", Etherea.class, "15:15 30:30 60:63"},
				{"imageInTheWakeOfAdream", InTheWakeOfDreamTimer.class, "minutesInTheWakeOfDream", InTheWakeOfDream.class, std},
				{"image432", Activity432Timer.class, "minutes432", Action432.class, std},
				{"imageAstralVoices", AstralConnectionTimer.class, "minutesAstralConnection", AstralConnection.class, "15:15 30:30 60:61"},
				{"imageBreathingLight", LightBreathingTimer.class, "minutesLightBreathing", LightBreathing.class, std},
				{"imageDeepBeneathDreaming", DeepBeneathTheDreamingTimer.class, "minutesDeepBeneathTheDreaming", DeepBeneathTheDreaming.class, "15:15 30:30 60:66"},
				{"imageLovingAngel", LovingAngelRelaxationTimer.class, "minutesLovingAngel", LovingAngelRelaxation.class, "15:15 30:30 60:63"},
				{"imageVisionQuest", VisionQuestTimer.class, "minutesVisionQuest", VisionQuest.class, std},
				{"imageBlissfulMeditation", X_BlissfulMeditationTimer.class, "minutesBlissfulMeditation", Act_BlissfulMeditation.class, std},
				{"imageCelestialFantasy", X_CelestialFantasyTimer.class, "minutesCelestialFantasy", Act_CelestialFantasy.class, std},
				{"imageHealingLight", X_HealingLightTimer.class, "minutesHealingLight", Act_HealingLight.class, std},
				{"imageMeditativeState", X_MeditativeStateTimer.class, "minutesMeditativeState", Act_MeditativeState.class, std},
				{"imageOceanDreams", X_OceanDreamsTimer.class, "minutesOceanDreams", Act_OceanDreams.class, std},
				{"imageTibetMeditation", X_TibetMeditationTimer.class, "minutesTibetMeditation", Act_TibetMeditation.class, std},
				{"imageRedSpace", RedSpaceTimer.class, "minutesRedSpace", Act_Red_Space.class, std},
				{"imageOrangeSpace", OrangeSpaceTimer.class, "minutesOrangeSpace", Act_Orange_Space.class, std},
				{"imageYellowSpace", YellowSpaceTimer.class, "minutesYellowSpace", Act_Yellow_Space.class, std},
				{"imageGreenSpace", GreenSpaceTimer.class, "minutesGreenSpace", Act_Green_Space.class, std},
				{"imageBlueSpace", BlueSpaceTimer.class, "minutesBlueSpace", Act_Blue_Space.class, std},
				{"imagePurpleSpace", PurpleSpaceTimer.class, "minutesPurpleSpace", Act_Purple_Space.class, std},
				{"imageVioleteSpace", VioletSpaceTimer.class, "minutesVioletSpace", Act_Violet_Space.class, std},
				{"image396", F396Timer.class, "minutes", Solfeggio396.class, std},
				{"image417", F417Timer.class, "minutes", Solfeggio417.class, std},
				{"image528", F528Timer.class, "minutes", Solfeggio528.class, std},
				{"image639", F639Timer.class, "minutes", Solfeggio639.class, std},
				{"image741", F741Timer.class, "minutes", Solfeggio741.class, std},
				{"image852", F852Timer.class, "minutes", Solfeggio852.class, std},
				{"image963", F963Timer.class, "minutes", Solfeggio963.class, std},
		});
	}

	/**
	 * lengths holds space-separated pairs; field names the static int on timer that stores the
	 * chosen minutes.
	 */
	private final String tile, field, lengths;
	private final Class<? extends Activity> timer, player;

	public AlbumTimersTest(String tile, Class<? extends Activity> timer, String field, Class<? extends Activity> player,
			String lengths) {
		this.tile = tile;
		this.timer = timer;
		this.field = field;
		this.player = player;
		this.lengths = lengths;
	}

	/** The app's statics as a fresh start has them: no free play pending, no 8D, every length unchosen. */
	static void freshStatics() throws Exception {
		// getFields returns only public fields, statics included, so only public freeTrial ints
		// are reset.
		for (java.lang.reflect.Field f : MeditationSelection.class.getFields()) {
			String n = f.getName();
			if (n.startsWith("freeTrial") && f.getType() == int.class) {
				// For example, freeTrialAbc1 becomes 1 only if freeTrialAbc also exists. Every
				// other freeTrial int, freeTrialAbc included, becomes 0.
				f.setInt(null, n.endsWith("1") && hasField(n.substring(0, n.length() - 1)) ? 1 : 0);
			}
		}
		MeditationSelection.is8d = 0;
		// 1000 is the unchosen value that the offline part asserts. row[1] is each timer class and
		// row[2] its minutes field.
		for (Object[] row : timers()) ((Class<?>) row[1]).getField((String) row[2]).setInt(null, 1000);
	}

	/**
	 * Returns whether MeditationSelection has a public field of that name, turning
	 * NoSuchFieldException into false.
	 */
	private static boolean hasField(String name) {
		try {
			MeditationSelection.class.getField(name);
			return true;
		} catch (NoSuchFieldException e) {
			return false;
		}
	}

	static boolean tinted(ImageView v, int color) {
		// equals compares color and mode, so a view with a null filter or another mode never
		// matches.
		return new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY).equals(v.getColorFilter());
	}

	private int minutes() throws Exception {
		// The field is static, so getInt(null) reads the class-wide value.
		return timer.getField(field).getInt(null);
	}

	@Test
	public void timerScreen() throws Exception {
		freshStatics();
		MeditationSelection list = startApp();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is kept so it can be restored after offline() sets it to null.
		NetworkInfo network = cm.getActiveNetworkInfo();
		String[] pairs = lengths.split(" ");

		// Offline: the screen warns, and neither a length nor Play does anything but ask for a connection.
		offline();
		tap(list, tile);
		Activity t = next(list, timer);
		// The network warning must show as soon as the timer opens offline.
		assertEquals("Network Not Available", ShadowToast.getTextOfLatestToast());
		for (String pair : pairs) {
			ShadowToast.reset();
			// split(":")[0] is the button suffix, e.g. "60" from "60:63".
			tap(t, "imageViewM" + pair.split(":")[0]);
			assertEquals("Connect To Internet !", ShadowToast.getTextOfLatestToast());
			// Offline taps must leave each button without any color filter.
			assertNull(((ImageView) t.findViewById(id("imageViewM" + pair.split(":")[0]))).getColorFilter());
		}
		assertEquals(1000, minutes());
		ShadowToast.reset();
		tap(t, "imageViewPlay");
		assertEquals("Connect To Internet !", ShadowToast.getTextOfLatestToast());
		// A null result means Play started nothing while offline.
		assertNull(started(t));

		// Online: each length is stored for the player and only its button is tinted red.
		shadowOf(cm).setActiveNetworkInfo(network);
		for (String pair : pairs) {
			String[] bv = pair.split(":");
			tap(t, "imageViewM" + bv[0]);
			// The stored minutes must equal the pair's second half, e.g. 63 for "60:63".
			assertEquals(pair, Integer.parseInt(bv[1]), minutes());
			for (String other : pairs) {
				String b = other.split(":")[0];
				// After each tap, exactly the tapped button is red and the rest are white, so a
				// red tint left from an earlier tap fails.
				assertTrue(pair + " tints " + b, tinted((ImageView) t.findViewById(id("imageViewM" + b)),
						b.equals(bv[0]) ? Color.RED : Color.WHITE));
			}
		}
		tap(t, "imageViewPlay");
		Intent play = started(t);
		// Play must target this row's player class; the activity itself is not built here.
		assertEquals(player.getName(), play.getComponent().getClassName());

		for (String link : new String[] {"textViewAmazon", "imageFB_page"}) {
			tap(t, link);
			Intent view = started(t);
			assertEquals(link, Intent.ACTION_VIEW, view.getAction());
			// Both links must be VIEW intents whose scheme starts with "http", which https also
			// passes.
			assertTrue(link + " " + view.getData(), view.getData().getScheme().startsWith("http"));
		}

		tap(t, "imageViewMenu");
		// Menu is expected to finish the timer screen.
		assertTrue(t.isFinishing());
	}
}
