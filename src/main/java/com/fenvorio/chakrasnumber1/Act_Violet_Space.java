/*
 * Runs one timed session screen. onCreate builds every player, dialog, animation chain and timer
 * and wires the listeners. After that the screen is driven only by taps, animation-end callbacks
 * and two CountDownTimers. It shares static state with other classes: album number, video choice
 * and free-trial flags from MeditationSelection, Splash.isOnSplash, and the session length in
 * VioletSpaceTimer. Four paths tear the screen down by releasing the sound layers and the video
 * player: the exit button, the purchase button, the shutdown timer and onDestroy. Each sound
 * toggle releases its MediaPlayer and builds a fresh one on every switch-on.
 */
package com.fenvorio.chakrasnumber1;

import static com.fenvorio.chakrasnumber1.MeditationSelection.*;

import android.app.Dialog;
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
 * Session screen: a looping background video, four sound layers the user can toggle, endlessly
 * looping decorative animations and an exit confirmation on back. Free-trial sessions get a
 * purchase prompt after 45 seconds, and every session closes itself after
 * VioletSpaceTimer.minutesVioletSpace minutes.
 */
public class Act_Violet_Space extends ComponentActivity {

    /**
     * Default video source. onCreate swaps it for a second source when is8d is 1, before the
     * ExoPlayer is built, so a later change to this field has no effect on the running player.
     */
    String videoURL = "https://cdn.example/chakra-app/vimeo_036.mp4";

    public static int vol = 14;
    /**
     * Static, so the value outlives this activity instance. The exit button and the purchase
     * button both set it to 1 just before finishing.
     */
    public static int backToMainActivity = 0;
    public Animation backIn;
    public MediaPlayer MP_Om;
    /**
     * Both preference fields come from getDefaultSharedPreferences(this), so they read the same
     * store. displayInterstitial reads only the "ads_free" key through sPrefPurchased.
     */
    public static SharedPreferences sPrefConsent;
    public static SharedPreferences sPrefPurchased;
    /**
     * Holds the loaded interstitial. It stays null until the asynchronous load succeeds and is set
     * back to null on a load failure, which is the null that displayInterstitial checks for.
     */
    private InterstitialAd advertisement;
    public AdRequest adRequest;

    public AudioManager audio;

    ImageView ivAlpha;
    ImageView ivOm;
    ImageView back;
    ImageView Info;
    ImageView Plus;
    ImageView Minus;
    PlayerView exoPlayerView;
    public Animation ent, r, ro, ros, rosp, f, f_out;
    public Animation backOut;
    public Animation bowlAnim;
    public Animation stolbInAnim;
    public Animation stolbOutAnim;
    /**
     * On/off state of the alpha layer: 0 means off and no live player, 1 means playing. ivAlpha's
     * click handler flips it and the button tint together.
     */
    public int Count3 = 0;
    /**
     * onOf_Sound1 and onOf_Sound2 track the two nature tracks that share MP_Nature. At most one of
     * them is 1, because each switch-on sets the other to 0.
     */
    public int onOf_Sound1 = 0;
    public int onOf_Sound2 = 0;
    public int ResumeAdDode = 0;
    public int i = 0;
    public float volume = 1;


    public MediaPlayer MP_Nature;

    public Dialog dialog;
    public Dialog dialogResume;
    public Dialog purchaseDialog;
    /**
     * Static SoundPool used by every button for the click sound. onCreate releases any pool left
     * by an earlier instance before creating a new one, so only the latest instance's pool stays
     * live.
     */
    public static SoundPool sp;
    /**
     * Sample id returned by load. The play calls pass volume 0.3 on each channel, priority 0, loop
     * 0 (play once) and rate 1.
     */
    public static int soundIDclick;


    /**
     * Plays once on the progress spinner. Its end listener hides pb, and nothing restarts it.
     */
    public static Animation pbAnim;
    public ProgressBar pb;

