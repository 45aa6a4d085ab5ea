/*
 * Runs one meditation screen: it picks a layout from MeditationSelection.albumNum, loops a
 * background video from MeditationSelection.videoURL in ExoPlayer, and starts looping glow and
 * fade animations. Three MediaPlayer fields hold optional looping sounds. The Om and alpha buttons
 * each toggle their own player, while Minus and Plus share MP_Nature and switch between two
 * tracks. An optional countdown, set in a dialog, ends the session. The exit dialog, opened by
 * Back, and the countdown's onFinish both release every player and finish the activity; onDestroy
 * repeats the cleanup. An interstitial ad is loaded at start and shown only from the exit dialog,
 * unless the "ads_free" preference is set.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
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

public class ActionNewMeditations extends ComponentActivity {

   /**
    * Stays null until the load callback in onCreate delivers an ad, and is set back to null if
    * loading fails; displayInterstitial checks for null before showing.
    */
   private InterstitialAd advertisement;

    /**
     * Each starts as an empty player in onCreate and is replaced by MediaPlayer.create when its
     * button turns the sound on. RelMP_Nature, RelMP_Om and ReMPAlpha always release the current
     * instance, so a fresh one must be created before it plays again.
     */
    public MediaPlayer MP_Nature, MP_Om, mpAlpha;


    PlayerView exoPlayerView;
    public AdRequest adRequest;
    /**
     * sPrefConsent and sPrefPurchased are both set to the same default SharedPreferences in
     * onCreate, so they read and write one store.
     */
    public static  SharedPreferences sPrefConsent;

    public static SharedPreferences sPrefPurchased;

    public Dialog purchaseDialog;

    public CountDownTimer PurchaseDialogTimer;

    public Dialog dialog;

    public Dialog dialogResume;

    /**
     * Countdown choices in minutes, shown by the timer dialog's spinner; the chosen text is parsed
     * back to an int when the timer starts.
     */
    String[] sp1 = { "5", "10", "15", "20", "25", "30", "40", "50", "60", "70", "80", "90" };

    /**
     * Static, so a running countdown belongs to the class rather than one activity instance. It is
     * cancelled before a replacement is built, on exit, and in onDestroy, but only when
     * startedTimer is 1.
     */
    public static CountDownTimer myTimer = null;

    /**
     * Text of the spinner item last chosen in the timer dialog, written by the spinner listener
     * and parsed by the dialog's OK handler.
     */
    public static String val;

    public static int  valInt;

    /**
     * Set to 1 once a countdown has been started; every cancel of myTimer is guarded by this flag,
     * because myTimer stays null until the first countdown is built.
     */
    public static int startedTimer;

    /**
     * Countdown length in milliseconds. The default 40 * 1000000 = 40,000,000 ms (about 11.1
     * hours) is replaced by minutes * 60000 when a timer starts, and restored after a countdown
     * finishes.
     */
    public static double schotchikSetTo = 40 * 1000000;


    /**
     * onOf_Sound1 tracks the Minus track and onOf_Sound2 the Plus track. Because both tracks play
     * through MP_Nature, at most one of these flags is 1 at a time.
     */
    public int onOf_Sound1 = 0;

    public int onOf_Sound2 = 0;

    /**
     * Set to 1 on both exit paths, the exit dialog's OK button and the countdown's onFinish; it is
     * static, so it stays visible after this activity finishes.
     */
    public static int backToMainActivity = 0;

    public int ResumeAdDode = 0;

    public int i = 0;

    public float volume = 1f; // максимальное значение - 1, минимальное 0


    /**
     * Count3 is the on/off state (0 or 1) of the alpha sound, onOffOm that of the Om sound; each
     * click handler flips its flag and recolours its button.
     */
    public int Count3 = 0;

    public int onOffOm = 0;

    public AudioManager audio;

    public static int vol = 14;

    public static int soundIDclick;

    public static int soundIDclickGong;

    /**
     * Static SoundPool for the click sound; onCreate releases any pool left by an earlier instance
     * before making a new one.
     */
    public static SoundPool sp;

    ImageView ivAlpha, ivOm, backBlack, back,  btnTimer, Minus, Plus, siyanie1, siyanie2, siyanie3, siyanie4, siyanie5, siyanie6,  siyanie7;

    public Animation bowlAnim;

    /**
     * Paired with AAnim11..AAnim77: the listeners in onCreate make each glow view alternate
     * between its two animations without end. Being static, these objects outlive the activity,
     * which is why onDestroy clears their listeners.
     */
    public static Animation AAnim, AAnim2, AAnim3, AAnim4, AAnim5, AAnim6, AAnim7;

    public static Animation AAnim11, AAnim22, AAnim33, AAnim44, AAnim55, AAnim66, AAnim77;

    /**
     * Played once on the progress bar; its end listener hides the bar.
     */
    public static Animation pbAnim;

    public Animation f, f_out, r, ro, ros, rosp, stolbInAnim, stolbOutAnim, ent, backIn, backOut;

    /**
     * Static; built in onCreate and also attached to exoPlayerView, which is how onDestroy finds
     * it through getPlayer.
     */
    public static ExoPlayer exoPlayer;

    public ProgressBar pb;

    public int timerPurchaseOn = 0;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chooses the layout from the album number. 1000 to 1006 use layouts with the same number,
        // 1007 uses the calm_river layout, and 1008 to 1017 use layouts numbered one lower (for
        // example 1010 uses activity_action_new_meditation_1009). Any other value sets no layout,
        // and the findViewById calls below then have no views to find.
        if(MeditationSelection.albumNum == 1000) {setContentView(R.layout.activity_action_new_meditation_1000);}
        if(MeditationSelection.albumNum == 1001) {setContentView(R.layout.activity_action_new_meditation_1001);}
        if(MeditationSelection.albumNum == 1002) {setContentView(R.layout.activity_action_new_meditation_1002);}
        if(MeditationSelection.albumNum == 1003) {setContentView(R.layout.activity_action_new_meditation_1003);}
        if(MeditationSelection.albumNum == 1004) {setContentView(R.layout.activity_action_new_meditation_1004);}
        if(MeditationSelection.albumNum == 1005) {setContentView(R.layout.activity_action_new_meditation_1005);}
        if(MeditationSelection.albumNum == 1006) {setContentView(R.layout.activity_action_new_meditation_1006);}
        if(MeditationSelection.albumNum == 1007) {setContentView(R.layout.activity_action_new_meditation_calm_river);}
        if(MeditationSelection.albumNum == 1008) {setContentView(R.layout.activity_action_new_meditation_1007);}
        if(MeditationSelection.albumNum == 1009) {setContentView(R.layout.activity_action_new_meditation_1008);}
        if(MeditationSelection.albumNum == 1010) {setContentView(R.layout.activity_action_new_meditation_1009);}
        if(MeditationSelection.albumNum == 1011) {setContentView(R.layout.activity_action_new_meditation_1010);}
        if(MeditationSelection.albumNum == 1012) {setContentView(R.layout.activity_action_new_meditation_1011);}
        if(MeditationSelection.albumNum == 1013) {setContentView(R.layout.activity_action_new_meditation_1012);}
        if(MeditationSelection.albumNum == 1014) {setContentView(R.layout.activity_action_new_meditation_1013);}
        if(MeditationSelection.albumNum == 1015) {setContentView(R.layout.activity_action_new_meditation_1014);}
        if(MeditationSelection.albumNum == 1016) {setContentView(R.layout.activity_action_new_meditation_1015);}
        if(MeditationSelection.albumNum == 1017) {setContentView(R.layout.activity_action_new_meditation_1016);}

        // Splash.isOnSplash is set to 1 here and again while an ad is on screen, and to 0 when the
        // ad is dismissed.
        Splash.isOnSplash = 1;
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // These toggles start off on every creation, which matches the new empty players built
        // further down.
        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;

        Bundle extras = new Bundle();

        // ads
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // Loads asynchronously; advertisement is only assigned in onAdLoaded, so an exit before
        // loading finishes simply shows no ad.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        advertisement  = interstitialAd;
                        // The full-screen callback is attached as soon as the ad arrives, so the
                        // Splash flag updates for any later showing.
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
                        advertisement = null;
                    }
                });



        // dialog EXIT BUTTON
        dialog = new Dialog(this);
        // Exit confirmation dialog, shown by the Back callback at the end of onCreate.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);

        // Not cancelable, so Back or an outside touch cannot close it; only its OK or Cancel
        // button does.
        dialog.setCancelable(false);
        Button btnOk = (Button) dialog.findViewById(R.id.button_Exit);
        Button btnCancel = (Button) dialog.findViewById(R.id.button_Cancek);

        btnOk.setOnClickListener(new View.OnClickListener() {//OK button
            public void onClick (View arg0) {
                // Plays the click sound at 0.3 volume on both channels, priority 0, no loop,
                // normal rate; every button in this screen uses the same call.
                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1F);

                // Releases all three sound players and the video player before finishing, so no
                // audio keeps playing after the screen closes.
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release(); //exoplayer
                // The static timer would otherwise end a later session.
                if (startedTimer == 1) {
                    myTimer.cancel();
                }

                // Marks the exit as the user's choice and closes the dialog before the ad is shown
                // and the activity finishes.
                backToMainActivity = 1;
                dialog.cancel();
                // Called before finish(); displayInterstitial shows the ad only if one is loaded
                // and "ads_free" is 0.
                displayInterstitial();
                finish();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {//CANCEL button
            public void onClick (View arg0) {
                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1F);
                dialog.cancel();
            }
        });
        // END END dialog

        // sound
        if (sp != null) {
            // A previous instance may have left a static pool behind; releasing it first keeps one
            // pool per screen.
            sp.release();
        }
        // One stream at most, on the music stream; a new click cuts off one still playing.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        soundIDclick = sp.load(this, R.raw.knop, 1);


        // widget
        ivAlpha = (ImageView) findViewById(R.id.imageViewAlpha);
        ivOm = (ImageView) findViewById(R.id.omBtn);
        backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
        back = (ImageView) findViewById(R.id.imageView);
        exoPlayerView = (PlayerView) findViewById(R.id.exo_player_view);
        backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
        back = (ImageView) findViewById(R.id.imageView);
        btnTimer = (ImageView) findViewById(R.id.imageView_timer);
        Minus = (ImageView) findViewById(R.id.t_ishe_selector);
        Plus = (ImageView) findViewById(R.id.g_romche_selector);

        siyanie1 = (ImageView) findViewById(R.id.imageViewSiyanie1);
        siyanie2 = (ImageView) findViewById(R.id.imageViewSiyanie2);
        siyanie3 = (ImageView) findViewById(R.id.imageViewSiyanie3);
        siyanie4 = (ImageView) findViewById(R.id.imageViewSiyanie4);
        siyanie5 = (ImageView) findViewById(R.id.imageViewSiyanie5);
        siyanie6 = (ImageView) findViewById(R.id.imageViewSiyanie6);
        siyanie7 = (ImageView) findViewById(R.id.imageViewSiyanie7);
        pb = (ProgressBar)findViewById(R.id.progressBar);

        // The seven glow views alternate between two tints, purple and yellow; MULTIPLY tints each
        // image without replacing its shape.
        siyanie1.setColorFilter(Color.rgb(208, 109, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(255, 216, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(208, 109, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(255, 216, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(208, 109, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(255, 216, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(208, 109, 255), android.graphics.PorterDuff.Mode.MULTIPLY);

        // SiYanie animation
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


        // START SiYanie
        siyanie1.startAnimation(AAnim); siyanie2.startAnimation(AAnim2); siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4); siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6); siyanie7.startAnimation(AAnim7);


        pb.startAnimation(pbAnim);

        // siyanie animation
        AAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd (Animation arg0) {siyanie1.startAnimation(AAnim11); }
            public void onAnimationRepeat (Animation arg0) { }
            public void onAnimationStart (Animation arg0) { }
        });
        AAnim11.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd (Animation arg0) {siyanie1.startAnimation(AAnim); }
            public void onAnimationRepeat (Animation arg0) { }
            public void onAnimationStart (Animation arg0) { }
        });
        AAnim2.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd (Animation arg0) {siyanie2.startAnimation(AAnim22); }
            public void onAnimationRepeat (Animation arg0) { }
            public void onAnimationStart (Animation arg0) { }
        });
        AAnim22.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd (Animation arg0) {siyanie2.startAnimation(AAnim2); }
            public void onAnimationRepeat (Animation arg0) { }
            public void onAnimationStart (Animation arg0) { }
        });

        AAnim3.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd (Animation arg0) {siyanie3.startAnimation(AAnim33); }
            public void onAnimationRepeat (Animation arg0) { }
            public void onAnimationStart (Animation arg0) { }
        });
        AAnim33.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd (Animation arg0) {siyanie3.startAnimation(AAnim3); }
            public void onAnimationRepeat (Animation arg0) { }
            public void onAnimationStart (Animation arg0) { }
        });

        AAnim4.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd (Animation arg0) {siyanie4.startAnimation(AAnim44); }
            public void onAnimationRepeat (Animation arg0) { }
            public void onAnimationStart (Animation arg0) { }
        });
        AAnim44.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd (Animation arg0) {siyanie4.startAnimation(AAnim4); }
            public void onAnimationRepeat (Animation arg0) { }
            public void onAnimationStart (Animation arg0) { }
        });

        AAnim5.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd (Animation arg0) {siyanie5.startAnimation(AAnim55); }
            public void onAnimationRepeat (Animation arg0) { }
            public void onAnimationStart (Animation arg0) { }
        });
        AAnim55.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd (Animation arg0) {siyanie5.startAnimation(AAnim5); }
            public void onAnimationRepeat (Animation arg0) { }
            public void onAnimationStart (Animation arg0) { }
        });

        AAnim6.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd (Animation arg0) {siyanie6.startAnimation(AAnim66); }
            public void onAnimationRepeat (Animation arg0) { }
            public void onAnimationStart (Animation arg0) { }
        });
        AAnim66.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd (Animation arg0) {siyanie6.startAnimation(AAnim6); }
            public void onAnimationRepeat (Animation arg0) { }
            public void onAnimationStart (Animation arg0) { }
        });

        AAnim7.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd (Animation arg0) {siyanie7.startAnimation(AAnim77); }
            public void onAnimationRepeat (Animation arg0) { }
            public void onAnimationStart (Animation arg0) { }
        });
        AAnim77.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd (Animation arg0) {siyanie7.startAnimation(AAnim7); }
            public void onAnimationRepeat (Animation arg0) { }
            public void onAnimationStart (Animation arg0) { }
        });

        // The progress bar's animation runs once; hiding the bar at its end keeps it from showing
        // again once the animation stops.
        pbAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd (Animation arg0) { pb.setVisibility(View.INVISIBLE); }
            public void onAnimationRepeat (Animation arg0) { }
            public void onAnimationStart (Animation arg0) { }
        });


        // fade
        backIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_in);
        backOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_out);

        // backIn and backOut restart each other in the same way, so the black overlay fades in and
        // out endlessly.
        backBlack.startAnimation(backIn);
        backIn.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd (Animation arg0) { backBlack.startAnimation(backOut); }
            public void onAnimationRepeat (Animation arg0) { }
            public void onAnimationStart (Animation arg0) { }
        });
        backOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd (Animation arg0) { backBlack.startAnimation(backIn); }
            public void onAnimationRepeat (Animation arg0) { }
            public void onAnimationStart (Animation arg0) { }
        });


        // AUDIO
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);



        //VIDEO PLAYER START
        try {
            // The player is built, bound to the view, given the album's video and set to start
            // once it is ready.
            exoPlayer = new ExoPlayer.Builder(this).build();

            Uri uri1 = Uri.parse(MeditationSelection.videoURL);
            exoPlayerView.setPlayer(exoPlayer);

            MediaItem mediaItem1 = MediaItem.fromUri(uri1);
            exoPlayer.setMediaItem(mediaItem1);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            // REPEAT_MODE_ALL restarts the single video when it ends, so the background loops for
            // the whole session.
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);

        } catch (Exception e) {
            // A failure while setting up video is only logged; the rest of onCreate still runs, so
            // sounds and animations work without video.
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }


        // player

        MP_Nature = new MediaPlayer();
        // These empty players exist so the release helpers have an instance to work on before any
        // sound has been switched on.
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);

        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);


        // OM btn ------------------------
        ivOm.setOnClickListener(new View.OnClickListener() {
            // Always releases the current Om player first, then either creates and starts a new
            // looping one (flag 0 to 1, blue tint) or leaves it released (flag 1 to 0, white
            // tint).
            public void onClick (View v) {
                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1F);
                RelMP_Om();
                if (onOffOm == 0) {
                    MP_Om = MediaPlayer.create(ActionNewMeditations.this, R.raw.om);
                    MP_Om.setVolume(0.7F, 0.7F);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm = 1;
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                } else if (onOffOm == 1) {
                    RelMP_Om();
                    onOffOm = 0;
                    ivOm.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                }
            }
        });


        // alpha ---------------------------
        ivAlpha.setOnClickListener(new View.OnClickListener() {
            // Same toggle pattern as Om, using mpAlpha and Count3. The alpha track plays at full
            // volume, and the toast asks for headphones each time it is switched on.
            public void onClick (View v) {
                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1F);
                ReMPAlpha();
                if (Count3 == 0) {
                    mpAlpha = MediaPlayer.create(ActionNewMeditations.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1F, 1F);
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
        //-------------

        // Minus btn
        Minus.setOnClickListener(new View.OnClickListener() {
            // Minus and Plus share MP_Nature, so each click releases whatever is playing first.
            // Example: Plus is on (flags 0/1) and Minus is clicked; the sea track stops,
            // onOf_Sound1 is 0 so the jungle track starts, Minus turns blue, Plus turns white, and
            // the flags become 1/0.
            public void onClick (View v) {
                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1F);

                RelMP_Nature();
                // Flag 1 means this same button was already on; the click then only resets both
                // tints and both flags, leaving MP_Nature released.
                if (onOf_Sound1 == 0) {
                    Minus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(ActionNewMeditations.this, R.raw.j_ungle);
                    MP_Nature.setVolume(0.8F, 0.8F);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 1; onOf_Sound2 = 0;
                } else if (onOf_Sound1 == 1) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0; onOf_Sound2 = 0;
                }
            }
        });
        //------------


        // TIMER DIALOG ------------------
        final Dialog dialogTimer = new Dialog(this);
        dialogTimer.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogTimer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTimer.setContentView(R.layout.info_astral_connection);

        // Each click builds a new dialog with its own spinner and OK button.
        btnTimer.setOnClickListener(new View.OnClickListener() {
            public void onClick (View v) {
                final Dialog dialogTimer = new Dialog(ActionNewMeditations.this);
                dialogTimer.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialogTimer.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogTimer.setContentView(R.layout.binaural_timer_dialog);

                dialogTimer.setCancelable(true);
                ImageView toFotoBolibackBtn = (ImageView) dialogTimer.findViewById(R.id.imageViewOkay);

                Spinner spn = dialogTimer.findViewById(R.id.spinner1);

                // The adapter is filled from sp1, so the spinner positions match the minute
                // strings 5 to 90.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(ActionNewMeditations.this, android.R.layout.simple_list_item_1, sp1);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spn.setAdapter(adapter);
                spn.setPrompt("Time in minutes");
                // Selecting position 0 lets the listener fill val with the first choice, "5",
                // without the user having to touch the spinner.
                spn.setSelection(0);
                spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected (AdapterView<?> parent, View view, int position, long id) {
                        val = spn.getSelectedItem().toString();
                    }
                    public void onNothingSelected (AdapterView<?> adapterView) {
                    }
                });

                dialogTimer.show();
                toFotoBolibackBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick (View arg0) {
                        // Converts the chosen minutes to milliseconds: "15" becomes 15 * 60000 =
                        // 900,000 ms.
                        valInt = Integer.valueOf(val);
                        schotchikSetTo = valInt* 60000;
                        dialogTimer.dismiss();

                        // Cancels any countdown already running, so starting a new one replaces it
                        // rather than running two.
                        if (startedTimer == 1) {
                            myTimer.cancel();
                        }
                        dialogTimer.dismiss();
                        // Ticks every second but onTick does nothing; only onFinish matters.
                        myTimer = new CountDownTimer((long) schotchikSetTo, 1000) {
                            public void onTick (long millisUntilFinished) {
                            }


                            // When time runs out it repeats the exit cleanup (all players
                            // released, flag set, exit dialog cancelled) without showing an ad,
                            // then finishes.
                            public void onFinish() {
                                RelMP_Nature();
                               ReMPAlpha();
                               RelMP_Om();
                               exoPlayer.release();

                                backToMainActivity = 1;
                                dialog.cancel();

                                 myTimer.cancel();
                                // Restores the default length, so this static value does not carry
                                // the last choice into a later session.
                                schotchikSetTo = 40 * 1000000;

                                finish();
                            }
                        };
                        startedTimer = 1;
                        myTimer.start();
                        Toast.makeText(ActionNewMeditations.this, "Timer Started !", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });


        // Plus btn
        Plus.setOnClickListener(new View.OnClickListener() {
            // Mirror of the Minus handler with the flags swapped, playing R.raw.s_ea through
            // MP_Nature at volume 0.8.
            public void onClick (View v) {
                sp.play(soundIDclick, 0.3F, 0.3F, 0, 0, 1F);

                RelMP_Nature();
                if (onOf_Sound2 == 0) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), android.graphics.PorterDuff.Mode.MULTIPLY);

                    MP_Nature = MediaPlayer.create(ActionNewMeditations.this, R.raw.s_ea);
                    MP_Nature.setVolume(0.8F, 0.8F);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 0; onOf_Sound2 = 1;
                } else if (onOf_Sound2 == 1) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0; onOf_Sound2 = 0;
                }
            }
        });

        // BACK BTN PRESS

        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back never finishes directly; it opens the exit dialog, whose OK button runs the
                // cleanup and exit.
                dialog.show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cleanup in case the activity is destroyed without going through the exit dialog or the
        // countdown.
        if (startedTimer == 1) {
            myTimer.cancel();
        }
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // Reads the player back from the view instead of the static field, and releases it only if
        // the view still holds one.
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        // The static animations would otherwise keep listeners pointing at this destroyed
        // activity's views; clearing them stops those references.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }

   
    /**
     * stop, reset and release run in that order. If stop throws IllegalStateException, reset is
     * skipped for that call and the exception is ignored, but release always runs. This lets the
     * helper be called whatever state the player is in.
     */
    public void ReMPAlpha () {
        try {
            mpAlpha.stop();
            mpAlpha.reset();
        }
        catch (IllegalStateException e) {
        }
        finally {
            mpAlpha.release();
        }
    }

    /**
     * Same stop, reset and release sequence as ReMPAlpha, applied to MP_Om; the Om button calls it
     * before building a new player.
     */
    public void RelMP_Om () {
        try {
            MP_Om.stop();
            MP_Om.reset();
        }
        catch (IllegalStateException e) {
        }
        finally {
            MP_Om.release();
        }
    }

    /**
     * Same sequence for MP_Nature, which the Minus and Plus buttons share, so either button can
     * stop the other's track through this one call.
     */
    public void RelMP_Nature () {
        try {
            MP_Nature.stop();
            MP_Nature.reset();
        }
        catch (IllegalStateException e) {
        }
        finally {
            MP_Nature.release();
        }
    }

    /**
     * Shows the loaded interstitial only when "ads_free" is 0; when the key is missing it reads as
     * 0, so the ad shows. Nothing happens if no ad has loaded.
     */
    public void displayInterstitial() {
        int ads_free = sPrefPurchased.getInt("ads_free", 0);
        if(ads_free == 0){ if (advertisement != null) { advertisement.show(this); } }
    }


}
