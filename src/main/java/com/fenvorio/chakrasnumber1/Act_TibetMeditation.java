/*
 * Runs a timed meditation screen with a looping background video in an ExoPlayer, three looping
 * MediaPlayer tracks the user toggles on and off, seven tinted glow images that pulse through
 * paired animations, and a SoundPool for click sounds. onCreate builds all of this and starts
 * shutDownTimer, whose length comes from X_TibetMeditationTimer.minutesTibetMeditation. The
 * session ends when that timer finishes or when the user confirms the exit dialog that a back
 * press opens; either way the players are released and the activity finishes. When any
 * MeditationSelection free-trial flag is 1, a 45-second timer shows a purchase dialog. Its Buy
 * button records the album in MeditationSelection.purchaseNum and returns to MeditationSelection,
 * and its No button clears every free-trial flag. An interstitial loaded at start is shown on
 * confirmed exit unless the ads_free preference holds a non-zero value, and several fields are
 * static, so a later instance replaces them.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Act_TibetMeditation extends ComponentActivity {

    public Dialog dialogResume;
    public Dialog dialog;
    public ProgressBar pb;

    public Animation bowlAnim;
    public Animation ent;
    public Animation f;
    public Animation r;
    public Animation ro;
    public Animation ros;
    public Animation f_out;
    public Animation rosp;
    public Animation stolbInAnim;
    public Animation stolbOutAnim;
    public Dialog purchaseDialog;

    public Animation backIn;
    public Animation backOut;
    ImageView backBlack;
    public AudioManager audio;
    public static int vol=14;
    ImageView back;

    public CountDownTimer shutDownTimer;
    /**
     * Static, so it outlives the activity; onCreate releases any pool left by an earlier instance
     * before making a new one, and every click handler plays soundIDclick through it.
     */
    public static SoundPool sp;
    public static int soundIDclick,soundIDclickGong;
    ImageView   ivAlpha,ivOm,Info,Minus,Plus,siyanie1, siyanie2, siyanie3, siyanie4, siyanie5, siyanie6, siyanie7;


    public MediaPlayer mpAlpha,MP_Om,MP_Nature;
    public static SharedPreferences sPrefPurchased,sPrefConsent;
    /**
     * onOf_Sound1 and onOf_Sound2 record which nature track MP_Nature is playing: Sound1 at 1
     * means the Minus track, Sound2 at 1 means the Plus track, and the handlers never leave both
     * at 1.
     */
    public int onOf_Sound1 = 0;
    public int onOf_Sound2 = 0;
    public int ResumeAdDode=0;
    /**
     * Static flag set to 1 by the exit button and by the Buy button; the end of shutDownTimer
     * leaves it unchanged.
     */
    public static int backToMainActivity;
    public int i = 0;
    public float volume = 1;
    PlayerView exoPlayerView;
    /**
     * Static, and each onCreate overwrites it with a newly built player.
     */
    public static ExoPlayer exoPlayer;
    String videoURL = "https://videos.example/chakra-app/vimeo_029.mp4";
    /**
     * Toggle state of the alpha track: 0 means off, 1 means mpAlpha is playing.
     */
    public int Count3 = 0;


    public CountDownTimer schotchikOnResume;
    public double schotchikOnResumeSetTo = 8000.00d;

    public CountDownTimer schotchikShowAd;
    public double schotchikShowAdSetTo = 7000.00d;
    public static Animation AAnim;
    public static Animation AAnim11;
    public static Animation AAnim2;
    public static Animation AAnim22;
    public static Animation AAnim3;
    public static Animation AAnim33;
    public static Animation AAnim4;
    public static Animation AAnim44;
    public static Animation AAnim5;
    public static Animation AAnim55;
    public static Animation AAnim6;
    public static Animation AAnim66;
    public static Animation AAnim7;
    public static Animation AAnim77;
    public static Animation pbAnim;

    private InterstitialAd advertisement;
    public AdRequest adRequest;
    /**
     * Toggle state of the Om track: 0 means off, 1 means MP_Om is playing.
     */
    public int onOffOm = 0; // VKL/VIKL OM KNOPKA
    public CountDownTimer PurchaseDialogTimer;
    /**
     * Becomes 1 only when PurchaseDialogTimer is started, so the exit paths know whether there is
     * a countdown to cancel.
     */
    public int timerPurchaseOn = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__tibet_meditation);
        // Set to 1 on entry; the interstitial callbacks below also set it to 1 while an ad is on
        // screen and back to 0 when it is dismissed.
        Splash.isOnSplash = 1;

        // Both fields point at the same default preferences file; displayInterstitial reads
        // ads_free through sPrefPurchased.
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);
        // The toggles start at 0 because a fresh set of players is built below and nothing is
        // playing yet.
        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;

        // The extras bundle is empty, so the request carries no AdMob network extras.
        Bundle extras = new Bundle();
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        // Loading runs asynchronously, so advertisement stays null until onAdLoaded runs. If the
        // user exits before then, displayInterstitial sees null and shows nothing.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        advertisement = ad;
                        // The callback copies whether the ad is on screen into Splash.isOnSplash.
                        advertisement.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Splash.isOnSplash = 0;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Splash.isOnSplash = 1;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Keeps advertisement null after a failed load, so displayInterstitial
                        // skips showing.
                        advertisement = null;
                    }
                });

        // ========== DIALOG========================
        dialog = new Dialog(this);
        // The transparent window background lets the custom layout's own shape show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // requestWindowFeature has to run before setContentView; Android throws if a feature is
        // requested after the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        // Not cancelable, so back presses and outside touches do nothing; the user has to answer
        // with one of its two buttons.
        dialog.setCancelable(false);

        Button b1 = (Button) dialog.findViewById(R.id.button_Exit);
        Button b2 = (Button) dialog.findViewById(R.id.button_Cancek);
        //==========================================================================
        b1.setOnClickListener(
                new View.OnClickListener() {
                    // Exit path: stops all audio and the video, marks the return, shows the
                    // interstitial if allowed, then closes the dialog, stops the timers and
                    // finishes.
                    public void onClick(View v) {
                        // Click sound at 30% volume on both channels, priority 0, no loop, normal
                        // rate.
                        sp.play(soundIDclick, .3f, .3f, 0, 0, 1);
                        RelMP_Nature();
                        ReMPAlpha();
                        RelMP_Om();
                        exoPlayer.release();
                        backToMainActivity = 1;
                        
                        //****************    POKAZ ROLIKA     ****************
                        displayInterstitial();
                        //****************   KONEC POKAZA ROLIKA     ****************
                        dialog.cancel();
                        // PurchaseDialogTimer is cancelled only if it was started, as recorded in
                        // timerPurchaseOn.
                        if(timerPurchaseOn==1){
                            PurchaseDialogTimer.cancel();}
                        // Cancelled so its onFinish cannot run later and release the players again
                        // or call finish a second time.
                        shutDownTimer.cancel();

                        // finish() only pops this screen; unlike the Buy path, no Intent is
                        // started.
                        finish();

                    }
                });
        //===================================================================================
        b2.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        sp.play(soundIDclick, .3f, .3f, 0, 0, 1);

                        // Cancel only closes the dialog; the video, the sounds and both timers
                        // keep running.
                        dialog.cancel();
                    }
                });
        //=====================ENDWINDOW==============================
        // ========= //DIALOG RESUME==========//DIALOG RESUME==
        dialogResume = new Dialog(this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);

        // MATCH_PARENT on the window makes the resume dialog cover the whole screen.
        dialogResume.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        //=====================ENDWINDOW==============================
        if (sp != null) {
            // Releasing the previous static pool first means only this instance's pool, with its
            // freshly loaded sample, stays alive.
            sp.release();
        }
        // maxStreams is 1, so at most one click sound plays at a time.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.knop, 1);

        ivAlpha = (ImageView) findViewById(R.id.imageViewAlpha);
        ivOm = (ImageView) findViewById(R.id.omBtn);
        backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
        back = (ImageView) findViewById(R.id.imageView);
        exoPlayerView = (PlayerView) findViewById(R.id.exo_player_view);


        backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
        back = (ImageView) findViewById(R.id.imageView);
        Info = (ImageView) findViewById(R.id.imageView_Info);

        Minus = (ImageView) findViewById(R.id.t_ishe_selector);
        Plus = (ImageView) findViewById(R.id.g_romche_selector);
        siyanie1 = (ImageView) findViewById(R.id.imageViewSiyanie1);
        siyanie2 = (ImageView) findViewById(R.id.imageViewSiyanie2);
        siyanie3 = (ImageView) findViewById(R.id.imageViewSiyanie3);
        siyanie4 = (ImageView) findViewById(R.id.imageViewSiyanie4);
        siyanie5 = (ImageView) findViewById(R.id.imageViewSiyanie5);
        siyanie6 = (ImageView) findViewById(R.id.imageViewSiyanie6);
        siyanie7 = (ImageView) findViewById(R.id.imageViewSiyanie7);
        pb=(ProgressBar) findViewById(R.id.progressBar);

        // MULTIPLY tints each glow toward purple; the red channel varies between 140 and 160, so
        // neighbouring glows get slightly different shades.
        siyanie1.setColorFilter(Color.rgb(140, 0, 255), PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(160, 0, 255), PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(150, 0, 255), PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(140, 0, 255), PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(150, 0, 255), PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(160, 0, 255), PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(140, 0, 255), PorterDuff.Mode.MULTIPLY);



        // Each glow gets a pair of animations, AAnimN and AAnimNN; the listeners below start one
        // when the other ends, so every glow cycles between the two for as long as the listeners
        // stay attached.
        AAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim1);
        AAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim2);
        AAnim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim3);
        AAnim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim4);
        AAnim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim5);
        AAnim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim6);
        AAnim7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim7);

        AAnim11 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim11);
        AAnim22 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim22);
        AAnim33 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim33);
        AAnim44 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim44);
        AAnim55 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim55);
        AAnim66 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim66);
        AAnim77 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim77);

        // pbAnim plays once on the progress bar, and its listener hides the bar when it ends.
        pbAnim=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.spiner_out);
        // The listeners are attached later in this same onCreate, before any frame is drawn, so
        // they still receive the first end event.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);

        pb.startAnimation(pbAnim);

        AAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0){
            }
            @Override
            public void onAnimationRepeat(Animation arg0){
            }
            @Override
            public void onAnimationEnd(Animation arg0){
                // AAnim ends, so AAnim11 starts; AAnim11's listener then restarts AAnim, which
                // closes the loop for siyanie1. The other six glows repeat this pattern with their
                // own pairs.
                siyanie1.startAnimation(AAnim11);
            }
        });
        AAnim11.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0){
            }
            @Override
            public void onAnimationRepeat(Animation arg0){
            }
            @Override
            public void onAnimationEnd(Animation arg0){
                siyanie1.startAnimation(AAnim);
            }
        });
        // SIY2
        AAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0){
            }
            @Override
            public void onAnimationRepeat(Animation arg0){
            }
            @Override
            public void onAnimationEnd(Animation arg0){
                siyanie2.startAnimation(AAnim22);
            }
        });
        AAnim22.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0){
            }
            @Override
            public void onAnimationRepeat(Animation arg0){
            }
            @Override
            public void onAnimationEnd(Animation arg0){
                siyanie2.startAnimation(AAnim2);
            }
        });
        // SIY3
        AAnim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0){
            }
            @Override
            public void onAnimationRepeat(Animation arg0){
            }
            @Override
            public void onAnimationEnd(Animation arg0){
                siyanie3.startAnimation(AAnim33);
            }
        });
        AAnim33.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0){
            }
            @Override
            public void onAnimationRepeat(Animation arg0){
            }
            @Override
            public void onAnimationEnd(Animation arg0){
                siyanie3.startAnimation(AAnim3);
            }
        });
        //SIY4
        AAnim4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0){
            }
            @Override
            public void onAnimationRepeat(Animation arg0){
            }
            @Override
            public void onAnimationEnd(Animation arg0){
                siyanie4.startAnimation(AAnim44);
            }
        });
        AAnim44.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0){
            }
            @Override
            public void onAnimationRepeat(Animation arg0){
            }
            @Override
            public void onAnimationEnd(Animation arg0){
                siyanie4.startAnimation(AAnim4);
            }
        });
        //SIY5
        AAnim5.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0){
            }
            @Override
            public void onAnimationRepeat(Animation arg0){
            }
            @Override
            public void onAnimationEnd(Animation arg0){
                siyanie5.startAnimation(AAnim55);
            }
        });
        AAnim55.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0){
            }
            @Override
            public void onAnimationRepeat(Animation arg0){
            }
            @Override
            public void onAnimationEnd(Animation arg0){
                siyanie5.startAnimation(AAnim5);
            }
        });
        // SIY6
        AAnim6.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0){
            }
            @Override
            public void onAnimationRepeat(Animation arg0){
            }
            @Override
            public void onAnimationEnd(Animation arg0){
                siyanie6.startAnimation(AAnim66);
            }
        });
        AAnim66.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0){
            }
            @Override
            public void onAnimationRepeat(Animation arg0){
            }
            @Override
            public void onAnimationEnd(Animation arg0){
                siyanie6.startAnimation(AAnim6);
            }
        });
        //SIY7
        AAnim7.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0){
            }
            @Override
            public void onAnimationRepeat(Animation arg0){
            }
            @Override
            public void onAnimationEnd(Animation arg0){
                siyanie7.startAnimation(AAnim77);
            }
        });
        AAnim77.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0){
            }
            @Override
            public void onAnimationRepeat(Animation arg0){
            }
            @Override
            public void onAnimationEnd(Animation arg0){
                // Closes the loop for siyanie7. onDestroy detaches all these listeners because the
                // animations are static and would otherwise keep restarting on this activity's
                // views.
                siyanie7.startAnimation(AAnim7);
            }
        });


        pbAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0){
            }
            @Override
            public void onAnimationRepeat(Animation arg0){
            }
            @Override
            public void onAnimationEnd(Animation arg0){
                // INVISIBLE keeps the bar's layout space, so the surrounding views do not shift
                // when it disappears.
                pb.setVisibility(View.INVISIBLE);}
        });


        backIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_in);
        backOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_out);
        // backBlack alternates between backIn and backOut through the two listeners below, the
        // same back-and-forth used for the glows.
        backBlack.startAnimation(backIn);



        backIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0){
            }
            @Override
            public void onAnimationRepeat(Animation arg0){
            }
            @Override
            public void onAnimationEnd(Animation arg0){
                backBlack.startAnimation(backOut);
            }
        });

        backOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0){
            }
            @Override
            public void onAnimationRepeat(Animation arg0){
            }
            @Override
            public void onAnimationEnd(Animation arg0){
                backBlack.startAnimation(backIn);
            }
        });


        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // An is8d value of 1 in MeditationSelection selects the alternate video; any other value
        // keeps the default videoURL.
        if(MeditationSelection.is8d==1){
        videoURL = "https://videos.example/chakra-app/vimeo_062.mp4";}

        // Any exception while building or preparing the player is logged, and the screen carries
        // on with no video.
        try {
            exoPlayer = new ExoPlayer.Builder(this).build();
            Uri uri = Uri.parse(videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            exoPlayer.setMediaItem(MediaItem.fromUri(uri));
            exoPlayer.prepare();

            // Playback starts by itself once the media is buffered, and REPEAT_MODE_ONE loops the
            // single item for the whole session.
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);


        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }
        // The three players are created up front so the release helpers always have an object to
        // release, even if the user never turns a sound on.
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);


        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);

        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The current Om player is released before the branch, because turning on always
                // builds a new player and turning off leaves none running.
                sp.play(soundIDclick, .3f, .3f, 0, 0, 1);
                RelMP_Om();
                if (onOffOm == 0) {
                    // MediaPlayer.create returns an already prepared player, so start() can follow
                    // directly.
                    MP_Om = MediaPlayer.create(Act_TibetMeditation.this, R.raw.om);
                    MP_Om.setVolume(.8f, .8f);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm = 1;
                    // A blue MULTIPLY tint marks the button as active; the white tint in the other
                    // branch leaves the image's own colours, which marks it inactive.
                    ivOm.setColorFilter(Color.rgb(00, 100, 255), PorterDuff.Mode.MULTIPLY);

                } else if (onOffOm == 1) {
                    RelMP_Om();
                    onOffOm = 0;
                    ivOm.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }


            }
        });


        //============= BTN ZVUK ALPHA

        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                sp.play(soundIDclick, .3f, .3f, 0, 0, 1);
                // Released first, so turning on always starts from a new player built from
                // R.raw.alpha10hz.
                ReMPAlpha();

                if (Count3 == 0) {
                    mpAlpha = MediaPlayer.create(Act_TibetMeditation.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1, 1);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();
                    Count3 = 1;
                    ivAlpha.setColorFilter(Color.rgb(00, 100, 255), PorterDuff.Mode.MULTIPLY);
                    // The toast appears every time the alpha track is turned on.
                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();
                } else if (Count3 == 1) {
                    ReMPAlpha();
                    Count3 = 0;
                    ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }
            }
        });



        //============== T_ISHE_SELECTOR
        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                sp.play(soundIDclick, .3f, .3f, 0, 0, 1);
                // Minus and Plus share MP_Nature, so whichever track is playing is released before
                // either button starts or stops anything.
                RelMP_Nature();
                // Example: pressing Minus sets Sound1=1 and Sound2=0. Pressing Plus next releases
                // the jungle track, finds Sound2==0, starts R.raw.s_ea and leaves Sound1=0,
                // Sound2=1. Pressing Minus after that starts the jungle track again instead of
                // stopping, because Sound1 is 0.
                if (onOf_Sound1 == 0) {
                    Minus.setColorFilter(Color.rgb(00, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Act_TibetMeditation.this, R.raw.j_ungle);
                    // The Minus track plays at full volume, while the Plus track uses 0.8.
                    MP_Nature.setVolume(1, 1);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();

                    onOf_Sound1 = 1;
                    onOf_Sound2=0;

                } else if (onOf_Sound1 == 1) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;
                    onOf_Sound2=0;
                }
            }
        });

        // The info dialog keeps the default cancelable setting, so a back press or an outside
        // touch closes it.
        final Dialog dialogInfo = new Dialog(this);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info_healing_pack);
        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                sp.play(soundIDclick, .3f, .3f, 0, 0, 1);

                dialogInfo.show();

            }
        });






        //============== G_ROMCHE_SELECTOR
        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                sp.play(soundIDclick, .3f, .3f, 0, 0, 1);
                RelMP_Nature();
                if (onOf_Sound2 == 0) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(00, 100, 255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Act_TibetMeditation.this, R.raw.s_ea);
                    MP_Nature.setVolume(.8f, .8f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 1;

                } else if (onOf_Sound2 == 1) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;
                }
            }
        });






        // ========== PurchaseDIALOG========================
        purchaseDialog = new Dialog(this);
        // Built like the exit dialog: transparent, untitled and not cancelable, so it stays open
        // until Buy or No is pressed.
        purchaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
        purchaseDialog.setCancelable(false);

        Button bPurcDial1 = (Button) purchaseDialog.findViewById(R.id.button_Buy);
        Button bPurcDial2 = (Button) purchaseDialog.findViewById(R.id.button_No);

        // albumNum chooses the cover: values 5 to 23 each have a drawable, and any other value
        // leaves the layout's own image.
        ImageView ivAlbumCoverIn = (ImageView) purchaseDialog.findViewById(R.id.imageViewAlbumCover);

        if (MeditationSelection.albumNum == 5) {
            ivAlbumCoverIn.setImageResource(R.drawable.b_astral_voices);
        }
        if (MeditationSelection.albumNum == 6) {
            ivAlbumCoverIn.setImageResource(R.drawable.b_breathing_light);
        }
        if (MeditationSelection.albumNum == 7) {
            ivAlbumCoverIn.setImageResource(R.drawable.b_deep_beneath_the_dreaming);
        }
        if (MeditationSelection.albumNum == 8) {
            ivAlbumCoverIn.setImageResource(R.drawable.b_in_the_wake_of_adream);
        }
        if (MeditationSelection.albumNum == 9) {
            ivAlbumCoverIn.setImageResource(R.drawable.b_loving_angel_album);
        }
        if (MeditationSelection.albumNum == 10) {
            ivAlbumCoverIn.setImageResource(R.drawable.b_vision_quest);
        }
        if (MeditationSelection.albumNum == 11) {
            ivAlbumCoverIn.setImageResource(R.drawable.b_blissful_meditation);}
        if (MeditationSelection.albumNum == 12) {
            ivAlbumCoverIn.setImageResource(R.drawable.b_celestial_fantasy);}
        if (MeditationSelection.albumNum == 13) {
            ivAlbumCoverIn.setImageResource(R.drawable.b_healing_light);}
        if (MeditationSelection.albumNum == 14) {
            ivAlbumCoverIn.setImageResource(R.drawable.b_meditative_state);}
        if (MeditationSelection.albumNum == 15) {
            ivAlbumCoverIn.setImageResource(R.drawable.b_ocean_dreams);}
        if (MeditationSelection.albumNum == 16) {
            ivAlbumCoverIn.setImageResource(R.drawable.b_tibet_meditation);}




        if (MeditationSelection.albumNum == 17) {
            ivAlbumCoverIn.setImageResource(R.drawable.b_red_space);}
        if (MeditationSelection.albumNum == 18) {
            ivAlbumCoverIn.setImageResource(R.drawable.b_orange_space);}
        if (MeditationSelection.albumNum == 19) {
            ivAlbumCoverIn.setImageResource(R.drawable.b_yellow_space);}
        if (MeditationSelection.albumNum == 20) {
            ivAlbumCoverIn.setImageResource(R.drawable.b_green_space);}
        if (MeditationSelection.albumNum == 21) {
            ivAlbumCoverIn.setImageResource(R.drawable.b_blue_sapace);}
        if (MeditationSelection.albumNum == 22) {
            ivAlbumCoverIn.setImageResource(R.drawable.b_purple_space);}
        if (MeditationSelection.albumNum == 23) {
            ivAlbumCoverIn.setImageResource(R.drawable.b_violete_space);}



        // DIALOG BUTTON BUY
        bPurcDial1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);


                // Copies albumNum into purchaseNum for values 5 to 23; any other album number
                // leaves purchaseNum as it was.
                if (MeditationSelection.albumNum == 5) {
                    MeditationSelection.purchaseNum = 5;
                }
                if (MeditationSelection.albumNum == 6) {
                    MeditationSelection.purchaseNum = 6;
                }
                if (MeditationSelection.albumNum == 7) {
                    MeditationSelection.purchaseNum = 7;
                }
                if (MeditationSelection.albumNum == 8) {
                    MeditationSelection.purchaseNum = 8;
                }
                if (MeditationSelection.albumNum == 9) {
                    MeditationSelection.purchaseNum = 9;
                }
                if (MeditationSelection.albumNum == 10) {
                    MeditationSelection.purchaseNum = 10;}
                if (MeditationSelection.albumNum == 11) {
                    MeditationSelection.purchaseNum = 11;
                }
                if (MeditationSelection.albumNum == 12) {
                    MeditationSelection.purchaseNum = 12;
                }
                if (MeditationSelection.albumNum == 13) {
                    MeditationSelection.purchaseNum = 13;
                }
                if (MeditationSelection.albumNum == 14) {
                    MeditationSelection.purchaseNum = 14;
                }
                if (MeditationSelection.albumNum == 15) {
                    MeditationSelection.purchaseNum = 15;
                }
                if (MeditationSelection.albumNum == 16) {
                    MeditationSelection.purchaseNum = 16;}

