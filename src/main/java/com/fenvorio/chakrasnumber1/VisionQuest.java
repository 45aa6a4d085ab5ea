/*
 * Runs a timed meditation session screen: it streams a looping video through ExoPlayer, plays
 * seven pulsing glow animations and two background animations, and lets the user layer optional
 * looping local sounds (om, an alpha tone, and a jungle or sea track) through image toggles.
 * Session state is shared with MeditationSelection through its static fields, which decide the
 * video, the album cover and whether a purchase prompt appears. A shutdown timer of
 * VisionQuestTimer.minutesVisionQuest minutes ends the session. If any free-trial flag is set, a
 * 45-second timer raises the purchase dialog, whose Buy button hands control back to
 * MeditationSelection. Back presses open an exit dialog, which releases every player, may show an
 * interstitial and finishes. Every exit path releases the three MediaPlayers and the ExoPlayer
 * before calling finish, and onDestroy releases them again and detaches the animation listeners.
 */
package com.fenvorio.chakrasnumber1;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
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
 * Several fields are static, so every instance of this activity shares them and they outlive it:
 * exoPlayer, sp, soundIDclick, vol, backToMainActivity, the two preference handles and the glow
 * animations.
 */
public class VisionQuest extends ComponentActivity {

    ImageView back,galaxy,backBlack, siyanie1,siyanie2,siyanie3,siyanie4,siyanie5,siyanie6,siyanie7, Info, Minus, Plus, ivAlpha, ivOm;

    /**
     * This is only the default source. onCreate replaces it when is8d is 1, before the player is
     * built, so changing it later has no effect on what plays.
     */
    String videoURL = "https://media.example/chakra-app/vimeo_013.mp4";
    public static Animation AAnim,AAnim2,AAnim3,AAnim4,AAnim5,AAnim6,AAnim7 ;
    public static Animation AAnim11,AAnim22,AAnim33,AAnim44,AAnim55,AAnim66,AAnim77, pbAnim;
    public CountDownTimer schotchikOnResume, schotchikShowAd, shutDownTimer;
    public MediaPlayer MP_Nature, mpAlpha, MP_Om;
    public Animation galaxyIn,galaxyOut,backIn,backOut,ent, ros, f, f_out, r, ro, rosp, stolbInAnim, stolbOutAnim;
    public Animation bowlAnim;
    public static ExoPlayer exoPlayer;
    PlayerView exoPlayerView;
    public AudioManager audio;
    /**
     * backToMainActivity is set to 1 by the exit button and the Buy button, and nothing in this
     * class resets it.
     */
    public static int vol=14, backToMainActivity;
    /**
     * sp is static and is rebuilt in every onCreate, so soundIDclick is valid only for the pool
     * created by the latest instance.
     */
    public static SoundPool sp;
    public static int soundIDclick;
    /**
     * onOf_Sound1 and onOf_Sound2 record which nature track is on. The Minus and Plus handlers
     * never set both to 1, so the pairs reached are (0,0), (1,0) and (0,1).
     */
    public int onOf_Sound1 = 0, onOf_Sound2 = 0, ResumeAdDode=0, i=0;
    public float volume=1;
    public ProgressBar pb;
    /**
     * Both handles point to the same default preferences file. sPrefPurchased is read only for the
     * "ads_free" key in displayInterstitial.
     */
    public static SharedPreferences sPrefConsent, sPrefPurchased;
    public Dialog dialog, dialogResume, purchaseDialog;
    /**
     * Count3 is the alpha tone toggle: 0 means off and 1 means playing. It flips in the ivAlpha
     * click handler.
     */
    public int Count3 =0;
    public double schotchikOnResumeSetTo = 8000;
    public double schotchikShowAdSetTo = 7000;
    public int onOffOm = 0;
    public CountDownTimer PurchaseDialogTimer;
    /**
     * timerPurchaseOn becomes 1 only when PurchaseDialogTimer is started. The exit button and the
     * shutdown timer use it to decide whether the purchase timer needs cancelling.
     */
    public int timerPurchaseOn =0;

