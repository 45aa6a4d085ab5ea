package com.fenvorio.chakrasnumber1;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class MeditationSelection extends ComponentActivity implements OnUserEarnedRewardListener,BillingManager.PurchaseUpdateCallback{
    private RewardedAd mRewardedAd;
    public RelativeLayout layoutSplash;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    public AdRequest adRequest;
    public Dialog purchaseDialog, purchaseAllDialog;
    public TextView tvBuyAll;
    private boolean isPurchaseFlowActive;
    public int adLoaded;
    public int onPauseDone;

    public static int unlocked1=0,unlocked2=0,unlocked3=0,unlocked4=0,unlocked5=0,unlocked6=0,unlocked7=0,unlocked8=0,unlocked9=0,unlocked10=0,
            unlocked11=0,unlocked12=0,unlockedRedSpace=0,unlockedOrangeSpace=0,unlockedYelowSpace=0,unlockedGreenSpace=0,
            unlockedBlueSpace=0,unlockedPurpleSpace=0,unlockedVioletSpace=0,guidedPurchased=0,unlocked396=0,unlocked417=0,
            unlocked528=0,unlocked639=0,unlocked741=0,unlocked852=0,unlocked963=0,isRewarded=0,unlockedCandle=0;

    public static ImageView lock1,lock2,lock3,lock4,lock5,lock6,lock7,lock8,lock9,lock10,lock11,lock12,lockRedSpace
            ,lockOrangeSpace,lockYellowSpace,lockGrenSpace,lockBlueSpace,lockPurpleSpace
            ,lockVioletSpace,lock396,lock417,lock528,lock639,lock741,lock852,lock963,lockCandle;
    public static int freeTrialAstralConnection1=1;
    public static int freeTrialLightBreathing1=1;
    public static int freeTrialSingingBowlsHealingSound1=1;
    public static int freeTrialSleepWithMusic1=1;
    public static int freeTrialLovingAngelRelaxation1=1;
    public static int freeTrialDeepMeditation1=1;
    public static int freeTrialBlissfulMeditation1=1;
    public static int freeTrialCelestialFantasy1=1;
    public static int freeTrialHealingLight1=1;
    public static int freeTrialMeditativeState1=1;
    public static int freeTrialOceanDreams1=1;
    public static int freeTrialTibetMeditation1=1;
    public static int freeTrialRed1=1;
    public static int freeTrialOrange1=1;
    public static int freeTrialYellow1=1;
    public static int freeTrialGreen1=1;
    public static int freeTrialBlue1=1;
    public static int freeTrialPurple1=1;
    public static int freeTrialViolet1=1;
    public static int freeTrial3961=1;
    public static int freeTrial4171=1;
    public static int freeTrial5281=1;
    public static int freeTrial6391=1;
    public static int freeTrial7411=1;
    public static int freeTrial8521=1;
    public static int freeTrial9631=1;
    /**
     * Starts at 0 while the other trial counters start at 1.
     */
    public static int freeTrialCandle=0;

    /**
     * Does nothing beyond logging when no ad has loaded yet or the last one was already shown.
     */
    public void RewardedAdShow() {
        if (mRewardedAd != null) {
            mRewardedAd.show(MeditationSelection.this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward.
                    isRewarded = 1;
                    unlockContent();
                }
            });
        } else {
            Log.d("MeditationSelection", "The rewarded ad wasn't ready yet.");
        }
    }


    /**
     * Same effect as the inline listener in RewardedAdShow.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Handle the reward.
        isRewarded = 1;
        unlockContent();
    }


    public void isRewardedAdonScreen()
    {
        // Assumes an ad has loaded; with mRewardedAd still null this throws.
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d("MeditationSelection", "Ad was shown.");
                // Raised while the ad covers the screen and lowered again on dismissal.
                Splash.isOnSplash=1;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                Log.d("MeditationSelection", "Ad was dismissed.");
                // A rewarded ad can be shown only once, so it is dropped here and a new one is
                // loaded on the next resume.
                mRewardedAd = null;
                Splash.isOnSplash=0;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume, so a purchase flow left without a result cannot later trigger
        // the thank-you toast.
        isPurchaseFlowActive = false;
        // Re-registered on each resume so billing results reach this instance, then owned
        // purchases are checked again.
        MyApplication.getBillingManager().setCallback(this);
        MyApplication.getBillingManager().queryActivePurchases();

        // The completion result is not used here. Activated values only apply to reads made after
        // it finishes.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                    }
                });

        Bundle extras = new Bundle();

        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // A new ad is requested on every resume. adLoaded is set to 1 on success and is never set
        // back to 0 here.
        RewardedAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        adLoaded=1;
                    }
                });

        onPauseDone=0;
        admobAdLoad();



        // Hidden and disabled on every resume, so the overlay never stays up over the selection
        // screen.
        layoutSplash.setVisibility(View.GONE);
        layoutSplash.setEnabled(false);

        // isRewarded is static, so a reward earned earlier in the same process is applied again to
        // the lock views of a newly created screen.
        if(isRewarded==1){
            unlockContent();
        }




    }

    /**
     * Precondition: every static lock view must already be assigned, or this throws. Flags use 1
     * for unlocked, and free-trial counters go to 0. Repeated calls give the same result.
     */
    public void unlockContent(){

        guidedPurchased=1;
        unlocked1=1;unlocked2=1;unlocked3=1;unlocked4=1;unlocked5=1;unlocked6=1;
        unlocked7=1;unlocked8=1;unlocked9=1;unlocked10=1;unlocked11=1;unlocked12=1;
        unlockedRedSpace=1;unlockedOrangeSpace=1;unlockedYelowSpace=1;unlockedGreenSpace=1;unlockedBlueSpace=1;unlockedPurpleSpace=1;unlockedVioletSpace=1;
        unlocked396=1;unlocked417=1;unlocked528=1;unlocked639=1;unlocked741=1;unlocked852=1;unlocked963=1;unlockedCandle=1;

        lock1.setVisibility(View.INVISIBLE);lock2.setVisibility(View.INVISIBLE);lock3.setVisibility(View.INVISIBLE);lock4.setVisibility(View.INVISIBLE);lock5.setVisibility(View.INVISIBLE);
        lock6.setVisibility(View.INVISIBLE);lock7.setVisibility(View.INVISIBLE);lock8.setVisibility(View.INVISIBLE);lock9.setVisibility(View.INVISIBLE);lock10.setVisibility(View.INVISIBLE);
        lock11.setVisibility(View.INVISIBLE);lock12.setVisibility(View.INVISIBLE);
        lockRedSpace.setVisibility(View.INVISIBLE);lockOrangeSpace.setVisibility(View.INVISIBLE);lockYellowSpace.setVisibility(View.INVISIBLE);
        lockGrenSpace.setVisibility(View.INVISIBLE);lockBlueSpace.setVisibility(View.INVISIBLE);lockPurpleSpace.setVisibility(View.INVISIBLE);lockVioletSpace.setVisibility(View.INVISIBLE);
        lock396.setVisibility(View.INVISIBLE);lock417.setVisibility(View.INVISIBLE);lock528.setVisibility(View.INVISIBLE);lock639.setVisibility(View.INVISIBLE);lock741.setVisibility(View.INVISIBLE);
        lock852.setVisibility(View.INVISIBLE);lock963.setVisibility(View.INVISIBLE);lockCandle.setVisibility(View.INVISIBLE);

        freeTrialCandle = 0;
        freeTrialAstralConnection1 = 0;
        freeTrialLightBreathing1 = 0;
        freeTrialSingingBowlsHealingSound1 = 0;
        freeTrialSleepWithMusic1 = 0;
        freeTrialLovingAngelRelaxation1 = 0;
        freeTrialDeepMeditation1 = 0;
        freeTrialBlissfulMeditation1 = 0;
        freeTrialCelestialFantasy1 = 0;
        freeTrialHealingLight1 = 0;
        freeTrialMeditativeState1 = 0;
        freeTrialOceanDreams1 = 0;
        freeTrialTibetMeditation1 = 0;
        freeTrialRed1 = 0;
        freeTrialOrange1 = 0;
        freeTrialYellow1 = 0;
        freeTrialGreen1 = 0;
        freeTrialBlue1 = 0;
        freeTrialPurple1 = 0;
        freeTrialViolet1 = 0;
        freeTrial3961 = 0;
        freeTrial4171 = 0;
        freeTrial5281 = 0;
        freeTrial6391 = 0;
        freeTrial7411 = 0;
        freeTrial8521 = 0;
        freeTrial9631 = 0;


    }

    /**
     * Only album numbers 5 to 30 have a product; any other number returns without starting a flow
     * or setting isPurchaseFlowActive.
     */
    private void launchPurchaseForAlbum(int albumNumber) {
        String productId;
        switch (albumNumber) {
            case 5: productId = "astral_connection_meditation_id"; break;
            case 6: productId = "light_breathing_relax_id"; break;
            case 7: productId = "singing_bowls_healing_sound_id"; break;
            case 8: productId = "sleep_with_music_id"; break;
            case 9: productId = "loving_angel_relaxation_id"; break;
            case 10: productId = "deep_meditation_id"; break;
            case 11: productId = "blissful_meditation_id"; break;
            case 12: productId = "celestial_fantasy_id"; break;
            case 13: productId = "healing_light_id"; break;
            case 14: productId = "meditative_state_id"; break;
            case 15: productId = "ocean_dreams_id"; break;
            case 16: productId = "tibet_meditation_id"; break;
            case 17: productId = "red_space_meditation_id"; break;
            case 18: productId = "orange_space_meditation_id"; break;
            case 19: productId = "yellow_space_meditation_id"; break;
            case 20: productId = "green_space_meditation_id"; break;
            case 21: productId = "blue_space_meditation_id"; break;
            case 22: productId = "purple_space_meditation_id"; break;
            case 23: productId = "violet_space_meditation_id"; break;
            case 24: productId = "396_id"; break;
            case 25: productId = "417_id"; break;
            case 26: productId = "528_id"; break;
            case 27: productId = "639_id"; break;
            case 28: productId = "741_id"; break;
            case 29: productId = "852_id"; break;
            case 30: productId = "963_id"; break;
            default: return;
        }
        // Set before launching so onPremiumGranted can tell a purchase made here from one found by
        // the query.
        isPurchaseFlowActive = true;
        MyApplication.getBillingManager().launchPurchaseFlow(this, productId);
    }


    @Override
    public void onPremiumGranted() {
        // Work is moved to the UI thread because this callback touches views and dialogs.
        runOnUiThread(() -> {
            unlockContent();
            tvBuyAll.setText("Premium User");
            tvBuyAll.setEnabled(false);
            if (purchaseAllDialog != null && purchaseAllDialog.isShowing()) purchaseAllDialog.dismiss();
            if (purchaseDialog != null && purchaseDialog.isShowing()) purchaseDialog.dismiss();
            // The thank-you toast appears only when a purchase was started from this screen since
            // the last resume. Purchases re-reported by the query in onResume unlock the content
            // without it.
            if (isPurchaseFlowActive) {
                Toast.makeText(this, "Thank You For Your Purchase!", Toast.LENGTH_LONG).show();
            }
            isPurchaseFlowActive = false;
        });
    }


}
