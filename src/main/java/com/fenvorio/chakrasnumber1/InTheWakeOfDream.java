/*
 * Runs a full-screen meditation session: a looping background video plus optional looping audio
 * layers that image buttons toggle on and off. These are the mpAlpha layer, the MP_Om layer, and
 * one of two nature tracks on MP_Nature. onCreate builds everything in one pass. It starts loading
 * an interstitial ad, builds the exit, resume, info and purchase dialogs, starts endlessly chained
 * animations, prepares the ExoPlayer, and starts a shutdown timer whose length comes from
 * InTheWakeOfDreamTimer.minutesInTheWakeOfDream. If any MeditationSelection free-trial flag is 1,
 * a 45-second timer also shows the purchase dialog. The exit, buy and timeout paths all release
 * the players through the same three helpers before finish(). State is shared with other screens
 * through static fields such as Splash.isOnSplash, backToMainActivity and
 * MeditationSelection.purchaseNum.
 */
package com.fenvorio.chakrasnumber1;

import android.annotation.SuppressLint;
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

import java.util.Objects;

public class InTheWakeOfDream extends ComponentActivity{

    public AudioManager audio;
    /**
     * Static, so other classes can reach the player of the most recent instance; each onCreate
     * overwrites it with a new player.
     */
    public static ExoPlayer exoPlayer;

    /**
     * Default video source; onCreate replaces it when MeditationSelection.is8d is 1.
     */
    String videoURL = "https://cdn.example/chakra-app/vimeo_012.mp4";
    PlayerView exoPlayerView;
    ImageView ivAlpha, galaxy, back, Info, Minus, Plus, siyanie1, ivOm;
    public Dialog dialog, dialogResume, purchaseDialog;
    /**
     * onOf_Sound1 and onOf_Sound2 are 0/1 flags for the two nature tracks that share MP_Nature;
     * the Minus and Plus handlers keep at most one of them at 1.
     */
    public int onOf_Sound1 = 0, onOf_Sound2 = 0, ResumeAdDode = 0;
    /**
     * Toggling a layer on releases the current player and replaces it with one from
     * MediaPlayer.create, so these references can point at released players; the release helpers
     * tolerate that.
     */
    public MediaPlayer MP_Nature, mpAlpha, MP_Om;
    public ProgressBar pb;

    public Animation ent, f_out, galaxyIn, galaxyOut, backIn, backOut, pbAnim, f, f2,
    r, ro, ros, rosp, stolbInAnim, stolbOutAnim, bowlAnim;
    private InterstitialAd advertisement;
    public AdRequest adRequest;
    public int i =0;
    public float volume = 1f;
    /**
     * 0/1 flag for the mpAlpha layer, flipped by the ivAlpha handler.
     */
    public int Count3 =0;
    public double schotchikOnResumeSetTo = 8000, schotchikShowAdSetTo = 7000;
    /**
     * Set to 1 on the exit and buy paths just before the activity finishes.
     */
    public static int    backToMainActivity;
    /**
     * Static pool holding the click sound played by every button handler; soundIDclick is the id
     * returned by its load call.
     */
    public static SoundPool sp;
    public static int    soundIDclick;
    public static int vol = 14;

    /**
     * Both fields are assigned the same default SharedPreferences; displayInterstitial reads the
     * "ads_free" key through sPrefPurchased.
     */
    public static SharedPreferences sPrefConsent, sPrefPurchased;
    public CountDownTimer schotchikOnResume, schotchikShowAd, shutDownTimer, PurchaseDialogTimer;

    /**
     * timerPurchaseOn records whether PurchaseDialogTimer was started, so the exit and shutdown
     * paths cancel it only in that case.
     */
    public int onOffOm = 0, timerPurchaseOn = 0;

