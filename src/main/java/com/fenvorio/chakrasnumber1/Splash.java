package com.fenvorio.chakrasnumber1;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Launcher screen. Asks the ad consent question when none is stored (or after it was reset),
 * plays a short animation, then opens MeditationSelection.
 */
public class Splash extends Activity {

    /** 1 while a splash, a full-screen ad or a playback screen is in front; 0 on the menus. */
    public static int isOnSplash = 0;
    /** Must stay 0 for MeditationSelection's ad-splash path to run. */
    public static int opened = 0;
    public static int adDisplay = 0;
    /** Editor of the default preferences; the exit dialogs' Data buttons zero the consent keys through it. */
    public static SharedPreferences.Editor ed;
    public static ConsentInformation consentInformation;

    public static final int SPLASH_MS = 1500;

    public SharedPreferences sPrefConsent;
    public Dialog consentDialog;
    public Handler handler = new Handler();
    public Runnable openMenu = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(getApplicationContext(), MeditationSelection.class);
            startActivity(intent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        isOnSplash = 1;

        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        ed = sPrefConsent.edit();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        // The status is read before requestConsentInfoUpdate, which would replace UNKNOWN. It is
        // UNKNOWN again after MeditationSelection's Data button called reset(); the other Data
        // buttons zero "Agreement" instead.
        if (sPrefConsent.getInt("Agreement", 0) == 0
                || consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN) {
            consentDialog = new Dialog(this);
            consentDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            consentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            consentDialog.setContentView(R.layout.user_consent_dialog);
            // Only a choice closes it.
            consentDialog.setCancelable(false);
            Button personalized = consentDialog.findViewById(R.id.buttonYes);
            Button nonPersonalized = consentDialog.findViewById(R.id.button_No);
            TextView learn = consentDialog.findViewById(R.id.textViewLearn);
            personalized.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveChoice(1);
                }
            });
            nonPersonalized.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveChoice(0);
                }
            });
            learn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try { startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/chakra-privacy-policy/home"))); }
                    catch (ActivityNotFoundException e) {/* no browser */}
                }
            });
            consentDialog.show();
        } else {
            requestConsent();
            startSplash();
        }
    }

    /** Stores the answer: "Agreement" 1 and exactly one of Personalized / NonPersonalized 1. */
    public void saveChoice(int personalized) {
        ed.putInt("Agreement", 1);
        ed.putInt("Personalized", personalized);
        ed.putInt("NonPersonalized", 1 - personalized);
        ed.commit();
        consentDialog.dismiss();
        requestConsent();
        startSplash();
    }

    public void requestConsent() {
        consentInformation.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(),
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                    }
                });
    }

    /** The animations last SPLASH_MS; MeditationSelection opens when they end. */
    public void startSplash() {
        findViewById(R.id.activity_splash).startAnimation(AnimationUtils.loadAnimation(this, R.anim.splash_fade));
        findViewById(R.id.imageViewMoon).startAnimation(AnimationUtils.loadAnimation(this, R.anim.splash_moon));
        findViewById(R.id.imageViewSiyanie).startAnimation(AnimationUtils.loadAnimation(this, R.anim.splash_sun));
        handler.postDelayed(openMenu, SPLASH_MS);
    }

    @Override
    protected void onDestroy() {
        // Leaving before the animation ends opens nothing.
        handler.removeCallbacks(openMenu);
        if (consentDialog != null) {
            consentDialog.dismiss();
        }
        super.onDestroy();
    }
}
