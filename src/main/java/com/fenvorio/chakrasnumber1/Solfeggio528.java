/*
 * Runs one timed meditation screen with a looping streamed video, glowing images that pulse
 * without end, and optional sound layers switched by buttons: one of two nature sounds, an alpha
 * track and an om track. onCreate does all the setup. It loads an interstitial ad according to the
 * stored consent, builds the exit, info and purchase dialogs, wires the toggles, and starts the
 * shutdown timer. During a free trial it also starts a 45-second timer that opens the purchase
 * dialog. The exit dialog, the Buy button and the shutdown timer each release the three
 * MediaPlayers and the ExoPlayer before finish(), and onDestroy releases them again and detaches
 * the listeners from the static animations. State shared with other screens passes through static
 * fields: Splash.isOnSplash, the MeditationSelection album, purchase and free-trial values,
 * F528Timer.minutes and backToMainActivity.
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

public class Solfeggio528 extends ComponentActivity {

    /**
     * Holds the loaded interstitial. It stays null until a load succeeds, after a failed load, and
     * whenever neither consent key equals 1; in all those cases displayInterstitial shows nothing.
     */
    private InterstitialAd advertisement;
    /**
     * Looping players. Each button that turns a layer on replaces its player with a fresh
     * MediaPlayer.create instance, and that layer's Rel helper releases it. MP_Nature is shared by
     * the Minus and Plus buttons, so only one nature sound can play at once.
     */
    public MediaPlayer MP_Nature, mpAlpha, MP_Om;
    public Dialog dialog, purchaseDialog, dialogResume;
    ImageView Info, siyanie1, siyanie2, siyanie3, siyanie4, siyanie5, siyanie6, siyanie7,
            Minus, Plus, back, backBlack, ivAlpha, ivOm;
    public Animation bowlAnim, ent, stolbInAnim, stolbOutAnim, 
            backIn, backOut, f_out, f, r, ro, rosp, ros;

    /**
     * These are static, so the objects outlive a single instance of the screen. Their listeners
     * capture this activity's views, which is why onDestroy sets every listener back to null.
     */
    public static Animation AAnim, AAnim2, AAnim3, AAnim4,
            AAnim5, AAnim6, AAnim7, AAnim11, AAnim22,
            AAnim33, AAnim44, AAnim55, AAnim66, AAnim77, pbAnim;
    ;
    PlayerView exoPlayerView;
    /**
     * Built and attached to exoPlayerView in onCreate. The exit, Buy and shutdown paths release it
     * directly before finish().
     */
    public static ExoPlayer exoPlayer;
    /**
     * Streamed by exoPlayer, which repeats it for as long as the screen stays open.
     */
    String videoURL = "https://media.example/chakra-app/vimeo_040.mp4";

    /**
     * On/off flags for the two nature sounds (0 or 1). At most one of them is 1, because each
     * button clears the other flag whenever it starts its own sound.
     */
    public int onOf_Sound1 = 0;
    public int onOf_Sound2 = 0;
    public int ResumeAdDode = 0;
    public int i = 0;
    public float volume = 1.0f;
    /**
     * On/off flag for the alpha track, switched between 0 and 1 by the ivAlpha button.
     */
    public int Count3 = 0;

    public CountDownTimer schotchikOnResume;
    public CountDownTimer schotchikShowAd;

    public double schotchikOnResumeSetTo = 10000 * 0.8;
    public double schotchikShowAdSetTo = 10000 * 0.7;

    public AudioManager audio;

    public static int vol = 14;

    /**
     * On/off flag for the om track, switched between 0 and 1 by the ivOm button.
     */
    public int onOffOm = 0;
    /**
     * Set to 1 only when PurchaseDialogTimer has been started. The exit dialog and the shutdown
     * timer check it before cancelling that timer.
     */
    public int timerPurchaseOn = 0;

    /**
     * Static handles to preferences. The consent keys are read in onCreate, and the ads_free key
     * is read in displayInterstitial.
     */
    public static SharedPreferences sPrefConsent, sPrefPurchased;

    /**
     * shutDownTimer ends the session after F528Timer.minutes minutes. PurchaseDialogTimer opens
     * the purchase dialog 45 seconds in, and runs only during a free trial.
     */
    public CountDownTimer shutDownTimer, PurchaseDialogTimer;
    public ProgressBar pb;

    /**
     * Static pool for the click sound. Each onCreate releases any earlier pool before creating its
     * own, so only one pool holds the sound at a time.
     */
    public static SoundPool sp;
    /**
     * backToMainActivity is static and is set to 1 on the exit-dialog and Buy paths, just before
     * the activity finishes.
     */
    public static int soundIDclick, soundIDclickGong, backToMainActivity;

    public AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solfeggio528);

        // Set to 1 on entry. The ad callbacks below set it to 0 when the interstitial is dismissed
        // and back to 1 while it is on screen.
        Splash.isOnSplash = 1;

        // Both handles point at the app's default SharedPreferences, so they read the same store.
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // Reset the toggles so a new screen starts with every sound layer off, which matches the
        // idle players created further down.
        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;


        // Ad loading depends on stored consent: Personalized takes priority, then NonPersonalized.
        // If neither key holds 1, no request is built and advertisement stays null.
        if (sPrefConsent.getInt("Personalized", 0) == 1) {

            Bundle extras = new Bundle();
            // Caps the content rating of ads served to this request at MA.
            extras.putString("max_ad_content_rating", "MA");

           adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            // Loading runs asynchronously. If the user presses Exit before the ad arrives,
            // displayInterstitial finds advertisement still null and skips the ad.
            InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000",
                    adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            advertisement = interstitialAd;
                            // The content callback is attached as soon as the ad arrives, so both
                            // the show and the dismiss events update Splash.isOnSplash.
                            advertisement.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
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
                            // Clearing the reference on failure makes displayInterstitial skip
                            // showing an ad.
                            advertisement = null;
                        }
                    });

        }

        else if (sPrefConsent.getInt("NonPersonalized", 0) == 1) {

            // Non-personalized branch: it uses the same content-rating cap as the personalized
            // branch, plus npa set to "1", which requests non-personalized ads from the ad
            // network.
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "MA");
            extras.putString("npa", "1");

            Bundle extras2 = new Bundle();
            extras2.putString("npa", "1");

           adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras2)
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000",
                    adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            advertisement = interstitialAd;
                            advertisement.setFullScreenContentCallback(
                                    new FullScreenContentCallback() {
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
                            advertisement = null;
                        }
                    });

        }

        // Exit-confirmation dialog. The back-press callback at the end of onCreate shows it, and
        // only its two buttons close it.
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // Must be called before setContentView, because a window feature cannot be requested once
        // content has been added to the window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        // Not cancelable, so the back key and outside touches leave it open; the user has to
        // choose Exit or Cancel.
        dialog.setCancelable(false);
        Button btnEx = (Button) dialog.findViewById(R.id.button_Exit);
        Button btnC = (Button) dialog.findViewById(R.id.button_Cancek);
        btnEx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Plays the click at 0.3 volume on both channels, priority 0, no loop, normal
                // rate.
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                // Stops and releases every sound layer and the video before leaving, so nothing
                // keeps playing after finish().
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                backToMainActivity = 1;
                // The interstitial is shown while the activity is still alive; finish() comes only
                // after that.
                displayInterstitial();
                dialog.cancel();
                // The purchase timer is cancelled only if it was started, which timerPurchaseOn
                // records.
                if (timerPurchaseOn == 1) {
                    PurchaseDialogTimer.cancel();
                }
                // Cancelling the shutdown timer keeps its onFinish from running on a screen that
                // has already finished.
                shutDownTimer.cancel();
                finish();
            }
        });


        btnC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialog.cancel();
            }
        });

        dialogResume = new Dialog(this);
        dialogResume.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        dialogResume.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);


        // A pool left by an earlier instance is released before the static field is replaced.
        if (sp != null) {
            sp.release();
        }
        // One stream at most, so only one click sound plays at a time, on the music stream.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // The returned id is what every sp.play call in this class passes.
        soundIDclick = sp.load(this, R.raw.knop, 1);

        ivAlpha = findViewById(R.id.imageViewAlpha);
        ivOm = findViewById(R.id.omBtn);
        backBlack = findViewById(R.id.imageViewBlackSpace);
        back = findViewById(R.id.imageView);
        exoPlayerView = findViewById(R.id.exo_player_view);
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

        // The progress bar plays the spinner-out animation once and is then hidden by pbAnim's
        // listener.
        pb = findViewById(R.id.progressBar);

        // MULTIPLY scales each channel of the image by colour/255. For siyanie1, (255, 200, 0)
        // keeps red, scales green by 200/255 and removes blue, giving a yellow-orange tint. The
        // other six glows use slightly different values.
        siyanie1.setColorFilter(Color.rgb(255, 255 - 55, 0), PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(255, 255 - 33, 0), PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(255, 255 - 20, 0), PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(255, 255 - 10, 0), PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(255 - 20, 255 - 40, 10), PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(255 - 20, 255 - 55, 0), PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(255 - 10, 255 - 33, 10), PorterDuff.Mode.MULTIPLY);

        //===== loading animations from xml-anim files ================================================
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

        //===== start animations =====================
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);
        pb.startAnimation(pbAnim);

        // Each glow image runs two animations in turn: when AAnim ends it starts AAnim11 on
        // siyanie1, and when AAnim11 ends it starts AAnim again, so the glow pulses with no end.
        // Listeners attached right after startAnimation still fire, because the first end event
        // arrives later on the UI thread.
        AAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                siyanie1.startAnimation(AAnim11);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        // Second half of the siyanie1 loop. siyanie2 to siyanie7 repeat the same pairing with
        // AAnim2/AAnim22 through AAnim7/AAnim77.
        AAnim11.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                siyanie1.startAnimation(AAnim);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        //----------------------------------------------------
        AAnim2.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                siyanie2.startAnimation(AAnim22);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        AAnim22.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                siyanie2.startAnimation(AAnim2);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        //----------------------------------------------------
        AAnim3.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                siyanie3.startAnimation(AAnim33);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        AAnim33.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                siyanie3.startAnimation(AAnim3);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        //----------------------------------------------------
        AAnim4.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                siyanie4.startAnimation(AAnim44);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        AAnim44.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                siyanie4.startAnimation(AAnim4);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        //----------------------------------------------------
        AAnim5.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                siyanie5.startAnimation(AAnim55);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        AAnim55.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                siyanie5.startAnimation(AAnim5);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        //----------------------------------------------------
        AAnim6.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                siyanie6.startAnimation(AAnim66);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        AAnim66.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                siyanie6.startAnimation(AAnim6);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        //----------------------------------------------------
        AAnim7.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                siyanie7.startAnimation(AAnim77);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        AAnim77.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                siyanie7.startAnimation(AAnim7);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        //----------------------------------------------------
        pbAnim.setAnimationListener(new Animation.AnimationListener() {
            // pbAnim is not chained to another animation, so the bar is hidden once, after its
            // single run.
            public void onAnimationEnd(Animation animation) {
                pb.setVisibility(View.INVISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        //===== animation of the back cover ===========================================================
        backIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_in);
        backOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_out);
        // The black cover alternates between backIn and backOut with no end; the two listeners
        // below form the loop.
        backBlack.startAnimation(backIn);


        // When backIn ends, backOut starts, and when backOut ends, backIn starts again.
        backIn.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                backBlack.startAnimation(backOut);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        backOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                backBlack.startAnimation(backIn);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });

        //==============================================================================================
        audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Builds the video player. Any exception raised during setup is only logged, and the
        // screen goes on without video.
        try {
            exoPlayer =
                    new ExoPlayer.Builder(this)
                            .build();
           Uri uri = Uri.parse(videoURL);
            // Attaching the player to the view is what puts its frames on screen.
            exoPlayerView.setPlayer(exoPlayer);
            MediaItem mediaItem = MediaItem.fromUri(uri);
            exoPlayer.setMediaItem(mediaItem);
            // prepare() begins loading the stream. Because playWhenReady is true, playback starts
            // on its own once enough has buffered.
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            // REPEAT_MODE_ALL restarts the single media item when it ends, so the video loops.
            exoPlayer.setRepeatMode(ExoPlayer.REPEAT_MODE_ALL);
        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }


        // Empty players are created so that RelMP_Nature, ReMPAlpha and RelMP_Om always have a
        // non-null object to stop and release, including on the first toggle and on exit before
        // any sound was started.
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);
        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);
        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);

        // Om toggle: the current MP_Om is always released first. If om was off, a new looping
        // player is created from R.raw.om at 0.8 volume; if it was on, the flag goes back to 0.
        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Om();
                if (onOffOm == 0) {
                    MP_Om = MediaPlayer.create(Solfeggio528.this, R.raw.om);
                    MP_Om.setVolume(0.8f, 0.8f);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm = 1;
                    // A (0, 100, 255) multiply tint keeps the blue channel and removes red,
                    // marking the button as on. The white tint in the other branch puts back the
                    // original colours.
                    ivOm.setColorFilter(Color.rgb(0, 255 - 155, 255), PorterDuff.Mode.MULTIPLY);
                } else if (onOffOm == 1) {
                    RelMP_Om();
                    onOffOm = 0;
                    ivOm.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);

                }

            }
        });


        // Alpha toggle, built the same way as the om toggle but with Count3 as its flag. It plays
        // R.raw.alpha10hz at full volume and shows a headphones toast each time it turns on.
        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                ReMPAlpha();
                if (Count3 == 0) {

                    mpAlpha = MediaPlayer.create(Solfeggio528.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1.0f, 1.0f);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();
                    Count3 = 1;
                    ivAlpha.setColorFilter(Color.rgb(0, 255 - 155, 255), PorterDuff.Mode.MULTIPLY);
                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();


                } else if (Count3 == 1) {

                    ReMPAlpha();
                    Count3 = 0;
                    ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);

                }


            }
        });


        // Nature toggle, first sound: RelMP_Nature always stops whatever MP_Nature is playing,
        // including the sea sound started by Plus. Example: sea is on (1=0, 2=1); pressing Minus
        // releases the sea player, finds onOf_Sound1 == 0, starts the jungle sound and sets the
        // flags to 1 and 0.
        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();

                if (onOf_Sound1 == 0) //---> turning on 1st Nature sound
                {
                    Minus.setColorFilter(Color.rgb(0, 255 - 155, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Solfeggio528.this, R.raw.j_ungle);
                    MP_Nature.setVolume(1.0f, 1.0f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 1;
                    onOf_Sound2 = 0;

                } else //---> turning off 1st Nature sound
                if (onOf_Sound1 == 1) {
                    // Both buttons go back to white, because after this branch no nature sound is
                    // playing.
                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;

                }
            }
        });


        //-------------------------INFO BUTTON---------------------------------
        final Dialog dialogInfo = new Dialog(Solfeggio528.this);
        // Info dialog. Unlike the exit and purchase dialogs it keeps the default cancelable
        // setting, so the back key closes it.
        dialogInfo.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info_3);

        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialogInfo.show();

            }
        });

        //----------------------------------------------------------------------------
        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of Minus for the sea sound at 0.8 volume. Example: jungle is on (1=1,
                // 2=0); pressing Plus releases the jungle player, finds onOf_Sound2 == 0, starts
                // the sea sound and sets the flags to 0 and 1.
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();

                if (onOf_Sound2 == 0) //---> turning on 2nd Nature sound
                {
                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 255 - 155, 255), PorterDuff.Mode.MULTIPLY);

                    MP_Nature = MediaPlayer.create(Solfeggio528.this, R.raw.s_ea);
                    MP_Nature.setVolume(0.8f, 0.8f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 1;

                } else //---> turning off 2nd Nature sound
                if (onOf_Sound2 == 1) {
                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;

                }
            }
        });

        //----------------------PURCHASE Inner_Dialog-----------------------------------------
        purchaseDialog = new Dialog(Solfeggio528.this);
        // Purchase prompt. It is shown only by PurchaseDialogTimer's onFinish, 45 seconds into a
        // free-trial session.
        purchaseDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
        // Not cancelable, so only the Buy or No button closes it.
        purchaseDialog.setCancelable(false);

        Button Buy = purchaseDialog.findViewById(R.id.button_Buy);
        Button btnNo = purchaseDialog.findViewById(R.id.button_No);
        // Each albumNum from 24 to 30 picks its own cover below; any other value leaves the image
        // set in the layout.
        ImageView jpeg = purchaseDialog.findViewById(R.id.imageViewAlbumCover);

       // for changing cover of the Purchase_dialog
        if (MeditationSelection.albumNum == 24) {
            jpeg.setImageResource(R.drawable.b_396);
        }
        if (MeditationSelection.albumNum == 25) {
            jpeg.setImageResource(R.drawable.b_417);
        }
        if (MeditationSelection.albumNum == 26) {
            jpeg.setImageResource(R.drawable.b_528);
        }
        if (MeditationSelection.albumNum == 27) {
            jpeg.setImageResource(R.drawable.b_639);
        }
        if (MeditationSelection.albumNum == 28) {
            jpeg.setImageResource(R.drawable.b_741);
        }
        if (MeditationSelection.albumNum == 29) {
            jpeg.setImageResource(R.drawable.b_852);
        }
        if (MeditationSelection.albumNum == 30) {
            jpeg.setImageResource(R.drawable.b_963);
        }

        Buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                // Copies albumNum into purchaseNum for values 24 to 30; any other value leaves
                // purchaseNum unchanged.
                if (MeditationSelection.albumNum == 24) {
                    MeditationSelection.purchaseNum = 24;
                }
                if (MeditationSelection.albumNum == 25) {
                    MeditationSelection.purchaseNum = 25;
                }
                if (MeditationSelection.albumNum == 26) {
                    MeditationSelection.purchaseNum = 26;
                }
                if (MeditationSelection.albumNum == 27) {
                    MeditationSelection.purchaseNum = 27;
                }
                if (MeditationSelection.albumNum == 28) {
                    MeditationSelection.purchaseNum = 28;
                }
                if (MeditationSelection.albumNum == 29) {
                    MeditationSelection.purchaseNum = 29;
                }
                if (MeditationSelection.albumNum == 30) {
                    MeditationSelection.purchaseNum = 30;
                }

                // Everything that plays is released before the switch to MeditationSelection, so
                // no sound carries over to that screen.
                ReMPAlpha();
                RelMP_Om();
                RelMP_Nature();
                exoPlayer.release();

                backToMainActivity = 1;
                dialog.cancel();
                // No timerPurchaseOn guard is needed here, since this dialog only appears after
                // PurchaseDialogTimer was started and has finished.
                PurchaseDialogTimer.cancel();
                shutDownTimer.cancel();
                Intent intent = new Intent(getApplicationContext(), MeditationSelection.class);
                startActivity(intent);
                finish();


            }
        });

        //----------------------
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining closes the prompt and lets the current session continue until the
                // shutdown timer ends it.
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                purchaseDialog.cancel();
                // Clears all seven free-trial flags. The check before PurchaseDialogTimer.start()
                // then fails, so later sessions on this screen do not start the purchase timer
                // unless another screen sets a flag back to 1.
                MeditationSelection.freeTrial396 = 0;
                MeditationSelection.freeTrial417 = 0;
                MeditationSelection.freeTrial528 = 0;
                MeditationSelection.freeTrial639 = 0;
                MeditationSelection.freeTrial741 = 0;
                MeditationSelection.freeTrial852 = 0;
                MeditationSelection.freeTrial963 = 0;
            }
        });


        //==============================================START TIMERS ========================================

        PurchaseDialogTimer = new CountDownTimer(45000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            // The ticks are ignored; the 45000 ms countdown only matters for this single call to
            // show the prompt.
            public void onFinish() {
                purchaseDialog.show();

            }
        };

        // The timer starts if any one of the seven free-trial flags is 1, not only the flag for
        // this album.
        if ((MeditationSelection.freeTrial396 == 1) ||
                (MeditationSelection.freeTrial417 == 1) ||
                (MeditationSelection.freeTrial528 == 1) ||
                (MeditationSelection.freeTrial639 == 1) ||
                (MeditationSelection.freeTrial741 == 1) ||
                (MeditationSelection.freeTrial852 == 1) ||
                (MeditationSelection.freeTrial963 == 1)) {

            PurchaseDialogTimer.start();
            timerPurchaseOn = 1;
        }
