/*
 * Lets the user pick a 15, 30 or 60 minute session and then opens the Solfeggio963 screen. The
 * chosen length is kept only in the public static field minutes and is not put into the Intent
 * that starts the next screen. It stays 1000 until a duration button is pressed and goes back to
 * 1000 in onDestroy. Every duration button and Play query ConnectivityManager again on each tap,
 * and only show a toast while offline. One static SoundPool, created in onCreate and released in
 * onDestroy, plays the click sound for all buttons.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Activity;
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

public class F963Timer extends Activity {
    /**
     * These are looked up in onCreate after setContentView, and the click listeners below use
     * them, so they are valid only after that point.
     */
    public ImageView menuBtn, btn15, btn30, btn60, btnPlay, ivFB_page ;
    public TextView textViewAmazon;
    public NetworkInfo networkInfo;
    public ConnectivityManager ConnectionManager;
    public int internet=0;
    /**
     * Static and public, so the value outlives this instance; 1000 means no duration has been
     * chosen yet.
     */
    public static int minutes=1000;

    public static int soundIDclick;
    /**
     * Replaced on every onCreate; soundIDclick is only valid for the pool that returned it from
     * load.
     */
    public static SoundPool sp;

    public static SharedPreferences sPrefPurchased;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f963_timer);

        // Set to 0 each time this screen is created, before any view setup.
        Splash.isOnSplash=0;

        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // With maxStreams 1, a new click stops the one still playing. load is asynchronous, so a
        // tap before loading finishes plays nothing.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.knop, 1);


        menuBtn=(ImageView)findViewById(R.id.imageViewMenu);
        btn15=(ImageView)findViewById(R.id.imageViewM15);
        btn30=(ImageView)findViewById(R.id.imageViewM30);
        btn60=(ImageView)findViewById(R.id.imageViewM60);
        btnPlay=(ImageView)findViewById(R.id.imageViewPlay);
        ivFB_page=(ImageView)findViewById(R.id.imageFB_page);
        textViewAmazon=(TextView)findViewById(R.id.textViewAmazon);

        textViewAmazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://amzn.to/4g5uuvd");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // open in the Amazon app if it is installed, otherwise fall back to any viewer
                intent.setPackage("com.amazon.mShop.android.shopping");
                // resolveActivity returns null when no installed app matches that package, so the
                // second Intent, which has no package, lets the system choose any handler for the
                // link.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(webIntent);
                }
            }
        });

        ivFB_page.setOnClickListener((v) -> {
            // Quieter (0.1) and at rate 2, which is double speed, so this click sounds higher than
            // the others. Loop 0 plays it once.
            sp.play(soundIDclick, 0.1f, 0.1f, 0, 0, 2);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/profile.php?id=100000000000001"));
            startActivity(browserIntent);
        });

        ConnectionManager=(ConnectivityManager)getSystemService(this.CONNECTIVITY_SERVICE);
        networkInfo=ConnectionManager.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when there is no default network, so null must be
        // tested before isConnected. This check only warns; each button checks again on tap
        // because the connection can change while the screen is open.
        if (networkInfo == null || networkInfo.isConnected()==false) {
            Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
        }

        //button 15

        btn15.setOnClickListener(new View.OnClickListener() {
            // Each duration button follows the same order: play the click, re-check the network,
            // then store its value, tint itself red and tint the other two white.
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                networkInfo=ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    minutes=15;
                    // MULTIPLY by RED keeps only the red channel, e.g. pixel (200,150,100) becomes
                    // (200,0,0). WHITE multiplies every channel by 255/255 and leaves the image as
                    // drawn, which is how the other two buttons lose their highlight.
                    btn15.setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }else{
                    // An offline tap leaves minutes and all tints unchanged.
                    Toast.makeText(F963Timer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });


        //button 30
        btn30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                networkInfo=ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    minutes=30;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }else{
                    Toast.makeText(F963Timer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });

        //button 60
        btn60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                networkInfo=ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()){
                    minutes=60;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                }else{
                    Toast.makeText(F963Timer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });


        //button Play Meditation!
        btnPlay.setOnClickListener((v) -> {

            // Play does not require a duration to be chosen, so minutes is whatever was last set,
            // or 1000.
            sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
            networkInfo=ConnectionManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()){

                // No extras are added; the session length reaches other code only through the
                // static field.
                Intent intent = new Intent(getApplicationContext(), Solfeggio963.class);
                startActivity(intent);
            }else{
                Toast.makeText(F963Timer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
            }
        });


        //return to mainmenu
        menuBtn.setOnClickListener((v)->{
            sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

            // finish leads to onDestroy, which resets minutes and releases sp.
            finish();
        });

    }

    @Override
    protected void onDestroy() {

        // Restores the default so a later visit starts with no duration set.
        minutes=1000;

        // Frees the pool's native resources; sp must not be played again until onCreate builds a
        // new one.
        sp.release();

        super.onDestroy();
    }



}
