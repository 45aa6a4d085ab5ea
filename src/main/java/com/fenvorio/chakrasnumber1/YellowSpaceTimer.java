/*
 * Lets the user pick a 15, 30 or 60 minute length for a session and open Act_Yellow_Space from a
 * Play button. Each duration button writes its value to the public static minutesYellowSpace and
 * tints itself red, the other two white. The duration and Play buttons recheck the active network
 * on every click and, offline, only show a toast. onCreate creates a single-stream SoundPool
 * published through static sp, loads the click sample, and registers all listeners, including a
 * back-press callback that finishes the screen like the menu button. onDestroy restores the
 * duration to 1000 and releases the pool this instance made.
 */
package com.fenvorio.chakrasnumber1;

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

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public class YellowSpaceTimer extends ComponentActivity{

    public ImageView menuBtn,btn15,btn30,btn60,btnPlay,ivFB_page;

    /**
     * Minutes chosen here, readable by other classes; 1000 is the starting value, never set by a
     * button, and is restored in onDestroy.
     */
    public static int minutesYellowSpace = 1000;

    public static SharedPreferences sPrefPurchased;

    /**
     * Static and replaced by each onCreate, so the listeners and other classes share whichever
     * pool was made last.
     */
    public static SoundPool sp;

    /**
     * Id of the loaded click sample; playing it before loading completes gives no sound.
     */
    public static int soundIDclick;//knop

    //  for Internet Check
    public ConnectivityManager ConnectionManager;
    public NetworkInfo networkInfo;

    public TextView textViewAmazon;

    public int internet = 0;

    // The pool built by this instance, released when this instance is destroyed.
    private SoundPool ownSoundPool;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yellow_space_timer);

        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // Resets the static flag on Splash each time this screen is created.
        Splash.isOnSplash = 0;

        // Audio settings for sound
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // Held separately because a later instance's onCreate can replace sp before this one is
        // destroyed.
        ownSoundPool = sp;

        // The pool plays one stream at a time, so a new click cuts off one still sounding; load
        // returns at once and decodes in the background.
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

                // One link used by both the app intent and the browser fallback.
                Uri amazonUrl = Uri.parse("https://amzn.to/example");

                Intent appIntent = new Intent(Intent.ACTION_VIEW, amazonUrl);
                // Pinning the shopping app's package makes resolveActivity return null if that app
                // is missing, which sends control to the else branch.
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

                // Volume 0.1 and rate 2.0, double speed, set apart from the 0.3 volume,
                // normal-rate clicks of the other buttons; no loop.
                sp.play(soundIDclick, (float) 0.1, (float) 0.1, 0, 0, (float) 2.0);

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/profile.php?id=000000000000000")));

            }
        });

        // Checking for interNet
        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Null when no network is active, which is why the check tests null before isConnected.
        networkInfo = ConnectionManager.getActiveNetworkInfo();

        if(networkInfo == null || !networkInfo.isConnected()){

            // Only informs; the buttons still get listeners and recheck when clicked.
            Toast.makeText(this,"Network Not Available",Toast.LENGTH_LONG).show();
        }


        btn15.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v){
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);

                // Re-read on each click since the connection can change after onCreate.
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if(networkInfo != null && networkInfo.isConnected()){

                    // Offline, neither this value nor the tints change.
                    minutesYellowSpace = 15;

                    // MULTIPLY by red tints the chosen image; by white it keeps the original
                    // colors, undoing a previous selection so a single button shows red.
                    btn15.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                }
                else{

                    Toast.makeText(YellowSpaceTimer.this,"Connect To Internet !",Toast.LENGTH_LONG).show();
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
                    minutesYellowSpace =  30;

                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                    btn30.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                }
                else{

                    Toast.makeText(YellowSpaceTimer.this,"Connect To Internet !",Toast.LENGTH_LONG).show();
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
                    minutesYellowSpace = 60;

                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                    btn60.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

                }
                else{

                    Toast.makeText(YellowSpaceTimer.this,"Connect To Internet !",Toast.LENGTH_LONG).show();
                }
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if(networkInfo != null && networkInfo.isConnected()){

                    // Launches even if no duration was chosen, leaving minutesYellowSpace at 1000;
                    // the Intent carries no extras.
                    Intent intent = new Intent(getApplicationContext(), Act_Yellow_Space.class);
                    startActivity(intent);

                }
                else{

                    Toast.makeText(YellowSpaceTimer.this,"Connect To Internet !",Toast.LENGTH_LONG).show();
                }
            }
        });

        menuBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);

                // Ends the screen; onDestroy then resets the static duration.
                finish();
            }
        });

        // Registered enabled (true), so it takes the back press instead of the default handling;
        // it finishes without the click sound the menu button plays.
        getOnBackPressedDispatcher().addCallback(
                new OnBackPressedCallback(true){
                    @Override
                    public void handleOnBackPressed(){

                        finish();
                    }
                }
        );

    }

    @Override
    protected void onDestroy(){
        // A later visit starts from 1000 instead of the previous choice.
        minutesYellowSpace = 1000;
        // Releases this instance's pool rather than sp, which a newer instance may already have
        // replaced.
        ownSoundPool.release();
        super.onDestroy();
    }
}
