/*
 * Runs one timed meditation session: onCreate starts loading an interstitial ad, builds the exit,
 * info and purchase dialogs, and loads the click sound. It then starts the looping glow
 * animations, the looping background video and the session timers. Three MediaPlayer fields (Om,
 * alpha, nature) are each freed and replaced on every button press, so the release helpers always
 * run before a new player is created. State is shared through static fields of MeditationSelection
 * (album number, purchase number, free-trial flags, is8d) and YellowSpaceTimer. The session ends
 * through the exit dialog, the Buy button or the shutdown timer, and each path releases the
 * players before finishing.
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
 * A timed meditation screen. It loops a video and offers optional looping Om, alpha and nature
 * sounds over it. It shows a purchase offer during free trials and closes itself after
 * YellowSpaceTimer.minutesYellowSpace minutes.
 */
public class Act_Yellow_Space extends ComponentActivity {
    /**
     * Stays null until InterstitialAd.load succeeds and is set back to null if loading fails;
     * displayInterstitial shows it only when it is non-null.
     */
    private InterstitialAd advertisement;
    public AdRequest adRequest;

    /**
     * Both preference fields are assigned the same default SharedPreferences file in onCreate, so
     * they read and write the same keys.
     */
    public static SharedPreferences sPrefConsent;
    public static SharedPreferences sPrefPurchased;

    /**
     * Static, so it outlives this activity instance; it is released on every exit path and again
     * through the player view in onDestroy.
     */
    public static ExoPlayer exoPlayer;
    PlayerView exoPlayerView;
    /**
     * Default video address; onCreate swaps it for another one when MeditationSelection.is8d is 1,
     * before the player is built.
     */
    String videoURL = "https://media.example/chakra-app/vimeo_032.mp4";

    /**
     * Each of these is released and replaced with a fresh MediaPlayer.create result on every
     * toggle. The plain instances made in onCreate give the release helpers something to release
     * on the first click.
     */
    public MediaPlayer mpAlpha, MP_Om, MP_Nature;
    public Dialog dialog, purchaseDialog, dialogResume;
    public float volume = 1;
    public int i = 0;
    /**
     * Sample ID returned by sp.load for the button click sound; every click handler plays it
     * through the shared SoundPool.
     */
    public static int soundIDclick;
    public Animation ro, ros, rosp;
    public AudioManager audio;
    public static int vol = 14;
    public static int backToMainActivity;
    public Animation r, bowlAnim;
    public Animation backIn, backOut, stolbInAnim, stolbOutAnim, f, f_out, ent;
    /**
     * Ends the session after YellowSpaceTimer.minutesYellowSpace minutes; exit and Buy cancel it
     * so it does not fire after the activity has finished.
     */
    public CountDownTimer shutDownTimer;

    public static Animation AAnim, AAnim2, AAnim3, AAnim4, AAnim5, AAnim6, AAnim7;
    public static Animation AAnim11, AAnim22, AAnim33, AAnim44, AAnim55, AAnim66, AAnim77;
    public static Animation pbAnim;
    /**
     * Static and so kept across activity instances; onCreate releases any pool left by an earlier
     * instance before creating a new one.
     */
    public static SoundPool sp;