    /**
     * On/off state of the Om layer (0 off, 1 on), kept in step with ivOm's tint.
     */
    public int onOffOm = 0;
    /**
     * Set to 1 only when the free-trial check in onCreate actually starts PurchaseDialogTimer. The
     * shutdown path uses it to decide whether that timer needs cancelling.
     */
    public int timerPurchaseOn = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Splash.isOnSplash is set to 1 on create. The interstitial callbacks later set it to 0
        // when the ad is dismissed and back to 1 when an ad is shown.
        setContentView(R.layout.activity_act__violet__space); Splash.isOnSplash = 1;
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);
        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;

        Bundle extras = new Bundle();
        // The load is asynchronous. The ad request carries an empty extras bundle for the AdMob
        // adapter, and adRequest is kept as a field. The result arrives only through the callback
        // below, so advertisement may still be null when the user exits.
        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        advertisement = interstitialAd;
                        // The full-screen callback only toggles Splash.isOnSplash around the ad's
                        // display. Closing this screen is handled elsewhere.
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
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        advertisement = null;
                    }
                });

        // Exit confirmation dialog. requestWindowFeature has to come before setContentView,
        // because Android rejects window features once content is added. setCancelable(false)
        // means only its two buttons can close it.
        dialog = new Dialog(Act_Violet_Space.this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);

        Button button_send = (Button) dialog.findViewById(R.id.button_Exit);
        Button button_cancel = (Button) dialog.findViewById(R.id.button_Cancek);
        // Exit order: click sound, release the three sound layers and the video, set the flag,
        // show an interstitial if one is allowed, close the dialog, cancel both timers, finish.
        // Cancelling shutDownTimer keeps its onFinish from running the teardown a second time
        // after the screen is gone.
        button_send.setOnClickListener(new View.OnClickListener() {
                                           public void onClick(View v) {
                                               sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                                               RelMP_Nature(); ReMPAlpha(); RelMP_Om();
                                               exoPlayer.release();
                                               backToMainActivity = 1; displayInterstitial();
                                               dialog.cancel();
                                               if (timerPurchaseOn == 1) {PurchaseDialogTimer.cancel();}
                                               PurchaseDialogTimer.cancel(); shutDownTimer.cancel(); finish();
                                           }
                                       }
        );

        button_cancel.setOnClickListener(new View.OnClickListener() {
                                             public void onClick(View v) {
                                                 sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                                                 dialog.cancel();
                                             }
                                         }
        );

        // Built like the other dialogs but laid out to fill the whole screen through MATCH_PARENT
        // width and height.
        dialogResume = new Dialog(Act_Violet_Space.this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        dialogResume.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        // sp is static, so a pool from an earlier instance may still exist. Releasing it first
        // frees its native resources before the field is overwritten.
        if (sp != null) {
            sp.release();
        }
        // maxStreams is 1, so at most one click sound plays at a time, on the music stream.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.knop, 1);

        ivAlpha = (ImageView) findViewById(R.id.imageViewAlpha);
        ivOm = (ImageView) findViewById(R.id.omBtn);
        backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
        back = (ImageView) findViewById(R.id.imageView);
        exoPlayerView = (PlayerView) findViewById(R.id.exo_player_view);
        backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
        back = (ImageView) findViewById(R.id.imageView);
        Info = (ImageView) findViewById(R.id.imageView_Info);
        // Minus and Plus are the two nature-sound toggles, whatever their ids suggest. Minus
        // starts the R.raw.j_ungle track and Plus starts R.raw.s_ea.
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

        // A white filter in MULTIPLY mode leaves every pixel unchanged, since each channel c
        // becomes c*255/255 = c. This sets the images to the same neutral state the toggle buttons
        // return to.
        siyanie1.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);

        // The seven AAnimN animations are the first half and the seven AAnimNN animations the
        // second half of each glow's cycle. Both are loaded from the application context and
        // stored in static fields.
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

        // The first halves start before their listeners are attached. The listeners still catch
        // the end, because onCreate finishes on the main thread before any animation frame runs.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);
        pb.startAnimation(pbAnim);

        // Each end listener starts the partner animation on the same view: AAnim ends and starts
        // AAnim11, and AAnim11 ends and starts AAnim. Views siyanie2 to siyanie7 repeat this
        // below, so each glow alternates forever until onDestroy clears the listeners.
        AAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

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

            public void onAnimationEnd(Animation animation) {
                siyanie7.startAnimation(AAnim7);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The spinner's end listener only hides pb and starts nothing, so the spinner fades out
        // once and stays invisible.
        pbAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                pb.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // backIn and backOut are instance fields that restart each other through their end
        // listeners, giving the black overlay an endless in-and-out cycle. onDestroy leaves them
        // out of its listener clearing.
        backIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_in);
        backOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_out);
        backBlack.startAnimation(backIn);

        backIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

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

            public void onAnimationEnd(Animation animation) {
                backBlack.startAnimation(backIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        audio = (AudioManager) getSystemService(getApplicationContext().AUDIO_SERVICE);

        // Runs before the player is built, so the ExoPlayer below already receives the alternative
        // video.
        if (is8d == 1) {videoURL = "https://cdn.example/chakra-app/vimeo_069.mp4"; }

        // playWhenReady starts playback as soon as enough is buffered, and REPEAT_MODE_ONE loops
        // the single item. Any exception while building or preparing the player is logged and
        // swallowed, and the screen carries on with its sounds and animations.
        try {
            exoPlayer = new ExoPlayer.Builder(this).build();
            Uri videoURI = Uri.parse(videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            exoPlayer.setMediaItem(MediaItem.fromUri(videoURI));
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        } catch (Exception e) {Log.e("ExoPlayer", " exoplayer error " + e.toString());}

        // Idle placeholder players. They give the release methods an object to work on at the
        // first tap and in onDestroy, before any real track has been created.
        MP_Nature = new MediaPlayer(); MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC); MP_Nature.setLooping(true);

        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer(); MP_Om.setLooping(true);

        // Each tap first releases the current Om player. When the layer was off,
        // MediaPlayer.create returns an already-prepared player, so start() can follow at once: it
        // plays R.raw.om at volume 0.7, loops, and the button turns blue (0, 100, 255). When the
        // layer was on, the release is all that is needed, and the button goes back to white.
        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1); RelMP_Om();
                if (onOffOm == 0) {
                    MP_Om = MediaPlayer.create(Act_Violet_Space.this, R.raw.om); MP_Om.setVolume((float) 0.7, (float) 0.7); MP_Om.setLooping(true); MP_Om.start(); onOffOm = 1;
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);}
                else if (onOffOm == 1) {RelMP_Om(); onOffOm = 0; ivOm.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);}
            }
        });

        // Same toggle pattern as Om, tracked by Count3. The alpha track plays at full volume 1.0,
        // and every switch-on also shows a long headphones toast.
        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1); ReMPAlpha();
                if (Count3 == 0) {
                    mpAlpha = MediaPlayer.create(Act_Violet_Space.this, R.raw.alpha10hz); mpAlpha.setVolume((float) 1, (float) 1); mpAlpha.setLooping(true);mpAlpha.start();Count3 = 1; ivAlpha.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();
                } else if (Count3 == 1) {ReMPAlpha();Count3 = 0;ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);}
            }
        });

        // Minus and Plus share MP_Nature, so the tap always releases it first. Example: Plus's
        // track is playing (onOf_Sound1=0, onOf_Sound2=1) and Minus is tapped. The sea player is
        // released, the jungle track starts at volume 0.8, the flags become 1 and 0, and Plus's
        // tint returns to white.
        Minus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1); RelMP_Nature();
                if (onOf_Sound1 == 0) {
                    Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Act_Violet_Space.this, R.raw.j_ungle);MP_Nature.setVolume((float) 0.8, (float) 0.8);MP_Nature.setLooping(true);
                    MP_Nature.start();onOf_Sound1 = 1;onOf_Sound2 = 0;}
                else if (onOf_Sound1 == 1) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();onOf_Sound1 = 0;onOf_Sound2 = 0;}
            }});

        // Unlike the other dialogs, the info dialog keeps the default cancelable setting, so back
        // or an outside tap closes it. It is built once and shown again on each Info tap.
        final Dialog dialogInfo = new Dialog(Act_Violet_Space.this);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info7);

        Info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialogInfo.show();
            }
        });

        Plus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1); RelMP_Nature();
                if (onOf_Sound2 == 0) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Act_Violet_Space.this, R.raw.s_ea);MP_Nature.setVolume((float) 0.8, (float) 0.8);MP_Nature.setLooping(true);
                    MP_Nature.start();onOf_Sound1 = 0;onOf_Sound2 = 1;}
                else if (onOf_Sound2 == 1) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);RelMP_Nature();
                    onOf_Sound1 = 0;onOf_Sound2 = 0;}
            }
        });

        // The purchase dialog cannot be cancelled. Its cover image is picked from albumNum, and
        // only the values 5 to 23 set an image; any other value keeps whatever the layout defines.
        purchaseDialog = new Dialog(Act_Violet_Space.this);
        purchaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
        purchaseDialog.setCancelable(false);
        Button button_OK = (Button) purchaseDialog.findViewById(R.id.button_Buy);
        Button button_NO = (Button) purchaseDialog.findViewById(R.id.button_No);
        ImageView purchaseImage = (ImageView) purchaseDialog.findViewById(R.id.imageViewAlbumCover);
        if (albumNum == 5){purchaseImage.setImageResource(R.drawable.b_astral_voices);}
        if (albumNum == 6){purchaseImage.setImageResource(R.drawable.b_breathing_light);}
        if (albumNum == 7){purchaseImage.setImageResource(R.drawable.b_deep_beneath_the_dreaming);}
        if (albumNum == 8){purchaseImage.setImageResource(R.drawable.b_in_the_wake_of_adream);}
        if (albumNum == 9){purchaseImage.setImageResource(R.drawable.b_loving_angel_album);}
        if (albumNum == 10){purchaseImage.setImageResource(R.drawable.b_vision_quest);}
        if (albumNum == 11){purchaseImage.setImageResource(R.drawable.b_blissful_meditation);}
        if (albumNum == 12){purchaseImage.setImageResource(R.drawable.b_celestial_fantasy);}
        if (albumNum == 13){purchaseImage.setImageResource(R.drawable.b_healing_light);}
        if (albumNum == 14){purchaseImage.setImageResource(R.drawable.b_meditative_state);}
        if (albumNum == 15){purchaseImage.setImageResource(R.drawable.b_ocean_dreams);}
        if (albumNum == 16){purchaseImage.setImageResource(R.drawable.b_tibet_meditation);}
        if (albumNum == 17){purchaseImage.setImageResource(R.drawable.b_red_space);}
        if (albumNum == 18){purchaseImage.setImageResource(R.drawable.b_orange_space);}
        if (albumNum == 19){purchaseImage.setImageResource(R.drawable.b_yellow_space);}
        if (albumNum == 20){purchaseImage.setImageResource(R.drawable.b_green_space);}
        if (albumNum == 21){purchaseImage.setImageResource(R.drawable.b_blue_sapace);}
        if (albumNum == 22){purchaseImage.setImageResource(R.drawable.b_purple_space);}
        if (albumNum == 23){purchaseImage.setImageResource(R.drawable.b_violete_space);}
        // purchaseNum is copied from albumNum only for values 5 to 23; any other albumNum leaves
        // purchaseNum unchanged. The handler then runs the same teardown as the exit button,
        // without the interstitial, and opens MeditationSelection before finishing.
        button_OK.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                if (albumNum == 5) {purchaseNum = 5;} if (albumNum == 6) {purchaseNum = 6;} if (albumNum == 7) {purchaseNum = 7;}
                if (albumNum == 8) {purchaseNum = 8;} if (albumNum == 9) {purchaseNum = 9;} if (albumNum == 10) {purchaseNum = 10;}
                if (albumNum == 11) {purchaseNum = 11;} if (albumNum == 12) {purchaseNum = 12;} if (albumNum == 13) {purchaseNum = 13;}
                if (albumNum == 14) {purchaseNum = 14;} if (albumNum == 15) {purchaseNum = 15;} if (albumNum == 16) {purchaseNum = 16;}
                if (albumNum == 17) {purchaseNum = 17;} if (albumNum == 18) {purchaseNum = 18;} if (albumNum == 19) {purchaseNum = 19;}
                if (albumNum == 20) {purchaseNum = 20;} if (albumNum == 21) {purchaseNum = 21;} if (albumNum == 22) {purchaseNum = 22;}
                if (albumNum == 23) {purchaseNum = 23;}
                ReMPAlpha();RelMP_Om();RelMP_Nature();exoPlayer.release();backToMainActivity = 1;dialog.cancel();PurchaseDialogTimer.cancel();shutDownTimer.cancel();
                Intent intent = new Intent(getApplicationContext(), MeditationSelection.class);startActivity(intent);finish();
        }});

        // Declining closes only the purchase dialog, so playback continues. It also clears all
        // nineteen static free-trial flags in MeditationSelection, so the check in a later
        // onCreate finds none set and starts no purchase timer.
        button_NO.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);purchaseDialog.cancel();freeTrialAstralConnection = 0;freeTrialLightBreathing = 0;
                freeTrialSingingBowlsHealingSound = 0;freeTrialSleepWithMusic = 0;freeTrialLovingAngelRelaxation = 0;
                freeTrialDeepMeditation = 0;freeTrialBlissfulMeditation = 0;freeTrialCelestialFantasy = 0;
                freeTrialHealingLight = 0;freeTrialMeditativeState = 0;freeTrialOceanDreams = 0;freeTrialTibetMeditation = 0;
                freeTrialRed = 0;freeTrialOrange = 0;freeTrialYellow = 0;freeTrialGreen = 0;freeTrialBlue = 0;
                freeTrialPurple = 0;freeTrialViolet = 0;
        }});

        // 45000 ms is 45 seconds. onTick is empty, so the 1000 ms interval does nothing, and the
        // timer acts as a single delayed call to purchaseDialog.show().
        int minutesPurchaseTimer = 45000;
        PurchaseDialogTimer =  new CountDownTimer(minutesPurchaseTimer, 1000) {
            public void onTick(long millisUntilFinished) {}
            public void onFinish() {purchaseDialog.show();} };
        // The timer starts only if at least one of the nineteen free-trial flags is 1. Otherwise
        // it is built but never started, and timerPurchaseOn stays 0. Once started, it shows the
        // dialog once after 45 seconds.
        if(freeTrialAstralConnection ==1 || freeTrialLightBreathing == 1 || freeTrialSingingBowlsHealingSound == 1 ||
                freeTrialSleepWithMusic == 1 || freeTrialLovingAngelRelaxation == 1 || freeTrialDeepMeditation == 1 || freeTrialRed ==1
                || freeTrialOrange ==1 || freeTrialYellow ==1 || freeTrialGreen ==1 || freeTrialBlue ==1 || freeTrialPurple ==1 || freeTrialViolet ==1
                || freeTrialBlissfulMeditation == 1 || freeTrialCelestialFantasy == 1 || freeTrialHealingLight == 1 ||
        freeTrialMeditativeState == 1 || freeTrialOceanDreams == 1 || freeTrialTibetMeditation == 1) {PurchaseDialogTimer.start(); timerPurchaseOn = 1;}

        // The 60000L long literal makes the product a long, so a large minute count cannot
        // overflow int. For example, 20 minutes gives 20 * 60000 = 1,200,000 ms. The timer starts
        // immediately, and on finish it runs the exit teardown without an ad.
        shutDownTimer = new CountDownTimer(VioletSpaceTimer.minutesVioletSpace * 60000L, 1000) {
            public void onTick(long millisUntilFinished) {}
            public void onFinish() {shutDownTimer.cancel();
                if (timerPurchaseOn == 1) { PurchaseDialogTimer.cancel();timerPurchaseOn = 0;}
                RelMP_Nature();
                ReMPAlpha();RelMP_Om();exoPlayer.release();
                finish();
            }}.start();

        // The callback is registered as enabled, so back never finishes the screen directly; it
        // only opens the exit dialog, which owns the teardown.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {dialog.show();}
        });
    }
    /**
     * stop, reset and release run in order. The first IllegalStateException, such as from a player
     * already released, skips what is left of the try and is dropped; release still runs in
     * finally, so repeated calls on the same player throw nothing.
     */
    public void ReMPAlpha() {try {mpAlpha.stop(); mpAlpha.reset();
        } catch (IllegalStateException e) {} finally {mpAlpha.release();}}

