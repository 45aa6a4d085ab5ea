/*
 * Plays a looping background video under seven pulsing glow images, lets the user layer looping
 * sounds on top (om, alpha tone, and either jungle or sea), and closes itself after a chosen
 * number of minutes. onCreate builds everything in order: it starts loading an interstitial ad,
 * prepares the exit and purchase dialogs, and starts paired glow animations that restart each
 * other. It then starts the video, wires toggle buttons to three MediaPlayer fields, and starts
 * two CountDownTimers. Each toggle's on/off state is an int flag, where 0 is off and 1 is on;
 * every click releases the current player before deciding which way to flip. Static fields of
 * MeditationSelection are shared: albumNum picks the purchase cover, purchaseNum is set on Buy,
 * and the free-trial flags decide whether the purchase timer runs and are cleared on No.
 */
package com.fenvorio.chakrasnumber1;

import static com.fenvorio.chakrasnumber1.MeditationSelection.albumNum;
import static com.fenvorio.chakrasnumber1.MeditationSelection.freeTrialAstralConnection;
import static com.fenvorio.chakrasnumber1.MeditationSelection.freeTrialBlissfulMeditation;
import static com.fenvorio.chakrasnumber1.MeditationSelection.freeTrialBlue;
import static com.fenvorio.chakrasnumber1.MeditationSelection.freeTrialCelestialFantasy;
import static com.fenvorio.chakrasnumber1.MeditationSelection.freeTrialDeepMeditation;
import static com.fenvorio.chakrasnumber1.MeditationSelection.freeTrialGreen;
import static com.fenvorio.chakrasnumber1.MeditationSelection.freeTrialHealingLight;
import static com.fenvorio.chakrasnumber1.MeditationSelection.freeTrialLightBreathing;
import static com.fenvorio.chakrasnumber1.MeditationSelection.freeTrialLovingAngelRelaxation;
import static com.fenvorio.chakrasnumber1.MeditationSelection.freeTrialMeditativeState;
import static com.fenvorio.chakrasnumber1.MeditationSelection.freeTrialOceanDreams;
import static com.fenvorio.chakrasnumber1.MeditationSelection.freeTrialOrange;
import static com.fenvorio.chakrasnumber1.MeditationSelection.freeTrialPurple;
import static com.fenvorio.chakrasnumber1.MeditationSelection.freeTrialRed;
import static com.fenvorio.chakrasnumber1.MeditationSelection.freeTrialSingingBowlsHealingSound;
import static com.fenvorio.chakrasnumber1.MeditationSelection.freeTrialSleepWithMusic;
import static com.fenvorio.chakrasnumber1.MeditationSelection.freeTrialTibetMeditation;
import static com.fenvorio.chakrasnumber1.MeditationSelection.freeTrialViolet;
import static com.fenvorio.chakrasnumber1.MeditationSelection.freeTrialYellow;
import static com.fenvorio.chakrasnumber1.MeditationSelection.is8d;
import static com.fenvorio.chakrasnumber1.MeditationSelection.purchaseNum;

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
 * Activity for one meditation screen, holding its players, dialogs, timers and toggle flags as
 * fields; all set-up happens in onCreate and all cleanup converges on the three release helpers
 * plus onDestroy.
 */
public class Act_CelestialFantasy extends ComponentActivity {


    /**
     * Each glow image cycles through a pair of animations: AAnim with AAnim11, AAnim2 with
     * AAnim22, and so on up to AAnim7 with AAnim77. The listeners attached in onCreate start the
     * partner when one ends, so each pair loops for as long as the listeners stay attached. These
     * fields are static, so they outlive any single activity instance.
     */
    public static Animation AAnim;
    public static Animation AAnim2;
    public static Animation AAnim3;
    public static Animation AAnim4;
    public static Animation AAnim5;
    public static Animation AAnim6;
    public static Animation AAnim7;
    public static Animation AAnim11;
    public static Animation AAnim22;
    public static Animation AAnim33;
    public static Animation AAnim44;
    public static Animation AAnim55;
    public static Animation AAnim66;
    public static Animation AAnim77;

