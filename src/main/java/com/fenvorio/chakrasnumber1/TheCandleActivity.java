/*
 * Loops a candle or fireplace video full-screen while the user layers one looping nature sound and
 * one streamed music track over it, with an optional count-down that closes the screen. onCreate
 * builds two ExoPlayer instances (a visible looping video and an audio-only stream), a MediaPlayer
 * for nature sounds and several dialogs, then wires every button through the helpers open, choice,
 * nature and music. Each sound has an int flag that is 1 while it plays, and nature and music zero
 * every flag in their group before starting one, so at most one sound per group is on. release
 * stops the timers and players and runs before finish on exit, at the end of the count-down and in
 * onDestroy. An interstitial ad is loaded at start and shown only from the exit button.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds the fields that track playback, sound toggles, ad state, timers and the
 * video addresses used by the candle screen.
 */
public class TheCandleActivity extends ComponentActivity {

    public static int NonPersonalized;
    public static int Personalized = 1;

    /**
     * Single-stream SoundPool that plays the short click for buttons and dialog choices. It is
     * released only in onDestroy, after release() has freed the media players.
     */
    public SoundPool sp;
    ImageView blank, blackScreen;
    public int soundClick2;

    /**
     * Static so that the static ReMP2 can reach it. Each nature tap releases the current instance
     * through ReMP2 and, when a sound is being turned on, replaces it with a fresh
     * MediaPlayer.create result.
     */
    public static MediaPlayer mPlayer2;
    /**
     * sPrefPurchased holds the default preferences, and displayInterstitial reads its "ads_free"
     * int to decide whether an ad may show.
     */
    public static SharedPreferences sPrefRating, sPrefPurchased;
    public static SharedPreferences.Editor edRating;

    /**
     * Of these, onCreate builds only dialog (exit), dialogMusic, dialogCandles and
     * dialogFireplaces; the timer dialog is a local there.
     */
    public Dialog consentDialog, dialog, dialogAllsounds, dialogMeditations, dialogMusic, dialogRating, dialogCandles, dialogFireplaces, dialogResume, purchaseDialog;

    ImageView ivMusic, ivShab, ivShablon, ivFireplaces, text, rekaa, ivCandles, knopka_schotchik, djunglii, dojdd, moree, less, ogonn;

    public ImageView btnAllMeditations, btnAllSounds, btnMusic;

    public CountDownTimer Timer;
    /**
     * schotchik is created only by startSchotchik, and schotchikBlackScreen is created once in
     * onCreate.
     */
    public CountDownTimer schotchik, schotchikBlackScreen, schotchikOnResume, schotchikShowAd;

    public Animation anim1, anim2, anim3, anim4, buttonsIn, buttonsOut, hideButtonsAnim, pbAnim;

    /**
     * Milliseconds the black cover stays over the video before the buttons fade in.
     */
    public double schotchikBlackScreenDelay = 600.0;
    /**
     * Overwritten by startSchotchik with the chosen minutes in milliseconds, for example 20
     * minutes gives 1,200,000.
     */
    public double schotchikSetTo = 4.0E7;
    public double schotchikOnResumeSetTo = 11000.0;
    public double schotchikShowAdSetTo = 10000.0;
    /**
     * 1 while schotchik runs. It guards each cancel, because schotchik stays null until the first
     * timer choice.
     */
    public int schotchikOn = 0;
    /**
     * 1 while the buttons show, 0 while hidden; a screen tap passes 1 - showbtns, so 1 becomes 0
     * and 0 becomes 1.
     */
    public int showbtns = 0;

    public static AudioManager audio;
    /**
     * volume is the music level and volume2 the nature level, each 0 to 1 from the seek bars;
     * volume2 is also applied to every new nature player.
     */
    public float volume = 1;
    public float volume2 = 1;

    /**
     * One flag per nature button (1 = playing). nature() zeroes all six, and the tapped button's
     * lambda stores the returned value, so at most one is 1.
     */
    public int zvukOnOf1 = 0;
    public int zvukOnOf2 = 0;
    public int zvukOnOf3 = 0;
    public int zvukOnOf4 = 0;
    public int zvukOnOf5 = 0;
    public int zvukOnOf6 = 0;
    public int zvukOnOfNature = 0;

