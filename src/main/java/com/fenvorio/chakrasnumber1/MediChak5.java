/*
 * Runs a meditation screen that loops a streamed video, a rotating sign and a pulsing aura, and
 * lets the user toggle three looping sound layers: an om track, an alpha track, and one of two
 * nature tracks that exclude each other. onCreate builds everything (ad request, exit and info
 * dialogs, click SoundPool, animations, ExoPlayer, MediaPlayers) and wires the click handlers.
 * Each toggle handler first releases its player through the matching release helper, then either
 * creates a fresh player from a raw resource or leaves it released, with int flags recording the
 * on state. The back gesture opens the exit dialog, whose Exit button releases the players, may
 * show a preloaded interstitial, and finishes; onDestroy releases the players again along with the
 * SoundPool. Several fields are static, so a newer instance of this activity overwrites them.
 */
package com.fenvorio.chakrasnumber1;

import android.annotation.SuppressLint;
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
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MediChak5 extends ComponentActivity {

    private static InterstitialAd ads;
    /**
     * Static, so these values outlive any one instance; soundIDclick holds the id that sp.load
     * returns in onCreate and is 0 until then.
     */
    public static int backToMainActivity,soundIDclick,vol = 14;
    ImageView Plus,Minus,lotus,Sign,ivAlpha,Info,ivOm,HzTitle,a_u_r_a;
    public static Animation s_pot1,s_pot2,s_pot3,s_pot4;
    public  Animation roSign,roIn,roOut,roSpeed,f,f2,enTitle,pbAnim;
    PlayerView exoPlayerView;
    public MediaPlayer mpAlpha,MP_Nature,MP_Om;
    public ProgressBar pb;
    public static SoundPool sp;
    String videoURL = "https://media.example/chakra-app/vimeo_075.mp4";
    public static ExoPlayer exoPlayer;
    public AudioManager audio;
    public Dialog dialog;
    /**
     * Toggle flags, each 0 for off and 1 for on: Count3 for the alpha track, onOffOm for om, and
     * onOf_Sound1 and onOf_Sound2 for the jungle and sea tracks; after any click, at most one of
     * the last two is 1.
     */
    public int Count1 = 0, Count2 = 0, Count3 = 0,onOf_Sound1,onOf_Sound2,MpPlay = 0,Mp2Play=0,mpAlphaPlay=0,onOffOm;
    public float volume = 1.0f;
    /**
     * Both preference fields point at the same default SharedPreferences file, so consent and
     * purchase keys share one store.
     */
    public static SharedPreferences sPrefConsent;
    public static  SharedPreferences sPrefPurchased;
    public AdRequest adRequest;
    /**
     * Holds the loaded interstitial; it is null until onAdLoaded runs and is reset to null on a
     * load failure, which is why displayInterstitial checks it.
     */
    private InterstitialAd advertisement;


    @SuppressLint({"MissingInflatedId", "SourceLockedOrientationActivity"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_medi_chak5);
        // Shared flag in Splash, set to 1 here; the ad callbacks below set it to 0 when an ad is
        // dismissed and back to 1 while one is showing.
        Splash.isOnSplash = 1;

        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);


        onOf_Sound1= 0; onOf_Sound2 =0;  onOffOm=0;


        // An empty extras bundle is attached for the AdMob adapter, so the request carries no
        // extra network parameters.
        Bundle extras = new Bundle();
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // Loading is asynchronous: the ad is usable only after onAdLoaded, so an Exit tap before
        // then shows nothing.
        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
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

        // Exit confirmation dialog; setCancelable(false) means back presses and outside taps don't
        // dismiss it, so only its two buttons close it.
        dialog = new Dialog(MediChak5.this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);

        Button Exit = (Button) dialog.findViewById(R.id.button_Exit);
        Button Cancel = (Button) dialog.findViewById(R.id.button_Cancek);

        Exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Click sound at 30 percent volume on both channels, priority 0, no loop, normal
                // rate.
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                // All three MediaPlayers and the ExoPlayer are released before finish(); onDestroy
                // calls the helpers again, which they tolerate because stop on a released player
                // throws an IllegalStateException that they catch.
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();
                backToMainActivity = 1;
                // The interstitial is attempted only when MainActivity.AdsOnOff is 1;
                // displayInterstitial additionally requires no ads_free purchase and a loaded ad.
                if (MainActivity.AdsOnOff == 1) {
                    displayInterstitial();
                }
                dialog.cancel();
                finish();

            }
        });

        Cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                dialog.cancel();
            }
        });
        // One stream on the music channel; sp is created after the dialog listeners, which use it
        // only when clicked.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.knop, 1);

        ivAlpha = (ImageView) findViewById(R.id.imageViewAlpha);
        exoPlayerView = (PlayerView) findViewById(R.id.exo_player_view);
        lotus = (ImageView) findViewById(R.id.imageViewLotus);
        ivOm = (ImageView) findViewById(R.id.omBtn);
        Sign = (ImageView) findViewById(R.id.imageView_SignC7);
        Info = (ImageView) findViewById(R.id.imageView_Info);
        a_u_r_a = (ImageView) findViewById(R.id.imageView_Sign1Aura);
        // MULTIPLY with rgb(117,137,255) reduces the red and green of the aura image, tinting it
        // toward blue.
        a_u_r_a.setColorFilter(Color.rgb(117,137,255), PorterDuff.Mode.MULTIPLY);
        pb = (ProgressBar) findViewById(R.id.progressBar);


        Minus = (ImageView) findViewById(R.id.t_ishe_selector);
        Plus = (ImageView) findViewById(R.id.g_romche_selector);

        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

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

        // The listener is attached right after the animation starts and still receives
        // onAnimationEnd, which hides the progress bar so it stays gone once spiner_out finishes.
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
        // f and f2 hand over to each other so the aura pulses endlessly
        f.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                a_u_r_a.startAnimation(f2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        f2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                a_u_r_a.startAnimation(f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        a_u_r_a.startAnimation(f);

        // Created once and reused on every Info tap; unlike the exit dialog, it keeps the default
        // cancelable behavior.
        Dialog infoDialog =  new Dialog(MediChak5.this);
        infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        infoDialog.setContentView(R.layout.info5);

        Info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                 infoDialog.show();
            }
        });



        // If building or preparing the player throws, the error is only logged and the video does
        // not start; onDestroy checks exoPlayer for null before releasing it.
        try{
            exoPlayer = new ExoPlayer.Builder(this).build();
            Uri videoUri = Uri.parse(videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            MediaItem mediaItem = MediaItem.fromUri(videoUri);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true); // auto start video after setting media item
            // REPEAT_MODE_ONE replays the same item, so the video loops until the player is
            // released.
            exoPlayer.setRepeatMode(exoPlayer.REPEAT_MODE_ONE);
        }catch (Exception e){
            Log.e("ExoPlayer"," exoplayer error " + e.toString());
        }


        // These empty players give the release helpers a non-null object on the first toggle; stop
        // on an unprepared player throws IllegalStateException, which the helpers catch before
        // they release it.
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
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                // Every tap releases the current om player first. In the on branch, the old player
                // is discarded before MediaPlayer.create makes a new one; in the off branch, the
                // second release call hits an already released player, and the helper's catch
                // absorbs that.
                RelMP_Om();
                if (onOffOm == 0) {
                    MP_Om = MediaPlayer.create(MediChak5.this, R.raw.om);
                    MP_Om.setVolume(0.7f, 0.7f);
                    MP_Om.setLooping(true);
                    MP_Om.start();

                    onOffOm = 1;
                    // MULTIPLY with rgb(0,100,255) tints the icon blue to mark it on; the white
                    // filter in the off branch leaves the image colors unchanged.
                    ivOm.setColorFilter(Color.rgb(0, 100,255), PorterDuff.Mode.MULTIPLY);
                } else if (onOffOm == 1) {
                    RelMP_Om();
                    onOffOm = 0;
                    ivOm.setColorFilter(Color.rgb(255, 255,255), PorterDuff.Mode.MULTIPLY);
                }


            }
        });
        ivAlpha.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                ReMPAlpha();
                // When Count3 goes from 0 to 1, the alpha10hz loop starts at full volume and the
                // headphone toast appears; going from 1 to 0 only releases the player.
                if (Count3 == 0) {
                    mpAlpha = MediaPlayer.create(MediChak5.this, R.raw.alpha10hz);
                    mpAlpha.setVolume(1f, 1f);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();

                    Count3 =1;
                    ivAlpha.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();

                } else if (Count3 == 1) {
                    ReMPAlpha();
                    Count3 = 0;
                    ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }

            }
        });
        // Minus and Plus choose between two nature loops that share MP_Nature. Example: Minus from
        // flags 0/0 starts jungle and sets 1/0; Plus then releases jungle, sees onOf_Sound2 is 0,
        // starts sea and sets 0/1; Plus again releases sea and returns to 0/0.
        Minus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();
                if (onOf_Sound1 == 0) {
                    Minus.setColorFilter(Color.rgb(0, 100,255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(MediChak5.this, R.raw.j_ungle);
                    MP_Nature.setVolume(0.8f,0.8f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1= 1; onOf_Sound2 = 0;
                }else if(onOf_Sound1== 1){
                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1= 0; onOf_Sound2 =0;
                }

            }
        });
        Plus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                RelMP_Nature();
                if (onOf_Sound2== 0) {
                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100,255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(MediChak5.this, R.raw.s_ea);
                    MP_Nature.setVolume(0.8f,0.8f);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1= 0; onOf_Sound2 =1;
                }else if(onOf_Sound2 == 1){
                    Minus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1= 0; onOf_Sound2 =0;
                }

            }
        });

        // This enabled callback replaces the default back behavior, so back never finishes the
        // activity directly; it shows the exit dialog instead.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dialog.show();
            }
        });

    }

    /**
     * Releases the three MediaPlayers through their helpers, then the video player and the click
     * SoundPool if they exist, before calling the superclass.
     */
    @Override
    protected void onDestroy() {
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        if (sp != null) {
            sp.release();
        }
        super.onDestroy();
    }

    /**
     * Shows the interstitial only when the ads_free preference is 0 (its default when absent) and
     * an ad has loaded; otherwise it does nothing.
     */
    public void displayInterstitial(){

        int adFree = MediChak5.sPrefPurchased.getInt("ads_free", 0);
        if (adFree == 0) {
            if (advertisement != null) {
                advertisement.show(MediChak5.this);
            }
        }
    }
    /**
     * Stops, resets and releases mpAlpha. If the player is unprepared or already released, stop
     * throws IllegalStateException, the catch swallows it, and finally still runs release, so the
     * method can run repeatedly on the same object.
     */
    public void ReMPAlpha(){
        try{
            mpAlpha.stop();
            mpAlpha.reset();
        }
        catch(IllegalStateException e) {}
        finally {
            mpAlpha.release();
        }
    }

    /**
     * Applies the same stop, reset and release sequence to MP_Om; callers create a new player
     * afterward rather than reusing this one.
     */
    public void RelMP_Om(){
        try{
            MP_Om.stop();
            MP_Om.reset();
        }
        catch(IllegalStateException e) {}
        finally {
            MP_Om.release();
        }
    }

    /**
     * Applies the same pattern to MP_Nature, which either nature button may have loaded with
     * jungle or sea audio.
     */
    public void RelMP_Nature(){
        try{
            MP_Nature.stop();
            MP_Nature.reset();
        }
        catch(IllegalStateException e) {}
        finally {
            MP_Nature.release();
        }
    }
}
