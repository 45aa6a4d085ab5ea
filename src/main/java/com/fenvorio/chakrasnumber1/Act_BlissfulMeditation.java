/*
 * Runs a timed meditation screen with three parts: a looping video streamed through ExoPlayer,
 * seven glow images and a dark overlay that pulse through chained animations, and three audio
 * layers the user switches on and off. onCreate wires everything in one pass. It starts an
 * interstitial ad load, builds the exit, info and purchase dialogs, starts the animations and
 * video, and creates two CountDownTimers. One timer ends the session after the minutes held in
 * X_BlissfulMeditationTimer. The other runs only when a free-trial flag in MeditationSelection is
 * set, and it shows the purchase dialog after 45 seconds. The exit button, Buy, session end and
 * onDestroy all release the audio players and the video player through the same release helpers.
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
 * Extends ComponentActivity so back presses can go through getOnBackPressedDispatcher, which here
 * opens the exit dialog instead of closing the screen.
 */
public class Act_BlissfulMeditation extends ComponentActivity {

    /**
     * Static, so one SoundPool is shared across instances. onCreate releases any previous pool
     * before replacing it, and every button plays soundIDclick from it at 0.3 volume.
     */
    public static SoundPool sp;
    public static int soundIDclick;
    public static int soundIDclickGong;
    public static int vol = 14;

    /**
     * Stream played by ExoPlayer. onCreate replaces it with a second address when
     * MeditationSelection.is8d is 1.
     */
    String videoURL = "https://media-host.example/chakra-app/vimeo_024.mp4";

    /**
     * Nature-sound player shared by the Minus and Plus toggles, so at most one of their two tracks
     * plays at a time. Each toggle releases it and creates a fresh one.
     */
    public MediaPlayer MP_Nature;
    public MediaPlayer MP_Om;
    public MediaPlayer mpAlpha;

    /**
     * Glow animations come in pairs. When AAnimN ends it starts its partner AAnimNN on the same
     * image, and the partner restarts AAnimN, giving an endless alternation per image. pbAnim runs
     * once and then hides the progress bar.
     */
    public static  Animation AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33, AAnim4, AAnim44,
            AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77, pbAnim;

    /**
     * Alternate on the black overlay in the same way as the glow pairs.
     */
    public Animation backIn, backOut;

    public ProgressBar pb;

    /**
     * Minus and Plus do not change volume; they choose between the jungle and sea tracks.
     */
    ImageView back, backBlack, Info, Plus, Minus, siyanie1, siyanie2, siyanie3, siyanie4,
            siyanie5, siyanie6, siyanie7, ivOm, ivAlpha;

    public AudioManager audio;

    public Dialog dialogResume;
    public Dialog dialog;

    PlayerView exoPlayerView;

    /**
     * Static. The exit paths release it, and onDestroy releases it again through the player
     * attached to exoPlayerView.
     */
    public static ExoPlayer exoPlayer;

    /**
     * Set to 1 when the user leaves through the Exit button or the Buy button; the session-end
     * path leaves it unchanged.
     */
    public static int backToMainActivity;

    public Animation f, bowlAnim, stolbInAnim, stolbOutAnim, r, ros, rosp, ro, ent, f_out;

    /**
     * Toggle states of Minus (1 = jungle track playing) and Plus (1 = sea track playing). At most
     * one is 1, because switching either on clears the other.
     */
    public int onOf_Sound1 = 0;
    public int onOf_Sound2 = 0;

    /**
     * Both point at the same default SharedPreferences. sPrefPurchased is read for the ads_free
     * flag in displayInterstitial.
     */
    public static SharedPreferences sPrefConsent;
    public static SharedPreferences sPrefPurchased;

    public CountDownTimer schotchikOnResume;
    public CountDownTimer schotchikShowAd;

    /**
     * Ends the session after the configured minutes. It is created and started at the end of
     * onCreate.
     */
    public CountDownTimer shutDownTimer;

    /**
     * Shows the purchase dialog 45 seconds in. It is started only when a free-trial flag is set,
     * which timerPurchaseOn records.
     */
    public CountDownTimer PurchaseDialogTimer;

    public int ResumeAdDode = 0;

    public int i = 0;
    public float volume = 1;

    public Dialog purchaseDialog;

    /**
     * Toggle state of the alpha layer: 0 off, 1 while mpAlpha plays.
     */
    public int Count3 = 0;

    public double schotchikOnResumeSetTo = 8000;
    public double schotchikShowAdSetTo = 7000;