    /**
     * One flag per music stream (1 = playing). stopMusic zeroes them all, and the tapped item's
     * lambda stores music()'s return, so at most one is 1.
     */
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
     * Stream addresses handed to music() from the music dialog; each pairs with the zvukOnOf flag
     * of the same name.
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
     * Video addresses handed to playVideo by the candle and fireplace dialogs; the first candle is
     * also the start-up video.
     */
    String videoURLCandle1 = "https://video-host.example/chakra-app/vimeo_070.mp4";
    String videoURLCandle2 = "https://video-host.example/chakra-app/vimeo_081.mp4";
    String videoURLCandle3 = "https://video-host.example/chakra-app/vimeo_082.mp4";
    String videoURLCandle4 = "https://video-host.example/chakra-app/vimeo_083.mp4";
    String videoURLCandle5 = "https://video-host.example/chakra-app/vimeo_084.mp4";
    String videoURLFire = "https://video-host.example/chakra-app/vimeo_085.mp4";

    public int FAN_Error1 = 0;
    public int FAN_Loaded1 = 0;

    public String countryCodeValue, languagename = "English";

    public int adDone = 0;

    public int EURO = 0;

    public ConnectivityManager ConnectionManager;
    public NetworkInfo networkInfo;

    public int adOnDisplay1 = 0;

