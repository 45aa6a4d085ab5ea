/*
 * Runs a meditation screen that loops a background video through ExoPlayer and lets the user
 * toggle three looping MediaPlayer tracks: an Om track, an alpha-tone track, and one of two nature
 * tracks that exclude each other. onCreate sets things up in a fixed order: ad loading, the exit
 * dialog, the click SoundPool, the views, the animations, the info dialog, the video and the audio
 * toggles, and last a back callback that opens the exit dialog. Each toggle first releases its
 * player through a release helper, then either builds a fresh player or leaves it released, with
 * an int flag recording which. The Exit button releases every player, may show the preloaded
 * interstitial ad and finishes, and onDestroy releases everything again.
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

public class MediChak7 extends ComponentActivity {

    public static Animation s_pot1, s_pot2, s_pot3, s_pot4;
    public  Animation roSign, roIn, roOut, roSpeed, enTitle, pbAnim, f, f2;
    /**
     * The click-sound pool is shared statically; it is rebuilt in each onCreate and released in
     * onDestroy, and soundIDclick holds the id of the sample loaded into it.
     */
    public static SoundPool sp;
    public static int soundIDclick = 0;
    public static int vol = 14;
    /**
     * The Exit button sets this to 1 just before finishing; nothing in this class sets it back.
     */
    public static int  backToMainActivity;
    /**
     * Only Count3 is used here: it is 1 while the alpha track plays and 0 otherwise.
     */
    public int Count1 = 0,Count2 = 0,Count3 = 0;
    public ProgressBar pb;
    ImageView HzTitle,Info, ivAlpha, ivOm, lotus,Minus,Plus,Sign,auraImage;
    PlayerView   exoPlayerView;
    public Dialog dialog;
    public  static SharedPreferences sPrefConsent;
    public  static SharedPreferences sPrefPurchased;
    /**
     * Holds the loaded interstitial; it stays null until loading succeeds and is set back to null
     * on failure, which displayInterstitial checks.
     */
    private InterstitialAd advertisement;
    private static InterstitialAd ads;
    public MediaPlayer MP_Nature,  mpAlpha, MP_Om;
    public AudioManager audio;
    public float volume = 1.0f;
    /**
     * Playback flags: onOf_Sound1 is 1 while the R.raw.j_ungle track plays, onOf_Sound2 while
     * R.raw.s_ea plays, and onOffOm while the Om track plays.
     */
    public int onOf_Sound1 = 0,onOf_Sound2 = 0,MpPlay = 0,Mp2Play = 0,mpAlphaPlay = 0, onOffOm = 0;
    public static ExoPlayer exoPlayer;
    String videoURL = "https://media.example/chakra-app/vimeo_077.mp4";
    public AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_medi_chak7);
        // The ad callbacks below change this shared flag too: they set it to 0 when an ad is
        // dismissed and back to 1 while one shows.
        Splash.isOnSplash = 1;

        // Both fields point at the same default preferences file, so consent and purchase keys are
        // read from one store.
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // Each new screen starts with every track marked off, matching the unprepared players
        // created further down.
        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;

        // The extras bundle is empty, so the request passes no extra parameters to the AdMob
        // adapter.
        Bundle extras = new Bundle();
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // Loading is asynchronous, so an Exit tap before it completes finds advertisement still
        // null and shows no ad.
        InterstitialAd.load(MediChak7.this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                advertisement = interstitialAd;
                advertisement.setFullScreenContentCallback(new FullScreenContentCallback(){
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
                // No retry is made here, so after a failure this screen never shows an
                // interstitial.
                advertisement = null;
            }
        });


//#########################################----Exit-Dialog----###########################################################################

        dialog = new Dialog(this);
        // The transparent window background lets the layout's own drawables form the dialog's
        // visible shape.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        // Back presses and outside touches can't dismiss the dialog, so only its two buttons close
        // it.
        dialog.setCancelable(false);
        Button bntExit = (Button)dialog.findViewById(R.id.button_Exit);
        Button bntCancel = (Button)dialog.findViewById(R.id.button_Cancek);
        bntExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // sp is assigned later in onCreate, but a click can only arrive after onCreate
                // returns, so the pool exists by then.
                sp.play(soundIDclick,0.3f, 0.3f, 0, 0, 1);

                // Every player is released before leaving. onDestroy later calls the same helpers
                // on the released players, where the caught exception keeps that harmless.
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();

                backToMainActivity = 1;

                if(MainActivity.AdsOnOff == 1){
                    // An ad shows only when MainActivity.AdsOnOff is 1 and, inside
                    // displayInterstitial, the ads_free preference is 0 and an ad has loaded.
                    displayInterstitial();
                }
                dialog.cancel();
                finish();
            }
        });


        bntCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick,0.3f, 0.3f, 0, 0, 1);
                dialog.cancel();

            }
        });
        //******************************__SOUND-CLICK__*********************************************************************************************
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.knop, 1);
        //#########################################----XML----###########################################################################


        ivAlpha = findViewById(R.id.imageViewAlpha);
        exoPlayerView = findViewById(R.id.exo_player_view);
        lotus = findViewById(R.id.imageViewLotus);
        ivOm = findViewById(R.id.omBtn);
        Sign = findViewById(R.id.imageView_SignC7);
        Info = findViewById(R.id.imageView_Info);
        auraImage = findViewById(R.id.imageView_Sign1Aura);
        // A multiply filter scales each channel by the filter colour over 255; a white pixel
        // becomes (255, 230, 240), giving the aura a faint pink tint.
        auraImage.setColorFilter(Color.rgb(255, 230, 240), PorterDuff.Mode.MULTIPLY);
        pb = findViewById(R.id.progressBar);
        Minus = findViewById(R.id.t_ishe_selector);
        Plus = findViewById(R.id.g_romche_selector);
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        //#########################################----ANIM----###########################################################################


        s_pot1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.s1);
        s_pot2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.s2);
        s_pot3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.s3);
        s_pot4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.s4);
        roSign = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rot);
        roIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rot_in);
        roOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rot_out);
        roSpeed = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rot_s);
        enTitle = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.en_title);
        f = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ff);
        f2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ff2);
        pbAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.spiner_out);

        // The spinner plays its exit animation once, and the listener hides the bar when that
        // animation ends so it does not reappear afterwards.
        pb.startAnimation(pbAnim);
        pbAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                pb.setVisibility(View.INVISIBLE);

            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });


       Sign.startAnimation(roSign);

        // The aura alternates between the two fade animations
        f.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                auraImage.startAnimation(f2);

            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        f2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }
            @Override
            public void onAnimationEnd(Animation animation) {
                auraImage.startAnimation(f);

            }
            @Override
            public void onAnimationRepeat(Animation animation) { }
        });
        auraImage.startAnimation(f);
