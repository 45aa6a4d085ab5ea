/*
 * Runs a timed chakra meditation screen. A streamed video plays in an ExoPlayer view while a local
 * clip loops in a VideoView, and seven chained countdown timers swap the background and title
 * images through seven stages before closing the screen. Three looping MediaPlayer fields are
 * toggled by the om, alpha and Minus/Plus image buttons, and each toggle releases the old player
 * before creating a new one. The Exit button of the back-key dialog, the last timer and onDestroy
 * each stop the video and release the three players and the ExoPlayer. An interstitial ad is
 * loaded on entry and shown on exit unless the ads_free preference is set.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Most state lives in public fields, and several fields are static (sp, soundIDclick, exoPlayer,
 * backToMainActivity). Static fields outlive any one instance, so a new instance overwrites what
 * an older one set.
 */
public class ChakrasOmMeditation extends ComponentActivity {
    private MediaController mControl;
    public RelativeLayout layoutChakral;
    public static int vol = 14;

    /**
     * Each of these three players is replaced by a new object on every toggle, so a reference kept
     * from earlier may point at a released player; always read the field.
     */
    public MediaPlayer MP_Om;
    public MediaPlayer MP_Nature;
    public MediaPlayer mpAlpha;

    ImageView HzTitle, back, galaxy, backBlack, ivOm, ivAlpha, Info, Minus, Plus;
    public ProgressBar pb;
    /**
     * Shared click-sound pool. onCreate releases any previous pool before making a new one with a
     * single stream, so a new click cuts off one still playing.
     */
    public static SoundPool sp;
    public static int soundIDclick, soundIDclickGong;
    /**
     * Set to 1 only by the Exit button, just before the ad is shown and the screen finishes.
     */
    public static int backToMainActivity;
    PlayerView  exoPlayerView;
    public static ExoPlayer exoPlayer;
    /**
     * Default stream for the ExoPlayer. onCreate swaps in another address when the 8D option is
     * selected, before the player is built.
     */
    String videoURL = "https://media.example/app/vimeo_001.mp4";
    public VideoView mVideoView;

    public Animation backIn, backOut, galaxyIn, galaxyOut, bowlAnim;
    public Animation pbAnim, r, ro, ros, rosp, f;
    public Animation stolbInAnim, ent, f_out, stolbOutAnim;
    public int animCounter = 1;
    /**
     * Nature-sound flags: onOf_Sound1 is 1 while the Minus sound plays and onOf_Sound2 is 1 while
     * the Plus sound plays. At most one is 1, because each button sets the other flag to 0.
     */
    public int onOf_Sound1 = 0;
    public int onOf_Sound2 = 0;
    public int ResumeAdDode = 0;
    public CountDownTimer schotchikSwitchChakra1,schotchikSwitchChakra2,schotchikSwitchChakra3,schotchikSwitchChakra4
            ,schotchikSwitchChakra5,schotchikSwitchChakra6,schotchikSwitchChakra7,schotchikOnResume, schotchikShowAd, shutDownTimer;
    public int i = 0;
    public Dialog dialog, dialogResume;
    public Dialog rateUsDialog;
    public AudioManager audio;
    public AdRequest adRequest;

    public float volume = 1.0f;

    /**
     * Position the VideoView seeks to once prepared. Nothing in this class assigns it after
     * declaration, so onPrepared takes its pos == 0 branch.
     */
    private int pos=0;
    /**
     * Null until a load succeeds, and set back to null if the load fails; displayInterstitial
     * skips showing while it is null.
     */
    private InterstitialAd advertisement;
    public static SharedPreferences sPrefConsent, sPrefPurchased;

