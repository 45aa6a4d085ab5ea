/*
 * Holds the state of a guided-session activity and declares no methods, so every field keeps its
 * initializer or Java default until other code assigns it. The static handles (media player, audio
 * manager, click sound ID, preferences, sound pool) exist once per loaded class and are shared by
 * every Guided instance. Per-session state comes in parallel groups matched only by name or
 * number: an int flag, a stream URL, a RelativeLayout and an ImageView, plus numbered lock images.
 * Adding or removing a session therefore means editing each group by hand.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.activity.ComponentActivity;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

/**
 * Guided-session screen: audio and sound handles, shared preferences, network
 * info, player views, and the per-item image, lock, layout and playback-state
 * fields, together with the stream URLs for each session.
 */
public class Guided extends ComponentActivity {
    /**
     * Static, so one player is shared by all Guided instances and outlives any single one for as
     * long as the class stays loaded; it is null until assigned.
     */
    public static MediaPlayer mPlayer2;
    /**
     * Also static and null until assigned, so code reading it must run after whatever code sets
     * it.
     */
    public static AudioManager audio;
    /**
     * Static int that starts at 0 and, like sp, keeps its value across instances of this activity.
     */
    public static int soundIDclick;
    /**
     * Static preferences handle, null until assigned; any read before that assignment would
     * dereference null.
     */
    public static SharedPreferences sPrefPurchased;
    /**
     * Instance field, so each Guided object has its own dialog reference, null at first.
     */
    public Dialog dialog;
    /**
     * Static pool shared across instances; it is null until assigned.
     */
    public static SoundPool sp;
    /**
     * Null until assigned.
     */
    public SeekBar seekSounds;
    /**
     * Both counters start at 0 and are public ints, so any class holding the activity can read or
     * change them directly.
     */
    public int FAN_Error = 0;
    public int FAN_Loaded = 0;
    /**
     * Both volumes start at 1f, the top of the 0.0 to 1.0 scale that MediaPlayer and SoundPool
     * take for volume; for example, 0.5f would be half of that scale.
     */
    public float volume2 = 1f;
    public float volume = 1f;
    /**
     * Kept as an int rather than a boolean, so checks compare against numbers; it starts at 0.
     */
    public int isPlayingStream = 0;
    /**
     * Six flags declared together, each starting at 0.
     */
    public int zvukOnOf1 = 0, zvukOnOf2 = 0, zvukOnOf3 = 0, zvukOnOf4 = 0, zvukOnOf5 = 0, zvukOnOf6 = 0;
    /**
     * Kept apart from isPlayingStream, so the two can hold different values; also starts at 0.
     */
    public int isPlayingStream2 = 0;

    /**
     * One flag for each of the ten named sessions, matching the names of the URL, layout and image
     * fields below; all start at 0.
     */
    public int zvukOnOfSoothingTrainRide = 0, zvukOnOfDeepSleep = 0, zvukOnOfSleepyRiver = 0, zvukOnOfSleepyOcean = 0, zvukOnOfLucidDreaming = 0,
            zvukOnOfSleepyTrain = 0, zvukOnOfInnerLove = 0, zvukOnOfDropExpectations = 0, zvukOnOfFocusingToSleep = 0, zvukOnOfLetGo = 0;

    /**
     * Flags for the numbered sessions Guided1 to Guided47, paired by number with videoURLGuidedN
     * and LayGuidedN; all start at 0.
     */
    public int zvukOnOfGuided1 = 0, zvukOnOfGuided2 = 0, zvukOnOfGuided3 = 0, zvukOnOfGuided4 = 0, zvukOnOfGuided5 = 0, zvukOnOfGuided6 = 0, zvukOnOfGuided7 = 0,
            zvukOnOfGuided8 = 0, zvukOnOfGuided9 = 0, zvukOnOfGuided10 = 0, zvukOnOfGuided11 = 0, zvukOnOfGuided12 = 0, zvukOnOfGuided13 = 0, zvukOnOfGuided14 = 0,
            zvukOnOfGuided15 = 0, zvukOnOfGuided16 = 0, zvukOnOfGuided17 = 0, zvukOnOfGuided18 = 0, zvukOnOfGuided19 = 0, zvukOnOfGuided20 = 0, zvukOnOfGuided21 = 0,
            zvukOnOfGuided22 = 0, zvukOnOfGuided23 = 0, zvukOnOfGuided24 = 0, zvukOnOfGuided25 = 0, zvukOnOfGuided26 = 0, zvukOnOfGuided27 = 0, zvukOnOfGuided28 = 0,
            zvukOnOfGuided29 = 0, zvukOnOfGuided30 = 0, zvukOnOfGuided31 = 0, zvukOnOfGuided32 = 0, zvukOnOfGuided33 = 0, zvukOnOfGuided34 = 0, zvukOnOfGuided35 = 0,
            zvukOnOfGuided36 = 0, zvukOnOfGuided37 = 0, zvukOnOfGuided38 = 0, zvukOnOfGuided39 = 0, zvukOnOfGuided40 = 0, zvukOnOfGuided41 = 0, zvukOnOfGuided42 = 0,
            zvukOnOfGuided43 = 0, zvukOnOfGuided44 = 0, zvukOnOfGuided45 = 0, zvukOnOfGuided46 = 0, zvukOnOfGuided47 = 0;