    ImageView ivAlpha;

    ImageView ivOm;

    public Animation stolbInAnim;
    public Animation stolbOutAnim;
    public Animation r;
    public Animation ro;
    public Animation ros;
    public Animation rosp;
    public Animation ent;


    public Animation f_out;
    public Animation bowlAnim;
    /**
     * Runs once on the progress bar; its listener hides the bar when it ends, and it is not
     * chained to a partner like the glow animations.
     */
    public static Animation pbAnim;

    ImageView siyanie1;
    ImageView siyanie2;
    ImageView siyanie3;
    ImageView siyanie4;
    ImageView siyanie5;
    ImageView siyanie6;
    ImageView siyanie7;

    /**
     * Holds the loaded interstitial, or null before loading finishes and after a failed load;
     * displayInterstitial shows it only when it is non-null.
     */
    private InterstitialAd advertisement;

    public AdRequest adRequest;

    /**
     * Set to 1 by the exit button and by Buy just before this screen closes. It is static, so the
     * value outlives this instance; this class only writes it.
     */
    public static int backToMainActivity = 0;


    /**
     * Static click-sound pool shared across instances; onCreate releases any pool left from an
     * earlier instance before creating a fresh one.
     */
    public static SoundPool sp;
    /**
     * Sample id returned by SoundPool.load for the click sound; every button handler plays it at
     * volume 0.3 on both channels.
     */
    public static int soundIDclick;
    public static int soundIDclickGong;

    public static int vol = 14;

    public Dialog dialog;

    public Dialog dialogResume;

    public Dialog purchaseDialog;

    public Animation f;
    public Animation backIn;
    public Animation backOut;


    ImageView backBlack;
    ImageView back;

    ImageView Info;
    ImageView Minus;
    ImageView Plus;

    /**
     * Each player starts as an empty placeholder in onCreate and is replaced by MediaPlayer.create
     * when its sound is switched on. The release helpers are always called before a new instance
     * is assigned, so a playing sound is stopped before its field is overwritten.
     */
    public MediaPlayer MP_Nature;
    public MediaPlayer mpAlpha;
    public MediaPlayer MP_Om;

    public static ExoPlayer exoPlayer;
    PlayerView exoPlayerView;

    public AudioManager audio;

    public ProgressBar pb;

    /**
     * PurchaseDialogTimer shows the purchase dialog after 45 s during a free trial; shutDownTimer
     * closes the screen after the chosen number of minutes.
     */
    public CountDownTimer PurchaseDialogTimer;
    public CountDownTimer schotchikOnResume;
    public CountDownTimer schotchikShowAd;
    public CountDownTimer shutDownTimer;


    /**
     * Nature-sound flags. onOf_Sound1 is 1 while jungle plays and onOf_Sound2 is 1 while sea
     * plays. Both sounds share MP_Nature, and every branch that sets one flag to 1 sets the other
     * to 0, so at most one of them is 1.
     */
    public int onOf_Sound1 = 0;
    public int onOf_Sound2 = 0;


    public int ResumeAdDode = 0;

    public int i = 0;
    public float volume = 1.0f;
    /**
     * Alpha-tone toggle state: 1 while mpAlpha is playing, 0 otherwise.
     */
    public int Count3 = 0;

    public double schotchikOnResumeSetTo = 8000.0;
    public double schotchikShowAdSetTo = 7000.0;

    /**
     * onOffOm tracks the om toggle. timerPurchaseOn becomes 1 only when PurchaseDialogTimer is
     * started, and the exit and shutdown paths check it before cancelling that timer.
     */
    public int onOffOm = 0;
    public int timerPurchaseOn = 0;

