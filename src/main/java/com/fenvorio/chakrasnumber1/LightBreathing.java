/*
 * Runs a timed light-breathing session screen. It plays a looping video, keeps seven tinted glow
 * images and a black backdrop cycling between paired animations, and lets the user toggle three
 * looped audio layers: om, alpha tone, and a nature track that two buttons share. onCreate builds
 * all dialogs, players, listeners and timers. The int flags onOffOm, Count3 and
 * onOf_Sound1/onOf_Sound2 record which players are running, and each toggle releases its player
 * before creating a new one. A 45 s timer may show a purchase dialog, and a shutdown timer ends
 * the session. The exit, buy and shutdown paths cancel timers and release players before finish(),
 * and onDestroy repeats the cleanup.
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

/**
 * Activity for the session; all state lives in fields set up in onCreate, so every handler assumes
 * onCreate has completed.
 */
public class LightBreathing extends ComponentActivity {
    // main animation
    public static Animation AAnim;
    /**
     * Each AAnimN (glow N) has a partner AAnimNN; their end listeners start each other on the same
     * glow view. They are static, so they outlive this activity, which is why onDestroy detaches
     * their listeners.
     */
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
    /**
     * Plays once on the progress bar; its end listener hides the bar instead of chaining to
     * another animation.
     */
    public static Animation pbAnim;

    // sound volume
    public static int vol=14;

    /**
     * Static, so a previous instance's pool may still exist when onCreate runs; onCreate releases
     * that one before assigning a new pool.
     */
    public static SoundPool sp;
    /**
     * Loaded in onCreate and played at 0.3 left/right volume by each click handler set up there.
     */
    public static int soundIDclick; // sound click
    public static int soundIDclickGong; // sound click гонг

    /**
     * Set to 1 by the exit and buy buttons just before finish(); nothing in this class reads it.
     */
    public static int backToMainActivity;// 1 = go back;

    // sharef preferences consent
    public static SharedPreferences sPrefConsent;
    /**
     * Both preference fields get the same default SharedPreferences; displayInterstitial reads the
     * int key "ads_free" from this one.
     */
    public static SharedPreferences sPrefPurchased;

    public AudioManager audio;

    /**
     * Backdrop image that pulses forever between backIn and backOut.
     */
    ImageView backBlack; // back
    public Animation backIn,backOut;
    public Animation r;
    ImageView back;
    ImageView Info;
    ImageView Minus,Plus; // minus plus ISHE_GROMCHE

    public Animation f,f_out;

    public Animation ro,ros,rosp;
    ImageView siyanie1,siyanie2,siyanie3,siyanie4,siyanie5,siyanie6,siyanie7;
    ImageView ivAlpha,ivOm;
    public Animation stolbInAnim,stolbOutAnim;
    public Animation bowlAnim;
    public ProgressBar pb; // progress bar

    public Animation ent;

    // Dialogs
    public Dialog dialog,dialogResume; //EXIT, resume

    //media player
    public MediaPlayer MP_Nature, MP_Om;
    /**
     * MP_Nature, MP_Om and mpAlpha start as empty, unprepared players in onCreate. Each toggle
     * releases the current object and assigns a fresh MediaPlayer.create() result, so these fields
     * always point at the most recent player.
     */
    public MediaPlayer mpAlpha;

    //------------------------------------
    //VIDEO ---------------------------------------------
    PlayerView exoPlayerView;
    /**
     * Static; built in onCreate and released by the exit, buy and shutdown paths. onDestroy
     * releases whatever player the view holds.
     */
    public static ExoPlayer exoPlayer;
    /**
     * Default video source. onCreate swaps it for a second URL when MeditationSelection.is8d is 1,
     * before the player is built.
     */
    String videoURL = "https://media-host.example/chakra-app/vimeo_010.mp4";

    /**
     * 1 only while the jungle loop plays from MP_Nature. Both nature handlers write both flags, so
     * at most one of onOf_Sound1 and onOf_Sound2 is 1.
     */
    public int onOf_Sound1=0;// on off - Jungle 1
    public int onOf_Sound2=0;// on off - Sea 2


    public int ResumeAdDode =0;

    // CountDowntimers
    public CountDownTimer PurchaseDialogTimer; // Timer to show PurchaseDialog
    public CountDownTimer shutDownTimer; // shutdown timer

    //Purchase dialog
    public Dialog purchaseDialog;



