/*
 * Runs one timed meditation screen: a looping full-screen video plays behind pulsing tinted
 * images, and the user can toggle an om track, a 10 Hz alpha track and one of two nature loops,
 * each on its own MediaPlayer. onCreate wires everything in one pass: it requests an interstitial
 * ad, builds the exit, resume, info and purchase dialogs, loads a click sound, starts paired
 * animations that restart each other, prepares the video and starts the CountDownTimers. The
 * session timer closes the screen after RedSpaceTimer.minutesRedSpace minutes. A 45-second timer,
 * started only when a free-trial flag in MeditationSelection is 1, shows the purchase dialog. The
 * exit button, the buy button, the session end and onDestroy each run the three release helpers
 * and free the video player, and several flags are read from or written to static fields of other
 * classes.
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
 * Extends ComponentActivity; its OnBackPressedDispatcher is what onCreate uses to send back
 * presses to the exit dialog.
 */
public  class Act_Red_Space extends ComponentActivity {

    public Animation f, f_out, r, backOut, backIn, bowlAnim, stolbOutAnim, rosp, ros, ro,stolbInAnim,ent;
    /**
     * Each player starts empty in onCreate and is replaced by MediaPlayer.create on each toggle.
     * The matching release helper must run on the old instance first, otherwise its audio keeps
     * playing with no reference left to stop it.
     */
    public MediaPlayer MP_Nature, mpAlpha, MP_Om;
    public AudioManager audio;
    /**
     * onOf_Sound1 and onOf_Sound2 are 0/1 flags for the jungle and sea loops. Because both loops
     * share MP_Nature, the click handlers keep at most one of them at 1.
     */
    public int onOf_Sound1 = 0;
    public int onOf_Sound2 = 0;
    public Dialog dialog;
    /**
     * Static, so the pool outlives this activity instance; onCreate releases any earlier pool
     * before creating a new one. soundIDclick holds the id returned when the click sample was
     * loaded, and backToMainActivity is set to 1 by the Exit and Buy handlers.
     */
    public static SoundPool sp;
    public static int soundIDclick, backToMainActivity;
    public CountDownTimer schotchikOnResume, schotchikShowAd;
    public Dialog dialogResume;
    public Dialog purchaseDialog;
    public CountDownTimer shutDownTimer, PurchaseDialogTimer;
    public AdRequest adRequest;
    public static int vol = 14;
    public int ResumeAdDode = 0;
    public int i = 0;
    public float volume = 1.0f;
    /**
     * 0/1 flag for the alpha track, flipped by the ivAlpha click handler.
     */
    public int Count3 = 0;
    public double schotchikOnResumeSetTo = 8000.0;
    public double schotchikShowAdSetTo = 7000.0;
    /**
     * 0/1 flag for the om track, flipped by the ivOm click handler.
     */
    public int onOffOm = 0;
    /**
     * Stays null until the load callback delivers an ad, and goes back to null if loading fails;
     * displayInterstitial checks it before showing anything.
     */
    private InterstitialAd advertisement;
    ImageView ivAlpha,ivOm, backBlack, back, Info, Minus, Plus, siyanie1, siyanie2,
            siyanie3, siyanie4, siyanie5, siyanie6, siyanie7;
    /**
     * Static animations, reloaded in each onCreate. Each numbered pair (AAnim with AAnim11, AAnim2
     * with AAnim22, up to AAnim7 with AAnim77) drives one siyanie image in turn. pbAnim runs once
     * and then hides the progress bar.
     */
    public static Animation AAnim, AAnim2, AAnim3, AAnim4, AAnim5, AAnim6, AAnim7, AAnim11, AAnim22,
            AAnim33, AAnim44, AAnim55, AAnim66, AAnim77, pbAnim;
    public ProgressBar pb;
    /**
     * Set to 1 only when onCreate starts PurchaseDialogTimer; the session timer's onFinish sets it
     * back to 0 after cancelling that timer.
     */
    public int timerPurchaseOn = 0;
    /**
     * Both preference fields are given the same default SharedPreferences in onCreate, so they
     * read and write a single store.
     */
    public static SharedPreferences sPrefConsent;
    public static SharedPreferences sPrefPurchased;
    PlayerView exoPlayerView;
    String videoURL = "https://media.example/chakra-app/vimeo_030.mp4";
    /**
     * Static, and created in onCreate inside a try block. It is released directly by Exit, Buy and
     * the session timer, and through the PlayerView in onDestroy.
     */
    public static ExoPlayer exoPlayer;

