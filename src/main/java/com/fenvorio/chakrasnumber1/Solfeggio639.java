/*
 * Plays a looping background video with animated glow overlays, and lets the user switch three
 * looping audio channels on and off: a nature sound, an alpha track and an om track. The session
 * ends after a timer whose length comes from F639Timer.minutes. onCreate builds everything in one
 * pass: it loads an interstitial ad according to the stored consent choice, prepares the exit,
 * info and purchase dialogs, starts the paired glow animations and the starfield fade, and starts
 * the shutdown timer. The three MediaPlayer fields are shared by the toggle listeners and the
 * release helpers. Each toggle releases its player before creating a new one, and the exit button,
 * buy button, shutdown timer and onDestroy all release the players. During a free trial, a second
 * timer opens the purchase dialog.
 */
package com.fenvorio.chakrasnumber1;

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

public class Solfeggio639 extends ComponentActivity {


    /**
     * Shows the video from exoPlayer; onDestroy releases whatever player is attached to this view.
     */
    PlayerView exoPlayerView;
    /**
     * Static, so the player outlives any single instance of this activity; onCreate replaces it
     * each time.
     */
    public static ExoPlayer exoPlayer;
    ImageView backBlack, back, ivAlpha, ivOm, Info;
    ImageView Minus, Plus;
    ImageView siyanie1, siyanie2, siyanie3, siyanie4, siyanie5, siyanie6, siyanie7;
    public ProgressBar pb;
    public static Animation pbAnim, AAnim2, AAnim, AAnim3, AAnim4, AAnim5, AAnim6, AAnim7;
    public static Animation AAnim11, AAnim22, AAnim33, AAnim44, AAnim55, AAnim66, AAnim77;
    public Animation backIn, backOut, ent, bowlAnim, stolbInAnim, stolbOutAnim;
   public Animation f, r, f_out, ro, ros, rosp;
    /**
     * Static click-sound pool shared with any earlier instance of this activity; onCreate releases
     * the old pool before creating a new one.
     */
    public static SoundPool sp;
    public static int soundIDclick, soundIDclickGong;
    public Dialog dialog, purchaseDialog, dialogResume;
    String videoURL = "https://videos.example/chakra-app/vimeo_041.mp4";
    /**
     * Nature-sound state: onOf_Sound1 is 1 while the jungle track plays and onOf_Sound2 is 1 while
     * the sea track plays, and at most one of them is 1 at a time because both share MP_Nature.
     */
    public int onOf_Sound1 = 0;
    public int onOf_Sound2 = 0;
    public int ResumeAdDode = 0;
    public int i = 0;
    public static int vol = 14;
    public float volume = 1f;
    /**
     * Alpha-track toggle state: 1 while mpAlpha is playing, 0 otherwise.
     */
    public int Count3 = 0;
    /**
     * Each field always holds some MediaPlayer, possibly already released, so the release helpers
     * can be called at any time without a null check.
     */
    public MediaPlayer MP_Nature, mpAlpha, MP_Om;
    public AudioManager audio;
    public double schotchikOnResumeSetTo = 8000.0;
    public double schotchikShowAdSetTo = 7000.0;
    /**
     * Om-track toggle state: 1 while MP_Om is playing, 0 otherwise.
     */
    public int onOffOm = 0;
    /**
     * Set to 1 when the user leaves through the exit or buy button; this class never reads it.
     */
    public static int backToMainActivity;
    public CountDownTimer schotchikOnResume, shutDownTimer, PurchaseDialogTimer, schotchikShowAd;
    /**
     * Set to 1 only when PurchaseDialogTimer has been started, so code that cancels that timer can
     * tell whether it exists in a running state.
     */
    public int timerPurchaseOn = 0;
    /**
     * Both fields are set to the same default preferences file; they are only named by purpose,
     * with consent keys read from one and the ads_free key from the other.
     */
    public static SharedPreferences sPrefConsent, sPrefPurchased;
    public AdRequest adRequest;
    /**
     * Null until an interstitial has loaded, and reset to null if loading fails;
     * displayInterstitial shows it only when it is non-null.
     */
    private InterstitialAd advertisement;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solfeggio639);

        // Set to 1 here and switched by the ad's full-screen callbacks: 1 while an ad is showing
        // and 0 after it is dismissed.
        Splash.isOnSplash = 1;


        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);


        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;


        // The Personalized key wins if both keys are 1. If neither key is 1, no ad is requested,
        // advertisement stays null and displayInterstitial does nothing.
        if (sPrefConsent.getInt("Personalized", 0) == 1) {
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "MA");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            // The load is asynchronous; the callback stores the ad in advertisement, so an exit
            // before the load completes shows no ad.
            InterstitialAd.load(Solfeggio639.this,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            advertisement = interstitialAd;

                            // The callback keeps Splash.isOnSplash at 1 while the ad covers the
                            // screen and sets it to 0 when the user dismisses the ad.
                            advertisement.setFullScreenContentCallback(new FullScreenContentCallback() {
                                public void onAdDismissedFullScreenContent() {
                                    Splash.isOnSplash = 0;
                                }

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
        } else if (sPrefConsent.getInt("NonPersonalized", 0) == 1) {
            // Both extras share one bundle: a second bundle for the same adapter would replace the first
            Bundle extrasNPA = new Bundle();
            extrasNPA.putString("max_ad_content_rating", "MA");
            // The npa flag asks the ad network for non-personalized ads, which matches the
            // NonPersonalized consent branch.
            extrasNPA.putString("npa", "1");
            InterstitialAd.load(Solfeggio639.this,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extrasNPA)
                            .build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            advertisement = interstitialAd;

                            advertisement.setFullScreenContentCallback(new FullScreenContentCallback() {
                                public void onAdDismissedFullScreenContent() {
                                    Splash.isOnSplash = 0;
                                }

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
        }


        // Exit-confirmation dialog. It is not cancelable, so only its two buttons close it; the
        // back-press callback opens it.
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        // Without this, a tap outside or the back key would close the dialog, skipping the cleanup
        // done by the Exit button.
        dialog.setCancelable(false);
        Button dialogButtonExit = dialog.findViewById(R.id.button_Exit);
        Button dialogButtonCancel = dialog.findViewById(R.id.button_Cancek);
        // Exit path: the players are released first so no audio keeps running under the ad, then
        // the interstitial is shown, the timers are stopped and the activity finishes.
        dialogButtonExit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                backToMainActivity = 1;
                displayInterstitial();
                dialog.cancel();
                // PurchaseDialogTimer is only started during a free trial, so it is cancelled only
                // when timerPurchaseOn records that it was started.
                if (timerPurchaseOn == 1) {
                    PurchaseDialogTimer.cancel();
                }
                shutDownTimer.cancel();
                finish();

            }
        });
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                dialog.cancel();
            }
        });


        dialogResume = new Dialog(this);
        dialogResume.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        dialogResume.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        // A previous instance may have left its pool in the static field; releasing it here frees
        // its resources before the field is overwritten.
        if (sp != null) {
            sp.release();
        }
        // With a maximum of one stream, a new click sound cuts off any click that is still
        // playing.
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

        // MULTIPLY tints each glow image with a slightly different green, so the seven overlays do
        // not look identical.
        siyanie1.setColorFilter(Color.rgb(0, 145, 15), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(0, 130, 10), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(0, 155, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(0, 145, 10), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(0, 132, 10), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(0, 140, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(0, 145, 20), android.graphics.PorterDuff.Mode.MULTIPLY);


        // Each glow image has a pair of animations, for example anim1 and anim11 for siyanie1. The
        // listeners below chain them so the image alternates between the two forever.
        AAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim1);
        AAnim2 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim2);
        AAnim3 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim3);
        AAnim4 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim4);
        AAnim5 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim5);
        AAnim6 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim6);
        AAnim7 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim7);

        AAnim11 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim11);
        AAnim22 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim22);
        AAnim33 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim33);
        AAnim44 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim44);
        AAnim55 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim55);
        AAnim66 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim66);
        AAnim77 = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim77);

        pbAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.spiner_out);

        // Starting the first animation of each pair begins the loops; after that, the listeners
        // restart each loop from onAnimationEnd.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(this.AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);
        pb.startAnimation(pbAnim);


        // Example cycle for siyanie1: AAnim ends, AAnim11 starts; AAnim11 ends, AAnim starts
        // again. The same pattern is used for glows 2 to 7. These listeners capture this
        // instance's views, which is why onDestroy clears them.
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


        // The spinner plays spiner_out once, and is then hidden so it does not come back when the
        // animation ends.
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


        //Звездное мерцание
        backIn = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.back_in);
        // backIn and backOut form the same kind of endless two-animation loop on the black
        // starfield image.
        backOut = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.back_out);
        backBlack.startAnimation(backIn);

        // When the fade-in ends, the fade-out starts, and the listener below starts the fade-in
        // again.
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


        // Obtained here but not used elsewhere in this class.
        audio = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));

        try {

            // Player setup is wrapped in a try block, so a failure only logs the error and the
            // rest of onCreate still runs.
            exoPlayer = new ExoPlayer.Builder(this).build();
            Uri videoUri = Uri.parse(videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            exoPlayer.setMediaItem(MediaItem.fromUri(videoUri));
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            // REPEAT_MODE_ONE restarts the same video when it ends, so the background loops for
            // the whole session.
            exoPlayer.setRepeatMode(exoPlayer.REPEAT_MODE_ONE);

        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }


        // These empty players exist only so the release helpers and onDestroy have a non-null
        // object to release before the user has switched any sound on.
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);

        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);


        // The Om toggle always releases the current player first. With onOffOm at 0, it then
        // creates and starts a new om player and tints the button blue. With onOffOm at 1, it
        // leaves the player released and tints the button white.
        ivOm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                RelMP_Om();
                // A new player is created for each switch-on because the earlier one has been
                // released and cannot be restarted.
                if (onOffOm == 0) {
                    MP_Om = MediaPlayer.create(Solfeggio639.this, R.raw.om);
                    MP_Om.setVolume(0.8f, 0.8f);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm = 1;
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);

                } else {
                    if (onOffOm == 1) {
                        RelMP_Om();
                        onOffOm = 0;
                        ivOm.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    }
                }
            }
        });


        // The alpha toggle follows the same release-then-create pattern as the om button, using
        // Count3 as its state, and shows a headphones reminder when the track starts.
        ivAlpha.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                ReMPAlpha();
                if (Count3 == 0) {
                    mpAlpha = MediaPlayer.create(Solfeggio639.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1.0f, 1.0f);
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

        // Minus and Plus choose between two nature tracks that share MP_Nature. Example: with the
        // sea track playing (onOf_Sound2=1), pressing Minus releases the sea player, finds
        // onOf_Sound1 at 0, starts the jungle track and sets onOf_Sound1=1 and onOf_Sound2=0.
        // Pressing Minus again only releases the player and clears both flags.
        Minus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                RelMP_Nature();
                // The previous track has already been released above, whichever button started it,
                // so only the new track can be playing after this branch.
                if (onOf_Sound1 == 0) {
                    Minus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Solfeggio639.this, R.raw.j_ungle);
                    MP_Nature.setVolume(1.0f, 1.0f);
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


        // The info dialog keeps the default cancelable behaviour, so a tap outside it or the back
        // key closes it.
        final Dialog dialogInfo = new Dialog(this);
        dialogInfo.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info_4);


        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                dialogInfo.show();
            }
        });


        // This mirrors the Minus listener with the roles swapped: it plays the sea track at volume
        // 0.8 and sets onOf_Sound2.
        Plus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                RelMP_Nature();
                if (onOf_Sound2 == 0) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(Solfeggio639.this, R.raw.s_ea);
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


        // Purchase dialog. The only code that shows it is PurchaseDialogTimer, so its buttons are
        // reachable only after that timer has fired during a free trial.
        purchaseDialog = new Dialog(this);
        purchaseDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
        purchaseDialog.setCancelable(false);
        Button dialogButtonBuy = purchaseDialog.findViewById(R.id.button_Buy);
        Button dialogButtonNo = purchaseDialog.findViewById(R.id.button_No);
        ImageView albumCoverImage = purchaseDialog.findViewById(R.id.imageViewAlbumCover);
        // The cover image is chosen from MeditationSelection.albumNum. For example, 27 selects
        // b_639; any value outside 24 to 30 keeps the image from the layout.
        if (MeditationSelection.albumNum == 24) {
            albumCoverImage.setImageResource(R.drawable.b_396);
        }
        if (MeditationSelection.albumNum == 25) {
            albumCoverImage.setImageResource(R.drawable.b_417);
        }
        if (MeditationSelection.albumNum == 26) {
            albumCoverImage.setImageResource(R.drawable.b_528);
        }
        if (MeditationSelection.albumNum == 27) {
            albumCoverImage.setImageResource(R.drawable.b_639);
        }
        if (MeditationSelection.albumNum == 28) {
            albumCoverImage.setImageResource(R.drawable.b_741);
        }
        if (MeditationSelection.albumNum == 29) {
            albumCoverImage.setImageResource(R.drawable.b_852);
        }
        if (MeditationSelection.albumNum == 30) {
            albumCoverImage.setImageResource(R.drawable.b_963);
        }
        // The Buy button records which album to buy, releases all playback and returns to
        // MeditationSelection, which is the screen that receives purchaseNum.
        dialogButtonBuy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                // purchaseNum is copied from albumNum only for values 24 to 30; for any other
                // value, purchaseNum keeps whatever value it had.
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


                ReMPAlpha();
                RelMP_Om();
                RelMP_Nature();
                exoPlayer.release();
                backToMainActivity = 1;
                dialog.cancel();
                // Cancelling without checking timerPurchaseOn works here because this dialog only
                // opens after PurchaseDialogTimer was started and has finished.
                PurchaseDialogTimer.cancel();
                shutDownTimer.cancel();

                Intent intent = new Intent(getApplicationContext(), MeditationSelection.class);
                startActivity(intent);
                finish();
            }
        });
        // Declining closes the dialog and ends every trial. Playback continues, but the next
        // onCreate of this screen finds no trial flag set and does not start the purchase timer.
        dialogButtonNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1.0f);
                purchaseDialog.cancel();
                MeditationSelection.freeTrial396 = 0;
                MeditationSelection.freeTrial417 = 0;
                MeditationSelection.freeTrial528 = 0;
                MeditationSelection.freeTrial639 = 0;
                MeditationSelection.freeTrial741 = 0;
                MeditationSelection.freeTrial852 = 0;
                MeditationSelection.freeTrial963 = 0;
            }
        });

        // A single 45-second countdown; the one-second ticks do nothing, and only onFinish
        // matters.
        PurchaseDialogTimer = new CountDownTimer(45000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                purchaseDialog.show();
            }
        };

        // During a free trial the purchase offer pops up after 45 seconds
        if (MeditationSelection.freeTrial396 == 1 || MeditationSelection.freeTrial417 == 1 || MeditationSelection.freeTrial528 == 1 || MeditationSelection.freeTrial639 == 1
                || MeditationSelection.freeTrial741 == 1 || MeditationSelection.freeTrial852 == 1 || MeditationSelection.freeTrial963 == 1) {
            PurchaseDialogTimer.start();
            timerPurchaseOn = 1;
        }


        // The 60000L literal makes the multiplication run in long arithmetic, so large minute
        // values cannot overflow int. Example: minutes = 30 gives 1,800,000 ms. A value of 0 makes
        // the timer finish almost at once.
        shutDownTimer = new CountDownTimer(60000L * F639Timer.minutes, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // When time runs out, the session is shut down the same way as the Exit button,
                // but no interstitial is shown and backToMainActivity is not set.
                shutDownTimer.cancel();
                // The pending purchase offer is stopped so it cannot pop up over a screen that is
                // finishing.
                if (timerPurchaseOn == 1) {
                    PurchaseDialogTimer.cancel();
                    timerPurchaseOn = 0;
                }
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                finish();
            }
        }.start();


        // The back key never closes this screen directly; it only opens the exit dialog, whose
        // Exit button does the cleanup.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                    dialog.show();
            }
        };
        getOnBackPressedDispatcher().addCallback(callback);

    }


    /**
     * All three release helpers share this shape. stop and reset can throw IllegalStateException
     * when the player is idle or already released; that exception is caught, and release still
     * runs in finally. This lets the helpers be called more than once, for example by a toggle and
     * later by onDestroy.
     */
    public void ReMPAlpha() {
        try {
            mpAlpha.stop();
            mpAlpha.reset();
        } catch (IllegalStateException er) {
        } finally {
            mpAlpha.release();
        }
    }

    public void RelMP_Om() {
        try {
            MP_Om.stop();
            MP_Om.reset();
        } catch (IllegalStateException er) {
        } finally {
            MP_Om.release();
        }
    }


    public void RelMP_Nature() {
        try {
            MP_Nature.stop();
            MP_Nature.reset();
        } catch (IllegalStateException er) {
        } finally {
            MP_Nature.release();
        }
    }

    /**
     * Teardown runs here even when the activity is closed by the system rather than through the
     * exit paths, so the timer, audio players and video player are released.
     */
    @Override
    protected void onDestroy() {
        // The shutdown timer is cancelled first, so its onFinish cannot run against a destroyed
        // activity.
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // The player is taken from the view and checked for null instead of using the static
        // exoPlayer field, because this method only releases what is attached to this activity's
        // view.
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        // The glow and spinner animations are static and outlive this activity. Clearing their
        // listeners stops the endless restart loops and drops their references to this instance's
        // views.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }

    /**
     * Shows the loaded interstitial only when no ads_free purchase is stored and an ad has
     * finished loading; in any other case it does nothing.
     */
    public void displayInterstitial() {
        if (sPrefPurchased.getInt("ads_free", 0) == 0) {
            if (advertisement != null) {
                advertisement.show(this);
            }
        }
    }

}
