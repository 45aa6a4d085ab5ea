package com.fenvorio.chakrasnumber1;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

/**
 * Screen listing guided meditation entries, with one button image and one container layout per
 * entry. Every non-static field is a per-instance view reference that stays null until assigned.
 */
public class GuidedMeditationSelection extends ComponentActivity {

    /**
     * Static, so the value is shared by every instance of this activity and survives the activity
     * being recreated while the process lives. It starts at 1 on each new process, not at 0.
     */
    public static int guidedAlbumNum = 1;
    /**
     * Static like guidedAlbumNum. Anything reading it must not assume it was set during the
     * current instance's lifetime.
     */
    public static String guidedURL = "";

    /**
     * One SoundPool shared by all instances of this activity, because the field is static.
     * Releasing it from one instance affects every other holder of the reference.
     */
    public static SoundPool sp;
    /**
     * Static like sp. The ID is only meaningful for the SoundPool that produced it, so reassigning
     * sp without reloading leaves this value pointing at nothing in the new pool.
     */
    public static int soundIDclick = 0;
    public String languagename;

    /**
     * Static, so one reference is shared across instances and outlives any single activity.
     */
    public static SharedPreferences sPrefPurchased;

    public ImageView BinauralBtn;
    public ImageView breathingBtn;
    public ImageView musicBtn;

    /**
     * Numbered 1 to 94 with no gaps. The two 7Chakras entries at the end sit outside the numeric
     * range, so code iterating by number must handle them separately.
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
    public ImageView b_guided7ChakrasFemale;
    public ImageView b_guided7ChakrasMale;

    /**
     * Lock views are numbered from 2 up to 67, and there is no lock1 field. Lock numbers pair by
     * name with b_guided and layGuided numbers, but only entries 2 through 67 have a lock view;
     * entry 1, entries 68 to 94 and the two 7Chakras entries have none.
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
     * Same numbering as the b_guided fields: 1 to 94 plus the Female and Male 7Chakras containers.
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
    public RelativeLayout layGuidedChakrasFemale;
    public RelativeLayout layGuidedChakrasMale;

    /**
     * A NetworkInfo object is a snapshot of state when it was obtained and does not update.
     * Re-query it from the ConnectivityManager before each connectivity check.
     */
    public NetworkInfo networkInfo;
    public ConnectivityManager ConnectionManager;

    /**
     * sv scrolls vertically; scrollHorizontal is the separate horizontal scroller. The two are
     * independent views.
     */
    public ScrollView sv;
    public HorizontalScrollView scrollHorizontal;

    /**
     * Per-instance label views, null until assigned.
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

}