/**
 * Same stop, reset and release sequence as ReMPAlpha, for the Om layer. The Om click handler calls
 * it before every create, so the previous player is released before MP_Om is replaced.
 */
public void RelMP_Om() {try {MP_Om.stop(); MP_Om.reset();
        } catch (IllegalStateException e) {} finally {MP_Om.release();}}

/**
 * Same sequence for the shared nature player. Minus and Plus both call it first, which is why the
 * two tracks never play together.
 */
public void RelMP_Nature() {try {MP_Nature.stop(); MP_Nature.reset();
        } catch (IllegalStateException e) {} finally {MP_Nature.release();}}

/**
 * Cancels the shutdown timer so its onFinish cannot fire after destruction, then releases the
 * sound layers, which the exit paths may already have done. The player is taken from the view, so
 * nothing is released if the view never received one.
 */
@Override
protected void onDestroy() {shutDownTimer.cancel();
    RelMP_Nature(); ReMPAlpha(); RelMP_Om();
    Player player = exoPlayerView.getPlayer();
    if (player != null) {player.release();}
    // These animations live in static fields, and each anonymous listener holds a reference to
    // this activity. Clearing the listeners drops those references and stops the end callbacks
    // from restarting animations on this instance's views.
    for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
            AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {a.setAnimationListener(null);}
    super.onDestroy();
}