    /**
     * Default video address; onCreate swaps it for the alternate one when is8d == 1, before the
     * player is built, so the choice is fixed for the life of this screen.
     */
    String videoURL = "https://content.example/videos/vimeo_025.mp4";

    /**
     * Both fields point to the same default SharedPreferences file; sPrefPurchased is only read
     * for the int key "ads_free" in displayInterstitial.
     */
    public static SharedPreferences sPrefConsent;
    public static SharedPreferences sPrefPurchased;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_act__celestial_fantasy);

        // Set to 1 when this screen opens. The ad callbacks set it to 0 on dismissal and to 1 on
        // display, and the exit button sets it to 0.
        Splash.isOnSplash = 1;

        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);

        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);


        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;


        Bundle extras = new Bundle();
        // Builds the ad request with an empty extras bundle attached through AdMobAdapter; the
        // same request object is used for the load below.
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        // Loading is asynchronous, so advertisement stays null until onAdLoaded runs. If the user
        // exits before then, displayInterstitial skips the ad.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,

                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        advertisement = interstitialAd;


                        // Attached as soon as the ad loads, so the Splash flag is updated when the
                        // ad later opens or closes.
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

                        // Clears any earlier reference so displayInterstitial will not try to show
                        // a failed ad.
                        advertisement = null;
                    }
                });


        // Exit-confirmation dialog, opened by the back-press callback at the end of onCreate.
        // Because it is not cancelable, only its two buttons can close it.
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);
        Button dialogButton = (Button) dialog.findViewById(R.id.button_Exit);
        Button dialogButtonStay = (Button) dialog.findViewById(R.id.button_Cancek);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                Splash.isOnSplash = 0;

                // Releases all sound players and the video before anything else, then flags the
                // return, tries to show the interstitial, cancels timers and finishes. Releasing
                // first means no audio keeps playing behind the ad.
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();

                backToMainActivity = 1;

                displayInterstitial();


                dialog.cancel();

                // The purchase timer is cancelled only if it was started, which happens only when
                // a free trial was active in onCreate.
                if (timerPurchaseOn == 1) {
                    PurchaseDialogTimer.cancel();
                }
                // Stops the auto-shutdown countdown so its onFinish cannot run the release
                // sequence again after this screen has finished.
                shutDownTimer.cancel();
                Act_CelestialFantasy.this.finish();
            }
        });


        dialogButtonStay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                dialog.cancel();
            }
        });


        // Resume dialog sized to fill the whole window, transparent and not cancelable, with no
        // title.
        dialogResume = new Dialog(this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        dialogResume.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);


        // Because sp is static, a pool from an earlier instance may still exist, so it is released
        // before being replaced. The new pool allows one stream, so only one click sound plays at
        // a time.
        if (sp != null) {
            sp.release();
        }
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.knop, 1);


        // Wires the view fields to the layout; all later listeners and animations depend on these
        // lookups having run first.
        ivAlpha = findViewById(R.id.imageViewAlpha);

        ivOm = findViewById(R.id.omBtn);
        backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
        back = (ImageView) findViewById(R.id.imageView);
        exoPlayerView = findViewById(R.id.exo_player_view);

        backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
        back = (ImageView) findViewById(R.id.imageView);


        Info = (ImageView) findViewById(R.id.imageView_Info);

        Minus = (ImageView) findViewById(R.id.t_ishe_selector);
        Plus = (ImageView) findViewById(R.id.g_romche_selector);

        siyanie1 = findViewById(R.id.imageViewSiyanie1);
        siyanie2 = findViewById(R.id.imageViewSiyanie2);
        siyanie3 = findViewById(R.id.imageViewSiyanie3);
        siyanie4 = findViewById(R.id.imageViewSiyanie4);
        siyanie5 = findViewById(R.id.imageViewSiyanie5);
        siyanie6 = findViewById(R.id.imageViewSiyanie6);
        siyanie7 = findViewById(R.id.imageViewSiyanie7);

        pb = findViewById(R.id.progressBar);


        // Every animation is inflated from XML with the application context, which the static
        // animation fields keep instead of this activity's context.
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


        // Starts the first animation of each pair at once. The listeners attached just below are
        // in place before any of these can end, because onAnimationEnd is delivered later on the
        // UI thread.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);
        pb.startAnimation(pbAnim);



        // First pair as an example of all seven: when AAnim ends on siyanie1, AAnim11 starts on
        // it; when AAnim11 ends, AAnim starts again. The same two-step loop repeats for siyanie2
        // to siyanie7.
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

        // When the one-shot spinner animation ends, the progress bar is hidden, and nothing makes
        // it visible again on this screen.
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

        // Audio service handle stored in a field.
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


