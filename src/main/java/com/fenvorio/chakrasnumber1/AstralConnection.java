/*
 * Runs one timed meditation session screen. onCreate does the setup: it loads an interstitial ad,
 * builds the exit, resume, info and purchase dialogs, and starts looping glow and background
 * animations. It also streams a looping video through ExoPlayer and wires toggle buttons that each
 * recreate a looping MediaPlayer for the om, alpha or one of two nature tracks. Two
 * CountDownTimers drive the session: one ends it after
 * AstralConnectionTimer.minutesAstralConnection minutes, and another, started only when a
 * MeditationSelection free-trial flag is 1, shows the purchase dialog after 45 seconds. The exit
 * button, buy button, shutdown timer and onDestroy all stop playback through the three release
 * helpers, and state is shared with other screens through static fields here and on
 * MeditationSelection, Splash and AstralConnectionTimer.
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

/**
 * Extends ComponentActivity so back presses can be routed through getOnBackPressedDispatcher,
 * which onCreate uses to show the exit dialog instead of closing the screen directly.
 */
public class AstralConnection extends ComponentActivity {

    ImageView ivAlpha, ivOm;
    /**
     * On every toggle-on, the matching field is replaced by a new MediaPlayer.create result. After
     * a toggle-off or a release helper call, it keeps pointing at the released player until the
     * next toggle-on replaces it.
     */
    public MediaPlayer mpAlpha, MP_Nature, MP_Om;
    private InterstitialAd advertisement;
    /**
     * Both preference fields are assigned the same default SharedPreferences in onCreate. In this
     * class only sPrefPurchased is read, for the ads_free key in displayInterstitial.
     */
    public static SharedPreferences sPrefConsent;
    public static SharedPreferences sPrefPurchased;
    public Dialog dialog, dialogResume;
    ImageView Info;
    ImageView Minus, Plus;
    public CountDownTimer PurchaseDialogTimer;
    public Dialog purchaseDialog;
    /**
     * Nature-sound toggle state, written together by the Minus and Plus handlers so that at most
     * one of the two is 1. For example, 1/0 means the Minus track is playing, 0/1 the Plus track,
     * and 0/0 silence.
     */
    public int onOf_Sound1 = 0;
    public int onOf_Sound2 = 0;
    public int ResumeAdDode = 0;
    public int i = 0;
    public AudioManager audio;
    public float volume = 1f;
    /**
     * Alpha toggle state: 0 means off and 1 means mpAlpha is playing. Only the ivAlpha handler
     * changes it.
     */
    public int Count3 = 0;
    public AdRequest adRequest;
    /**
     * Static, so onCreate can release a pool left by an earlier instance before creating a new
     * one.
     */
    public static SoundPool sp;
    public static int soundIDclickGong, soundIDclick;

    ImageView siyanie1, siyanie2, siyanie3, siyanie4, siyanie5, siyanie6, siyanie7;
    /**
     * Static glow animations, paired per glow view: siyanie1 alternates AAnim and AAnim11,
     * siyanie2 alternates AAnim2 and AAnim22, and so on. The listeners set in onCreate do the
     * alternating, and onDestroy clears them.
     */
    public static Animation AAnim, AAnim2, AAnim3, AAnim4, AAnim5, AAnim6, AAnim7;
    public static Animation AAnim11, AAnim22, AAnim33, AAnim44, AAnim55, AAnim66, AAnim77;
    public Animation r, stolbInAnim, stolbOutAnim, ro, bowlAnim, ent;
    public Animation ros, rosp, f, f_out;
    public ProgressBar pb;
    public static Animation pbAnim;
    public CountDownTimer shutDownTimer, schotchikOnResume, schotchikShowAd;

    /**
     * Set to 1 when the user leaves through the exit or buy button. The shutdown timer and
     * onDestroy leave it unchanged.
     */
    public static int backToMainActivity = 0;
    public double schotchikOnResumeSetTo = 8000;
    public double schotchikShowAdSetTo = 7000;
    public int onOffOm = 0;
    /**
     * Becomes 1 only when onCreate starts PurchaseDialogTimer. The exit button and shutdown timer
     * check it before cancelling that timer, and the shutdown timer resets it to 0.
     */
    public int timerPurchaseOn = 0;
    public Animation backIn, backOut;
    ImageView backBlack, back;
    PlayerView exoPlayerView;
    /**
     * Default video address. onCreate replaces it before building the player when
     * MeditationSelection.is8d is 1.
     */
    String videoURL = "https://videos.example/clips/vimeo_008.mp4";
    /**
     * Static, and rebuilt in every onCreate. onDestroy releases the player through
     * exoPlayerView.getPlayer() rather than through this field.
     */
    public static ExoPlayer exoPlayer;

