/*
 * Lets the user choose 15, 30 or 60 minutes and press play to open the Solfeggio852 screen, with a
 * short click sound on every button. onCreate makes a one-stream SoundPool, keeps its own
 * reference to it, finds the views and sets a listener on each. The duration and play buttons
 * check the active network at the moment of the click and act only when connected, otherwise
 * showing a toast. The chosen duration is stored in the static minutes field, which outlives the
 * instance and is reset to 1000 in onDestroy, where this instance's pool is released.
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

public class F852Timer extends Activity {
    /**
     * It is static, so it can be read from other classes; it is 1000 until a duration button
     * succeeds and is set to 1000 again in onDestroy.
     */
    public static int minutes = 1000;
    public ImageView menuBtn, ivFB_page, btn15, btn30, btn60, btnPlay;
    public ConnectivityManager ConnectionManager;
    public NetworkInfo networkInfo;
    public int internet = 0;
    public TextView textViewAmazon;
    public static SharedPreferences sPrefPurchased;
    public static int soundIDclick;
    /**
     * The listeners all play through this static pool, which onCreate replaces each time an
     * instance is created.
     */
    public static SoundPool sp;
    /**
     * This keeps the pool created by this instance, because the static sp can be reassigned by a
     * later instance's onCreate; onDestroy releases this one rather than whatever sp points to
     * then.
     */
    private SoundPool ownSoundPool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f852_timer);

        Splash.isOnSplash = 0;

        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // A single stream on the music stream means a new click can stop one still playing; the
        // quality argument is 0.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        ownSoundPool = sp;
        // Decoding happens asynchronously, so a click that comes before the load completes is
        // silent; every listener plays this ID.
        soundIDclick = sp.load(this, R.raw.knop, 1);


        menuBtn = (ImageView) findViewById(R.id.imageViewMenu);
        btn15 = (ImageView) findViewById(R.id.imageViewM15);
        btn30 = (ImageView) findViewById(R.id.imageViewM30);
        btn60 = (ImageView) findViewById(R.id.imageViewM60);
        btnPlay = (ImageView) findViewById(R.id.imageViewPlay);
        ivFB_page = (ImageView) findViewById(R.id.imageFB_page);
        textViewAmazon = findViewById(R.id.textViewAmazon);

        textViewAmazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri amazonLink = Uri.parse("https://amzn.to/XXXXXXX");

                // Try to open the Amazon app
                Intent amazonAppIntent = new Intent(Intent.ACTION_VIEW, amazonLink);
                // Once the package is set, the intent can resolve only to that app, and only when
                // the app is installed.
                amazonAppIntent.setPackage("com.amazon.mShop.android.shopping");

                // resolveActivity gives null when no installed activity accepts the
                // package-limited intent, so the generic view intent below is used instead.
                if (amazonAppIntent.resolveActivity(getPackageManager()) != null) {
                    // If the Amazon app is installed, open it directly to the link
                    startActivity(amazonAppIntent);
                } else {
                    // If the Amazon app is not installed, open the link in a web browser
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, amazonLink);
                    startActivity(webIntent);
                }
            }
        });


        ivFB_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                float volume = 0.1f;
                // Volume 0.1 and rate 2 (double speed) make this click quieter, higher and shorter
                // than the 0.3, rate 1 clicks on the other buttons.
                sp.play(soundIDclick, volume, volume, 0, 0, 2);

                Intent suportIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/profile.php?id=000000000000000"));
                startActivity(suportIntent);
            }
        });


        //       Network is available or not
        ConnectionManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no default network the result is null, so null is tested before isConnected; the
        // toast only informs, and the listeners are still set up below.
        networkInfo = ConnectionManager.getActiveNetworkInfo();
        if (null == networkInfo || !networkInfo.isConnected()) {
            Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
        }

        btn15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                float volume = 0.3f;
                // The arguments are left volume, right volume, priority 0, loop 0 (once) and rate
                // 1; the click sounds even if the network test that follows fails.
                sp.play(soundIDclick, volume, volume, 0, 0, 1);

                // The network is checked again on each click because it may have changed since
                // onCreate; the networkInfo field is overwritten.
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (null != networkInfo && networkInfo.isConnected()) {
                    minutes = 15;
                    // MULTIPLY by red keeps only the red channel, so a pixel (240,200,40) becomes
                    // (240,0,0), while white keeps each pixel as it is, so only the chosen button
                    // looks marked.
                    btn15.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                } else {
                    Toast.makeText(F852Timer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                float volume = 0.3f;
                sp.play(soundIDclick, volume, volume, 0, 0, 1);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (null != networkInfo && networkInfo.isConnected()) {
                    // This uses the same pattern as the 15 button: it stores 30 only when online
                    // and marks this button alone.
                    minutes = 30;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                } else {
                    Toast.makeText(F852Timer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                float volume = 0.3f;
                sp.play(soundIDclick, volume, volume, 0, 0, 1);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (null != networkInfo && networkInfo.isConnected()) {
                    // This stores 60 and marks it alone; an offline click changes neither minutes
                    // nor the tints.
                    minutes = 60;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                } else {
                    Toast.makeText(F852Timer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                float volume = 0.3f;
                sp.play(soundIDclick, volume, volume, 0, 0, 1);
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (null != networkInfo && networkInfo.isConnected()) {
                    // The intent has no extras, so minutes is left as it is, 1000 if no duration
                    // was set successfully.
                    Intent vibIntent = new Intent(getApplicationContext(), Solfeggio852.class);
                    startActivity(vibIntent);
                } else {
                    Toast.makeText(F852Timer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });
        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                float volume = 0.3f;
                sp.play(soundIDclick, volume, volume, 0, 0, 1);

                // finish closes the screen, and onDestroy then resets minutes and releases the
                // pool.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Static fields persist after the activity is gone, so this resets the value and the next
        // visit begins at 1000.
        minutes = 1000;
        // This releases the pool this instance built, even if another instance has since replaced
        // the static sp.
        ownSoundPool.release();
        super.onDestroy();
    }
}