    ImageView backBlack, back, Info, Minus, Plus, siyanie1, siyanie2, siyanie3, siyanie4, siyanie5, siyanie6, siyanie7, ivAlpha, ivOm;
    public ProgressBar pb;
    /**
     * Toggle flags that use 0 for off and 1 for on: onOf_Sound1 and onOf_Sound2 track the Minus
     * and Plus nature sounds, onOffOm the Om loop, Count3 the alpha loop, and timerPurchaseOn
     * whether the purchase timer was started.
     */
    public int onOf_Sound1 = 0, onOf_Sound2 = 0, ResumeAdDode = 0, Count3 = 0, onOffOm = 0, timerPurchaseOn = 0;
    public CountDownTimer PurchaseDialogTimer, schotchikOnResume, schotchikShowAd;
    public double schotchikOnResumeSetTo = 8000, schotchikShowAdSetTo = 7000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__yellow__space);

        // Marked 1 while this screen is up; the ad callbacks below set it to 0 when an ad is
        // dismissed and back to 1 when one is shown.
        Splash.isOnSplash = 1;

        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;

        Bundle extras = new Bundle();
        // The extras bundle is empty, so the request carries no extra network settings for the
        // AdMob adapter.
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        // Loading is asynchronous, so advertisement stays null until onAdLoaded runs, and an exit
        // before then shows no ad.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                advertisement = interstitialAd;
                // The callback is attached on load, so it is in place before displayInterstitial
                // can show the ad.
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

        // Exit confirmation dialog, shown by the back-press callback; it cannot be dismissed by
        // touching outside or pressing back, so the user must choose Exit or Cancel.
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // requestWindowFeature has to be called before setContentView adds content, or Android
        // throws; the other dialogs below keep the same order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);
        Button b_Exit = (Button) dialog.findViewById(R.id.button_Exit);
        Button b_Cancel = (Button) dialog.findViewById(R.id.button_Cancek);

        b_Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the click at volume 0.3 on both channels, priority 0, with no repeat (loop
                // 0) and at normal rate 1.
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                // All three sound loops and the video are released before leaving, so no audio
                // keeps playing after finish.
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                backToMainActivity = 1;
                // The ad, if loaded and not disabled by the ads_free preference, is shown before
                // finish so it opens over the closing screen.
                displayInterstitial();
                dialog.cancel();
                if (timerPurchaseOn == 1) {
                    PurchaseDialogTimer.cancel();
                }
                // Cancelling a CountDownTimer that was never started does nothing, so this line is
                // harmless when no free trial is active.
                PurchaseDialogTimer.cancel();
                shutDownTimer.cancel();
                finish();
            }
        });

        b_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                dialog.cancel();
            }
        });

        dialogResume = new Dialog(this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        dialogResume.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // A pool left in the static field by an earlier instance is freed here before the field is
        // overwritten.
        if (sp != null) {
            sp.release();
        }
        // maxStreams is 1, so at most one click sound plays at a time and a new click cuts off the
        // previous one.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.knop, 1);

        backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
        back = (ImageView) findViewById(R.id.imageView);

        ivAlpha = (ImageView) findViewById(R.id.imageViewAlpha);
        ivOm = (ImageView) findViewById(R.id.omBtn);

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

        // MULTIPLY tinting keeps white (255,255,255) images unchanged, turns them toward yellow
        // for the 255/240 red-green values, and makes them fully black for (0,0,0).
        siyanie1.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(255, 230, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(240, 215, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(255, 200, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(0, 0, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(0, 0, 0), android.graphics.PorterDuff.Mode.MULTIPLY);

        // These animations are loaded with the application context and kept in static fields,
        // which is why onDestroy detaches their listeners.
        AAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim1);
        AAnim2 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim2);
        AAnim3 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim3);
        AAnim4 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim4);
        AAnim5 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim5);
        AAnim6 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim6);
        AAnim7 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim7);

        AAnim11 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim11);
        AAnim22 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim22);
        AAnim33 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim33);
        AAnim44 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim44);
        AAnim55 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim55);
        AAnim66 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim66);
        AAnim77 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim77);

        pbAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.spiner_out);

        // Each glow view starts its first animation here; the listeners added below chain it to
        // its partner, so the two animations alternate without end.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);
        pb.startAnimation(pbAnim);

        // The ping-pong pairs: when AAnim ends, siyanie1 starts AAnim11, whose end starts AAnim
        // again, and the same holds for each numbered pair on views 2 to 7.
        AAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                siyanie1.startAnimation(AAnim11);
            }
        });
        AAnim11.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                siyanie1.startAnimation(AAnim);
            }
        });
        AAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                siyanie2.startAnimation(AAnim22);
            }
        });
        AAnim22.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                siyanie2.startAnimation(AAnim2);
            }
        });
        AAnim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                siyanie3.startAnimation(AAnim33);
            }
        });
        AAnim33.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                siyanie3.startAnimation(AAnim3);
            }
        });
        AAnim4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                siyanie4.startAnimation(AAnim44);
            }
        });
        AAnim44.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                siyanie4.startAnimation(AAnim4);
            }
        });
        AAnim5.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                siyanie5.startAnimation(AAnim55);
            }
        });
        AAnim55.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                siyanie5.startAnimation(AAnim5);
            }
        });
        AAnim6.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                siyanie6.startAnimation(AAnim66);
            }
        });
        AAnim66.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                siyanie6.startAnimation(AAnim6);
            }
        });
        AAnim7.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                siyanie7.startAnimation(AAnim77);
            }
        });
        AAnim77.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                siyanie7.startAnimation(AAnim7);
            }
        });
        // pbAnim does not restart itself, so the progress bar is hidden once, when its single run
        // ends.
        pbAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                pb.setVisibility(View.INVISIBLE);
            }
        });

        backIn = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.back_in);
        backOut = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.back_out);

        // backIn and backOut restart each other from their end callbacks, so the black background
        // keeps pulsing until the activity is gone.
        backBlack.startAnimation(backIn);

        backIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                backBlack.startAnimation(backOut);
            }
        });

        backOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                backBlack.startAnimation(backIn);
            }
        });

        // The AudioManager is stored but not used elsewhere in the code shown here.
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The URL choice must happen before the MediaItem is built from videoURL below.
        if (MeditationSelection.is8d == 1) {
            videoURL = "https://media.example/chakra-app/vimeo_065.mp4";
        }

        // Any exception while setting up the player is logged and the screen carries on, so the
        // session runs without video in that case.
        try {
            exoPlayer = new ExoPlayer.Builder(this).build();
            Uri videoURI = Uri.parse(videoURL);
            this.exoPlayerView.setPlayer(exoPlayer);
            MediaItem mediaItem = MediaItem.fromUri(videoURI);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            // playWhenReady makes playback start on its own once prepare has buffered enough.
            exoPlayer.setPlayWhenReady(true);
            // REPEAT_MODE_ONE replays the single video without end, so the session length is set
            // only by shutDownTimer.
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        } catch (Exception ex) {
            Log.e("ExoPlayer", " exoplayer error " + ex.toString());
        }

        // Placeholder players in the idle state; stop on them may throw IllegalStateException,
        // which the release helpers catch.
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);

        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);

        // Om toggle: the current MP_Om is always released first, then a new looping player is
        // created only when the flag was 0. A second tap (flag 1) leaves it released and resets
        // the icon tint to white.
        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                // Releasing before the branch keeps two Om players from ever playing at once,
                // whatever the flag says.
                RelMP_Om();

                if (onOffOm == 0) {
                    MP_Om = MediaPlayer.create(Act_Yellow_Space.this, R.raw.om);
                    MP_Om.setVolume((float) 0.7, (float) 0.7);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm = 1;
                    // The blue tint marks the button as on; multiplying by white in the off branch
                    // restores the original colours.
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                } else if (onOffOm == 1) {
                    RelMP_Om();
                    onOffOm = 0;
                    ivOm.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        // Alpha toggle, the same pattern as Om with Count3 as its flag, at full volume 1.0.
        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);

                ReMPAlpha();

                if (Count3 == 0) {
                    mpAlpha = MediaPlayer.create(Act_Yellow_Space.this, R.raw.alpha10hz);
                    mpAlpha.setVolume((float) 1, (float) 1);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();
                    Count3 = 1;
                    ivAlpha.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);

                    // The toast is shown only when the alpha sound is switched on, not when it is
                    // switched off.
                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();

                } else if (Count3 == 1) {
                    ReMPAlpha();
                    Count3 = 0;
                    ivAlpha.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        // Minus and Plus share the one MP_Nature player and work as a pair of radio buttons with
        // off as a third state. Example: with Plus on (Sound1 0, Sound2 1), tapping Minus releases
        // the sea loop, sees Sound1 0, starts the jungle loop and sets Sound1 1 and Sound2 0.
        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                RelMP_Nature();
                // Decided only by Minus's own flag, so tapping Minus again while it is on (Sound1
                // 1) stops the nature sound and clears both flags.
                if (onOf_Sound1 == 0) {
                    Minus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Act_Yellow_Space.this, R.raw.j_ungle);
                    MP_Nature.setVolume((float) 0.8, (float) 0.8);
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

        // The info dialog keeps the default cancelable setting, so unlike the exit and purchase
        // dialogs it can be closed with back or an outside touch.
        final Dialog dialogInfo;
        dialogInfo = new Dialog(this);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info3);

        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                dialogInfo.show();
            }
        });

        // Mirror of Minus: it starts the sea loop and sets Sound2 1 and Sound1 0, or turns the
        // nature sound off when Sound2 is already 1.
        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                RelMP_Nature();
                if (onOf_Sound2 == 0) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Act_Yellow_Space.this, R.raw.s_ea);
                    MP_Nature.setVolume((float) 0.8, (float) 0.8);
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

        // Purchase offer shown by PurchaseDialogTimer; it is not cancelable, so the user must
        // press Buy or No.
        purchaseDialog = new Dialog(this);
        purchaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
        purchaseDialog.setCancelable(false);
        Button b_Buy = (Button) purchaseDialog.findViewById(R.id.button_Buy);
        Button b_No_Buy = (Button) purchaseDialog.findViewById(R.id.button_No);
        ImageView iv_AlbumCover = purchaseDialog.findViewById(R.id.imageViewAlbumCover);
        // albumNum values 5 to 23 each choose a cover image; any other value leaves the image set
        // by the layout.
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
        // Buy records the current album as purchaseNum, releases all media, cancels both timers
        // and opens MeditationSelection in place of this screen.
        b_Buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);

                // purchaseNum is set equal to albumNum only for 5 to 23; for any other albumNum it
                // keeps its earlier value.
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
                // Release happens before startActivity and finish, so no sound or video continues
                // under the next screen.
                ReMPAlpha();
                RelMP_Om();
                RelMP_Nature();
                exoPlayer.release();
                backToMainActivity = 1;
                dialog.cancel();
                PurchaseDialogTimer.cancel();
                shutDownTimer.cancel();
                Intent Act2Songs = new Intent(getApplicationContext(), MeditationSelection.class);
                startActivity(Act2Songs);
                finish();
            }
        });
        // No closes the offer and clears every free-trial flag this screen checks. While they stay
        // 0, a later onCreate here does not start the purchase timer.
        b_No_Buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                purchaseDialog.cancel();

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

        // Runs 45000 ms with 1000 ms ticks that do nothing, so its only effect is showing the
        // purchase dialog 45 seconds after start.
        PurchaseDialogTimer = new CountDownTimer(45000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                purchaseDialog.show();
            }
        };

        // On a free trial, offer the purchase after a while
        if (MeditationSelection.freeTrialAstralConnection == 1 ||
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
                MeditationSelection.freeTrialTibetMeditation == 1) {

            // timerPurchaseOn records that the timer was started, so the shutdown path cancels it
            // only in that case.
            PurchaseDialogTimer.start();
            timerPurchaseOn = 1;
        }
        // The 60000L literal makes the product a long, so the duration cannot overflow int.
        // Example: 20 minutes gives 60000 × 20 = 1,200,000 ms, with ticks that do nothing.
        shutDownTimer = new CountDownTimer(60000L * YellowSpaceTimer.minutesYellowSpace, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Cancelling after the timer has finished has no effect; the steps that follow
                // stop the purchase offer and every player before finish.
                shutDownTimer.cancel();
                if (timerPurchaseOn == 1) {
                    PurchaseDialogTimer.cancel();
                    timerPurchaseOn = 0;
                }
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                // Only the ExoPlayer is released here; the player view keeps the reference, which
                // onDestroy later finds through getPlayer.
                exoPlayer.release();
                finish();
            }
        };
        shutDownTimer.start();

        // Back never closes the screen directly; it opens the exit dialog, and the Exit button
        // does the cleanup and finish.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dialog.show();
            }
        });
    }

    /**
     * Stops and resets mpAlpha, swallowing any IllegalStateException from those calls, such as one
     * from a player that never started. release sits in finally, so it runs even when stop throws.
     */
    public void ReMPAlpha() {
        try {
            mpAlpha.stop();
            mpAlpha.reset();
        } catch (java.lang.IllegalStateException ex) {
        } finally {
            mpAlpha.release();
        }
    }

    /**
     * Same stop, reset and release pattern as ReMPAlpha, applied to MP_Om.
     */
    public void RelMP_Om() {
        try {
            MP_Om.stop();
            MP_Om.reset();
        } catch (java.lang.IllegalStateException ex) {
        } finally {
            MP_Om.release();
        }
    }

    /**
     * Same stop, reset and release pattern, applied to the shared MP_Nature player that Minus and
     * Plus swap between.
     */
    public void RelMP_Nature() {
        try {
            MP_Nature.stop();
            MP_Nature.reset();
        } catch (java.lang.IllegalStateException ex) {
        } finally {
            MP_Nature.release();
        }
    }

    @Override
    protected void onDestroy() {
        // The shutdown timer is cancelled first so its onFinish cannot run against an activity
        // that is being torn down.
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // The player is read back from the view and released only when the view still holds one.
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        // These animations are static and outlive the activity, while their anonymous listeners
        // point at this activity's views; clearing the listeners drops those references and ends
        // the ping-pong and spinner chains.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }

    /**
     * Shows the loaded interstitial only when no ads_free purchase is stored; otherwise it does
     * nothing.
     */
    public void displayInterstitial() {
        // A missing ads_free key reads as the default 0, so ads are shown unless a nonzero value
        // has been saved.
        if (sPrefPurchased.getInt("ads_free", 0) == 0) {
            if (advertisement != null) {
                advertisement.show(this);
            }
        }
    }
}
