/*
 * Runs a timed meditation screen: a looping video through ExoPlayer, three optional looping
 * MediaPlayer tracks switched by image buttons, and animation pairs that keep handing off to each
 * other on seven glow images and a background image. onCreate builds everything: an exit dialog, a
 * purchase dialog, an info dialog, and two CountDownTimers. One timer ends the session after
 * F852Timer.minutes minutes; the other shows the purchase dialog after 45 seconds and is started
 * only when a MeditationSelection free-trial flag is 1. An interstitial ad is loaded when a
 * consent preference is 1, and displayInterstitial shows it on exit unless "ads_free" is set. The
 * three release helpers are the shared teardown used by the exit button, the buy button, the
 * shutdown timer and onDestroy.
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
 * Fields marked static outlive one instance and are reassigned by the next onCreate, so a new
 * screen replaces the SoundPool, the animations and the ExoPlayer seen by any older one.
 */
public class Solfeggio852 extends ComponentActivity {
    /**
     * Recreated on every onCreate after the previous pool is released; every button plays
     * soundIDclick through it.
     */
    public static SoundPool sp;
    /**
     * Set to 1 by the exit and buy handlers just before finish; this class never reads it back.
     */
    public static int backToMainActivity=0;
    /**
     * Both preference fields point at the same default SharedPreferences, so the consent keys and
     * "ads_free" share one store.
     */
    public static SharedPreferences sPrefConsent;
    public static SharedPreferences sPrefPurchased;
    public static int soundIDclick;
    public static int soundIDclickGong;
    ImageView ivAlpha,ivOm,backBlack,back;
    public MediaPlayer mpAlpha;
    public MediaPlayer MP_Nature;
    public MediaPlayer MP_Om;
    public Dialog dialog;
    public Dialog dialogResume;
    public Dialog purchaseDialog;
    ImageView siyanie1,siyanie2,siyanie3,siyanie4,siyanie5,siyanie6,siyanie7,Minus,Plus,Info;
    /**
     * Each AAnimN on glow view N, when it ends, starts AAnimNN on the same view, and AAnimNN
     * restarts AAnimN, so each view loops between two animations indefinitely.
     */
    public static Animation AAnim,AAnim2,AAnim3,AAnim4,AAnim5,AAnim6,AAnim7;
    public static Animation AAnim11,AAnim22,AAnim33,AAnim44,AAnim55,AAnim66,AAnim77;
    public ProgressBar pb;
    public static Animation pbAnim;
    public static int vol=14;
    public AudioManager audio;
    public Animation f,f_out,backIn,backOut,stolbInAnim,stolbOutAnim,ent,r,ro,ros,rosp,bowlAnim;
    /**
     * onOf_Sound1 marks the jungle track as playing and onOf_Sound2 the sea track; each toggle
     * handler clears the other flag, so they are never both 1.
     */
    public int onOf_Sound1=0;
    public int onOf_Sound2=0;
    public int ResumeAdDode=0;
    public int i = 0;
    public float volume = 1;
    /**
     * Toggle state of the alpha track: 0 off, 1 playing.
     */
    public int Count3 = 0;
    public double schotchikOnResumeSetTo=8000;
    public double schotchikShowAdSetTo=7000;
    /**
     * Created in every onCreate but started only when a free-trial flag is 1; timerPurchaseOn
     * records whether it was started.
     */
    public CountDownTimer PurchaseDialogTimer;
    public CountDownTimer schotchikOnResume,schotchikShowAd;
    /**
     * Started unconditionally at the end of onCreate, so every exit path cancels it.
     */
    public CountDownTimer shutDownTimer;
    PlayerView exoPlayerView;
    public static ExoPlayer exoPlayer;
    /**
     * Stays null until an ad load succeeds and is set back to null when a load fails;
     * displayInterstitial checks for null before showing.
     */
    private InterstitialAd advertisement;
    /**
     * Om toggle state: 0 off, 1 playing.
     */
    public int onOffOm=0;
    public AdRequest adRequest;
    /**
     * 1 only after PurchaseDialogTimer.start; the exit handler and the shutdown timer check it
     * before cancelling that timer.
     */
    public int timerPurchaseOn=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solfeggio852);
        // Splash.isOnSplash is set to 1 here and then changed by the ad callbacks: 0 when the ad
        // is dismissed, 1 when it is shown.
        Splash.isOnSplash =1;
        sPrefConsent= PreferenceManager.getDefaultSharedPreferences(Solfeggio852.this);
        sPrefPurchased=PreferenceManager.getDefaultSharedPreferences(Solfeggio852.this);
        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;
        // Ad choice by stored consent: "Personalized" == 1 requests with only the content-rating
        // extra; otherwise "NonPersonalized" == 1 also adds npa=1; if neither is 1, no ad is
        // loaded and advertisement stays null, so exiting shows nothing.
        if (sPrefConsent.getInt("Personalized", 0) == 1) {
            Bundle extrasMA = new Bundle();
            extrasMA.putString("max_ad_content_rating", "MA");

            // The request is kept in the field adRequest; the non-personalized branch uses a local
            // request instead.
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extrasMA).build();

            InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The callback is attached as soon as the ad arrives, so the Splash
                            // flag is updated whenever the ad is later shown or dismissed.
                            advertisement = interstitialAd;
                            advertisement.setFullScreenContentCallback(new FullScreenContentCallback(){
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Splash.isOnSplash =0;
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    Splash.isOnSplash =1;
                                }
                            });

                        }
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Clearing the reference makes displayInterstitial skip the show after
                            // a failed load.
                            advertisement = null;
                        }
                    });

        }
        else if(sPrefConsent.getInt("NonPersonalized", 0) == 1) {
            Bundle extrasMA = new Bundle();
            extrasMA.putString("max_ad_content_rating", "MA");
            extrasMA.putString("npa", "1");

            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            // npa is put in both bundles registered for AdMobAdapter, so the non-personalized flag
            // is present in each of them.
            AdRequest npaRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).addNetworkExtrasBundle(AdMobAdapter.class, extrasMA).build();

            InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", npaRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            advertisement = interstitialAd;
                            advertisement.setFullScreenContentCallback(new FullScreenContentCallback(){
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Splash.isOnSplash =0;
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    Splash.isOnSplash =1;
                                }
                            });

                        }
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            advertisement = null;
                        }
                    });

        }
        // Exit confirmation, opened only by the back-press callback; setCancelable(false) means
        // only its two buttons close it.
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);
        final Button btnE = (Button) dialog.findViewById(R.id.button_Exit);
        final Button btnC = (Button) dialog.findViewById(R.id.button_Cancek);
        // Exit order: click sound, release the three audio players and the ExoPlayer, set
        // backToMainActivity, try the interstitial, close the dialog, cancel the timers, then
        // finish.
        btnE.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {
                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1);
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                backToMainActivity=1;
                displayInterstitial();
                dialog.cancel();
                // PurchaseDialogTimer is cancelled only when it was started; shutDownTimer was
                // always started, so it is cancelled unconditionally.
                if (timerPurchaseOn==1) {
                    PurchaseDialogTimer.cancel();
                }
                shutDownTimer.cancel();
                finish();
            }

        });

        btnC.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v) {
                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1);
                dialog.cancel();
            }

        });

        // A full-screen, non-cancelable dialog sized to match the parent in both directions.
        dialogResume = new Dialog(this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        dialogResume.getWindow().setLayout((ViewGroup.LayoutParams.MATCH_PARENT),(ViewGroup.LayoutParams.MATCH_PARENT));
        // sp is static and may still hold the pool from an earlier instance, so it is released
        // before being replaced.
        if (sp != null) {
            sp.release();
        }
        // A maximum of one stream means a new click sound takes the place of one still playing
        // instead of layering over it.
        sp = new SoundPool(1,AudioManager.STREAM_MUSIC,0);
        soundIDclick = sp.load(this,R.raw.knop, 1);
        ivAlpha = (ImageView) findViewById(R.id.imageViewAlpha);
        ivOm= (ImageView) findViewById(R.id.omBtn);
        backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
        back = (ImageView) findViewById(R.id.imageView);
        exoPlayerView=(PlayerView) findViewById(R.id.exo_player_view);
        backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
        back = (ImageView) findViewById(R.id.imageView);
        Info= (ImageView) findViewById(R.id.imageView_Info);
        Minus = (ImageView) findViewById(R.id.t_ishe_selector);
        Plus = (ImageView) findViewById(R.id.g_romche_selector);
        siyanie1=(ImageView) findViewById(R.id.imageViewSiyanie1);
        siyanie2=(ImageView) findViewById(R.id.imageViewSiyanie2);
        siyanie3=(ImageView) findViewById(R.id.imageViewSiyanie3);
        siyanie4=(ImageView) findViewById(R.id.imageViewSiyanie4);
        siyanie5=(ImageView) findViewById(R.id.imageViewSiyanie5);
        siyanie6=(ImageView) findViewById(R.id.imageViewSiyanie6);
        siyanie7=(ImageView) findViewById(R.id.imageViewSiyanie7);
        pb = (ProgressBar) findViewById(R.id.progressBar);
        // MULTIPLY tints each glow image with its own colour; every one has high red and blue
        // channels and a low green channel.
        siyanie1.setColorFilter(Color.rgb(200, 70, 255), PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(222, 80, 255), PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(170, 60, 240), PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(190, 77, 245), PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(215, 85, 255), PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(200, 70, 240), PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(210, 80, 250), PorterDuff.Mode.MULTIPLY);
        // Loaded from the application context and stored in static fields, which is why onDestroy
        // clears their listeners.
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
        // Starts the first animation of each pair; the listeners attached below start the rest of
        // the chain.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);
        pb.startAnimation(pbAnim);
        // Listeners are attached after startAnimation; this works because onAnimationEnd fires on
        // a later frame, after onCreate has finished attaching them.
        AAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                siyanie1.startAnimation(AAnim11);
            }
        });
        // Closes the loop for glow view 1: the end of AAnim11 restarts AAnim.
        AAnim11.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                siyanie1.startAnimation(AAnim);
            }
        });

        // Glow view 2 alternates AAnim2 and AAnim22 in the same way as view 1.
        AAnim2.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                siyanie2.startAnimation(AAnim22);
            }
        });
        AAnim22.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                siyanie2.startAnimation(AAnim2);
            }
        });

        // Glow view 3 alternates AAnim3 and AAnim33.
        AAnim3.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                siyanie3.startAnimation(AAnim33);
            }
        });

        AAnim33.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                siyanie3.startAnimation(AAnim3);
            }
        });

        // Glow view 4 alternates AAnim4 and AAnim44.
        AAnim4.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                siyanie4.startAnimation(AAnim44);
            }
        });

        AAnim44.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                siyanie4.startAnimation(AAnim4);
            }
        });



        // Glow view 5 alternates AAnim5 and AAnim55.
        AAnim5.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                siyanie5.startAnimation(AAnim55);
            }
        });

        AAnim55.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                siyanie5.startAnimation(AAnim5);
            }
        });


        // Glow view 6 alternates AAnim6 and AAnim66.
        AAnim6.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                siyanie6.startAnimation(AAnim66);
            }
        });

        AAnim66.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                siyanie6.startAnimation(AAnim6);
            }
        });

        // Glow view 7 alternates AAnim7 and AAnim77.
        AAnim7.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                siyanie7.startAnimation(AAnim77);
            }
        });

        AAnim77.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                siyanie7.startAnimation(AAnim7);
            }
        });

        // The spinner animation runs once and is not restarted; when it ends, the progress bar is
        // hidden.
        pbAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Button.INVISIBLE is the View.INVISIBLE constant inherited by Button, so this
                // hides the progress bar.
                pb.setVisibility(Button.INVISIBLE);
            }
        });
        // backIn and backOut restart each other on backBlack, the same two-step loop used by the
        // glow views.
        backIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_in);
        backOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_out);
        backBlack.startAnimation(backIn);
        backIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                backBlack.startAnimation(backOut);
            }
        });

        backOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                backBlack.startAnimation(backIn);
            }
        });

        audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

        // Video setup runs inside a try block; any exception is only logged and the rest of
        // onCreate continues.
        try {
            exoPlayer = new ExoPlayer.Builder(Solfeggio852.this).build();

            // videoURL is an instance field with an initializer, so it is already set when
            // onCreate runs.
            String strVidURL = videoURL;
            Uri uriVidURL = Uri.parse(strVidURL);
            exoPlayerView.setPlayer(exoPlayer);
            exoPlayer.setMediaItem(MediaItem.fromUri(uriVidURL));
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            // REPEAT_MODE_ALL with a single media item replays that one clip indefinitely.
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);

        } catch (Exception er) {
            Log.e("ExoPlayer"," exoplayer error "+er.toString());
        }

        // These empty players give the release helpers a non-null object before any toggle has
        // created a real track.
        MP_Nature =new MediaPlayer(); // Здесь звук, а не видео
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);
        mpAlpha =new MediaPlayer(); // Здесь звук, а не видео
        mpAlpha.setLooping(true);
        MP_Om =new MediaPlayer(); // Здесь звук, а не видео
        MP_Om.setLooping(true);

        // The Om handler always releases the current Om player first, then either starts a new
        // looping one and tints the button blue, or leaves the sound off and resets the tint to
        // white.
        ivOm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1);
                RelMP_Om();
                if (onOffOm==0) { // звук выключен
                    // включаем звук
                    MP_Om = MediaPlayer.create(Solfeggio852.this, R.raw.om);
                    MP_Om.setVolume(0.8F,0.8F);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm=1;
                    ivOm.setColorFilter(Color.rgb(0,100,255), PorterDuff.Mode.MULTIPLY);
                } else if(onOffOm==1) { // звук включен
                    // выключаем звук
                    RelMP_Om();
                    onOffOm=0;
                    ivOm.setColorFilter(Color.rgb(255,255,255), PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        // Same release-then-toggle pattern as the Om button, keyed on Count3; turning the track on
        // also shows a long toast.
        ivAlpha.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1);
                ReMPAlpha();
                if (Count3 == 0) {
                    // включаем звук

                    mpAlpha = MediaPlayer.create(Solfeggio852.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1.0F,1.0F);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();
                    Count3 = 1;
                    ivAlpha.setColorFilter(Color.rgb(0,100,255), PorterDuff.Mode.MULTIPLY);
                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();
                } else if(Count3 == 1) {
                    // выключаем звук
                    ReMPAlpha();
                    Count3 = 0;
                    ivAlpha.setColorFilter(Color.rgb(255,255,255), PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        // Minus and Plus share MP_Nature: for example, after Minus has turned jungle on (Sound1=1,
        // Sound2=0), pressing Plus releases the jungle player, finds Sound2==0, starts the sea
        // track, and sets Sound1=0, Sound2=1.
        Minus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1);
                RelMP_Nature();
                // The tints mirror the state: the active button turns blue and the other stays
                // white; turning the track off resets both to white.
                if (onOf_Sound1==0) { // звук выключен
                    // включаем звук
                    Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255,255,255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Solfeggio852.this, R.raw.j_ungle);
                    MP_Nature.setVolume(1.0F,1.0F);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1=1;
                    onOf_Sound2=0;
                } else if(onOf_Sound1==1) { // звук включен
                    // выключаем звук
                    Minus.setColorFilter(Color.rgb(255,255,255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255,255,255), PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1=0;
                    onOf_Sound2=0;
                }
            }
        });

        // The info dialog keeps the default cancelable setting, so back or an outside tap can
        // close it, unlike the other two dialogs.
        final Dialog infoDialog = new Dialog(this);
        infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.info_6);

        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1);
                infoDialog.show();
            }
        });

        // Mirror of the Minus handler: it plays the sea track at 0.8 volume and uses onOf_Sound2
        // as its on flag.
        Plus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1);
                RelMP_Nature();
                if (onOf_Sound2==0) { // звук выключен
                    // включаем звук
                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0,100,255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Solfeggio852.this, R.raw.s_ea);
                    MP_Nature.setVolume(0.8F,0.8F);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1=0;
                    onOf_Sound2=1;
                } else if(onOf_Sound2==1) { // звук включен
                    // выключаем звук
                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255,255,255), PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1=0;
                    onOf_Sound2=0;
                }
            }
        });

        // Purchase offer shown only by PurchaseDialogTimer; not cancelable, so it closes only
        // through Buy or No.
        purchaseDialog = new Dialog(this);
        purchaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
        purchaseDialog.setCancelable(false);

        final Button btnBuy = (Button) purchaseDialog.findViewById(R.id.button_Buy);
        final Button btnNo = (Button) purchaseDialog.findViewById(R.id.button_No);

        ImageView albumCover = (ImageView) purchaseDialog.findViewById(R.id.imageViewAlbumCover);

        // The cover image is chosen by MeditationSelection.albumNum from 24 to 30; any other value
        // keeps the image defined in the layout.
        if (MeditationSelection.albumNum==24) {
            albumCover.setImageResource(R.drawable.b_396);
        }
        if (MeditationSelection.albumNum==25) {
            albumCover.setImageResource(R.drawable.b_417);
        }
        if (MeditationSelection.albumNum==26) {
            albumCover.setImageResource(R.drawable.b_528);
        }
        if (MeditationSelection.albumNum==27) {
            albumCover.setImageResource(R.drawable.b_639);
        }
        if (MeditationSelection.albumNum==28) {
            albumCover.setImageResource(R.drawable.b_741);
        }
        if (MeditationSelection.albumNum==29) {
            albumCover.setImageResource(R.drawable.b_852);
        }
        if (MeditationSelection.albumNum==30) {
            albumCover.setImageResource(R.drawable.b_963);
        }

        // Buy copies albumNum into MeditationSelection.purchaseNum when it is between 24 and 30,
        // tears down all playback and timers, and opens MeditationSelection before finishing; no
        // interstitial is shown on this path.
        btnBuy.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1);
                if (MeditationSelection.albumNum==24) {
                    MeditationSelection.purchaseNum=24;
                }
                if (MeditationSelection.albumNum==25) {
                    MeditationSelection.purchaseNum=25;
                }
                if (MeditationSelection.albumNum==26) {
                    MeditationSelection.purchaseNum=26;
                }
                if (MeditationSelection.albumNum==27) {
                    MeditationSelection.purchaseNum=27;
                }
                if (MeditationSelection.albumNum==28) {
                    MeditationSelection.purchaseNum=28;
                }
                if (MeditationSelection.albumNum==29) {
                    MeditationSelection.purchaseNum=29;
                }
                if (MeditationSelection.albumNum==30) {
                    MeditationSelection.purchaseNum=30;
                }
                ReMPAlpha();
                RelMP_Om();
                RelMP_Nature();
                exoPlayer.release();
                backToMainActivity=1;
                dialog.cancel();
                PurchaseDialogTimer.cancel();
                shutDownTimer.cancel();
                Intent intent = new Intent(getApplicationContext(),MeditationSelection.class);
                startActivity(intent);
                finish();
            }
        });

        // No closes the offer and clears all seven free-trial flags, so the free-trial check in a
        // later onCreate will not start the purchase timer unless something sets a flag back to 1.
        btnNo.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1);
                purchaseDialog.cancel();
                MeditationSelection.freeTrial396=0;
                MeditationSelection.freeTrial417=0;
                MeditationSelection.freeTrial528=0;
                MeditationSelection.freeTrial639=0;
                MeditationSelection.freeTrial741=0;
                MeditationSelection.freeTrial852=0;
                MeditationSelection.freeTrial963=0;
            }
        });

        // Fires once after 45 000 ms; the one-second ticks do nothing.
        PurchaseDialogTimer = new CountDownTimer(45000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                purchaseDialog.show();
            }
        };

        // Any one of the seven free-trial flags being 1 is enough to start the purchase countdown.
        if (MeditationSelection.freeTrial396==1 || MeditationSelection.freeTrial417==1 || MeditationSelection.freeTrial528==1 || MeditationSelection.freeTrial639==1 || MeditationSelection.freeTrial741==1 || MeditationSelection.freeTrial852==1 || MeditationSelection.freeTrial963==1) {
            PurchaseDialogTimer.start();
            timerPurchaseOn=1;
        }

        // The session length is F852Timer.minutes converted to milliseconds; the 60000L long
        // literal keeps the product in long, so 15 minutes becomes 900 000 ms without int
        // overflow.
        shutDownTimer = new CountDownTimer(F852Timer.minutes * 60000L, 1000) {
            @Override
            public void onTick(long l) {

            }

            // When time runs out: stop the purchase countdown if it was started, release every
            // player, and finish. This path shows no ad and leaves backToMainActivity unchanged.
            @Override
            public void onFinish() {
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

        // Registered as enabled (true), so back always opens the exit dialog instead of closing
        // the screen directly.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dialog.show();
            }
        });
    }

    /**
     * The order is stop, then reset, then release. If stop or reset throws IllegalStateException
     * (for example on an already released player), the exception is swallowed and release still
     * runs.
     */
    public void ReMPAlpha(){

        try {
            mpAlpha.stop();
            mpAlpha.reset();
        }
        catch(java.lang.IllegalStateException e){
        }
        finally {
            mpAlpha.release();
        }
    }

    /**
     * Same stop, reset, release sequence as ReMPAlpha, applied to MP_Om; the field keeps pointing
     * at the released player until the next Om toggle replaces it.
     */
    public void RelMP_Om(){

        try {
            MP_Om.stop();
            MP_Om.reset();
        }
        catch(java.lang.IllegalStateException e){
        }
        finally {
            MP_Om.release();
        }
    }

    /**
     * Same sequence for MP_Nature, the player shared by the jungle and sea buttons.
     */
    public void RelMP_Nature(){

        try {
            MP_Nature.stop();
            MP_Nature.reset();
        }
        catch(java.lang.IllegalStateException e){
        }
        finally {
            MP_Nature.release();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the shutdown timer and releases the audio players again, so they are torn down
        // even when the screen is destroyed without going through an exit button or the timer.
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // The player is taken from this screen's PlayerView rather than the static exoPlayer,
        // which a newer instance may already have replaced.
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        // The animations are static and would otherwise keep listeners that refer to this
        // instance's views, so every listener is cleared before destruction.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }

    /**
     * Set when the instance is constructed, so it is ready before onCreate builds the ExoPlayer
     * media item.
     */
    String videoURL="https://media-host.example/clips/loop_01.mp4";

    // показ объявления
    public void displayInterstitial() {
        // A missing "ads_free" key reads as 0, so the ad is shown unless the key holds a nonzero
        // value and a load has succeeded.
        if (sPrefPurchased.getInt("ads_free",0)==0) {
            if (advertisement != null) {
                advertisement.show(Solfeggio852.this);
            }
        }
    }
}
