/*
 * Runs a full-screen meditation screen that loops a streamed video through ExoPlayer and lets the
 * user toggle three looping audio layers: an Om track, a 10 Hz alpha track, and one of two nature
 * tracks that exclude each other. onCreate builds the whole screen in one pass: it starts an
 * interstitial ad load, builds the exit and info dialogs, the click SoundPool, the animations and
 * every click listener, and finally routes the back button to the exit dialog. Each audio toggle
 * first releases its MediaPlayer and, when switching on, creates a fresh one, so players are
 * rebuilt rather than restarted. Confirming exit and onDestroy both release all three MediaPlayers
 * and the video player.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Dialog;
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

public class MediChak3 extends ComponentActivity {
    public Dialog dialog;

    private static InterstitialAd ads;

    public static int vol = 14;

    public int Count1 = 0;
    public int Count2 = 0;
    /**
     * On/off state of the alpha track: 0 means the next tap on ivAlpha starts it, 1 means it is
     * playing and the next tap stops it.
     */
    public  int Count3 = 0;

    public float volume = 1;
    /**
     * At most one of onOf_Sound1 and onOf_Sound2 is 1 at a time, because each nature button
     * handler clears the other flag whenever it sets its own.
     */
    public int onOf_Sound1 = 0; // If Minus button is pressed  = 1
    public int onOf_Sound2 = 0; // If Plus button is pressed = 1

    /**
     * Static, so it outlives a single instance of the screen; onCreate releases any pool left by
     * an earlier instance before building a new one-stream pool.
     */
    public static SoundPool sp;
    public static int soundIDclick;

    /**
     * Shared by both nature buttons, so starting one nature track always means releasing whatever
     * this field held before.
     */
    public MediaPlayer MP_Nature ; // Nature Sounds
    public MediaPlayer MP_Om ; // Om sound
    public int MpPlay = 0;
    public int Mp2Play = 0;
    public AudioManager audio; // create OBJ from class AudioManager

    public  MediaPlayer mpAlpha;
    public  int mpAlphaPlay = 0;

    /**
     * On/off state of the Om track, with the same 0/1 meaning as Count3 has for the alpha track.
     */
    public  int onOffOm = 0;
    ImageView ivOm ;
    ImageView Sign ;
    ImageView  Info;
    ImageView lotus;

    ImageView HzTitle;

    PlayerView exoPlayerView;
    ImageView ivAlpha;
    ImageView  Minus;
    ImageView Plus;
    ImageView auraView;

    public ProgressBar pb ;

    public static Animation s_pot1;
    public static Animation s_pot2;
    public static Animation s_pot3;
    public static Animation s_pot4;
    public Animation roSign;
    public Animation roIn;
    public Animation roOut;
    public Animation roSpeed;
    public Animation enTitle;
    public Animation auraFadeIn;
    public Animation auraFadeOut;
    public Animation pbAnim;
    /**
     * Static flag set to 1 when the user confirms exit in the dialog.
     */
    public static int backToMainActivity;

    /**
     * Static field, but it is rebuilt in every onCreate and released on exit, so it only ever
     * refers to the current screen's player.
     */
    public static ExoPlayer exoPlayer;

    /**
     * Both preference fields are set to the same default SharedPreferences file; only
     * sPrefPurchased is read here, for the ads_free key.
     */
    public static SharedPreferences sPrefConsent;
    public static SharedPreferences sPrefPurchased;

    public AdRequest adRequest;
    /**
     * Null until the asynchronous load succeeds, and set back to null on failure;
     * displayInterstitial only shows the ad when this is non-null.
     */
    private InterstitialAd advertisement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features have to be requested before setContentView, otherwise the framework
        // throws once content has been added.
        getWindow().requestFeature( Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_medi_chak3);

        // Splash.isOnSplash is also written by the ad callbacks below: 1 while an ad is on screen
        // and 0 after it is dismissed.
        Splash.isOnSplash = 1;

        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased  =  PreferenceManager.getDefaultSharedPreferences(this);

        // Every audio layer starts off, which matches the white tints the buttons show until they
        // are tapped.
        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm = 0;


        // Load interstitial ad
        Bundle npaBundle2;
        npaBundle2 = new Bundle();
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, npaBundle2).build();
        // The load runs asynchronously, so if the user exits before it finishes, advertisement is
        // still null and no ad is shown.
        InterstitialAd.load(this,  "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        advertisement = ad;
                        advertisement.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Code to be invoked when the ad dismissed full screen content.
                                        Splash.isOnSplash = 0;
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Code to be invoked when the ad showed full screen content.
                                        Splash.isOnSplash = 1;
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Clearing the field makes displayInterstitial a no-op for this screen.
                        advertisement = null;
                    }
                });


        dialog = new Dialog(MediChak3.this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        // Not cancelable, so only the Exit and Cancel buttons can close it; the back button opens
        // it through the callback set at the end of onCreate.
        dialog.setCancelable(false);

        Button btnExit = dialog.findViewById(R.id.button_Exit);
        Button btnCancel = dialog.findViewById(R.id.button_Cancek);

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vCh) {
                // Plays the click at 0.3 volume on both channels, priority 0, no loop, normal
                // rate.
                sp.play(soundIDclick, 0.3f,0.3f,0, 0, 1);
                // All three audio players are released before the video player, and the ad is
                // shown before finish, so the interstitial appears over a screen that has already
                // gone silent.
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                backToMainActivity = 1;

                if(MainActivity.AdsOnOff == 1) {
                    displayInterstitial();
                }

                dialog.cancel();
                finish();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vCh) {
                sp.play(soundIDclick, 0.3f,0.3f,0, 0, 1);
                dialog.cancel();
            }
        });

        // Click sound
        if (sp != null) {
            sp.release();
        }
        sp = new SoundPool(1  , AudioManager.STREAM_MUSIC,0);
        soundIDclick = sp.load(this, R.raw.knop, 1);

        exoPlayerView  = (PlayerView) findViewById(R.id.exo_player_view);

        ivAlpha = (ImageView) findViewById(R.id.imageViewAlpha);
        lotus = (ImageView) findViewById(R.id.imageViewLotus);
        ivOm = (ImageView) findViewById(R.id.omBtn);
        Sign = (ImageView) findViewById(R.id.imageView_SignC7);
        Info = (ImageView) findViewById(R.id.imageView_Info);
        auraView   = (ImageView) findViewById(R.id.imageView_Sign1Aura);
        // MULTIPLY with yellow tints the aura image yellow while keeping its own shading.
        auraView.setColorFilter( Color.rgb(255, 230, 0), PorterDuff.Mode.MULTIPLY);

        pb = (ProgressBar) findViewById(R.id.progressBar);

        Minus  = (ImageView) findViewById(R.id.t_ishe_selector);
        Plus = (ImageView) findViewById(R.id.g_romche_selector);
        audio = (AudioManager) getSystemService(AUDIO_SERVICE);

        s_pot1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.s1);
        s_pot2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.s2);
        s_pot3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.s3);
        s_pot4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.s4);
        roSign = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rot);
        roIn  = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rot_in);
        roOut  = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rot_out);
        roSpeed  = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rot_s);
        enTitle  = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.en_title);
        auraFadeIn  = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ff);
        auraFadeOut  = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ff2);
        pbAnim  = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.spiner_out);


        // The progress bar plays its out animation once and is hidden in onAnimationEnd, so it
        // only covers the screen's start-up.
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

        Sign.startAnimation(roSign);

        // The aura alternates between the two animations endlessly
        auraFadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                auraView.startAnimation(auraFadeOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        auraFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                auraView.startAnimation(auraFadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Starting fade-in once is enough; from then on each animation's end starts the other.
        auraView.startAnimation( auraFadeIn);

        // Unlike the exit dialog, this info dialog keeps the default cancelable behaviour, so back
        // or an outside tap closes it.
        final Dialog dialo = new Dialog(MediChak3.this);
        dialo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialo.setContentView(R.layout.info3);
        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, 0.3f,0.3f,0, 0, 1);
                dialo.show();
            }
        });

        // Any exception while building or preparing the player is only logged, so the screen still
        // opens without video.
        try {
            exoPlayer = new ExoPlayer.Builder(this).build();
            Uri video = Uri.parse(videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            MediaItem mediaItem = MediaItem.fromUri(video);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            // REPEAT_MODE_ONE restarts the single media item each time it ends.
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }

        // Each toggle handler releases its player before its first check, so these idle players
        // give that first release an object to act on.
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);

        mpAlpha = new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);

        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vCh) {
                sp.play(soundIDclick, 0.3f,0.3f,0, 0, 1);
                // Released on every tap, so turning on never stacks a second Om player on top of a
                // running one.
                RelMP_Om();

                if(onOffOm == 0 ) {
                    // MediaPlayer.create returns an already prepared player, which is why start
                    // can follow without a prepare call.
                    MP_Om = MediaPlayer.create(MediChak3.this, R.raw.om);

                    MP_Om.setVolume(0.7f,0.7f);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm = 1;
                    // The blue MULTIPLY tint marks the button as on, and white in the other branch
                    // restores its normal look.
                    ivOm.setColorFilter( Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);

                }
                else if(onOffOm == 1) {
                    RelMP_Om();
                    onOffOm = 0;
                    ivOm.setColorFilter( Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);

                }

            }
        });

        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vCh) {

                sp.play(soundIDclick, 0.3f,0.3f,0, 0, 1);
                // Same release-first pattern as the Om button: the old alpha player is always
                // dropped before the state check.
                ReMPAlpha();

                if(Count3 == 0 ) {

                    mpAlpha = MediaPlayer.create(MediChak3.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1f,1f);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();
                    Count3 = 1;
                    ivAlpha.setColorFilter( Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);

                    Toast.makeText(MediChak3.this.getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();

                }
                else if(Count3 == 1) {
                    ReMPAlpha();
                    Count3 = 0;
                    ivAlpha.setColorFilter( Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);

                }

            }
        });

       Minus.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View vCh) {

                sp.play(soundIDclick, 0.3f,0.3f,0, 0, 1);
              // Releasing first is what lets the two nature buttons switch directly: with the
              // jungle track playing (onOf_Sound1 = 1), tapping Plus releases it, finds
              // onOf_Sound2 = 0, starts the sea track and leaves the flags at 0 and 1.
              RelMP_Nature();

                if(onOf_Sound1 == 0 ) {
                    Minus.setColorFilter( Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter( Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    // The new jungle player replaces the released one in the shared MP_Nature
                    // field.
                    MP_Nature = MediaPlayer.create(MediChak3.this, R.raw.j_ungle);
                    MP_Nature.setVolume(0.8f,0.8f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 = 1;
                    onOf_Sound2 = 0;

                }
                else if (onOf_Sound1  == 1){
                    Minus.setColorFilter( Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter( Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    // The player was already released at the top of the handler; this second call
                    // just runs the same release pattern again before the flags go back to 0.
                    RelMP_Nature();
                    onOf_Sound1  = 0;
                    onOf_Sound2 = 0;

                }

          }
      });

       Plus.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View vCh) {

              sp.play(soundIDclick, 0.3f,0.3f,0, 0, 1);
              RelMP_Nature();

              // Mirrors the Minus handler with the sea track and the flag roles swapped.
              if(onOf_Sound2 == 0 ) {
                  Minus.setColorFilter( Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                  Plus.setColorFilter( Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);

                  MP_Nature = MediaPlayer.create(MediChak3.this, R.raw.s_ea);
                  MP_Nature.setVolume(0.8f,0.8f);
                  MP_Nature.setLooping(true);
                  MP_Nature.start();
                  onOf_Sound1 = 0;
                  onOf_Sound2 = 1;

              }
              else if (onOf_Sound2  == 1){
                  Minus.setColorFilter( Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                  Plus.setColorFilter( Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                  RelMP_Nature();
                  onOf_Sound1  = 0;
                  onOf_Sound2 = 0;

              }

          }
        });

        // Back press shows the exit confirmation dialog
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
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // The player is taken from the view, so this also reaches the ExoPlayer when the screen is
        // destroyed without using the Exit button.
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    public  void displayInterstitial() {
        // getInt defaults to 0, so an ad is shown whenever the ads_free key has never been stored.
        if(sPrefPurchased.getInt("ads_free", 0) == 0) {
            if (advertisement != null) {
                advertisement.show(this);

            }
        }
    }

    /**
     * stop and reset run in that order, and release always runs last. An IllegalStateException
     * from stop or reset skips the other and is ignored, which makes repeated calls on a released
     * or idle player harmless.
     */
    public void ReMPAlpha() {
        try {
            mpAlpha.stop();
            mpAlpha.reset();
        }
        catch (IllegalStateException e) { }
        finally { mpAlpha.release(); }
    }

    /**
     * Same stop, reset and release pattern as ReMPAlpha, applied to the Om player.
     */
    public void RelMP_Om() {
        try {
            MP_Om.stop();
            MP_Om.reset();
        }
        catch (IllegalStateException e) { }
        finally { MP_Om.release(); }
    }

    /**
     * Same stop, reset and release pattern as ReMPAlpha, applied to the shared nature player used
     * by both nature buttons.
     */
    public void RelMP_Nature() {
        try {

            MP_Nature.stop();
            MP_Nature.reset();
        }
        catch (IllegalStateException e) { }
        finally { MP_Nature.release(); }

    }

    /**
     * This field is set when the instance is constructed, so it already holds its value when
     * onCreate parses it into the media item.
     */
    String videoURL = "https://videos.example/chakra-app/vimeo_073.mp4";

}
