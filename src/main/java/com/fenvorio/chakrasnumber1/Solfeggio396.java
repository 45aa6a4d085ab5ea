/*
 * Runs a meditation screen that loops a streamed video and lets the user layer sounds over it.
 * Image buttons switch three MediaPlayers on and off: an om loop, an alpha tone, and one of two
 * nature sounds that exclude each other. onCreate wires everything in one pass. It loads an
 * interstitial ad according to stored consent, builds the dialogs, starts endless glow animations
 * and arms two CountDownTimers. One timer shows a purchase prompt after 45 seconds when a
 * free-trial flag is set, and the other ends the session after a configured number of minutes.
 * Every exit path releases the players through the same three helpers, which tolerate players that
 * are idle or already released.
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
 * The animations, the sound pool and the ExoPlayer are static, so one copy is shared by every
 * instance and outlives a single activity. onCreate reassigns them each time, and onDestroy
 * detaches the animation listeners that capture this instance's views.
 */
public class Solfeggio396 extends ComponentActivity {

    /**
     * Remote video handed to the ExoPlayer in onCreate. It is streamed, so playback depends on
     * network access.
     */
    String videoURL = "https://media.example/chakra-app/vimeo_038.mp4";

    /**
     * Holds a loaded interstitial. It is null until onAdLoaded runs and again after a failed load,
     * and displayInterstitial checks it before showing.
     */
    private InterstitialAd advertisement;

    /**
     * Both preference fields are assigned the same default SharedPreferences in onCreate. One is
     * read for the consent keys, the other for the ads_free key.
     */
    public static SharedPreferences sPrefConsent;
    public static SharedPreferences sPrefPurchased;

    ImageView Minus, Plus, siyanie1, siyanie2, siyanie3, siyanie4, siyanie5, siyanie6, siyanie7,
            back, backBlack, ivAlpha, ivOm, Info;
    PlayerView exoPlayerView;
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
    public static Animation pbAnim;
    public static ExoPlayer exoPlayer;
    public AudioManager audio;
    public ProgressBar pb;

    /**
     * Flags for the two nature sounds that share MP_Nature. The Minus and Plus handlers keep at
     * most one of them at 1.
     */
    public int onOf_Sound1 = 0;
    public int onOf_Sound2 = 0;

    public Dialog dialogResume;
    public Dialog dialog;
    public int ResumeAdDode = 0;

    public static int soundIDclick;
    public static int soundIDclickGong;

    public Animation r, backIn, backOut, ro, rosp, ros, stolbInAnim, stolbOutAnim, f, f_out,
            ent, bowlAnim;

    public MediaPlayer mpAlpha;
    public MediaPlayer MP_Om;
    public MediaPlayer MP_Nature;

    public int i = 0;

    public float volume = 1f;

    public static SoundPool sp;

    public AdRequest adRequest;

    public static int vol = 14;
    /**
     * On/off flag for the alpha tone in mpAlpha: 0 is off, 1 is playing.
     */
    public int Count3 = 0;

    /**
     * Static flag set to 1 by the exit and buy paths before the activity finishes. The shutdown
     * timer path leaves it unchanged.
     */
    public static int backToMainActivity;

    public CountDownTimer schotchikOnResume;
    public double schotchikOnResumeSetTo = 8000;

    public CountDownTimer PurchaseDialogTimer;
    public Dialog purchaseDialog;

    public CountDownTimer schotchikShowAd;
    public double schotchikShowAdSetTo = 7000;

    /**
     * On/off flag for the om loop. It mirrors the blue tint on ivOm.
     */
    public int onOffOm = 0;

    public CountDownTimer shutDownTimer;