//==========
                if (MeditationSelection.albumNum == 17) {
                    MeditationSelection.purchaseNum = 17;
                }
                if (MeditationSelection.albumNum == 18) {
                    MeditationSelection.purchaseNum = 18;
                }
                if (MeditationSelection.albumNum == 19) {
                    MeditationSelection.purchaseNum = 19;
                }
                if (MeditationSelection.albumNum == 20) {
                    MeditationSelection.purchaseNum = 20;
                }
                if (MeditationSelection.albumNum == 21) {
                    MeditationSelection.purchaseNum = 21;
                }
                if (MeditationSelection.albumNum == 22) {
                    MeditationSelection.purchaseNum = 22;
                }
                if (MeditationSelection.albumNum == 23) {
                    MeditationSelection.purchaseNum = 23;
                }



                // Same teardown as the exit button but without the interstitial, followed by an
                // explicit return to MeditationSelection.
                ReMPAlpha();
                RelMP_Om();
                RelMP_Nature();
                exoPlayer.release();
                backToMainActivity = 1;
                
                dialog.cancel();
                // Cancelled without the timerPurchaseOn check: this dialog is shown only by that
                // timer's onFinish, so the timer was started.
                PurchaseDialogTimer.cancel();
                shutDownTimer.cancel();
                Intent setIntent = new Intent(getApplicationContext(), MeditationSelection.class);
                startActivity(setIntent);
                finish();//

            }
        });

        // DIALOG BUTTON CANCEL
        bPurcDial2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                // No only closes the purchase dialog; playback continues until shutDownTimer ends
                // or the user exits.
                purchaseDialog.cancel();


                // With every free-trial flag cleared, the check in onCreate will not start
                // PurchaseDialogTimer the next time this screen is created, as long as nothing
                // sets a flag back to 1.
                MeditationSelection.freeTrialAstralConnection = 0;
                MeditationSelection.freeTrialLightBreathing = 0;
                MeditationSelection.freeTrialSingingBowlsHealingSound = 0;
                MeditationSelection.freeTrialSleepWithMusic = 0;
                MeditationSelection.freeTrialLovingAngelRelaxation = 0;
                MeditationSelection.freeTrialDeepMeditation = 0;
                MeditationSelection.freeTrialBlissfulMeditation=0;
                MeditationSelection.freeTrialCelestialFantasy=0;
                MeditationSelection.freeTrialHealingLight=0;
                MeditationSelection.freeTrialMeditativeState=0;
                MeditationSelection.freeTrialOceanDreams=0;
                MeditationSelection.freeTrialTibetMeditation=0;

                //Chakras
                MeditationSelection.freeTrialRed = 0;
                MeditationSelection.freeTrialOrange = 0;
                MeditationSelection.freeTrialYellow = 0;
                MeditationSelection.freeTrialGreen = 0;
                MeditationSelection.freeTrialBlue = 0;
                MeditationSelection.freeTrialPurple = 0;
                MeditationSelection.freeTrialViolet = 0;

            }
        });


        // A one-shot 45 s countdown with 1 s ticks that do nothing; only onFinish has an effect.
        PurchaseDialogTimer = new CountDownTimer(45000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                purchaseDialog.show();
            }
        };

        // Any single free-trial flag at 1 arms the purchase prompt; with all of them at 0 the
        // timer is built but never started, and timerPurchaseOn stays 0.
        if (MeditationSelection.freeTrialAstralConnection == 1
                || MeditationSelection.freeTrialLightBreathing == 1
                || MeditationSelection.freeTrialSingingBowlsHealingSound == 1
                || MeditationSelection.freeTrialSleepWithMusic == 1
                || MeditationSelection.freeTrialLovingAngelRelaxation == 1
                || MeditationSelection.freeTrialDeepMeditation == 1
                ||MeditationSelection.freeTrialRed == 1
                || MeditationSelection.freeTrialOrange == 1
                || MeditationSelection.freeTrialYellow == 1
                || MeditationSelection.freeTrialGreen == 1
                || MeditationSelection.freeTrialBlue == 1
                || MeditationSelection.freeTrialPurple == 1
                || MeditationSelection.freeTrialViolet == 1
                || MeditationSelection.freeTrialBlissfulMeditation==1
                ||MeditationSelection.freeTrialCelestialFantasy==1
                ||MeditationSelection.freeTrialHealingLight==1
                ||MeditationSelection.freeTrialMeditativeState==1
                ||MeditationSelection.freeTrialOceanDreams==1
                ||MeditationSelection.freeTrialTibetMeditation==1
        )  {    PurchaseDialogTimer.start(); timerPurchaseOn=1;}



        // The session length in ms is minutesTibetMeditation × 60000, so 15 minutes gives 900000
        // ms and 0 minutes makes onFinish fire almost at once. The L suffix makes the product a
        // long, so a large minute count cannot overflow int arithmetic.
        shutDownTimer = new CountDownTimer( 60000L*X_TibetMeditationTimer.minutesTibetMeditation , 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                shutDownTimer.cancel();
                // Stops a pending purchase prompt so it cannot pop up over a screen that is
                // finishing.
                if(timerPurchaseOn==1){
                    PurchaseDialogTimer.cancel();
                    timerPurchaseOn=0;}

                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();

                // Ends the session without showing an interstitial and without setting
                // backToMainActivity.
                finish();//

            }
        };
        shutDownTimer.start();

        // The callback is created enabled (true), so it takes over the back gesture: back shows
        // the exit confirmation instead of finishing the activity.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dialog.show();
            }
        };
        getOnBackPressedDispatcher().addCallback(callback);
    }








    /**
     * Stops, resets and releases the alpha player. stop() throws IllegalStateException when the
     * player is in a state that cannot be stopped, such as never prepared or already released. The
     * catch swallows it, which also skips reset(); release() still runs, and repeated calls are
     * harmless.
     */
    public void ReMPAlpha() {
        try {
            mpAlpha.stop();
            mpAlpha.reset();
        } catch (IllegalStateException e) {
        } finally {
            mpAlpha.release();
        }
    }

    /**
     * Runs the same stop, reset and release sequence as ReMPAlpha on the Om track; the Om button
     * calls it before creating a new player.
     */
    public void RelMP_Om() {
        try {
            MP_Om.stop();
            MP_Om.reset();
        } catch (IllegalStateException e) {
        } finally {
            MP_Om.release();
        }
    }



    /**
     * Runs the same sequence on MP_Nature; Minus and Plus call it before swapping or stopping the
     * nature track.
     */
    public void RelMP_Nature() {
        try {
            MP_Nature.stop();
            MP_Nature.reset();
        } catch (IllegalStateException e) {
        } finally {
            MP_Nature.release();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled first so the countdown cannot call finish or release players on a destroyed
        // activity.
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // Going through exoPlayerView releases the player this activity attached, even if the
        // static exoPlayer field now points at a player built by a newer instance.
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        // These animations are static and their listeners reference this activity's views; setting
        // the listeners to null stops the restart loops and keeps the static animations from
        // holding this activity.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }
    public void displayInterstitial() {
        // ads_free reads as 0 when it was never written, so the ad is shown unless a non-zero
        // value was stored.
        int purch = sPrefPurchased.getInt("ads_free", 0);
        
        if (purch == 0) {
            if (this.advertisement != null) {
                // show() needs a loaded ad; the null check covers both a load that is still
                // pending and one that failed.
                this.advertisement.show(this);
            }
        }
        
    }
}
