/*
 * Runs a timed meditation screen that streams a looping video, animates seven glow images and a
 * dark backdrop in endless two-step cycles, and lets the user toggle an Om loop, an alpha-tone
 * loop and one of two nature loops. onCreate builds all of this, starts a countdown of
 * AscensionTimer.minutesAscension minutes and sends the back gesture to an exit dialog. The exit
 * button and the end of the countdown share one teardown path: release the three MediaPlayers
 * through their helpers, release the ExoPlayer and finish. Only the exit button also sets
 * backToMainActivity and tries to show an interstitial ad that was loaded at start. onDestroy
 * repeats the releases and detaches the listeners from the static animations.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Dialog;
import android.content.Context;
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
 * Fields are the only state shared between onCreate's anonymous listeners, the release helpers and
 * onDestroy. The glow animations, the SoundPool and the ExoPlayer are static, so creating a new
 * instance of this activity overwrites the ones held by an earlier instance.
 */
public class Ascension extends ComponentActivity {


    public Dialog dialog;
    public Dialog dialogResume;

    /**
     * Set to 1 only by the exit button, not by the countdown finishing, so its value tells the two
     * ways of leaving apart; nothing in this class sets it back to 0.
     */
    public  static int  backToMainActivity = 0;
    /**
     * Both fields receive the same default SharedPreferences object; displayInterstitial reads the
     * ads_free int from it.
     */
    public  static SharedPreferences sPrefConsent;
    public static SharedPreferences sPrefPurchased;

    /**
     * Each glow image uses a pair, AAnimN and AAnimNN, and each half's end listener starts the
     * other half, so the pairs loop with no repeat count.
     */
    public static Animation AAnim;
    public static  Animation AAnim11;
    public static  Animation AAnim2;
    public static  Animation AAnim22;
    public static  Animation AAnim3;
    public static  Animation AAnim33;
    public static  Animation AAnim4;
    public static  Animation AAnim44;
    public static  Animation AAnim5;
    public static  Animation AAnim55;
    public static  Animation AAnim6;
    public static  Animation AAnim66;
    public static  Animation AAnim7;
    public static  Animation AAnim77;
    /**
     * Plays once on the progress bar, and its end listener hides the bar.
     */
    public static Animation pbAnim;


    /**
     * backIn and backOut chain into each other on backBlack the same way the glow pairs do.
     */
    public Animation backOut;
    public Animation backIn;
    public Animation bowlAnim;

    public Animation r;
    public Animation ro;
    public Animation ros;

    public Animation rosp;

    public Animation f;
    public Animation f_out;
    public Animation ent;

    public Animation stolbInAnim;
    public Animation stolbOutAnim;

    ImageView Minus;
    ImageView Plus;
    ImageView Info;
    ImageView back;
    ImageView backBlack;

    /**
     * Stays null until the ad loads, and is set back to null when loading fails;
     * displayInterstitial shows nothing while it is null.
     */
    private InterstitialAd advertisement;
    public AdRequest adRequest;

    ImageView ivAlpha;
    ImageView ivOm;

    ImageView siyanie1;
    ImageView siyanie2;
    ImageView siyanie3;
    ImageView siyanie4;
    ImageView siyanie5;
    ImageView siyanie6;
    ImageView siyanie7;

    public ProgressBar pb;

    /**
     * 0/1 flags for the jungle loop (Minus) and the sea loop (Plus). Each handler clears the other
     * flag, so at most one of them is 1.
     */
    public int onOf_Sound1 = 0;
    public int onOf_Sound2 = 0;

    /**
     * Ends the session after the chosen number of minutes; the exit button and onDestroy cancel it
     * so onFinish cannot run its teardown a second time.
     */
    public CountDownTimer shutDownTimer;
    public CountDownTimer schotchikShowAd;
    public CountDownTimer schotchikOnResume;

    public int ResumeAdDode = 0;

    public static SoundPool sp;
    public static int soundIDclick, soundIDclickGong;

    /**
     * All three players start as plain, unprepared MediaPlayers, so the release helpers always
     * have an object to work on; the toggles replace them with instances from MediaPlayer.create.
     */
    public MediaPlayer mpAlpha;
    public MediaPlayer MP_Nature;
    public MediaPlayer MP_Om;

    public  int i  =0;
    public static  int  vol=14;
    public  float volume=1;
    public AudioManager audio;

    /**
     * 0/1 state of the alpha-tone loop, flipped only by the ivAlpha handler.
     */
    public int Count3 =0;


    public double schotchikOnResumeSetTo = 8000;
    public double schotchikShowAdSetTo = 7000;


