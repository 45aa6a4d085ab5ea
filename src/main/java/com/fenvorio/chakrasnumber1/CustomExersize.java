/*
 * Runs a custom four-phase breathing exercise whose phase lengths and cycle limit come from static
 * fields of Breathing. Two chained rotation animations on the arrow drive the phases, while
 * matching scale animations grow and shrink the cycle image. Each rotation's start listener shows
 * a hold icon during its start offset, then posts a runnable that shows the inhale or exhale icon
 * and plays its clip; each end listener starts the opposite pair, so the loop runs on until the
 * activity finishes. Six background buttons switch one looping ambience player kept in static
 * fields and tracked by six static flags, at most one of which is 1. Back opens a non-cancelable
 * exit dialog that shows a loaded interstitial before finishing, unless the ads_free preference is
 * set, and onDestroy cancels pending runnables and frees the players and the SoundPool.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class CustomExersize extends ComponentActivity {

    /**
     * Started in onCreate, so it counts time on this screen from launch rather than from the Start
     * tap.
     */
    public Chronometer focus;

    ImageView ivArrow, ivInhale, ivExhale, ivRetain, ivSustain, fire,
            forest, jungle, sea, river, rain, ivStart, ivCycle;
    TextView tv;
    RelativeLayout lay;

    /**
     * Remaining cycles, copied from Breathing.cyclesNumber in onCreate and decremented at the end
     * of each exhale only when Breathing.swOnOff is 1.
     */
    public int cyclesNum;

    /**
     * Static so the static release methods can reach them. mediaPlayer holds the chosen ambience,
     * and mediaPlayerIn and mediaPlayerOut are recreated at each phase for the inhale and exhale
     * cues. mediaPlayerMusic is only created and released in this class.
     */
    public static MediaPlayer mediaPlayer, mediaPlayerIn, mediaPlayerOut, mediaPlayerMusic;

    /**
     * Created in onCreate with a limit of one stream, so at most one click sound plays at a time.
     */
    public static SoundPool soundPool;
    public int soundIDclick, soundIDclickIn, soundIDclickEx, soundIDclickFinish;

    /**
     * Ambience selection flags, one per background button (forest 1, jungle 2, sea 3, river 4,
     * rain 5, fire 6); a value of 1 marks the button whose clip is playing.
     */
    public static int onOfSound1, onOfSound2, onOfSound3, onOfSound4, onOfSound5, onOfSound6, onOfSoundMusic;
    public static int volume = 13;
    public static AudioManager audio;

    /**
     * Phase lengths in seconds: val1Int is the inhale duration, val2Int the offset before exhale,
     * val3Int the exhale duration and val4Int the offset before inhale. Each is multiplied by 1000
     * for the animation and handler timings.
     */
    public int val1Int, val2Int, val3Int, val4Int;

    /**
     * Null until the load callback delivers an ad, and set to null again after a failed load, so
     * displayInterstitial checks it before showing.
     */
    private InterstitialAd advertisement;
    public AdRequest adRequest;
    /**
     * Both preference fields get the same default preferences in onCreate; only sPrefPurchased is
     * read, for the ads_free key.
     */
    public static SharedPreferences sPrefConsent;
    public static SharedPreferences sPrefPurchased;
    public Dialog dialog;

    /**
     * handler1 carries the delayed inhale cue and handler2 the delayed exhale cue. The runnables
     * are kept in fields so onDestroy can remove any still pending.
     */
    public static Handler handler1, handler2;
    public static Runnable finalizer1, finalizer2;

    /**
     * Scale animations that double the cycle image during inhale and return it to normal size
     * during exhale, pivoting at its centre and sharing durations and offsets with the two
     * rotations.
     */
    ScaleAnimation in1mAnim, out1mAnim;
    RotateAnimation rotate_out1m, rotete_in1m;

    public int ex = 0;


    /**
     * Views, players, animations and listeners are all wired here. Apart from the chronometer and
     * the ad load, nothing moves until Start is tapped or a background button is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_exersize);
        // Marks Splash.isOnSplash as 1 while this screen is open; the ad callbacks and the exit
        // button set it again later.
        Splash.isOnSplash = 1;
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        tv = findViewById(R.id.textView);

        // Phase lengths are read once here, so later changes to Breathing's fields don't affect
        // the running session.
        val1Int = Integer.valueOf(Breathing.val1);
        val2Int = Integer.valueOf(Breathing.val2);
        val3Int = Integer.valueOf(Breathing.val3);
        val4Int = Integer.valueOf(Breathing.val4);
        // With values 4, 7, 8 and 0 the label reads 4-7-8-0: inhale 4 s, 7 s before exhale, exhale
        // 8 s, no pause before the next inhale, 19 s per cycle.
        tv.setText(val1Int + "-" + val2Int + "-" + val3Int + "-" + val4Int);

        // These static flags outlive the activity, so they are cleared at each creation to match
        // the freshly built, silent ambience player.
        onOfSoundMusic = 0;
        onOfSound1 = 0;
        onOfSound2 = 0;
        onOfSound3 = 0;
        onOfSound4 = 0;
        onOfSound5 = 0;
        onOfSound6 = 0;

        // создаем объект SoundPool
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // Samples load asynchronously; soundIDclick and soundIDclickFinish load the same resource
        // as separate samples, played later for the Start tap and the finish.
        soundIDclick = soundPool.load(this, R.raw.knop, 1);
        soundIDclickIn = soundPool.load(this, R.raw.inhale, 1);
        soundIDclickEx = soundPool.load(this, R.raw.exhale, 1);
        soundIDclickFinish = soundPool.load(this, R.raw.knop, 1);


        tv = findViewById(R.id.textView);
        lay = findViewById(R.id.lay);
        ivStart = findViewById(R.id.imageViewStart);
        ivCycle = findViewById(R.id.imageViewCycle);

        ivInhale = findViewById(R.id.imageViewInhale);
        ivExhale = findViewById(R.id.imageViewExhale);
        ivRetain = findViewById(R.id.imageViewRetain);
        ivSustain = findViewById(R.id.imageViewSustain);
        ivArrow = findViewById(R.id.imageViewArrow);
        focus = findViewById(R.id.chronometer);
        forest = findViewById(R.id.imageViewForest);
        jungle = findViewById(R.id.imageViewJungle);
        sea = findViewById(R.id.imageViewSea);
        river = findViewById(R.id.imageViewRiver);
        rain = findViewById(R.id.imageViewRain);
        fire = findViewById(R.id.imageViewFire);

        focus.start();
        cyclesNum = Breathing.cyclesNumber;

        Bundle extras = new Bundle();
        // An empty extras bundle is attached for the AdMob adapter, so the request carries no
        // extra network parameters.
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        // Loading starts at creation so an ad may be ready by the time the user exits. If loading
        // fails, the field is cleared and exiting just finishes without an ad.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        advertisement = interstitialAd;
                        // Splash.isOnSplash is 1 while the ad covers the screen and drops to 0
                        // once the ad is dismissed.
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
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        advertisement = null;
                    }
                });


        // Exit confirmation opened by the back callback; the transparent window background and
        // missing title leave only the custom layout visible.
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        // Not cancelable, so back presses and outside touches can't dismiss it; only its two
        // buttons close it.
        dialog.setCancelable(false);
        Button button_Exit = dialog.findViewById(R.id.button_Exit);
        Button button_Cancek = dialog.findViewById(R.id.button_Cancek);
        button_Exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial is shown before finish(), and the ad's dismissal callback later
                // resets Splash.isOnSplash to 0.
                Splash.isOnSplash = 1;
                dialog.cancel();
                displayInterstitial();
                finish();
            }
        });
        button_Cancek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        getApplicationContext();
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Idle players are created up front so the static release methods find an object rather
        // than null before any ambience is chosen.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(true);
        mediaPlayerMusic = new MediaPlayer();
        mediaPlayerMusic.setLooping(true);

        // All four phase icons start hidden and appear only once the Start tap launches the first
        // inhale rotation.
        ivInhale.setVisibility(View.INVISIBLE);
        ivExhale.setVisibility(View.INVISIBLE);
        ivRetain.setVisibility(View.INVISIBLE);
        ivSustain.setVisibility(View.INVISIBLE);


        // Both rotations pivot at the view's centre (0.5 of its own width and height). The inhale
        // rotation turns 0 to 360 degrees over val1Int seconds after a val4Int-second offset; the
        // exhale rotation turns back from 360 to 0 over val3Int seconds after val2Int seconds.
        rotete_in1m = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotete_in1m.setDuration(val1Int * 1000);
        rotete_in1m.setStartOffset(val4Int * 1000);
        rotate_out1m = new RotateAnimation(360, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate_out1m.setDuration(val3Int * 1000);
        rotate_out1m.setStartOffset(val2Int * 1000);

        in1mAnim = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        in1mAnim.setDuration(val1Int * 1000);
        in1mAnim.setStartOffset(val4Int * 1000);
        out1mAnim = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        out1mAnim.setDuration(val3Int * 1000);
        out1mAnim.setStartOffset(val2Int * 1000);

        // Both cue players play at half volume and are replaced with freshly created players at
        // each phase start.
        mediaPlayerIn = new MediaPlayer();
        mediaPlayerIn.setVolume(0.5f, 0.5f);
        mediaPlayerOut = new MediaPlayer();
        mediaPlayerOut.setVolume(0.5f, 0.5f);

        // Handlers built without a Looper argument bind to the thread creating them, here the main
        // thread, so the posted runnables can change views directly.
        handler1 = new Handler();
        handler2 = new Handler();

        // Listener that runs the inhale half of each cycle, from the pause icon through the inhale
        // cue.
        rotete_in1m.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ivInhale.setVisibility(View.INVISIBLE);
                ivExhale.setVisibility(View.INVISIBLE);
                ivRetain.setVisibility(View.INVISIBLE);
                // Only ivSustain is visible while the val4Int-second offset elapses.
                ivSustain.setVisibility(View.VISIBLE);

                ex = 1;
                // Each phase frees the previous cue players and creates new ones, so each inhale
                // and exhale clip starts from its beginning.
                try {
                    releasePlayer(mediaPlayerIn);
                    mediaPlayerIn = MediaPlayer.create(CustomExersize.this, R.raw.inhale);
                    mediaPlayerIn.setVolume(0.5f, 0.5f);

                    releasePlayer(mediaPlayerOut);
                    mediaPlayerOut = MediaPlayer.create(CustomExersize.this, R.raw.exhale);
                    mediaPlayerOut.setVolume(0.5f, 0.5f);
                    finalizer1 = new Runnable() {
                        @Override
                        public void run() {
                            ivInhale.setVisibility(View.VISIBLE);
                            ivRetain.setVisibility(View.INVISIBLE);
                            ivExhale.setVisibility(View.INVISIBLE);
                            ivSustain.setVisibility(View.INVISIBLE);
                            mediaPlayerIn.start();
                        }

                    };
                    // The delay equals the rotation's start offset, so the inhale icon and clip
                    // appear as the turning begins; val4Int 3, for example, gives 3000 ms.
                    handler1.postDelayed(finalizer1, val4Int * 1000);

                } catch (ArithmeticException e) {/* do nothing */}
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Starting the exhale pair here chains the phases. The scale animation has no
                // listener, so only the rotation listeners drive the cycle.
                ivCycle.startAnimation(out1mAnim);
                ivArrow.startAnimation(rotate_out1m);

                // The exhale player is dropped here and recreated when the exhale rotation starts.
                releasePlayer(mediaPlayerOut);
                mediaPlayerOut = null;
                try {
                    // Stops an inhale clip that is still playing past the end of its phase.
                    // ReleaseMPout meets the null just assigned, and its own catch absorbs the
                    // NullPointerException.
                    ReleaseMPin();
                    ReleaseMPout();
                } catch (NullPointerException e) {/* do nothing */}

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Mirror of the inhale listener for the exhale half: ivRetain shows during the val2Int
        // offset, then finalizer2 shows ivExhale and plays the exhale clip.
        rotate_out1m.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ivInhale.setVisibility(View.INVISIBLE);
                ivExhale.setVisibility(View.INVISIBLE);
                ivRetain.setVisibility(View.VISIBLE);
                ivSustain.setVisibility(View.INVISIBLE);

                ex = 1;
                try {
                    releasePlayer(mediaPlayerIn);
                    mediaPlayerIn = MediaPlayer.create(CustomExersize.this, R.raw.inhale);
                    mediaPlayerIn.setVolume(0.5f, 0.5f);

                    releasePlayer(mediaPlayerOut);
                    mediaPlayerOut = MediaPlayer.create(CustomExersize.this, R.raw.exhale);
                    mediaPlayerOut.setVolume(0.5f, 0.5f);
                    finalizer2 = new Runnable() {
                        @Override
                        public void run() {
                            ivInhale.setVisibility(View.INVISIBLE);
                            ivRetain.setVisibility(View.INVISIBLE);
                            ivExhale.setVisibility(View.VISIBLE);
                            ivSustain.setVisibility(View.INVISIBLE);
                            mediaPlayerOut.start();
                        }
                    };
                    // The delay matches the exhale rotation's start offset; val2Int 7, for
                    // example, gives 7000 ms with ivRetain showing.
                    handler2.postDelayed(finalizer2, val2Int * 1000);
                } catch (NullPointerException e) {/* do nothing */}
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Restarting the inhale pair keeps the exercise looping unless the cycle count
                // below finishes the activity.
                ivCycle.startAnimation(in1mAnim);
                ivArrow.startAnimation(rotete_in1m);

                releasePlayer(mediaPlayerIn);
                mediaPlayerIn = null;

                // Counting happens only when Breathing.swOnOff is 1, once per completed exhale.
                // Starting from 3, the activity finishes after the third exhale; starting from 0,
                // it finishes after the first, because the value is already 0.
                if (Breathing.swOnOff == 1) {
                    if (cyclesNum > 0) {
                        cyclesNum--;
                    }
                    if (cyclesNum == 0) {
                        soundPool.play(soundIDclickFinish, 0.9f, 0.9f, 0, 0, 1);
                        finish();
                    }
                }

                try {
                    ReleaseMPin();
                    ReleaseMPout();
                } catch (NullPointerException e) {/* do nothing */}

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The Start tap plays the click at 30% volume and hides the button so it can't be pressed
        // twice, then launches the first inhale rotation and growth together.
        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
                ivStart.setVisibility(View.INVISIBLE);

                ivArrow.startAnimation(rotete_in1m);
                ivCycle.startAnimation(in1mAnim);
            }
        });

        // All six background buttons follow the same toggle. The first tap switches the
        // background, tints only that icon and starts its looping clip; a second tap restores
        // back1 and silences the ambience.
        forest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runs first in both branches. A playing ambience is stopped, released and set to
                // null; a player that is not playing is left as it is.
                CustomExersize.ReleaseMP();
                if (onOfSound1 == 0) {
                    lay.setBackgroundResource(R.drawable.forest_back);
                    // Under MULTIPLY, 0xffffff00 keeps the red and green channels and zeroes blue,
                    // tinting the selected icon, while 0xffffffff leaves the others unchanged.
                    forest.setColorFilter(0xffffff00, PorterDuff.Mode.MULTIPLY);
                    jungle.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    sea.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    river.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    rain.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    fire.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    // Frees the leftover idle player only if ReleaseMP did not already set the
                    // field to null; a new player is then created for this clip.
                    releasePlayer(mediaPlayer);
                    mediaPlayer = MediaPlayer.create(CustomExersize.this, R.raw.j_ungle);
                    mediaPlayer.setVolume(0.7f, 0.7f);
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                    // Setting this flag and clearing the rest keeps at most one button marked, so
                    // a tap on any other button takes its select branch.
                    onOfSound1 = 1;
                    onOfSound2 = 0;
                    onOfSound3 = 0;
                    onOfSound4 = 0;
                    onOfSound5 = 0;
                    onOfSound6 = 0;
                } else if (onOfSound1 == 1) {
                    lay.setBackgroundResource(R.drawable.back1);
                    forest.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    // A fresh idle player replaces the nulled reference, so later ReleaseMP calls,
                    // which catch only IllegalStateException, have an object to query. The next
                    // ReleaseMP sees it is not playing and leaves it.
                    mediaPlayer = new MediaPlayer();
                    CustomExersize.ReleaseMP();
                    onOfSound1 = 0;
                    onOfSound2 = 0;
                    onOfSound3 = 0;
                    onOfSound4 = 0;
                    onOfSound5 = 0;
                    onOfSound6 = 0;
                }
            }
        });

        jungle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomExersize.ReleaseMP();
                if (onOfSound2 == 0) {
                    lay.setBackgroundResource(R.drawable.jungle_back);
                    forest.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    jungle.setColorFilter(0xffffff00, PorterDuff.Mode.MULTIPLY);
                    sea.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    river.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    rain.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    fire.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    releasePlayer(mediaPlayer);
                    mediaPlayer = MediaPlayer.create(CustomExersize.this, R.raw.m_seaguls);
                    mediaPlayer.setVolume(0.4f, 0.4f);
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                    onOfSound1 = 0;
                    onOfSound2 = 1;
                    onOfSound3 = 0;
                    onOfSound4 = 0;
                    onOfSound5 = 0;
                    onOfSound6 = 0;
                } else if (onOfSound2 == 1) {
                    lay.setBackgroundResource(R.drawable.back1);
                    jungle.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    mediaPlayer = new MediaPlayer();
                    CustomExersize.ReleaseMP();
                    onOfSound1 = 0;
                    onOfSound2 = 0;
                    onOfSound3 = 0;
                    onOfSound4 = 0;
                    onOfSound5 = 0;
                    onOfSound6 = 0;
                }
            }
        });

        river.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomExersize.ReleaseMP();
                if (onOfSound4 == 0) {
                    lay.setBackgroundResource(R.drawable.river_back);
                    forest.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    jungle.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    sea.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    river.setColorFilter(0xffffff00, PorterDuff.Mode.MULTIPLY);
                    rain.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    fire.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    releasePlayer(mediaPlayer);
                    mediaPlayer = MediaPlayer.create(CustomExersize.this, R.raw.m_river);
                    mediaPlayer.setVolume(0.3f, 0.3f);
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                    onOfSound1 = 0;
                    onOfSound2 = 0;
                    onOfSound3 = 0;
                    onOfSound4 = 1;
                    onOfSound5 = 0;
                    onOfSound6 = 0;
                } else if (onOfSound4 == 1) {
                    lay.setBackgroundResource(R.drawable.back1);
                    river.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    mediaPlayer = new MediaPlayer();
                    CustomExersize.ReleaseMP();
                    onOfSound1 = 0;
                    onOfSound2 = 0;
                    onOfSound3 = 0;
                    onOfSound4 = 0;
                    onOfSound5 = 0;
                    onOfSound6 = 0;
                }
            }
        });

        rain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomExersize.ReleaseMP();
                if (onOfSound5 == 0) {
                    lay.setBackgroundResource(R.drawable.rain_back);
                    forest.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    jungle.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    sea.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    river.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    rain.setColorFilter(0xffffff00, PorterDuff.Mode.MULTIPLY);
                    fire.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    releasePlayer(mediaPlayer);
                    mediaPlayer = MediaPlayer.create(CustomExersize.this, R.raw.dojd2me);
                    mediaPlayer.setVolume(0.3f, 0.3f);
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                    onOfSound1 = 0;
                    onOfSound2 = 0;
                    onOfSound3 = 0;
                    onOfSound4 = 0;
                    onOfSound5 = 1;
                    onOfSound6 = 0;
                } else if (onOfSound5 == 1) {
                    lay.setBackgroundResource(R.drawable.back1);
                    rain.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    mediaPlayer = new MediaPlayer();
                    CustomExersize.ReleaseMP();
                    onOfSound1 = 0;
                    onOfSound2 = 0;
                    onOfSound3 = 0;
                    onOfSound4 = 0;
                    onOfSound5 = 0;
                    onOfSound6 = 0;
                }
            }
        });

        fire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomExersize.ReleaseMP();
                if (onOfSound6 == 0) {
                    lay.setBackgroundResource(R.drawable.fire_back);
                    forest.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    jungle.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    sea.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    river.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    rain.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    fire.setColorFilter(0xffffff00, PorterDuff.Mode.MULTIPLY);
                    releasePlayer(mediaPlayer);
                    mediaPlayer = MediaPlayer.create(CustomExersize.this, R.raw.m_campfire2);
                    mediaPlayer.setVolume(0.35f, 0.35f);
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                    onOfSound1 = 0;
                    onOfSound2 = 0;
                    onOfSound3 = 0;
                    onOfSound4 = 0;
                    onOfSound5 = 0;
                    onOfSound6 = 1;
                } else if (onOfSound6 == 1) {
                    lay.setBackgroundResource(R.drawable.back1);
                    fire.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    mediaPlayer = new MediaPlayer();
                    CustomExersize.ReleaseMP();
                    onOfSound1 = 0;
                    onOfSound2 = 0;
                    onOfSound3 = 0;
                    onOfSound4 = 0;
                    onOfSound5 = 0;
                    onOfSound6 = 0;
                }
            }
        });

        sea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CustomExersize.ReleaseMP();
                if (onOfSound3 == 0) {
                    lay.setBackgroundResource(R.drawable.sea_back);
                    forest.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    jungle.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    sea.setColorFilter(0xffffff00, PorterDuff.Mode.MULTIPLY);
                    river.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    rain.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    fire.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    releasePlayer(mediaPlayer);
                    mediaPlayer = MediaPlayer.create(CustomExersize.this, R.raw.s_ea);
                    mediaPlayer.setVolume(0.35f, 0.35f);
                    mediaPlayer.setLooping(true);
                    mediaPlayer.start();
                    onOfSound1 = 0;
                    onOfSound2 = 0;
                    onOfSound3 = 1;
                    onOfSound4 = 0;
                    onOfSound5 = 0;
                    onOfSound6 = 0;
                } else if (onOfSound3 == 1) {
                    lay.setBackgroundResource(R.drawable.back1);
                    sea.setColorFilter(0xffffffff, PorterDuff.Mode.MULTIPLY);
                    mediaPlayer = new MediaPlayer();
                    CustomExersize.ReleaseMP();
                    onOfSound1 = 0;
                    onOfSound2 = 0;
                    onOfSound3 = 0;
                    onOfSound4 = 0;
                    onOfSound5 = 0;
                    onOfSound6 = 0;
                }
            }
        });
        // Back is intercepted while this activity is open and shows the exit dialog instead of
        // leaving directly.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                dialog.show();
            }
        };
        getOnBackPressedDispatcher().addCallback(callback);
    } /* end oncreate*/


    /**
     * Acts only while the ambience is playing: it stops, resets and releases the player, then sets
     * it to null. An IllegalStateException from these calls is ignored, and a player that isn't
     * playing stays as it was.
     */
    public static void ReleaseMP() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalStateException e) {/* do nothing */}
    }

    /**
     * Same steps as ReleaseMP for the inhale player, but it catches NullPointerException, so it
     * can be called after the field has been set to null.
     */
    public static void ReleaseMPin() {
        try {
            if (mediaPlayerIn.isPlaying()) {
                mediaPlayerIn.stop();
                mediaPlayerIn.reset();
                mediaPlayerIn.release();
                mediaPlayerIn = null;
            }
        } catch (NullPointerException e) {/* do nothing */}
    }

    /**
     * Same pattern for the exhale player, also tolerating a null field.
     */
    public static void ReleaseMPout() {
        try {
            if (mediaPlayerOut.isPlaying()) {
                mediaPlayerOut.stop();
                mediaPlayerOut.reset();
                mediaPlayerOut.release();
                mediaPlayerOut = null;
            }
        } catch (NullPointerException e) {/* do nothing */}
    }

    /**
     * Same pattern for the music player, catching IllegalStateException.
     */
    public static void ReleaseMPmusic() {
        try {
            if (mediaPlayerMusic.isPlaying()) {
                mediaPlayerMusic.stop();
                mediaPlayerMusic.reset();
                mediaPlayerMusic.release();
                mediaPlayerMusic = null;
            }
        } catch (IllegalStateException e) {/* do nothing */}
    }

    /**
     * Releases without stopping the player or clearing the reference, so the caller's field still
     * refers to the released player until it is reassigned.
     */
    private static void releasePlayer(MediaPlayer player) {
        if (player != null) {
            player.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending cue runnables so they can't start players or change views after
        // destruction.
        handler1.removeCallbacks(finalizer1);
        handler2.removeCallbacks(finalizer2);
        // The stop-and-release helpers handle players that are still playing, and the
        // releasePlayer calls that follow free any left idle, such as the placeholders from
        // onCreate.
        ReleaseMP();
        releasePlayer(mediaPlayer);
        ReleaseMPout();
        ReleaseMPin();
        releasePlayer(mediaPlayerOut);
        releasePlayer(mediaPlayerIn);
        ReleaseMPmusic();
        soundPool.release();
    }

    /**
     * Shows the interstitial only when the ads_free preference is 0 or absent and an ad has
     * loaded; otherwise it does nothing, and the caller's finish() proceeds.
     */
    public void displayInterstitial() {
        if (sPrefPurchased.getInt("ads_free", 0)==0) {
            if (advertisement != null) {
                advertisement.show(this);
            }
        }
    }
}/* end*/
