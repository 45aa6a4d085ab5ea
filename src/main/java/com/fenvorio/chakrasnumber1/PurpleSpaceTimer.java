/*
 * Lets the user pick a 15, 30 or 60 minute duration, then opens Act_Purple_Space, keeping the
 * choice in the static minutesPurpleSpace, which starts and ends at 1000. onCreate builds one
 * click-sound SoundPool held in static fields, wires each view's listener and warns once if no
 * network is active. Each duration and play click plays the sound, asks for the current
 * connection, and does its work only when connected; otherwise it shows a toast. onDestroy
 * restores 1000, so a choice made here lasts only as long as this instance.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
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

public class PurpleSpaceTimer extends Activity {

    /**
     * Starts at 1000 and becomes 15, 30 or 60 only when a duration click succeeds while online.
     * onDestroy sets it back to 1000.
     */
    public  static int minutesPurpleSpace = 1000;

    public ImageView menuBtn;
    public ImageView btn15, btn30, btn60;
    public ImageView btnPlay;

    public int internet = 0;
    public ConnectivityManager ConnectionManager;
    public NetworkInfo networkInfo;
    /**
     * Shared by every instance of this screen through the static field. Listeners read it at click
     * time, so they always use the newest pool.
     */
    public static SoundPool sp;
    /**
     * The id belongs to the pool that loaded it, so it is reloaded each time sp is replaced.
     */
    public static int soundIDclick;

    public ImageView ivFB_page;
    public TextView textViewAmazon;

    public static SharedPreferences sPrefPurchased;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purple_space_timer);

        Splash.isOnSplash = 0;


        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // A pool left by an earlier instance is released here so its sample is freed before the
        // static field points elsewhere.
        if (sp != null) {
            sp.release();
        }
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // Loading is asynchronous; clicks before it completes may make no sound, though their
        // other steps still run.
        soundIDclick = sp.load(this, R.raw.knop, 1);


        menuBtn = (ImageView) findViewById(R.id.imageViewMenu);
        btn15 = (ImageView) findViewById(R.id.imageViewM15);
        btn30 = (ImageView) findViewById(R.id.imageViewM30);
        btn60 = (ImageView) findViewById(R.id.imageViewM60);
        btnPlay = (ImageView) findViewById(R.id.imageViewPlay);
        ivFB_page = (ImageView) findViewById(R.id.imageFB_page);
        textViewAmazon = (TextView) findViewById(R.id.textViewAmazon);

        // This listener skips the click sound and the connectivity check that the duration and
        // play listeners use.
        textViewAmazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://amzn.to/0000000");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.amazon.mShop.android.shopping");

                // Prefer the Amazon app, otherwise fall back to any browser
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    // This intent has no package, so any app able to view a web URL may handle it.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(browserIntent);
                }
            }
        });



        ivFB_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://www.facebook.com/profile.php?id=000000000000000";
                // Plays at volume 0.1 and rate 2 (double speed), so this click is quieter and
                // higher than the 0.3 volume, rate 1 clicks on the other buttons.
                sp.play(soundIDclick, (float) 0.1, (float) 0.1, 0, 0, 2);

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });


        ConnectionManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no active network, which is why null is tested before isConnected.
        networkInfo = ConnectionManager.getActiveNetworkInfo();
        if(networkInfo == null || !networkInfo.isConnected()) {
            // The warning does not stop setup; every listener below checks the connection again on
            // its own.
            Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
        }


        btn15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is heard before the connection check, even if the choice is then
                // refused.
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                // Fetched on each click rather than reusing the onCreate result, because
                // connectivity can change while the screen is open.
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    minutesPurpleSpace = 15;
                    // MULTIPLY by red tints the chosen button. Multiplying by white keeps each
                    // channel as it was (for example 0x40 stays 0x40), so the other two lose any
                    // earlier red.
                    btn15.setColorFilter(Color.RED, Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, Mode.MULTIPLY);
                }
                else
                {
                    // Offline clicks leave both the stored minutes and the tints as the last
                    // successful choice set them.
                    Toast.makeText(PurpleSpaceTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });




        btn30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    // Same steps as the 15 button, storing 30 and tinting the middle button.
                    minutesPurpleSpace = 30;
                    btn15.setColorFilter(Color.WHITE, Mode.MULTIPLY);
                    btn30.setColorFilter(Color.RED, Mode.MULTIPLY);
                    btn60.setColorFilter(Color.WHITE, Mode.MULTIPLY);
                }
                else
                {
                    Toast.makeText(PurpleSpaceTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });


        btn60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    minutesPurpleSpace = 60;
                    btn15.setColorFilter(Color.WHITE, Mode.MULTIPLY);
                    btn30.setColorFilter(Color.WHITE, Mode.MULTIPLY);
                    btn60.setColorFilter(Color.RED, Mode.MULTIPLY);
                }
                else
                {
                    Toast.makeText(PurpleSpaceTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });




        // Play does not depend on a choice having been made; with none, minutesPurpleSpace is
        // still 1000 when Act_Purple_Space starts.
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    Intent intent = new Intent(getApplicationContext(), Act_Purple_Space.class);
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(PurpleSpaceTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });



        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                // Finishing leads to onDestroy, which clears the stored duration.
                finish();

            }
        });

    }


    @Override
    protected void onDestroy() {
        // Runs on any destruction of this instance, not only via the menu button, so the value
        // always returns to its pre-selection state.
        minutesPurpleSpace = 1000;
        super.onDestroy();

    }
}