//=============================================================================================================
        shutDownTimer = new CountDownTimer((long)1000 * 60 * F528Timer.minutes, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            // Session over: this releases the same resources as the exit dialog, but finishes
            // without showing an interstitial.
            public void onFinish() {
                shutDownTimer.cancel();
                // timerPurchaseOn is set back to 0 along with the cancel, so the flag again
                // matches the timer's state.
                if (timerPurchaseOn == 1) {
                    PurchaseDialogTimer.cancel();
                    timerPurchaseOn = 0;
                }

                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();

                // The ExoPlayer is released before finish(), so the stream stops at once rather
                // than later in onDestroy.
                exoPlayer.release();
                finish();
            }

        };
        // Counts down (long)1000 * 60 * F528Timer.minutes milliseconds. The cast makes the whole
        // product long, so large minute values cannot overflow int; for example, 30 minutes gives
        // 1,800,000 ms.
        shutDownTimer.start();

        //=======================Shutdown Timer End===================================================

        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback (true) {
        // Back is intercepted while the screen is open: instead of leaving, it opens the exit
        // dialog, and the Exit button does the actual teardown.
        @Override
        public void handleOnBackPressed() {
                dialog.show();
            }

        });



    }

    //=====================================================
    public void ReMPAlpha() {
        // stop, reset and release run in that order inside one try. If stop() throws
        // IllegalStateException, for example on a player already released by an earlier call, the
        // exception is absorbed, reset is skipped and release still runs. That is why the toggles
        // can call this method twice in a row.
        try {
            mpAlpha.stop();
            mpAlpha.reset();
        } catch (IllegalStateException e) {
        } finally {
            mpAlpha.release();
        }
    }

    /**
     * Same stop, reset, release sequence as ReMPAlpha, applied to MP_Om.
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
     * Same stop, reset, release sequence as ReMPAlpha, applied to MP_Nature, which can hold either
     * nature sound.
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

    /**
     * Final teardown for any way the activity is destroyed, including the system destroying it
     * without a button press.
     */
    @Override
    protected void onDestroy() {
        // Cancelled first, so the timer cannot fire onFinish on a destroyed activity.
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // Releases whatever player the view still holds; if the view has no player attached,
        // nothing is released.
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        // The animations are static, so each listener is set to null. Otherwise the shared objects
        // would keep referring to this destroyed activity's views.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        // The platform's own teardown runs last, after this class has released its resources.
        super.onDestroy();
    }

    /**
     * Shows the interstitial only if an ad was loaded and the ads_free preference is 0; a missing
     * key counts as 0.
     */
    public void displayInterstitial() {

        if (sPrefPurchased.getInt("ads_free", 0) == 0) {
            if (advertisement != null) {
                advertisement.show(this);
            }
        }
    }

}