    /**
     * Null until assigned; pbAnim at the end of the class is a separate field.
     */
    public ProgressBar pb2;
    /**
     * The stream URLs have no access modifier, so only classes in this package can read them. Each
     * Guided instance gets its own fields, but they point to the same interned literal strings.
     */
    String videoURLSoothingTrainRide = "https://media.example/chakra-app/vimeo_014.mp4";
    String videoURLDeepSleep = "https://media.example/chakra-app/vimeo_015.mp4";
    String videoURLSleepyRiver = "https://media.example/chakra-app/vimeo_016.mp4";
    String videoURLSleepyOcean = "https://media.example/chakra-app/vimeo_017.mp4";
    String videoURLLucidDreaming = "https://media.example/chakra-app/vimeo_018.mp4";
    String videoURLSleepyTrain = "https://media.example/chakra-app/vimeo_019.mp4";
    String videoURLInnerLove = "https://media.example/chakra-app/vimeo_020.mp4";
    String videoURLDropExpectations = "https://media.example/chakra-app/vimeo_021.mp4";
    String videoURLFocusingToSleep = "https://media.example/chakra-app/vimeo_022.mp4";
    String videoURLLetGo = "https://media.example/chakra-app/vimeo_023.mp4";
    /**
     * The file number inside each numbered URL does not rise with the session number. For example,
     * Guided3 and Guided4 point to files that are far apart in numbering. A URL therefore cannot
     * be computed from the index, and each constant must be changed on its own line.
     */
    String videoURLGuided1 = "https://media.example/chakra-app/vimeo_115.mp4";
    String videoURLGuided2 = "https://media.example/chakra-app/vimeo_114.mp4";
    String videoURLGuided3 = "https://media.example/chakra-app/vimeo_113.mp4";
    String videoURLGuided4 = "https://media.example/chakra-app/vimeo_125.mp4";
    String videoURLGuided5 = "https://media.example/chakra-app/vimeo_127.mp4";
    String videoURLGuided6 = "https://media.example/chakra-app/vimeo_126.mp4";
    String videoURLGuided7 = "https://media.example/chakra-app/vimeo_124.mp4";
    String videoURLGuided8 = "https://media.example/chakra-app/vimeo_123.mp4";
    String videoURLGuided9 = "https://media.example/chakra-app/vimeo_122.mp4";
    String videoURLGuided10 = "https://media.example/chakra-app/vimeo_121.mp4";
    String videoURLGuided11 = "https://media.example/chakra-app/vimeo_120.mp4";
    String videoURLGuided12 = "https://media.example/chakra-app/vimeo_119.mp4";
    String videoURLGuided13 = "https://media.example/chakra-app/vimeo_118.mp4";
    String videoURLGuided14 = "https://media.example/chakra-app/vimeo_117.mp4";
    String videoURLGuided15 = "https://media.example/chakra-app/vimeo_137.mp4";
    String videoURLGuided16 = "https://media.example/chakra-app/vimeo_136.mp4";
    String videoURLGuided17 = "https://media.example/chakra-app/vimeo_135.mp4";
    String videoURLGuided18 = "https://media.example/chakra-app/vimeo_134.mp4";
    String videoURLGuided19 = "https://media.example/chakra-app/vimeo_133.mp4";
    String videoURLGuided20 = "https://media.example/chakra-app/vimeo_132.mp4";
    String videoURLGuided21 = "https://media.example/chakra-app/vimeo_131.mp4";
    String videoURLGuided22 = "https://media.example/chakra-app/vimeo_130.mp4";
    String videoURLGuided23 = "https://media.example/chakra-app/vimeo_129.mp4";
    String videoURLGuided24 = "https://media.example/chakra-app/vimeo_128.mp4";
    String videoURLGuided25 = "https://media.example/chakra-app/vimeo_154.mp4";
    String videoURLGuided26 = "https://media.example/chakra-app/vimeo_153.mp4";
    String videoURLGuided27 = "https://media.example/chakra-app/vimeo_152.mp4";
    String videoURLGuided28 = "https://media.example/chakra-app/vimeo_151.mp4";
    String videoURLGuided29 = "https://media.example/chakra-app/vimeo_150.mp4";
    String videoURLGuided30 = "https://media.example/chakra-app/vimeo_149.mp4";
    String videoURLGuided31 = "https://media.example/chakra-app/vimeo_148.mp4";
    String videoURLGuided32 = "https://media.example/chakra-app/vimeo_147.mp4";
    String videoURLGuided33 = "https://media.example/chakra-app/vimeo_146.mp4";
    String videoURLGuided34 = "https://media.example/chakra-app/vimeo_145.mp4";
    String videoURLGuided35 = "https://media.example/chakra-app/vimeo_144.mp4";
    String videoURLGuided36 = "https://media.example/chakra-app/vimeo_143.mp4";
    String videoURLGuided37 = "https://media.example/chakra-app/vimeo_142.mp4";
    String videoURLGuided38 = "https://media.example/chakra-app/vimeo_141.mp4";
    String videoURLGuided39 = "https://media.example/chakra-app/vimeo_140.mp4";
    String videoURLGuided40 = "https://media.example/chakra-app/vimeo_139.mp4";
    String videoURLGuided41 = "https://media.example/chakra-app/vimeo_138.mp4";
    String videoURLGuided42 = "https://media.example/chakra-app/vimeo_160.mp4";
    String videoURLGuided43 = "https://media.example/chakra-app/vimeo_159.mp4";
    String videoURLGuided44 = "https://media.example/chakra-app/vimeo_158.mp4";
    String videoURLGuided45 = "https://media.example/chakra-app/vimeo_157.mp4";
    String videoURLGuided46 = "https://media.example/chakra-app/vimeo_156.mp4";
    /**
     * Ends the numbered run at 47, the same count as the numbered flags, layouts and lock images.
     */
    String videoURLGuided47 = "https://media.example/chakra-app/vimeo_155.mp4";

