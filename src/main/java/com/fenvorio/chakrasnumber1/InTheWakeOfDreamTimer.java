/*
 * Lets the user pick a session length of 15, 30 or 60 minutes and then opens the InTheWakeOfDream
 * activity. onCreate builds a one-stream SoundPool for the click sound, wires listeners on the
 * image buttons and shows a toast if no network is active. Each length button and the play button
 * checks connectivity again when tapped and only acts while connected. A length tap writes the
 * public static minutesInTheWakeOfDream and tints the chosen button red. onDestroy sets that
 * static back to 1000 and releases the pool this instance created.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class InTheWakeOfDreamTimer extends Activity {

    public ImageView menuBtn, ivFB_page;
    public ImageView btn15, btn30, btn60, btnPlay;
    public TextView textViewAmazon;
    /**
     * Static, so it can be read without an instance; it starts at 1000 and only becomes 15, 30 or
     * 60 through a tap made while connected.
     */
    public static int minutesInTheWakeOfDream = 1000;
    /**
     * Shared through the class, and replaced by a new pool on every onCreate.
     */
    public static SoundPool sp;
    public static int soundIDclick;
    /**
     * Keeps this instance's own pool so onDestroy releases the one it created, even if a later
     * onCreate has since put a different pool into the static sp.
     */
    private SoundPool ownSoundPool;

    /**
     * Fetched once in onCreate; networkInfo is overwritten on every guarded tap, so it reflects
     * the state at that moment.
     */
    public ConnectivityManager ConnectionManager;
    public NetworkInfo networkInfo;

    public int internet = 0;

    public static SharedPreferences sPrefPurchased;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_the_wake_of_dream_timer);
        // Sets Splash's static flag to 0 whenever this screen is created.
        Splash.isOnSplash = 0;

        // Stored statically so it can be reached without an instance; it is reassigned on each
        // onCreate.
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // With maxStreams set to 1, only one click sounds at a time, and a new click can cut off
        // one still playing.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        ownSoundPool = sp;
        // Load sounds
        soundIDclick = sp.load(this, R.raw.knop, 1);

        // These lookups must come after setContentView; before it, findViewById has no layout to
        // search.
        btnPlay = (ImageView) findViewById(R.id.imageViewPlay);
        menuBtn = (ImageView) findViewById(R.id.imageViewMenu);
        btn15 = (ImageView) findViewById(R.id.imageViewM15);
        btn30 = (ImageView) findViewById(R.id.imageViewM30);
        btn60 = (ImageView) findViewById(R.id.imageViewM60);
        ivFB_page = (ImageView) findViewById(R.id.imageFB_page);

        //region Amazon

        textViewAmazon = (TextView) findViewById(R.id.textViewAmazon);

        textViewAmazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://shop.example/item-1");

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Limiting the intent to one package makes resolveActivity return null when that
                // app is missing, which selects the fallback below.
                intent.setPackage("com.amazon.mShop.android.shopping");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    // In the event the user doesn't have the Amazon shopping app,
                    // launch a web browser.
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(webIntent);
                }
            }
        });

        //endregion

        //region ivFB_page

        ivFB_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments are left and right volume 0.1, priority 0, no loop, and rate 2.0,
                // which plays the click at double speed.
                sp.play(soundIDclick, (float) 0.1, (float) 0.1, 0, 0, (float) 2.0);

                String url = "https://social.example/page";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

//endregion

        //region Click on Facebook image opens The Facebook page

        ivFB_page.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.1, (float) 0.1, 0, 0, (float) 2.0);

                String url = "https://social.example/page";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }

        });

//endregion


        //region Check intenet connection

        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null test has
        // to come before isConnected.
        networkInfo = ConnectionManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            // This is only a warning; the screen stays usable, and each button checks again on its
            // own.
            Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
        }

//endregion

//region btn15

        btn15.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);

                // Connectivity is queried again on each tap because it may have changed since
                // onCreate.
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected() == true) {

                    // Example: tapping 15 while connected sets the static to 15; when offline, the
                    // toast appears and both the value and the highlight stay as they were.
                    minutesInTheWakeOfDream = 15;
                    // MULTIPLY with RED keeps only the red channel of the image, marking it as
                    // chosen. Multiplying by WHITE leaves every pixel unchanged, so the other two
                    // lose any earlier highlight.
                    btn15.setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);

                } else {

                    Toast.makeText(InTheWakeOfDreamTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();

                }
            }
        });
//endregion


//region btn30

        btn30.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected() == true) {


                    minutesInTheWakeOfDream = 30;
                    btn15.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);

                } else {

                    Toast.makeText(InTheWakeOfDreamTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();

                }
            }
        });
//endregion


//region btn60

        btn60.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected() == true) {


                    minutesInTheWakeOfDream = 60;
                    btn15.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.MULTIPLY);

                } else {

                    Toast.makeText(InTheWakeOfDreamTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();

                }
            }
        });
//endregion


//region btnPlay

        btnPlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected() == true) {

                    // The chosen length is not placed in the intent; it travels only through the
                    // static field.
                    Intent intent = new Intent(getApplicationContext(), InTheWakeOfDream.class);
                    startActivity(intent);

                } else {

                    Toast.makeText(InTheWakeOfDreamTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();

                }

            }
        });

//endregion


//region menu

        menuBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);

                // finish closes this screen and returns to the previous activity on the back
                // stack; onDestroy runs afterwards.
                finish();


            }
        });

//endregion

    }


    @Override
    protected void onDestroy() {
        // Puts the static back to its start value, so a later reader does not see the last choice
        // once this screen is gone.
        minutesInTheWakeOfDream = 1000;
        // Frees the native resources of the pool this instance made; the pool cannot play after
        // this.
        ownSoundPool.release();
        super.onDestroy();
    }
}
