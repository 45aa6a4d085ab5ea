/*
 * Runs a chakra meditation screen: an ExoPlayer streams a chakra video while seven glow images
 * pulse in endless animation pairs and a chakra sign rotates. Optional loops (Om chant, binaural
 * beats, jungle or sea sounds) each live in a static MediaPlayer, which is released before every
 * restart so that only one instance per slot is playing. In flow mode, the end of each video
 * raises chakraNum, retitles and retints the screen and streams the next video. When chakraNum
 * reaches 8, every player is released and the rating dialog may open. The exit dialog, reached
 * through the stop button or back press, releases every player, offers an interstitial ad and
 * finishes the activity, whose onDestroy releases again and unhooks the animation listeners.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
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

import java.util.Timer;
import java.util.TimerTask;

public class ActionChakrasFemale extends ComponentActivity{

    /**
     * Sign is the rotating chakra image, and siyanie1 to siyanie7 are the glow layers that are
     * tinted per chakra. Minus, Plus, ivAlpha and ivOm are sound toggles that turn blue when on
     * and white when off.
     */
    ImageView stopBtn , Minus , Plus , ivAlpha , Sign , ivOm ,siyanie1 ,
            siyanie2 , siyanie3,siyanie4,siyanie5,siyanie6,siyanie7;
    public TextView tvTile;
    public RelativeLayout lay;
    public PlayerView exoPlayerView;
    public ExoPlayer exoPlayer;
    public AdRequest adRequest;

    /**
     * Position in the seven-video flow, starting at the first chakra; every STATE_ENDED adds one,
     * and values 2 to 7 pick the next video while 8 ends the session.
     */
    public int chakraNum = 1;
    public int zvukOnOf1=0;
    public int zvukOnOf2=0;
    public int zvukOnOf3=0;
    public int zvukOnOf4=0;
    public int zvukOnOf5=0;
    public static int vol=14;

    public Dialog natureSoundDialog , dialogBreath;

    public static int soundIDclick , soundIDclickGong;
    /**
     * Static, so a pool built by an earlier instance of this screen can still be alive; onCreate
     * releases it before building its own.
     */
    public static SoundPool sp;
    public AudioManager audio;

    public Animation f, f_out , r;
    public Animation ent;
    /**
     * Master fade factor from 1.0 down to 0, scaled per player by the fade-out step.
     */
    float volume=1.0f;
    /**
     * Multiplier for the nature player's initial volume, so 0.75 × 1.0 gives 0.75 on both channels
     * at startup.
     */
    float volumeNature=1.0f;
    public Dialog dialog;
    public Dialog solfeggioVolumeDialog;
    public NetworkInfo networkInfo;
    public ConnectivityManager ConnectionManager;
    /**
     * All three SharedPreferences fields end up pointing at the same default preferences, so
     * "rated" and "ads_free" are read from one store.
     */
    public static SharedPreferences sPref ,sPrefConsent;
    public static SharedPreferences sPrefPurchased;
    public Uri videoURI;
    public Handler handler;

    /**
     * 0 or 1 toggle for the 10 Hz alpha loop on ivAlpha.
     */
    public int Count3=0;
    /**
     * Shared by both binaural toggles; every toggle releases it before creating a new one, so two
     * binaural loops never overlap.
     */
    public static MediaPlayer  mpAlpha;
    /**
     * 0 or 1 toggle for the Om loop.
     */
    public int onOffOm=0;
    /**
     * MP_Nature carries whichever nature loop is active (jungle or sea), so the two nature buttons
     * always replace each other rather than mix.
     */
    public static MediaPlayer MP_Nature, MP_Om;
    public int animCounter=1;
    /**
     * onOf_Sound1 marks jungle on, and onOf_Sound2 marks sea on; each nature button zeroes the
     * other's flag so at most one is 1.
     */
    public int onOf_Sound1=0;
    public int onOf_Sound2=0;
    public int onOffSoundMusic=0;
    public int i=0;
    public int bowlOnOff=1;

    public Dialog dialogRating;
    ImageView bowl;

    public ProgressBar pb;

    public static Animation pbAnim,AAnim,AAnim2 , AAnim3 , AAnim4 , AAnim5 , AAnim6 , AAnim7 ,
            AAnim11,AAnim22 , AAnim33 , AAnim44 , AAnim55 , AAnim66 , AAnim77;
    public Animation bowlAnim , ro , ros , rosp;

    /**
     * Snapshot of the "rated" preference taken in onCreate; later writes to the preference do not
     * update it during this activity's life.
     */
    public int rated;

    /**
     * Static and null until a load succeeds; a failed load resets it to null so
     * displayInterstitial skips showing.
     */
    private static InterstitialAd advertisement;

    ImageView ivBreath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView and any view lookups.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_action_chakras_female);

        // Set to 1 while this screen runs; ad callbacks, the end of the flow and onDestroy change
        // it later, so other screens reading it see the latest of these writes.
        Splash.isOnSplash=1;

        // The previous static pool is released first so its loaded sounds and native resources are
        // not leaked when the field is overwritten.
        if (sp != null) {
            sp.release();
        }
        // One stream only: a new click sound stops any click still playing instead of layering
        // over it.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // Loading is asynchronous, so a click played before loading completes produces no sound.
        soundIDclick = sp.load(this, R.raw.knop, 1);

        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        sPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to 0 when the key was never written, which makes the rating dialog eligible on
        // first use.
        rated = sPref.getInt("rated", 0);

        //interstitial ad, shown when leaving the working screen

        // Bundle variables
        Bundle extras = new Bundle();

        // The request carries an empty extras bundle for the AdMob adapter, so no network-specific
        // options are set.
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // The load runs in the background; the result arrives later in one of the two callbacks,
        // so advertisement may still be null when the user exits.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                advertisement = interstitialAd;
                // The callback keeps Splash.isOnSplash at 1 while the ad covers the screen and
                // drops it to 0 once the ad is dismissed.
                advertisement.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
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

                // Clearing the reference makes displayInterstitial a no-op after a failed load.
                advertisement=null;
            }
        });

        //аудиоменеджер - громкость устройства на 70% от максимума
        audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Despite its name, currentVolume holds the stream's maximum; for a maximum of 15, 15 ×
        // 0.7 = 10.5 truncates to 10.
        int currentVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int fixedVolume = (int) (currentVolume * 0.7f);
        // Flags of 0 change the music stream volume without showing the system volume panel.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, fixedVolume, 0);

        // Every view lookup below depends on setContentView having inflated this layout first.
        Sign = (ImageView) findViewById(R.id.imageViewChakra);

        tvTile = (TextView)findViewById(R.id.textViewTitle);

        lay = (RelativeLayout)findViewById(R.id.RelativeLayout);

        exoPlayerView = (PlayerView)findViewById(R.id.exo_player_view);

        ivAlpha = (ImageView)findViewById(R.id.imageViewAlpha);
        ivOm = (ImageView)findViewById(R.id.omBtn);
        stopBtn = (ImageView)findViewById(R.id.imageView_Stop);
        Minus = (ImageView)findViewById(R.id.t_ishe_selector);
        Plus = (ImageView)findViewById(R.id.g_romche_selector);

        pb=findViewById(R.id.progressBar);

        // Looks up the same view again, so exoPlayerView ends up referring to the same PlayerView
        // as before.
        exoPlayerView =findViewById(R.id.exo_player_view);

        siyanie1 = (ImageView)findViewById(R.id.imageViewSiyanie1);
        siyanie2 = (ImageView)findViewById(R.id.imageViewSiyanie2);
        siyanie3 = (ImageView)findViewById(R.id.imageViewSiyanie3);
        siyanie4 = (ImageView)findViewById(R.id.imageViewSiyanie4);
        siyanie5 = (ImageView)findViewById(R.id.imageViewSiyanie5);
        siyanie6 = (ImageView)findViewById(R.id.imageViewSiyanie6);
        siyanie7 = (ImageView)findViewById(R.id.imageViewSiyanie7);

        // MULTIPLY keeps each glow image's shading and recolours it; these near-red tints mark the
        // first chakra, and the flow listener replaces them per chakra.
        siyanie1.setColorFilter(Color.rgb(255, 0, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(250, 5, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(255, 0, 5), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(250, 5, 5), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(250, 10, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(250, 0, 10), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(255, 5, 5), android.graphics.PorterDuff.Mode.MULTIPLY);

        // The spinner animation plays once; its end listener hides the bar.
        pbAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.spiner_out);
        pb.startAnimation(pbAnim);
        pbAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE keeps the bar's layout space, so surrounding views do not shift when
                // it disappears.
                pb.setVisibility(View.INVISIBLE);
            }
        });

        // Two animations per glow layer: the first set starts right away, and the second set is
        // chained from the listeners below.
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

        // Each glow starts its own first animation, so the seven layers pulse independently.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);

        // Ping-pong chain: when AAnim ends it starts AAnim11 on the same view, and AAnim11's end
        // restarts AAnim, so the glow loops until onDestroy clears these listeners.
        AAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie1.startAnimation(AAnim11);
            }
        });

        // Closes the loop for siyanie1 by restarting AAnim; removing either listener stops this
        // glow after its current animation.
        AAnim11.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie1.startAnimation(AAnim);
            }
        });

        // Same two-step loop for siyanie2 with AAnim2 and AAnim22.
        AAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie2.startAnimation(AAnim22);
            }
        });

        AAnim22.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie2.startAnimation(AAnim2);
            }
        });

        // Same two-step loop for siyanie3 with AAnim3 and AAnim33.
        AAnim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie3.startAnimation(AAnim33);
            }
        });

        AAnim33.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie3.startAnimation(AAnim3);
            }
        });

        // Same two-step loop for siyanie4 with AAnim4 and AAnim44.
        AAnim4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie4.startAnimation(AAnim44);
            }
        });

        AAnim44.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie4.startAnimation(AAnim4);
            }
        });

        // Same two-step loop for siyanie5 with AAnim5 and AAnim55.
        AAnim5.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie5.startAnimation(AAnim55);
            }
        });

        AAnim55.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie5.startAnimation(AAnim5);
            }
        });


        // Same two-step loop for siyanie6 with AAnim6 and AAnim66.
        AAnim6.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie6.startAnimation(AAnim66);
            }
        });

        AAnim66.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie6.startAnimation(AAnim6);
            }
        });

        // Same two-step loop for siyanie7 with AAnim7 and AAnim77; onDestroy lists all fourteen so
        // each chain is cut.
        AAnim7.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie7.startAnimation(AAnim77);
            }
        });


        AAnim77.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie7.startAnimation(AAnim7);
            }
        });



        // Starts the rotation on the chakra sign; the sign image changes later while this
        // animation keeps running.
        ros= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rot);
        Sign.startAnimation(ros);


        // These first instances are released in the background-player block below and replaced, so
        // nothing plays through them.
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);

        mpAlpha=new MediaPlayer();

        mpAlpha.setLooping(true);
        MP_Om =new MediaPlayer();
        MP_Om.setLooping(true);


        // check ConnectivityManager
        ConnectionManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Connectivity is checked once at creation; without a network the user only gets a toast,
        // and the video load still proceeds.
        networkInfo = ConnectionManager.getActiveNetworkInfo();

        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(this, "Turn-On internet and Reload Meditation !", Toast.LENGTH_LONG).show();

        }


        //both nature sound buttons start switched off
        onOf_Sound1=0;
        onOf_Sound2=0;

        //диалоговое окно выхода с экрана медитации

        dialog = new Dialog(this);
        // requestWindowFeature must come before setContentView on a Dialog, so this order is
        // required; the transparent background lets the layout's own shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        // Not cancelable, so back press and outside taps do nothing, and only the two buttons
        // close it.
        dialog.setCancelable(false);
        Button DialBtn = (Button)dialog.findViewById(R.id.button_Exit);
        Button DialBtn2 = (Button)dialog.findViewById(R.id.button_Cancek);

        // exit button: release players, show interstitial and close the screen
        DialBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Click at 0.3 volume on both channels, priority 0, no loop, normal rate 1.0.
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1.0f);

                // Background players are released first, then the video player, then the ad is
                // offered, and finish() comes last so the ad is requested while the activity still
                // exists.
                RelMP_Binaural();
                RelMP_Om();
                RelMP_Nature();

                exoPlayer.release();
                // Shown only when the ads_free preference is 0 and an ad has loaded; otherwise the
                // screen simply closes.
                displayInterstitial();
                dialog.cancel();
                // finish() leads to onDestroy, which releases every player a second time.
                finish();
            }
        });

        //cancel button, close alertDialog
        DialBtn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1.0f);
                // Cancel closes the dialog and leaves all playback running.
                dialog.cancel();
            }
        });


        //инициализация фоновых плееров


        MP_Om.release();
        mpAlpha.release();
        MP_Nature.release();
        MP_Om =new MediaPlayer();
        MP_Om.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Om.setVolume(0.8f, 0.8f);
        MP_Om.setLooping(true);
        mpAlpha=new MediaPlayer();
        mpAlpha.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mpAlpha.setLooping(true);

        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // With volumeNature at 1.0 this is 0.75; the toggles later recreate the player with
        // MediaPlayer.create and set their own 0.8.
        MP_Nature.setVolume(0.75f * volumeNature, 0.75f * volumeNature);
        MP_Nature.setLooping(true);

        try {
            // The first video comes from the URL held in FemaleChakraTimer.chakraFemaleURL; any
            // exception while building or preparing is only logged.
            exoPlayer = new ExoPlayer.Builder(this).build();
            videoURI = Uri.parse(FemaleChakraTimer.chakraFemaleURL);
            exoPlayerView.setPlayer(exoPlayer);

            MediaItem mediaItem = MediaItem.fromUri(videoURI);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            // playWhenReady starts playback once buffered, and REPEAT_MODE_OFF lets the player
            // reach STATE_ENDED, which the listener below needs to advance the flow.
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        }
        catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }

        // This listener serves only the first player; every later player gets its handling from
        // registerListener.
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Only the end of playback matters; buffering, ready and idle changes are ignored.
                if(state == Player.STATE_ENDED)
                {
                    //in flow mode move on to the next chakra video
                    chakraNum++;
                    // Outside flow mode the counter still rises but nothing else happens, so the
                    // finished video stays on screen.
                    if(FemaleChakraTimer.isOnFlowMode==1)
                    {
                        // The finished player is released before a new one is built; its listener
                        // goes with it, which is why registerListener runs at the end of this
                        // branch.
                        exoPlayer.release();
                        // Trace: the first video ends, chakraNum goes from 1 to 2, and the screen
                        // switches to the sacral chakra title, image, orange tints and video.
                        if(chakraNum == 2)
                        {
                            tvTile.setText("Svadhisthana Sacral Chakra");
                            Sign.setImageResource(R.drawable.swadhisthana);
                            siyanie1.setColorFilter(Color.rgb(255, 106, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(255, 106, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(225, 106, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(245, 106, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(200, 106, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(180, 106, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(190, 106, 0), android.graphics.PorterDuff.Mode.MULTIPLY);

                            try {
                                // A fresh player is bound to the same PlayerView; the outer class
                                // reference is needed because this code runs inside the listener.
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasFemale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_173.mp4");
                                exoPlayerView.setPlayer(exoPlayer);

                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);
                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            }
                            catch (Exception e) {
                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }
                        }

                        else if(chakraNum==3)
                        {
                            // Third chakra: the title, image and yellow tints change, and the next
                            // video streams.
                            tvTile.setText("Manipura Solar Plexus Chakra");
                            Sign.setImageResource(R.drawable.manipura);
                            siyanie1.setColorFilter(Color.rgb(255, 225, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(255, 216, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(245, 220, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(235, 210, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(222, 200, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(180, 180, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(190, 200, 0), android.graphics.PorterDuff.Mode.MULTIPLY);

                            try {
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasFemale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_174.mp4");
                                exoPlayerView.setPlayer(exoPlayer);

                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);
                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            }
                            catch (Exception e) {
                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }
                        }

                        else if(chakraNum==4)
                        {
                            // Fourth chakra: the title, image and green tints change, and the next
                            // video streams.
                            tvTile.setText("Anahata Heart Chakra");
                            tvTile.setText("Anahata Heart Chakra");
                            Sign.setImageResource(R.drawable.anahata);
                            siyanie1.setColorFilter(Color.rgb(80, 225, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(80, 225, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(70, 195, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(60, 165, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(50, 135, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(40, 105, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(30, 70, 0), android.graphics.PorterDuff.Mode.MULTIPLY);

                            try {
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasFemale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_175.mp4");
                                exoPlayerView.setPlayer(exoPlayer);

                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);
                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            }
                            catch (Exception e) {
                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }
                        }

                        else if(chakraNum==5)
                        {
                            // Fifth chakra: the title, image and blue tints change, and the next
                            // video streams.
                            tvTile.setText("Vishuddha Throat Chakra");
                            Sign.setImageResource(R.drawable.vishuddha);
                            siyanie1.setColorFilter(Color.rgb(0, 155, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(0, 155, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(0, 135, 225), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(0, 115, 235), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(0, 111, 222), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(0, 90, 200), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(0, 100, 205), android.graphics.PorterDuff.Mode.MULTIPLY);

                            try {
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasFemale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_176.mp4");
                                exoPlayerView.setPlayer(exoPlayer);

                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);
                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            }
                            catch (Exception e) {
                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }
                        }

                        else if(chakraNum==6)
                        {
                            // Sixth chakra: the title, image and violet tints change, and the next
                            // video streams.
                            tvTile.setText("Ajna Third Eye Chakra");
                            Sign.setImageResource(R.drawable.ajna);
                            siyanie1.setColorFilter(Color.rgb(210, 115, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(210, 115, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(190, 105, 225), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(170, 85, 195), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(150, 75, 165), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(190, 100, 200), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(170, 80, 180), android.graphics.PorterDuff.Mode.MULTIPLY);

                            try {
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasFemale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_177.mp4");
                                exoPlayerView.setPlayer(exoPlayer);

                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);
                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            }
                            catch (Exception e) {
                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }
                        }

                        else if(chakraNum==7)
                        {
                            // Seventh chakra: the title, image and pale pink tints change, and the
                            // last video of the flow streams.
                            tvTile.setText("Sahasrara Crown Chakra");
                            Sign.setImageResource(R.drawable.sahasrara);
                            siyanie1.setColorFilter(Color.rgb(255, 215, 250), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(255, 215, 250), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(225, 190, 220), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(222, 185, 210), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(190, 170, 180), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(180, 160, 180), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(170, 150, 170), android.graphics.PorterDuff.Mode.MULTIPLY);

                            try {
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasFemale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_178.mp4");
                                exoPlayerView.setPlayer(exoPlayer);

                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);
                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            }
                            catch (Exception e) {
                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }
                        }

                        else if(chakraNum==8)
                        {
                            // After the seventh video chakraNum is 8: the flag drops to 0, all
                            // background loops and the video player are released, and no new video
                            // is loaded.
                            Splash.isOnSplash=0;
                            RelMP_Binaural();
                            RelMP_Om();
                            RelMP_Nature();
                            exoPlayer.release();
                            // Uses the snapshot from onCreate, so choosing to rate in this session
                            // does not hide the dialog on this same screen.
                            if(rated==0)
                            {
                                dialogRating.show();
                            }
                        }
                        // Attaches the same end-of-video handling to whatever exoPlayer now refers
                        // to, so the next video's end carries the flow one step further.
                        registerListener();

                    }
                }
            }

        });


        //Plus button toggles the 8 Hz binaural beat (listener is replaced further below)
        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelMP_Binaural();

                if (onOf_Sound2 == 0) {

                    Plus.setColorFilter(Color.rgb(0, 130, 255), PorterDuff.Mode.MULTIPLY);
                    mpAlpha = MediaPlayer.create(ActionChakrasFemale.this, R.raw.bin_low_alpha_8hz);
                    mpAlpha.setVolume(1.0f, 1.0f);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 1;


                } else if (onOf_Sound2 == 1) {

                    Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);

                    RelMP_Binaural();

                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;

                }

            }

        });


        //нажатие на кнопку Om
        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Om button plays the click, releases the current Om player and then toggles
                // on the onOffOm flag.
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1.0f);
                // Releasing first means the on branch always starts a fresh player and never
                // stacks a second Om loop over the old one.
                RelMP_Om();

                if(onOffOm==0)
                {

                    // MediaPlayer.create returns an already prepared player, so start() can follow
                    // directly; its 0.7 volume replaces the 0.8 set at initialization.
                    MP_Om = MediaPlayer.create(ActionChakrasFemale.this, R.raw.om);
                    MP_Om.setVolume(0.7f, 0.7f);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm=1;
                    // Blue marks the loop as on; the off branch multiplies by white, which leaves
                    // the icon's colours unchanged and so clears the tint.
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                }
                else if(onOffOm==1)
                {
                    RelMP_Om();
                    onOffOm=0;
                     ivOm.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }
            }
        });



        //нажатие на кнопку AlphaBeat
        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1.0f);
                // The current binaural player is released before the flag check, so turning on
                // replaces any loop started by the other binaural toggle.
                RelMP_Binaural();

                if (Count3 == 0) {
                    // Loops the 10 Hz alpha track at full player volume.
                    mpAlpha = MediaPlayer.create(ActionChakrasFemale.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1.0f, 1.0f);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();
                    Count3 = 1;
                    ivAlpha.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    // The toast is shown only when the loop starts, not when it stops.
                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();
                }
                else if(Count3==1)
                {
                    RelMP_Binaural();
                    Count3 = 0;
                    ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        //Minus button toggles the jungle nature sound
        Minus.setOnClickListener(new View.OnClickListener() {
            // Jungle toggle: the click plays, MP_Nature is released whatever it holds, and the
            // jungle flag decides whether to start a new jungle loop.
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1.0f);


                RelMP_Nature();

                // Trace: with sea playing (sound1 = 0, sound2 = 1), a Minus tap releases the sea
                // loop, starts the jungle loop and sets sound1 = 1, sound2 = 0, and the Plus tint
                // returns to white.
                if (onOf_Sound1 == 0) {

                    Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    // MP_Nature is reassigned to the new prepared jungle player, so the next
                    // release acts on this one.
                    MP_Nature = MediaPlayer.create(ActionChakrasFemale.this, R.raw.j_ungle);
                    MP_Nature.setVolume(0.8f, 0.8f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 1;
                    onOf_Sound2 = 0;

                } else if (onOf_Sound1 == 1) {

                    // Both buttons return to white because neither nature loop is left playing.
                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);

                    RelMP_Nature();

                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;

                }

            }

        });


        //информационное окно
        Dialog dialogInfo = new Dialog(this);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info1);

        //нажатие на кнопку стоп на основном экране показывает диалоговое окно выхода
        stopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stop button only opens the exit dialog; playback continues until the user
                // confirms.
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1.0f);

                // show dialog
                dialog.show();
            }
        });

        //Plus button toggles the sea nature sound, replacing the listener set above
        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1.0f);

                // Releases whichever nature loop is active before the sea flag is checked,
                // mirroring the jungle button.
                RelMP_Nature();

                // Trace: with jungle playing (sound1 = 1), a Plus tap releases it and, since
                // sound2 is 0, starts the sea loop and sets sound1 = 0, sound2 = 1.
                if (onOf_Sound2 == 0) {

                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    // The sea loop reuses MP_Nature, so starting it replaces the jungle loop
                    // rather than mixing with it.
                    MP_Nature = MediaPlayer.create(ActionChakrasFemale.this, R.raw.s_ea);
                    MP_Nature.setVolume(0.8f, 0.8f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 1;

                } else if (onOf_Sound2 == 1) {

                    // Turning the sea loop off leaves both flags at 0, so the next tap on either
                    // button starts its own sound.
                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);

                    RelMP_Nature();

                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;

                }

            }

        });




        //диалоговое окно RatingDialog

        dialogRating = new Dialog(this);
        dialogRating.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogRating.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRating.setContentView(R.layout.rating_dialog);
        // Unlike the exit dialog, this one can be dismissed by back press or an outside tap.
        dialogRating.setCancelable(true);
        Button DialBtnRating = (Button)dialogRating.findViewById(R.id.button_Rating);
        Button DialBtnNo = (Button)dialogRating.findViewById(R.id.button_No);
        TextView ratingText = (TextView) dialogRating.findViewById(R.id.textView3);

        // rate button: remember the choice and open the store page
        DialBtnRating.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1.0f);

                // commit() writes synchronously, so "rated" is already 1 when the store opens;
                // later screens then read 1 and skip the dialog.
                SharedPreferences.Editor editor = sPref.edit();
                editor.putInt("rated", 1);
                editor.commit();

                try {
                    // The store app is tried first through the market scheme; if no activity
                    // handles it, ActivityNotFoundException triggers the web page fallback below.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.fenvorio.chakrasnumber1")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.fenvorio.chakrasnumber1")));
                }
            }
        });

        //no button, close rating dialog
        DialBtnNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1.0f);
                // Declining closes the dialog without writing "rated", so the dialog can appear
                // again at the end of a later flow.
                dialogRating.cancel();
            }
        });


        // An enabled callback takes over back press, so back opens the exit dialog instead of
        // finishing, and playback is released only through the dialog's exit button.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                //back pressed function
                // show dialog
                dialog.show();
            }
        });


    }    //end onCreate()


    /**
     * stop(), reset() and release() run in that order. stop() on a released player throws
     * IllegalStateException, and the catch absorbs it. Calling this twice, as the toggle-off
     * branches and onDestroy do, therefore has no further effect. If stop() throws, reset() is
     * skipped for that call; release() always runs.
     */
    public void RelMP_Binaural()
    {
        try {
            // stop() comes before reset() because reset() returns the player to its idle state,
            // which needs playback halted first.
            mpAlpha.stop();
            mpAlpha.reset();
        } catch (IllegalStateException e) {

        } finally {
            mpAlpha.release();
        }
    }

    /**
     * Same stop, reset and release sequence for the Om player: a second call on an already
     * released player ends in the catch, and release still runs.
     */
    public void RelMP_Om()
    {
        try {
            MP_Om.stop();
            MP_Om.reset();

        } catch (IllegalStateException e) {

        } finally {
            MP_Om.release();
        }
    }

    public void displayInterstitial() {
        // A missing "ads_free" key reads as 0, so ads are offered unless a purchase flag has been
        // stored as nonzero.
        if (sPrefPurchased.getInt("ads_free", 0) == 0) {
            // Null until a load succeeds and again after a failed load, in which case nothing is
            // shown.
            if (advertisement != null) {
                advertisement.show(this);
            }
        }
    }


    /**
     * Same release sequence for the nature player; both nature buttons call it first so only one
     * nature loop exists at a time.
     */
    public void RelMP_Nature()
    {
        // Release of MediaPlayer.
        try {
            MP_Nature.stop();
            MP_Nature.reset();

        } catch (IllegalStateException e) {
        } finally {
            MP_Nature.release();
        }
    }


    private void startFadeOut()
    {
        final float deltaVolume = volume / 100;
        final Timer timer = new Timer(true);
        TimerTask fadeOutTask = new TimerTask() {
            @Override
            public void run()
            {
                fadeOutStep(deltaVolume);
                if (volume <= 0.0f)
                {
                    timer.cancel();
                    timer.purge();
                    RelMP_Binaural();
                    RelMP_Om();
                    RelMP_Nature();
                    exoPlayer.release();
                }
            }
        };
        timer.schedule(fadeOutTask, 200, 200);
    }

    private void fadeOutStep(final float deltaVolume) {
        try {
            mpAlpha.setVolume(volume, volume);
            MP_Om.setVolume(0.8f * volume, 0.8f * volume);
            MP_Nature.setVolume(0.3f * volume, 0.3f * volume);
            exoPlayer.setVolume(volume);
            volume -= deltaVolume;
        } catch (Exception e) {

        }
    }


    // ExoPlayer Listener

    public void registerListener(){
        // Each call adds one listener to the player that exoPlayer refers to at that moment; since
        // each transition builds a new player and then calls this method, every player in the
        // chain gets exactly one listener.
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Only the end of the current video advances the flow.
                if(state == Player.STATE_ENDED)
                {
                    //in flow mode move on to the next chakra video
                    chakraNum++;
                    // Flow mode is read from FemaleChakraTimer on every video end.
                    if(FemaleChakraTimer.isOnFlowMode==1) {
                        // The finished player is released before the next one is built, which also
                        // discards this listener.
                        exoPlayer.release();
                        // Trace: the second video ends, chakraNum goes from 2 to 3 and skips this
                        // branch, and the next branch loads the third chakra.
                        if (chakraNum == 2) {
                            tvTile.setText("Svadhisthana Sacral Chakra");
                            Sign.setImageResource(R.drawable.swadhisthana);
                            siyanie1.setColorFilter(Color.rgb(255, 106, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(255, 106, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(225, 106, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(245, 106, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(200, 106, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(180, 106, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(190, 106, 0), android.graphics.PorterDuff.Mode.MULTIPLY);

                            try {
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasFemale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_173.mp4");
                                exoPlayerView.setPlayer(exoPlayer);

                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);
                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            }
                            catch (Exception e) {
                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }
                        }

                        else if(chakraNum==3)
                        {
                            // Third chakra: the title, image and yellow tints change, and the next
                            // video streams.
                            tvTile.setText("Manipura Solar Plexus Chakra");
                            Sign.setImageResource(R.drawable.manipura);
                            siyanie1.setColorFilter(Color.rgb(255, 225, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(255, 216, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(245, 220, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(235, 210, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(222, 200, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(180, 180, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(190, 200, 0), android.graphics.PorterDuff.Mode.MULTIPLY);

                            try {
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasFemale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_174.mp4");
                                exoPlayerView.setPlayer(exoPlayer);

                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);
                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            }
                            catch (Exception e) {
                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }
                        }

                        else if(chakraNum==4)
                        {
                            // Fourth chakra: the title, image and green tints change, and the next
                            // video streams.
                            tvTile.setText("Anahata Heart Chakra");
                            Sign.setImageResource(R.drawable.anahata);
                            siyanie1.setColorFilter(Color.rgb(80, 225, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(80, 225, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(70, 195, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(60, 165, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(50, 135, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(40, 105, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(30, 70, 0), android.graphics.PorterDuff.Mode.MULTIPLY);

                            try {
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasFemale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_175.mp4");
                                exoPlayerView.setPlayer(exoPlayer);

                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);
                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            }
                            catch (Exception e) {
                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }
                        }

                        else if(chakraNum==5)
                        {
                            // Fifth chakra: the title, image and blue tints change, and the next
                            // video streams.
                            tvTile.setText("Vishuddha Throat Chakra");
                            Sign.setImageResource(R.drawable.vishuddha);
                            siyanie1.setColorFilter(Color.rgb(0, 155, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(0, 155, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(0, 135, 225), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(0, 115, 235), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(0, 111, 222), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(0, 90, 200), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(0, 100, 205), android.graphics.PorterDuff.Mode.MULTIPLY);

                            try {
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasFemale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_176.mp4");
                                exoPlayerView.setPlayer(exoPlayer);

                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);
                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            }
                            catch (Exception e) {
                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }
                        }

                        else if(chakraNum==6)
                        {
                            // Sixth chakra: the title, image and violet tints change, and the next
                            // video streams.
                            tvTile.setText("Ajna Third Eye Chakra");
                            Sign.setImageResource(R.drawable.ajna);
                            siyanie1.setColorFilter(Color.rgb(210, 115, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(210, 115, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(190, 105, 225), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(170, 85, 195), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(150, 75, 165), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(190, 100, 200), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(170, 80, 180), android.graphics.PorterDuff.Mode.MULTIPLY);

                            try {
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasFemale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_177.mp4");
                                exoPlayerView.setPlayer(exoPlayer);

                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);
                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            }
                            catch (Exception e) {
                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }
                        }

                        else if(chakraNum==7)
                        {
                            // Seventh chakra: the title, image and pale pink tints change, and the
                            // last video of the flow streams.
                            tvTile.setText("Sahasrara Crown Chakra");
                            Sign.setImageResource(R.drawable.sahasrara);
                            siyanie1.setColorFilter(Color.rgb(255, 215, 250), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(255, 215, 250), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(225, 190, 220), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(222, 185, 210), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(190, 170, 180), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(180, 160, 180), android.graphics.PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(170, 150, 170), android.graphics.PorterDuff.Mode.MULTIPLY);

                            try {
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasFemale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_178.mp4");
                                exoPlayerView.setPlayer(exoPlayer);

                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);
                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            }
                            catch (Exception e) {
                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }
                        }

                        else if(chakraNum==8)
                        {
                            // The end of the seventh video gives chakraNum 8: the session's
                            // players are released and the rating dialog opens if the snapshot of
                            // "rated" was 0.
                            Splash.isOnSplash=0;
                            RelMP_Binaural();
                            RelMP_Om();
                            RelMP_Nature();
                            exoPlayer.release();
                            if(rated==0)
                            {
                                dialogRating.show();
                            }
                        }
                        // Recursion step: after this call the new player carries its own copy of
                        // this handler, so the flow continues one video at a time.
                        registerListener();

                    }
                }
            }

        });
    }

    /**
     * Releases the three background players and the video player. Each tolerates a player that the exit button
     * already released.
     */
    @Override
    protected void onDestroy() {
        // The flag returns to 1 as the screen is destroyed.
        super.onDestroy();
        Splash.isOnSplash=1;
        RelMP_Binaural();
        RelMP_Om();
        RelMP_Nature();
        exoPlayer.release();
        // The animations are static and their listeners are anonymous classes holding this
        // activity's glow views; clearing them breaks each ping-pong loop and drops those
        // references.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
    }
}
