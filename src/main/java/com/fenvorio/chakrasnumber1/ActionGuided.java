/*
 * Runs the playback screen for one guided audio session, picked through the static values
 * GuidedMeditationSelection.guidedAlbumNum and guidedURL. onCreate wires everything in one pass: a
 * click-sound pool, the media volume, seven glow images that loop paired view animations, and
 * three colour animators whose keyframes depend on the album number. It also sets up a
 * connectivity warning, an interstitial ad load, an exit dialog, a per-album background and title,
 * an ExoPlayer stream, and toggle buttons for three looping MediaPlayer layers. Each toggle click
 * releases its layer through ReMPAlpha, RelMP_Om or RelMP_Nature before deciding whether to start
 * a new player. The Stop button and the back gesture both open a confirmation dialog, whose Exit
 * button releases audio, may show the ad and finishes. onDestroy then cancels the animators,
 * releases the players again and detaches the listeners from the static animations.
 */
package com.fenvorio.chakrasnumber1;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Back handling goes through getOnBackPressedDispatcher in onCreate. The animations, sound pool,
 * preferences and loaded ad are static fields, so they are shared between instances of this screen
 * and outlive any one of them; the rest of the state is per instance.
 */
public class ActionGuided extends ComponentActivity {

    /**
     * The seven glow images. Each loops its own pair of view animations, and the colour animators
     * tint them in three groups: 1–3, 4–5 and 6–7.
     */
    ImageView siyanie1,siyanie2,siyanie3,siyanie4,siyanie5,siyanie6,siyanie7;

    /**
     * First half of each glow pair. When one ends, its listener starts the matching AAnimNN on the
     * same image. Because these are static, a new instance of this screen overwrites them, and
     * onDestroy has to clear their listeners, which hold this activity.
     */
    public static Animation AAnim,AAnim2,AAnim3,AAnim4,AAnim5,AAnim6,AAnim7;
    /**
     * Second half of each pair. When one ends, it restarts its AAnimN, so every image switches
     * between its two animations with no end point.
     */
    public static Animation AAnim11,AAnim22,AAnim33,AAnim44,AAnim55,AAnim66,AAnim77;

    public int zvukOnOf1=0,zvukOnOf2=0,zvukOnOf3=0,zvukOnOf4=0,zvukOnOf5=0,zvukOnOf_396=0;
    public int zvukOnOf_417=0,zvukOnOf_528=0,zvukOnOf_639=0,zvukOnOf_741=0,zvukOnOf_852=0,zvukOnOf_963=0;
    /**
     * Nature-sound toggle state, with at most one of the two set to 1. onOf_Sound1 tracks the
     * jungle loop that Minus starts, and onOf_Sound2 the sea loop that Plus starts. When both are
     * 0, MP_Nature holds no started player.
     */
    public int onOf_Sound1=0,onOf_Sound2=0;
    public int onOffSoundMusic=0;
    public int i=0;
    public int bowlOnOff=1;
    /**
     * Alpha toggle state: 0 is off, and 1 means mpAlpha holds a started looping player created
     * from R.raw.alpha10hz.
     */
    public int Count3=0;
    /**
     * Om toggle state, using the same 0/1 scheme as Count3 but for MP_Om and R.raw.om.
     */
    public int onOffOm=0;

    /**
     * Sample id returned by sp.load. Every button click plays it at 0.3 volume on both channels,
     * with no loop and rate 1.
     */
    public static int soundIDclick;
    public static int soundIDclickGong;
    /**
     * Static SoundPool limited to one stream, so at most one click sound plays at a time. onCreate
     * releases any pool left by an earlier instance before it creates its own.
     */
    public static SoundPool sp;

    /**
     * Both fields receive the same default preferences object. displayInterstitial reads the
     * ads_free int through sPrefPurchased.
     */
    public static SharedPreferences sPrefConsent,sPrefPurchased;
    /**
     * The loaded interstitial. It is null before a load succeeds and after a failed load. Because
     * it is static, a later instance's load result replaces whatever an earlier one stored.
     */
    private static InterstitialAd advertisement;
    /**
     * Exit confirmation dialog, built once in onCreate. Both the Stop button and the back callback
     * show it.
     */
    public Dialog dialog;
    public RelativeLayout lay;
    public TextView tvTile;

    ImageView Anim;
    ImageView ivOm;
    ImageView btnStop;
    ImageView ivAlpha;
    ImageView Plus,Minus;

    /**
     * Background-sound players. Each starts as an empty placeholder created in onCreate. Each
     * switch-on replaces it with a new MediaPlayer.create result, and the release helpers act on
     * whatever object the field holds at that moment.
     */
    public android.media.MediaPlayer MP_Nature;
    public android.media.MediaPlayer mpAlpha;
    public android.media.MediaPlayer MP_Om;

    // EXO PLAYER
    ExoPlayer exoPlayer;
    /**
     * View bound to exoPlayer with setPlayer in onCreate; it shows the stream player's surface and
     * controls.
     */
    PlayerView exoPlayerView;
    /**
     * Every ValueAnimator started in onCreate is added here so that onDestroy can cancel it. An
     * infinite animator left running would keep calling its update listener, which holds the glow
     * views and, through them, this activity.
     */
    private final List<ValueAnimator> colorAnimators = new ArrayList<>();
    // EXO PLAYER

    public com.google.android.gms.ads.AdRequest adRequest;
    /**
     * Spinner shown on entry. The pbAnim listener is the only code that hides it.
     */
    public ProgressBar pb;
    /**
     * The spinner's exit animation. It is static like the glow animations, so onDestroy clears its
     * listener as well.
     */
    public static Animation pbAnim;

    public Animation ros;
    public Animation rosp;
    public Animation r;
    public Animation ro;
    public Animation f;
    public Animation f_out;
    public Animation ent;
    public Animation bowlAnim;

    /**
     * Used only in onCreate to set the music stream volume.
     */
    public android.media.AudioManager audio;
    public static  int vol=14;

    /**
     * Queried once in onCreate. The result only decides whether a warning toast appears.
     */
    public ConnectivityManager ConnectionManager;
    public NetworkInfo networkInfo;

