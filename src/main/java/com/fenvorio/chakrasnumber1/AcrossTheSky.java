/*
 * Runs one meditation screen that loops a background video, lets the user switch looping audio
 * tracks on and off, animates glow and background images, and closes itself when a countdown ends.
 * onCreate does all the setup in order: it loads an interstitial ad, builds the exit dialog,
 * rebuilds the shared click SoundPool, and chains the seven glow images and two background images
 * to pairs of animations that restart each other. It then starts the ExoPlayer video and attaches
 * toggle listeners for the om, alpha and two nature tracks. Each toggle first releases its
 * MediaPlayer through RelMP_Om, ReMPAlpha or RelMP_Nature, then creates a fresh player, and int
 * flags record which track is on. The exit button, the shutdown timer and onDestroy all release
 * the players, and the exit button also shows the interstitial through displayInterstitial before
 * finishing.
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

/**
 * Keeps views, animations and players as fields so that the anonymous listeners made in onCreate
 * and the release helpers can reach them. Many fields are static, so they outlive one instance of
 * the activity and are reassigned by each new onCreate.
 */
public class AcrossTheSky extends ComponentActivity {

    ImageView ivAlpha;
    ImageView ivOm;
    /**
     * Glow animations come in pairs, AAnimN and AAnimNN. Each one is started on siyanieN when the
     * other ends, which gives an endless back-and-forth loop per image.
     */
    public static Animation AAnim;
    public static Animation AAnim11;

    public static Animation AAnim2;
    public static Animation AAnim22;

    public static Animation AAnim3;
    public static Animation AAnim33;

    public static Animation AAnim4;
    public static Animation AAnim44;

    public static Animation AAnim5;
    public static Animation AAnim55;

    public static Animation AAnim6;
    public static Animation AAnim66;

    public static Animation AAnim7;
    public static Animation AAnim77;

    public Animation rosp;
    ImageView backBlack;
    ImageView back;
    ImageView galaxy;

    public Animation galaxyIn;
    public Animation galaxyOut;

    public Animation backIn;
    public Animation backOut;

    public Animation bowlAnim;

    public Animation stolbInAnim;
    public Animation stolbOutAnim;

    public Animation ent;
    public Animation f_out;

    public Animation r;
    public Animation ro;
    public Animation ros;

    public Animation f;

    ImageView Minus;
    ImageView Plus;

    ImageView siyanie1;
    ImageView siyanie2;
    ImageView siyanie3;
    ImageView siyanie4;
    ImageView siyanie5;
    ImageView siyanie6;
    ImageView siyanie7;

    ImageView Info;

    /**
     * Plays once on the progress bar, and its end listener hides the bar.
     */
    public static Animation pbAnim;
    public ProgressBar pb;



    public MediaPlayer MP_Nature;
    public AudioManager audio;

    PlayerView exoPlayerView;

    /**
     * Static, so one pool is shared across instances. onCreate releases any pool left by an
     * earlier instance before it makes a new one, and soundIDclick is the id that load returned
     * for the current pool.
     */
    public static SoundPool sp;
    public static int soundIDclick;


    /**
     * onOf_Sound1 is 1 while the jungle track started by Minus plays, and onOf_Sound2 is 1 while
     * the sea track started by Plus plays. Every handler that sets one to 1 sets the other to 0,
     * so both are never 1 at once.
     */
    public int onOf_Sound1=0;
    public int onOf_Sound2=0;

    /**
     * Set to 1 only by the exit button, just before the activity finishes.
     */
    public static int backToMainActivity;

    public Dialog dialog;
    public Dialog dialogResume;

    public AdRequest adRequest;
    /**
     * Assigned only when an ad finishes loading and set back to null on a load failure.
     * displayInterstitial does nothing while it is null.
     */
    private InterstitialAd advertisement;

    public int ResumeAdDode =0;

    public MediaPlayer mpAlpha;
    public int i=0;
    /**
     * Holds the om track. onOffOm is 1 while it plays, and Count3 is the matching flag for the
     * alpha track in mpAlpha.
     */
    public MediaPlayer MP_Om;
    public float volume = (float) 1.0;
    public int Count3=0;

    public int onOffOm =0;

    /**
     * Both fields read the same default preferences file, so they differ only in name.
     */
    public static SharedPreferences sPrefConsent;
    public static SharedPreferences sPrefPurchased;


