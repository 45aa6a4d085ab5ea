/*
 * Runs a timed relaxation session: a looping video, animated glows, and up to three looping sound
 * layers (a nature track, an alpha tone and an om chant) that the user switches on and off.
 * onCreate builds everything in one pass: the ad load, the dialogs, the click sound pool, the
 * animations, the video player, the toggle handlers and the two countdown timers. The three
 * release helpers are shared by the exit button, the Buy button, the shutdown timer and onDestroy,
 * so every way out stops the audio. State is shared through static fields with MeditationSelection
 * (album number, free-trial flags, purchase number), Splash (isOnSplash) and
 * LovingAngelRelaxationTimer (session minutes).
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
import android.view.ViewGroup.LayoutParams;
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

public class LovingAngelRelaxation extends ComponentActivity {
    /**
     * Spinner fade-out played once on the progress bar; its listener hides the bar when it ends.
     */
    public static Animation pbAnim;
    /**
     * backToMainActivity is set to 1 on the exit and Buy paths; soundIDclick is the id returned by
     * SoundPool.load and is replayed on every button click.
     */
    public static int backToMainActivity, soundIDclick;
    /**
     * Static so a later onCreate can release the pool left by an earlier instance before building
     * a new one.
     */
    public static SoundPool sp;
    public static ExoPlayer exoPlayer;
    public static SharedPreferences sPrefConsent;
    /**
     * Both preference fields are assigned the same default SharedPreferences; this one is read for
     * the "ads_free" key in displayInterstitial.
     */
    public static SharedPreferences sPrefPurchased;// Шерд з результатом покупки реклами
    /**
     * Seven pairs of glow animations, one pair per siyanie view; the listeners set in onCreate
     * make each pair alternate endlessly.
     */
    public static Animation AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33, AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77;
    public static int vol = 14;
    /**
     * Default video source, replaced in onCreate when MeditationSelection.is8d is 1, before the
     * player is built.
     */
    String videoURL = "https://media.example/chakra-app/vimeo_009.mp4";
    /**
     * Each player is replaced by a fresh MediaPlayer.create on every toggle, so these fields
     * always refer to the newest instance, which may already be released.
     */
    public MediaPlayer MP_Nature, mpAlpha, MP_Om;
    public AudioManager audio;
    /**
     * onOf_Sound1 tracks the jungle track (Minus button) and onOf_Sound2 the sea track (Plus
     * button); both share MP_Nature, so the handlers keep at most one of them at 1.
     */
    public int onOf_Sound1 = 0;
    public int onOf_Sound2 = 0;
    public Dialog dialog, dialogResume;
    public Animation backIn, backOut, bowlAnim;
    /**
     * shutDownTimer ends the session after the chosen minutes; PurchaseDialogTimer shows the
     * purchase dialog after 45 seconds.
     */
    public CountDownTimer shutDownTimer, schotchikOnResume, PurchaseDialogTimer, schotchikShowAd;
    public int ResumeAdDode = 0;
    public int i = 0;
    public ProgressBar pb;
    public Animation stolbInAnim, stolbOutAnim, r, ro, ros, ent, rosp, f_out, f;
    public float volume = 1.0f;
    public Dialog purchaseDialog;
    /**
     * Alpha-tone toggle state: 0 off, 1 playing.
     */
    public int Count3 = 0;
    public double schotchikOnResumeSetTo = 8000.0;
    public double schotchikShowAdSetTo = 7000.0;
    /**
     * Om toggle state: 0 off, 1 playing.
     */
    public int onOffOm = 0;
    PlayerView exoPlayerView;
    ImageView back, backBlack, Plus, Minus, ivOm, ivAlpha, siyanie1, siyanie2, siyanie3, siyanie4, siyanie5, siyanie6, siyanie7, Info;
    /**
     * Set to 1 only when PurchaseDialogTimer was started for a free-trial session; the exit and
     * shutdown paths check it before cancelling that timer.
     */
    public int timerPurchaseOn = 0;
    public AdRequest adRequest;
    /**
     * Null until the interstitial load succeeds, and reset to null if loading fails;
     * displayInterstitial shows nothing while it is null.
     */
    private InterstitialAd advertisement;

    /**
     * Builds the whole screen at once; the toggle handlers and timers created here depend on the
     * players, dialogs and sound pool being assigned before any click or timer callback can run.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loving_angel_relaxation);
        // Shared flag with Splash: set to 1 here and while an ad is on screen, back to 0 when the
        // ad is dismissed.
        Splash.isOnSplash = 1;
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);
        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;
        // Код реклами
        Bundle extras = new Bundle();
        // An empty extras bundle is attached for AdMobAdapter, so the request carries no extra
        // network parameters.
        this.adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        // Loading is asynchronous; the ad becomes available only when onAdLoaded runs, which may
        // be after the user has already pressed exit.
        InterstitialAd.load(LovingAngelRelaxation.this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", this.adRequest, new InterstitialAdLoadCallback() {
            public void onAdLoaded(InterstitialAd interstitialAd) {
                LovingAngelRelaxation.this.advertisement = interstitialAd;
                // Tracks full-screen ad display through Splash.isOnSplash: 1 while the ad is
                // showing, 0 once it is closed.
                LovingAngelRelaxation.this.advertisement.setFullScreenContentCallback(new FullScreenContentCallback() {
                    public void onAdDismissedFullScreenContent() {
                        Splash.isOnSplash = 0;
                    }

                    public void onAdShowedFullScreenContent() {
                        Splash.isOnSplash = 1;
                    }
                });
            }

            public void onAdFailedToLoad(LoadAdError loadAdError) {
                LovingAngelRelaxation.this.advertisement = null;
            }
        });

        // Exit confirmation shown by the back-press callback; it is not cancelable, so only its
        // two buttons close it.
        dialog = new Dialog(this);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);//transparent window - fon
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//убрать заголовок - выглядит ещё оригинальнее
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);
        Button button_Exit = dialog.findViewById(R.id.button_Exit);
        Button button_Cancek = dialog.findViewById(R.id.button_Cancek);
        // Exit path: stop all three audio layers, release the video player, cancel the timers,
        // offer an interstitial, then finish. The timers are cancelled first so their callbacks
        // cannot touch released players after the activity is gone.
        button_Exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1);
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                LovingAngelRelaxation.exoPlayer.release();
                backToMainActivity = 1;
                dialog.cancel();
                // Only a timer that was actually started for a free-trial session is cancelled
                // here.
                if (timerPurchaseOn == 1) {
                    PurchaseDialogTimer.cancel();
                }
                shutDownTimer.cancel();
                displayInterstitial();  //рекл. при назаді
                finish();
            }
        });
        button_Cancek.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1);
                dialog.cancel();
            }
        });

        // Full-screen, non-cancelable dialog built from the resume_dialog layout; setLayout with
        // MATCH_PARENT in both directions makes it cover the screen.
        dialogResume = new Dialog(this);
        Window windowResume = dialogResume.getWindow();
        windowResume.setBackgroundDrawableResource(android.R.color.transparent);//transparent window - fon
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);//убрать заголовок - выглядит ещё оригинальнее
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        dialogResume.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);//set dialog fullscreen
        // A pool left by an earlier instance of this activity is still in the static field; it is
        // released before being replaced so its native resources are freed.
        if (sp != null) {
            sp.release();
        }
        // One stream at most, so a new click sound cuts off one that is still playing.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // Loading is asynchronous; a play call made before loading finishes produces no sound.
        soundIDclick = sp.load(this, R.raw.knop, 1);

        exoPlayerView = findViewById(R.id.exo_player_view);
        ivAlpha = findViewById(R.id.imageViewAlpha);
        ivOm = findViewById(R.id.omBtn);
        backBlack = findViewById(R.id.imageViewBlackSpace);
        back = findViewById(R.id.imageView);
        backBlack = findViewById(R.id.imageViewBlackSpace);
        back = findViewById(R.id.imageView);
        Info = findViewById(R.id.imageView_Info);
        Minus = findViewById(R.id.t_ishe_selector);
        Plus = findViewById(R.id.g_romche_selector);
        siyanie1 = findViewById(R.id.imageViewSiyanie1);
        siyanie2 = findViewById(R.id.imageViewSiyanie2);
        siyanie3 = findViewById(R.id.imageViewSiyanie3);
        siyanie4 = findViewById(R.id.imageViewSiyanie4);
        siyanie5 = findViewById(R.id.imageViewSiyanie5);
        siyanie6 = findViewById(R.id.imageViewSiyanie6);
        siyanie7 = findViewById(R.id.imageViewSiyanie7);
        pb = findViewById(R.id.progressBar);

        // Each glow gets a first animation (AAnim, AAnim2, ...) and a partner (AAnim11, AAnim22,
        // ...); the listeners below switch between them.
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

        // Only the first animation of each pair is started here; the end listeners start the
        // partners.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);
        pb.startAnimation(pbAnim);//прогресс бар

        // Ping-pong loop for glow 1: when AAnim ends, AAnim11 starts on siyanie1, and its end
        // starts AAnim again. The loop runs until onDestroy clears the listeners.
        AAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                siyanie1.startAnimation(AAnim11);
            }
        });
        AAnim11.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                siyanie1.startAnimation(AAnim);
            }
        });

        // Same alternation for glow 2, using the AAnim2 / AAnim22 pair.
        AAnim2.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                siyanie2.startAnimation(AAnim22);
            }
        });
        AAnim22.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                siyanie2.startAnimation(AAnim2);
            }
        });

        // Same alternation for glow 3, using the AAnim3 / AAnim33 pair.
        AAnim3.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                siyanie3.startAnimation(AAnim33);
            }
        });
        AAnim33.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                siyanie3.startAnimation(AAnim3);
            }
        });

        // Same alternation for glow 4, using the AAnim4 / AAnim44 pair.
        AAnim4.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                siyanie4.startAnimation(AAnim44);
            }
        });
        AAnim44.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                siyanie4.startAnimation(AAnim4);
            }
        });

        // Same alternation for glow 5, using the AAnim5 / AAnim55 pair.
        AAnim5.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                siyanie5.startAnimation(AAnim55);
            }
        });
        AAnim55.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                siyanie5.startAnimation(AAnim5);
            }
        });

        // Same alternation for glow 6, using the AAnim6 / AAnim66 pair.
        AAnim6.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                siyanie6.startAnimation(AAnim66);
            }
        });
        AAnim66.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                siyanie6.startAnimation(AAnim6);
            }
        });

        // Same alternation for glow 7, using the AAnim7 / AAnim77 pair.
        AAnim7.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                siyanie7.startAnimation(AAnim77);
            }
        });
        AAnim77.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                siyanie7.startAnimation(AAnim7);
            }
        });
        // Unlike the glows, the spinner animation is not restarted; when it ends the bar is hidden
        // and stays hidden.
        pbAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                pb.setVisibility(View.INVISIBLE);
            }
        });

        // backIn and backOut restart each other on the black background view, giving a continuous
        // fade cycle.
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

        audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        if (MeditationSelection.is8d == 1) {
            videoURL = "https://media.example/chakra-app/vimeo_055.mp4";
        }
        // If building or preparing the player throws, the error is only logged and the session
        // continues without video.
        try {
            exoPlayer = new ExoPlayer.Builder(LovingAngelRelaxation.this).build();
            Uri uri = Uri.parse(videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            exoPlayer.setMediaItem(MediaItem.fromUri(uri));
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            // REPEAT_MODE_ONE replays the single media item, so the video loops for the whole
            // session.
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE); // Loop mode ON (one video)

        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }

        // Idle placeholder players are created so the release helpers have a real object on the
        // first toggle or exit; stop on an idle player throws IllegalStateException, which the
        // helpers swallow before releasing.
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC); // audio values, media
        MP_Nature.setLooping(true);

        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);

         MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);

        // Om toggle: the current player is always released first, then the state decides. Example:
        // the first tap (onOffOm 0) creates and starts the chant and sets 1; the second tap
        // releases it and sets 0.
        ivOm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Om();
                if (onOffOm == 0) {
                    MP_Om = MediaPlayer.create(LovingAngelRelaxation.this, R.raw.om);
                    MP_Om.setVolume(0.7f, 0.7f);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm = 1;
                    // A MULTIPLY tint with blue marks the layer as active; the off branch
                    // multiplies by white, which leaves the icon colors unchanged.
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);//  blue mask on selected button
                }
                else if (onOffOm == 1) {
                    RelMP_Om();
                    onOffOm = 0;
                    ivOm.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        // Alpha-tone toggle, following the same release-then-decide pattern as the om button, with
        // Count3 as its state; a toast asks for headphones each time the tone starts.
        ivAlpha.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1);
                ReMPAlpha();
                if (Count3 == 0) {
                    mpAlpha = MediaPlayer.create(LovingAngelRelaxation.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1.0f, 1.0f);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();
                    Count3 = 1;
                    ivAlpha.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);//  blue mask on selected button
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

        // Minus plays the jungle track. Because Minus and Plus share MP_Nature, switching is
        // exclusive. Example: after Minus the flags are (1,0); tapping Plus releases the jungle
        // player, sees onOf_Sound2 == 0, starts the sea track and sets the flags to (0,1).
        Minus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1);
                RelMP_Nature();
                if (onOf_Sound1 == 0) {
                    Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);//  blue mask on selected button
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(LovingAngelRelaxation.this, R.raw.j_ungle);
                    MP_Nature.setVolume(1.0f, 1.0f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 1;
                    onOf_Sound2 = 0;
                } else {
                    if (onOf_Sound1 == 1) {
                        Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                        Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                        RelMP_Nature();
                        onOf_Sound1 = 0;
                        onOf_Sound2 = 0;
                    }
                }
            }
        });
        // Info dialog is left cancelable, unlike the exit and purchase dialogs, so back or an
        // outside tap closes it.
        final Dialog dialogInfo;
        dialogInfo = new Dialog(this);
        Window windowInfo = dialogInfo.getWindow();
        windowInfo.setBackgroundDrawableResource(android.R.color.transparent);//transparent window - fon
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);//убрать заголовок - выглядит ещё оригинальнее
        dialogInfo.setContentView(R.layout.info_loving_angel);
        Info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1);
                dialogInfo.show();
            }
        });

        // Plus plays the sea track at 0.8 volume; tapping it again while active stops the sound
        // and clears both flags.
        Plus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1);
                RelMP_Nature();
                if (onOf_Sound2 == 0) {
                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(LovingAngelRelaxation.this, R.raw.s_ea);
                    MP_Nature.setVolume(0.8f, 0.8f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 1;
                } else {
                    if (onOf_Sound2 == 1) {
                        Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                        Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                        RelMP_Nature();
                        onOf_Sound1 = 0;
                        onOf_Sound2 = 0;
                    }
                }
            }
        });


        //*************** START Purchase  *******************************************************************
        purchaseDialog = new Dialog(this);
        // Purchase dialog shown when the free-trial timer fires; it is not cancelable, so the user
        // must pick Buy or No.
        Window windowPurchase = purchaseDialog.getWindow();
        windowPurchase.setBackgroundDrawableResource(android.R.color.transparent);//transparent window - fon
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//убрать заголовок - выглядит ещё оригинальнее
        purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
        purchaseDialog.setCancelable(false);
        Button button_Buy = purchaseDialog.findViewById(R.id.button_Buy);
        Button button_No = purchaseDialog.findViewById(R.id.button_No);
        ImageView albumCover = purchaseDialog.findViewById(R.id.imageViewAlbumCover);

        // The album cover is picked from albumNum 5 through 23, one image per value; any other
        // value keeps the image set in the layout.
        if (MeditationSelection.albumNum == 5) {
            albumCover.setImageResource(R.drawable.b_astral_voices);
        }
        if (MeditationSelection.albumNum == 6) {
            albumCover.setImageResource(R.drawable.b_breathing_light);
        }
        if (MeditationSelection.albumNum == 7) {
            albumCover.setImageResource(R.drawable.b_deep_beneath_the_dreaming);
        }
        if (MeditationSelection.albumNum == 8) {
            albumCover.setImageResource(R.drawable.b_in_the_wake_of_adream);
        }
        if (MeditationSelection.albumNum == 9) {
            albumCover.setImageResource(R.drawable.b_loving_angel_album);
        }
        if (MeditationSelection.albumNum == 10) {
            albumCover.setImageResource(R.drawable.b_vision_quest);
        }

        //--------albums -------------------------------
        if (MeditationSelection.albumNum == 11) {
            albumCover.setImageResource(R.drawable.b_blissful_meditation);
        }
        if (MeditationSelection.albumNum == 12) {
            albumCover.setImageResource(R.drawable.b_celestial_fantasy);
        }
        if (MeditationSelection.albumNum == 13) {
            albumCover.setImageResource(R.drawable.b_healing_light);
        }
        if (MeditationSelection.albumNum == 14) {
            albumCover.setImageResource(R.drawable.b_meditative_state);
        }
        if (MeditationSelection.albumNum == 15) {
            albumCover.setImageResource(R.drawable.b_ocean_dreams);
        }

        if (MeditationSelection.albumNum == 16) {
            albumCover.setImageResource(R.drawable.b_tibet_meditation);
        }
        //-------lessons ----------
        if (MeditationSelection.albumNum == 17) {
            albumCover.setImageResource(R.drawable.b_red_space);
        }
        if (MeditationSelection.albumNum == 18) {
            albumCover.setImageResource(R.drawable.b_orange_space);
        }
        if (MeditationSelection.albumNum == 19) {
            albumCover.setImageResource(R.drawable.b_yellow_space);
        }
        if (MeditationSelection.albumNum == 20) {
            albumCover.setImageResource(R.drawable.b_green_space);
        }
        if (MeditationSelection.albumNum == 21) {
            albumCover.setImageResource(R.drawable.b_blue_sapace);
        }
        if (MeditationSelection.albumNum == 22) {
            albumCover.setImageResource(R.drawable.b_purple_space);
        }
        if (MeditationSelection.albumNum == 23) {
            albumCover.setImageResource(R.drawable.b_violete_space);
        }


        //обработчик кнопки Buy - запоминаем покупку и возвращаемся к выбору медитации
        button_Buy.setOnClickListener(new View.OnClickListener() {
            // Buy records the current album in purchaseNum (only when albumNum is 5 through 23;
            // otherwise purchaseNum keeps its old value), shuts the session down like the exit
            // path, and opens MeditationSelection.
            public void onClick(View view) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1);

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
                //---------albums ------------------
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
                //----------lessons--------------------------------------------------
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
                //-------------------------------------------------------------------------
                ReMPAlpha();
                RelMP_Om();
                RelMP_Nature();
                LovingAngelRelaxation.exoPlayer.release();
                backToMainActivity = 1;
                dialog.cancel();
                PurchaseDialogTimer.cancel();
                shutDownTimer.cancel();
                Intent intent = new Intent(getApplicationContext(), MeditationSelection.class);
                startActivity(intent);
                finish();
            }
        });
        //обработчик кнопки No - Free Trial ---------------------------------------------------------
        button_No.setOnClickListener(new View.OnClickListener() {
            // No closes the dialog and clears every free-trial flag in MeditationSelection; the
            // current session keeps playing until the shutdown timer ends it.
            public void onClick(View view) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1);
                purchaseDialog.cancel();
                MeditationSelection.freeTrialAstralConnection = 0;
                MeditationSelection.freeTrialLightBreathing = 0;
                MeditationSelection.freeTrialSingingBowlsHealingSound = 0;
                MeditationSelection.freeTrialSleepWithMusic = 0;
                MeditationSelection.freeTrialLovingAngelRelaxation = 0;
                MeditationSelection.freeTrialDeepMeditation = 0;
                MeditationSelection.freeTrialBlissfulMeditation =0;
                MeditationSelection.freeTrialCelestialFantasy=0;
                MeditationSelection.freeTrialHealingLight=0;
                MeditationSelection.freeTrialMeditativeState=0;
                MeditationSelection.freeTrialOceanDreams=0;
                MeditationSelection.freeTrialTibetMeditation=0;

                MeditationSelection.freeTrialRed = 0;//lesson
                MeditationSelection.freeTrialOrange = 0;//lesson
                MeditationSelection.freeTrialYellow = 0;//lesson
                MeditationSelection.freeTrialGreen = 0;//lesson
                MeditationSelection.freeTrialBlue = 0;//lesson
                MeditationSelection.freeTrialPurple = 0;//lesson
                MeditationSelection.freeTrialViolet = 0;//lesson

            }
        });

        //--таймер показа диалога покупки ----------------------------------
        PurchaseDialogTimer = new CountDownTimer(45000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                purchaseDialog.show();
            }
        }; //*************** END Purchase ******************************************************************

        // Якщо у нас Free trial і при цьому обрали одну з безкоштовних медитацій - запускаемо таймер
        if ((MeditationSelection.freeTrialAstralConnection == 1) || (MeditationSelection.freeTrialLightBreathing == 1) || (MeditationSelection.freeTrialSingingBowlsHealingSound == 1) || (MeditationSelection.freeTrialSleepWithMusic == 1) || (MeditationSelection.freeTrialLovingAngelRelaxation == 1) || (MeditationSelection.freeTrialDeepMeditation == 1)
                //                     !!!! -----------------------------------------------  lessons ----------------------------------------------------------------------------------!!!!!
                || (MeditationSelection.freeTrialRed == 1) || (MeditationSelection.freeTrialOrange == 1) || (MeditationSelection.freeTrialYellow == 1) || (MeditationSelection.freeTrialGreen == 1)
                || (MeditationSelection.freeTrialBlue == 1) || (MeditationSelection.freeTrialPurple == 1) || (MeditationSelection.freeTrialViolet == 1)
                || (MeditationSelection.freeTrialBlissfulMeditation == 1) || (MeditationSelection.freeTrialCelestialFantasy == 1) || (MeditationSelection.freeTrialHealingLight == 1)
                || (MeditationSelection.freeTrialMeditativeState == 1) || (MeditationSelection.freeTrialOceanDreams == 1) || (MeditationSelection.freeTrialTibetMeditation == 1)
        ) {
            // The timer starts only when at least one of the free-trial flags above is 1;
            // otherwise the purchase dialog never appears here.
            PurchaseDialogTimer.start();
            timerPurchaseOn = 1;
        }

        // Duration is minutesLovingAngel × 60,000 ms; the long literal 60000L makes the
        // multiplication use long arithmetic. Example: 20 minutes gives 1,200,000 ms. The timer
        // starts immediately, so the session length counts from onCreate.
        shutDownTimer = new CountDownTimer((60000L * LovingAngelRelaxationTimer.minutesLovingAngel), 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                // On timeout the pending purchase timer is stopped and its flag is cleared before
                // the audio and video are released and the activity finishes.
                shutDownTimer.cancel();
                if (timerPurchaseOn == 1) {
                    PurchaseDialogTimer.cancel();
                    timerPurchaseOn = 0;
                }
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                LovingAngelRelaxation.exoPlayer.release();
                finish();
            }
        }.start();

        // Back presses show the exit confirmation instead of closing the activity directly.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dialog.show();
            }
        });

    } // *****  END ONCREATE  *****


    /**
     * Release helper shared by every shutdown path. stop and reset throw IllegalStateException
     * when the player is idle or already released; that exception is ignored, and release in
     * finally runs in every case. The field keeps pointing at the released player until a toggle
     * assigns a new one.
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
     * Same stop/reset/release sequence as ReMPAlpha, applied to the om player.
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
     * Same stop/reset/release sequence, applied to the shared nature-sound player.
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
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        // The animations live in static fields, and their listeners capture this activity's views;
        // clearing the listeners stops the ping-pong chains and keeps the static fields from
        // holding the destroyed activity.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }

    /**
     * Shows an interstitial only when the "ads_free" preference is 0 (the default when the key is
     * absent) and an ad has finished loading; otherwise it does nothing.
     */
    public void displayInterstitial() {
        if (sPrefPurchased.getInt("ads_free", 0) == 0 && this.advertisement != null) {
            this.advertisement.show(this);
        }
    }


} // *****  END MAIN CODE *****