    /**
     * advertisement stays null until the asynchronous load succeeds, and it is reset to null on
     * failure. displayInterstitial checks this before showing anything.
     */
    private InterstitialAd advertisement;

    public AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vision_quest);

        // The activity raises the shared Splash.isOnSplash flag on creation. The interstitial
        // callbacks below lower it when an ad is dismissed and raise it again when one is shown.
        Splash.isOnSplash = 1;

        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;


        // An empty extras bundle is attached to the AdMob adapter, so the request carries no
        // additional network parameters.
        Bundle extras = new Bundle();

        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // Loading is asynchronous and the result arrives in the callback. If the user exits before
        // it completes, displayInterstitial finds advertisement null and shows nothing.
        InterstitialAd.load(this,"YOUR_AD_UNIT_ID",
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The advertisement was loaded successfully and now ready to be shown.
                        advertisement = interstitialAd;

                        advertisement.setFullScreenContentCallback(new FullScreenContentCallback(){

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
                        // The advertisement failed to load.
                        advertisement = null;
                    }
                });

        // The exit confirmation dialog is not cancelable, so only its two buttons close it. It is
        // opened by the back-press callback registered at the end of onCreate.
        dialog = new Dialog(VisionQuest.this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);

        Button button_Exit = (Button) dialog.findViewById(R.id.button_Exit);
        Button button_Cancel = (Button) dialog.findViewById(R.id.button_Cancek);

        // All three MediaPlayers and the ExoPlayer are released before displayInterstitial runs,
        // so no session audio keeps playing under the ad. finish comes last, after both timers are
        // cancelled, so neither timer can fire on a finishing activity.
        button_Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                backToMainActivity =1;
                displayInterstitial();
                dialog.cancel();
                // The purchase timer is cancelled only if it was started, which is tracked by
                // timerPurchaseOn.
                if (timerPurchaseOn==1) {
                    PurchaseDialogTimer.cancel();
                }
                shutDownTimer.cancel();
                finish();
            }
        });

        button_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialog.cancel();
            }
        });


        dialogResume = new Dialog(VisionQuest.this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        dialogResume.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);

        // sp is static and may still hold the pool of an earlier instance. That pool is released
        // before it is replaced, so its resources are not left behind.
        if (sp != null) {
            sp.release();
        }
        // With a maximum of one stream, a new click sound takes over from a click that is still
        // playing. Loading is asynchronous, so a tap before loading finishes can be silent.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.knop, 1);

        ivAlpha = (ImageView)findViewById(R.id.imageViewAlpha);
        ivOm = (ImageView)findViewById(R.id.omBtn);
        galaxy = (ImageView)findViewById(R.id.imageViewGalaxy);
        backBlack = (ImageView)findViewById(R.id.imageViewBlackSpace);
        back = (ImageView)findViewById(R.id.imageView);
        exoPlayerView = (PlayerView)findViewById(R.id.exo_player_view);
        galaxy = (ImageView)findViewById(R.id.imageViewGalaxy);
        backBlack = (ImageView)findViewById(R.id.imageViewBlackSpace);
        back = (ImageView)findViewById(R.id.imageView);
        Info = (ImageView)findViewById(R.id.imageView_Info);
        Minus = (ImageView)findViewById(R.id.t_ishe_selector);
        Plus = (ImageView)findViewById(R.id.g_romche_selector);
        siyanie1 = (ImageView)findViewById(R.id.imageViewSiyanie1);
        siyanie2 = (ImageView)findViewById(R.id.imageViewSiyanie2);
        siyanie3 = (ImageView)findViewById(R.id.imageViewSiyanie3);
        siyanie4 = (ImageView)findViewById(R.id.imageViewSiyanie4);
        siyanie5 = (ImageView)findViewById(R.id.imageViewSiyanie5);
        siyanie6 = (ImageView)findViewById(R.id.imageViewSiyanie6);
        siyanie7 = (ImageView)findViewById(R.id.imageViewSiyanie7);
        pb = (ProgressBar) findViewById(R.id.progressBar);

        // Multiplying by opaque black turns the colour of every pixel in the seven glow images
        // black while their alpha is kept. They therefore start out as dark shapes that the
        // animations then change.
        siyanie1.setColorFilter(Color.rgb(0, 0, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(0, 0, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(0, 0, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(0, 0, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(0, 0, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(0, 0, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(0, 0, 0), android.graphics.PorterDuff.Mode.MULTIPLY);

        // The animations are loaded in pairs, AAnimN and AAnimNN, one pair for each glow image.
        // The listeners below alternate each pair to make an endless loop.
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

        // The spinner animation runs once. Its listener hides the progress bar when it ends, so
        // the bar disappears after the first play.
        pbAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.spiner_out);

        // Only the first animation of each pair is started here. The second one starts from the
        // first one's end listener.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);

        pb.startAnimation(pbAnim);

        // Ping-pong loop for glow 1: when AAnim ends, siyanie1 starts AAnim11, and AAnim11's end
        // starts AAnim again. The same pattern repeats for glows 2 to 7 below. The loops run until
        // onDestroy removes these listeners.
        AAnim.setAnimationListener(new Animation.AnimationListener() {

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

        // This listener closes the loop for glow 1 by restarting AAnim.
        AAnim11.setAnimationListener(new Animation.AnimationListener() {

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



        // The progress bar is set to INVISIBLE rather than GONE, so the space it takes in the
        // layout is kept.
        pbAnim.setAnimationListener(new Animation.AnimationListener() {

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

        galaxyIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.galaxy_in);
        galaxyOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.galaxy_out);

        backIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_in);
        backOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_out);


        // The galaxy and the black background each alternate between an in and an out animation
        // through the four listeners below, in the same way as the glow pairs.
        galaxy.startAnimation(galaxyIn);
        backBlack.startAnimation(backIn);


        galaxyIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {}

            @Override
            public void onAnimationRepeat(Animation arg0) {}

            @Override
            public void onAnimationEnd(Animation arg0) {
                galaxy.startAnimation(galaxyOut);
            }
        });

        galaxyOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {}

            @Override
            public void onAnimationRepeat(Animation arg0) {}

            @Override
            public void onAnimationEnd(Animation arg0) {
                galaxy.startAnimation(galaxyIn);
            }
        });

        backIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                backBlack.startAnimation(backOut);
            }
        });

        backOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                backBlack.startAnimation(backIn);
            }
        });


        audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

        // The static is8d flag from MeditationSelection selects the alternate video before the
        // player is built.
        if (is8d == 1) {
            videoURL = "https://media.example/chakra-app/vimeo_056.mp4";
        }

        // Any exception while building or preparing the player is only logged, and the screen
        // carries on with its animations and sounds. prepare loads the stream asynchronously.
        // playWhenReady starts playback once it is buffered, and REPEAT_MODE_ALL loops the single
        // item for the whole session.
        try {
            exoPlayer = new ExoPlayer.Builder(this).build();

            Uri videoUri = Uri.parse(videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            MediaItem mediaItem = MediaItem.fromUri(videoUri);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);

        } catch (Exception e){
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }

        // Placeholder players are created so the release helpers always have a non-null player.
        // The first tap of a toggle then releases the placeholder before MediaPlayer.create
        // replaces it.
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);

        mpAlpha=new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);


        // The om toggle always releases the current player first, so repeated taps never stack
        // players. With onOffOm at 0, a tap creates, starts and tints the button blue and sets the
        // flag to 1. With the flag at 1, a tap only releases, clears the tint back to white and
        // sets it to 0.
        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Om();
                if(onOffOm ==0) {
                    MP_Om = MediaPlayer.create(VisionQuest.this, R.raw.om);
                    MP_Om.setVolume(0.5f, 0.5f);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm =1;
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                }

                else if(onOffOm ==1) {
                    RelMP_Om();
                    onOffOm =0;
                    ivOm.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        // The alpha tone toggle works the same way as the om toggle but uses Count3 as its flag
        // and full volume (1.0) instead of 0.5. Each time it is switched on, a long toast also
        // appears.
        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                ReMPAlpha();
                if(Count3 ==0) {
                    mpAlpha = MediaPlayer.create(VisionQuest.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1f, 1f);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();
                    Count3 =1;
                    ivAlpha.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();
                }

                else if(Count3 ==1) {
                    ReMPAlpha();
                    Count3 =0;
                    ivAlpha.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        // Minus and Plus toggle the jungle and sea background sounds.
        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();
                // Trace with the sea track playing, state (0,1): tapping Minus releases the sea
                // player, finds onOf_Sound1 at 0, starts the jungle track and moves to (1,0).
                // Tapping Minus again falls into the else branch and returns to (0,0) with both
                // buttons white.
                if(onOf_Sound1 == 0) {
                    Minus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(VisionQuest.this, R.raw.j_ungle);
                    MP_Nature.setVolume(0.5f, 0.5f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 1;
                    onOf_Sound2 = 0;
                }
                else if(onOf_Sound1 == 1) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;
                }
            }
        });

        // The info dialog is local and keeps the default cancelable behaviour, so unlike the other
        // dialogs, back or an outside touch closes it. The Info click listener captures it.
        Dialog dialogInfo = new Dialog(VisionQuest.this);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info_vision_quest);


        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialogInfo.show();
            }
        });

        // This mirrors Minus for the sea track. From (1,0), a tap on Plus replaces jungle with sea
        // and moves to (0,1). From (0,1), it turns the sound off and returns to (0,0).
        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();
                if(onOf_Sound2 == 0) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(VisionQuest.this, R.raw.s_ea);
                    MP_Nature.setVolume(0.5f, 0.5f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 1;
                }
                else if(onOf_Sound2 == 1) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;
                }
            }
        });

        // The purchase dialog is not cancelable and is shown only by PurchaseDialogTimer. Its
        // cover image depends on albumNum from 5 to 23. Any other value leaves the image set in
        // the layout.
        purchaseDialog = new Dialog(VisionQuest.this);
        purchaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
        purchaseDialog.setCancelable(false);

        Button button_Buy = (Button) purchaseDialog.findViewById(R.id.button_Buy);
        Button button_No = (Button) purchaseDialog.findViewById(R.id.button_No);
        ImageView AlbumCover = (ImageView) purchaseDialog.findViewById(R.id.imageViewAlbumCover);
        if (albumNum==5) {
            AlbumCover.setImageResource(R.drawable.b_astral_voices);
        }
        if (albumNum==6) {
            AlbumCover.setImageResource(R.drawable.b_breathing_light);
        }
        if (albumNum==7) {
            AlbumCover.setImageResource(R.drawable.b_deep_beneath_the_dreaming);
        }
        if (albumNum==8) {
            AlbumCover.setImageResource(R.drawable.b_in_the_wake_of_adream);
        }
        if (albumNum==9) {
            AlbumCover.setImageResource(R.drawable.b_loving_angel_album);
        }
        if (albumNum==10) {
            AlbumCover.setImageResource(R.drawable.b_vision_quest);
        }
        if (albumNum==11) {
            AlbumCover.setImageResource(R.drawable.b_blissful_meditation);
        }
        if (albumNum==12) {
            AlbumCover.setImageResource(R.drawable.b_celestial_fantasy);
        }
        if (albumNum==13) {
            AlbumCover.setImageResource(R.drawable.b_healing_light);
        }
        if (albumNum==14) {
            AlbumCover.setImageResource(R.drawable.b_meditative_state);
        }
        if (albumNum==15) {
            AlbumCover.setImageResource(R.drawable.b_ocean_dreams);
        }
        if (albumNum==16) {
            AlbumCover.setImageResource(R.drawable.b_tibet_meditation);
        }
        if (albumNum==17) {
            AlbumCover.setImageResource(R.drawable.b_red_space);
        }
        if (albumNum==18) {
            AlbumCover.setImageResource(R.drawable.b_orange_space);
        }
        if (albumNum==19) {
            AlbumCover.setImageResource(R.drawable.b_yellow_space);
        }
        if (albumNum==20) {
            AlbumCover.setImageResource(R.drawable.b_green_space);
        }
        if (albumNum==21) {
            AlbumCover.setImageResource(R.drawable.b_blue_sapace);
        }
        if (albumNum==22) {
            AlbumCover.setImageResource(R.drawable.b_purple_space);
        }
        if (albumNum==23) {
            AlbumCover.setImageResource(R.drawable.b_violete_space);
        }

        // For albumNum from 5 to 23, purchaseNum receives the same number. For any other value
        // purchaseNum keeps whatever it held before. The handler then releases all players,
        // cancels both timers, opens MeditationSelection and finishes, so playback does not
        // continue behind the new screen.
        button_Buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                if (albumNum==5) {
                    purchaseNum=5;
                }
                if (albumNum==6) {
                    purchaseNum=6;
                }
                if (albumNum==7) {
                    purchaseNum=7;
                }
                if (albumNum==8) {
                    purchaseNum=8;
                }
                if (albumNum==9) {
                    purchaseNum=9;
                }
                if (albumNum==10) {
                    purchaseNum=10;
                }
                if (albumNum==11) {
                    purchaseNum=11;
                 }
                if (albumNum==12) {
                    purchaseNum=12;
                 }
                if (albumNum==13) {
                    purchaseNum=13;
                 }
                if (albumNum==14) {
                    purchaseNum=14;
                 }
                if (albumNum==15) {
                    purchaseNum=15;
                 }
                if (albumNum==16) {
                    purchaseNum=16;
                 }
                if (albumNum==17) {
                    purchaseNum=17;
                 }
                if (albumNum==18) {
                    purchaseNum=18;
                 }
                if (albumNum==19) {
                    purchaseNum=19;
                 }
                if (albumNum==20) {
                    purchaseNum=20;
                 }
                if (albumNum==21) {
                    purchaseNum=21;
                 }
                if (albumNum==22) {
                    purchaseNum=22;
                 }
                if (albumNum==23) {
                    purchaseNum=23;
                 }

                ReMPAlpha();
                RelMP_Om();
                RelMP_Nature();
                exoPlayer.release();
                backToMainActivity =1;
                dialog.cancel();
                PurchaseDialogTimer.cancel();
                shutDownTimer.cancel();
                Intent intent = new Intent(getApplicationContext(), MeditationSelection.class);
                startActivity(intent);
                finish();
            }
        });

        // Declining clears all nineteen free-trial flags in MeditationSelection and closes the
        // dialog, while the session keeps playing. A later VisionQuest then finds no flag set and
        // does not start the purchase timer.
        button_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                purchaseDialog.cancel();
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

        // This is a one-shot 45-second countdown. onTick does nothing, and onFinish shows the
        // purchase dialog once.
        PurchaseDialogTimer = new CountDownTimer(45000, 1000) {

            @Override public void onFinish() {
                purchaseDialog.show();
            }
            @Override  public void onTick(long millisUntilFinished) {
            }

        };

        // The trial flags are checked only once, at creation. If any of the nineteen flags is 1,
        // the purchase timer starts and timerPurchaseOn records it. If all are 0, the timer is
        // never started.
        if (freeTrialAstralConnection ==1 ||
            freeTrialLightBreathing ==1 ||
            freeTrialSingingBowlsHealingSound ==1 ||
            freeTrialSleepWithMusic ==1 ||
            freeTrialLovingAngelRelaxation ==1 ||
            freeTrialDeepMeditation ==1 ||
            freeTrialRed ==1 ||
            freeTrialOrange ==1 ||
            freeTrialYellow ==1 ||
            freeTrialGreen ==1 ||
            freeTrialBlue==1 ||
            freeTrialPurple ==1 ||
            freeTrialViolet ==1 ||
            freeTrialBlissfulMeditation ==1 ||
            freeTrialCelestialFantasy ==1 ||
            freeTrialHealingLight ==1 ||
            freeTrialMeditativeState ==1 ||
            freeTrialOceanDreams ==1 ||
            freeTrialTibetMeditation ==1
        ){
            PurchaseDialogTimer.start();
            timerPurchaseOn=1;
        };

        // The 60000L factor makes the multiplication use long arithmetic. For example, 20 minutes
        // gives 60000 × 20 = 1,200,000 ms. A value of 0 minutes ends the session at the first
        // finish callback.
        shutDownTimer = new CountDownTimer(60000L*VisionQuestTimer.minutesVisionQuest, 1000) {

            // When the session time runs out, the handler cancels the purchase timer, releases
            // every player and finishes. Unlike the exit button, this path does not call
            // displayInterstitial and does not set backToMainActivity.
            @Override public void onFinish() {
                shutDownTimer.cancel();
                if (timerPurchaseOn==1) {
                    PurchaseDialogTimer.cancel();
                    timerPurchaseOn = 0;
                }
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                finish();
            }
            @Override  public void onTick(long millisUntilFinished) {
            }

        };


        shutDownTimer.start();



            // The callback is registered as enabled, so the system back action never finishes the
            // activity directly. It always opens the exit dialog, and leaving happens only through
            // that dialog's Exit button.
            getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {

                    dialog.show();

                }
            });

    }
    /**
     * Stops, resets and releases the alpha player. A player that was already released throws
     * IllegalStateException here, and it is swallowed; release still runs. That makes repeated
     * calls harmless, which the toggles and exit paths rely on. The field keeps pointing at the
     * released player until a new one is created.
     */
    public void ReMPAlpha() {
        try {
            mpAlpha.stop();
            mpAlpha.reset();
        } catch (IllegalStateException ignored) {} finally {
            mpAlpha.release();
        }
    }

    /**
     * The om player uses the same stop, reset and release pattern as ReMPAlpha, so it tolerates
     * repeat calls from both the toggle and the exit paths.
     */
    public void RelMP_Om() {
        try {
            MP_Om.stop();
            MP_Om.reset();
        } catch (IllegalStateException ignored) {} finally {
            MP_Om.release();
        }
    }

    /**
     * The nature player uses the same release pattern. Minus, Plus and every exit path call it
     * before creating or abandoning MP_Nature.
     */
    public void RelMP_Nature() {
        try {
            MP_Nature.stop();
            MP_Nature.reset();
        } catch (IllegalStateException ignored) {} finally {
            MP_Nature.release();
        }
    }

    /**
     * Teardown cancels the shutdown timer so it cannot fire after destruction. It then releases
     * the sounds again, which the swallowed exceptions make harmless, and releases whatever player
     * the view still holds. The fifteen glow and spinner animations are static, so their listeners
     * are set to null to drop the references those listeners keep to this activity's views.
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
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }

    /**
     * The interstitial is shown only when the "ads_free" preference is 0 (its default when absent)
     * and an ad has finished loading. Otherwise nothing happens. Within this class only the exit
     * button calls it.
     */
    public void displayInterstitial() {
        if (sPrefPurchased.getInt("ads_free",0) == 0) {
            if (advertisement != null) {
                advertisement.show( this);
            }
        }
    }

}
