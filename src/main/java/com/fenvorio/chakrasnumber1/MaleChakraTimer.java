/*
 * Offers a single 30-minute choice and a Play button that opens ActionChakrasMale, plus links to a
 * shopping page and a social page. The 30 button writes the static minutesMaleChakra field and
 * tints itself red. Both it and Play first play a click sound and check connectivity again,
 * showing a toast when offline. onDestroy resets minutesMaleChakra to 1000 and releases whatever
 * pool the static sp references at that moment.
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

public class MaleChakraTimer extends Activity {

    public TextView textViewAmazon;
    public ImageView ivFB_page;
    public static int isOnFlowMode = 1;
    public ImageView menuBtn,btn30,btnPlay;
    public static SoundPool sp;
    public static int soundIDclick;

    /**
     * Public and static, so other classes can read it without an instance of this activity.
     */
    static public String chakraMaleURL ="https://media.example/chakra-app/vimeo_165.mp4";

    /**
     * Holds 1000 until the 30 button sets it to 30, and onDestroy sets it back to 1000.
     */
    public static int minutesMaleChakra=1000;
    public ConnectivityManager ConnectionManager;
    public NetworkInfo networkInfo;
    public int internet = 0;

    public static SharedPreferences sPrefPurchased;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_male_chakra_timer);

        Splash.isOnSplash=0;

        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // A pool with a single stream. Loading is asynchronous, so clicks made before it finishes
        // are silent.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.knop, 1);

        menuBtn = findViewById(R.id.imageViewMenu);
        btn30 = findViewById(R.id.imageViewM30);
        btnPlay = findViewById(R.id.imageViewPlay);

        ivFB_page = (ImageView) findViewById(R.id.imageFB_page);
        textViewAmazon = (TextView) findViewById(R.id.textViewAmazon);
        textViewAmazon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri webpage = Uri.parse("https://amzn.to/3D2geoq");
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                // setPackage limits the intent to that package, so resolveActivity returns null
                // when no activity in it can handle the link.
                intent.setPackage("com.amazon.mShop.android.shopping");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                else {
                    // if the Shopping app is not installed, open the link in any viewer
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(intent2);
                }
            }
        });

        ivFB_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays at volume 0.1 and double speed (rate 2.0), unlike the 0.3 volume, rate 1
                // clicks on the other buttons.
                sp.play(soundIDclick, 0.1f, 0.1f, 0, 0, 2.0f);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/profile.php?id=100000000000000")));
            }
        });

        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = ConnectionManager.getActiveNetworkInfo();
        // Only warns on entry; the buttons repeat the check themselves when clicked.
        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(MaleChakraTimer.this, "Network Not Available", Toast.LENGTH_LONG).show();
        }

        btn30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                // A fresh lookup on each click, because the value from onCreate may be stale.
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    minutesMaleChakra=30;
                    // No other duration button exists here, so this red tint stays until the
                    // screen is destroyed.
                    btn30.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
                }
                else {
                    Toast.makeText(MaleChakraTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                // Play does not require the 30 choice; without it, minutesMaleChakra still holds
                // 1000 when ActionChakrasMale starts.
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    Intent intent=new Intent(getApplicationContext(),ActionChakrasMale.class);
                    startActivity(intent);
                }
                else {
                    Toast.makeText(MaleChakraTimer.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }
            }
        });

        menuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        minutesMaleChakra=1000;
        // sp is static, so this releases the pool it points to now, which is the one created by
        // the most recent onCreate of this class.
        sp.release();
        super.onDestroy();
    }
}
