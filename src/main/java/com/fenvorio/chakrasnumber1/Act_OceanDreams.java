/*
 * Runs one timed meditation screen: a looping video plays through ExoPlayer while three toggle
 * buttons layer looping MediaPlayer tracks on top, seven tinted glow images pulse through paired
 * animations, and a shared SoundPool plays a click on each button. onCreate builds everything, and
 * two CountDownTimers then drive the session. One ends it after the number of minutes held in
 * X_OceanDreamsTimer. The other is started only when a free-trial flag in MeditationSelection is
 * set, and it shows a purchase dialog after 45 seconds. The exit button, the buy button, the end
 * of the session and onDestroy each run the three release helpers. State is shared with other
 * screens through static fields of this class, MeditationSelection and Splash.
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

/**
 * As a ComponentActivity, this screen routes back presses through the OnBackPressedDispatcher
 * callback registered at the end of onCreate.
 */
public class Act_OceanDreams extends ComponentActivity {
    /**
     * Static, so the player is reachable without an instance; onCreate replaces it each time the
     * screen opens. The exit, buy and session-end paths release it directly, while onDestroy
     * releases whatever player the view still holds.
     */
    public static ExoPlayer exoPlayer;
    PlayerView exoPlayerView;
    ImageView backBlack;
    /**
     * Minus and Plus are the two nature-sound toggles, and ivAlpha and ivOm are the alpha-track
     * and om toggles. siyanie1 to siyanie7 are the glow images that onCreate tints and animates.
     */
    ImageView back, Info, Minus, Plus, ivAlpha, ivOm, siyanie1, siyanie2, siyanie3, siyanie4, siyanie5, siyanie6, siyanie7;
    /**
     * Default video source; onCreate swaps in a second address when MeditationSelection.is8d is 1,
     * before the player is built.
     */
    String videoURL = "https://videos.example/chakra-app/vimeo_028.mp4";
    public AudioManager audio;
    /**
     * Each of the three starts as a plain MediaPlayer and is replaced by MediaPlayer.create
     * whenever its toggle is switched on. The matching release helper runs before each
     * replacement, so only one live instance of each track exists.
     */
    public MediaPlayer MP_Nature, mpAlpha, MP_Om;
    public Dialog dialog, dialogResume, purchaseDialog;
    private InterstitialAd advertisement;
    public AdRequest adRequest;
    /**
     * shutDownTimer ends the session. PurchaseDialogTimer is built in every onCreate but only
     * started when a free trial is active, which timerPurchaseOn records.
     */
    public CountDownTimer shutDownTimer, PurchaseDialogTimer;
    public ProgressBar pb;
    /**
     * Static and shared across instances. onCreate releases any previous pool before creating a
     * new one, and soundIDclick refers to the sample loaded into the current pool.
     */
    public static SoundPool sp;
    public static int soundIDclick, soundIDclickGong;
    public Animation bowlAnim, f_out, r, rosp, f, ro, ent, stolbInAnim, stolbOutAnim;
    public Animation backIn, backOut, ros;
    /**
     * Static glow animations in pairs. Each first-phase animation hands off to its double-digit
     * partner when it ends, and the partner hands back, giving each glow image an endless
     * two-phase cycle.
     */
    public static Animation AAnim, AAnim2, AAnim3, AAnim4, AAnim5, AAnim6, AAnim7, pbAnim,
            AAnim11, AAnim22, AAnim33, AAnim44, AAnim55, AAnim66, AAnim77;
    /**
     * backToMainActivity is set to 1 when the user leaves through the exit or buy button.
     */
    public static int backToMainActivity, vol = 14;
    /**
     * Toggle states, each 0 or 1. onOf_Sound1 and onOf_Sound2 track which nature track is on, and
     * at most one of them is 1. Count3 tracks the alpha track, onOffOm the om track, and
     * timerPurchaseOn whether PurchaseDialogTimer was started.
     */
    public int onOf_Sound1 = 0, onOf_Sound2 = 0, ResumeAdDode = 0, i = 0, Count3 = 0, onOffOm = 0, timerPurchaseOn = 0;
    public float volume = 1;
    public double schotchikOnResumeSetTo = 8000, schotchikShowAdSetTo = 7000;
    /**
     * Both fields point to the same default preferences file; displayInterstitial reads the
     * ads_free key through sPrefPurchased.
     */
    public static SharedPreferences sPrefConsent, sPrefPurchased;
    public CountDownTimer schotchikOnResume, schotchikShowAd;
    