//###########################################-InfoDialog-###########################################################################


        final Dialog dialog1 = new Dialog(MediChak7.this);
        dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.info7);

        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick,0.3f, 0.3f, 0, 0, 1);
                dialog1.show();
            }
        });

//#########################################----ExoPlayer-Bg-Video----###########################################################################

        try{
        // Create an ExoPlayer instance
          exoPlayer = new ExoPlayer.Builder(this).build();
        // Create a MediaItem from the video URL
        Uri videoUri = Uri.parse(videoURL);
        exoPlayerView.setPlayer(exoPlayer);
        exoPlayer.setMediaItem(MediaItem.fromUri(videoUri));
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
        // REPEAT_MODE_ONE restarts the single video item whenever it ends, so the background loops
        // without a playlist.
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        }catch (Exception e){
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }


        // These players start with no data source, so the first toggle tap has an object to
        // release. stop on such a player throws IllegalStateException, which the helper swallows.
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);

        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);

        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick,0.3f, 0.3f, 0, 0, 1);
                // Releasing first means a repeated tap never leaves an earlier player running, and
                // the create call below returns a player that is already prepared.
                RelMP_Om();
                // Example: the first tap (flag 0) creates and starts the Om track, sets the flag
                // to 1 and tints the icon blue (0, 100, 255). The next tap releases it, sets the
                // flag to 0 and tints it white, which under multiply leaves the icon's own
                // colours.
                if (onOffOm == 0) {
                    MP_Om = MediaPlayer.create(MediChak7.this, R.raw.om);
                    MP_Om.setVolume(0.7f, 0.7f);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm = 1;
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);

                }else if (onOffOm == 1) {
                    RelMP_Om();
                    onOffOm = 0;
                    ivOm.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick,0.3f, 0.3f, 0, 0, 1);
                ReMPAlpha();
                if (Count3 == 0) {
                    mpAlpha = MediaPlayer.create(MediChak7.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1.0f, 1.0f);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();
                    Count3 = 1;
                    ivAlpha.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    // The reminder appears each time the alpha track is started, not when it is
                    // stopped.
                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();

                } else if (Count3 == 1) {
                    ReMPAlpha();
                    Count3 = 0;
                    ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }
            }
        });
        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick,0.3f, 0.3f, 0, 0, 1);
                // Minus and Plus share MP_Nature, so starting one track replaces the other.
                // Example: with R.raw.j_ungle playing (flags 1, 0), a tap on Plus releases it,
                // finds onOf_Sound2 at 0, starts R.raw.s_ea, sets the flags to 0, 1 and tints Plus
                // blue and Minus white.
                RelMP_Nature();
                if (onOf_Sound1 == 0) {

                    Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(MediChak7.this, R.raw.j_ungle);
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
        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sp.play(soundIDclick,0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();
                if (onOf_Sound2 == 0) {

                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(MediChak7.this, R.raw.s_ea);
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


//########################################--ON BACKPRESSED DIALOG--######################################################################

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dialog.show();
            }
        };
        getOnBackPressedDispatcher().addCallback(callback);

    }

    @Override
    protected void onDestroy() {
        // After an Exit tap these helpers run on players that are already released; stop throws,
        // the exception is caught and release runs again.
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        // sp is static, so this releases the same pool that every listener in this instance plays
        // through.
        if (sp != null) {
            sp.release();
        }
        super.onDestroy();
    }

//##############################################-----FUNCTIONS------######################################################################

    public void displayInterstitial() {
        // ads_free defaults to 0 when absent; any other stored value skips the ad entirely.
        if(sPrefPurchased.getInt("ads_free",0) == 0){
            if (advertisement != null) {
                advertisement.show(this);
            }
        }
    }

    /**
     * Calling stop on a released or never-prepared player can throw IllegalStateException. The
     * empty catch lets the toggles call this repeatedly; reset is skipped once stop throws, and
     * release always runs.
     */
    public void ReMPAlpha() {
        try{
            mpAlpha.stop();
            mpAlpha.reset();
        }catch (IllegalStateException e){

        } finally {
            mpAlpha.release();
        }
    }
    /**
     * Follows the same pattern as ReMPAlpha, applied to the Om player.
     */
    public void RelMP_Om() {
        try{
            MP_Om.stop();
            MP_Om.reset();
        }catch (IllegalStateException e){

        } finally {
            MP_Om.release();
        }

    }

    /**
     * Follows the same pattern as ReMPAlpha, applied to the shared nature player that Minus and
     * Plus both replace.
     */
    public void RelMP_Nature() {
        try{
            MP_Nature.stop();
            MP_Nature.reset();
        }catch (IllegalStateException e){

        } finally {
            MP_Nature.release();
        }

    }
}
