/*
 * Runs a full-screen meditation screen that loops a streamed video, spins and flickers decorative
 * images, and lets the user toggle three looping audio tracks: an Om chant, an alpha tone, and one
 * of two ambient sounds that share one player. onCreate builds all views, players, animations and
 * dialogs, then wires the click listeners. Each audio toggle first releases its player through one
 * of the three release helpers, then, depending on an int flag, creates a fresh started player or
 * leaves it released. The back button opens an exit dialog whose OK path releases every player,
 * sets the static backToMainActivity flag, may show a loaded interstitial ad and finishes the
 * activity. onDestroy runs the same release helpers and releases the video player if the view
 * still holds one.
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

public class MediChak2 extends ComponentActivity {

    ImageView ivAlpha, lotus, ivOm,Sign,auraView,Minus,Plus,Info,HzTitle;
    private InterstitialAd advertisement;
    private static InterstitialAd ads;
    /**
     * Static, so it outlives a single activity instance; onCreate releases any earlier pool before
     * replacing it, and every click listener plays the same soundIDclick through it.
     */
    public static SoundPool sp;
    public static int soundIDclick;
    public static Animation s_pot1,s_pot2,s_pot3,s_pot4;
    public Animation roSign,roIn,roOut,roSpeed,enTitle,f,f2,pbAnim;
    public static int vol = 14;
    public MediaPlayer MP_Nature, mpAlpha,MP_Om;
    public static int backToMainActivity;
    public AudioManager audio;

    public Dialog dialog;
    public ProgressBar pb;


    public AdRequest adRequest;
    /**
     * Of these counters only Count3 is read: it holds the alpha tone state, 0 for off and 1 for
     * playing.
     */
    public int Count1=0;
    public int Count2=0;
    public int Count3=0;
    public float volume =1;
    /**
     * The Minus and Plus listeners always reset the other flag, so at most one of onOf_Sound1 and
     * onOf_Sound2 is 1, matching the single MP_Nature player they share.
     */
    public int onOf_Sound1=0;
    public int onOf_Sound2=0;
    public int MpPlay=0;
    public int Mp2Play=0;
    public int mpAlphaPlay=0;
    /**
     * Om toggle state: 0 means released, 1 means MP_Om is playing.
     */
    public int onOffOm=0;
    /**
     * Both fields are assigned the same default SharedPreferences, so reads through either see the
     * same keys.
     */
    public static SharedPreferences sPrefPurchased,sPrefConsent;

    /**
     * Static and assigned in the video setup try block; the exit dialog's OK button releases it
     * directly.
     */
    public  static ExoPlayer exoPlayer;
    PlayerView exoPlayerView;
    String videoURL = "https://video.example/chakra-app/vimeo_072.mp4";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hide the status bar.
         getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Remove title bar
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The window feature request above must come before setContentView, because Android
        // rejects feature requests once content has been added.
        setContentView(R.layout.activity_medi_chak2);
        // The ad callbacks below also write this static flag of Splash: 0 when an ad is dismissed
        // and 1 when one is shown.
        Splash.isOnSplash=1;
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(MediChak2.this);
        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;


        Bundle extras = new Bundle();

        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // Loading is asynchronous, so advertisement stays null until onAdLoaded runs; an exit
        // confirmed before then shows no ad, because displayInterstitial checks for null.
        InterstitialAd.load(this,"YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        advertisement = interstitialAd;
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
                        // Clearing the reference on failure keeps displayInterstitial from showing
                        // an ad that never loaded.
                        advertisement = null;
                    }
                });

        // Exit confirmation dialog
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // As with the activity window, requestWindowFeature must run before setContentView, or the
        // dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        // With cancelable off, back presses and outside touches do not dismiss the dialog; only
        // its two buttons close it.
        dialog.setCancelable(false);
        Button ok=(Button)dialog.findViewById(R.id.button_Exit);
        Button cancel=(Button)dialog.findViewById(R.id.button_Cancek);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sp is assigned later in onCreate, but this listener can only fire after onCreate
                // returns, so it already holds the new pool; the arguments give volume 0.3 per
                // channel, priority 0, no loop, normal rate.
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                // MediaPlayer release resources-------------------------------------------------------------------------
                RelMP_Nature();
                // Releasing here stops all audio before the ad and finish; onDestroy will call
                // these helpers again, and their catch absorbs the IllegalStateException from
                // stopping an already released player.
                ReMPAlpha();
                RelMP_Om();
                //------------------------------------------------------------------------------------------------------
                exoPlayer.release();
                backToMainActivity=1;
                // An ad needs two gates: this static flag of MainActivity must be 1, and
                // displayInterstitial also requires the ads_free preference to be 0.
                if (MainActivity.AdsOnOff==1) {
                    displayInterstitial();
                }
                dialog.cancel();
                finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                dialog.cancel();
            }
        });
        //---------------------------------------

        // Sound Mediachak2
        if (sp != null) {
            sp.release();
        }
        // One stream at most, so a new click sound can replace one still playing instead of
        // stacking.
        sp=new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // SoundPool loads asynchronously; a click played before the load finishes may be silent.
        soundIDclick=sp.load(this,R.raw.knop,1);

        exoPlayerView = (PlayerView)findViewById(R.id.exo_player_view);
        // Receive  Views ----------------------------------------------------------------------------------
        ivAlpha=(ImageView)findViewById(R.id.imageViewAlpha);
        lotus=(ImageView)findViewById(R.id.imageViewLotus);
        ivOm=(ImageView)findViewById(R.id.omBtn);
        Sign=(ImageView)findViewById(R.id.imageView_SignC7);
        Info=(ImageView)findViewById(R.id.imageView_Info);
        auraView=(ImageView)findViewById(R.id.imageView_Sign1Aura);
        // MULTIPLY with this orange tints the aura image; the toggles below use the same mode,
        // where white leaves an icon's colors unchanged and rgb(0, 100, 255) tints it blue to mark
        // it as on.
        auraView.setColorFilter(Color.rgb(255, 113, 0), android.graphics.PorterDuff.Mode.MULTIPLY);
        pb = (ProgressBar)findViewById(R.id.progressBar);
        Minus=(ImageView)findViewById(R.id.t_ishe_selector);
        Plus=(ImageView)findViewById(R.id.g_romche_selector);
        //--------------------------------------------------------------------------------------------------
        // Receive Audio SERVICE-----------------------------------------------------------------------------------
        audio=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        s_pot1= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.s1);
        s_pot2= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.s2);
        s_pot3= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.s3);
        s_pot4= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.s4);
        roSign= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rot);
        roIn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rot_in);
        roOut= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rot_out);
        roSpeed= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rot_s);
        enTitle= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.en_title);
        f= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ff);
        f2= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.ff2);
        pbAnim= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.spiner_out);
        pb.startAnimation(pbAnim);
        // When the spin-out animation ends, the progress bar is hidden so it no longer covers the
        // screen.
        pbAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                pb.setVisibility(View.INVISIBLE);  }
            @Override
            public void onAnimationRepeat(Animation animation) {  }
            @Override
            public void onAnimationStart(Animation animation) {
            }
        });


        Sign.startAnimation(roSign);

        //Animation Flicker ----------------------------------------------
        // Flicker Animation A
        f.setAnimationListener(new Animation.AnimationListener() {
            // f and f2 each start the other when they end, so the aura flickers in an endless A,
            // B, A, B cycle after auraView.startAnimation(f) starts it.
            public void onAnimationEnd(Animation animation) {
                // Call Animation B
                auraView.startAnimation(f2);  }
            @Override
            public void onAnimationRepeat(Animation animation) {  }
            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        // Flicker Animation B
        f2.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // Call Animation A
                auraView.startAnimation(f);  }
            @Override
            public void onAnimationRepeat(Animation animation) {  }
            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        // Call and Start Animation
        auraView.startAnimation(f);
        //--------------------------------------------------------------------------------------
        // Dialog Info
        final Dialog dialogInfo = new Dialog(this);
        // dialogInfo is final so the Info listener can capture it; unlike the exit dialog it stays
        // cancelable, so back or an outside touch closes it.
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info2);

        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                dialogInfo.show();
            }
        });
        //------------------------------------------------------------------------------------------------------------
        // Set up Video-----------------------------------------------------------------------------------------------
        try {
            // Any exception from building or preparing the player is only logged, so the screen
            // continues without video.
            exoPlayer = new ExoPlayer.Builder(this).build();
            Uri videoUri = Uri.parse(videoURL);

            exoPlayerView.setPlayer(exoPlayer);

            MediaItem mediaItem = MediaItem.fromUri(videoUri);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            // Playback starts on its own once enough is buffered, and REPEAT_MODE_ONE replays the
            // single item without end.
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE );

        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error "+ e.toString());
        }
        // -----------------------------------------------------------------------------------------------------------

        //  Set Up MediaPlayer-----------------------------------------------------------

        MP_Nature=new MediaPlayer();
        // These first three players are never started; they give the release helpers, which each
        // toggle and onDestroy call without a check, an instance to act on before the user turns
        // anything on.
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true); // loop mediaplayer

        mpAlpha=new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om=new MediaPlayer();
        MP_Om.setLooping(true);

        // Listener On/Off sound Om
        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                // Releasing first means a fresh player is made on every switch-on; for example,
                // with onOffOm at 0 a tap releases the placeholder, creates the Om player at 0.7
                // volume, starts it, sets the flag to 1 and tints the icon blue.
                RelMP_Om();
                if(onOffOm==0){
                    MP_Om = MediaPlayer.create(MediChak2.this, R.raw.om);
                    MP_Om.setVolume(0.7f, 0.7f);
                    MP_Om.setLooping(true); // loop mediaplayer
                    MP_Om.start();
                    onOffOm=1;
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                }else if(onOffOm==1){
                   RelMP_Om();
                   onOffOm=0;
                    ivOm.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }
            }
        });



        //------------------------------------------------------------------------------------------------------------------
        // Listener On/Off 10hz sound
        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                // Release MediaPlayer resources
                ReMPAlpha();
                if(Count3==0) {
                    // MediaPlayer.create returns a player that is already prepared, so start can
                    // follow without a prepare call.
                    mpAlpha = MediaPlayer.create(MediChak2.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1, 1);
                    mpAlpha.setLooping(true); // loop mediaplayer
                    mpAlpha.start();
                    Count3=1;
                    ivAlpha.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    // Shown on every switch-on, not only the first.
                    Toast.makeText(MediChak2.this.getApplicationContext(),"MUST USE HEADPHONES !",Toast.LENGTH_LONG).show();
                }else if(Count3==1){
                    ReMPAlpha();
                    Count3=0;
                    ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }
            }
        });
        //-----------------------------------------------------------------------------------------------------------------------------
        // Listener On/Off mood sound 1  Nature

        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                RelMP_Nature();

                // Minus and Plus share MP_Nature. Example: the first sound plays (onOf_Sound1 = 1)
                // and the user taps Plus; RelMP_Nature stops it, onOf_Sound2 is 0, so the second
                // sound is created, the icon tints swap, and the flags become 0 and 1.
                if(onOf_Sound1==0){

                    Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(MediChak2.this, R.raw.j_ungle);
                    MP_Nature.setVolume(0.8f,0.8f);
                    MP_Nature.setLooping(true); // loop mediaplayer
                    MP_Nature.start();
                    onOf_Sound1 = 1;
                    onOf_Sound2 = 0;
                }else if(onOf_Sound1==1){

                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;
                }

            }
        });
        //------------------------------------------------------------------------------------------------------------------------------
        // Listener On/Off mood sound 2
        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                RelMP_Nature();
                // Tapping Plus again while its sound plays takes the else branch, leaving
                // MP_Nature released, both icons white and both flags 0.
                if(onOf_Sound2==0){

                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(MediChak2.this, R.raw.s_ea);
                    MP_Nature.setVolume(0.8f,0.8f);
                    MP_Nature.setLooping(true); // loop mediaplayer
                    MP_Nature.start();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 1;
                }else if(onOf_Sound2==1){

                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 = 0;
                    onOf_Sound2 = 0;
                }
            }
        });
        //------------------------------------------------------------------------------------------------------------------------------

        // Back press shows the exit confirmation dialog
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            // The callback is registered as enabled, so it replaces the default back behavior; the
            // activity finishes only through the dialog's OK button.
            @Override
            public void handleOnBackPressed() {

                dialog.show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // The player is read back from the view rather than the static field; on the OK path it
        // has already been released once there.
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
    }

    // Display the admob interstitial ad
    public void displayInterstitial() {

        // A missing ads_free key reads as 0, so ads stay enabled until some other value is stored
        // under that key.
        int adsFreeSP = sPrefPurchased.getInt("ads_free", 0);

        if (adsFreeSP == 0) {
            //If the ad is loaded, displayed
            if (advertisement != null) {
                // Showing an ad needs the hosting activity; the full-screen callback set at load
                // time then updates Splash.isOnSplash.
                advertisement.show(MediChak2.this);
            }
        }
    }



/**
 * stop and reset run in that order in one try, so reset happens only if stop did not throw;
 * release always runs.
 */
public void ReMPAlpha(){

    // Only IllegalStateException is caught; any other exception from stop or reset still
    // propagates, after the finally block has released the player.
    try {
        mpAlpha.stop();
        mpAlpha.reset();
    }catch (IllegalStateException e) {
        // player already released or not initialized
    } finally {
        mpAlpha.release();
    }
}

/**
 * Same stop, reset, release sequence as ReMPAlpha, for the Om player; an IllegalStateException
 * from stop or reset is swallowed.
 */
public  void RelMP_Om(){

    try {
        MP_Om.stop();
        MP_Om.reset();
    }catch (IllegalStateException e) {
        // player already released or not initialized
    } finally {
        MP_Om.release();
    }
}
/**
 * Same stop, reset and release sequence for the player shared by both ambient sounds; afterwards
 * the field keeps the released instance until a Minus or Plus tap creates a new one.
 */
public void RelMP_Nature(){

    try {
        MP_Nature.stop();
        MP_Nature.reset();
    }catch (IllegalStateException e) {
        // player already released or not initialized
    } finally {
        MP_Nature.release();
    }
}

}