    @SuppressLint("WrongViewCast")
    @Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_act__ocean_dreams);
    // Sets Splash.isOnSplash to 1 on entry. The interstitial callbacks below set it to 0 when an
    // ad is dismissed and back to 1 when one is shown.
    Splash.isOnSplash = 1;
    sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
    sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);
    onOf_Sound1 = 0;
    onOf_Sound2 = 0;
    onOffOm = 0;
    Bundle extras = new Bundle();
    // An empty extras bundle is attached for the AdMob adapter, so the request carries no extra
    // network parameters.
    adRequest =
            new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
    // LOAD AN AD
    InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
            new InterstitialAdLoadCallback() {
                // Loading is asynchronous. If displayInterstitial runs before this callback,
                // advertisement is still null and nothing is shown.
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // advertisement stays null until an ad is loaded
                    advertisement = interstitialAd;
                    // The content callback is attached to the loaded ad here, so it is in place
                    // before displayInterstitial can show it.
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
                    // Clearing the reference makes displayInterstitial skip showing rather than
                    // use an ad that failed to load.
                    advertisement = null;
                }
            });
    // Создание диалога
    dialog = new Dialog(this);
    // Exit confirmation dialog with a transparent window background, so only the layout's own
    // shape shows.
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    // requestWindowFeature has to come before setContentView; the platform rejects it once content
    // has been set.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.e);
    // Not cancelable, so neither back nor an outside touch closes it; the user must pick one of
    // its two buttons.
    dialog.setCancelable(false);

    Button btExit = dialog.findViewById(R.id.button_Exit);
    Button btCancel = dialog.findViewById(R.id.button_Cancek);
    btExit.setOnClickListener(new View.OnClickListener() {
        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onClick(View view) {
            // Plays the click sample at 30 percent on both channels, with priority 0, no loop and
            // normal rate; every button uses this same call.
            sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
            // The audio tracks and the video are released before the interstitial is shown, so
            // nothing from this screen keeps playing behind the ad.
            RelMP_Nature();
            ReMPAlpha();
            RelMP_Om();
            exoPlayer.release();
            backToMainActivity = 1;
            displayInterstitial();
            dialog.cancel();
            // PurchaseDialogTimer exists after onCreate either way, but it was only started when
            // timerPurchaseOn is 1.
            if (timerPurchaseOn == 1){
                PurchaseDialogTimer.cancel();
            }
            // Cancelling the session timer keeps its onFinish from releasing the player and
            // finishing again after the activity has gone.
            shutDownTimer.cancel();
            Act_OceanDreams.this.finish();
        }
    });

    btCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
            dialog.cancel();
        }
    });

    // Резюм диалог
    dialogResume = new Dialog(this);
    // Full-screen, non-cancelable dialog built from resume_dialog; its window is stretched to
    // MATCH_PARENT in both directions below.
    dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialogResume.setContentView(R.layout.resume_dialog);
    dialogResume.setCancelable(false);

    int width = ViewGroup.LayoutParams.MATCH_PARENT;
    int height = ViewGroup.LayoutParams.MATCH_PARENT;
    dialogResume.getWindow().setLayout(width, height);

    //SOUND
    if (sp != null) {
        // Frees a pool left in the static field by an earlier instance before the new pool
        // replaces it.
        sp.release();
    }
    // Allows one stream on the music stream with quality 0, so at most one click sound plays at a
    // time.
    sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
    // load works asynchronously, and soundIDclick is the handle that play uses; a click played
    // before the sample has finished loading is silent.
    soundIDclick = sp.load(this, R.raw.knop, 1);

    ivAlpha = findViewById(R.id.imageViewAlpha);
    ivOm = findViewById(R.id.omBtn);

    backBlack = findViewById(R.id.imageViewBlackSpace);
    back = findViewById(R.id.imageView);
    //Exo
    exoPlayerView = findViewById(R.id.exo_player_view);
    backBlack = findViewById(R.id.imageViewBlackSpace);
    back = findViewById(R.id.imageView);
    // MinusPlus and Info
    Info = findViewById(R.id.imageView_Info);
    Minus = findViewById(R.id.t_ishe_selector);
    Plus = findViewById(R.id.g_romche_selector);
    // Siyanie
    siyanie1 = findViewById(R.id.imageViewSiyanie1);
    siyanie2 = findViewById(R.id.imageViewSiyanie2);
    siyanie3 = findViewById(R.id.imageViewSiyanie3);
    siyanie4 = findViewById(R.id.imageViewSiyanie4);
    siyanie5 = findViewById(R.id.imageViewSiyanie5);
    siyanie6 = findViewById(R.id.imageViewSiyanie6);
    siyanie7 = findViewById(R.id.imageViewSiyanie7);
    // Spiner
    pb = findViewById(R.id.progressBar);

    // MULTIPLY scales the drawable's channels by the given values over 255. Red becomes 0, blue is
    // kept, and a green of 150 keeps about 59 percent of the green. The slightly different greens
    // give each glow its own shade of blue.
    siyanie1.setColorFilter(Color.rgb(0, 150, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
    siyanie2.setColorFilter(Color.rgb(0, 120, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
    siyanie3.setColorFilter(Color.rgb(0, 150, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
    siyanie4.setColorFilter(Color.rgb(0, 120, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
    siyanie5.setColorFilter(Color.rgb(0, 160, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
    siyanie6.setColorFilter(Color.rgb(0, 140, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
    siyanie7.setColorFilter(Color.rgb(0, 130, 255), android.graphics.PorterDuff.Mode.MULTIPLY);

    // Loaded through the application context and kept in static fields. The Animation objects
    // themselves hold no reference to this activity; only the listeners set below do.
    AAnim = AnimationUtils.loadAnimation(getApplicationContext(),
            R.anim.anim1);
    AAnim2 = AnimationUtils.loadAnimation(getApplicationContext(),
            R.anim.anim2);
    AAnim3 = AnimationUtils.loadAnimation(getApplicationContext(),
            R.anim.anim3);
    AAnim4 = AnimationUtils.loadAnimation(getApplicationContext(),
            R.anim.anim4);
    AAnim5 = AnimationUtils.loadAnimation(getApplicationContext(),
            R.anim.anim5);
    AAnim6 = AnimationUtils.loadAnimation(getApplicationContext(),
            R.anim.anim6);
    AAnim7 = AnimationUtils.loadAnimation(getApplicationContext(),
            R.anim.anim7);
    AAnim11 = AnimationUtils.loadAnimation(getApplicationContext(),
            R.anim.anim11);
    AAnim22 = AnimationUtils.loadAnimation(getApplicationContext(),
            R.anim.anim22);
    AAnim33 = AnimationUtils.loadAnimation(getApplicationContext(),
            R.anim.anim33);
    AAnim44 = AnimationUtils.loadAnimation(getApplicationContext(),
            R.anim.anim44);
    AAnim55 = AnimationUtils.loadAnimation(getApplicationContext(),
            R.anim.anim55);
    AAnim66 = AnimationUtils.loadAnimation(getApplicationContext(),
            R.anim.anim66);
    AAnim77 = AnimationUtils.loadAnimation(getApplicationContext(),
            R.anim.anim77);
    pbAnim = AnimationUtils.loadAnimation(getApplicationContext(),
            R.anim.spiner_out);

    // Each glow starts on its first phase. The listeners that chain the second phase are
    // registered later in this same onCreate call, before any frame is drawn, so the first end
    // event is caught.
    siyanie1.startAnimation(AAnim);
    siyanie2.startAnimation(AAnim2);
    siyanie3.startAnimation(AAnim3);
    siyanie4.startAnimation(AAnim4);
    siyanie5.startAnimation(AAnim5);
    siyanie6.startAnimation(AAnim6);
    siyanie7.startAnimation(AAnim7);
    pb.startAnimation(pbAnim);

    // On end, AAnim starts AAnim11 on siyanie1, and the AAnim11 listener starts AAnim again. The
    // same ping-pong is repeated for each of the seven glows, and it runs until onDestroy removes
    // the listeners.
    AAnim.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }
        @Override
        public void onAnimationEnd(Animation animation) {
            siyanie1.startAnimation(AAnim11);
        }
        @Override
        public void onAnimationRepeat(Animation animation) {}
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
        public void onAnimationRepeat(Animation animation) {}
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
        public void onAnimationRepeat(Animation animation) {}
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
        public void onAnimationRepeat(Animation animation) {}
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
        public void onAnimationRepeat(Animation animation) {}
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
        public void onAnimationRepeat(Animation animation) {}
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
        public void onAnimationRepeat(Animation animation) {}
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
        public void onAnimationRepeat(Animation animation) {}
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
        public void onAnimationRepeat(Animation animation) {}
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
        public void onAnimationRepeat(Animation animation) {}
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
            public void onAnimationRepeat(Animation animation) {}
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
            public void onAnimationRepeat(Animation animation) {}
        });

    AAnim7.setAnimationListener(new Animation.AnimationListener() {
            @SuppressLint("RtlHardcoded")
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie7.startAnimation(AAnim77);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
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
            public void onAnimationRepeat(Animation animation) {}
        });

    // pbAnim has no partner, so it plays once.
    pbAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the progress bar once its spinner_out animation ends, so the spinner stays
                // gone after its exit animation.
                pb.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
                
            }
        });

    backIn = AnimationUtils.loadAnimation(getApplicationContext(),
            R.anim.back_in);
    backOut = AnimationUtils.loadAnimation(getApplicationContext(),
            R.anim.back_out);
    // backIn and backOut alternate on the black backdrop in the same ping-pong way as the glow
    // pairs. It starts here, and the listeners are attached just below, still before the first
    // frame.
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
    
    //sound service
    audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


    // is8d is read only here, so the chosen address stays fixed for the life of this player.
    if (MeditationSelection.is8d == 1) {
        videoURL = "https://videos.example/chakra-app/vimeo_061.mp4";
    }
    //EXO
    try {
        // Builds the player, binds it to the view, queues one media item, prepares it and lets it
        // start as soon as it is ready. REPEAT_MODE_ONE restarts that item at its end, so the
        // video loops for the whole session.
        exoPlayer = new ExoPlayer.Builder(this).build();

        Uri uri = Uri.parse(videoURL);
        exoPlayerView.setPlayer(exoPlayer);
        MediaItem mediaItem = MediaItem.fromUri(uri);
        exoPlayer.setMediaItem(mediaItem);
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);

    } catch (Exception e) {
        // A failure while building or preparing is only logged, and the screen continues with its
        // audio and animations.
        Log.e("ExoPlayer", " exoplayer error " + e.toString());
    }

    // создание mediaplayer
    MP_Nature = new MediaPlayer();
    // These first players are never prepared; they give the first call to a release helper a
    // non-null object to stop, reset and release.
    MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
    MP_Nature.setLooping(true);

    mpAlpha = new MediaPlayer();
    mpAlpha.setLooping(true);
    MP_Om = new MediaPlayer();
    MP_Om.setLooping(true);

    ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                // The current om player is released before either branch runs, so switching on
                // always creates a fresh player from R.raw.om at 0.8 volume.
                RelMP_Om();
                if (onOffOm == 0){
                    MP_Om = MediaPlayer.create(Act_OceanDreams.this, R.raw.om);
                    MP_Om.setVolume(0.8f, 0.8f);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm = 1;
                    // The blue tint (0, 100, 255) marks a toggle as on. White (255, 255, 255)
                    // under MULTIPLY leaves the icon unchanged, which marks it as off.
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                } else if (onOffOm == 1){
                    RelMP_Om();
                    onOffOm = 0;
                    ivOm.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                }
            }
        });

    ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                ReMPAlpha();
                // Count3 is the on/off state of the alpha track. It follows the same
                // release-then-recreate pattern as the om toggle, at full volume, and shows a
                // headphones toast each time the track is switched on.
                if (Count3 == 0) {
                    mpAlpha = MediaPlayer.create(Act_OceanDreams.this, R.raw.alpha10hz);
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


    // ДЕЙСТВИЯ ПО БАТТОНАМ

    Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                // Minus and Plus share MP_Nature, so each click first releases whichever nature
                // track is playing, and the two flags are always set as a pair. Example: with Plus
                // on (onOf_Sound2 = 1), a Minus click releases the Plus track, starts j_ungle, and
                // sets onOf_Sound1 to 1 and onOf_Sound2 to 0.
                RelMP_Nature();
                if (onOf_Sound1 == 0) {
                    Minus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Act_OceanDreams.this, R.raw.j_ungle);
                    MP_Nature.setVolume(1f, 1f);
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
    //Диалог Инфо
    final Dialog dialogInfo = new Dialog(this);
    // The info dialog is a local final variable so the Info listener can capture it; unlike the
    // other dialogs, it stays cancelable.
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
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                // Mirrors the Minus handler for the s_ea track at 0.8 volume. Clicking Plus while
                // it is on turns both nature toggles off and both icons white.
                RelMP_Nature();
                if (onOf_Sound2 == 0) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Act_OceanDreams.this, R.raw.s_ea);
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

    // Диалог покупки
    purchaseDialog = new Dialog(this);
    // Purchase dialog, shown only by PurchaseDialogTimer; it is not cancelable, so it closes only
    // through Buy or No.
    purchaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
    purchaseDialog.setCancelable(false);

    Button btnBuy = purchaseDialog.findViewById(R.id.button_Buy);
    Button btnNo = purchaseDialog.findViewById(R.id.button_No);

    ImageView albumCover = purchaseDialog.findViewById(R.id.imageViewAlbumCover);

   // Picks the cover for the album number chosen in MeditationSelection; any value outside 5 to 23
   // keeps the image set in the layout. The checks are separate ifs, but at most one can match a
   // given value.
   if (MeditationSelection.albumNum == 5){
       albumCover.setImageResource(R.drawable.b_astral_voices);
   }
    if (MeditationSelection.albumNum == 6){
        albumCover.setImageResource(R.drawable.b_breathing_light);
    }
    if (MeditationSelection.albumNum == 7){
        albumCover.setImageResource(R.drawable.b_deep_beneath_the_dreaming);
    }
    if (MeditationSelection.albumNum == 8){
        albumCover.setImageResource(R.drawable.b_in_the_wake_of_adream);
    }
    if (MeditationSelection.albumNum == 9){
        albumCover.setImageResource(R.drawable.b_loving_angel_album);
    }
    if (MeditationSelection.albumNum == 10){
        albumCover.setImageResource(R.drawable.b_vision_quest);
    }
    if (MeditationSelection.albumNum == 11){
        albumCover.setImageResource(R.drawable.b_blissful_meditation);
    }
    if (MeditationSelection.albumNum == 12){
        albumCover.setImageResource(R.drawable.b_celestial_fantasy);
    }
    if (MeditationSelection.albumNum == 13){
        albumCover.setImageResource(R.drawable.b_healing_light);
    }
    if (MeditationSelection.albumNum == 14){
        albumCover.setImageResource(R.drawable.b_meditative_state);
    }
    if (MeditationSelection.albumNum == 15){
        albumCover.setImageResource(R.drawable.b_ocean_dreams);
    }
    if (MeditationSelection.albumNum == 16){
        albumCover.setImageResource(R.drawable.b_tibet_meditation);
    }
    if (MeditationSelection.albumNum == 17){
        albumCover.setImageResource(R.drawable.b_red_space);
    }
    if (MeditationSelection.albumNum == 18){
        albumCover.setImageResource(R.drawable.b_orange_space);
    }
    if (MeditationSelection.albumNum == 19){
        albumCover.setImageResource(R.drawable.b_yellow_space);
    }
    if (MeditationSelection.albumNum == 20){
        albumCover.setImageResource(R.drawable.b_green_space);
    }
    if (MeditationSelection.albumNum == 21){
        albumCover.setImageResource(R.drawable.b_blue_sapace);
    }
    if (MeditationSelection.albumNum == 22){
        albumCover.setImageResource(R.drawable.b_purple_space);
    }
    if (MeditationSelection.albumNum == 23){
        albumCover.setImageResource(R.drawable.b_violete_space);
    }

    btnBuy.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                // purchaseNum becomes equal to albumNum for 5 through 23 and keeps its old value
                // for any other number; MeditationSelection is then started with that value in
                // place.
                if (MeditationSelection.albumNum == 5){
                    MeditationSelection.purchaseNum = 5;
                }
                if (MeditationSelection.albumNum == 6){
                    MeditationSelection.purchaseNum = 6;
                }
                if (MeditationSelection.albumNum == 7){
                    MeditationSelection.purchaseNum = 7;
                }
                if (MeditationSelection.albumNum == 8){
                    MeditationSelection.purchaseNum = 8;
                }
                if (MeditationSelection.albumNum == 9){
                    MeditationSelection.purchaseNum = 9;
                }
                if (MeditationSelection.albumNum == 10){
                    MeditationSelection.purchaseNum = 10;
                }
                if (MeditationSelection.albumNum == 11){
                    MeditationSelection.purchaseNum = 11;
                }
                if (MeditationSelection.albumNum == 12){
                    MeditationSelection.purchaseNum = 12;
                }
                if (MeditationSelection.albumNum == 13){
                    MeditationSelection.purchaseNum = 13;
                }
                if (MeditationSelection.albumNum == 14){
                    MeditationSelection.purchaseNum = 14;
                }
                if (MeditationSelection.albumNum == 15){
                    MeditationSelection.purchaseNum = 15;
                }
                if (MeditationSelection.albumNum == 16){
                    MeditationSelection.purchaseNum = 16;
                }
                if (MeditationSelection.albumNum == 17){
                    MeditationSelection.purchaseNum = 17;
                }
                if (MeditationSelection.albumNum == 18){
                    MeditationSelection.purchaseNum = 18;
                }
                if (MeditationSelection.albumNum == 19){
                    MeditationSelection.purchaseNum = 19;
                }
                if (MeditationSelection.albumNum == 20){
                    MeditationSelection.purchaseNum = 20;
                }
                if (MeditationSelection.albumNum == 21){
                    MeditationSelection.purchaseNum = 21;
                }
                if (MeditationSelection.albumNum == 22){
                    MeditationSelection.purchaseNum = 22;
                }
                if (MeditationSelection.albumNum == 23){
                    MeditationSelection.purchaseNum = 23;
                }
                // The teardown matches the exit button, except that no interstitial is shown and
                // MeditationSelection is started before this activity finishes.
                ReMPAlpha();
                RelMP_Om();
                RelMP_Nature();
                exoPlayer.release();
                backToMainActivity = 1;
                dialog.cancel();
                // This timer has always run here, since the dialog holding this button only
                // appears when PurchaseDialogTimer finishes.
                PurchaseDialogTimer.cancel();
                shutDownTimer.cancel();
                Intent purchaseIntent = new Intent(getApplicationContext(), MeditationSelection.class);
                startActivity(purchaseIntent);
                Act_OceanDreams.this.finish();

            }
        });


    btnNo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
            purchaseDialog.cancel();
            // Declining closes the dialog and clears all nineteen free-trial flags, while playback
            // continues until the session timer ends. The purchase check near the end of onCreate
            // reads these same flags, so on a later launch it starts the countdown only if one of
            // them is 1 again.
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
 
    // Runs for 45000 ms with 1000 ms ticks. onTick does nothing, so the only effect is one
    // purchase dialog 45 seconds after start.
    PurchaseDialogTimer = new CountDownTimer(45000, 1000) {
        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            purchaseDialog.show();
        }
    };

    //BUY CheckUp
    if (MeditationSelection.freeTrialAstralConnection == 1 || MeditationSelection.freeTrialLightBreathing == 1 || MeditationSelection.freeTrialSingingBowlsHealingSound == 1 || MeditationSelection.freeTrialSleepWithMusic == 1 || MeditationSelection.freeTrialLovingAngelRelaxation == 1 || MeditationSelection.freeTrialDeepMeditation == 1 ||
            MeditationSelection.freeTrialRed == 1 || MeditationSelection.freeTrialOrange == 1 || MeditationSelection.freeTrialYellow == 1 || MeditationSelection.freeTrialGreen == 1 || MeditationSelection.freeTrialBlue == 1 ||
            MeditationSelection.freeTrialPurple == 1 || MeditationSelection.freeTrialViolet == 1 || MeditationSelection.freeTrialBlissfulMeditation == 1 || MeditationSelection.freeTrialCelestialFantasy == 1 || MeditationSelection.freeTrialHealingLight == 1 || MeditationSelection.freeTrialMeditativeState == 1 ||
            MeditationSelection.freeTrialOceanDreams == 1 || MeditationSelection.freeTrialTibetMeditation == 1
    ) {
        // Starts the countdown when any of the nineteen free-trial flags is 1, and records that in
        // timerPurchaseOn for the exit and session-end paths.
        PurchaseDialogTimer.start();
        timerPurchaseOn = 1;
    }
      
    // The duration is minutesOceanDreams times 60000 ms, computed as a long because of the L
    // suffix; for example, 15 minutes gives 900000 ms. A value of 0 ends the session right after
    // it starts.
    shutDownTimer = new CountDownTimer(60000L * X_OceanDreamsTimer.minutesOceanDreams, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {

                shutDownTimer.cancel();
                // Вырубаем таймер покупки
                if (timerPurchaseOn == 1) {
                    // Stops a purchase countdown that is still running, which matters when the
                    // session is shorter than 45 seconds, and clears the flag.
                    PurchaseDialogTimer.cancel();
                    timerPurchaseOn = 0;
                }
                // Releases all three audio players and the video before finishing, the same
                // teardown as the exit button but without an interstitial.
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                Act_OceanDreams.this.finish();

            }
        };
        shutDownTimer.start();


    // Back never leaves this screen directly. It only opens the non-cancelable exit dialog, and
    // leaving goes through that dialog's Exit button.
    getOnBackPressedDispatcher().addCallback(
            new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    dialog.show();
                }
            });

}

    /**
     * Serves both as the switch-off for the alpha track and as the release step before
     * MediaPlayer.create replaces mpAlpha. release in finally runs whether or not stop and reset
     * succeeded, and afterwards the field still points at the released object.
     */
    public void ReMPAlpha() {
        try {
            // THIS WILL STOP THE PLAYBACK
            mpAlpha.stop();
            mpAlpha.reset();
        }
        catch (IllegalStateException e) {
            // player already released or not in a stoppable state
        }
        finally {
            mpAlpha.release();
        }
    }


    /**
     * The same stop, reset and release sequence for the om player, run before every new MP_Om is
     * created and on each way out of the screen.
     */
    public void RelMP_Om() {
        try {
            // THIS WILL STOP THE PLAYBACK
            MP_Om.stop();
            MP_Om.reset();
        }
        catch (IllegalStateException e) {
            // player already released or not in a stoppable state
        }
        finally {
            MP_Om.release();
        }
    }


    /**
     * The same sequence for MP_Nature; because Minus and Plus share this player, releasing it
     * silences whichever nature track is on.
     */
    public void RelMP_Nature() {
        try {
            // THIS WILL STOP THE PLAYBACK
            MP_Nature.stop();
            MP_Nature.reset();
        }
        catch (IllegalStateException e) {
            // player already released or not in a stoppable state
        }
        finally {
            MP_Nature.release();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels the session timer and releases the three audio players. The video is released
        // through the view's current player, which is checked for null first.
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        // The static glow and spinner animations outlive this instance, and their listeners
        // capture this activity and its views. Detaching them here stops the statics from holding
        // the finished activity.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }

    /**
     * Shows the loaded interstitial unless the ads_free preference holds a nonzero value. A
     * missing key reads as 0, so ads show by default, and nothing happens while no ad has loaded.
     */
    public void displayInterstitial() {
        if (sPrefPurchased.getInt("ads_free", 0) == 0) {
            if (advertisement != null) {
                advertisement.show(this);
            }
        }
    }
}
