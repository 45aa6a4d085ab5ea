/*
 * A full-screen meditation screen that loops a streamed video in a Media3 ExoPlayer, runs looping
 * sign and aura animations, and lets the user switch three sound layers on and off: an om track,
 * an alpha track, and one of two ambient tracks that share one MediaPlayer. Each toggle handler
 * plays a click from a shared static SoundPool and releases its layer's current player. It then
 * either creates and starts a new looping player or leaves the layer released, and records on or
 * off in an int flag. An interstitial ad loads in onCreate and is shown only from the exit dialog,
 * which the back button opens. Leaving through that dialog releases every player and finishes the
 * activity, and onDestroy runs the same release calls.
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

public class MediChak4 extends ComponentActivity {

    public AudioManager audio;
    PlayerView exoPlayerView;
    /**
     * Static, so each new instance of this screen overwrites it in onCreate, and the exit button
     * releases whichever player was built last.
     */
    public static ExoPlayer exoPlayer;
    private static InterstitialAd ads;
    String videoURL = "https://media-cdn.example/videos/clip_074.mp4";

    private InterstitialAd advertisement;
    public AdRequest adRequest;
    public Dialog dialog;
    /**
     * Set to 1 by the exit button; nothing in this class resets it.
     */
    public static int backToMainActivity;
    /**
     * Static and rebuilt in every onCreate, so this field holds at most one pool at a time.
     */
    public static SoundPool sp;
    public static int soundIDclick, vol = 14;

    /**
     * Shared by the Minus and Plus toggles, so at most one of their two tracks plays at a time.
     */
    public MediaPlayer MP_Nature;

    public MediaPlayer MP_Om;
    public MediaPlayer mpAlpha;

    public static Animation s_pot1, s_pot2, s_pot3, s_pot4;
    public Animation roSign, roIn, roOut, enTitle, roSpeed;
    public Animation auraFadeIn, auraFadeOut;

    ImageView lotus, ivAlpha, ivOm, auraImage;
    ImageView Plus, Minus, HzTitle;
    ImageView Info, Sign;

    public ProgressBar pb;
    public Animation pbAnim;
    public float volume;
    /**
     * Each layer flag is 0 or 1: onOf_Sound1 and onOf_Sound2 record which ambient track is on,
     * onOffOm the om layer and Count3 the alpha layer.
     */
    public int Count1, Count2, Count3,
            onOf_Sound1, onOf_Sound2,
            onOffOm,
            MpPlay, Mp2Play, mpAlphaPlay;
    /**
     * Both fetch the default SharedPreferences, so they read the same store; here only the
     * ads_free key is read, through sPrefPurchased.
     */
    public static SharedPreferences sPrefConsent, sPrefPurchased;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature must run before setContentView, or the framework throws an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_medi_chak4);
        // The ad callbacks below switch this flag back and forth between 1 and 0.
        Splash.isOnSplash = 1;

        // Every layer starts off, so the first tap on each toggle takes its start branch.
        Count1 = 0;
        Count2 = 0;
        Count3 = 0;
        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        MpPlay = 0;
        Mp2Play = 0;
        mpAlphaPlay = 0;
        volume = 1;
        onOffOm = 0;


        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);


        // The extras bundle is empty, so the AdMob adapter receives no network extras.
        Bundle extras = new Bundle();
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        adRequest = request;
        // Loading is asynchronous: advertisement stays null until onAdLoaded, so
        // displayInterstitial shows nothing if the user exits before then.
        InterstitialAd.load(this,
                "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        advertisement = interstitialAd;
                        // The flag is 1 while the ad is on screen and 0 after it is dismissed.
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
                        // After a failed load, the null check in displayInterstitial is what stops
                        // an ad from being shown.
                        advertisement = null;
                    }

                });

        // The exit confirmation dialog is not cancelable, so a back press or an outside tap cannot
        // dismiss it; only its two buttons close it.
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);


        Button Exit = (Button) dialog.findViewById(R.id.button_Exit);
        Button Cancel = (Button) dialog.findViewById(R.id.button_Cancek);
        Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click at 0.3 volume on both channels, priority 0, no loop, normal rate 1.
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                // All three audio layers are released before the screen closes.
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();

                // The video player is released here; the second release at teardown does nothing.
                exoPlayer.release();

                backToMainActivity = 1;
                // The ad is attempted only when MainActivity.AdsOnOff is 1; displayInterstitial
                // then applies its own ads_free and loaded checks.
                if(MainActivity.AdsOnOff == 1) {
                    displayInterstitial();
                }
                dialog.cancel();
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

        // The pool left by an earlier instance is released before the static field is replaced.
        if (sp != null) {
            sp.release();
        }
        // With one stream, a new click replaces a click that is still playing instead of mixing
        // with it.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // load is asynchronous, so a tap that comes before loading finishes may play nothing.
        soundIDclick = sp.load(this, R.raw.knop, 1);

        exoPlayerView = findViewById(R.id.exo_player_view);

        ivAlpha =  findViewById(R.id.imageViewAlpha);
        lotus =  findViewById(R.id.imageViewLotus);

        ivOm =  findViewById(R.id.omBtn);
        Sign =  findViewById(R.id.imageView_SignC7);
        Info = (ImageView) findViewById(R.id.imageView_Info);

        ivAlpha = findViewById(R.id.imageViewAlpha);
        ivOm = findViewById(R.id.omBtn);
        Sign = findViewById(R.id.imageView_SignC7);
        Info = findViewById(R.id.imageView_Info);
        auraImage = findViewById(R.id.imageView_Sign1Aura);
        // MULTIPLY scales each channel by the filter colour, so a white pixel (255,255,255)
        // becomes (0,226,26) and black stays black.
        auraImage.setColorFilter(Color.rgb(0,226,26), PorterDuff.Mode.MULTIPLY);

        pb = findViewById(R.id.progressBar);

        Minus = findViewById(R.id.t_ishe_selector);
        Plus = findViewById(R.id.g_romche_selector);

        audio = (AudioManager)  getSystemService(Context.AUDIO_SERVICE);

        s_pot1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.s1);
        s_pot2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.s2);
        s_pot3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.s3);
        s_pot4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.s4);
        roSign = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rot);
        roIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rot_in);
        roOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rot_out);
        roSpeed = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rot_s);
        enTitle = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.en_title);
        auraFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ff);
        auraFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ff2);

        pbAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.spiner_out);

        // The listener is attached after startAnimation, and onAnimationEnd still fires because
        // the animation runs on later frames; it then hides the bar.
        pb.startAnimation(pbAnim);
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
        Sign.startAnimation(roSign);

        // The two aura animations restart each other, looping forever
        auraFadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                auraImage.startAnimation(auraFadeOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        auraFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                auraImage.startAnimation(auraFadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        auraImage.startAnimation(auraFadeIn);

        // The info dialog is built once, reused on every tap, and keeps the default cancelable
        // behaviour.
        Dialog dialog1 = new Dialog(this);
        dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.info4);

        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                dialog1.show();
            }
        });

        // setPlayWhenReady(true) starts playback once the media is prepared, with no separate play
        // call, and REPEAT_MODE_ONE replays the single item endlessly; a failure while building
        // the player is only logged.
        try {
            exoPlayer = new ExoPlayer.Builder(this).build();
            Uri videoURI = Uri.parse(videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            MediaItem mediaItem = MediaItem.fromUri(videoURI);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);

        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }
        //End exoplayer



        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);

        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);

        // Om toggle traced: a first tap with onOffOm 0 creates, starts and tints the button blue,
        // and sets the flag to 1; a second tap releases the player, sets the flag to 0 and applies
        // a white multiply, which leaves the image unchanged.
        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                RelMP_Om(); //Call Release Method
                if (onOffOm == 0) {
                    // MediaPlayer.create returns an already prepared player, so start can follow
                    // at once.
                    MP_Om = MediaPlayer.create(MediChak4.this, R.raw.om);
                    MP_Om.setVolume(0.7f, 0.7f);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm = 1;
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);

                } else if (onOffOm == 1) {
                    RelMP_Om(); //Call Release Method
                    onOffOm = 0;
                    ivOm.setColorFilter(Color.rgb(255,255, 255), PorterDuff.Mode.MULTIPLY);

                }

            }
        });

        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                ReMPAlpha(); //Call Release Method

                // Count3 is the alpha layer's flag; turning the layer on also shows a long toast.
                if (Count3 == 0) {
                    mpAlpha = MediaPlayer.create(MediChak4.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1.0f, 1.0f);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();
                 Count3 = 1;
                    ivAlpha.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();

                }
              else if (Count3 == 1) {

                    ReMPAlpha();
                    Count3 = 0;
                    ivAlpha.setColorFilter(Color.rgb(255,255, 255), PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        // Each ambient tap first releases the shared MP_Nature, so switching tracks stops the old
        // one. Example: with the Plus track on (onOf_Sound2 1), a Minus tap finds onOf_Sound1 0,
        // starts its own track and sets the flags to 1 and 0.
        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                RelMP_Nature();
                if (onOf_Sound1 == 0) {
                    Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                    MP_Nature = MediaPlayer.create(MediChak4.this, R.raw.j_ungle);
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
                    onOf_Sound2= 0;
                }

            }
        });

        // Mirrors the Minus handler with the other track and the flags reversed; a second tap on
        // the same button turns off both flags and both tints.
        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                RelMP_Nature();
                if (onOf_Sound2 == 0) {
                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(MediChak4.this, R.raw.s_ea);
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
                    onOf_Sound2= 0;
                }


            }
        });

        // An enabled callback takes over the back press and shows the exit dialog instead of
        // finishing.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dialog.show();
            }
        });
    }

    /**
     * Shows the ad only when ads_free reads 0 (the default when the key is absent) and an ad has
     * loaded; in every other case it does nothing.
     */
    public void displayInterstitial() {
        if (sPrefPurchased.getInt("ads_free", 0) == 0) {
            if (advertisement != null) {
                advertisement.show(MediChak4.this);
            }
        }
    }

    /**
     * Same stop, reset and release steps as RelMP_Nature, applied to the alpha layer.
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
     * Same stop, reset and release steps as RelMP_Nature, applied to the om layer.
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
     * Any IllegalStateException from the stop and reset steps is swallowed and ends them early;
     * release always runs. The handlers call this before every toggle, even when the previous
     * toggle has already released the player.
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
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // The video player is reached through the view, which returns the player set in onCreate,
        // or null if setPlayer never ran.
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }



}
