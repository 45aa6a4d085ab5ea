/*
 * Runs one screen that lists guided meditations as tappable images, each inside its own container,
 * with a row of category labels that filter which containers are shown. onCreate binds every view
 * by id, sets up a one-stream click-sound pool, hides the lock icons when the shared purchase flag
 * is 1, and wires all listeners; after that the screen only reacts to taps. An entry tap checks
 * the active network first and then, for gated entries, MeditationSelection.guidedPurchased. It
 * hands the chosen entry to the next screen only through the static guidedAlbumNum and guidedURL
 * fields, since none of the intents carry extras. The back key opens an exit dialog with rating,
 * sharing, purchase, reset and exit actions, and onDestroy releases the sound pool this instance
 * created.
 */
package com.fenvorio.chakrasnumber1;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

/**
 * Lists guided meditation entries grouped by category tabs. Every entry needs a network
 * connection. 67 of the 94 entries also need guidedPurchased == 1; without it the user is sent to
 * MeditationSelection with the buy-dialog flag raised. The other 27 entries and the two chakra
 * timers open for everyone.
 * Screen listing guided meditation entries, with one button image and one container layout per
 * entry. Every non-static field is a per-instance view reference that stays null until assigned.
 */
public class GuidedMeditationSelection extends ComponentActivity {

    /**
     * Static, so the value is shared by every instance of this activity and survives the activity
     * being recreated while the process lives. It starts at 1 on each new process, not at 0.
     * Number of the last entry opened, 1 to 94. It stays 1 until a tap passes the checks.
     */
    public static int guidedAlbumNum = 1;
    /**
     * Static like guidedAlbumNum. Anything reading it must not assume it was set during the
     * current instance's lifetime.
     * Media URL of the last entry opened. It stays empty until the first tap that passes the
     * network and, where asked, purchase checks.
     */
    public static String guidedURL = "";

    /**
     * Static and replaced by every onCreate, so it points at the pool of the most recently created
     * instance. Every click sound in this class plays through this field, not through
     * ownSoundPool, so all sounds go through whichever pool the newest instance made.
     */
    public static SoundPool sp;
    /**
     * Sample id returned by SoundPool.load for the click sound, and 0 before any onCreate has run.
     * Loading happens in the background, so a play call made before decoding finishes can stay
     * silent without raising an error.
     */
    public static int soundIDclick = 0;
    // The pool this instance created, released when this instance is destroyed.
    private SoundPool ownSoundPool;
    public String languagename;

    /**
     * Static, so one reference is shared across instances and outlives any single activity.
     * Static and reassigned on every onCreate, from the app's default preferences file.
     */
    public static SharedPreferences sPrefPurchased;

    /**
     * Images that lead to the other main screens. Each listener plays the click sound, starts its
     * target and finishes this screen, so back from the target does not return to this list.
     */
    public ImageView BinauralBtn;
    public ImageView breathingBtn;
    public ImageView musicBtn;

    /**
     * Tappable images for entries 1 to 94; the listener on image n writes n to guidedAlbumNum.
     * Whether an entry needs the purchase flag is decided inside each listener, not by anything
     * stored in these fields, so moving an entry between free and gated means editing its
     * listener.
     */
    public ImageView b_guided1;
    public ImageView b_guided2;
    public ImageView b_guided3;
    public ImageView b_guided4;
    public ImageView b_guided5;
    public ImageView b_guided6;
    public ImageView b_guided7;
    public ImageView b_guided8;
    public ImageView b_guided9;
    public ImageView b_guided10;
    public ImageView b_guided11;
    public ImageView b_guided12;
    public ImageView b_guided13;
    public ImageView b_guided14;
    public ImageView b_guided15;
    public ImageView b_guided16;
    public ImageView b_guided17;
    public ImageView b_guided18;
    public ImageView b_guided19;
    public ImageView b_guided20;
    public ImageView b_guided21;
    public ImageView b_guided22;
    public ImageView b_guided23;
    public ImageView b_guided24;
    public ImageView b_guided25;
    public ImageView b_guided26;
    public ImageView b_guided27;
    public ImageView b_guided28;
    public ImageView b_guided29;
    public ImageView b_guided30;
    public ImageView b_guided31;
    public ImageView b_guided32;
    public ImageView b_guided33;
    public ImageView b_guided34;
    public ImageView b_guided35;
    public ImageView b_guided36;
    public ImageView b_guided37;
    public ImageView b_guided38;
    public ImageView b_guided39;
    public ImageView b_guided40;
    public ImageView b_guided41;
    public ImageView b_guided42;
    public ImageView b_guided43;
    public ImageView b_guided44;
    public ImageView b_guided45;
    public ImageView b_guided46;
    public ImageView b_guided47;
    public ImageView b_guided48;
    public ImageView b_guided49;
    public ImageView b_guided50;
    public ImageView b_guided51;
    public ImageView b_guided52;
    public ImageView b_guided53;
    public ImageView b_guided54;
    public ImageView b_guided55;
    public ImageView b_guided56;
    public ImageView b_guided57;
    public ImageView b_guided58;
    public ImageView b_guided59;
    public ImageView b_guided60;
    public ImageView b_guided61;
    public ImageView b_guided62;
    public ImageView b_guided63;
    public ImageView b_guided64;
    public ImageView b_guided65;
    public ImageView b_guided66;
    public ImageView b_guided67;
    public ImageView b_guided68;
    public ImageView b_guided69;
    public ImageView b_guided70;
    public ImageView b_guided71;
    public ImageView b_guided72;
    public ImageView b_guided73;
    public ImageView b_guided74;
    public ImageView b_guided75;
    public ImageView b_guided76;
    public ImageView b_guided77;
    public ImageView b_guided78;
    public ImageView b_guided79;
    public ImageView b_guided80;
    public ImageView b_guided81;
    public ImageView b_guided82;
    public ImageView b_guided83;
    public ImageView b_guided84;
    public ImageView b_guided85;
    public ImageView b_guided86;
    public ImageView b_guided87;
    public ImageView b_guided88;
    public ImageView b_guided89;
    public ImageView b_guided90;
    public ImageView b_guided91;
    public ImageView b_guided92;
    public ImageView b_guided93;
    public ImageView b_guided94;
    /**
     * Images for the two chakra timer screens. Their listeners check only the network and never
     * read the purchase flag or touch guidedAlbumNum or guidedURL.
     */
    public ImageView b_guided7ChakrasFemale;
    public ImageView b_guided7ChakrasMale;

    /**
     * Lock icons numbered 2 to 67. They are only ever hidden, in onCreate when the purchase flag
     * is 1; nothing in this class shows them again, and no code here ties a lock number to an
     * entry number.
     */
    public ImageView lock2;
    public ImageView lock3;
    public ImageView lock4;
    public ImageView lock5;
    public ImageView lock6;
    public ImageView lock7;
    public ImageView lock8;
    public ImageView lock9;
    public ImageView lock10;
    public ImageView lock11;
    public ImageView lock12;
    public ImageView lock13;
    public ImageView lock14;
    public ImageView lock15;
    public ImageView lock16;
    public ImageView lock17;
    public ImageView lock18;
    public ImageView lock19;
    public ImageView lock20;
    public ImageView lock21;
    public ImageView lock22;
    public ImageView lock23;
    public ImageView lock24;
    public ImageView lock25;
    public ImageView lock26;
    public ImageView lock27;
    public ImageView lock28;
    public ImageView lock29;
    public ImageView lock30;
    public ImageView lock31;
    public ImageView lock32;
    public ImageView lock33;
    public ImageView lock34;
    public ImageView lock35;
    public ImageView lock36;
    public ImageView lock37;
    public ImageView lock38;
    public ImageView lock39;
    public ImageView lock40;
    public ImageView lock41;
    public ImageView lock42;
    public ImageView lock43;
    public ImageView lock44;
    public ImageView lock45;
    public ImageView lock46;
    public ImageView lock47;
    public ImageView lock48;
    public ImageView lock49;
    public ImageView lock50;
    public ImageView lock51;
    public ImageView lock52;
    public ImageView lock53;
    public ImageView lock54;
    public ImageView lock55;
    public ImageView lock56;
    public ImageView lock57;
    public ImageView lock58;
    public ImageView lock59;
    public ImageView lock60;
    public ImageView lock61;
    public ImageView lock62;
    public ImageView lock63;
    public ImageView lock64;
    public ImageView lock65;
    public ImageView lock66;
    public ImageView lock67;

    /**
     * Containers wrapping each entry image; the category tab listeners switch them between VISIBLE
     * and GONE. GONE takes a container out of layout entirely, so the remaining entries close up
     * instead of leaving blank gaps in the scroll list.
     */
    public RelativeLayout layGuided1;
    public RelativeLayout layGuided2;
    public RelativeLayout layGuided3;
    public RelativeLayout layGuided4;
    public RelativeLayout layGuided5;
    public RelativeLayout layGuided6;
    public RelativeLayout layGuided7;
    public RelativeLayout layGuided8;
    public RelativeLayout layGuided9;
    public RelativeLayout layGuided10;
    public RelativeLayout layGuided11;
    public RelativeLayout layGuided12;
    public RelativeLayout layGuided13;
    public RelativeLayout layGuided14;
    public RelativeLayout layGuided15;
    public RelativeLayout layGuided16;
    public RelativeLayout layGuided17;
    public RelativeLayout layGuided18;
    public RelativeLayout layGuided19;
    public RelativeLayout layGuided20;
    public RelativeLayout layGuided21;
    public RelativeLayout layGuided22;
    public RelativeLayout layGuided23;
    public RelativeLayout layGuided24;
    public RelativeLayout layGuided25;
    public RelativeLayout layGuided26;
    public RelativeLayout layGuided27;
    public RelativeLayout layGuided28;
    public RelativeLayout layGuided29;
    public RelativeLayout layGuided30;
    public RelativeLayout layGuided31;
    public RelativeLayout layGuided32;
    public RelativeLayout layGuided33;
    public RelativeLayout layGuided34;
    public RelativeLayout layGuided35;
    public RelativeLayout layGuided36;
    public RelativeLayout layGuided37;
    public RelativeLayout layGuided38;
    public RelativeLayout layGuided39;
    public RelativeLayout layGuided40;
    public RelativeLayout layGuided41;
    public RelativeLayout layGuided42;
    public RelativeLayout layGuided43;
    public RelativeLayout layGuided44;
    public RelativeLayout layGuided45;
    public RelativeLayout layGuided46;
    public RelativeLayout layGuided47;
    public RelativeLayout layGuided48;
    public RelativeLayout layGuided49;
    public RelativeLayout layGuided50;
    public RelativeLayout layGuided51;
    public RelativeLayout layGuided52;
    public RelativeLayout layGuided53;
    public RelativeLayout layGuided54;
    public RelativeLayout layGuided55;
    public RelativeLayout layGuided56;
    public RelativeLayout layGuided57;
    public RelativeLayout layGuided58;
    public RelativeLayout layGuided59;
    public RelativeLayout layGuided60;
    public RelativeLayout layGuided61;
    public RelativeLayout layGuided62;
    public RelativeLayout layGuided63;
    public RelativeLayout layGuided64;
    public RelativeLayout layGuided65;
    public RelativeLayout layGuided66;
    public RelativeLayout layGuided67;
    public RelativeLayout layGuided68;
    public RelativeLayout layGuided69;
    public RelativeLayout layGuided70;
    public RelativeLayout layGuided71;
    public RelativeLayout layGuided72;
    public RelativeLayout layGuided73;
    public RelativeLayout layGuided74;
    public RelativeLayout layGuided75;
    public RelativeLayout layGuided76;
    public RelativeLayout layGuided77;
    public RelativeLayout layGuided78;
    public RelativeLayout layGuided79;
    public RelativeLayout layGuided80;
    public RelativeLayout layGuided81;
    public RelativeLayout layGuided82;
    public RelativeLayout layGuided83;
    public RelativeLayout layGuided84;
    public RelativeLayout layGuided85;
    public RelativeLayout layGuided86;
    public RelativeLayout layGuided87;
    public RelativeLayout layGuided88;
    public RelativeLayout layGuided89;
    public RelativeLayout layGuided90;
    public RelativeLayout layGuided91;
    public RelativeLayout layGuided92;
    public RelativeLayout layGuided93;
    public RelativeLayout layGuided94;
    /**
     * Containers for the two chakra timers, switched along with the entry containers. The tvAll,
     * tvChakra and tvSpiritual tabs show them; the other five tabs hide them.
     */
    public RelativeLayout layGuidedChakrasFemale;
    public RelativeLayout layGuidedChakrasMale;

    /**
     * Overwritten by each entry or timer tap from ConnectionManager. It is null when no default
     * network exists, which is why every tap handler tests for null before calling isConnected.
     */
    public NetworkInfo networkInfo;
    public ConnectivityManager ConnectionManager;

    public ScrollView sv;
    public HorizontalScrollView scrollHorizontal;

    /**
     * Category tab labels. The tapped one turns yellow and the other seven turn white. tvBuyAll is
     * not part of that set: no tab handler changes its colour.
     */
    public TextView tvAll;
    public TextView tvChakra;
    public TextView tvAnxiety;
    public TextView tvSpiritual;
    public TextView tvHealth;
    public TextView tvIntention;
    public TextView tvSleep;
    public TextView tvMoodProblem;
    public TextView tvBuyAll;