// 8D version plays a different video
        if (is8d == 1) {
            videoURL = "https://content.example/videos/vimeo_058.mp4";

        }


//START VIDEO *****************************************************************************

        try {
            // Everything in this block runs inside one try; if building or preparing the player
            // throws, the error is logged and the rest of the screen still sets up.
            exoPlayer = new ExoPlayer.Builder(this).build();

// Create a Uri from an MP4 file
            Uri videoUri = Uri.parse(videoURL);


// Prepare the player with the source.
            exoPlayerView.setPlayer(exoPlayer);
            // The player is attached to the view before the media item is set. onDestroy later
            // reaches the player through exoPlayerView.getPlayer().
            exoPlayer.setMediaItem(MediaItem.fromUri(videoUri));
            exoPlayer.prepare();
            // setPlayWhenReady(true) starts playback as soon as enough is buffered, and
            // REPEAT_MODE_ONE replays the single item endlessly until the player is released.
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);

        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }


//NATURE SOUNDS
        MP_Nature = new MediaPlayer();
        // Placeholder players give the first toggle click and the release helpers an object to
        // work on; the real sounds come from MediaPlayer.create in the click handlers.
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);


        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);


        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);


//TOGGLE OM


        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // SoundPool.play arguments are left volume, right volume, priority 0, no loop (0)
                // and normal rate (1f).
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                // Releases the current om player on every click, turning on or off, so a new
                // player is never created while another is still playing.
                RelMP_Om();

                if (onOffOm == 0) {
                    // MediaPlayer.create returns an already prepared player, which is why start
                    // can be called directly without prepare.
                    MP_Om = MediaPlayer.create(Act_CelestialFantasy.this, R.raw.om);
                    MP_Om.setVolume(0.8f, 0.8f);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm = 1;

                    // A MULTIPLY filter with blue marks the toggle as on; multiplying by white
                    // (255,255,255) leaves the image's own colors, marking it off.
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                } else if (onOffOm == 1) {
                    RelMP_Om();
                    onOffOm = 0;

                    ivOm.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }
            }
        });


//TOGGLE ALPHA


        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                ReMPAlpha();

                // Same on/off pattern as the om toggle, driven by Count3. A headphone reminder
                // toast appears every time the alpha tone is switched on.
                if (Count3 == 0) {
                    mpAlpha = MediaPlayer.create(Act_CelestialFantasy.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1f, 1f);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();
                    Count3 = 1;

                    ivAlpha.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();
                } else if (Count3 == 1) {
                    ReMPAlpha();
                    Count3 = 0;
                    ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }
            }
        });
//TOGGLE JUNGLE (Minus)

        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

                // Minus plays jungle and Plus plays sea, both through MP_Nature. Releasing first
                // stops whichever sound is playing. For example, with sea on (onOf_Sound2 = 1) a
                // press on Minus releases the sea player, finds onOf_Sound1 = 0, starts jungle,
                // sets the flags to 1 and 0 and swaps the tints.
                RelMP_Nature();

                if (onOf_Sound1 == 0) {
                    Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Act_CelestialFantasy.this, R.raw.j_ungle);
                    MP_Nature.setVolume(1f, 1f);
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

        // Info dialog; unlike the exit and purchase dialogs it keeps the default cancelable
        // setting, so it can be dismissed without a button.
        final Dialog dialogInfo = new Dialog(this);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info_healing_pack);

        // Each tap opens the same dialog instance built above.
        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                dialogInfo.show();
            }
        });


