/*
 * Runs a timed meditation screen with looping glow animations, a bundled local video, a streamed
 * looping video and optional background sounds. onCreate starts an interstitial ad load, builds
 * the exit dialog, starts the animation loops and both video players, and wires buttons that
 * toggle a binaural tone and one of two nature loops. A CountDownTimer sized from
 * OmMantraTimer.minutesOmMantra ends the session by releasing the players and finishing. The back
 * gesture opens the exit dialog instead; its Exit button releases the same resources, may show the
 * ad, and finishes. MP_Nature and mpAlpha are replaced on each toggle, so every start path first
 * releases the old player, and onDestroy tears everything down again, including static members
 * shared across instances.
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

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

public class OmMantra extends ComponentActivity {

    /**
     * Built once in onCreate with an empty extras bundle for the AdMob adapter, and used only for
     * the single interstitial load.
     */
    public AdRequest adRequest;
    /**
     * Stays null until the load callback succeeds and is reset to null on failure, which is why
     * displayInterstitial checks it before showing.
     */
    private InterstitialAd advertisement;


    /**
     * Default stream for the ExoPlayer; onCreate may swap it before the media item is built, so a
     * change made after that point has no effect.
     */
    String videoURL = "https://media-host.example/chakra-app/vimeo_003.mp4";

    public VideoView mVideoView;
    private MediaController mControl;
    ImageView  siyanie1,siyanie2,siyanie3,siyanie4,siyanie5,siyanie6,siyanie7,
            Minus,Plus,ivAlpha,back,backBlack,galaxy,Info;
    public ProgressBar pb;
    PlayerView exoPlayerView;
    public Animation galaxyIn,galaxyOut,backIn,backOut;
    public Animation f,f_out,bowlAnim,ent,r,ro,ros,rosp,stolbInAnim, stolbOutAnim;

    public MediaPlayer MP_Nature,mpAlpha ;
    /**
     * onOf_Sound1 tracks the Minus loop and onOf_Sound2 the Plus loop; the click handlers keep at
     * most one of them at 1, because both loops share the single MP_Nature player.
     */
    public int  onOf_Sound1 = 0,onOf_Sound2=0,ResumeAdDode=0,i=0;
    public float volume = 1f;
    /**
     * Position the local video seeks to once prepared; at 0 it takes the branch that starts
     * playback without setting looping or volume.
     */
    private int pos;
    public double schotchikOnResumeSetTo = 8000.0;
    public double schotchikShowAdSetTo = 7000.0;

    /**
     * Setup order matters: the preferences must be assigned before displayInterstitial can read
     * them, and the animation and player fields must exist before the click listeners and the
     * timer can use them.
     */
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_om_mantra );
        // Set to 1 while this screen is up; the ad callbacks below also write it, 1 while the ad
        // is shown and 0 when it is dismissed.
        Splash.isOnSplash =1;
        // Both handles point at the same default preferences; only sPrefPurchased is read here,
        // for the "ads_free" key in displayInterstitial.
        sPrefConsent  = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);
        onOf_Sound1 = 0;onOf_Sound2=0;

        Bundle extras = new Bundle();
        adRequest =
                new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        // The load is asynchronous; if the user exits before it completes, advertisement is still
        // null and displayInterstitial shows nothing.
        InterstitialAd.load(OmMantra.this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        advertisement = interstitialAd;
                        // The full-screen callback is attached as soon as the ad arrives, so the
                        // flag updates happen whenever the ad is shown later from the Exit button.
                        advertisement.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Splash.isOnSplash = 0;
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Splash.isOnSplash = 1;
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad (@NonNull LoadAdError loadAdError) {
                        advertisement = null;
                    }
                });


      // Exit confirmation dialog, made non-cancelable so that only its two buttons close it; the
      // back callback at the end of onCreate opens it.
      dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);
        final Button button_Exit = (Button) dialog.findViewById(R.id.button_Exit);
        final Button button_Cancek = (Button) dialog.findViewById(R.id.button_Cancek);

        // Exit releases both sound players, stops the local video and releases the ExoPlayer, then
        // cancels shutDownTimer so its onFinish cannot release and finish a second time;
        // displayInterstitial runs before finish while this activity can still host the ad. It
        // also sets the static flag backToMainActivity to 1.
        button_Exit.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();  ReMPAlpha();
                mVideoView.stopPlayback();  exoPlayer.release();
                backToMainActivity =1;
                dialog.cancel();
                shutDownTimer.cancel();
                displayInterstitial();
                finish();
            }
        } );

        button_Cancek.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialog.cancel();
            }
        } );

        dialogResume = new Dialog(this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        dialogResume.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // The pool allows one stream at a time, and the click sound loads asynchronously, so a tap
        // before loading finishes plays nothing; every handler plays it at volume 0.3 on both
        // channels.
        sp = new SoundPool( 1, AudioManager.STREAM_MUSIC, 0 );
        soundIDclick = sp.load( this, R.raw.knop, 1 );

        ivAlpha =  findViewById( R.id.imageViewAlpha   );

        galaxy =  findViewById( R.id.imageViewGalaxy   );
        backBlack =  findViewById( R.id.imageViewBlackSpace   );
        back =  findViewById( R.id.imageView   );
        mVideoView=findViewById( R.id.videoView );
        exoPlayerView =findViewById( R.id.exo_player_view );

        galaxy =  findViewById( R.id.imageViewGalaxy   );
        backBlack =  findViewById( R.id.imageViewBlackSpace   );
        back =  findViewById( R.id.imageView   );
        Info =  findViewById( R.id.imageView_Info);

        Minus =  findViewById( R.id.t_ishe_selector);
        Plus =  findViewById( R.id.g_romche_selector);

        siyanie1 =  findViewById( R.id.imageViewSiyanie1   );
        siyanie2 =  findViewById( R.id.imageViewSiyanie2   );
        siyanie3 =  findViewById( R.id.imageViewSiyanie3   );
        siyanie4 =  findViewById( R.id.imageViewSiyanie4   );
        siyanie5 =  findViewById( R.id.imageViewSiyanie5   );
        siyanie6 =  findViewById( R.id.imageViewSiyanie6   );
        siyanie7 =  findViewById( R.id.imageViewSiyanie7   );

        pb =  findViewById( R.id.progressBar  );

        // The MULTIPLY filter keeps each image's shading and tints it: the first four glows pure
        // cyan, the last three rgb(0,200,255).
        siyanie1.setColorFilter(Color.CYAN, android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.CYAN, android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.CYAN, android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.CYAN, android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb( 0,200,255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb( 0,200,255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb( 0,200,255), android.graphics.PorterDuff.Mode.MULTIPLY);

        // Each glow gets a pair of animations (AAnim and AAnim11 for siyanie1, AAnim2 and AAnim22
        // for siyanie2, and so on) whose end listeners start each other, producing an endless
        // alternation; the fields are static, so onDestroy must clear the listeners.
        AAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim1 );
        AAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim2 );
        AAnim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim3 );
        AAnim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim4 );
        AAnim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim5 );
        AAnim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim6 );
        AAnim7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim7 );

        AAnim11 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim11 );
        AAnim22 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim22 );
        AAnim33 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim33 );
        AAnim44 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim44 );
        AAnim55 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim55 );
        AAnim66 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim66 );
        AAnim77 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim77 );

        // pbAnim runs once, and its end listener hides the progress bar rather than restarting
        // anything.
        pbAnim=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.spiner_out );

        // The animations start before their listeners are attached, but both happen in this one
        // main-thread pass before any frame runs, so the first onAnimationEnd still reaches the
        // listeners below.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);
        pb.startAnimation(pbAnim);

        // End of AAnim starts AAnim11 on the same view, and AAnim11's listener starts AAnim again,
        // closing the loop for siyanie1; the six pairs after it repeat this pattern for the other
        // glows.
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
        // Hides the progress bar once its exit animation completes, leaving the space free for the
        // video.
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

        // Galaxy and black-space layers use the same ping-pong pattern: each in animation's end
        // starts the matching out animation, and each out animation's end starts the in animation
        // again.
        galaxyIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.galaxy_in );
        galaxyOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.galaxy_out );
        backIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_in );
        backOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_out );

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

        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The controller is created only if absent and then hidden, so the video has no visible
        // controls while onDestroy can still detach it.
        if (mControl == null) {
            mControl = new MediaController(this);
        }
        mControl.setVisibility(View.GONE);
        // The URI points at the bundled raw resource; any exception while attaching is logged and
        // onCreate carries on without the local video.
        try {
            mVideoView.setMediaController(mControl);
            mVideoView.setVideoURI( Uri.parse( "android.resource://" + getPackageName() + "/" + R.raw.om_vid_small ) );
            mVideoView.stopPlayback();
        } catch( Exception e ) {
            Log.e( "oshibka", e.getMessage() );
            e.printStackTrace();
        }
        mVideoView.requestFocus();
        // Once prepared, the video seeks to pos; with pos at 0 it just starts, otherwise it also
        // loops at full volume.
        mVideoView.setOnPreparedListener( new MediaPlayer.OnPreparedListener() {
            public void onPrepared( MediaPlayer mp ) {
                mVideoView.seekTo( pos );
                if( pos == 0 ) {
                    mVideoView.start();
                } else {
                    mp.setLooping(true);
                    mp.setVolume( 1f, 1f );
                    mVideoView.start();

                }
            }
        } );
        // resume() reopens the video, which leads back to onPrepared, so playback starts again
        // from pos after each completion.
        mVideoView.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
            public void onCompletion( MediaPlayer mp ) {
                mVideoView.resume();
            }
        } );

        // When MeditationSelection.is8d equals 1, the alternate stream replaces the default before
        // the ExoPlayer is built.
        if (MeditationSelection.is8d == 1){
            videoURL="https://media-host.example/chakra-app/vimeo_047.mp4";
        }

        try {
            // The player is attached to the view, given one media item, prepared and set to play
            // when ready; REPEAT_MODE_ONE loops that item. Any exception is logged, and exoPlayer
            // can then stay null, which onDestroy checks for.
            exoPlayer = new ExoPlayer.Builder(this).build();
            Uri uri = Uri.parse(videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            MediaItem mediaItem = MediaItem.fromUri(uri);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }

        // Both players start out as bare, unprepared instances so the first RelMP_Nature or
        // ReMPAlpha call has something to release; stop on such a player throws
        // IllegalStateException, which those helpers catch.
        MP_Nature = new android.media.MediaPlayer();
        MP_Nature.setAudioStreamType( AudioManager.STREAM_MUSIC );
        MP_Nature.setLooping(true);

        mpAlpha = new android.media.MediaPlayer();
        mpAlpha.setLooping(true);

        // Count3 toggles the tone: at 0 a fresh player loops alpha10hz at full volume, the icon
        // turns blue and a toast asks for headphones; at 1 the player is released and the icon
        // goes back to white. The old player is released first in both cases.
        ivAlpha.setOnClickListener( new View.OnClickListener() {
            public void onClick( View v ) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                ReMPAlpha();
                if( Count3 == 0 ) {
                    mpAlpha = MediaPlayer.create( OmMantra.this, R.raw.alpha10hz);
                    mpAlpha.setVolume( 1, 1);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();
                    Count3 = 1;
                    ivAlpha.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Toast.makeText( getApplicationContext(),
                            "MUST USE HEADPHONES !",
                            Toast.LENGTH_LONG ).show();
                } else if( Count3 == 1 ) {
                    ReMPAlpha();
                    Count3 = 0;
                    ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        // Example: with the sea loop on (onOf_Sound2 = 1), tapping Minus releases that player at
        // the top, finds onOf_Sound1 at 0, starts the jungle loop at volume 0.6, and sets the
        // flags to 1 and 0. A second tap finds onOf_Sound1 at 1 and only releases.
        Minus.setOnClickListener( new View.OnClickListener() {
            public void onClick( View v ) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();
                if( onOf_Sound1 == 0 ) {
                    Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create( OmMantra.this, R.raw.j_ungle);
                    MP_Nature.setVolume( 0.6f, 0.6f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 1;onOf_Sound2=0;
                } else if( onOf_Sound1 == 1 ) {
                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;onOf_Sound2=0;
                }
            }
        });



        // The info dialog is a local final because only the Info click listener needs it; it stays
        // cancelable, unlike the exit dialog.
        final Dialog dialogInfo = new Dialog(this);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info_om_mantra);
        Info.setOnClickListener( new View.OnClickListener() {
            public void onClick( View v ) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialogInfo.show();
            }
        });

        // Mirror of the Minus handler for the sea loop at volume 0.8: it lights Plus, whitens
        // Minus and sets the flags to 0 and 1. A second tap releases the loop and clears both
        // flags.
        Plus.setOnClickListener( new View.OnClickListener() {
            public void onClick( View v ) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();
                if( onOf_Sound2 == 0 ) {
                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create( OmMantra.this, R.raw.s_ea);
                    MP_Nature.setVolume( 0.8f, 0.8f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 0;onOf_Sound2=1;
                } else if( onOf_Sound2 == 1 ) {
                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;onOf_Sound2=0;
                }
            }
        });

        // Ends the session once the chosen number of minutes has passed
        shutDownTimer = new CountDownTimer( OmMantraTimer.minutesOmMantra * 60000L, 1000 ) {
            // Ticks arrive every 1000 ms but do nothing; only onFinish matters. The L suffix makes
            // the duration a long product, so 15 minutes gives 900000 ms, and values past 35791
            // minutes cannot wrap the way int arithmetic would.
            public void onTick( long millisUntilFinished ) {
            }
            // On timeout it releases both sound players, stops the local video, releases the
            // ExoPlayer and finishes, which is the same teardown as the Exit button but without
            // showing the ad.
            public void onFinish() {
                shutDownTimer.cancel();
                RelMP_Nature(); ReMPAlpha();
                mVideoView.stopPlayback();
                exoPlayer.release();
                finish();
            }
        }.start();


        // Registered as enabled, so the default back action never finishes the screen directly;
        // the user has to confirm in the exit dialog.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true ) {
            @Override
            public void handleOnBackPressed() {
                dialog.show();
            }
        });
    }


    /**
     * Stop and reset can throw IllegalStateException when the player was never prepared or
     * started; that exception is ignored, and finally makes sure release runs either way.
     */
    public void ReMPAlpha() {
        try {
            mpAlpha.stop();
            mpAlpha.reset();
        }catch (IllegalStateException e) {
        } finally {
            mpAlpha.release();
        }
    }

    /**
     * Same release pattern for the nature player; the click handlers call it before creating a new
     * player so that only one loop ever plays.
     */
    public void RelMP_Nature() {
        try {
            MP_Nature.stop();
            MP_Nature.reset();
        }catch (IllegalStateException e) {
        } finally {
            MP_Nature.release();
        }
    }

    /**
     * Static, so it is shared across instances of this screen; onDestroy releases it only when
     * creation succeeded.
     */
    public static ExoPlayer exoPlayer;

    public CountDownTimer shutDownTimer,schotchikOnResume,schotchikShowAd;
    /**
     * Static pool holding the click sound; onDestroy releases it.
     */
    public static SoundPool sp;
    public AudioManager audio;
    public static int soundIDclick,vol=14,backToMainActivity;
    /**
     * Static animation fields outlive the activity, so onDestroy sets their listeners to null to
     * stop them holding on to this activity's views.
     */
    public static Animation AAnim,AAnim11,AAnim2,AAnim22,
            AAnim3,AAnim33,AAnim4,AAnim44,AAnim5,AAnim55,AAnim6,AAnim66,AAnim7,AAnim77,pbAnim;

    public Dialog dialog,dialogResume;
    /**
     * 0 means the binaural tone is off and 1 means it is playing; only the ivAlpha handler changes
     * it.
     */
    public int Count3 = 0;

    public static SharedPreferences sPrefConsent, sPrefPurchased;


    /**
     * The ad shows only when "ads_free" is 0, which is also the default when the key is missing,
     * and the interstitial has loaded; otherwise nothing happens.
     */
    public void displayInterstitial() {
        int isPurchased = sPrefPurchased.getInt("ads_free", 0);
        if (isPurchased == 0) {
            if (advertisement != null) {
                advertisement.show(this);
            }
        }
    }


    /**
     * Detaches the hidden controller and stops the local video, cancels the timer so onFinish
     * cannot run on a destroyed screen, releases the sound players, the ExoPlayer and the sound
     * pool, and unhooks the static animations before the superclass runs.
     */
    @Override
    protected void onDestroy()
    {
        if(mControl != null)
        {
            mControl.hide();
            mControl.setAnchorView(null);
        }
        if(mVideoView != null)
        {
            mVideoView.setMediaController(null);
            mVideoView.stopPlayback();
        }
        if (shutDownTimer != null) {
            shutDownTimer.cancel();
        }
        RelMP_Nature(); ReMPAlpha();
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        if (sp != null) {
            sp.release();
        }
        // Clearing every listener also breaks the ping-pong loops, so the static animations stop
        // restarting each other on views that are no longer used.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }

}
