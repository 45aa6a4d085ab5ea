/*
 * Runs one full-screen session screen: a looping background video, pulsing glow images, three
 * optional looping sound layers toggled by image buttons, a session timer that closes the screen,
 * and an optional paid-album prompt. onCreate does all setup. It loads an interstitial ad if the
 * stored consent allows one, builds the exit, info and purchase dialogs, starts the animation
 * loops and video, wires the toggles and starts both countdown timers. Every path that leaves the
 * screen (exit button, buy button, session timer, onDestroy) stops audio through the same three
 * release helpers and releases the video player. The back key is routed to the exit dialog instead
 * of closing the screen.
 */
package com.fenvorio.chakrasnumber1;

import android.annotation.SuppressLint;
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

public class Solfeggio741 extends ComponentActivity {
    /**
     * Set only by the ad load callback; displayInterstitial checks it for null, so nothing is
     * shown if loading failed or never started.
     */
    private InterstitialAd advertisement;
    public Animation f;
    public Animation ent;
    public Animation f_out;
    public Animation r;
    public Animation ros;
    public Animation ro;
    public Animation rosp;
    public Animation bowlAnim;
    public AdRequest adRequest;

    public Dialog dialog;
    public Dialog dialogResume;

    /**
     * Static flag set to 1 by both the exit button and the buy button just before the screen
     * finishes.
     */
    public static int backToMainActivity=0;

    public static int soundIDclick=0;
    public static int soundIDclickGong=0;

    /**
     * Static, so a single SoundPool outlives any one instance of this screen; onCreate releases
     * the previous one before making a new one.
     */
    public static SoundPool sp;

    public AudioManager audio;
    public static int vol=14;
    /**
     * Each sound layer owns one MediaPlayer. Its toggle releases the current object and replaces
     * it with a fresh one from MediaPlayer.create, so the field always points at the newest
     * player.
     */
    public MediaPlayer mpAlpha;
    public MediaPlayer MP_Nature;
    public MediaPlayer MP_Om;

    ImageView ivAlpha;
    ImageView ivOm;
    ImageView Plus;
    ImageView Minus;
    ImageView backBlack;
    ImageView back;
    ImageView siyanie1;
    ImageView siyanie2;
    ImageView siyanie3;
    ImageView siyanie4;
    ImageView siyanie5;
    ImageView siyanie6;
    ImageView siyanie7;
    public ProgressBar pb;
    ImageView Info;

    public static Animation pbAnim;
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

    public Animation backIn;
    public Animation backOut;
    public Animation stolbInAnim;
    public Animation stolbOutAnim;

    /**
     * Mutually exclusive state of the two nature-sound buttons: at most one is 1 at a time,
     * because each button sets the other's flag to 0.
     */
    public int onOf_Sound1=0;
    public int onOf_Sound2=0;

    public int ResumeAdDode=0;

    public int i = 0;
    public float volume = 1F;
    /**
     * 0 or 1 toggle state for the ivAlpha sound layer; flipped only by its click listener.
     */
    public int Count3 = 0;
    public double schotchikOnResumeSetTo = 8000.00;
    public double schotchikShowAdSetTo = 7000.00;
    public CountDownTimer schotchikOnResume;
    public CountDownTimer schotchikShowAd;
    /**
     * 0 or 1 toggle state for the ivOm sound layer.
     */
    public int onOffOm=0;
    /**
     * Records whether PurchaseDialogTimer was started, so the exit path and the session timer
     * cancel it only in that case.
     */
    public int timerPurchaseOn=0;
    PlayerView exoPlayerView;
    /**
     * Static; the exit, buy and shut-down paths release it through this field, while onDestroy
     * releases whatever player is attached to exoPlayerView.
     */
    public static ExoPlayer exoPlayer;

    String videoURL = "https://media.example/chakra-app/vimeo_042.mp4";

    public Dialog purchaseDialog;

    public CountDownTimer PurchaseDialogTimer;


    /**
     * Counts down the whole session length; when it finishes it stops all playback and closes the
     * screen.
     */
    public CountDownTimer shutDownTimer;

    /**
     * Both preference fields point at the default shared preferences; one is read for ad consent
     * and the other for the "ads_free" purchase flag.
     */
    public static SharedPreferences sPrefConsent;
    public static SharedPreferences sPrefPurchased;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

                setContentView(R.layout.activity_solfeggio741);

        // The ad callbacks below set this same shared flag to 1 while a full-screen ad is showing
        // and back to 0 when it is dismissed.
        Splash.isOnSplash=1;

        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // Instance fields start at 0 anyway, but resetting them here keeps every toggle in its off
        // state when the screen is created.
        onOf_Sound1=0;
        onOf_Sound2=0;
        onOffOm=0;



