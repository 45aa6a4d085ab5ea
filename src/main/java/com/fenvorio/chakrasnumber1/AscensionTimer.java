/*
 * Shows a duration picker for a session with 15, 30 and 60 minute buttons, plus a play button that
 * opens Ascension and links to a shopping page and a profile page. Every button click plays a
 * short sound from a sound pool that this activity creates and releases itself. The duration and
 * play buttons work only while a network connection is active, and the check runs again on each
 * click. The chosen minutes are kept in the static field minutesAscension, where other classes can
 * read it, and onDestroy puts that field back to its starting value.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class AscensionTimer extends Activity {
	public static SharedPreferences sPrefPurchased;
	/**
	 * Starts at 1000 and holds that value until a duration button succeeds; onDestroy sets it back
	 * to 1000, so a choice from one visit does not carry over to the next instance.
	 */
	public static int minutesAscension = 1000;

	public ImageView menuBtn, btn15, btn30, btn60, btnPlay, ivFB_page;
	public TextView textViewAmazon;

	@Override
	protected void onDestroy() {
		// Runs before the pool release so the static duration is back to its start value however
		// this screen is closed.
		minutesAscension = 1000;
		// Releases the private reference rather than sp, because a newer instance's onCreate may
		// already have pointed the static sp at its own pool.
		ownSoundPool.release();
		super.onDestroy();
	}

	public static SoundPool sp;
	public static int soundIDclick;
	/**
	 * The same pool as sp, but owned only by this instance, so onDestroy frees exactly the pool
	 * this instance created.
	 */
	private SoundPool ownSoundPool;

	public ConnectivityManager ConnectionManager;
	public NetworkInfo networkInfo;
	public int internet = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_asension_timer);

		// Clears the static flag on Splash as soon as this screen is created.
		Splash.isOnSplash = 0;

		sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

		// Allows one stream at a time, so a click that comes while the sound is still playing
		// takes over the single stream.
		sp = ownSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundIDclick = sp.load(this, R.raw.knop, 1);

		menuBtn = (ImageView) findViewById(R.id.imageViewMenu);
		btn15 = (ImageView) findViewById(R.id.imageViewM15);
		btn30 = (ImageView) findViewById(R.id.imageViewM30);
		btn60 = (ImageView) findViewById(R.id.imageViewM60);
		btnPlay = (ImageView) findViewById(R.id.imageViewPlay);

		ivFB_page = (ImageView) findViewById(R.id.imageFB_page);
		textViewAmazon = (TextView) findViewById(R.id.textViewAmazon);
		textViewAmazon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri accountsUri = Uri.parse("https://amzn.to/4gIwidR");
				Intent intent = new Intent(Intent.ACTION_VIEW, accountsUri);
				// Restricting the intent to one package makes resolveActivity return null when
				// that app is not installed, which sends control to the plain intent below.
				intent.setPackage("com.amazon.mShop.android.shopping");

				// Prefer the Amazon app, otherwise open the link in any viewer
				if (intent.resolveActivity(getPackageManager()) != null) {
					startActivity(intent);
				} else {
					intent = new Intent(Intent.ACTION_VIEW, accountsUri);
					startActivity(intent);
				}
			}
		});

		ivFB_page.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Plays the click at a third of the usual volume (0.1 instead of 0.3) and at
				// double rate (2), so this button sounds shorter and higher than the others.
				sp.play(soundIDclick, 0.1f, 0.1f, 0, 0, 2);
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/profile.php?id=100000000000000"));
				startActivity(intent);
			}
		});
		// The check at creation only shows a warning and blocks nothing; each button below queries
		// the network again when it is clicked.
		ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = ConnectionManager.getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isConnected()) {
			Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
		}

		btn15.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

				// Reads the network state fresh, because the snapshot taken in onCreate may be
				// stale by the time of the click.
				networkInfo = ConnectionManager.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isConnected()) {
					minutesAscension = 15;
					// MULTIPLY by white leaves each pixel unchanged, while red keeps only the red
					// channel, so only the picked button looks tinted; the other two are reset in
					// case one was picked earlier.
					btn15.setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.MULTIPLY);
					btn30.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
					btn60.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
				} else {
					Toast.makeText(AscensionTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
				}

			}
		});

		btn30.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

				networkInfo = ConnectionManager.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isConnected()) {
					minutesAscension = 30;
					btn15.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
					btn30.setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.MULTIPLY);
					btn60.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
				} else {
					Toast.makeText(AscensionTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
				}
			}
		});

		btn60.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				networkInfo = ConnectionManager.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isConnected()) {
					minutesAscension = 60;
					btn15.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
					btn30.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
					btn60.setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.MULTIPLY);
				} else {
					Toast.makeText(AscensionTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
				}
			}
		});

		btnPlay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				networkInfo = ConnectionManager.getActiveNetworkInfo();
				// Opens Ascension only while connected; no check is made that a duration was
				// picked, so minutesAscension may still be 1000 at this point.
				if (networkInfo != null && networkInfo.isConnected()) {
					Intent i = new Intent(getApplicationContext(), Ascension.class);
					startActivity(i);
				} else {
					Toast.makeText(AscensionTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
				}

			}
		});

		menuBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				// Closing the screen leads to onDestroy, which resets the duration and releases
				// the sound pool.
				finish();
			}
		});

	}

}
