/*
 * Lets the user pick a 15, 30 or 60 minute duration and then opens AcrossTheSky, but only while a
 * network connection is active. onCreate builds a one-stream SoundPool for the click sound, wires
 * up the buttons, and shows a toast if the device is offline at launch. Each duration or play
 * click checks connectivity again before acting. The chosen value lives in the public static
 * minutesAcrossTheSky field rather than in the launch intent. onDestroy restores that field to
 * 1000 and releases the pool this instance created.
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
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class AcrossTheSkyTimer extends Activity {

    public ImageView menuBtn, btn15, btn30, btn60, btnPlay, ivFB_page;
    /**
     * Static, so a newer instance of this activity replaces it in its own onCreate; ownSoundPool
     * keeps this instance's pool so the right one gets released.
     */
    public static SoundPool sp;
    public static int soundIDclick;
    /**
     * Set by btn15, btn30 or btn60. It starts at 1000 and is put back to 1000 in onDestroy, so a
     * choice does not outlive this activity. Being public static, other classes can read it after
     * btnPlay starts the next screen.
     */
    public static int minutesAcrossTheSky = 1000;
    public static SharedPreferences sPrefPurchased;
    public TextView textViewAmazon;
    public ConnectivityManager ConnectionManager;
    public NetworkInfo networkInfo;
    public int internet = 0;
    /**
     * Holds the pool created in this onCreate, so onDestroy releases it even if the static sp has
     * since been pointed at another instance's pool.
     */
    private SoundPool ownSoundPool;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.across_the_sky_timer);
        Splash.isOnSplash = 0;
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);
        // Only one stream may play at a time, so quick repeated clicks do not stack their sounds.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        ownSoundPool = sp;
        // load is asynchronous, so a click that arrives before loading finishes may play nothing.
        soundIDclick = sp.load(this, R.raw.knop, 1);
        menuBtn = findViewById(R.id.imageViewMenu);
        btn15 = findViewById(R.id.imageViewM15);
        btn30 = findViewById(R.id.imageViewM30);
        btn60 = findViewById(R.id.imageViewM60);
        btnPlay = findViewById(R.id.imageViewPlay);
        ivFB_page = findViewById(R.id.imageFB_page);
        textViewAmazon = findViewById(R.id.textViewAmazon);

        textViewAmazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
      String url = "https://shop.example/item-a";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Limiting the intent to that package makes resolveActivity return null when that
                // app is not installed, which selects the fallback branch.
                intent.setPackage("com.amazon.mShop.android.shopping");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    // Same URL with no package set, so whichever installed app handles web links
                    // can open it.
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent1);
                }
            }
        });
        ivFB_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays quieter than the other buttons (0.1 instead of 0.3) and at rate 2, double
                // playback speed, with no loop.
                sp.play(soundIDclick, 0.1f, 0.1f, 0, 0, 2);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/chakras-page"));
                startActivity(intent);
            }
        });


        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = ConnectionManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so null counts as offline.
        // This toast only warns; each button checks again when clicked.
        if (networkInfo == null || !networkInfo.isConnected())
        {
            Toast.makeText(AcrossTheSkyTimer.this, "Network Not Available", Toast.LENGTH_LONG).show();
        }

        btn15.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                // Queried on every click because connectivity may have changed since onCreate.
                // When offline, the duration and tints stay as they were and only a toast appears.
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected())
                {
                    minutesAcrossTheSky = 15;
                    // MULTIPLY with RED keeps only the red channel, so the chosen image turns red.
                    // Multiplying by WHITE (every channel 255) leaves the other two images as
                    // drawn, which clears an earlier selection.
                    btn15.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
                else
                {
                    Toast.makeText(AcrossTheSkyTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });

        btn30.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected())
                {
                    // Same pattern as btn15, with the red tint moved to btn30.
                    minutesAcrossTheSky = 30;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
                else
                {
                    Toast.makeText(AcrossTheSkyTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });

        btn60.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected())
                {
                    minutesAcrossTheSky = 60;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                }
                else
                {
                    Toast.makeText(AcrossTheSkyTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });


        btnPlay.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected())
                {
                    // No extra is attached, so the duration reaches the next screen only through
                    // the static minutesAcrossTheSky. If no duration button was pressed, it still
                    // holds 1000 here.
                    Intent intent = new Intent(getApplicationContext(), AcrossTheSky.class);
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(AcrossTheSkyTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });

        menuBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                // Finishing leads to onDestroy, which resets the duration and frees the sound
                // pool.
                finish();

            }
        });


    }

    @Override
    protected void onDestroy() {
        // Puts the shared duration back to its starting value so the next visit does not inherit
        // this one's choice.
        minutesAcrossTheSky = 1000;
        // Releases this instance's own pool, not whatever the static sp currently refers to.
        ownSoundPool.release();
        super.onDestroy();
    }

}
