/*
 * Lets the user pick a 15, 30 or 60 minute session and then start the player, with the network
 * checked again on every tap. The chosen minutes go through setMinutes into a static field the
 * player reads. onDestroy puts the 1000 value back. onCreate and the listeners reach the
 * screen-specific parts only through layout(), player() and setMinutes(), so a subclass overrides
 * those three and shares all button wiring.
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

/**
 * Duration picker for the violet session, in the pattern of RedSpaceTimer; Act_Violet_Space closes itself
 * after minutesVioletSpace minutes. VisionQuestTimer is the same screen for VisionQuest.
 */
public class VioletSpaceTimer extends Activity {

    /** Holds 1000 until a duration button is tapped while online. */
    public static int minutesVioletSpace = 1000;

    public ImageView menuBtn;
    public ImageView btn15, btn30, btn60;
    public ImageView btnPlay;

    public ConnectivityManager ConnectionManager;
    public NetworkInfo networkInfo;
    /**
     * Created in onCreate and released in onDestroy.
     */
    public static SoundPool sp;
    public static int soundIDclick;

    public ImageView ivFB_page;
    public TextView textViewAmazon;

    public static SharedPreferences sPrefPurchased;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chosen through layout(), so a subclass's layout must use the same view ids looked up
        // below.
        setContentView(layout());

        Splash.isOnSplash = 0;

        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // A single stream, so a quick second tap cuts off the first click.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.knop, 1);

        menuBtn = (ImageView) findViewById(R.id.imageViewMenu);
        btn15 = (ImageView) findViewById(R.id.imageViewM15);
        btn30 = (ImageView) findViewById(R.id.imageViewM30);
        btn60 = (ImageView) findViewById(R.id.imageViewM60);
        btnPlay = (ImageView) findViewById(R.id.imageViewPlay);
        ivFB_page = (ImageView) findViewById(R.id.imageFB_page);
        textViewAmazon = (TextView) findViewById(R.id.textViewAmazon);

        textViewAmazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://amzn.to/0000000");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Pinning the intent to one package makes resolveActivity return null when that
                // app is absent, which sends the plain link to any handler.
                intent.setPackage("com.amazon.mShop.android.shopping");

                // Prefer the Amazon app, otherwise fall back to any browser
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            }
        });

        ivFB_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Volume 0.1 and rate 2 play this click quieter and at double speed compared with
                // the other buttons.
                sp.play(soundIDclick, (float) 0.1, (float) 0.1, 0, 0, 2);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/profile.php?id=000000000000000")));
            }
        });

        // Only a warning: every button checks the connection again when tapped.
        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = ConnectionManager.getActiveNetworkInfo();
        // A null NetworkInfo means no active network at all.
        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(this, "Network Not Available", Toast.LENGTH_LONG).show();
        }

        View.OnClickListener minutes = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                // Read again on each tap, since the connection may have changed after onCreate.
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    // The tapped view decides the value: btn15 gives 15, btn30 gives 30, any other
                    // gives 60.
                    setMinutes(v == btn15 ? 15 : v == btn30 ? 30 : 60);
                    // MULTIPLY with red marks the chosen button; white leaves the others as drawn.
                    btn15.setColorFilter(v == btn15 ? Color.RED : Color.WHITE, Mode.MULTIPLY);
                    btn30.setColorFilter(v == btn30 ? Color.RED : Color.WHITE, Mode.MULTIPLY);
                    btn60.setColorFilter(v == btn60 ? Color.RED : Color.WHITE, Mode.MULTIPLY);
                } else {
                    // Offline taps change neither the stored minutes nor the highlight.
                    Toast.makeText(VioletSpaceTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        };
        btn15.setOnClickListener(minutes);
        btn30.setOnClickListener(minutes);
        btn60.setOnClickListener(minutes);

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                // Play needs no duration; with none chosen the field still holds 1000 when the
                // player opens.
                if (networkInfo != null && networkInfo.isConnected()) {
                    // player() picks the session activity, for example VisionQuest when this
                    // screen is a VisionQuestTimer.
                    Intent intent = new Intent(getApplicationContext(), player());
                    startActivity(intent);
                } else {
                    Toast.makeText(VioletSpaceTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });

        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                // finish() triggers onDestroy, which resets the stored duration.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Goes through setMinutes, so each subclass resets its own field and a reopened screen
        // starts with no choice.
        setMinutes(1000);
        sp.release();
        super.onDestroy();
    }

    /**
     * Hooks used by the shared code above; each subclass overrides all three together.
     */
    protected int layout() {
        return R.layout.activity_violet_space_timer;
    }

    protected Class<?> player() {
        return Act_Violet_Space.class;
    }

    /**
     * Writes the duration field of the session that this screen starts.
     */
    protected void setMinutes(int minutes) {
        minutesVioletSpace = minutes;
    }
}