//TOGGLE SEA (Plus)

        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

                // Mirror of the Minus handler for the sea sound at volume 0.8; pressing Plus while
                // jungle plays switches to sea in one tap.
                RelMP_Nature();

                if (onOf_Sound2 == 0) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Act_CelestialFantasy.this, R.raw.s_ea);
                    MP_Nature.setVolume(0.8f, 0.8f);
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


//PURCHASE DIALOG**********************************************************************************
        purchaseDialog = new Dialog(this);
        // Purchase dialog, not cancelable, so the user must choose Buy or No; only
        // PurchaseDialogTimer's onFinish shows it.
        purchaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
        purchaseDialog.setCancelable(false);
        Button dialog_Buy = (Button) purchaseDialog.findViewById(R.id.button_Buy);
        Button dialog_No = (Button) purchaseDialog.findViewById(R.id.button_No);
        ImageView dialogAlbumCover = (ImageView) purchaseDialog.findViewById(R.id.imageViewAlbumCover);

        // albumNum values 5 to 23 each pick one cover drawable. For example, 12 shows the
        // celestial fantasy cover, and any other value leaves the layout's default image.
        if (albumNum == 5) {
            dialogAlbumCover.setImageResource(R.drawable.b_astral_voices);
        }
        if (albumNum == 6) {
            dialogAlbumCover.setImageResource(R.drawable.b_breathing_light);
        }
        if (albumNum == 7) {
            dialogAlbumCover.setImageResource(R.drawable.b_deep_beneath_the_dreaming);
        }
        if (albumNum == 8) {
            dialogAlbumCover.setImageResource(R.drawable.b_in_the_wake_of_adream);
        }
        if (albumNum == 9) {
            dialogAlbumCover.setImageResource(R.drawable.b_loving_angel_album);
        }
        if (albumNum == 10) {
            dialogAlbumCover.setImageResource(R.drawable.b_vision_quest);
        }
        if (albumNum == 11) {
            dialogAlbumCover.setImageResource(R.drawable.b_blissful_meditation);
        }
        if (albumNum == 12) {
            dialogAlbumCover.setImageResource(R.drawable.b_celestial_fantasy);
        }
        if (albumNum == 13) {
            dialogAlbumCover.setImageResource(R.drawable.b_healing_light);
        }
        if (albumNum == 14) {
            dialogAlbumCover.setImageResource(R.drawable.b_meditative_state);
        }
        if (albumNum == 15) {
            dialogAlbumCover.setImageResource(R.drawable.b_ocean_dreams);
        }
        if (albumNum == 16) {
            dialogAlbumCover.setImageResource(R.drawable.b_tibet_meditation);
        }
        if (albumNum == 17) {
            dialogAlbumCover.setImageResource(R.drawable.b_red_space);
        }
        if (albumNum == 18) {
            dialogAlbumCover.setImageResource(R.drawable.b_orange_space);
        }
        if (albumNum == 19) {
            dialogAlbumCover.setImageResource(R.drawable.b_yellow_space);
        }
        if (albumNum == 20) {
            dialogAlbumCover.setImageResource(R.drawable.b_green_space);
        }
        if (albumNum == 21) {
            dialogAlbumCover.setImageResource(R.drawable.b_blue_sapace);
        }
        if (albumNum == 22) {
            dialogAlbumCover.setImageResource(R.drawable.b_purple_space);
        }
        if (albumNum == 23) {
            dialogAlbumCover.setImageResource(R.drawable.b_violete_space);
        }


        dialog_Buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

                // Copies albumNum into purchaseNum only for values 5 to 23; for example, albumNum
                // 12 sets purchaseNum 12. Any other value leaves purchaseNum as it was.
                if (albumNum == 5) {
                    purchaseNum = 5;
                }
                if (albumNum == 6) {
                    purchaseNum = 6;
                }
                if (albumNum == 7) {
                    purchaseNum = 7;
                }
                if (albumNum == 8) {
                    purchaseNum = 8;
                }
                if (albumNum == 9) {
                    purchaseNum = 9;
                }
                if (albumNum == 10) {
                    purchaseNum = 10;
                }
                if (albumNum == 11) {
                    purchaseNum = 11;
                }
                if (albumNum == 12) {
                    purchaseNum = 12;
                }
                if (albumNum == 13) {
                    purchaseNum = 13;
                }
                if (albumNum == 14) {
                    purchaseNum = 14;
                }


                if (albumNum == 15) {
                    purchaseNum = 15;
                }
                if (albumNum == 16) {
                    purchaseNum = 16;
                }
                if (albumNum == 17) {
                    purchaseNum = 17;
                }
                if (albumNum == 18) {
                    purchaseNum = 18;
                }
                if (albumNum == 19) {
                    purchaseNum = 19;
                }
                if (albumNum == 20) {
                    purchaseNum = 20;
                }
                if (albumNum == 21) {
                    purchaseNum = 21;
                }
                if (albumNum == 22) {
                    purchaseNum = 22;
                }
                if (albumNum == 23) {
                    purchaseNum = 23;
                }

                // Releases all audio and the video before opening MeditationSelection, so nothing
                // from this screen keeps playing there.
                ReMPAlpha();
                RelMP_Om();
                RelMP_Nature();
                exoPlayer.release();


                backToMainActivity = 1;
                dialog.cancel();
                // Cancelled without the timerPurchaseOn check because Buy is reachable only from
                // the purchase dialog, which only this timer's onFinish shows.
                PurchaseDialogTimer.cancel();
                shutDownTimer.cancel();
                Intent intent = new Intent(getApplicationContext(), MeditationSelection.class);
                startActivity(intent);
                Act_CelestialFantasy.this.finish();

            }
        });


        dialog_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                // Closes the dialog but keeps the session running; the video and sounds continue.
                purchaseDialog.cancel();

                // Clears all 19 free-trial flags shared through MeditationSelection. This covers
                // the same 19 flags tested below, so a later onCreate of this screen will not
                // schedule the purchase dialog unless some flag is set to 1 again.
                freeTrialAstralConnection = 0;
                freeTrialLightBreathing = 0;
                freeTrialSingingBowlsHealingSound = 0;
                freeTrialSleepWithMusic = 0;
                freeTrialLovingAngelRelaxation = 0;
                freeTrialDeepMeditation = 0;

                freeTrialBlissfulMeditation = 0;
                freeTrialCelestialFantasy = 0;
                freeTrialHealingLight = 0;
                freeTrialMeditativeState = 0;
                freeTrialOceanDreams = 0;
                freeTrialTibetMeditation = 0;

                freeTrialRed = 0;
                freeTrialOrange = 0;
                freeTrialYellow = 0;
                freeTrialGreen = 0;
                freeTrialBlue = 0;
                freeTrialPurple = 0;
                freeTrialViolet = 0;
            }
        });


