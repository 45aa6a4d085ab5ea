/*
 * Runs a listening screen that plays a looping binaural track and a looping video, both chosen by
 * the Binaural class, under spinning and pulsing animations. Image buttons let the user add a
 * looping Om chant and at most one looping ambient sound, and a timer dialog closes the screen
 * after a chosen number of minutes. The MediaPlayers, toggle flags, click SoundPool and timer are
 * static, so they outlive one instance, and onCreate resets or replaces them each time it runs.
 * Back opens an exit dialog that releases every player, cancels the timer, may show an
 * interstitial ad and finishes.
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
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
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

/**
 * Players are built in onCreate. The ReMP, RelMP_Om and ReleaseBinaural helpers, onDestroy, the
 * exit button and the timer's onFinish release them.
 */
public class ActBinaural extends ComponentActivity {

    ImageView ivInfo, Sign, Sign2, Timer, aura, ivOm;
    ImageView f_orest, j_ungle, s_ea, r_iver, r_ain, f_ire;
    public TextView tvTille;
    public ProgressBar pb;
    /**
     * Copied from Binaural.freqNum in onCreate. Values 1 to 11 each select one binaural track and
     * one title.
     */
    public int freq_Num;
    /**
     * Static, so a timer started here keeps running after this instance is gone unless it is
     * cancelled. startedTimer becomes 1 once a timer has been started, and code checks it before
     * calling cancel() on the old timer.
     */
    public static CountDownTimer myTimer;
    public static int startedTimer, valInt;
    /**
     * Timer length in milliseconds. The Okay handler sets it to minutes times 60000, for example
     * "5" gives 300000. onFinish sets it back to 40000000.
     */
    public static double schotchikSetTo = 40000000;
    /**
     * Text of the spinner's selected item, which the Okay handler parses into valInt.
     */
    public static String val;
    public static SoundPool soundPool;
    public static int soundIDclick;
    /**
     * Om toggle state: 0 means the chant is off, 1 means it is playing.
     */
    public int onOffOm = 0;
    public static MediaPlayer Mp, MP_Binaural, MP_Om;
    public static int volume = 14;
    /**
     * One flag per ambient button, in screen order: forest, jungle, sea, river, rain, fire. Each
     * handler sets its own flag to 1 and the other five to 0, so at most one flag is 1.
     */
    public static int onOf_Sound1 = 0, onOf_Sound2 = 0, onOf_Sound3 = 0, onOf_Sound4 = 0, onOf_Sound5 = 0, onOf_Sound6 = 0;
    public static int onOf_Sound11 = 0, onOf_Sound22 = 0;


    public Animation rotateSign, rotateSign_out, pbAnim;
    public Animation fade, fade_out;
    public Dialog dialog, dialogLodad;
    public AudioManager audio;
    public ExoPlayer exoPlayer;
    public PlayerView exoPlayerView;
    public static SharedPreferences sPrefConsent;
    public static SharedPreferences sPrefPurchased;
    public AdRequest adRequest;//Create an ad request
    private InterstitialAd advertisement;//Create global Interstitial Ad





    /**
     * Minute choices for the timer spinner. Each entry must parse with Integer.valueOf, because
     * the Okay handler converts the selected text that way.
     */
    String[] sp1 = {"1" , "2", "3", "5" , "7" ,
            "10", "15", "20","25","30","40","50","60"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_binaural);

        Splash.isOnSplash = 1; // To send to the Splash the notification that it was not on splash.. but on ActBinaural !

        // Both references get the same default preferences file. displayInterstitial reads the
        // "ads_free" key through sPrefPurchased.
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(ActBinaural.this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(ActBinaural.this);

        // An empty extras bundle is attached to the request through the AdMob adapter, so no
        // network extras are sent.
        Bundle extras = new Bundle();

        //construct Ad Request and load ad through InterstitialAd class
        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class,extras)
                .build();
        // Loading is asynchronous, so advertisement stays null until onAdLoaded runs.
        // displayInterstitial checks for null and shows nothing until then.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                advertisement = interstitialAd;

