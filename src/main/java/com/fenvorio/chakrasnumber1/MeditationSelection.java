/*
 * Builds the meditation list screen in onCreate and wires each tile to its launch rule. In
 * onResume it registers itself with the billing manager, queries purchases and loads a fresh
 * rewarded ad and interstitial. Each premium tile has a key in the default SharedPreferences that
 * records whether its single free open is spent, and that same string is the product ID sent to
 * the billing flow. A free open arms a trial flag, so the next onCreate shows the single-item
 * purchase dialog with that tile's cover. Rewards and premium grants go through unlockContent, and
 * single products and packs through onPurchaseVerified; both set static unlock flags and hide the
 * static lock overlays that onCreate shows from the spent keys. onPause unregisters the billing
 * callback and drops pending splash steps, and onResume hides the splash and reapplies an earned
 * reward.
 */
package com.fenvorio.chakrasnumber1;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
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
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

/**
 * Main list of meditations. It decides per tap between a free play, an interstitial splash, a
 * rewarded-ad offer or a purchase, and reports reward and purchase results through the two
 * interfaces it implements.
 * Activity that shows the meditation list and reacts to verified purchases and interstitial ads.
 * Purchase state lives in static fields so it outlives this instance and other classes can read
 * it.
 * Implements the rewarded-ad reward callback and BillingManager.PurchaseUpdateCallback, so code
 * that passes this activity as either listener depends on both interfaces staying.
 */
