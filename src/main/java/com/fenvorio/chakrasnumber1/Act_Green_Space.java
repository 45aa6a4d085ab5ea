/*
 * Plays a looping streamed video through ExoPlayer while the user switches up to three looping
 * MediaPlayer audio layers on and off (Om, alpha, and one of two nature tracks), and keeps seven
 * glow images and a dark backdrop moving by pairing view animations whose end listeners start each
 * other. onCreate builds everything in one pass: an interstitial ad load, the exit, info and
 * purchase dialogs, a SoundPool click sound, the players and two CountDownTimers. The shutdown
 * timer, sized from GreenSpaceTimer.minutesGreenSpace, releases every player and finishes; the
 * 45-second purchase timer is started only when one of MeditationSelection's free-trial flags is
 * 1. Back presses open the exit dialog, whose confirm button releases the players, may show the ad
 * and finishes. The three release helpers are shared by the toggles, every exit path and
 * onDestroy, so each audio field must hold a player object whenever any of them runs.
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
import androidx.annotation.NonNull;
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

/**
 * This screen plays a looping video with optional looping Om, alpha and nature audio layers. It
 * runs endless glow animations and closes itself when the time chosen on GreenSpaceTimer
 * runs out.
 */
public class Act_Green_Space extends ComponentActivity {
    /**
     * onDestroy reads the player back from this view instead of from the static exoPlayer field,
     * so it gets null when setup failed before setPlayer was reached.
     */
    PlayerView exoPlayerView;
    ImageView Minus,Plus, Info;
    ImageView ivAlpha, ivOm;
    ImageView siyanie1,siyanie2,siyanie3,siyanie4,siyanie5,siyanie6,siyanie7, back, backBlack;
    /**
     * Static, so they outlive any single instance. Each numbered pair (AAnim with AAnim11, AAnim2
     * with AAnim22, and so on) forms an endless loop through the listeners set in onCreate; pbAnim
     * runs once.
     */
    public static Animation AAnim,AAnim11,AAnim2, AAnim22, AAnim3, AAnim33, AAnim4, AAnim44 , AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77, pbAnim;
    public AudioManager audio;
    /**
     * MP_Nature carries either the jungle track (Minus) or the sea track (Plus), never both,
     * because each button releases it before creating a new one.
     */
    public MediaPlayer MP_Nature, mpAlpha, MP_Om;
    public static int vol=14;
    /**
     * Set when the interstitial finishes loading and cleared to null when loading fails;
     * displayInterstitial shows it only when it is non-null.
     */
    private InterstitialAd advertisement;
    public AdRequest adRequest;
    /**
     * Both fields point at the same default SharedPreferences; only sPrefPurchased is read, for
     * the "ads_free" key.
     */
    public static SharedPreferences sPrefConsent, sPrefPurchased;
    public Dialog dialog, purchaseDialog, dialogResume;
    public Animation backIn, backOut, ent,
            r, rosp, ros, bowlAnim, f, stolbOutAnim,stolbInAnim;
    public Animation f_out,ro;

