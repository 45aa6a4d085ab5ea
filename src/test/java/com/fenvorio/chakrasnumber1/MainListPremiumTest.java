/*
 * For each premium tile of the main list, walks one path from the app's start: a single free play
 * opens the tile's timer screen, then the next start shows the tile locked and a purchase offer
 * with the tile's album cover. Buy and later taps of the tile only start the purchase flow for the
 * tile's product, until onPurchaseVerified with that product unlocks it. MainListTest's static
 * helpers reset MeditationSelection's statics and replace the billing manager before each run, so
 * free plays and recorded flows never carry over from one tile to the next.
 */
package com.fenvorio.chakrasnumber1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Every premium tile of the main list: one free play, then the purchase offer; the tile opens once the purchase is verified. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MainListPremiumTest extends AppTest {

	/**
	 * Each row holds, in order, the tile's view id name, the timer screen it opens, the product id
	 * its purchase flow must carry, its lock view id name and its cover drawable name; the {0}
	 * name labels each run with the tile, across the 26 rows.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> tiles() {
		return Arrays.asList(new Object[][]{
				{"imageAstralVoices", AstralConnectionTimer.class, "astral_connection_meditation_id", "imageLock1", "b_astral_voices"},
				{"imageBreathingLight", LightBreathingTimer.class, "light_breathing_relax_id", "imageLock2", "b_breathing_light"},
				{"imageDeepBeneathDreaming", DeepBeneathTheDreamingTimer.class, "singing_bowls_healing_sound_id", "imageLock3", "b_deep_beneath_the_dreaming"},
				{"imageInTheWakeOfAdream", InTheWakeOfDreamTimer.class, "sleep_with_music_id", "imageLock4", "b_in_the_wake_of_adream"},
				{"imageLovingAngel", LovingAngelRelaxationTimer.class, "loving_angel_relaxation_id", "imageLock5", "b_loving_angel_album"},
				{"imageVisionQuest", VisionQuestTimer.class, "deep_meditation_id", "imageLock6", "b_vision_quest"},
				{"imageBlissfulMeditation", X_BlissfulMeditationTimer.class, "blissful_meditation_id", "imageLock7", "b_blissful_meditation"},
				{"imageCelestialFantasy", X_CelestialFantasyTimer.class, "celestial_fantasy_id", "imageLock8", "b_celestial_fantasy"},
				{"imageHealingLight", X_HealingLightTimer.class, "healing_light_id", "imageLock9", "b_healing_light"},
				{"imageMeditativeState", X_MeditativeStateTimer.class, "meditative_state_id", "imageLock10", "b_meditative_state"},
				{"imageOceanDreams", X_OceanDreamsTimer.class, "ocean_dreams_id", "imageLock11", "b_ocean_dreams"},
				{"imageTibetMeditation", X_TibetMeditationTimer.class, "tibet_meditation_id", "imageLock12", "b_tibet_meditation"},
				{"imageRedSpace", RedSpaceTimer.class, "red_space_meditation_id", "imageLockRedSpace", "b_red_space"},
				{"imageOrangeSpace", OrangeSpaceTimer.class, "orange_space_meditation_id", "imageLockOrangeSpace", "b_orange_space"},
				{"imageYellowSpace", YellowSpaceTimer.class, "yellow_space_meditation_id", "imageLockYellowSpace", "b_yellow_space"},
				{"imageGreenSpace", GreenSpaceTimer.class, "green_space_meditation_id", "imageLockGreenSpace", "b_green_space"},
				{"imageBlueSpace", BlueSpaceTimer.class, "blue_space_meditation_id", "imageLockBlueSpace", "b_blue_sapace"},
				{"imagePurpleSpace", PurpleSpaceTimer.class, "purple_space_meditation_id", "imageLockPurpleSpace", "b_purple_space"},
				{"imageVioleteSpace", VioletSpaceTimer.class, "violet_space_meditation_id", "imageLockVioletSpace", "b_violete_space"},
				{"image396", F396Timer.class, "396_id", "imageLock396", "b_396"},
				{"image417", F417Timer.class, "417_id", "imageLock417", "b_417"},
				{"image528", F528Timer.class, "528_id", "imageLock528", "b_528"},
				{"image639", F639Timer.class, "639_id", "imageLock639", "b_639"},
				{"image741", F741Timer.class, "741_id", "imageLock741", "b_741"},
				{"image852", F852Timer.class, "852_id", "imageLock852", "b_852"},
				{"image963", F963Timer.class, "963_id", "imageLock963", "b_963"}});
	}

	/**
	 * Ids are kept as names and resolved only when used, through id() or getIdentifier.
	 */
	private final String tile, sku, lock, cover;
	private final Class<? extends Activity> timer;

	/**
	 * The runner passes a row's five values in column order, so this parameter order must match
	 * the rows in tiles().
	 */
	public MainListPremiumTest(String tile, Class<? extends Activity> timer, String sku, String lock, String cover) {
		this.tile = tile;
		this.timer = timer;
		this.sku = sku;
		this.lock = lock;
		this.cover = cover;
	}

	/**
	 * The free-play counters and the billing manager are statics, so without this reset a tile's
	 * run would start with plays spent or flows left by the previous row.
	 */
	@Before
	public void clean() throws Exception {
		MainListTest.resetStatics();
		MainListTest.recordFlows();
	}

	/**
	 * Resetting again after the run leaves the defaults for whatever test class runs next.
	 */
	@After
	public void after() throws Exception {
		MainListTest.resetStatics();
	}

	@Test
	public void freePlayThenPurchaseOfferThenOpensOnceBought() {
		MeditationSelection ms = startApp();
		// Cancels the dialog the first start shows; idle() then lets its dismissal work run before
		// the tile is tapped.
		dialog().cancel();
		idle();
		// This tap spends the tile's one free play, and next() checks it opened the row's timer
		// screen.
		tap(ms, tile);
		next(ms, timer);
		// The next start: the tile is locked and the offer for its album shows.
		ms = startApp();
		assertEquals(View.VISIBLE, ms.findViewById(id(lock)).getVisibility());
		assertNotNull("no purchase offer", dialog());
		ImageView art = dialog().findViewById(id("imageViewAlbumCover"));
		// Resolves the cover's drawable name to its resource id, so the check below proves the
		// offer's image was built from that very drawable.
		int coverId = RuntimeEnvironment.getApplication().getResources()
				.getIdentifier(cover, "drawable", RuntimeEnvironment.getApplication().getPackageName());
		assertEquals("offer cover", coverId, shadowOf(art.getDrawable()).getCreatedFromResId());
		tapDialog("button_Buy");
		// Buy starts the flow for this tile's product and opens no screen.
		assertEquals(sku, MainListTest.lastFlow());
		assertNull(started(ms));
		// Emptying the list makes the next lastFlow() check prove that the tile tap itself started
		// a flow, not the earlier Buy.
		MainListTest.flows.clear();
		// Unpaid: the tile starts the purchase again and opens nothing.
		tap(ms, tile);
		assertNull(tile + " opened without a purchase", started(ms));
		assertEquals(sku, MainListTest.lastFlow());
		// The billing manager reports the product: thanks, no lock, the tile opens its timer.
		ms.onPurchaseVerified(sku);
		idle();
		assertEquals("Thank You For Your Purchase!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, ms.findViewById(id(lock)).getVisibility());
		tap(ms, tile);
		next(ms, timer);
	}
}
