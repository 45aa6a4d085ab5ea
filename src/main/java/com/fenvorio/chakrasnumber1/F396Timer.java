/*
 * Lets the user pick a 15, 30 or 60 minute session and then open Solfeggio396, but only while a
 * network connection is active at the moment of each tap. onCreate loads a click sound into a
 * one-stream SoundPool, finds the image buttons, and registers one listener per button. Each
 * listener plays the click, re-reads ConnectivityManager, and then either acts or shows a toast.
 * The chosen length goes into the static minutes field, and the chosen button is tinted red while
 * the other two are reset. onDestroy resets minutes to 1000 and frees the pool this instance
 * created.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class F396Timer extends Activity {
    /**
     * Static, so every onCreate of any instance overwrites it; ownSoundPool keeps the pool this
     * particular instance built.
     */
    public static SoundPool sp;
    public static int soundIDclick;
    public static SharedPreferences sPrefPurchased;
    /**
     * Static session length shared across the process: 1000 until a duration button sets 15, 30 or
     * 60, and set back to 1000 in onDestroy.
     */
    public static int minutes = 1000;
    public ImageView menuBtn, btn15, btn30, btn60, btnPlay, ivFB_page;
    public TextView textViewAmazon;
    public ConnectivityManager ConnectionManager;
    public NetworkInfo networkInfo;
    public int internet = 0;
    /**
     * Holds the pool created in this instance's onCreate, so onDestroy releases that pool even if
     * a later onCreate has replaced the static sp.
     */
    private SoundPool ownSoundPool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f396_timer);

        // Clears this flag on Splash every time this screen is created.
        Splash.isOnSplash = 0;
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(F396Timer.this);
        // maxStreams is 1, so at most one click sound plays at a time.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        ownSoundPool = sp;
        // load is asynchronous, so a tap that comes before loading finishes may play nothing.
        soundIDclick = sp.load(this, R.raw.knop, 1);
        menuBtn = (ImageView) findViewById(R.id.imageViewMenu);
        btn15 = (ImageView) findViewById(R.id.imageViewM15);
        btn30 = (ImageView) findViewById(R.id.imageViewM30);
        btn60 = (ImageView) findViewById(R.id.imageViewM60);
        btnPlay = (ImageView) findViewById(R.id.imageViewPlay);
        ivFB_page = (ImageView) findViewById(R.id.imageFB_page);

        textViewAmazon = (TextView) findViewById(R.id.textViewAmazon);
        // Opens the link in the shop app when an activity in that package can handle it, and
        // otherwise hands the same URL to any viewer; unlike the other buttons, this one plays no
        // click.
        textViewAmazon.setOnClickListener(v -> {
            // Use the Amazon Shopping app's package name
            String amazonPackageName = "com.amazon.mShop.android.shopping";

            // The one URL feeds both the package-targeted intent and the fallback intent.
            String amazonUrl = "https://amzn.to/example";

// Create an intent to open Amazon Shopping app directly
            Intent app_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(amazonUrl));

            app_intent.setPackage(amazonPackageName); // Set package to open directly in the app

// Try opening the app, if not available, fall back to a web link
            if (app_intent.resolveActivity(getPackageManager()) != null) {
                // Amazon Shopping app is installed, open it
                startActivity(app_intent);
            } else {
                // Amazon Shopping app not installed, open in browser
                String browserUrl = amazonUrl;

                // With no package set, the system picks any installed app that can view the URL.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(browserUrl));
                startActivity(browserIntent);
            }
        });

        ivFB_page.setOnClickListener(v -> {
            // Volume 0.1 is quieter than the 0.3 the other buttons use, and rate 2 plays the click
            // at double speed; priority 0 and loop 0 mean lowest priority and a single play.
            sp.play(soundIDclick, 0.1f, 0.1f, 0, 0, 2);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/profile.php?id=100000000000000"));
            startActivity(browserIntent);
        });

        // The network is checked once here only to warn on entry; getActiveNetworkInfo returns
        // null when no network is active, which is why null is tested before isConnected.
        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        //noinspection deprecation
        networkInfo = ConnectionManager.getActiveNetworkInfo();
        //noinspection deprecation,deprecation
        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(F396Timer.this, "Network Not Available", Toast.LENGTH_LONG).show();
        }

        // Each duration listener reads the network state again at tap time, since it may have
        // changed after onCreate; a tap while offline leaves minutes and the tints as they were.
        btn15.setOnClickListener(v -> {
            sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
            //noinspection deprecation
            networkInfo = ConnectionManager.getActiveNetworkInfo();
            //noinspection deprecation
            if (networkInfo != null && networkInfo.isConnected()) //connected to the internet
            {
                minutes = 15;
                // MULTIPLY with red tints the chosen button, while multiplying by white (each
                // channel times 1.0) leaves a pixel unchanged, so (200,120,40) stays (200,120,40)
                // and any earlier red tint is removed.
                btn15.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            } else {
                Toast.makeText(F396Timer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
            }
        });

        btn30.setOnClickListener(v -> {
            sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
            //noinspection deprecation
            networkInfo = ConnectionManager.getActiveNetworkInfo();
            //noinspection deprecation
            if (networkInfo != null && networkInfo.isConnected()) //connected to the internet
            {
                minutes = 30;
                btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                btn30.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            } else {
                Toast.makeText(F396Timer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
            }
        });

        btn60.setOnClickListener(v -> {
            sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
            //noinspection deprecation
            networkInfo = ConnectionManager.getActiveNetworkInfo();
            //noinspection deprecation
            if (networkInfo != null && networkInfo.isConnected()) //connected to the internet
            {
                minutes = 60;
                btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                btn60.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
            } else {
                Toast.makeText(F396Timer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
            }
        });

        // The intent carries no extras, so minutes stays only in the static field, still 1000 if
        // no duration was picked.
        btnPlay.setOnClickListener(v -> {
            sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
            //noinspection deprecation
            networkInfo = ConnectionManager.getActiveNetworkInfo();
            //noinspection deprecation
            if (networkInfo != null && networkInfo.isConnected()) //connected to the internet
            {
                Intent i = new Intent(getApplicationContext(), Solfeggio396.class);
                startActivity(i);
            } else {
                Toast.makeText(F396Timer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
            }
        });

        menuBtn.setOnClickListener(v -> {
            sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
            // Ends this screen, which in turn leads to onDestroy.
            finish();
        });
    }



    @Override
    protected void onDestroy() {
        // Resets the shared length so that a later visit does not start from the previous choice.
        minutes = 1000;
        // Frees the pool this instance created, whatever the static sp now refers to.
        ownSoundPool.release();
        super.onDestroy();
    }


}
