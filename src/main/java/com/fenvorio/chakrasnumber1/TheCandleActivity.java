package com.fenvorio.chakrasnumber1;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

/**
 * Holds the fields that track playback, sound toggles, ad state, timers and the
 * video addresses used by the candle screen.
 */
public class TheCandleActivity extends ComponentActivity {

    /**
     * NonPersonalized is left at the int default of 0 and Personalized is set to 1, so the two
     * hold different values. Both are static and public, so any class can change them, and a
     * change is seen by every instance.
     */
    public static int NonPersonalized;
    public static int Personalized = 1;

    public SoundPool sp;
    ImageView blank, blackScreen;
    public int soundClick2;

    /**
     * Static fields belong to the class, not to one screen instance. They keep their value after
     * an instance of this activity is destroyed and are shared with any later instance.
     */
    public static MediaPlayer mPlayer2;
    public static SharedPreferences sPrefRating, sPrefPurchased;
    public static SharedPreferences.Editor edRating;

    public Dialog consentDialog, dialog, dialogAllsounds, dialogMeditations, dialogMusic, dialogRating, dialogCandles, dialogFireplaces, dialogResume, purchaseDialog;

    ImageView ivMusic, ivShab, ivShablon, ivFireplaces, text, rekaa, ivCandles, knopka_schotchik, djunglii, dojdd, moree, less, ogonn;

    public ImageView btnAllMeditations, btnAllSounds, btnMusic;

    public CountDownTimer Timer;
    public CountDownTimer schotchik, schotchikBlackScreen, schotchikOnResume, schotchikShowAd;

    public Animation anim1, anim2, anim3, anim4, buttonsIn, buttonsOut, hideButtonsAnim, pbAnim;

    /**
     * All four delays are doubles. The first is 600 and the last two are 11000 and 10000.
     */
    public double schotchikBlackScreenDelay = 600.0;
    /**
     * In scientific notation, 4.0E7 is 40,000,000, thousands of times larger than the other delays
     * here.
     */
    public double schotchikSetTo = 4.0E7;
    public double schotchikOnResumeSetTo = 11000.0;
    public double schotchikShowAdSetTo = 10000.0;
    /**
     * schotchikOn and showbtns are ints, not booleans, so they can hold any int value. Here both
     * start at 0.
     */
    public int schotchikOn = 0;
    public int showbtns = 0;

    public static AudioManager audio;
    /**
     * Both volume levels start at 1.
     */
    public float volume = 1;
    public float volume2 = 1;

    /**
     * Every toggle in this block and the blocks below starts at 0. Each one has its own field, so
     * adding a new sound means adding a new field.
     */
    public int zvukOnOf1 = 0;
    public int zvukOnOf2 = 0;
    public int zvukOnOf3 = 0;
    public int zvukOnOf4 = 0;
    public int zvukOnOf5 = 0;
    public int zvukOnOf6 = 0;
    public int zvukOnOfNature = 0;

    public int zvukOnOfChakrasMusic = 0;
    public int zvukOnOfChakrasSinging = 0;
    public int zvukOnOfChakrasOmMeditation = 0;
    public int zvukOnOfMantraOmMeditation = 0;
    public int zvukOnOfConcentrationAndInspiration = 0;
    public int zvukOnOfNightRelaxation = 0;
    public int zvukOnOfMindfulnessEthereal = 0;
    public int zvukOnOfAstralConnection = 0;
    public int zvukOnOfLightBreathing = 0;
    public int zvukOnOfSingingBowlsHealing = 0;
    public int zvukOnOfSleepWhithMusic = 0;
    public int zvukOnOfLovingAngel = 0;
    public int zvukOnOfDeepMeditation = 0;

    public int zvukOnOfBlissfulMeditation = 0;
    public int zvukOnOfCelestialFantasy = 0;
    public int zvukOnOfHealingLight = 0;
    public int zvukOnOfMeditativeState = 0;
    public int zvukOnOfOceanDreams = 0;
    public int zvukOnOfTibetMeditation = 0;

    public int zvukOnOfRedSpace = 0;
    public int zvukOnOfOrangeSpace = 0;
    public int zvukOnOfYellowSpace = 0;
    public int zvukOnOfGreenSpace = 0;
    public int zvukOnOfBlueSpace = 0;
    public int zvukOnOfPurpleSpaceg = 0;
    public int zvukOnOfVioletSpace = 0;

    public int zvukOnOfSoothingTrainRide = 0;
    public int zvukOnOfSleepyTrainRide = 0;
    public int zvukOnOfSleepyRiver = 0;
    public int zvukOnOfSleepyOcean = 0;
    public int zvukOnOfLucidDreaming = 0;
    public int zvukOnOfDeepSleep = 0;

    public int zvukOnOfDropExpectations = 0;
    public int zvukOnOfLetGo = 0;
    public int zvukOnOfSleepStoryInnerLove = 0;
    public int zvukOnOfFocusingToSleep = 0;

    /**
     * interstitialCandleDode and ResumeAdDode are spelled with "Dode". Code that reads them must
     * use those exact names.
     */
    public int interstitialCandleDode = 0;
    public int videoAdCandleDone = 0;

    public int ResumeAdDode = 0;

    public int interstitialFireplaceDone = 0;
    public int videoAdFireplaceDone = 0;

