/*
 * Timer screen for the healing light session: the user picks 15, 30 or 60 minutes, then opens
 * Act_HealingLight, and two more views open outside links. onCreate loads a click sound, binds the
 * views and attaches every listener. Each length button and the play button check the connection
 * again at click time, and when offline they only show a toast. The chosen length is kept in the
 * static minutesHealingLight, which onDestroy sets back to 1000. The static click pool sp is used
 * by all listeners and released through ownSoundPool when the activity is destroyed.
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

public class X_HealingLightTimer extends Activity {

    /**
     * Sample ID returned by SoundPool.load for the click; every listener plays it through sp.
     */
    public static int soundIDclick;
    public static SoundPool sp;
    /**
     * Holds the pool this instance created, so onDestroy releases that pool even if the static sp
     * has since been pointed at another one.
     */
    private SoundPool ownSoundPool;
    /**
     * Selected length in minutes, public and static so other classes can read it after this screen
     * is gone; the buttons set only 15, 30 or 60, and 1000 is both the starting value and what
     * onDestroy restores.
     */
    public static int minutesHealingLight = 1000;

    public ImageView  menuBtn;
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
        setContentView(R.layout.activity_x__healing_light_timer);

        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // Sets Splash's static isOnSplash field to 0 each time this screen is created.
        Splash.isOnSplash = 0;

        // A limit of one stream means a quick second tap cuts off the earlier click, so clicks
        // never stack.
        sp = new SoundPool(1,  AudioManager.STREAM_MUSIC, 0);
        ownSoundPool = sp;
        // load returns the ID at once while decoding goes on in the background, so a tap before
        // loading ends may play nothing.
        soundIDclick = sp.load(this, R.raw.knop, 1);

        menuBtn = (ImageView)findViewById(R.id.imageViewMenu);

        btn15 = (ImageView)findViewById(R.id.imageViewM15);
        btn30 = (ImageView)findViewById(R.id.imageViewM30);
        btn60 = (ImageView)findViewById(R.id.imageViewM60);

        btnPlay = (ImageView)findViewById(R.id.imageViewPlay);


        ivFB_page = (ImageView)findViewById(R.id.imageFB_page);

        textViewAmazon = (TextView) findViewById(R.id.textViewAmazon);

        textViewAmazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri productUrl = Uri.parse("https://amzn.to/4iCUWye");

                Intent intent = new Intent(Intent.ACTION_VIEW, productUrl);
                // Tying the intent to one package makes resolveActivity return null when that app
                // is not installed, which selects the branch below.
                intent.setPackage("com.amazon.mShop.android.shopping"); // Target Amazon app

                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent); // Open in the Amazon app if installed
                } else {
                    // If the Amazon app is not installed, open the link in a browser
                    Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, productUrl);
                    // With no package set, the system chooses any app that handles the link,
                    // normally a browser.
                    startActivity(fallbackIntent); // Open in the default web browser
                }
            }
        });


        ivFB_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Volume 0.1 on each channel and rate 2.0, the highest SoundPool accepts, make
                // this tap quieter and higher than the 0.3, rate 1.0 click of the other buttons;
                // priority 0 and loop 0 give a single play.
                sp.play(soundIDclick, (float)0.1,(float) 0.1,0,0, (float)2.0);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/chakras-page")));

            }
        });



        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, so the test below checks
        // for null before calling isConnected.
        networkInfo = ConnectionManager.getActiveNetworkInfo();


        // This check at startup only warns; nothing is disabled, and each button runs its own
        // check again.
        if (networkInfo == null || !networkInfo.isConnected()){
            Toast.makeText(X_HealingLightTimer.this, "Network Not Available",
                    Toast.LENGTH_LONG).show();
        }


        btn15.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sp.play(soundIDclick, (float)0.3,(float) 0.3,0,0, (float)1.0);


                // Queried again on each tap because the connection may have changed since
                // onCreate.
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                if(networkInfo != null && networkInfo.isConnected()){
                    minutesHealingLight = 15;
                    // MULTIPLY by red keeps only the image's red channel and marks this button as
                    // chosen, while multiplying by white leaves colours unchanged and clears an
                    // earlier highlight, so exactly one of the three ends red.
                    btn15.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
                else{
                    // An offline tap changes neither the minutes nor the highlight, so the earlier
                    // choice stays.
                    Toast.makeText(X_HealingLightTimer.this, "Connect To Internet !",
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
                    minutesHealingLight = 30;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
                else{
                    Toast.makeText(X_HealingLightTimer.this, "Connect To Internet !",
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
                    minutesHealingLight = 60;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                }
                else{
                    Toast.makeText(X_HealingLightTimer.this, "Connect To Internet !",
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
                    // No minutes are put in the intent; the length exists only in the static
                    // field, which is still 1000 if no button succeeded.
                    Intent intent = new Intent(getApplicationContext(),Act_HealingLight.class);
                    startActivity(intent);
                }
                else{
                    Toast.makeText(X_HealingLightTimer.this, "Connect To Internet !",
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

                // Finishing leads to onDestroy, which resets the minutes and releases the click
                // pool.
                X_HealingLightTimer.this.finish();


            }
        });






    }

    @Override
    protected void onDestroy() {
        // Restoring 1000 keeps the choice from carrying over to the next time this screen opens.
        minutesHealingLight = 1000;
        // Frees the native resources of the pool this instance created.
        ownSoundPool.release();
        super.onDestroy();
    }

}
