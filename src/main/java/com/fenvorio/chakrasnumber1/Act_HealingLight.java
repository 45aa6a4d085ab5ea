/*
 * Runs a timed meditation screen: a looping streamed video, seven tinted glow images that pulse
 * through paired animations, and optional looping Om, alpha-tone and nature sounds that the user
 * turns on and off. onCreate builds everything in one pass: it starts an interstitial ad load,
 * creates the exit, info and purchase dialogs, the click sound, the animations, the video player
 * and the sound toggles, and starts the countdown timers. One timer ends the session after the
 * number of minutes read from X_HealingLightTimer. The other starts only while a free-trial flag
 * in MeditationSelection is 1, and it shows the purchase dialog after 45 seconds. The exit button,
 * the buy button, the session end and onDestroy each cancel timers and release the three
 * MediaPlayers and the video player. Static fields such as the SoundPool, the animations and
 * backToMainActivity are shared by every instance of the screen.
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

public class Act_HealingLight extends  ComponentActivity{
    /**
     * Holds the request built for the interstitial load in onCreate. It is assigned inside the
     * load call itself.
     */
    public AdRequest adRequest;
    /**
     * Stays null until the asynchronous load succeeds, and is set back to null if the load fails.
     * displayInterstitial checks for null before showing it.
     */
    private InterstitialAd advertisement;
    /**
     * Because this is static, one SoundPool is shared by every instance. onCreate releases any
     * earlier pool before it makes a new one, and every click handler plays soundIDclick from it.
     */
    public static SoundPool sp;
    public static int soundIDclick;
    public static int soundIDclickGong;
    /**
     * Both preference fields are set to the same default SharedPreferences. displayInterstitial
     * reads the "ads_free" int from it.
     */
    public static SharedPreferences sPrefPurchased;
    public static SharedPreferences sPrefConsent;
    /**
     * Static player for the streamed video. onCreate sets it, and the exit, buy and session-end
     * paths release it.
     */
    public static ExoPlayer exoPlayer;
    /**
     * Exit confirmation dialog. The back-press callback opens it, and its two buttons are the only
     * way to close it.
     */
    public Dialog dialog;
    public Dialog purchaseDialog;
    PlayerView exoPlayerView;
    /**
     * Static flag set to 1 on the exit and buy paths just before finish(). Nothing in this class
     * reads it.
     */
    public static int backToMainActivity;
    /**
     * After onCreate, each of these three players always refers to an object. Each starts as an
     * empty MediaPlayer, and each toggle replaces it with one created from a raw resource, so the
     * release helpers always have an object to work on.
     */
    public MediaPlayer MP_Nature;
    public MediaPlayer mpAlpha;
    public MediaPlayer MP_Om;
    public AudioManager audio;
    /**
     * Dialog laid out to fill the whole window. onCreate configures it.
     */
    public Dialog dialogResume;
    ImageView siyanie1;
    ImageView siyanie2;
    ImageView siyanie3;
    ImageView siyanie4;
    ImageView siyanie5;
    ImageView siyanie6;
    ImageView siyanie7;
    public ProgressBar pb;
    ImageView ivAlpha;
    ImageView ivOm;
    ImageView back;
    ImageView backBlack;
    /**
     * The animations for the seven glow images come in pairs: AAnim with AAnim11, AAnim2 with
     * AAnim22, and so on. Each one's end listener starts its partner on the same image, so each
     * image swings between the two with no end.
     */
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
    /**
     * Plays once on the progress bar, and its end listener hides the bar.
     */
    public static Animation pbAnim;

    public Animation r;
    public Animation ros;
    public Animation f;
    public Animation f_out;
    public Animation ro;
    public Animation stolbInAnim;
    public Animation stolbOutAnim;
    public Animation ent;
    public Animation backIn;
    public Animation backOut;
    public Animation bowlAnim;
    public Animation rosp;

    //info dialog
    ImageView Info;

    /**
     * Minus and Plus are the two nature-sound buttons. Minus starts a jungle loop and Plus starts
     * a sea loop.
     */
    ImageView Minus;
    ImageView Plus;

    String videoURL = "https://media-host.example/chakra-app/vimeo_026.mp4";


    /**
     * Together these two fields record the nature sound that is playing. 1/0 means the jungle
     * sound from Minus, 0/1 means the sea sound from Plus, and 0/0 means none. Every branch sets
     * both fields, so 1/1 never occurs.
     */
    public int onOf_Sound1 = 0;
    public int onOf_Sound2 = 0;

    /**
     * shutDownTimer ends the session and PurchaseDialogTimer opens the purchase dialog. onCreate
     * creates both.
     */
    public CountDownTimer shutDownTimer;
    public CountDownTimer schotchikShowAd;
    public CountDownTimer schotchikOnResume;
    public CountDownTimer PurchaseDialogTimer;
    public int ResumeAdDode = 0;
    public int i = 0;
    public static int vol = 14;
    public float volume = 1f;
    /**
     * Count3 is 1 while the alpha tone plays and 0 otherwise. It is reset to 0 in onCreate only by
     * its initializer.
     */
    public int Count3 = 0;
    public double schotchikOnResumeSetTo = 8000;
    public double schotchikShowAdSetTo = 7000;
    /**
     * onOffOm is 1 while the Om loop plays and 0 otherwise. onCreate resets it.
     */
    public int onOffOm = 0;
    /**
     * Set to 1 only when onCreate starts the purchase timer, and set back to 0 when the session
     * ends. The exit and session-end paths read it to decide whether to cancel that timer.
     */
    public int timerPurchaseOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__healing_light);
        // Sets Splash.isOnSplash to 1 here. The ad's full-screen callbacks later set it to 0 when
        // the ad is dismissed and back to 1 when it is shown.
        Splash.isOnSplash=1;
        //for ads

        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(Act_HealingLight.this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(Act_HealingLight.this);
        // Resets the toggle state on each creation, so the untinted icons match the fact that no
        // optional sound is playing yet.
        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;

        Bundle extras = new Bundle();
        // Starts loading an interstitial asynchronously, passing an empty extras bundle to the
        // AdMob adapter. The result arrives later in the callback, so advertisement can still be
        // null if the user exits early, and then no ad is shown.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras).build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                advertisement = interstitialAd;
                // The full-screen callback is attached as soon as the ad loads, so the
                // Splash.isOnSplash updates happen whenever the ad is later shown.
                advertisement.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Splash.isOnSplash=0;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Splash.isOnSplash=1;
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                advertisement = null;
            }
        });


        dialog = new Dialog(this);
        // The transparent background and the missing title let the custom layout draw the whole
        // dialog.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        // Not cancelable, so tapping outside the dialog or pressing back while it is open does not
        // close it.
        dialog.setCancelable(false);
        Button buttonExit = dialog.findViewById(R.id.button_Exit);
        Button buttonCancel = dialog.findViewById(R.id.button_Cancek);

        buttonExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click sound at 0.3 volume on both channels, priority 0, no loop and normal rate.
                // The same call opens every click handler in this class.
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                // Exit order: release all audio and the video, show the interstitial while this
                // activity is still running, close the dialog, cancel the timers, then finish.
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                backToMainActivity = 1;
                displayInterstitial();
                dialog.cancel();
                // The purchase timer is cancelled only if onCreate started it. shutDownTimer is
                // always started, so it is cancelled without a check.
                if (timerPurchaseOn==1) {
                    PurchaseDialogTimer.cancel();
                }
                shutDownTimer.cancel();
                finish();
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                // Cancel only closes the dialog. The session, its sounds and its timers carry on.
                dialog.cancel();
            }
        });

        dialogResume = new Dialog(this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        // The layout is set after setContentView so that the window fills the screen on both axes.
        Window window = dialogResume.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        //////////////////////////////////////



        if (sp != null) {
            // Releases the pool left by an earlier instance before a new one replaces the shared
            // static field. With a limit of one stream, a new click sound takes the place of one
            // that is still playing.
            sp.release();
        }
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(Act_HealingLight.this, R.raw.knop, 1);

        ivAlpha = findViewById(R.id.imageViewAlpha);
        ivOm = findViewById(R.id.omBtn);
//video set============================
        backBlack = findViewById(R.id.imageViewBlackSpace);
        back = findViewById(R.id.imageView);
        // The video view gets its player later, in the try block that builds the player.
        exoPlayerView = findViewById(R.id.exo_player_view);

//video settings end==================================

        backBlack = findViewById(R.id.imageViewBlackSpace);
        back = findViewById(R.id.imageView);
        Info = findViewById(R.id.imageView_Info);
        Minus = findViewById(R.id.t_ishe_selector);
        Plus = findViewById(R.id.g_romche_selector);


        //luch nachalo

        siyanie1 = findViewById(R.id.imageViewSiyanie1);
        siyanie2 = findViewById(R.id.imageViewSiyanie2);
        siyanie3 = findViewById(R.id.imageViewSiyanie3);
        siyanie4 = findViewById(R.id.imageViewSiyanie4);
        siyanie5 = findViewById(R.id.imageViewSiyanie5);
        siyanie6 = findViewById(R.id.imageViewSiyanie6);
        siyanie7 = findViewById(R.id.imageViewSiyanie7);
        pb = findViewById(R.id.progressBar);
        // MULTIPLY tints each glow image pink. Only the green value changes, from 135 to 160, so
        // the seven images differ slightly in shade. For example, a white pixel (255,255,255) on
        // siyanie1 becomes exactly (255,140,220).
        siyanie1.setColorFilter(Color.rgb(255, 140, 220), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(255, 150, 220), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(255, 160, 220), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(255, 140, 220), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(255, 150, 220), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(255, 155, 220), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(255, 135, 220), android.graphics.PorterDuff.Mode.MULTIPLY);


        // The first animation of each pair is loaded here and started on its image below.
        AAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim1);
        AAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim2);
        AAnim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim3);
        AAnim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim4);
        AAnim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim5);
        AAnim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim6);
        AAnim7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim7);

        // These are the partner animations that the end listeners switch to.
        AAnim11 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim11);
        AAnim22 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim22);
        AAnim33 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim33);
        AAnim44 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim44);
        AAnim55 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim55);
        AAnim66 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim66);
        AAnim77 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim77);

        pbAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.spiner_out);

        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);

        pb.startAnimation(pbAnim);

        // When AAnim ends, siyanie1 switches to AAnim11. The next listener switches it back, and
        // this closes the loop for the first image.
        AAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {

                siyanie1.startAnimation(AAnim11);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

        // Returning to AAnim restarts the cycle, so siyanie1 keeps pulsing until onDestroy clears
        // these listeners.
        AAnim11.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {

                siyanie1.startAnimation(AAnim);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

        // Same two-step cycle for siyanie2 with AAnim2 and AAnim22. The listeners that follow
        // repeat it for images three to seven.
        AAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                siyanie2.startAnimation(AAnim22);
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });


        AAnim22.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                siyanie2.startAnimation(AAnim2);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

        AAnim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {

                siyanie3.startAnimation(AAnim33);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

        AAnim33.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {

                siyanie3.startAnimation(AAnim3);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

        AAnim4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {

                siyanie4.startAnimation(AAnim44);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

        AAnim44.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {

                siyanie4.startAnimation(AAnim4);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

        AAnim5.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {

                siyanie5.startAnimation(AAnim55);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

        AAnim55.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {

                siyanie5.startAnimation(AAnim5);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

        AAnim6.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {

                siyanie6.startAnimation(AAnim66);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

        AAnim66.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {

                siyanie6.startAnimation(AAnim6);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

        AAnim7.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {

                siyanie7.startAnimation(AAnim77);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

        AAnim77.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {

                siyanie7.startAnimation(AAnim7);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

        // Hiding the bar when its spinner-out animation ends leaves it hidden for the rest of the
        // session.
        pbAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {

                pb.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

        //luch kunec
//video start==========================================================
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // When MeditationSelection.is8d is 1, a second video address replaces the default before
        // the player is built.
        if (MeditationSelection.is8d == 1) {
            videoURL = "https://media-host.example/chakra-app/vimeo_059.mp4";
        }
        // Builds the player, attaches it to the view, queues the single item, prepares it, and
        // sets it to play once ready and repeat forever. Any exception is only logged, so the
        // screen stays open without video.
        try {
            // init exoplayer
            exoPlayer = new ExoPlayer.Builder(this).build();
            // init media source uri
            Uri videoUri = Uri.parse(videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            exoPlayer.setMediaItem(MediaItem.fromUri(videoUri));
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }
//video end=========================================================================

        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);

        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);

        // Om toggle. Every press first releases the current Om player. In state 0 it then creates
        // and starts a new looping player at 0.8 volume and tints the icon blue. In state 1 it
        // releases again and sets the tint back to white.
        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Om();
                if (onOffOm == 0) {
                    MP_Om = MediaPlayer.create(Act_HealingLight.this, R.raw.om);
                    MP_Om.setVolume(0.8f, 0.8f);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm = 1;
                    // A blue MULTIPLY filter marks the toggle as on. A white filter multiplies
                    // every channel by 255/255, so it leaves the icon unchanged and shows it as
                    // off.
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                } else if (onOffOm == 1) {
                    RelMP_Om();
                    onOffOm = 0;
                    ivOm.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        // Alpha-tone toggle with the same pattern as Om, keyed on Count3. It plays at full volume
        // and shows a long toast when the tone starts.
        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                ReMPAlpha();

                if (Count3 == 0) {

                    mpAlpha = MediaPlayer.create(Act_HealingLight.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1f, 1f);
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

        // Minus and Plus share MP_Nature, so at most one nature sound plays at a time. Trace: from
        // 0/0, Minus starts the jungle sound (1/0). Plus then releases it and, since onOf_Sound2
        // is 0, starts the sea sound (0/1). Pressing Plus again stops it (0/0).
        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                // Releasing first ensures the previous nature sound, whichever button started it,
                // stops before a new player is created.
                RelMP_Nature();

                if (onOf_Sound1 == 0) {
                    Minus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);

                    // A new player is created on each turn-on because the earlier one was just
                    // released and cannot be restarted.
                    MP_Nature = MediaPlayer.create(Act_HealingLight.this, R.raw.j_ungle);
                    MP_Nature.setVolume(1f, 1f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 1;
                    onOf_Sound2 = 0;

                } else if (onOf_Sound1 == 1) {

                    // Both icons go back to white, matching the 0/0 state set below.
                    Minus.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);

                    RelMP_Nature();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;
                }
            }
        });
        /////////////////////////////////////////DIALOG INFO
        final Dialog dialogInfo = new Dialog(this);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info_healing_pack);

        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                dialogInfo.show();
            }
        });

        // Mirror of Minus for the sea sound, at 0.8 volume. Turning it on also clears Minus's tint
        // and state.
        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();

                if (onOf_Sound2 == 0) {

                    Minus.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);

                    MP_Nature = MediaPlayer.create(Act_HealingLight.this, R.raw.s_ea);
                    MP_Nature.setVolume(0.8f, 0.8f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 1;

                } else if (onOf_Sound2 == 1) {

                    Minus.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;
                }
            }
        });

        /////////////////////////////////////////DIALOG PURCHASE
        purchaseDialog = new Dialog(this);
        purchaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
        purchaseDialog.setCancelable(false);
        Button buttonBuy = purchaseDialog.findViewById(R.id.button_Buy);
        Button buttonNo = purchaseDialog.findViewById(R.id.button_No);
        ImageView buyAlbumCover = purchaseDialog.findViewById(R.id.imageViewAlbumCover);

        // An albumNum from 5 to 23 picks the matching cover. Any other value keeps the layout's
        // own image.
        if (MeditationSelection.albumNum==5){buyAlbumCover.setImageResource(R.drawable.b_astral_voices);}
        if (MeditationSelection.albumNum==6){buyAlbumCover.setImageResource(R.drawable.b_breathing_light);}
        if (MeditationSelection.albumNum==7){buyAlbumCover.setImageResource(R.drawable.b_deep_beneath_the_dreaming);}
        if (MeditationSelection.albumNum==8){buyAlbumCover.setImageResource(R.drawable.b_in_the_wake_of_adream);}
        if (MeditationSelection.albumNum==9){buyAlbumCover.setImageResource(R.drawable.b_loving_angel_album);}
        if (MeditationSelection.albumNum==10){buyAlbumCover.setImageResource(R.drawable.b_vision_quest);}
        if (MeditationSelection.albumNum==11){buyAlbumCover.setImageResource(R.drawable.b_blissful_meditation);}
        if (MeditationSelection.albumNum==12){buyAlbumCover.setImageResource(R.drawable.b_celestial_fantasy);}
        if (MeditationSelection.albumNum==13){buyAlbumCover.setImageResource(R.drawable.b_healing_light);}
        if (MeditationSelection.albumNum==14){buyAlbumCover.setImageResource(R.drawable.b_meditative_state);}
        if (MeditationSelection.albumNum==15){buyAlbumCover.setImageResource(R.drawable.b_ocean_dreams);}
        if (MeditationSelection.albumNum==16){buyAlbumCover.setImageResource(R.drawable.b_tibet_meditation);}
        if (MeditationSelection.albumNum==17){buyAlbumCover.setImageResource(R.drawable.b_red_space);}
        if (MeditationSelection.albumNum==18){buyAlbumCover.setImageResource(R.drawable.b_orange_space);}
        if (MeditationSelection.albumNum==19){buyAlbumCover.setImageResource(R.drawable.b_yellow_space);}
        if (MeditationSelection.albumNum==20){buyAlbumCover.setImageResource(R.drawable.b_green_space);}
        if (MeditationSelection.albumNum==21){buyAlbumCover.setImageResource(R.drawable.b_blue_sapace);}
        if (MeditationSelection.albumNum==22){buyAlbumCover.setImageResource(R.drawable.b_purple_space);}
        if (MeditationSelection.albumNum==23){buyAlbumCover.setImageResource(R.drawable.b_violete_space);}



        buttonBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                // For albumNum values 5 to 23, purchaseNum is set to the same number. Other values
                // leave purchaseNum unchanged.
                if (MeditationSelection.albumNum==5){MeditationSelection.purchaseNum=5;}
                if (MeditationSelection.albumNum==6){MeditationSelection.purchaseNum=6;}
                if (MeditationSelection.albumNum==7){MeditationSelection.purchaseNum=7;}
                if (MeditationSelection.albumNum==8){MeditationSelection.purchaseNum=8;}
                if (MeditationSelection.albumNum==9){MeditationSelection.purchaseNum=9;}
                if (MeditationSelection.albumNum==10){MeditationSelection.purchaseNum=10;}
                if (MeditationSelection.albumNum==11){MeditationSelection.purchaseNum=11;}
                if (MeditationSelection.albumNum==12){MeditationSelection.purchaseNum=12;}
                if (MeditationSelection.albumNum==13){MeditationSelection.purchaseNum=13;}
                if (MeditationSelection.albumNum==14){MeditationSelection.purchaseNum=14;}
                if (MeditationSelection.albumNum==15){MeditationSelection.purchaseNum=15;}
                if (MeditationSelection.albumNum==16){MeditationSelection.purchaseNum=16;}
                if (MeditationSelection.albumNum==17){MeditationSelection.purchaseNum=17;}
                if (MeditationSelection.albumNum==18){MeditationSelection.purchaseNum=18;}
                if (MeditationSelection.albumNum==19){MeditationSelection.purchaseNum=19;}
                if (MeditationSelection.albumNum==20){MeditationSelection.purchaseNum=20;}
                if (MeditationSelection.albumNum==21){MeditationSelection.purchaseNum=21;}
                if (MeditationSelection.albumNum==22){MeditationSelection.purchaseNum=22;}
                if (MeditationSelection.albumNum==23){MeditationSelection.purchaseNum=23;}

                // The buy path releases audio and video and cancels both timers, as the exit path
                // does, but it opens MeditationSelection instead of showing an ad.
                ReMPAlpha();
                RelMP_Om();
                RelMP_Nature();
                exoPlayer.release();
                backToMainActivity = 1;
                dialog.cancel();

                // Unlike the exit path, this cancels the purchase timer without checking
                // timerPurchaseOn.
                PurchaseDialogTimer.cancel();
                shutDownTimer.cancel();

                Intent intent = new Intent(getApplicationContext(), MeditationSelection.class);
                startActivity(intent);
                finish();
            }
        });
        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                purchaseDialog.cancel();
                // Declining clears all nineteen trial flags, and the session carries on. While the
                // flags stay 0, the next onCreate of this screen does not start the purchase
                // timer.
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
////////////////////////////TIMER FOR PURCHASE DIALOG
        PurchaseDialogTimer = new CountDownTimer(45_000, 1_000) {
            @Override
            public void onTick(long milliTillFinished) {
            }

            @Override
            public void onFinish() {
                purchaseDialog.show();
            }
        };
        //////////////////////////////////////////////
        // start the purchase prompt timer while any free trial is active
        if (MeditationSelection.freeTrialAstralConnection == 1
                || MeditationSelection.freeTrialLightBreathing == 1
                || MeditationSelection.freeTrialSingingBowlsHealingSound == 1
                || MeditationSelection.freeTrialSleepWithMusic == 1
                || MeditationSelection.freeTrialLovingAngelRelaxation == 1
                || MeditationSelection.freeTrialDeepMeditation == 1
                || MeditationSelection.freeTrialRed == 1
                || MeditationSelection.freeTrialOrange == 1
                || MeditationSelection.freeTrialYellow == 1
                || MeditationSelection.freeTrialGreen == 1
                || MeditationSelection.freeTrialBlue == 1
                || MeditationSelection.freeTrialPurple == 1
                || MeditationSelection.freeTrialViolet == 1
                || MeditationSelection.freeTrialBlissfulMeditation == 1
                || MeditationSelection.freeTrialCelestialFantasy == 1
                || MeditationSelection.freeTrialHealingLight == 1
                || MeditationSelection.freeTrialMeditativeState == 1
                || MeditationSelection.freeTrialOceanDreams == 1
                || MeditationSelection.freeTrialTibetMeditation == 1) {

            // Recording the start lets the exit and session-end paths cancel only a timer that was
            // actually started.
            PurchaseDialogTimer.start();
            timerPurchaseOn = 1;
        }
        /////////////////////////////////////////////////////////////////////////////////////////////////


        shutDownTimer= new CountDownTimer(60_000L * X_HealingLightTimer.minutesHealingLight, 1_000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // At session end the timer cancels itself and any running purchase timer, releases
                // audio and video, and finishes, with no ad shown.
                shutDownTimer.cancel();
                if (timerPurchaseOn==1) {
                    PurchaseDialogTimer.cancel();
                    timerPurchaseOn=0;
                }

                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                finish();
            }
        };
        shutDownTimer.start();
        // The callback is enabled from the start (true), so the back key never leaves directly. It
        // opens the exit dialog instead.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dialog.show();
            }
        });
    }
    /**
     * Releases the alpha-tone player using the same stop, reset and release pattern described
     * above RelMP_Nature.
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
     * Releases the Om player with that same pattern. The Om toggle relies on it, because it calls
     * this helper twice when turning Om off.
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
     * Each release helper runs stop and reset inside one try, and release in its finally. A player
     * that is already released throws IllegalStateException on stop(), which is caught, so the
     * helpers can be called any number of times. Once stop() throws, reset() is skipped for that
     * call, but release() still runs.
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
        // Cancelling here keeps the session timer's onFinish from running after the activity has
        // been destroyed.
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // Releases the player attached to the view. getPlayer() is null when no player was ever
        // attached, for example if building the player threw.
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        // The animations are static, and their listeners are anonymous classes that hold this
        // activity. Clearing the listeners stops the restart cycles and drops those references to
        // the destroyed activity.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }
    public void displayInterstitial() {
        // Shows the interstitial only when "ads_free" reads 0, which is also the default when the
        // key is absent, and an ad has finished loading. Otherwise it does nothing.
        if (sPrefPurchased.getInt("ads_free", 0) == 0) {
            if (advertisement != null) {
                // If Interstitial Ads are loaded then show Interstitial Ad
                advertisement.show(this);
            }
        }
    }
}
