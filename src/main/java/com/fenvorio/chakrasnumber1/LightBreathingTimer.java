/*
 * Lets the user choose a 15, 30 or 60 minute session and then opens the LightBreathing activity.
 * onCreate creates a one-stream SoundPool for button clicks, binds listeners to the image views
 * and shows a toast if no network is active at start. The length and play buttons check
 * connectivity again on every tap and do nothing but show a toast when offline. A length tap
 * stores its minutes in the public static minutesLightBreathing and highlights that button red.
 * onDestroy resets the static to 1000 and releases the pool held in sp.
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

public class LightBreathingTimer extends Activity {

    public ImageView  menuBtn, ivFB_page;
    public ImageView btn15, btn30, btn60, btnPlay;
    public TextView textViewAmazon;
    /**
     * Static, so it can be read without an instance; it holds 1000 until a connected tap sets 15,
     * 30 or 60.
     */
    public static int minutesLightBreathing = 1000;
    /**
     * Reassigned to a fresh pool by every onCreate, so it always points at the most recently
     * created one.
     */
    public static SoundPool sp;
    public static int soundIDclick;

    public ConnectivityManager ConnectionManager;
    public NetworkInfo networkInfo;

    public int internet = 0;

    public static SharedPreferences sPrefPurchased;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_breathing_timer);
        // Sets Splash's static flag to 0 each time this screen is created.
        Splash.isOnSplash = 0;

        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // With a single stream, a new click can stop one that is still sounding.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // Load sounds
        soundIDclick = sp.load(this, R.raw.knop, 1);

        // These lookups depend on the layout set just above; called earlier, they would find
        // nothing.
        btnPlay = (ImageView) findViewById(R.id.imageViewPlay);
        menuBtn = (ImageView) findViewById(R.id.imageViewMenu);
        btn15 = (ImageView) findViewById(R.id.imageViewM15);
        btn30 = (ImageView) findViewById(R.id.imageViewM30);
        btn60 = (ImageView) findViewById(R.id.imageViewM60);
        ivFB_page = (ImageView) findViewById(R.id.imageFB_page);

        //region Amazon

        textViewAmazon = (TextView) findViewById(R.id.textViewAmazon);

        textViewAmazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://shop.example/item-2");

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Pinning the package makes resolveActivity return null when that app is not
                // installed, which sends the tap to the plain intent below.
                intent.setPackage("com.amazon.mShop.android.shopping");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    // In the event the user doesn't have the Amazon shopping app,
                    // launch a web browser.
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(webIntent);
                }
            }
        });

        //endregion

        //region Click on Facebook image opens The Facebook page

        ivFB_page.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Plays the click at volume 0.1 on both channels, priority 0, no loop, at rate
                // 2.0, which is double speed.
                sp.play(soundIDclick, (float) 0.1, (float) 0.1, 0, 0, (float) 2.0);

                String url = "https://social.example/page";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }

        });

//endregion

        //region Check intenet connection

        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no default network, so the null test must come before isConnected.
        networkInfo = ConnectionManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
        }

//endregion


//region btn15

        btn15.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);

                // Queried again per tap, since the network may have come or gone after onCreate.
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected() == true) {

                    // Example: a connected tap on 15 stores 15 here; an offline tap shows the
                    // toast and leaves both the value and the tints untouched.
                    minutesLightBreathing = 15;
                    // MULTIPLY by RED keeps just the red channel, marking this button as chosen;
                    // WHITE multiplies every pixel by one, which clears any earlier highlight on
                    // the others.
                    btn15.setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);

                } else {

                    Toast.makeText(LightBreathingTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();

                }
            }
        });
//endregion


//region btn30

        btn30.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected() == true) {

                    minutesLightBreathing = 30;
                    btn15.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);

                } else {

                    Toast.makeText(LightBreathingTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();

                }
            }
        });
//endregion


//region btn60

        btn60.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected() == true) {

                    minutesLightBreathing = 60;
                    btn15.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.MULTIPLY);

                } else {

                    Toast.makeText(LightBreathingTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();

                }
            }
        });
//endregion


//region btnPlay

        btnPlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected() == true) {

                    // Only the activity class is passed; the chosen minutes reach it through the
                    // static field, not through intent extras.
                    Intent intent = new Intent(getApplicationContext(), LightBreathing.class);
                    startActivity(intent);

                } else {

                    Toast.makeText(LightBreathingTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();

                }

            }
        });

//endregion


//region menu

        menuBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);

                // Closes this screen and returns to the previous activity on the back stack;
                // onDestroy follows.
                finish();


            }
        });

//endregion

    }


    @Override
    protected void onDestroy() {
        // Restores the start value, so a choice made here does not remain after the screen is
        // destroyed.
        minutesLightBreathing = 1000;
        // Releases the pool that the static sp refers to, which is the one created by the most
        // recent onCreate.
        sp.release();
        super.onDestroy();
    }
}
