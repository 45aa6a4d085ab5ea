/*
 * Presents a session-length picker with a 15, a 30 and a third option, and a Play button that
 * opens LovingAngelRelaxation. Each duration button writes the static minutesLovingAngel field,
 * which other classes can read after this screen hands off, and tints the chosen button red while
 * resetting the other two. Every duration and Play click first plays a click sound from a static
 * SoundPool and checks connectivity again, showing a toast instead of acting when offline.
 * onDestroy puts minutesLovingAngel back to 1000 and releases the pool this instance created.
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

public class LovingAngelRelaxationTimer extends Activity {

    public TextView textViewAmazon;
    public ImageView ivFB_page;
    public ImageView menuBtn,btn15,btn30,btn60,btnPlay;
    /**
     * Static, so it is shared by every instance, and a later onCreate replaces it; ownSoundPool
     * keeps hold of the pool this instance made.
     */
    public static SoundPool sp;
    private SoundPool ownSoundPool;
    public static int soundIDclick;

    /**
     * Starts at 1000 and is set back to 1000 in onDestroy, so a choice made here lasts only while
     * this activity exists; the buttons store 15, 30 or 63.
     */
    public static int minutesLovingAngel=1000;
    public ConnectivityManager ConnectionManager;
    public NetworkInfo networkInfo;
    public int internet = 0;

    public static SharedPreferences sPrefPurchased;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loving_angel_relaxation_timer);

        Splash.isOnSplash=0;

        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // One simultaneous stream is enough for the single click effect. Loading is asynchronous,
        // so a click that arrives before the sample is ready plays nothing.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        ownSoundPool = sp;
        soundIDclick = sp.load(this, R.raw.knop, 1);

        btnPlay = findViewById(R.id.imageViewPlay);
        menuBtn = findViewById(R.id.imageViewMenu);
        btn15 = findViewById(R.id.imageViewM15);
        btn30 = findViewById(R.id.imageViewM30);
        btn60 = findViewById(R.id.imageViewM60);

        ivFB_page = (ImageView) findViewById(R.id.imageFB_page);
        textViewAmazon = (TextView) findViewById(R.id.textViewAmazon);
        textViewAmazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri webpage = Uri.parse("https://amzn.to/3Bn1fFh");
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                // setPackage limits the intent to that one package, so resolveActivity returns
                // null when no activity in it can handle the link.
                intent.setPackage("com.amazon.mShop.android.shopping");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                else {
                    // if the Shopping app is not installed, open the link in any viewer
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(intent2);
                }
            }
        });

        ivFB_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays at volume 0.1 and rate 2.0, which is double speed, unlike the 0.3 volume,
                // rate 1 clicks on the other buttons.
                sp.play(soundIDclick, 0.1f, 0.1f, 0, 0, 2.0f);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/profile.php?id=100000000000000")));
            }
        });

        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = ConnectionManager.getActiveNetworkInfo();
        // Only warns on entry; each button looks up the network again itself, because the state
        // can change while the screen is open.
        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(LovingAngelRelaxationTimer.this, "Network Not Available", Toast.LENGTH_LONG).show();
        }

        btn15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                // A fresh lookup on each click, because the networkInfo captured in onCreate may
                // be stale.
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    minutesLovingAngel=15;
                    // MULTIPLY with WHITE leaves the image colors unchanged, so this marks 15 as
                    // the only selected button and clears any earlier red tint.
                    btn15.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
                else {
                    Toast.makeText(LovingAngelRelaxationTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    minutesLovingAngel=30;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
                else {
                    Toast.makeText(LovingAngelRelaxationTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    // The third button stores 63 in the shared field.
                    minutesLovingAngel=63;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                }
                else {
                    Toast.makeText(LovingAngelRelaxationTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                // Play does not require a duration first; if none was picked, minutesLovingAngel
                // still holds 1000 when the next activity starts.
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    Intent intent=new Intent(getApplicationContext(),LovingAngelRelaxation.class);
                    startActivity(intent);
                }
                else {
                    Toast.makeText(LovingAngelRelaxationTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });

        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

                // finish() leads to onDestroy, which resets the minutes and frees the sound pool.
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Restoring 1000 means a later visit starts with no earlier selection carried over.
        minutesLovingAngel=1000;
        // Releases ownSoundPool rather than sp, because another instance may already have replaced
        // the static sp with its own pool.
        ownSoundPool.release();
        super.onDestroy();
    }
}
