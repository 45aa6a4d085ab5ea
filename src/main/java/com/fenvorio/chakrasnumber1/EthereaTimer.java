/*
 * Shows a timer screen with three duration buttons, play, menu, a shop link and a social-page
 * link. While connected, each duration tap puts 15, 30 or 63 into the static minutesEtherea and
 * moves the red tint to that button. Play launches Etherea only when a network is connected. Every
 * click handler re-queries ConnectivityManager, which onCreate must set first. Clicks share the
 * static SoundPool. On destroy the minutes go back to 1000 and the pool is released, so a later
 * visit starts unselected.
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

public class EthereaTimer extends Activity {



    public ImageView btnPlay, menuBtn, btn15, btn30, btn60, ivFB_page;
    public TextView textViewAmazon;
    public static SharedPreferences sPrefPurchased;


    /**
     * 1000 both at class load and after onDestroy; any other value comes from a connected duration
     * tap, e.g. tapping 60 gives 63.
     */
    public static int minutesEtherea = 1000;


    /**
     * Shared across instances and recreated by each onCreate; handlers use whatever pool sp
     * currently holds.
     */
    public static  SoundPool sp;
    public static  int soundIDclick;

    public NetworkInfo networkInfo;
    public ConnectivityManager ConnectionManager;
    public int internet = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etherea_timer);

        Splash.isOnSplash = 0;


        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // A maximum of one stream: a second click while the first is still playing stops the
        // first.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // The sound loads asynchronously; until it is ready, play calls with this ID produce no
        // sound.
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
            public void onClick(View v) {


                Uri webpage = Uri.parse("https://amzn.to/3ZpOx0A");
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                // Setting the package limits the intent to one app, so resolveActivity yields null
                // when that app is absent and the code falls back.
                intent.setPackage("com.amazon.mShop.android.shopping");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    // A package-free copy of the intent, so any app that can view web addresses
                    // handles it.
                    intent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(intent);
                }
            }
        });

        ivFB_page.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                // Volume 0.1 per channel and playback rate 2, higher-pitched than the 0.3, rate 1
                // click of the other buttons.
                sp.play(soundIDclick, 0.1f, 0.1f, 0, 0, 2f);
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/profile.php?id=123456789012345"));
                startActivity(viewIntent);

            }
        });

        //internet connection
        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = ConnectionManager.getActiveNetworkInfo();

        // getActiveNetworkInfo may return null, checked first so isConnected is never called on
        // null; being offline here only shows a toast.
        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(EthereaTimer.this, "Network Not Available", Toast.LENGTH_LONG).show();
        }

        //internet connection
        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = ConnectionManager.getActiveNetworkInfo();

        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(EthereaTimer.this, "Network Not Available", Toast.LENGTH_LONG).show();
        }


        btn15.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

                //internet connection
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                //Check if internet connection
                if (networkInfo != null && (networkInfo.isConnected())) {

                    // Written only in the connected branch, so an offline tap keeps the earlier
                    // value, 1000 if nothing was chosen yet.
                    minutesEtherea = 15;
                    // Red marks the chosen button; white multiply leaves the other two looking
                    // untinted, so only one appears selected at a time.
                    btn15.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                } else {
                    Toast.makeText(EthereaTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }


            }
        });

        btn30.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

                //internet connection
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                //Check if internet connection
                if (networkInfo != null && (networkInfo.isConnected())) {

                    minutesEtherea = 30;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                } else {
                    Toast.makeText(EthereaTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }


            }
        });

        btn60.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

                //internet connection
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                //Check if internet connection
                if (networkInfo != null && (networkInfo.isConnected())) {

                    // The 60 button stores 63 into the field the play screen reads.
                    minutesEtherea = 63;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

                } else {
                    Toast.makeText(EthereaTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }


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
                    // No extras are attached; the selection is passed only through the static
                    // minutesEtherea, which holds 1000 if no duration was tapped.
                    Intent intent = new Intent(getApplicationContext(), Etherea.class);
                    startActivity(intent);

                }
                else
                {
                    Toast.makeText(EthereaTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });


        //Return to menu button
        menuBtn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                // Closes this activity; onDestroy then resets the duration and frees the sound
                // pool.
                finish();
            }
        });


    }


    @Override
    protected  void onDestroy(){
        // Reset so the next time this screen opens, no duration carries over.
        minutesEtherea = 1000;

        // Releases the pool held in the static field; it must be rebuilt by onCreate before any
        // handler plays again.
        sp.release();

        super.onDestroy();

    }
}
