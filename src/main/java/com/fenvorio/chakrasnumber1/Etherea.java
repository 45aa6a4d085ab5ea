/*
 * Runs a timed meditation screen. On creation it starts a looping streamed video, seven tinted
 * glow images that each loop between two animations, a fading spinner and a pulsing dark backdrop.
 * It then starts a countdown whose length comes from EthereaTimer.minutesEtherea. Four toggle
 * buttons drive three looping MediaPlayers, with Minus and Plus sharing the nature player, and
 * every stop goes through one of three release helpers. The exit button, the countdown's end and
 * onDestroy all call those helpers. Back presses only open a non-cancelable exit dialog, whose
 * Exit button tears down playback, tries to show a preloaded interstitial and finishes the
 * activity.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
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

public class Etherea extends ComponentActivity {

    /**
     * Read by displayInterstitial for the "ads_free" int. onCreate points this field and
     * sPrefConsent at the same default preferences, and being static it is shared by every
     * instance of this activity.
     */
    static public SharedPreferences sPrefPurchased;

    PlayerView exoPlayerView;
    /**
     * Static, so a later instance of this activity reassigns it. It is released by the Exit
     * button, by the countdown's end and by onDestroy.
     */
    public static ExoPlayer exoPlayer;
    /**
     * Replaced in onCreate before the player is built when MeditationSelection.is8d equals 1.
     */
    String videoURL = "https://videos.example/chakra-app/vimeo_006.mp4";


    ImageView backBlack;
    public Animation  backIn, backOut;

    ImageView back;

    public AudioManager audio;
    /**
     * Set to 1 only by the exit dialog's Exit button in this class and never reset here.
     */
    public static int backToMainActivity;
    /**
     * Cancelled by Exit, by its own onFinish and by onDestroy, so all three paths stop it before
     * the screen goes away.
     */
    public CountDownTimer shutDownTimer;

    /**
     * Flags for the Minus and Plus toggles. At most one of them is 1 at a time, because each click
     * that sets one also sets the other to 0.
     */
    public int onOf_Sound1=0;
    public int onOf_Sound2=0;
    public static int vol=14;
    ImageView Info;
    ImageView Minus, Plus;

    /**
     * Each of these starts as an empty player and is replaced by MediaPlayer.create when its
     * toggle is switched on. The release helpers act on whatever instance the field holds at that
     * moment.
     */
    public MediaPlayer MP_Nature;
    public MediaPlayer mpAlpha;
    public MediaPlayer MP_Om;

    public int ResumeAdDode=0;
    public int i=0;
    public float volume = 1;
    /**
     * Stays null until the load callback delivers an ad and is set back to null on load failure.
     * displayInterstitial shows it only when it is non-null.
     */
    private InterstitialAd advertisement;
    public Dialog dialog, dialogResume;
    public Animation ent, r, ros, rosp, f_out, ro, bowlAnim, stolbInAnim, stolbOutAnim, f;
    ImageView siyanie1, siyanie2, siyanie3, siyanie4, siyanie5, siyanie6, siyanie7;
    public ProgressBar pb;
    public CountDownTimer schotchikOnResume, schotchikShowAd;
    /**
     * On/off flag for the alpha toggle, starting at 0 for each new instance.
     */
    public int Count3 = 0;
    public double schotchikOnResumeSetTo = 8000;
    public double schotchikShowAdSetTo = 7000;
    /**
     * Seven pairs: each AAnimN starts AAnimNN on the same glow view when it ends, and AAnimNN
     * starts AAnimN in turn. Being static, these objects outlive the activity, which is why
     * onDestroy clears their listeners.
     */
    static public Animation AAnim, AAnim2, AAnim3, AAnim4, AAnim5, AAnim6, AAnim7;
    static public Animation AAnim11, AAnim22, AAnim33, AAnim44, AAnim55, AAnim66, AAnim77;
    public static Animation pbAnim;
    ImageView ivAlpha, ivOm;

    /**
     * Click sound shared by every button; it is played at volume 0.3 on both channels with no
     * loop.
     */
    public static int soundIDclick;
    public static SoundPool sp;
    /**
     * On/off flag for the Om toggle.
     */
    public int onOffOm = 0;
    public static SharedPreferences sPrefConsent;

    public AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etherea);
        // Sets the shared Splash.isOnSplash flag to 1. The interstitial's callbacks later set it
        // to 1 while an ad is showing and to 0 after it is dismissed.
        Splash.isOnSplash=1;
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // Resets the toggle flags to match the fresh, empty players created further down.
        onOf_Sound1=0;
        onOf_Sound2=0;
        onOffOm = 0;

        // Starts loading the interstitial asynchronously as soon as the screen opens. If Exit is
        // pressed before the ad arrives, advertisement is still null and nothing is shown.
        Bundle extras = new Bundle();
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        advertisement = interstitialAd;

                        // The content callback is attached on load, before any call to show(), so
                        // both show and dismiss events are caught.
                        advertisement.setFullScreenContentCallback(new FullScreenContentCallback() {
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

        // Exit confirmation dialog. requestWindowFeature must come before setContentView, and
        // setCancelable(false) leaves its two buttons as the only way to close it.
        dialog  = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);

        Button button_Exit = (Button) dialog.findViewById(R.id.button_Exit);
        Button button_Cancel = (Button) dialog.findViewById(R.id.button_Cancek);

        // sp is created later in onCreate, but this listener runs only after onCreate returns, so
        // sp is set by the time of a click. The steps run in order: release the three sound
        // players and the video, mark backToMainActivity, close the dialog, stop the countdown,
        // then show the ad and finish.
        button_Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();

                backToMainActivity=1;
                dialog.cancel();
                shutDownTimer.cancel();
                // When ads_free is nonzero or no ad has loaded, this call does nothing and the
                // activity simply closes.
                displayInterstitial();
                finish();
            }
        });


        button_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
            dialog.cancel();
            }
        });

        // A full-screen, non-cancelable dialog. setLayout runs after setContentView so the window
        // is stretched to match its parent in both directions.
        dialogResume = new Dialog(this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        dialogResume.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        // This pool allows at most one stream at a time, so a quick second click takes the stream
        // over from the first. load() is asynchronous, so a click made before loading finishes
        // plays nothing.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC,0);
        soundIDclick = sp.load(this, R.raw.knop, 1);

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

        siyanie1 = (ImageView) findViewById(R.id.imageViewSiyanie1);
        siyanie2 = (ImageView) findViewById(R.id.imageViewSiyanie2);
        siyanie3 = (ImageView) findViewById(R.id.imageViewSiyanie3);
        siyanie4 = (ImageView) findViewById(R.id.imageViewSiyanie4);
        siyanie5 = (ImageView) findViewById(R.id.imageViewSiyanie5);
        siyanie6 = (ImageView) findViewById(R.id.imageViewSiyanie6);
        siyanie7 = (ImageView) findViewById(R.id.imageViewSiyanie7);

        pb = (ProgressBar) findViewById(R.id.progressBar);

        // MULTIPLY tints while keeping the drawable's shading. A white pixel of glows 1 to 3
        // becomes (255,216,0), of glows 4 to 6 becomes (255,170,0) and of glow 7 becomes
        // (255,200,0), while black pixels stay black.
        siyanie1.setColorFilter(Color.rgb(255, 216, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(255, 216, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(255, 216, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(255, 170, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(255, 170, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(255, 170, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(255, 200, 0), android.graphics.PorterDuff.Mode.MULTIPLY);

        // The animations are loaded with the application context because they are stored in static
        // fields that outlive this activity.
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


        // The first phase of each glow, and the spinner fade, start before their listeners are
        // attached. End callbacks arrive later on the UI thread, so the listeners set below still
        // catch the first end.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);
        pb.startAnimation(pbAnim);

        // each glow alternates between its two animations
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
        // Closes the loop for the first glow: when AAnim11 ends, AAnim restarts, so siyanie1
        // alternates until onDestroy clears the listeners. Pairs 2 to 7 below repeat this pattern
        // on siyanie2 to siyanie7.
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

        // Last pair: siyanie7 goes from AAnim7 to AAnim77, and the next listener sends it back.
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

        //спинер исчезает
        pbAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE keeps the progress bar's layout space, so the
                // surrounding views do not shift when it disappears.
                pb.setVisibility(ProgressBar.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // backIn and backOut hand off to each other in their end callbacks, so the dark backdrop
        // pulses in and out for the life of the screen.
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

        audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);


        // The alternate video is chosen only when is8d is exactly 1; any other value keeps the
        // default URL.
        if (MeditationSelection.is8d == 1) {
            videoURL = "https://videos.example/chakra-app/vimeo_050.mp4";
        }
        // An exception during setup is only logged under the "ExoPlayer" tag, so the rest of
        // onCreate still runs and the screen opens without video.
        try {
            exoPlayer = new ExoPlayer.Builder(this).build();
            Uri videoUri = Uri.parse(videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            MediaItem mediaItem = MediaItem.fromUri(videoUri);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            // Playback starts as soon as the stream is ready, and REPEAT_MODE_ONE replays the
            // single item endlessly.
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }

        // These empty players give the release helpers an object to act on before any toggle is
        // used. Settings made on them do not carry over, because each toggle builds a new player
        // and sets looping again.
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);

        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);

        // The current Om player is always released first, so only one Om player is ever alive.
        // From state 0 it creates and starts the track at volume 0.7, tints the icon blue and sets
        // the flag to 1. From state 1 it releases again through the helper, which catches
        // IllegalStateException, tints the icon white and sets the flag to 0.
        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                RelMP_Om();
                if (onOffOm==0) {
                    // MediaPlayer.create returns a player that is already prepared, so start() can
                    // follow at once.
                    MP_Om = MediaPlayer.create(Etherea.this, R.raw.om);
                    MP_Om.setVolume((float) 0.7, (float) 0.7);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm = 1;
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                } else if (onOffOm ==1) {
                    RelMP_Om();
                    onOffOm = 0;
                    ivOm.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        // Follows the same toggle pattern as Om, with Count3 as its flag, full volume 1.0, and a
        // long toast shown each time it is switched on.
        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                ReMPAlpha();
                if (Count3 == 0) {
                    mpAlpha = MediaPlayer.create(Etherea.this, R.raw.alpha10hz);
                    mpAlpha.setVolume((float) 1, (float) 1);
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

        // Minus and Plus share MP_Nature and both release it first. For example, with the sea
        // track playing (onOf_Sound1=0, onOf_Sound2=1), a Minus click releases the sea player,
        // finds onOf_Sound1 still 0, starts the jungle track, and leaves the flags at 1 and 0.
        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                RelMP_Nature();
                if (onOf_Sound1 == 0) {
                    Minus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Etherea.this, R.raw.j_ungle);
                    MP_Nature.setVolume((float) 0.8, (float) 0.8);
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

        // A local dialog captured by the Info listener; unlike the exit dialog it keeps the
        // default cancelable behaviour.
        final Dialog dialogInfo = new Dialog(this);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info_etherea);

        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                dialogInfo.show();
            }
        });

        // Mirror of Minus for the sea track. Clicking Plus while sea is on (onOf_Sound2=1)
        // releases the player, resets both flags to 0 and whitens both icons.
        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                RelMP_Nature();
                if (onOf_Sound2 == 0) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Etherea.this, R.raw.s_ea);
                    MP_Nature.setVolume((float) 0.8, (float) 0.8);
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

        //Таймер Выключения
        shutDownTimer = new CountDownTimer(60000L * (EthereaTimer.minutesEtherea), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // After releasing playback, finish() leads to onDestroy, which runs the same
                // release calls again.
                shutDownTimer.cancel();
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                finish();
            }
        }.start();

        // An enabled callback takes every back press, so back never closes the screen directly;
        // only Exit or the countdown's end calls finish().
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dialog.show();
            }
        });
    }

    //останавливаем музыку
    public void ReMPAlpha () {
        // Stops, resets and releases in that order. An IllegalStateException, such as from a
        // player already released, is swallowed, so calling this twice in a row is harmless. If
        // stop() throws, reset() is skipped; release() still runs in finally.
        try {
            // mpAlpha is not cleared after release, so it points at the released instance until
            // the next toggle-on replaces it.
            mpAlpha.stop();
            mpAlpha.reset();
        }catch (IllegalStateException e){
        }finally {
            mpAlpha.release();
        }
    }
    /**
     * Follows the same stop, reset and release sequence as ReMPAlpha, applied to whichever player
     * MP_Om holds at the moment.
     */
    public void RelMP_Om () {
        try {
            MP_Om.stop();
            MP_Om.reset();
        }catch (IllegalStateException e){
        }finally {
            MP_Om.release();
        }
    }
    /**
     * Follows the same sequence for the nature player that Minus and Plus share; the release
     * always runs through finally.
     */
    public void RelMP_Nature () {
        try {
            MP_Nature.stop();
            MP_Nature.reset();
        }catch (IllegalStateException e){
        }finally {
            MP_Nature.release();
        }
    }

    /**
     * The countdown is cancelled first, so its onFinish cannot fire during teardown. The sound
     * players are released next, then the video player if one exists, then the click pool.
     */
    @Override
    protected void onDestroy() {
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        sp.release();
        // These are all fifteen static animations. Their listeners hold this activity's views, and
        // because the static fields outlive the activity, clearing the listeners drops those
        // references.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }

    /**
     * Reads "ads_free" from the default preferences. 0, which is also the result for a missing
     * key, allows an ad; any other value suppresses it.
     */
    public void displayInterstitial() {
        int adsFree;
        // If Interstitial Ads are loaded then show else show nothing.
        adsFree = sPrefPurchased.getInt("ads_free", 0);
        if (adsFree == 0) {
            // Shows only when an ad has finished loading; otherwise nothing happens and the caller
            // carries on to finish().
            if (advertisement != null) {
                advertisement.show(this);

            }
        }
    }
}