    public static int vol = 14;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_astral_connection);
        // The ad callbacks below write the same Splash flag, setting it to 1 while an ad is on
        // screen and to 0 once the ad is dismissed.
        Splash.isOnSplash = 1;
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // Reset so each session starts with all optional sounds off. This matches the untinted
        // button images, since the handlers tint a button blue only after switching it on.
        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;

        Bundle extras = new Bundle();
        // The load is asynchronous, so advertisement stays null until onAdLoaded runs. If the user
        // exits before then, displayInterstitial finds null and shows nothing. The built AdRequest
        // is also kept in the adRequest field.
        InterstitialAd.load(AstralConnection.this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {

                advertisement = interstitialAd;
                advertisement.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Splash.isOnSplash = 1;

                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Splash.isOnSplash = 0;

                    }
                });

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On a failed load, advertisement stays null, so displayInterstitial skips the ad
                // for the rest of this session; no reload is attempted.
                advertisement = null;
            }
        });

        // Exit confirmation dialog. The back-press callback at the end of onCreate shows it, and
        // its two buttons are the only way to close it because it is non-cancelable.
        dialog = new Dialog(AstralConnection.this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Window features must be requested before setContentView on a dialog, so this call has to
        // stay ahead of the layout being set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e); // confirm to exit dialog

        dialog.setCancelable(false);
        Button button_Exit = (Button) dialog.findViewById(R.id.button_Exit);
        Button button_Cancel = (Button) dialog.findViewById(R.id.button_Cancek);

        button_Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the click sound at 30% volume on both channels, with priority 0, no loop
                // and normal rate. The same call opens every button handler in this class.
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                // Stops and frees all three audio players and the video player before leaving.
                // Each helper tolerates a player that was never started or was already released.
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                backToMainActivity = 1;

                dialog.cancel();
                shutDownTimer.cancel();
                // PurchaseDialogTimer is always constructed, but cancelling is tied to
                // timerPurchaseOn, which is 1 only if onCreate started the timer.
                if (timerPurchaseOn == 1) {
                    PurchaseDialogTimer.cancel();
                }

                shutDownTimer.cancel();


                // Requests the interstitial just before finish(). If ads_free is set or no ad has
                // loaded, nothing is shown and the activity simply closes.
                displayInterstitial();

                finish();


            }
        });

        button_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialog.cancel();
            }
        });

        // Transparent, non-cancelable resume dialog. Its window is stretched to MATCH_PARENT in
        // both directions after the content is set, so it covers the whole screen.
        dialogResume = new Dialog(AstralConnection.this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        dialogResume.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Because sp is static, a pool from an earlier instance may still exist. It is released
        // first, so only one pool holds the click sample.
        if (sp != null) {
            sp.release();
        }
        // The pool allows one stream on the music stream. A rapid second click therefore takes
        // over the single stream instead of layering sounds.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(AstralConnection.this, R.raw.knop, 1);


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
        pb = (ProgressBar) findViewById(R.id.progressBar);

        // MULTIPLY tints each glow image. The seven views alternate between a violet tone
        // (odd-numbered views) and a yellow tone (even-numbered views).
        siyanie1.setColorFilter(Color.rgb(208, 109, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(255, 216, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(208, 109, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(255, 216, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(208, 109, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(255, 216, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(208, 109, 255), android.graphics.PorterDuff.Mode.MULTIPLY);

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
        pbAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.spiner_out);

        // The first half of each glow pair starts now. The listeners below are attached right
        // after, and they still fire because Animation consults its listener when the animation
        // ends.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);
        pb.startAnimation(pbAnim);


        // Each pair of listeners forms an endless ping-pong: when AAnim ends, AAnim11 starts on
        // the same view, and when AAnim11 ends, AAnim starts again. The same scheme repeats for
        // views 2 to 7 and stops only when onDestroy clears the listeners.
        AAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie1.startAnimation(AAnim11);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        AAnim11.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie1.startAnimation(AAnim);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        AAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie2.startAnimation(AAnim22);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        AAnim22.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie2.startAnimation(AAnim2);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        AAnim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie3.startAnimation(AAnim33);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        AAnim33.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie3.startAnimation(AAnim3);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        AAnim4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie4.startAnimation(AAnim44);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        AAnim44.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie4.startAnimation(AAnim4);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        AAnim5.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie5.startAnimation(AAnim55);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        AAnim55.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie5.startAnimation(AAnim5);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        AAnim6.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie6.startAnimation(AAnim66);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        AAnim66.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie6.startAnimation(AAnim6);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        AAnim7.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie7.startAnimation(AAnim77);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        AAnim77.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie7.startAnimation(AAnim7);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        // A view animation does not change the view's real properties, so the progress bar would
        // reappear when the fade ends. Setting it INVISIBLE here keeps it hidden.
        pbAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pb.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        backIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_in);
        backOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_out);

        // The black background layer ping-pongs between backIn and backOut in the same way as the
        // glow views. Its listeners are not part of the set cleared in onDestroy.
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

        // Any exception while building or preparing the player is only logged. The rest of
        // onCreate still runs, so the audio controls work even without video.
        try {
            if (MeditationSelection.is8d == 1) {
                videoURL = "https://videos.example/clips/vimeo_051.mp4";
            }

            exoPlayer = new ExoPlayer.Builder(AstralConnection.this).build();
            Uri videoURI = Uri.parse(videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            MediaItem mediaItem = MediaItem.fromUri(videoURI);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            // REPEAT_MODE_ONE loops the single media item, and setPlayWhenReady(true) starts it as
            // soon as buffering allows.
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);

        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }

        // Empty players are created so the release helpers always have an object to work on, even
        // before any toggle is pressed. On such an idle player, stop() throws
        // IllegalStateException, which the helpers swallow before release().
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);

        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);


        // Om toggle. It always releases the current MP_Om first, then either creates, tints and
        // starts a new looping player (0 to 1) or just clears the tint (1 to 0). In the off branch
        // MP_Om is released twice, and the second call only hits the swallowed exception.
        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Om();

                if (onOffOm == 0) {
                    MP_Om = MediaPlayer.create(AstralConnection.this, R.raw.om);
                    MP_Om.setVolume(0.7f, 0.7f);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm = 1;
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                } else if (onOffOm == 1) {
                    RelMP_Om();
                    onOffOm = 0;
                    ivOm.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        // Alpha toggle, built on the same pattern as the om toggle. It uses Count3 as its state,
        // plays at full volume, and shows a long headphones toast each time it is switched on.
        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                ReMPAlpha();

                if (Count3 == 0) {

                    mpAlpha = MediaPlayer.create(AstralConnection.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1.0f, 1.0f);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();
                    Count3 = 1;
                    ivAlpha.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);

                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();



                } else if (Count3 == 1) {
                    ReMPAlpha();
                    Count3 = 0;
                    ivAlpha.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        // Minus starts the j_ungle track and Plus starts the s_ea track on the shared MP_Nature,
        // so only one can play. Trace: with Minus on (flags 1/0), pressing Plus releases j_ungle
        // and, since onOf_Sound2 is 0, starts s_ea (flags 0/1). Pressing Minus again then sees
        // onOf_Sound1 0 and switches back.
        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                RelMP_Nature();

                if (onOf_Sound1 == 0) {
                    Minus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);

                    MP_Nature = MediaPlayer.create(AstralConnection.this, R.raw.j_ungle);
                    MP_Nature.setVolume(0.8f, 0.8f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 1;
                    onOf_Sound2 = 0;


                } else if (onOf_Sound1 == 1) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;
                }


            }
        });

        // Built once per onCreate and shown on each Info click. It is cancelable and has no
        // buttons wired in this file, so the user dismisses it by back or outside touch.
        final Dialog dialogInfo = new Dialog(AstralConnection.this);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info_astral_connection);

        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                dialogInfo.show();


            }
        });

        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                RelMP_Nature();
                if (onOf_Sound2 == 0) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);

                    MP_Nature = MediaPlayer.create(AstralConnection.this, R.raw.s_ea);
                    MP_Nature.setVolume(0.8f, 0.8f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 1;

                } else if (onOf_Sound2 == 1) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;
                }
            }
        });


        // Non-cancelable purchase prompt. PurchaseDialogTimer shows it, and it closes only through
        // Buy, which leaves the session, or No.
        purchaseDialog = new Dialog(AstralConnection.this);
        purchaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
        purchaseDialog.setCancelable(false);

        final Button buttonBuy = (Button) purchaseDialog.findViewById(R.id.button_Buy);
        Button button_No = (Button) purchaseDialog.findViewById(R.id.button_No);

        final ImageView ivAlbumCover = (ImageView) purchaseDialog.findViewById(R.id.imageViewAlbumCover);
        // Picks the album cover for MeditationSelection.albumNum 5 to 23. Any other value keeps
        // the layout's default image.
        if (MeditationSelection.albumNum == 5)
            ivAlbumCover.setImageResource(R.drawable.b_astral_voices);
        if (MeditationSelection.albumNum == 6)
            ivAlbumCover.setImageResource(R.drawable.b_breathing_light);
        if (MeditationSelection.albumNum == 7)
            ivAlbumCover.setImageResource(R.drawable.b_deep_beneath_the_dreaming);
        if (MeditationSelection.albumNum == 8)
            ivAlbumCover.setImageResource(R.drawable.b_in_the_wake_of_adream);
        if (MeditationSelection.albumNum == 9)
            ivAlbumCover.setImageResource(R.drawable.b_loving_angel_album);

        if (MeditationSelection.albumNum == 10)
            ivAlbumCover.setImageResource(R.drawable.b_vision_quest);
        if (MeditationSelection.albumNum == 11)
            ivAlbumCover.setImageResource(R.drawable.b_blissful_meditation);
        if (MeditationSelection.albumNum == 12)
            ivAlbumCover.setImageResource(R.drawable.b_celestial_fantasy);
        if (MeditationSelection.albumNum == 13)
            ivAlbumCover.setImageResource(R.drawable.b_healing_light);
        if (MeditationSelection.albumNum == 14)
            ivAlbumCover.setImageResource(R.drawable.b_meditative_state);
        if (MeditationSelection.albumNum == 15)
            ivAlbumCover.setImageResource(R.drawable.b_ocean_dreams);
        if (MeditationSelection.albumNum == 16)
            ivAlbumCover.setImageResource(R.drawable.b_tibet_meditation);

        if (MeditationSelection.albumNum == 17)
            ivAlbumCover.setImageResource(R.drawable.b_red_space);
        if (MeditationSelection.albumNum == 18)
            ivAlbumCover.setImageResource(R.drawable.b_orange_space);
        if (MeditationSelection.albumNum == 19)
            ivAlbumCover.setImageResource(R.drawable.b_yellow_space);
        if (MeditationSelection.albumNum == 20)
            ivAlbumCover.setImageResource(R.drawable.b_green_space);
        if (MeditationSelection.albumNum == 21)
            ivAlbumCover.setImageResource(R.drawable.b_blue_sapace);
        if (MeditationSelection.albumNum == 22)
            ivAlbumCover.setImageResource(R.drawable.b_purple_space);
        if (MeditationSelection.albumNum == 23)
            ivAlbumCover.setImageResource(R.drawable.b_violete_space);


        buttonBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                // Copies albumNum into purchaseNum for the values 5 to 23. For example, albumNum
                // 12 gives purchaseNum 12, while a value outside that range leaves purchaseNum
                // unchanged.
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
                    MeditationSelection.purchaseNum = 10;
                }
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
                    MeditationSelection.purchaseNum = 16;
                }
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

                ReMPAlpha();

                RelMP_Om();
                RelMP_Nature();
                // Same teardown as the exit button, followed by opening MeditationSelection. No
                // interstitial is shown on this path.
                exoPlayer.release();
                backToMainActivity = 1;

                dialog.cancel();

                PurchaseDialogTimer.cancel();

                shutDownTimer.cancel();

                Intent startIntent = new Intent(getApplicationContext(), MeditationSelection.class);
                startActivity(startIntent);

                finish();


            }
        });

        // Dismisses the prompt and zeroes every free-trial flag on MeditationSelection. Since
        // onCreate starts PurchaseDialogTimer only when one of these flags is 1, later sessions
        // skip the prompt until something sets a flag again.
        button_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                purchaseDialog.cancel();

                int MD = 0;
                MeditationSelection.freeTrialAstralConnection = MD;
                MeditationSelection.freeTrialLightBreathing = MD;
                MeditationSelection.freeTrialSingingBowlsHealingSound = MD;
                MeditationSelection.freeTrialSleepWithMusic = MD;
                MeditationSelection.freeTrialLovingAngelRelaxation = MD;
                MeditationSelection.freeTrialDeepMeditation = MD;

                MeditationSelection.freeTrialBlissfulMeditation = MD;
                MeditationSelection.freeTrialCelestialFantasy = MD;
                MeditationSelection.freeTrialHealingLight = MD;
                MeditationSelection.freeTrialMeditativeState = MD;
                MeditationSelection.freeTrialOceanDreams = MD;
                MeditationSelection.freeTrialTibetMeditation = MD;

                MeditationSelection.freeTrialRed = MD;
                MeditationSelection.freeTrialOrange = MD;
                MeditationSelection.freeTrialYellow = MD;
                MeditationSelection.freeTrialGreen = MD;
                MeditationSelection.freeTrialBlue = MD;
                MeditationSelection.freeTrialPurple = MD;
                MeditationSelection.freeTrialViolet = MD;

            }
        });


        // A single 45-second countdown. The 1-second tick is ignored, and onFinish only shows the
        // purchase dialog.
        PurchaseDialogTimer = new CountDownTimer(45000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                purchaseDialog.show();

            }
        };

        // The purchase timer starts if any of the nineteen free-trial flags is 1. When all are 0,
        // timerPurchaseOn stays 0 and the dialog never appears.
        if (MeditationSelection.freeTrialAstralConnection == 1 || MeditationSelection.freeTrialLightBreathing == 1
                || MeditationSelection.freeTrialSingingBowlsHealingSound == 1 || MeditationSelection.freeTrialSleepWithMusic == 1
                || MeditationSelection.freeTrialLovingAngelRelaxation == 1 || MeditationSelection.freeTrialDeepMeditation == 1
                || MeditationSelection.freeTrialRed == 1 || MeditationSelection.freeTrialOrange == 1
                || MeditationSelection.freeTrialYellow == 1 || MeditationSelection.freeTrialGreen == 1
                || MeditationSelection.freeTrialBlue == 1 || MeditationSelection.freeTrialPurple == 1
                || MeditationSelection.freeTrialViolet == 1 || MeditationSelection.freeTrialBlissfulMeditation == 1
                || MeditationSelection.freeTrialCelestialFantasy == 1 || MeditationSelection.freeTrialHealingLight == 1
                || MeditationSelection.freeTrialMeditativeState == 1 || MeditationSelection.freeTrialOceanDreams == 1
                || MeditationSelection.freeTrialTibetMeditation == 1) {
            PurchaseDialogTimer.start();
            timerPurchaseOn = 1;
        }

        // The session length is computed in long arithmetic. For example, minutesAstralConnection
        // = 20 gives 60000 × 20 = 1,200,000 ms.
        shutDownTimer = new CountDownTimer(60000L * AstralConnectionTimer.minutesAstralConnection, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                shutDownTimer.cancel();

                if (timerPurchaseOn == 1) {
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

        // An enabled callback intercepts every back press and opens the exit confirmation instead
        // of finishing the activity.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dialog.show();
            }
        });
    }


    /**
     * Stops, resets and releases the alpha player. Any IllegalStateException, for example from
     * stop() on a player already released, is swallowed and release() still runs. So this can
     * be called repeatedly, and the click handlers call it before creating a new player. The field
     * keeps pointing at the released object until it is replaced.
     */
    public void ReMPAlpha() {

        try {
            mpAlpha.stop();
            mpAlpha.reset();
        } catch (IllegalStateException e1) {
        } finally {
            mpAlpha.release();
        }
    }

    /**
     * Same stop, reset and release sequence as ReMPAlpha, applied to MP_Om. The om toggle and
     * every teardown path call it.
     */
    public void RelMP_Om() {
        try {
            MP_Om.stop();
            MP_Om.reset();
        } catch (IllegalStateException e1) {
        } finally {
            MP_Om.release();
        }
    }

    /**
     * Same stop, reset and release sequence, applied to MP_Nature. Minus, Plus and every teardown
     * path call it before a track is replaced or the screen closes.
     */
    public void RelMP_Nature() {
        try {
            MP_Nature.stop();
            MP_Nature.reset();
        } catch (IllegalStateException e1) {
        } finally {
            MP_Nature.release();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the session timer so its onFinish cannot run against a destroyed activity. Then
        // all players are released again, and the helpers tolerate this even when an exit path
        // already released them.
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        // The static glow and progress animations outlive this instance. Clearing their listeners
        // stops them from restarting this activity's views after it is destroyed.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }

    public void displayInterstitial() {
        // A missing ads_free key reads as 0, so the ad is shown only when the key is absent or 0
        // and an ad has finished loading.
        if (sPrefPurchased.getInt("ads_free", 0) == 0) {
            if (advertisement != null) {
                advertisement.show(AstralConnection.this);
            }
        }
    }

}
