/*
 * Runs a duration picker for the celestial fantasy session: the 15, 30 and 60 buttons set the
 * static minutesCelestialFantasy and mark the chosen one red, and the play button opens
 * Act_CelestialFantasy. Every duration or play tap first reads the active network again and shows
 * a toast instead of acting when there is no connection. A single-stream SoundPool gives click
 * feedback, and two more listeners open a shop link and a profile page. Destroying the activity
 * sets the minutes back to 1000 and frees the pool.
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

public class X_CelestialFantasyTimer extends Activity {
    public ImageView menuBtn, btn15,btn30,btn60,btnPlay ,ivFB_page;
    public static SharedPreferences sPrefPurchased;
    public NetworkInfo networkInfo;
    /**
     * 1000 is both the value at class load and the value after onDestroy. A successful duration
     * tap replaces it with 15, 30 or 60.
     */
    static public int minutesCelestialFantasy=1000;
    public ConnectivityManager ConnectionManager;
    public int internet =0 ;
    /**
     * Shared by every instance; each onCreate replaces it, and all listeners play through whatever
     * it holds at tap time.
     */
    public static SoundPool sp;
    public static int soundIDclick;
    /**
     * The pool made by this instance, kept apart from the static sp so onDestroy frees the right
     * one.
     */
    private SoundPool ownSoundPool;

    public TextView  textViewAmazon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x__celestial_fantasy_timer);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);
        Splash.isOnSplash=0;

        // maxStreams of 1 lets only one click play at once. A play call made before the
        // asynchronous load finishes gives no sound.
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
                // With the package set, the intent resolves only if that shopping app is
                // installed. Otherwise a second, unpinned view intent hands the link to whatever
                // can open it.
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
                sp.play(soundIDclick, 0.1f, 0.1f, 0, 0, 2f);
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://profile.example/page"));
                startActivity(facebookIntent);
            }
        });
        // At startup a missing or disconnected network only produces a toast; the screen stays
        // usable.
        ConnectionManager=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo=ConnectionManager.getActiveNetworkInfo();
        if ( networkInfo == null || !networkInfo.isConnected() ) {
            Toast.makeText(this, "Network Not Available" ,Toast.LENGTH_LONG).show();
        }


        btn15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                // A fresh read guards each tap. Without a connection nothing is stored and no tint
                // changes.
                networkInfo=ConnectionManager.getActiveNetworkInfo();
                if (networkInfo!=null && networkInfo.isConnected()) {
                    minutesCelestialFantasy = 15;
                    // Under MULTIPLY, white changes no pixel and red clears green and blue
                    // (128,200,64 becomes 128,0,0), so exactly the tapped button is highlighted.
                    btn15.setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                }else {
                    Toast.makeText(X_CelestialFantasyTimer.this, "Connect To Internet !" ,Toast.LENGTH_LONG).show();
                }
            }

        });

        btn30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                networkInfo=ConnectionManager.getActiveNetworkInfo();
                if (networkInfo!=null && networkInfo.isConnected()) {
                    minutesCelestialFantasy = 30;
                    btn15.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                }else {
                    Toast.makeText(X_CelestialFantasyTimer.this, "Connect To Internet !" ,Toast.LENGTH_LONG).show();
                }
            }

        });

        btn60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                networkInfo=ConnectionManager.getActiveNetworkInfo();
                if (networkInfo!=null && networkInfo.isConnected()) {
                    minutesCelestialFantasy = 60;
                    btn15.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.MULTIPLY);
                }else {
                    Toast.makeText(X_CelestialFantasyTimer.this, "Connect To Internet !" ,Toast.LENGTH_LONG).show();
                }
            }

        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                networkInfo=ConnectionManager.getActiveNetworkInfo();
                if (networkInfo!=null && networkInfo.isConnected()) {

                    // No duration is required, so if none was chosen the static still holds 1000
                    // when the session starts.
                    Intent playIntent = new Intent(getApplicationContext(), Act_CelestialFantasy.class);
                    startActivity(playIntent);
                } else {
                    Toast.makeText(X_CelestialFantasyTimer.this, "Connect To Internet !" ,Toast.LENGTH_LONG).show();
                }

            }
        });



        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                // Closing the screen here eventually runs onDestroy and its reset.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the choice so it does not outlive this screen. The pool is released before
        // super.onDestroy.
        minutesCelestialFantasy=1000;
        ownSoundPool.release();
        super.onDestroy();
    }



}