    /**
     * Static and replaced by each onCreate. The exit button and onFinish release it directly, and
     * onDestroy releases it through the PlayerView.
     */
    public static ExoPlayer exoPlayer;

    /**
     * Default video source. onCreate switches it to a second source when MeditationSelection.is8d
     * is 1.
     */
    String videoURL = "https://media.example/chakra-app/vimeo_004.mp4";

    /**
     * Counts down the whole session; its onFinish releases every player and closes the screen.
     */
    public CountDownTimer shutDownTimer;

    public CountDownTimer schotchikOnResume;
    public double schotchikOnResumeSetTo = 8000;
    public CountDownTimer schotchikShowAd;
    public double schotchikShowAdSetTo = 7000;

    public static int vol = 14;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.across_the_sky);
        // Set to 1 here, by the exit button and by the ad's shown callback. Only the ad's
        // dismissed callback sets it back to 0.
        Splash.isOnSplash= 1;



        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);
        onOf_Sound1 = 0;
        onOf_Sound2 = 0;
        onOffOm =0;


        // An empty extras bundle, so the request passes no extra parameters to the AdMob adapter.
        Bundle extras = new Bundle();

        adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();


        // Loading is asynchronous, so advertisement stays null until onAdLoaded runs. An exit
        // before then shows no ad.
        InterstitialAd.load(AcrossTheSky.this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        AcrossTheSky.this.advertisement = interstitialAd;

                        // While the full-screen ad is visible, Splash.isOnSplash is 1, and it
                        // drops to 0 when the user dismisses the ad.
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
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing the reference makes displayInterstitial skip showing.
                        advertisement = null;

                    }
                });




        // Exit confirmation dialog. It is not cancelable, so only its two buttons close it, and
        // the back callback at the end of onCreate opens it.
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);

        Button button_exit        = (Button) dialog.findViewById(R.id.button_Exit);
        Button buttonCancek           = (Button) dialog.findViewById(R.id.button_Cancek);

        button_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Plays the click at 0.3 volume on both channels, with priority 0, no loop and
                // normal rate. Every button in this class uses the same call.
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);

                Splash.isOnSplash = 1;

                // Stops and frees all three audio players and the video player before leaving,
                // because finish alone does not stop them.
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();

                backToMainActivity = 1;

                dialog.cancel();
                // Cancelling the timer keeps its onFinish from running the release and finish
                // steps again after this exit.
                shutDownTimer.cancel();



                // Shows the interstitial, if one is allowed and loaded, before finish, so it
                // appears over the closing screen.
                displayInterstitial();

                finish();
            }
        });
        buttonCancek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);

                dialog.cancel();
            }
        });



        // A second non-cancelable dialog, stretched by MATCH_PARENT to fill the screen in both
        // directions.
        dialogResume = new Dialog(this);
        dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogResume.setContentView(R.layout.resume_dialog);
        dialogResume.setCancelable(false);
        dialogResume.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);




        // The static pool may still hold a pool from an earlier instance, so it is released before
        // being replaced.
        if (sp != null) {
            sp.release();
        }
        // One stream at most, on the music stream, so a new click takes the place of one still
        // playing.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = sp.load(this, R.raw.knop, 1);
        
        
        
        
        ivAlpha = (ImageView) findViewById(R.id.imageViewAlpha);
        ivOm = (ImageView) findViewById(R.id.omBtn);

        backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
        back = (ImageView) findViewById(R.id.imageView);

        exoPlayerView = (PlayerView) findViewById(R.id.exo_player_view);

        galaxy = (ImageView) findViewById(R.id.imageViewGalaxy);

        backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
        back = (ImageView) findViewById(R.id.imageView);

        Info = (ImageView) findViewById(R.id.imageView_Info);

        Minus = (ImageView) findViewById(R.id.t_ishe_selector);
        Plus = (ImageView) findViewById(R.id.g_romche_selector);


        siyanie1 = (ImageView) findViewById(R.id.imageViewSiyanie1);
        siyanie2 = (ImageView) findViewById(R.id.imageViewSiyanie2);
        siyanie3 = (ImageView) findViewById(R.id.imageViewSiyanie3);
        siyanie4 = (ImageView) findViewById(R.id.imageViewSiyanie4);
        siyanie5 = (ImageView) findViewById(R.id.imageViewSiyanie5);
        siyanie6 = (ImageView) findViewById(R.id.imageViewSiyanie6);
        siyanie7 = (ImageView) findViewById(R.id.imageViewSiyanie7);

        pb = (ProgressBar) findViewById(R.id.progressBar);

        // Half transparency lets the background show through the glows.
        siyanie1.setAlpha((float) 0.5);
        siyanie2.setAlpha((float) 0.5);
        siyanie3.setAlpha((float) 0.5);
        siyanie4.setAlpha((float) 0.5);
        siyanie5.setAlpha((float) 0.5);
        siyanie6.setAlpha((float) 0.5);
        siyanie7.setAlpha((float) 0.5);

        // MULTIPLY tints each glow. Images 1 to 3 get a violet tint, rgb(140, 80, 255).
        siyanie1.setColorFilter(Color.rgb(140, 80, 255), PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(140, 80, 255), PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(140, 80, 255), PorterDuff.Mode.MULTIPLY);

        // 000 is an octal literal equal to 0, so images 4 to 7 get rgb(0, 80, 255), a blue tint.
        siyanie4.setColorFilter(Color.rgb(000, 80, 255), PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(000, 80, 255), PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(000, 80, 255), PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(000, 80, 255), PorterDuff.Mode.MULTIPLY);


        // Loaded with the application context. Each glow gets an even-numbered or odd-numbered
        // animation from anim1..anim7 plus its partner anim11..anim77.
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

        pbAnim =  AnimationUtils.loadAnimation(getApplicationContext(), R.anim.spiner_out);







        // Starts only the first half of each pair. The listeners below start the partner when each
        // half ends.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);


        pb.startAnimation(pbAnim);



        // Pair pattern, shown here for siyanie1: when AAnim ends, AAnim11 starts, and when AAnim11
        // ends, AAnim starts again. The same holds for pairs 2 to 7, and the loop runs until the
        // listeners are cleared in onDestroy.
        AAnim.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation a) {
            }
            @Override
            public void onAnimationRepeat(Animation a) {
            }
            @Override
            public void onAnimationEnd(Animation a) {
                siyanie1.startAnimation(AAnim11);
            }
        });
        AAnim11.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation a) {
            }
            @Override
            public void onAnimationRepeat(Animation a) {
            }
            @Override
            public void onAnimationEnd(Animation a) {
                siyanie1.startAnimation(AAnim);
            }
        });


        AAnim2.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation a) {
            }
            @Override
            public void onAnimationRepeat(Animation a) {
            }
            @Override
            public void onAnimationEnd(Animation a) {
                siyanie2.startAnimation(AAnim22);
            }
        });
        AAnim22.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation a) {
            }
            @Override
            public void onAnimationRepeat(Animation a) {
            }
            @Override
            public void onAnimationEnd(Animation a) {
                siyanie2.startAnimation(AAnim2);
            }
        });



        AAnim3.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation a) {
            }
            @Override
            public void onAnimationRepeat(Animation a) {
            }
            @Override
            public void onAnimationEnd(Animation a) {
                siyanie3.startAnimation(AAnim33);
            }
        });
        AAnim33.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation a) {
            }
            @Override
            public void onAnimationRepeat(Animation a) {
            }
            @Override
            public void onAnimationEnd(Animation a) {
                siyanie3.startAnimation(AAnim3);
            }
        });


        AAnim4.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation a) {
            }
            @Override
            public void onAnimationRepeat(Animation a) {
            }
            @Override
            public void onAnimationEnd(Animation a) {
                siyanie4.startAnimation(AAnim44);
            }
        });
        AAnim44.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation a) {
            }
            @Override
            public void onAnimationRepeat(Animation a) {
            }
            @Override
            public void onAnimationEnd(Animation a) {
                siyanie4.startAnimation(AAnim4);
            }
        });


        AAnim5.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation a) {
            }
            @Override
            public void onAnimationRepeat(Animation a) {
            }
            @Override
            public void onAnimationEnd(Animation a) {
                siyanie5.startAnimation(AAnim55);
            }
        });
        AAnim55.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation a) {
            }
            @Override
            public void onAnimationRepeat(Animation a) {
            }
            @Override
            public void onAnimationEnd(Animation a) {
                siyanie5.startAnimation(AAnim5);
            }
        });


        AAnim6.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation a) {
            }
            @Override
            public void onAnimationRepeat(Animation a) {
            }
            @Override
            public void onAnimationEnd(Animation a) {
                siyanie6.startAnimation(AAnim66);
            }
        });
        AAnim66.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation a) {
            }
            @Override
            public void onAnimationRepeat(Animation a) {
            }
            @Override
            public void onAnimationEnd(Animation a) {
                siyanie6.startAnimation(AAnim6);
            }
        });


        AAnim7.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation a) {
            }
            @Override
            public void onAnimationRepeat(Animation a) {
            }
            @Override
            public void onAnimationEnd(Animation a) {
                siyanie7.startAnimation(AAnim77);
            }
        });
        AAnim77.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation a) {
            }
            @Override
            public void onAnimationRepeat(Animation a) {
            }
            @Override
            public void onAnimationEnd(Animation a) {
                siyanie7.startAnimation(AAnim7);
            }
        });

        // This animation is not chained, so the progress bar plays its spin-out once and then
        // stays invisible.
        pbAnim.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation a) {
            }
            @Override
            public void onAnimationRepeat(Animation a) {
            }
            @Override
            public void onAnimationEnd(Animation a) {
                pb.setVisibility(View.INVISIBLE);
            }
        });




        
        
        
        
        
        
        
        
        
        
        
        

        // The galaxy image and the black background each alternate between an in and an out
        // animation with the same end-listener chaining as the glows.
        galaxyIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.galaxy_in);
        galaxyOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.galaxy_out);

        backIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_in);
        backOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_out);

        // Started before their listeners are attached, which is fine because the first end event
        // comes later on the UI thread.
        galaxy.startAnimation(galaxyIn);

        backBlack.startAnimation(backIn);

        galaxyIn.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation a) {
            }
            @Override
            public void onAnimationRepeat(Animation a) {
            }
            @Override
            public void onAnimationEnd(Animation a) {
                galaxy.startAnimation(galaxyOut);
            }
        });
        galaxyOut.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation a) {
            }
            @Override
            public void onAnimationRepeat(Animation a) {
            }
            @Override
            public void onAnimationEnd(Animation a) {
                galaxy.startAnimation(galaxyIn);
            }
        });

        backIn.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation a) {
            }
            @Override
            public void onAnimationRepeat(Animation a) {
            }
            @Override
            public void onAnimationEnd(Animation a) {
                backBlack.startAnimation(backOut);
            }
        });
        backOut.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation a) {
            }
            @Override
            public void onAnimationRepeat(Animation a) {
            }
            @Override
            public void onAnimationEnd(Animation a) {
                backBlack.startAnimation(backIn);
            }
        });






        
        
        
        
        
        
        
        
        
        
        
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


        // When is8d is 1, the second video source replaces the default before the player is built.
        if (MeditationSelection.is8d == 1){videoURL = "https://media.example/chakra-app/vimeo_049.mp4";}


        // Builds the player, binds it to the PlayerView, prepares the one media item and starts it
        // as soon as it is ready.
        try{
            exoPlayer = new ExoPlayer.Builder(AcrossTheSky.this).build();
            Uri videoUri = Uri.parse(videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            MediaItem mediaItem = MediaItem.fromUri(videoUri);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            // REPEAT_MODE_ONE replays the single item, so the video loops for the whole session.
            exoPlayer.setRepeatMode(ExoPlayer.REPEAT_MODE_ONE);
        }
        catch (Exception e){
            // Any setup failure is only logged, so the screen stays open without video.
            Log.e("ExoPlayer", " exoplayer error "+ e.toString());
        }


        

        // Placeholder players, so the release helpers always have an object to release, even
        // before any toggle is pressed.
        MP_Nature = new MediaPlayer();
        MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);

        mpAlpha=new MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om = new MediaPlayer();
        MP_Om.setLooping(true);

        ivOm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);
                // The current om player is always released first. Each tap then either creates a
                // new one or leaves the track off.
                RelMP_Om();
                if(onOffOm ==0){
                    // MediaPlayer.create returns an already prepared player, so start can follow
                    // right away. The blue tint marks the button as on, and white marks it as off.
                    MP_Om = MediaPlayer.create(AcrossTheSky.this, R.raw.om);
                    MP_Om.setVolume((float) 0.7,(float) 0.7);
                    MP_Om.setLooping(true);
                    MP_Om.start();
                    onOffOm =1;
                    ivOm.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                }
                else if (onOffOm ==1){
                    RelMP_Om();
                    onOffOm =0;
                    ivOm.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }
            }
        });


       

        ivAlpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);
                // Same toggle scheme as om, with Count3 as the flag and full volume for the alpha
                // track.
                ReMPAlpha();
                if(Count3 ==0){
                    mpAlpha = MediaPlayer.create(AcrossTheSky.this, R.raw.alpha10hz);
                    mpAlpha.setVolume((float) 1.0,(float) 1.0);
                    mpAlpha.setLooping(true);
                    mpAlpha.start();
                    Count3 =1;
                    ivAlpha.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);

                    // A long toast appears each time the alpha track is switched on.
                    Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !",Toast.LENGTH_LONG).show();

                }
                else if (Count3 ==1){
                    ReMPAlpha();
                    Count3 =0;
                    ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }
            }
        });

        

        // Minus and Plus share the one MP_Nature player. Example: with the sea track on (Sound1 0,
        // Sound2 1), tapping Minus releases the sea player, sees Sound1 as 0, starts the jungle
        // track and sets the flags to 1 and 0. A second tap on Minus then turns sound off with
        // both flags at 0.
        Minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);
                RelMP_Nature();
                if (onOf_Sound1 ==0){
                    Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(AcrossTheSky.this, R.raw.j_ungle);
                    MP_Nature.setVolume((float) 0.8,(float) 0.8);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound1 =1; onOf_Sound2 =0;
                }
                else if (onOf_Sound1 ==1){
                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 =0; onOf_Sound2 =0;
                }
            }
        });

        
        
        
        
        
        
        
        // Info dialog keeps the default cancelable setting, so back or an outside tap closes it.
        final Dialog dialogInfo = new Dialog(this);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.info_across_the_sky);

        
        
        Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);
                dialogInfo.show();
            }
        });


        
        

        // Mirror of Minus for the sea track. Example: with the jungle track on (1, 0), tapping
        // Plus switches to the sea track with flags 0 and 1.
        Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, (float) 1.0);
                RelMP_Nature();
                if (onOf_Sound2 ==0){
                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                    MP_Nature = MediaPlayer.create(AcrossTheSky.this, R.raw.s_ea);
                    MP_Nature.setVolume((float) 0.8,(float) 0.8);
                    MP_Nature.setLooping(true);
                    MP_Nature.start();
                    onOf_Sound2 =1; onOf_Sound1 =0;
                }
                else if (onOf_Sound2 ==1){
                    Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                    RelMP_Nature();
                    onOf_Sound1 =0; onOf_Sound2 =0;
                }
            }
        });


        // Session length is the minute value times 60000 ms, so 20 minutes gives 1,200,000 ms. The
        // 1000 ms tick callback does nothing.
        shutDownTimer = new CountDownTimer(AcrossTheSkyTimer.minutesAcrossTheSky*60000L, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                // Releases everything and closes the screen. Unlike the exit button, it shows no
                // ad and does not set backToMainActivity.
                shutDownTimer.cancel();
                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();

                finish();
            }
        }.start();

        // An enabled callback replaces the default back action, so back opens the exit dialog
        // instead of finishing.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            public void handleOnBackPressed() {
                dialog.show();
            }
        });

    }



    /**
     * Each release helper calls stop and reset inside try. An IllegalStateException from either is
     * ignored, and release in finally still runs.
     */
    public void ReMPAlpha(){
        try{
            mpAlpha.stop();
            mpAlpha.reset();
        }
        catch (IllegalStateException e){}
        finally {
            mpAlpha.release();
        }
    }

    public void RelMP_Om(){
        try{
            MP_Om.stop();
            MP_Om.reset();
        }
        catch (IllegalStateException e){}
        finally {
            MP_Om.release();
        }
    }


    public void RelMP_Nature(){
        try{
            MP_Nature.stop();
            MP_Nature.reset();
        }
        catch (IllegalStateException e){}
        finally {
            MP_Nature.release();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer, then frees the audio players. The video player is reached through the
        // PlayerView and released if one is bound.
        shutDownTimer.cancel();
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        Player player = exoPlayerView.getPlayer();
        if (player != null) {
            player.release();
        }
        // These animations are static and outlive the activity. Their anonymous listeners refer to
        // this instance's views, so clearing them also ends the ping-pong loops.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
        super.onDestroy();
    }



    /**
     * Shows the ad only when the stored ads_free value is 0, which is the default when the key is
     * absent, and an ad has loaded. Any other stored value skips the ad.
     */
    public void displayInterstitial() {

        if (sPrefPurchased.getInt("ads_free", 0) == 0){
            if (advertisement != null) {
                advertisement.show(AcrossTheSky.this);
            }}
    }










}