    /**
     * Shows the loaded interstitial only when the stored "ads_free" int is 0, which is also the
     * default when the key was never written. If the ad has not loaded yet or failed to load,
     * nothing happens and the caller carries on.
     */
    public void displayInterstitial() {
        int ads_free = sPrefPurchased.getInt("ads_free", 0);
        if (ads_free==0){
                if (advertisement != null) {
                    advertisement.show(Act_Red_Space.this);
                }
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__red__space);

        // Written to 1 here and toggled again by the ad callbacks below: 1 while an interstitial
        // is on screen, 0 after it is dismissed.
        Splash.isOnSplash=1;
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(Act_Red_Space.this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(Act_Red_Space.this);
        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;

        // INSTANTIATE AD REQUEST - ADMOB
        Bundle extras = new Bundle();
        // An empty extras bundle is attached for the AdMob adapter, so the request carries no
        // extra network parameters.
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        // Loading is asynchronous: advertisement stays null until onAdLoaded runs, so an exit
        // before then shows no ad.
        InterstitialAd.load(this, "YOUR_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        advertisement = interstitialAd;
                        // The content callback is attached as soon as the ad arrives, before any
                        // show call, so the show and dismiss events are always caught.
                        advertisement.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Splash.isOnSplash=0;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Splash.isOnSplash=1;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        advertisement = null;
                    }
                });

        // SELECTING TRANSPARENT BACKGROUND-EXIT FROM THE APP
        dialog = new Dialog(Act_Red_Space.this);
        // The transparent window background lets only the custom layout draw. requestWindowFeature
        // has to run before setContentView, which the order here keeps.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        // Not cancelable, so the back key and outside touches do not close it; the user has to
        // press Exit or Cancel.
        dialog.setCancelable(false);
        Button Exit = (Button) dialog.findViewById(R.id.button_Exit);
        Button Cancel = (Button) dialog.findViewById(R.id.button_Cancek);
        Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the click at 0.3 left and right volume, priority 0, no loop, normal rate.
                // The same call opens every click handler on this screen.
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                // All three MediaPlayers and the video player are released before the activity
                // finishes, so no audio keeps playing after the screen is gone.
                exoPlayer.release();
                backToMainActivity = 1;
                // The ad is shown before finish(). If no ad is loaded or the ads_free flag is set,
                // the screen simply closes.
                displayInterstitial();
                dialog.cancel();