    /**
     * Set to 1 only when the purchase timer was actually started. The exit and shutdown paths
     * check it before cancelling that timer.
     */
    public int timerPurchaseOn = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solfeggio396);
        // Raised when the screen is created. The ad callbacks below raise it again when an
        // interstitial shows and clear it to 0 when the ad is dismissed.
        Splash.isOnSplash = 1;




        // request google adds  consent  start

        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);

        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        onOf_Sound1 = 0;
        onOf_Sound2 = 0;

        onOffOm = 0;

        // Consent selects the request. A stored Personalized value of 1 wins over NonPersonalized.
        // If neither is 1, no ad is requested, advertisement stays null and displayInterstitial
        // shows nothing.
        if  (sPrefConsent.getInt("Personalized", 0) == 1) {

            Bundle extras = new Bundle();
            // Caps ad content at the MA rating through the AdMob adapter's extras bundle.
            extras.putString("max_ad_content_rating", "MA");

            adRequest = (new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras))
                    .build();
            // Loading is asynchronous, so advertisement is only non-null after onAdLoaded. An exit
            // before that point simply skips the ad.
            InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                            advertisement = interstitialAd;
                            // The full-screen callback is attached as soon as the ad loads, before
                            // show() can be called. This lets the Splash flag follow the ad's
                            // visibility.
                            advertisement.setFullScreenContentCallback(new FullScreenContentCallback() {


                                @Override
                                public void onAdShowedFullScreenContent() {

                                    Splash.isOnSplash=1;

                                }



                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Splash.isOnSplash=0;

                                }
                            });

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                            // Leaves the null check in displayInterstitial as the only guard
                            // against showing an ad.
                            advertisement = null;

                        }

                    }) ;




        }
        else
            if(sPrefConsent.getInt("NonPersonalized", 0) == 1){


                Bundle extras = new Bundle();
                extras.putString("max_ad_content_rating", "MA");
                // npa set to 1 asks the AdMob adapter for non-personalized ads. It is put in both
                // bundles added to the request below.
                extras.putString("npa", "1");

                Bundle extras2 = new Bundle();
                extras2.putString("npa", "1");

                AdRequest nonPersonalizedRequest = ((new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras2))

                        .addNetworkExtrasBundle(AdMobAdapter.class, extras))
                        .build();

                // Same load and callback flow as the personalized branch; only the request
                // differs.
                InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", nonPersonalizedRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                                advertisement = interstitialAd;
                                advertisement.setFullScreenContentCallback(new FullScreenContentCallback() {




                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                        Splash.isOnSplash=1;

                                    }



                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Splash.isOnSplash=0;


                                    }
                                });

                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                advertisement = null;


                            }

                        }) ;

            }

        // request google adds   consent  end




        // start e dialog

        dialog = new Dialog(this);
        // The transparent window background lets the layout's own shape show. The no-title feature
        // must be requested before setContentView.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        // Not cancelable, so back presses cannot dismiss it and only its two buttons close it.
        dialog.setCancelable(false);

        Button btnExit = dialog.findViewById(R.id.button_Exit);
        Button btnCansel = dialog. findViewById(R.id.button_Cancek);


        // Leaves the screen. It releases the three MediaPlayers and the ExoPlayer, marks
        // backToMainActivity, offers the interstitial, cancels both timers and finishes.
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Click sound at 0.3 volume on both channels, priority 0, no loop and normal rate
                // 1.0.
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

                RelMP_Nature();


                ReMPAlpha();

                RelMP_Om();


                exoPlayer.release();

                backToMainActivity=1;


                // Called before finish(), while this activity can still be passed to the ad as its
                // host.
                displayInterstitial();

                dialog.cancel();



                // The purchase timer object always exists, but it was started only when
                // timerPurchaseOn is 1.
                if(timerPurchaseOn == 1) { PurchaseDialogTimer.cancel(); }



                shutDownTimer.cancel();

                finish();


            }
        });
        // Cancel only closes the dialog. Playback, animations and both timers keep running.
        btnCansel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

                dialog.cancel();

            }
        });

        //end e dialog


        //start Resume


        dialogResume = new Dialog(this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        // MATCH_PARENT on both axes stretches the dialog window over the whole screen.
        dialogResume.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //end resume


        if (sp != null) {
            sp.release();
        }
        // At most one stream plays at a time, so a new click stops a click that is still sounding.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        // load() returns an ID at once while decoding continues in the background. Every handler
        // plays the click through this ID.
        soundIDclick = sp.load(this, R.raw.knop, 1);


        ivAlpha = (ImageView)findViewById(R.id.imageViewAlpha);


        ivOm = (ImageView)findViewById(R.id.omBtn);


        backBlack = (ImageView)findViewById(R.id.imageViewBlackSpace);

        back = (ImageView)findViewById(R.id.imageView);

        exoPlayerView = findViewById(R.id.exo_player_view);

        backBlack = (ImageView)findViewById(R.id.imageViewBlackSpace);
        back = (ImageView)findViewById(R.id.imageView);

        Info = (ImageView)findViewById(R.id.imageView_Info);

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

        // MULTIPLY keeps each pixel's red channel and scales green or blue down to at most 30/255,
        // about 12%. Each glow therefore gets a slightly different red tone.
        siyanie1.setColorFilter(Color.rgb(255, 10, 0), PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(255, 20, 0), PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(255, 30, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(255, 0, 10), PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(255, 0, 20), PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(255, 0, 30), PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(255, 20, 20), PorterDuff.Mode.MULTIPLY);

        // Each glow has a pair of animations, for example anim1 and anim11. The listeners below
        // start the partner when one ends, so the pair alternates forever.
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

        // Listeners are attached after the animations start. This works because end callbacks only
        // arrive on later frames.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);
        pb.startAnimation(pbAnim);








        // siyanie1 alternates between AAnim and AAnim11, the end of one starting the other. The
        // same pattern repeats for the other six glows, and the loops stop only when onDestroy
        // clears these listeners.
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


        // The spinner's exit animation plays once, and when it ends the progress bar is hidden
        // rather than restarted.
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




        // backBlack pulses the same way: back_in and back_out start each other when they end.
        backIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_in);
        backOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_out);
        backBlack.startAnimation(backIn);

        backIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                backBlack.startAnimation(backOut);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }

        });

        backOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                backBlack.startAnimation(backIn);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }

        });




        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


        // Any exception while building or starting the video player is only logged, and the rest
        // of the screen stays usable.
        try {

            exoPlayer = new ExoPlayer.Builder(this).build();



            Uri videoUri = Uri.parse(videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            exoPlayer.setMediaItem(MediaItem.fromUri(videoUri));
            // prepare() starts buffering, and playWhenReady starts playback once enough data is
            // ready. REPEAT_MODE_ONE loops the single item for the whole session.
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);






        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }

        // Empty players are created so that the release helpers have an object to work on at the
        // first toggle. Each toggle then replaces the field with a player from MediaPlayer.create.
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);


        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);








        // Always releases the current om player first, then flips onOffOm. From 0 it creates,
        // starts and tints the player; from 1 it releases again and clears the tint.
        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

                RelMP_Om();

                if (onOffOm == 0) {



                    // create() returns a player that is already prepared, so start() can follow
                    // directly.
                    MP_Om = MediaPlayer.create(Solfeggio396.this, R.raw.om);

                    MP_Om.setVolume(0.8f, 0.8f);
                    MP_Om.setLooping(true);
                    MP_Om.start();


                    onOffOm = 1;

                    // MULTIPLY by (0,100,255) zeroes red and scales green to 100/255, about 39%,
                    // tinting the icon blue to mark it on. White (255,255,255) multiplies by 1 and
                    // restores the original icon.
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

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

                ReMPAlpha();


                // Same toggle pattern as the om button, with Count3 as the flag and full volume
                // 1.0.
                if (Count3 == 0) {

                    mpAlpha = MediaPlayer.create(Solfeggio396.this, R.raw.alpha10hz);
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




        // Minus and Plus share MP_Nature and exclude each other. Example: with the sea sound on
        // (flags 0 and 1), tapping Minus releases that player, sees onOf_Sound1 at 0, starts the
        // jungle loop and sets the flags to 1 and 0. Tapping Minus again releases it and sets both
        // flags to 0.
        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

                RelMP_Nature();

                if (onOf_Sound1 == 0) {

                    Minus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);


                    MP_Nature = MediaPlayer.create(Solfeggio396.this, R.raw.j_ungle);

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




        // start info


        final Dialog dialogInfo = new Dialog(this);
        // This dialog keeps the default cancelable setting, unlike the others, so the back button
        // can close it.
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info_1);



        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);



                dialogInfo.show();


            }
        });


        // end info










        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

                RelMP_Nature();

                // Mirror of Minus: a 0 here starts the sea loop at 0.8 volume even if the jungle
                // loop was on, because RelMP_Nature already released that player above.
                if (onOf_Sound2 == 0) {

                    Minus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);


                    MP_Nature = MediaPlayer.create(Solfeggio396.this, R.raw.s_ea);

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





        // start paurchase dialog
        purchaseDialog = new Dialog(this);
        purchaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
        purchaseDialog.setCancelable(false);


        Button btnByu = purchaseDialog.findViewById(R.id.button_Buy);
        Button btnNo = purchaseDialog. findViewById(R.id.button_No);

        ImageView iVimage = purchaseDialog. findViewById(R.id.imageViewAlbumCover);

        // albumNum values 24 to 30 each pick a cover image. Any other value leaves the layout's
        // default image.
        if(MeditationSelection.albumNum == 24){iVimage.setImageResource(R.drawable.b_396);}
        if(MeditationSelection.albumNum == 25){iVimage.setImageResource(R.drawable.b_417);}
        if(MeditationSelection.albumNum == 26){iVimage.setImageResource(R.drawable.b_528);}
        if(MeditationSelection.albumNum == 27){iVimage.setImageResource(R.drawable.b_639);}
        if(MeditationSelection.albumNum == 28){iVimage.setImageResource(R.drawable.b_741);}
        if(MeditationSelection.albumNum == 29){iVimage.setImageResource(R.drawable.b_852);}
        if(MeditationSelection.albumNum == 30){iVimage.setImageResource(R.drawable.b_963);}







        btnByu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);


                // purchaseNum copies albumNum only within 24 to 30. For example, albumNum 26 sets
                // purchaseNum to 26, while 31 leaves purchaseNum unchanged.
                if(MeditationSelection.albumNum == 24){ MeditationSelection.purchaseNum = 24; }

                if(MeditationSelection.albumNum == 25){ MeditationSelection.purchaseNum = 25; }

                if(MeditationSelection.albumNum == 26){ MeditationSelection.purchaseNum = 26; }

                if(MeditationSelection.albumNum == 27){ MeditationSelection.purchaseNum = 27; }

                if(MeditationSelection.albumNum == 28){ MeditationSelection.purchaseNum = 28; }

                if(MeditationSelection.albumNum == 29){ MeditationSelection.purchaseNum = 29; }

                if(MeditationSelection.albumNum == 30){ MeditationSelection.purchaseNum = 30; }





                // All playback is released before control passes to MeditationSelection and this
                // activity finishes.
                ReMPAlpha();


                RelMP_Om();


                RelMP_Nature();

                // exoPlayer is static, so after release it points at a released player until the
                // next onCreate builds a new one.
                exoPlayer.release();

                backToMainActivity=1;


                dialog.cancel();

                // No timerPurchaseOn check here, because the purchase dialog only appears after
                // the purchase timer has run.
                PurchaseDialogTimer.cancel();

                shutDownTimer.cancel();

                Intent intn;
                intn = new Intent(getApplicationContext(), MeditationSelection.class);
                startActivity(intn);
                finish();


            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

                purchaseDialog.cancel();
                // With every free-trial flag at 0, the check in onCreate will not arm the purchase
                // timer on a later launch of this screen unless one flag is set to 1 again.
                // Playback here continues.
                MeditationSelection.freeTrial396 = 0;
                MeditationSelection.freeTrial417 = 0;
                MeditationSelection.freeTrial528 = 0;
                MeditationSelection.freeTrial639 = 0;
                MeditationSelection.freeTrial741 = 0;
                MeditationSelection.freeTrial852 = 0;
                MeditationSelection.freeTrial963 = 0;
            }
        });
        // end paurchase dialog



        //start PurchaseDialogTimer

        PurchaseDialogTimer = new CountDownTimer(45000, 1000) {
            // Fires once, 45,000 ms after start. The ticks every 1,000 ms do nothing.
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {

                purchaseDialog.show();


            }
        };

        // Any one of the seven free-trial flags at 1 arms the 45-second purchase prompt. With all
        // of them at 0 the timer stays unstarted and timerPurchaseOn stays 0.
        if(MeditationSelection.freeTrial396 == 1 || MeditationSelection.freeTrial417 == 1
                || MeditationSelection.freeTrial528 == 1 || MeditationSelection.freeTrial639 == 1
                || MeditationSelection.freeTrial741 == 1 || MeditationSelection.freeTrial852 == 1
                || MeditationSelection.freeTrial963 == 1

        ) {
            PurchaseDialogTimer.start();
            timerPurchaseOn = 1;
        }
        //end PurchaseDialogTimer






        //start ShutDownTimer

        shutDownTimer= new CountDownTimer((long) F396Timer.minutes * 60000, 1000) {
            // The duration is F396Timer.minutes times 60,000 ms; for example, 20 minutes gives
            // 1,200,000 ms. The cast to long comes before the multiplication, so the product is
            // computed as a long.
            public void onTick(long millisUntilFinished) {
            }
            // When the session time runs out, it stops the purchase prompt if armed, releases
            // every player and finishes. It does not show an ad and does not change
            // backToMainActivity.
            public void onFinish() {





                shutDownTimer.cancel();

                if(timerPurchaseOn == 1) { PurchaseDialogTimer.cancel();  timerPurchaseOn = 0; }



                RelMP_Nature();


                ReMPAlpha();


                RelMP_Om();

                exoPlayer.release();



                finish();

            }
        }
                .start();

        //end  ShutDownTimer






        //start OnBackPressed
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true /* enabled by default */) {
            // Enabled from the start, this callback replaces the default back behavior by opening
            // the exit dialog. Because that dialog is not cancelable, leaving this way needs its
            // Exit button.
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event

                dialog.show();

            }
        });
        //end OnBackPressed


    }


    /**
     * Every toggle calls this both before creating a player and when switching off, so it often
     * runs on a player that is idle or already released. The catch absorbs the
     * IllegalStateException that stop() throws then. When stop() throws, reset() is skipped for
     * that call and release() still runs.
     */
    public void ReMPAlpha() {

        try {

            mpAlpha.stop();
            mpAlpha.reset();

        } catch(IllegalStateException e) {
            //  media wasn't started
        } finally {
            mpAlpha.release();
        }

    }


    /**
     * Same stop, reset and release sequence as ReMPAlpha, applied to MP_Om. Afterwards the field
     * still refers to the released player until a toggle replaces it.
     */
    public void RelMP_Om() {

        try {
            MP_Om.stop();
            MP_Om.reset();

        } catch(IllegalStateException e) {
            //  media wasn't started
        } finally {
            MP_Om.release();
        }

    }


    /**
     * Shared by Minus and Plus, so whichever nature sound is playing is released before the other
     * one starts.
     */
    public void RelMP_Nature() {

        try {
            MP_Nature.stop();
            MP_Nature.reset();

        } catch(IllegalStateException e) {
            // media wasn't started
        } finally {
            MP_Nature.release();
        }

    }



    /**
     * Cancelling the shutdown timer here keeps its onFinish from running after the activity is
     * gone. The helpers absorb repeated releases of players that an exit path already released.
     */
    @Override
    protected void onDestroy() {
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // The player is taken from the view, so the one attached to this screen is released even
        // if the static field was reassigned.
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        // These animations are static and outlive the activity. Nulling their listeners ends the
        // alternating loops and drops the listeners' references to this activity's views.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }

    /**
     * ads_free defaults to 0, so an ad is shown unless that key holds a nonzero value, and only
     * when one has finished loading.
     */
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (sPrefPurchased.getInt("ads_free", 0) == 0 ) {
            if (advertisement != null) {


                advertisement.show(Solfeggio396.this);



            }
        }
    }



}
