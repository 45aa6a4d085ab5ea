/*
 * Runs a timed chakra meditation screen. onCreate loads an interstitial ad, builds the exit and
 * info dialogs, starts looping background animations, prepares a local VideoView and a streamed
 * ExoPlayer video, and wires toggle buttons for an om chant, an alpha tone and two nature sounds.
 * Seven CountDownTimers form a chain: each onFinish swaps the background and title images and
 * starts the next timer, and the last one releases every player and finishes the activity. The
 * three MediaPlayer fields are shared by the toggle handlers, the exit button and onDestroy, which
 * all go through the release helpers.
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

public class ChakrasSinging extends ComponentActivity {

    /**
     * Static, so it outlives this activity instance; onCreate releases any pool left from an
     * earlier instance before making a new one.
     */
    public static SoundPool sp;
    /**
     * Sample id returned by sp.load in onCreate; every button click plays it at volume 0.3 on both
     * channels.
     */
    public  static int soundIDclick;
    public static int soundIDclickGong;
    public RelativeLayout layoutChakral ;
    public Dialog dialog , rateUsDialog , dialogResume;
    public AudioManager audio;
    public ProgressBar pb;
    public MediaPlayer mpAlpha , MP_Nature , MP_Om;
    /**
     * The seven chakra timers run one after another and never in parallel, because each is started
     * only from the onFinish of the one before it.
     */
    public CountDownTimer shutDownTimer , schotchikSwitchChakra1, schotchikSwitchChakra2,
            schotchikSwitchChakra3, schotchikSwitchChakra4,
            schotchikSwitchChakra5, schotchikSwitchChakra6, schotchikSwitchChakra7 , schotchikOnResume , schotchikShowAd;
    public  Animation pbAnim, galaxyIn, galaxyOut, bowlAnim , stolbInAnim , stolbOutAnim , backIn , backOut;
    /**
     * Set to 1 only when the user confirms exit. Being static, the value stays set after this
     * activity finishes.
     */
    public static int backToMainActivity;
    public int animCounter = 1;
    /**
     * Flags for the two nature-sound buttons (Minus and Plus). Both handlers keep at most one of
     * them at 1, because they share the single MP_Nature player.
     */
    public int onOf_Sound1 = 0 , onOf_Sound2 = 0;
    public int ResumeAdDode = 0;
    public int i = 0;
    ImageView Info;
    ImageView backBlack;
    ImageView HzTitle;
    ImageView Plus;
    ImageView Minus;
    ImageView galaxy;
    ImageView back;
    ImageView ivAlpha;
    ImageView ivOm;
    PlayerView exoPlayerView;
    public static ExoPlayer exoPlayer;
    public  AdRequest adRequest;
    public static SharedPreferences sPrefConsent;
    public static SharedPreferences sPrefPurchased;
    private InterstitialAd advertisement;
    public float volume = 1.0f;
    /**
     * Read by onPrepared to pick between starting normally (0) and starting muted and looping (any
     * other value).
     */
    private int pos = 0;
    public double schotchikOnResumeSetTo= 8000;
    public double schotchikShowAdSetTo= 7000;
    public static int vol = 14;
    /**
     * Toggle state of the alpha-tone button: 0 means off, 1 means mpAlpha is playing.
     */
    public int  Count3 = 0;
    /**
     * Toggle state of the om button: 0 means off, 1 means MP_Om is playing.
     */
    public int onOffOm = 0;

    /**
     * Default stream for the ExoPlayer. onCreate may replace it, but only before the player is
     * built, so changing it later has no effect on playback.
     */
    String videoURL = "https://media.example/chakra-app/vimeo_007.mp4";

    public VideoView mVideoView ;
    private MediaController mControl;
    public Animation ent , f , f_out , r , ro , ros , rosp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before setContentView on the next line, or the
        // framework throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_chakras_singing);
        // Set to 1 here. The ad callbacks below set it back to 0 when an ad is dismissed and to 1
        // when one is shown.
        Splash.isOnSplash = 1;

        // Both fields point at the same default preferences file. displayInterstitial reads the
        // "ads_free" key through sPrefPurchased.
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;

        Bundle extras2 = new Bundle();
        // The request carries an empty extras bundle for the AdMob adapter and is built once for
        // the load below.
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras2).build();


        // Loading is asynchronous, so advertisement stays null until onAdLoaded runs. An exit
        // before that, or after a failed load, finishes without an ad.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                advertisement = interstitialAd;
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
                advertisement = null;

            }
        });

        // Exit confirmation dialog, opened by the back-press callback at the end of onCreate. It
        // is not cancelable, so only its two buttons close it.
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);

        Button Exit       = (Button) dialog.findViewById(R.id.button_Exit);
        Button Onc = (Button) dialog.findViewById(R.id.button_Cancek);

        Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops every sound source and both video players before the ad is shown and the
                // activity finishes. Because of this, onDestroy later meets players that are
                // already released.
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                mVideoView.stopPlayback();
                exoPlayer.release();

                backToMainActivity = 1;
                displayInterstitial();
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

        Onc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                dialog.cancel();

            }
        });

        // RESUME DIALOG
        dialogResume = new Dialog(this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        dialogResume.getWindow().setLayout (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        // A previous instance may have left the static pool alive. Releasing it first keeps only
        // one pool in the process.
        if (sp != null) {
            sp.release();
        }
        // The pool allows one stream, so a new click sound takes the single stream from a click
        // that is still playing.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick        = sp.load(this, R.raw.knop, 1);

        ivAlpha = findViewById(R.id.imageViewAlpha);
        ivOm = findViewById(R.id.omBtn);
        exoPlayerView = findViewById(R.id.exo_player_view);

        layoutChakral = (RelativeLayout) findViewById(R.id.RelativeLayoutChakra1);
        layoutChakral.setVisibility(View.VISIBLE);
        mVideoView = (VideoView) findViewById(R.id.videoView);
        galaxy = (ImageView) findViewById(R.id.imageViewGalaxy);
        backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
        back = (ImageView) findViewById(R.id.imageView);
        HzTitle = (ImageView) findViewById(R.id.imageView_Cha1Title);
        Info = (ImageView) findViewById(R.id.imageView_Info);
        Minus = (ImageView) findViewById(R.id.t_ishe_selector);
        Plus = (ImageView) findViewById(R.id.g_romche_selector);

        pb = findViewById(R.id.progressBar);


        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        pbAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.spiner_out);
        // The spinner animation plays once, and its end listener then hides the progress bar for
        // good.
        pb.startAnimation(pbAnim);
        pbAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                pb.setVisibility(View.INVISIBLE);

            }
        });

        galaxyIn  = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.galaxy_in);
        galaxyOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.galaxy_out);
        backIn  = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_in);
        backOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_out);

        // galaxyIn and galaxyOut, and likewise backIn and backOut, restart each other from their
        // end listeners. The two views therefore pulse in an endless in/out loop for as long as
        // the activity lives.
        galaxy.startAnimation(galaxyIn);
        backBlack.startAnimation(backIn);


        // The listeners can be attached after startAnimation because onAnimationEnd is delivered
        // later on the main thread.
        galaxyIn.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {

                galaxy.startAnimation(galaxyOut);

            }
        });

        galaxyOut.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {

                galaxy.startAnimation(galaxyIn);

            }
        });

        backIn.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {

                backBlack.startAnimation(backOut);
            }
        });

        backOut.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {

                backBlack.startAnimation(backIn);
            }
        });

        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The controller is attached but set to GONE, so the local video plays without visible
        // controls.
        if (mControl == null) {
            mControl = new MediaController(this);
        }
        mControl.setVisibility(View.GONE);

        try {
            mVideoView.setMediaController(mControl);
            mVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.om_vid_small));
            mVideoView.stopPlayback();
        } catch (Exception e) {
            Log.e("oshibka", e.getMessage());
            e.printStackTrace();
        }
        mVideoView.requestFocus();
        // seekTo(pos) runs first in both branches. With pos at 0 the video starts from the
        // beginning with its own sound. Any other pos makes it loop silently from that point.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoView.seekTo(pos);
                if (pos == 0) {
                    mVideoView.start();
                } else {
                    mp.setLooping(true);
                    mp.setVolume(0, 0);
                    mVideoView.start();
                }
            }
        });

        // resume() reopens the same video, so playback starts over each time it reaches the end.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mVideoView.resume();
            }
        });

        // The stream choice has to be made before the builder below reads videoURL.
        if(MeditationSelection.is8d==1){
            videoURL = "https://media.example/chakra-app/vimeo_045.mp4";
        }

        // The player is attached to the view, prepared, and set to start on its own once buffered.
        // Any exception here is only logged, and the screen carries on without the stream.
        try {
            ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
            exoPlayer = builder.build();
            Uri videoUrl = Uri.parse(videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            MediaItem mediaItem = MediaItem.fromUri(videoUrl);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
        }catch(Exception e) {
            Log.e("ExoPlayer"," exoplayer error "+ e.toString());
        }

        // These empty players exist so that the release helpers have an object to work on before
        // the first toggle. RelMP_Om, for example, runs on the very first om click.
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);

        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);


        // Every click first releases the current om player. When turning on, it creates a fresh
        // prepared player with MediaPlayer.create, starts it looping at 0.6 and tints the icon
        // blue. When turning off, it releases again and resets the tint to white. The second
        // release hits an already released player, and the helper catches the
        // IllegalStateException that results.
        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                RelMP_Om();
                if(onOffOm == 0) {
                    MP_Om = MediaPlayer.create(ChakrasSinging.this, R.raw.om);
                    MP_Om.setVolume((float) 0.6, (float) 0.6);
                    MP_Om.setLooping(true);
                    MP_Om.start();

                    onOffOm = 1;
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                }
                else if (onOffOm == 1 )
                {
                    RelMP_Om();
                    onOffOm = 0;
                    ivOm.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }

            }
        });

        // Same pattern as the om toggle, using Count3 and mpAlpha at full volume. Turning it on
        // also shows a toast asking for headphones.
        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                ReMPAlpha();
                if(Count3 == 0)
                {
                    mpAlpha = MediaPlayer.create(ChakrasSinging.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1, 1);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();

                    Count3 = 1;
                    ivAlpha.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();
                }
                else if (Count3 == 1 )
                {
                    ReMPAlpha();
                    Count3 = 0;
                    ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }

            }
        });


        // Minus plays the jungle loop and Plus plays the sea loop on the shared MP_Nature player.
        // Example: with Minus on, the flags are (1,0). A Plus click then releases the jungle loop,
        // finds onOf_Sound2 == 0 and starts the sea loop, leaving the flags at (0,1). A second
        // Plus click turns both off, leaving (0,0).
        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                RelMP_Nature();
                if (onOf_Sound1 == 0) {
                    Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

                    MP_Nature = MediaPlayer.create(ChakrasSinging.this, R.raw.j_ungle);
                    MP_Nature.setVolume((float) 0.8, (float) 0.8);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();

                    onOf_Sound1 = 1;
                    onOf_Sound2 = 0;
                } else if (onOf_Sound1 == 1) {
                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;
                }

            }
        });

        // Info dialog. Unlike the exit dialog it stays cancelable, so back or an outside tap
        // closes it.
        final Dialog dialog1 = new Dialog(this);
        dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.info_chakras_singing);

        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                dialog1.show();

            }
        });


        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);

                RelMP_Nature();

                if (onOf_Sound2 == 0 ) {
                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);

                    MP_Nature = MediaPlayer.create(ChakrasSinging.this,R.raw.s_ea);
                    MP_Nature.setVolume((float) 0.8, (float) 0.8);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 1;

                } else if (onOf_Sound2 == 1 ) {
                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;
                }

            }
        });

        // Only this first timer is started here. Its onFinish reads schotchikSwitchChakra2, which
        // is assigned right after this statement and long before 267 s have passed. The seven
        // durations add up to 267+255+266+261+276+264+330 = 1919 s, about 32 minutes, before the
        // session ends by itself.
        schotchikSwitchChakra1 = new CountDownTimer(267000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {

                schotchikSwitchChakra1.cancel();
                // Each link swaps the background and title to the next pair of drawables (b2/t2
                // through b7/t7) and then hands over to the next timer.
                back.setImageResource(R.drawable.b2);
                HzTitle.setImageResource(R.drawable.t2);
                schotchikSwitchChakra2.start();

            }
        }.start();
        schotchikSwitchChakra2 = new CountDownTimer(255000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {

                schotchikSwitchChakra2.cancel();
                back.setImageResource(R.drawable.b3);
                HzTitle.setImageResource(R.drawable.t3);
                schotchikSwitchChakra3.start();

            }
        };
        schotchikSwitchChakra3 = new CountDownTimer(266000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {

                schotchikSwitchChakra3.cancel();
                back.setImageResource(R.drawable.b4);
                HzTitle.setImageResource(R.drawable.t4);
                schotchikSwitchChakra4.start();

            }
        };
        schotchikSwitchChakra4 = new CountDownTimer(261000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {

                schotchikSwitchChakra4.cancel();
                back.setImageResource(R.drawable.b5);
                HzTitle.setImageResource(R.drawable.t5);
                schotchikSwitchChakra5.start();

            }
        };
        schotchikSwitchChakra5 = new CountDownTimer(276000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {

                schotchikSwitchChakra5.cancel();
                back.setImageResource(R.drawable.b6);
                HzTitle.setImageResource(R.drawable.t6);
                schotchikSwitchChakra6.start();

            }
        };
        schotchikSwitchChakra6 = new CountDownTimer(264000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {

                schotchikSwitchChakra6.cancel();
                back.setImageResource(R.drawable.b7);
                HzTitle.setImageResource(R.drawable.t7);
                schotchikSwitchChakra7.start();

            }
        };
        schotchikSwitchChakra7 = new CountDownTimer(330000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            // End of the whole chain: it stops the local video, releases the stream and all three
            // sound players, and closes the screen without an ad.
            public void onFinish() {

                schotchikSwitchChakra7.cancel();
                mVideoView.stopPlayback();
                exoPlayer.release();
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                finish();
            }
        };

        // Back presses open the exit dialog instead of closing the activity directly.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true)
        {
            @Override
            public void handleOnBackPressed()
            {
                dialog.show();
            }
        });
    }

    /**
     * stop and reset throw IllegalStateException when the player is in the wrong state, for
     * example an unprepared placeholder or an already released player. The exception is ignored,
     * and finally still releases the player. Afterwards the field refers to a released player,
     * which is why every toggle creates a new one before starting.
     */
    public void ReMPAlpha(){
        try{
            mpAlpha.stop();
            mpAlpha.reset();
        }catch (java.lang.IllegalStateException e){

        } finally {
            mpAlpha.release();
        }
    }
    /**
     * Same stop, reset and release sequence for the om player.
     */
    public void RelMP_Om(){
        try {
            MP_Om.stop();
            MP_Om.reset();
        }catch (java.lang.IllegalStateException e){

        } finally {
            MP_Om.release();
        }
    }
    /**
     * Same sequence for the nature-sound player, which the Minus and Plus buttons share.
     */
    public void RelMP_Nature(){
        try {
            MP_Nature.stop();
            MP_Nature.reset();
        }catch (java.lang.IllegalStateException e){

        } finally {
            MP_Nature.release();
        }
    }
    public void displayInterstitial (){
        // A missing "ads_free" key counts as 0, so the ad is shown unless that key holds another
        // value and only once an ad has loaded.
        if(sPrefPurchased.getInt("ads_free", 0) == 0) {
            if (advertisement != null) {
                advertisement.show(this);
            }
        }
    }


    /**
     * Runs on every exit path: the exit button, the end of the chain, and the system destroying
     * the activity. It cancels all seven timers so that no pending onFinish touches the players
     * afterwards, then releases the players through the same helpers, which absorb the errors from
     * players already released.
     */
    @Override
    protected void onDestroy() {
        if (mControl != null) {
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
        // Releases whatever player the view still holds, so the stream stops even if the exit
        // button never ran.
        if (exoPlayerView.getPlayer() != null) {
            exoPlayerView.getPlayer().release();
        }
        super.onDestroy();
    }
}
