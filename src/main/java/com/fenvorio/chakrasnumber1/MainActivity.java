/*
 * Runs the main menu, where seven image buttons each open one of MediChak1 to MediChak7 and a
 * timer button opens ChakrasMusicTimer. Each chakra click plays a click sound from a static
 * SoundPool and checks connectivity again. Only when the device is online does it record the
 * chosen number in chakraNum and start the matching activity; offline it shows a toast. onCreate
 * also builds a dialog from the timer_dialog layout and registers a back handler that finishes the
 * activity. Because the SoundPool is static, onCreate releases any pool left by an earlier
 * instance before making a new one.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public class MainActivity extends ComponentActivity
{
    public ConnectivityManager ConnectionManager;
    public NetworkInfo networkInfo;
    public int chakraNum = 0;
    public int internet = 0;
    ImageView timer,icc1,icc2,icc3,icc4,icc5,icc6,icc7;
    public Dialog dialogTimer;
    public static SoundPool sp;
    public static int soundIDclick;

    public Dialog dialogRewarded;

    public static CountDownTimer myTimer;
    public static CountDownTimer myTimerFade1;

    public static SharedPreferences sPrefPurchased;
    public static int AdsOnOff = 1;
    public AudioManager audio;
    public static int minutes=1000;
    public static SharedPreferences sPrefConsent;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The fullscreen flag and the no-title request come before setContentView, because
        // requestFeature throws once content has been set.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        Splash.isOnSplash=0;

        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);
        // Both fields receive the same default preferences object, so a write through either one
        // is seen through the other.
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);

        // sp is static and outlives each instance; releasing the previous pool before replacing it
        // keeps a recreated activity from leaving the old pool allocated.
        if (sp != null) {
            sp.release();
        }
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // Loading is asynchronous, so a click made before loading finishes plays no sound.
        soundIDclick = sp.load(this, R.raw.knop, 1);

        icc1 = findViewById(R.id.imageView1);
        icc2 = findViewById(R.id.imageView2);
        icc3 = findViewById(R.id.imageView3);
        icc4 = findViewById(R.id.imageView4);
        icc5 = findViewById(R.id.imageView5);
        icc6 = findViewById(R.id.imageView6);
        icc7 = findViewById(R.id.imageView7);
        timer = findViewById(R.id.imageViewTimer);

        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = ConnectionManager.getActiveNetworkInfo();
        // Only warns on entry and does not disable anything; each button repeats the check when it
        // is clicked.
        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(MainActivity.this, "Network Not Available", Toast.LENGTH_LONG).show();
        }


        icc1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sp.play(soundIDclick,0.3f,0.3f,0,0,1f);
                // A fresh lookup on each click, because connectivity may have changed since
                // onCreate.
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null  && networkInfo.isConnected()) {
                    // chakraNum is set only on the online path, so an offline click leaves the
                    // previous value; the values 1 to 7 match the MediChak class launched by each
                    // button.
                    chakraNum = 1;

                    Intent intent = new Intent(getApplicationContext(), MediChak1.class);
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(MainActivity.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });

        icc2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null  && networkInfo.isConnected()) {
                    chakraNum = 2;

                    Intent intent = new Intent(getApplicationContext(), MediChak2.class);
                    startActivity(intent);
                }
                else {
                    Toast.makeText(MainActivity.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });

        icc3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null  && networkInfo.isConnected()) {
                    chakraNum = 3;

                    Intent intent = new Intent(getApplicationContext(), MediChak3.class);
                    startActivity(intent);
                }
                else {
                    Toast.makeText(MainActivity.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });

        icc4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sp.play(soundIDclick,0.3f,0.3f,0,0,1f);
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null  && networkInfo.isConnected()) {
                    chakraNum = 4;

                    Intent intent = new Intent(getApplicationContext(), MediChak4.class);
                    startActivity(intent);
                }
                else {
                    Toast.makeText(MainActivity.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });

        icc5.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null  && networkInfo.isConnected()) {
                    chakraNum = 5;
                    Intent intent = new Intent(getApplicationContext(), MediChak5.class);
                    startActivity(intent);
                }
                else {
                    Toast.makeText(MainActivity.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });

        icc6.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sp.play(soundIDclick,0.3f,0.3f,0,0,1f);
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null  && networkInfo.isConnected()) {
                    chakraNum = 6;

                    Intent intent = new Intent(getApplicationContext(), MediChak6.class);
                    startActivity(intent);
                }
                else {
                    Toast.makeText(MainActivity.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });

        icc7.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null  && networkInfo.isConnected()) {
                    chakraNum = 7;

                    Intent intent = new Intent(getApplicationContext(), MediChak7.class);
                    startActivity(intent);
                }
                else {
                    Toast.makeText(MainActivity.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });


        // The dialog is built once in each onCreate. Its transparent window background lets only
        // the layout's own drawables show, and setCancelable(true) lets the back key or an outside
        // touch dismiss it.
        dialogTimer = new Dialog(this);
        dialogTimer.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // requestWindowFeature must run before setContentView on the dialog, just as it must for
        // the activity window.
        dialogTimer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTimer.setContentView(R.layout.timer_dialog);
        dialogTimer.setCancelable(true);

        final ImageView btnM1 = dialogTimer.findViewById(R.id.imageViewM1);
        final ImageView btnM3 = dialogTimer.findViewById(R.id.imageViewM3);
        final ImageView btnM5 = dialogTimer.findViewById(R.id.imageViewM5);
        final ImageView btnM7 = dialogTimer.findViewById(R.id.imageViewM7);
        final ImageView btnM10 = dialogTimer.findViewById(R.id.imageViewM10);
        final ImageView btnInfi = dialogTimer.findViewById(R.id.imageViewInfi);
        final ImageView btnOkay = dialogTimer.findViewById(R.id.imageViewOkay);

        // The infinity button starts with a yellow MULTIPLY tint, while the other dialog buttons
        // keep their original colors.
        btnInfi.setColorFilter(Color.YELLOW,PorterDuff.Mode.MULTIPLY);

        // Opens ChakrasMusicTimer without the connectivity check that the chakra buttons perform.
        timer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                Intent intent=new Intent(getApplicationContext(),ChakrasMusicTimer.class);
                startActivity(intent);

            }
        });

        // Passing true registers the callback already enabled, so it takes back presses ahead of
        // the dispatcher's default handling and simply finishes this activity.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });


    }

    @Override
    public void onResume()
    {
        // Only delegates to the superclass; nothing is released here, so the static sound pool
        // stays loaded while the activity is in the background.
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }


}