//TIMERS***********************************************************************************************
//SHOW PURCHASE DIALOG TIMER
        PurchaseDialogTimer = new CountDownTimer(45000, 1000) {

            // The 1-second ticks are ignored; only the end of the 45,000 ms countdown matters.
            public void onTick(long millisUntilFinished) {

            }

            // Fires once, 45 s after start, and shows the purchase dialog over the still-running
            // session.
            public void onFinish() {

                purchaseDialog.show();
            }


        };

        // the purchase dialog is only scheduled while any free trial is active
        if((freeTrialAstralConnection == 1) || (freeTrialLightBreathing == 1) || (freeTrialSingingBowlsHealingSound == 1) || (freeTrialSleepWithMusic == 1)  || (freeTrialLovingAngelRelaxation == 1) || (freeTrialDeepMeditation == 1) || (freeTrialRed == 1) || (freeTrialOrange == 1) ||  (freeTrialYellow == 1) || (freeTrialGreen == 1) || (freeTrialBlue == 1) || (freeTrialPurple == 1) || (freeTrialViolet == 1) || (freeTrialBlissfulMeditation == 1) || (freeTrialCelestialFantasy == 1) || (freeTrialHealingLight == 1) || (freeTrialMeditativeState == 1) || (freeTrialOceanDreams == 1) || (freeTrialTibetMeditation == 1))  {
            // timerPurchaseOn records that the timer was started, so the exit button and shutdown
            // timer know to cancel it.
            PurchaseDialogTimer.start();
            timerPurchaseOn = 1;
        }


