package com.fenvorio.chakrasnumber1;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Activity that shows the meditation list and reacts to verified purchases and interstitial ads.
 * Purchase state lives in static fields so it outlives this instance and other classes can read
 * it.
 */
public class MeditationSelection extends ComponentActivity implements OnUserEarnedRewardListener, BillingManager.PurchaseUpdateCallback {
    /**
     * Each free-trial flag starts at 1 and is set to 0 once its item or its pack is verified as
     * bought.
     */
    public static int freeTrial3961 = 1, freeTrial4171 = 1, freeTrial5281 = 1, freeTrial6391 = 1, freeTrial7411 = 1, freeTrial8521 = 1, freeTrial9631 = 1,
            freeTrialAstralConnection1 = 1, freeTrialBlissfulMeditation1 = 1, freeTrialBlue1 = 1, freeTrialCelestialFantasy1 = 1,
            freeTrialDeepMeditation1 = 1, freeTrialGreen1 = 1, freeTrialHealingLight1 = 1, freeTrialLightBreathing1 = 1,
            freeTrialLovingAngelRelaxation1 = 1, freeTrialMeditativeState1 = 1, freeTrialOceanDreams1 = 1, freeTrialOrange1 = 1,
            freeTrialPurple1 = 1, freeTrialRed1 = 1, freeTrialSingingBowlsHealingSound1 = 1, freeTrialSleepWithMusic1 = 1,
            freeTrialTibetMeditation1 = 1, freeTrialViolet1 = 1, freeTrialYellow1 = 1;

    /**
     * Lock overlays are shown over each paid item and hidden on purchase. The purchase handler
     * uses them without a null check, so they must be bound before a verified purchase can arrive.
     */
    public static ImageView lock1,lock2,lock3,lock4,lock5,lock6,lock7,lock8,lock9,lock10,lock11,lock12,lock396,lock417,lock528,lock639,lock741,lock852,lock963,
            lockRedSpace,lockOrangeSpace,lockYellowSpace,lockGrenSpace,lockBlueSpace,lockPurpleSpace,lockVioletSpace;