    public PlayerView exoPlayerView, exoPlayerViewVideo;
    public ExoPlayer exoPlayer, exoPlayerVideo;


    public int playOnOff1 = 0;
    public int isPlayingStream = 0;
    /**
     * Each track has its own address field, and these fields are package-private. The numbers in
     * the file names do not follow the order of the fields, so do not infer one address from the
     * fields next to it.
     */
    String videoURLChakrasMusic = "https://video-host.example/chakra-app/vimeo_080.mp4";
    String videoURLChakrasSinging = "https://video-host.example/chakra-app/vimeo_007.mp4";
    String videoURLChakrasOmMeditation = "https://video-host.example/chakra-app/vimeo_001.mp4";
    String videoURLOmMantraMeditation = "https://video-host.example/chakra-app/vimeo_003.mp4";
    String videoURLConcentrationAndInspiration = "https://video-host.example/chakra-app/vimeo_005.mp4";
    String videoURLNightRelaxation = "https://video-host.example/chakra-app/vimeo_004.mp4";
    String videoURLMindfulnessEthereal = "https://video-host.example/chakra-app/vimeo_006.mp4";
    String videoURLAstralConnection = "https://video-host.example/chakra-app/vimeo_008.mp4";
    String videoURLLightBreathing = "https://video-host.example/chakra-app/vimeo_010.mp4";
    String videoURLSingingBowlsHealing = "https://video-host.example/chakra-app/vimeo_011.mp4";
    String videoURLSleepWithMusic = "https://video-host.example/chakra-app/vimeo_012.mp4";
    String videoURLLovingAngelRelaxation = "https://video-host.example/chakra-app/vimeo_009.mp4";
    String videoURLDeepMeditation = "https://video-host.example/chakra-app/vimeo_013.mp4";

    String videoURLBlissfulMeditation = "https://video-host.example/chakra-app/vimeo_024.mp4";
    String videoURLCelestialFantasy = "https://video-host.example/chakra-app/vimeo_025.mp4";
    String videoURLHealingLight = "https://video-host.example/chakra-app/vimeo_026.mp4";
    String videoURLMeditativeState = "https://video-host.example/chakra-app/vimeo_027.mp4";
    String videoURLOceanDreams = "https://video-host.example/chakra-app/vimeo_028.mp4";
    String videoURLTibetMeditation = "https://video-host.example/chakra-app/vimeo_029.mp4";

    String videoURLRedSpace = "https://video-host.example/chakra-app/vimeo_030.mp4";
    String videoURLOrangeSpace = "https://video-host.example/chakra-app/vimeo_031.mp4";
    String videoURLYellowSpace = "https://video-host.example/chakra-app/vimeo_032.mp4";
    String videoURLGreenSpace = "https://video-host.example/chakra-app/vimeo_033.mp4";
    String videoURLBlueSpace = "https://video-host.example/chakra-app/vimeo_034.mp4";
    String videoURLPurpleSpace = "https://video-host.example/chakra-app/vimeo_035.mp4";
    String videoURLVioletSpace = "https://video-host.example/chakra-app/vimeo_036.mp4";

    String videoURLSoothingTrainRide = "https://video-host.example/chakra-app/vimeo_014.mp4";
    String videoURLSleepyTrainRide = "https://video-host.example/chakra-app/vimeo_019.mp4";
    String videoURLSleepyRiver = "https://video-host.example/chakra-app/vimeo_016.mp4";
    String videoURLSleepyOcean = "https://video-host.example/chakra-app/vimeo_017.mp4";
    String videoURLLucidDreaming = "https://video-host.example/chakra-app/vimeo_018.mp4";
    String videoURLDeepSleep = "https://video-host.example/chakra-app/vimeo_015.mp4";

    String videoURLDropExpectations = "https://video-host.example/chakra-app/vimeo_021.mp4";
    String videoURLLetGo = "https://video-host.example/chakra-app/vimeo_023.mp4";
    String videoURLSleepStoryInnerLove = "https://video-host.example/chakra-app/vimeo_020.mp4";
    String videoURLFocusingToSleep = "https://video-host.example/chakra-app/vimeo_022.mp4";

    /**
     * There are five candle addresses and one fire address. Each is a separate field, not an
     * array, so a new candle needs a new field.
     */
    String videoURLCandle1 = "https://video-host.example/chakra-app/vimeo_070.mp4";
    String videoURLCandle2 = "https://video-host.example/chakra-app/vimeo_081.mp4";
    String videoURLCandle3 = "https://video-host.example/chakra-app/vimeo_082.mp4";
    String videoURLCandle4 = "https://video-host.example/chakra-app/vimeo_083.mp4";
    String videoURLCandle5 = "https://video-host.example/chakra-app/vimeo_084.mp4";
    String videoURLFire = "https://video-host.example/chakra-app/vimeo_085.mp4";

    public int FAN_Error1 = 0;
    public int FAN_Loaded1 = 0;

    /**
     * Only languagename gets a starting value. countryCodeValue starts as null until something
     * assigns it.
     */
    public String countryCodeValue, languagename = "English";

    public int adDone = 0;

    public int EURO = 0;

    public ConnectivityManager ConnectionManager;
    public NetworkInfo networkInfo;

    public int adOnDisplay1 = 0;
}