    /**
     * Toggle state of the Om layer: 0 off, 1 while MP_Om plays.
     */
    public int onOffOm = 0;

    /**
     * Becomes 1 once PurchaseDialogTimer has been started, so the Exit button and session end
     * cancel it only in that case.
     */
    public int timerPurchaseOn = 0;

    //----------admob-------------------------------------------------------------------------------
    public AdRequest adRequest;
    /**
     * Holds the loaded interstitial until displayInterstitial shows it on exit. It stays null
     * while loading is pending or after loading failed.
     */
    private InterstitialAd advertisement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__blissful_meditation);

        // Set to 1 here, on exit and while the ad shows; only dismissing the ad sets it back to 0.
        Splash.isOnSplash = 1;

        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // All three layers start off, so the first tap on each toggle takes its switch-on branch.
        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;

        //-----admob----------------------------------------------------------------------------------------

        Bundle extras = new Bundle();
        // The empty extras bundle adds no network parameters; the request is used only for the
        // single load below.
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(
                AdMobAdapter.class, extras).build();
        // Loads asynchronously and delivers the result to the callback. If the user exits before
        // onAdLoaded runs, advertisement is still null and displayInterstitial shows nothing.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Kept until shown on exit
                        advertisement = interstitialAd;

                        // The content callback tracks the ad on screen through Splash.isOnSplash:
                        // 1 while it shows, 0 once it is dismissed.
                        advertisement.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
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
                        // A null here makes displayInterstitial skip the ad.
                        advertisement = null;
                    }
                });


        // Exit confirmation, opened by the back-press callback at the end of onCreate. It is not
        // cancelable, so only its two buttons close it.
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);
        Button button_Exit = (Button) dialog.findViewById(R.id.button_Exit);
        Button button_Cancel = (Button) dialog.findViewById(R.id.button_Cancek);

        button_Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays the click sound with left and right volume 0.3, priority 0, no loop and
                // normal rate.
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                Splash.isOnSplash = 1;
                // Releases all three audio layers and the video before the ad and finish, so no
                // session sound keeps playing behind the ad.
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                backToMainActivity = 1;

                // Shows the interstitial only if ad removal was not bought and an ad has loaded;
                // finish still runs right after.
                displayInterstitial();

                dialog.cancel();


                // Cancelling both timers keeps their onFinish from showing the purchase dialog, or
                // releasing players and finishing again, after this screen has closed.
                if(timerPurchaseOn == 1) {
                    PurchaseDialogTimer.cancel();
                }

                shutDownTimer.cancel();


                finish();
            }
        });

        // Closes the confirmation and leaves the session running.
        button_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialog.cancel();
            }
        });

        dialogResume = new Dialog(this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        // Stretched to MATCH_PARENT in both directions, so with the transparent background it
        // covers the whole screen.
        dialogResume.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A pool left by a previous instance is released first so its native resources are freed
        // before the static field is overwritten.
        if (sp != null) {
            sp.release();
        }
        // One simultaneous stream is enough for the single click sound.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.knop, 1);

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

        pb =  findViewById(R.id.progressBar);

        // Loaded from the application context and kept in static fields, which is why onDestroy
        // later clears their listeners.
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

        // Starts the first half of each glow pair; the listeners below keep every pair alternating
        // indefinitely.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);
        pb.startAnimation(pbAnim);

        // Each pair of listeners forms a cycle. When AAnim ends, siyanie1 runs AAnim11, and when
        // AAnim11 ends, it runs AAnim again. Images 2 to 7 repeat this pattern with their own
        // pairs.
        AAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie1.startAnimation(AAnim11);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        AAnim11.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie1.startAnimation(AAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        AAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie2.startAnimation(AAnim22);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        AAnim22.setAnimationListener(new Animation.AnimationListener() {
            @Override
                public void onAnimationStart(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                     siyanie2.startAnimation(AAnim2);
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });



        AAnim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie3.startAnimation(AAnim33);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        AAnim33.setAnimationListener(new Animation.AnimationListener() {
            @Override
                public void onAnimationStart(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                     siyanie3.startAnimation(AAnim3);
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });




        AAnim4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie4.startAnimation(AAnim44);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        AAnim44.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie4.startAnimation(AAnim4);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });




        AAnim5.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie5.startAnimation(AAnim55);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        AAnim55.setAnimationListener(new Animation.AnimationListener() {
            @Override
                public void onAnimationStart(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                     siyanie5.startAnimation(AAnim5);
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });

       AAnim6.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie6.startAnimation(AAnim66);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

       AAnim66.setAnimationListener(new Animation.AnimationListener() {
            @Override
                public void onAnimationStart(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                     siyanie6.startAnimation(AAnim6);
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });

       AAnim7.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie7.startAnimation(AAnim77);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

       AAnim77.setAnimationListener(new Animation.AnimationListener() {
           @Override
            public void onAnimationStart(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                     siyanie7.startAnimation(AAnim7);
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });



       // Hides the progress bar once its one-time spinner animation has ended.
       pbAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override
            public void onAnimationEnd(Animation animation) {
                pb.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        });

        backIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_in);
        backOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_out);

        // backIn and backOut start each other when they end, so the overlay keeps pulsing until
        // onDestroy.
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

        // MeditationSelection.is8d selects the alternative video for this screen.
        if(MeditationSelection.is8d ==1){
            videoURL = "https://media-host.example/chakra-app/vimeo_057.mp4";
        }

        // Preparing with setPlayWhenReady(true) starts playback as soon as enough is buffered, and
        // REPEAT_MODE_ONE loops the single item for the whole session. A failure here is only
        // logged, which leaves the screen without video.
        try {
            exoPlayer = new ExoPlayer.Builder(this).build();
            Uri videoURI = Uri.parse(videoURL);

            exoPlayerView.setPlayer(exoPlayer);
            MediaItem mediaItem = MediaItem.fromUri(videoURI);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);

        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }

        // Created unprepared so that the release helpers, which each toggle calls before creating
        // a new player, never receive null.
        MP_Nature =  new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);

        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);


        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);