    /**
     * Builds the whole screen in one pass: layout, click sound, system services, view lookups,
     * purchase-dependent state, then every listener. Nothing here starts playback or network work;
     * that waits for taps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to run before anything else here. The back-press dispatcher used at the end of this
        // method is set up by the ComponentActivity part of this call.
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below. Before the layout is inflated, lookups return
        // null, and the later setVisibility and setOnClickListener calls on those fields would
        // throw NullPointerException.
        setContentView(R.layout.activity_guided_meditation_selection);
        // Clears a static field held by Splash. This class never reads that field back.
        Splash.isOnSplash=0;
        // Stream limit 1 means at most one click sound plays at a time, so a quick second tap cuts
        // into the first sound instead of layering over it. STREAM_MUSIC ties the volume to the
        // media volume control.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // Keeps this instance's pool apart from the static sp, which the next onCreate of any
        // instance overwrites. onDestroy releases this copy, so each pool is released by the
        // instance that built it.
        ownSoundPool = sp;
        // load returns the id at once and decodes in the background. The last argument is the load
        // priority, which the platform documents as having no effect.
        soundIDclick = sp.load(this, R.raw.knop, 1);

        // Fetched once. Each tap still asks it for the current active network, so the check
        // reflects connectivity at the moment of the tap, not at screen creation.
        ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reassigned on each creation so the ads_free read below goes through this context's
        // default preferences file.
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // The ids in these blocks must exist in activity_guided_meditation_selection. An id
        // missing from that layout leaves its field null, and the first setVisibility or listener
        // call on it throws NullPointerException.
        musicBtn=findViewById(R.id.imageViewMusicBtn);
        breathingBtn=findViewById(R.id.imageViewBreath);
        BinauralBtn=findViewById(R.id.imageViewBinaural);
        sv=findViewById(R.id.Scroll);
        tvBuyAll=findViewById(R.id.textViewBuyAll);
        tvAll=findViewById(R.id.textAll);
        tvSleep=findViewById(R.id.textSleep);
        tvAnxiety=findViewById(R.id.textAnxiety);
        // Field and id names differ here and on the next lines: tvHealth is bound to textSelfLove
        // and tvMoodProblem to textFocus. Which entries a label shows is decided by the listener
        // attached to the field, not by the id name.
        tvHealth=findViewById(R.id.textSelfLove);
        tvIntention=findViewById(R.id.textIntention);
        tvMoodProblem=findViewById(R.id.textFocus);
        tvSpiritual=findViewById(R.id.textSelSpiritual);

        tvChakra=findViewById(R.id.textChakra);

        // Containers are bound in the same numbering the tab listeners use, so layGuidedN wraps
        // the image that the b_guidedN listener serves.
        layGuidedChakrasFemale=findViewById(R.id.layGuideChakraFemale);
        layGuidedChakrasMale=findViewById(R.id.layGuideChakraMale);
        layGuided1=findViewById(R.id.layGuided1);
        layGuided2=findViewById(R.id.layGuided2);
        layGuided3=findViewById(R.id.layGuided3);
        layGuided4=findViewById(R.id.layGuided4);
        layGuided5=findViewById(R.id.layGuided5);
        layGuided6=findViewById(R.id.layGuided6);
        layGuided7=findViewById(R.id.layGuided7);
        layGuided8=findViewById(R.id.layGuided8);
        layGuided9=findViewById(R.id.layGuided9);
        layGuided10=findViewById(R.id.layGuided10);
        layGuided11=findViewById(R.id.layGuided11);
        layGuided12=findViewById(R.id.layGuided12);
        layGuided13=findViewById(R.id.layGuided13);
        layGuided14=findViewById(R.id.layGuided14);
        layGuided15=findViewById(R.id.layGuided15);
        layGuided16=findViewById(R.id.layGuided16);
        layGuided17=findViewById(R.id.layGuided17);
        layGuided18=findViewById(R.id.layGuided18);
        layGuided19=findViewById(R.id.layGuided19);
        layGuided20=findViewById(R.id.layGuided20);
        layGuided21=findViewById(R.id.layGuided21);
        layGuided22=findViewById(R.id.layGuided22);
        layGuided23=findViewById(R.id.layGuided23);
        layGuided24=findViewById(R.id.layGuided24);
        layGuided25=findViewById(R.id.layGuided25);
        layGuided26=findViewById(R.id.layGuided26);
        layGuided27=findViewById(R.id.layGuided27);
        layGuided28=findViewById(R.id.layGuided28);
        layGuided29=findViewById(R.id.layGuided29);
        layGuided30=findViewById(R.id.layGuided30);
        layGuided31=findViewById(R.id.layGuided31);
        layGuided32=findViewById(R.id.layGuided32);
        layGuided33=findViewById(R.id.layGuided33);
        layGuided34=findViewById(R.id.layGuided34);
        layGuided35=findViewById(R.id.layGuided35);
        layGuided36=findViewById(R.id.layGuided36);
        layGuided37=findViewById(R.id.layGuided37);
        layGuided38=findViewById(R.id.layGuided38);
        layGuided39=findViewById(R.id.layGuided39);
        layGuided40=findViewById(R.id.layGuided40);
        layGuided41=findViewById(R.id.layGuided41);
        layGuided42=findViewById(R.id.layGuided42);
        layGuided43=findViewById(R.id.layGuided43);
        layGuided44=findViewById(R.id.layGuided44);
        layGuided45=findViewById(R.id.layGuided45);
        layGuided46=findViewById(R.id.layGuided46);
        layGuided47=findViewById(R.id.layGuided47);
        layGuided48=findViewById(R.id.layGuided48);
        layGuided49=findViewById(R.id.layGuided49);
        layGuided50=findViewById(R.id.layGuided50);
        layGuided51=findViewById(R.id.layGuided51);
        layGuided52=findViewById(R.id.layGuided52);
        layGuided53=findViewById(R.id.layGuided53);
        layGuided54=findViewById(R.id.layGuided54);
        layGuided55=findViewById(R.id.layGuided55);
        layGuided56=findViewById(R.id.layGuided56);
        layGuided57=findViewById(R.id.layGuided57);
        layGuided58=findViewById(R.id.layGuided58);
        layGuided59=findViewById(R.id.layGuided59);
        layGuided60=findViewById(R.id.layGuided60);
        layGuided61=findViewById(R.id.layGuided61);
        layGuided62=findViewById(R.id.layGuided62);
        layGuided63=findViewById(R.id.layGuided63);
        layGuided64=findViewById(R.id.layGuided64);
        layGuided65=findViewById(R.id.layGuided65);
        layGuided66=findViewById(R.id.layGuided66);
        layGuided67=findViewById(R.id.layGuided67);
        layGuided68=findViewById(R.id.layGuided68);
        layGuided69=findViewById(R.id.layGuided69);
        layGuided70=findViewById(R.id.layGuided70);
        layGuided71=findViewById(R.id.layGuided71);
        layGuided72=findViewById(R.id.layGuided72);
        layGuided73=findViewById(R.id.layGuided73);
        layGuided74=findViewById(R.id.layGuided74);
        layGuided75=findViewById(R.id.layGuided75);
        layGuided76=findViewById(R.id.layGuided76);
        layGuided77=findViewById(R.id.layGuided77);
        layGuided78=findViewById(R.id.layGuided78);
        layGuided79=findViewById(R.id.layGuided79);
        layGuided80=findViewById(R.id.layGuided80);
        layGuided81=findViewById(R.id.layGuided81);
        layGuided82=findViewById(R.id.layGuided82);
        layGuided83=findViewById(R.id.layGuided83);
        layGuided84=findViewById(R.id.layGuided84);
        layGuided85=findViewById(R.id.layGuided85);
        layGuided86=findViewById(R.id.layGuided86);
        layGuided87=findViewById(R.id.layGuided87);
        layGuided88=findViewById(R.id.layGuided88);
        layGuided89=findViewById(R.id.layGuided89);
        layGuided90=findViewById(R.id.layGuided90);
        layGuided91=findViewById(R.id.layGuided91);
        layGuided92=findViewById(R.id.layGuided92);
        layGuided93=findViewById(R.id.layGuided93);
        layGuided94=findViewById(R.id.layGuided94);

        // Entry images. Each image gets one click listener further down, and image n's listener is
        // the only code that writes n into guidedAlbumNum.
        b_guided7ChakrasFemale=findViewById(R.id.imageGuidedChakraFemale);
        b_guided7ChakrasMale=findViewById(R.id.imageGuidedChakraMale);
        b_guided1=findViewById(R.id.imageGuided1);
        b_guided2=findViewById(R.id.imageGuided2);
        b_guided3=findViewById(R.id.imageGuided3);
        b_guided4=findViewById(R.id.imageGuided4);
        b_guided5=findViewById(R.id.imageGuided5);
        b_guided6=findViewById(R.id.imageGuided6);
        b_guided7=findViewById(R.id.imageGuided7);
        b_guided8=findViewById(R.id.imageGuided8);
        b_guided9=findViewById(R.id.imageGuided9);
        b_guided10=findViewById(R.id.imageGuided10);
        b_guided11=findViewById(R.id.imageGuided11);
        b_guided12=findViewById(R.id.imageGuided12);
        b_guided13=findViewById(R.id.imageGuided13);
        b_guided14=findViewById(R.id.imageGuided14);
        b_guided15=findViewById(R.id.imageGuided15);
        b_guided16=findViewById(R.id.imageGuided16);
        b_guided17=findViewById(R.id.imageGuided17);
        b_guided18=findViewById(R.id.imageGuided18);
        b_guided19=findViewById(R.id.imageGuided19);
        b_guided20=findViewById(R.id.imageGuided20);
        b_guided21=findViewById(R.id.imageGuided21);
        b_guided22=findViewById(R.id.imageGuided22);
        b_guided23=findViewById(R.id.imageGuided23);
        b_guided24=findViewById(R.id.imageGuided24);
        b_guided25=findViewById(R.id.imageGuided25);
        b_guided26=findViewById(R.id.imageGuided26);
        b_guided27=findViewById(R.id.imageGuided27);
        b_guided28=findViewById(R.id.imageGuided28);
        b_guided29=findViewById(R.id.imageGuided29);
        b_guided30=findViewById(R.id.imageGuided30);
        b_guided31=findViewById(R.id.imageGuided31);
        b_guided32=findViewById(R.id.imageGuided32);
        b_guided33=findViewById(R.id.imageGuided33);
        b_guided34=findViewById(R.id.imageGuided34);
        b_guided35=findViewById(R.id.imageGuided35);
        b_guided36=findViewById(R.id.imageGuided36);
        b_guided37=findViewById(R.id.imageGuided37);
        b_guided38=findViewById(R.id.imageGuided38);
        b_guided39=findViewById(R.id.imageGuided39);
        b_guided40=findViewById(R.id.imageGuided40);
        b_guided41=findViewById(R.id.imageGuided41);
        b_guided42=findViewById(R.id.imageGuided42);
        b_guided43=findViewById(R.id.imageGuided43);
        b_guided44=findViewById(R.id.imageGuided44);
        b_guided45=findViewById(R.id.imageGuided45);
        b_guided46=findViewById(R.id.imageGuided46);
        b_guided47=findViewById(R.id.imageGuided47);
        b_guided48=findViewById(R.id.imageGuided48);
        b_guided49=findViewById(R.id.imageGuided49);
        b_guided50=findViewById(R.id.imageGuided50);
        b_guided51=findViewById(R.id.imageGuided51);
        b_guided52=findViewById(R.id.imageGuided52);
        b_guided53=findViewById(R.id.imageGuided53);
        b_guided54=findViewById(R.id.imageGuided54);
        b_guided55=findViewById(R.id.imageGuided55);
        b_guided56=findViewById(R.id.imageGuided56);
        b_guided57=findViewById(R.id.imageGuided57);
        b_guided58=findViewById(R.id.imageGuided58);
        b_guided59=findViewById(R.id.imageGuided59);
        b_guided60=findViewById(R.id.imageGuided60);
        b_guided61=findViewById(R.id.imageGuided61);
        b_guided62=findViewById(R.id.imageGuided62);
        b_guided63=findViewById(R.id.imageGuided63);
        b_guided64=findViewById(R.id.imageGuided64);
        b_guided65=findViewById(R.id.imageGuided65);
        b_guided66=findViewById(R.id.imageGuided66);
        b_guided67=findViewById(R.id.imageGuided67);
        b_guided68=findViewById(R.id.imageGuided68);
        b_guided69=findViewById(R.id.imageGuided69);
        b_guided70=findViewById(R.id.imageGuided70);
        b_guided71=findViewById(R.id.imageGuided71);
        b_guided72=findViewById(R.id.imageGuided72);
        b_guided73=findViewById(R.id.imageGuided73);
        b_guided74=findViewById(R.id.imageGuided74);
        b_guided75=findViewById(R.id.imageGuided75);
        b_guided76=findViewById(R.id.imageGuided76);
        b_guided77=findViewById(R.id.imageGuided77);
        b_guided78=findViewById(R.id.imageGuided78);
        b_guided79=findViewById(R.id.imageGuided79);
        b_guided80=findViewById(R.id.imageGuided80);
        b_guided81=findViewById(R.id.imageGuided81);
        b_guided82=findViewById(R.id.imageGuided82);
        b_guided83=findViewById(R.id.imageGuided83);
        b_guided84=findViewById(R.id.imageGuided84);
        b_guided85=findViewById(R.id.imageGuided85);
        b_guided86=findViewById(R.id.imageGuided86);
        b_guided87=findViewById(R.id.imageGuided87);
        b_guided88=findViewById(R.id.imageGuided88);
        b_guided89=findViewById(R.id.imageGuided89);
        b_guided90=findViewById(R.id.imageGuided90);
        b_guided91=findViewById(R.id.imageGuided91);
        b_guided92=findViewById(R.id.imageGuided92);
        b_guided93=findViewById(R.id.imageGuided93);
        b_guided94=findViewById(R.id.imageGuided94);

        // Lock icons. They are bound even when the purchase flag is 0, in which case they are left
        // as the layout draws them.
        lock2=findViewById(R.id.imageLock2);
        lock3=findViewById(R.id.imageLock3);
        lock4=findViewById(R.id.imageLock4);
        lock5=findViewById(R.id.imageLock5);
        lock6=findViewById(R.id.imageLock6);
        lock7=findViewById(R.id.imageLock7);
        lock8=findViewById(R.id.imageLock8);
        lock9=findViewById(R.id.imageLock9);
        lock10=findViewById(R.id.imageLock10);
        lock11=findViewById(R.id.imageLock11);
        lock12=findViewById(R.id.imageLock12);
        lock13=findViewById(R.id.imageLock13);
        lock14=findViewById(R.id.imageLock14);
        lock15=findViewById(R.id.imageLock15);
        lock16=findViewById(R.id.imageLock16);
        lock17=findViewById(R.id.imageLock17);
        lock18=findViewById(R.id.imageLock18);
        lock19=findViewById(R.id.imageLock19);
        lock20=findViewById(R.id.imageLock20);
        lock21=findViewById(R.id.imageLock21);
        lock22=findViewById(R.id.imageLock22);
        lock23=findViewById(R.id.imageLock23);
        lock24=findViewById(R.id.imageLock24);
        lock25=findViewById(R.id.imageLock25);
        lock26=findViewById(R.id.imageLock26);
        lock27=findViewById(R.id.imageLock27);
        lock28=findViewById(R.id.imageLock28);
        lock29=findViewById(R.id.imageLock29);
        lock30=findViewById(R.id.imageLock30);
        lock31=findViewById(R.id.imageLock31);
        lock32=findViewById(R.id.imageLock32);
        lock33=findViewById(R.id.imageLock33);
        lock34=findViewById(R.id.imageLock34);
        lock35=findViewById(R.id.imageLock35);
        lock36=findViewById(R.id.imageLock36);
        lock37=findViewById(R.id.imageLock37);
        lock38=findViewById(R.id.imageLock38);
        lock39=findViewById(R.id.imageLock39);
        lock40=findViewById(R.id.imageLock40);
        lock41=findViewById(R.id.imageLock41);
        lock42=findViewById(R.id.imageLock42);
        lock43=findViewById(R.id.imageLock43);
        lock44=findViewById(R.id.imageLock44);
        lock45=findViewById(R.id.imageLock45);
        lock46=findViewById(R.id.imageLock46);
        lock47=findViewById(R.id.imageLock47);
        lock48=findViewById(R.id.imageLock48);
        lock49=findViewById(R.id.imageLock49);
        lock50=findViewById(R.id.imageLock50);
        lock51=findViewById(R.id.imageLock51);
        lock52=findViewById(R.id.imageLock52);
        lock53=findViewById(R.id.imageLock53);
        lock54=findViewById(R.id.imageLock54);
        lock55=findViewById(R.id.imageLock55);
        lock56=findViewById(R.id.imageLock56);
        lock57=findViewById(R.id.imageLock57);
        lock58=findViewById(R.id.imageLock58);
        lock59=findViewById(R.id.imageLock59);
        lock60=findViewById(R.id.imageLock60);
        lock61=findViewById(R.id.imageLock61);
        lock62=findViewById(R.id.imageLock62);
        lock63=findViewById(R.id.imageLock63);
        lock64=findViewById(R.id.imageLock64);
        lock65=findViewById(R.id.imageLock65);
        lock66=findViewById(R.id.imageLock66);
        lock67=findViewById(R.id.imageLock67);
        scrollHorizontal=findViewById(R.id.layoutCategories);

        // Read once here. If the flag changes while this screen stays open, the lock icons keep
        // their current state until the activity is created again. Each entry tap reads
        // guidedPurchased afresh, though, so gating follows the new value at once.
        if (MeditationSelection.guidedPurchased == 1) {  // guided meditations purchased: hide the lock icons
            // INVISIBLE rather than GONE: the icon stops drawing but keeps its space, so the entry
            // images around it do not shift position when the locks disappear.
            lock2.setVisibility(View.INVISIBLE);
            lock3.setVisibility(View.INVISIBLE);
            lock4.setVisibility(View.INVISIBLE);
            lock5.setVisibility(View.INVISIBLE);
            lock6.setVisibility(View.INVISIBLE);
            lock7.setVisibility(View.INVISIBLE);
            lock8.setVisibility(View.INVISIBLE);
            lock9.setVisibility(View.INVISIBLE);
            lock10.setVisibility(View.INVISIBLE);
            lock11.setVisibility(View.INVISIBLE);
            lock12.setVisibility(View.INVISIBLE);
            lock13.setVisibility(View.INVISIBLE);
            lock14.setVisibility(View.INVISIBLE);
            lock15.setVisibility(View.INVISIBLE);
            lock16.setVisibility(View.INVISIBLE);
            lock17.setVisibility(View.INVISIBLE);
            lock18.setVisibility(View.INVISIBLE);
            lock19.setVisibility(View.INVISIBLE);
            lock20.setVisibility(View.INVISIBLE);
            lock21.setVisibility(View.INVISIBLE);
            lock22.setVisibility(View.INVISIBLE);
            lock23.setVisibility(View.INVISIBLE);
            lock24.setVisibility(View.INVISIBLE);
            lock25.setVisibility(View.INVISIBLE);
            lock26.setVisibility(View.INVISIBLE);
            lock27.setVisibility(View.INVISIBLE);
            lock28.setVisibility(View.INVISIBLE);
            lock29.setVisibility(View.INVISIBLE);
            lock30.setVisibility(View.INVISIBLE);
            lock31.setVisibility(View.INVISIBLE);
            lock32.setVisibility(View.INVISIBLE);
            lock33.setVisibility(View.INVISIBLE);
            lock34.setVisibility(View.INVISIBLE);
            lock35.setVisibility(View.INVISIBLE);
            lock36.setVisibility(View.INVISIBLE);
            lock37.setVisibility(View.INVISIBLE);
            lock38.setVisibility(View.INVISIBLE);
            lock39.setVisibility(View.INVISIBLE);
            lock40.setVisibility(View.INVISIBLE);
            lock41.setVisibility(View.INVISIBLE);
            lock42.setVisibility(View.INVISIBLE);
            lock43.setVisibility(View.INVISIBLE);
            lock44.setVisibility(View.INVISIBLE);
            lock45.setVisibility(View.INVISIBLE);
            lock46.setVisibility(View.INVISIBLE);
            lock47.setVisibility(View.INVISIBLE);
            lock48.setVisibility(View.INVISIBLE);
            lock49.setVisibility(View.INVISIBLE);
            lock50.setVisibility(View.INVISIBLE);
            lock51.setVisibility(View.INVISIBLE);
            lock52.setVisibility(View.INVISIBLE);
            lock53.setVisibility(View.INVISIBLE);
            lock54.setVisibility(View.INVISIBLE);
            lock55.setVisibility(View.INVISIBLE);
            lock56.setVisibility(View.INVISIBLE);
            lock57.setVisibility(View.INVISIBLE);
            lock58.setVisibility(View.INVISIBLE);
            lock59.setVisibility(View.INVISIBLE);
            lock60.setVisibility(View.INVISIBLE);
            lock61.setVisibility(View.INVISIBLE);
            lock62.setVisibility(View.INVISIBLE);
            lock63.setVisibility(View.INVISIBLE);
            lock64.setVisibility(View.INVISIBLE);
            lock65.setVisibility(View.INVISIBLE);
            lock66.setVisibility(View.INVISIBLE);
            lock67.setVisibility(View.INVISIBLE);

        }

        // getInt with default 0: a missing ads_free key counts as not premium, and any stored
        // value other than 1 leaves the buy label active. getInt throws ClassCastException if that
        // key was stored under another type.
        if(sPrefPurchased.getInt("ads_free",0)==1){
            // Replaces the label text in code. No tab handler rewrites this label, so the text
            // lasts for the life of this instance.
            tvBuyAll.setText("Premium User");
            // A disabled view does not pass taps to its OnClickListener, so the listener set below
            // never runs for premium users even though it is still attached.
            tvBuyAll.setEnabled(false);
        }




        // Sets MeditationSelection.purchaseNumAll to 1 before starting that screen, so the value
        // is already in place when it is created. finish then removes this list, so back from
        // there does not come back here. The exit dialog's purchase button follows the same steps.
        tvBuyAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Arguments: left and right volume 0.3 each, stream priority 0, loop 0 for a
                // single play, rate 1 for normal speed.
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                MeditationSelection.purchaseNumAll=1;
                Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                startActivity(intentJumpMeditationSelection);
                finish();
            }
        });




        // Jumps to MeditationSelection without changing any of its static flags, unlike the buy
        // label. This screen is then finished.
        musicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                Intent intentJump1 = new Intent(getApplicationContext(), MeditationSelection.class);
                startActivity(intentJump1);
                finish();
            }
        });
        // Opens the Breathing screen and finishes this one, so this list is rebuilt from scratch
        // on the next visit.
        breathingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                Intent intentJump1 = new Intent(getApplicationContext(), Breathing.class);
                startActivity(intentJump1);
                finish();
            }
        });
        // Opens the Binaural screen and finishes this one. The click sound is played before the
        // start, through the static pool.
        BinauralBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                Intent intentJump1 = new Intent(getApplicationContext(), Binaural.class);
                startActivity(intentJump1);
                finish();
            }
        });


        // Clears the filter: all 94 entry containers and both chakra containers become VISIBLE.
        // Each tab handler writes all 96 containers, so the result of a tab tap never depends on
        // which tab was active before. Tab taps play no click sound.
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Colour pattern shared by every tab handler: the tapped label turns YELLOW and
                // the seven others turn WHITE. A new tab therefore has to be added to all eight
                // handlers, or its colour would go stale.
                tvAll.setTextColor(Color.YELLOW);
                tvAnxiety.setTextColor(Color.WHITE);
                tvMoodProblem.setTextColor(Color.WHITE);
                tvSleep.setTextColor(Color.WHITE);
                tvIntention.setTextColor(Color.WHITE);
                tvHealth.setTextColor(Color.WHITE);
                tvSpiritual.setTextColor(Color.WHITE);
                tvChakra.setTextColor(Color.WHITE);

                // All 96 visibility changes are applied in one pass. The new layout is drawn after
                // the handler returns, so the list changes at once rather than row by row.
                layGuidedChakrasFemale.setVisibility(View.VISIBLE);
                layGuidedChakrasMale.setVisibility(View.VISIBLE);
                layGuided1.setVisibility(View.VISIBLE);
                layGuided2.setVisibility(View.VISIBLE);
                layGuided3.setVisibility(View.VISIBLE);
                layGuided4.setVisibility(View.VISIBLE);
                layGuided5.setVisibility(View.VISIBLE);
                layGuided6.setVisibility(View.VISIBLE);
                layGuided7.setVisibility(View.VISIBLE);
                layGuided8.setVisibility(View.VISIBLE);
                layGuided9.setVisibility(View.VISIBLE);
                layGuided10.setVisibility(View.VISIBLE);
                layGuided11.setVisibility(View.VISIBLE);
                layGuided12.setVisibility(View.VISIBLE);
                layGuided13.setVisibility(View.VISIBLE);
                layGuided14.setVisibility(View.VISIBLE);
                layGuided15.setVisibility(View.VISIBLE);
                layGuided16.setVisibility(View.VISIBLE);
                layGuided17.setVisibility(View.VISIBLE);
                layGuided18.setVisibility(View.VISIBLE);
                layGuided19.setVisibility(View.VISIBLE);
                layGuided20.setVisibility(View.VISIBLE);
                layGuided21.setVisibility(View.VISIBLE);
                layGuided22.setVisibility(View.VISIBLE);
                layGuided23.setVisibility(View.VISIBLE);
                layGuided24.setVisibility(View.VISIBLE);
                layGuided25.setVisibility(View.VISIBLE);
                layGuided26.setVisibility(View.VISIBLE);
                layGuided27.setVisibility(View.VISIBLE);
                layGuided28.setVisibility(View.VISIBLE);
                layGuided29.setVisibility(View.VISIBLE);
                layGuided30.setVisibility(View.VISIBLE);
                layGuided31.setVisibility(View.VISIBLE);
                layGuided32.setVisibility(View.VISIBLE);
                layGuided33.setVisibility(View.VISIBLE);
                layGuided34.setVisibility(View.VISIBLE);
                layGuided35.setVisibility(View.VISIBLE);
                layGuided36.setVisibility(View.VISIBLE);
                layGuided37.setVisibility(View.VISIBLE);
                layGuided38.setVisibility(View.VISIBLE);
                layGuided39.setVisibility(View.VISIBLE);
                layGuided40.setVisibility(View.VISIBLE);
                layGuided41.setVisibility(View.VISIBLE);
                layGuided42.setVisibility(View.VISIBLE);
                layGuided43.setVisibility(View.VISIBLE);
                layGuided44.setVisibility(View.VISIBLE);
                layGuided45.setVisibility(View.VISIBLE);
                layGuided46.setVisibility(View.VISIBLE);
                layGuided47.setVisibility(View.VISIBLE);
                layGuided48.setVisibility(View.VISIBLE);
                layGuided49.setVisibility(View.VISIBLE);
                layGuided50.setVisibility(View.VISIBLE);
                layGuided51.setVisibility(View.VISIBLE);
                layGuided52.setVisibility(View.VISIBLE);
                layGuided53.setVisibility(View.VISIBLE);
                layGuided54.setVisibility(View.VISIBLE);
                layGuided55.setVisibility(View.VISIBLE);
                layGuided56.setVisibility(View.VISIBLE);
                layGuided57.setVisibility(View.VISIBLE);
                layGuided58.setVisibility(View.VISIBLE);
                layGuided59.setVisibility(View.VISIBLE);
                layGuided60.setVisibility(View.VISIBLE);
                layGuided61.setVisibility(View.VISIBLE);
                layGuided62.setVisibility(View.VISIBLE);
                layGuided63.setVisibility(View.VISIBLE);
                layGuided64.setVisibility(View.VISIBLE);
                layGuided65.setVisibility(View.VISIBLE);
                layGuided66.setVisibility(View.VISIBLE);
                layGuided67.setVisibility(View.VISIBLE);
                layGuided68.setVisibility(View.VISIBLE);
                layGuided69.setVisibility(View.VISIBLE);
                layGuided70.setVisibility(View.VISIBLE);
                layGuided71.setVisibility(View.VISIBLE);
                layGuided72.setVisibility(View.VISIBLE);
                layGuided73.setVisibility(View.VISIBLE);
                layGuided74.setVisibility(View.VISIBLE);
                layGuided75.setVisibility(View.VISIBLE);
                layGuided76.setVisibility(View.VISIBLE);
                layGuided77.setVisibility(View.VISIBLE);
                layGuided78.setVisibility(View.VISIBLE);
                layGuided79.setVisibility(View.VISIBLE);
                layGuided80.setVisibility(View.VISIBLE);
                layGuided81.setVisibility(View.VISIBLE);
                layGuided82.setVisibility(View.VISIBLE);
                layGuided83.setVisibility(View.VISIBLE);
                layGuided84.setVisibility(View.VISIBLE);
                layGuided85.setVisibility(View.VISIBLE);
                layGuided86.setVisibility(View.VISIBLE);
                layGuided87.setVisibility(View.VISIBLE);
                layGuided88.setVisibility(View.VISIBLE);
                layGuided89.setVisibility(View.VISIBLE);
                layGuided90.setVisibility(View.VISIBLE);
                layGuided91.setVisibility(View.VISIBLE);
                layGuided92.setVisibility(View.VISIBLE);
                layGuided93.setVisibility(View.VISIBLE);
                layGuided94.setVisibility(View.VISIBLE);



            }
        });
        // Shows both chakra timers plus entries 81 to 94, and hides 1 to 80. Worked count: 14
        // entries plus 2 timers gives 16 visible containers. The timers also appear under tvAll
        // and tvSpiritual.
        tvChakra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvAll.setTextColor(Color.WHITE);
                tvAnxiety.setTextColor(Color.WHITE);
                tvMoodProblem.setTextColor(Color.WHITE);
                tvSleep.setTextColor(Color.WHITE);
                tvIntention.setTextColor(Color.WHITE);
                tvHealth.setTextColor(Color.WHITE);
                tvSpiritual.setTextColor(Color.WHITE);
                // Only tvChakra ends up yellow. The label ids and colours are the same eight as in
                // every other tab handler.
                tvChakra.setTextColor(Color.YELLOW);

                layGuidedChakrasFemale.setVisibility(View.VISIBLE);
                layGuidedChakrasMale.setVisibility(View.VISIBLE);
                // Entries 1 to 80 are set to GONE in order. The first VISIBLE entry in this
                // handler is 81.
                layGuided1.setVisibility(View.GONE);
                layGuided2.setVisibility(View.GONE);
                layGuided3.setVisibility(View.GONE);
                layGuided4.setVisibility(View.GONE);
                layGuided5.setVisibility(View.GONE);
                layGuided6.setVisibility(View.GONE);
                layGuided7.setVisibility(View.GONE);
                layGuided8.setVisibility(View.GONE);
                layGuided9.setVisibility(View.GONE);
                layGuided10.setVisibility(View.GONE);
                layGuided11.setVisibility(View.GONE);
                layGuided12.setVisibility(View.GONE);
                layGuided13.setVisibility(View.GONE);
                layGuided14.setVisibility(View.GONE);
                layGuided15.setVisibility(View.GONE);
                layGuided16.setVisibility(View.GONE);
                layGuided17.setVisibility(View.GONE);
                layGuided18.setVisibility(View.GONE);
                layGuided19.setVisibility(View.GONE);
                layGuided20.setVisibility(View.GONE);
                layGuided21.setVisibility(View.GONE);
                layGuided22.setVisibility(View.GONE);
                layGuided23.setVisibility(View.GONE);
                layGuided24.setVisibility(View.GONE);
                layGuided25.setVisibility(View.GONE);
                layGuided26.setVisibility(View.GONE);
                layGuided27.setVisibility(View.GONE);
                layGuided28.setVisibility(View.GONE);
                layGuided29.setVisibility(View.GONE);
                layGuided30.setVisibility(View.GONE);
                layGuided31.setVisibility(View.GONE);
                layGuided32.setVisibility(View.GONE);
                layGuided33.setVisibility(View.GONE);
                layGuided34.setVisibility(View.GONE);
                layGuided35.setVisibility(View.GONE);
                layGuided36.setVisibility(View.GONE);
                layGuided37.setVisibility(View.GONE);
                layGuided38.setVisibility(View.GONE);
                layGuided39.setVisibility(View.GONE);
                layGuided40.setVisibility(View.GONE);
                layGuided41.setVisibility(View.GONE);
                layGuided42.setVisibility(View.GONE);
                layGuided43.setVisibility(View.GONE);
                layGuided44.setVisibility(View.GONE);
                layGuided45.setVisibility(View.GONE);
                layGuided46.setVisibility(View.GONE);
                layGuided47.setVisibility(View.GONE);
                layGuided48.setVisibility(View.GONE);
                layGuided49.setVisibility(View.GONE);
                layGuided50.setVisibility(View.GONE);
                layGuided51.setVisibility(View.GONE);
                layGuided52.setVisibility(View.GONE);
                layGuided53.setVisibility(View.GONE);
                layGuided54.setVisibility(View.GONE);
                layGuided55.setVisibility(View.GONE);
                layGuided56.setVisibility(View.GONE);
                layGuided57.setVisibility(View.GONE);
                layGuided58.setVisibility(View.GONE);
                layGuided59.setVisibility(View.GONE);
                layGuided60.setVisibility(View.GONE);
                layGuided61.setVisibility(View.GONE);
                layGuided62.setVisibility(View.GONE);
                layGuided63.setVisibility(View.GONE);
                layGuided64.setVisibility(View.GONE);
                layGuided65.setVisibility(View.GONE);
                layGuided66.setVisibility(View.GONE);
                layGuided67.setVisibility(View.GONE);
                layGuided68.setVisibility(View.GONE);
                layGuided69.setVisibility(View.GONE);
                layGuided70.setVisibility(View.GONE);
                layGuided71.setVisibility(View.GONE);
                layGuided72.setVisibility(View.GONE);
                layGuided73.setVisibility(View.GONE);
                layGuided74.setVisibility(View.GONE);
                layGuided75.setVisibility(View.GONE);
                layGuided76.setVisibility(View.GONE);
                layGuided77.setVisibility(View.GONE);
                layGuided78.setVisibility(View.GONE);
                layGuided79.setVisibility(View.GONE);
                layGuided80.setVisibility(View.GONE);
                // Entries 81 to 94 form the chakra group. This range does not overlap with any
                // other tab's range, so these entries appear under no other category tab.
                layGuided81.setVisibility(View.VISIBLE);
                layGuided82.setVisibility(View.VISIBLE);
                layGuided83.setVisibility(View.VISIBLE);
                layGuided84.setVisibility(View.VISIBLE);
                layGuided85.setVisibility(View.VISIBLE);
                layGuided86.setVisibility(View.VISIBLE);
                layGuided87.setVisibility(View.VISIBLE);
                layGuided88.setVisibility(View.VISIBLE);
                layGuided89.setVisibility(View.VISIBLE);
                layGuided90.setVisibility(View.VISIBLE);
                layGuided91.setVisibility(View.VISIBLE);
                layGuided92.setVisibility(View.VISIBLE);
                layGuided93.setVisibility(View.VISIBLE);
                layGuided94.setVisibility(View.VISIBLE);

            }
        });
        // The narrowest filter: only entries 33 to 36 stay visible, 4 containers in all, and both
        // chakra timers are hidden.
        tvAnxiety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvAll.setTextColor(Color.WHITE);
                tvAnxiety.setTextColor(Color.YELLOW);
                tvMoodProblem.setTextColor(Color.WHITE);
                tvSleep.setTextColor(Color.WHITE);
                tvIntention.setTextColor(Color.WHITE);
                tvHealth.setTextColor(Color.WHITE);
                tvSpiritual.setTextColor(Color.WHITE);
                tvChakra.setTextColor(Color.WHITE);

                // Timers hidden here, unlike tvAll, tvChakra and tvSpiritual.
                layGuidedChakrasFemale.setVisibility(View.GONE);
                layGuidedChakrasMale.setVisibility(View.GONE);
                layGuided1.setVisibility(View.GONE);
                layGuided2.setVisibility(View.GONE);
                layGuided3.setVisibility(View.GONE);
                layGuided4.setVisibility(View.GONE);
                layGuided5.setVisibility(View.GONE);
                layGuided6.setVisibility(View.GONE);
                layGuided7.setVisibility(View.GONE);
                layGuided8.setVisibility(View.GONE);
                layGuided9.setVisibility(View.GONE);
                layGuided10.setVisibility(View.GONE);
                layGuided11.setVisibility(View.GONE);
                layGuided12.setVisibility(View.GONE);
                layGuided13.setVisibility(View.GONE);
                layGuided14.setVisibility(View.GONE);
                layGuided15.setVisibility(View.GONE);
                layGuided16.setVisibility(View.GONE);
                layGuided17.setVisibility(View.GONE);
                layGuided18.setVisibility(View.GONE);
                layGuided19.setVisibility(View.GONE);
                layGuided20.setVisibility(View.GONE);
                layGuided21.setVisibility(View.GONE);
                layGuided22.setVisibility(View.GONE);
                layGuided23.setVisibility(View.GONE);
                layGuided24.setVisibility(View.GONE);
                layGuided25.setVisibility(View.GONE);
                layGuided26.setVisibility(View.GONE);
                layGuided27.setVisibility(View.GONE);
                layGuided28.setVisibility(View.GONE);
                layGuided29.setVisibility(View.GONE);
                layGuided30.setVisibility(View.GONE);
                layGuided31.setVisibility(View.GONE);
                layGuided32.setVisibility(View.GONE);
                // 33 to 36 is the whole visible range for this tab. Entry 37 onward returns to
                // GONE on the next line.
                layGuided33.setVisibility(View.VISIBLE);
                layGuided34.setVisibility(View.VISIBLE);
                layGuided35.setVisibility(View.VISIBLE);
                layGuided36.setVisibility(View.VISIBLE);
                layGuided37.setVisibility(View.GONE);
                layGuided38.setVisibility(View.GONE);
                layGuided39.setVisibility(View.GONE);
                layGuided40.setVisibility(View.GONE);
                layGuided41.setVisibility(View.GONE);
                layGuided42.setVisibility(View.GONE);
                layGuided43.setVisibility(View.GONE);
                layGuided44.setVisibility(View.GONE);
                layGuided45.setVisibility(View.GONE);
                layGuided46.setVisibility(View.GONE);
                layGuided47.setVisibility(View.GONE);
                layGuided48.setVisibility(View.GONE);
                layGuided49.setVisibility(View.GONE);
                layGuided50.setVisibility(View.GONE);
                layGuided51.setVisibility(View.GONE);
                layGuided52.setVisibility(View.GONE);
                layGuided53.setVisibility(View.GONE);
                layGuided54.setVisibility(View.GONE);
                layGuided55.setVisibility(View.GONE);
                layGuided56.setVisibility(View.GONE);
                layGuided57.setVisibility(View.GONE);
                layGuided58.setVisibility(View.GONE);
                layGuided59.setVisibility(View.GONE);
                layGuided60.setVisibility(View.GONE);
                layGuided61.setVisibility(View.GONE);
                layGuided62.setVisibility(View.GONE);
                layGuided63.setVisibility(View.GONE);
                layGuided64.setVisibility(View.GONE);
                layGuided65.setVisibility(View.GONE);
                layGuided66.setVisibility(View.GONE);
                layGuided67.setVisibility(View.GONE);
                layGuided68.setVisibility(View.GONE);
                layGuided69.setVisibility(View.GONE);
                layGuided70.setVisibility(View.GONE);
                layGuided71.setVisibility(View.GONE);
                layGuided72.setVisibility(View.GONE);
                layGuided73.setVisibility(View.GONE);
                layGuided74.setVisibility(View.GONE);
                layGuided75.setVisibility(View.GONE);
                layGuided76.setVisibility(View.GONE);
                layGuided77.setVisibility(View.GONE);
                layGuided78.setVisibility(View.GONE);
                layGuided79.setVisibility(View.GONE);
                layGuided80.setVisibility(View.GONE);
                layGuided81.setVisibility(View.GONE);
                layGuided82.setVisibility(View.GONE);
                layGuided83.setVisibility(View.GONE);
                layGuided84.setVisibility(View.GONE);
                layGuided85.setVisibility(View.GONE);
                layGuided86.setVisibility(View.GONE);
                layGuided87.setVisibility(View.GONE);
                layGuided88.setVisibility(View.GONE);
                layGuided89.setVisibility(View.GONE);
                layGuided90.setVisibility(View.GONE);
                layGuided91.setVisibility(View.GONE);
                layGuided92.setVisibility(View.GONE);
                layGuided93.setVisibility(View.GONE);
                layGuided94.setVisibility(View.GONE);
            }
        });
        // Shows entries 58 to 74, 17 containers, and hides everything else, including both chakra
        // timers. The field is bound to the textFocus view.
        tvMoodProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvAll.setTextColor(Color.WHITE);
                tvAnxiety.setTextColor(Color.WHITE);
                tvMoodProblem.setTextColor(Color.YELLOW);
                tvSleep.setTextColor(Color.WHITE);
                tvIntention.setTextColor(Color.WHITE);
                tvHealth.setTextColor(Color.WHITE);
                tvSpiritual.setTextColor(Color.WHITE);
                tvChakra.setTextColor(Color.WHITE);

                layGuidedChakrasFemale.setVisibility(View.GONE);
                layGuidedChakrasMale.setVisibility(View.GONE);
                layGuided1.setVisibility(View.GONE);
                layGuided2.setVisibility(View.GONE);
                layGuided3.setVisibility(View.GONE);
                layGuided4.setVisibility(View.GONE);
                layGuided5.setVisibility(View.GONE);
                layGuided6.setVisibility(View.GONE);
                layGuided7.setVisibility(View.GONE);
                layGuided8.setVisibility(View.GONE);
                layGuided9.setVisibility(View.GONE);
                layGuided10.setVisibility(View.GONE);
                layGuided11.setVisibility(View.GONE);
                layGuided12.setVisibility(View.GONE);
                layGuided13.setVisibility(View.GONE);
                layGuided14.setVisibility(View.GONE);
                layGuided15.setVisibility(View.GONE);
                layGuided16.setVisibility(View.GONE);
                layGuided17.setVisibility(View.GONE);
                layGuided18.setVisibility(View.GONE);
                layGuided19.setVisibility(View.GONE);
                layGuided20.setVisibility(View.GONE);
                layGuided21.setVisibility(View.GONE);
                layGuided22.setVisibility(View.GONE);
                layGuided23.setVisibility(View.GONE);
                layGuided24.setVisibility(View.GONE);
                layGuided25.setVisibility(View.GONE);
                layGuided26.setVisibility(View.GONE);
                layGuided27.setVisibility(View.GONE);
                layGuided28.setVisibility(View.GONE);
                layGuided29.setVisibility(View.GONE);
                layGuided30.setVisibility(View.GONE);
                layGuided31.setVisibility(View.GONE);
                layGuided32.setVisibility(View.GONE);
                layGuided33.setVisibility(View.GONE);
                layGuided34.setVisibility(View.GONE);
                layGuided35.setVisibility(View.GONE);
                layGuided36.setVisibility(View.GONE);
                layGuided37.setVisibility(View.GONE);
                layGuided38.setVisibility(View.GONE);
                layGuided39.setVisibility(View.GONE);
                layGuided40.setVisibility(View.GONE);
                layGuided41.setVisibility(View.GONE);
                layGuided42.setVisibility(View.GONE);
                layGuided43.setVisibility(View.GONE);
                layGuided44.setVisibility(View.GONE);
                layGuided45.setVisibility(View.GONE);
                layGuided46.setVisibility(View.GONE);
                layGuided47.setVisibility(View.GONE);
                layGuided48.setVisibility(View.GONE);
                layGuided49.setVisibility(View.GONE);
                layGuided50.setVisibility(View.GONE);
                layGuided51.setVisibility(View.GONE);
                layGuided52.setVisibility(View.GONE);
                layGuided53.setVisibility(View.GONE);
                layGuided54.setVisibility(View.GONE);
                layGuided55.setVisibility(View.GONE);
                layGuided56.setVisibility(View.GONE);
                layGuided57.setVisibility(View.GONE);
                // The visible range starts at 58. Everything before it was set to GONE above.
                layGuided58.setVisibility(View.VISIBLE);
                layGuided59.setVisibility(View.VISIBLE);
                layGuided60.setVisibility(View.VISIBLE);
                layGuided61.setVisibility(View.VISIBLE);
                layGuided62.setVisibility(View.VISIBLE);
                layGuided63.setVisibility(View.VISIBLE);
                layGuided64.setVisibility(View.VISIBLE);
                layGuided65.setVisibility(View.VISIBLE);
                layGuided66.setVisibility(View.VISIBLE);
                layGuided67.setVisibility(View.VISIBLE);
                layGuided68.setVisibility(View.VISIBLE);
                layGuided69.setVisibility(View.VISIBLE);
                layGuided70.setVisibility(View.VISIBLE);
                layGuided71.setVisibility(View.VISIBLE);
                layGuided72.setVisibility(View.VISIBLE);
                layGuided73.setVisibility(View.VISIBLE);
                layGuided74.setVisibility(View.VISIBLE);
                // The visible range ends at 74. From 75 on, the containers belong to the
                // tvSpiritual and tvChakra groups and are hidden here.
                layGuided75.setVisibility(View.GONE);
                layGuided76.setVisibility(View.GONE);
                layGuided77.setVisibility(View.GONE);
                layGuided78.setVisibility(View.GONE);
                layGuided79.setVisibility(View.GONE);
                layGuided80.setVisibility(View.GONE);
                layGuided81.setVisibility(View.GONE);
                layGuided82.setVisibility(View.GONE);
                layGuided83.setVisibility(View.GONE);
                layGuided84.setVisibility(View.GONE);
                layGuided85.setVisibility(View.GONE);
                layGuided86.setVisibility(View.GONE);
                layGuided87.setVisibility(View.GONE);
                layGuided88.setVisibility(View.GONE);
                layGuided89.setVisibility(View.GONE);
                layGuided90.setVisibility(View.GONE);
                layGuided91.setVisibility(View.GONE);
                layGuided92.setVisibility(View.GONE);
                layGuided93.setVisibility(View.GONE);
                layGuided94.setVisibility(View.GONE);
            }
        });
        // Shows entries 1 to 10 only, 10 containers, with both chakra timers hidden.
        tvSleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvAll.setTextColor(Color.WHITE);
                tvAnxiety.setTextColor(Color.WHITE);
                tvMoodProblem.setTextColor(Color.WHITE);
                tvSleep.setTextColor(Color.YELLOW);
                tvIntention.setTextColor(Color.WHITE);
                tvHealth.setTextColor(Color.WHITE);
                tvSpiritual.setTextColor(Color.WHITE);
                tvChakra.setTextColor(Color.WHITE);

                layGuidedChakrasFemale.setVisibility(View.GONE);
                layGuidedChakrasMale.setVisibility(View.GONE);
                // The first ten entries form this tab's whole range. Entry 1 among them is gated
                // while entries 2 and 3 are open, so a tab mixes free and gated entries.
                layGuided1.setVisibility(View.VISIBLE);
                layGuided2.setVisibility(View.VISIBLE);
                layGuided3.setVisibility(View.VISIBLE);
                layGuided4.setVisibility(View.VISIBLE);
                layGuided5.setVisibility(View.VISIBLE);
                layGuided6.setVisibility(View.VISIBLE);
                layGuided7.setVisibility(View.VISIBLE);
                layGuided8.setVisibility(View.VISIBLE);
                layGuided9.setVisibility(View.VISIBLE);
                layGuided10.setVisibility(View.VISIBLE);
                // Entries 11 to 32 are set to GONE by every category tab except tvAll; no other
                // tab shows them.
                layGuided11.setVisibility(View.GONE);
                layGuided12.setVisibility(View.GONE);
                layGuided13.setVisibility(View.GONE);
                layGuided14.setVisibility(View.GONE);
                layGuided15.setVisibility(View.GONE);
                layGuided16.setVisibility(View.GONE);
                layGuided17.setVisibility(View.GONE);
                layGuided18.setVisibility(View.GONE);
                layGuided19.setVisibility(View.GONE);
                layGuided20.setVisibility(View.GONE);
                layGuided21.setVisibility(View.GONE);
                layGuided22.setVisibility(View.GONE);
                layGuided23.setVisibility(View.GONE);
                layGuided24.setVisibility(View.GONE);
                layGuided25.setVisibility(View.GONE);
                layGuided26.setVisibility(View.GONE);
                layGuided27.setVisibility(View.GONE);
                layGuided28.setVisibility(View.GONE);
                layGuided29.setVisibility(View.GONE);
                layGuided30.setVisibility(View.GONE);
                layGuided31.setVisibility(View.GONE);
                layGuided32.setVisibility(View.GONE);
                layGuided33.setVisibility(View.GONE);
                layGuided34.setVisibility(View.GONE);
                layGuided35.setVisibility(View.GONE);
                layGuided36.setVisibility(View.GONE);
                layGuided37.setVisibility(View.GONE);
                layGuided38.setVisibility(View.GONE);
                layGuided39.setVisibility(View.GONE);
                layGuided40.setVisibility(View.GONE);
                layGuided41.setVisibility(View.GONE);
                layGuided42.setVisibility(View.GONE);
                layGuided43.setVisibility(View.GONE);
                layGuided44.setVisibility(View.GONE);
                layGuided45.setVisibility(View.GONE);
                layGuided46.setVisibility(View.GONE);
                layGuided47.setVisibility(View.GONE);
                layGuided48.setVisibility(View.GONE);
                layGuided49.setVisibility(View.GONE);
                layGuided50.setVisibility(View.GONE);
                layGuided51.setVisibility(View.GONE);
                layGuided52.setVisibility(View.GONE);
                layGuided53.setVisibility(View.GONE);
                layGuided54.setVisibility(View.GONE);
                layGuided55.setVisibility(View.GONE);
                layGuided56.setVisibility(View.GONE);
                layGuided57.setVisibility(View.GONE);
                layGuided58.setVisibility(View.GONE);
                layGuided59.setVisibility(View.GONE);
                layGuided60.setVisibility(View.GONE);
                layGuided61.setVisibility(View.GONE);
                layGuided62.setVisibility(View.GONE);
                layGuided63.setVisibility(View.GONE);
                layGuided64.setVisibility(View.GONE);
                layGuided65.setVisibility(View.GONE);
                layGuided66.setVisibility(View.GONE);
                layGuided67.setVisibility(View.GONE);
                layGuided68.setVisibility(View.GONE);
                layGuided69.setVisibility(View.GONE);
                layGuided70.setVisibility(View.GONE);
                layGuided71.setVisibility(View.GONE);
                layGuided72.setVisibility(View.GONE);
                layGuided73.setVisibility(View.GONE);
                layGuided74.setVisibility(View.GONE);
                layGuided75.setVisibility(View.GONE);
                layGuided76.setVisibility(View.GONE);
                layGuided77.setVisibility(View.GONE);
                layGuided78.setVisibility(View.GONE);
                layGuided79.setVisibility(View.GONE);
                layGuided80.setVisibility(View.GONE);
                layGuided81.setVisibility(View.GONE);
                layGuided82.setVisibility(View.GONE);
                layGuided83.setVisibility(View.GONE);
                layGuided84.setVisibility(View.GONE);
                layGuided85.setVisibility(View.GONE);
                layGuided86.setVisibility(View.GONE);
                layGuided87.setVisibility(View.GONE);
                layGuided88.setVisibility(View.GONE);
                layGuided89.setVisibility(View.GONE);
                layGuided90.setVisibility(View.GONE);
                layGuided91.setVisibility(View.GONE);
                layGuided92.setVisibility(View.GONE);
                layGuided93.setVisibility(View.GONE);
                layGuided94.setVisibility(View.GONE);
            }
        });
        // Shows entries 48 to 57, 10 containers, and hides the chakra timers and all other
        // entries.
        tvIntention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvAll.setTextColor(Color.WHITE);
                tvAnxiety.setTextColor(Color.WHITE);
                tvMoodProblem.setTextColor(Color.WHITE);
                tvSleep.setTextColor(Color.WHITE);
                tvIntention.setTextColor(Color.YELLOW);
                tvHealth.setTextColor(Color.WHITE);
                tvSpiritual.setTextColor(Color.WHITE);
                tvChakra.setTextColor(Color.WHITE);

                layGuidedChakrasFemale.setVisibility(View.GONE);
                layGuidedChakrasMale.setVisibility(View.GONE);
                layGuided1.setVisibility(View.GONE);
                layGuided2.setVisibility(View.GONE);
                layGuided3.setVisibility(View.GONE);
                layGuided4.setVisibility(View.GONE);
                layGuided5.setVisibility(View.GONE);
                layGuided6.setVisibility(View.GONE);
                layGuided7.setVisibility(View.GONE);
                layGuided8.setVisibility(View.GONE);
                layGuided9.setVisibility(View.GONE);
                layGuided10.setVisibility(View.GONE);
                layGuided11.setVisibility(View.GONE);
                layGuided12.setVisibility(View.GONE);
                layGuided13.setVisibility(View.GONE);
                layGuided14.setVisibility(View.GONE);
                layGuided15.setVisibility(View.GONE);
                layGuided16.setVisibility(View.GONE);
                layGuided17.setVisibility(View.GONE);
                layGuided18.setVisibility(View.GONE);
                layGuided19.setVisibility(View.GONE);
                layGuided20.setVisibility(View.GONE);
                layGuided21.setVisibility(View.GONE);
                layGuided22.setVisibility(View.GONE);
                layGuided23.setVisibility(View.GONE);
                layGuided24.setVisibility(View.GONE);
                layGuided25.setVisibility(View.GONE);
                layGuided26.setVisibility(View.GONE);
                layGuided27.setVisibility(View.GONE);
                layGuided28.setVisibility(View.GONE);
                layGuided29.setVisibility(View.GONE);
                layGuided30.setVisibility(View.GONE);
                layGuided31.setVisibility(View.GONE);
                layGuided32.setVisibility(View.GONE);
                layGuided33.setVisibility(View.GONE);
                layGuided34.setVisibility(View.GONE);
                layGuided35.setVisibility(View.GONE);
                layGuided36.setVisibility(View.GONE);
                layGuided37.setVisibility(View.GONE);
                layGuided38.setVisibility(View.GONE);
                layGuided39.setVisibility(View.GONE);
                layGuided40.setVisibility(View.GONE);
                layGuided41.setVisibility(View.GONE);
                layGuided42.setVisibility(View.GONE);
                layGuided43.setVisibility(View.GONE);
                layGuided44.setVisibility(View.GONE);
                layGuided45.setVisibility(View.GONE);
                layGuided46.setVisibility(View.GONE);
                layGuided47.setVisibility(View.GONE);
                // The range starts at 48. Entries 48 and 49 are free and 50 to 57 are gated.
                layGuided48.setVisibility(View.VISIBLE);
                layGuided49.setVisibility(View.VISIBLE);
                layGuided50.setVisibility(View.VISIBLE);
                layGuided51.setVisibility(View.VISIBLE);
                layGuided52.setVisibility(View.VISIBLE);
                layGuided53.setVisibility(View.VISIBLE);
                layGuided54.setVisibility(View.VISIBLE);
                layGuided55.setVisibility(View.VISIBLE);
                layGuided56.setVisibility(View.VISIBLE);
                layGuided57.setVisibility(View.VISIBLE);
                // From 58 on, the entries belong to the tvMoodProblem group and are hidden here.
                layGuided58.setVisibility(View.GONE);
                layGuided59.setVisibility(View.GONE);
                layGuided60.setVisibility(View.GONE);
                layGuided61.setVisibility(View.GONE);
                layGuided62.setVisibility(View.GONE);
                layGuided63.setVisibility(View.GONE);
                layGuided64.setVisibility(View.GONE);
                layGuided65.setVisibility(View.GONE);
                layGuided66.setVisibility(View.GONE);
                layGuided67.setVisibility(View.GONE);
                layGuided68.setVisibility(View.GONE);
                layGuided69.setVisibility(View.GONE);
                layGuided70.setVisibility(View.GONE);
                layGuided71.setVisibility(View.GONE);
                layGuided72.setVisibility(View.GONE);
                layGuided73.setVisibility(View.GONE);
                layGuided74.setVisibility(View.GONE);
                layGuided75.setVisibility(View.GONE);
                layGuided76.setVisibility(View.GONE);
                layGuided77.setVisibility(View.GONE);
                layGuided78.setVisibility(View.GONE);
                layGuided79.setVisibility(View.GONE);
                layGuided80.setVisibility(View.GONE);
                layGuided81.setVisibility(View.GONE);
                layGuided82.setVisibility(View.GONE);
                layGuided83.setVisibility(View.GONE);
                layGuided84.setVisibility(View.GONE);
                layGuided85.setVisibility(View.GONE);
                layGuided86.setVisibility(View.GONE);
                layGuided87.setVisibility(View.GONE);
                layGuided88.setVisibility(View.GONE);
                layGuided89.setVisibility(View.GONE);
                layGuided90.setVisibility(View.GONE);
                layGuided91.setVisibility(View.GONE);
                layGuided92.setVisibility(View.GONE);
                layGuided93.setVisibility(View.GONE);
                layGuided94.setVisibility(View.GONE);
            }
        });
        // Shows entries 37 to 47, 11 containers. The field is bound to the textSelfLove view.
        tvHealth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvAll.setTextColor(Color.WHITE);
                tvAnxiety.setTextColor(Color.WHITE);
                tvMoodProblem.setTextColor(Color.WHITE);
                tvSleep.setTextColor(Color.WHITE);
                tvIntention.setTextColor(Color.WHITE);
                tvHealth.setTextColor(Color.YELLOW);
                tvSpiritual.setTextColor(Color.WHITE);
                tvChakra.setTextColor(Color.WHITE);

                layGuidedChakrasFemale.setVisibility(View.GONE);
                layGuidedChakrasMale.setVisibility(View.GONE);
                layGuided1.setVisibility(View.GONE);
                layGuided2.setVisibility(View.GONE);
                layGuided3.setVisibility(View.GONE);
                layGuided4.setVisibility(View.GONE);
                layGuided5.setVisibility(View.GONE);
                layGuided6.setVisibility(View.GONE);
                layGuided7.setVisibility(View.GONE);
                layGuided8.setVisibility(View.GONE);
                layGuided9.setVisibility(View.GONE);
                layGuided10.setVisibility(View.GONE);
                layGuided11.setVisibility(View.GONE);
                layGuided12.setVisibility(View.GONE);
                layGuided13.setVisibility(View.GONE);
                layGuided14.setVisibility(View.GONE);
                layGuided15.setVisibility(View.GONE);
                layGuided16.setVisibility(View.GONE);
                layGuided17.setVisibility(View.GONE);
                layGuided18.setVisibility(View.GONE);
                layGuided19.setVisibility(View.GONE);
                layGuided20.setVisibility(View.GONE);
                layGuided21.setVisibility(View.GONE);
                layGuided22.setVisibility(View.GONE);
                layGuided23.setVisibility(View.GONE);
                layGuided24.setVisibility(View.GONE);
                layGuided25.setVisibility(View.GONE);
                layGuided26.setVisibility(View.GONE);
                layGuided27.setVisibility(View.GONE);
                layGuided28.setVisibility(View.GONE);
                layGuided29.setVisibility(View.GONE);
                layGuided30.setVisibility(View.GONE);
                layGuided31.setVisibility(View.GONE);
                layGuided32.setVisibility(View.GONE);
                layGuided33.setVisibility(View.GONE);
                layGuided34.setVisibility(View.GONE);
                layGuided35.setVisibility(View.GONE);
                layGuided36.setVisibility(View.GONE);
                // The range starts at 37. Entry 39 is the only free entry in it; the other ten are
                // gated.
                layGuided37.setVisibility(View.VISIBLE);
                layGuided38.setVisibility(View.VISIBLE);
                layGuided39.setVisibility(View.VISIBLE);
                layGuided40.setVisibility(View.VISIBLE);
                layGuided41.setVisibility(View.VISIBLE);
                layGuided42.setVisibility(View.VISIBLE);
                layGuided43.setVisibility(View.VISIBLE);
                layGuided44.setVisibility(View.VISIBLE);
                layGuided45.setVisibility(View.VISIBLE);
                layGuided46.setVisibility(View.VISIBLE);
                layGuided47.setVisibility(View.VISIBLE);
                // Entries 48 to 57 belong to the tvIntention group and are hidden here.
                layGuided48.setVisibility(View.GONE);
                layGuided49.setVisibility(View.GONE);
                layGuided50.setVisibility(View.GONE);
                layGuided51.setVisibility(View.GONE);
                layGuided52.setVisibility(View.GONE);
                layGuided53.setVisibility(View.GONE);
                layGuided54.setVisibility(View.GONE);
                layGuided55.setVisibility(View.GONE);
                layGuided56.setVisibility(View.GONE);
                layGuided57.setVisibility(View.GONE);
                layGuided58.setVisibility(View.GONE);
                layGuided59.setVisibility(View.GONE);
                layGuided60.setVisibility(View.GONE);
                layGuided61.setVisibility(View.GONE);
                layGuided62.setVisibility(View.GONE);
                layGuided63.setVisibility(View.GONE);
                layGuided64.setVisibility(View.GONE);
                layGuided65.setVisibility(View.GONE);
                layGuided66.setVisibility(View.GONE);
                layGuided67.setVisibility(View.GONE);
                layGuided68.setVisibility(View.GONE);
                layGuided69.setVisibility(View.GONE);
                layGuided70.setVisibility(View.GONE);
                layGuided71.setVisibility(View.GONE);
                layGuided72.setVisibility(View.GONE);
                layGuided73.setVisibility(View.GONE);
                layGuided74.setVisibility(View.GONE);
                layGuided75.setVisibility(View.GONE);
                layGuided76.setVisibility(View.GONE);
                layGuided77.setVisibility(View.GONE);
                layGuided78.setVisibility(View.GONE);
                layGuided79.setVisibility(View.GONE);
                layGuided80.setVisibility(View.GONE);
                layGuided81.setVisibility(View.GONE);
                layGuided82.setVisibility(View.GONE);
                layGuided83.setVisibility(View.GONE);
                layGuided84.setVisibility(View.GONE);
                layGuided85.setVisibility(View.GONE);
                layGuided86.setVisibility(View.GONE);
                layGuided87.setVisibility(View.GONE);
                layGuided88.setVisibility(View.GONE);
                layGuided89.setVisibility(View.GONE);
                layGuided90.setVisibility(View.GONE);
                layGuided91.setVisibility(View.GONE);
                layGuided92.setVisibility(View.GONE);
                layGuided93.setVisibility(View.GONE);
                layGuided94.setVisibility(View.GONE);
            }
        });

        // Shows both chakra timers plus entries 75 to 80. Worked count: 6 entries plus 2 timers
        // gives 8 visible containers.
        tvSpiritual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvAll.setTextColor(Color.WHITE);
                tvAnxiety.setTextColor(Color.WHITE);
                tvMoodProblem.setTextColor(Color.WHITE);
                tvSleep.setTextColor(Color.WHITE);
                tvIntention.setTextColor(Color.WHITE);
                tvHealth.setTextColor(Color.WHITE);
                tvSpiritual.setTextColor(Color.YELLOW);
                tvChakra.setTextColor(Color.WHITE);

                // The timers are shared with tvAll and tvChakra, so they appear under three of the
                // eight tabs.
                layGuidedChakrasFemale.setVisibility(View.VISIBLE);
                layGuidedChakrasMale.setVisibility(View.VISIBLE);
                layGuided1.setVisibility(View.GONE);
                layGuided2.setVisibility(View.GONE);
                layGuided3.setVisibility(View.GONE);
                layGuided4.setVisibility(View.GONE);
                layGuided5.setVisibility(View.GONE);
                layGuided6.setVisibility(View.GONE);
                layGuided7.setVisibility(View.GONE);
                layGuided8.setVisibility(View.GONE);
                layGuided9.setVisibility(View.GONE);
                layGuided10.setVisibility(View.GONE);
                layGuided11.setVisibility(View.GONE);
                layGuided12.setVisibility(View.GONE);
                layGuided13.setVisibility(View.GONE);
                layGuided14.setVisibility(View.GONE);
                layGuided15.setVisibility(View.GONE);
                layGuided16.setVisibility(View.GONE);
                layGuided17.setVisibility(View.GONE);
                layGuided18.setVisibility(View.GONE);
                layGuided19.setVisibility(View.GONE);
                layGuided20.setVisibility(View.GONE);
                layGuided21.setVisibility(View.GONE);
                layGuided22.setVisibility(View.GONE);
                layGuided23.setVisibility(View.GONE);
                layGuided24.setVisibility(View.GONE);
                layGuided25.setVisibility(View.GONE);
                layGuided26.setVisibility(View.GONE);
                layGuided27.setVisibility(View.GONE);
                layGuided28.setVisibility(View.GONE);
                layGuided29.setVisibility(View.GONE);
                layGuided30.setVisibility(View.GONE);
                layGuided31.setVisibility(View.GONE);
                layGuided32.setVisibility(View.GONE);
                layGuided33.setVisibility(View.GONE);
                layGuided34.setVisibility(View.GONE);
                layGuided35.setVisibility(View.GONE);
                layGuided36.setVisibility(View.GONE);
                layGuided37.setVisibility(View.GONE);
                layGuided38.setVisibility(View.GONE);
                layGuided39.setVisibility(View.GONE);
                layGuided40.setVisibility(View.GONE);
                layGuided41.setVisibility(View.GONE);
                layGuided42.setVisibility(View.GONE);
                layGuided43.setVisibility(View.GONE);
                layGuided44.setVisibility(View.GONE);
                layGuided45.setVisibility(View.GONE);
                layGuided46.setVisibility(View.GONE);
                layGuided47.setVisibility(View.GONE);
                layGuided48.setVisibility(View.GONE);
                layGuided49.setVisibility(View.GONE);
                layGuided50.setVisibility(View.GONE);
                layGuided51.setVisibility(View.GONE);
                layGuided52.setVisibility(View.GONE);
                layGuided53.setVisibility(View.GONE);
                layGuided54.setVisibility(View.GONE);
                layGuided55.setVisibility(View.GONE);
                layGuided56.setVisibility(View.GONE);
                layGuided57.setVisibility(View.GONE);
                layGuided58.setVisibility(View.GONE);
                layGuided59.setVisibility(View.GONE);
                layGuided60.setVisibility(View.GONE);
                layGuided61.setVisibility(View.GONE);
                layGuided62.setVisibility(View.GONE);
                layGuided63.setVisibility(View.GONE);
                layGuided64.setVisibility(View.GONE);
                layGuided65.setVisibility(View.GONE);
                layGuided66.setVisibility(View.GONE);
                layGuided67.setVisibility(View.GONE);
                layGuided68.setVisibility(View.GONE);
                layGuided69.setVisibility(View.GONE);
                layGuided70.setVisibility(View.GONE);
                layGuided71.setVisibility(View.GONE);
                layGuided72.setVisibility(View.GONE);
                layGuided73.setVisibility(View.GONE);
                layGuided74.setVisibility(View.GONE);
                // Entries 75 to 80 form this tab's whole range. Only 75 is free; 76 to 80 need the
                // purchase flag.
                layGuided75.setVisibility(View.VISIBLE);
                layGuided76.setVisibility(View.VISIBLE);
                layGuided77.setVisibility(View.VISIBLE);
                layGuided78.setVisibility(View.VISIBLE);
                layGuided79.setVisibility(View.VISIBLE);
                layGuided80.setVisibility(View.VISIBLE);
                // Entries 81 to 94 belong to tvChakra and are hidden here.
                layGuided81.setVisibility(View.GONE);
                layGuided82.setVisibility(View.GONE);
                layGuided83.setVisibility(View.GONE);
                layGuided84.setVisibility(View.GONE);
                layGuided85.setVisibility(View.GONE);
                layGuided86.setVisibility(View.GONE);
                layGuided87.setVisibility(View.GONE);
                layGuided88.setVisibility(View.GONE);
                layGuided89.setVisibility(View.GONE);
                layGuided90.setVisibility(View.GONE);
                layGuided91.setVisibility(View.GONE);
                layGuided92.setVisibility(View.GONE);
                layGuided93.setVisibility(View.GONE);
                layGuided94.setVisibility(View.GONE);
            }
        });
        // Entry 1 sits in the tvSleep group and is gated. Trace with a connected network and
        // guidedPurchased 1: guidedAlbumNum becomes 1, guidedURL takes this entry's address,
        // ActionGuided starts and this list stays below it. With guidedPurchased 0 the user is
        // sent to MeditationSelection instead and this list is finished.
        b_guided1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asked on every tap rather than cached from onCreate, so a network change while
                // the list is open is seen at the next tap. The result overwrites the shared field
                // left by the previous tap.
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                // The null test must come first: getActiveNetworkInfo returns null when no default
                // network exists, and the short-circuit && keeps isConnected from being called on
                // null.
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                        // Read from MeditationSelection at tap time, so the current value decides
                        // here, not the value seen when the lock icons were set up in onCreate.
                        if (MeditationSelection.guidedPurchased == 1) {
                            // Both statics are written before startActivity. The new activity is
                            // created only after this handler returns, so both values are already
                            // in place for it. The intent carries no extras, so these two fields
                            // are the whole hand-off.
                            guidedAlbumNum = 1;
                            guidedURL = "https://media.example/chakra-app/vimeo_014.mp4";
                            // The application context only names the target class here. The launch
                            // goes through this activity's startActivity, so the new screen opens
                            // in the current task on top of this list.
                            Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                            startActivity(intentJump);
                        } else if (MeditationSelection.guidedPurchased == 0) {
                            // Raised before the start, so the value is already 1 when
                            // MeditationSelection is created. Nothing in this class sets it back
                            // to 0.
                            MeditationSelection.showBuyDialog = 1;
                            Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                            startActivity(intentJumpMeditationSelection);
                            // Finishing here means back from MeditationSelection does not return
                            // to this list, and the next visit builds a fresh instance that reads
                            // the purchase flag again.
                            finish();
                        }
                    }else{
                        // Uses this activity as the Toast context. guidedAlbumNum and guidedURL
                        // keep whatever values they held before, so an offline tap never changes
                        // the hand-off state.
                        Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                    }
            }
        });
        // Entry 2 is free and sits in the tvSleep group. Only the network is checked;
        // guidedPurchased is never read here, so the tap opens ActionGuided whether or not
        // anything was bought.
        b_guided2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 2;
                    guidedURL = "https://media.example/chakra-app/vimeo_015.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    // No finish: when ActionGuided closes, back returns to this list with the same
                    // tab filter still applied.
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 3 is free and in tvSleep. Offline trace: getActiveNetworkInfo returns null, the if
        // fails, the toast appears, and guidedAlbumNum stays at the value the last successful tap
        // set, or at 1 in a fresh process.
        b_guided3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 3;
                    guidedURL = "https://media.example/chakra-app/vimeo_016.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 4 is gated and in tvSleep. Three outcomes as with entry 1: a toast when offline,
        // ActionGuided when guidedPurchased is 1, and MeditationSelection with showBuyDialog set
        // to 1 when it is 0.
        b_guided4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                        if (MeditationSelection.guidedPurchased == 1) {
                            guidedAlbumNum = 4;
                            guidedURL = "https://media.example/chakra-app/vimeo_017.mp4";
                            Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                            startActivity(intentJump);
                        } else if (MeditationSelection.guidedPurchased == 0) {
                            MeditationSelection.showBuyDialog = 1;
                            Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                            startActivity(intentJumpMeditationSelection);
                            // Without this finish the list would stay under MeditationSelection on
                            // the back stack. With it, the next visit starts a new instance, so
                            // the lock icons follow the latest purchase flag.
                            finish();
                        }
                    }else{
                        Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                    }
            }
        });
        // Entry 5 is gated and in tvSleep. The blank line at the top of the method has no effect;
        // the steps match entry 4's.
        b_guided5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                        if (MeditationSelection.guidedPurchased == 1) {
                            // Number and address are written as a pair in this branch. Changing
                            // one without the other would give the next screen one entry's number
                            // together with another entry's media address.
                            guidedAlbumNum = 5;
                            guidedURL = "https://media.example/chakra-app/vimeo_018.mp4";
                            Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                            startActivity(intentJump);
                        } else if (MeditationSelection.guidedPurchased == 0) {
                            MeditationSelection.showBuyDialog = 1;
                            Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                            startActivity(intentJumpMeditationSelection);
                            finish();
                        }
                    }else{
                        Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                    }
            }
        });
        // Entry 6 is gated and in tvSleep. When purchased, this screen stays alive under
        // ActionGuided, so its static sound pool and views remain as they were.
        b_guided6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                        if (MeditationSelection.guidedPurchased == 1) {
                            guidedAlbumNum = 6;
                            guidedURL = "https://media.example/chakra-app/vimeo_019.mp4";
                            Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                            // Started without finish: purchased users return to this list and keep
                            // their scroll position and tab choice.
                            startActivity(intentJump);
                        } else if (MeditationSelection.guidedPurchased == 0) {
                            MeditationSelection.showBuyDialog = 1;
                            Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                            startActivity(intentJumpMeditationSelection);
                            finish();
                        }
                    }else{
                        Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                    }
            }
        });
        // Entry 7 is gated and in tvSleep. Its body is indented differently from its neighbours
        // but runs the same steps in the same order.
        b_guided7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    networkInfo = ConnectionManager.getActiveNetworkInfo();
                    if ((networkInfo != null) && (networkInfo.isConnected())) {
                        if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 7;
                        guidedURL = "https://media.example/chakra-app/vimeo_020.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        // showBuyDialog goes up only on this unpurchased path. Neither the network
                        // failure nor the purchased path touches it.
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 8 is gated and in tvSleep. With guidedPurchased 1 the trace ends with
        // guidedAlbumNum 8 and ActionGuided on top of this list.
        b_guided8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                        if (MeditationSelection.guidedPurchased == 1) {
                            guidedAlbumNum = 8;
                            guidedURL = "https://media.example/chakra-app/vimeo_021.mp4";
                            Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                            startActivity(intentJump);
                        } else if (MeditationSelection.guidedPurchased == 0) {
                            MeditationSelection.showBuyDialog = 1;
                            Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                            startActivity(intentJumpMeditationSelection);
                            finish();
                        }
                    }else{
                        Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                    }
            }
        });
        // Entry 9 is gated and in tvSleep. A second tap on it simply writes the same two static
        // values again and starts another ActionGuided on top.
        b_guided9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 9;
                        guidedURL = "https://media.example/chakra-app/vimeo_022.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        // No launch flags are set on this intent, so repeated taps can stack
                        // several ActionGuided screens above this list.
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 10 is gated and ends the tvSleep range of 1 to 10. The flow is the same as for
        // entries 4 to 9.
        b_guided10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                        if (MeditationSelection.guidedPurchased == 1) {
                            guidedAlbumNum = 10;
                            guidedURL = "https://media.example/chakra-app/vimeo_023.mp4";
                            Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                            startActivity(intentJump);
                        } else if (MeditationSelection.guidedPurchased == 0) {
                            MeditationSelection.showBuyDialog = 1;
                            Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                            startActivity(intentJumpMeditationSelection);
                            finish();
                        }
                    }else{
                        Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                    }
            }
        });
        // Entry 11 opens the block 11 to 32, which no category tab shows. These containers appear
        // only after tvAll is tapped or while the layout's own starting visibility holds. Entry 11
        // is free: network check only.
        b_guided11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 11;
                    guidedURL = "https://media.example/chakra-app/vimeo_112.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    // The free path has no purchase branch and no finish, so this list stays below
                    // ActionGuided.
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 12 is free and in the 11 to 32 block shown only by tvAll. The network check alone
        // decides between ActionGuided and the toast.
        b_guided12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 12;
                    guidedURL = "https://media.example/chakra-app/vimeo_111.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 13 is free. Worked online trace: guidedAlbumNum becomes 13, guidedURL takes this
        // entry's address, and ActionGuided opens over this list.
        b_guided13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 13;
                    guidedURL = "https://media.example/chakra-app/vimeo_110.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 14 is gated even though its neighbours 13 and 15 are free, so gating does not
        // follow number ranges. Purchased users reach ActionGuided; others are sent to
        // MeditationSelection with the buy flag raised.
        b_guided14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                        if (MeditationSelection.guidedPurchased == 1) {
                            guidedAlbumNum = 14;
                            guidedURL = "https://media.example/chakra-app/vimeo_109.mp4";
                            Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                            startActivity(intentJump);
                        } else if (MeditationSelection.guidedPurchased == 0) {
                            MeditationSelection.showBuyDialog = 1;
                            Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                            startActivity(intentJumpMeditationSelection);
                            // This screen is finished on the buy path only. The purchased path
                            // above leaves it running.
                            finish();
                        }
                    }else{
                        Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                    }
            }
        });
        // Entry 15 is free and in the block shown only by tvAll. The purchase flag is not
        // consulted.
        b_guided15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 15;
                    guidedURL = "https://media.example/chakra-app/vimeo_108.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 16 is gated and sits between free entries 15 and 17. Without the purchase flag the
        // tap leaves this list for MeditationSelection.
        b_guided16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                        if (MeditationSelection.guidedPurchased == 1) {
                            guidedAlbumNum = 16;
                            guidedURL = "https://media.example/chakra-app/vimeo_107.mp4";
                            Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                            startActivity(intentJump);
                        } else if (MeditationSelection.guidedPurchased == 0) {
                            MeditationSelection.showBuyDialog = 1;
                            Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                            startActivity(intentJumpMeditationSelection);
                            finish();
                        }
                    }else{
                        Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                    }
            }
        });
        // Entry 17 is free. It begins a run of free entries, 17 to 20, that all take the same
        // network-only path.
        b_guided17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 17;
                    guidedURL = "https://media.example/chakra-app/vimeo_106.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 18 is free. Offline, the toast appears and the statics keep the values from the
        // last successful tap.
        b_guided18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 18;
                    guidedURL = "https://media.example/chakra-app/vimeo_105.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 19 is free. Online, it overwrites both statics with its own number and address
        // before starting ActionGuided.
        b_guided19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 19;
                    guidedURL = "https://media.example/chakra-app/vimeo_104.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 20 is free and ends the run of free entries 17 to 20; entry 21 after it is gated.
        b_guided20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 20;
                    guidedURL = "https://media.example/chakra-app/vimeo_103.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 21 is gated. With guidedPurchased 0, showBuyDialog becomes 1, MeditationSelection
        // starts and this list is finished; guidedAlbumNum is left as it was.
        b_guided21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                        if (MeditationSelection.guidedPurchased == 1) {
                            guidedAlbumNum = 21;
                            guidedURL = "https://media.example/chakra-app/vimeo_102.mp4";
                            Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                            startActivity(intentJump);
                        } else if (MeditationSelection.guidedPurchased == 0) {
                            MeditationSelection.showBuyDialog = 1;
                            Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                            startActivity(intentJumpMeditationSelection);
                            finish();
                        }
                    }else{
                        Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                    }
            }
        });
        // Entry 22 is free and starts a run of free entries, 22 to 25.
        b_guided22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 22;
                    guidedURL = "https://media.example/chakra-app/vimeo_101.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 23 is free. The intent names ActionGuided and carries no data; the entry is
        // identified only through the static fields set just before it.
        b_guided23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 23;
                    guidedURL = "https://media.example/chakra-app/vimeo_100.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 24 is free. The network test is repeated in each handler rather than shared, so
        // each listener has to keep its own copy of the null and connected checks.
        b_guided24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 24;
                    guidedURL = "https://media.example/chakra-app/vimeo_099.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 25 is free and ends the run 22 to 25. The blank first line of the method has no
        // effect.
        b_guided25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 25;
                    guidedURL = "https://media.example/chakra-app/vimeo_098.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 26 is gated and starts a run of gated entries, 26 to 32, in the block shown only
        // by tvAll.
        b_guided26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 26;
                        guidedURL = "https://media.example/chakra-app/vimeo_097.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        // Purchased path: ActionGuided is started and this list stays on the back
                        // stack below it.
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 27 is gated. With the purchase flag at 1, guidedAlbumNum becomes 27 before
        // ActionGuided starts.
        b_guided27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 27;
                        guidedURL = "https://media.example/chakra-app/vimeo_096.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 28 is gated. Its offline branch is indented differently but shows the same toast.
        b_guided28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 28;
                        guidedURL = "https://media.example/chakra-app/vimeo_095.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                            Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                        }
            }
        });
        // Entry 29 is gated. A flag value outside 0 and 1 leaves the tap without effect once the
        // network check passes.
        b_guided29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 29;
                        guidedURL = "https://media.example/chakra-app/vimeo_094.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                            Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                        }
            }
        });
        // Entry 30 is gated. Unpurchased users leave this list for MeditationSelection and cannot
        // come back to it with the back key.
        b_guided30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 30;
                        guidedURL = "https://media.example/chakra-app/vimeo_093.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                            Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                        }
            }
        });
        // Entry 31 is gated. The purchase check runs only after the network check passes, so
        // offline users see the network toast even when they have not bought anything.
        b_guided31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 31;
                        guidedURL = "https://media.example/chakra-app/vimeo_092.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                            Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                        }
            }
        });
        // Entry 32 is gated and ends the block 11 to 32 that only tvAll shows.
        b_guided32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 32;
                        guidedURL = "https://media.example/chakra-app/vimeo_091.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                            Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                        }
            }
        });
        // Entry 33 is free and starts the tvAnxiety range of 33 to 36. It is the only free entry
        // in that range.
        b_guided33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 33;
                    guidedURL = "https://media.example/chakra-app/vimeo_116.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 34 is gated and in tvAnxiety. With guidedPurchased 1 it stores 34 and its address
        // before opening ActionGuided.
        b_guided34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 34;
                        guidedURL = "https://media.example/chakra-app/vimeo_115.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 35 is gated and in tvAnxiety. The flow is the same as for entry 34.
        b_guided35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 35;
                        guidedURL = "https://media.example/chakra-app/vimeo_114.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 36 is gated and ends the tvAnxiety range. Unpurchased taps raise showBuyDialog and
        // finish this list.
        b_guided36.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 36;
                        guidedURL = "https://media.example/chakra-app/vimeo_113.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 37 is gated and starts the tvHealth range of 37 to 47.
        b_guided37.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 37;
                        guidedURL = "https://media.example/chakra-app/vimeo_127.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        // Started only when guidedPurchased is 1. When it is 0, the else-if branch
                        // below opens MeditationSelection instead.
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 38 is gated and in tvHealth. Online and purchased, it ends with guidedAlbumNum 38.
        b_guided38.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 38;
                        guidedURL = "https://media.example/chakra-app/vimeo_126.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 39 is free, the only free entry in the tvHealth range. Only the network decides
        // between ActionGuided and the toast.
        b_guided39.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 39;
                    guidedURL = "https://media.example/chakra-app/vimeo_125.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 40 is gated and in tvHealth. It starts a run of gated entries that lasts up to 47.
        b_guided40.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 40;
                        guidedURL = "https://media.example/chakra-app/vimeo_124.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 41 is gated and in tvHealth. The static writes happen only inside the purchased
        // branch.
        b_guided41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 41;
                        guidedURL = "https://media.example/chakra-app/vimeo_123.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 42 is gated and in tvHealth. When offline, neither static changes and no screen
        // opens.
        b_guided42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 42;
                        guidedURL = "https://media.example/chakra-app/vimeo_122.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 43 is gated and in tvHealth. When not purchased, this list is finished after
        // MeditationSelection starts.
        b_guided43.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 43;
                        guidedURL = "https://media.example/chakra-app/vimeo_121.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 44 is gated and in tvHealth. The flow matches entries 40 to 43.
        b_guided44.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 44;
                        guidedURL = "https://media.example/chakra-app/vimeo_120.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 45 is gated and in tvHealth. Purchased users return to this list after
        // ActionGuided closes.
        b_guided45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 45;
                        guidedURL = "https://media.example/chakra-app/vimeo_119.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 46 is gated and in tvHealth. The purchase flag is read at tap time, not from the
        // lock state set in onCreate.
        b_guided46.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 46;
                        guidedURL = "https://media.example/chakra-app/vimeo_118.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 47 is gated and ends the tvHealth range of 37 to 47.
        b_guided47.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 47;
                        guidedURL = "https://media.example/chakra-app/vimeo_117.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 48 is free and starts the tvIntention range of 48 to 57. It takes the network-only
        // path.
        b_guided48.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 48;
                    guidedURL = "https://media.example/chakra-app/vimeo_137.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 49 is free and in tvIntention. Entries 48 and 49 are the only free entries in that
        // range.
        b_guided49.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 49;
                    guidedURL = "https://media.example/chakra-app/vimeo_136.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 50 is gated and in tvIntention. It starts a gated run that lasts up to 57.
        b_guided50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 50;
                        guidedURL = "https://media.example/chakra-app/vimeo_135.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                            Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                        }
            }
        });
        // Entry 51 is gated and in tvIntention. Unpurchased path: showBuyDialog 1,
        // MeditationSelection started, this list finished.
        b_guided51.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 51;
                        guidedURL = "https://media.example/chakra-app/vimeo_134.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 52 is gated and in tvIntention. The purchased path stores 52 and its address.
        b_guided52.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 52;
                        guidedURL = "https://media.example/chakra-app/vimeo_133.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 53 is gated and in tvIntention. The flow is the same as for entry 52.
        b_guided53.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 53;
                        guidedURL = "https://media.example/chakra-app/vimeo_132.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 54 is gated and in tvIntention. The network check comes before the purchase check.
        b_guided54.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 54;
                        guidedURL = "https://media.example/chakra-app/vimeo_131.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 55 is gated and in tvIntention. Offline taps show the toast whatever the purchase
        // state.
        b_guided55.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 55;
                        guidedURL = "https://media.example/chakra-app/vimeo_130.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 56 is gated and in tvIntention. A flag value other than 0 or 1 gives no reaction
        // after the network check.
        b_guided56.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 56;
                        guidedURL = "https://media.example/chakra-app/vimeo_129.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 57 is gated and ends the tvIntention range.
        b_guided57.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 57;
                        guidedURL = "https://media.example/chakra-app/vimeo_128.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 58 is free and starts the tvMoodProblem range of 58 to 74.
        b_guided58.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 58;
                    guidedURL = "https://media.example/chakra-app/vimeo_154.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 59 is free and in tvMoodProblem. Entries 58 and 59 are the only free entries in
        // that range.
        b_guided59.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 59;
                    guidedURL = "https://media.example/chakra-app/vimeo_153.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 60 is gated and in tvMoodProblem. It starts a gated run of 15 entries, 60 to 74.
        b_guided60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 60;
                        guidedURL = "https://media.example/chakra-app/vimeo_152.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 61 is gated and in tvMoodProblem. With the purchase flag at 1, guidedAlbumNum
        // becomes 61.
        b_guided61.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 61;
                        guidedURL = "https://media.example/chakra-app/vimeo_151.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 62 is gated and in tvMoodProblem. When not purchased, the user is moved to
        // MeditationSelection.
        b_guided62.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 62;
                        guidedURL = "https://media.example/chakra-app/vimeo_150.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 63 is gated and in tvMoodProblem. The flow is the same as for entry 62.
        b_guided63.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 63;
                        guidedURL = "https://media.example/chakra-app/vimeo_149.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 64 is gated and in tvMoodProblem. Purchased taps keep this list on the back stack.
        b_guided64.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 64;
                        guidedURL = "https://media.example/chakra-app/vimeo_148.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 65 is gated and in tvMoodProblem. The network result is stored in the shared
        // networkInfo field before it is tested.
        b_guided65.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 65;
                        guidedURL = "https://media.example/chakra-app/vimeo_147.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 66 is gated and in tvMoodProblem. The blank line before the annotation has no
        // effect.
        b_guided66.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 66;
                        guidedURL = "https://media.example/chakra-app/vimeo_146.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 67 is gated and in tvMoodProblem. It is the highest entry number that shares a
        // number with a lock field; there is no lock68 or higher.
        b_guided67.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 67;
                        guidedURL = "https://media.example/chakra-app/vimeo_145.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 68 is gated and in tvMoodProblem. The unpurchased path finishes this list.
        b_guided68.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 68;
                        guidedURL = "https://media.example/chakra-app/vimeo_144.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 69 is gated and in tvMoodProblem. Online and purchased, it ends with
        // guidedAlbumNum 69.
        b_guided69.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 69;
                        guidedURL = "https://media.example/chakra-app/vimeo_143.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 70 is gated and in tvMoodProblem. The flow matches its gated neighbours.
        b_guided70.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 70;
                        guidedURL = "https://media.example/chakra-app/vimeo_142.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 71 is gated and in tvMoodProblem. Offline, the toast appears and no static
        // changes.
        b_guided71.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 71;
                        guidedURL = "https://media.example/chakra-app/vimeo_141.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 72 is gated and in tvMoodProblem. The purchase flag is read again on every tap.
        b_guided72.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 72;
                        guidedURL = "https://media.example/chakra-app/vimeo_140.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 73 is gated and in tvMoodProblem. When not purchased, showBuyDialog is raised
        // before MeditationSelection starts.
        b_guided73.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 73;
                        guidedURL = "https://media.example/chakra-app/vimeo_139.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 74 is gated and ends the tvMoodProblem range of 58 to 74.
        b_guided74.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 74;
                        guidedURL = "https://media.example/chakra-app/vimeo_138.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });

        // Entry 75 is free and starts the tvSpiritual range of 75 to 80. It is the only free entry
        // there.
        b_guided75.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 75;
                    guidedURL = "https://media.example/chakra-app/vimeo_160.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 76 is gated and in tvSpiritual. The purchased path stores 76 and its address.
        b_guided76.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 76;
                        guidedURL = "https://media.example/chakra-app/vimeo_159.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 77 is gated and in tvSpiritual. When not purchased, this list is finished.
        b_guided77.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 77;
                        guidedURL = "https://media.example/chakra-app/vimeo_158.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 78 is gated and in tvSpiritual. The flow is the same as for entry 77.
        b_guided78.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 78;
                        guidedURL = "https://media.example/chakra-app/vimeo_157.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 79 is gated and in tvSpiritual. Offline taps show the network toast.
        b_guided79.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 79;
                        guidedURL = "https://media.example/chakra-app/vimeo_156.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 80 is gated and ends the tvSpiritual range.
        b_guided80.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 80;
                        guidedURL = "https://media.example/chakra-app/vimeo_155.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 81 is free and starts the tvChakra range of 81 to 94. Entries 81 to 86 are all
        // free.
        b_guided81.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 81;
                    guidedURL = "https://media.example/chakra-app/vimeo_165.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 82 is free and in tvChakra. The network-only path stores 82 and opens
        // ActionGuided.
        b_guided82.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 82;
                    guidedURL = "https://media.example/chakra-app/vimeo_172.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });

        // Entry 83 is free and in tvChakra. This list stays below ActionGuided.
        b_guided83.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 83;
                    guidedURL = "https://media.example/chakra-app/vimeo_166.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 84 is free and in tvChakra. The flow is the same as for entry 83.
        b_guided84.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 84;
                    guidedURL = "https://media.example/chakra-app/vimeo_173.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 85 is free and in tvChakra. The purchase flag is not read.
        b_guided85.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 85;
                    guidedURL = "https://media.example/chakra-app/vimeo_167.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 86 is free and ends the free run 81 to 86; entry 87 after it is gated.
        b_guided86.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    guidedAlbumNum = 86;
                    guidedURL = "https://media.example/chakra-app/vimeo_174.mp4";
                    Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                    startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 87 is gated and in tvChakra. It starts a gated run, 87 to 94, that ends the list.
        b_guided87.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 87;
                        guidedURL = "https://media.example/chakra-app/vimeo_168.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 88 is gated and in tvChakra. With the purchase flag at 1, guidedAlbumNum becomes
        // 88.
        b_guided88.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 88;
                        guidedURL = "https://media.example/chakra-app/vimeo_175.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 89 is gated and in tvChakra. The unpurchased path raises showBuyDialog and leaves
        // this list.
        b_guided89.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 89;
                        guidedURL = "https://media.example/chakra-app/vimeo_169.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 90 is gated and in tvChakra. Its offline branch is indented differently but
        // behaves the same.
        b_guided90.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 90;
                        guidedURL = "https://media.example/chakra-app/vimeo_176.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                            Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                        }
            }
        });
        // Entry 91 is gated and in tvChakra. The flow is the same as for entry 90.
        b_guided91.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 91;
                        guidedURL = "https://media.example/chakra-app/vimeo_170.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 92 is gated and in tvChakra. Purchased users come back to this list after
        // ActionGuided.
        b_guided92.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 92;
                        guidedURL = "https://media.example/chakra-app/vimeo_177.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 93 is gated and in tvChakra. The network check comes before the purchase check.
        b_guided93.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 93;
                        guidedURL = "https://media.example/chakra-app/vimeo_171.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Entry 94 is gated and the last numbered entry, so guidedAlbumNum never goes above 94.
        b_guided94.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                    if (MeditationSelection.guidedPurchased == 1) {
                        guidedAlbumNum = 94;
                        guidedURL = "https://media.example/chakra-app/vimeo_178.mp4";
                        Intent intentJump = new Intent(getApplicationContext(), ActionGuided.class);
                        startActivity(intentJump);
                    } else if (MeditationSelection.guidedPurchased == 0) {
                        MeditationSelection.showBuyDialog = 1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Opens MaleChakraTimer when a network is connected. Neither the purchase flag nor the
        // statics are read or written, and this list stays below it.
        b_guided7ChakrasMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                Intent intentJump = new Intent(getApplicationContext(), MaleChakraTimer.class);
                startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Opens FemaleChakraTimer with the same network-only check as the male timer.
        // guidedAlbumNum and guidedURL are left unchanged.
        b_guided7ChakrasFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                networkInfo = ConnectionManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnected())) {
                Intent intentJump = new Intent(getApplicationContext(), FemaleChakraTimer.class);
                startActivity(intentJump);
                }else{
                    Toast.makeText(GuidedMeditationSelection.this, "Network Not Available, Some Features Require Internet Connection !", Toast.LENGTH_LONG).show();

                }
            }
        });

        // Enabled from the start, so the system back key never closes this screen directly; every
        // press goes to this callback, which builds and shows the exit dialog.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // A new Dialog is built on every back press. The listeners below capture this
                // instance, so each button acts only on the dialog it belongs to.
                final Dialog dialogExit = new Dialog(GuidedMeditationSelection.this);
                // A transparent window background lets only the content of dialog_vihod draw,
                // without the default dialog frame.
                dialogExit.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Has to be called before setContentView; the platform rejects window feature
                // requests once content has been added.
                dialogExit.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogExit.setContentView(R.layout.dialog_vihod);
                // Not cancelable: the back key and taps outside the dialog do not close it, so
                // only its own buttons dismiss it.
                dialogExit.setCancelable(false);
                // These lookups search the dialog's content, so the ids must exist in
                // dialog_vihod. A missing one returns null, and its setOnClickListener call below
                // throws.
                Button btnRating = (Button) dialogExit.findViewById(R.id.button_Rate);
                Button btnExit = (Button) dialogExit.findViewById(R.id.button_Exit);
                Button btnCancel = (Button) dialogExit.findViewById(R.id.button_Cancek);
                Button btnPurchase = (Button) dialogExit.findViewById(R.id.button_Buy);
                Button buttonShare = (Button) dialogExit.findViewById(R.id.buttonShare);
                TextView textViewPolicy = (TextView) dialogExit.findViewById(R.id.textView);
                TextView textViewData = (TextView) dialogExit.findViewById(R.id.textViewData);
                ImageView imageViewAd = (ImageView) dialogExit.findViewById(R.id.imageViewAd);

                // Closes the dialog, starts Splash, writes 0 to three stored ints through Splash's
                // shared editor, then finishes this screen.
                textViewData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                        dialogExit.cancel();

                        Intent intent = new Intent(getApplicationContext(), Splash.class);
                        startActivity(intent);

                        // Written after startActivity but before Splash is created, because the
                        // new activity runs only after this handler returns. commit writes
                        // synchronously on this thread.
                        Splash.ed.putInt("Agreement", 0);
                        Splash.ed.putInt("Personalized", 0);
                        Splash.ed.putInt("NonPersonalized", 0);
                        Splash.ed.commit();

                        // Finishing after the writes removes this list, so back from Splash does
                        // not reach it.
                        finish();
                    }
                });

                // Opens the policy page with ACTION_VIEW, letting the system choose a handler. The
                // dialog is not cancelled and stays open under the browser.
                textViewPolicy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/chakra-privacy-policy/home")));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/chakra-privacy-policy/home")));
                        }
                    }
                });

                // Sends a plain-text share with a subject and the app's store link. createChooser
                // makes the system ask which app to use on every share.
                buttonShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                        // The intent is built empty and then given its action, MIME type and
                        // extras; EXTRA_TEXT carries the message body.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Liked this app !");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.fenvorio.chakrasnumber1&hl=ru");
                        startActivity(Intent.createChooser(sendIntent, "Share By :"));
                    }
                });

                // Tries the store's market: scheme first. If no installed app handles it,
                // startActivity throws ActivityNotFoundException and the web address is opened
                // instead.
                btnRating.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenvorio.chakrasnumber1")));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.fenvorio.chakrasnumber1")));
                        }
                    }
                });

                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, so the app's screens close together, not only this one.
                btnExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                        // The dialog is cancelled first so its window is not left attached to an
                        // activity that is finishing.
                        dialogExit.cancel();
                        finishAffinity();
                    }
                });
                // Only closes the dialog. This screen, its filter and its scroll state stay as
                // they were.
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                        dialogExit.cancel();
                    }
                });
                // The same steps as the buy label: purchaseNumAll 1, MeditationSelection started,
                // this screen finished. Unlike the buy label, this button is not disabled when
                // ads_free is 1.
                btnPurchase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                        dialogExit.cancel();
                        MeditationSelection.purchaseNumAll=1;
                        Intent intentJumpMeditationSelection = new Intent(getApplicationContext(), MeditationSelection.class);
                        startActivity(intentJumpMeditationSelection);
                        finish();
                    }
                });

                // Opens another app's store page with the same market:-then-web fallback as the
                // rating button.
                imageViewAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.solfeggiomedi")));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.app.solfeggiomedi")));
                        }
                    }
                });
                // Shown only after every listener is attached, so a tap right after the dialog
                // appears already has a handler.
                dialogExit.show();
            }
        });

    }

    /**
     * Runs when this instance is destroyed, including when a button handler called finish or
     * finishAffinity.
     */
    @Override
    protected void onDestroy() {
        // Releases the pool this instance created before calling super. ownSoundPool is used
        // rather than sp because sp may already point to a newer instance's pool, which must stay
        // usable.
        ownSoundPool.release();
        super.onDestroy();
    }

}