    String videoURL = "https://media.example/chakra-app/vimeo_033.mp4";
    /**
     * 1 means the jungle (onOf_Sound1) or sea (onOf_Sound2) track is playing; every branch that
     * sets one to 1 sets the other to 0, so at most one is 1.
     */
    public int onOf_Sound1 = 0, onOf_Sound2 = 0;
    public int ResumeAdDode = 0, i =0;
    public float volume = 1f;
    /**
     * Set to 1 on the exit and buy paths just before the activity leaves; being static, the value
     * survives finish().
     */
    public static int backToMainActivity;
    public static int soundIDclick;
    /**
     * Alpha layer state: 0 off, 1 playing.
     */
    public int Count3 = 0;
    public ProgressBar pb;
    /**
     * shutDownTimer closes the screen after the chosen minutes; PurchaseDialogTimer shows the
     * purchase dialog after 45 seconds.
     */
    public CountDownTimer shutDownTimer, schotchikOnResume, schotchikShowAd, PurchaseDialogTimer;
    public double schotchikOnResumeSetTo = 8000, schotchikShowAdSetTo = 7000;
    /**
     * onOffOm is the Om layer state (0 off, 1 playing); timerPurchaseOn becomes 1 once the
     * purchase timer is started, so the shutdown path knows to cancel it.
     */
    public int onOffOm = 0, timerPurchaseOn = 0;
    public static ExoPlayer exoPlayer;
    /**
     * Static so a new instance can release the previous instance's pool before building its own.
     */
    public static SoundPool sp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__green__space);
        // The ad callbacks below toggle this same static flag: 1 while the ad is on screen, 0
        // after it is dismissed.
        Splash.isOnSplash = 1;
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);
        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;

        // An empty extras bundle, so the request carries no network-specific extras.
        Bundle extras = new Bundle();

        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        // Loading runs asynchronously; until onAdLoaded fires, advertisement stays null, so
        // leaving the screen early shows no ad.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        advertisement = interstitialAd;
                        // The callback is attached before any show call, so both the show and the
                        // dismissal reach the Splash flag.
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
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        advertisement = null;
                    }
                });

        // The exit confirmation dialog cannot be cancelled, so only its two buttons close it; the
        // back-press callback at the end of onCreate is what opens it.
        dialog = new Dialog(Act_Green_Space.this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);
        Button btn1 = dialog.findViewById(R.id.button_Exit);
        Button btn2 = dialog.findViewById(R.id.button_Cancek);
        // Confirm exit: play the click, release all three audio layers and the video, then offer
        // the interstitial while the activity is still running, cancel the timers and finish.
        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                backToMainActivity = 1;
                displayInterstitial();
                dialog.cancel();
                if(timerPurchaseOn == 1)
                    PurchaseDialogTimer.cancel();

                PurchaseDialogTimer.cancel();
                // Cancelling here keeps the shutdown onFinish from running after finish() and
                // releasing the players a second time.
                shutDownTimer.cancel();
                finish();
            }

        });
        // Cancel only closes the dialog; playback and timers continue untouched.
        btn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialog.cancel();
            }

        });

        dialogResume = new Dialog(Act_Green_Space.this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        // Unlike the other dialogs, this one is stretched to fill the whole window.
        dialogResume.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //Sound
        if (sp != null) {
            sp.release();
        }
        // With a maximum of one stream, a new click stops any click still playing instead of
        // stacking on it.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.knop, 1);
        ivAlpha = findViewById(R.id.imageViewAlpha);
        ivOm = findViewById(R.id.omBtn);
        backBlack = findViewById(R.id.imageViewBlackSpace);
        back = findViewById(R.id.imageView);
        exoPlayerView = findViewById(R.id.exo_player_view);
        backBlack = findViewById(R.id.imageViewBlackSpace);
        back = findViewById(R.id.imageView);
        Info = findViewById(R.id.imageView_Info);
        Minus = findViewById(R.id.t_ishe_selector);
        Plus = findViewById(R.id.g_romche_selector);
        siyanie1 = findViewById(R.id.imageViewSiyanie1);
        siyanie2 = findViewById(R.id.imageViewSiyanie2);
        siyanie3 = findViewById(R.id.imageViewSiyanie3);
        siyanie4 = findViewById(R.id.imageViewSiyanie4);
        siyanie5 = findViewById(R.id.imageViewSiyanie5);
        siyanie6 = findViewById(R.id.imageViewSiyanie6);
        siyanie7 = findViewById(R.id.imageViewSiyanie7);
        pb = findViewById(R.id.progressBar);
        // MULTIPLY scales each pixel channel by the filter colour over 255: white leaves the image
        // unchanged, black turns it black, and rgb(0, 190, 33) removes red and keeps about 75% of
        // green and 13% of blue.
        siyanie1.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(0, 190, 33), PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(0, 180, 38), PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(0, 200, 30), PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(0, 0, 0), PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(0, 0, 0), PorterDuff.Mode.MULTIPLY);
        AAnim = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim1);
        AAnim2 = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim2);
        AAnim3 = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim3);
        AAnim4 = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim4);
        AAnim5 = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim5);
        AAnim6 = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim6);
        AAnim7 = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim7);
        AAnim11 = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim11);
        AAnim22 = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim22);
        AAnim33 = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim33);
        AAnim44 = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim44);
        AAnim55 = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim55);
        AAnim66 = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim66);
        AAnim77 = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.anim77);
        pbAnim = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.spiner_out);

        // Starts the first half of each pair; the listeners below hand over to the partner each
        // time one ends.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);
        pb.startAnimation(pbAnim);

        // On end, siyanie1 switches to AAnim11, whose listener switches back to AAnim, so the glow
        // loops AAnim, AAnim11, AAnim for as long as the listeners stay attached. The six pairs
        // below use the same scheme for siyanie2 to siyanie7.
        AAnim.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation aAnim) {

                siyanie1.startAnimation(AAnim11);

            }
        });

        AAnim11.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation aAnim) {

                siyanie1.startAnimation(AAnim);

            }
        });

        AAnim2.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation aAnim) {

                siyanie2.startAnimation(AAnim22);

            }
        });

        AAnim22.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation aAnim) {

                siyanie2.startAnimation(AAnim2);

            }
        });

        AAnim3.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation aAnim) {

                siyanie3.startAnimation(AAnim33);

            }
        });

        AAnim33.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation aAnim) {

                siyanie3.startAnimation(AAnim3);

            }
        });

        AAnim4.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation aAnim) {

                siyanie4.startAnimation(AAnim44);

            }
        });

        AAnim44.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation aAnim) {

                siyanie4.startAnimation(AAnim4);

            }
        });

        AAnim5.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation aAnim) {

                siyanie5.startAnimation(AAnim55);

            }
        });

        AAnim55.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation aAnim) {

                siyanie5.startAnimation(AAnim5);

            }
        });

        AAnim6.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation aAnim) {

                siyanie6.startAnimation(AAnim66);

            }
        });

        AAnim66.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation aAnim) {

                siyanie6.startAnimation(AAnim6);

            }
        });

        AAnim7.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation aAnim) {

                siyanie7.startAnimation(AAnim77);

            }
        });

        AAnim77.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation aAnim) {

                siyanie7.startAnimation(AAnim7);

            }
        });

        // The spinner animation is not restarted; when it ends the progress bar is hidden for the
        // rest of the screen's life.
        pbAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation aAnim) {
                pb.setVisibility(View.INVISIBLE);
            }
        });
        backIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_in);
        backOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_out);
        // backIn and backOut restart each other on end, giving the black backdrop the same endless
        // in-out cycle as the glows.
        backBlack.startAnimation(backIn);
        backIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                backBlack.startAnimation(backOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        backOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                backBlack.startAnimation(backIn);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // When MeditationSelection.is8d is 1, the alternate video address replaces the default
        // before the player is built.
        if(MeditationSelection.is8d == 1)
            videoURL = "https://media.example/chakra-app/vimeo_066.mp4";

        // Any exception while the player is built or prepared is only logged; the screen keeps
        // running with audio layers and animations but no video.
        try {
            exoPlayer = new ExoPlayer.Builder(this).build();
            Uri videoUri = Uri.parse(videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            exoPlayer.setMediaItem(MediaItem.fromUri(videoUri));
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true); // Start playback immediately
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE); // Loop video

        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }
        // Plain players are created up front so the release helpers have an object to stop and
        // release even before the user turns a layer on.
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);
        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);
        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);

        //******Om********
        ivOm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                // Every tap releases the current Om player first. From 0, a fresh player is
                // created with the Om track at 70% volume, started, and the button tinted blue;
                // from 1, it stays released and the tint goes back to white.
                RelMP_Om();
                if (onOffOm == 0) {
                    MP_Om = MediaPlayer.create(Act_Green_Space.this, R.raw.om);
                    MP_Om.setVolume(0.7f, 0.7f);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm = 1;
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                }
                else if (onOffOm == 1) {
                    RelMP_Om();
                    onOffOm = 0;
                    ivOm.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }

            }
        });

        //********Alpha**********
        ivAlpha.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                // Same toggle as Om: release first, then for Count3 0 create and start the alpha
                // track at full volume, set Count3 to 1 and tint blue; for Count3 1 set it to 0
                // and tint white.
                ReMPAlpha();
                if (Count3 == 0) {
                    mpAlpha = MediaPlayer.create(Act_Green_Space.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1f, 1f);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();
                    Count3 = 1;
                    ivAlpha.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    // The toast appears each time the alpha layer is switched on.
                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !",
                            Toast.LENGTH_LONG).show();
                } else if (Count3 == 1) {
                    ReMPAlpha();
                    Count3 = 0;
                    ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }

            }
        });


        //******Minus********
        Minus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                // Minus and Plus share MP_Nature, so it is released before either branch. For
                // example, with the sea playing (onOf_Sound2 = 1, onOf_Sound1 = 0), tapping Minus
                // takes the first branch: the jungle track starts, onOf_Sound1 becomes 1,
                // onOf_Sound2 becomes 0, and Plus turns back to white.
                RelMP_Nature();
                // 0 - off
                if (onOf_Sound1 == 0) {
                    Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Act_Green_Space.this, R.raw.j_ungle);
                    MP_Nature.setVolume(0.8f, 0.8f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 1;
                    onOf_Sound2 = 0;
                } else if (onOf_Sound1 == 1) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;
                }

            }
        });

        //******Info********
        final Dialog dialogInfo = new Dialog(Act_Green_Space.this);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info4);
        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialogInfo.show();
            }
        });
        //******Plus********
        Plus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();
                // Mirror of Minus: from onOf_Sound2 0 the sea track replaces whatever was playing
                // and both flags are rewritten; from 1 both flags drop to 0 and both buttons go
                // white.
                if (onOf_Sound2 == 0) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Act_Green_Space.this, R.raw.s_ea);
                    MP_Nature.setVolume(0.8f, 0.8f);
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

        //----------Dialog Purchase-------
        purchaseDialog = new Dialog(Act_Green_Space.this);
        purchaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
        // Non-cancelable, so the user must choose Buy or No.
        purchaseDialog.setCancelable(false);
        Button purchase_dialog_btn1 = purchaseDialog.findViewById(R.id.button_Buy);
        Button purchase_dialog_btn2 = purchaseDialog.findViewById(R.id.button_No);
        ImageView imageViewAlbum = purchaseDialog.findViewById(R.id.imageViewAlbumCover);
        // The cover is picked from MeditationSelection.albumNum; only values 5 to 23 have a match,
        // and any other value leaves the image set by the layout.
        if(MeditationSelection.albumNum == 5)
            imageViewAlbum.setImageResource(R.drawable.b_astral_voices);
        if(MeditationSelection.albumNum == 6)
            imageViewAlbum.setImageResource(R.drawable.b_breathing_light);
        if(MeditationSelection.albumNum == 7)
            imageViewAlbum.setImageResource(R.drawable.b_deep_beneath_the_dreaming);
        if(MeditationSelection.albumNum == 8)
            imageViewAlbum.setImageResource(R.drawable.b_in_the_wake_of_adream);
        if(MeditationSelection.albumNum == 9)
            imageViewAlbum.setImageResource(R.drawable.b_loving_angel_album);
        if(MeditationSelection.albumNum == 10)
            imageViewAlbum.setImageResource(R.drawable.b_vision_quest);
        if(MeditationSelection.albumNum == 11)
            imageViewAlbum.setImageResource(R.drawable.b_blissful_meditation);
        if(MeditationSelection.albumNum == 12)
            imageViewAlbum.setImageResource(R.drawable.b_celestial_fantasy);
        if(MeditationSelection.albumNum == 13)
            imageViewAlbum.setImageResource(R.drawable.b_healing_light);
        if(MeditationSelection.albumNum == 14)
            imageViewAlbum.setImageResource(R.drawable.b_meditative_state);
        if(MeditationSelection.albumNum == 15)
            imageViewAlbum.setImageResource(R.drawable.b_ocean_dreams);
        if(MeditationSelection.albumNum == 16)
            imageViewAlbum.setImageResource(R.drawable.b_tibet_meditation);
        if(MeditationSelection.albumNum == 17)
            imageViewAlbum.setImageResource(R.drawable.b_red_space);
        if(MeditationSelection.albumNum == 18)
            imageViewAlbum.setImageResource(R.drawable.b_orange_space);
        if(MeditationSelection.albumNum == 19)
            imageViewAlbum.setImageResource(R.drawable.b_yellow_space);
        if(MeditationSelection.albumNum == 20)
            imageViewAlbum.setImageResource(R.drawable.b_green_space);
        if(MeditationSelection.albumNum == 21)
            imageViewAlbum.setImageResource(R.drawable.b_blue_sapace);
        if(MeditationSelection.albumNum == 22)
            imageViewAlbum.setImageResource(R.drawable.b_purple_space);
        if(MeditationSelection.albumNum == 23)
            imageViewAlbum.setImageResource(R.drawable.b_violete_space);

        purchase_dialog_btn1.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                // Copies albumNum into MeditationSelection.purchaseNum for values 5 to 23 only, so
                // albumNum 20 gives purchaseNum 20, and an unmatched value leaves purchaseNum as
                // it was.
                if(MeditationSelection.albumNum == 5)
                    MeditationSelection.purchaseNum = 5;
                if(MeditationSelection.albumNum == 6)
                    MeditationSelection.purchaseNum = 6;
                if(MeditationSelection.albumNum == 7)
                    MeditationSelection.purchaseNum = 7;
                if(MeditationSelection.albumNum == 8)
                    MeditationSelection.purchaseNum = 8;
                if(MeditationSelection.albumNum == 9)
                    MeditationSelection.purchaseNum = 9;
                if(MeditationSelection.albumNum == 10)
                    MeditationSelection.purchaseNum = 10;
                if(MeditationSelection.albumNum == 11)
                    MeditationSelection.purchaseNum = 11;
                if(MeditationSelection.albumNum == 12)
                    MeditationSelection.purchaseNum = 12;
                if(MeditationSelection.albumNum == 13)
                    MeditationSelection.purchaseNum = 13;
                if(MeditationSelection.albumNum == 14)
                    MeditationSelection.purchaseNum = 14;
                if(MeditationSelection.albumNum == 15)
                    MeditationSelection.purchaseNum = 15;
                if(MeditationSelection.albumNum == 16)
                    MeditationSelection.purchaseNum = 16;
                if(MeditationSelection.albumNum == 17)
                    MeditationSelection.purchaseNum = 17;
                if(MeditationSelection.albumNum == 18)
                    MeditationSelection.purchaseNum = 18;
                if(MeditationSelection.albumNum == 19)
                    MeditationSelection.purchaseNum = 19;
                if(MeditationSelection.albumNum == 20)
                    MeditationSelection.purchaseNum = 20;
                if(MeditationSelection.albumNum == 21)
                    MeditationSelection.purchaseNum = 21;
                if(MeditationSelection.albumNum == 22)
                    MeditationSelection.purchaseNum = 22;
                if(MeditationSelection.albumNum == 23)
                    MeditationSelection.purchaseNum = 23;
                //----exit----
                ReMPAlpha();
                RelMP_Om();
                RelMP_Nature();
                exoPlayer.release();
                backToMainActivity = 1;
                dialog.cancel();
                PurchaseDialogTimer.cancel();
                shutDownTimer.cancel();
                Intent blissfulMeditation = new Intent(getApplicationContext(), MeditationSelection.class);
                startActivity(blissfulMeditation);
                finish();

            }

        });
        // No closes the dialog and sets every free-trial flag to 0. Since onCreate starts the
        // purchase timer only when some flag is 1, opening this screen again after No does not
        // start that timer unless another part of the app sets a flag back to 1.
        purchase_dialog_btn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                purchaseDialog.cancel();

                MeditationSelection.freeTrialAstralConnection = 0;
                MeditationSelection.freeTrialLightBreathing = 0;
                MeditationSelection.freeTrialSingingBowlsHealingSound = 0;
                MeditationSelection.freeTrialSleepWithMusic = 0;
                MeditationSelection.freeTrialLovingAngelRelaxation = 0;
                MeditationSelection.freeTrialDeepMeditation = 0;
                MeditationSelection.freeTrialBlissfulMeditation = 0;
                MeditationSelection.freeTrialCelestialFantasy = 0;
                MeditationSelection.freeTrialHealingLight= 0;
                MeditationSelection.freeTrialMeditativeState= 0;
                MeditationSelection.freeTrialOceanDreams = 0;
                MeditationSelection.freeTrialTibetMeditation = 0;

                MeditationSelection.freeTrialRed = 0;
                MeditationSelection.freeTrialOrange = 0;
                MeditationSelection.freeTrialYellow = 0;
                MeditationSelection.freeTrialGreen = 0;
                MeditationSelection.freeTrialBlue = 0;
                MeditationSelection.freeTrialPurple = 0;
                MeditationSelection.freeTrialViolet = 0;
            }
        });

        // 45,000 ms with 1,000 ms ticks that do nothing; onFinish shows the purchase dialog once.
        // The timer is only built here and is started by the check below.
        PurchaseDialogTimer = new CountDownTimer(45000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                purchaseDialog.show();
            }
        };

        // Any single flag equal to 1 is enough to start the purchase timer and record that it
        // runs.
        if(MeditationSelection.freeTrialAstralConnection == 1 ||
                MeditationSelection.freeTrialLightBreathing == 1 ||
                MeditationSelection.freeTrialSingingBowlsHealingSound == 1 ||
                MeditationSelection.freeTrialSleepWithMusic == 1 ||
                MeditationSelection.freeTrialLovingAngelRelaxation == 1 ||
                MeditationSelection.freeTrialDeepMeditation == 1 ||
                MeditationSelection.freeTrialRed == 1 ||
                MeditationSelection.freeTrialOrange == 1 ||
                MeditationSelection.freeTrialYellow == 1 ||
                MeditationSelection.freeTrialGreen == 1 ||
                MeditationSelection.freeTrialBlue == 1 ||
                MeditationSelection.freeTrialPurple == 1 ||
                MeditationSelection.freeTrialViolet == 1 ||
                MeditationSelection.freeTrialBlissfulMeditation == 1 ||
                MeditationSelection.freeTrialCelestialFantasy == 1 ||
                MeditationSelection.freeTrialHealingLight == 1 ||
                MeditationSelection.freeTrialMeditativeState == 1 ||
                MeditationSelection.freeTrialOceanDreams == 1 ||
                MeditationSelection.freeTrialTibetMeditation == 1){
            PurchaseDialogTimer.start();
            timerPurchaseOn = 1;
        }

        // The L suffix makes the multiplication long. In int arithmetic, 60000 * 35792 is
        // 2,147,520,000, which is past Integer.MAX_VALUE (2,147,483,647) and would wrap. For a
        // 15-minute setting the timer runs 900,000 ms. If minutesGreenSpace is 0 or less, onFinish
        // runs right after start().
        shutDownTimer = new CountDownTimer(60000L * GreenSpaceTimer.minutesGreenSpace, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // On expiry: cancel the purchase timer only if it was started and clear its flag,
                // release the three audio layers and the video, then finish.
                shutDownTimer.cancel();
                if(timerPurchaseOn == 1){
                    PurchaseDialogTimer.cancel();
                    timerPurchaseOn = 0;
                }
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
        finish();

            }
        }.start();

        // The callback is enabled for the activity's whole life, so the system back gesture never
        // closes the screen directly; it always shows the exit dialog first.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                (dialog).show();

            }
        });

    }

    /**
     * Each helper stops, resets and releases one player. Only IllegalStateException is caught, so
     * the field must never be null: a null would throw a NullPointerException that escapes. Once a
     * step throws, the steps after it in the try block are skipped; release() runs in any case.
     */
    public void ReMPAlpha() {
        try {
            mpAlpha.stop(); // Stop the playback
            mpAlpha.reset(); // Reset the MediaPlayer object
        } catch (IllegalStateException e){

        } finally {
            mpAlpha.release(); // Release the MediaPlayer object
        }

    }

    /**
     * Same stop, reset and release sequence as ReMPAlpha, applied to the Om player; the Om toggle
     * calls it at the start of every tap.
     */
    public void RelMP_Om() {
        try {
            MP_Om.stop(); // Stop the playback
            MP_Om.reset(); // Reset the MediaPlayer object
        } catch (IllegalStateException e){

        } finally {
            MP_Om.release(); // Release the MediaPlayer object
        }

    }

    /**
     * Same sequence for the nature player; Minus and Plus call it before switching tracks.
     */
    public void RelMP_Nature() {
        try {
            MP_Nature.stop(); // Stop the playback
            MP_Nature.reset(); // Reset the MediaPlayer object
        } catch (IllegalStateException e){

        } finally {
            MP_Nature.release(); // Release the MediaPlayer object
        }

    }

    @Override
    protected void onDestroy() {
        // onDestroy runs after the exit and shutdown paths as well, so the helpers may meet
        // players that are already released; stop on a released MediaPlayer throws
        // IllegalStateException, which they catch before calling release again.
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // Null only when setup failed before setPlayer, in which case there is nothing to release.
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        // The animations are static and their listeners hold this activity's views; clearing the
        // listeners ends the endless pairs and drops those references before the activity goes
        // away.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }

    /**
     * Shows the ad only when the stored "ads_free" value is 0, which is also the result when the
     * key is absent, and an ad has finished loading; otherwise it does nothing.
     */
    public void displayInterstitial() {
        if(sPrefPurchased.getInt("ads_free",0) == 0) {
            if (advertisement != null) {
                advertisement.show(Act_Green_Space.this);
            }
        }
    }

}