                // Writes Splash.isOnSplash while the ad is on screen: 1 when it is shown, 0 after
                // it is dismissed.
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
            public void onAdFailedToLoad(LoadAdError loadAdError) {advertisement = null;}
        });


        // An empty player is made before any ambient sound is chosen, so the first click handler's
        // ReMP() call has a non-null Mp to stop and release. Any IllegalStateException it raises
        // is swallowed inside ReMP.
        Mp = new MediaPlayer(); Mp.setLooping(true);
        onOffOm=0;
        // The statics may still hold values from an earlier instance, so every ambient flag is
        // cleared and each button starts in its off branch.
        onOf_Sound1 = 0; onOf_Sound2 = 0; onOf_Sound3 = 0; onOf_Sound4 = 0; onOf_Sound5 = 0; onOf_Sound6 = 0;

        MP_Om = new MediaPlayer(); MP_Om.setLooping(true);

        // A placeholder player. When freq_Num is 1 to 11 it is released and replaced by
        // MediaPlayer.create. For any other value this constructed player is the one that gets the
        // volume, looping and start calls.
        MP_Binaural = new MediaPlayer();

        freq_Num = Binaural.freqNum;
        if (freq_Num>=1 && freq_Num<=11) { MP_Binaural.release(); }
        // Each value maps to one raw track. For example, freq_Num 6 loads alpha10hz. The titles
        // set further down use the same 1 to 11 mapping.
        if (freq_Num==1) { MP_Binaural = MediaPlayer.create(this, R.raw.bin_delta2_5hz); }
        if (freq_Num==2) { MP_Binaural = MediaPlayer.create(this, R.raw.bin_low_theta_4hz); }
        if (freq_Num==3) { MP_Binaural = MediaPlayer.create(this, R.raw.bin_mid_theta_5hz); }
        if (freq_Num==4) { MP_Binaural = MediaPlayer.create(this, R.raw.bin_high_theta_6hz); }
        if (freq_Num==5) {MP_Binaural = MediaPlayer.create(this, R.raw.bin_low_alpha_8hz); }
        if (freq_Num==6) { MP_Binaural = MediaPlayer.create(this, R.raw.alpha10hz); }
        if (freq_Num==7) { MP_Binaural = MediaPlayer.create(this, R.raw.bin_high_alpha12hz); }
        if (freq_Num==8) { MP_Binaural = MediaPlayer.create(this, R.raw.bin_low_beta_15hz); }
        if (freq_Num==9) { MP_Binaural = MediaPlayer.create(this, R.raw.bin_mid_beta_20hz); }
         if (freq_Num==10) { MP_Binaural = MediaPlayer.create(this, R.raw.bin_high_beta_25hz); }
         if (freq_Num==11) { MP_Binaural = MediaPlayer.create(this, R.raw.bin_gamma40hz); }
        // The binaural track plays at full volume. The ambient sounds use 0.6 or 0.7, the Om chant
        // 0.7 and the video 0.6.
        MP_Binaural.setVolume(1.0f, 1.0f);
        MP_Binaural.setLooping(true);
        MP_Binaural.start();


        // The pool is static, so the one left by an earlier instance is released before a new one
        // takes its place.
        if (soundPool != null) {
            soundPool.release();
        }
        // With a stream limit of 1, only one click sound plays at a time. Every button handler
        // plays soundIDclick from this pool.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = soundPool.load(this, R.raw.knop, 1);

        exoPlayerView = findViewById(R.id.exo_player);
        Sign = findViewById(R.id.imageViewSignC7);
        Sign2 = findViewById(R.id.imageViewSignC77);
        ivOm = findViewById(R.id.omBtn);
        ivInfo = findViewById(R.id.imageView_Info);
        tvTille = findViewById(R.id.textViewTitle);
        f_orest = findViewById(R.id.imageViewLes);
        j_ungle = findViewById(R.id.imageViewDjungli);
        s_ea = findViewById(R.id.imageViewMore);
        r_iver = findViewById(R.id.imageViewReka);
        r_ain = findViewById(R.id.imageViewDojd);
        f_ire = findViewById(R.id.imageViewOgon);
        Timer = findViewById(R.id.imageViewTimer);
        aura = findViewById(R.id.imageViewSign1Aura);
        pb = findViewById(R.id.progressBar);
        audio = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Loading the Animation from the anim folder
        rotateSign = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        rotateSign_out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_out);
        pbAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.spiner_out);
        fade = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        fade_out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);

        // The end listener is attached after startAnimation. It still receives onAnimationEnd,
        // because the animation runs on later frames, and it hides the bar at that point.
        pb.startAnimation(pbAnim);  // make the progress bar animate out, then hide it

        pbAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override public void onAnimationEnd(Animation animation) { pb.setVisibility(View.INVISIBLE); }

            @Override public void onAnimationRepeat(Animation animation) { }
        });

        // Play an animation of fade in and fade out so slowly..
        aura.startAnimation(fade);
        // fade and fade_out start each other when they end, so the aura pulses for as long as the
        // view is shown.
        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override public void onAnimationEnd(Animation animation) { aura.startAnimation(fade_out); }

            @Override public void onAnimationRepeat(Animation animation) { }
        });

        fade_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override public void onAnimationEnd(Animation animation) { aura.startAnimation(fade); }

            @Override public void onAnimationRepeat(Animation animation) { }
        });

        // Both signs run the same Animation objects. rotateSign and rotateSign_out restart each
        // other from their end listeners, so the rotation alternates without end.
        Sign.startAnimation(rotateSign);
        Sign2.startAnimation(rotateSign);
        rotateSign.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override public void onAnimationEnd(Animation animation) {
                Sign.startAnimation(rotateSign_out);
                Sign2.startAnimation(rotateSign_out);
            }

            @Override public void onAnimationRepeat(Animation animation) { }
        });


        rotateSign_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) { }

            @Override public void onAnimationEnd(Animation animation) {
                Sign.startAnimation(rotateSign);
                Sign2.startAnimation(rotateSign);
            }

            @Override public void onAnimationRepeat(Animation animation) { }
        });


        // Play a video inside the Activity
        try {
            // Any exception while building or preparing the player is caught and logged, and the
            // screen carries on without video.
            exoPlayer = new ExoPlayer.Builder(this).build();
            Uri uri = Uri.parse(Binaural.videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            MediaItem mediaItem = MediaItem.fromUri(uri);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.setVolume((float) .60);
            // REPEAT_MODE_ONE replays the single media item, so the clip loops.
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE); // To make the video loop
        } catch(Exception e){ Log.e("ExoPlayer", " exoplayer error "+ e.toString()); }

        // Titles follow the same numbering as the track choice above. A value outside 1 to 11
        // leaves the layout's own title text unchanged.
        if (Binaural.freqNum==1) {tvTille.setText("Delta Waves 2.5[Hz]");}
        if (Binaural.freqNum==2) {tvTille.setText("Low Theta Waves 4[Hz]");}
        if (Binaural.freqNum==3) {tvTille.setText("Mid Theta Waves 5[Hz]");}
        if (Binaural.freqNum==4) {tvTille.setText("High Theta Waves 6[Hz]");}
        if (Binaural.freqNum==5) {tvTille.setText("Low Alpha Waves 8[Hz]");}
        if (Binaural.freqNum==6) {tvTille.setText("Mid Alpha Waves 10[Hz]");}
        if (Binaural.freqNum==7) {tvTille.setText("High Alpha Waves 12[Hz]");}
        if (Binaural.freqNum==8) {tvTille.setText("Low Beta Waves 15[Hz]");}
        if (Binaural.freqNum==9) {tvTille.setText("Mid Beta Waves 20[Hz]");}
        if (Binaural.freqNum==10) {tvTille.setText("High Beta Waves 25[Hz]");}
        if (Binaural.freqNum==11) {tvTille.setText("Gamma Waves 40[Hz]");}

        // Dialog Info Acticity
        final Dialog dialogInfo = new Dialog(ActBinaural.this);
        // requestWindowFeature is called before setContentView, as Dialog requires. The
        // transparent background lets the layout's own shape show through.
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.information);
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The click sound plays at 0.3 volume on both channels, with priority 0, no loop
                // and normal rate.
                soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                dialogInfo.show(); }
        });

        // Dialog Exit
        dialog = new Dialog(ActBinaural.this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        // Not cancelable, so back presses and outside taps do not close it. Only Exit or Cancel
        // does.
        dialog.setCancelable(false);
        Button buttonExit = dialog.findViewById(R.id.button_Exit);
        Button buttonCancek = dialog.findViewById(R.id.button_Cancek);
        buttonExit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                // Every player is released and the timer is cancelled before finish().
                // displayInterstitial runs just before finish, so the ad is shown from this
                // activity.
                exoPlayer.release();
                ReMP();
                ReleaseBinaural();
                RelMP_Om();
                // The static timer would otherwise release the players of a later session.
                if(startedTimer==1) { myTimer.cancel(); }
                dialog.cancel();
                displayInterstitial();
                finish(); }
        });
        buttonCancek.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                dialog.cancel(); }
        });

        // Om Btn
        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The current chant player is released before the state is checked. Turning the
                // chant on always builds a fresh looping player from R.raw.om.
                RelMP_Om();
                if (onOffOm==0) {
                    MP_Om = MediaPlayer.create(ActBinaural.this, R.raw.om);
                    MP_Om.setVolume((float) .70, (float) .70);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm = 1;
                    // A blue MULTIPLY tint marks the chant as on. Multiplying by white restores
                    // the icon's own colours when it is turned off.
                    ivOm.setColorFilter(Color.rgb(0,100,255), PorterDuff.Mode.MULTIPLY); }
                else if (onOffOm == 1) {
                    RelMP_Om();
                    onOffOm = 0;
                    ivOm.setColorFilter(Color.rgb(255,255,255), PorterDuff.Mode.MULTIPLY); } }
        });

        // Forest
        f_orest.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Whatever ambient sound is playing is released first, whichever button is
                // pressed. The new sound therefore replaces it rather than layering on top.
                ReMP();
                // Example: with nothing playing, one tap takes this branch, tints the button
                // yellow and starts the loop with onOf_Sound1 = 1. A second tap finds 1, goes to
                // the else branch, clears the tint and every flag, and leaves silence.
                if (onOf_Sound1==0) {
                    f_orest.setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
                    j_ungle.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    s_ea.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    r_iver.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    r_ain.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    f_ire.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    Mp = MediaPlayer.create(ActBinaural.this, R.raw.j_ungle);
                    Mp.setVolume((float) .60, (float) .60);
                    Mp.setLooping(true);
                    Mp.start();
                    onOf_Sound1 = 1;
                    onOf_Sound2 = 0; onOf_Sound3 = 0; onOf_Sound4 = 0; onOf_Sound5 = 0; onOf_Sound6 = 0; } // only one sound can be playered once, so i nulled the others

                else if (onOf_Sound1==1) {
                    f_orest.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    ReMP();
                    onOf_Sound1 = 0; onOf_Sound2 = 0; onOf_Sound3 = 0; onOf_Sound4 = 0; onOf_Sound5 = 0; onOf_Sound6 = 0; }
            }
        });

        // Jungle
        j_ungle.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ReMP();
                if (onOf_Sound2 ==0) {
                    f_orest.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    j_ungle.setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
                    s_ea.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    r_iver.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    r_ain.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    f_ire.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    // Same toggle pattern as the forest button, with this button's raw file and a
                    // volume of 0.7 instead of 0.6.
                    Mp = MediaPlayer.create(ActBinaural.this, R.raw.m_seaguls);
                    Mp.setVolume((float) .70, (float) .70);
                    Mp.setLooping(true);
                    Mp.start();
                    onOf_Sound2 = 1;
                    onOf_Sound1 = 0; onOf_Sound3 = 0; onOf_Sound4 = 0; onOf_Sound5 = 0; onOf_Sound6 = 0; }

                else if (onOf_Sound2==1) {
                    j_ungle.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    ReMP();
                    onOf_Sound1 = 0; onOf_Sound2 = 0; onOf_Sound3 = 0; onOf_Sound4 = 0; onOf_Sound5 = 0; onOf_Sound6 = 0; }
            }
        });

        // Sea
        s_ea.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ReMP();
                if (onOf_Sound3 ==0) {
                    f_orest.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    j_ungle.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    s_ea.setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
                    r_iver.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    r_ain.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    f_ire.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    // Same toggle pattern. The sea flag is onOf_Sound3, and only the sea icon gets
                    // the yellow tint.
                    Mp = MediaPlayer.create(ActBinaural.this, R.raw.s_ea);
                    Mp.setVolume((float) .60, (float) .60);
                    Mp.setLooping(true);
                    Mp.start();
                    onOf_Sound3 = 1;
                    onOf_Sound1 = 0; onOf_Sound2 = 0; onOf_Sound4 = 0; onOf_Sound5 = 0; onOf_Sound6 = 0; }

                else if (onOf_Sound3==1) {
                    s_ea.setColorFilter(Color.WHITE, PorterDuff.Mode. MULTIPLY);
                    ReMP();
                    onOf_Sound1 = 0; onOf_Sound2 = 0; onOf_Sound3 = 0; onOf_Sound4 = 0; onOf_Sound5 = 0; onOf_Sound6 = 0; }
            }
        });

        // River
        r_iver.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ReMP();
                if (onOf_Sound4 ==0) {
                    f_orest.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    j_ungle.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    s_ea.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    r_iver.setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
                    r_ain.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    f_ire.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    // Same toggle pattern for the river button, keyed on onOf_Sound4.
                    Mp = MediaPlayer.create(ActBinaural.this, R.raw.m_river);
                    Mp.setVolume((float) .60, (float) .60);
                    Mp.setLooping(true);
                    Mp.start();
                    onOf_Sound4 = 1;
                    onOf_Sound1 = 0; onOf_Sound2 = 0; onOf_Sound3 = 0; onOf_Sound5 = 0; onOf_Sound6 = 0; }

                else if (onOf_Sound4==1) {
                    r_iver.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    ReMP();
                    onOf_Sound1 = 0; onOf_Sound2 = 0; onOf_Sound3 = 0; onOf_Sound4 = 0; onOf_Sound5 = 0; onOf_Sound6 = 0; }
            }
        });

        // Rein
        r_ain.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ReMP();
                if (onOf_Sound5 ==0) {
                    f_orest.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    j_ungle.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    s_ea.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    r_iver.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    r_ain.setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
                    f_ire.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    // Same toggle pattern for the rain button, keyed on onOf_Sound5.
                    Mp = MediaPlayer.create(ActBinaural.this, R.raw.dojd2me);
                    Mp.setVolume((float) .60, (float) .60);
                    Mp.setLooping(true);
                    Mp.start();
                    onOf_Sound5 = 1;
                    onOf_Sound1 = 0; onOf_Sound2 = 0; onOf_Sound3 = 0; onOf_Sound4 = 0; onOf_Sound6 = 0; }

                else if (onOf_Sound5==1) {
                    r_ain.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    ReMP(); onOf_Sound1 = 0; onOf_Sound2 = 0; onOf_Sound3 = 0; onOf_Sound4 = 0; onOf_Sound5 = 0; onOf_Sound6 = 0; }
            }
        });

        // Fire
        f_ire.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ReMP();
                if (onOf_Sound6 ==0) {
                    f_orest.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    j_ungle.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    s_ea.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    r_iver.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    r_ain.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    f_ire.setColorFilter(Color.YELLOW, PorterDuff.Mode.MULTIPLY);
                    // Same toggle pattern for the fire button, keyed on onOf_Sound6.
                    Mp = MediaPlayer.create(ActBinaural.this, R.raw.m_campfire2);
                    Mp.setVolume((float) .60, (float) .60);
                    Mp.setLooping(true);
                    Mp.start();
                    onOf_Sound6 = 1;
                    onOf_Sound1 = 0; onOf_Sound2 = 0; onOf_Sound3 = 0; onOf_Sound4 = 0; onOf_Sound5 = 0; }

                else if (onOf_Sound6==1) {
                    f_ire.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                    ReMP();
                    onOf_Sound1 = 0; onOf_Sound2 = 0; onOf_Sound3 = 0; onOf_Sound4 = 0; onOf_Sound5 = 0; onOf_Sound6 = 0; }
            }
        });

        // Timer
        Timer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                // A new dialog, adapter and listeners are built on every tap, so nothing from an
                // earlier timer dialog is reused.
                Dialog dialogTimer = new Dialog(ActBinaural.this);
                dialogTimer.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialogTimer.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogTimer.setContentView(R.layout.binaural_timer_dialog);
                dialogTimer.setCancelable(true);
                ImageView okay = dialogTimer.findViewById(R.id.imageViewOkay);
                final Spinner spinner = dialogTimer.findViewById(R.id.spinner1);
                ArrayAdapter<String> adp = new ArrayAdapter<String>(ActBinaural.this, android.R.layout.simple_list_item_1, sp1);
                adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adp);
                spinner.setPrompt("Time in minutes");
                // Selecting position 0 makes the spinner report "1" through onItemSelected once it
                // is laid out. That gives val a value before Okay is pressed.
                spinner.setSelection(0);

                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        val= spinner.getSelectedItem().toString();
                    }
                    public void onNothingSelected(AdapterView<?> parent) { } });
                dialogTimer.show();

                okay.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);
                        // Example: choosing "15" gives valInt 15 and 15 * 60000 = 900000 ms. The
                        // largest entry, 60, gives 3600000, which fits in an int before the cast.
                        valInt = Integer.valueOf(val);
                        schotchikSetTo = (long) (valInt*60000);
                        dialogTimer.dismiss();
                        // Any earlier timer is cancelled before the static field is replaced, so
                        // only one countdown runs.
                        if(startedTimer==1) { myTimer.cancel(); }
                        dialogTimer.dismiss();
                        // Ticks come every second, but onTick does nothing, so only onFinish
                        // matters.
                        myTimer = new CountDownTimer((long)schotchikSetTo, 1000) {
                            // Releases every player and restores the default length before
                            // finishing. This path does not call displayInterstitial.
                            @Override public void onFinish() {
                               exoPlayer.release();
                                ReMP();
                                RelMP_Om();
                                ReleaseBinaural();
                                myTimer.cancel();
                                schotchikSetTo=40000000;
                                finish();
                            }
                            @Override public void onTick(long millisUntilFinished) {
                            } };
                        // Marks that myTimer holds a started timer, so a later Okay or Exit
                        // cancels it first.
                        startedTimer = 1;
                        myTimer.start();
                        Toast.makeText(ActBinaural.this, "Timer Started !",Toast.LENGTH_LONG ).show();
                    }
                });
            }
        });

        // Back Btn
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() { dialog.show(); } };
        getOnBackPressedDispatcher().addCallback(callback);

    }// End of onCreate

    /**
     * Each player is stopped, reset and released in that order. An IllegalStateException from any
     * step is swallowed, and the steps after it are skipped, except release(), which always runs.
     */
    public static void ReMP() { try { Mp.stop(); Mp.reset(); } catch (IllegalStateException e) { } finally { Mp.release(); } }
    public void RelMP_Om() { try { MP_Om.stop(); MP_Om.reset(); } catch (IllegalStateException e) { } finally { MP_Om.release(); } }
    public void ReleaseBinaural() { try { MP_Binaural.stop(); MP_Binaural.reset(); } catch (IllegalStateException e) { } finally { MP_Binaural.release(); } }
    @Override
    protected void onDestroy() {
        // Does the same cleanup as the Exit button, so leaving the screen any other way also stops
        // the timer and the players. exoPlayer is null-checked because its setup is inside a try
        // block.
        if (myTimer != null) { myTimer.cancel(); }
        ReMP();
        ReleaseBinaural();
        RelMP_Om();
        if (exoPlayer != null) { exoPlayer.release(); }
        super.onDestroy();
    }
    /**
     * Shows the interstitial only when "ads_free" is 0 (the default when the key is absent) and an
     * ad has finished loading. In every other case it does nothing.
     */
    public void displayInterstitial() {
        // If Ads are remove don't show at all.
        if(sPrefPurchased.getInt("ads_free", 0)==0) {
        if (advertisement != null) {
            advertisement.show(this);
        }
    }}

} // End of Activity
