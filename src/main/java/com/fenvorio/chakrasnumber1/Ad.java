/*
 * Shows a promotion screen with a close image and a clickable area that opens a store listing for
 * another app. The close image finishes the activity, while the layout click tries the store app
 * first and falls back to a web page.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Ad extends Activity {

    public ImageView x;
    public RelativeLayout layout_2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);

        x = findViewById(R.id.imageViewX);
        layout_2 = findViewById(R.id.amazonAdLayout);

        x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        layout_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The market scheme is handled only by an installed store app. With none
                    // present, startActivity throws ActivityNotFoundException, which is caught to
                    // retry with the http form of the same listing.
                    Ad.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.app.solfeggiomedi")));
                } catch (ActivityNotFoundException e) {
                    Ad.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.app.solfeggiomedi")));
                }
            }
        });

    }

}