    public double schotchikOnResumeSetTo = 8000;
    public double schotchikShowAdSetTo = 7000;
    /**
     * Alpha-track toggle: 0 when off, 1 while playing.
     */
    public int Count3 = 0;
    public int onOffOm = 0; // 0 is off

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_chakras_singing);

        // Raised on entry and written again by the ad callbacks below: 1 while the ad is on
        // screen, 0 after it is dismissed.
        Splash.isOnSplash = 1;
        // Both handles point to the same default preferences file; displayInterstitial reads the
        // ads_free key through sPrefPurchased.
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(ChakrasOmMeditation.this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(ChakrasOmMeditation.this);

        // Every sound toggle starts off, which matches the unprepared placeholder players created
        // further down.
        onOf_Sound1=0;
        onOf_Sound2=0;
        onOffOm=0;

        //interstitial ad is following start
        Bundle extras = new Bundle();

        // The extras bundle is empty, so the request carries no extra network parameters for the
        // AdMob adapter.
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        // Loading starts on screen entry. The result arrives later through the callback and only
        // sets the advertisement field, which displayInterstitial checks on exit.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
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
                        // Handle the error
                        advertisement = null;
                    }
                });

        // Exit confirmation opened by the back key. It is not cancelable, so neither an outside
        // touch nor back closes it; only its two buttons do.
        dialog = new Dialog(ChakrasOmMeditation.this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);

        Button button_Exit = (Button) dialog.findViewById(R.id.button_Exit);
        Button button_Cancel = (Button) dialog.findViewById(R.id.button_Cancek);

        button_Exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Teardown order is media first, then the ad, then finish. The players are
                // released before the ad appears, so no sound keeps playing under it.
                ChakrasOmMeditation.sp.play(ChakrasOmMeditation.soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                mVideoView.stopPlayback();
                // exoPlayer is static, so this releases whichever player the most recent onCreate
                // built.
                exoPlayer.release();

                backToMainActivity = 1;
                // Shows the ad only if one has loaded and ads_free is 0. finish() runs right after
                // this call without waiting for the ad to close.
                displayInterstitial();//show ad

                dialog.cancel();
                // The chakra chain is cancelled too, or its last link would later release
                // the static exoPlayer of a newer session.
                schotchikSwitchChakra1.cancel();
                schotchikSwitchChakra2.cancel();
                schotchikSwitchChakra3.cancel();
                schotchikSwitchChakra4.cancel();
                schotchikSwitchChakra5.cancel();
                schotchikSwitchChakra6.cancel();
                schotchikSwitchChakra7.cancel();
                finish();

            }
        });

        button_Cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the timers and all media keep running.
                ChakrasOmMeditation.sp.play(ChakrasOmMeditation.soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialog.cancel();

            }
        });

        dialogResume = new Dialog(ChakrasOmMeditation.this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(dialogResume.getWindow().FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        dialogResume.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The pool is static and survives earlier instances, so the old pool is released before a
        // new one replaces it.
        if (ChakrasOmMeditation.sp != null) {
            ChakrasOmMeditation.sp.release();
        }
        // One stream on the music stream. load works in the background, so a click in the first
        // moments may find the sound not yet ready and play nothing.
        ChakrasOmMeditation.sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        soundIDclick = sp.load(ChakrasOmMeditation.this, R.raw.knop, 1);

        ivAlpha = (ImageView)  findViewById(R.id.imageViewAlpha);
        ivOm = (ImageView)  findViewById(R.id.omBtn);

        exoPlayerView = (PlayerView) findViewById(R.id.exo_player_view);
        layoutChakral=(RelativeLayout) findViewById(R.id.RelativeLayoutChakra1);
        layoutChakral.setVisibility(View.VISIBLE);

        mVideoView = (VideoView) findViewById(R.id.videoView);

        //ImageViews
        galaxy = (ImageView)  findViewById(R.id.imageViewGalaxy);
        backBlack = (ImageView)  findViewById(R.id.imageViewBlackSpace);
        back = (ImageView) findViewById(R.id.imageView);
        HzTitle = (ImageView)  findViewById(R.id.imageView_Cha1Title);
        Info = (ImageView)  findViewById(R.id.imageView_Info);
        Minus = (ImageView)  findViewById(R.id.t_ishe_selector);
        Plus = (ImageView)  findViewById(R.id.g_romche_selector);
        pb = (ProgressBar) findViewById(R.id.progressBar);
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // ------------------------       PROGRESS BAR   -----------------------------------------
        pbAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.spiner_out);
        // The spinner runs its animation once, and the listener below hides it when the animation
        // ends.
        pb.startAnimation(pbAnim);
        pbAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                pb.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        // ------------------------       PROGRESS BAR  END    -----------------------------------------

        // ------------------------       ANIMATIONS IN and OUT  -----------------------------------------
        galaxyIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.galaxy_in);
        galaxyOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.galaxy_out);
        backIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_in);
        backOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_out);

        //galaxy start
        galaxy.startAnimation(galaxyIn);
        backBlack.startAnimation(backIn);

        galaxyIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                galaxy.startAnimation(galaxyOut);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        galaxyOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                galaxy.startAnimation(galaxyIn);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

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

        // ------------------------       ANIMATIONS IN and OUT  -----------------------------------------

        // ------------------------       VIDEO   -----------------------------------------

        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // mControl is assigned only here. It is attached to the VideoView but set to GONE, so the
        // video shows no playback controls.
        if (mControl == null) {
            mControl = new MediaController(this);
        }
        mControl.setVisibility(View.GONE);

        try {
            mVideoView.setMediaController(mControl);
            mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName()
                    + "/" + R.raw.om_vid_small));
            mVideoView.stopPlayback();

        } catch (Exception e) {
            Log.e("oshibka", e.getMessage());
            e.printStackTrace();
        }

        mVideoView.requestFocus();

        // Runs each time the VideoView finishes preparing. With pos 0 the clip starts with its
        // default settings; any other pos would restart it looping and muted from that point.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {

                mVideoView.seekTo(pos);

                if (pos == 0) {
                    mVideoView.start();
                } else {
                    // Resume video player
                    mp.setLooping(true);
                    mp.setVolume(0, 0);
                    mVideoView.start();
                }
            }
        });

        // resume() reopens the same URI, which prepares it again and re-enters onPrepared, so the
        // clip starts over from pos after each completion.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mVideoView.resume();
            }
        });

        // ------------------------       VIDEO  END  -----------------------------------------

        // ------------------------       EXO PLAYER   -----------------------------------------
        if (MeditationSelection.is8d == 1){videoURL = "https://media.example/app/vimeo_046.mp4";}//if 8D sound selected

        // videoURL must be settled before this block; with MeditationSelection.is8d equal to 1 the
        // alternate stream has just been chosen above.
        try {
            // prepare followed by setPlayWhenReady(true) makes the player start by itself once
            // enough of the stream is buffered; no later start call is needed.
            exoPlayer = new ExoPlayer.Builder(ChakrasOmMeditation.this).build();
            Uri videoURI = Uri.parse(videoURL);
            MediaItem mediaItem = MediaItem.fromUri(videoURI);
            exoPlayerView.setPlayer(exoPlayer);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
        } catch (Exception e) {
            // Errors here are only logged, and the rest of onCreate continues without the stream.
            Log.e("ExoPlayer", " exoplayer error "+ e.toString());
        }
        // ------------------------       EXO PLAYER end  -----------------------------------------

        // ------------------------       MEDIA PLAYERs  -----------------------------------------
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);

        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);
        // ------------------------      MEDIA PLAYERs end  -----------------------------------------


        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ChakrasOmMeditation.sp.play(ChakrasOmMeditation.soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                // The current om player is released on every press before the flag is checked. A
                // press while on stops it; a press while off discards the placeholder or the
                // previously released player.
                RelMP_Om();

                if(onOffOm == 0){

                    // MediaPlayer.create returns a player that is already prepared, so start can
                    // follow straight away; the new object replaces the released one in the field.
                    MP_Om = MediaPlayer.create(ChakrasOmMeditation.this, R.raw.om);
                    MP_Om.setVolume(0.8f,0.8f);
                    MP_Om.setLooping(true);
                    MP_Om.start();

                    onOffOm=1;

                    // The blue multiply tint marks the button as on; the white tint in the off
                    // branch removes the effect.
                    ivOm.setColorFilter(Color.rgb(0,100,255), PorterDuff.Mode.MULTIPLY);

                }else if(onOffOm == 1){

                    RelMP_Om();

                    onOffOm=0;

                    ivOm.setColorFilter(Color.rgb(255,255,255), PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChakrasOmMeditation.sp.play(ChakrasOmMeditation.soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                // Same pattern as the om button, with Count3 as the flag: release first, then
                // either create and start the track or leave it off.
                ReMPAlpha();

                if(Count3 == 0){

                    mpAlpha = MediaPlayer.create(ChakrasOmMeditation.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1.0f,1.0f);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();

                    Count3 = 1;

                    ivAlpha.setColorFilter(Color.rgb(0,100,255), PorterDuff.Mode.MULTIPLY);

                    // This Toast appears every time the track is switched on.
                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();
                }else if(Count3 == 1){

                    ReMPAlpha();

                    Count3 = 0;
                    ivAlpha.setColorFilter(Color.rgb(255,255,255), PorterDuff.Mode.MULTIPLY);
                }
            }
        });
        // Minus and Plus share MP_Nature and act as a two-way switch with an off state. Example:
        // the Minus sound is playing (onOf_Sound1 1, onOf_Sound2 0); pressing Plus releases it,
        // sees onOf_Sound2 0, starts the Plus sound and sets the flags to 0 and 1.
        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChakrasOmMeditation.sp.play(ChakrasOmMeditation.soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                // Releasing first means that switching over from the other button's sound never
                // leaves two nature players running.
                RelMP_Nature();

                if(onOf_Sound1 == 0){

                    Minus.setColorFilter(Color.rgb(0,100,255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255,255,255), PorterDuff.Mode.MULTIPLY);

                    MP_Nature = MediaPlayer.create(ChakrasOmMeditation.this, R.raw.j_ungle);
                    MP_Nature.setVolume(0.8f,0.8f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();

                    onOf_Sound1=1;
                    onOf_Sound2=0;

                }else if(onOf_Sound1 == 1){

                    Minus.setColorFilter(Color.rgb(255,255,255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255,255,255), PorterDuff.Mode.MULTIPLY);

                    RelMP_Nature();

                    onOf_Sound1=0;
                    onOf_Sound2=0;
                }
            }
        });

        // ------------------------       INFO DIALOG   -----------------------------------------

        final Dialog dialog1 = new Dialog(ChakrasOmMeditation.this);
        // Built once and reused. Unlike the exit dialog it keeps the default cancelable behaviour,
        // so back or an outside touch closes it.
        dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog1.requestWindowFeature(dialog1.getWindow().FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.info_chakras_singing);

        Info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ChakrasOmMeditation.sp.play(ChakrasOmMeditation.soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                dialog1.show();

            }
        });

        // ------------------------       INFO DIALOG   -----------------------------------------

        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChakrasOmMeditation.sp.play(ChakrasOmMeditation.soundIDclick, 0.3f, 0.3f, 0, 0, 1);

                RelMP_Nature();

                // Mirror of the Minus handler with the flags swapped. Pressing Plus while its own
                // sound plays turns the nature sound off and clears both tints.
                if(onOf_Sound2 == 0){

                    Minus.setColorFilter(Color.rgb(255,255,255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0,100,255), PorterDuff.Mode.MULTIPLY);

                    MP_Nature = MediaPlayer.create(ChakrasOmMeditation.this, R.raw.s_ea);
                    MP_Nature.setVolume(0.8f,0.8f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();

                    onOf_Sound1=0;
                    onOf_Sound2=1;

                }else if(onOf_Sound2 == 1){

                    Minus.setColorFilter(Color.rgb(255,255,255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255,255,255), PorterDuff.Mode.MULTIPLY);

                    RelMP_Nature();

                    onOf_Sound1=0;
                    onOf_Sound2=0;
                }
            }
        });

        // ------------------------       SWITCHING CHAKRAS BY TIMERS  -----------------------------------------
        schotchikSwitchChakra1 = new CountDownTimer(187000, 1000) {

            // The ticks do no work; only onFinish matters, so the 1000 ms tick interval has no
            // visible effect.
            public void onTick(long millisUntilFinished) {

            }
            public void onFinish() {
                schotchikSwitchChakra1.cancel();

                // Background and title images change together. Each link in the chain sets the
                // pair for the following stage: b2/t2 here, up to b7/t7 in timer 6.
                back.setImageResource(R.drawable.b2);
                HzTitle.setImageResource(R.drawable.t2);

                schotchikSwitchChakra2.start();
            }
        };
        // Only the first timer is started here, and each onFinish starts the next. This works even
        // though timers 2 to 7 are assigned below, because the first onFinish can only run on the
        // main thread after onCreate returns. Stage lengths are 187, 200, 201, 112, 184, 158 and
        // 241 s, so stage 2 appears at 187 s, stage 7 at 1042 s, and the screen closes at 1283 s
        // (21 min 23 s).
        schotchikSwitchChakra1.start();

        schotchikSwitchChakra2 = new CountDownTimer(200000, 1000) {

            public void onTick(long millisUntilFinished) {

            }
            public void onFinish() {
                schotchikSwitchChakra2.cancel();

                back.setImageResource(R.drawable.b3);
                HzTitle.setImageResource(R.drawable.t3);

                // Each timer starts its successor only from onFinish, so cancelling the running
                // timer stops the whole chain at that stage.
                schotchikSwitchChakra3.start();
            }
        };

        schotchikSwitchChakra3 = new CountDownTimer(201000, 1000) {

            public void onTick(long millisUntilFinished) {

            }
            public void onFinish() {
                schotchikSwitchChakra3.cancel();

                back.setImageResource(R.drawable.b4);
                HzTitle.setImageResource(R.drawable.t4);

                schotchikSwitchChakra4.start();
            }
        };

        schotchikSwitchChakra4 = new CountDownTimer(112000, 1000) {

            public void onTick(long millisUntilFinished) {

            }
            public void onFinish() {
                schotchikSwitchChakra4.cancel();

                back.setImageResource(R.drawable.b5);
                HzTitle.setImageResource(R.drawable.t5);

                schotchikSwitchChakra5.start();
            }
        };

        schotchikSwitchChakra5 = new CountDownTimer(184000, 1000) {

            public void onTick(long millisUntilFinished) {

            }
            public void onFinish() {
                schotchikSwitchChakra5.cancel();

                back.setImageResource(R.drawable.b6);
                HzTitle.setImageResource(R.drawable.t6);

                schotchikSwitchChakra6.start();
            }
        };

        schotchikSwitchChakra6 = new CountDownTimer(158000, 1000) {

            public void onTick(long millisUntilFinished) {

            }
            public void onFinish() {
                schotchikSwitchChakra6.cancel();

                back.setImageResource(R.drawable.b7);
                HzTitle.setImageResource(R.drawable.t7);

                schotchikSwitchChakra7.start();
            }
        };


        // Last link: it swaps no images. Instead it runs the same media teardown as the Exit
        // button, without the ad, and closes the screen.
        schotchikSwitchChakra7 = new CountDownTimer(241000, 1000) {

            public void onTick(long millisUntilFinished) {

            }
            public void onFinish() {
                schotchikSwitchChakra7.cancel();

                mVideoView.stopPlayback();
                exoPlayer.release();

                RelMP_Nature();
                ReMPAlpha();
                // All three helpers run unconditionally, whether or not their sound was on,
                // because each field always holds a player object.
                RelMP_Om();

                finish();
            }
        };


        // ------------------------       SWITCHING CHAKRAS END. ENDED ON 7TH------------------------------------


        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
               // Back never closes the screen directly. It only opens the exit confirmation, and
               // that dialog's Exit button does the teardown.
               dialog.show();
            }
        });
    }
    /**
     * Stops and resets the alpha player, ignoring any IllegalStateException those calls throw in
     * its current state, then releases it in finally whatever happened. The field keeps pointing
     * at the released object until the next toggle replaces it, which lets exit and onDestroy call
     * this unconditionally.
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
     * Same stop, reset and release sequence, for the om player.
     */
    public void RelMP_Om(){
        try {
            MP_Om.stop();
            MP_Om.reset();
        } catch (IllegalStateException e) {
        } finally {
            MP_Om.release();
        }
    }
    /**
     * Same sequence, for the nature player shared by Minus and Plus.
     */
    public void RelMP_Nature(){
        try {
            MP_Nature.stop();
            MP_Nature.reset();
        } catch (IllegalStateException e) {
        } finally {
            MP_Nature.release();
        }
    }
    //interstitial code below
    public void displayInterstitial()
    {
        // A missing ads_free key reads as 0, so ads show unless a non-zero value was stored. A
        // null advertisement (still loading, or failed) shows nothing.
        if(sPrefPurchased.getInt("ads_free", 0) == 0){//means ads are not free!
            if(advertisement != null)
                advertisement.show(this);
        }
    }

    /**
     * Cancels all seven timers so none can swap images or call finish after destruction, then
     * releases the three media players and the player attached to the PlayerView.
     */
    @Override
    protected void onDestroy() {
        if (mControl != null) {
            // The hidden controller is detached from its anchor before the screen's views go away.
            mControl.hide();
            mControl.setAnchorView(null);
        }
        if (mVideoView != null) {
            mVideoView.setMediaController(null);
            mVideoView.stopPlayback();
        }
        schotchikSwitchChakra1.cancel();
        schotchikSwitchChakra2.cancel();
        schotchikSwitchChakra3.cancel();
        schotchikSwitchChakra4.cancel();
        schotchikSwitchChakra5.cancel();
        schotchikSwitchChakra6.cancel();
        schotchikSwitchChakra7.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // Goes through the PlayerView rather than the static field, so it releases the player this
        // instance attached even if a newer instance has since replaced exoPlayer.
        if (exoPlayerView.getPlayer() != null) {
            exoPlayerView.getPlayer().release();
        }
        super.onDestroy();
    }



}
