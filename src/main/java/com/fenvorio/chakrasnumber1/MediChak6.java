/*
 * Runs one meditation screen: a looping streamed video in an ExoPlayer view, endlessly chained
 * aura and sign animations, and three independent looping MediaPlayer sound channels (a nature
 * channel with two mutually exclusive tracks, an om track and an alpha track) that the user
 * toggles on and off. Each toggle releases the channel's current player before creating a fresh
 * one, and 0/1 int flags record which channels are playing. A SoundPool plays a short click on
 * every button tap. Back press opens a non-cancelable exit dialog whose Exit button releases all
 * players, sets a static flag, may show an interstitial ad loaded asynchronously during onCreate,
 * and finishes the activity.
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

public class MediChak6 extends ComponentActivity {


   public static Animation s_pot1,s_pot2,s_pot3,s_pot4;

    public Animation f, f2;


    /**
     * Only Count3 is read here; it is the alpha channel's toggle flag, 0 meaning stopped and 1
     * meaning playing.
     */
    public int Count1 = 0, Count2 = 0, Count3 = 0;


    public Animation roSign, roIn, roOut, roSpeed, enTitle, pbAnim;
    /**
     * Stays null until the asynchronous load in onCreate succeeds, and is set back to null if
     * loading fails; displayInterstitial shows nothing while it is null.
     */
    private InterstitialAd advertisement;
    private static InterstitialAd ads;
    public AdRequest adRequest;


    public AudioManager audio;

     /**
      * Static and shared by every click listener; it is created in onCreate after the listeners
      * are attached, which works because no tap can arrive before onCreate returns.
      */
     public static SoundPool sp;
     public static int soundIDclick, vol = 14;

    public float volume = 1.0F;

    public MediaPlayer MP_Nature, MP_Om, mpAlpha;

    /**
     * Toggle flags, each 0 (off) or 1 (on): onOf_Sound1 for the jungle track, onOf_Sound2 for the
     * sea track (never both 1 at once), onOffOm for the om track.
     */
    public int onOf_Sound1 = 0, onOf_Sound2 = 0, MpPlay = 0, Mp2Play = 0, mpAlphaPlay = 0, onOffOm = 0;

    ImageView Sign, Info, lotus, ivOm,ivAlpha, HzTitle, a_u_r_a, Minus, Plus;

    public ProgressBar pb;

    public Dialog dialog;
    public static SharedPreferences sPrefPurchased, sPrefConsent;
    PlayerView exoPlayerView;
    /**
     * Source of the video streamed into exoPlayer and repeated endlessly.
     */
    String videoURL= "https://media.example/chakra-app/vimeo_076.mp4";

    /**
     * Set to 1 only by the exit dialog's Exit button, just before the activity finishes.
     */
    public static int backToMainActivity=0;
    public static ExoPlayer exoPlayer;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature must run before setContentView; calling it afterwards raises an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_medi_chak6);


        // The ad callbacks below change this same static flag: 1 while the interstitial is
        // showing, 0 once it is dismissed.
        Splash.isOnSplash=1;
        // Both fields receive the app's default SharedPreferences, so they refer to the same
        // store.
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);
        onOf_Sound1 = 0; onOf_Sound2 = 0; onOffOm = 0;


        Bundle extras = new Bundle();

        // The network extras bundle is empty, so the request carries no adapter-specific options.
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();



        // Loading is asynchronous; if the user exits before onAdLoaded runs, advertisement is
        // still null and no ad appears.
        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        advertisement = interstitialAd;
                        advertisement.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.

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



        // Not cancelable, so neither back nor an outside touch closes it; only Exit or Cancel
        // does.
        dialog = new Dialog(MediChak6.this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);
        final Button button_Exit = (Button) dialog.findViewById(R.id.button_Exit);
        final Button button_Cancek = (Button) dialog.findViewById(R.id.button_Cancek);
        button_Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Click at 0.3 volume on both channels, priority 0, no loop, normal rate.
                sp.play(soundIDclick,0.3F,0.3F,0,0,1.0F);

                // Each release helper tolerates a player that was already released, so this order
                // is not critical and onDestroy can repeat the calls.
                RelMP_Nature();

                ReMPAlpha();

                RelMP_Om();

                exoPlayer.release();

                backToMainActivity=1;

                // Requires the external AdsOnOff flag to be 1, and displayInterstitial also checks
                // the purchase preference, so two conditions gate the ad.
                if (MainActivity.AdsOnOff == 1) {
                    displayInterstitial();
                }

                // finish() runs right after show(); the ad is full-screen content of its own, so
                // it is not closed by the activity finishing.
                dialog.cancel();
                finish();

            }
        });
        button_Cancek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick,0.3F,0.3F,0,0,1.0F);
                dialog.cancel();
            }
        });
        // load the sound (key)
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // The returned ID is what every sp.play call refers to.
        soundIDclick = sp.load(this, R.raw.knop, 1);

        ivAlpha =  findViewById(R.id.imageViewAlpha);
        exoPlayerView=findViewById(R.id.exo_player_view);
        lotus = findViewById(R.id.imageViewLotus);
        ivOm = findViewById(R.id.omBtn);
        Sign = findViewById(R.id.imageView_SignC7);
        Info = findViewById(R.id.imageView_Info);
        a_u_r_a = findViewById(R.id.imageView_Sign1Aura);
        // MULTIPLY tints the aura image toward purple: each pixel channel is scaled by 204/255,
        // 104/255 and 255/255.
        a_u_r_a.setColorFilter(Color.rgb(204, 104, 255), PorterDuff.Mode.MULTIPLY);
        pb = findViewById(R.id.progressBar);
        Minus = findViewById(R.id.t_ishe_selector);
        Plus = findViewById(R.id.g_romche_selector);
        audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);


        //------------------------------Animations-----------------------------------
        s_pot1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.s1);
        s_pot2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.s2);
        s_pot3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.s3);
        s_pot4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.s4);
        roSign = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rot);
        roIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rot_in);
        roOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rot_out);
        roSpeed = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rot_s);
        enTitle = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.en_title);
        f = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ff);
        f2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ff2);
        pbAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.spiner_out);

        // When this one-shot animation ends the listener hides the spinner, so it stays invisible
        // instead of snapping back.
        pb.startAnimation(pbAnim);
        pbAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                pb.setVisibility(View.INVISIBLE);

            }
        });
        Sign.startAnimation(roSign);
        // the aura alternates between the two fade animations
        f.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                a_u_r_a.startAnimation(f2);

            }
        });
        f2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                a_u_r_a.startAnimation(f);

            }
        });
        a_u_r_a.startAnimation(f);



        //--------------------------------------INFO------------------------------------------
        final Dialog dialogInfo = new Dialog(this);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info6);
        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick,0.3F,0.3F,0,0,1.0F);
                dialogInfo.show();
            }
        });

        // A failure here is only logged, and playback never starts; onDestroy checks exoPlayer for
        // null before releasing it.
        try {
            exoPlayer = new ExoPlayer.Builder(this).build();
            // videoUri is the URI of the video
            Uri videoUri = Uri.parse(videoURL);
            // Set the exoPlayerView player
            exoPlayerView.setPlayer(exoPlayer);
            // Create a MediaItem from the URI
            MediaItem mediaItem = MediaItem.fromUri(videoUri);
            // Set the MediaItem on the exoPlayer
            exoPlayer.setMediaItem(mediaItem);
            // Prepare the exoPlayer
            exoPlayer.prepare();
            // Start playback
            exoPlayer.setPlayWhenReady(true);
            // REPEAT_MODE_ONE replays the single media item without end.
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);

        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());

        }

        // Each channel starts with an empty player so that the release helpers, called at the
        // start of every toggle and on exit, always have an object to work on.
        MP_Nature = new MediaPlayer();

        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);

        MP_Nature.setLooping(true);

        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);

        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick,0.3F,0.3F,0,0,1.0F);
                // Releases the previous om player first so a second instance can never overlap the
                // first; the flag decides whether a new one is then created.
                RelMP_Om();

                // Trace: first tap with onOffOm 0 creates and starts the om player, sets the flag
                // to 1 and tints the icon blue; the next tap finds 1, releases again, sets 0 and
                // restores white.
                if (onOffOm == 0) {

                    MP_Om = MediaPlayer.create(MediChak6.this, R.raw.om);
                    MP_Om.setVolume(0.7F, 0.7F);
                    MP_Om.setLooping(true);
                    MP_Om.start();

                    onOffOm = 1;
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                }
                else if (onOffOm == 1)
                {
                    RelMP_Om();

                    onOffOm = 0;
                    ivOm.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        ivAlpha .setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sp.play(soundIDclick,0.3F,0.3F,0,0,1.0F);

                // The old alpha player is released before the Count3 check, so every tap ends any
                // current playback before deciding whether to start a new one.
                ReMPAlpha();

                if (Count3 == 0) {

                    // mpAlpha is the MediaPlayer object
                    mpAlpha = MediaPlayer.create(MediChak6.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1.0F, 1.0F);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();
                    Count3 = 1;
                    ivAlpha.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    // Shown each time the alpha track starts.
                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();

                }

                else if (Count3 == 1) {
                    ReMPAlpha();
                    Count3 = 0;
                    ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);

                }
            }

        });


        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick,0.3F,0.3F,0,0,1.0F);
                // Minus and Plus share MP_Nature, so starting one track replaces the other. Trace:
                // with jungle on (1,0), tapping Plus releases MP_Nature, finds onOf_Sound2 0,
                // starts the sea track and sets the flags to (0,1).
                RelMP_Nature();

                // Tapping the already active Minus turns the channel off and clears both tints.
                if (onOf_Sound1 == 0) {
                    Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(MediChak6.this, R.raw.j_ungle);
                    MP_Nature.setVolume(0.8f, 0.8f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 1;
                    onOf_Sound2 = 0;

                } else
                if (onOf_Sound1 == 1) {
                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;
                }

            }
        });
        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick,0.3F,0.3F,0,0,1.0F);
                // Mirrors the Minus listener with the sea track and the other flag.
                RelMP_Nature();

                if (onOf_Sound2 == 0) {

                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(MediChak6.this, R.raw.s_ea);
                    MP_Nature.setVolume(0.8f, 0.8f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 1;
                } else
                if (onOf_Sound2 == 1) {
                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;
                }

            }
        });

        // Back press shows the exit dialog instead of closing the screen
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dialog.show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Releases all channels, the video player and the click pool when the activity is
        // destroyed, whether or not the exit dialog already released them.
        super.onDestroy();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        if (sp != null) {
            sp.release();
        }
    }

    public void displayInterstitial() {

        // The "ads_free" flag defaults to 0 when missing; any nonzero value skips the ad, as does
        // a null advertisement.
        int isAdFree=sPrefPurchased.getInt("ads_free",0);
        if (isAdFree == 0) {
        if (advertisement != null) {
            advertisement.show(MediChak6.this);
        }
       }
    }

    /**
     * stop and reset throw IllegalStateException when the player is in a state that forbids them,
     * such as already released; the exception is swallowed and release still runs in finally. The
     * field keeps pointing to the released player until a toggle assigns a new one.
     */
    public void ReMPAlpha(){
        try {
            mpAlpha.stop();
            mpAlpha.reset();
        } catch (IllegalStateException e) {
        } finally {
            mpAlpha.release();
        }
    }
    /**
     * Same stop, reset and release pattern as ReMPAlpha, applied to the om player.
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
     * Same pattern for the nature player, which both the jungle and sea tracks use.
     */
    public void RelMP_Nature (){
        try {
            MP_Nature.stop();
            MP_Nature.reset();
        } catch (IllegalStateException e) {
        } finally {
            MP_Nature.release();
        }
    }

}