/**
 * Static, so a new instance overwrites them in onCreate. AAnimN is the first half of siyanieN's
 * cycle, and AAnimNN below is the second half.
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

public MediaPlayer mpAlpha;

/**
 * Set in onCreate and released directly by the exit, purchase and shutdown paths. Because it is
 * static, a later instance replaces it.
 */
public static ExoPlayer exoPlayer;

ImageView backBlack;

/**
 * The seven glow images, each driven by its own endless two-animation chain set up in onCreate.
 */
ImageView siyanie1;
ImageView siyanie2;
ImageView siyanie3;
ImageView siyanie4;
ImageView siyanie5;
ImageView siyanie6;
ImageView siyanie7;

/**
 * Shows the interstitial only when "ads_free" reads 0, which is also the default when the key is
 * absent, and an ad has finished loading. In every other case it does nothing. The exit button
 * calls it after the media is released and just before finish.
 */
public void displayInterstitial() {
 if (sPrefPurchased.getInt( "ads_free", 0) == 0) {
  if (advertisement != null) {
   advertisement.show(Act_Violet_Space.this);}
 }}

public CountDownTimer schotchikOnResume;
public double schotchikOnResumeSetTo = 8000;
public CountDownTimer schotchikShowAd;
public double schotchikShowAdSetTo = 7000;
/**
 * Both timers are assigned in onCreate. shutDownTimer always starts, while PurchaseDialogTimer
 * starts only under the free-trial check. Every teardown path cancels them so no callback fires on
 * a finished screen.
 */
public CountDownTimer shutDownTimer;
public CountDownTimer PurchaseDialogTimer;
}
