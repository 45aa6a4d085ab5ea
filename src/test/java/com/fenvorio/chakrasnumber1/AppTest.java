package com.fenvorio.chakrasnumber1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.gms.ads.AdStandIn;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Runs the app as the manifest and MyApplication join it: from the launcher, one tap at a time. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void host() {
		// Robolectric's MediaPlayer plays only sources it has been told about: every raw sound lasts a minute.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		AdStandIn.fill = false;
	}

	/** A returning user (consent stored): the launcher's Splash opens the main list. */
	protected MeditationSelection startApp() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("Agreement", 1).putInt("Personalized", 1).commit();
		Context app = RuntimeEnvironment.getApplication();
		com.google.android.ump.UserMessagingPlatform.getConsentInformation(app).requestConsentInfoUpdate(null,
				new com.google.android.ump.ConsentRequestParameters.Builder().build(), () -> { }, e -> { });
		Activity splash = launch();
		idle(2);
		return next(splash, MeditationSelection.class);
	}

	/** Builds the activity that the manifest's MAIN/LAUNCHER filter names. */
	protected Activity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return build(intent);
	}

	protected Activity build(Intent intent) {
		try {
			Activity a = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			idle();
			return a;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The activity that `from` started last, built and resumed; it must be of the expected class. */
	protected <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(from.getClass().getSimpleName() + " opened nothing", intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return expected.cast(build(intent));
	}

	/** Nothing was started by `from` since the last look. */
	protected Intent started(Activity from) {
		return shadowOf(from).getNextStartedActivity();
	}

	protected static int id(String name) {
		Context c = RuntimeEnvironment.getApplication();
		return c.getResources().getIdentifier(name, "id", c.getPackageName());
	}

	/** Taps a view of the activity's own layout. */
	protected void tap(Activity a, String idName) {
		View v = a.findViewById(id(idName));
		assertNotNull(idName + " not on " + a.getClass().getSimpleName(), v);
		v.performClick();
		idle();
	}

	/** The dialog shown last, if it still shows. */
	protected Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** Taps a view of the dialog shown last. */
	protected void tapDialog(String idName) {
		Dialog d = dialog();
		assertNotNull("no dialog shows", d);
		View v = d.findViewById(id(idName));
		assertNotNull(idName + " not on the dialog", v);
		v.performClick();
		idle();
	}

	protected void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void idle(long seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}
}
