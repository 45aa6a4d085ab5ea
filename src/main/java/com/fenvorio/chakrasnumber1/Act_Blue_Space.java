/*
 * Runs a timed meditation session screen: a looping background video streamed through ExoPlayer,
 * seven tinted glow images that pulse without end, and three optional looping sound layers
 * (ambience, om, alpha) that the user switches on and off. onCreate builds everything in order: it
 * starts loading an interstitial ad, builds the exit, resume, info and purchase dialogs, recreates
 * the click SoundPool, wires the animation chains and toggle buttons, and starts the video. It
 * then starts a 45-second purchase-prompt timer when any free-trial flag is set, and a shutdown
 * timer sized by BlueSpaceTimer.minutesBlueSpace. The exit, buy and timeout paths each release the
 * sound layers and the video before finish(). Static fields such as exoPlayer, sp and the
 * animations are shared by every instance, and Splash and MeditationSelection fields carry state
 * between screens.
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

public class Act_Blue_Space extends ComponentActivity {
    /**
     * Stream address for the background video. onCreate swaps it for a second stream when
     * MeditationSelection.is8d equals 1, and it must be set before the ExoPlayer block parses it.
     */
    String videoURL = "https://media.example/chakra-app/vimeo_034.mp4";
    /**
     * Set to 1 by the exit and buy handlers just before the screen closes. It is static, so the
     * value outlives this instance and other classes can read it.
     */
    public static int backToMainActivity = 0;
    public static int vol = 14;
    /**
     * Holds whichever ambience track (jungle or sea) is current. The Minus and Plus handlers
     * release it and assign a newly created player on each tap that turns a track on.
     */
    public MediaPlayer MP_Nature;
    public MediaPlayer MP_Om;
    ImageView ivAlpha;
    ImageView ivOm;
    public Dialog dialog;
    public Dialog dialogResume;
    public CountDownTimer shutDownTimer;
    /**
     * 1 while the jungle track plays. Both ambience handlers set this flag and onOf_Sound2
     * together, so at most one of the two is 1 at a time.
     */
    public int onOf_Sound1 = 0;
    /**
     * 1 while the sea track plays; kept mutually exclusive with onOf_Sound1 by the Minus and Plus
     * handlers.
     */
    public int onOf_Sound2 = 0;
    public int ResumeAdDode = 0;
    ImageView siyanie1;
    ImageView siyanie2;
    ImageView siyanie3;
    ImageView siyanie4;
    ImageView siyanie5;
    ImageView siyanie6;
    ImageView siyanie7;
    /**
     * Loading indicator. pbAnim fades it out and then its listener hides it.
     */
    public ProgressBar pb;
    ImageView back;
    ImageView backBlack;
    ImageView Minus;
    ImageView Plus;
    ImageView Info;
    PlayerView exoPlayerView;
    public AudioManager audio;
    /**
     * Static, so a later instance's onCreate overwrites the reference. onDestroy releases the
     * player attached to exoPlayerView instead of reading this field.
     */
    public static ExoPlayer exoPlayer;
    /**
     * Null until an interstitial loads, and reset to null when loading fails; displayInterstitial
     * shows the ad only when this is non-null.
     */
    private InterstitialAd advertisement;
    public CountDownTimer schotchikOnResume;
    public CountDownTimer schotchikShowAd;
    public int i = 0;
    /**
     * Player for the alpha track, toggled by ivAlpha. It starts as an idle placeholder so
     * ReMPAlpha has an object to release even if the user never turns the layer on.
     */
    public MediaPlayer mpAlpha;
    public float volume = 1;
    /**
     * Toggle state for the alpha track: 1 while it plays, 0 otherwise.
     */
    public int Count3 = 0;
    public double schotchikOnResumeSetTo = 8000;
    public double schotchikShowAdSetTo = 7000;
    /**
     * Toggle state for the om loop: 1 while it plays, 0 otherwise.
     */
    public int onOffOm = 0;
    /**
     * Click-sound pool shared by every instance. onCreate releases any pool left by an earlier
     * instance before building a new one.
     */
    public static SoundPool sp;
    /**
     * Sample ID returned by SoundPool.load, passed to every click handler's play call.
     */
    public static int soundIDclick;
    public Animation ent;
    public Animation backIn;
    public Animation backOut;
    public Animation bowlAnim;
    public Animation f;
    public Animation f_out;
    public Animation r;
    public Animation ro;
    public Animation ros;
    public Animation rosp;
    public Animation stolbInAnim;
    public Animation stolbOutAnim;
    /**
     * Each numbered animation has a partner with the digit doubled (AAnim and AAnim11, AAnim2 and
     * AAnim22, and so on). Listeners set in onCreate start the partner when one ends, on the same
     * glow view.
     */
    public static Animation AAnim;
    public static Animation AAnim3;
    public static Animation AAnim2;
    public static Animation AAnim4;
    public static Animation AAnim5;
    public static Animation AAnim6;
    public static Animation AAnim7;
    public static Animation AAnim11;
    public static Animation AAnim33;
    public static Animation AAnim22;
    public static Animation AAnim44;
    public static Animation AAnim55;
    public static Animation AAnim66;
    public static Animation AAnim77;
    /**
     * Fade-out applied to the progress bar once at startup.
     */
    public static Animation pbAnim;
    /**
     * Both preference fields point to the same default SharedPreferences store;
     * displayInterstitial reads the "ads_free" key through sPrefPurchased.
     */
    public static SharedPreferences sPrefConsent;
    public static SharedPreferences sPrefPurchased;
    /**
     * Prompt offering to buy the current album. Only PurchaseDialogTimer's onFinish shows it, and
     * its Buy and No buttons are the only way to close it because it is not cancelable.
     */
    public Dialog purchaseDialog;
    public CountDownTimer PurchaseDialogTimer;
    /**
     * Set to 1 when the purchase timer is started. The shutdown timer checks it to decide whether
     * to cancel that timer and reset the flag.
     */
    public int timerPurchaseOn =0;
    public AdRequest adRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_act__blue__space);

        // Marks Splash.isOnSplash as 1 on entry. The ad callbacks and the Exit button change it
        // later in the session.
        Splash.isOnSplash = 1;

        // Both preference fields are assigned the same default preferences object, so a write
        // through either is seen through the other.
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(Act_Blue_Space.this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(Act_Blue_Space.this);

        // Resets the three toggle states, so a new instance starts with every sound layer reported
        // as off.
        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;



        // Empty extras bundle attached to the request as AdMob network extras; no keys are put
        // into it.
        Bundle extras = new Bundle();

        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // Loading is asynchronous. advertisement stays null until onAdLoaded runs, so an exit
        // before then shows no ad.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        advertisement = interstitialAd;
                        // Registered before the ad can be shown, so the flag updates below apply
                        // to the first showing.
                        advertisement.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                Splash.isOnSplash = 0;

                            }
                            @Override
                            public void onAdShowedFullScreenContent() {

                                // Sets Splash.isOnSplash to 1 while the interstitial covers the
                                // screen; the dismissal callback above sets it back to 0.
                                Splash.isOnSplash = 1;

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves no ad, and displayInterstitial then skips showing.
                        advertisement = null;
                    }
                });


        // Exit confirmation dialog, opened by the back-press callback at the end of onCreate.
        // setCancelable(false) means only its two buttons close it.
        dialog = new Dialog(Act_Blue_Space.this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must come before setContentView on a Dialog, which is why the
        // no-title request is placed just above this call.
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);
        Button button_Exit = (Button) dialog.findViewById(R.id.button_Exit);
        Button button_Cancek = (Button) dialog.findViewById(R.id.button_Cancek);

        // Exit path: click sound, release of all three sound layers and the video, the
        // backToMainActivity mark, an interstitial when allowed, cancellation of the timers, and
        // finish().
        button_Exit.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //sound
                        sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                        Splash.isOnSplash = 0;
                        // The release helpers tolerate players that are idle or already released,
                        // so they are called here whatever state the toggles are in.
                        RelMP_Nature();
                        ReMPAlpha();
                        RelMP_Om();
                        exoPlayer.release();
                        backToMainActivity = 1;
                        // Runs before finish() while this activity is still the host the ad is
                        // shown from.
                        displayInterstitial();
                        dialog.cancel();
                        if (timerPurchaseOn == 1) {
                            PurchaseDialogTimer.cancel();
                        }
                        PurchaseDialogTimer.cancel();
                        // Cancelling the shutdown timer keeps its onFinish from releasing the
                        // players and calling finish() again after this exit.
                        shutDownTimer.cancel();



                        finish();
                    }
                });
        // Cancel only closes the confirmation. Playback and both timers keep running.
        button_Cancek.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //sound
                        sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);


                        dialog.cancel();
                    }
                });

        // Full-screen, non-cancelable dialog built from resume_dialog. setLayout comes after
        // setContentView so the MATCH_PARENT size applies to the filled window.
        dialogResume = new Dialog(Act_Blue_Space.this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        dialogResume.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        //Sound
        if (sp != null) {
            // The pool is static, so without this release the previous instance's pool would stay
            // allocated after the field is overwritten.
            sp.release();
        }
        // One stream only: a second click while one is still sounding replaces it instead of
        // layering on it.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // SoundPool.load is asynchronous, so a tap before loading completes plays no sound.
        soundIDclick = sp.load(Act_Blue_Space.this, R.raw.knop, 1);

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

        // MULTIPLY tinting multiplies each pixel by the given colour. White leaves the image
        // unchanged, black turns it black, and rgb(0, 100, 255) on a white pixel gives (0, 100,
        // 255), a blue.
        siyanie1.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(0, 90, 250), PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(5, 110, 255), PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(0, 0, 0), PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(0, 0, 0), PorterDuff.Mode.MULTIPLY);


        // Loads fourteen glow animations from the application context into static fields. The
        // second group (AAnim11 to AAnim77) holds the partners that the listeners alternate with.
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


        // Starts only the first animation of each pair. The listeners below keep every view
        // switching between its two animations from then on.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);

        // Starts the one-shot fade of the loading indicator; its listener hides the bar at the
        // end.
        pb.startAnimation(pbAnim);


        // When AAnim ends on siyanie1, AAnim11 starts on the same view, and its listener starts
        // AAnim again. Each glow view thus loops AAnim, AAnim11, AAnim and so on until onDestroy
        // clears the listeners.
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

        // Same ping-pong as siyanie1, between AAnim2 and AAnim22 on siyanie2.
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

        // Same ping-pong, between AAnim3 and AAnim33 on siyanie3.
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

        // Same ping-pong, between AAnim4 and AAnim44 on siyanie4.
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

        // Same ping-pong, between AAnim5 and AAnim55 on siyanie5.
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

        // Same ping-pong, between AAnim6 and AAnim66 on siyanie6.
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

        // Same ping-pong, between AAnim7 and AAnim77 on siyanie7.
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
                // Hiding the bar when the fade ends keeps it out of sight once the animation no
                // longer draws it.
                pb.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Selects the alternate stream for the 8D variant. This has to happen before the URL is
        // parsed in the ExoPlayer block below.
        if (MeditationSelection.is8d == 1) {
            videoURL = "https://media.example/chakra-app/vimeo_067.mp4";
        }


        //exoplayer//-----------------------------------------------------------

        try {
            // Attaches the player to the view, sets one media item, prepares it and asks for
            // playback as soon as it is ready. REPEAT_MODE_ONE replays that single item in a loop.
            exoPlayer = new ExoPlayer.Builder(this).build();
            Uri uri = Uri.parse(videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            MediaItem mediaItem = MediaItem.fromUri(uri);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true); // Lejátszási állapot beállítása igazra
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);

        } catch (Exception exo) {
            // Any exception while building or preparing the player is logged and the rest of
            // onCreate continues, leaving the screen without video.
            Log.e("ExoPlayer", " exoplayer error " + exo.toString());
        }
        //---------------------------------------------------------------------

        MP_Nature = new MediaPlayer();
        // Idle placeholder players, so the release helpers have objects to stop and release even
        // if the user never turns a layer on.
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);

        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);





        // Om toggle. Each tap first releases the current om player. From off, it creates a looping
        // om player at 0.7 volume, marks it on and tints the icon blue. From on, it marks it off
        // and restores the white tint.
        ivOm.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //sound
                        sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                        RelMP_Om();
                        if (onOffOm == 0) {

                            // MediaPlayer.create returns a player that is already prepared, so
                            // start() can follow directly without a prepare call.
                            MP_Om = MediaPlayer.create(Act_Blue_Space.this, R.raw.om);
                            MP_Om.setVolume(0.7f, 0.7f);
                            MP_Om.setLooping(true);
                            MP_Om.start();
                            onOffOm = 1;
                            ivOm.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                        } else if (onOffOm == 1) {
                            RelMP_Om();
                            onOffOm = 0;
                            ivOm.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                        }
                    }
                });


        // Alpha toggle, built like the om toggle. Turning it on also plays the track at full
        // volume and shows a long toast asking for headphones.
        ivAlpha.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //sound
                        sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                        ReMPAlpha();
                        if (Count3 == 0) {

                            mpAlpha = MediaPlayer.create(Act_Blue_Space.this, R.raw.alpha10hz);
                            mpAlpha.setVolume(1, 1);
                            mpAlpha.setLooping(true);
                            mpAlpha.start();
                            Count3 = 1;
                            ivAlpha.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                            Toast toast= Toast. makeText(getApplicationContext(),
                                    "MUST USE HEADPHONES !", Toast. LENGTH_LONG);
                            toast.show();
                        } else if (Count3 == 1) {
                            ReMPAlpha();
                            Count3 = 0;
                            ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                        }
                    }
                });


        // Minus plays the jungle track. Tapping it while the sea plays releases the sea player,
        // finds onOf_Sound1 at 0, starts the jungle and sets the flags to 1 and 0, and moves the
        // blue tint from Plus to Minus. Tapping it again releases the jungle and clears both
        // flags.
        Minus.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //sound
                        sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                        RelMP_Nature();
                        if (onOf_Sound1 == 0) {
                            Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                            Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                            MP_Nature = MediaPlayer.create(Act_Blue_Space.this, R.raw.j_ungle);
                            MP_Nature.setVolume(0.8f, 0.8f);
                            MP_Nature.setLooping(true);
                            MP_Nature.start();
                            onOf_Sound1 = 1;
                            onOf_Sound2 = 0;
                        } else if (onOf_Sound1 == 1) {
                            Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                            Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                            RelMP_Nature();
                            onOf_Sound1 = 0;
                            onOf_Sound2 = 0;
                        }
                    }
                });
        // Info dialog. Unlike the others it keeps the default cancelable setting, so back or an
        // outside tap dismisses it.
        final Dialog dialogInfo = new Dialog(Act_Blue_Space.this);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info5);

        Info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //sound
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialogInfo.show();

            }


        });
        // Plus mirrors Minus with the sea track. Starting the sea clears onOf_Sound1, so a later
        // Minus tap starts the jungle instead of only stopping playback.
        Plus.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //sound
                        sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                        RelMP_Nature();
                        if (onOf_Sound2 == 0) {
                            Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                            Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                            MP_Nature = MediaPlayer.create(Act_Blue_Space.this, R.raw.s_ea);
                            MP_Nature.setVolume(0.8f, 0.8f);
                            MP_Nature.setLooping(true);
                            MP_Nature.start();
                            onOf_Sound1 = 0;
                            onOf_Sound2 = 1;
                        } else if (onOf_Sound2 == 1) {
                            Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                            Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                            RelMP_Nature();
                            onOf_Sound1 = 0;
                            onOf_Sound2 = 0;
                        }
                    }


                });

        // -------------------- purchase dialog --------
        purchaseDialog = new Dialog(Act_Blue_Space.this);
        // Built as an idle dialog here; PurchaseDialogTimer shows it later.
        purchaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
        purchaseDialog.setCancelable(false);
        Button button_Buy = (Button) purchaseDialog.findViewById(R.id.button_Buy);
        Button button_No = (Button) purchaseDialog.findViewById(R.id.button_No);
        ImageView cover = (ImageView) purchaseDialog.findViewById(R.id.imageViewAlbumCover);
        //----------------//

        if (MeditationSelection.albumNum == 5) {
            // Sets the album cover from MeditationSelection.albumNum. Values 5 to 23 each map to
            // one drawable, and any other value leaves the layout's own image.
            cover.setImageResource(R.drawable.b_astral_voices);
        }
        if (MeditationSelection.albumNum == 6) {
            cover.setImageResource(R.drawable.b_breathing_light);
        }
        if (MeditationSelection.albumNum == 7) {
            cover.setImageResource(R.drawable.b_deep_beneath_the_dreaming);
        }
        if (MeditationSelection.albumNum == 8) {
            cover.setImageResource(R.drawable.b_in_the_wake_of_adream);
        }
        if (MeditationSelection.albumNum == 9) {
            cover.setImageResource(R.drawable.b_loving_angel_album);
        }
        if (MeditationSelection.albumNum == 10) {
            cover.setImageResource(R.drawable.b_vision_quest);
        }
        if (MeditationSelection.albumNum == 11) {
            cover.setImageResource(R.drawable.b_blissful_meditation);
        }
        if (MeditationSelection.albumNum == 12) {
            cover.setImageResource(R.drawable.b_celestial_fantasy);
        }
        if (MeditationSelection.albumNum == 13) {
            cover.setImageResource(R.drawable.b_healing_light);
        }
        if (MeditationSelection.albumNum == 14) {
            cover.setImageResource(R.drawable.b_meditative_state);
        }
        if (MeditationSelection.albumNum == 15) {
            cover.setImageResource(R.drawable.b_ocean_dreams);
        }
        if (MeditationSelection.albumNum == 16) {
            cover.setImageResource(R.drawable.b_tibet_meditation);
        }
        if (MeditationSelection.albumNum == 17) {
            cover.setImageResource(R.drawable.b_red_space);
        }
        if (MeditationSelection.albumNum == 18) {
            cover.setImageResource(R.drawable.b_orange_space);
        }
        if (MeditationSelection.albumNum == 19) {
            cover.setImageResource(R.drawable.b_yellow_space);
        }
        if (MeditationSelection.albumNum == 20) {
            cover.setImageResource(R.drawable.b_green_space);
        }
        if (MeditationSelection.albumNum == 21) {
            cover.setImageResource(R.drawable.b_blue_sapace);
        }
        if (MeditationSelection.albumNum == 22) {
            cover.setImageResource(R.drawable.b_purple_space);
        }
        if (MeditationSelection.albumNum == 23) {
            cover.setImageResource(R.drawable.b_violete_space);
        }




        // Buy copies albumNum into MeditationSelection.purchaseNum when it is between 5 and 23, so
        // albumNum 21 gives purchaseNum 21; other values leave purchaseNum as it was. It then
        // releases every player, cancels both timers, opens MeditationSelection and finishes.
        button_Buy.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //sound
                        sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                        //--------------------------------------------------------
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
                        // The video player is released before the new activity starts, so it stops
                        // at once instead of waiting for this activity to be destroyed.
                        exoPlayer.release();
                        backToMainActivity = 1;
                        dialog.cancel();
                        // Cancelling both timers keeps the purchase prompt and the shutdown finish
                        // from firing after this activity closes.
                        PurchaseDialogTimer.cancel();
                        shutDownTimer.cancel();
                        Intent intent = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intent);
                        finish();

                    }
                });
        // No closes the prompt and sets all nineteen free-trial flags to 0. Those are the same
        // nineteen flags the check below tests, so later sessions skip the purchase timer until
        // one is set to 1 again.
        button_No.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //sound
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
//FIRST "DIALOG PAY" --------------------------------------------------
        PurchaseDialogTimer =
                new CountDownTimer(45000, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }

                    // Runs 45 seconds after start(). The timer ticks every second but onTick does
                    // nothing, so its only effect is showing the purchase prompt.
                    public void onFinish() {
                        purchaseDialog.show();
                    }
                };
        // Starts the purchase countdown when any of the nineteen free-trial flags equals 1. With
        // all of them at 0, the prompt is not scheduled and timerPurchaseOn stays 0.
        if(
           MeditationSelection.freeTrialAstralConnection == 1 ||
                MeditationSelection.freeTrialLightBreathing == 1 ||
                MeditationSelection.freeTrialSingingBowlsHealingSound == 1 ||
                MeditationSelection.freeTrialSleepWithMusic == 1 ||
                MeditationSelection.freeTrialLovingAngelRelaxation == 1 ||
                MeditationSelection.freeTrialDeepMeditation == 1  ||
                MeditationSelection.freeTrialRed == 1  ||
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
                        MeditationSelection.freeTrialTibetMeditation == 1


        ) {

            PurchaseDialogTimer.start();
            // Records that the purchase timer is running, so the shutdown path knows to cancel it.
            timerPurchaseOn = 1;

        }