    /**
     * The unlocked flags default to 0 and are set to 1 by a verified purchase. Names such as
     * unlockedYelowSpace are matched exactly by the purchase handler, so keep them as spelled.
     */
    public static int unlocked1, unlocked2, unlocked3, unlocked4, unlocked5, unlocked6, unlocked7, unlocked8, unlocked9, unlocked10, unlocked11, unlocked12, unlocked396,
            unlocked417, unlocked528, unlocked639, unlocked741, unlocked852,
            unlocked963,
            unlockedRedSpace, unlockedOrangeSpace, unlockedYelowSpace, unlockedGreenSpace, unlockedBlueSpace, unlockedPurpleSpace, unlockedVioletSpace;
    ImageView siyanie1, siyanie2, siyanie3, siyanie4, siyanie5, siyanie6, siyanie7;
    public Animation AAnim, AAnim2, AAnim3, AAnim4, AAnim5, AAnim6, AAnim7;
    public ValueAnimator anim_2, anim2;
    public Dialog purchaseDialog;
    public TextView tvBuyAll;
    /**
     * Set while a purchase flow started here is running; it decides whether the thank-you toast is
     * shown.
     */
    private boolean isPurchaseFlowActive = false;
    /**
     * Applies one verified product: sets its unlocked flag to 1, clears its free-trial flag and
     * hides its lock view.
     */
    @Override
    public void onPurchaseVerified(String sku) {
        // Dialog, toast and view changes must run on the main thread, so all of this is posted
        // there.
        runOnUiThread(() -> {
            if (purchaseDialog != null && purchaseDialog.isShowing()) {
                purchaseDialog.dismiss();
            }
            if (isPurchaseFlowActive) {
                // Thank the user only when the purchase came from an active purchase flow
                Toast.makeText(this, "Thank You For Your Purchase!", Toast.LENGTH_LONG).show();
            }
            // Cleared on every verification, so later ones in this session show no toast until a
            // new flow sets the flag again.
            isPurchaseFlowActive = false;

            // An unknown product id matches no case and changes nothing beyond the dialog and the
            // flow flag. Setting an item that is already unlocked again is harmless.
            switch (sku) {
                case "blissful_meditation_id":
                    unlocked7 = 1;
                    freeTrialBlissfulMeditation1 = 0;
                    lock7.setVisibility(View.INVISIBLE);
                    break;
                case "celestial_fantasy_id":
                    unlocked8 = 1;
                    freeTrialCelestialFantasy1 = 0;
                    lock8.setVisibility(View.INVISIBLE);
                    break;
                case "healing_light_id":
                    unlocked9 = 1;
                    freeTrialHealingLight1 = 0;
                    lock9.setVisibility(View.INVISIBLE);
                    break;
                case "meditative_state_id":
                    unlocked10 = 1;
                    freeTrialMeditativeState1 = 0;
                    lock10.setVisibility(View.INVISIBLE);
                    break;
                case "ocean_dreams_id":
                    unlocked11 = 1;
                    freeTrialOceanDreams1 = 0;
                    lock11.setVisibility(View.INVISIBLE);
                    break;
                case "tibet_meditation_id":
                    unlocked12 = 1;
                    freeTrialTibetMeditation1 = 0;
                    lock12.setVisibility(View.INVISIBLE);
                    break;
                case "396_id":
                    unlocked396 = 1;
                    freeTrial3961 = 0;
                    lock396.setVisibility(View.INVISIBLE);
                    break;
                case "417_id":
                    unlocked417 = 1;
                    freeTrial4171 = 0;
                    lock417.setVisibility(View.INVISIBLE);
                    break;
                case "528_id":
                    unlocked528 = 1;
                    freeTrial5281 = 0;
                    lock528.setVisibility(View.INVISIBLE);
                    break;
                case "639_id":
                    unlocked639 = 1;
                    freeTrial6391 = 0;
                    lock639.setVisibility(View.INVISIBLE);
                    break;
                case "741_id":
                    unlocked741 = 1;
                    freeTrial7411 = 0;
                    lock741.setVisibility(View.INVISIBLE);
                    break;
                case "852_id":
                    unlocked852 = 1;
                    freeTrial8521 = 0;
                    lock852.setVisibility(View.INVISIBLE);
                    break;
                case "963_id":
                    unlocked963 = 1;
                    freeTrial9631 = 0;
                    lock963.setVisibility(View.INVISIBLE);
                    break;
                case "red_space_meditation_id":
                    unlockedRedSpace = 1;
                    freeTrialRed1 = 0;
                    lockRedSpace.setVisibility(View.INVISIBLE);
                    break;
                case "orange_space_meditation_id":
                    unlockedOrangeSpace = 1;
                    freeTrialOrange1 = 0;
                    lockOrangeSpace.setVisibility(View.INVISIBLE);
                    break;
                case "yellow_space_meditation_id":
                    unlockedYelowSpace = 1;
                    freeTrialYellow1 = 0;
                    lockYellowSpace.setVisibility(View.INVISIBLE);
                    break;
                case "green_space_meditation_id":
                    unlockedGreenSpace = 1;
                    freeTrialGreen1 = 0;
                    lockGrenSpace.setVisibility(View.INVISIBLE);
                    break;
                case "blue_space_meditation_id":
                    unlockedBlueSpace = 1;
                    freeTrialBlue1 = 0;
                    lockBlueSpace.setVisibility(View.INVISIBLE);
                    break;
                case "purple_space_meditation_id":
                    unlockedPurpleSpace = 1;
                    freeTrialPurple1 = 0;
                    lockPurpleSpace.setVisibility(View.INVISIBLE);
                    break;
                case "violet_space_meditation_id":
                    unlockedVioletSpace = 1;
                    freeTrialViolet1 = 0;
                    lockVioletSpace.setVisibility(View.INVISIBLE);
                    break;
                case "astral_connection_meditation_id":
                    unlocked1 = 1;
                    freeTrialAstralConnection1 = 0;
                    lock1.setVisibility(View.INVISIBLE);
                    break;
                case "light_breathing_relax_id":
                    unlocked2 = 1;
                    freeTrialLightBreathing1 = 0;
                    lock2.setVisibility(View.INVISIBLE);
                    break;
                case "singing_bowls_healing_sound_id":
                    unlocked3 = 1;
                    freeTrialSingingBowlsHealingSound1 = 0;
                    lock3.setVisibility(View.INVISIBLE);
                    break;
                case "sleep_with_music_id":
                    unlocked4 = 1;
                    freeTrialSleepWithMusic1 = 0;
                    lock4.setVisibility(View.INVISIBLE);
                    break;
                case "loving_angel_relaxation_id":
                    unlocked5 = 1;
                    freeTrialLovingAngelRelaxation1 = 0;
                    lock5.setVisibility(View.INVISIBLE);
                    break;
                case "deep_meditation_id":
                    unlocked6 = 1;
                    freeTrialDeepMeditation1 = 0;
                    lock6.setVisibility(View.INVISIBLE);
                    break;

                // Pack products unlock a whole group at once, the same as buying each item in it.
                // This pack covers items 7 to 12.
                case "unlock_healing_pack_id":
                    unlocked7 = 1;
                    unlocked8 = 1;
                    unlocked9 = 1;
                    unlocked10 = 1;
                    unlocked11 = 1;
                    unlocked12 = 1;
                    freeTrialBlissfulMeditation1 = 0;
                    freeTrialCelestialFantasy1 = 0;
                    freeTrialHealingLight1 = 0;
                    freeTrialMeditativeState1 = 0;
                    freeTrialOceanDreams1 = 0;
                    freeTrialTibetMeditation1 = 0;
                    lock7.setVisibility(View.INVISIBLE);
                    lock8.setVisibility(View.INVISIBLE);
                    lock9.setVisibility(View.INVISIBLE);
                    lock10.setVisibility(View.INVISIBLE);
                    lock11.setVisibility(View.INVISIBLE);
                    lock12.setVisibility(View.INVISIBLE);
                    break;
                // Covers all seven numbered items, 396 through 963.
                case "unlock_solfeggio_pack_id":
                    unlocked396 = 1;
                    unlocked417 = 1;
                    unlocked528 = 1;
                    unlocked639 = 1;
                    unlocked741 = 1;
                    unlocked852 = 1;
                    unlocked963 = 1;
                    freeTrial3961 = 0;
                    freeTrial4171 = 0;
                    freeTrial5281 = 0;
                    freeTrial6391 = 0;
                    freeTrial7411 = 0;
                    freeTrial8521 = 0;
                    freeTrial9631 = 0;
                    lock396.setVisibility(View.INVISIBLE);
                    lock417.setVisibility(View.INVISIBLE);
                    lock528.setVisibility(View.INVISIBLE);
                    lock639.setVisibility(View.INVISIBLE);
                    lock741.setVisibility(View.INVISIBLE);
                    lock852.setVisibility(View.INVISIBLE);
                    lock963.setVisibility(View.INVISIBLE);
                    break;
                // Covers items 1 to 6.
                case "unlock_extension_pack_id":
                    unlocked1 = 1;
                    unlocked2 = 1;
                    unlocked3 = 1;
                    unlocked4 = 1;
                    unlocked5 = 1;
                    unlocked6 = 1;
                    freeTrialAstralConnection1 = 0;
                    freeTrialLightBreathing1 = 0;
                    freeTrialSingingBowlsHealingSound1 = 0;
                    freeTrialSleepWithMusic1 = 0;
                    freeTrialLovingAngelRelaxation1 = 0;
                    freeTrialDeepMeditation1 = 0;
                    lock1.setVisibility(View.INVISIBLE);
                    lock2.setVisibility(View.INVISIBLE);
                    lock3.setVisibility(View.INVISIBLE);
                    lock4.setVisibility(View.INVISIBLE);
                    lock5.setVisibility(View.INVISIBLE);
                    lock6.setVisibility(View.INVISIBLE);
                    break;
                // Covers the seven colour space items. Chained assignment sets every flag in the
                // line to the same value.
                case "unlock_space_energy_pack_id":
                    unlockedRedSpace = unlockedOrangeSpace = unlockedYelowSpace = unlockedGreenSpace = unlockedBlueSpace = unlockedPurpleSpace = unlockedVioletSpace = 1;
                    freeTrialRed1 = freeTrialOrange1 = freeTrialYellow1 = freeTrialGreen1 = freeTrialBlue1 = freeTrialPurple1 = freeTrialViolet1 = 0;
                    lockRedSpace.setVisibility(View.INVISIBLE);
                    lockOrangeSpace.setVisibility(View.INVISIBLE);
                    lockYellowSpace.setVisibility(View.INVISIBLE);
                    lockGrenSpace.setVisibility(View.INVISIBLE);
                    lockBlueSpace.setVisibility(View.INVISIBLE);
                    lockPurpleSpace.setVisibility(View.INVISIBLE);
                    lockVioletSpace.setVisibility(View.INVISIBLE);
                    break;
            }
        });
    }

