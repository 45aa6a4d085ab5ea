/*
 * Runs a guided chakra meditation screen. It streams a video through ExoPlayer, loops glow
 * animations around a rotating chakra image, and lets the user add looping background sounds on
 * top. In flow mode, each time a video ends the screen increases chakraNum, retints the glows,
 * swaps the title and image, and builds a new player for the next video. It then attaches the same
 * end-of-playback logic to that player through registerListener, until the eighth step releases
 * everything and may ask for a rating. The sound toggles, the exit dialog and onDestroy stop the
 * three MediaPlayer fields through the RelMP_ helpers. The sound pool, players, animations and
 * interstitial ad are static and outlive an instance, so onCreate releases the old sound pool and
 * replaces the players, and onDestroy detaches the animation listeners.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

/**
 * A ComponentActivity, so Back is handled through the OnBackPressedDispatcher callback registered
 * at the end of onCreate rather than by overriding onBackPressed.
 */
public class ActionChakrasMale extends ComponentActivity {
    /**
     * Holds whichever player is current. In flow mode it is released and replaced at every chakra
     * step, and a released player never reports another state change, so each new instance needs
     * its own listener. registerListener supplies that listener.
     */
    public ExoPlayer exoPlayer;
    public PlayerView exoPlayerView;
    public Uri videoURI;
    /**
     * dialog is the exit confirmation, opened by the stop button and by Back. dialogRating is the
     * rating prompt opened at the end of the session when rated is 0.
     */
    public Dialog dialog, dialogRating, natureSoundDialog, dialogBreath, solfeggioVolumeDialog;
    /**
     * onCreate points all three at the same default SharedPreferences file. The separate names
     * only mark which keys each reader uses: "rated" through sPref and "ads_free" through
     * sPrefPurchased. Being static, they stay set after the activity is gone.
     */
    public static SharedPreferences sPref, sPrefPurchased, sPrefConsent;

    public TextView tvTile;
    /**
     * Sign is the rotating chakra image, and siyanie1 to siyanie7 are the glow layers. Each glow
     * layer is tinted per chakra and runs its own pair of alternating animations. Minus and Plus
     * switch the two nature sounds, which share one player.
     */
    ImageView Sign, Minus, Plus, ivAlpha, ivBreath, ivOm, stopBtn, siyanie1, siyanie2, siyanie3, siyanie4, siyanie5, siyanie6, siyanie7, bowl;
    public RelativeLayout lay;
    public ProgressBar pb;
    public Animation ros, rosp, bowlAnim, ent,
            r, ro, f_out, f;
    /**
     * Static fade animation for the progress bar. Its end listener hides the bar, and onDestroy
     * removes that listener.
     */
    public static Animation pbAnim;
    public static MediaPlayer MP_Nature, MP_Om, mpAlpha;
    /**
     * The single-digit and double-digit animations form one pair per glow layer. When one half
     * ends, its listener starts the other half on the same view, so the pair alternates with no
     * end of its own. They are static, so onDestroy clears their listeners to stop the chain and
     * drop the references to this screen's views.
     */
    public static Animation AAnim, AAnim2, AAnim3, AAnim4, AAnim5, AAnim6, AAnim7,
            AAnim11, AAnim22, AAnim33, AAnim44, AAnim55, AAnim66, AAnim77;
    /**
     * Static and shared by every instance. onCreate releases the previous pool before building a
     * new one.
     */
    public static SoundPool sp;
    /**
     * soundIDclick is the id returned by SoundPool.load. Loading runs asynchronously, so a play
     * call made before loading finishes gives no sound.
     */
    public static int soundIDclick, soundIDclickGong, vol = 14;
    /**
     * 0 until the user taps the rate button. It is read once in onCreate, so a tap during this
     * session does not change the value seen here.
     */
    public int rated;
    /**
     * Step counter for flow mode. It starts at 1 for the first video and rises by one on every
     * STATE_ENDED. Values 2 to 7 load the next chakra, 8 ends the session, and higher values
     * change nothing.
     */
    public int chakraNum = 1;
    public int zvukOnOf1 = 0;
    public int zvukOnOf2 = 0;
    public int zvukOnOf3 = 0;
    public int zvukOnOf4 = 0;
    public int zvukOnOf5 = 0;
    float volume = 1;
    /**
     * Multiplier on the 0.75 base volume given to the idle nature player in onCreate. With the
     * default 1 the player is set to 0.75 on both channels.
     */
    float volumeNature = 1;