//AUTO SHUTDOWN TIMER____________________

        shutDownTimer = new CountDownTimer(60000L * X_CelestialFantasyTimer.minutesCelestialFantasy, 1000) {

            // The duration is 60,000 ms times X_CelestialFantasyTimer.minutesCelestialFantasy,
            // read once when onCreate runs; 20 minutes gives 1,200,000 ms. The long literal 60000L
            // keeps the product in long arithmetic, which an int would overflow beyond 35,791
            // minutes. Ticks are ignored.
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {


                shutDownTimer.cancel();

                // Stops a pending purchase dialog from appearing on a screen that is about to
                // close.
                if (timerPurchaseOn == 1) {
                    PurchaseDialogTimer.cancel();
                    timerPurchaseOn = 0;
                }

                // Same release sequence as the exit button, but without the interstitial or the
                // backToMainActivity flag; finish then leads to onDestroy.
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                finish();
            }


        };

        // Started for every session, whether or not a free trial is active.
        shutDownTimer.start();


        // Registered as enabled (true), so a back press opens the exit dialog instead of leaving
        // the screen directly.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                dialog.show();
            }
        });

    }



    //STOP ALPHA
    public void ReMPAlpha() {
        // stop and reset can throw IllegalStateException when the player is in a state that
        // forbids them. The empty catch absorbs that, and the finally block releases the player in
        // every case, which is why callers invoke this helper freely on both the on and off paths.
        try {
            mpAlpha.stop();
            mpAlpha.reset();
        } catch (IllegalStateException e) {
        } finally {
            mpAlpha.release();
        }
    }

    //STOP OM
    public void RelMP_Om() {
        // Same stop, reset and release pattern as ReMPAlpha, applied to the om player.
        try {
            MP_Om.stop();
            MP_Om.reset();
        } catch (IllegalStateException e) {
        } finally {
            MP_Om.release();
        }
    }

    //STOP NATURE
    public void RelMP_Nature() {
        // Same pattern for MP_Nature, which holds either the jungle or the sea sound.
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
        // Runs after every way of leaving: the shutdown timer, the exit button or Buy. The timer
        // is cancelled and the audio released here as well.
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // The player is reached through the view rather than the static field; the null check
        // covers a view that never received a player.
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        // The animations are static and their listeners capture this activity's views. Clearing
        // every listener means the finished instance no longer restarts animations on its old
        // views through them.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }

    /**
     * Shows the interstitial only when the stored int "ads_free" is 0 (its default when unset) and
     * an ad has finished loading; any other stored value, or a null ad, skips it silently.
     */
    public void displayInterstitial() {
        if (sPrefPurchased.getInt("ads_free", 0) == 0) {
            if (advertisement != null) {
                advertisement.show(Act_CelestialFantasy.this);
            }
        }
    }




}
