/*
 * Lets the user pick a 15, 30 or 60 minute session length and then open Act_TibetMeditation. Each
 * duration button stores its value in the public static minutesTibetMeditation and tints itself
 * red while turning the other two white. The three duration buttons and Play first re-query the
 * active network; offline they only show a toast and change nothing. onCreate builds a one-stream
 * SoundPool, published through the static sp, for click sounds and wires every listener. onDestroy
 * restores the duration to 1000 and releases the pool this instance made.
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

public class X_TibetMeditationTimer extends Activity{

    public ImageView menuBtn,btn15,btn30,btn60,btnPlay,ivFB_page;

    /**
     * Duration in minutes chosen here, readable by other classes without an Intent extra; starts
     * at 1000, a value none of the buttons set, and onDestroy puts it back.
     */
    public static int minutesTibetMeditation = 1000;

    public static SharedPreferences sPrefPurchased;

    /**
     * Static, so the listeners and any other class reach the same pool; every onCreate replaces it
     * with a new one.
     */
    public static SoundPool sp;

    // The pool this instance created, released in onDestroy.
    private SoundPool ownSoundPool;

    /**
     * Sample id returned by load; play calls made before loading finishes produce no sound.
     */
    public static int soundIDclick;//knop

    //  for Internet Check
    public ConnectivityManager ConnectionManager;
    public NetworkInfo networkInfo;

    public TextView textViewAmazon;

    public int internet = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x__tibet_meditation_timer);

        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // Clears the static flag on Splash whenever this screen is created.
        Splash.isOnSplash = 0;

        // Audio settings for sound
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // sp can be overwritten by a later instance's onCreate, so this reference is the one
        // onDestroy must release.
        ownSoundPool = sp;

        // With one stream allowed, a new click sound stops one still playing (all play calls use
        // priority 0, so the oldest goes); loading runs asynchronously.
        soundIDclick = sp.load(this, R.raw.knop, 1);

        menuBtn = findViewById(R.id.imageViewMenu);
        btn15 = findViewById(R.id.imageViewM15);
        btn30 = findViewById(R.id.imageViewM30);
        btn60 = findViewById(R.id.imageViewM60);
        btnPlay = findViewById(R.id.imageViewPlay);

        ivFB_page = findViewById(R.id.imageFB_page);

        textViewAmazon = findViewById(R.id.textViewAmazon);

        textViewAmazon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // The same link serves both the app intent and the browser fallback.
                Uri amazonUrl = Uri.parse("https://amzn.to/example");

                Intent appIntent = new Intent(Intent.ACTION_VIEW, amazonUrl);
                // Restricting the intent to the shopping app's package makes resolveActivity
                // return null when that app is absent, which selects the else branch.
                appIntent.setPackage("com.amazon.mShop.android.shopping");

                if (appIntent.resolveActivity(getPackageManager()) != null){
                    startActivity(appIntent);
                }
                else{
                    // Fallback to browser if app is missing
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, amazonUrl);
                    startActivity(browserIntent);
                }
            }
        });

        // Open FB Page
        ivFB_page.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){

                // Quieter (0.1) and at rate 2.0, double speed, unlike the 0.3 volume at normal
                // rate the other buttons use; no loop.
                sp.play(soundIDclick, (float) 0.1, (float) 0.1, 0, 0, (float) 2.0);

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/profile.php?id=000000000000000")));

            }
        });

        // Checking for interNet
        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, hence the null test before
        // isConnected.
        networkInfo = ConnectionManager.getActiveNetworkInfo();

        if(networkInfo == null || !networkInfo.isConnected()){

            // Only a warning: listeners are still registered and each click checks again.
            Toast.makeText(this,"Network Not Available",Toast.LENGTH_LONG).show();
        }


        btn15.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v){
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);

                // Queried again on every click because connectivity may have changed since
                // onCreate.
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if(networkInfo != null && networkInfo.isConnected()){

                    // Offline, the earlier choice and its tint stay as they were.
                    minutesTibetMeditation = 15;

                    // MULTIPLY with red tints the image red; with white it leaves the colors
                    // unchanged, clearing the earlier selection, so one of the three shows red at
                    // a time.
                    btn15.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                }
                else{

                    Toast.makeText(X_TibetMeditationTimer.this,"Connect To Internet !",Toast.LENGTH_LONG).show();
                }
            }
        });

        btn30.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if(networkInfo != null && networkInfo.isConnected()){

                    // Same pattern as btn15, selecting 30 and tinting the middle button.
                    minutesTibetMeditation = 30;

                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                    btn30.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                }
                else{

                    Toast.makeText(X_TibetMeditationTimer.this,"Connect To Internet !",Toast.LENGTH_LONG).show();
                }
            }
        });

        btn60.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if(networkInfo != null && networkInfo.isConnected()){

                    // Same pattern, selecting 60 and tinting the last button.
                    minutesTibetMeditation = 60;

                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                    btn60.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

                }
                else{

                    Toast.makeText(X_TibetMeditationTimer.this,"Connect To Internet !",Toast.LENGTH_LONG).show();
                }
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if(networkInfo != null && networkInfo.isConnected()){

                    // Opens the session even if no duration was picked, in which case
                    // minutesTibetMeditation still holds 1000; nothing is put in the Intent.
                    Intent intent = new Intent(getApplicationContext(), Act_TibetMeditation.class);
                    startActivity(intent);

                }
                else{

                    Toast.makeText(X_TibetMeditationTimer.this,"Connect To Internet !",Toast.LENGTH_LONG).show();
                }
            }
        });

        menuBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);

                // Ends the screen, which leads to onDestroy resetting the static duration.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy(){
        // A later visit therefore starts from 1000 rather than the last choice.
        minutesTibetMeditation = 1000;
        // Releases ownSoundPool, not sp, because sp may already point at a pool built by a newer
        // instance.
        ownSoundPool.release();
        super.onDestroy();
    }
}