    public int i = 0;
    public float volume =1.0f;
    /**
     * Alpha-tone toggle state: 0 off, 1 playing in mpAlpha.
     */
    public int Count3 =0;
    public double schotchikOnResumeSetTo =8000; // 8 s
    public double schotchikShowAdSetTo =7000; // 7 s


    public CountDownTimer schotchikOnResume;
    public CountDownTimer schotchikShowAd;

    /**
     * Om toggle state: 0 off, 1 playing in MP_Om.
     */
    public int onOffOm =0;
    /**
     * Becomes 1 only when the free-trial check starts PurchaseDialogTimer; the exit button and
     * shutdown timer check it before cancelling that timer.
     */
    public int timerPurchaseOn = 0;



    //Ads---------------------------------------------------------------
    public com.google.android.gms.ads.AdRequest adRequest;
    /**
     * Null until the interstitial finishes loading, and set back to null if loading fails, so
     * displayInterstitial shows nothing in those cases.
     */
    private InterstitialAd advertisement;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those calls return null.
        setContentView(R.layout.activity_light_breathing);

        // оne tag - onSplash or OFFSplash
        Splash.isOnSplash = 1; //splash

        // sharef preferences
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        // Both preference fields point at the default preferences file, so "ads_free" and any
        // consent keys share one store.
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);


        // off sounds
        onOf_Sound1 =0;// on off - Jungle 1
        // Resetting the flags sends the first tap of each nature button, and of the om button,
        // into its "turn on" branch.
        onOf_Sound2 =0;// on off - Sea 2
        onOffOm =0; // Om off

        //---------------------------------------------------------------
        // AdMob part1------------------------------------------------
        //---------------------------------------------------------------
        Bundle extras = new Bundle();
        // Builds one request with an empty extras bundle for the AdMob adapter; it is used only
        // for the single interstitial load below.
        adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // load advertisement
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    // On success the ad is stored and given a callback. Splash.isOnSplash is 1
                    // while the ad is on screen and 0 after it is dismissed.
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The advertisement reference will be null until
                        // an ad is loaded.
                        advertisement = interstitialAd;
                        advertisement.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Splash.isOnSplash = 0; //splash
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Splash.isOnSplash = 1; //splash
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        advertisement = null;
                    }
                });


        //---------------------------------------------------------------
        // Dialog
        //---------------------------------------------------------------
        dialog = new Dialog(this);
        // Dialog.requestWindowFeature must run before setContentView, which is why the no-title
        // feature is requested ahead of the layout here.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e); // выход ? да или нет
        // Not cancelable, so back presses and outside taps do nothing; only the two buttons close
        // it.
        dialog.setCancelable(false);

        Button button_EXIT = (Button) dialog.findViewById(R.id.button_Exit);
        Button button_Cancek = (Button) dialog.findViewById(R.id.button_Cancek);

        // Exit order: stop every audio layer and the video, cancel the dialog and timers, then
        // request the ad and finish. The ad is requested before finish() so it is shown from this
        // still-live activity.
        button_EXIT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1); // start

                RelMP_Nature();
                // clear media player
                ReMPAlpha();
                RelMP_Om();

                exoPlayer.release();

                backToMainActivity=1;
                dialog.cancel();
                // PurchaseDialogTimer is built for every session but only started during a free
                // trial; the flag records whether it is running.
                if(timerPurchaseOn==1){
                    PurchaseDialogTimer.cancel();
                }
                // Without this, the shutdown timer's onFinish could still fire after exit and call
                // release and finish a second time.
                shutDownTimer.cancel();// terminate the timer for music switch off


                //display Advertisement
               displayInterstitial();

                finish();
            }
        }); // e

        // Closes the exit dialog and leaves the session running.
        button_Cancek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1); // start
                dialog.cancel();
            }
        }); // e


        //---------------------------------------------------------------
        // dialog for resume
        //---------------------------------------------------------------
        dialogResume = new Dialog(this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        Window window = dialogResume.getWindow();
        // Stretches the resume dialog's window to fill the screen; the dialog is only configured
        // here and is not shown from this class.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        //---------------------------------------------------------------
        // Sounds
        //---------------------------------------------------------
        if (sp != null) {
            sp.release();
        }
        // A pool with one stream plays only one click at a time. The load is asynchronous, so a
        // tap right after start may be silent until loading completes.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0); // sound pool
        soundIDclick = sp.load(this, R.raw.knop, 1); // sound click



        //---------------------------------------------------------------
        // ID       *****
        //---------------------------------------------------------------
        ivAlpha = (ImageView)findViewById(R.id.imageViewAlpha);
        ivOm = (ImageView)findViewById(R.id.omBtn);
        backBlack = (ImageView)findViewById(R.id.imageViewBlackSpace);
        back= (ImageView)findViewById(R.id.imageView); // back button
        // video
        exoPlayerView = (PlayerView)findViewById(R.id.exo_player_view);
        backBlack = (ImageView)findViewById(R.id.imageViewBlackSpace);
        back= (ImageView)findViewById(R.id.imageView); // back button
        Info = (ImageView)findViewById(R.id.imageView_Info);

        Minus = (ImageView)findViewById(R.id.t_ishe_selector); // minus
        Plus = (ImageView)findViewById(R.id.g_romche_selector); // plus
        //Spase
        siyanie1 = (ImageView)findViewById(R.id.imageViewSiyanie1);
        siyanie2 = (ImageView)findViewById(R.id.imageViewSiyanie2);
        siyanie3 = (ImageView)findViewById(R.id.imageViewSiyanie3);
        siyanie4 = (ImageView)findViewById(R.id.imageViewSiyanie4);
        siyanie5 = (ImageView)findViewById(R.id.imageViewSiyanie5);
        siyanie6 = (ImageView)findViewById(R.id.imageViewSiyanie6);
        siyanie7 = (ImageView)findViewById(R.id.imageViewSiyanie7);
        pb = (ProgressBar)findViewById(R.id.progressBar);
        // colorfilter Siyanie
        siyanie1.setColorFilter (Color.rgb(0, 190, 20), PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter (Color.rgb(0, 220, 20), PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter (Color.rgb(0, 190, 20), PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter (Color.rgb(0, 220, 20), PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter (Color.rgb(0, 190, 20), PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter (Color.rgb(0, 222, 20), PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter (Color.rgb(0, 190, 20), PorterDuff.Mode.MULTIPLY);

        //---------------------------------------------------------------
        // Animation
        //---------------------------------------------------------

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

        // main animations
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

        // The spinner fades once; hiding it at the end keeps it from reappearing in its resting
        // state.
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

        backIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_in);
        backOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_out);
        // Same ping-pong pattern as the glows: backIn's end starts backOut, and backOut's end
        // starts backIn again.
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


        //---------------------------------------------------------------
        // Video
        //--------------------------------------------------------------------------------------
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Picks the alternate video when the selection screen's is8d flag is 1; otherwise the
        // default URL stays.
        if(MeditationSelection.is8d ==1) {
            videoURL = "https://media-host.example/chakra-app/vimeo_052.mp4";
        }

        // Any builder or setup exception is only logged, and the session continues without video.
        try{
            exoPlayer = new ExoPlayer.Builder(this).build();
            // Initialize Uri
            Uri videourl = Uri.parse(videoURL);
            // Set exoplayer

            exoPlayerView.setPlayer(exoPlayer);
            exoPlayer.setMediaItem(MediaItem.fromUri(videourl));
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            // REPEAT_MODE_ALL loops the single media item for the whole session; only the shutdown
            // timer or the user ends playback.
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);

        }catch(Exception e){
            Log.e("ExoPlayer"," exoplayer error "+e.toString());
        }

        //id.initialize MP
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);

        // alpha wave mediaplayer
        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);

        //---------------------------------------------------------------
        // onClicks    -------------      on Clicks    --------------------------------------------------------
        //---------------------------------------------------------------

        // om SFX
        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1); // start
                RelMP_Om();
                if (onOffOm == 0) {
                    // MediaPlayer.create returns a player that is already prepared, so start() can
                    // follow directly without prepare().
                    MP_Om = MediaPlayer.create(LightBreathing.this, R.raw.om);
                    MP_Om.setVolume(0.8f,0.8f);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm = 1;
                    ivOm.setColorFilter (Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);

                }

                else if (onOffOm == 1) {
                    RelMP_Om();
                    onOffOm = 0;
                    ivOm.setColorFilter (Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);

                }

            }
        });

        //alpha wave
        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1); // start
                ReMPAlpha();
                if (Count3 == 0) {
                    mpAlpha = MediaPlayer.create(LightBreathing.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1f,1f);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();
                    Count3 = 1;
                    ivAlpha.setColorFilter (Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Toast.makeText(getApplicationContext(),"MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();
                }

                else if (Count3 == 1) {
                    ReMPAlpha();
                    Count3 = 0;
                    ivAlpha.setColorFilter (Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);

                }
            }
        });

        // jungle
        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1); // start
                RelMP_Nature();
                if(onOf_Sound1 ==0){
                    Minus.setColorFilter (Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY); // BLE
                    Plus.setColorFilter (Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    //Create MediaPlayer object with MP3 file under res/raw folder
                    MP_Nature = MediaPlayer.create(LightBreathing.this,R.raw.j_ungle );
                    MP_Nature.setVolume(1f,1f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 =1;
                    onOf_Sound2=0;
                } else if(onOf_Sound1 ==1){
                    Minus.setColorFilter (Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter (Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 =0;
                    onOf_Sound2=0;
                }

            }
        });

        // Info dialog
        Dialog dialogInfo = new Dialog(this);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info_light_breathing);
        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1); // start
                dialogInfo.show();
            }
        });

        // Ocean

        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1); // start
                RelMP_Nature();
                if(onOf_Sound2 ==0){
                    Minus.setColorFilter (Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter (Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY); // BLE
                    //Create MediaPlayer object with MP3 file under res/raw folder
                    MP_Nature = MediaPlayer.create(LightBreathing.this,R.raw.s_ea );
                    MP_Nature.setVolume(0.8f,0.8f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 =0;
                    onOf_Sound2 =1;
                } else if(onOf_Sound2 ==1){
                    Minus.setColorFilter (Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter (Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 =0;
                    onOf_Sound2 =0;
                }

            }
        });



        //---------------------------------------------------------------
        // IDs PID INNER ENOUGH /Purchase
        //---------------------------------------------------------------
        purchaseDialog = new Dialog(this);
        purchaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
        purchaseDialog.setCancelable(false);
        Button button_Buy =(Button)purchaseDialog.findViewById(R.id.button_Buy);
        Button button_No =(Button)purchaseDialog.findViewById(R.id.button_No);

        ImageView ivAlbumCover = (ImageView)purchaseDialog.findViewById(R.id.imageViewAlbumCover);

        // Chooses the cover image by MeditationSelection.albumNum for values 5 to 23; any other
        // value keeps the layout's own image.
        if(MeditationSelection.albumNum ==5){ // astral voices
            ivAlbumCover.setImageResource(R.drawable.b_astral_voices);
        }
        if(MeditationSelection.albumNum ==6){ // light breathing
            ivAlbumCover.setImageResource(R.drawable.b_breathing_light);
        }
        if(MeditationSelection.albumNum ==7){ // deep meditation
            ivAlbumCover.setImageResource(R.drawable.b_deep_beneath_the_dreaming);
        }
        if(MeditationSelection.albumNum ==8){  //wake of a dream
            ivAlbumCover.setImageResource(R.drawable.b_in_the_wake_of_adream);
        }
        if(MeditationSelection.albumNum ==9){ // loving angel album
            ivAlbumCover.setImageResource(R.drawable.b_loving_angel_album);
        }
        if(MeditationSelection.albumNum ==10){ // vision quest
            ivAlbumCover.setImageResource(R.drawable.b_vision_quest);
        }
        if(MeditationSelection.albumNum ==11){ // blissful mediatin
            ivAlbumCover.setImageResource(R.drawable.b_blissful_meditation);
        }
        if(MeditationSelection.albumNum ==12){ // celestial fantasy
            ivAlbumCover.setImageResource(R.drawable.b_celestial_fantasy);
        }
        if(MeditationSelection.albumNum ==13){ // healing light
            ivAlbumCover.setImageResource(R.drawable.b_healing_light);
        }
        if(MeditationSelection.albumNum ==14){ // meditative state
            ivAlbumCover.setImageResource(R.drawable.b_meditative_state);
        }
        if(MeditationSelection.albumNum ==15){ // ocean dreams
            ivAlbumCover.setImageResource(R.drawable.b_ocean_dreams);
        }
        if(MeditationSelection.albumNum ==16){ // tibet meditation
            ivAlbumCover.setImageResource(R.drawable.b_tibet_meditation);
        }
        if(MeditationSelection.albumNum ==17){ // red
            ivAlbumCover.setImageResource(R.drawable.b_red_space);
        }
        if(MeditationSelection.albumNum ==18){ // orange
            ivAlbumCover.setImageResource(R.drawable.b_orange_space);
        }
        if(MeditationSelection.albumNum ==19){ // yellow
            ivAlbumCover.setImageResource(R.drawable.b_yellow_space);
        }
        if(MeditationSelection.albumNum ==20){ // green
            ivAlbumCover.setImageResource(R.drawable.b_green_space);
        }
        if(MeditationSelection.albumNum ==21){ // blue
            ivAlbumCover.setImageResource(R.drawable.b_blue_sapace);
        }
        if(MeditationSelection.albumNum ==22){ // purple
            ivAlbumCover.setImageResource(R.drawable.b_purple_space);
        }
        if(MeditationSelection.albumNum ==23){ // VIOLET
            ivAlbumCover.setImageResource(R.drawable.b_violete_space);
        }




        button_Buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch below sets purchaseNum equal to albumNum for 5 to 23 and leaves it
                // unchanged otherwise. The full cleanup then runs before MeditationSelection is
                // opened.
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1); // start
                // set the correspond purchaseNum

                if(MeditationSelection.albumNum==5){ // astral voices
                    MeditationSelection.purchaseNum=5;
                }
                if(MeditationSelection.albumNum==6){ // light breathing
                    MeditationSelection.purchaseNum=6;
                }
                if(MeditationSelection.albumNum==7){ // deeep meditation
                    MeditationSelection.purchaseNum=7;
                }
                if(MeditationSelection.albumNum==8){ // in the wake
                    MeditationSelection.purchaseNum=8;
                }
                if(MeditationSelection.albumNum==9){ // loving angel
                    MeditationSelection.purchaseNum=9;
                }
                if(MeditationSelection.albumNum==10){ // vision quest
                    MeditationSelection.purchaseNum=10;
                }
                if(MeditationSelection.albumNum==11){ // blissful meditation
                    MeditationSelection.purchaseNum=11;
                }
                if(MeditationSelection.albumNum==12){ // celestial fantasy
                    MeditationSelection.purchaseNum=12;
                }
                if(MeditationSelection.albumNum==13){ // healingl light
                    MeditationSelection.purchaseNum=13;
                }
                if(MeditationSelection.albumNum==14){ // meditative state
                    MeditationSelection.purchaseNum=14;
                }
                if(MeditationSelection.albumNum==15){ // ocean dreams
                    MeditationSelection.purchaseNum=15;
                }
                if(MeditationSelection.albumNum==16){ // tibet meditation
                    MeditationSelection.purchaseNum=16;
                }
                if(MeditationSelection.albumNum==17){ //RED
                    MeditationSelection.purchaseNum=17;
                }
                if(MeditationSelection.albumNum==18){ //ORANGE
                    MeditationSelection.purchaseNum=18;
                }
                if(MeditationSelection.albumNum==19){ //YELLOW
                    MeditationSelection.purchaseNum=19;
                }
                if(MeditationSelection.albumNum==20){ //GREEN
                    MeditationSelection.purchaseNum=20;
                }
                if(MeditationSelection.albumNum==21){ //BLUE
                    MeditationSelection.purchaseNum=21;
                }
                if(MeditationSelection.albumNum==22){ //PURPLE
                    MeditationSelection.purchaseNum=22;
                }
                if(MeditationSelection.albumNum==23){ //VIOLET
                    MeditationSelection.purchaseNum=23;
                }

                //clear media player
                ReMPAlpha();
                RelMP_Om();
                RelMP_Nature();
                exoPlayer.release();
                // tag for go back
                backToMainActivity=1;
                //закрыть окуно

                dialog.cancel();
                // No guard is needed here: Buy is reachable only after this timer's onFinish
                // showed the dialog.
                PurchaseDialogTimer.cancel();

                shutDownTimer.cancel(); // terminate the timer for music switch off

                // A new MeditationSelection instance is started, and it can read the purchaseNum
                // just set; finish() then removes this screen.
                Intent intent = new Intent(getApplicationContext(), MeditationSelection.class);
                startActivity(intent);
                finish();
            }
        }); // end


        // Closes the dialog and zeroes the same 19 free-trial flags the start check reads. A later
        // opening of this screen will not start the purchase timer unless one of them becomes 1
        // again.
        button_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1); // start
                purchaseDialog.cancel();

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
        }); // end


        //---------------------------------------------------------------
        // schichochik Purchase dialog 45 секунд
        //---------------------------------------------------------------

        PurchaseDialogTimer = new CountDownTimer(45000, 1000) { //1000

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                purchaseDialog.show();
            }
        }; // schichochik Purchase dialog

        // init the timerDialog
        if(MeditationSelection.freeTrialAstralConnection ==1||
                MeditationSelection.freeTrialLightBreathing ==1||
                MeditationSelection.freeTrialSingingBowlsHealingSound ==1||
                MeditationSelection.freeTrialSleepWithMusic ==1||
                MeditationSelection.freeTrialLovingAngelRelaxation ==1||
            MeditationSelection.freeTrialDeepMeditation ==1||
            MeditationSelection.freeTrialRed ==1||
                MeditationSelection.freeTrialOrange ==1||
                MeditationSelection.freeTrialYellow ==1||
                MeditationSelection.freeTrialGreen ==1||
                MeditationSelection.freeTrialBlue ==1||

                MeditationSelection.freeTrialPurple ==1||
                MeditationSelection.freeTrialViolet ==1||

                MeditationSelection.freeTrialBlissfulMeditation ==1||
                MeditationSelection.freeTrialCelestialFantasy ==1||
                MeditationSelection.freeTrialHealingLight ==1||
                MeditationSelection.freeTrialMeditativeState ==1||
                MeditationSelection.freeTrialOceanDreams ==1||
                MeditationSelection.freeTrialTibetMeditation ==1)
        {
            // The timer starts only if at least one of the listed free-trial flags is 1, and the
            // flag records this for the cancel guards.
            PurchaseDialogTimer.start(); // timer for Dialog
            timerPurchaseOn =1;
        }


        //---------------------------------------------------------------
        // timer for shutdown - calculate minutes
        //---------------------------------------------------------------
        shutDownTimer = new CountDownTimer(60000L* LightBreathingTimer.minutesLightBreathing, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                shutDownTimer.cancel();
                // terminate Purchase timer
                if(timerPurchaseOn==1) {
                    // Cancelled and the flag cleared so the purchase dialog cannot pop up after
                    // the session has ended.
                    PurchaseDialogTimer.cancel();
                    timerPurchaseOn = 0;
                }

                // Same release sequence as the exit button, so whatever is playing is stopped
                // before finish().
                RelMP_Nature(); // mp for nature
                ReMPAlpha();
                RelMP_Om();

                exoPlayer.release();

                // Ends the session without showing the ad; only the exit button calls
                // displayInterstitial.
                finish();
            }
        }; // timer for shutdown
        // Duration is 60000L × LightBreathingTimer.minutesLightBreathing ms. For example, 20
        // minutes gives 1,200,000 ms. The long literal keeps the product from overflowing int for
        // large minute counts.
        shutDownTimer.start(); // only once



        //---------------------------------------
        // back pressed
        //----------------------------------------
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back never finishes directly. The enabled callback opens the exit confirmation,
                // and only its Exit button ends the screen.
                dialog.show();

            }
        });


    } // on create


    // reset MP ALPHA
    public void ReMPAlpha(){
        // The catch lets each release helper run more than once. Once a player is released, stop()
        // throws IllegalStateException. For example, the om handler calls RelMP_Om() and then
        // calls it again in its off branch, on the same released player. If stop() throws, reset()
        // is skipped for that call and release() still runs.
        try{
            mpAlpha.stop();
            mpAlpha.reset();
        }catch (IllegalStateException e){

        }finally{
            // finally runs whether or not stop() threw, so the player's resources are freed on
            // every call.
            mpAlpha.release();
        }
    }

    /**
     * Same stop/reset/release pattern as ReMPAlpha, applied to MP_Om; the om handler assigns a new
     * create() result after it when turning om on.
     */
    public void RelMP_Om(){
        try{
            MP_Om.stop();
            MP_Om.reset();
        }catch (IllegalStateException e){

        }finally{
            MP_Om.release();
        }
    }


    /**
     * Shared by both nature buttons, so turning either one on first ends whichever nature loop is
     * current.
     */
    public void RelMP_Nature(){
        try{
            MP_Nature.stop();
            MP_Nature.reset();
        }catch (IllegalStateException e){

        }finally{
            MP_Nature.release();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled first so the shutdown timer's onFinish cannot run release and finish after the
        // activity is gone.
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // Releases through the player attached to the view rather than the static field, and skips
        // the call if no player was attached.
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        // The animations are static and their listeners reference this activity's views. Clearing
        // them stops the end-event chains from restarting animations on a destroyed screen.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }

    /**
     * Shows the interstitial only if "ads_free" is 0 (the default when the key is absent) and an
     * ad has finished loading; otherwise it does nothing.
     */
    public void displayInterstitial() {
        // Show the ad if it's ready.
        // 0 show Ad - 1 means has purchased
        boolean displayAds = sPrefPurchased.getInt("ads_free", 0) == 0;
        if (displayAds){
            if (advertisement != null) {
                advertisement.show(this);
            }
        }


    }




} // class LightBreathing
