/*
 * Timer screen for the ocean dreams session: the user picks 15, 30 or 60 minutes and then opens
 * Act_OceanDreams, and two more views launch outside links. onCreate builds the click sound pool,
 * binds the views and attaches every listener. Every length button and the play button check the
 * connection again when tapped and only show a toast while offline. The selection is kept in the
 * static minutesOceanDreams, reset to 1000 in onDestroy. Listeners play clicks through the static
 * sp, and ownSoundPool holds this instance's pool so onDestroy can release it.
 */
package com.fenvorio.chakrasnumber1;

import android.annotation.SuppressLint;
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

public class X_OceanDreamsTimer extends Activity {

    /**
     * Click sample ID that SoundPool.load returns; all listeners play it through sp.
     */
    public static int soundIDclick;
    public static SoundPool sp;
    /**
     * Keeps the pool made here, so onDestroy releases this instance's pool even if the static sp
     * has been pointed at another.
     */
    private SoundPool ownSoundPool;
    /**
     * Length in minutes, public and static so it can be read from other classes once this screen
     * is gone; only 15, 30 or 60 are set by the buttons, and 1000 is the starting value restored
     * by onDestroy.
     */
    public static int minutesOceanDreams = 1000;

    public ImageView menuBtn;
    public ImageView btn15;
    public ImageView btn30;
    public ImageView btn60;
    public ImageView btnPlay;

    public ImageView ivFB_page;
    public TextView textViewAmazon;

    public int internet = 0;
    public ConnectivityManager ConnectionManager;

    public NetworkInfo networkInfo;
    public static SharedPreferences sPrefPurchased;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x__ocean_dreams_timer);

        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // Sets Splash's static isOnSplash field to 0 whenever this screen is created.
        Splash.isOnSplash = 0;

        // With a single stream a rapid second tap replaces the earlier click instead of adding to
        // it.
        sp = new SoundPool(1,  AudioManager.STREAM_MUSIC, 0);
        ownSoundPool = sp;
        // The returned ID is usable at once but decoding finishes later, so a tap right at startup
        // may play no sound.
        soundIDclick = sp.load(this, R.raw.knop, 1);

        menuBtn = (ImageView)findViewById(R.id.imageViewMenu);

        btn15 = (ImageView)findViewById(R.id.imageViewM15);
        btn30 = (ImageView)findViewById(R.id.imageViewM30);
        btn60 = (ImageView)findViewById(R.id.imageViewM60);

        btnPlay = (ImageView)findViewById(R.id.imageViewPlay);


        ivFB_page = (ImageView)findViewById(R.id.imageFB_page);
        textViewAmazon = (TextView) findViewById(R.id.textViewAmazon);

        textViewAmazon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Uri productUrl = Uri.parse("https://amzn.to/4iCUWye");

                Intent intent = new Intent(Intent.ACTION_VIEW, productUrl);
                // Binding the intent to one package makes resolveActivity yield null when that app
                // is absent, which selects the fallback.
                intent.setPackage("com.amazon.mShop.android.shopping"); // Target Amazon app

                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent); // Open in the Amazon app if installed
                } else {
                    // If the Amazon app is not installed, open the link in a browser
                    Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, productUrl);
                    // No package is set here, so the system picks whatever app handles the link,
                    // usually a browser.
                    startActivity(fallbackIntent); // Open in the default web browser
                }
            }
        });

        ivFB_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // 0.1 volume per channel and rate 2.0, the maximum SoundPool takes, make a quieter
                // and higher click than the 0.3, rate 1.0 used elsewhere; priority 0, loop 0 means
                // one play.
                sp.play(soundIDclick, (float)0.1,(float) 0.1,0,0, (float)2.0);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/chakras-page")));

            }
        });



        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, so the check below rules
        // out null before isConnected.
        networkInfo = ConnectionManager.getActiveNetworkInfo();


        // This startup check only informs; the buttons run their own check again later.
        if (networkInfo == null || !networkInfo.isConnected()){
            Toast.makeText(X_OceanDreamsTimer.this, "Network Not Available",
                    Toast.LENGTH_LONG).show();
        }


        btn15.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sp.play(soundIDclick, (float)0.3,(float) 0.3,0,0, (float)1.0);


                // Re-read on each tap because connectivity may differ from what onCreate saw.
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                if(networkInfo != null && networkInfo.isConnected()){
                    minutesOceanDreams = 15;
                    // Multiplying by red leaves only the red channel and marks this length, while
                    // white as the multiplier keeps an image as it is and removes an earlier mark;
                    // exactly one button ends red.
                    btn15.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
                else{
                    // Offline taps leave both minutesOceanDreams and the highlight as they were.
                    Toast.makeText(X_OceanDreamsTimer.this, "Connect To Internet !",
                            Toast.LENGTH_LONG).show();
                }



            }
        });

        btn30.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sp.play(soundIDclick, (float)0.3,(float) 0.3,0,0, (float)1.0);


                networkInfo = ConnectionManager.getActiveNetworkInfo();

                if(networkInfo != null && networkInfo.isConnected()){
                    minutesOceanDreams = 30;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
                else{
                    Toast.makeText(X_OceanDreamsTimer.this, "Connect To Internet !",
                            Toast.LENGTH_LONG).show();
                }

            }
        });




        btn60.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sp.play(soundIDclick, (float)0.3,(float) 0.3,0,0, (float)1.0);


                networkInfo = ConnectionManager.getActiveNetworkInfo();

                if(networkInfo != null && networkInfo.isConnected()){
                    minutesOceanDreams = 60;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                }
                else{
                    Toast.makeText(X_OceanDreamsTimer.this, "Connect To Internet !",
                            Toast.LENGTH_LONG).show();
                }


            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sp.play(soundIDclick, (float)0.3,(float) 0.3,0,0, (float)1.0);


                networkInfo = ConnectionManager.getActiveNetworkInfo();

                if(networkInfo != null && networkInfo.isConnected()){
                    // Nothing about the length goes into the intent; it is only in the static
                    // field, which stays 1000 if no length was chosen.
                    Intent intent = new Intent(getApplicationContext(),Act_OceanDreams.class);
                    startActivity(intent);
                }
                else{
                    Toast.makeText(X_OceanDreamsTimer.this, "Connect To Internet !",
                            Toast.LENGTH_LONG).show();
                }

            }
        });


        menuBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sp.play(soundIDclick, (float)0.3,(float) 0.3,0,0, (float)1.0);

                // finish closes the screen and onDestroy follows, resetting the minutes and
                // releasing the pool.
                X_OceanDreamsTimer.this.finish();


            }
        });






    }

    @Override
    protected void onDestroy() {
        // Going back to 1000 means the next visit starts without the previous choice.
        minutesOceanDreams = 1000;
        // Frees the native resources of this instance's own pool.
        ownSoundPool.release();
        super.onDestroy();
    }

}
