package com.fenvorio.chakrasnumber1;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Implements the rewarded-ad reward callback and BillingManager.PurchaseUpdateCallback, so code
 * that passes this activity as either listener depends on both interfaces staying.
 */
public class MeditationSelection extends ComponentActivity

        implements OnUserEarnedRewardListener, BillingManager.PurchaseUpdateCallback {
    public ImageView b_blissfulMeditation,
            b_purpleSpace;
    public ImageView b_jungleDreamyLight;
    public ImageView b_meditativeState;
    public ImageView b_healingLight;
    public ImageView b_celestialFantasy;

    public ImageView  b_loving_angel,
            b_vision_quest, b_breathing_light, b_gentleOcean, b_transformation_miracles;
    public ImageView b_blueSpace, b_yellowSpace,
            b_redSpace, b_greenSpace, b_orangeSpace, b_violetSpace;
    private final String TAG = "MeditationSelection";

    private RewardedAd mRewardedAd;
    public String userType;
    /**
     * Static, so its value carries over to later instances of this activity in the same process.
     */
    public static int showBuyDialog = 0;
    public String countryCodeValue;
    public int adLoaded = 0;
    public int onPauseDone = 0;
    public RelativeLayout layoutSplash, layMain;
    public AdRequest adRequestSplash;
    public ConnectivityManager ConnectionManager;
    public NetworkInfo networkInfo;


    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    public static SharedPreferences sPrefConsent;
    public static int is8d = 0;
    public static SoundPool sp;


    public Dialog dialogRating;
    private InterstitialAd advertise;
    public AdRequest adRequest;


    public Animation AAnim, AAnim2, AAnim3, AAnim4, AAnim5, AAnim6, AAnim7;

    public int rewardedOnOff = 1;

    public Dialog dialogRewarded;

    public CountDownTimer Timer;
    public int internet = 0;


    public Handler handler1, handler2;
    public ImageView btn8DSound;
    public String canChurn;
    private boolean isPurchaseFlowActive = false;

    //Dialogs
    public Dialog purchaseDialog;
    public ImageView d1, d2, d3, d4, d5, d6, d8, d10;
    public ImageView d9, d11, d12, d13, d14, d15, d16, d17, d18, d19, d20, d21, d22, d23, d24, d25, d26;
    public int launchNum = 0, rated = 0, adDone = 0;
    public static final String PREF_FILE = "MyPref";
    /**
     * These flags are static, so every instance of this activity shares them and they keep their
     * values for the life of the process. Unassigned ones start at 0.
     */
    public static int unlocked1, unlocked2, unlocked3, unlocked4, unlocked5, unlocked6, unlocked7;
    public static int unlocked8, unlocked9, unlocked10;
    public static int unlocked11, purchaseNumAll, unlocked12, purchasedSomething, guidedPurchased;
    public static int unlocked396, unlocked417, unlocked528, unlocked639, unlocked741, unlocked852, unlocked963;
    public static int purchaseNum;
    /**
     * These are not final, so any code can reassign them and they are not guaranteed to stay 1 and
     * 0.
     */
    public static int Personalized = 1;
    public static int NonPersonalized = 0;
    public static int unlockedBlueSpace, unlockedGreenSpace, unlockedOrangeSpace, unlockedYelowSpace;
    public static int unlockedRedSpace, unlockedVioletSpace, unlockedCandle, isRewarded;
    public static int unlockedPurpleSpace;


    /**
     * Only the second name on each line gets the initializer: freeTrial396 starts at 0 and
     * freeTrial3961 at 1, so every pair below begins as 0 and 1.
     */
    public static int freeTrial396 , freeTrial3961 = 1 ;
    public static int freeTrial417 , freeTrial4171 = 1 ;
    public static int freeTrialLovingAngelRelaxation , freeTrialLovingAngelRelaxation1 = 1 ;
    public static int freeTrialDeepMeditation , freeTrialDeepMeditation1 = 1 ;
    public static int freeTrialBlissfulMeditation , freeTrialBlissfulMeditation1 = 1 ;
    public static int freeTrialCelestialFantasy , freeTrialCelestialFantasy1 = 1 ;

    public static int freeTrial528 , freeTrial5281 = 1 ;

    public static int freeTrialBlue , freeTrialBlue1 = 1 ;
    public static int freeTrialGreen , freeTrialGreen1 = 1 ;
    public static int freeTrialOrange , freeTrialOrange1 = 1 ;

    /**
     * Unlike the lines around it, this flag has no partner set to 1 and starts at 0.
     */
    public static int freeTrialCandle ;

    public static int freeTrial639 , freeTrial6391 = 1 ;

    public static int freeTrialTibetMeditation , freeTrialTibetMeditation1 = 1 ;
    public static int freeTrialHealingLight , freeTrialHealingLight1 = 1 ;



    public static int freeTrial741 , freeTrial7411 = 1 ;

    public static int freeTrialSingingBowlsHealingSound , freeTrialSingingBowlsHealingSound1 = 1 ;

    public static int freeTrialMeditativeState , freeTrialMeditativeState1 = 1 ;

    public static int freeTrialOceanDreams , freeTrialOceanDreams1 = 1 ;

    public static int freeTrial852 , freeTrial8521 = 1 ;



    public static int freeTrialPurple , freeTrialPurple1 = 1 ;

    public static int freeTrialRed , freeTrialRed1 = 1 ;
    public static int freeTrialYellow , freeTrialYellow1 = 1 ;

    public static int freeTrial963 , freeTrial9631 = 1 ;

    public static int freeTrialAstralConnection , freeTrialAstralConnection1 = 1 ;

    public static int freeTrialSleepWithMusic , freeTrialSleepWithMusic1 = 1 ;

    public static int freeTrialLightBreathing , freeTrialLightBreathing1 = 1 ;

    public static int freeTrialViolet , freeTrialViolet1 = 1 ;

    public static int  soundIDclick;
    ImageView siyanie1, siyanie2, siyanie3, siyanie4, siyanie5, siyanie6,siyanie7;
    public TextView tvHealingPack,tvExtensionPack, tvBuyAll;
    public ImageView b_dreamingClouds, b_relaxingAsianZen,b_guidedFemaleChakra, b_guidedMaleChakra, b_johann_pachelbel,b_DreamAsia, b_wellnessReiki, b_omChakra, b_soothingFluteMeditation, b_magicFluteDream, b_chineseRelaxing, b_relaxing_emotive_piano;
    public ValueAnimator anim2, anim_2;
    /**
     * Static preferences and editors are shared across instances; whichever instance assigns them
     * last decides the objects all other code uses.
     */
    public static SharedPreferences sPref, sPrefPurchased;
    public static SharedPreferences.Editor edPurchased, ed;
    /**
     * Static view references are shared by all instances, and a newer instance assigning them
     * replaces the views an older one set.
     */
    public static ImageView  lockBlueSpace, lockPurpleSpace, lockYellowSpace,  lockRedSpace , lockGrenSpace, lockOrangeSpace,lockVioletSpace;
    public static ImageView  lockCandle;
    public static ImageView lock1,lock2,lock3,lock4,lock5,lock6,lock7,lock8,lock9,lock10,lock11,lock12,lock396, lock417, lock528, lock639,lock741,lock852, lock963;
    public static String videoURL = "";

    public ImageView b_etherea, b_deepForest, b_theRain, b_chakraMusic, b_chakras_singing, b_calmRiver, b_om_mantra, b_guitar_piano_spa,b_tibetMeditation,b_meditation_in_nature, b_across_the_sky,b_ascension,b_deep_beneath_the_dreaming,b_in_the_wake_of_dreams,b_astral_voices,b_deep_calm_relaxation;
    public ImageView b_396, b_417, b_432, b_528, b_639, b_741, b_852, b_963;
    public ImageView b_candle, b_oceanDreams;
    public ImageView BinauralBtn, breathingBtn, guidedBtn, ivFb;

    public Dialog purchaseAllDialog;

    public Dialog consentDialog;

    /**
     * Static and starting at 1, it keeps its value across instances until reassigned.
     */
    public static int albumNum = 1;


}
