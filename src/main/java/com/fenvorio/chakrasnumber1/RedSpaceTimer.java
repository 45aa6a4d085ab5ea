/*
 * Lets the user pick a 15, 30 or 60 minute duration, then opens Act_Red_Space, keeping the choice
 * in the static minutesRedSpace, which begins and ends at 1000. onCreate creates one click-sound
 * SoundPool in static fields, attaches a listener to each view and shows a warning if no network
 * is active. Each duration and play listener plays the click, then checks the connection and
 * proceeds only when connected; otherwise it shows a toast. onDestroy returns the static to 1000,
 * so the chosen duration exists only while this instance does.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class RedSpaceTimer extends Activity {

    /**
     * The value is 1000 until a duration click succeeds online, then 15, 30 or 60; onDestroy
     * restores 1000.
     */
    public  static int minutesRedSpace = 1000;

    public ImageView menuBtn;
    public ImageView btn15, btn30, btn60;
    public ImageView btnPlay;

    public int internet = 0;
    public ConnectivityManager ConnectionManager;
    public NetworkInfo networkInfo;
    /**
     * One static pool serves every instance of this screen; each listener reads the field when
     * clicked, so it plays through the latest pool.
     */
    public static SoundPool sp;
    /**
     * Tied to the pool that loaded it, which is why onCreate loads it again after creating a new
     * pool.
     */
    public static int soundIDclick;

    public ImageView ivFB_page;
    public TextView textViewAmazon;

    public static SharedPreferences sPrefPurchased;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_space_timer);

        Splash.isOnSplash = 0;


        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // Frees a pool an earlier instance left in the static field before that reference is
        // replaced.
        if (sp != null) {
            sp.release();
        }
        // One stream limit: a fresh click may stop a click that is still sounding.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // The load completes asynchronously, so an early click may be silent while the listener's
        // other steps still run.
        soundIDclick = sp.load(this, R.raw.knop, 1);


        menuBtn = (ImageView) findViewById(R.id.imageViewMenu);
        btn15 = (ImageView) findViewById(R.id.imageViewM15);
        btn30 = (ImageView) findViewById(R.id.imageViewM30);
        btn60 = (ImageView) findViewById(R.id.imageViewM60);
        btnPlay = (ImageView) findViewById(R.id.imageViewPlay);
        ivFB_page = (ImageView) findViewById(R.id.imageFB_page);
        textViewAmazon = (TextView) findViewById(R.id.textViewAmazon);

        // No click sound and no connectivity check here, unlike the duration and play listeners.
        textViewAmazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://amzn.to/0000000");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // With the package pinned, only that shopping app can receive the intent; if it is
                // absent, resolveActivity yields null.
                intent.setPackage("com.amazon.mShop.android.shopping");

                // Prefer the Amazon app, otherwise fall back to any browser
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                    // The fallback intent names no package, so any app that views web URLs may
                    // open the link.
                    startActivity(browserIntent);
                }
            }
        });



        ivFB_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://www.facebook.com/profile.php?id=000000000000000";
                // Volume 0.1 at rate 2 plays the click at double speed: softer and higher than the
                // 0.3 volume, rate 1 used by the other buttons.
                sp.play(soundIDclick, (float) 0.1, (float) 0.1, 0, 0, 2);

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });


        ConnectionManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result signals no active network; the null test must precede isConnected.
        networkInfo = ConnectionManager.getActiveNetworkInfo();
        if(networkInfo == null || !networkInfo.isConnected()) {
            // Informational only: setup continues, and each listener repeats the check when
            // clicked.
            Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
        }


        btn15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click plays before connectivity is known, so a refused choice still makes a
                // sound.
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                // Asked again on every click because the network state may differ from the one
                // seen in onCreate.
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    minutesRedSpace = 15;
                    // MULTIPLY with red marks the chosen button, while white leaves channels
                    // untouched (0xC0 × 0xFF / 0xFF stays 0xC0), removing red from the others.
                    btn15.setColorFilter(Color.RED, Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, Mode.MULTIPLY);
                }
                else
                {
                    // When offline, the stored minutes and the tints keep whatever the last
                    // successful choice set.
                    Toast.makeText(RedSpaceTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });




        btn30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    minutesRedSpace = 30;
                    btn15.setColorFilter(Color.WHITE, Mode.MULTIPLY);
                    btn30.setColorFilter(Color.RED, Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, Mode.MULTIPLY);
                }
                else
                {
                    Toast.makeText(RedSpaceTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });


        btn60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    // Mirrors the 15 button, storing 60 and tinting the third button.
                    minutesRedSpace = 60;
                    btn15.setColorFilter(Color.WHITE, Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, Mode.MULTIPLY);
                    btn60.setColorFilter(Color.RED, Mode.MULTIPLY);
                }
                else
                {
                    Toast.makeText(RedSpaceTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });




        // Play does not insist on a prior choice; without one, minutesRedSpace is still 1000 when
        // Act_Red_Space is started.
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    Intent intent = new Intent(getApplicationContext(), Act_Red_Space.class);
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(RedSpaceTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });



        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                // Finishing leads to onDestroy, which resets the duration.
                finish();

            }
        });

    }


    @Override
    protected void onDestroy() {
        // Runs on every destruction of this instance, however it happens, so a choice never
        // survives past the screen that made it.
        minutesRedSpace = 1000;
        super.onDestroy();

    }

}
