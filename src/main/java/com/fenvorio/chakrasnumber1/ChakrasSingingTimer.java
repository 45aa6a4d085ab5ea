/*
 * Shows a timer screen with one duration button, a play button, a menu button, a shop link and a
 * social-page link. Tapping the duration button while online stores 32 in the static
 * minutesChakrasSinging and tints that button red. Play opens ChakrasSinging only while a network
 * is connected. All buttons except the shop link play a click from the static SoundPool.
 * Connectivity is read again inside each click handler. onDestroy resets the minutes to 1000 and
 * frees the pool this instance created.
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

public class ChakrasSingingTimer extends Activity {

    public ImageView btnPlay, menuBtn, btn30, ivFB_page;
    public TextView textViewAmazon;
    public static SharedPreferences sPrefPurchased;

    /**
     * Static, so the chosen value stays readable after this activity starts the next one; it holds
     * 1000 until a duration is tapped and again after onDestroy.
     */
    public static int minutesChakrasSinging = 1000;


    public static  SoundPool sp;
    public static  int soundIDclick;
    /**
     * The static sp is overwritten by every onCreate of this class, so this field keeps the pool
     * this instance made and onDestroy releases that one even if sp was replaced.
     */
    private SoundPool ownSoundPool;

    public NetworkInfo networkInfo;
    public ConnectivityManager ConnectionManager;
    public int internet = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chakras_singing_timer);

        Splash.isOnSplash = 0;

        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);




        // maxStreams of 1 means at most one click sound plays at once; a new click stops the one
        // still sounding.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        ownSoundPool = sp;
        // load is asynchronous, so a tap before loading finishes plays nothing; every play call
        // below uses the returned ID.
        soundIDclick = sp.load(this, R.raw.knop, 1);

        //Components:
        btnPlay = findViewById(R.id.imageViewPlay);
        menuBtn = findViewById(R.id.imageViewMenu);
        btn30 = findViewById(R.id.imageViewM30);
        ivFB_page = findViewById(R.id.imageFB_page);



        textViewAmazon = findViewById(R.id.textViewAmazon);
        textViewAmazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Uri webpage = Uri.parse("https://amzn.to/4goZkiq");
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    // Pinning the intent to one app package makes resolveActivity return null when
                    // that app is missing, which selects the fallback branch.
                    intent.setPackage("com.amazon.mShop.android.shopping");
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        // A fresh intent with no package, so any app that handles web links can
                        // open the same address.
                        intent = new Intent(Intent.ACTION_VIEW, webpage);
                        startActivity(intent);

                }
            }
        });



        ivFB_page.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                // Both channels at volume 0.1, priority 0, no loop, and rate 2, so this click
                // plays at double speed.
                sp.play(soundIDclick, 0.1f, 0.1f, 0, 0, 2f);
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/profile.php?id=123456789012345"));
                startActivity(viewIntent);




            }
        });



        //internet connection
        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = ConnectionManager.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when there is no default network, so null is checked
        // before isConnected; the screen only warns and stays usable.
        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(ChakrasSingingTimer.this, "Network Not Available", Toast.LENGTH_LONG).show();
        }

        //internet connection
        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = ConnectionManager.getActiveNetworkInfo();

        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(ChakrasSingingTimer.this, "Network Not Available", Toast.LENGTH_LONG).show();
        }



        btn30.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

                //internet connection
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                //Check if internet connection
                if (networkInfo != null && (networkInfo.isConnected())) {


                    // Only this online branch writes the duration, so an offline tap leaves the
                    // previous value unchanged (1000 on a fresh screen).
                    minutesChakrasSinging = 32;
                    // The red multiply tint marks the choice, and nothing clears it while the
                    // screen lives.
                    btn30.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);


                } else {
                    Toast.makeText(ChakrasSingingTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }


            }
        });


        //Return to menu button
        menuBtn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                // Closes only this activity; the reset of the duration happens in onDestroy.
                finish();
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

                //internet connection
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                //Check if internet connection
                if (networkInfo != null && (networkInfo.isConnected()))
                {



                    // The intent carries no duration, so the only place the chosen value exists is
                    // the static field.
                    Intent intent = new Intent(getApplicationContext(), ChakrasSinging.class);
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(ChakrasSingingTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }



            }
        });


    }

    @Override
    protected  void onDestroy(){
        // Reset first, so a stale duration does not carry into the next visit to this screen.
        minutesChakrasSinging = 1000;
        ownSoundPool.release();

        super.onDestroy();

    }
}