//-----play sound----------------------------------------------------------------------------------------------------

        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                // Releasing first ensures the previous player is gone before a new one is
                // assigned, whichever branch runs.
                RelMP_Om();

                // Example: the first tap finds onOffOm 0, creates and starts the Om loop at 0.8
                // and tints the icon blue. The second tap finds 1, releases again and restores
                // white.
                if (onOffOm == 0) {

                    MP_Om = MediaPlayer.create(Act_BlissfulMeditation.this, R.raw.om);
                    MP_Om.setVolume(0.8f, 0.8f);
                    MP_Om.setLooping(true); //Set looping
                    MP_Om.start();

                    onOffOm = 1;

                    // MULTIPLY with (0,100,255) tints the icon blue. Multiplying by white
                    // (255,255,255) leaves the image unchanged, which is how the off state is
                    // shown.
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);

                } else if (onOffOm == 1) {

                    RelMP_Om();

                    onOffOm = 0;

                    ivOm.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                ReMPAlpha();

                // Same toggle pattern as Om, driven by Count3, with the alpha track at full
                // volume.
                if (Count3 == 0) {

                    mpAlpha = MediaPlayer.create(Act_BlissfulMeditation.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1, 1);
                    mpAlpha.setLooping(true); //Set looping
                    mpAlpha.start();
                    Count3 = 1;

                    ivAlpha.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);

                    // Shown each time the layer is switched on, never when it is switched off.
                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();


                } else if (Count3 == 1) {

                    ReMPAlpha();

                    Count3 = 0;

                    ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }
            }
        });

            Minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                    // Minus and Plus share MP_Nature, so releasing first also stops the other
                    // button's track if it was playing.
                    RelMP_Nature();

                    // Example: with the sea track on (onOf_Sound2 1), tapping Minus finds
                    // onOf_Sound1 0. It starts the jungle track and sets the flags to 1 and 0, so
                    // a later Plus tap sees 0 and switches back to sea.
                    if (onOf_Sound1 == 0) {

                        Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                        Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);

                        MP_Nature = MediaPlayer.create(Act_BlissfulMeditation.this, R.raw.j_ungle);
                        MP_Nature.setVolume(1, 1);
                        MP_Nature.setLooping(true); //Set looping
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

        // Local and final because only the Info listener uses it. Unlike the other dialogs it is
        // left cancelable.
        final Dialog dialogInfo = new Dialog(this);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info_healing_pack);

        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialogInfo.show();

            }
        });


            Plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                    RelMP_Nature();

                    // Mirror of Minus: starts the sea track at 0.8 volume and clears the jungle
                    // flag.
                    if (onOf_Sound2 == 0) {

                        Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                        Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);

                        MP_Nature = MediaPlayer.create(Act_BlissfulMeditation.this, R.raw.s_ea);
                        MP_Nature.setVolume(0.8f, 0.8f);
                        MP_Nature.setLooping(true); //Set looping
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


        // Purchase offer shown by PurchaseDialogTimer. It is not cancelable, so the user must
        // choose Buy or No.
        purchaseDialog = new Dialog(this);
        purchaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
        purchaseDialog.setCancelable(false);
        Button button_Buy = (Button) purchaseDialog.findViewById(R.id.button_Buy);
        Button button_No = (Button) purchaseDialog.findViewById(R.id.button_No);
        ImageView albumCover = (ImageView) purchaseDialog.findViewById(R.id.imageViewAlbumCover);

        // Independent ifs, of which at most one matches; an albumNum outside 5 to 23 keeps the
        // cover set in the layout.
        if(MeditationSelection.albumNum == 5) {
            albumCover.setImageResource(R.drawable.b_astral_voices);
        } if(MeditationSelection.albumNum == 6) {
            albumCover.setImageResource(R.drawable.b_breathing_light);
        } if(MeditationSelection.albumNum == 7) {
            albumCover.setImageResource(R.drawable.b_deep_beneath_the_dreaming);
        } if(MeditationSelection.albumNum == 8) {
            albumCover.setImageResource(R.drawable.b_in_the_wake_of_adream);
        } if(MeditationSelection.albumNum == 9) {
            albumCover.setImageResource(R.drawable.b_loving_angel_album);
        } if(MeditationSelection.albumNum == 10) {
            albumCover.setImageResource(R.drawable.b_vision_quest);
        } if(MeditationSelection.albumNum == 11) {
            albumCover.setImageResource(R.drawable.b_blissful_meditation);
        } if(MeditationSelection.albumNum == 12) {
            albumCover.setImageResource(R.drawable.b_celestial_fantasy);
        } if(MeditationSelection.albumNum == 13) {
            albumCover.setImageResource(R.drawable.b_healing_light);
        } if(MeditationSelection.albumNum == 14) {
            albumCover.setImageResource(R.drawable.b_meditative_state);
        } if(MeditationSelection.albumNum == 15) {
            albumCover.setImageResource(R.drawable.b_ocean_dreams);
        } if(MeditationSelection.albumNum == 16) {
            albumCover.setImageResource(R.drawable.b_tibet_meditation);
        } if(MeditationSelection.albumNum == 17) {
            albumCover.setImageResource(R.drawable.b_red_space);
        } if(MeditationSelection.albumNum == 18) {
            albumCover.setImageResource(R.drawable.b_orange_space);
        } if(MeditationSelection.albumNum == 19) {
            albumCover.setImageResource(R.drawable.b_yellow_space);
        } if(MeditationSelection.albumNum == 20) {
            albumCover.setImageResource(R.drawable.b_green_space);
        } if(MeditationSelection.albumNum == 21) {
            albumCover.setImageResource(R.drawable.b_blue_sapace);
        } if(MeditationSelection.albumNum == 22) {
            albumCover.setImageResource(R.drawable.b_purple_space);
        } if(MeditationSelection.albumNum == 23) {
            albumCover.setImageResource(R.drawable.b_violete_space);
        }

        button_Buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                // Copies albumNum into purchaseNum for values 5 to 23. Any other value leaves
                // purchaseNum as it was before MeditationSelection opens.
                if(MeditationSelection.albumNum == 5) {
                    MeditationSelection.purchaseNum = 5;
                } if(MeditationSelection.albumNum == 6) {
                    MeditationSelection.purchaseNum = 6;
                } if(MeditationSelection.albumNum == 7) {
                    MeditationSelection.purchaseNum = 7;
                } if(MeditationSelection.albumNum == 8) {
                    MeditationSelection.purchaseNum = 8;
                } if(MeditationSelection.albumNum == 9) {
                    MeditationSelection.purchaseNum = 9;
                } if(MeditationSelection.albumNum == 10) {
                    MeditationSelection.purchaseNum = 10;
                } if(MeditationSelection.albumNum == 11) {
                    MeditationSelection.purchaseNum = 11;
                } if(MeditationSelection.albumNum == 12) {
                    MeditationSelection.purchaseNum = 12;
                } if(MeditationSelection.albumNum == 13) {
                    MeditationSelection.purchaseNum = 13;
                } if(MeditationSelection.albumNum == 14) {
                    MeditationSelection.purchaseNum = 14;
                } if(MeditationSelection.albumNum == 15) {
                    MeditationSelection.purchaseNum = 15;
                } if(MeditationSelection.albumNum == 16) {
                    MeditationSelection.purchaseNum = 16;
                } if(MeditationSelection.albumNum == 17) {
                    MeditationSelection.purchaseNum = 17;
                } if(MeditationSelection.albumNum == 18) {
                    MeditationSelection.purchaseNum = 18;
                } if(MeditationSelection.albumNum == 19) {
                    MeditationSelection.purchaseNum = 19;
                } if(MeditationSelection.albumNum == 20) {
                    MeditationSelection.purchaseNum = 20;
                } if(MeditationSelection.albumNum == 21) {
                    MeditationSelection.purchaseNum = 21;
                } if(MeditationSelection.albumNum == 22) {
                    MeditationSelection.purchaseNum = 22;
                } if(MeditationSelection.albumNum == 23) {
                    MeditationSelection.purchaseNum = 23;
                }

                // Everything is released before switching screens, and both timers are cancelled
                // so the session end cannot release players or finish again later.
                ReMPAlpha();
                RelMP_Om();
                RelMP_Nature();

                exoPlayer.release();
                backToMainActivity = 1;

                dialog.cancel();

                PurchaseDialogTimer.cancel();
                shutDownTimer.cancel();

                // Opens MeditationSelection with purchaseNum set, then finishes this screen.
                Intent intent = new Intent(getApplicationContext(), MeditationSelection.class);
                startActivity(intent);
                finish();

            }
        });

        button_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                // Declining clears every free-trial flag in MeditationSelection; the session
                // itself continues until the shutdown timer ends it or the user exits.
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

        //-----purchase dialog timer on create-----------------------------------------------------------------------------------

        PurchaseDialogTimer = new CountDownTimer(45000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            // Fires once, 45000 ms after start; the 1000 ms ticks do nothing.
            @Override
            public void onFinish() {

                purchaseDialog.show();
            }
        };


        // Any single free-trial flag equal to 1 arms the purchase offer. With all flags at 0 the
        // timer is never started and timerPurchaseOn stays 0.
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

            PurchaseDialogTimer.start();

            timerPurchaseOn = 1;
        }

        //----shutdown on create----------------------------------------------------------------------------------------------------------------

        shutDownTimer = new CountDownTimer(60000L * X_BlissfulMeditationTimer.minutesBlissfulMeditation, 1000) {// (разбив на 1000 , мы получим каждую секунду)
            @Override
            public void onTick(long millisUntilFinished) { }

            // Runs once after 60000L times X_BlissfulMeditationTimer.minutesBlissfulMeditation
            // milliseconds. For example, 20 minutes gives 1,200,000 ms, and the long literal keeps
            // the product from overflowing int. It stops a running purchase timer, releases all
            // players and finishes.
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
        };
            // Started at once, so the session length counts from screen creation, not from when
            // the video actually begins.
            shutDownTimer.start();

            // The enabled callback takes every back press and opens the exit confirmation, so
            // leaving by back requires the Exit button.
            getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    dialog.show();
                }
            });

    }

    /**
     * Stops, resets and releases the alpha player. If stop or reset throws IllegalStateException,
     * release is still called, so toggles and exit paths can call this again on a player that was
     * already released.
     */
    public void ReMPAlpha() {
        try {
            mpAlpha.stop();
            mpAlpha.reset();
            mpAlpha.release();
        } catch (IllegalStateException e) {
            mpAlpha.release();
        }
    }

    /**
     * Same stop, reset and release sequence for the Om player, which the toggle calls twice when
     * switching off.
     */
    public void RelMP_Om() {
        try {
            MP_Om.stop();
            MP_Om.reset();
            MP_Om.release();
        } catch (IllegalStateException e) {
            MP_Om.release();
        }
    }

    /**
     * Same sequence for the nature player shared by Minus and Plus.
     */
    public void RelMP_Nature() {
        try {
            MP_Nature.stop();
            MP_Nature.reset();
            MP_Nature.release();
        } catch (IllegalStateException e) {
            MP_Nature.release();
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling keeps the session timer from releasing players and calling finish after
        // destruction.
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // Releases whatever player the view holds, which is the ExoPlayer set in onCreate unless
        // creating it failed before setPlayer.
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        // Because the animations are static fields, clearing their listeners detaches the restart
        // chains, and the views they reference, from this destroyed activity.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }

    //-------------------------------admob-----------------------------------------------

    public void displayInterstitial() {
        // Reads the integer ads_free, which defaults to 0 when never written; any nonzero value
        // suppresses the ad.
        if(sPrefPurchased.getInt("ads_free",0) == 0) {
            if (advertisement != null) {
                // Showing needs this activity. The content callback set in onAdLoaded updates
                // Splash.isOnSplash while the ad is displayed.
                advertisement.show(this);
            }
        }
    }

}