                if (timerPurchaseOn == 1) {
                    PurchaseDialogTimer.cancel();
                }
                // Cancelling a CountDownTimer that was never started has no effect, so this line
                // is harmless whatever timerPurchaseOn is. Without the cancels, a pending onFinish
                // could show the purchase dialog on a finished activity or run the session
                // shutdown a second time.
                PurchaseDialogTimer.cancel();
                shutDownTimer.cancel();
                finish();

            }
        });
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                dialog.cancel();
            }
        });

        // TRANSPARENT BACKGROUND RESUME DIALOG
        dialogResume = new Dialog(Act_Red_Space.this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        // setLayout runs after setContentView so the window is stretched over the whole screen
        // instead of wrapping its content.
        dialogResume.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // DEFINE SOUND POOL
        if (sp != null) {
            // A pool left in the static field by an earlier instance of this screen is released
            // before it is replaced.
            sp.release();
        }
        // Room for one stream at a time, so a new click cuts off one that is still sounding.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.knop, 1);

        // IMAGE, PLAYER & PROGRESS BAR INITIALIZATION
        ivAlpha = (ImageView) findViewById(R.id.imageViewAlpha);
        ivOm = (ImageView) findViewById(R.id.omBtn);
        backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
        back = (ImageView) findViewById(R.id.imageView);

        exoPlayerView = findViewById(R.id.exo_player_view);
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

        // IMAGE VIEWS COLORING
        siyanie1.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(255, 0, 0), PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(255, 0, 0), PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(255, 0, 0), PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(0, 0, 0), PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(0, 0, 0), PorterDuff.Mode.MULTIPLY);

        // ANIMATION INITIALIZATION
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

        // ANIMATION START
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);
        pb.startAnimation(pbAnim);

        // ANIMATION REPEAT LISTENERS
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
        pbAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // pbAnim has no partner, so the progress bar fades out once and is then hidden for
                // good.
                pb.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // BACK ANIMATION LOAD
        backIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_in);
        backOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_out);
        // backIn and backOut alternate on backBlack in the same ping-pong way as the siyanie
        // images.
        backBlack.startAnimation(backIn);

        // LISTENER FOR CHANGING THE BACK ANIMATION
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


        // AUDIO AND VIDEO INITIALIZATION
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // When the static is8d flag is 1, a different video replaces the default one before the
        // player is built.
        if (MeditationSelection.is8d==1){
            videoURL="https://media.example/chakra-app/vimeo_063.mp4";
        }
        try {
            // Any exception while building or preparing the player is only logged, and the rest of
            // onCreate still runs.
            exoPlayer = new ExoPlayer.Builder(this).build();
            Uri videoUri = Uri.parse(videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            MediaItem mediaItem = MediaItem.fromUri(videoUri);
            exoPlayer.setMediaItem(mediaItem);
            // prepare() starts loading, setPlayWhenReady(true) makes playback begin as soon as
            // enough is buffered, and REPEAT_MODE_ONE loops the single item.
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }

        // These empty players exist so the release helpers have an instance to work on even before
        // any sound button has been tapped.
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);
        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);
        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);
        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                // The current om player is released first on every tap, so toggling on never
                // stacks a second looping instance over the old one.
                RelMP_Om();
                if (onOffOm == 0) {
                    // A fresh player is created from the raw resource, because the instance
                    // released above cannot be reused.
                    MP_Om = MediaPlayer.create(Act_Red_Space.this, R.raw.om);
                    MP_Om.setVolume(0.7f, 0.7f);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm = 1;
                    // A blue tint marks the track as on, and a white multiply brings the icon back
                    // to its own colours when it is off.
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                } else {
                    if (onOffOm == 1) {
                        // The player was already released at the top of the handler. The helper
                        // swallows the IllegalStateException that stop() may throw on it and then
                        // calls release again.
                        RelMP_Om();
                        onOffOm = 0;
                        ivOm.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);

                    }
                }

            }
        });
        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                ReMPAlpha();
                // Same on/off pattern as the om button, driven by Count3. Turning the track on
                // also shows a long toast asking for headphones.
                if (Count3 == 0) {
                    mpAlpha = MediaPlayer.create(Act_Red_Space.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1f, 1f);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();
                    Count3 = 1;
                    ivAlpha.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();
                } else {
                    if (Count3 == 1) {
                        ReMPAlpha();
                        Count3 = 0;
                        ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);

                    }
                }

            }
        });

        //JUNGLE SOUND (MINUS) ONCLICK
        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                // Both nature buttons share MP_Nature, so whatever loop is playing is released
                // before a new one starts. Trace: from both flags 0, Minus starts jungle (1, 0);
                // Plus then releases jungle and starts sea (0, 1); Plus again turns it off (0, 0).
                RelMP_Nature();
                //JUNGLE SOUND ON AND START
                if (onOf_Sound1 == 0) {
                    Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    // Plus is reset to white here so that only the active button shows the blue
                    // tint.
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Act_Red_Space.this, R.raw.j_ungle);
                    MP_Nature.setVolume(0.8f, 0.8f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 1;
                    // onOf_Sound2 is cleared so a later Plus tap starts sea instead of taking its
                    // off branch.
                    onOf_Sound2 = 0;
                }else{if (onOf_Sound1 == 1) {
                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;

                }}
            }
        });
        // INFO DIALOG ONCLICK
        Dialog dialogInfo = new Dialog(Act_Red_Space.this);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info1);
        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                dialogInfo.show();

            }
        });
        //SEA SOUND (PLUS) ONCLICK
        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                RelMP_Nature();
                // Mirror of the Minus handler, with the roles of the two flags swapped.
                if (onOf_Sound2 == 0) {
                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Act_Red_Space.this, R.raw.s_ea);
                    MP_Nature.setVolume(0.8f, 0.8f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 1;
                }else{ if (onOf_Sound2 == 1) {
                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;

                }}

            }
        });
        // Transparent, untitled and non-cancelable like the exit dialog, so the user has to press
        // Buy or No. PurchaseDialogTimer shows it.
        purchaseDialog = new Dialog(this);
        purchaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
        purchaseDialog.setCancelable(false);
        Button buy = (Button) purchaseDialog.findViewById(R.id.button_Buy);
        Button closeBuy = (Button) purchaseDialog.findViewById(R.id.button_No);
        final ImageView iv_AlbumCover = (ImageView) purchaseDialog.findViewById(R.id.imageViewAlbumCover);
        // Each albumNum from 5 to 23 picks its own cover drawable. Any other value leaves whatever
        // image the layout sets.
        if (MeditationSelection.albumNum == 5) {
            iv_AlbumCover.setImageResource(R.drawable.b_astral_voices);
        }
        if (MeditationSelection.albumNum == 6) {
            iv_AlbumCover.setImageResource(R.drawable.b_breathing_light);
        }
        if (MeditationSelection.albumNum == 7) {
            iv_AlbumCover.setImageResource(R.drawable.b_deep_beneath_the_dreaming);
        }
        if (MeditationSelection.albumNum == 8) {
            iv_AlbumCover.setImageResource(R.drawable.b_in_the_wake_of_adream);
        }
        if (MeditationSelection.albumNum == 9) {
            iv_AlbumCover.setImageResource(R.drawable.b_loving_angel_album);
        }
        if (MeditationSelection.albumNum == 10) {
            iv_AlbumCover.setImageResource(R.drawable.b_vision_quest);
        }

        if (MeditationSelection.albumNum == 11) {
            iv_AlbumCover.setImageResource(R.drawable.b_blissful_meditation);
        }
        if (MeditationSelection.albumNum == 12) {
            iv_AlbumCover.setImageResource(R.drawable.b_celestial_fantasy);
        }
        if (MeditationSelection.albumNum == 13) {
            iv_AlbumCover.setImageResource(R.drawable.b_healing_light);
        }
        if (MeditationSelection.albumNum == 14) {
            iv_AlbumCover.setImageResource(R.drawable.b_meditative_state);
        }
        if (MeditationSelection.albumNum == 15) {
            iv_AlbumCover.setImageResource(R.drawable.b_ocean_dreams);
        }
        if (MeditationSelection.albumNum == 16) {
            iv_AlbumCover.setImageResource(R.drawable.b_tibet_meditation);
        }


        if (MeditationSelection.albumNum == 17) {
            iv_AlbumCover.setImageResource(R.drawable.b_red_space);
        }
        if (MeditationSelection.albumNum == 18) {
            iv_AlbumCover.setImageResource(R.drawable.b_orange_space);
        }
        if (MeditationSelection.albumNum == 19) {
            iv_AlbumCover.setImageResource(R.drawable.b_yellow_space);
        }
        if (MeditationSelection.albumNum == 20) {
            iv_AlbumCover.setImageResource(R.drawable.b_green_space);
        }
        if (MeditationSelection.albumNum == 21) {
            iv_AlbumCover.setImageResource(R.drawable.b_blue_sapace);
        }
        if (MeditationSelection.albumNum == 22) {
            iv_AlbumCover.setImageResource(R.drawable.b_purple_space);
        }
        if (MeditationSelection.albumNum == 23) {
            iv_AlbumCover.setImageResource(R.drawable.b_violete_space);
        }


        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);

                // purchaseNum is copied from albumNum for values 5 to 23. For any other value it
                // keeps its previous value.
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
                // Releases every player and cancels both timers before MeditationSelection starts
                // and this screen finishes, the same teardown the Exit button does, except that no
                // ad is shown.
                ReMPAlpha();
                RelMP_Om();
                RelMP_Nature();
                exoPlayer.release();
                backToMainActivity = 1;
                dialog.cancel();
                PurchaseDialogTimer.cancel();
                shutDownTimer.cancel();
                Intent startPurchasing = new Intent(getApplicationContext(), MeditationSelection.class);
                startActivity(startPurchasing);
                finish();
            }
        });
        closeBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                purchaseDialog.cancel();
                // Clears all nineteen free-trial flags. The check near the end of onCreate
                // therefore finds none of them set, and the next visit to this screen does not
                // start the purchase timer.
                MeditationSelection.freeTrialAstralConnection = 0;
                MeditationSelection.freeTrialLightBreathing = 0;
                MeditationSelection.freeTrialSingingBowlsHealingSound = 0;
                MeditationSelection.freeTrialSleepWithMusic = 0;
                MeditationSelection.freeTrialLovingAngelRelaxation = 0;
                MeditationSelection.freeTrialDeepMeditation = 0;

                MeditationSelection.freeTrialBlissfulMeditation = 0;
                MeditationSelection.freeTrialCelestialFantasy = 0;
                MeditationSelection.freeTrialHealingLight = 0;
                MeditationSelection.freeTrialMeditativeState = 0;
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
        // Ticks every second but only onFinish acts: 45000 ms after start, 45 seconds into the
        // session, the purchase dialog appears.
        PurchaseDialogTimer = new CountDownTimer(45000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                purchaseDialog.show();
            }
        };
        // The purchase timer starts if any one of the nineteen free-trial flags is 1. Otherwise it
        // stays built but never runs.
        if (MeditationSelection.freeTrialAstralConnection == 1 || MeditationSelection.freeTrialLightBreathing == 1 || MeditationSelection.freeTrialSingingBowlsHealingSound == 1 || MeditationSelection.freeTrialSleepWithMusic == 1 || MeditationSelection.freeTrialLovingAngelRelaxation == 1 || MeditationSelection.freeTrialDeepMeditation == 1
                || MeditationSelection.freeTrialRed == 1 || MeditationSelection.freeTrialOrange == 1 || MeditationSelection.freeTrialYellow == 1 || MeditationSelection.freeTrialGreen == 1 || MeditationSelection.freeTrialBlue == 1 || MeditationSelection.freeTrialPurple == 1 || MeditationSelection.freeTrialViolet == 1
                || MeditationSelection.freeTrialBlissfulMeditation == 1 || MeditationSelection.freeTrialCelestialFantasy == 1 || MeditationSelection.freeTrialHealingLight == 1 || MeditationSelection.freeTrialMeditativeState == 1 || MeditationSelection.freeTrialOceanDreams == 1 || MeditationSelection.freeTrialTibetMeditation == 1) {
            PurchaseDialogTimer.start();
            timerPurchaseOn = 1;
        }
        // Session length is minutesRedSpace minutes, e.g. 20 gives 60000 * 20 = 1,200,000 ms. The
        // long literal keeps the product in long arithmetic, so large minute counts cannot wrap
        // around as a 32-bit int would.
        shutDownTimer = new CountDownTimer(60000L * RedSpaceTimer.minutesRedSpace, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // Before releasing, this cancels the purchase timer if it was started, so the
                // dialog cannot appear after the session has ended.
                shutDownTimer.cancel();

                if (timerPurchaseOn == 1) {
                    PurchaseDialogTimer.cancel();
                    timerPurchaseOn = 0;
                }
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                // The static video player is released directly here, then finish() leads to
                // onDestroy, which runs the release helpers again on the already released players.
                exoPlayer.release();
                finish();
            }
        };
        shutDownTimer.start();

        // Enabled from the start, so every back press opens the exit dialog instead of finishing
        // the activity directly.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dialog.show();
            }
        });

    } //ON_CREATE

    // RELEASE METHODS FOR THE MEDIA PLAYERS
    public void ReMPAlpha() {
        // Stops and resets the alpha player, ignoring the IllegalStateException these throw when
        // the player is already released or in a state that does not allow them. release() sits in
        // finally, so it runs whether or not the try block failed.
        try {
            mpAlpha.stop();
            mpAlpha.reset();
        } catch (IllegalStateException ignored) {

        } finally {
            mpAlpha.release();
        }
    }
    /**
     * Same stop, reset and release sequence as ReMPAlpha, applied to the om player.
     */
    public void RelMP_Om() {
        try {
            MP_Om.stop();
            MP_Om.reset();
        } catch (IllegalStateException ignored) {

        } finally {
            MP_Om.release();
        }
    }

    /**
     * Same sequence for the shared nature player that the Minus and Plus buttons use.
     */
    public void RelMP_Nature() {
        try {
            MP_Nature.stop();
            MP_Nature.reset();
        } catch (IllegalStateException ignored) {
        } finally {
            MP_Nature.release();
        }
    }

    @Override
    protected void onDestroy() {
        // The session timer is cancelled first so its onFinish cannot run during or after
        // teardown. PurchaseDialogTimer is not cancelled here.
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // The player is read back from the view it was attached to in onCreate. The null check
        // covers the case where setup failed before setPlayer was called.
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        // The animations are static, and each listener is an anonymous class holding this activity
        // and its views. Clearing the listeners stops a later instance's animations from calling
        // back into the destroyed one.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }
}