        // Both keys default to 0, so with no stored consent neither branch runs, no ad is
        // requested and advertisement stays null.
        int getPersonalized = sPrefConsent.getInt("Personalized", 0);

        int getNonPersonalized = sPrefConsent.getInt("NonPersonalized", 0);

        if(getPersonalized==1) {
            //Personalized Ads

            Bundle extras = new Bundle();
            // Caps the ad content rating sent with the request at "MA".
            extras.putString("max_ad_content_rating", "MA");

            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();


            // Loading is asynchronous: the result arrives in the callback later, so an exit
            // pressed before it arrives finds advertisement still null and shows no ad.
            InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // advertisement stays null until an ad is loaded.
                            advertisement = interstitialAd;
                            // While the ad is on screen Splash.isOnSplash is 1; dismissing it sets
                            // the flag to 0.
                            advertisement.setFullScreenContentCallback(new FullScreenContentCallback(){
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
                            // Clearing the field makes displayInterstitial skip showing anything.
                            advertisement = null;
                        }
                    });



        } else if(getNonPersonalized==1){

            //Non Personalized Ads


            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "MA");

            Bundle extras2 = new Bundle();
            // The "npa" = "1" extra asks the Mobile Ads SDK for non-personalized ads; putAll
            // merges it into the same bundle as the rating cap.
            extras2.putString("npa", "1");
            extras.putAll(extras2);

            // Declared as a local variable, so the adRequest field is left unset in this branch;
            // the request is built from the extras bundles above.
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras2)
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();


            InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // advertisement stays null until an ad is loaded.
                            advertisement = interstitialAd;
                            advertisement.setFullScreenContentCallback(new FullScreenContentCallback(){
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
        }


        // Exit confirmation dialog, shown by the back-press callback at the end of onCreate.
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        // Not cancelable, so the back key or an outside tap cannot dismiss it; only its two
        // buttons close it.
        dialog.setCancelable(false);

        Button exitButton=(Button)dialog.findViewById(R.id.button_Exit);
        Button cancelButton=(Button)dialog.findViewById(R.id.button_Cancek);

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Plays the loaded click sound once: left and right volume 0.3, priority 0, loop 0
                // (no repeat), normal rate 1.
                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1F);

                // All three sound layers and the video are released before leaving, so no audio
                // keeps playing after the screen finishes.
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();


                backToMainActivity=1;
                // The ad is requested to show before finish() runs; it is skipped when the user
                // bought "ads_free" or no ad is loaded.
                displayInterstitial();

                dialog.cancel();
                // PurchaseDialogTimer is cancelled only when onCreate started it, which is what
                // timerPurchaseOn records.
                if (timerPurchaseOn == 1){
                    PurchaseDialogTimer.cancel();
                }
                // Without this the session timer could still fire later and run its own
                // release-and-finish path on a screen that is already closing.
                shutDownTimer.cancel();

                finish();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1F);

                // Only closes the dialog; playback and both timers keep running.
                dialog.cancel();



            }
        });

        //Resume

        dialogResume = new Dialog(this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);

        Window window = dialogResume.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        // sp is static, so a SoundPool left by an earlier instance of this screen is released here
        // before being replaced.
        if (sp != null) {
            sp.release();
        }
        // With a maximum of one stream, starting a new click while one is still playing stops the
        // earlier one.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        // Loading is asynchronous, so a click played before loading finishes produces no sound.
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

        pb = (ProgressBar) findViewById(R.id.progressBar);

        // MULTIPLY scales each pixel channel by the filter colour divided by 255; a white pixel
        // (255,255,255) under rgb(0,150,255) becomes (0,150,255), so each glow image gets a
        // slightly different blue.
        siyanie1.setColorFilter(Color.rgb(0, 150, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(0, 140, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(0, 130, 240), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(10, 135, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(15, 145, 245), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(10, 150, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(0, 145, 255), android.graphics.PorterDuff.Mode.MULTIPLY);

        //Animation
        AAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim1);
        AAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim2);
        AAnim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim3);
        AAnim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim4);
        AAnim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim5);
        AAnim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim6);
        AAnim7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim7);

        // Each glow image has a pair of animations (AAnim with AAnim11, AAnim2 with AAnim22, and
        // so on); the listeners below chain each pair so they play alternately.
        AAnim11 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim11);
        AAnim22 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim22);
        AAnim33 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim33);
        AAnim44 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim44);
        AAnim55 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim55);
        AAnim66 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim66);
        AAnim77 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim77);


        pbAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.spiner_out);

        // Only the first animation of each pair is started here; the end listeners keep the pairs
        // alternating for as long as the screen lives.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);

        pb.startAnimation(pbAnim);


        // Ping-pong loop: when AAnim ends siyanie1 starts AAnim11, and when AAnim11 ends it starts
        // AAnim again. The six listener pairs after it follow the same pattern for siyanie2 to
        // siyanie7.
        AAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie1.startAnimation(AAnim11);
            }
        });

        AAnim11.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie1.startAnimation(AAnim);
            }
        });
        AAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie2.startAnimation(AAnim22);
            }
        });

        AAnim22.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie2.startAnimation(AAnim2);
            }
        });
        AAnim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie3.startAnimation(AAnim33);
            }
        });

        AAnim33.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie3.startAnimation(AAnim3);
            }
        });
        AAnim4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie4.startAnimation(AAnim44);
            }
        });

        AAnim44.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie4.startAnimation(AAnim4);
            }
        });
        AAnim5.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie5.startAnimation(AAnim55);
            }
        });

        AAnim55.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie5.startAnimation(AAnim5);
            }
        });
        AAnim6.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie6.startAnimation(AAnim66);
            }
        });

        AAnim66.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie6.startAnimation(AAnim6);
            }
        });
        AAnim7.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie7.startAnimation(AAnim77);
            }
        });

        AAnim77.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie7.startAnimation(AAnim7);
            }
        });

        pbAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // pbAnim is the only animation that does not chain into another; when it ends the
                // progress bar is hidden for good.
                pb.setVisibility(View.INVISIBLE);
            }
        });

        backIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_in);
        backOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_out);

        // backBlack alternates between backIn and backOut through the two listeners below, the
        // same way as the glow pairs.
        backBlack.startAnimation(backIn);

        backIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                backBlack.startAnimation(backOut);
            }
        });

        backOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                backBlack.startAnimation(backIn);
            }
        });

        // Kept in a field and not read anywhere else in this class.
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
// Init ExoPlayer
        try {
            // The player is bound to exoPlayerView and fed the single video URI; prepare() with
            // playWhenReady true starts playback once it has buffered.
            exoPlayer = new ExoPlayer.Builder(this).build();
            Uri videoLink = Uri.parse(videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            MediaItem mediaItem = MediaItem.fromUri(videoLink);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            // REPEAT_MODE_ALL loops the one media item without end.
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        } catch (Exception e) {
            // Setup errors are logged and swallowed, so the screen still opens without the video.
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }



        // These bare players are placeholders so that the first call to a release helper, which
        // every toggle makes before anything else, has a non-null object to stop and release.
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

                sp.play(Solfeggio741.soundIDclick, 0.3F, 0.3F, 0, 0, 1F);

                // The current Om player is released before the state is checked, so both branches
                // start from a released player and turning it on never leaves an older player
                // running.
                RelMP_Om();

                // Toggle: state 0 creates, loops and starts a new Om player at volume 0.8 and sets
                // the state to 1; state 1 only releases it again and sets the state back to 0.
                if (onOffOm == 0) {

                    MP_Om = MediaPlayer.create(Solfeggio741.this, R.raw.om);
                    MP_Om.setVolume(0.8F, 0.8F);
                    MP_Om.setLooping(true);
                    MP_Om.start();


                    onOffOm = 1;

                    // Blue tint marks the button as on; multiplying by white in the off branch
                    // leaves every pixel unchanged, which removes the tint.
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);

                } else if (onOffOm == 1) {

                    RelMP_Om();

                    onOffOm = 0;

                    ivOm.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);



                }
            }
        });



        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1F);


                // Same release-first step as the Om toggle, so turning the layer on never stacks a
                // second player.
                ReMPAlpha();


                if (Count3 == 0) {

                    mpAlpha = MediaPlayer.create(Solfeggio741.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1F,1F);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();


                    Count3 = 1;

                    ivAlpha.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);

                    // The reminder appears each time the layer is switched on, not when it is
                    // switched off.
                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();


                } else if (Count3 == 1) {

                    ReMPAlpha();


                    Count3 = 0;

                    ivAlpha.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);

                }
            }
        });



        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1F);

                // Both nature buttons share MP_Nature, so releasing it here also stops the sound
                // started by Plus.
                RelMP_Nature();

                // Example: with onOf_Sound1 = 1 (Minus sound playing), pressing Plus finds
                // onOf_Sound2 = 0, so it starts its own sound and sets onOf_Sound1 = 0,
                // onOf_Sound2 = 1. Pressing Minus next therefore starts its sound again instead of
                // only turning it off.
                if (onOf_Sound1 == 0) {

                    Minus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);

                    Plus.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);


                    MP_Nature = MediaPlayer.create(Solfeggio741.this, R.raw.j_ungle);
                    MP_Nature.setVolume(1F,1F);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();


                    onOf_Sound1 = 1;
                    // Clearing the other button's flag keeps the two flags mutually exclusive.
                    onOf_Sound2 = 0;

                } else if (onOf_Sound1 == 1) {

                    Minus.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);

                    Plus.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);

                    RelMP_Nature();

                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;

                }

            }

        });


        // Info dialog; unlike the other dialogs it keeps the default cancelable setting, so the
        // back key can dismiss it.
        final Dialog dia = new Dialog(this);
        dia.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dia.setContentView(R.layout.info_5);

        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1F);
                dia.show();




            }
        });

        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1F);

                RelMP_Nature();
                // Mirror of the Minus listener with the second nature sound at volume 0.8; it
                // shares MP_Nature and flips the same two flags the other way round.
                if (onOf_Sound2 == 0) {

                    Minus.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.MULTIPLY);


                    Plus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);

                    MP_Nature = MediaPlayer.create(Solfeggio741.this, R.raw.s_ea);
                    MP_Nature.setVolume(0.8F,0.8F);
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

        //Purchase DIALOG

        purchaseDialog = new Dialog(this);
        purchaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
        purchaseDialog.setCancelable(false);

        Button buy=(Button)purchaseDialog.findViewById(R.id.button_Buy);
        Button no=(Button)purchaseDialog.findViewById(R.id.button_No);

        ImageView purchaseCover = (ImageView) purchaseDialog.findViewById(R.id.imageViewAlbumCover);

        // The cover image depends on MeditationSelection.albumNum; only values 24 to 30 set one,
        // and any other value leaves the image the layout defines.
        if (MeditationSelection.albumNum == 24) {
            purchaseCover.setImageResource(R.drawable.b_396);
        }
        if (MeditationSelection.albumNum == 25) {
            purchaseCover.setImageResource(R.drawable.b_417);
        }
        if (MeditationSelection.albumNum == 26) {
            purchaseCover.setImageResource(R.drawable.b_528);
        }
        if (MeditationSelection.albumNum == 27) {
            purchaseCover.setImageResource(R.drawable.b_639);
        }
        if (MeditationSelection.albumNum == 28) {
            purchaseCover.setImageResource(R.drawable.b_741);
        }
        if (MeditationSelection.albumNum == 29) {
            purchaseCover.setImageResource(R.drawable.b_852);
        }
        if (MeditationSelection.albumNum == 30) {
            purchaseCover.setImageResource(R.drawable.b_963);
        }

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1F);

                // Copies albumNum into purchaseNum only for 24 to 30; for any other value
                // purchaseNum is left unchanged.
                if (MeditationSelection.albumNum == 24) {
                    MeditationSelection.purchaseNum = 24;
                }
                if (MeditationSelection.albumNum == 25) {
                    MeditationSelection.purchaseNum = 25;
                }
                if (MeditationSelection.albumNum == 26) {
                    MeditationSelection.purchaseNum = 26;
                }
                if (MeditationSelection.albumNum == 27) {
                    MeditationSelection.purchaseNum = 27;
                }
                if (MeditationSelection.albumNum == 28) {
                    MeditationSelection.purchaseNum = 28;
                }
                if (MeditationSelection.albumNum == 29) {
                    MeditationSelection.purchaseNum = 29;
                }

                if (MeditationSelection.albumNum == 30) {
                    MeditationSelection.purchaseNum = 30;
                }

                ReMPAlpha();
                RelMP_Om();
                RelMP_Nature();


                // Audio and video are stopped here because this path leaves the screen without
                // going through the exit dialog.
                exoPlayer.release();

                backToMainActivity = 1;


                // Both timers are cancelled so neither the purchase prompt nor the session timer
                // can fire after the screen has finished.
                dialog.cancel();
                PurchaseDialogTimer.cancel();
                shutDownTimer.cancel();

                // Opens MeditationSelection; purchaseNum, set above, is already assigned at this
                // point.
                Intent intent = new Intent(getApplicationContext(), MeditationSelection.class);
                startActivity(intent);
                finish();

            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1F);

                // Declining closes the prompt and clears all seven freeTrial flags on
                // MeditationSelection, while playback on this screen goes on.
                purchaseDialog.cancel();

                MeditationSelection.freeTrial396 = 0;
                MeditationSelection.freeTrial417 = 0;
                MeditationSelection.freeTrial528 = 0;
                MeditationSelection.freeTrial639 = 0;
                MeditationSelection.freeTrial741 = 0;
                MeditationSelection.freeTrial852 = 0;
                MeditationSelection.freeTrial963 = 0;


            }
        });

        //Timer Purchase Dialog

        PurchaseDialogTimer = new CountDownTimer(45000, 1000) {

            // Per-second ticks do nothing; only the end of the countdown matters.
            public void onTick(long millisUntilFinished) {

            }

            // 45000 ms with 1000 ms ticks means the purchase prompt appears 45 seconds after the
            // timer is started.
            public void onFinish() {

                purchaseDialog.show();


            }
        };

        // The prompt timer starts only when at least one of the seven freeTrial flags is 1;
        // otherwise timerPurchaseOn stays 0 and the prompt never appears on its own.
        if (MeditationSelection.freeTrial396 == 1 || MeditationSelection.freeTrial417 == 1 || MeditationSelection.freeTrial528 == 1 || MeditationSelection.freeTrial639 == 1 ||
                MeditationSelection.freeTrial741 == 1 || MeditationSelection.freeTrial852 == 1 || MeditationSelection.freeTrial963 == 1) {

            //start timer here
            PurchaseDialogTimer.start();
            timerPurchaseOn = 1;

        }

        //Shut Down Solfeggio Music on Timer Expire

        shutDownTimer = new CountDownTimer(60000L * F741Timer.minutes, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {

                // Cancelling inside onFinish does nothing further; the countdown has already
                // ended.
                shutDownTimer.cancel();

                // Stops a pending purchase prompt so it cannot appear over a screen that is
                // closing.
                if (timerPurchaseOn == 1) {
                    //stop Purchase Dialog Timer
                    PurchaseDialogTimer.cancel();
                    timerPurchaseOn = 0;
                }

                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();

                // Closing the screen here leads to onDestroy, which runs the release helpers
                // again; they catch IllegalStateException and call release once more.
                finish();

            }
        };
        // Length is 60000 ms times F741Timer.minutes, read once when the timer is built: for 10
        // minutes that gives 600000 ms. A value of 0 or less makes onFinish run almost at once.
        shutDownTimer.start();


        // Enabled from the start, so every back press shows the exit dialog instead of closing the
        // screen; only the dialog's exit button actually finishes it.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dialog.show();

            }

        };

        // Registered without a lifecycle owner, so the callback stays registered for the life of
        // the dispatcher and is not removed with a lifecycle.
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the session timer from running its release-and-finish path after
        // the screen is gone, whichever path destroyed it.
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // Releases whatever player is attached to the view, and skips the release when none was
        // ever attached.
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        // The animations are static fields and their listeners hold this screen's views. Clearing
        // the listeners stops the ping-pong chains and lets the destroyed screen's views be
        // collected.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }


    /**
     * Safe to call repeatedly. On a player that was already released or never prepared, stop()
     * throws IllegalStateException, which is swallowed, reset() is skipped and release() is still
     * called.
     */
    public void ReMPAlpha(){

        try {
            mpAlpha.stop();
            mpAlpha.reset();
            mpAlpha.release();
        } catch (IllegalStateException e) {
            mpAlpha.release();
        }
    }

    /**
     * Same stop, reset and release sequence as ReMPAlpha, applied to MP_Om; the Om toggle, the
     * exit and buy buttons, the session timer and onDestroy all call it.
     */
    public void RelMP_Om(){

        try {
            MP_Om.stop();
            MP_Om.reset();
            MP_Om.release();
        } catch (IllegalStateException e) {
            MP_Om.release();
        }

    }

    /**
     * Same sequence for MP_Nature, which the Minus and Plus buttons both replace, so one call
     * stops whichever nature sound is playing.
     */
    public void RelMP_Nature(){

        try {
            MP_Nature.stop();
            MP_Nature.reset();
            MP_Nature.release();
        } catch (IllegalStateException e) {
            MP_Nature.release();
        }

    }

    public void displayInterstitial() {

        // "ads_free" defaults to 0, so without a stored purchase the ad is eligible; any nonzero
        // value suppresses it.
        int adsFree = sPrefPurchased.getInt("ads_free", 0);


        if (adsFree==0) {

            // advertisement is non-null only after a successful load, so this is a no-op until the
            // load callback has delivered an ad.
            if (advertisement != null) {

                advertisement.show(this);

            }

        }

    }


}
