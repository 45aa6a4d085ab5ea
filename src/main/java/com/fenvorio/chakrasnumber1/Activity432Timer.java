/*
 * Lets the user pick a 15, 30 or 60 minute duration and then opens Action432, allowing that only
 * while a network connection is active. onCreate creates a one-stream SoundPool for the click
 * sound, connects the image buttons and the shop text to their handlers, and warns with a toast
 * when launched offline. Each duration or play click checks connectivity again before doing
 * anything. The duration is passed on only through the public static minutes432 field. onDestroy
 * sets that field back to 1000 and releases the pool this instance made.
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

public class Activity432Timer extends Activity {

    public ImageView menuBtn, btn15, btn30, btn60, btnPlay, ivFB_page;
    /**
     * Static and reassigned by each new instance, so it may point at another instance's pool;
     * ownSoundPool tracks the one this instance must release.
     */
    public static SoundPool sp;
    public static int soundIDclick;
    /**
     * Duration chosen by btn15, btn30 or btn60. It holds 1000 until one is pressed and is reset to
     * 1000 when this activity is destroyed, so another class reading it sees a choice only while
     * this screen exists.
     */
    public static int minutes432 = 1000;
    public static SharedPreferences sPrefPurchased;
    public TextView textViewAmazon;
    public ConnectivityManager ConnectionManager;
    public NetworkInfo networkInfo;
    public int internet = 0;
    /**
     * Kept separately from the static sp so onDestroy frees exactly the pool created here.
     */
    private SoundPool ownSoundPool;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_432_timer);
        Splash.isOnSplash = 0;
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);
        // Allows one stream at once, so overlapping clicks do not pile up sounds.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        ownSoundPool = sp;
        // Loading runs asynchronously, so a very early click may play nothing because the sound is
        // not ready yet.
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
                String url = "https://shop.example/item-b";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                // Check if the Amazon app is installed
                intent.setPackage("com.amazon.mShop.android.shopping");
                // resolveActivity returns null when no installed activity matches the
                // package-restricted intent, which is how the missing app is detected without an
                // exception.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    // Amazon app is installed, open the link in the Amazon app
                    startActivity(intent);
                } else {
                    // Amazon app is not installed, open the link in a web browser
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(webIntent);
                }
            }
        });

        ivFB_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Softer volume (0.1) and rate 2, double speed, for this button; every other
                // button uses 0.3 at normal rate.
                sp.play(soundIDclick, 0.1f, 0.1f, 0, 0, 2);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/chakras-page"));
                startActivity(intent);
            }
        });


        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no active network, so it is treated the same as a disconnected one.
        // The warning does not disable any button.
        networkInfo = ConnectionManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected())
        {
            Toast.makeText(Activity432Timer.this, "Network Not Available", Toast.LENGTH_LONG).show();
        }


        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = ConnectionManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected())
        {
            Toast.makeText(Activity432Timer.this, "Network Not Available", Toast.LENGTH_LONG).show();
        }

        btn15.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                // Connectivity is read again at click time because it may differ from the state
                // seen in onCreate. If offline, minutes432 and the tints are left unchanged.
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected())
                {
                    minutes432 = 15;
                    // MULTIPLY with RED drops the green and blue channels, tinting the selected
                    // image red. WHITE multiplies every channel by 255/255 and so restores the
                    // other two images, ensuring only one is ever highlighted.
                    btn15.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
                else
                {
                    Toast.makeText(Activity432Timer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });

        btn30.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected())
                {
                    // Same steps as btn15, with 30 stored and the red tint on btn30.
                    minutes432 = 30;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
                else
                {
                    Toast.makeText(Activity432Timer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });

        btn60.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected())
                {
                    // Same steps again, storing 60 and tinting btn60.
                    minutes432 = 60;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                }
                else
                {
                    Toast.makeText(Activity432Timer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });


        btnPlay.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected())
                {
                    // No extras are added; Action432 gets the duration only through the static
                    // minutes432, which is still 1000 if no duration button was pressed.
                    Intent intent = new Intent(getApplicationContext(), Action432.class);
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(Activity432Timer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });

        menuBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                // Closing this screen ends in onDestroy, where the duration reset and pool release
                // happen.
                finish();

            }
        });


    }

    @Override
    protected void onDestroy() {
        // Restores the starting value so a later visit does not carry over this one's choice.
        minutes432 = 1000;
        // Releases the pool this instance created, which may differ from the current static sp.
        ownSoundPool.release();
        super.onDestroy();
    }

}