    /**
     * 0/1 state of the Om loop, flipped only by the ivOm handler.
     */
    public int onOffOm =0;


    /**
     * Default stream address. onCreate replaces it when MeditationSelection.is8d equals 1, and
     * that check must stay above the ExoPlayer block because the address is read only once, when
     * the media item is built.
     */
    String videoURL = "https://media.example/chakra-app/vimeo_005.mp4";
    public static ExoPlayer exoPlayer;
    PlayerView exoPlayerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ascension);

        // The ad callbacks below set Splash.isOnSplash back to 0 when the ad is dismissed and to 1
        // when it is shown.
        Splash.isOnSplash = 1;  //dlja reklamy

        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);


        // Reset on every creation so the flags match the untinted icons and the players that start
        // silent.
        onOf_Sound1 =0;
        onOf_Sound2 =0;
        onOffOm =0;


        Bundle extras = new Bundle();
        // The extras bundle is empty, so the request carries no extra network options.
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        //LoadAdvertisment
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The fullscreen callback is attached as soon as the ad arrives, so the flag
                // changes are tracked for whichever show comes later.
                advertisement = interstitialAd;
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
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The this.advertisement member variable will be null so that the check in
                // displayInterstitial() will prevent the interstitial from attempting to show.
                advertisement = null;
            }
        });

        // Not cancelable, so a tap outside or the back key cannot close it; only its two buttons
        // do.
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);
        Button button_Exit = (Button) dialog.findViewById(R.id.button_Exit);
        Button button_Cancek = (Button) dialog.findViewById(R.id.button_Cancek);


        // Order matters here: the players are released and the timer is cancelled before finish,
        // so onFinish cannot release them again. The ad is requested while this activity can still
        // host it, and finish comes last.
        button_Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                backToMainActivity =1;
                dialog.cancel();
                shutDownTimer.cancel();
                displayInterstitial();
                finish();
            }
        });
        // Closing the dialog leaves every player, animation and the timer running.
        button_Cancek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialog.cancel();
            }
        });

        // Built here as a full-screen dialog (-1 is MATCH_PARENT for width and height) with no
        // title and no cancel by touch or back.
        dialogResume = new Dialog(this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);

        dialogResume.getWindow().setLayout(-1,-1); //full

        // maxStreams is 1, so a new click sound cuts off one still playing. The dialog listeners
        // above use sp as well, but they can only fire after onCreate has returned, by which time
        // this assignment has run.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.knop, 1);

        ivAlpha = findViewById(R.id.imageViewAlpha);
        ivOm = findViewById(R.id.omBtn);

        backBlack = findViewById(R.id.imageViewBlackSpace);
        back = findViewById(R.id.imageView);

        exoPlayerView =findViewById(R.id.exo_player_view);
        backBlack = findViewById(R.id.imageViewBlackSpace);
        back = findViewById(R.id.imageView);

        Info =findViewById(R.id.imageView_Info);
        Minus =findViewById(R.id.t_ishe_selector);
        Plus =findViewById(R.id.g_romche_selector);



        siyanie1 = findViewById(R.id.imageViewSiyanie1);
        siyanie2 = findViewById(R.id.imageViewSiyanie2);
        siyanie3 = findViewById(R.id.imageViewSiyanie3);
        siyanie4 = findViewById(R.id.imageViewSiyanie4);
        siyanie5 = findViewById(R.id.imageViewSiyanie5);
        siyanie6 = findViewById(R.id.imageViewSiyanie6);
        siyanie7 = findViewById(R.id.imageViewSiyanie7);

        pb = findViewById(R.id.progressBar);


        // The application context is used for loading, so the animation objects do not refer to
        // this activity.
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



        // The listeners are attached further down, which still works because the first
        // onAnimationEnd arrives on a later frame, after onCreate has returned.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);





        pb.startAnimation(pbAnim);





        // Glow 1 loop: AAnim's end starts AAnim11, whose end starts AAnim again, so siyanie1
        // cycles until the listener is cleared in onDestroy. The six pairs below follow the same
        // pattern for siyanie2 to siyanie7.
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



        // Nothing restarts pbAnim, so the bar stays hidden for the rest of the session once this
        // has run.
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


        // back animation init: backBlack alternates between backIn and backOut
        backIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_in);
        backOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_out);
        // Started before its listener is set, for the same reason as the glow animations.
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


        // When this flag is 1, the second stream address is used instead of the default.
        if (MeditationSelection.is8d == 1){
            videoURL = "https://media.example/chakra-app/vimeo_048.mp4";
        }







        // REPEAT_MODE_ONE loops the single media item, and setPlayWhenReady(true) starts playback
        // as soon as enough has buffered. Any exception while building or preparing is only
        // logged, and the rest of the screen still starts.
        try {
            exoPlayer = new ExoPlayer.Builder(Ascension.this).build();
            Uri video = Uri.parse(videoURL);

            exoPlayerView.setPlayer(exoPlayer);
            MediaItem mediaItem = MediaItem.fromUri(video);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);

        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }


        // Looping set on these placeholders does not carry over, because each toggle creates a new
        // player and sets looping on it again.
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);

        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);


        // Each tap first releases the current Om player, then either creates, starts and tints a
        // new one or leaves it released. MULTIPLY by rgb(0, 100, 255) removes red, scales green to
        // about 39% and keeps blue, giving the "on" tint. Multiplying by white leaves the icon
        // unchanged, which gives the "off" look.
        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Om();
                if (onOffOm == 0) {
                    // MediaPlayer.create returns an already prepared player, so start can follow
                    // at once.
                    MP_Om = MediaPlayer.create(Ascension.this, R.raw.om);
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


        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                ReMPAlpha();

                // Same toggle pattern as Om, but at full volume, and a long toast is shown each
                // time the tone is switched on.
                if (Count3 == 0) {
                    mpAlpha = MediaPlayer.create(Ascension.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1.0f, 1.0f);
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


        // Minus and Plus share MP_Nature, so starting one loop always releases the other first.
        // Trace from (0,0): Plus gives the sea loop and flags (0,1); then Minus releases the sea
        // loop, starts jungle and sets (1,0); Minus again releases it and sets (0,0).
        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();
                if (onOf_Sound1 == 0) {

                    Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Ascension.this, R.raw.j_ungle);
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

        // Local dialog captured by the listener. It keeps the default cancelable behaviour, so,
        // unlike the exit dialog, a tap outside closes it.
        Dialog dialogInfo = new Dialog(this);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info_asension);
        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialogInfo.show();
            }
        });

        // Mirror of Minus for the sea loop. Pressing Plus while jungle plays switches straight to
        // sea, because onOf_Sound2 is still 0.
        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();
                if (onOf_Sound2 == 0) {

                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Ascension.this, R.raw.s_ea);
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


        // The total is minutes × 60000 ms; for example, 20 minutes gives 1,200,000 ms. The long
        // literal makes the product a long. The 1-second ticks do nothing, so only onFinish
        // matters.
        shutDownTimer = new CountDownTimer(AscensionTimer.minutesAscension * 60000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Same teardown as the exit button, but without the ad and without setting
                // backToMainActivity.
                shutDownTimer.cancel();
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                finish();
            }
        }.start();




        // Enabled from the start, so the back gesture never finishes the activity directly; it
        // only opens the exit dialog.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                dialog.show();
            }
        };
        this.getOnBackPressedDispatcher().addCallback(callback);

    }





    /**
     * Teardown can run after the exit button or the countdown has already released the players;
     * the helpers swallow the resulting IllegalStateException. The player attached to the view is
     * released only when one is present.
     */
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
        if (sp != null) {
            sp.release();
        }
        // These animations are static and their listeners capture this activity's views, so
        // clearing the listeners stops the chains and lets the finished activity go.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }

    /**
     * Used both by the alpha toggle, before and after each change, and by every teardown path, so
     * it may run on a player that is already released.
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
     * Same stop, reset and release sequence as the other helpers, applied to the Om player.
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
     * Each release helper does stop, then reset, then release, and swallows IllegalStateException.
     * Calling it on a player that is already released, or was never prepared, is therefore safe,
     * and release() still runs in finally. Every toggle relies on this, because it calls the
     * helper before and after each change.
     */
    public void RelMP_Nature() {

        try {
            MP_Nature.stop();
            MP_Nature.reset();
        } catch (IllegalStateException e) {
        } finally {
            // Because release is in finally, it runs even when stop throws. The field keeps
            // pointing at the released object until a toggle replaces it.
            MP_Nature.release();
        }
    }


    /**
     * Shows the ad only when ads_free reads 0, which is also the default when the key is absent,
     * and when an ad has actually loaded; any other value, or a null ad, skips it silently.
     */
    public void displayInterstitial() {
        // Show the ad if it's loaded and ads were not purchased.
        if ( sPrefPurchased.getInt("ads_free", 0) == 0){
            if (advertisement != null) {
                advertisement.show(this);
            }
        }

    }


}