    /**
     * Static, so a loaded ad survives into later instances. Each onCreate starts a new load that
     * overwrites it on success or sets it to null on failure, so displayInterstitial only finds a
     * loaded ad or nothing.
     */
    private static InterstitialAd advertisement;
    public AdRequest adRequest;
    /**
     * State of the alpha-sound toggle: 0 off, 1 playing.
     */
    public int Count3 = 0;
    /**
     * State of the Om toggle: 0 off, 1 playing.
     */
    public int onOffOm = 0;
    public int animCounter = 1;
    /**
     * onOf_Sound1 tracks the jungle sound (Minus) and onOf_Sound2 the sea sound (Plus). Each
     * branch that sets one of them to 1 sets the other to 0, so at most one reads 1.
     */
    public int onOf_Sound1 = 0;
    public int onOf_Sound2 = 0;
    public int onOffSoundMusic = 0;
    public int i = 0;
    public int bowlOnOff = 1;
    public AudioManager audio;
    public ConnectivityManager ConnectionManager;
    public NetworkInfo networkInfo;
    public Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_chakras_male);
        // Sets the Splash flag to 1 while this screen is open. The ad's dismiss callback and the
        // end of the flow set it to 0. Showing an ad and onDestroy set it back to 1.
        Splash.isOnSplash = 1;

        // The pool is static and may still belong to an earlier instance. Releasing it before
        // replacing it frees that pool's native resources.
        if (sp != null) {
            sp.release();
        }
        // At most one stream at a time, so a click started while another click is still sounding
        // stops the older one.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.knop, 1);

        // All three read the same default preferences file, so keys written through one are
        // visible through the others.
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);
        sPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to 0 when the key has never been written, which means the rating prompt is
        // still due.
        rated = sPref.getInt("rated", 0);

        Bundle extras = new Bundle();
        // The extras bundle is empty and is attached under the AdMob adapter. The built request is
        // kept in adRequest.
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        // The load runs asynchronously. The result arrives later in one of the two callbacks
        // below, possibly after the user has already moved on.
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        advertisement = interstitialAd;
                        // While the ad covers the screen, the Splash flag is 1. Dismissing the ad
                        // sets it to 0.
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
                    public void onAdFailedToLoad(LoadAdError loadadError) {
                        // Clearing the reference makes displayInterstitial show nothing instead of
                        // an ad from an earlier load.
                        advertisement = null;
                    }
                });


        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Get the maximum supported music volume level
        int maxMusicVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        float percentage = 0.7f; // 70%
        int newVolume = (int) (maxMusicVolume * percentage);

        audio.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                newVolume,
                0);

        Sign = findViewById(R.id.imageViewChakra);
        tvTile = findViewById(R.id.textViewTitle);
        lay = findViewById(R.id.RelativeLayout);
        exoPlayerView = findViewById(R.id.exo_player_view);
        ivAlpha = findViewById(R.id.imageViewAlpha);
        ivOm = findViewById(R.id.omBtn);
        stopBtn = findViewById(R.id.imageView_Stop);
        Minus = findViewById(R.id.t_ishe_selector);
        Plus = findViewById(R.id.g_romche_selector);
        pb = (ProgressBar) findViewById(R.id.progressBar);
        exoPlayerView = findViewById(R.id.exo_player_view);

        siyanie1 = findViewById(R.id.imageViewSiyanie1);
        siyanie2 = findViewById(R.id.imageViewSiyanie2);
        siyanie3 = findViewById(R.id.imageViewSiyanie3);
        siyanie4 = findViewById(R.id.imageViewSiyanie4);
        siyanie5 = findViewById(R.id.imageViewSiyanie5);
        siyanie6 = findViewById(R.id.imageViewSiyanie6);
        siyanie7 = findViewById(R.id.imageViewSiyanie7);

        // Starting tints for the first chakra. MULTIPLY scales each pixel channel by the matching
        // colour channel divided by 255. So rgb(255, 0, 0) keeps red and removes green and blue,
        // and the small differences between layers vary the red slightly.
        siyanie1.setColorFilter(Color.rgb(255, 0, 0), PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(250, 5, 0), PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(255, 0, 5), PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(250, 5, 5), PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(250, 10, 0), PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(250, 0, 10), PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(255, 5, 5), PorterDuff.Mode.MULTIPLY);

        pbAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.spiner_out);
        // The end listener below hides the bar once the fade finishes, so the bar does not stay on
        // screen after its animation.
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

        // Starts the first half of each glow pair. The listeners set up next start the second
        // halves.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);


        // When the first half ends, the listener starts the second half on the same layer. The
        // second half's listener then restarts the first, so the first layer keeps alternating
        // until onDestroy clears both listeners.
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


        // Closes the loop for the first layer: the second half ends by restarting the first half.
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

        // The remaining six layers follow the same pattern, each pair bound only to its own view,
        // so the layers pulse independently.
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

        // Last link of the seventh layer's loop. It restarts the first half on siyanie7.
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

        ros = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rot);
        // Starts the rotation on the chakra image. This animation has no listener, so how long it
        // runs depends only on the animation resource.
        Sign.startAnimation(ros);

        // Looping is set so that any started player repeats its clip until it is released.
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);
        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);
        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);

        ConnectionManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, so both null and
        // not-connected only produce the warning toast. The video setup below continues either
        // way.
        networkInfo = ConnectionManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(ActionChakrasMale.this, "Turn-On internet and Reload Meditation !", Toast.LENGTH_LONG).show();
        }

        // Both nature toggles start off. Minus and Plus read these flags to decide whether a tap
        // starts or stops a sound.
        onOf_Sound1 = 0;
        onOf_Sound2 = 0;

        // Exit confirmation. It has a transparent background and no title, and it is not
        // cancelable, so only its two buttons close it. Back is routed to show it rather than to
        // leave.
        dialog = new Dialog(ActionChakrasMale.this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);

        final Button Exit = (Button) dialog.findViewById(R.id.button_Exit);
        Button Cancel = (Button) dialog.findViewById(R.id.button_Cancek);

        // Order on exit: click sound, release the three sound players and the video player, show
        // the interstitial if one is allowed and loaded, close the dialog, then finish the
        // activity.
        Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1f);
                RelMP_Binaural();
                RelMP_Om();
                RelMP_Nature();
                exoPlayer.release();
                displayInterstitial();
                dialog.cancel();
                finish();
            }
        });
        // Closes the dialog only. Playback and sounds continue unchanged.
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1f);
                dialog.cancel();
            }
        });

        // Replaces the players created above with fresh idle ones that carry the stream type and
        // volumes. The RelMP_ helpers and the toggles stop or release these fields before any
        // sound has been started, so each field must hold a player object from the start.
        MP_Om.release();
        mpAlpha.release();
        MP_Nature.release();
        MP_Om = new MediaPlayer();
        MP_Om.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Om.setVolume(0.8f, 0.8f);
        MP_Om.setLooping(true);

        mpAlpha = new MediaPlayer();
        mpAlpha.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mpAlpha.setLooping(true);

        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // With volumeNature at 1 this gives 0.75 on both channels.
        MP_Nature.setVolume(0.75f * volumeNature, 0.75f * volumeNature);
        MP_Nature.setLooping(true);

        // Builds the first video player from the URL held in MaleChakraTimer.chakraMaleURL and
        // starts playback as soon as it is ready. Repeat is off so playback reaches STATE_ENDED,
        // which drives the step listener below. Exceptions during setup are only logged.
        try {
            exoPlayer = new ExoPlayer.Builder(this).build();
            videoURI = Uri.parse(MaleChakraTimer.chakraMaleURL);
            exoPlayerView.setPlayer(exoPlayer);
            MediaItem mediaItem = MediaItem.fromUri(videoURI);
            exoPlayer.setMediaItem(mediaItem);

            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }

        // Step logic for the first video. On STATE_ENDED, chakraNum rises, and only in flow mode
        // does the screen advance. Example: the first video ends, chakraNum goes from 1 to 2, the
        // sacral title, image and orange tints are applied, and a new player starts the next
        // video. Outside flow mode the counter still rises but the finished video stays on screen.
        exoPlayer.addListener(new Player.Listener() {

            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == ExoPlayer.STATE_ENDED) {
                    chakraNum++;
                    if (MaleChakraTimer.isOnFlowMode == 1) {
                        // The finished player is released before its replacement is built. This
                        // listener is never called again afterwards, which is why registerListener
                        // attaches a new one.
                        exoPlayer.release();

                        if (chakraNum == 2) {
                            //svadhisthana
                            tvTile.setText("Svadhisthana Sacral Chakra");
                            Sign.setImageResource(R.drawable.swadhisthana);
                            // Sacral tint: rgb(255, 106, 0) keeps red, scales green to about 42
                            // percent (106 / 255) and removes blue, giving an orange glow. The
                            // other layers use slightly darker reds.
                            siyanie1.setColorFilter(Color.rgb(255, 106, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(255, 106, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(225, 106, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(245, 106, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(200, 106, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(180, 106, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(190, 106, 0), PorterDuff.Mode.MULTIPLY);

                            try {
                                // A new player per step, built with the activity as context and
                                // configured like the first: start when ready and no repeat, so
                                // its own end is reported.
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasMale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_166.mp4");
                                exoPlayerView.setPlayer(exoPlayer);
                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);

                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            } catch (Exception e) {

                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }
                        } else if (chakraNum == 3) {
                            //manipura

                            tvTile.setText("Manipura Solar Plexus Chakra");
                            Sign.setImageResource(R.drawable.manipura);
                            // Solar plexus tint: rgb(255, 225, 0) keeps red, keeps green at about
                            // 88 percent and removes blue, giving yellow.
                            siyanie1.setColorFilter(Color.rgb(255, 225, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(255, 216, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(245, 220, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(235, 210, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(222, 200, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(180, 180, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(190, 200, 0), PorterDuff.Mode.MULTIPLY);

                            try {
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasMale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_167.mp4");
                                exoPlayerView.setPlayer(exoPlayer);
                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);

                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            } catch (Exception e) {

                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }
                        } else if (chakraNum == 4) {
                            // anahata

                            tvTile.setText("Anahata Heart Chakra");
                            tvTile.setText("Anahata Heart Chakra");
                            Sign.setImageResource(R.drawable.anahata);
                            // Heart tint: rgb(80, 225, 0) scales red to about 31 percent and green
                            // to about 88 percent, with no blue, giving green.
                            siyanie1.setColorFilter(Color.rgb(80, 225, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(80, 225, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(70, 195, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(60, 165, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(50, 135, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(40, 105, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(30, 70, 0), PorterDuff.Mode.MULTIPLY);

                            try {
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasMale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_168.mp4");
                                exoPlayerView.setPlayer(exoPlayer);
                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);

                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            } catch (Exception e) {

                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }
                        } else if (chakraNum == 5) {
                            //vishuddha

                            tvTile.setText("Vishuddha Throat Chakra");
                            Sign.setImageResource(R.drawable.vishuddha);
                            // Throat tint: rgb(0, 155, 255) removes red, scales green to about 61
                            // percent and keeps blue fully.
                            siyanie1.setColorFilter(Color.rgb(0, 155, 255), PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(0, 155, 255), PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(0, 135, 225), PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(0, 115, 235), PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(0, 111, 222), PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(0, 90, 200), PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(0, 100, 205), PorterDuff.Mode.MULTIPLY);

                            try {
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasMale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_169.mp4");
                                exoPlayerView.setPlayer(exoPlayer);
                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);

                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            } catch (Exception e) {

                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }
                        } else if (chakraNum == 6) {
                            //ajna

                            tvTile.setText("Ajna Third Eye Chakra");
                            Sign.setImageResource(R.drawable.ajna);
                            // Third-eye tint: rgb(210, 115, 255) keeps blue fully with red at
                            // about 82 percent and green at about 45 percent, giving violet.
                            siyanie1.setColorFilter(Color.rgb(210, 115, 255), PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(210, 115, 255), PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(190, 105, 225), PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(170, 85, 195), PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(150, 75, 165), PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(190, 100, 200), PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(170, 80, 180), PorterDuff.Mode.MULTIPLY);

                            try {
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasMale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_170.mp4");
                                exoPlayerView.setPlayer(exoPlayer);
                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);

                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            } catch (Exception e) {

                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }

                        } else if (chakraNum == 7) {
                            //sahasrara

                            tvTile.setText("Sahasrara Crown Chakra");
                            Sign.setImageResource(R.drawable.sahasrara);
                            // Crown tint: rgb(255, 215, 250) keeps most of every channel, giving a
                            // pale pink-white glow.
                            siyanie1.setColorFilter(Color.rgb(255, 215, 250), PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(255, 215, 250), PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(225, 190, 220), PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(222, 185, 210), PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(190, 170, 180), PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(180, 160, 180), PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(170, 150, 170), PorterDuff.Mode.MULTIPLY);

                            try {
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasMale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_171.mp4");
                                exoPlayerView.setPlayer(exoPlayer);
                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);

                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            } catch (Exception e) {

                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }

                        } else if (chakraNum == 8) {
                            // Step 8 follows the seventh video. It sets the Splash flag to 0,
                            // releases all sounds and the video, and shows the rating prompt only
                            // while rated is 0. dialogRating is assigned later in onCreate, but
                            // this callback only runs after a video has ended, by which time
                            // onCreate has finished.
                            Splash.isOnSplash = 0;
                            RelMP_Binaural();
                            RelMP_Om();
                            RelMP_Nature();
                            exoPlayer.release();
                            if (rated == 0) {
                                dialogRating.show();

                            }
                        }
                        // Attaches the same step logic to the player just built, so that video's
                        // end advances the flow again.
                        registerListener();
                    }
                }
            }
        });


        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This method first releases any alpha player, then checks onOf_Sound2 to decide
                // whether to start the 8 Hz clip and tint the button blue, or to reset the button
                // and both sound flags.
                RelMP_Binaural();
                if (onOf_Sound2 == 0) {
                    Plus.setColorFilter(Color.rgb(0, 130, 255), PorterDuff.Mode.MULTIPLY);
                    mpAlpha = MediaPlayer.create(ActionChakrasMale.this, R.raw.bin_low_alpha_8hz);
                    mpAlpha.setVolume(1, 1);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 1;
                } else if (onOf_Sound2 == 1) {
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    RelMP_Binaural();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;
                }
            }
        });


        // Om toggle. RelMP_Om runs first on every tap, so a repeated tap can never stack two Om
        // loops. Trace: the first tap finds onOffOm 0, creates and starts the loop, and tints the
        // button blue. The second tap releases it, and the call in the else branch then meets an
        // already released player, whose stop and reset errors RelMP_Om swallows, before setting
        // the state back to 0 and the tint to white.
        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1f);

                RelMP_Om();
                if (onOffOm == 0) {
                    MP_Om = MediaPlayer.create(ActionChakrasMale.this, R.raw.om);
                    MP_Om.setVolume(0.7f, 0.7f);

                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm = 1;
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);

                } else if (onOffOm == 1) {
                    RelMP_Om();
                    onOffOm = 0;
                    ivOm.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);

                }
            }
        });

        // Alpha toggle, the same pattern driven by Count3. It shares mpAlpha with the binaural
        // release helper, so starting here first stops whatever mpAlpha was playing. The toast is
        // shown each time the sound is switched on.
        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1f);

                RelMP_Binaural();
                if (Count3 == 0) {

                    mpAlpha = MediaPlayer.create(ActionChakrasMale.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1, 1);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();
                    Count3 = 1;
                    ivAlpha.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();

                } else if (Count3 == 1) {
                    RelMP_Binaural();
                    Count3 = 0;
                    ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }
            }
        });


        // Jungle toggle. Minus and Plus share MP_Nature, so RelMP_Nature at the start stops either
        // sound. Trace: with sea on (onOf_Sound2 = 1), tapping Minus releases the sea player.
        // onOf_Sound1 is 0, so jungle starts, Minus turns blue, Plus turns white, and onOf_Sound2
        // becomes 0. Tapping Minus again only releases and resets.
        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1f);

                RelMP_Nature();
                if (onOf_Sound1 == 0) {
                    Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(ActionChakrasMale.this, R.raw.j_ungle);
                    MP_Nature.setVolume(0.8f, 0.8f);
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

        final Dialog dialog = new Dialog(ActionChakrasMale.this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.info1);

        // The qualified ActionChakrasMale.this.dialog selects the exit confirmation field rather
        // than the local dialog declared just above.
        stopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1f);

                ActionChakrasMale.this.dialog.show();

            }
        });


        // Sea toggle, the mirror of Minus. It writes the same MP_Nature field and clears
        // onOf_Sound1, so starting the sea stops the jungle, and the two buttons' tints always
        // show which sound is on.
        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1f);
                RelMP_Nature();
                if (onOf_Sound2 == 0) {
                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(ActionChakrasMale.this, R.raw.s_ea);
                    MP_Nature.setVolume(0.8f, 0.8f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 1;
                } else if (onOf_Sound2 == 1) {
                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;
                }
            }
        });

        // Rating prompt. It is cancelable, so Back or a tap outside closes it without changing
        // rated.
        dialogRating = new Dialog(this);
        dialogRating.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogRating.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRating.setContentView(R.layout.rating_dialog);
        dialogRating.setCancelable(true);

        final Button Rating = (Button) dialogRating.findViewById(R.id.button_Rating);
        Button No = (Button) dialogRating.findViewById(R.id.button_No);
        TextView mText = (TextView) dialogRating.findViewById(R.id.textView3);

        // Writes rated = 1 with commit, which saves synchronously before the Play Store is opened.
        // If no installed app handles the market: scheme, ActivityNotFoundException sends the user
        // to the web page instead. This handler does not close the prompt.
        Rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1f);

                SharedPreferences.Editor editor = sPref.edit();
                editor.putInt("rated", 1);
                editor.commit();

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenvorio.chakrasnumber1")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.fenvorio.chakrasnumber1")));
                }
            }
        });
        // Only closes the prompt. rated stays 0, so the prompt appears again at the end of a later
        // full flow session.
        No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1f);

                dialogRating.cancel();
            }
        });

        // The callback is enabled from the start, so Back always opens the exit confirmation and
        // never leaves the screen directly.
        getOnBackPressedDispatcher().addCallback(
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        ActionChakrasMale.this.dialog.show();
                    }
                }
        );
    }


    /**
     * Stops and releases the alpha player. stop and reset throw IllegalStateException when the
     * player is idle or already released, for example the fresh player from onCreate or a second
     * call in a row. That exception is ignored, and release in finally runs in every case. The
     * field then points at a released player until a toggle assigns a new one from
     * MediaPlayer.create.
     */
    public void RelMP_Binaural() {
        try {
            mpAlpha.stop();
            mpAlpha.reset();
        } catch (IllegalStateException e) {
        } finally {
            mpAlpha.release();
        }
    }

    /**
     * Same pattern for the Om player: errors from stop and reset are ignored, and release always
     * runs.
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
     * "ads_free" defaults to 0, meaning ads may be shown. Any other stored value suppresses them.
     * When the last load failed or has not finished, the reference is null and nothing is shown.
     */
    public void displayInterstitial() {

        // Don't show ads if 'ads-free' purchased
        int adsFree = (sPrefPurchased.getInt("ads_free", 0));
        if (adsFree == 0) {
            // If Ads are loaded, show Interstitial else show nothing.
            if (advertisement != null) {
                advertisement.show(this);
            }
        }
    }

    /**
     * Same pattern for the shared nature player, which serves both the jungle and the sea sounds.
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


    private void startFadeOut() {
        int sleep = 200;
        float maxStep = 100;
        final float deltaVolume = volume / maxStep;
        final Timer timer = new Timer(true);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                fadeOutStep(deltaVolume);
                if (volume <= 0) {
                    timer.cancel();
                    timer.purge();
                    // here you can stop the video
                    RelMP_Binaural();
                    RelMP_Om();
                    RelMP_Nature();
                    exoPlayer.release();
                }
            }
        };

        timer.schedule(timerTask, sleep, sleep);
    }

    private void fadeOutStep(float deltaVolume) {
        try {
            mpAlpha.setVolume(volume, volume);
            MP_Om.setVolume(0.8f * volume, 0.8f * volume);
            MP_Nature.setVolume(0.3f * volume, 0.3f * volume);
            exoPlayer.setVolume(volume);
            volume -= deltaVolume;
        } catch (Exception e) {
        }
    }

    /**
     * Attaches the step logic to whatever player exoPlayer holds at the time of the call. Each
     * flow step calls it right after building a new player, so the chain continues one video at a
     * time. The body repeats the listener from onCreate, so any change to the step table, titles,
     * tints or URLs must be made in both places.
     */
    public void registerListener(){
        exoPlayer.addListener(new Player.Listener() {

            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == ExoPlayer.STATE_ENDED) {
                    // Every end raises the counter, even outside flow mode, so chakraNum counts
                    // finished videos, not chakras shown.
                    chakraNum++;
                    if (MaleChakraTimer.isOnFlowMode == 1) {
                        // The player that just ended is released first, and the field is then
                        // pointed at a new one in the matching branch.
                        exoPlayer.release();

                        if (chakraNum == 2) {
                            //svadhisthana
                            tvTile.setText("Svadhisthana Sacral Chakra");
                            Sign.setImageResource(R.drawable.swadhisthana);
                            siyanie1.setColorFilter(Color.rgb(255, 106, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(255, 106, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(225, 106, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(245, 106, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(200, 106, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(180, 106, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(190, 106, 0), PorterDuff.Mode.MULTIPLY);

                            try {
                                // Same player setup as the first video: start when ready and no
                                // repeat, so this video's end is reported to the listener added
                                // afterwards.
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasMale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_166.mp4");
                                exoPlayerView.setPlayer(exoPlayer);
                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);

                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            } catch (Exception e) {

                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }
                        } else if (chakraNum == 3) {
                            //manipura

                            tvTile.setText("Manipura Solar Plexus Chakra");
                            Sign.setImageResource(R.drawable.manipura);
                            siyanie1.setColorFilter(Color.rgb(255, 225, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(255, 216, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(245, 220, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(235, 210, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(222, 200, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(180, 180, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(190, 200, 0), PorterDuff.Mode.MULTIPLY);

                            try {
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasMale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_167.mp4");
                                exoPlayerView.setPlayer(exoPlayer);
                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);

                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            } catch (Exception e) {

                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }
                        } else if (chakraNum == 4) {
                            // anahata

                            tvTile.setText("Anahata Heart Chakra");
                            Sign.setImageResource(R.drawable.anahata);
                            siyanie1.setColorFilter(Color.rgb(80, 225, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(80, 225, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(70, 195, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(60, 165, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(50, 135, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(40, 105, 0), PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(30, 70, 0), PorterDuff.Mode.MULTIPLY);

                            try {
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasMale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_168.mp4");
                                exoPlayerView.setPlayer(exoPlayer);
                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);

                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            } catch (Exception e) {

                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }
                        } else if (chakraNum == 5) {
                            //vishuddha

                            tvTile.setText("Vishuddha Throat Chakra");
                            Sign.setImageResource(R.drawable.vishuddha);
                            siyanie1.setColorFilter(Color.rgb(0, 155, 255), PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(0, 155, 255), PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(0, 135, 225), PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(0, 115, 235), PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(0, 111, 222), PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(0, 90, 200), PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(0, 100, 205), PorterDuff.Mode.MULTIPLY);

                            try {
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasMale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_169.mp4");
                                exoPlayerView.setPlayer(exoPlayer);
                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);

                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            } catch (Exception e) {

                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }
                        } else if (chakraNum == 6) {
                            //ajna

                            tvTile.setText("Ajna Third Eye Chakra");
                            Sign.setImageResource(R.drawable.ajna);
                            siyanie1.setColorFilter(Color.rgb(210, 115, 255), PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(210, 115, 255), PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(190, 105, 225), PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(170, 85, 195), PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(150, 75, 165), PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(190, 100, 200), PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(170, 80, 180), PorterDuff.Mode.MULTIPLY);

                            try {
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasMale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_170.mp4");
                                exoPlayerView.setPlayer(exoPlayer);
                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);

                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            } catch (Exception e) {

                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }

                        } else if (chakraNum == 7) {
                            //sahasrara

                            tvTile.setText("Sahasrara Crown Chakra");
                            Sign.setImageResource(R.drawable.sahasrara);
                            siyanie1.setColorFilter(Color.rgb(255, 215, 250), PorterDuff.Mode.MULTIPLY);
                            siyanie2.setColorFilter(Color.rgb(255, 215, 250), PorterDuff.Mode.MULTIPLY);
                            siyanie3.setColorFilter(Color.rgb(225, 190, 220), PorterDuff.Mode.MULTIPLY);
                            siyanie4.setColorFilter(Color.rgb(222, 185, 210), PorterDuff.Mode.MULTIPLY);
                            siyanie5.setColorFilter(Color.rgb(190, 170, 180), PorterDuff.Mode.MULTIPLY);
                            siyanie6.setColorFilter(Color.rgb(180, 160, 180), PorterDuff.Mode.MULTIPLY);
                            siyanie7.setColorFilter(Color.rgb(170, 150, 170), PorterDuff.Mode.MULTIPLY);

                            try {
                                exoPlayer = new ExoPlayer.Builder(ActionChakrasMale.this).build();
                                videoURI = Uri.parse("https://videos.example/chakra-app/vimeo_171.mp4");
                                exoPlayerView.setPlayer(exoPlayer);
                                MediaItem mediaItem = MediaItem.fromUri(videoURI);
                                exoPlayer.setMediaItem(mediaItem);

                                exoPlayer.prepare();
                                exoPlayer.setPlayWhenReady(true);
                                exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                            } catch (Exception e) {

                                Log.e("ExoPlayer", " exoplayer error " + e.toString());
                            }

                        } else if (chakraNum == 8) {
                            // End of the session: sets the Splash flag to 0, releases every sound
                            // and the last video player, and offers the rating prompt only while
                            // rated is 0.
                            Splash.isOnSplash = 0;
                            RelMP_Binaural();
                            RelMP_Om();
                            RelMP_Nature();
                            exoPlayer.release();
                            if (rated == 0) {
                                dialogRating.show();

                            }
                        }
                        // Re-attaches the step logic so the next end event is handled by this same
                        // code.
                        registerListener();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the Splash flag back to 1 and releases all three sound players and the current
        // video player.
        Splash.isOnSplash = 1;
        RelMP_Binaural();
        RelMP_Om();
        RelMP_Nature();
        exoPlayer.release();
        // These animations are static and keep running after the screen is gone unless detached.
        // Clearing the listeners stops each glow pair from restarting its partner and drops their
        // references to this instance's views.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
    }
}
