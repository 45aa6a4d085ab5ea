/*
 * Lets the user choose a 15, 30 or 60 minute length for the Om mantra screen and open that screen,
 * allowing each choice and the play button only while the network is connected. The chosen length
 * is kept in the static minutesOmMantra, which starts at 1000 and is set back to 1000 in
 * onDestroy. OmMantra is launched with no extras, so this field is the only way the choice is
 * passed on. Connectivity is read once on create for a warning, then again on every tap, so a
 * connection that returns later is honoured.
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

public class OmMantraTimer extends Activity {

    public  ConnectivityManager ConnectionManager;
    public  NetworkInfo networkInfo;
    public ImageView btn15, btn30, btn60, btnPlay, ivFB_page, menuBtn;
    public TextView textViewAmazon;
    /**
     * 1000 marks that no length was picked here; Play does not require a pick, so the value can
     * still be 1000 when OmMantra opens.
     */
    public static int minutesOmMantra = 1000;
    /**
     * This pool belongs to this activity only; it is created in onCreate and released in
     * onDestroy.
     */
    public static SoundPool sp;
    public static int soundIDclick = 0;
    public  static SharedPreferences sPrefPurchased;
    public int internet = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_om_mantra_timer);
        // This screen sets the shared Splash.isOnSplash flag to 0 when it is created.
        Splash.isOnSplash = 0;

        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        //******************************__SOUND-CLICK__**********************************************
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.knop, 1);


        //******************************__findViewById__**********************************************
        menuBtn = (ImageView) findViewById(R.id.imageViewMenu);
        btn15 = (ImageView) findViewById(R.id.imageViewM15);
        btn30 = (ImageView) findViewById(R.id.imageViewM30);
        btn60 = (ImageView) findViewById(R.id.imageViewM60);
        btnPlay = (ImageView) findViewById(R.id.imageViewPlay);
        ivFB_page = (ImageView) findViewById(R.id.imageFB_page);
        textViewAmazon = findViewById(R.id.textViewAmazon);

        ////################################---AMAZON-OPEN-APP---####################################################################
        textViewAmazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://amzn.to/3D2geoq";
                Uri uri = Uri.parse(url);
                Intent smartKitIntent = new Intent(Intent.ACTION_VIEW, uri);
                // setPackage limits the intent to one installed app, and resolveActivity returns
                // null when that app is missing. The fallback intent has no package, so any app
                // that handles web links can open it.
                smartKitIntent.setPackage("com.amazon.mShop.android.shopping");

                if(smartKitIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(smartKitIntent);
                }
                else{
                    Intent intentWebView = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intentWebView);
                }

            }
        });

        //#################################-----FB-PAGE----#############################################################
        ivFB_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This click plays at 0.1 volume and rate 2, so it is quieter and at double speed
                // compared with the other buttons.
                sp.play(soundIDclick, 0.1f, 0.1f, 0, 0, 2);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/profile.php?id=100000000000000"));
                startActivity(browserIntent);
            }
        });

        //############################---Check-Internet-Connection----#############################################################################
        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null case counts as
        // offline.
        networkInfo = ConnectionManager.getActiveNetworkInfo();

        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
        }
        btn15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                // Connectivity is queried again on every tap, so the warning from onCreate does
                // not block a connection that came back later.
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    minutesOmMantra = 15;
                    // Red marks the chosen length and the other two are reset to white, so after a
                    // successful pick exactly one button is highlighted.
                    btn15.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }else{
                    Toast.makeText(OmMantraTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    minutesOmMantra = 30;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }else{
                    Toast.makeText(OmMantraTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });
        btn60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    minutesOmMantra = 60;
                    btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    btn60.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                }else{
                    Toast.makeText(OmMantraTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    // No extras are attached; OmMantra gets the chosen length only through the
                    // static minutesOmMantra.
                    Intent intent = new Intent(getApplicationContext(), OmMantra.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(OmMantraTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });
        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                finish();

            }
        });

    }


    @Override
    protected void onDestroy(){

        // Resetting to 1000 ensures the next visit does not inherit the previous choice.
        minutesOmMantra = 1000;
        sp.release();

        super.onDestroy();
    }
}