public class MeditationSelection extends ComponentActivity

        implements OnUserEarnedRewardListener, BillingManager.PurchaseUpdateCallback {
    /**
     * Tile views bound in onCreate with findViewById. Each gets a click listener that picks a
     * direct launch, the ad splash, the free-play and purchase path or the rewarded-ad offer, so a
     * tile's kind depends on its listener, not on the field it is stored in.
     */
    public ImageView b_blissfulMeditation,
            b_purpleSpace;
    public ImageView b_jungleDreamyLight;
    /**
     * Healing-group premium tiles: meditative state, healing light and celestial fantasy use
     * unlocked10, unlocked9 and unlocked8, and blissful meditation uses unlocked7, all covered
     * together by the healing pack product.
     */
    public ImageView b_meditativeState;
    public ImageView b_healingLight;
    public ImageView b_celestialFantasy;

    /**
     * Mixed line: b_loving_angel, b_vision_quest and b_breathing_light are premium tiles
     * (unlocked5, unlocked6, unlocked2), while b_gentleOcean and b_transformation_miracles are
     * video tiles gated by the rewarded-ad offer.
     */
    public ImageView  b_loving_angel,
            b_vision_quest, b_breathing_light, b_gentleOcean, b_transformation_miracles;
    /**
     * Colour space tiles, each gated by its own unlocked*Space flag and covered together by the
     * space energy pack.
     */
    public ImageView b_blueSpace, b_yellowSpace,
            b_redSpace, b_greenSpace, b_orangeSpace, b_violetSpace;
    private final String TAG = "MeditationSelection";

    /**
     * Rewarded ad requested in every onResume. It is null until that load succeeds, after a failed
     * load and after the ad is dismissed. Every offer path tests it for null first, and
     * isRewardedAdonScreen dereferences it without a test.
     */
    private RewardedAd mRewardedAd;
    /**
     * Read from Remote Config in onCreate right after the asynchronous settings and defaults
     * calls, so it holds whatever value is active at that moment, possibly a default.
     */
    public String userType;
    public static int showBuyDialog = 0;
    /**
     * Network country code from TelephonyManager, compared case-insensitively in onCreate to
     * choose the language of the buy-all label.
     */
    public String countryCodeValue;
    /**
     * Set to 1 when a rewarded ad finishes loading.
     */
    public int adLoaded = 0;
    /**
     * 1 from onPause until the next onResume. While it is 1, free tiles skip the splash and
     * displayInterstitial shows nothing, so no ad starts over a screen that is no longer in front.
     */
    public int onPauseDone = 0;
    /**
     * layoutSplash covers the screen during the ad splash. Its enabled state is switched together
     * with its visibility, and isEnabled is what the dialog checks read to tell whether the splash
     * is up. layMain is the layout whose background the 8D toggle recolours.
     */
    public RelativeLayout layoutSplash, layMain;
    /**
     * Request for the interstitial, rebuilt by admobAdLoad on each load.
     */
    public AdRequest adRequestSplash;
    /**
     * Looked up on each candle tap to check for a connected network before the candle counter is
     * touched.
     */
    public ConnectivityManager ConnectionManager;
    public NetworkInfo networkInfo;


    /**
     * Remote Config instance, configured in onCreate with a 60-second minimum fetch interval and
     * fetched again in every onResume.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Points at the same default SharedPreferences file as sPrefPurchased, so the editors ed and
     * edPurchased both write one file.
     */
    public static SharedPreferences sPrefConsent;
    /**
     * 8D display toggle, 0 or 1. Because it is static it survives recreation of this screen, which
     * is why onCreate replays the toggle when it is 1.
     */
    public static int is8d = 0;
    /**
     * One click-sound pool for all instances. onCreate releases the pool of an earlier instance
     * before creating a new one, so the old pool's native resources are not left held.
     */
    public static SoundPool sp;


    /**
     * Rate prompt built in onCreate and shown only from the rewarded offer's No button on certain
     * launch counts.
     */
    public Dialog dialogRating;
    /**
     * Interstitial for the free-tile splash. It is non-null only between a successful load in
     * admobAdLoad and the moment it is shown, and the splash path runs only while it is non-null.
     */
    private InterstitialAd advertise;
    /**
     * Request for the rewarded ad, rebuilt in every onResume.
     */
    public AdRequest adRequest;


    /**
     * View animations for the seven splash glows. splashAnim creates them anew on each splash and
     * the 4500 ms runnable cancels them; they are null until the first splash has run.
     */
    public Animation AAnim, AAnim2, AAnim3, AAnim4, AAnim5, AAnim6, AAnim7;

    /**
     * Set to 1 in the dismiss listeners of both purchase dialogs.
     */
    public int rewardedOnOff = 1;

    /**
     * Offer to watch a rewarded ad. It is not cancelable, so it closes only through its two
     * buttons.
     */
    public Dialog dialogRewarded;

    public CountDownTimer Timer;
    public int internet = 0;


    /**
     * Main-thread handlers for the two delayed splash steps. handler1 opens the timer and the
     * interstitial at 4000 ms, and handler2 removes the splash at 4500 ms; onPause drops whatever
     * is still pending on both.
     */
    public Handler handler1, handler2;
    public ImageView btn8DSound;
    public String canChurn;
    /**
     * True from the moment this screen starts a billing flow until the next purchase callback or
     * onResume. The callbacks show the thank-you toast only while it is true, so results that
     * arrive after onResume has cleared it show no toast.
     */
    private boolean isPurchaseFlowActive = false;

    //Dialogs
    public Dialog purchaseDialog;
    /**
     * 8D markers over the tiles. They start hidden and the 8D toggle shows or hides all of them
     * together. There is no d7.
     */
    public ImageView d1, d2, d3, d4, d5, d6, d8, d10;
    public ImageView d9, d11, d12, d13, d14, d15, d16, d17, d18, d19, d20, d21, d22, d23, d24, d25, d26;
    /**
     * launchNum is the number of earlier onCreate calls, read from this activity's private
     * preferences; onCreate stores launchNum+1 back. rated becomes 1 once the user taps Rate in
     * the rating prompt, which then stops the prompt from appearing.
     */
    public int launchNum = 0, rated = 0, adDone = 0;
    public static final String PREF_FILE = "MyPref";
    /**
     * These flags are static, so every instance of this activity shares them and they keep their
     * values for the life of the process. Unassigned ones start at 0.
     * Unlock state per premium item: 1 opens the item, and 0 sends a spent free play to the
     * purchase flow.
     * The unlocked flags default to 0 and are set to 1 by a verified purchase. Names such as
     * unlockedYelowSpace are matched exactly by the purchase handler, so keep them as spelled.
     */
    public static int unlocked1, unlocked2, unlocked3, unlocked4, unlocked5, unlocked6, unlocked7;
    public static int unlocked8, unlocked9, unlocked10;
    /**
     * guidedPurchased is set to 1 by unlockContent together with every item unlock.
     */
    public static int unlocked11, purchaseNumAll, unlocked12, purchasedSomething, guidedPurchased;
    /**
     * Frequency-tile unlocks. Each is set by its own product or by the Solfeggio pack, and
     * unlockContent sets all of them.
     */
    public static int unlocked396, unlocked417, unlocked528, unlocked639, unlocked741, unlocked852, unlocked963;
    public static int purchaseNum;
    public static int Personalized = 1;
    public static int NonPersonalized = 0;
    /**
     * Space-tile unlocks, read by the colour tile handlers. The space energy pack sets these
     * together with unlockedRedSpace and unlockedVioletSpace on the next line.
     */
    public static int unlockedBlueSpace, unlockedGreenSpace, unlockedOrangeSpace, unlockedYelowSpace;
    /**
     * isRewarded, the last name on the line below:
     * While 0, ad gates stay active. At 1, video items open without a rewarded-ad offer and the
     * interstitial splash is skipped.
     */
    public static int unlockedRedSpace, unlockedVioletSpace, unlockedCandle, isRewarded;
    public static int unlockedPurpleSpace;


    /**
     * Only the second name on each line gets the initializer: freeTrial396 starts at 0 and
     * freeTrial3961 at 1, so every pair below begins as 0 and 1.
     * The first name of each pair (no trailing 1):
     * Set to 1 when the matching item is opened on its free play. Any 1 triggers the purchase
     * offer on the next onCreate, which then clears them all.
     * The second name of each pair (trailing 1):
     * Values copied into the matching flag on a free play. They start at 1. onCreate only reads
     * them; unlockContent and onPurchaseVerified set them to 0.
     * Each free-trial flag ending in 1 starts at 1 and is set to 0 once its item or its pack is
     * verified as bought.
     */
    public static int freeTrial396 , freeTrial3961 = 1 ;
    public static int freeTrial417 , freeTrial4171 = 1 ;
    /**
     * Extension-group pairs: loving angel and deep meditation here, with astral connection, light
     * breathing, singing bowls and sleep with music further down. unlock_extension_pack_id zeroes
     * all six partners.
     */
    public static int freeTrialLovingAngelRelaxation , freeTrialLovingAngelRelaxation1 = 1 ;
    public static int freeTrialDeepMeditation , freeTrialDeepMeditation1 = 1 ;
    /**
     * Healing-group pairs: blissful meditation and celestial fantasy here, with healing light,
     * meditative state, ocean dreams and tibet meditation below. unlock_healing_pack_id zeroes all
     * six partners.
     */
    public static int freeTrialBlissfulMeditation , freeTrialBlissfulMeditation1 = 1 ;
    public static int freeTrialCelestialFantasy , freeTrialCelestialFantasy1 = 1 ;

    public static int freeTrial528 , freeTrial5281 = 1 ;

    /**
     * Space-group pairs begin here, with red, yellow, purple and violet further down. The space
     * energy pack zeroes all seven partners.
     */
    public static int freeTrialBlue , freeTrialBlue1 = 1 ;
    public static int freeTrialGreen , freeTrialGreen1 = 1 ;
    public static int freeTrialOrange , freeTrialOrange1 = 1 ;

    /**
     * Unlike the lines around it, this flag has no partner set to 1 and starts at 0.
     * Starts at 0 while the other trial counters ending in 1 start at 1.
     */
    public static int freeTrialCandle ;

    /**
     * Frequency pairs for 396 to 963 are spread through this list. The Guided, Breathing, Binaural
     * and Exit buttons do not clear the first names of these seven pairs; only the trial check at
     * the end of onCreate does.
     */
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

    /**
     * Sample ID returned by SoundPool.load for the click sound, played by the click handlers on
     * the static pool.
     */
    public static int  soundIDclick;
    /**
     * Splash glow views, looked up in splashAnim rather than in onCreate.
     */
    ImageView siyanie1, siyanie2, siyanie3, siyanie4, siyanie5, siyanie6,siyanie7;
    /**
     * tvBuyAll starts the unlock-all purchase and shows translated text for some countries. After
     * a premium grant it reads Premium User and is disabled.
     */
    public TextView tvHealingPack,tvExtensionPack, tvBuyAll;
    public ImageView b_dreamingClouds, b_relaxingAsianZen,b_guidedFemaleChakra, b_guidedMaleChakra, b_johann_pachelbel,b_DreamAsia, b_wellnessReiki, b_omChakra, b_soothingFluteMeditation, b_magicFluteDream, b_chineseRelaxing, b_relaxing_emotive_piano;
    /**
     * Colour animators for the splash glows: anim_2 tints siyanie1 to siyanie3, and anim2 tints
     * siyanie4 to siyanie7.
     */
    public ValueAnimator anim2, anim_2;
    /**
     * sPref is this activity's private preference file, holding launchNumber and rated.
     * sPrefPurchased is the default file holding each premium item's free-play key (0 unused, 1
     * spent) and the candle_id open counter.
     */
    public static SharedPreferences sPref, sPrefPurchased;
    /**
     * Static editors reassigned on each creation. Every write in this class is followed by commit,
     * which writes synchronously.
     */
    public static SharedPreferences.Editor edPurchased, ed;
    /**
     * Static view references are shared by all instances, and a newer instance assigning them
     * replaces the views an older one set.
     * Lock icons are static fields. Each onCreate rebinds them to the views of the newest
     * instance.
     * Lock overlays are shown over each paid item and hidden on purchase. The purchase handler
     * uses them without a null check, so they must be bound before a verified purchase can arrive.
     * This covers the three lock declarations below.
     */
    public static ImageView  lockBlueSpace, lockPurpleSpace, lockYellowSpace,  lockRedSpace , lockGrenSpace, lockOrangeSpace,lockVioletSpace;
    /**
     * Shown in onCreate once candle_id reaches 3, and hidden by unlockContent.
     */
    public static ImageView  lockCandle;
    /**
     * lock1 to lock12 pair with unlocked1 to unlocked12, and lock396 to lock963 with the frequency
     * flags. onCreate shows each lock whose free-play key is 1.
     */
    public static ImageView lock1,lock2,lock3,lock4,lock5,lock6,lock7,lock8,lock9,lock10,lock11,lock12,lock396, lock417, lock528, lock639,lock741,lock852, lock963;
    /**
     * Address of the video last chosen, written just before ActionNewMeditations is started.
     */
    public static String videoURL = "";

    /**
     * Mixed tiles of all three kinds. For example, b_etherea is a free tile, b_deepForest a video
     * tile and b_tibetMeditation a premium tile; the listener each one gets in onCreate decides
     * its behaviour.
     */
    public ImageView b_etherea, b_deepForest, b_theRain, b_chakraMusic, b_chakras_singing, b_calmRiver, b_om_mantra, b_guitar_piano_spa,b_tibetMeditation,b_meditation_in_nature, b_across_the_sky,b_ascension,b_deep_beneath_the_dreaming,b_in_the_wake_of_dreams,b_astral_voices,b_deep_calm_relaxation;
    /**
     * b_396 to b_963 are premium tiles with album numbers 24 to 30, while b_432 is a free tile
     * that opens Activity432Timer through the splash path.
     */
    public ImageView b_396, b_417, b_432, b_528, b_639, b_741, b_852, b_963;
    /**
     * b_candle works on the candle_id open counter; b_oceanDreams is the premium tile for album 15
     * and unlocked11.
     */
    public ImageView b_candle, b_oceanDreams;
    public ImageView BinauralBtn, breathingBtn, guidedBtn, ivFb;

    /**
     * Unlock-all offer, built and possibly shown on every creation for a non-premium user unless
     * the splash is up.
     */
    public Dialog purchaseAllDialog;

    public Dialog consentDialog;

    /**
     * Static and starting at 1, it keeps its value across instances until reassigned.
     * Album number of the last item tapped. Premium albums use 5 to 30, video items use 1000 to
     * 1017, and 1 means nothing has been tapped yet.
     */
    public static int albumNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, since they all resolve
        // against it.
        setContentView(R.layout.activity_meditation_selection);


        // Defaults for the two Remote Config keys read below; both are unknown until a fetch
        // activates server values.
        HashMap<String, Object> firebaseDefaultMap = new HashMap<>();

        firebaseDefaultMap.put("user_type", "unknown");
        firebaseDefaultMap.put("is_churn", "unknown");

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // With a 60-second minimum interval, the fetches here and in every onResume reach the
        // server at most about once a minute; calls in between use cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60)
                .build();

        // Set the config settings
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);

        // Read before fetchAndActivate below has completed, so these hold the values active at
        // this moment.
        userType = mFirebaseRemoteConfig.getString("user_type");
        canChurn = mFirebaseRemoteConfig.getString("is_churn");


        // The completion listener is empty, so newly activated values are seen only by later reads
        // of these keys.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                    }
                });


        // Shared splash flag. It is reset on entry and set to 1 again only while the splash or an
        // ad is on screen.
        Splash.isOnSplash = 0;

         // Both preference fields and their editors point at the app's default SharedPreferences.
         // Because they are static, every new instance reassigns them.
         sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);
         edPurchased = sPrefPurchased.edit();

         sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
         ed = sPrefConsent.edit();

         // A pool left by an earlier instance is released first. The new pool allows one stream at
         // a time and plays on the music stream.
         if (sp != null) {
             sp.release();
         }
         sp = new SoundPool(1,AudioManager.STREAM_MUSIC,0);
         // load runs in the background, and a play call made before loading finishes plays
         // nothing. Most plays use volume 0.3 on both channels, priority 0, no loop and rate 1.
         // The group link and data-reset taps use volume 0.1 at rate 2, the fastest rate SoundPool
         // allows.
         soundIDclick = sp.load(this, R.raw.knop,1);


        ImageView joinGroupFbImage = findViewById(R.id.imageJoinFB_group);

        // The splash starts hidden and disabled. Other checks read isEnabled, so visibility and
        // enabled state must always change together.
        layoutSplash = findViewById(R.id.layout_splash);
        layoutSplash.setVisibility(View.GONE);
        layoutSplash.setEnabled(false);

        d1 =  findViewById(R.id.image8D1);
        d2 =  findViewById(R.id.image8D2);
        d3 = findViewById(R.id.image8D3);
        d4 =  findViewById(R.id.image8D4);
        d5 =  findViewById(R.id.image8D5);
        d6 =  findViewById(R.id.image8D6);
        d8 = findViewById(R.id.image8D8);
        d9 =  findViewById(R.id.image8D9);
        d10 =  findViewById(R.id.image8D10);
        d11 =  findViewById(R.id.image8D11);
        d12 =  findViewById(R.id.image8D12);
        d13 =  findViewById(R.id.image8D13);
        d14 =  findViewById(R.id.image8D14);
        d15 =  findViewById(R.id.image8D15);
        d16 =  findViewById(R.id.image8D16);
        d17 =  findViewById(R.id.image8D17);
        d18 =  findViewById(R.id.image8D18);
        d19 =  findViewById(R.id.image8D19);
        d20 =  findViewById(R.id.image8D20);
        d21 =  findViewById(R.id.image8D21);
        d22 =  findViewById(R.id.image8D22);
        d23 =  findViewById(R.id.image8D23);
        d24 =  findViewById(R.id.image8D24);
        d25 = findViewById(R.id.image8D25);
        d26 =  findViewById(R.id.image8D26);

        // All 8D markers start hidden; the 8D toggle shows them.
        d1.setVisibility(View.INVISIBLE);
        d2.setVisibility(View.INVISIBLE);
        d3.setVisibility(View.INVISIBLE);
        d4.setVisibility(View.INVISIBLE);
        d5.setVisibility(View.INVISIBLE);
        d6.setVisibility(View.INVISIBLE);
        d8.setVisibility(View.INVISIBLE);
        d9.setVisibility(View.INVISIBLE);
        d10.setVisibility(View.INVISIBLE);
        d11.setVisibility(View.INVISIBLE);
        d12.setVisibility(View.INVISIBLE);
        d13.setVisibility(View.INVISIBLE);
        d14.setVisibility(View.INVISIBLE);
        d15.setVisibility(View.INVISIBLE);
        d16.setVisibility(View.INVISIBLE);
        d17.setVisibility(View.INVISIBLE);
        d18.setVisibility(View.INVISIBLE);
        d19.setVisibility(View.INVISIBLE);
        d20.setVisibility(View.INVISIBLE);
        d21.setVisibility(View.INVISIBLE);
        d22.setVisibility(View.INVISIBLE);
        d23.setVisibility(View.INVISIBLE);
        d24.setVisibility(View.INVISIBLE);
        d25.setVisibility(View.INVISIBLE);
        d26.setVisibility(View.INVISIBLE);

        // Main layout whose background the 8D toggle changes.
        layMain = (RelativeLayout)  findViewById(R.id.layoutMain);

        // Buttons
        b_breathing_light  = (ImageView)  findViewById(R.id.imageBreathingLight);
        b_loving_angel  = (ImageView)  findViewById(R.id.imageLovingAngel);
        b_astral_voices  = (ImageView)  findViewById(R.id.imageAstralVoices);
        b_chakras_singing  = (ImageView)  findViewById(R.id.imageChakrasSinging);
        b_across_the_sky  = (ImageView)  findViewById(R.id.imageAcrossTheSky);
        b_ascension = (ImageView)  findViewById(R.id.imageAscension);
        b_om_mantra = (ImageView)  findViewById(R.id.imageOmMantra);
        b_etherea = (ImageView)  findViewById(R.id.imageEherea);
        b_chakraMusic = (ImageView) findViewById(R.id.imageMusicChakra);
        b_deep_beneath_the_dreaming =  findViewById(R.id.imageDeepBeneathDreaming);
        b_in_the_wake_of_dreams = (ImageView) findViewById(R.id.imageInTheWakeOfAdream);
        b_vision_quest = (ImageView) findViewById(R.id.imageVisionQuest);
        b_omChakra = (ImageView) findViewById(R.id.imageOmChakra);
        b_candle = (ImageView) findViewById(R.id.imageNightCandles);
        b_432 = (ImageView) findViewById(R.id.image432);
        b_blissfulMeditation =  findViewById(R.id.imageBlissfulMeditation);
        b_celestialFantasy = (ImageView) findViewById(R.id.imageCelestialFantasy);
        b_healingLight = (ImageView) findViewById(R.id.imageHealingLight);
        b_meditativeState = (ImageView) findViewById(R.id.imageMeditativeState);
        b_oceanDreams = (ImageView) findViewById(R.id.imageOceanDreams);
        b_tibetMeditation = (ImageView) findViewById(R.id.imageTibetMeditation);
        b_redSpace = (ImageView) findViewById(R.id.imageRedSpace);
        b_orangeSpace = (ImageView) findViewById(R.id.imageOrangeSpace);
        b_yellowSpace = (ImageView) findViewById(R.id.imageYellowSpace);
        b_greenSpace = (ImageView) findViewById(R.id.imageGreenSpace);
        b_blueSpace = (ImageView) findViewById(R.id.imageBlueSpace);
        b_purpleSpace = (ImageView) findViewById(R.id.imagePurpleSpace);
        b_violetSpace = (ImageView) findViewById(R.id.imageVioleteSpace);
        b_396 = (ImageView) findViewById(R.id.image396);
        b_417 = (ImageView) findViewById(R.id.image417);
        b_528 = (ImageView) findViewById(R.id.image528);
        b_639 = (ImageView) findViewById(R.id.image639);
        b_741 = (ImageView) findViewById(R.id.image741);
        b_852 = (ImageView) findViewById(R.id.image852);
        b_963 = (ImageView) findViewById(R.id.image963);

        b_guidedFemaleChakra = (ImageView) findViewById(R.id.imageFemaleChakra);
        b_guidedMaleChakra = (ImageView) findViewById(R.id.imageMaleChakra);

        b_relaxing_emotive_piano = (ImageView) findViewById(R.id.image_relaxing_emotive_piano);
        b_meditation_in_nature = (ImageView) findViewById(R.id.image_meditation_in_nature);
        b_johann_pachelbel = (ImageView) findViewById(R.id.image_johann_pachelbel);
        b_guitar_piano_spa = (ImageView) findViewById(R.id.image_guitar_piano_spa);
        b_deep_calm_relaxation = (ImageView) findViewById(R.id.image_deep_calm_relaxation);
        b_DreamAsia = (ImageView) findViewById(R.id.imageNewMeditation1);
        b_gentleOcean = (ImageView) findViewById(R.id.imageGentleOcean);
        b_calmRiver = (ImageView) findViewById(R.id.imageCalmRiver);
        b_deepForest = (ImageView) findViewById(R.id.imageDeepForest);
        b_theRain = (ImageView) findViewById(R.id.imageTheRain);
        b_chineseRelaxing = (ImageView) findViewById(R.id.imageRelaxingChineseMeditation);
        b_wellnessReiki = (ImageView) findViewById(R.id.imageWellnessReikiMeditation);
        b_dreamingClouds = (ImageView) findViewById(R.id.imageDreamingClouds);
        b_relaxingAsianZen = (ImageView) findViewById(R.id.imageRelaxationAsianZen);
        b_jungleDreamyLight = (ImageView) findViewById(R.id.imageJungleDreamyLight);
        b_soothingFluteMeditation = (ImageView) findViewById(R.id.imageSoothingFluteMeditation);
        b_magicFluteDream = (ImageView) findViewById(R.id.imageMagicFluteDream);
        b_transformation_miracles = (ImageView) findViewById(R.id.image_transformation_miracles);


        guidedBtn = (ImageView) findViewById(R.id.imageViewGuidedBtn);
        breathingBtn = (ImageView) findViewById(R.id.imageViewBreath);
        btn8DSound = (ImageView) findViewById(R.id.imageView8dSound);

        lock1 = (ImageView) findViewById(R.id.imageLock1);
        lock2 = (ImageView) findViewById(R.id.imageLock2);
        lock3 = (ImageView) findViewById(R.id.imageLock3);
        lock4 = (ImageView) findViewById(R.id.imageLock4);
        lock5 = (ImageView) findViewById(R.id.imageLock5);
        lock6 = (ImageView) findViewById(R.id.imageLock6);
        lock7 = (ImageView) findViewById(R.id.imageLock7);
        lock8 = (ImageView) findViewById(R.id.imageLock8);
        lock9 = (ImageView) findViewById(R.id.imageLock9);
        lock10 = (ImageView) findViewById(R.id.imageLock10);
        lock11 = (ImageView) findViewById(R.id.imageLock11);
        lock12 = (ImageView) findViewById(R.id.imageLock12);
        lockRedSpace = (ImageView) findViewById(R.id.imageLockRedSpace);
        lockOrangeSpace = (ImageView) findViewById(R.id.imageLockOrangeSpace);
        lockYellowSpace = (ImageView) findViewById(R.id.imageLockYellowSpace);
        lockGrenSpace = (ImageView) findViewById(R.id.imageLockGreenSpace);
        lockBlueSpace = (ImageView) findViewById(R.id.imageLockBlueSpace);
        lockPurpleSpace = (ImageView) findViewById(R.id.imageLockPurpleSpace);
        lockVioletSpace = (ImageView) findViewById(R.id.imageLockVioletSpace);
        lock396 = (ImageView) findViewById(R.id.imageLock396);
        lock417 = (ImageView) findViewById(R.id.imageLock417);
        lock528 = (ImageView) findViewById(R.id.imageLock528);
        lock639 = (ImageView) findViewById(R.id.imageLock639);
        lock741 = (ImageView) findViewById(R.id.imageLock741);
        lock852 = (ImageView) findViewById(R.id.imageLock852);
        lock963 = (ImageView) findViewById(R.id.imageLock963);
        lockCandle = (ImageView) findViewById(R.id.imageLockTheCandle);

        tvExtensionPack  = (TextView) findViewById(R.id.textViewExtensionPack);
        tvHealingPack = (TextView) findViewById(R.id.textViewHealingPack);
        tvBuyAll = (TextView) findViewById(R.id.textViewBuyAll);



        // adDone starts each creation at 0. The buy buttons, the trial check at the end of
        // onCreate and onPause set it to 1.
        adDone = 0;

            // The rewarded offer is built once per creation and reused by every video tile and by
            // both purchase-dialog dismiss listeners.
            dialogRewarded = new Dialog(this);
            dialogRewarded.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // requestWindowFeature must come before setContentView, because a window feature can
            // only be requested before content is added.
            dialogRewarded.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogRewarded.setContentView(R.layout.watch_rewarded_ad_dialog);
            dialogRewarded.setCancelable(false);

            Button WatchAd = (Button) dialogRewarded.findViewById(R.id.button_WatchAd);
            Button No = (Button) dialogRewarded.findViewById(R.id.button_No);




            // Shows the loaded rewarded ad, then closes the offer. isRewardedAdonScreen attached
            // the ad's full-screen callback when the offer was shown.
            WatchAd.setOnClickListener(new View.OnClickListener() { /* Watch Rewarded Button On Dialog */
                @Override
                public void onClick(View v) {
                    sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                    RewardedAdShow();
                    dialogRewarded.cancel();
                }
            });

            // Declining closes the offer and may bring up the rating prompt.
            No.setOnClickListener(new View.OnClickListener() { /* No Button On Dialog */
                @Override
                public void onClick(View v) {

                    sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                    dialogRewarded.cancel();
                    // launchNum counts earlier creations, so the prompt can come up on the 4th,
                    // 6th, 9th and 12th creation, only if the user has not rated and only while
                    // the splash is not up.
                    if(launchNum == 3 || launchNum == 5 || launchNum == 8 || launchNum==11) { /* Check launch number */

                        if(rated==0 && !layoutSplash.isEnabled()) {
                            dialogRating.show();
                        }
                    }

                }
            });






        // getNetworkCountryIso gives the country code of the current mobile network, which can
        // differ from the SIM's country.
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        countryCodeValue = tm.getNetworkCountryIso();
        // Within this group only "it" changes the buy-all label. The other codes fall through to
        // the separate ifs below, so "de", "fr" and "es" still get their own text there, and the
        // remaining codes keep the layout's text.
        if(countryCodeValue.equalsIgnoreCase("be") || countryCodeValue.equalsIgnoreCase("bg") || countryCodeValue.equalsIgnoreCase("cz") ||
                countryCodeValue.equalsIgnoreCase("dk") || countryCodeValue.equalsIgnoreCase("de") || countryCodeValue.equalsIgnoreCase("ee")|| countryCodeValue.equalsIgnoreCase("ie")
                ||countryCodeValue.equalsIgnoreCase("el")|| countryCodeValue.equalsIgnoreCase("es")|| countryCodeValue.equalsIgnoreCase("fr")|| countryCodeValue.equalsIgnoreCase("hr")
                ||countryCodeValue.equals("it")|| countryCodeValue.equalsIgnoreCase("cy")|| countryCodeValue.equalsIgnoreCase("lv")|| countryCodeValue.equalsIgnoreCase("it")
                || countryCodeValue.equalsIgnoreCase("lu")|| countryCodeValue.equalsIgnoreCase("hu")|| countryCodeValue.equalsIgnoreCase("mt")|| countryCodeValue.equalsIgnoreCase("nl")
                || countryCodeValue.equalsIgnoreCase("at")|| countryCodeValue.equalsIgnoreCase("pl")|| countryCodeValue.equalsIgnoreCase("pt")|| countryCodeValue.equalsIgnoreCase("ro")
                || countryCodeValue.equalsIgnoreCase("si")|| countryCodeValue.equalsIgnoreCase("sk")|| countryCodeValue.equalsIgnoreCase("fi")|| countryCodeValue.equalsIgnoreCase("se")
                || countryCodeValue.equalsIgnoreCase("uk")) {
            if(countryCodeValue.equalsIgnoreCase("it")){
                tvBuyAll.setTextSize(18);
                tvBuyAll.setText("Acquista tutte le meditazioni risparmia il 70%\n+ Rimuovere la pubblicità");
            }


        }else if(countryCodeValue.equalsIgnoreCase("ru")){
            tvBuyAll.setTextSize(18);
            tvBuyAll.setText("купить все медитации сэкономить 70%\n  + Удалить рекламу");
        }
        // These ifs are independent of the chain above. For example, "de" matches the group and
        // does nothing there, then gets the German text here; "br" and "ar" match nothing above
        // and reach their own ifs.
        if (countryCodeValue.equalsIgnoreCase("de")) {
            tvBuyAll.setTextSize(18);
            tvBuyAll.setText("Kaufen Sie alle Meditationen und sparen Sie 70%\n" +
                    "  + Anzeigen entfernen");
        }if (countryCodeValue.equalsIgnoreCase("fr")) {
            tvBuyAll.setTextSize(18);
            tvBuyAll.setText("Acheter toutes les méditations économiser 70%\n" +
                    "  + Supprimer les publicités");
        }if (countryCodeValue.equalsIgnoreCase("es")) {
            tvBuyAll.setTextSize(18);
            tvBuyAll.setText("Compra todas las meditaciones ahorra 70%\n" +
                    "  + Eliminar anuncios");
        }if (countryCodeValue.equalsIgnoreCase("br")) {
            tvBuyAll.setTextSize(18);
            tvBuyAll.setText("Compre todas as meditações economize 70%\n" +
                    "  + Remover anúncios");
        }if (countryCodeValue.equalsIgnoreCase("ar")) {
            tvBuyAll.setTextSize(18);
            tvBuyAll.setText("Compra todas las meditaciones ahorra 70%\n" +
                    "  + Eliminar anuncios");
        }




        // Before leaving, the trial flags are cleared so that a later creation of this screen does
        // not show the single-item purchase offer. finish then removes this screen from the back
        // stack.
        guidedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            // Go to Guided classes list
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                Intent intent = new Intent(getApplicationContext(), GuidedMeditationSelection.class);
                startActivity(intent);

                // Only the 19 flags outside the frequency group are cleared here; freeTrial396 to
                // freeTrial963 keep their values.
                freeTrialAstralConnection = 0;
                freeTrialLightBreathing = 0;
                freeTrialSingingBowlsHealingSound = 0;
                freeTrialSleepWithMusic=0;
                freeTrialLovingAngelRelaxation=0;
                freeTrialDeepMeditation=0;
                freeTrialRed = 0;
                freeTrialOrange = 0;
                freeTrialYellow = 0;
                freeTrialGreen = 0;
                freeTrialBlue = 0;
                freeTrialPurple = 0;
                freeTrialViolet = 0;
                freeTrialBlissfulMeditation = 0;
                freeTrialCelestialFantasy = 0;
                freeTrialHealingLight = 0;
                freeTrialOceanDreams = 0;
                freeTrialMeditativeState = 0;
                freeTrialTibetMeditation = 0;

                finish();

            }
        });

        // Same flag reset and finish as the guided button, but it leads to the breathing screen.
        breathingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            // Go to Breathing Activity
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                Intent intent = new Intent(getApplicationContext(), Breathing.class);
                startActivity(intent);
                freeTrialAstralConnection = 0;
                freeTrialLightBreathing = 0;
                freeTrialSingingBowlsHealingSound = 0;
                freeTrialSleepWithMusic=0;
                freeTrialLovingAngelRelaxation=0;
                freeTrialDeepMeditation=0;
                freeTrialRed = 0;
                freeTrialOrange = 0;
                freeTrialYellow = 0;
                freeTrialGreen = 0;
                freeTrialBlue = 0;
                freeTrialPurple = 0;
                freeTrialViolet = 0;
                freeTrialBlissfulMeditation = 0;
                freeTrialCelestialFantasy = 0;
                freeTrialHealingLight = 0;
                freeTrialOceanDreams = 0;
                freeTrialMeditativeState = 0;
                freeTrialTibetMeditation = 0;

                finish();
            }
        });

        // BinauralBtn is looked up here rather than with the other buttons; its handler follows
        // the same clear-flags-then-finish pattern.
        BinauralBtn = (ImageView) findViewById(R.id.imageViewBinaural);
        BinauralBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            // Go to Binaural Activity
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                Intent intent = new Intent(getApplicationContext(), Binaural.class);
                startActivity(intent);
                freeTrialAstralConnection = 0;
                freeTrialLightBreathing = 0;
                freeTrialSingingBowlsHealingSound = 0;
                freeTrialSleepWithMusic=0;
                freeTrialLovingAngelRelaxation=0;
                freeTrialDeepMeditation=0;
                freeTrialRed = 0;
                freeTrialOrange = 0;
                freeTrialYellow = 0;
                freeTrialGreen = 0;
                freeTrialBlue = 0;
                freeTrialPurple = 0;
                freeTrialViolet = 0;
                freeTrialBlissfulMeditation = 0;
                freeTrialCelestialFantasy = 0;
                freeTrialHealingLight = 0;
                freeTrialOceanDreams = 0;
                freeTrialMeditativeState = 0;
                freeTrialTibetMeditation = 0;

                finish();
            }
        });

        // 8D sound
        btn8DSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch flips is8d, so two taps restore the starting look.
                if (is8d == 0) {
                    // MULTIPLY with rgb(0, 74, 127) darkens the icon toward blue, and the same
                    // colour fills the main layout's background.
                    btn8DSound.setColorFilter(Color.rgb(0, 74, 127), PorterDuff.Mode.MULTIPLY);
                    layMain.setBackgroundColor(Color.rgb(0, 74, 127));
                    is8d = 1;

                    d1.setVisibility(View.VISIBLE);
                    d2.setVisibility(View.VISIBLE);
                    d3.setVisibility(View.VISIBLE);
                    d4.setVisibility(View.VISIBLE);
                    d5.setVisibility(View.VISIBLE);
                    d6.setVisibility(View.VISIBLE);
                    d8.setVisibility(View.VISIBLE);
                    d9.setVisibility(View.VISIBLE);
                    d10.setVisibility(View.VISIBLE);
                    d11.setVisibility(View.VISIBLE);
                    d12.setVisibility(View.VISIBLE);
                    d13.setVisibility(View.VISIBLE);
                    d14.setVisibility(View.VISIBLE);
                    d15.setVisibility(View.VISIBLE);
                    d16.setVisibility(View.VISIBLE);
                    d17.setVisibility(View.VISIBLE);
                    d18.setVisibility(View.VISIBLE);
                    d19.setVisibility(View.VISIBLE);
                    d20.setVisibility(View.VISIBLE);
                    d21.setVisibility(View.VISIBLE);
                    d22.setVisibility(View.VISIBLE);
                    d23.setVisibility(View.VISIBLE);
                    d24.setVisibility(View.VISIBLE);
                    d25.setVisibility(View.VISIBLE);
                    d26.setVisibility(View.VISIBLE);



                } else if (is8d == 1) {
                    // MULTIPLY by white leaves every pixel unchanged, which removes the blue tint;
                    // the background goes back to the drawable.
                    btn8DSound.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    layMain.setBackgroundResource(R.drawable.ba);
                    is8d = 0;

                    d1.setVisibility(View.INVISIBLE);
                    d2.setVisibility(View.INVISIBLE);
                    d3.setVisibility(View.INVISIBLE);
                    d4.setVisibility(View.INVISIBLE);
                    d5.setVisibility(View.INVISIBLE);
                    d6.setVisibility(View.INVISIBLE);
                    d8.setVisibility(View.INVISIBLE);
                    d9.setVisibility(View.INVISIBLE);
                    d10.setVisibility(View.INVISIBLE);
                    d11.setVisibility(View.INVISIBLE);
                    d12.setVisibility(View.INVISIBLE);
                    d13.setVisibility(View.INVISIBLE);
                    d14.setVisibility(View.INVISIBLE);
                    d15.setVisibility(View.INVISIBLE);
                    d16.setVisibility(View.INVISIBLE);
                    d17.setVisibility(View.INVISIBLE);
                    d18.setVisibility(View.INVISIBLE);
                    d19.setVisibility(View.INVISIBLE);
                    d20.setVisibility(View.INVISIBLE);
                    d21.setVisibility(View.INVISIBLE);
                    d22.setVisibility(View.INVISIBLE);
                    d23.setVisibility(View.INVISIBLE);
                    d24.setVisibility(View.INVISIBLE);
                    d25.setVisibility(View.INVISIBLE);
                    d26.setVisibility(View.INVISIBLE);
                }
            }
        });


        // A recreated screen starts with the markers hidden, so an 8D state left on is shown
        // again here.
        if (is8d == 1) {
            // Setting is8d to 0 first makes the replayed click take the turn-on branch, which sets
            // it back to 1 and shows the markers.
            is8d = 0;
            btn8DSound.callOnClick();
        }

        // Opens the community page through an ACTION_VIEW intent, with the click played quietly at
        // double rate.
        joinGroupFbImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.1f, 0.1f, 0, 0, 2);
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://www.facebook.com/groups/meditation-group-example/"));
                startActivity(intent);

            }
        });

        // getPreferences(MODE_PRIVATE) opens a file private to this activity class, separate from
        // the default file that holds the free-play keys.
        sPref = getPreferences(MODE_PRIVATE);
        // Example: the first creation finds no key, reads 0 and stores 1; the fifth creation reads
        // 4 and runs the first free-play block below.
        launchNum = sPref.getInt("launchNumber", 0);
        rated = sPref.getInt("rated",0);

        // commit writes synchronously, so the new count is stored before the rest of onCreate
        // runs.
        SharedPreferences.Editor ed3 = sPref.edit();
        ed3.putInt("launchNumber", launchNum+1);
        ed3.commit();


        // Rate prompt. It is cancelable, so Back or an outside tap also closes it.
        dialogRating = new Dialog(this);
        dialogRating.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogRating.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRating.setContentView(R.layout.rating_dialog);
        dialogRating.setCancelable(true);

        Button Rating = (Button) dialogRating.findViewById(R.id.button_Rating);
        Button No1 = (Button) dialogRating.findViewById(R.id.button_No);

        // Stores rated=1 before leaving so the prompt is not offered again, then opens the store
        // app, falling back to the web store page when no app handles the market scheme.
        Rating.setOnClickListener(new View.OnClickListener() { /* Say OK Button On Dialog */
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                SharedPreferences.Editor ed3 = sPref.edit();
                ed3.putInt("rated", 1);
                ed3.commit();
                try{ startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenvorio.chakrasnumber1")));}
                catch (ActivityNotFoundException e){startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.fenvorio.chakrasnumber1")));}
            }
        });

        // Closes the prompt without storing anything, so it can appear again at a later qualifying
        // launch count.
        No1.setOnClickListener(new View.OnClickListener() { /* Say NO Button On Dialog */
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialogRating.cancel();
            }
        });


        // On the fifth creation these ten items lose their free play even if never opened, so
        // their next tap goes straight to the purchase flow unless they are unlocked.
        if(launchNum == 4){ // Mark the free trial of these meditations as used
            edPurchased.putInt("astral_connection_meditation_id",1);
            edPurchased.putInt("singing_bowls_healing_sound_id",1);
            edPurchased.putInt("loving_angel_relaxation_id",1);
            edPurchased.putInt("blissful_meditation_id",1);
            edPurchased.putInt("healing_light_id",1);
            edPurchased.putInt("ocean_dreams_id",1);
            edPurchased.putInt("red_space_meditation_id",1);
            edPurchased.putInt("yellow_space_meditation_id",1);
            edPurchased.putInt("blue_space_meditation_id",1);
            edPurchased.putInt("violet_space_meditation_id",1);
            edPurchased.commit();
        }

        // On the seventh creation the seven frequency items lose their free play.
        if(launchNum == 6){ // Mark the free trial of the Solfeggio meditations as used
            edPurchased.putInt("396_id",1);
            edPurchased.putInt("417_id",1);
            edPurchased.putInt("528_id",1);
            edPurchased.putInt("639_id",1);
            edPurchased.putInt("741_id",1);
            edPurchased.putInt("852_id",1);
            edPurchased.putInt("963_id",1);
            edPurchased.commit();
        }

        // On the tenth creation the last nine items lose theirs. Together the three blocks cover
        // all 26 premium keys, so from then on no free play is left.
        if(launchNum == 9){ // Mark the free trial of the remaining meditations as used
            edPurchased.putInt("light_breathing_relax_id",1);
            edPurchased.putInt("sleep_with_music_id",1);
            edPurchased.putInt("deep_meditation_id",1);
            edPurchased.putInt("celestial_fantasy_id",1);
            edPurchased.putInt("meditative_state_id",1);
            edPurchased.putInt("tibet_meditation_id",1);
            edPurchased.putInt("orange_space_meditation_id",1);
            edPurchased.putInt("green_space_meditation_id",1);
            edPurchased.putInt("purple_space_meditation_id",1);
            edPurchased.commit();
        }

        // A lock overlay appears for each item whose free-play key is 1, whether or not the item
        // is unlocked. unlockContent and the purchase callbacks hide it again for unlocked items.
        if(sPrefPurchased.getInt("astral_connection_meditation_id",0)==1) {
            lock1.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("light_breathing_relax_id",0)==1) {
            lock2.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("singing_bowls_healing_sound_id",0)==1) {
            lock3.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("sleep_with_music_id",0)==1) {
            lock4.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("loving_angel_relaxation_id",0)==1) {
            lock5.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("deep_meditation_id",0)==1) {
            lock6.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("blissful_meditation_id",0)==1) {
            lock7.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("celestial_fantasy_id",0)==1) {
            lock8.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("healing_light_id",0)==1) {
            lock9.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("meditative_state_id",0)==1) {
            lock10.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("ocean_dreams_id",0)==1) {
            lock11.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("tibet_meditation_id",0)==1) {
            lock12.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("red_space_meditation_id",0)==1) {
            lockRedSpace.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("orange_space_meditation_id",0)==1) {
            lockOrangeSpace.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("yellow_space_meditation_id",0)==1) {
            lockYellowSpace.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("green_space_meditation_id",0)==1) {
            lockGrenSpace.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("blue_space_meditation_id",0)==1) {
            lockBlueSpace.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("purple_space_meditation_id",0)==1) {
            lockPurpleSpace.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("violet_space_meditation_id",0)==1) {
            lockVioletSpace.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("396_id",0)==1) {
            lock396.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("417_id",0)==1) {
            lock417.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("528_id",0)==1) {
            lock528.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("639_id",0)==1) {
            lock639.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("741_id",0)==1) {
            lock741.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("852_id",0)==1) {
            lock852.setVisibility(View.VISIBLE);
        }

        if(sPrefPurchased.getInt("963_id",0)==1) {
            lock963.setVisibility(View.VISIBLE);
        }

        // The candle lock uses the open counter instead of a key and appears once three free opens
        // have been counted.
        if(sPrefPurchased.getInt("candle_id",0)>=3) {
            lockCandle.setVisibility(View.VISIBLE);
        }



        // The no-argument Handler constructor binds to the calling thread's Looper, here the main
        // thread, so the delayed runnables may touch views.
        handler1 = new Handler();
        handler2 = new Handler();

        // Free meditations: show the splash, then open the timer together with an interstitial
        b_across_the_sky.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                // The splash path needs all five conditions: the screen is not paused, the user is
                // not premium, an interstitial is loaded, no reward has been earned, and
                // Splash.opened is 0. If any fails, the timer opens straight away.
                if(onPauseDone==0 && !MyApplication.getBillingManager().isPremium() && advertise != null && isRewarded==0 && Splash.opened==0)
                {
                    // Marks the splash as up. The interstitial's dismiss callback sets this flag
                    // back to 0.
                    Splash.isOnSplash = 1;
                    layoutSplash.setVisibility(View.VISIBLE);
                    layoutSplash.setEnabled(true);
                    splashAnim();
                    // At 4000 ms the timer screen starts first and the interstitial is shown over
                    // it. startActivity leads to onPause only later, so onPauseDone is still 0
                    // when displayInterstitial checks it.
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getApplicationContext(), AcrossTheSkyTimer.class);
                            startActivity(intent);
                            displayInterstitial();
                        }
                    }, 4000);
                    // At 4500 ms the splash is hidden and its animations stopped. If onPause has
                    // already run, this runnable was removed and onResume hides the splash
                    // instead.
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutSplash.setVisibility(View.GONE);
                            layoutSplash.setEnabled(false);
                            // splashAnim set these animation fields in this same tap, so none of
                            // them is null here.
                            anim_2.cancel();
                            anim2.cancel();
                            AAnim.cancel();
                            AAnim2.cancel();
                            AAnim3.cancel();
                            AAnim4.cancel();
                            AAnim5.cancel();
                            AAnim6.cancel();
                            AAnim7.cancel();

                        }
                    }, 4500);
                }else {
                    // Direct launch when a splash condition fails, for example for a premium user
                    // or before any interstitial has loaded.
                    Intent intent = new Intent(getApplicationContext(), AcrossTheSkyTimer.class);
                    startActivity(intent);
                }

            }

        });

        // Same splash-or-direct flow, opening ChakrasSingingTimer.
        b_chakras_singing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                if(onPauseDone==0 && !MyApplication.getBillingManager().isPremium() && advertise != null && isRewarded==0 && Splash.opened==0)
                {
                    Splash.isOnSplash = 1;
                    layoutSplash.setVisibility(View.VISIBLE);
                    layoutSplash.setEnabled(true);
                    splashAnim();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getApplicationContext(), ChakrasSingingTimer.class);
                            startActivity(intent);
                            displayInterstitial();
                        }
                    }, 4000);
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutSplash.setVisibility(View.GONE);
                            layoutSplash.setEnabled(false);
                            anim_2.cancel();
                            anim2.cancel();
                            AAnim.cancel();
                            AAnim2.cancel();
                            AAnim3.cancel();
                            AAnim4.cancel();
                            AAnim5.cancel();
                            AAnim6.cancel();
                            AAnim7.cancel();

                        }
                    }, 4500);
                } else {
                    Intent intent = new Intent(getApplicationContext(), ChakrasSingingTimer.class);
                    startActivity(intent);
                }

            }

        });

        // Same flow for the Om chakra tile, opening ChakrasOmMeditationTimer.
        b_omChakra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                if(onPauseDone==0 && !MyApplication.getBillingManager().isPremium() && advertise != null && isRewarded==0 && Splash.opened==0)
                {
                    Splash.isOnSplash = 1;
                    layoutSplash.setVisibility(View.VISIBLE);
                    layoutSplash.setEnabled(true);
                    splashAnim();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getApplicationContext(), ChakrasOmMeditationTimer.class);
                            startActivity(intent);
                            displayInterstitial();
                        }
                    }, 4000);
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutSplash.setVisibility(View.GONE);
                            layoutSplash.setEnabled(false);
                            anim_2.cancel();
                            anim2.cancel();
                            AAnim.cancel();
                            AAnim2.cancel();
                            AAnim3.cancel();
                            AAnim4.cancel();
                            AAnim5.cancel();
                            AAnim6.cancel();
                            AAnim7.cancel();

                        }
                    }, 4500);
                } else {
                    Intent intent = new Intent(getApplicationContext(), ChakrasOmMeditationTimer.class);
                    startActivity(intent);
                }

            }

        });

        // Same flow, opening AscensionTimer.
        b_ascension.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                if(onPauseDone==0 && !MyApplication.getBillingManager().isPremium() && advertise != null && isRewarded==0 && Splash.opened==0)
                {
                    Splash.isOnSplash = 1;
                    layoutSplash.setVisibility(View.VISIBLE);
                    layoutSplash.setEnabled(true);
                    splashAnim();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getApplicationContext(), AscensionTimer.class);
                            startActivity(intent);
                            displayInterstitial();
                        }
                    }, 4000);
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutSplash.setVisibility(View.GONE);
                            layoutSplash.setEnabled(false);
                            anim_2.cancel();
                            anim2.cancel();
                            AAnim.cancel();
                            AAnim2.cancel();
                            AAnim3.cancel();
                            AAnim4.cancel();
                            AAnim5.cancel();
                            AAnim6.cancel();
                            AAnim7.cancel();

                        }
                    }, 4500);
                } else {
                    Intent intent = new Intent(getApplicationContext(), AscensionTimer.class);
                    startActivity(intent);
                }

            }
        });

        // Same flow, opening OmMantraTimer.
        b_om_mantra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                if(onPauseDone==0 && !MyApplication.getBillingManager().isPremium() && advertise != null && isRewarded==0 && Splash.opened==0)
                {
                    Splash.isOnSplash = 1;
                    layoutSplash.setVisibility(View.VISIBLE);
                    layoutSplash.setEnabled(true);
                    splashAnim();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getApplicationContext(), OmMantraTimer.class);
                            startActivity(intent);
                            displayInterstitial();
                        }
                    }, 4000);
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutSplash.setVisibility(View.GONE);
                            layoutSplash.setEnabled(false);
                            anim_2.cancel();
                            anim2.cancel();
                            AAnim.cancel();
                            AAnim2.cancel();
                            AAnim3.cancel();
                            AAnim4.cancel();
                            AAnim5.cancel();
                            AAnim6.cancel();
                            AAnim7.cancel();

                        }
                    }, 4500);
                } else {
                    Intent intent = new Intent(getApplicationContext(), OmMantraTimer.class);
                    startActivity(intent);
                }

            }
        });

        // Same flow for the guided female chakra tile, opening FemaleChakraTimer.
        b_guidedFemaleChakra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                if(onPauseDone==0 && !MyApplication.getBillingManager().isPremium() && advertise != null && isRewarded==0  && Splash.opened==0)
                {
                    Splash.isOnSplash = 1;
                    layoutSplash.setVisibility(View.VISIBLE);
                    layoutSplash.setEnabled(true);
                    splashAnim();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getApplicationContext(), FemaleChakraTimer.class);
                            startActivity(intent);
                            displayInterstitial();
                        }
                    }, 4000);
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutSplash.setVisibility(View.GONE);
                            layoutSplash.setEnabled(false);
                            anim_2.cancel();
                            anim2.cancel();
                            AAnim.cancel();
                            AAnim2.cancel();
                            AAnim3.cancel();
                            AAnim4.cancel();
                            AAnim5.cancel();
                            AAnim6.cancel();
                            AAnim7.cancel();

                        }
                    }, 4500);
                } else {
                    Intent intent = new Intent(getApplicationContext(), FemaleChakraTimer.class);
                    startActivity(intent);
                }

            }
        });

        // Same flow for the male chakra tile, opening MaleChakraTimer.
        b_guidedMaleChakra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                if(onPauseDone==0 && !MyApplication.getBillingManager().isPremium() && advertise != null && isRewarded==0 && Splash.opened==0)
                {
                    Splash.isOnSplash = 1;
                    layoutSplash.setVisibility(View.VISIBLE);
                    layoutSplash.setEnabled(true);
                    splashAnim();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getApplicationContext(), MaleChakraTimer.class);
                            startActivity(intent);
                            displayInterstitial();
                        }
                    }, 4000);
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutSplash.setVisibility(View.GONE);
                            layoutSplash.setEnabled(false);
                            anim_2.cancel();
                            anim2.cancel();
                            AAnim.cancel();
                            AAnim2.cancel();
                            AAnim3.cancel();
                            AAnim4.cancel();
                            AAnim5.cancel();
                            AAnim6.cancel();
                            AAnim7.cancel();

                        }
                    }, 4500);
                } else {
                    Intent intent = new Intent(getApplicationContext(), MaleChakraTimer.class);
                    startActivity(intent);
                }

            }
        });

        // Same flow, opening EthereaTimer.
        b_etherea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                if(onPauseDone==0 && !MyApplication.getBillingManager().isPremium() && advertise != null && isRewarded==0 && Splash.opened==0)
                {
                    Splash.isOnSplash = 1;
                    layoutSplash.setVisibility(View.VISIBLE);
                    layoutSplash.setEnabled(true);
                    splashAnim();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getApplicationContext(), EthereaTimer.class);
                            startActivity(intent);
                            displayInterstitial();
                        }
                    }, 4000);
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutSplash.setVisibility(View.GONE);
                            layoutSplash.setEnabled(false);
                            anim_2.cancel();
                            anim2.cancel();
                            AAnim.cancel();
                            AAnim2.cancel();
                            AAnim3.cancel();
                            AAnim4.cancel();
                            AAnim5.cancel();
                            AAnim6.cancel();
                            AAnim7.cancel();

                        }
                    }, 4500);
                } else {
                    Intent intent = new Intent(getApplicationContext(), EthereaTimer.class);
                    startActivity(intent);
                }
            }
        });

        // Same splash flow, but this tile's target is MainActivity.
        b_chakraMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                if(onPauseDone==0 && !MyApplication.getBillingManager().isPremium() && advertise != null && isRewarded==0 && Splash.opened==0)
                {
                    Splash.isOnSplash = 1;
                    layoutSplash.setVisibility(View.VISIBLE);
                    layoutSplash.setEnabled(true);
                    splashAnim();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                            displayInterstitial();
                        }
                    }, 4000);
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutSplash.setVisibility(View.GONE);
                            layoutSplash.setEnabled(false);
                            anim_2.cancel();
                            anim2.cancel();
                            AAnim.cancel();
                            AAnim2.cancel();
                            AAnim3.cancel();
                            AAnim4.cancel();
                            AAnim5.cancel();
                            AAnim6.cancel();
                            AAnim7.cancel();

                        }
                    }, 4500);
                } else {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                }

            }

        });

        b_in_the_wake_of_dreams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                if(onPauseDone==0 && !MyApplication.getBillingManager().isPremium() && advertise != null && isRewarded==0 && Splash.opened==0)
                {
                    Splash.isOnSplash = 1;
                    layoutSplash.setVisibility(View.VISIBLE);
                    layoutSplash.setEnabled(true);
                    splashAnim();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getApplicationContext(), InTheWakeOfDreamTimer.class);
                            startActivity(intent);
                            displayInterstitial();
                        }
                    }, 4000);
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutSplash.setVisibility(View.GONE);
                            layoutSplash.setEnabled(false);
                            anim_2.cancel();
                            anim2.cancel();
                            AAnim.cancel();
                            AAnim2.cancel();
                            AAnim3.cancel();
                            AAnim4.cancel();
                            AAnim5.cancel();
                            AAnim6.cancel();
                            AAnim7.cancel();

                        }
                    }, 4500);
                } else {
                    Intent intent = new Intent(getApplicationContext(), InTheWakeOfDreamTimer.class);
                    startActivity(intent);
                }
            }
        });

        // Free frequency tile. Unlike the 396 to 963 tiles, it has no lock and no purchase path.
        b_432.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                if(onPauseDone==0 && !MyApplication.getBillingManager().isPremium() && advertise != null && isRewarded==0 && Splash.opened==0)
                {
                    Splash.isOnSplash = 1;
                    layoutSplash.setVisibility(View.VISIBLE);
                    layoutSplash.setEnabled(true);
                    splashAnim();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(getApplicationContext(), Activity432Timer.class);
                            startActivity(intent);
                            displayInterstitial();
                        }
                    }, 4000);
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutSplash.setVisibility(View.GONE);
                            layoutSplash.setEnabled(false);
                            anim_2.cancel();
                            anim2.cancel();
                            AAnim.cancel();
                            AAnim2.cancel();
                            AAnim3.cancel();
                            AAnim4.cancel();
                            AAnim5.cancel();
                            AAnim6.cancel();
                            AAnim7.cancel();

                        }
                    }, 4500);
                } else {
                    Intent intent = new Intent(getApplicationContext(), Activity432Timer.class);
                    startActivity(intent);
                }
            }

        });

        // Premium tile pattern used by albums 5 to 30. albumNum records the tile for the purchase
        // dialog cover, and the free-play key decides between a free open and the locked branch.
        // In the locked branch the unlocked flag either starts a purchase or opens the timer.
        b_astral_voices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                // albumNum is static, so its value carries into the next onCreate, where the
                // purchase dialog picks its cover from it.
                albumNum = 5;
                // Key 0 means the free play is unused. Example on a fresh install: the key is
                // missing, getInt returns 0, the timer opens and the key becomes 1.
                if(sPrefPurchased.getInt("astral_connection_meditation_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), AstralConnectionTimer.class);
                    startActivity(intent);
                    // Written and committed right away, so a second tap, even after a restart,
                    // takes the locked branch.
                    edPurchased.putInt("astral_connection_meditation_id",1);
                    edPurchased.commit();
                    // Copies 1 while the item is still for sale, arming the purchase offer for the
                    // next onCreate. Copies 0 once the item or its pack is unlocked, so no offer
                    // follows.
                    freeTrialAstralConnection = freeTrialAstralConnection1;
                } else {
                    // When the item is not unlocked, the product whose ID equals this item's
                    // preference key is offered.
                    if(unlocked1 == 0) {
                        launchPurchaseForAlbum(5);
                    }

                    // When the item is unlocked, the timer opens and the trial flag is cleared so
                    // no offer follows.
                    if(unlocked1 == 1) {
                        Intent intent = new Intent(getApplicationContext(), AstralConnectionTimer.class);
                        startActivity(intent);
                        freeTrialAstralConnection = 0;
                    }
                }

            }
        });

        // Album 6: light_breathing_relax_id key and unlocked2.
        b_breathing_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 6;
                if(sPrefPurchased.getInt("light_breathing_relax_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), LightBreathingTimer.class);
                    startActivity(intent);
                    edPurchased.putInt("light_breathing_relax_id",1);
                    edPurchased.commit();
                    freeTrialLightBreathing = freeTrialLightBreathing1;
                }else {
                    if(unlocked2 == 0) {
                        launchPurchaseForAlbum(6);

                    }
                    if(unlocked2 == 1) {
                        Intent intent = new Intent(getApplicationContext(), LightBreathingTimer.class);
                        startActivity(intent);
                        freeTrialLightBreathing = 0;
                    }
                }

            }
        });

        // Album 7 uses the singing_bowls_healing_sound_id key and unlocked3, and it opens
        // DeepBeneathTheDreamingTimer.
        b_deep_beneath_the_dreaming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 7;
                if(sPrefPurchased.getInt("singing_bowls_healing_sound_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), DeepBeneathTheDreamingTimer.class);
                    startActivity(intent);
                    edPurchased.putInt("singing_bowls_healing_sound_id",1);
                    edPurchased.commit();
                    freeTrialSingingBowlsHealingSound = freeTrialSingingBowlsHealingSound1;

                }else {
                    if(unlocked3 == 0) {
                        launchPurchaseForAlbum(7);
                    }
                    if(unlocked3 == 1) {
                        Intent intent = new Intent(getApplicationContext(), DeepBeneathTheDreamingTimer.class);
                        startActivity(intent);
                        freeTrialSingingBowlsHealingSound = 0;
                    }
                }

            }
        });

        // setOnClickListener keeps only the last listener set on a view, so this one, not the
        // splash listener set earlier on the same tile, handles its taps. The tile behaves as
        // premium album 8 with the sleep_with_music_id key.
        b_in_the_wake_of_dreams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 8;
                if(sPrefPurchased.getInt("sleep_with_music_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), InTheWakeOfDreamTimer.class);
                    startActivity(intent);
                    edPurchased.putInt("sleep_with_music_id",1);
                    edPurchased.commit();
                    freeTrialSleepWithMusic = freeTrialSleepWithMusic1;
                }else {

                    if(unlocked4 == 0) {
                        launchPurchaseForAlbum(8);
                    }
                    if(unlocked4 == 1) {
                        Intent intent = new Intent(getApplicationContext(), InTheWakeOfDreamTimer.class);
                        startActivity(intent);
                        freeTrialSleepWithMusic = 0;
                    }
                }

            }
        });

        // Album 9: loving_angel_relaxation_id key and unlocked5.
        b_loving_angel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 9;

                if(sPrefPurchased.getInt("loving_angel_relaxation_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), LovingAngelRelaxationTimer.class);
                    startActivity(intent);
                    edPurchased.putInt("loving_angel_relaxation_id",1);
                    edPurchased.commit();
                    freeTrialLovingAngelRelaxation = freeTrialLovingAngelRelaxation1;

                }else {
                    if(unlocked5 == 0) {
                        launchPurchaseForAlbum(9);
                    }
                    if(unlocked5 == 1) {
                        Intent intent = new Intent(getApplicationContext(), LovingAngelRelaxationTimer.class);
                        startActivity(intent);
                        freeTrialLovingAngelRelaxation = 0;
                    }
                }

            }
        });

        // Album 10 uses the deep_meditation_id key and unlocked6, and it opens VisionQuestTimer.
        b_vision_quest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 10;
                if(sPrefPurchased.getInt("deep_meditation_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), VisionQuestTimer.class);
                    startActivity(intent);
                    edPurchased.putInt("deep_meditation_id",1);
                    edPurchased.commit();
                    freeTrialDeepMeditation = freeTrialDeepMeditation1;
                }else {
                    if(unlocked6 == 0) {
                        launchPurchaseForAlbum(10);

                    }
                    if(unlocked6 == 1 ) {
                        Intent intent = new Intent(getApplicationContext(), VisionQuestTimer.class);
                        startActivity(intent);
                        freeTrialDeepMeditation = 0;
                    }
                }
            }
        });

        // Healing group starts here. Albums 11 to 16 use unlocked7 to unlocked12, all set together
        // by the healing pack.
        b_blissfulMeditation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 11;

                if(sPrefPurchased.getInt("blissful_meditation_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), X_BlissfulMeditationTimer.class);
                    startActivity(intent);
                    edPurchased.putInt("blissful_meditation_id",1);
                    edPurchased.commit();
                    freeTrialBlissfulMeditation = freeTrialBlissfulMeditation1;
                }else {
                    if(unlocked7 == 0) {
                        launchPurchaseForAlbum(11);
                    }
                    if(unlocked7 == 1) {
                        Intent intent = new Intent(getApplicationContext(), X_BlissfulMeditationTimer.class);
                        startActivity(intent);
                        freeTrialBlissfulMeditation = 0;
                    }
                }

            }
        });

        b_celestialFantasy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 12;

                if(sPrefPurchased.getInt("celestial_fantasy_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), X_CelestialFantasyTimer.class);
                    startActivity(intent);
                    edPurchased.putInt("celestial_fantasy_id",1);
                    edPurchased.commit();
                    freeTrialCelestialFantasy = freeTrialCelestialFantasy1;
                }else  {
                    if(unlocked8 == 0) {
                        launchPurchaseForAlbum(12);
                    }
                    if(unlocked8 == 1) {
                        Intent intent = new Intent(getApplicationContext(), X_CelestialFantasyTimer.class);
                        startActivity(intent);
                        freeTrialCelestialFantasy = 0;
                    }
                }

            }
        });

        // Album 13: healing_light_id key and unlocked9.
        b_healingLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 13;

                if(sPrefPurchased.getInt("healing_light_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), X_HealingLightTimer.class);
                    startActivity(intent);
                    edPurchased.putInt("healing_light_id",1);
                    edPurchased.commit();
                    freeTrialHealingLight = freeTrialHealingLight1;
                }else  {
                    if(unlocked9 == 0) {
                        launchPurchaseForAlbum(13);
                    }
                    if(unlocked9 == 1) {
                        Intent intent = new Intent(getApplicationContext(), X_HealingLightTimer.class);
                        startActivity(intent);
                        freeTrialHealingLight = 0;
                    }
                }


            }
        });

        b_meditativeState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 14;

                if(sPrefPurchased.getInt("meditative_state_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), X_MeditativeStateTimer.class);
                    startActivity(intent);
                    edPurchased.putInt("meditative_state_id",1);
                    edPurchased.commit();
                    freeTrialMeditativeState = freeTrialMeditativeState1;
                }else {
                    if(unlocked10 == 0) {
                        launchPurchaseForAlbum(14);
                    }
                    if(unlocked10 == 1) {
                        Intent intent = new Intent(getApplicationContext(), X_MeditativeStateTimer.class);
                        startActivity(intent);
                        freeTrialMeditativeState = 0;
                    }
                }

            }
        });

        b_oceanDreams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 15;

                if(sPrefPurchased.getInt("ocean_dreams_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), X_OceanDreamsTimer.class);
                    startActivity(intent);
                    edPurchased.putInt("ocean_dreams_id",1);
                    edPurchased.commit();
                    freeTrialOceanDreams = freeTrialOceanDreams1;
                }else {

                    if(unlocked11 == 0) {
                        launchPurchaseForAlbum(15);
                    }
                    if(unlocked11 == 1) {
                        Intent intent = new Intent(getApplicationContext(), X_OceanDreamsTimer.class);
                        startActivity(intent);
                        freeTrialOceanDreams = 0;
                    }
                }
            }
        });

        // Album 16: tibet_meditation_id key and unlocked12, the last of the healing group.
        b_tibetMeditation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 16;

                if(sPrefPurchased.getInt("tibet_meditation_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), X_TibetMeditationTimer.class);
                    startActivity(intent);
                    edPurchased.putInt("tibet_meditation_id",1);
                    edPurchased.commit();
                    freeTrialTibetMeditation = freeTrialTibetMeditation1;
                }else  {

                    if(unlocked12 == 0) {
                        launchPurchaseForAlbum(16);
                    }
                    if(unlocked12 == 1) {
                        Intent intent = new Intent(getApplicationContext(), X_TibetMeditationTimer.class);
                        startActivity(intent);
                        freeTrialTibetMeditation = 0;
                    }
                }

            }
        });

        // Space group starts here. Albums 17 to 23 use the per-colour unlocked flags, all set
        // together by the space energy pack.
        b_redSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 17;

                if(sPrefPurchased.getInt("red_space_meditation_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), RedSpaceTimer.class);
                    startActivity(intent);
                    edPurchased.putInt("red_space_meditation_id",1);
                    edPurchased.commit();
                    freeTrialRed = freeTrialRed1;
                }else {
                    if(unlockedRedSpace == 0) {
                        launchPurchaseForAlbum(17);
                    }
                    if(unlockedRedSpace == 1) {
                        Intent intent = new Intent(getApplicationContext(), RedSpaceTimer.class);
                        startActivity(intent);
                        freeTrialRed = 0;
                    }
                }

            }
        });

        b_orangeSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 18;

                if(sPrefPurchased.getInt("orange_space_meditation_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), OrangeSpaceTimer.class);
                    startActivity(intent);
                    edPurchased.putInt("orange_space_meditation_id",1);
                    edPurchased.commit();
                    freeTrialOrange = freeTrialOrange1;

                } else {

                    if (unlockedOrangeSpace == 0) {
                        launchPurchaseForAlbum(18);
                    }
                    if (unlockedOrangeSpace == 1) {
                    Intent intent = new Intent(getApplicationContext(), OrangeSpaceTimer.class);
                    startActivity(intent);
                    freeTrialOrange = 0;
                    }
                }


            }
        });

        // Album 19 pairs the yellow_space_meditation_id key with unlockedYelowSpace and
        // freeTrialYellow.
        b_yellowSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 19;

                if(sPrefPurchased.getInt("yellow_space_meditation_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), YellowSpaceTimer.class);
                    startActivity(intent);
                    edPurchased.putInt("yellow_space_meditation_id",1);
                    edPurchased.commit();
                    freeTrialYellow = freeTrialYellow1;
                }else {
                    if(unlockedYelowSpace == 0) {
                        launchPurchaseForAlbum(19);

                    }
                    if(unlockedYelowSpace == 1) {
                        Intent intent = new Intent(getApplicationContext(), YellowSpaceTimer.class);
                        startActivity(intent);
                        freeTrialYellow = 0;
                    }
                }

            }
        });

        b_greenSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 20;

                if(sPrefPurchased.getInt("green_space_meditation_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), GreenSpaceTimer.class);
                    startActivity(intent);
                    edPurchased.putInt("green_space_meditation_id",1);
                    edPurchased.commit();
                    freeTrialGreen = freeTrialGreen1;
                }else {

                    if(unlockedGreenSpace == 0) {
                        launchPurchaseForAlbum(20);
                    }
                    if(unlockedGreenSpace == 1) {
                        Intent intent = new Intent(getApplicationContext(), GreenSpaceTimer.class);
                        startActivity(intent);
                        freeTrialGreen = 0;

                    }
                }

            }
        });

        b_blueSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 21;

                if(sPrefPurchased.getInt("blue_space_meditation_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), BlueSpaceTimer.class);
                    startActivity(intent);
                    edPurchased.putInt("blue_space_meditation_id",1);
                    edPurchased.commit();
                    freeTrialBlue = freeTrialBlue1;
                }else {
                    if(unlockedBlueSpace == 0) {
                        launchPurchaseForAlbum(21);
                    }

                    if(unlockedBlueSpace == 1) {
                        Intent intent = new Intent(getApplicationContext(), BlueSpaceTimer.class);
                        startActivity(intent);
                        freeTrialBlue = 0;
                    }

                }

            }
        });

        b_purpleSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 22;

                if(sPrefPurchased.getInt("purple_space_meditation_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), PurpleSpaceTimer.class);
                    startActivity(intent);
                    edPurchased.putInt("purple_space_meditation_id",1);
                    edPurchased.commit();
                    freeTrialPurple = freeTrialPurple1;
                }else {
                    if(unlockedPurpleSpace == 0) {
                        launchPurchaseForAlbum(22);
                    }
                    if(unlockedPurpleSpace == 1) {
                        Intent intent = new Intent(getApplicationContext(), PurpleSpaceTimer.class);
                        startActivity(intent);
                        freeTrialPurple = 0;
                    }
                }

            }
        });

        // Album 23 is the last colour; the violet key pairs with unlockedVioletSpace.
        b_violetSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 23;

                if(sPrefPurchased.getInt("violet_space_meditation_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), VioletSpaceTimer.class);
                    startActivity(intent);
                    edPurchased.putInt("violet_space_meditation_id",1);
                    edPurchased.commit();
                    freeTrialViolet = freeTrialViolet1;
                }else   {

                    if(unlockedVioletSpace == 0) {
                        launchPurchaseForAlbum(23);

                    }
                    if(unlockedVioletSpace == 1 ) {
                        Intent intent = new Intent(getApplicationContext(), VioletSpaceTimer.class);
                        startActivity(intent);
                        freeTrialViolet = 0;
                    }
                }

            }
        });

        // These seven tiles follow the premium pattern with the flags unlocked396 to unlocked963,
        // all set together by the Solfeggio pack product.
        b_396.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                // Solfeggio items use album numbers 24 to 30, which the purchaseDialog cover
                // mapping covers. Their locked branch starts the purchase, as for the other items.
                albumNum = 24;
                if(sPrefPurchased.getInt("396_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), F396Timer.class);
                    startActivity(intent);
                    edPurchased.putInt("396_id",1);
                    edPurchased.commit();
                    freeTrial396 = freeTrial3961;
                }else {
                    if(unlocked396 == 0) {
                        launchPurchaseForAlbum(24);
                    }
                    if(unlocked396 == 1) {
                        Intent intent = new Intent(getApplicationContext(), F396Timer.class);
                        startActivity(intent);
                        freeTrial396 = 0;
                    }
                }

            }
        });

        b_417.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 25;
                if(sPrefPurchased.getInt("417_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), F417Timer.class);
                    startActivity(intent);
                    edPurchased.putInt("417_id",1);
                    edPurchased.commit();
                    freeTrial417 = freeTrial4171;
                }else {
                    if(unlocked417 == 0) {
                        launchPurchaseForAlbum(25);
                    }
                    if(unlocked417 == 1) {
                        Intent intent = new Intent(getApplicationContext(), F417Timer.class);
                        startActivity(intent);
                        freeTrial417 = 0;
                    }
                }

            }
        });

        b_528.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 26;
                if(sPrefPurchased.getInt("528_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), F528Timer.class);
                    startActivity(intent);
                    edPurchased.putInt("528_id",1);
                    edPurchased.commit();
                    freeTrial528 = freeTrial5281;
                }else {
                    if(unlocked528 == 0) {
                        launchPurchaseForAlbum(26);
                    }
                    if(unlocked528 == 1) {
                        Intent intent = new Intent(getApplicationContext(), F528Timer.class);
                        startActivity(intent);
                        freeTrial528 = 0;
                    }
                }

            }
        });

        b_639.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 27;
                if(sPrefPurchased.getInt("639_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), F639Timer.class);
                    startActivity(intent);
                    edPurchased.putInt("639_id",1);
                    edPurchased.commit();
                    freeTrial639 = freeTrial6391;
                }else {
                    if(unlocked639 == 0) {
                        launchPurchaseForAlbum(27);
                    }
                    if(unlocked639 == 1) {
                        Intent intent = new Intent(getApplicationContext(), F639Timer.class);
                        startActivity(intent);
                        freeTrial639 = 0;
                    }
                }

            }
        });

        b_741.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 28;
                if(sPrefPurchased.getInt("741_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), F741Timer.class);
                    startActivity(intent);
                    edPurchased.putInt("741_id",1);
                    edPurchased.commit();
                    freeTrial741 = freeTrial7411;
                }else {
                    if(unlocked741 == 0) {
                        launchPurchaseForAlbum(28);
                    }
                    if(unlocked741 == 1) {
                        Intent intent = new Intent(getApplicationContext(), F741Timer.class);
                        startActivity(intent);
                        freeTrial741 = 0;
                    }
                }
            }
        });

        b_852.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 29;
                if(sPrefPurchased.getInt("852_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), F852Timer.class);
                    startActivity(intent);
                    edPurchased.putInt("852_id",1);
                    edPurchased.commit();
                    freeTrial852 = freeTrial8521;
                }else {
                    if(unlocked852 == 0) {
                        launchPurchaseForAlbum(29);
                    }
                    if(unlocked852 == 1) {
                        Intent intent = new Intent(getApplicationContext(), F852Timer.class);
                        startActivity(intent);
                        freeTrial852 = 0;
                    }
                }

            }
        });

        // Album 30 is the highest number that launchPurchaseForAlbum maps to a product.
        b_963.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                albumNum = 30;
                if(sPrefPurchased.getInt("963_id",0)==0)
                {
                    Intent intent = new Intent(getApplicationContext(), F963Timer.class);
                    startActivity(intent);
                    edPurchased.putInt("963_id",1);
                    edPurchased.commit();
                    freeTrial963 = freeTrial9631;
                }else  {
                    if(unlocked963 == 0) {
                        launchPurchaseForAlbum(30);
                    }
                    if(unlocked963 == 1) {
                        Intent intent = new Intent(getApplicationContext(), F963Timer.class);
                        startActivity(intent);
                        freeTrial963 = 0;
                    }
                }

            }
        });

        b_candle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                // The network check comes first, so an offline tap neither counts nor opens
                // anything.
                ConnectionManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo=ConnectionManager.getActiveNetworkInfo();
                // getActiveNetworkInfo returns null when no network is active, so the null test
                // must come before isConnected.
                if(networkInfo!=null && networkInfo.isConnected()==true ) {

                    // The counter goes up on every online tap, including taps past the limit.
                    // Example: taps one to three store 1, 2 and 3 and open the candle; the fourth
                    // stores 4 and takes the purchase branch.
                    int C = sPrefPurchased.getInt("candle_id",0);
                    C++;
                    edPurchased.putInt("candle_id",C);
                    edPurchased.commit();
                    // Read back after commit, so this is the value of C just stored.
                    if (sPrefPurchased.getInt("candle_id",0) <= 3) {
                        Intent intent = new Intent(getApplicationContext(), TheCandleActivity.class);
                        startActivity(intent);
                    }else {
                        // Past three opens the unlock-all product is offered. When the candle is
                        // already unlocked through a reward or premium grant, its screen also
                        // opens on the same tap.
                        isPurchaseFlowActive = true;
                        MyApplication.getBillingManager().launchPurchaseFlow(MeditationSelection.this, "unlock_all_id");
                        if (unlockedCandle == 1) {
                            Intent intent = new Intent(getApplicationContext(), TheCandleActivity.class);
                            startActivity(intent);
                            freeTrialCandle = 0;
                        }
                    }
                }else {
                    // An offline tap only shows this toast.
                    Toast toast = Toast.makeText(MeditationSelection.this, "Please connect to the internet", Toast.LENGTH_LONG); /* Toast Message*/
                    toast.show();
                }


            }
        });

        // Starts the unlock-all purchase directly, with no dialog.
        tvBuyAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                isPurchaseFlowActive = true;
                MyApplication.getBillingManager().launchPurchaseFlow(MeditationSelection.this, "unlock_all_id");

            }
        });


        // Unlock-all dialog, built on every creation.
        purchaseAllDialog = new Dialog(this);
        purchaseAllDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); /* Remove the background on Dialog  */
        purchaseAllDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseAllDialog.setContentView(R.layout.buy_all_dialog);
        purchaseAllDialog.setCancelable(true);

        // Closing the unlock-all dialog by any means leads to the rewarded offer when the user is
        // not premium, a rewarded ad is loaded and the splash is not up.
        purchaseAllDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                rewardedOnOff = 1;
                if(!MyApplication.getBillingManager().isPremium() && mRewardedAd!=null && !layoutSplash.isEnabled()) {

                    dialogRewarded.show();
                    // Attaches the full-screen callback before the offer's Watch button can show
                    // the ad.
                    isRewardedAdonScreen();
                }

            }
        });


        // Buying from the dialog leaves it open; onPremiumGranted dismisses it once premium is
        // granted.
        Button okPurchase = (Button) purchaseAllDialog.findViewById(R.id.button_BuyAll);
        okPurchase.setOnClickListener(new View.OnClickListener() { /* Say OK Button On Dialog */
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                isPurchaseFlowActive = true;
                MyApplication.getBillingManager().launchPurchaseFlow(MeditationSelection.this, "unlock_all_id");
                adDone = 1;

            }
        });

        // Shown on each creation for non-premium users unless the splash is up; closing it then
        // chains into the rewarded offer through the dismiss listener above.
        if(!MyApplication.getBillingManager().isPremium() && !layoutSplash.isEnabled()){
            purchaseAllDialog.show();
        }


        // Single-item purchase dialog, shown only by the trial check at the end of onCreate.
        purchaseDialog = new Dialog(this);
        purchaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); /* Remove the background on Dialog  */
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.purchase_dialog);
        purchaseDialog.setCancelable(true);


        // Same chaining into the rewarded offer as the unlock-all dialog's dismiss listener.
        purchaseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                rewardedOnOff = 1;
                if(!MyApplication.getBillingManager().isPremium() && mRewardedAd!=null && !layoutSplash.isEnabled()) {

                    dialogRewarded.show();
                    isRewardedAdonScreen();
                }

            }
        });

        Button okPurchase2 = (Button) purchaseDialog.findViewById(R.id.button_Buy);
        Button buyAllMeditations = (Button) purchaseDialog.findViewById(R.id.button_BuyAllMeditations);
        // The cover is chosen once, from albumNum as it stands at creation, which is the premium
        // tile tapped last before this screen was created. Values outside 5 to 30, such as the
        // starting 1 or the video numbers 1000 to 1017, leave the layout's own image.
        ImageView  imageViewBuyMeditation = (ImageView) purchaseDialog.findViewById(R.id.imageViewAlbumCover);

        if(albumNum == 5) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_astral_voices);
        }
        if(albumNum == 6) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_breathing_light);
        }
        if(albumNum == 7) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_deep_beneath_the_dreaming);
        }
        if(albumNum == 8) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_in_the_wake_of_adream);
        }
        if(albumNum == 9) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_loving_angel_album);
        }
        if(albumNum == 10) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_vision_quest);
        }
        if(albumNum == 11) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_blissful_meditation);
        }
        if(albumNum == 12) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_celestial_fantasy);
        }
        if(albumNum == 13) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_healing_light);
        }
        if(albumNum == 14) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_meditative_state);
        }
        if(albumNum == 15) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_ocean_dreams);
        }
        if(albumNum == 16) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_tibet_meditation);
        }
        if(albumNum == 17) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_red_space);
        }
        if(albumNum == 18) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_orange_space);
        }
        if(albumNum == 19) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_yellow_space);
        }
        if(albumNum == 20) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_green_space);
        }
        if(albumNum == 21) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_blue_sapace);
        }
        if(albumNum == 22) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_purple_space);
        }
        if(albumNum == 23) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_violete_space);
        }
        if(albumNum == 24) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_396);
        }
        if(albumNum == 25) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_417);
        }
        if(albumNum == 26) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_528);
        }
        if(albumNum == 27) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_639);
        }
        if(albumNum == 28) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_741);
        }
        if(albumNum == 29) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_852);
        }
        if(albumNum == 30) {
            imageViewBuyMeditation.setImageResource(R.drawable.b_963);
        }

        // Buys the item for albumNum as it is at tap time. Example: after a free play of the blue
        // space tile, albumNum is 21 and the product is blue_space_meditation_id. For 1 or a video
        // number, launchPurchaseForAlbum returns without starting a flow.
        okPurchase2.setOnClickListener(new View.OnClickListener() { /* Say OK Button On Dialog */
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                launchPurchaseForAlbum(albumNum);
            }
        });

        // Video tiles: a non-premium user with a loaded rewarded ad and no earned reward gets the
        // offer instead of the video, and after earning the reward must tap the tile again.
        // Without a loaded ad, or once rewarded or premium, the video opens.
        b_relaxing_emotive_piano.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (!MyApplication.getBillingManager().isPremium() && mRewardedAd != null && isRewarded != 1) {

                        // While the splash is up, the offer is not shown and the tap does nothing.
                        if(mRewardedAd!=null && !layoutSplash.isEnabled()) {
                            dialogRewarded.show();
                            isRewardedAdonScreen();
                        }
                        } else {
                            // albumNum and videoURL are set just before the video screen starts.
                            // The numbers 1000 to 1017 fall outside the purchase dialog's cover
                            // range.
                            albumNum = 1000;
                            videoURL = "https://media.example/chakra-app/vimeo_187.mp4";
                            Intent intent = new Intent(getApplicationContext(), ActionNewMeditations.class);
                            startActivity(intent);
                        }

            }
        });

        // Same gate as the tile above; album 1001.
        b_meditation_in_nature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!MyApplication.getBillingManager().isPremium() && mRewardedAd != null && isRewarded!=1){

                    if(mRewardedAd!=null && !layoutSplash.isEnabled()) {
                        dialogRewarded.show();
                        isRewardedAdonScreen();
                    }

                }else {

                    albumNum = 1001;
                    videoURL = "https://media.example/chakra-app/vimeo_186.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActionNewMeditations.class);
                    startActivity(intent);
                }
            }
        });

        // Same gate; album 1002.
        b_johann_pachelbel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!MyApplication.getBillingManager().isPremium() && mRewardedAd != null && isRewarded!=1){

                    if(mRewardedAd!=null && !layoutSplash.isEnabled()) {
                        dialogRewarded.show();
                        isRewardedAdonScreen();
                    }

                }else {

                    albumNum = 1002;
                    videoURL = "https://media.example/chakra-app/vimeo_185.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActionNewMeditations.class);
                    startActivity(intent);
                }
            }
        });

        b_guitar_piano_spa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!MyApplication.getBillingManager().isPremium() && mRewardedAd != null && isRewarded!=1){

                    if(mRewardedAd!=null && !layoutSplash.isEnabled()) {
                        dialogRewarded.show();
                        isRewardedAdonScreen();
                    }

                }else {
                    albumNum = 1003;
                    videoURL = "https://media.example/chakra-app/vimeo_184.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActionNewMeditations.class);
                    startActivity(intent);
                }
            }
        });

        b_deep_calm_relaxation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!MyApplication.getBillingManager().isPremium() && mRewardedAd != null && isRewarded!=1){

                    if(mRewardedAd!=null && !layoutSplash.isEnabled()) {
                        dialogRewarded.show();
                        isRewardedAdonScreen();
                    }

                }else {
                    albumNum = 1004;
                    videoURL = "https://media.example/chakra-app/vimeo_183.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActionNewMeditations.class);
                    startActivity(intent);
                }
            }
        });

        // Same gate; album 1005 for the tile bound from imageNewMeditation1.
        b_DreamAsia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!MyApplication.getBillingManager().isPremium() && mRewardedAd != null && isRewarded!=1){

                    if(mRewardedAd!=null && !layoutSplash.isEnabled()) {
                        dialogRewarded.show();
                        isRewardedAdonScreen();
                    }

                }else {
                    albumNum = 1005;
                    videoURL = "https://media.example/chakra-app/vimeo_182.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActionNewMeditations.class);
                    startActivity(intent);
                }
            }
        });

        // Same gate; album 1006.
        b_gentleOcean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!MyApplication.getBillingManager().isPremium() && mRewardedAd != null && isRewarded!=1){

                    if(mRewardedAd!=null && !layoutSplash.isEnabled()) {
                        dialogRewarded.show();
                        isRewardedAdonScreen();
                    }

                }else {
                    albumNum = 1006;
                    videoURL = "https://media.example/chakra-app/vimeo_087.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActionNewMeditations.class);
                    startActivity(intent);
                }
            }
        });

        b_calmRiver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!MyApplication.getBillingManager().isPremium() && mRewardedAd != null && isRewarded!=1){

                    if(mRewardedAd!=null && !layoutSplash.isEnabled()) {
                        dialogRewarded.show();
                        isRewardedAdonScreen();
                    }
                }else {
                    albumNum = 1007;
                    videoURL = "https://media.example/chakra-app/vimeo_088.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActionNewMeditations.class);
                    startActivity(intent);
                }
            }
        });

        b_deepForest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!MyApplication.getBillingManager().isPremium() && mRewardedAd != null && isRewarded!=1){

                    if(mRewardedAd!=null && !layoutSplash.isEnabled()) {
                        dialogRewarded.show();
                        isRewardedAdonScreen();
                    }

                }else {
                    albumNum = 1008;
                    videoURL = "https://media.example/chakra-app/vimeo_089.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActionNewMeditations.class);
                    startActivity(intent);
                }
            }
        });

        b_theRain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!MyApplication.getBillingManager().isPremium() && mRewardedAd != null && isRewarded!=1){

                    if(mRewardedAd!=null && !layoutSplash.isEnabled()) {
                        dialogRewarded.show();
                        isRewardedAdonScreen();
                    }

                }else {
                    albumNum = 1009;
                    videoURL = "https://media.example/chakra-app/vimeo_090.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActionNewMeditations.class);
                    startActivity(intent);
                }
            }
        });

        // Same gate; album 1010.
        b_chineseRelaxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!MyApplication.getBillingManager().isPremium() && mRewardedAd != null && isRewarded!=1){

                    if(mRewardedAd!=null && !layoutSplash.isEnabled()) {
                        dialogRewarded.show();
                        isRewardedAdonScreen();
                    }

                }else {
                    albumNum = 1010;
                    videoURL = "https://media.example/chakra-app/vimeo_163.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActionNewMeditations.class);
                    startActivity(intent);
                }
            }
        });

        b_wellnessReiki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!MyApplication.getBillingManager().isPremium() && mRewardedAd != null && isRewarded!=1){

                    if(mRewardedAd!=null && !layoutSplash.isEnabled()) {
                        dialogRewarded.show();
                        isRewardedAdonScreen();
                    }

                }else {
                    albumNum = 1011;
                    videoURL = "https://media.example/chakra-app/vimeo_164.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActionNewMeditations.class);
                    startActivity(intent);
                }
            }
        });

        b_dreamingClouds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!MyApplication.getBillingManager().isPremium() && mRewardedAd != null && isRewarded!=1){

                    if(mRewardedAd!=null && !layoutSplash.isEnabled()) {
                        dialogRewarded.show();
                        isRewardedAdonScreen();
                    }

                }else {
                    albumNum = 1012;
                    videoURL = "https://media.example/chakra-app/vimeo_162.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActionNewMeditations.class);
                    startActivity(intent);
                }
            }
        });

        b_relaxingAsianZen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!MyApplication.getBillingManager().isPremium() && mRewardedAd != null && isRewarded!=1){

                    if(mRewardedAd!=null && !layoutSplash.isEnabled()) {
                        dialogRewarded.show();
                        isRewardedAdonScreen();
                    }
                }else {
                    albumNum = 1013;
                    videoURL = "https://media.example/chakra-app/vimeo_161.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActionNewMeditations.class);
                    startActivity(intent);
                }
            }
        });

        // Same gate; album 1014.
        b_jungleDreamyLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!MyApplication.getBillingManager().isPremium() && mRewardedAd != null && isRewarded!=1){

                    if(mRewardedAd!=null && !layoutSplash.isEnabled()) {
                        dialogRewarded.show();
                        isRewardedAdonScreen();
                    }
                }else {
                    albumNum = 1014;
                    videoURL = "https://media.example/chakra-app/vimeo_179.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActionNewMeditations.class);
                    startActivity(intent);
                }
            }
        });

        b_soothingFluteMeditation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!MyApplication.getBillingManager().isPremium() && mRewardedAd != null && isRewarded!=1){

                    if(mRewardedAd!=null && !layoutSplash.isEnabled()) {
                        dialogRewarded.show();
                        isRewardedAdonScreen();
                    }

                }else {
                    albumNum = 1015;
                    videoURL = "https://media.example/chakra-app/vimeo_181.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActionNewMeditations.class);
                    startActivity(intent);
                }
            }
        });

        b_magicFluteDream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!MyApplication.getBillingManager().isPremium() && mRewardedAd != null && isRewarded!=1){

                    if(mRewardedAd!=null && !layoutSplash.isEnabled()) {
                        dialogRewarded.show();
                        isRewardedAdonScreen();
                    }

                }else {
                    albumNum = 1016;
                    videoURL = "https://media.example/chakra-app/vimeo_180.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActionNewMeditations.class);
                    startActivity(intent);
                }
            }
        });

        // Last video tile, album 1017.
        b_transformation_miracles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!MyApplication.getBillingManager().isPremium() && mRewardedAd != null && isRewarded!=1){

                    if(mRewardedAd!=null && !layoutSplash.isEnabled()) {
                        dialogRewarded.show();
                        isRewardedAdonScreen();
                    }

                }else  {
                    albumNum = 1017;
                    videoURL = "https://media.example/chakra-app/vimeo_188.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActionNewMeditations.class);
                    startActivity(intent);
                }
            }
        });


        // Buy-all button inside the single-item dialog. The dialog stays open until a purchase
        // callback dismisses it.
        buyAllMeditations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                isPurchaseFlowActive = true;
                MyApplication.getBillingManager().launchPurchaseFlow(MeditationSelection.this, "unlock_all_id");
                adDone = 1;



            }
        });

        // A first-name trial flag at 1 means a free play happened since the last check. Example: a
        // free play of the 528 tile set freeTrial528 to 1, so this creation clears all 26 flags
        // and shows the 528 cover in the purchase dialog. freeTrialCandle is not part of the
        // check.
        if(freeTrialAstralConnection == 1 || freeTrialLightBreathing==1 || freeTrialSingingBowlsHealingSound == 1 || freeTrialSleepWithMusic==1 || freeTrialLovingAngelRelaxation==1 ||
                freeTrialDeepMeditation==1 || freeTrialRed == 1 || freeTrialOrange == 1 || freeTrialYellow == 1 || freeTrialGreen == 1 || freeTrialBlue == 1 || freeTrialPurple==1
                || freeTrialViolet==1 || freeTrialBlissfulMeditation == 1 || freeTrialCelestialFantasy == 1 || freeTrialHealingLight == 1 || freeTrialMeditativeState == 1
                || freeTrialOceanDreams == 1 || freeTrialTibetMeditation == 1 || freeTrial396 == 1 || freeTrial417 == 1 || freeTrial528 == 1|| freeTrial639 == 1 || freeTrial741 == 1 || freeTrial852 == 1 || freeTrial963 == 1) {

            // All flags are cleared before the dialog is shown, so it appears once per free play
            // rather than on every later creation.
            freeTrialAstralConnection = 0;
            freeTrialLightBreathing = 0;
            freeTrialSingingBowlsHealingSound = 0;
            freeTrialSleepWithMusic=0;
            freeTrialLovingAngelRelaxation=0;
            freeTrialDeepMeditation=0;
            freeTrialRed = 0;
            freeTrialOrange = 0;
            freeTrialYellow = 0;
            freeTrialGreen = 0;
            freeTrialBlue = 0;
            freeTrialPurple = 0;
            freeTrialViolet = 0;
            freeTrialBlissfulMeditation = 0;
            freeTrialCelestialFantasy = 0;
            freeTrialHealingLight = 0;
            freeTrialOceanDreams = 0;
            freeTrialMeditativeState = 0;
            freeTrialTibetMeditation = 0;
            freeTrial396 = 0;
            freeTrial417 = 0;
            freeTrial528 = 0;
            freeTrial639 = 0;
            freeTrial741 = 0;
            freeTrial852 = 0;
            freeTrial963 = 0;
            adDone = 1;

            // An open rating prompt is closed so it does not sit alongside the purchase dialog.
            if(dialogRating.isShowing()){
                dialogRating.cancel();
            }

            // Shown after the unlock-all dialog, so when both are open this one is on top.
            purchaseDialog.show();

        }


        // The callback is enabled, so Back never closes the screen directly; each press builds and
        // shows a new exit dialog.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                final Dialog dialogExit;
                dialogExit = new Dialog(MeditationSelection.this);
                dialogExit.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialogExit.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogExit.setContentView(R.layout.dialog_vihod);
                // Not cancelable, so Back and outside taps do not close it; only its buttons do.
                dialogExit.setCancelable(false);

                Button buttonRate, buttonExit, buttonCancel, buttonNoExit,buttonShare;

                buttonRate = (Button) dialogExit.findViewById(R.id.button_Rate);
                buttonExit = (Button) dialogExit.findViewById(R.id.button_Exit);
                buttonCancel = (Button) dialogExit.findViewById(R.id.button_Cancek);
                buttonNoExit = (Button) dialogExit.findViewById(R.id.button_Buy);
                buttonShare = (Button) dialogExit.findViewById(R.id.buttonShare);

                TextView privacyPolicy = (TextView) dialogExit.findViewById(R.id.textView);
                TextView data = (TextView) dialogExit.findViewById(R.id.textViewData);

                ImageView adImage = (ImageView) dialogExit.findViewById(R.id.imageViewAd);

                // Resets the stored consent through Splash.consentInformation, starts Splash and
                // finishes this task's activities with finishAffinity.
                data.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sp.play(soundIDclick, 0.1f, 0.1f, 0, 0, 2);
                        Splash.consentInformation.reset();
                        Intent intent = new Intent(getApplicationContext(), Splash.class);
                        startActivity(intent);
                        finishAffinity();
                    }
                });

                privacyPolicy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                        try{ startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/chakra-privacy-policy/home")));}
                        catch (ActivityNotFoundException e){startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/chakra-privacy-policy/home")));}

                    }
                });

                // Shares the store link as plain text through the system chooser.
                buttonShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        String ShareBody = "https://play.google.com/store/apps/details?id=com.fenvorio.chakrasnumber1&hl=ru";
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Liked this app !");
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, ShareBody);
                        startActivity(Intent.createChooser(intent, "Share By :"));
                    }
                });

                // Tries the store app first and falls back to the web page. Unlike the rating
                // prompt's button, it does not store rated.
                buttonRate.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                        try{ startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenvorio.chakrasnumber1")));}
                        catch (ActivityNotFoundException e){startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.fenvorio.chakrasnumber1")));}
                    }
                });

                // Clears the same 19 trial flags as the navigation buttons before closing this
                // task's activities.
                buttonExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                        dialogExit.cancel();
                        freeTrialAstralConnection = 0;
                        freeTrialLightBreathing = 0;
                        freeTrialSingingBowlsHealingSound = 0;
                        freeTrialSleepWithMusic=0;
                        freeTrialLovingAngelRelaxation=0;
                        freeTrialDeepMeditation=0;
                        freeTrialRed = 0;
                        freeTrialOrange = 0;
                        freeTrialYellow = 0;
                        freeTrialGreen = 0;
                        freeTrialBlue = 0;
                        freeTrialPurple = 0;
                        freeTrialViolet = 0;
                        freeTrialBlissfulMeditation = 0;
                        freeTrialCelestialFantasy = 0;
                        freeTrialHealingLight = 0;
                        freeTrialOceanDreams = 0;
                        freeTrialMeditativeState = 0;
                        freeTrialTibetMeditation = 0;

                        finishAffinity(); /* Exit from the app */

                    }
                });

                buttonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                        dialogExit.cancel();

                    }
                });

                // The button with id button_Buy closes the dialog and starts the unlock-all
                // purchase.
                buttonNoExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                        dialogExit.cancel();
                        isPurchaseFlowActive = true;
                        MyApplication.getBillingManager().launchPurchaseFlow(MeditationSelection.this, "unlock_all_id");

                    }
                });

                // Opens another app's store page, with the same store-then-web fallback.
                adImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                        try{ startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.partnerapp")));}
                        catch (ActivityNotFoundException e){startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.partnerapp")));}
                    }
                });

                dialogExit.show();
            }
        });
    }

    /**
     * Shows the rewarded ad when one is loaded. The listener passed to show grants the reward; the
     * callback set by isRewardedAdonScreen handles the show and dismiss events.
     */
    public void RewardedAdShow() {
        if (mRewardedAd != null) {
            mRewardedAd.show(MeditationSelection.this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward.
                    isRewarded = 1;
                    // The unlock runs when the reward is earned, before the ad is dismissed, and
                    // isRewarded lets onResume repeat it after recreation.
                    unlockContent();
                }
            });
        } else {
            // With no ad loaded nothing else happens; the caller closes the offer either way.
            Log.d("MeditationSelection", "The rewarded ad wasn't ready yet.");
        }
    }


    /**
     * Interface method doing the same as the listener in RewardedAdShow. The show call there
     * passes its own listener, so this method runs only when this activity itself is passed as the
     * listener.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Handle the reward.
        isRewarded = 1;
        unlockContent();
    }


    /**
     * Must be called while mRewardedAd is non-null, and every caller checks this just before. It
     * attaches the callback that marks the ad as on screen and drops the used ad.
     */
    public void isRewardedAdonScreen()
    {
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d("MeditationSelection", "Ad was shown.");
                // Marks the ad as on screen in the shared splash flag.
                Splash.isOnSplash=1;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                Log.d("MeditationSelection", "Ad was dismissed.");
                // A rewarded ad shows only once, so it is dropped, and the offer stays hidden
                // until onResume loads a new one.
                mRewardedAd = null;
                Splash.isOnSplash=0;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Any purchase flow started earlier counts as finished once the screen is back in front.
        isPurchaseFlowActive = false;
        // The callback is registered before the query so its results can reach this screen;
        // onPause sets it to null again.
        MyApplication.getBillingManager().setCallback(this);
        MyApplication.getBillingManager().queryActivePurchases();

        // Refetches Remote Config, limited by the 60-second minimum interval. The empty listener
        // means nothing here reacts to new values.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                    }
                });

        // An empty extras bundle adds no extra network parameters to the request.
        Bundle extras = new Bundle();

        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // A new rewarded ad is requested on every resume. The callbacks set or clear mRewardedAd,
        // so the offer paths see an ad only after a load succeeds.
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

        // Cleared before admobAdLoad so free-tile taps can use the splash again once the new
        // interstitial arrives.
        onPauseDone=0;
        admobAdLoad();



        // Hides a splash whose 4500 ms hide step was dropped by onPause.
        layoutSplash.setVisibility(View.GONE);
        layoutSplash.setEnabled(false);

        // Nothing in this class writes isRewarded to preferences. This reapplies the reward to the
        // lock overlays that onCreate may have shown again from the free-play keys.
        if(isRewarded==1){
            unlockContent();
        }




    }

    /**
     * Unlocks every premium item, the guided content flag and the candle in memory, hides every
     * lock overlay and zeroes every trial partner, so later free plays no longer arm the purchase
     * offer. The free-play keys and the candle counter stay as they are, since nothing here writes
     * preferences.
     */
    public void unlockContent(){

        guidedPurchased=1;
        unlocked1=1;unlocked2=1;unlocked3=1;unlocked4=1;unlocked5=1;unlocked6=1;
        unlocked7=1;unlocked8=1;unlocked9=1;unlocked10=1;unlocked11=1;unlocked12=1;
        unlockedRedSpace=1;unlockedOrangeSpace=1;unlockedYelowSpace=1;unlockedGreenSpace=1;unlockedBlueSpace=1;unlockedPurpleSpace=1;unlockedVioletSpace=1;
        unlocked396=1;unlocked417=1;unlocked528=1;unlocked639=1;unlocked741=1;unlocked852=1;unlocked963=1;unlockedCandle=1;

        // All lock views must already be bound, which onCreate does before any caller can run.
        lock1.setVisibility(View.INVISIBLE);lock2.setVisibility(View.INVISIBLE);lock3.setVisibility(View.INVISIBLE);lock4.setVisibility(View.INVISIBLE);lock5.setVisibility(View.INVISIBLE);
        lock6.setVisibility(View.INVISIBLE);lock7.setVisibility(View.INVISIBLE);lock8.setVisibility(View.INVISIBLE);lock9.setVisibility(View.INVISIBLE);lock10.setVisibility(View.INVISIBLE);
        lock11.setVisibility(View.INVISIBLE);lock12.setVisibility(View.INVISIBLE);
        lockRedSpace.setVisibility(View.INVISIBLE);lockOrangeSpace.setVisibility(View.INVISIBLE);lockYellowSpace.setVisibility(View.INVISIBLE);
        lockGrenSpace.setVisibility(View.INVISIBLE);lockBlueSpace.setVisibility(View.INVISIBLE);lockPurpleSpace.setVisibility(View.INVISIBLE);lockVioletSpace.setVisibility(View.INVISIBLE);
        lock396.setVisibility(View.INVISIBLE);lock417.setVisibility(View.INVISIBLE);lock528.setVisibility(View.INVISIBLE);lock639.setVisibility(View.INVISIBLE);lock741.setVisibility(View.INVISIBLE);
        lock852.setVisibility(View.INVISIBLE);lock963.setVisibility(View.INVISIBLE);lockCandle.setVisibility(View.INVISIBLE);

        // freeTrialCandle has no partner, so it is reset directly.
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
     * Maps an album number to the product ID that is also that item's free-play preference key;
     * for example, 24 gives 396_id. Any other number returns before isPurchaseFlowActive is set,
     * so no flow and no toast follow.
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
        // Set before the launch so the purchase callbacks know to thank the user.
        isPurchaseFlowActive = true;
        MyApplication.getBillingManager().launchPurchaseFlow(this, productId);
    }


    /**
     * Premium grant: the same unlock as a reward, plus the buy-all label change. runOnUiThread
     * lets the billing manager call from any thread, since the views may change only on the UI
     * thread.
     */
    @Override
    public void onPremiumGranted() {
        runOnUiThread(() -> {
            unlockContent();
            tvBuyAll.setText("Premium User");
            tvBuyAll.setEnabled(false);
            // Dismissing runs each dialog's dismiss listener; as long as isPremium already reports
            // true, those listeners skip the rewarded offer.
            if (purchaseAllDialog != null && purchaseAllDialog.isShowing()) purchaseAllDialog.dismiss();
            if (purchaseDialog != null && purchaseDialog.isShowing()) purchaseDialog.dismiss();
            // The toast appears only for a purchase flow started from this screen.
            if (isPurchaseFlowActive) {
                Toast.makeText(this, "Thank You For Your Purchase!", Toast.LENGTH_LONG).show();
            }
            isPurchaseFlowActive = false;
        });
    }

    /**
     * Unlocks only what the verified product covers. The SKU strings are the product IDs from
     * launchPurchaseForAlbum plus four pack IDs, and each case sets the unlocked flag, zeroes the
     * trial partner and hides the lock.
     */
    @Override
    public void onPurchaseVerified(String sku) {
        runOnUiThread(() -> {
            if (purchaseDialog != null && purchaseDialog.isShowing()) {
                purchaseDialog.dismiss();
            }
            if (isPurchaseFlowActive) {
                // Thank the user only when the purchase came from an active purchase flow
                Toast.makeText(this, "Thank You For Your Purchase!", Toast.LENGTH_LONG).show();
            }
            isPurchaseFlowActive = false;

            // A SKU that matches no case, such as unlock_all_id, changes no flag here; only the
            // dialog and toast steps above run.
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

                // Healing pack: the six items behind unlocked7 to unlocked12.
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
                // Solfeggio pack: the seven frequency items.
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
                // Extension pack: the six items behind unlocked1 to unlocked6.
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
                // Space energy pack: chained assignments set all seven colour flags to 1 and all
                // seven partners to 0.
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

    @Override
    public void onProductDetailsReady() {
        // When product details arrive, the label is updated to the premium state, which the
        // billing manager may not yet have known during onCreate.
        runOnUiThread(() -> {
            if (MyApplication.getBillingManager().isPremium()) {
                tvBuyAll.setText("Premium User");
                tvBuyAll.setEnabled(false);
            }
        });
    }

    /**
     * Starts the glow animations. View animations run on siyanie1 to siyanie7, and two colour
     * animators tint the views in two groups.
     */
    public void splashAnim() {
        // Views are looked up on every call; findViewById returns the same view objects each time.
        siyanie1 = findViewById(R.id.imageViewSiyanie1);
        siyanie2 = findViewById(R.id.imageViewSiyanie2);
        siyanie3 = findViewById(R.id.imageViewSiyanie3);
        siyanie4 = findViewById(R.id.imageViewSiyanie4);
        siyanie5 = findViewById(R.id.imageViewSiyanie5);
        siyanie6 = findViewById(R.id.imageViewSiyanie6);
        siyanie7 = findViewById(R.id.imageViewSiyanie7);

        // Animations are reloaded on each splash, replacing the references that the 4500 ms
        // runnable cancels.
        AAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim1splash);
        AAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim2splash);
        AAnim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim3splash);
        AAnim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim4splash);
        AAnim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim5splash);
        AAnim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim6splash);
        AAnim7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim7splash);

        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);

        // ArgbEvaluator blends the colours channel by channel. With four stops over 4000 ms, each
        // leg takes about 1333 ms, and REVERSE with INFINITE repeats runs the cycle back and forth
        // until it is cancelled.
        anim_2 = new ValueAnimator();
        anim_2.setIntValues(Color.rgb(0, 255, 135), Color.rgb(255, 255, 135),
                Color.rgb(80, 255, 130), Color.rgb(170, 150, 255));
        anim_2.setEvaluator(new ArgbEvaluator());

        anim_2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // setColorFilter(int) applies the colour in SRC_ATOP mode, tinting the glow
                // image's visible pixels with the current blended colour.
                siyanie1.setColorFilter((Integer) animator.getAnimatedValue());
                siyanie2.setColorFilter((Integer) animator.getAnimatedValue());
                siyanie3.setColorFilter((Integer) animator.getAnimatedValue());
            }
        });
        // Animation.INFINITE and ValueAnimator.INFINITE are both -1, so the animator repeats
        // forever.
        anim_2.setRepeatCount(Animation.INFINITE);
        anim_2.setRepeatMode(ValueAnimator.REVERSE);
        anim_2.setDuration(4000);

        // A failed start is only logged, so the splash still runs with its view animations.
        try {
            anim_2.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The second group cycles faster: 3000 ms over four stops, or 1000 ms per leg.
        anim2 = new ValueAnimator();
        anim2.setIntValues(Color.rgb(62, 215, 95), Color.rgb(60, 215, 235), Color.rgb(255, 255, 90),
                Color.rgb(0, 216, 215));
        anim2.setEvaluator(new ArgbEvaluator());

        anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                siyanie4.setColorFilter((Integer) animator.getAnimatedValue());
                siyanie5.setColorFilter((Integer) animator.getAnimatedValue());
                siyanie6.setColorFilter((Integer) animator.getAnimatedValue());
                siyanie7.setColorFilter((Integer) animator.getAnimatedValue());
            }
        });
        anim2.setRepeatCount(Animation.INFINITE);
        anim2.setRepeatMode(ValueAnimator.REVERSE);
        anim2.setDuration(3000);

        try {
            anim2.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters this screen as the billing callback until onResume sets it again.
        MyApplication.getBillingManager().setCallback(null);
        adDone = 1;
        // Blocks the splash and the interstitial until onResume.
        onPauseDone = 1;
        // Drops pending splash steps: a timer due to open after leaving does not open, and hiding
        // the splash is left to onResume.
        handler1.removeCallbacksAndMessages(null);
        handler2.removeCallbacksAndMessages(null);
    }

    /**
     * Shows the interstitial only while the screen is not paused. Splash.adDisplay is set to 1 on
     * that path even when no ad is loaded.
     */
    public void displayInterstitial() {
        if (onPauseDone == 0) {
            if (advertise != null) {
                advertise.show(this);
            }
            Splash.adDisplay = 1;
        }
    }

    public void admobAdLoad(){//здесь инициализация объявлений
        // Requests a fresh interstitial on every onResume; the empty extras add no network
        // parameters.
        Bundle extras = new Bundle();
        adRequestSplash = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // On success the ad is stored and given a callback that keeps Splash.isOnSplash in step
        // with the ad being on screen. On failure advertise stays null, which turns every
        // free-tile tap into a direct launch.
        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequestSplash,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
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
                                // An interstitial can be shown only once, so it is dropped here.
                                advertise = null;
                            }

                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        advertise = null;
                    }
                });
    }

}
