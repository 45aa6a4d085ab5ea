/*
 * Runs one timed meditation session on a single screen. On creation it picks an interstitial ad
 * request from the stored consent and starts a looping background video. It also sets up glow and
 * backdrop animations that restart each other without end, and wires buttons that switch three
 * separate looping sounds on and off. Two countdown timers limit the session: one ends it after a
 * set number of minutes, and the other runs only during a free trial and shows a purchase dialog
 * after 45 seconds. The back gesture opens an exit dialog, and every way out releases the same
 * media players through the three release helpers.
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
 * Per-session switch state lives in instance fields. The sound pool, animations and video player
 * sit in static fields, so each new instance overwrites the objects left by the previous one.
 */
public class Solfeggio963 extends ComponentActivity {

    ImageView ivAlpha, ivOm, back, backBlack, Info, Minus,Plus;
    /**
     * Nature-sound state: onOf_Sound1 is 1 while the j_ungle loop from the Minus button plays, and
     * onOf_Sound2 is 1 while the s_ea loop from the Plus button plays. Both click handlers set the
     * other flag to 0, so at most one is 1.
     */
    public int onOf_Sound1 = 0;
    public int onOf_Sound2 = 0;
    public int ResumeAdDode = 0;
    public int i = 0;
    public float volume = 1;
    /**
     * 1 while the alpha10hz loop plays and 0 otherwise; only the alpha button changes it.
     */
    public int Count3 = 0;
    public double schotchikOnResumeSetTo = 8000;
    public double schotchikShowAdSetTo = 7000;
    public Dialog dialogResume;
    public Dialog dialog;
    public CountDownTimer schotchikOnResume;
    public CountDownTimer schotchikShowAd;
    public CountDownTimer shutDownTimer;
    public CountDownTimer PurchaseDialogTimer;
    /**
     * 1 while the om loop plays and 0 otherwise; only the Om button changes it.
     */
    public int onOffOm = 0;
    /**
     * Set to 1 only when the purchase timer is started in onCreate, so the Exit and shutdown paths
     * cancel that timer only when it is running. The shutdown timer sets it back to 0.
     */
    public int timerPurchaseOn = 0;
    public Dialog purchaseDialog;
    public Animation bowlAnim, ro, ros, rosp, r, f, f_out, ent;
    /**
     * Static spinner animation; its listener hides the spinner when it ends, and onDestroy clears
     * that listener.
     */
    public static Animation pbAnim;
    public Animation backOut, backIn;
    public AudioManager audio;
    ImageView siyanie1, siyanie2, siyanie3, siyanie4, siyanie5, siyanie6, siyanie7;
    /**
     * Loaded in pairs, such as AAnim with AAnim11 and AAnim2 with AAnim22. The listeners of each
     * pair start each other on the same glow view, which gives an endless back-and-forth. Because
     * the fields are static, onDestroy clears those listeners.
     */
    public static Animation AAnim, AAnim2, AAnim3, AAnim4, AAnim5, AAnim6, AAnim7,
            AAnim11, AAnim22, AAnim33, AAnim44, AAnim55, AAnim66, AAnim77;
    public Animation stolbInAnim, stolbOutAnim;
    public ProgressBar pb;                // spiner
    String videoURL = "https://media.example/chakra-app/vimeo_044.mp4";
    public MediaPlayer MP_Om;
    public MediaPlayer MP_Nature;
    public MediaPlayer mpAlpha;
    /**
     * Static and rebuilt by every onCreate, so the field holds the player of the most recently
     * created instance.
     */
    public static ExoPlayer exoPlayer;
    PlayerView exoPlayerView;
    /**
     * Stays null until an interstitial finishes loading and is set back to null if loading fails;
     * displayInterstitial skips the ad while it is null.
     */
    private InterstitialAd advertisement;

    public AdRequest adRequest;

    /**
     * Holds the sample id returned by sp.load and passed to every sp.play click call.
     */
    public static int soundIDclick, soundIDclickGong;               // звуки кнопок, гонга и удара по кнопке назад
    public static SoundPool sp;                  //  звуки кнопок, гонга и удара по кнопке назад

    /**
     * sPrefConsent and sPrefPurchased are both assigned the default shared preferences, so the
     * consent keys and the ads_free key come from the same store.
     */
    public static SharedPreferences sPrefConsent;       // для Admob - переменные хранящие согласие о показе рекламы
    public static SharedPreferences sPrefPurchased;