    /**
     * Once product details are loaded, a premium user gets a disabled buy-all button labelled as
     * premium.
     */
    @Override
    public void onProductDetailsReady() {
        runOnUiThread(() -> {
            if (MyApplication.getBillingManager().isPremium()) {
                tvBuyAll.setText("Premium User");
                tvBuyAll.setEnabled(false);
            }
        });
    }

    /**
     * Starts the glow animations. View animations run on siyanie1 and siyanie3 to siyanie7, and
     * two colour animators tint the views in two groups.
     */
    public void splashAnim() {
        siyanie1 = findViewById(R.id.imageViewSiyanie1);
        siyanie2 = findViewById(R.id.imageViewSiyanie2);
        siyanie3 = findViewById(R.id.imageViewSiyanie3);
        siyanie4 = findViewById(R.id.imageViewSiyanie4);
        siyanie5 = findViewById(R.id.imageViewSiyanie5);
        siyanie6 = findViewById(R.id.imageViewSiyanie6);
        siyanie7 = findViewById(R.id.imageViewSiyanie7);

        AAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim1splash);
        AAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim2splash);
        AAnim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim3splash);
        AAnim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim4splash);
        AAnim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim5splash);
        AAnim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim6splash);
        AAnim7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim7splash);

        siyanie1.startAnimation(AAnim);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);

        anim_2 = new ValueAnimator();
        // ArgbEvaluator blends these four colours in order over one pass, not via a straight
        // integer interpolation.
        anim_2.setIntValues(Color.rgb(0, 255, 135), Color.rgb(255, 255, 135),
                Color.rgb(80, 255, 130), Color.rgb(170, 150, 255));
        anim_2.setEvaluator(new ArgbEvaluator());

        anim_2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Group one, siyanie1 to siyanie3, shares one colour per frame.
                siyanie1.setColorFilter((Integer) animator.getAnimatedValue());
                siyanie2.setColorFilter((Integer) animator.getAnimatedValue());
                siyanie3.setColorFilter((Integer) animator.getAnimatedValue());
            }
        });
        // Animation.INFINITE and ValueAnimator.INFINITE are both -1, so this loops forever. With
        // REVERSE and 4000 ms per pass, a full forward-and-back cycle takes 8000 ms.
        anim_2.setRepeatCount(Animation.INFINITE);
        anim_2.setRepeatMode(ValueAnimator.REVERSE);
        anim_2.setDuration(4000);

        try {
            anim_2.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        anim2 = new ValueAnimator();
        anim2.setIntValues(Color.rgb(62, 215, 95), Color.rgb(60, 215, 235), Color.rgb(255, 255, 90),
                Color.rgb(0, 216, 215));
        anim2.setEvaluator(new ArgbEvaluator());

        anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Group two, siyanie4 to siyanie7, follows its own palette, so the two groups stay
                // out of phase.
                siyanie4.setColorFilter((Integer) animator.getAnimatedValue());
                siyanie5.setColorFilter((Integer) animator.getAnimatedValue());
                siyanie6.setColorFilter((Integer) animator.getAnimatedValue());
                siyanie7.setColorFilter((Integer) animator.getAnimatedValue());
            }
        });
        // With REVERSE and 3000 ms per pass, a full cycle takes 6000 ms.
        anim2.setRepeatCount(Animation.INFINITE);
        anim2.setRepeatMode(ValueAnimator.REVERSE);
        anim2.setDuration(3000);

        try {
            anim2.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int onPauseDone;
    public int adDone;
    public Handler handler1, handler2;
    /**
     * Leaving the screen detaches the billing callback so results no longer reach this activity.
     * It also marks the pause, which stops any later interstitial display from this instance.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.getBillingManager().setCallback(null);
        adDone = 1;
        onPauseDone = 1;
        // Both handlers must be created before the first pause. Removing their callbacks drops
        // pending work so nothing queued runs after the screen is gone.
        handler1.removeCallbacksAndMessages(null);
        handler2.removeCallbacksAndMessages(null);
    }

    private InterstitialAd advertise;

    /**
     * Does nothing once onPause has run. Before that, Splash.adDisplay is set to 1 even when no ad
     * was loaded and nothing is shown.
     */
    public void displayInterstitial() {
        if (onPauseDone == 0) {
            if (advertise != null) {
                advertise.show(this);
            }
            Splash.adDisplay = 1;
        }
    }

    public AdRequest adRequestSplash;
    public void admobAdLoad(){//здесь инициализация объявлений
        // The extras bundle is empty, so the request carries no network-specific settings.
        Bundle extras = new Bundle();
        adRequestSplash = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequestSplash,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The loaded ad is stored here and shown only later by
                        // displayInterstitial.
                        advertise = interstitialAd;

                        advertise.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Splash.isOnSplash = 0;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Splash.isOnSplash = 1;
                            }

                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // After a failed load the reference is null, so displayInterstitial skips
                        // the show call.
                        advertise = null;
                    }
                });
    }

}