// SHUT DOWN TIMER -------------------------------------------------
        shutDownTimer = new CountDownTimer(60000L * BlueSpaceTimer.minutesBlueSpace, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // At session end it cancels the purchase timer when it was started, so the prompt
                // cannot appear afterwards. It then releases the three layers and the video and
                // finishes, without showing an ad or setting backToMainActivity.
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
        };
        // Starts the session timer. Its length is 60000L * BlueSpaceTimer.minutesBlueSpace ms,
        // computed in long so a large minute count cannot overflow int; for example, 20 minutes
        // gives 1,200,000 ms. With zero or negative minutes, CountDownTimer calls onFinish inside
        // start(), so the activity releases its players and finishes while onCreate is still
        // running.
        shutDownTimer.start();
        //------------------------------------------------------------
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                // Back shows the exit confirmation instead of leaving directly. The callback is
                // created enabled (true), so it handles every back press while this activity is
                // active.
                dialog.show();
            }
        });
        //--------------------------------------------------------------------------------------
    }

    public void ReMPAlpha() {
        // If stop() throws IllegalStateException, reset() is skipped and the exception is
        // dropped, but release() still runs. A released player throws on stop() and releasing it
        // again is harmless, so calling this helper again after an earlier release does nothing.
        // The toggles and exit paths rely on that to release without checking state.
        try {
            mpAlpha.stop();
            mpAlpha.reset();
        } catch (IllegalStateException ItoofRemoveExeption) {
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
        } catch (IllegalStateException ItoofRemoveExeption) {
        } finally {
            MP_Om.release();
        }
    }

    /**
     * Same stop, reset and release sequence as ReMPAlpha, applied to the current ambience player.
     */
    public void RelMP_Nature() {
        try {
            MP_Nature.stop();
            MP_Nature.reset();
        } catch (IllegalStateException ItoofRemoveExeption) {
        } finally {
            MP_Nature.release();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the shutdown timer's onFinish from running against a destroyed
        // activity.
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // Reads the player from this instance's view instead of the static field, which a newer
        // instance's onCreate may already have replaced.
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        // The animations are static and outlive this activity. Clearing their listeners stops the
        // ping-pong chains and drops the listeners' references to this activity's views.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }

    public void displayInterstitial() {
        // getInt defaults to 0 when the "ads_free" key is missing, so ads are shown unless a
        // non-zero value has been stored.
        if (sPrefPurchased.getInt("ads_free", 0) == 0) {
            if (advertisement != null) {
                advertisement.show(this);
            }
        }
    }
}
