/*
 * Runs a timed relaxation screen. It loops a streamed video through ExoPlayer and keeps seven
 * tinted glow images and a dark backdrop cycling through paired animations. Buttons toggle three
 * independent looping sound layers: an om track, an alpha track, and one nature track chosen as
 * either jungle or sea. The on/off state of each layer lives in int flags, and each layer's
 * MediaPlayer field is released by its Rel helper before every restart. The screen ends in one of
 * two ways: the back-press dialog's Exit button, which releases all players, may show an
 * interstitial ad and finishes; or the shutdown timer finishing, which releases players and
 * finishes without an ad. onDestroy then cancels the timer, releases remaining players and
 * detaches animation listeners.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Dialog;
import android.content.Context;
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
import android.view.Window;
import android.view.WindowManager;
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
 * All views, players, dialogs, timers and listeners are created in onCreate, and onDestroy undoes
 * them. Methods that touch these fields assume onCreate has already run.
 */
public class Action432 extends ComponentActivity {

    public static int soundIDclickGong;
    /**
     * Created and started at the end of onCreate. Its length comes from
     * Activity432Timer.minutes432. It is cancelled on Exit, inside its own onFinish, and in
     * onDestroy.
     */
    public CountDownTimer shutDownTimer;
    public Dialog dialog;
    /**
     * Both preference fields are assigned the same default SharedPreferences in onCreate. Only
     * sPrefPurchased is read here, for the "ads_free" key. Being static, they are reassigned every
     * time onCreate runs.
     */
    public static SharedPreferences sPrefConsent;
    public static SharedPreferences sPrefPurchased;
    /**
     * onOf_Sound1 and onOf_Sound2 record whether the jungle or the sea track is playing. The
     * handlers only ever produce 0/0, 1/0 or 0/1, because both tracks share MP_Nature.
     */
    public int onOf_Sound1 = 0, onOf_Sound2 = 0, ResumeAdDode = 0, i = 0;
    public AdRequest adRequest;
    /**
     * The Exit handler cancels PurchaseDialogTimer only when timerPurchaseOn is 1. That timer must
     * therefore be assigned before that flag is ever set to 1.
     */
    public CountDownTimer schotchikOnResume, PurchaseDialogTimer, schotchikShowAd;
    public Dialog dialogResume, purchaseDialog;
    /**
     * Static flag set to 1 when the user leaves through the Exit button. Nothing in this class
     * sets it back to 0.
     */
    public static int backToMainActivity;
    public AudioManager audio;
    public float volume = 1.0f;
    /**
     * On/off state of the alpha track: 0 means stopped and 1 means playing. It is toggled only by
     * the ivAlpha click handler.
     */
    public int Count3 = 0;
    ImageView ivAlpha, ivOm, backBlack, back, Plus, Minus, Info, siyanie1, siyanie2, siyanie3, siyanie4, siyanie5, siyanie6, siyanie7;
    /**
     * Each field starts as an idle placeholder player. On every toggle-on it is replaced by a new
     * MediaPlayer.create instance, after the previous one has been released.
     */
    public MediaPlayer MP_Nature, mpAlpha, MP_Om;
    /**
     * Null until the asynchronous load succeeds, and set back to null if loading fails.
     * displayInterstitial checks this, so an exit before loading finishes shows no ad.
     */
    private InterstitialAd advertisement;
    public ProgressBar pb;
    public Animation r, ro, stolbInAnim, stolbOutAnim,
            backIn, backOut, ent, f_out, bowlAnim, ros, f, rosp;
    /**
     * These animations are static, so they outlive a single activity instance. onDestroy clears
     * their listeners so that the listeners' references to this instance's views are dropped.
     */
    public static Animation AAnim, AAnim2, AAnim3, AAnim4, AAnim5, AAnim6, AAnim7,
            AAnim11, AAnim22, AAnim33, AAnim44, AAnim55, AAnim66, AAnim77, pbAnim;
    /**
     * soundIDclick is the SoundPool sample id returned by load in onCreate. Every button click
     * plays it.
     */
    public static int vol = 14, soundIDclick;
    public double schotchikOnResumeSetTo = 8000;
    public double schotchikShowAdSetTo = 7 * 1000;
    /**
     * Static player bound to exoPlayerView. It is released directly on Exit and in the timer's
     * onFinish, and through the view's player in onDestroy.
     */
    public static ExoPlayer exoPlayer;
    /**
     * On/off state of the om track (0 or 1), toggled by the ivOm click handler.
     */
    public int onOffOm = 0, timerPurchaseOn = 0;
    /*---- Video Var ----*/
    PlayerView exoPlayerView;
    /**
     * Parsed into a Uri and set as the single, repeating media item of the ExoPlayer in onCreate.
     */
    String videoURL = "https://videos.example/chakra-app/vimeo_037.mp4";
    /**
     * A single-stream SoundPool, rebuilt in each onCreate and released in onDestroy. The click
     * handlers use it only after onCreate has assigned it.
     */
    public static SoundPool sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action432);
        // Set to 1 while this screen starts. The ad callbacks below set it to 0 when the ad is
        // dismissed and back to 1 while the ad is on screen.
        Splash.isOnSplash = 1;
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);
        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;
        // An empty extras bundle is attached for the AdMob adapter, so the request carries no
        // extra network parameters.
        Bundle extras = new Bundle();
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // Loading happens in the background. Until onAdLoaded runs, advertisement stays null and
        // Exit simply finishes without an ad.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        advertisement = interstitialAd;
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

        // requestWindowFeature must come before setContentView, or the dialog throws an
        // AndroidRuntimeException. Because the dialog is not cancelable, back and outside touches
        // are ignored, so only its two buttons close it.
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);
        Button button_Exit = (Button) dialog.findViewById(R.id.button_Exit);
        Button button_Cancek = (Button) dialog.findViewById(R.id.button_Cancek);

        // Exit releases all three sound players and the video player first. It then sets the
        // static flag, shows the ad if allowed, closes the dialog, cancels the timers and
        // finishes. Cancelling shutDownTimer keeps its onFinish from releasing everything a second
        // time later.
        button_Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The play arguments are left volume 0.3 and right volume 0.3, priority 0, loop 0
                // (play once) and rate 1 (normal speed).
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                backToMainActivity = 1;
                displayInterstitial();
                dialog.cancel();
                if (timerPurchaseOn == 1) {
                    PurchaseDialogTimer.cancel();
                }
                shutDownTimer.cancel();
                finish();
            }
        });
        button_Cancek.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialog.cancel();
            }
        });

        // Setting the layout to MATCH_PARENT after setting the content makes the dialog window
        // fill the screen. The transparent background means only the layout's own drawing is
        // visible.
        dialogResume = new Dialog(this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        dialogResume.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // With maxStreams set to 1, a new click sound can stop the one still playing instead of
        // overlapping it.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.knop, 1);

        /*---Alpha, Om, Back Image Ids ---*/

        ivAlpha = (ImageView) findViewById(R.id.imageViewAlpha);
        ivOm = (ImageView) findViewById(R.id.omBtn);
        backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
        back = (ImageView) findViewById(R.id.imageView);
        exoPlayerView = findViewById(R.id.exo_player_view);
        backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
        back = (ImageView) findViewById(R.id.imageView);

/*---INFO ---*/
        Info = (ImageView) findViewById(R.id.imageView_Info);

        /*---JUNGLE & MINUS---*/
        Minus = (ImageView) findViewById(R.id.t_ishe_selector);
        /*---SEA & PLUS*/
        Plus = (ImageView) findViewById(R.id.g_romche_selector);

        siyanie1 = (ImageView) findViewById(R.id.imageViewSiyanie1);
        siyanie2 = (ImageView) findViewById(R.id.imageViewSiyanie2);
        siyanie3 = (ImageView) findViewById(R.id.imageViewSiyanie3);
        siyanie4 = (ImageView) findViewById(R.id.imageViewSiyanie4);
        siyanie5 = (ImageView) findViewById(R.id.imageViewSiyanie5);
        siyanie6 = (ImageView) findViewById(R.id.imageViewSiyanie6);
        siyanie7 = (ImageView) findViewById(R.id.imageViewSiyanie7);
        pb = (ProgressBar) findViewById(R.id.progressBar);

        // The MULTIPLY tint scales each pixel by the colour divided by 255. For rgb(255, 216, 0),
        // red stays, green drops to about 85% and blue goes to zero, giving each glow a slightly
        // different yellow-orange.
        siyanie1.setColorFilter(Color.rgb(255, 216, 000), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(255, 200, 000), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(255, 190, 000), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(255, 195, 000), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(255, 222, 000), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(255, 228, 000), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(255, 185, 000), android.graphics.PorterDuff.Mode.MULTIPLY);

        /*---ANIMATION FOR SIYANIE---*/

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

        // Each glow runs an endless two-step cycle. For siyanie1, AAnim ends, its listener starts
        // AAnim11, and AAnim11's listener starts AAnim again. The listeners are attached after the
        // animations start, but they still receive the end event, which is delivered later on the
        // main thread.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);

        // The spinner plays its fade-out animation once. The listener below then hides it for
        // good, so it does not reappear when the animation ends.
        pb.startAnimation(pbAnim);

        AAnim.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {
                siyanie1.startAnimation(AAnim11);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        AAnim11.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {
                siyanie1.startAnimation(AAnim);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        AAnim2.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {
                siyanie2.startAnimation(AAnim22);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        AAnim22.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {
                siyanie2.startAnimation(AAnim2);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        AAnim3.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {
                siyanie3.startAnimation(AAnim33);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        AAnim33.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {
                siyanie3.startAnimation(AAnim3);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        AAnim4.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {
                siyanie4.startAnimation(AAnim44);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        AAnim44.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {
                siyanie4.startAnimation(AAnim4);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        AAnim5.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {
                siyanie5.startAnimation(AAnim55);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        AAnim55.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {
                siyanie5.startAnimation(AAnim5);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        AAnim6.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {
                siyanie6.startAnimation(AAnim66);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        AAnim66.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {
                siyanie6.startAnimation(AAnim6);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        AAnim7.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {
                siyanie7.startAnimation(AAnim77);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        AAnim77.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {
                siyanie7.startAnimation(AAnim7);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        pbAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                pb.setVisibility(View.INVISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        backIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_in);
        backOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_out);

        // The black backdrop uses the same ping-pong scheme: backIn's end starts backOut and
        // backOut's end starts backIn. onDestroy does not clear these two listeners.
        backBlack.startAnimation(backIn);

        backIn.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {
                backBlack.startAnimation(backOut);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        backOut.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation arg0) {
                backBlack.startAnimation(backIn);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

        // Any exception while building or preparing the player is only logged, and the screen
        // carries on without video. setPlayWhenReady starts playback once the item is buffered,
        // and REPEAT_MODE_ONE loops that single item.
        try {
            //Initialized Exo Player
            exoPlayer = new ExoPlayer.Builder(Action432.this).build();
            //Initialise Media Items
            Uri videoUri = Uri.parse(videoURL);
            //Initialise media settings
            exoPlayerView.setPlayer(exoPlayer);
            exoPlayer.setMediaItem(MediaItem.fromUri(videoUri));
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }

        /*---- Sounds ----*/
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);

        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);

        // The handler always releases the current om player first. It then either creates and
        // starts a new one (state 0 to 1, blue tint) or releases once more (state 1 to 0).
        // Multiplying by white, rgb(255, 255, 255), leaves the icon unchanged, which clears the
        // blue tint.
        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Om();
                if (onOffOm == 0) {
                    MP_Om = MediaPlayer.create(Action432.this, R.raw.om);
                    MP_Om.setVolume(0.8f, 0.8f);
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

        // Same toggle scheme as the om button, driven by Count3. The headphone toast appears only
        // when the track is switched on.
        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                ReMPAlpha();
                if (Count3 == 0) {
                    mpAlpha = MediaPlayer.create(Action432.this, R.raw.alpha10hz);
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

        // Jungle and sea share MP_Nature, so starting one replaces the other. For example, with
        // jungle playing the flags are 1/0. Tapping Plus releases jungle, finds onOf_Sound2 at 0,
        // starts sea, sets the flags to 0/1 and moves the blue tint to Plus.
        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();
                if (onOf_Sound1 == 0) {
                    Minus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Action432.this, R.raw.j_ungle);
                    MP_Nature.setVolume(1.0f, 1.0f);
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

        // This info dialog stays cancelable by default, so back or an outside touch dismisses it.
        // The back-press callback is not involved while it is showing.
        final Dialog dialogInfo = new Dialog(this);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info_432);

        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialogInfo.show();
            }
        });

        // This mirrors Minus for the sea track, at volume 0.8. Tapping Plus while sea plays
        // releases it and resets both flags and both tints.
        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();
                if (onOf_Sound2 == 0) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);

                    MP_Nature = MediaPlayer.create(Action432.this, R.raw.s_ea);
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

        // The minutes are converted to milliseconds using a long factor, so the product is
        // computed as a long. For example, 10 minutes gives 600000 ms. onTick does nothing, so the
        // one-second interval only affects how often the timer wakes.
        shutDownTimer = new CountDownTimer(Activity432Timer.minutes432 * 60000L, 1000L) {
            @Override
            public void onTick(long leftTimeInMileseconds) {

            }
            // Unlike Exit, the timer's end releases the players and finishes without calling
            // displayInterstitial and without setting backToMainActivity.
            @Override
            public void onFinish() {
                shutDownTimer.cancel();
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                finish();
            }
        }.start();

        // The callback is created enabled, so every back press opens the exit dialog instead of
        // finishing the activity directly.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dialog.show();
            }
        };
        this.getOnBackPressedDispatcher().addCallback(callback);
    }

    // Остановка звуков
    public void ReMPAlpha() {
        // A released or idle player throws IllegalStateException on stop(), which skips reset();
        // the catch still releases it. Catching it lets callers run this any number of times,
        // including twice in a row from the toggle handlers.
        try {
            mpAlpha.stop();
            mpAlpha.reset();
            mpAlpha.release();
        } catch (IllegalStateException ignored) {
            mpAlpha.release();
        }
    }

    /**
     * Like ReMPAlpha, this leaves the field holding a released player. Anything that plays om
     * again must first assign a new instance, as the om toggle does.
     */
    public void RelMP_Om() {
        try {
            MP_Om.stop();
            MP_Om.reset();
            MP_Om.release();
        } catch (IllegalStateException ignored) {
            MP_Om.release();
        }
    }

    /**
     * Leaves MP_Nature released. Both the Minus and Plus handlers create a fresh player before
     * starting playback.
     */
    public void RelMP_Nature() {
        try {
            MP_Nature.stop();
            MP_Nature.reset();
            MP_Nature.release();
        } catch (IllegalStateException ignored) {
            MP_Nature.release();
        }
    }

    /**
     * Cancelling the timer first keeps its onFinish from running against a destroyed activity. The
     * video player is taken from the view, which is the same instance as exoPlayer when setup
     * succeeded.
     */
    @Override
    protected void onDestroy() {
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        sp.release();
        // Detaching these listeners stops the paired glow loops from restarting, and drops this
        // instance's views from the static animations.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }



    /**
     * A missing "ads_free" key reads as 0. The ad is shown only when that value is 0 and an ad has
     * finished loading; any non-zero value skips it.
     */
    public void displayInterstitial() {
        int ads_purchased = sPrefPurchased.getInt("ads_free", 0);
        if (ads_purchased == 0 && advertisement != null) {
            advertisement.show(this);
        }
    }

}