    /**
     * Builds the whole screen. The sections are largely independent. The click pool, dialog,
     * players and toggle fields are all assigned before onCreate returns, and clicks and back
     * presses are delivered only after that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_guided);

        // Set to 1 on entry and again in onDestroy. The interstitial's content callback sets it to
        // 0 when an ad is dismissed and to 1 while one is showing.
        Splash.isOnSplash=1;

        // The pool is static, so one from an earlier instance may still be alive. It is released
        // first so that only one native pool exists. soundIDclick is then reloaded, because sample
        // ids belong to the pool that issued them.
        if (sp != null) {
            sp.release();
        }
        sp= new SoundPool(1, AudioManager.STREAM_MUSIC,0);
        // SoundPool.load returns the id at once but decodes in the background. A play on that id
        // before decoding completes makes no sound.
        soundIDclick=sp.load(this, R.raw.knop, 1);

        audio = ((android.media.AudioManager) getSystemService(this.AUDIO_SERVICE));

        // Forces the music stream to 80% of its maximum on every entry, with the cast truncating.
        // A maximum of 15 gives 15 × 0.8 = 12, and a maximum of 25 gives 20. Flag 0 means no
        // system volume UI is shown.
        float percent = 0.8f;
        int seventyVolume = (int) (audio.getStreamMaxVolume(audio.STREAM_MUSIC)* percent);
        audio.setStreamVolume(audio.STREAM_MUSIC, seventyVolume, 0);

        tvTile=(TextView)findViewById(R.id.textViewTitle);
        lay = (RelativeLayout) findViewById(R.id.RelativeLayout);

        exoPlayerView=(PlayerView)findViewById(R.id.exo_player_view);

        ivOm=(ImageView) findViewById(R.id.omBtn);
        ivAlpha=(ImageView)findViewById(R.id.imageViewAlpha);
        btnStop = (ImageView) findViewById(R.id.imageView_Stop);
        Minus=(ImageView)findViewById(R.id.t_ishe_selector);
        Plus=(ImageView)findViewById(R.id.g_romche_selector);

        pb = (ProgressBar)findViewById(R.id.progressBar);

        siyanie1= (ImageView)findViewById(R.id.imageViewSiyanie1);
        siyanie2= (ImageView)findViewById(R.id.imageViewSiyanie2);
        siyanie3= (ImageView)findViewById(R.id.imageViewSiyanie3);
        siyanie4= (ImageView)findViewById(R.id.imageViewSiyanie4);
        siyanie5= (ImageView)findViewById(R.id.imageViewSiyanie5);
        siyanie6= (ImageView)findViewById(R.id.imageViewSiyanie6);
        siyanie7= (ImageView)findViewById(R.id.imageViewSiyanie7);

        // Multiplying by white (255,255,255) leaves every pixel unchanged, so each glow starts in
        // its own colours. The colour animators later replace these filters through their update
        // listeners.
        siyanie1.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(255, 255, 255), android.graphics.PorterDuff.Mode.MULTIPLY);

        // The spinner's exit animation starts immediately. Its listener hides the bar when the
        // animation ends.
        pbAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.spiner_out);
        pb.startAnimation(pbAnim);
        pbAnim.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE keeps the bar's layout space, so views positioned relative to it do
                // not move.
                pb.setVisibility(View.INVISIBLE);
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Loaded fresh on each onCreate into the static fields, replacing any animations from an
        // earlier instance.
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

        // Each glow starts the first animation of its pair. The listeners set below then chain it
        // to its partner with no end.
        siyanie1.startAnimation(AAnim);
        siyanie2.startAnimation(AAnim2);
        siyanie3.startAnimation(AAnim3);
        siyanie4.startAnimation(AAnim4);
        siyanie5.startAnimation(AAnim5);
        siyanie6.startAnimation(AAnim6);
        siyanie7.startAnimation(AAnim7);

        // Ping-pong for siyanie1: when AAnim ends, AAnim11 starts, and when AAnim11 ends, AAnim
        // starts again. The listener is attached after startAnimation, which works because an
        // animation begins on a later frame and cannot end before this runs.
        AAnim.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie1.startAnimation(AAnim11);
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        AAnim11.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie1.startAnimation(AAnim);
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Same two-listener loop for siyanie2 with AAnim2 and AAnim22. The remaining pairs follow
        // the same pattern, each bound to its own image.
        AAnim2.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie2.startAnimation(AAnim22);
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        AAnim22.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie2.startAnimation(AAnim2);
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        AAnim3.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie3.startAnimation(AAnim33);
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        AAnim33.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie3.startAnimation(AAnim3);
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        AAnim4.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie4.startAnimation(AAnim44);
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        AAnim44.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie4.startAnimation(AAnim4);
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        AAnim5.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie5.startAnimation(AAnim55);
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        AAnim55.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie5.startAnimation(AAnim5);
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        AAnim6.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie6.startAnimation(AAnim66);
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        AAnim66.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie6.startAnimation(AAnim6);
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        AAnim7.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie7.startAnimation(AAnim77);
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Last listener of the seven loops. They keep cycling until onDestroy sets every listener
        // to null, after which each animation finishes its current run and nothing restarts it.
        AAnim77.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                siyanie7.startAnimation(AAnim7);
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        //UP Color and Speed ---------------------------------------------------------------------------------------------

        ValueAnimator colorAnimation1 = new ValueAnimator();

        // Keyframe colours for glows 1–3, chosen by album number. The tests are separate ifs
        // rather than an else-if chain, but their ranges never overlap, so at most one
        // setIntValues call runs. For example, album 40 matches only the 37–47 range. An album
        // outside 1–94 matches none, and the animator is started with no values set.
        if ((GuidedMeditationSelection.guidedAlbumNum>=1) && (GuidedMeditationSelection.guidedAlbumNum<=10)) {
            // Albums 1–10 share one palette in this animator, and likewise in colorAnimation2 and
            // colorAnimation4.
            colorAnimation1.setIntValues(Color.rgb(255, 181, 245), Color.rgb(255, 130, 50), Color.rgb(255, 220, 50), Color.rgb(255, 255, 145));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==11) {
            colorAnimation1.setIntValues(Color.rgb(255, 216, 0), Color.rgb(255, 112, 80), Color.rgb(255, 255, 0), Color.rgb(255, 255, 145));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==12) {
            colorAnimation1.setIntValues(Color.rgb(220, 140, 255), Color.rgb(190, 240, 240), Color.rgb(240, 150, 255), Color.rgb(196, 230, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==13) {
            colorAnimation1.setIntValues(Color.rgb(0, 215, 215), Color.rgb(0, 215, 245), Color.rgb(150, 215, 135), Color.rgb(0, 190, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==14) {
            // Album 14 repeats album 11's colours here, and it does so in all three animators.
            colorAnimation1.setIntValues(Color.rgb(255, 216, 0), Color.rgb(255, 112, 80), Color.rgb(255, 255, 0), Color.rgb(255, 255, 145));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==15) {
            colorAnimation1.setIntValues(Color.rgb(0, 70, 255), Color.rgb(255, 255, 255), Color.rgb(100, 140, 255), Color.rgb(0, 245, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==16) {
            colorAnimation1.setIntValues(Color.rgb(180, 0, 255), Color.rgb(180, 150, 255), Color.rgb(255, 90, 222), Color.rgb(255, 170, 220));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==17) {
            colorAnimation1.setIntValues(Color.rgb(255, 181, 11), Color.rgb(255, 190, 11), Color.rgb(255, 220, 11), Color.rgb(255, 255, 11));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==18) {
            colorAnimation1.setIntValues(Color.rgb(255, 180, 245), Color.rgb(255, 170, 115), Color.rgb(255, 255, 130), Color.rgb(255, 155, 240));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==19) {
            colorAnimation1.setIntValues(Color.rgb(0, 130, 70), Color.rgb(0, 150, 80), Color.rgb(0, 160, 90), Color.rgb(0, 220, 120));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==20) {
            colorAnimation1.setIntValues(Color.rgb(255, 60, 60), Color.rgb(255, 95, 5), Color.rgb(255, 105, 5), Color.rgb(255, 115, 5));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==21) {
            colorAnimation1.setIntValues(Color.rgb(255, 216, 0), Color.rgb(50, 190, 0), Color.rgb(255, 240, 0), Color.rgb(255, 250, 0));
        }

        // Album 22 uses the same colours as album 21 in all three animators.
        if (GuidedMeditationSelection.guidedAlbumNum==22) {
            colorAnimation1.setIntValues(Color.rgb(255, 216, 0), Color.rgb(50, 190, 0), Color.rgb(255, 240, 0), Color.rgb(255, 250, 0));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==23) {
            colorAnimation1.setIntValues(Color.rgb(255, 125, 0), Color.rgb(180, 255, 0), Color.rgb(245, 250, 0), Color.rgb(200, 255, 0));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==24) {
            colorAnimation1.setIntValues(Color.rgb(135, 255, 147), Color.rgb(0, 200, 130), Color.rgb(0, 170, 30), Color.rgb(115, 220, 125));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==25) {
            colorAnimation1.setIntValues(Color.rgb(0, 40, 255), Color.rgb(0, 150, 255), Color.rgb(0, 60, 255), Color.rgb(0, 210, 140));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==26) {
            colorAnimation1.setIntValues(Color.rgb(255, 255, 0), Color.rgb(255, 130, 50), Color.rgb(255, 220, 50), Color.rgb(255, 255, 145));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==27) {
            colorAnimation1.setIntValues(Color.rgb(255, 255, 255), Color.rgb(255, 255, 170), Color.rgb(245, 245, 245), Color.rgb(255, 255, 150));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==28) {
            colorAnimation1.setIntValues(Color.rgb(255, 180, 130), Color.rgb(255, 130, 130), Color.rgb(255, 255, 0), Color.rgb(215, 225, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==29) {
            colorAnimation1.setIntValues(Color.rgb(240, 210, 255), Color.rgb(180, 180, 255), Color.rgb(255, 110, 220), Color.rgb(150, 160, 190));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==30) {
            colorAnimation1.setIntValues(Color.rgb(110, 0, 160), Color.rgb(180, 0, 255), Color.rgb(255, 110, 220), Color.rgb(90, 110, 190));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==31) {
            colorAnimation1.setIntValues(Color.rgb(255, 255, 255), Color.rgb(200, 255, 200), Color.rgb(255, 255, 0), Color.rgb(0, 130, 70));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==32) {
            colorAnimation1.setIntValues(Color.rgb(180, 0, 255), Color.rgb(230, 180, 255), Color.rgb(195, 0, 255), Color.rgb(0, 180, 165));
        }

        // Albums 33–36 share one palette, written as four equality tests instead of a range.
        if ((GuidedMeditationSelection.guidedAlbumNum==33) || (GuidedMeditationSelection.guidedAlbumNum==34) || (GuidedMeditationSelection.guidedAlbumNum==35) || (GuidedMeditationSelection.guidedAlbumNum==36)) {
            colorAnimation1.setIntValues(Color.rgb(255, 216, 140), Color.rgb(15, 165, 155), Color.rgb(240, 220, 205), Color.rgb(190, 216, 190));
        }

        if ((GuidedMeditationSelection.guidedAlbumNum>=37) && (GuidedMeditationSelection.guidedAlbumNum<=47)) {
            colorAnimation1.setIntValues(Color.rgb(175, 215, 220), Color.rgb(255, 155, 141), Color.rgb(135, 152, 193), Color.rgb(120, 216, 205));
        }

        if ((GuidedMeditationSelection.guidedAlbumNum>=48) && (GuidedMeditationSelection.guidedAlbumNum<=57)) {
            colorAnimation1.setIntValues(Color.rgb(100, 106, 196), Color.rgb(137, 195, 221), Color.rgb(218, 242, 220), Color.rgb(255, 204, 231));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==58) {
            colorAnimation1.setIntValues(Color.rgb(31, 191, 184), Color.rgb(10, 180, 170), Color.rgb(33, 150, 206), Color.rgb(255, 175, 122));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==59) {
            colorAnimation1.setIntValues(Color.rgb(255, 255, 255), Color.rgb(200, 235, 220), Color.rgb(200, 220, 235), Color.rgb(200, 232, 250));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==60) {
            colorAnimation1.setIntValues(Color.rgb(51, 210, 204), Color.rgb(30, 180, 170), Color.rgb(53, 150, 206), Color.rgb(255, 206, 248));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==61) {
            // Album 61, and every album from 71 up, use three keyframes; the others use four. With
            // three colours the values fall at fractions 0, 0.5 and 1 of the animation. With four
            // they fall at 0, 1/3, 2/3 and 1.
            colorAnimation1.setIntValues(Color.rgb(250, 240, 226), Color.rgb(211, 172, 137), Color.rgb(230, 115, 115));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==62) {
            colorAnimation1.setIntValues(Color.rgb(0, 130, 70), Color.rgb(0, 150, 80), Color.rgb(255, 250, 96), Color.rgb(255, 160, 96));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==63) {
            colorAnimation1.setIntValues(Color.rgb(255, 178, 127), Color.rgb(255, 233, 127), Color.rgb(218, 255, 127), Color.rgb(206, 255, 186));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==64) {
            colorAnimation1.setIntValues(Color.rgb(0, 130, 70), Color.rgb(15, 245, 255), Color.rgb(0, 160, 90), Color.rgb(0, 220, 120));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==65) {
            colorAnimation1.setIntValues(Color.rgb(225, 80, 88), Color.rgb(103, 70, 163), Color.rgb(215, 109, 116), Color.rgb(111, 77, 170));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==66) {
            colorAnimation1.setIntValues(Color.rgb(255, 220, 50), Color.rgb(217, 137, 255), Color.rgb(255, 218, 124), Color.rgb(222, 158, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==67) {
            colorAnimation1.setIntValues(Color.rgb(235, 235, 235), Color.rgb(255, 255, 255), Color.rgb(225, 225, 225), Color.rgb(255, 255, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==68) {
            colorAnimation1.setIntValues(Color.rgb(255, 255, 255), Color.rgb(180, 0, 255), Color.rgb(180, 140, 255), Color.rgb(137, 200, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==69) {
            colorAnimation1.setIntValues(Color.rgb(255, 255, 255), Color.rgb(243, 202, 32), Color.rgb(243, 202, 32), Color.rgb(200, 200, 200));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==70) {
            colorAnimation1.setIntValues(Color.rgb(255, 155, 141), Color.rgb(175, 215, 220), Color.rgb(255, 165, 150), Color.rgb(185, 225, 240));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==71) {
            colorAnimation1.setIntValues(Color.rgb(148, 118, 204), Color.rgb(62, 221, 160), Color.rgb(255, 180, 130));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==72) {
            colorAnimation1.setIntValues(Color.rgb(182, 242, 142), Color.rgb(113, 132, 224), Color.rgb(255, 167, 147));
        }

        // Album 73 repeats album 72's colours in all three animators, even though the two have
        // different titles.
        if (GuidedMeditationSelection.guidedAlbumNum==73) {
            colorAnimation1.setIntValues(Color.rgb(182, 242, 142), Color.rgb(113, 132, 224), Color.rgb(255, 167, 147));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==74) {
            colorAnimation1.setIntValues(Color.rgb(172, 232, 132), Color.rgb(103, 122, 214), Color.rgb(255, 255, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==75) {
            colorAnimation1.setIntValues(Color.rgb(204, 94, 255), Color.rgb(255, 112, 235), Color.rgb(162, 119, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==76) {
            colorAnimation1.setIntValues(Color.rgb(225, 185, 255), Color.rgb(190, 255, 255), Color.rgb(255, 210, 230));
        }

        // Album 77 matches album 76 here and in colorAnimation4. In colorAnimation2 the first two
        // of their colours swap places.
        if (GuidedMeditationSelection.guidedAlbumNum==77) {
            colorAnimation1.setIntValues(Color.rgb(225, 185, 255), Color.rgb(190, 255, 255), Color.rgb(255, 210, 230));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==78) {
            colorAnimation1.setIntValues(Color.rgb(255, 255, 255), Color.rgb(255, 112, 112), Color.rgb(255, 112, 150));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==79) {
            colorAnimation1.setIntValues(Color.rgb(255, 255, 255), Color.rgb(245, 245, 245), Color.rgb(250, 250, 250));
        }

        // Album 80 uses album 79's near-white colours in all three animators.
        if (GuidedMeditationSelection.guidedAlbumNum==80) {
            colorAnimation1.setIntValues(Color.rgb(255, 255, 255), Color.rgb(245, 245, 245), Color.rgb(250, 250, 250));
        }

        // Albums 81–94 come in identical consecutive pairs (81/82, 83/84 and so on up to 93/94).
        // Each pair uses the same three colours in all three animators, so all seven glows follow
        // one palette for those albums.
        if (GuidedMeditationSelection.guidedAlbumNum==81) {
            colorAnimation1.setIntValues(Color.rgb(255, 0, 0), Color.rgb(255, 30, 0), Color.rgb(239, 0, 0));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==82) {
            colorAnimation1.setIntValues(Color.rgb(255, 0, 0), Color.rgb(255, 30, 0), Color.rgb(239, 0, 0));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==83) {
            colorAnimation1.setIntValues(Color.rgb(255, 106, 0), Color.rgb(255, 125, 0), Color.rgb(255, 125, 20));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==84) {
            colorAnimation1.setIntValues(Color.rgb(255, 106, 0), Color.rgb(255, 125, 0), Color.rgb(255, 125, 20));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==85) {
            colorAnimation1.setIntValues(Color.rgb(255, 216, 0), Color.rgb(255, 235, 0), Color.rgb(220, 200, 0));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==86) {
            colorAnimation1.setIntValues(Color.rgb(255, 216, 0), Color.rgb(255, 235, 0), Color.rgb(220, 200, 0));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==87) {
            colorAnimation1.setIntValues(Color.rgb(0, 200, 15), Color.rgb(0, 170, 10), Color.rgb(0, 185, 65));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==88) {
            colorAnimation1.setIntValues(Color.rgb(0, 200, 15), Color.rgb(0, 170, 10), Color.rgb(0, 185, 65));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==89) {
            colorAnimation1.setIntValues(Color.rgb(0, 150, 255), Color.rgb(0, 125, 215), Color.rgb(0, 190, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==90) {
            colorAnimation1.setIntValues(Color.rgb(0, 150, 255), Color.rgb(0, 125, 215), Color.rgb(0, 190, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==91) {
            colorAnimation1.setIntValues(Color.rgb(200, 100, 255), Color.rgb(185, 105, 255), Color.rgb(205, 120, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==92) {
            colorAnimation1.setIntValues(Color.rgb(200, 100, 255), Color.rgb(185, 105, 255), Color.rgb(205, 120, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==93) {
            colorAnimation1.setIntValues(Color.rgb(255, 140, 240), Color.rgb(255, 201, 247), Color.rgb(232, 215, 245));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==94) {
            colorAnimation1.setIntValues(Color.rgb(255, 140, 240), Color.rgb(255, 201, 247), Color.rgb(232, 215, 245));
        }

        // ArgbEvaluator blends alpha, red, green and blue as separate channels between
        // neighbouring keyframes. Interpolating the packed int directly would let carries between
        // channels produce unrelated colours.
        colorAnimation1.setEvaluator(new ArgbEvaluator());
        colorAnimation1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // The one-argument setColorFilter uses SRC_ATOP mode. The current colour paints
                // over every visible pixel of the glow while keeping its alpha, and it replaces
                // the white MULTIPLY filter set earlier. The int cast works because setIntValues
                // produces Integer values.
                siyanie1.setColorFilter((int) animator.getAnimatedValue());
                siyanie2.setColorFilter((int) animator.getAnimatedValue());
                siyanie3.setColorFilter((int) animator.getAnimatedValue());
            }
        });
        // Added to the list before start, so onDestroy cancels it even if start throws.
        colorAnimators.add(colorAnimation1);
        // With INFINITE and REVERSE, the animator runs the keyframes forward over 15700 ms and
        // then backward over the same time. One full cycle for glows 1–3 therefore lasts 31.4 s.
        // The other animators use 20700 and 23700 ms, so the three groups keep drifting against
        // each other instead of changing in step.
        colorAnimation1.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimation1.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation1.setDuration(15700);
        // An exception from start is printed, and onCreate goes on to the next animator.
        try {
            colorAnimation1.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the same range-and-equality selection as colorAnimation1, with its own palettes for
        // glows 4 and 5.
        ValueAnimator colorAnimation2 = new ValueAnimator();

        if ((GuidedMeditationSelection.guidedAlbumNum>=1) && (GuidedMeditationSelection.guidedAlbumNum<=10)) {
            colorAnimation2.setIntValues(Color.rgb(255, 255, 135), Color.rgb(255, 245, 0), Color.rgb(255, 150, 50), Color.rgb(245, 215, 15));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==11) {
            colorAnimation2.setIntValues(Color.rgb(255, 216, 0), Color.rgb(255, 90, 80), Color.rgb(255, 255, 0), Color.rgb(255, 255, 145));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==12) {
            colorAnimation2.setIntValues(Color.rgb(210, 130, 255), Color.rgb(0, 150, 255), Color.rgb(230, 160, 255), Color.rgb(255, 150, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==13) {
            colorAnimation2.setIntValues(Color.rgb(0, 200, 70), Color.rgb(0, 215, 245), Color.rgb(150, 215, 135), Color.rgb(0, 203, 180));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==14) {
            colorAnimation2.setIntValues(Color.rgb(255, 216, 0), Color.rgb(255, 90, 80), Color.rgb(255, 255, 0), Color.rgb(255, 255, 145));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==15) {
            colorAnimation2.setIntValues(Color.rgb(10, 70, 255), Color.rgb(245, 245, 255), Color.rgb(90, 130, 255), Color.rgb(10, 255, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==16) {
            colorAnimation2.setIntValues(Color.rgb(255, 230, 100), Color.rgb(180, 150, 255), Color.rgb(255, 90, 222), Color.rgb(255, 230, 60));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==17) {
            colorAnimation2.setIntValues(Color.rgb(255, 181, 111), Color.rgb(255, 190, 111), Color.rgb(255, 220, 111), Color.rgb(255, 255, 111));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==18) {
            colorAnimation2.setIntValues(Color.rgb(255, 180, 245), Color.rgb(255, 170, 115), Color.rgb(255, 255, 130), Color.rgb(255, 155, 240));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==19) {
            colorAnimation2.setIntValues(Color.rgb(0, 160, 150), Color.rgb(0, 170, 160), Color.rgb(0, 180, 170), Color.rgb(0, 215, 200));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==20) {
            colorAnimation2.setIntValues(Color.rgb(255, 115, 5), Color.rgb(255, 135, 5), Color.rgb(255, 145, 5), Color.rgb(250, 150, 5));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==21) {
            colorAnimation2.setIntValues(Color.rgb(255, 216, 0), Color.rgb(45, 180, 0), Color.rgb(255, 240, 0), Color.rgb(255, 250, 0));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==22) {
            colorAnimation2.setIntValues(Color.rgb(255, 216, 0), Color.rgb(45, 180, 0), Color.rgb(255, 240, 0), Color.rgb(255, 250, 0));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==23) {
            colorAnimation2.setIntValues(Color.rgb(255, 135, 0), Color.rgb(190, 255, 0), Color.rgb(255, 255, 0), Color.rgb(210, 255, 0));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==24) {
            colorAnimation2.setIntValues(Color.rgb(105, 220, 115), Color.rgb(10, 200, 130), Color.rgb(10, 170, 30), Color.rgb(10, 180, 120));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==25) {
            colorAnimation2.setIntValues(Color.rgb(0, 40, 255), Color.rgb(0, 150, 255), Color.rgb(0, 220, 135), Color.rgb(0, 160, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==26) {
            colorAnimation2.setIntValues(Color.rgb(255, 181, 245), Color.rgb(255, 130, 50), Color.rgb(255, 220, 50), Color.rgb(255, 235, 135));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==27) {
            colorAnimation2.setIntValues(Color.rgb(245, 245, 245), Color.rgb(245, 245, 170), Color.rgb(255, 245, 245), Color.rgb(255, 255, 140));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==28) {
            colorAnimation2.setIntValues(Color.rgb(255, 190, 140), Color.rgb(255, 140, 140), Color.rgb(255, 255, 10), Color.rgb(225, 235, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==29) {
            colorAnimation2.setIntValues(Color.rgb(160, 150, 130), Color.rgb(210, 30, 255), Color.rgb(255, 130, 240), Color.rgb(115, 135, 220));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==30) {
            colorAnimation2.setIntValues(Color.rgb(0, 255, 145), Color.rgb(180, 0, 255), Color.rgb(0, 255, 130), Color.rgb(90, 110, 190));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==31) {
            colorAnimation2.setIntValues(Color.rgb(250, 255, 250), Color.rgb(190, 245, 190), Color.rgb(245, 245, 0), Color.rgb(0, 120, 60));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==32) {
            colorAnimation2.setIntValues(Color.rgb(180, 0, 255), Color.rgb(230, 180, 255), Color.rgb(195, 0, 255), Color.rgb(0, 180, 165));
        }

        if ((GuidedMeditationSelection.guidedAlbumNum==33) || (GuidedMeditationSelection.guidedAlbumNum==34) || (GuidedMeditationSelection.guidedAlbumNum==35) || (GuidedMeditationSelection.guidedAlbumNum==36)) {
            colorAnimation2.setIntValues(Color.rgb(250, 225, 155), Color.rgb(25, 175, 165), Color.rgb(243, 233, 207), Color.rgb(193, 220, 193));
        }

        if ((GuidedMeditationSelection.guidedAlbumNum>=37) && (GuidedMeditationSelection.guidedAlbumNum<=47)) {
            colorAnimation2.setIntValues(Color.rgb(185, 225, 230), Color.rgb(255, 165, 151), Color.rgb(145, 162, 203), Color.rgb(130, 226, 215));
        }

        if ((GuidedMeditationSelection.guidedAlbumNum>=48) && (GuidedMeditationSelection.guidedAlbumNum<=57)) {
            colorAnimation2.setIntValues(Color.rgb(110, 116, 206), Color.rgb(137, 205, 231), Color.rgb(228, 252, 230), Color.rgb(255, 214, 241));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==58) {
            colorAnimation2.setIntValues(Color.rgb(41, 200, 194), Color.rgb(20, 190, 180), Color.rgb(43, 160, 216), Color.rgb(255, 185, 132));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==59) {
            colorAnimation2.setIntValues(Color.rgb(245, 245, 245), Color.rgb(210, 235, 230), Color.rgb(200, 210, 245), Color.rgb(210, 232, 245));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==60) {
            colorAnimation2.setIntValues(Color.rgb(53, 150, 206), Color.rgb(51, 210, 204), Color.rgb(30, 180, 170), Color.rgb(240, 205, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==61) {
            colorAnimation2.setIntValues(Color.rgb(225, 235, 216), Color.rgb(222, 182, 147), Color.rgb(240, 125, 125));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==62) {
            colorAnimation2.setIntValues(Color.rgb(255, 250, 96), Color.rgb(255, 185, 96), Color.rgb(0, 180, 170), Color.rgb(0, 215, 200));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==63) {
            colorAnimation2.setIntValues(Color.rgb(255, 188, 137), Color.rgb(255, 243, 137), Color.rgb(228, 255, 137), Color.rgb(216, 255, 196));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==64) {
            colorAnimation2.setIntValues(Color.rgb(0, 160, 150), Color.rgb(235, 255, 240), Color.rgb(0, 180, 170), Color.rgb(0, 215, 200));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==65) {
            colorAnimation2.setIntValues(Color.rgb(103, 70, 163), Color.rgb(215, 77, 85), Color.rgb(215, 109, 116), Color.rgb(111, 77, 170));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==66) {
            colorAnimation2.setIntValues(Color.rgb(217, 137, 255), Color.rgb(255, 220, 50), Color.rgb(255, 218, 124), Color.rgb(222, 158, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==67) {
            colorAnimation2.setIntValues(Color.rgb(230, 255, 230), Color.rgb(245, 255, 245), Color.rgb(215, 255, 215), Color.rgb(245, 255, 245));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==68) {
            colorAnimation2.setIntValues(Color.rgb(180, 0, 255), Color.rgb(180, 140, 255), Color.rgb(137, 200, 255), Color.rgb(255, 255, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==69) {
            colorAnimation2.setIntValues(Color.rgb(243, 202, 32), Color.rgb(233, 233, 233), Color.rgb(243, 202, 32), Color.rgb(250, 250, 250));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==70) {
            colorAnimation2.setIntValues(Color.rgb(250, 159, 141), Color.rgb(170, 225, 220), Color.rgb(250, 165, 155), Color.rgb(180, 225, 245));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==71) {
            colorAnimation2.setIntValues(Color.rgb(255, 188, 138), Color.rgb(156, 126, 212), Color.rgb(70, 229, 168));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==72) {
            colorAnimation2.setIntValues(Color.rgb(93, 112, 204), Color.rgb(182, 242, 142), Color.rgb(255, 157, 137));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==73) {
            colorAnimation2.setIntValues(Color.rgb(93, 112, 204), Color.rgb(182, 242, 142), Color.rgb(255, 157, 137));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==74) {
            colorAnimation2.setIntValues(Color.rgb(177, 237, 137), Color.rgb(255, 255, 255), Color.rgb(110, 129, 221));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==75) {
            colorAnimation2.setIntValues(Color.rgb(214, 104, 255), Color.rgb(255, 122, 245), Color.rgb(172, 129, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==76) {
            colorAnimation2.setIntValues(Color.rgb(190, 190, 255), Color.rgb(0, 170, 255), Color.rgb(220, 220, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==77) {
            colorAnimation2.setIntValues(Color.rgb(0, 170, 255), Color.rgb(190, 190, 255), Color.rgb(220, 220, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==78) {
            colorAnimation2.setIntValues(Color.rgb(255, 255, 255), Color.rgb(255, 112, 112), Color.rgb(255, 112, 150));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==79) {
            colorAnimation2.setIntValues(Color.rgb(245, 245, 245), Color.rgb(255, 255, 255), Color.rgb(250, 250, 250));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==80) {
            colorAnimation2.setIntValues(Color.rgb(245, 245, 245), Color.rgb(255, 255, 255), Color.rgb(250, 250, 250));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==81) {
            colorAnimation2.setIntValues(Color.rgb(255, 0, 0), Color.rgb(255, 30, 0), Color.rgb(239, 0, 0));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==82) {
            colorAnimation2.setIntValues(Color.rgb(255, 0, 0), Color.rgb(255, 30, 0), Color.rgb(239, 0, 0));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==83) {
            colorAnimation2.setIntValues(Color.rgb(255, 106, 0), Color.rgb(255, 125, 0), Color.rgb(255, 125, 20));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==84) {
            colorAnimation2.setIntValues(Color.rgb(255, 106, 0), Color.rgb(255, 125, 0), Color.rgb(255, 125, 20));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==85) {
            colorAnimation2.setIntValues(Color.rgb(255, 216, 0), Color.rgb(255, 235, 0), Color.rgb(220, 200, 0));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==86) {
            colorAnimation2.setIntValues(Color.rgb(255, 216, 0), Color.rgb(255, 235, 0), Color.rgb(220, 200, 0));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==87) {
            colorAnimation2.setIntValues(Color.rgb(0, 200, 15), Color.rgb(0, 170, 10), Color.rgb(0, 185, 65));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==88) {
            colorAnimation2.setIntValues(Color.rgb(0, 200, 15), Color.rgb(0, 170, 10), Color.rgb(0, 185, 65));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==89) {
            colorAnimation2.setIntValues(Color.rgb(0, 150, 255), Color.rgb(0, 125, 215), Color.rgb(0, 190, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==90) {
            colorAnimation2.setIntValues(Color.rgb(0, 150, 255), Color.rgb(0, 125, 215), Color.rgb(0, 190, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==91) {
            colorAnimation2.setIntValues(Color.rgb(200, 100, 255), Color.rgb(185, 105, 255), Color.rgb(205, 120, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==92) {
            colorAnimation2.setIntValues(Color.rgb(200, 100, 255), Color.rgb(185, 105, 255), Color.rgb(205, 120, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==93) {
            colorAnimation2.setIntValues(Color.rgb(255, 140, 240), Color.rgb(255, 201, 247), Color.rgb(232, 215, 245));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==94) {
            colorAnimation2.setIntValues(Color.rgb(255, 140, 240), Color.rgb(255, 201, 247), Color.rgb(232, 215, 245));
        }

        colorAnimation2.setEvaluator(new ArgbEvaluator());
        colorAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Same SRC_ATOP tinting as the first group, applied to glows 4 and 5.
                siyanie4.setColorFilter((int) animator.getAnimatedValue());
                siyanie5.setColorFilter((int) animator.getAnimatedValue());
            }
        });
        colorAnimators.add(colorAnimation2);
        // A forward pass of 20700 ms plus the reverse pass gives a full cycle of 41.4 s.
        colorAnimation2.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimation2.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation2.setDuration(20700);
        try {
            colorAnimation2.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Palettes for glows 6 and 7. Some albums share values here that differ elsewhere; for
        // example, albums 24 and 25 use the same four colours in this animator only.
        ValueAnimator colorAnimation4 = new ValueAnimator();

        if ((GuidedMeditationSelection.guidedAlbumNum>=1) && (GuidedMeditationSelection.guidedAlbumNum<=10)) {
            colorAnimation4.setIntValues(Color.rgb(240, 200, 90), Color.rgb(255, 255, 20), Color.rgb(255, 250, 94), Color.rgb(255, 90, 0));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==11) {
            colorAnimation4.setIntValues(Color.rgb(250, 210, 10), Color.rgb(255, 80, 80), Color.rgb(255, 235, 10), Color.rgb(250, 250, 135));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==12) {
            colorAnimation4.setIntValues(Color.rgb(210, 135, 255), Color.rgb(185, 225, 255), Color.rgb(230, 170, 255), Color.rgb(255, 230, 250));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==13) {
            colorAnimation4.setIntValues(Color.rgb(10, 210, 70), Color.rgb(10, 205, 255), Color.rgb(155, 205, 130), Color.rgb(10, 200, 185));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==14) {
            colorAnimation4.setIntValues(Color.rgb(250, 210, 10), Color.rgb(255, 80, 80), Color.rgb(255, 235, 10), Color.rgb(250, 250, 135));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==15) {
            colorAnimation4.setIntValues(Color.rgb(15, 70, 245), Color.rgb(245, 255, 245), Color.rgb(80, 120, 235), Color.rgb(15, 245, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==16) {
            colorAnimation4.setIntValues(Color.rgb(250, 220, 95), Color.rgb(170, 140, 245), Color.rgb(245, 80, 212), Color.rgb(245, 220, 50));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==17) {
            colorAnimation4.setIntValues(Color.rgb(255, 240, 0), Color.rgb(255, 222, 0), Color.rgb(255, 230, 0), Color.rgb(255, 255, 11));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==18) {
            colorAnimation4.setIntValues(Color.rgb(255, 190, 255), Color.rgb(255, 180, 125), Color.rgb(255, 255, 140), Color.rgb(255, 165, 250));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==19) {
            colorAnimation4.setIntValues(Color.rgb(0, 210, 200), Color.rgb(0, 222, 190), Color.rgb(0, 190, 160), Color.rgb(0, 215, 210));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==20) {
            colorAnimation4.setIntValues(Color.rgb(255, 10, 70), Color.rgb(255, 10, 80), Color.rgb(255, 10, 90), Color.rgb(255, 10, 100));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==21) {
            colorAnimation4.setIntValues(Color.rgb(255, 216, 0), Color.rgb(40, 170, 0), Color.rgb(255, 240, 0), Color.rgb(255, 250, 0));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==22) {
            colorAnimation4.setIntValues(Color.rgb(255, 216, 0), Color.rgb(40, 170, 0), Color.rgb(255, 240, 0), Color.rgb(255, 250, 0));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==23) {
            colorAnimation4.setIntValues(Color.rgb(255, 216, 0), Color.rgb(190, 255, 20), Color.rgb(255, 220, 0), Color.rgb(210, 255, 20));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==24) {
            colorAnimation4.setIntValues(Color.rgb(10, 140, 20), Color.rgb(5, 210, 135), Color.rgb(5, 175, 20), Color.rgb(0, 190, 130));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==25) {
            colorAnimation4.setIntValues(Color.rgb(10, 140, 20), Color.rgb(5, 210, 135), Color.rgb(5, 175, 20), Color.rgb(0, 190, 130));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==26) {
            colorAnimation4.setIntValues(Color.rgb(255, 181, 245), Color.rgb(255, 130, 50), Color.rgb(255, 220, 50), Color.rgb(255, 255, 145));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==27) {
            colorAnimation4.setIntValues(Color.rgb(240, 240, 240), Color.rgb(245, 255, 170), Color.rgb(255, 245, 240), Color.rgb(255, 255, 155));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==28) {
            colorAnimation4.setIntValues(Color.rgb(245, 170, 120), Color.rgb(245, 120, 120), Color.rgb(245, 245, 0), Color.rgb(205, 215, 245));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==29) {
            colorAnimation4.setIntValues(Color.rgb(150, 50, 200), Color.rgb(240, 40, 255), Color.rgb(255, 130, 240), Color.rgb(110, 130, 210));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==30) {
            colorAnimation4.setIntValues(Color.rgb(0, 230, 145), Color.rgb(200, 255, 200), Color.rgb(0, 255, 135), Color.rgb(180, 255, 210));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==31) {
            colorAnimation4.setIntValues(Color.rgb(255, 255, 255), Color.rgb(220, 255, 220), Color.rgb(255, 255, 20), Color.rgb(20, 150, 80));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==32) {
            colorAnimation4.setIntValues(Color.rgb(180, 0, 255), Color.rgb(230, 180, 255), Color.rgb(195, 0, 255), Color.rgb(0, 180, 165));
        }

        if ((GuidedMeditationSelection.guidedAlbumNum==33) || (GuidedMeditationSelection.guidedAlbumNum==34) || (GuidedMeditationSelection.guidedAlbumNum==35) || (GuidedMeditationSelection.guidedAlbumNum==36)) {
            colorAnimation4.setIntValues(Color.rgb(240, 200, 125), Color.rgb(10, 160, 150), Color.rgb(220, 200, 190), Color.rgb(170, 200, 170));
        }

        if ((GuidedMeditationSelection.guidedAlbumNum>=37) && (GuidedMeditationSelection.guidedAlbumNum<=47)) {
            colorAnimation4.setIntValues(Color.rgb(200, 240, 245), Color.rgb(255, 180, 175), Color.rgb(160, 175, 220), Color.rgb(145, 240, 230));
        }

        if ((GuidedMeditationSelection.guidedAlbumNum>=48) && (GuidedMeditationSelection.guidedAlbumNum<=57)) {
            colorAnimation4.setIntValues(Color.rgb(255, 240, 165), Color.rgb(147, 215, 241), Color.rgb(238, 255, 240), Color.rgb(255, 237, 147));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==58) {
            colorAnimation4.setIntValues(Color.rgb(51, 210, 204), Color.rgb(30, 200, 190), Color.rgb(53, 170, 226), Color.rgb(255, 230, 127));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==59) {
            colorAnimation4.setIntValues(Color.rgb(225, 245, 245), Color.rgb(190, 235, 230), Color.rgb(190, 210, 245), Color.rgb(190, 232, 245));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==60) {
            colorAnimation4.setIntValues(Color.rgb(45, 170, 226), Color.rgb(45, 230, 224), Color.rgb(25, 200, 190), Color.rgb(230, 185, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==61) {
            colorAnimation4.setIntValues(Color.rgb(211, 172, 137), Color.rgb(230, 115, 115), Color.rgb(250, 240, 226));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==62) {
            colorAnimation4.setIntValues(Color.rgb(0, 210, 200), Color.rgb(0, 222, 190), Color.rgb(255, 245, 96), Color.rgb(0, 215, 210));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==63) {
            colorAnimation4.setIntValues(Color.rgb(255, 158, 137), Color.rgb(255, 213, 137), Color.rgb(228, 225, 137), Color.rgb(216, 235, 196));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==64) {
            colorAnimation4.setIntValues(Color.rgb(0, 210, 200), Color.rgb(235, 255, 235), Color.rgb(0, 190, 160), Color.rgb(0, 215, 210));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==65) {
            colorAnimation4.setIntValues(Color.rgb(113, 80, 173), Color.rgb(215, 88, 95), Color.rgb(111, 90, 170), Color.rgb(215, 120, 116));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==66) {
            colorAnimation4.setIntValues(Color.rgb(228, 168, 255), Color.rgb(255, 228, 54), Color.rgb(221, 141, 255), Color.rgb(255, 224, 122));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==67) {
            colorAnimation4.setIntValues(Color.rgb(225, 255, 240), Color.rgb(235, 255, 255), Color.rgb(205, 255, 225), Color.rgb(235, 255, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==68) {
            colorAnimation4.setIntValues(Color.rgb(180, 140, 255), Color.rgb(137, 200, 255), Color.rgb(255, 255, 255), Color.rgb(180, 0, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==69) {
            colorAnimation4.setIntValues(Color.rgb(222, 222, 222), Color.rgb(253, 212, 42), Color.rgb(253, 212, 42), Color.rgb(244, 244, 244));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==70) {
            colorAnimation4.setIntValues(Color.rgb(250, 165, 155), Color.rgb(250, 159, 141), Color.rgb(170, 225, 220), Color.rgb(180, 225, 245));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==71) {
            colorAnimation4.setIntValues(Color.rgb(150, 126, 222), Color.rgb(250, 198, 138), Color.rgb(65, 235, 175));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==72) {
            colorAnimation4.setIntValues(Color.rgb(103, 122, 214), Color.rgb(182, 242, 142), Color.rgb(255, 167, 147));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==73) {
            colorAnimation4.setIntValues(Color.rgb(103, 122, 214), Color.rgb(182, 242, 142), Color.rgb(255, 167, 147));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==74) {
            colorAnimation4.setIntValues(Color.rgb(255, 255, 255), Color.rgb(110, 129, 221), Color.rgb(177, 237, 137));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==75) {
            colorAnimation4.setIntValues(Color.rgb(255, 132, 255), Color.rgb(182, 139, 255), Color.rgb(224, 114, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==76) {
            colorAnimation4.setIntValues(Color.rgb(190, 255, 255), Color.rgb(0, 160, 255), Color.rgb(0, 180, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==77) {
            colorAnimation4.setIntValues(Color.rgb(190, 255, 255), Color.rgb(0, 160, 255), Color.rgb(0, 180, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==78) {
            colorAnimation4.setIntValues(Color.rgb(255, 255, 255), Color.rgb(255, 112, 112), Color.rgb(255, 112, 150));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==79) {
            colorAnimation4.setIntValues(Color.rgb(255, 255, 255), Color.rgb(250, 250, 250), Color.rgb(255, 255, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==80) {
            colorAnimation4.setIntValues(Color.rgb(255, 255, 255), Color.rgb(250, 250, 250), Color.rgb(255, 255, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==81) {
            colorAnimation4.setIntValues(Color.rgb(255, 0, 0), Color.rgb(255, 30, 0), Color.rgb(239, 0, 0));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==82) {
            colorAnimation4.setIntValues(Color.rgb(255, 0, 0), Color.rgb(255, 30, 0), Color.rgb(239, 0, 0));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==83) {
            colorAnimation4.setIntValues(Color.rgb(255, 106, 0), Color.rgb(255, 125, 0), Color.rgb(255, 125, 20));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==84) {
            colorAnimation4.setIntValues(Color.rgb(255, 106, 0), Color.rgb(255, 125, 0), Color.rgb(255, 125, 20));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==85) {
            colorAnimation4.setIntValues(Color.rgb(255, 216, 0), Color.rgb(255, 235, 0), Color.rgb(220, 200, 0));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==86) {
            colorAnimation4.setIntValues(Color.rgb(255, 216, 0), Color.rgb(255, 235, 0), Color.rgb(220, 200, 0));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==87) {
            colorAnimation4.setIntValues(Color.rgb(0, 200, 15), Color.rgb(0, 170, 10), Color.rgb(0, 185, 65));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==88) {
            colorAnimation4.setIntValues(Color.rgb(0, 200, 15), Color.rgb(0, 170, 10), Color.rgb(0, 185, 65));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==89) {
            colorAnimation4.setIntValues(Color.rgb(0, 150, 255), Color.rgb(0, 125, 215), Color.rgb(0, 190, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==90) {
            colorAnimation4.setIntValues(Color.rgb(0, 150, 255), Color.rgb(0, 125, 215), Color.rgb(0, 190, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==91) {
            colorAnimation4.setIntValues(Color.rgb(200, 100, 255), Color.rgb(185, 105, 255), Color.rgb(205, 120, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==92) {
            colorAnimation4.setIntValues(Color.rgb(200, 100, 255), Color.rgb(185, 105, 255), Color.rgb(205, 120, 255));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==93) {
            colorAnimation4.setIntValues(Color.rgb(255, 140, 240), Color.rgb(255, 201, 247), Color.rgb(232, 215, 245));
        }

        if (GuidedMeditationSelection.guidedAlbumNum==94) {
            colorAnimation4.setIntValues(Color.rgb(255, 140, 240), Color.rgb(255, 201, 247), Color.rgb(232, 215, 245));
        }

        colorAnimation4.setEvaluator(new ArgbEvaluator());
        colorAnimation4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Last tint group. Glows 6 and 7 always receive the same colour on each frame.
                siyanie6.setColorFilter((int) animator.getAnimatedValue());
                siyanie7.setColorFilter((int) animator.getAnimatedValue());
            }
        });
        colorAnimators.add(colorAnimation4);
        // Full cycle of 2 × 23700 = 47.4 s, the longest of the three animators.
        colorAnimation4.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimation4.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation4.setDuration(23700);
        try {
            colorAnimation4.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //UP Color and Speed ---------------------------------------------------------------------------------------------

        // Check Internet connection -------------------------------------------------------------------------------------

        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, hence the null test before
        // isConnected.
        networkInfo = ConnectionManager.getActiveNetworkInfo();

        if (networkInfo == null || !networkInfo.isConnected()) {
            // The check only warns. Nothing blocks or retries, and the stream player below is set
            // up whether or not a connection exists.
            Toast.makeText(this, "Turn-On internet and Reload Meditation !", Toast.LENGTH_LONG).show();
        }

        // Check Internet connection -------------------------------------------------------------------------------------

        onOf_Sound1=0;
        onOf_Sound2=0;

        // Both fields point at the default preferences file. ads_free, read in
        // displayInterstitial, is the only key this screen reads from it.
        sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // admob interstitial
        Bundle extras = new Bundle();
        // The request carries the Bundle created above, which has no keys, as extras for the AdMob
        // adapter.
        adRequest = new AdRequest
                .Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // Loading is asynchronous, and onCreate returns before either callback runs. If Exit is
        // pressed first, displayInterstitial finds whatever advertisement holds at that moment.
        InterstitialAd.load(
                ActionGuided.this,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // Stored in the static field so that displayInterstitial can show it
                        // later. The content callback sets Splash.isOnSplash to 1 while the ad
                        // covers the screen and to 0 once it is dismissed.
                        advertisement = ad;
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
                    public void onAdFailedToLoad(@NonNull LoadAdError e) {
                        // A failed load clears the field, so displayInterstitial skips showing an
                        // ad.
                        advertisement = null;
                    }
                });
        // admob interstitial

        dialog = new Dialog(this);
        // The transparent window background removes the default dialog frame around the layout.
        // The title feature is requested before setContentView, which is the order the platform
        // requires. With setCancelable(false), back and outside touches do not close the dialog,
        // so the user must choose Exit or Cancel.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e);
        dialog.setCancelable(false);

        // Both ids must exist in R.layout.e. Otherwise findViewById returns null and the
        // setOnClickListener calls below fail.
        final Button button_Exit = (Button) dialog.findViewById(R.id.button_Exit);
        final Button button_Cancel = (Button) dialog.findViewById(R.id.button_Cancek);

        button_Exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Exit path, in order: click sound, release of the three background players and
                // the stream player, the interstitial, closing the dialog, then finish. Audio is
                // released before the ad is shown, so no layer keeps playing under it.
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);

                RelMP_Nature();
                ReMPAlpha();
                RelMP_Om();
                exoPlayer.release();

                exoPlayer.release();

                // Shows an ad only if one has loaded and ads_free is 0. finish() runs right after
                // show() returns, without waiting for the ad to close.
                displayInterstitial();

                dialog.cancel();
                ActionGuided.this.finish();
            }
        });

        button_Cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel only closes the dialog. Playback and all toggles continue unchanged.
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                dialog.cancel();
            }
        });

        // Background and Texts --------------------------------------------------------------------------------------------

        if (GuidedMeditationSelection.guidedAlbumNum==1){
            // Per-album background drawable and title. Each block tests one number, and every
            // number from 1 to 94 has exactly one block. For other values none runs, and the
            // layout's own background and text remain.
            lay.setBackgroundResource(R.drawable.back_e);
            tvTile.setText("Soothing Train Ride");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==2){
            lay.setBackgroundResource(R.drawable.back_e);
            tvTile.setText("Deep Sleep");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==3){
            lay.setBackgroundResource(R.drawable.back_e);
            tvTile.setText("Sleepy River Visualization");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==4){
            lay.setBackgroundResource(R.drawable.back_e);
            tvTile.setText("Sleepy Ocean Visualization");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==5){
            lay.setBackgroundResource(R.drawable.back_e);
            tvTile.setText("Lucid Dreaming Experience");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==6){
            lay.setBackgroundResource(R.drawable.back_e);
            tvTile.setText("Sleepy Train Ride");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==7){
            lay.setBackgroundResource(R.drawable.red);
            tvTile.setText("Inner Love");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==8){
            // Albums 8, 10, 25 and 47 set only the title, so their background stays whatever the
            // layout declares.
            tvTile.setText("Drop Expectations");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==9){
            lay.setBackgroundResource(R.drawable.back_e);
            tvTile.setText("Focusing To Sleep");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==10){
            tvTile.setText("Let Go And Become Prenent");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==11){
            lay.setBackgroundResource(R.drawable.yellow);
            tvTile.setText("The Art Of Gratitude");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==12){
            lay.setBackgroundResource(R.drawable.purple);
            tvTile.setText("The Importance Of Focus");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==13){
            lay.setBackgroundResource(R.drawable.orange);
            tvTile.setText("The Confidence That Lies Within You");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==14){
            lay.setBackgroundResource(R.drawable.yellow);
            tvTile.setText("The Art of Gratitude Extended");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==15){
            lay.setBackgroundResource(R.drawable.blue);
            tvTile.setText("Stress Relief The Sea of Tranquility");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==16){
            lay.setBackgroundResource(R.drawable.violete);
            tvTile.setText("Stress Relief and Intuition");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==17){
            lay.setBackgroundResource(R.drawable.red);
            tvTile.setText("Step into the New You");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==18){
            lay.setBackgroundResource(R.drawable.red);
            tvTile.setText("Self Love");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==19){
            lay.setBackgroundResource(R.drawable.green);
            tvTile.setText("Relaxation Hypnosis");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==20){
            lay.setBackgroundResource(R.drawable.orange);
            tvTile.setText("Newfound Energy");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==21){
            lay.setBackgroundResource(R.drawable.yellow);
            tvTile.setText("Morning Meditation");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==22){
            lay.setBackgroundResource(R.drawable.yellow);
            tvTile.setText("5 Minutes Morning Meditation");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==23){
            lay.setBackgroundResource(R.drawable.orange);
            tvTile.setText("Mindfulness");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==24){
            lay.setBackgroundResource(R.drawable.green);
            tvTile.setText("Meditation for Inner Peace");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==25){
            tvTile.setText("Meditation for Beginners");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==26){
            lay.setBackgroundResource(R.drawable.yellow);
            tvTile.setText("Joy");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==27){
            lay.setBackgroundResource(R.drawable.red);
            tvTile.setText("Focus Returning to the Now");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==28){
            lay.setBackgroundResource(R.drawable.green);
            tvTile.setText("Feel the Power of Love");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==29){
            lay.setBackgroundResource(R.drawable.purple);
            tvTile.setText("Deep Meditation Focusing on Posture");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==30){
            lay.setBackgroundResource(R.drawable.orange);
            tvTile.setText("Creative Types Meditation");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==31){
            lay.setBackgroundResource(R.drawable.green);
            tvTile.setText("Connect with Nature");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==32){
            lay.setBackgroundResource(R.drawable.purple);
            tvTile.setText("Break Free With Intuision");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==33){
            lay.setBackgroundResource(R.drawable.green);
            tvTile.setText("Unfazed by the Storm of Anxiety");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==34){
            lay.setBackgroundResource(R.drawable.green);
            tvTile.setText("Social Anxiety");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==35){
            lay.setBackgroundResource(R.drawable.green);
            tvTile.setText("Meditation for Anxiety");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==36){
            lay.setBackgroundResource(R.drawable.green);
            tvTile.setText("Away from Anxiety");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==37){
            lay.setBackgroundResource(R.drawable.yellow);
            tvTile.setText("Weight Loss Hypnosis");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==38){
            lay.setBackgroundResource(R.drawable.orange);
            tvTile.setText("Self Healing And Love");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==39){
            lay.setBackgroundResource(R.drawable.orange);
            tvTile.setText("Listen To Your Body");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==40){
            lay.setBackgroundResource(R.drawable.blue);
            tvTile.setText("Health");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==41){
            lay.setBackgroundResource(R.drawable.blue);
            tvTile.setText("Healing With Patience Body Awareness");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==42){
            lay.setBackgroundResource(R.drawable.blue);
            tvTile.setText("Healing With Each Breath");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==43){
            lay.setBackgroundResource(R.drawable.blue);
            tvTile.setText("5 Minute Breathing");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==44){
            lay.setBackgroundResource(R.drawable.violete);
            tvTile.setText("Dial Down Pain Body Scan Session");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==45){
            lay.setBackgroundResource(R.drawable.yellow);
            tvTile.setText("Depression Cure");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==46){
            lay.setBackgroundResource(R.drawable.green);
            tvTile.setText("Deep Progressive Muscle Relaxation");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==47){
            tvTile.setText("Cure Insomina");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==48){
            lay.setBackgroundResource(R.drawable.yellow);
            tvTile.setText("Work Motivation Meditation");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==49){
            lay.setBackgroundResource(R.drawable.yellow);
            tvTile.setText("The Life You Want");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==50){
            lay.setBackgroundResource(R.drawable.blue);
            tvTile.setText("The Art Of Manifistation");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==51){
            lay.setBackgroundResource(R.drawable.yellow);
            tvTile.setText("Practice Positivity");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==52){
            lay.setBackgroundResource(R.drawable.violete);
            tvTile.setText("Powerful Affirmations Mix");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==53){
            lay.setBackgroundResource(R.drawable.violete);
            tvTile.setText("Intention Setting");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==54){
            lay.setBackgroundResource(R.drawable.yellow);
            tvTile.setText("Health Wealth Love and Success Affirmations");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==55){
            lay.setBackgroundResource(R.drawable.yellow);
            tvTile.setText("Financial Freedom Affirmations");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==56){
            lay.setBackgroundResource(R.drawable.yellow);
            tvTile.setText("Financial Abundance");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==57){
            lay.setBackgroundResource(R.drawable.orange);
            tvTile.setText("Attract the Love You Deserve");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==58){
            lay.setBackgroundResource(R.drawable.yellow);
            tvTile.setText("Sadness");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==59){
            lay.setBackgroundResource(R.drawable.green);
            tvTile.setText("Practice Forgivness");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==60){
            lay.setBackgroundResource(R.drawable.purple);
            tvTile.setText("Meditation For Inspiration");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==61){
            lay.setBackgroundResource(R.drawable.green);
            tvTile.setText("Meditation For Insecurity");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==62){
            lay.setBackgroundResource(R.drawable.yellow);
            tvTile.setText("Meditation For Happiness");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==63){
            lay.setBackgroundResource(R.drawable.blue);
            tvTile.setText("Meditation For Frustration");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==64){
            lay.setBackgroundResource(R.drawable.red);
            tvTile.setText("Meditation For Empowermen");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==65){
            lay.setBackgroundResource(R.drawable.purple);
            tvTile.setText("Focus Sustaining Attention");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==66){
            lay.setBackgroundResource(R.drawable.purple);
            tvTile.setText("Focus Staying On Track");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==67){
            lay.setBackgroundResource(R.drawable.green);
            tvTile.setText("Fear");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==68){
            lay.setBackgroundResource(R.drawable.purple);
            tvTile.setText("Extreme Concentration");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==69){
            lay.setBackgroundResource(R.drawable.blue);
            tvTile.setText("Experience Confidence");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==70){
            lay.setBackgroundResource(R.drawable.green);
            tvTile.setText("Emotional Balance");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==71){
            lay.setBackgroundResource(R.drawable.green);
            tvTile.setText("Embrace Fear");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==72){
            lay.setBackgroundResource(R.drawable.green);
            tvTile.setText("Easing Anger");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==73){
            lay.setBackgroundResource(R.drawable.green);
            tvTile.setText("Anger");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==74){
            lay.setBackgroundResource(R.drawable.green);
            tvTile.setText("Accepting Failure");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==75){
            lay.setBackgroundResource(R.drawable.purple);
            tvTile.setText("Third Eye Chakra");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==76){
            lay.setBackgroundResource(R.drawable.violete);
            tvTile.setText("Spiritual Reconnection");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==77){
            lay.setBackgroundResource(R.drawable.violete);
            tvTile.setText("Reconnect With Your Spiritual Self");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==78){
            // Album 78 gets the same title and background as album 7. Only the colour palettes
            // tell them apart on this screen.
            lay.setBackgroundResource(R.drawable.red);
            tvTile.setText("Inner Love");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==79){
            lay.setBackgroundResource(R.drawable.violete);
            tvTile.setText("Healing White Light");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==80){
            lay.setBackgroundResource(R.drawable.violete);
            tvTile.setText("Astral Projection Practice");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==81){
            lay.setBackgroundResource(R.drawable.red);
            tvTile.setText("Muladhara Chakra Male Voice");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==82){
            lay.setBackgroundResource(R.drawable.red);
            tvTile.setText("Muladhara Chakra Female Voice");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==83){
            lay.setBackgroundResource(R.drawable.orange);
            tvTile.setText("Svadhisthana Chakra Male Voice");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==84){
            lay.setBackgroundResource(R.drawable.orange);
            tvTile.setText("Svadhisthana Chakra Female Voice");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==85){
            lay.setBackgroundResource(R.drawable.yellow);
            tvTile.setText("Manipura Chakra Male Voice");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==86){
            lay.setBackgroundResource(R.drawable.yellow);
            tvTile.setText("Manipura Chakra Female Voice");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==87){
            lay.setBackgroundResource(R.drawable.green);
            tvTile.setText("Anahata Chakra Male Voice");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==88){
            lay.setBackgroundResource(R.drawable.green);
            tvTile.setText("Anahata Chakra Female Voice");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==89){
            lay.setBackgroundResource(R.drawable.blue);
            tvTile.setText("Vishuddha Chakra Male Voice");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==90){
            lay.setBackgroundResource(R.drawable.blue);
            tvTile.setText("Vishuddha Chakra Female Voice");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==91){
            lay.setBackgroundResource(R.drawable.purple);
            tvTile.setText("Ajna Chakra Male Voice");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==92){
            lay.setBackgroundResource(R.drawable.purple);
            tvTile.setText("Ajna Chakra Female Voice");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==93){
            lay.setBackgroundResource(R.drawable.violete);
            tvTile.setText("Sahasrara Chakra Male Voice");
        }

        if (GuidedMeditationSelection.guidedAlbumNum==94){
            lay.setBackgroundResource(R.drawable.violete);
            tvTile.setText("Sahasrara Chakra Female Voice");
        }

        // Background and Texts --------------------------------------------------------------------------------------------

        //  Exo Player -----------------------------------

        try {
            // Builds a new ExoPlayer for this screen, binds it to the view, and starts playback of
            // guidedURL as soon as enough is buffered (playWhenReady). An exception during setup
            // is logged under the tag ExoPlayer, and the rest of onCreate still runs. If the
            // Builder itself threw, exoPlayer stays null.
            exoPlayer = new ExoPlayer.Builder(this).build();
            // Uri.parse does not validate the address. prepare() loads asynchronously, so a source
            // that cannot be played fails later inside the player rather than in this catch block.
            Uri uri = Uri.parse(GuidedMeditationSelection.guidedURL);
            exoPlayerView.setPlayer(exoPlayer);
            MediaItem mediaItem = MediaItem.fromUri(uri);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            // REPEAT_MODE_OFF means the session plays once. Nothing here restarts it or closes the
            // screen when it ends.
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        } catch (Exception e) {
            Log.e("ExoPlayer", " exoplayer error " + e.toString());
        }

        //  Exo Player -----------------------------------

        // Sounds Init ----------------------------------------------------------------------------------------------------

        MP_Nature =new android.media.MediaPlayer();
        MP_Nature.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
        MP_Nature.setLooping(true);

        mpAlpha =new android.media.MediaPlayer();
        mpAlpha.setLooping(true);

        MP_Om =new android.media.MediaPlayer();
        MP_Om.setLooping(true);

        // Sounds Init ----------------------------------------------------------------------------------------------------

        // Om Button ---------------------------------------------------------------------------------------------------

        ivOm.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Om toggle. Every click first releases the current MP_Om. If the toggle
                        // is off, a new player starts and the icon turns blue. If it is on, the
                        // player is released again, onOffOm returns to 0 and the icon is tinted
                        // white, which leaves it unchanged.
                        sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                        RelMP_Om();
                        if (onOffOm==0){
                            // MediaPlayer.create loads and prepares the resource in one step, so
                            // start() can follow directly. The new object replaces the one just
                            // released in MP_Om.
                            MP_Om = MediaPlayer.create(ActionGuided.this, R.raw.om);
                            MP_Om.setVolume(0.7f,0.7f);
                            MP_Om.setLooping(true);
                            MP_Om.start();
                            onOffOm=1;
                            // MULTIPLY with (0,100,255) keeps blue, scales green to 100/255 and
                            // removes red. A white pixel becomes (0,100,255), and a grey pixel at
                            // 128 becomes about (0,50,128).
                            ivOm.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY); // Blue
                        }else if(onOffOm==1){
                            RelMP_Om();
                            onOffOm=0;
                            ivOm.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY); // White
                        }
                    }
                });

        // Alpha Button ---------------------------------------------------------------------------------------------------

        ivAlpha.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same toggle shape as Om, using Count3 and R.raw.alpha10hz at full volume
                        // 1.0. Switching on also shows a long toast asking for headphones.
                        sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                        ReMPAlpha();
                        if (Count3==0){
                            mpAlpha = MediaPlayer.create(ActionGuided.this, R.raw.alpha10hz);
                            mpAlpha.setVolume(1.0f,1.0f);
                            mpAlpha.setLooping(true);
                            mpAlpha.start();
                            Count3=1;
                            ivAlpha.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY); // Blue
                            Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();
                        }else if(Count3==1){
                            ReMPAlpha();
                            Count3=0;
                            ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY); // White
                        }
                    }
                });

        // Nature Sound Buttons ---------------------------------------------------------------------------------------------------

        Minus.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Minus and Plus share MP_Nature and act as a two-button choice with an
                        // off state. Trace from sea playing (Sound1=0, Sound2=1): tapping Minus
                        // releases the sea, and since Sound1 is 0 the jungle starts, Plus turns
                        // white and the state becomes 1/0. Tapping Minus again finds Sound1 at 1,
                        // so both icons turn white and the state returns to 0/0.
                        sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                        RelMP_Nature();
                        if (onOf_Sound1==0){
                            Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY); // Blue
                            Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY); // White
                            // A new player is created on each switch-on, because RelMP_Nature
                            // above has already released the previous object.
                            MP_Nature = MediaPlayer.create(ActionGuided.this, R.raw.j_ungle);
                            MP_Nature.setVolume(0.8f,0.8f);
                            MP_Nature.setLooping(true);
                            MP_Nature.start();
                            onOf_Sound1=1;
                            onOf_Sound2=0;
                        }else if(onOf_Sound1==1){
                            Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY); // White
                            Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY); // White
                            RelMP_Nature();
                            onOf_Sound1=0;
                            onOf_Sound2=0;
                        }
                    }
                });

        Plus.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirror of Minus for R.raw.s_ea. From jungle (1/0), tapping Plus releases
                        // the jungle, and since Sound2 is 0 the sea starts and the state becomes
                        // 0/1. Tapping Plus again gives 0/0 with both icons white.
                        sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                        RelMP_Nature();
                        if (onOf_Sound2==0){
                            Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY); // White
                            Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY); // Blue
                            MP_Nature = MediaPlayer.create(ActionGuided.this, R.raw.s_ea);
                            MP_Nature.setVolume(0.8f,0.8f);
                            MP_Nature.setLooping(true);
                            MP_Nature.start();
                            onOf_Sound1=0;
                            onOf_Sound2=1;
                        }else if(onOf_Sound2==1){
                            Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY); // White
                            Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY); // White
                            RelMP_Nature();
                            onOf_Sound1=0;
                            onOf_Sound2=0;
                        }
                    }
                });

        // Stop Button ----------------------------------------------------------------------------------------------------

        btnStop.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stop halts nothing itself; it only opens the confirmation dialog.
                        // Playback continues until Exit is pressed.
                        sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                        dialog.show();
                    }
                });

        // The callback is created enabled, so it handles every back press while this activity is
        // active and the screen is not finished directly. Back opens the same dialog as Stop.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dialog.show();
            }
        });

    }

    // Interstitial Admob ---------------------------------------------------------------------------------------------------------

    public void displayInterstitial() {
        // ads_free defaults to 0 when the key is absent, so ads are shown unless some other value
        // has been stored. For example, a stored 1 skips the ad entirely.
        if(sPrefPurchased.getInt("ads_free", 0) == 0){
            if (advertisement != null) {
                // The ad opens over this activity. The content callback set when it loaded then
                // updates Splash.isOnSplash.
                advertisement.show(ActionGuided.this);
            }
        }
    }

    // Interstitial Admob ---------------------------------------------------------------------------------------------------------

    @Override
    protected void onDestroy(){
        // Teardown runs in this order. First the animators are cancelled, so no update listener
        // touches the views afterwards. Next the three background helpers run, even if Exit has
        // already released those players. The stream player is released if it was built,
        // Splash.isOnSplash goes back to 1, and finally every listener on the static animations is
        // set to null.
        super.onDestroy();
        for (ValueAnimator animator : colorAnimators) {
            animator.cancel();
        }
        RelMP_Nature();
        ReMPAlpha();
        RelMP_Om();
        // exoPlayer stays null if ExoPlayer.Builder threw in onCreate, hence the check.
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        Splash.isOnSplash=1;
        // These animations live in static fields, and their listeners are anonymous classes that
        // hold this activity and its glow views. Clearing them stops the ping-pong restarts and
        // lets a finished screen be collected, even though the animation objects stay reachable
        // until the next onCreate replaces them.
        for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
                AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
            a.setAnimationListener(null);
        }
    }

    // Release Sound ---------------------------------------------------------------------------------------------------

    public void ReMPAlpha(){
        // The steps run stop, then reset, then release. An IllegalStateException at stop skips
        // reset and is swallowed, and release always runs. The field keeps pointing at the
        // released object, so the next call throws at stop() and ends here without effect.
        try {
            mpAlpha.stop();
            mpAlpha.reset();
        } catch (IllegalStateException e) {
        } finally {
            mpAlpha.release();
        }
    }

    /**
     * Releases whatever MP_Om holds: the onCreate placeholder on the first Om click, or the
     * started player on switch-off, Exit or onDestroy. Only the Om click's on branch assigns a new
     * player to the field.
     */
    public void RelMP_Om(){
        try {
            MP_Om.stop();
            MP_Om.reset();
        } catch (IllegalStateException e) {
        } finally {
            MP_Om.release();
        }
    }

    /**
     * Minus and Plus call this before every change, so switching straight from one nature sound to
     * the other ends the old loop before the new one starts. Exit and onDestroy call it as well.
     */
    public void RelMP_Nature(){
        try {
            MP_Nature.stop();
            MP_Nature.reset();
        } catch (IllegalStateException e) {
        } finally {
            MP_Nature.release();
        }
    }

    // Release Sound ---------------------------------------------------------------------------------------------------

}
