/*
 * Shows a screen offering the paid version of the app. Tapping the main layout opens its store
 * listing, and the close image dismisses the screen. A static single-stream SoundPool plays a
 * click sound for both taps.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AdsRemove extends Activity {

    RelativeLayout lay;
    ImageView X;
    public static SoundPool sp;
    public static int soundIDclick;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_remove);

        // sp is static and shared across instances, so the pool left by an earlier creation is
        // released before a new one replaces the reference; otherwise it would stay allocated with
        // nothing pointing to it.
        if (sp != null) {
            sp.release();
        }
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // Loading is asynchronous, so a tap before it completes may be silent.
        soundIDclick = sp.load(this, R.raw.knop, 1);
        lay = findViewById(R.id.lay);
        X = findViewById(R.id.imageViewX);



        lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                try {
                    // This throws ActivityNotFoundException when no store app handles the market
                    // scheme; the catch then opens the same listing over http.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.fenvorio.chakrasnumber1pro")));
                }catch (ActivityNotFoundException anfe){
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.fenvorio.chakrasnumber1pro")));
                }
            }
        });

        X.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick,0.3f, 0.3f, 0, 0, 1);
                finish();
            }
        });


    }

}
