/*
 * Timer screen for the meditative state session: the user chooses 15, 30 or 60 minutes and then
 * starts Act_MeditativeState, and two more views open outside links. onCreate creates the click
 * sound pool, finds the views and wires every listener. The three length buttons and play all
 * check connectivity again on each tap and show only a toast when offline. The choice is stored in
 * the static minutesMeditativeState, which onDestroy resets to 1000. All listeners play through
 * the static sp, while ownSoundPool keeps this instance's pool for release in onDestroy.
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

public class X_MeditativeStateTimer extends Activity {

    public static SharedPreferences sPrefPurchased;
    /**
     * ID of the click sample from SoundPool.load, played by every listener through sp.
     */
    public static int soundIDclick;
    public static SoundPool sp;
    /**
     * Chosen length in minutes; public and static, so other classes can read it after this
     * activity ends. The buttons write only 15, 30 or 60, and 1000 is the starting value and the
     * value onDestroy puts back.
     */
    public static int minutesMeditativeState = 1000;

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
    /**
     * The pool made by this instance, kept apart from the static sp so onDestroy releases this one
     * even if sp has been reassigned elsewhere.
     */
    private SoundPool ownSoundPool;
    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x__meditative_state_timer);

        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // Sets Splash's static isOnSplash field to 0 whenever this screen is created.
        Splash.isOnSplash = 0;

        // One stream at most, so a fast second tap stops the earlier click and the sounds never
        // overlap.
        sp = new SoundPool(1,  AudioManager.STREAM_MUSIC, 0);
        ownSoundPool = sp;
        // Loading runs in the background after the ID is returned, so a very early tap may play
        // silence.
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
                // Limiting the intent to one package lets resolveActivity return null when that
                // app is not installed, which sends control to the else branch.
                intent.setPackage("com.amazon.mShop.android.shopping"); // Target Amazon app

                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent); // Open in the Amazon app if installed
                } else {
                    // If the Amazon app is not installed, open the link in a browser
                    Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, productUrl);
                    // A plain ACTION_VIEW with no package lets the system choose any handler for
                    // the link, typically a browser.
                    startActivity(fallbackIntent); // Open in the default web browser
                }
            }
        });

        ivFB_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Volume 0.1 and rate 2.0, the top rate SoundPool allows, give a softer, higher
                // click than the other buttons use; priority 0 and loop 0 mean it plays once.
                sp.play(soundIDclick, (float)0.1,(float) 0.1,0,0, (float)2.0);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/chakras-page")));

            }
        });



        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no active network, so the check below
        // tests for null first.
        networkInfo = ConnectionManager.getActiveNetworkInfo();


        // Only a warning at start; no view is disabled, since the buttons repeat the check.
        if (networkInfo == null || !networkInfo.isConnected()){
            Toast.makeText(X_MeditativeStateTimer.this, "Network Not Available",
                    Toast.LENGTH_LONG).show();
        }


        btn15.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sp.play(soundIDclick, (float)0.3,(float) 0.3,0,0, (float)1.0);


                // Fetched again on each tap because the connection can change after onCreate.
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                if(networkInfo != null && networkInfo.isConnected()){
                    minutesMeditativeState = 15;
                    // MULTIPLY by red keeps just the red channel and marks this choice, and
                    // MULTIPLY by white leaves an image unchanged and clears any earlier mark;
                    // after any successful tap exactly one button is red.
                    btn15.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
                else{
                    // Offline, neither the minutes nor the highlight change, so any earlier
                    // selection remains.
                    Toast.makeText(X_MeditativeStateTimer.this, "Connect To Internet !",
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
                    minutesMeditativeState = 30;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
                else{
                    Toast.makeText(X_MeditativeStateTimer.this, "Connect To Internet !",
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
                    minutesMeditativeState = 60;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                }
                else{
                    Toast.makeText(X_MeditativeStateTimer.this, "Connect To Internet !",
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
                    // The intent carries no minutes; the length lives only in the static field,
                    // which is 1000 if no length button succeeded.
                    Intent intent = new Intent(getApplicationContext(),Act_MeditativeState.class);
                    startActivity(intent);
                }
                else{
                    Toast.makeText(X_MeditativeStateTimer.this, "Connect To Internet !",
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

                // finish ends this screen and leads to onDestroy, where the minutes are reset and
                // the pool is released.
                X_MeditativeStateTimer.this.finish();


            }
        });






    }

    @Override
    protected void onDestroy() {
        // Putting back 1000 stops the choice from carrying into the next visit to this screen.
        minutesMeditativeState = 1000;
        // Frees the native resources held by the pool this instance created.
        ownSoundPool.release();
        super.onDestroy();
    }

}