    /**
     * Null until a load succeeds, and set back to null when a load fails.
     */
    private InterstitialAd advertisement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_candle);
        Splash.isOnSplash = 1;
        // The default preferences; displayInterstitial reads "ads_free" from here.
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);
        // With a maximum of one stream, a click started while another is playing takes over its
        // stream.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundClick2 = sp.load(this, R.raw.knop, 1);

        // advertisement stays null until a load succeeds; Exit shows it only then.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override public void onAdLoaded(InterstitialAd interstitialAd) {
                // The callback below flips Splash.isOnSplash to 1 while the ad covers the screen
                // and back to 0 once it is dismissed.
                advertisement = interstitialAd;
                advertisement.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override public void onAdDismissedFullScreenContent() { Splash.isOnSplash = 0; }
                    @Override public void onAdShowedFullScreenContent() { Splash.isOnSplash = 1; } });
            }
            @Override public void onAdFailedToLoad(LoadAdError loadAdError) { advertisement = null; }
        });

        // All of these views come from activity_the_candle, so they must be found after
        // setContentView above.
        exoPlayerViewVideo = findViewById(R.id.exo_player_video);
        exoPlayerView = findViewById(R.id.exo_player_view);
        blackScreen = findViewById(R.id.imageViewBlackScreen);
        ivShablon = findViewById(R.id.imageViewShablon);
        ivShab = findViewById(R.id.imageViewShab);
        ivCandles = findViewById(R.id.imageViewCandles);
        ivFireplaces = findViewById(R.id.imageViewFireplaces);
        ivMusic = findViewById(R.id.imageViewMusic);
        knopka_schotchik = findViewById(R.id.imageViewSchotchik);
        djunglii = findViewById(R.id.imageViewDjungli);
        dojdd = findViewById(R.id.imageViewDojd);
        moree = findViewById(R.id.imageViewMore);
        less = findViewById(R.id.imageViewLes);
        ogonn = findViewById(R.id.imageViewOgon);
        rekaa = findViewById(R.id.imageViewReka);

        // The candle video loops in exoPlayerVideo; the music streams are only heard, through exoPlayer.
        exoPlayerVideo = new ExoPlayer.Builder(this).build();
        exoPlayerViewVideo.setPlayer(exoPlayerVideo);
        exoPlayerVideo.setRepeatMode(Player.REPEAT_MODE_ONE);
        // playVideo works on exoPlayerVideo, so it has to come after the builder above; the screen
        // opens on the first candle.
        playVideo(videoURLCandle1);
        // The music player gets its own view but is only heard, and REPEAT_MODE_ONE makes each
        // chosen stream loop.
        exoPlayer = new ExoPlayer.Builder(this).build();
        exoPlayerView.setPlayer(exoPlayer);
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        // Gives the first nature tap a player for ReMP2 to stop and release; with mPlayer2 still
        // null, that first call would fail.
        mPlayer2 = new MediaPlayer();

        // The black screen covers the start of the video; when it lifts, the buttons fade in.
        // A tap on the screen (ivShablon) then hides or shows them.
        buttonsIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        buttonsOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        // Ticks every 100 ms with nothing to do; only onFinish matters, after
        // schotchikBlackScreenDelay (600 ms).
        schotchikBlackScreen = new CountDownTimer((long) schotchikBlackScreenDelay, 100) {
            @Override public void onTick(long millisUntilFinished) { }
            @Override public void onFinish() { blackScreen.setVisibility(View.GONE); showButtons(1); } };
        schotchikBlackScreen.start();
        // ivShablon is not in the showButtons list, so it stays tappable and can bring hidden
        // buttons back.
        ivShablon.setOnClickListener(v -> showButtons(1 - showbtns));

        // Each dialog is built once here and reused on every later open, so listeners set below
        // stay attached.
        dialogCandles = makeDialog(R.layout.candles_dialog);
        dialogFireplaces = makeDialog(R.layout.fireplaces_dialog);
        dialogMusic = makeDialog(R.layout.music_dialog);
        final Dialog dialogSchotchik = makeDialog(R.layout.d_schotchik);
        ivCandles.setOnClickListener(v -> open(dialogCandles));
        ivFireplaces.setOnClickListener(v -> open(dialogFireplaces));
        ivMusic.setOnClickListener(v -> open(dialogMusic));
        knopka_schotchik.setOnClickListener(v -> open(dialogSchotchik));
        // choice plays the click, dismisses the candle dialog and then swaps the looping video;
        // the last candle view id ends in 6 but plays the fifth address.
        choice(dialogCandles, R.id.imageViewCan1, () -> playVideo(videoURLCandle1));
        choice(dialogCandles, R.id.imageViewCan2, () -> playVideo(videoURLCandle2));
        choice(dialogCandles, R.id.imageViewCan3, () -> playVideo(videoURLCandle3));
        choice(dialogCandles, R.id.imageViewCan4, () -> playVideo(videoURLCandle4));
        choice(dialogCandles, R.id.imageViewCan6, () -> playVideo(videoURLCandle5));
        choice(dialogFireplaces, R.id.imageViewKamin1, () -> playVideo(videoURLFire));
        // The four timer choices pass minutes to startSchotchik, which replaces any count-down
        // already running.
        choice(dialogSchotchik, R.id.imageView20, () -> startSchotchik(20));
        choice(dialogSchotchik, R.id.imageView40, () -> startSchotchik(40));
        choice(dialogSchotchik, R.id.imageView60, () -> startSchotchik(60));
        choice(dialogSchotchik, R.id.imageView90, () -> startSchotchik(90));

        // One nature sound at a time in mPlayer2; a second tap on the playing one stops it.
        djunglii.setOnClickListener(v -> zvukOnOf1 = nature(djunglii, zvukOnOf1, R.raw.m_seaguls));
        // nature() zeroes all six flags and returns the tapped button's new state, which the
        // lambda writes back. Tapping sea with zvukOnOf3 = 0 gives 1; tapping it again gives 0 and
        // leaves silence.
        dojdd.setOnClickListener(v -> zvukOnOf2 = nature(dojdd, zvukOnOf2, R.raw.dojd2me));
        moree.setOnClickListener(v -> zvukOnOf3 = nature(moree, zvukOnOf3, R.raw.s_ea));
        less.setOnClickListener(v -> zvukOnOf4 = nature(less, zvukOnOf4, R.raw.j_ungle));
        ogonn.setOnClickListener(v -> zvukOnOf5 = nature(ogonn, zvukOnOf5, R.raw.m_campfire2));
        rekaa.setOnClickListener(v -> zvukOnOf6 = nature(rekaa, zvukOnOf6, R.raw.m_river));

        // One music stream at a time in exoPlayer; a second tap on the playing one stops it.
        dialogMusic.findViewById(R.id.imageChakrasMusic).setOnClickListener(v -> zvukOnOfChakrasMusic = music(zvukOnOfChakrasMusic, videoURLChakrasMusic));
        dialogMusic.findViewById(R.id.imageChakrasSinging).setOnClickListener(v -> zvukOnOfChakrasSinging = music(zvukOnOfChakrasSinging, videoURLChakrasSinging));
        dialogMusic.findViewById(R.id.imageChakrasOmMeditation).setOnClickListener(v -> zvukOnOfChakrasOmMeditation = music(zvukOnOfChakrasOmMeditation, videoURLChakrasOmMeditation));
        dialogMusic.findViewById(R.id.imageMantraOmMeditation).setOnClickListener(v -> zvukOnOfMantraOmMeditation = music(zvukOnOfMantraOmMeditation, videoURLOmMantraMeditation));
        dialogMusic.findViewById(R.id.imageConcentrationAndInspiration).setOnClickListener(v -> zvukOnOfConcentrationAndInspiration = music(zvukOnOfConcentrationAndInspiration, videoURLConcentrationAndInspiration));
        dialogMusic.findViewById(R.id.imageNightRelaxation).setOnClickListener(v -> zvukOnOfNightRelaxation = music(zvukOnOfNightRelaxation, videoURLNightRelaxation));
        dialogMusic.findViewById(R.id.imageMindfulnessEtherial).setOnClickListener(v -> zvukOnOfMindfulnessEthereal = music(zvukOnOfMindfulnessEthereal, videoURLMindfulnessEthereal));
        dialogMusic.findViewById(R.id.imageAstralConnectionMeditation).setOnClickListener(v -> zvukOnOfAstralConnection = music(zvukOnOfAstralConnection, videoURLAstralConnection));
        dialogMusic.findViewById(R.id.imageLightBreathing).setOnClickListener(v -> zvukOnOfLightBreathing = music(zvukOnOfLightBreathing, videoURLLightBreathing));
        dialogMusic.findViewById(R.id.imageSingingBowlsHealing).setOnClickListener(v -> zvukOnOfSingingBowlsHealing = music(zvukOnOfSingingBowlsHealing, videoURLSingingBowlsHealing));
        dialogMusic.findViewById(R.id.imageSleepWithMusic).setOnClickListener(v -> zvukOnOfSleepWhithMusic = music(zvukOnOfSleepWhithMusic, videoURLSleepWithMusic));
        dialogMusic.findViewById(R.id.imageLovingAngelRelaxation).setOnClickListener(v -> zvukOnOfLovingAngel = music(zvukOnOfLovingAngel, videoURLLovingAngelRelaxation));
        dialogMusic.findViewById(R.id.imageDeepMeditation).setOnClickListener(v -> zvukOnOfDeepMeditation = music(zvukOnOfDeepMeditation, videoURLDeepMeditation));
        dialogMusic.findViewById(R.id.imageBlissfulMeditation).setOnClickListener(v -> zvukOnOfBlissfulMeditation = music(zvukOnOfBlissfulMeditation, videoURLBlissfulMeditation));
        dialogMusic.findViewById(R.id.imageCelestialFantasy).setOnClickListener(v -> zvukOnOfCelestialFantasy = music(zvukOnOfCelestialFantasy, videoURLCelestialFantasy));
        dialogMusic.findViewById(R.id.imageHealingLight).setOnClickListener(v -> zvukOnOfHealingLight = music(zvukOnOfHealingLight, videoURLHealingLight));
        dialogMusic.findViewById(R.id.imageMeditativeState).setOnClickListener(v -> zvukOnOfMeditativeState = music(zvukOnOfMeditativeState, videoURLMeditativeState));
        dialogMusic.findViewById(R.id.imageOceanDreams).setOnClickListener(v -> zvukOnOfOceanDreams = music(zvukOnOfOceanDreams, videoURLOceanDreams));
        dialogMusic.findViewById(R.id.imageTibetMeditation).setOnClickListener(v -> zvukOnOfTibetMeditation = music(zvukOnOfTibetMeditation, videoURLTibetMeditation));
        dialogMusic.findViewById(R.id.imageRedSpace).setOnClickListener(v -> zvukOnOfRedSpace = music(zvukOnOfRedSpace, videoURLRedSpace));
        dialogMusic.findViewById(R.id.imageOrangeSpace).setOnClickListener(v -> zvukOnOfOrangeSpace = music(zvukOnOfOrangeSpace, videoURLOrangeSpace));
        dialogMusic.findViewById(R.id.imageYellowSpace).setOnClickListener(v -> zvukOnOfYellowSpace = music(zvukOnOfYellowSpace, videoURLYellowSpace));
        dialogMusic.findViewById(R.id.imageGreenSpace).setOnClickListener(v -> zvukOnOfGreenSpace = music(zvukOnOfGreenSpace, videoURLGreenSpace));
        dialogMusic.findViewById(R.id.imageBlueSpace).setOnClickListener(v -> zvukOnOfBlueSpace = music(zvukOnOfBlueSpace, videoURLBlueSpace));
        dialogMusic.findViewById(R.id.imagePurpleSpace).setOnClickListener(v -> zvukOnOfPurpleSpaceg = music(zvukOnOfPurpleSpaceg, videoURLPurpleSpace));
        dialogMusic.findViewById(R.id.imageVioletSpace).setOnClickListener(v -> zvukOnOfVioletSpace = music(zvukOnOfVioletSpace, videoURLVioletSpace));
        dialogMusic.findViewById(R.id.imageSoothingTrainRide).setOnClickListener(v -> zvukOnOfSoothingTrainRide = music(zvukOnOfSoothingTrainRide, videoURLSoothingTrainRide));
        dialogMusic.findViewById(R.id.imageSleepyTrain).setOnClickListener(v -> zvukOnOfSleepyTrainRide = music(zvukOnOfSleepyTrainRide, videoURLSleepyTrainRide));
        dialogMusic.findViewById(R.id.imageSleepyRiver).setOnClickListener(v -> zvukOnOfSleepyRiver = music(zvukOnOfSleepyRiver, videoURLSleepyRiver));
        dialogMusic.findViewById(R.id.imageSleepyOcean).setOnClickListener(v -> zvukOnOfSleepyOcean = music(zvukOnOfSleepyOcean, videoURLSleepyOcean));
        dialogMusic.findViewById(R.id.imageLucidDreaming).setOnClickListener(v -> zvukOnOfLucidDreaming = music(zvukOnOfLucidDreaming, videoURLLucidDreaming));
        dialogMusic.findViewById(R.id.imageDeepSleep).setOnClickListener(v -> zvukOnOfDeepSleep = music(zvukOnOfDeepSleep, videoURLDeepSleep));
        dialogMusic.findViewById(R.id.imageDropExpectations).setOnClickListener(v -> zvukOnOfDropExpectations = music(zvukOnOfDropExpectations, videoURLDropExpectations));
        dialogMusic.findViewById(R.id.imageLetGoBecomePresent).setOnClickListener(v -> zvukOnOfLetGo = music(zvukOnOfLetGo, videoURLLetGo));
        dialogMusic.findViewById(R.id.imageSleepStoryInnerLove).setOnClickListener(v -> zvukOnOfSleepStoryInnerLove = music(zvukOnOfSleepStoryInnerLove, videoURLSleepStoryInnerLove));
        dialogMusic.findViewById(R.id.imageFocusingToSleep).setOnClickListener(v -> zvukOnOfFocusingToSleep = music(zvukOnOfFocusingToSleep, videoURLFocusingToSleep));
        // Stops whatever stream is playing and clears every music flag without starting another.
        dialogMusic.findViewById(R.id.imageStopMusic).setOnClickListener(v -> stopMusic());

        // The two bars set the music (volume) and nature (volume2) levels, 0 to 1.
        SeekBar.OnSeekBarChangeListener volumes = new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is divided by 100, so 50 gives 0.5, and the level is applied at once to
                // the stream player.
                if (seekBar.getId() == R.id.seekBarMusicVolume) { volume = progress / 100f; exoPlayer.setVolume(volume); }
                else { volume2 = progress / 100f; try { mPlayer2.setVolume(volume2, volume2); } catch (IllegalStateException e) { } }
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override public void onStopTrackingTouch(SeekBar seekBar) { } };
        ((SeekBar) dialogMusic.findViewById(R.id.seekBarMusicVolume)).setOnSeekBarChangeListener(volumes);
        ((SeekBar) dialogMusic.findViewById(R.id.seekBarNatureVolume)).setOnSeekBarChangeListener(volumes);

        // Exit dialog: only its two buttons close it.
        dialog = makeDialog(R.layout.e);
        // Back presses and outside taps won't dismiss the exit dialog; only its Exit and Cancel
        // buttons close it.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.button_Exit).setOnClickListener(v -> {
            sp.play(soundClick2, 0.3f, 0.3f, 0, 0, 1f);
            // Timers and players are freed before finish so nothing keeps playing or firing after
            // the screen closes; onDestroy calls release again afterwards.
            release();
            dialog.cancel();
            // The ad is shown from this activity before finish, and only if one has loaded and ads
            // are not turned off.
            displayInterstitial();
            finish(); });
        dialog.findViewById(R.id.button_Cancek).setOnClickListener(v -> dialog.cancel());
        // Back presses open the exit dialog instead of closing the screen, so the exit always goes
        // through release and the ad check.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override public void handleOnBackPressed() { dialog.show(); } });
    }

    public Dialog makeDialog(int layout) {
        Dialog d = new Dialog(this);
        // The transparent background lets each layout's own artwork form the dialog's shape.
        d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(layout);
        return d;
    }

    /**
     * Plays the click and shows the dialog; used by the four main dialog buttons.
     */
    public void open(Dialog d) { sp.play(soundClick2, 0.3f, 0.3f, 0, 0, 1f); d.show(); }

    /** A tap on the dialog's view closes the dialog and runs the choice. */
    public void choice(final Dialog d, int id, final Runnable r) {
        d.findViewById(id).setOnClickListener(v -> { sp.play(soundClick2, 0.3f, 0.3f, 0, 0, 1f); d.dismiss(); r.run(); });
    }

    public void playVideo(String url) {
        // Replacing the media item drops the current video, and the player's REPEAT_MODE_ONE loops
        // the new one.
        exoPlayerVideo.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        exoPlayerVideo.prepare();
        exoPlayerVideo.setPlayWhenReady(true);
    }

    /** showbtns is 1 while the buttons show. */
    public void showButtons(int show) {
        // Each listed button gets the fade animation first and then its final visibility.
        // INVISIBLE keeps the layout space, so nothing moves when the buttons return.
        showbtns = show;
        for (ImageView b : new ImageView[]{ivShab, ivCandles, ivFireplaces, ivMusic, knopka_schotchik, djunglii, dojdd, moree, less, ogonn, rekaa}) {
            b.startAnimation(show == 1 ? buttonsIn : buttonsOut);
            b.setVisibility(show == 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** Stops the playing nature sound; if `on` was 0, starts `sound` and marks `btn`. Returns the new flag of `btn`. */
    public int nature(ImageView btn, int on, int sound) {
        // The current nature player is always released first, even when the tap only turns the
        // sound off.
        ReMP2();
        // Multiplying by white leaves each icon's colours unchanged, which clears the yellow mark
        // from whichever one was lit.
        for (ImageView b : new ImageView[]{djunglii, dojdd, moree, less, ogonn, rekaa}) { b.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY); }
        // All six flags are cleared here. The caller writes the return value into the tapped
        // button's own flag, so only that one can end up 1.
        zvukOnOf1 = zvukOnOf2 = zvukOnOf3 = zvukOnOf4 = zvukOnOf5 = zvukOnOf6 = 0;
        // A tap on the sound that was playing ends here, with the player already released and no
        // icon marked.
        if (on == 1) { return 0; }
        btn.setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
        // create() loads and prepares the raw resource, so start() can follow without a separate
        // prepare step.
        mPlayer2 = MediaPlayer.create(this, sound);
        // Carries the nature bar's current level over to the new player, since each sound gets a
        // fresh instance.
        mPlayer2.setVolume(volume2, volume2);
        mPlayer2.setLooping(true);
        mPlayer2.start();
        return 1;
    }

    /** Stops the playing stream; if `on` was 0, plays `url`. Returns the new flag of that stream. */
    public int music(int on, String url) {
        // Always stops the stream and clears every music flag, so a new choice replaces the old
        // one instead of mixing with it.
        stopMusic();
        // A tap on the stream that was playing stops here, leaving the music off.
        if (on == 1) { return 0; }
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        exoPlayer.prepare();
        // Starts playback as soon as buffering allows; nothing waits for the stream to load.
        exoPlayer.setPlayWhenReady(true);
        return 1;
    }

    public void stopMusic() {
        // stop() rather than release() keeps exoPlayer usable for the next choice.
        exoPlayer.stop();
        // Chained assignment sets every music flag to 0; any new stream flag must be added here,
        // or it could stay 1 after another stream starts.
        zvukOnOfChakrasMusic = zvukOnOfChakrasSinging = zvukOnOfChakrasOmMeditation = zvukOnOfMantraOmMeditation = zvukOnOfConcentrationAndInspiration
                = zvukOnOfNightRelaxation = zvukOnOfMindfulnessEthereal = zvukOnOfAstralConnection = zvukOnOfLightBreathing = zvukOnOfSingingBowlsHealing
                = zvukOnOfSleepWhithMusic = zvukOnOfLovingAngel = zvukOnOfDeepMeditation = zvukOnOfBlissfulMeditation = zvukOnOfCelestialFantasy
                = zvukOnOfHealingLight = zvukOnOfMeditativeState = zvukOnOfOceanDreams = zvukOnOfTibetMeditation = zvukOnOfRedSpace = zvukOnOfOrangeSpace
                = zvukOnOfYellowSpace = zvukOnOfGreenSpace = zvukOnOfBlueSpace = zvukOnOfPurpleSpaceg = zvukOnOfVioletSpace = zvukOnOfSoothingTrainRide
                = zvukOnOfSleepyTrainRide = zvukOnOfSleepyRiver = zvukOnOfSleepyOcean = zvukOnOfLucidDreaming = zvukOnOfDeepSleep = zvukOnOfDropExpectations
                = zvukOnOfLetGo = zvukOnOfSleepStoryInnerLove = zvukOnOfFocusingToSleep = 0;
    }

    /** The count-down ends the screen after the chosen minutes; a new choice replaces a running one. */
    public void startSchotchik(int minutes) {
        // Cancels the running count-down first, so only the newest choice can close the screen.
        if (schotchikOn == 1) { schotchik.cancel(); }
        // minutes * 60000 is int arithmetic; 90 minutes gives 5,400,000 ms, well within int range.
        schotchikSetTo = minutes * 60000;
        // Ticks once a second with nothing to do; only the end of the count-down acts.
        schotchik = new CountDownTimer((long) schotchikSetTo, 1000) {
            @Override public void onTick(long millisUntilFinished) { }
            // When time runs out, the players and timers are freed before the screen closes.
            @Override public void onFinish() { release(); finish(); } };
        // Set after the new timer exists, so later cancels in release or here always find it.
        schotchikOn = 1;
        schotchik.start();
        Toast.makeText(this, "Timer Started !", Toast.LENGTH_LONG).show();
    }

    /** Stops the timers and releases the video, music and nature players. */
    public void release() {
        // The flag check keeps cancel away from schotchik before the first timer choice, when it
        // is still null.
        if (schotchikOn == 1) { schotchik.cancel(); schotchikOn = 0; }
        // Stops the black-screen timer in case it has not fired yet, so its onFinish cannot touch
        // the views after release.
        schotchikBlackScreen.cancel();
        // Both ExoPlayer instances are released here and can't be used again afterwards.
        exoPlayer.release();
        exoPlayerVideo.release();
        // ReMP2 frees the nature player as well.
        ReMP2();
    }

    @Override
    protected void onDestroy() {
        // Frees the timers and players before the click SoundPool, whatever path led to the screen
        // closing.
        release();
        sp.release();
        super.onDestroy();
    }

    /**
     * stop and reset sit in the try because MediaPlayer throws IllegalStateException for them in
     * some states; the finally releases the player whether or not they succeeded.
     */
    public static void ReMP2() { try { mPlayer2.stop(); mPlayer2.reset(); } catch (IllegalStateException e) { } finally { mPlayer2.release(); } }

    /**
     * Shows the loaded interstitial on exit; Splash.isOnSplash is set by the ad's own callbacks.
     */
    public void displayInterstitial() {
        // No ad when ads are removed, or when none has loaded.
        if (sPrefPurchased.getInt("ads_free", 0) == 0 && advertisement != null) { advertisement.show(this); }
    }
}
