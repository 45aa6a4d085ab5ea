/*
 * Builds the launcher activity from the package's launch intent and saves a numbered picture after
 * each step. Each tap clicks the view, gives the main looper 3 s, then replaces the current
 * activity with any activity the click started. dialogOf decides whether the newest dialog belongs
 * to the current activity. shoot then draws the window and that dialog into one bitmap.
 */
package com.fenvorio.chakrasnumber1;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start: opens the launcher activity that the manifest's MAIN/LAUNCHER filter names and writes a
 * PNG of its window (with any dialog on it) to target/screens/. -Dtaps=id1,id2 taps those views in turn, on
 * the dialog when one shows, else on the screen in front, and writes a PNG after each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.fenvorio.chakrasnumber1");
		// Fails at once if the manifest names no launcher activity for this package.
		assertNotNull(launch);
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Runs the work posted during startup, so picture 1 shows the settled first screen.
		shadowOf(Looper.getMainLooper()).idle();
		int n = 1;
		shoot(activity, n);
		for (String tap : System.getProperty("taps", "").split(",")) {
			// An empty property splits into one empty string, which is skipped, so with no taps
			// only picture 1 is written.
			if (tap.isEmpty()) continue;
			int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
			Dialog dialog = dialogOf(activity);
			// When both the dialog and the screen have the id, the dialog's view is the one
			// clicked.
			View view = dialog != null && dialog.findViewById(id) != null
					? dialog.findViewById(id) : activity.findViewById(id);
			view.performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			// Only the newest started intent is followed; later taps and pictures use that
			// activity.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				activity = Robolectric.buildActivity(
						Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
				shadowOf(Looper.getMainLooper()).idle();
			}
			shoot(activity, ++n);
		}
	}

	/** The dialog shown last, if it still shows on this activity. */
	static Dialog dialogOf(Activity activity) {
		Dialog d = ShadowDialog.getLatestDialog();
		if (d == null || !d.isShowing()) return null;
		Context c = d.getContext();
		while (c instanceof ContextWrapper && c != activity) c = ((ContextWrapper) c).getBaseContext();
		return c == activity ? d : null;
	}

	static void shoot(Activity activity, int n) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Math.max keeps createBitmap from throwing when the window has not been laid out and
		// measures 0.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		Dialog dialog = dialogOf(activity);
		if (dialog != null) {
			View d = dialog.getWindow().getDecorView();
			// Centres the dialog on the screen: a 1080x1920 window and a 900x600 dialog shift it
			// by 90 and 660.
			canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
			d.draw(canvas);
		}
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(
				new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png"))) {
			// PNG is lossless, so Android ignores the quality value of 100.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