    @SuppressLint({"ClickableViewAccessibility", "InflateParams", "DefaultLocale", "MissingInflatedId", "DiscouragedApi"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_the_wake_of_dream);
        // Set to 1 on entry; the ad callbacks below later set it to 0 when an ad is dismissed and
        // back to 1 when one is shown.
        Splash.isOnSplash = 1;

        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;

        // Empty extras, so the request carries no additional mediation parameters for the adapter.
        Bundle extras = new Bundle();
        // Load an ad.
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // Loading is asynchronous; advertisement stays null until onAdLoaded runs, so
        // displayInterstitial shows nothing before then.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        advertisement = interstitialAd;

                        // The callback is attached as soon as the ad arrives, so showing and
                        // dismissing it flip Splash.isOnSplash.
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
                        // Clearing the field on failure makes displayInterstitial skip the show
                        // call.
                        advertisement = null;
                    }
                });





        // Exit confirmation dialog opened by the back callback; it is not cancelable, so only its
        // two buttons close it.
        dialog = new Dialog(this);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);

        Button button_Exit    = dialog.findViewById(R.id.button_Exit);
        Button button_cancek  = dialog.findViewById(R.id.button_Cancek);

        // Exit path: stops and releases all three audio layers and the video player first. It
        // cancels the purchase timer only if it was started, and always cancels the shutdown timer
        // so neither fires later. It then asks for an interstitial before finish().
        button_Exit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                backToMainActivity = 1;
                dialog.cancel();
                if(timerPurchaseOn==1){
                    PurchaseDialogTimer.cancel();
                }
                shutDownTimer.cancel();
                displayInterstitial();
                finish();
            }
        });
        // Cancel only plays the click and closes the dialog; playback and timers keep running.
        button_cancek.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialog.cancel();
            }
        });

        // Non-cancelable dialog stretched to MATCH_PARENT in both directions.
        dialogResume = new Dialog(this);
        Objects.requireNonNull(dialogResume.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);

        Objects.requireNonNull(dialogResume.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // The pool is static, so a pool left by an earlier instance is released before being
        // replaced, leaving one pool at a time.
        if (sp != null) {
            sp.release();
        }
        // With maxStreams set to 1, at most one click sound plays at once.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // SoundPool loads asynchronously; a play call before loading completes produces no sound.
        soundIDclick = sp.load(this, R.raw.knop, 1);

        ivAlpha     =   findViewById(R.id.imageViewAlpha);
        ivOm        =   findViewById(R.id.omBtn);
        galaxy      =   findViewById(R.id.imageViewGalaxy);
        back        =   findViewById(R.id.imageView);
        exoPlayerView =   findViewById(R.id.exo_player_view);
        galaxy      =   findViewById(R.id.imageViewGalaxy);
        back        =   findViewById(R.id.imageView);
        Info        =   findViewById(R.id.imageView_Info);
        Minus       =   findViewById(R.id.t_ishe_selector);
        Plus        =   findViewById(R.id.g_romche_selector);
        siyanie1    =   findViewById( R.id.imageViewSiyanie );
        pb          =   findViewById(R.id.progressBar);

        // Multiply tint turns the glow image amber.
        siyanie1.setColorFilter(Color.rgb(240, 195, 65), PorterDuff.Mode.MULTIPLY);
        pbAnim              =   AnimationUtils.loadAnimation(getApplicationContext(),R.anim.spiner_out);
        f                   =   AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ff);
        f2                  =   AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ff2);
        // f and f2 restart each other in their onAnimationEnd callbacks, so the glow alternates
        // between the two animations for as long as the view exists.
        siyanie1.startAnimation(f);
        f.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie1.startAnimation(f2);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        f2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie1.startAnimation(f);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // One-shot spinner animation; its end listener hides the progress bar once it completes.
        pb.startAnimation(pbAnim);
        pbAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                pb.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        galaxyIn    =   AnimationUtils.loadAnimation(getApplicationContext(),R.anim.galaxy_in);
        galaxyOut   =   AnimationUtils.loadAnimation(getApplicationContext(),R.anim.galaxy_out);
        backIn      =   AnimationUtils.loadAnimation(getApplicationContext(),R.anim.back_in);
        backOut     =   AnimationUtils.loadAnimation(getApplicationContext(),R.anim.back_out);

        // galaxyIn and galaxyOut chain into each other the same way as f and f2, giving an endless
        // in/out cycle.
        galaxy.startAnimation(galaxyIn);
        galaxyIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                galaxy.startAnimation(galaxyOut);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        galaxyOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                galaxy.startAnimation(galaxyIn);}
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });


        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // When is8d is 1 the alternate video source is played instead of the default.
        if(MeditationSelection.is8d ==1) {
            videoURL= "https://cdn.example/chakra-app/vimeo_054.mp4";
        }

        // Any exception while building or preparing the player is only logged; onCreate carries on
        // and sets up the audio controls anyway.
        try {


            exoPlayer = new ExoPlayer.Builder(this).build();
            Uri videoURI = Uri.parse(videoURL);

            exoPlayerView.setPlayer(exoPlayer);

            MediaItem mediaItem = MediaItem.fromUri(videoURI);

            exoPlayer.setMediaItem(mediaItem);

            exoPlayer.prepare();
            // playWhenReady starts playback as soon as enough media is buffered, and
            // REPEAT_MODE_ONE loops the single item indefinitely.
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);

        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }


        // Idle placeholder players give each release helper an object to release even if its layer
        // was never toggled on.
        MP_Nature   =   new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);
        mpAlpha     =   new MediaPlayer();
        mpAlpha.setLooping(true);
        MP_Om       =   new MediaPlayer();
        MP_Om.setLooping(true);

        // The Om toggle first releases whatever MP_Om holds. If the layer was off, it creates,
        // starts and loops a new player at 0.7 volume and tints the icon blue. If it was on, it
        // leaves the player released, clears the flag and tints the icon white.
        ivOm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Om();
                if(onOffOm == 0) {
                    // MediaPlayer.create returns an already prepared player, so start() can follow
                    // without a prepare call.
                    MP_Om = MediaPlayer.create(InTheWakeOfDream.this, R.raw.om);
                    MP_Om.setVolume(0.7f, 0.7f);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm = 1;
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                }
                else if(onOffOm == 1){
                    RelMP_Om();
                    onOffOm = 0;
                    ivOm.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);

                }
            }
        });
        // Same toggle pattern as the Om button, using Count3 as the flag. Turning the layer on
        // plays the raw alpha10hz track at full volume and shows a long toast.
        ivAlpha.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                ReMPAlpha();
                if(Count3 == 0) {
                    mpAlpha = MediaPlayer.create(InTheWakeOfDream.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1f, 1f);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();
                    Count3 = 1;
                    ivAlpha.setColorFilter(Color.rgb(0,100,255), PorterDuff.Mode.MULTIPLY);
                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !",Toast.LENGTH_LONG).show();
                }
                else if (Count3 == 1) {
                    ReMPAlpha();
                    Count3 = 0;
                    ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);

                }
            }
        });
        // Minus and Plus share MP_Nature, so each click first releases the current nature track.
        // For example, with Plus on (onOf_Sound2 = 1), tapping Minus releases the sea track, finds
        // onOf_Sound1 = 0, starts the jungle track and sets the flags to 1 and 0. Tapping Minus
        // again releases the track, clears both flags and whitens both icons.
        Minus.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();

                if(onOf_Sound1 == 0) {
                    Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(InTheWakeOfDream.this, R.raw.j_ungle);
                    MP_Nature.setVolume(1f, 1f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 1;
                    onOf_Sound2 = 0;
                }

                else if(onOf_Sound1 == 1){
                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;
                }
            }
        });

        // Unlike the other dialogs this one keeps the default cancelable behaviour, so it can be
        // dismissed with back or an outside tap.
        final Dialog dialogInfo = new Dialog(this);
        Objects.requireNonNull(dialogInfo.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info_in_the_wake_of_dream);

        Info.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialogInfo.show();
            }
        });

        // Mirror of the Minus handler for the sea track, played at 0.8 volume, with the roles of
        // the two flags swapped.
        Plus.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();

                if(onOf_Sound2 == 0) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(InTheWakeOfDream.this, R.raw.s_ea);
                    MP_Nature.setVolume(0.8f, 0.8f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 1;
                }

                else if(onOf_Sound2 == 1) {
                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;
                }
            }
        });


        // Purchase offer shown by PurchaseDialogTimer; it is not cancelable, so only Buy or No
        // closes it.
        purchaseDialog = new Dialog(this);
        Objects.requireNonNull(purchaseDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
        purchaseDialog.setCancelable(false);

        Button buttonBuy    = purchaseDialog.findViewById(R.id.button_Buy);
        Button buttonNo  = purchaseDialog.findViewById(R.id.button_No);
        ImageView ivCover = purchaseDialog.findViewById(R.id.imageViewAlbumCover);

        // The cover image is chosen from MeditationSelection.albumNum for values 5 to 23. Any
        // other value leaves the image defined in the layout.
        if(MeditationSelection.albumNum == 5)
        {
            ivCover.setImageResource(R.drawable.b_astral_voices);
        }
        if(MeditationSelection.albumNum == 6)
        {
            ivCover.setImageResource(R.drawable.b_breathing_light);
        }
        if(MeditationSelection.albumNum == 7)
        {
            ivCover.setImageResource(R.drawable.b_deep_beneath_the_dreaming);
        }
        if(MeditationSelection.albumNum == 8)
        {
            ivCover.setImageResource(R.drawable.b_in_the_wake_of_adream);
        }
        if(MeditationSelection.albumNum == 9)
        {
            ivCover.setImageResource(R.drawable.b_loving_angel_album);
        }
        if(MeditationSelection.albumNum == 10)
        {
            ivCover.setImageResource(R.drawable.b_vision_quest);
        }

        if(MeditationSelection.albumNum == 11)
        {
            ivCover.setImageResource(R.drawable.b_blissful_meditation);
        }
        if(MeditationSelection.albumNum == 12)
        {
            ivCover.setImageResource(R.drawable.b_celestial_fantasy);
        }
        if(MeditationSelection.albumNum == 13)
        {
            ivCover.setImageResource(R.drawable.b_healing_light);
        }
        if(MeditationSelection.albumNum == 14)
        {
            ivCover.setImageResource(R.drawable.b_meditative_state);
        }
        if(MeditationSelection.albumNum == 15)
        {
            ivCover.setImageResource(R.drawable.b_ocean_dreams);
        }
        if(MeditationSelection.albumNum == 16)
        {
            ivCover.setImageResource(R.drawable.b_tibet_meditation);
        }

        if(MeditationSelection.albumNum == 17)
        {
            ivCover.setImageResource(R.drawable.b_red_space);
        }
        if(MeditationSelection.albumNum == 18)
        {
            ivCover.setImageResource(R.drawable.b_orange_space);
        }
        if(MeditationSelection.albumNum == 19)
        {
            ivCover.setImageResource(R.drawable.b_yellow_space);
        }
        if(MeditationSelection.albumNum == 20)
        {
            ivCover.setImageResource(R.drawable.b_green_space);
        }
        if(MeditationSelection.albumNum == 21)
        {
            ivCover.setImageResource(R.drawable.b_blue_sapace);
        }
        if(MeditationSelection.albumNum == 22)
        {
            ivCover.setImageResource(R.drawable.b_purple_space);
        }
        if(MeditationSelection.albumNum == 23)
        {
            ivCover.setImageResource(R.drawable.b_violete_space);
        }

        // The if chain copies albumNum into MeditationSelection.purchaseNum when it lies in 5 to
        // 23, and leaves purchaseNum unchanged otherwise. The handler then releases all players,
        // cancels both timers, opens MeditationSelection and finishes this activity.
        buttonBuy.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                if(MeditationSelection.albumNum == 5) {
                    MeditationSelection.purchaseNum = 5;
                }
                if(MeditationSelection.albumNum == 6) {
                    MeditationSelection.purchaseNum = 6;
                }
                if(MeditationSelection.albumNum == 7) {
                    MeditationSelection.purchaseNum = 7;
                }
                if(MeditationSelection.albumNum == 8) {
                    MeditationSelection.purchaseNum = 8;
                }
                if(MeditationSelection.albumNum == 9) {
                    MeditationSelection.purchaseNum = 9;
                }
                if(MeditationSelection.albumNum == 10) {
                    MeditationSelection.purchaseNum = 10;
                }

                if(MeditationSelection.albumNum == 11) {
                    MeditationSelection.purchaseNum = 11;
                }
                if(MeditationSelection.albumNum == 12) {
                    MeditationSelection.purchaseNum = 12;
                }
                if(MeditationSelection.albumNum == 13) {
                    MeditationSelection.purchaseNum = 13;
                }
                if(MeditationSelection.albumNum == 14) {
                    MeditationSelection.purchaseNum = 14;
                }
                if(MeditationSelection.albumNum == 15) {
                    MeditationSelection.purchaseNum = 15;
                }
                if(MeditationSelection.albumNum == 16) {
                    MeditationSelection.purchaseNum = 16;
                }

                if(MeditationSelection.albumNum == 17) {
                    MeditationSelection.purchaseNum = 17;
                }
                if(MeditationSelection.albumNum == 18) {
                    MeditationSelection.purchaseNum = 18;
                }
                if(MeditationSelection.albumNum == 19) {
                    MeditationSelection.purchaseNum = 19;
                }
                if(MeditationSelection.albumNum == 20) {
                    MeditationSelection.purchaseNum = 20;
                }
                if(MeditationSelection.albumNum == 21) {
                    MeditationSelection.purchaseNum = 21;
                }
                if(MeditationSelection.albumNum == 22) {
                    MeditationSelection.purchaseNum = 22;
                }
                if(MeditationSelection.albumNum == 23) {
                    MeditationSelection.purchaseNum = 23;
                }

                ReMPAlpha();
                RelMP_Om();
                RelMP_Nature();
                exoPlayer.release();
                backToMainActivity = 1;
                dialog.cancel();
                PurchaseDialogTimer.cancel();
                shutDownTimer.cancel();
                Intent intent = new Intent(getApplicationContext(), MeditationSelection.class);
                startActivity(intent);
                finish();
            }
        });
        // Declining closes the dialog and zeroes every free-trial flag in MeditationSelection.
        // Playback continues, and because PurchaseDialogTimer has already finished, the dialog is
        // not shown again in this session.
        buttonNo.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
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
        });
        // 45000 ms one-shot countdown with an unused 1000 ms tick; onFinish shows the purchase
        // dialog once.
        PurchaseDialogTimer = new CountDownTimer(45000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                purchaseDialog.show();
            }
        };

        // The purchase timer is started only if at least one of the listed free-trial flags equals
        // 1; otherwise timerPurchaseOn stays 0 and the dialog never appears.
        if (MeditationSelection.freeTrialAstralConnection == 1 || MeditationSelection.freeTrialLightBreathing == 1|| MeditationSelection.freeTrialSingingBowlsHealingSound == 1|| MeditationSelection.freeTrialSleepWithMusic == 1
                ||MeditationSelection.freeTrialLovingAngelRelaxation == 1|| MeditationSelection.freeTrialDeepMeditation == 1|| MeditationSelection.freeTrialRed == 1
                ||MeditationSelection.freeTrialOrange == 1|| MeditationSelection.freeTrialYellow == 1|| MeditationSelection.freeTrialGreen == 1
                ||MeditationSelection.freeTrialBlue == 1|| MeditationSelection.freeTrialPurple == 1|| MeditationSelection.freeTrialViolet == 1
                ||MeditationSelection.freeTrialBlissfulMeditation == 1|| MeditationSelection.freeTrialCelestialFantasy == 1|| MeditationSelection.freeTrialHealingLight == 1
                ||MeditationSelection.freeTrialMeditativeState == 1|| MeditationSelection.freeTrialOceanDreams == 1|| MeditationSelection.freeTrialTibetMeditation == 1) {
            PurchaseDialogTimer.start();
            timerPurchaseOn = 1;
        }

        // Session length is 60000 ms per minute. For example, 20 minutes gives 1,200,000 ms. The
        // long literal 60000L makes the multiplication use long arithmetic, so large minute counts
        // cannot overflow int.
        shutDownTimer = new CountDownTimer(60000L * InTheWakeOfDreamTimer.minutesInTheWakeOfDream, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {}
            @Override
            public void onFinish() {
                // On timeout it cancels the purchase timer if it was started and releases all
                // audio and the video before finishing. Unlike the exit button, it neither sets
                // backToMainActivity nor requests an ad.
                shutDownTimer.cancel();
                if(timerPurchaseOn == 1)
                {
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

        // The callback is created enabled, so it takes over back presses and shows the exit dialog
        // instead of finishing the activity directly.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed()
            {
                dialog.show();
            }
        };
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback);

    }

    /**
     * Each release helper runs stop, then reset, then release. An IllegalStateException from a
     * player in a state those calls reject is swallowed and release still runs, so the helpers
     * can be called repeatedly and on players that were never started.
     */
    public void ReMPAlpha(){
        try {
            mpAlpha.stop();
            mpAlpha.reset();
        } catch (IllegalStateException ignored) {} finally {
            mpAlpha.release();
        }
    }
    public void RelMP_Om(){
        try {
            MP_Om.stop();
            MP_Om.reset();
        } catch (IllegalStateException ignored) {} finally {
            MP_Om.release();
        }
    }
    public void RelMP_Nature(){
        try {
            MP_Nature.stop();
            MP_Nature.reset();
        } catch (IllegalStateException ignored) {} finally {
            MP_Nature.release();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the shutdown timer from firing after the activity is gone. The
        // three helpers can safely run again even if a player was already released.
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // Releases the player attached to the view; getPlayer returns null if setPlayer never ran,
        // and the null check skips that case.
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    /**
     * Shows the interstitial only when the stored "ads_free" int is 0 (a missing key also reads as
     * 0) and an ad has finished loading.
     */
    public void displayInterstitial() {
        if(sPrefPurchased.getInt("ads_free", 0) == 0)
            {
            if (advertisement != null)
                advertisement.show(this);
        }
    }
}