    public static int vol = 14;
    /**
     * Set to 1 by the Exit and Buy handlers just before the activity finishes; this class never
     * reads it.
     */
    public static int backToMainActivity = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solfeggio963);
        // Set to 1 on entry. The interstitial callbacks below also set it to 1 when an ad appears
        // and to 0 when the ad is dismissed.
        Splash.isOnSplash = 1;
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);      // проверяем согласие пользователя
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);    // должна ли быть реклама

        // Resets the switch state so each sound button starts in its off position for this
        // instance.
        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;

        // Consent chooses the request. If Personalized is 1, that branch runs even when
        // NonPersonalized is also 1. NonPersonalized alone adds the npa extra. With neither key at
        // 1, no ad is requested, advertisement stays null and the Exit path shows nothing.
        if (sPrefConsent.getInt("Personalized", 0) == 1)  // Persanalized - на эту переменную пишется показ ПОЛНОЙ версии рекламы
        {
            Bundle extras = new Bundle();
            // Limits served ads to the MA (mature audience) content rating or lower.
            extras.putString("max_ad_content_rating", "MA");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            // The load runs in the background; the callback stores the ad for displayInterstitial,
            // which is not called until the user exits.
            InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd Ad) {
                    advertisement = Ad;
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
                    // Dropping the reference makes displayInterstitial skip the ad.
                    advertisement = null;
                }
            });
        } else if (sPrefConsent.getInt("NonPersonalized", 0) == 1) { // Nonpersonalized - на эту переменную пишется показ НЕПЕРСОНАЛИЗИРОВАННОЙ версии рекламы
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "MA");
            // The npa value "1" asks for non-personalized ads. It goes into both bundles, and
            // extras also carries the content-rating limit; both bundles are added for the same
            // adapter class.
            extras.putString("npa", "1");
            Bundle extras2 = new Bundle();
            extras2.putString("npa", "1");
            InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras2)
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd Ad) {
                    advertisement = Ad;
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
        }

        // Exit confirmation dialog. It is not cancelable, so only its two buttons close it.
        dialog = new Dialog(Solfeggio963.this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The title feature has to be requested before setContentView; Android throws if a window
        // feature is requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);
        Button Exit = (Button) dialog.findViewById(R.id.button_Exit);
        Button Cancel = (Button) dialog.findViewById(R.id.button_Cancek);
        Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SoundPool.play arguments: left and right volume 0.3, priority 0, loop 0 (play
                // once), rate 1 (normal speed).
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                // Releases the three audio players and the video player first, so nothing keeps
                // playing while the ad shows or after finish().
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                backToMainActivity = 1;
                // Called before finish() so the interstitial, if one loaded and ads_free is 0,
                // appears as the session closes.
                displayInterstitial();
                dialog.cancel();
                // Cancels the purchase timer only if it was started, which happens only during a
                // free trial.
                if (timerPurchaseOn == 1) {
                    PurchaseDialogTimer.cancel();
                }
                shutDownTimer.cancel();
                finish();
            }
        });

        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialog.cancel();
            }
        });

        // Full-screen, non-cancelable dialog with a transparent background, filled from the
        // resume_dialog layout.
        dialogResume = new Dialog(Solfeggio963.this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        dialogResume.getWindow().setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT);

        //******************   Звуки для нажатия на кнопки
        if (sp != null) {
            sp.release();
        }
        // Allows at most one stream, so a quick second click can cut off the first click sound.
        // Source quality 0 is the default.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.knop, 1);

        ivAlpha = findViewById(R.id.imageViewAlpha);               // инициализируем
        ivOm = findViewById(R.id.omBtn);
        backBlack = findViewById(R.id.imageViewBlackSpace);
        back = findViewById(R.id.imageView);
        exoPlayerView = findViewById(R.id.exo_player_view);       // инициируем видеоплеер
        backBlack = findViewById(R.id.imageViewBlackSpace);
        back = findViewById(R.id.imageView);
        Info = findViewById(R.id.imageView_Info);
        Minus = findViewById(R.id.t_ishe_selector);             // на эти кнопки
        Plus = findViewById(R.id.g_romche_selector);            // мы подключаем звуки природы
        siyanie1 = findViewById(R.id.imageViewSiyanie1);             // инициируем сияние
        siyanie2 = findViewById(R.id.imageViewSiyanie2);
        siyanie3 = findViewById(R.id.imageViewSiyanie3);
        siyanie4 = findViewById(R.id.imageViewSiyanie4);
        siyanie5 = findViewById(R.id.imageViewSiyanie5);
        siyanie6 = findViewById(R.id.imageViewSiyanie6);
        siyanie7 = findViewById(R.id.imageViewSiyanie7);
        pb = findViewById(R.id.progressBar);                      // инициируем спинер

        // MULTIPLY scales each pixel channel by the filter colour divided by 255. For rgb(255,
        // 220, 250), red stays unchanged, green drops to about 86% and blue to about 98%, which
        // gives a slight pink tint. rgb(255, 255, 255) leaves the image unchanged.
        siyanie1.setColorFilter(Color.rgb(255, 220, 250), android.graphics.PorterDuff.Mode.MULTIPLY);  // сияние в розоватой гамме
        siyanie2.setColorFilter(Color.rgb(250, 210, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(245, 210, 240), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(235, 230, 250), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(240, 200, 250), android.graphics.PorterDuff.Mode.MULTIPLY);
        //********    анимация сияния   *********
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

        // The listeners are attached only after these calls. That still works because an animation
        // runs on later frames, so each listener is in place before its first end event.
        siyanie1.startAnimation(AAnim);           // запускаем сияние
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);
        pb.startAnimation(pbAnim);                // анимация спинера

        // AAnim ends, then AAnim11 starts on siyanie1; AAnim11 ends, then AAnim starts again. The
        // same pattern repeats below for glows 2 to 7, so each glow alternates between its two
        // animations until onDestroy removes the listeners.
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

        // Leaves the spinner invisible once its animation finishes, so it stays hidden afterwards.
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

        // The black backdrop alternates between backIn and backOut in the same endless way as the
        // glows. These two animations are instance fields, and onDestroy does not clear their
        // listeners.
        backIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_in);
        backOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_out);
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

        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);     //************   аудио менеджер

        // Builds a player for the remote video, attaches it to the view, prepares it and starts
        // playback as soon as enough is buffered.
        try {
            exoPlayer = new ExoPlayer.Builder(this).build();
            Uri videoUri = Uri.parse(videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            MediaItem mediaItem = MediaItem.fromUri(videoUri);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            // REPEAT_MODE_ONE repeats the single media item without end. The session length comes
            // from shutDownTimer, not from the video.
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }

        // Creates idle placeholder players so the release helpers have an object to stop and
        // release even before any sound button is pressed.
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);

        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);

        // Om switch. The current player is always released first. When the sound was off, a new
        // player is created from the om resource at 0.8 volume, looped and started. When it was
        // on, the flag is reset and the button tint is cleared.
        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);     // звук нажатия на кнопку
                RelMP_Om();
                if (onOffOm == 0) {
                    MP_Om = MediaPlayer.create(Solfeggio963.this, R.raw.om);
                    MP_Om.setVolume(0.8f, 0.8f);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm = 1;
                    // The tint rgb(0, 100, 255) zeroes red, scales green to about 39% and keeps
                    // blue, so the button turns blue while its sound plays. White clears the tint.
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                } else if (onOffOm == 1) {
                    RelMP_Om();
                    onOffOm = 0;
                    ivOm.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        // Alpha switch, built the same way as the Om switch but at full volume and tracked by
        // Count3; turning it on also shows a toast.
        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);       // звук нажатия на кнопку
                ReMPAlpha();
                if (Count3 == 0) {
                    mpAlpha = MediaPlayer.create(Solfeggio963.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1, 1);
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

        // Minus starts or stops the j_ungle loop at full volume. Because MP_Nature is shared with
        // Plus, the player is released first and both flags and tints are reset. If s_ea was
        // playing, one press on Minus switches to j_ungle.
        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);       // звук нажатия на кнопку
                RelMP_Nature();
                if (onOf_Sound1 == 0) {
                    Minus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Solfeggio963.this, R.raw.j_ungle);
                    MP_Nature.setVolume(1, 1);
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

        // Information dialog; unlike the others it stays cancelable, so a back press or an outside
        // tap can close it.
        Dialog infoDialog = new Dialog(Solfeggio963.this);
        infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.info_7);
        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);     // звук нажатия на кнопку
                infoDialog.show();
            }
        });

        // Plus mirrors Minus but plays the s_ea loop at 0.8 volume and sets onOf_Sound2.
        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();
                if (onOf_Sound2 == 0) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Solfeggio963.this, R.raw.s_ea);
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

        // Purchase offer, not cancelable, so the user has to pick Buy or No. It is shown only by
        // PurchaseDialogTimer.
        purchaseDialog = new Dialog(Solfeggio963.this);
        purchaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
        purchaseDialog.setCancelable(false);
        Button buy = (Button) purchaseDialog.findViewById(R.id.button_Buy);
        Button no = (Button) purchaseDialog.findViewById(R.id.button_No);
        ImageView coverView = (ImageView) purchaseDialog.findViewById(R.id.imageViewAlbumCover);

        // Maps MeditationSelection.albumNum values 24 to 30 to the matching cover image; for
        // example, 30 selects b_963. Any other value leaves the image from the layout.
        if (MeditationSelection.albumNum == 24) {
            coverView.setImageResource(R.drawable.b_396);
        }

        if (MeditationSelection.albumNum == 25) {
            coverView.setImageResource(R.drawable.b_417);
        }
        if (MeditationSelection.albumNum == 26) {
            coverView.setImageResource(R.drawable.b_528);
        }

        if (MeditationSelection.albumNum == 27) {
            coverView.setImageResource(R.drawable.b_639);
        }
        if (MeditationSelection.albumNum == 28) {
            coverView.setImageResource(R.drawable.b_741);
        }

        if (MeditationSelection.albumNum == 29) {
            coverView.setImageResource(R.drawable.b_852);
        }

        if (MeditationSelection.albumNum == 30) {
            coverView.setImageResource(R.drawable.b_963);
        }

        // Buy records the album to purchase, releases all players, cancels both timers and hands
        // over to MeditationSelection. purchaseNum is set equal to albumNum only for values 24 to
        // 30 and is left as it was otherwise.
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);       // звук нажатия на кнопку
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
                exoPlayer.release();
                backToMainActivity = 1;
                purchaseDialog.cancel();
                PurchaseDialogTimer.cancel();
                shutDownTimer.cancel();
                Intent intent = new Intent(getApplicationContext(), MeditationSelection.class);
                startActivity(intent);
                finish();
            }
        });

        // No closes the dialog and sets all seven free-trial flags to 0. The session keeps
        // playing, and the flag check in onCreate will not start the purchase timer again in a
        // later session.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);       // звук нажатия на кнопку
                purchaseDialog.cancel();

                MeditationSelection.freeTrial396 = 0;              // обнуляем все бесплатные пробники
                MeditationSelection.freeTrial417 = 0;
                MeditationSelection.freeTrial528 = 0;
                MeditationSelection.freeTrial639 = 0;
                MeditationSelection.freeTrial741 = 0;
                MeditationSelection.freeTrial852 = 0;
                MeditationSelection.freeTrial963 = 0;

            }
        });

        // Fires once, 45000 ms (45 s) after start; onTick does nothing, so the 1000 ms interval
        // has no visible effect.
        PurchaseDialogTimer = new CountDownTimer(45000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                purchaseDialog.show();
            }
        };

        // Starts the purchase timer when any of the seven free-trial flags is 1. The
        // non-short-circuit | evaluates every comparison but gives the same result as ||.
        if ((MeditationSelection.freeTrial396 == 1) | (MeditationSelection.freeTrial417 == 1) | (MeditationSelection.freeTrial528 == 1) | (MeditationSelection.freeTrial639 == 1) |
                (MeditationSelection.freeTrial741 == 1) | (MeditationSelection.freeTrial852 == 1) | (MeditationSelection.freeTrial963 == 1)) {
            PurchaseDialogTimer.start();
            timerPurchaseOn = 1;
        }

        // The session length is F963Timer.minutes times 60000 ms; for example, 10 minutes gives
        // 600000 ms. The long literal 60000L makes the product a long, so large minute counts do
        // not overflow int.
        shutDownTimer = new CountDownTimer(60000L * F963Timer.minutes, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            // When the session time runs out, this cancels the purchase timer if it was running,
            // releases every player and finishes. Unlike Exit, it shows no ad and leaves
            // backToMainActivity unchanged.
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

        shutDownTimer.start();

        // Back presses never close the activity directly; they only open the exit dialog.
        final OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                dialog.show();
            }
        };
        getOnBackPressedDispatcher().addCallback(callback);
    }

    /**
     * Stops and resets the alpha player. stop() throws IllegalStateException in states such as
     * idle or already released, and that exception is caught. release() runs in finally, so it is
     * reached even when stop() fails. RelMP_Om and RelMP_Nature below work the same way for their
     * players.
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

    public void RelMP_Om() {
        try {
            MP_Om.stop();
            MP_Om.reset();
        } catch (IllegalStateException e) {
        } finally {
            MP_Om.release();
        }
    }

    public void RelMP_Nature() {
        try {
            MP_Nature.stop();
            MP_Nature.reset();
        } catch (IllegalStateException e) {
        } finally {
            MP_Nature.release();
        }
    }

    /**
     * Cancels the shutdown timer and releases the audio players. PurchaseDialogTimer is not
     * cancelled here.
     */
    @Override
    protected void onDestroy() {
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // Takes the player from this instance's view, which is the player built in this instance's
        // onCreate, rather than reading the static field, which a newer instance may have
        // replaced.
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        // Clearing the listeners breaks each ping-pong chain. The static animations then no longer
        // reference listeners that capture this activity and its views. The backIn and backOut
        // listeners are not cleared here.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }

    //*************   Ads interstitial display
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (sPrefPurchased.getInt("ads_free", 0) == 0) {
            if (advertisement != null) {
                advertisement.show(this);
            }
        }
    }
}
