/*
 * Offers a single 30 minute choice and a Play button that opens the ActionChakrasFemale screen.
 * The choice is stored in the public static field minutesMaleChakra, which is 1000 until the 30
 * button is pressed and is reset in onDestroy. Both buttons query the network on each tap and only
 * show a toast while offline. The static SoundPool is released and rebuilt on each onCreate.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Activity;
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

public class FemaleChakraTimer extends Activity {
    public ImageView menuBtn,  btn30, btnPlay, ivFB_page ;
    public TextView textViewAmazon;
    public NetworkInfo networkInfo;
    public ConnectivityManager ConnectionManager;
    public int internet=0;

    /**
     * Static so the value outlives this activity; 1000 means the 30 button has not been pressed.
     */
    public static int minutesMaleChakra=1000;

    public static int soundIDclick;
    public static SoundPool sp;
    public static int isOnFlowMode=1;
    public static String chakraFemaleURL = "https://media-host.example/chakra-app/vimeo_172.mp4";

    public static SharedPreferences sPrefPurchased;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_female_chakra_timer);

        // Set to 0 each time this screen is created.
        Splash.isOnSplash=0;

        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // sp is static and may still hold a pool from an earlier instance, so that pool is
        // released before a new one replaces it.
        if (sp != null) {
            sp.release();
        }
        // With maxStreams 1, a new click cuts off the previous one; a tap before the asynchronous
        // load finishes plays nothing.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.knop, 1);


        menuBtn=(ImageView)findViewById(R.id.imageViewMenu);
        btn30=(ImageView)findViewById(R.id.imageViewM30);
        btnPlay=(ImageView)findViewById(R.id.imageViewPlay);
        ivFB_page=(ImageView)findViewById(R.id.imageFB_page);
        textViewAmazon=(TextView)findViewById(R.id.textViewAmazon);

        textViewAmazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://amzn.to/3ONAQUi");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // open in the Amazon app if it is installed, otherwise fall back to any viewer
                intent.setPackage("com.amazon.mShop.android.shopping");
                // A null result means no installed app matches the package, so a plain ACTION_VIEW
                // Intent lets the system choose a handler instead.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(webIntent);
                }
            }
        });

        ivFB_page.setOnClickListener((v) -> {
            // Volume 0.1 at rate 2, so this click is quieter and higher than the 0.3 volume, rate
            // 1 clicks elsewhere.
            sp.play(soundIDclick, 0.1f, 0.1f, 0, 0, 2);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/profile.php?id=100000000000001"));
            startActivity(browserIntent);
        });

        ConnectionManager=(ConnectivityManager)getSystemService(this.CONNECTIVITY_SERVICE);
        networkInfo=ConnectionManager.getActiveNetworkInfo();

        // A null result means there is no default network. This check only warns; each button
        // checks again when tapped.
        if (networkInfo == null || networkInfo.isConnected()==false) {
            Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
        }


        //button 30
        btn30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                networkInfo=ConnectionManager.getActiveNetworkInfo();
                // Checked again on each tap because connectivity can change after onCreate.
                if (networkInfo != null && networkInfo.isConnected()) {
                    minutesMaleChakra=30;
                    // Multiplying by RED keeps only the red channel, e.g. (200,150,100) becomes
                    // (200,0,0). With a single duration, nothing here resets the tint to white.
                    btn30.setColorFilter(Color.RED,PorterDuff.Mode.MULTIPLY);
                }else{
                    // An offline tap leaves minutesMaleChakra unchanged.
                    Toast.makeText(FemaleChakraTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });

        //button Play Meditation!
        btnPlay.setOnClickListener((v) -> {

            sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
            networkInfo=ConnectionManager.getActiveNetworkInfo();
            // Play does not require the 30 button to have been pressed; the static field is passed
            // on as it stands, 30 or 1000.
            if (networkInfo != null && networkInfo.isConnected()){

                Intent intent = new Intent(getApplicationContext(), ActionChakrasFemale.class);

                startActivity(intent);
            }else{
                Toast.makeText(FemaleChakraTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
            }
        });


        //return to mainmenu
        menuBtn.setOnClickListener((v)->{
            sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

            // finish leads to onDestroy, where the duration goes back to 1000.
            finish();
        });

    }

    @Override
    protected void onDestroy() {

        // Restores the default so the next visit starts with no choice made.
        minutesMaleChakra=1000;

        super.onDestroy();
    }



}