    // Relative Layouts ..................
    public RelativeLayout LaySoothingTrainRide, LayDeepSleep, LaySleepyRiver, LaySleepyOcean,
            LayLucidDreaming, LaySleepyTrain, LayInnerLove, LayDropExpectations, LayFocusingToSleep, LayLetGo, LayGuided1, LayGuided2, LayGuided3,
            LayGuided4, LayGuided5, LayGuided6, LayGuided7, LayGuided8, LayGuided9, LayGuided10, LayGuided11, LayGuided12, LayGuided13, LayGuided14,
            LayGuided15, LayGuided16, LayGuided17, LayGuided18, LayGuided19, LayGuided20, LayGuided21, LayGuided22, LayGuided23, LayGuided24,
            LayGuided25, LayGuided26, LayGuided27, LayGuided28, LayGuided29, LayGuided30,
            LayGuided31, LayGuided32, LayGuided33, LayGuided34, LayGuided35, LayGuided36,
            LayGuided37, LayGuided38, LayGuided39, LayGuided40, LayGuided41, LayGuided42, LayGuided43, LayGuided44, LayGuided45, LayGuided46, LayGuided47;

    // Guided session images and lock overlays (one pair per session) ..................
    public ImageView
            SoothingTrainRide, DeepSleep, SleepyRiver, SleepyOcean, LucidDreaming,
            SleepyTrain, InnerLove, DropExpectations, FocusingToSleep, LetGo, imageGuided1, imageGuided2,
            imageGuided3, imageGuided4, imageGuided5, imageGuided6, imageGuided7, imageGuided8, imageGuided9, imageGuided10,
            imageGuided11, imageGuided12, imageGuided13, imageGuided14, imageGuided15, imageGuided16, imageGuided17, imageGuided18, imageGuided19, imageGuided20, imageGuided21,
            imageGuided22, imageGuided23, imageGuided24, imageGuided25, imageGuided26, imageGuided27, imageGuided28, imageGuided29, imageGuided30,
            imageGuided31, imageGuided32, imageGuided33, imageGuided34, imageGuided35, imageGuided36, imageGuided37, imageGuided38, imageGuided39, imageGuided40, imageGuided41,
            imageGuided42, imageGuided43, imageGuided44, imageGuided45, imageGuided46, imageGuided47, lock1, lock2, lock3, lock4, lock5, lock6, lock7, lock8, lock9, lock10,
            lock11, lock12, lock13, lock14, lock15, lock16, lock17, lock18,
            lock19, lock20, lock21, lock22, lock23, lock24, lock25, lock26, lock27, lock28, lock29, lock30,
            lock31, lock32, lock33, lock34, lock35, lock36, lock37, lock38,
            lock39, lock40, lock41, lock42, lock43, lock44,
            lock45, lock46, lock47;

    /**
     * A PlayerView shows an ExoPlayer only after setPlayer is called with it; both fields start as
     * null.
     */
    public PlayerView exoPlayerView2;
    public ExoPlayer exoPlayer2;
    /**
     * Nine ImageView fields declared together, each null until assigned.
     */
    public ImageView birdsBtn, seaBtn, riverBtn, rainBtn, fireBtn, forestBtn, breathingBtn, musicBtn, BinauralBtn;
    /**
     * A NetworkInfo object is a snapshot taken when it is fetched from the ConnectivityManager. A
     * stored value therefore does not change by itself when the connection changes.
     */
    public ConnectivityManager ConnectionManager;
    public NetworkInfo networkInfo;
    /**
     * Null until assigned, like the progress bar it sits beside in name.
     */
    public Animation pbAnim;
}
