/*
 * Lets the user pick a 15, 30 or 60 minute session and start it, but only while a network
 * connection is active. onCreate creates a one-stream SoundPool for click sounds, looks up the
 * image buttons and attaches their listeners. Each duration listener checks the connection again,
 * stores the choice in the static minutesBlissfulMeditation and tints the chosen button red. The
 * play button opens Act_BlissfulMeditation after the same check, and the shop text and profile
 * image open external links. onDestroy sets the minutes back to 1000 and releases the pool this
 * instance created.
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

public class X_BlissfulMeditationTimer extends Activity {

    public ImageView menuBtn, btn15,btn30,btn60,btnPlay ,ivFB_page;
    public static SharedPreferences sPrefPurchased;
    public NetworkInfo networkInfo;
    /**
     * Holds 1000 when the class loads and again after onDestroy. Only the three duration listeners
     * change it, to 15, 30 or 60. Being static, it can be read without a reference to this
     * activity.
     */
    static public int minutesBlissfulMeditation=1000;
    public ConnectivityManager ConnectionManager;
    public int internet =0 ;
    public static SoundPool sp;
    /**
     * Keeps the pool this instance created, so onDestroy releases its own pool even if a later
     * instance has replaced the static sp.
     */
    private SoundPool ownSoundPool;
    public static int soundIDclick;

    public TextView  textViewAmazon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x__blissful_meditation_timer);
        Splash.isOnSplash=0;
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);




        // Only one stream can play at a time. load works asynchronously, so a tap before the sound
        // has finished loading plays nothing.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        ownSoundPool = sp;
        soundIDclick = sp.load(this, R.raw.knop, 1);





        menuBtn = findViewById(R.id.imageViewMenu);
        btn15 = findViewById(R.id.imageViewM15);
        btn30 = findViewById(R.id.imageViewM30);
        btn60 = findViewById(R.id.imageViewM60);
        btnPlay = findViewById(R.id.imageViewPlay);
        ivFB_page=findViewById(R.id.imageFB_page);


        textViewAmazon=findViewById(R.id.textViewAmazon);



        textViewAmazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pinning the package tries the shopping app first. resolveActivity returns null
                // when nothing in that package handles the link, and the plain view intent then
                // lets any handler, such as a browser, open it.
                Uri uri = Uri.parse("https://shop.example/item");
                Intent i = new Intent(Intent.ACTION_VIEW,uri);
                i.setPackage("com.amazon.mShop.android.shopping");
                if (i.resolveActivity(getPackageManager())!=null){
                    startActivity(i);
                }else {
                    Intent i2 = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(i2);
                }
            }
        });
        ivFB_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Volume 0.1 at double rate (2f), against 0.3 at normal rate for the other
                // buttons. Loop 0 plays the sound once.
                sp.play(soundIDclick, 0.1f, 0.1f, 0, 0, 2f);
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://profile.example/page"));
                startActivity(facebookIntent);
            }
        });



        // This check only shows a warning and blocks nothing. The listeners below query the
        // connection again on every tap.
        ConnectionManager=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo=ConnectionManager.getActiveNetworkInfo();
        if ( networkInfo == null || !networkInfo.isConnected() ) {
            Toast.makeText(this, "Network Not Available" ,Toast.LENGTH_LONG).show();
        }


        btn15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                // The connection is read again because it may have changed since onCreate. Without
                // one, the stored minutes and the button tints stay as they were.
                networkInfo=ConnectionManager.getActiveNetworkInfo();
                if (networkInfo!=null && networkInfo.isConnected()) {
                    minutesBlissfulMeditation = 15;
                    // MULTIPLY by white leaves every pixel unchanged, while red keeps only the red
                    // channel (a pixel of 200,150,100 becomes 200,0,0). So the selected button
                    // turns red and the other two lose any earlier tint.
                    btn15.setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                }else {
                    Toast.makeText(X_BlissfulMeditationTimer.this, "Connect To Internet !" ,Toast.LENGTH_LONG).show();
                }
            }

        });

        btn30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                networkInfo=ConnectionManager.getActiveNetworkInfo();
                if (networkInfo!=null && networkInfo.isConnected()) {
                    minutesBlissfulMeditation = 30;
                    btn15.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                }else {
                    Toast.makeText(X_BlissfulMeditationTimer.this, "Connect To Internet !" ,Toast.LENGTH_LONG).show();
                }
            }

        });

        btn60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                networkInfo=ConnectionManager.getActiveNetworkInfo();
                if (networkInfo!=null && networkInfo.isConnected()) {
                    minutesBlissfulMeditation = 60;
                    btn15.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.MULTIPLY);
                }else {
                    Toast.makeText(X_BlissfulMeditationTimer.this, "Connect To Internet !" ,Toast.LENGTH_LONG).show();
                }
            }

        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                networkInfo=ConnectionManager.getActiveNetworkInfo();
                if (networkInfo!=null && networkInfo.isConnected()) {

                    // Starts the session whether or not a duration was picked, so
                    // minutesBlissfulMeditation can still be 1000 here.
                    Intent playIntent = new Intent(getApplicationContext(), Act_BlissfulMeditation.class);
                    startActivity(playIntent);
                }else {
                    Toast.makeText(X_BlissfulMeditationTimer.this, "Connect To Internet !" ,Toast.LENGTH_LONG).show();
                }
            }
        });



        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Resetting the shared value means a later read does not see the choice made on this
        // screen.
        minutesBlissfulMeditation=1000;
        ownSoundPool.release();

        super.onDestroy();
    }
}
