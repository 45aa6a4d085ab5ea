/*
 * Runs a timed meditation session screen: a looping background video, seven glow views that cycle
 * between paired animations, and looping audio layers the user toggles (an om track, an alpha
 * track, and one of two nature tracks). onCreate builds everything in one pass: dialogs, the click
 * sound pool, views, tints, animations, players, and two CountDownTimers. One timer ends the
 * session after the minutes held in X_MeditativeStateTimer; the other shows a purchase dialog
 * after 45 seconds when any listed free-trial flag in MeditationSelection equals 1. Leaving
 * through the exit dialog, the Buy button or the session timer releases the audio players and the
 * video player and cancels timers before finish, and onDestroy repeats the release and detaches
 * animation listeners. Static fields link the screen to others: Splash.isOnSplash follows whether
 * this screen or its interstitial ad is on top, and backToMainActivity becomes 1 when the user
 * leaves by hand.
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

public class Act_MeditativeState extends ComponentActivity {


    /**
     * Both are assigned the app's default SharedPreferences in onCreate; displayInterstitial reads
     * the ads_free key through sPrefPurchased.
     */
    public static SharedPreferences sPrefConsent;
    public static SharedPreferences sPrefPurchased;
    /**
     * Seven pairs drive the glow views: AAnimN and AAnimNN both animate siyanieN, and each one's
     * end listener starts the other, so the pair alternates until onDestroy clears the listeners.
     * They are static, so each new instance of this screen overwrites them.
     */
    public static Animation AAnim, AAnim2, AAnim3, AAnim4, AAnim5, AAnim6, AAnim7, AAnim11, AAnim22, AAnim33, AAnim44, AAnim55, AAnim66, AAnim77;
    public  AudioManager audio;
    /**
     * soundIDclick is loaded into sp from R.raw.knop and played at volume 0.3 on each button press
     * in this screen.
     */
    public static int soundIDclick;
    public static  int soundIDclickGong;
    /**
     * Static pool shared across instances; onCreate releases any earlier pool before building a
     * new one.
     */
    public static SoundPool sp;

    /**
     * The three looping audio layers; each toggle handler releases the current player and, when
     * switching on, replaces the field with a fresh player from MediaPlayer.create.
     */
    public  MediaPlayer MP_Nature;
    public  MediaPlayer mpAlpha;
    public  MediaPlayer MP_Om;
    /**
     * Default background video address, replaced in onCreate when MeditationSelection.is8d equals
     * 1.
     */
    String videoURL = "https://videos.example/chakra-app/vimeo_027.mp4";
    /**
     * Toggle state of the two nature tracks: onOf_Sound1 for the Minus button (R.raw.j_ungle),
     * onOf_Sound2 for the Plus button (R.raw.s_ea). Each handler sets the other flag to 0, so at
     * most one of them is 1.
     */
    public int onOf_Sound1 = 0;
    public int onOf_Sound2 = 0;

    public int ResumeAdDode = 0;

    public int i = 0;

    /**
     * Set to 1 when the user leaves through the Exit button or the Buy button; the session timer's
     * finish leaves it unchanged.
     */
    public static int backToMainActivity;

    /**
     * Built in onCreate and attached to exoPlayerView; both exit buttons and the session timer
     * release it directly.
     */
    public static  ExoPlayer exoPlayer;


    /**
     * Exit confirmation dialog opened by every back press.
     */
    public  Dialog dialog;
    public Dialog dialogResume;

    public CountDownTimer schotchikOnResume, schotchikShowAd;
    ImageView ivAlpha, ivOm,backBlack, back, Info, Plus, Minus,siyanie1,siyanie2,siyanie3,siyanie4,siyanie5,siyanie6,siyanie7;
    public ProgressBar pb;
    public static Animation pbAnim;
    public Animation backIn,backOut;
    PlayerView exoPlayerView;

    public  Dialog purchaseDialog;
    public Animation stolbOutAnim;

    public float volume = 1.0f;

    public CountDownTimer shutDownTimer;

    /**
     * Toggle state of the alpha track: 0 off, 1 playing.
     */
    public int Count3 = 0;

    public double schotchikOnResumeSetTo = 8000, schotchikShowAdSetTo = 7000;

    /**
     * Toggle state of the om track: 0 off, 1 playing.
     */
    public int onOffOm = 0;


    public AdRequest adRequest;

    public Animation f, f_out, ro, bowlAnim, r, rosp, ros, ent, stolbInAnim;


    /**
     * Becomes 1 only when PurchaseDialogTimer is started in onCreate; the Exit button and the
     * session timer check it before cancelling that timer.
     */
    public int timerPurchaseOn = 0;
    public CountDownTimer PurchaseDialogTimer;

    /**
     * Null until the interstitial finishes loading, and set back to null if loading fails;
     * displayInterstitial shows it only when non-null.
     */
    private InterstitialAd advertisement;

    public static int vol = 14;

    /**
     * Handlers created here refer to fields such as shutDownTimer and PurchaseDialogTimer that are
     * assigned further down this method; clicks and back presses are only delivered after onCreate
     * returns, so by then every one of those fields is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act__meditative_state);

        // Marks this screen as in front; the ad callbacks below switch the flag to 1 while the ad
        // shows and to 0 when it is dismissed.
        Splash.isOnSplash = 1;

        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;

        // The extras bundle is empty, so the request carries no custom parameters for the AdMob
        // adapter.
        Bundle extras = new Bundle();
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // Loading runs asynchronously; if the user exits before onAdLoaded fires, advertisement is
        // still null and no ad is shown.
        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        advertisement = interstitialAd;
                        advertisement.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Splash.isOnSplash = 1;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Splash.isOnSplash = 0;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing the field makes displayInterstitial skip the ad after a failed
                        // load.
                        advertisement = null;
                    }
                });



        // Transparent, untitled and not cancelable, so only its two buttons close it.
        dialog = new Dialog(Act_MeditativeState.this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);


        final Button Exit = (Button) dialog.findViewById(R.id.button_Exit);
        final Button Cancek = (Button) dialog.findViewById(R.id.button_Cancek);

        // Exit tears the session down in order: releases the three audio players and the video
        // player, flags the return, shows the interstitial with this activity as host, closes the
        // dialog, cancels the running timers, and finishes.
        Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();

                exoPlayer.release();
                backToMainActivity = 1;

                displayInterstitial();

                dialog.cancel();
                // timerPurchaseOn is 1 only after PurchaseDialogTimer.start(), so the cancel is
                // limited to a timer that was started.
                if(timerPurchaseOn == 1){
                    PurchaseDialogTimer.cancel();
                }

                shutDownTimer.cancel();

                finish();
            }
        });

        // Cancek only closes the dialog; playback and both timers keep running.
        Cancek.setOnClickListener(v -> {
            sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
            dialog.cancel();

        });


        ///---------------------resume_dialog-----------------------------------

        dialogResume = new Dialog(Act_MeditativeState.this);
        // Sized to fill the screen and not cancelable, like the other dialogs built here.
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        dialogResume.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        //------------------SoundPool effects------------------


        if (sp != null) {
            // sp is static, so a pool left by an earlier instance of this screen can still exist;
            // it is released before being replaced.
            sp.release();
        }
        // Pool of a single stream on the music stream type, holding only the click sound.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.knop, 1);


        ivAlpha = (ImageView) findViewById(R.id.imageViewAlpha);
        ivOm = (ImageView) findViewById(R.id.omBtn);
        backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
        back = (ImageView) findViewById(R.id.imageView);

        exoPlayerView = (PlayerView) findViewById(R.id.exo_player_view);

        backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
        back =  (ImageView) findViewById(R.id.imageView);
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



        // MULTIPLY keeps red, scales green by 255/255 or 200/255 and blue by 20/255, alternating
        // between odd and even glows; a white pixel becomes (255, 255, 20) on siyanie1 and (255,
        // 200, 20) on siyanie2.
        siyanie1.setColorFilter(Color.rgb(255, 255, 20), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(255, 200, 20), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(255, 255, 20), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(255, 200, 20), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(255, 255, 20), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(255, 200, 20), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(255, 255, 20), android.graphics.PorterDuff.Mode.MULTIPLY);


        // Animations are loaded with the application context and stored in the static fields
        // shared by the listeners below.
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

        // Each glow starts with the first animation of its pair; the listeners below hand it to
        // the partner animation when it ends.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);
        // pbAnim plays once on the progress bar; its end listener hides the bar.
        pb.startAnimation(pbAnim);

        // Each glow alternates between its two animations in a loop
        AAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting inside onAnimationEnd keeps the cycle going; the chain depends on
                // these callbacks, so onDestroy nulls them to stop it.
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

        // Same alternating pattern for siyanie2 with AAnim2 and AAnim22; siyanie3 to siyanie7
        // repeat it with their own pairs.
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

        // The listener is attached after startAnimation, but the animation cannot end before
        // onCreate returns on the UI thread, so the end callback is still received.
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

        audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

        // is8d equal to 1 switches the background to the second video address.
        if(MeditationSelection.is8d == 1){
            videoURL = "https://videos.example/chakra-app/vimeo_060.mp4";
        }


        // Any exception while building or preparing the player is logged and the screen goes on
        // without video.
        try {

            exoPlayer = new ExoPlayer.Builder(this).build();
            Uri videoURI = Uri.parse(videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            exoPlayer.setMediaItem(MediaItem.fromUri(videoURI));
            exoPlayer.prepare();
            // Playback starts by itself once the media is prepared, and REPEAT_MODE_ONE replays
            // the single item in a loop.
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);

        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }


        // Empty players are created so each release helper has an object to call stop, reset and
        // release on before the first toggle; the IllegalStateException stop can raise in this
        // state is caught in the helpers.
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);
        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);


        // The current om player is released first in both branches, so pressing again never leaves
        // two om players running. A blue tint marks the track on and a white tint, which
        // multiplies to the unchanged image, marks it off.
        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                RelMP_Om();

                // Trace: onOffOm 0 creates, starts and marks 1 with the blue tint; the next press
                // finds 1, releases, marks 0 and tints white.
                if(onOffOm == 0 ){
                    MP_Om = MediaPlayer.create(Act_MeditativeState.this, R.raw.om);
                    MP_Om.setVolume(0.8f,0.8f);
                    MP_Om.setLooping(true);
                    MP_Om.start();



                    onOffOm = 1;

                    ivOm.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);



                }else if(onOffOm == 1){

                    RelMP_Om();

                    onOffOm = 0;

                    ivOm.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);

                }
            }
        });


        // Same toggle pattern as the om button, keyed on Count3, at full volume, plus a long Toast
        // asking for headphones when the track starts.
        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                ReMPAlpha();


                if (Count3 == 0) {

                    mpAlpha = MediaPlayer.create(Act_MeditativeState.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1, 1);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();

                    Count3 = 1;

                    ivAlpha.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);

                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !",
                            Toast.LENGTH_LONG).show();

                } else if (Count3 == 1) {

                    ReMPAlpha();


                    Count3 = 0;

                    ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);

                }


            }
        });





        // Because the nature player is released before either branch, pressing Minus while the sea
        // track plays stops it: with onOf_Sound1 = 0 and onOf_Sound2 = 1, the jungle track starts
        // and the flags become 1 and 0. Pressing Minus again releases it and sets both flags and
        // tints back to off.
        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                RelMP_Nature();

                if (onOf_Sound1 == 0) {

                    Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);

                    MP_Nature = MediaPlayer.create(Act_MeditativeState.this, R.raw.j_ungle);
                    MP_Nature.setVolume(1.0f,1.0f);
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




        // Local info dialog; unlike the others it stays cancelable, so back or an outside touch
        // closes it.
        final Dialog dialogInfo = new Dialog(Act_MeditativeState.this);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info_healing_pack);

        Info.setOnClickListener(v -> {
            sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

            dialogInfo.show();
        });


        // Mirror of Minus for the sea track at volume 0.8: with the jungle on (1, 0), Plus
        // releases it, starts the sea and sets the flags to 0 and 1; a second press turns both
        // flags to 0 and both tints white.
        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                RelMP_Nature();

                if (onOf_Sound2 == 0) {

                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);

                    MP_Nature = MediaPlayer.create(Act_MeditativeState.this, R.raw.s_ea);
                    MP_Nature.setVolume(0.8f,0.8f);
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



        //---------------Purchase dialog-----------------------------------------------


        purchaseDialog = new Dialog(Act_MeditativeState.this);
        // Not cancelable, so the user must choose Buy or No once the dialog appears.
        purchaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
        purchaseDialog.setCancelable(false);


        final Button buy = (Button) purchaseDialog.findViewById(R.id.button_Buy);
        final Button no = (Button) purchaseDialog.findViewById(R.id.button_No);
        ImageView ivImage = (ImageView) purchaseDialog.findViewById(R.id.imageViewAlbumCover);

        // albumNum values 5 through 23 each select a cover; any other value leaves the image
        // defined in the layout.
        if (MeditationSelection.albumNum == 5) {
            ivImage.setImageResource(R.drawable.b_astral_voices);
        }
        if (MeditationSelection.albumNum == 6) {
            ivImage.setImageResource(R.drawable.b_breathing_light);
        }
        if (MeditationSelection.albumNum == 7) {
            ivImage.setImageResource(R.drawable.b_deep_beneath_the_dreaming);
        }
        if (MeditationSelection.albumNum == 8) {
            ivImage.setImageResource(R.drawable.b_in_the_wake_of_adream);
        }
        if (MeditationSelection.albumNum == 9) {
            ivImage.setImageResource(R.drawable.b_loving_angel_album);
        }
        if (MeditationSelection.albumNum == 10) {
            ivImage.setImageResource(R.drawable.b_vision_quest);
        }
        if (MeditationSelection.albumNum == 11) {
            ivImage.setImageResource(R.drawable.b_blissful_meditation);
        }
        if (MeditationSelection.albumNum == 12) {
            ivImage.setImageResource(R.drawable.b_celestial_fantasy);
        }
        if (MeditationSelection.albumNum == 13) {
            ivImage.setImageResource(R.drawable.b_healing_light);
        }
        if (MeditationSelection.albumNum == 14) {
            ivImage.setImageResource(R.drawable.b_meditative_state);
        }
        if (MeditationSelection.albumNum == 15) {
            ivImage.setImageResource(R.drawable.b_ocean_dreams);
        }
        if (MeditationSelection.albumNum == 16) {
            ivImage.setImageResource(R.drawable.b_tibet_meditation);
        }
        if (MeditationSelection.albumNum == 17) {
            ivImage.setImageResource(R.drawable.b_red_space);
        }
        if (MeditationSelection.albumNum == 18) {
            ivImage.setImageResource(R.drawable.b_orange_space);
        }
        if (MeditationSelection.albumNum == 19) {
            ivImage.setImageResource(R.drawable.b_yellow_space);
        }
        if (MeditationSelection.albumNum == 20) {
            ivImage.setImageResource(R.drawable.b_green_space);
        }
        if (MeditationSelection.albumNum == 21) {
            ivImage.setImageResource(R.drawable.b_blue_sapace);
        }
        if (MeditationSelection.albumNum == 22) {
            ivImage.setImageResource(R.drawable.b_purple_space);
        }
        if (MeditationSelection.albumNum == 23) {
            ivImage.setImageResource(R.drawable.b_violete_space);
        }


        // Buy copies albumNum into MeditationSelection.purchaseNum when it is between 5 and 23
        // (the same number in every case; outside that range purchaseNum is unchanged), then
        // releases all players, cancels dialog and timers, opens MeditationSelection and finishes.
        // No interstitial is shown on this path.
        buy.setOnClickListener(v -> {
            sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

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

            exoPlayer.release();
            backToMainActivity = 1;

            dialog.cancel();
            // Buy is reachable only after PurchaseDialogTimer has fired and shown the dialog, so
            // this timer was started.
            PurchaseDialogTimer.cancel();
            shutDownTimer.cancel();

            Intent intent = new Intent(getApplicationContext(), MeditationSelection.class);
            startActivity(intent);

            finish();

        });

        // No closes the dialog and zeroes every free-trial flag it lists in MeditationSelection;
        // the session keeps playing, and because the flags are static, later screens see no trial
        // active. The purchase timer is not restarted here.
        no.setOnClickListener(v -> {
            sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
            purchaseDialog.cancel();

            //after "No" button pressed all free trials canceled.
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


        });


        // A one-shot 45-second countdown with one-second ticks that do nothing; onFinish shows the
        // purchase dialog once.
        PurchaseDialogTimer = new CountDownTimer(45000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {


                purchaseDialog.show();

            }

        };


        // The timer starts if any listed flag equals 1; for example with only freeTrialRed at 1 it
        // starts and the dialog appears 45 seconds in, unless the session timer or an exit cancels
        // it first.
        if (
                (MeditationSelection.freeTrialAstralConnection == 1) ||
                        (MeditationSelection.freeTrialLightBreathing == 1) || (MeditationSelection.freeTrialSingingBowlsHealingSound == 1) || (MeditationSelection.freeTrialSleepWithMusic == 1) || (MeditationSelection.freeTrialLovingAngelRelaxation == 1)
                        || (MeditationSelection.freeTrialDeepMeditation == 1) || (MeditationSelection.freeTrialRed == 1) || (MeditationSelection.freeTrialOrange == 1) || (MeditationSelection.freeTrialYellow == 1)
                        || (MeditationSelection.freeTrialGreen == 1) || (MeditationSelection.freeTrialBlue == 1) || (MeditationSelection.freeTrialPurple == 1) || (MeditationSelection.freeTrialViolet == 1)
                        || (MeditationSelection.freeTrialBlissfulMeditation == 1) || (MeditationSelection.freeTrialCelestialFantasy == 1) || (MeditationSelection.freeTrialHealingLight == 1) || (MeditationSelection.freeTrialMeditativeState == 1)
                        || (MeditationSelection.freeTrialOceanDreams == 1) || (MeditationSelection.freeTrialTibetMeditation == 1)) {

            PurchaseDialogTimer.start();
            timerPurchaseOn = 1;

        }


        // The minute count is multiplied by the long 60000L so the product is computed in long
        // arithmetic; 20 minutes gives 1,200,000 ms. A value of 0 makes the timer finish right
        // after start and end the session.
        shutDownTimer = new CountDownTimer(X_MeditativeStateTimer.minutesMeditativeState * 60000L, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            // Session end cancels the purchase timer if started, releases all players and
            // finishes; unlike the exit buttons it neither sets backToMainActivity nor shows an
            // ad.
            public void onFinish() {

                shutDownTimer.cancel();
                if(timerPurchaseOn == 1) {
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


        // The callback is registered enabled, so each back press shows the exit dialog in place of
        // leaving the screen directly.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                dialog.show();


            }
        });



    }


    /**
     * stop and reset run inside try so an IllegalStateException from a player in the wrong state
     * is swallowed; release in finally runs either way. The field keeps pointing at the released
     * player until a toggle assigns a new one.
     */
    public void ReMPAlpha() {
        try {
            mpAlpha.stop();
            mpAlpha.reset();
        } catch (IllegalStateException ise) {
        } finally {
            mpAlpha.release();
        }

    }



    /**
     * Same stop, reset, release sequence for the om player.
     */
    public void RelMP_Om() {
        try {
            MP_Om.stop();
            MP_Om.reset();
        } catch (IllegalStateException ise) {
        } finally {
            MP_Om.release();
        }

    }

    /**
     * Same stop, reset, release sequence for the nature player, shared by Minus, Plus and all exit
     * paths.
     */
    public void RelMP_Nature() {
        try {
            MP_Nature.stop();
            MP_Nature.reset();
        } catch (IllegalStateException ise) {
        } finally {
            MP_Nature.release();
        }

    }

    /**
     * Runs after every way of leaving, so the release helpers can run a second time on players
     * already released by an exit path.
     */
    @Override
    protected void onDestroy() {
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // Releases whatever player the view holds, read from exoPlayerView and not the static
        // field, and skips it when none was attached.
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        // The glow and progress animations are static and outlive this instance; nulling their
        // listeners stops the end callbacks from restarting animations on this screen's views.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }


    /**
     * ads_free is stored as an int where any nonzero value suppresses the ad: a stored 1 gives
     * true and nothing shows, while a missing key reads as 0 and the ad shows if one has loaded.
     */
    public void displayInterstitial() {
        boolean ads_free = sPrefPurchased.getInt("ads_free", 0) != 0;
        if(advertisement != null && !ads_free){
            advertisement.show(this);
        }
    }

}
