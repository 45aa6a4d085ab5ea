/*
 * Shows a timer screen with three duration buttons, a play button, a menu button, a shop link and
 * a social-page link. Each duration tap re-checks the network and, if connected, writes 15, 30 or
 * 66 into the static minutesDeepBeneathTheDreaming. The same tap tints that button red and resets
 * the other two to white. Play starts DeepBeneathTheDreaming only while connected and passes
 * nothing in the intent, so the static field is the only carrier of the choice. Click sounds come
 * from the static sp, and onDestroy resets the minutes to 1000 and releases sp.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class DeepBeneathTheDreamingTimer extends Activity {


    public ImageView btnPlay, menuBtn, btn15, btn30, btn60, ivFB_page;
    public TextView textViewAmazon;
    public static SharedPreferences sPrefPurchased;

    /**
     * Stays 1000 until an online duration tap overwrites it; for example, tapping 30 and then 15
     * leaves 15, because each tap simply replaces the value.
     */
    public static int minutesDeepBeneathTheDreaming = 1000;


    /**
     * Static and replaced by each onCreate, so the handlers play from whichever pool was created
     * most recently.
     */
    public static  SoundPool sp;
    public static  int soundIDclick;

    public NetworkInfo networkInfo;
    public ConnectivityManager ConnectionManager;
    public int internet = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_beneath_the_dreaming_timer);

        Splash.isOnSplash = 0;

        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // One stream at most, so quick repeated taps cut the previous click short instead of
        // overlapping.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // Loading runs in the background; play calls made before it finishes are silent, not
        // errors.
        soundIDclick = sp.load(this, R.raw.knop, 1);

        //Components:
        btnPlay = findViewById(R.id.imageViewPlay);
        menuBtn = findViewById(R.id.imageViewMenu);
        btn15 = findViewById(R.id.imageViewM15);
        btn30 = findViewById(R.id.imageViewM30);
        btn60 = findViewById(R.id.imageViewM60);
        ivFB_page = findViewById(R.id.imageFB_page);



        textViewAmazon = findViewById(R.id.textViewAmazon);
        textViewAmazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri webpage = Uri.parse("https://amzn.to/4f4jQDH");
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                // With the package set, resolveActivity returns null when that app is not
                // installed, and the else branch takes over.
                intent.setPackage("com.amazon.mShop.android.shopping");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    // Same address without a package, letting any installed web-link handler open
                    // it.
                    intent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(intent);

                }
            }
        });





        ivFB_page.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                // Quieter (0.1) and twice the normal rate, unlike the 0.3 volume and rate 1 used
                // by the other buttons.
                sp.play(soundIDclick, 0.1f, 0.1f, 0, 0, 2f);
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/profile.php?id=123456789012345"));
                startActivity(viewIntent);

            }
        });

        //internet connection
        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = ConnectionManager.getActiveNetworkInfo();

        // A null result means no default network at all; short-circuiting avoids calling
        // isConnected on null. Offline only triggers a toast and the buttons still work.
        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(DeepBeneathTheDreamingTimer.this, "Network Not Available", Toast.LENGTH_LONG).show();
        }

        //internet connection
        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = ConnectionManager.getActiveNetworkInfo();

        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(DeepBeneathTheDreamingTimer.this, "Network Not Available", Toast.LENGTH_LONG).show();
        }



        btn15.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

                //internet connection
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                //Check if internet connection
                if (networkInfo != null && (networkInfo.isConnected())) {

                    // The value is written only when connected; an offline tap keeps both the old
                    // minutes and the old tint.
                    minutesDeepBeneathTheDreaming = 15;
                    // Multiplying by white leaves an image as drawn, so these three calls leave
                    // exactly one button red and clear any earlier choice.
                    btn15.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                } else {
                    Toast.makeText(DeepBeneathTheDreamingTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }


            }
        });

        btn30.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

                //internet connection
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                //Check if internet connection
                if (networkInfo != null && (networkInfo.isConnected())) {

                    minutesDeepBeneathTheDreaming = 30;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                } else {
                    Toast.makeText(DeepBeneathTheDreamingTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }


            }
        });

        btn60.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

                //internet connection
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                //Check if internet connection
                if (networkInfo != null && (networkInfo.isConnected())) {

                    // This button stores 66 in the shared field; the play screen receives whatever
                    // literal is here.
                    minutesDeepBeneathTheDreaming = 66;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

                } else {
                    Toast.makeText(DeepBeneathTheDreamingTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }


            }
        });


        // Play does not require a duration to be chosen; without one, the static field still holds
        // 1000 when the next activity opens.
        btnPlay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

                //internet connection
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                //Check if internet connection
                if (networkInfo != null && (networkInfo.isConnected()))
                {

                    // Uses the application context rather than this activity to build the explicit
                    // intent for the player screen.
                    Intent intent = new Intent(getApplicationContext(), DeepBeneathTheDreaming.class);
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(DeepBeneathTheDreamingTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }



            }
        });


        //Return to menu button
        menuBtn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                // finish ends this screen, and the reset and release in onDestroy follow.
                finish();
            }
        });

    }

    @Override
    protected  void onDestroy(){
        // Restores 1000 so the next visit starts with no duration recorded.
        minutesDeepBeneathTheDreaming = 1000;

        // Frees the pool referenced by the static field; onCreate must build a new one before any
        // handler plays again.
        sp.release();

        super.onDestroy();

    }
}
