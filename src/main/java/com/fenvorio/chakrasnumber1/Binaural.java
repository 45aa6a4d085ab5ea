/*
 * Runs a menu screen of eleven tiles, three section buttons, a purchase banner and an exit dialog.
 * onCreate looks up every view, loads one click sound into a shared static SoundPool, and attaches
 * the screen's listeners. It also sets the banner text from the network country code, and a stored
 * purchase flag can then override that text. A tile tap checks connectivity and passes its number
 * and a video address to ActBinaural only through static fields, because the intent carries no
 * extras. Section buttons finish this screen, and the back key builds a fresh non-cancelable exit
 * dialog whose buttons rate, share, buy, reset stored values or close the app.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

/**
 * Static fields here outlive any single instance, so creating this activity again replaces the
 * shared SoundPool and click id instead of adding a second pool.
 */
public class Binaural extends ComponentActivity {

    /**
     * Default shared preferences, kept in a static field. onCreate reads the ads_free int from it,
     * and a value of 1 turns the banner into a disabled Premium User label.
     */
    public static SharedPreferences sPrefPurchased;
    public Dialog dialogTimer;
    ImageView i1,i2,i3,i4,i5,i6,i7,i8,i9,i10,i11;
    /**
     * Sample id returned by SoundPool.load for the click sound. Every listener in this class plays
     * it. It is only valid for the pool that loaded it, so it is reassigned each time soundPool is
     * recreated.
     */
    public static int soundIDclick;
    public ImageView musicBtn;
    public ImageView guidedBtn;
    public ImageView breathingBtn;
    /**
     * Tile number, from 1 to 11, written just before ActBinaural is started. It is public static
     * because the launching intent carries no extras.
     */
    public static  int freqNum;
    /**
     * Address handed to the next screen along with freqNum. All eleven tiles assign the same
     * address, so freqNum is the only value that tells them apart.
     */
    public static String videoURL = "";
    public static int volume = 13;
    ImageView ivInfo;
    public NetworkInfo networkInfo;
    /**
     * Shared across instances. onCreate creates it with room for one stream, so a new click can
     * stop a click that is still playing.
     */
    public static SoundPool soundPool;
    public AudioManager audio;
    /**
     * Fetched once in onCreate. Each tile tap asks it for the active network at tap time, so a
     * connection that drops after launch is still caught.
     */
    public ConnectivityManager ConnectionManager;
    public int FAN_Loaded=0;
    public int FAN_Error=0;
    public TextView tvBuyAll;
    /**
     * Network country ISO code, read once in onCreate to choose the banner language.
     */
    public String countryCodeValue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binaural);

        // Static flag on Splash, reset to 0 every time this activity is created.
        Splash.isOnSplash = 0;



        //Purchased - 1, NonPurchased - 0
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

        // The cast is needed because getSystemService returns Object for string service names.
        ConnectionManager =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        tvBuyAll = (TextView) findViewById(R.id.textViewBuyAllAll);

        musicBtn = (ImageView) findViewById(R.id.imageViewMusicBtn);
        guidedBtn = (ImageView) findViewById(R.id.imageViewGuidedBtn);
        breathingBtn = (ImageView) findViewById(R.id.imageViewBreath);
        ivInfo = (ImageView) findViewById(R.id.imageViewInfo);

        i1 = (ImageView) findViewById(R.id.imageView1);
        i2 = (ImageView) findViewById(R.id.imageView2);
        i3 = (ImageView) findViewById(R.id.imageView3);
        i4 = (ImageView) findViewById(R.id.imageView4);
        i5 = (ImageView) findViewById(R.id.imageView5);
        i6 = (ImageView) findViewById(R.id.imageView6);
        i7 = (ImageView) findViewById(R.id.imageView7);
        i8 = (ImageView) findViewById(R.id.imageView8);
        i9 = (ImageView) findViewById(R.id.imageView9);
        i10 = (ImageView) findViewById(R.id.imageView10);
        i11 = (ImageView) findViewById(R.id.imageView11);


        audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Releasing the earlier pool frees its loaded samples and native resources before the
        // static field is overwritten. On the first creation the field is still null, so nothing
        // is released.
        if (soundPool != null) {
            soundPool.release();
        }
        // Arguments are: at most one simultaneous stream, the music stream, and quality 0. Loading
        // is asynchronous, so a tap that comes before the sample has loaded plays nothing.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = soundPool.load(this, R.raw.knop, 1);



        // The info dialog is built once here and reused on every tap of ivInfo. The exit dialog,
        // by contrast, is rebuilt on each back press.
        final Dialog dialogInfo = new Dialog(Binaural.this);
        dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // requestWindowFeature must run before setContentView, or the framework throws. The
        // transparent background on the line above lets the layout's own shape show without the
        // default dialog frame.
        dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInfo.setContentView(R.layout.information);




        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Arguments are left and right volume 0.3, priority 0, loop 0 (play once) and rate
                // 1 (normal pitch). The same call opens every click handler in this class.
                soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);

                dialogInfo.show();



            }
        });

        i1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                // getActiveNetworkInfo returns null when no network is active, so the null check
                // has to come before isConnected.
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnected()) {
                    // Both static fields are written before startActivity, so they already hold
                    // this tile's values when the next screen is created. For example, tapping i7
                    // leaves freqNum at 7.
                    freqNum = 1;
                    videoURL = "https://media.example/chakra-app/vimeo_086.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActBinaural.class);
                    startActivity(intent);

                }
                else{
                    // Offline, nothing is started, and freqNum and videoURL keep the values from
                    // the last successful tap.
                    Toast.makeText(Binaural.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }



            }
        });
        // Same flow as i1. Each tile from i2 to i11 differs only in the freqNum it writes, which
        // equals the number in its name.
        i2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnected()) {
                    freqNum = 2;
                    videoURL = "https://media.example/chakra-app/vimeo_086.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActBinaural.class);
                    startActivity(intent);

                }
                else{
                    Toast.makeText(Binaural.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }


            }
        });
        i3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnected()) {
                    freqNum = 3;
                    videoURL = "https://media.example/chakra-app/vimeo_086.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActBinaural.class);
                    startActivity(intent);

                }
                else{
                    Toast.makeText(Binaural.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }

            }
        });
        i4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnected()) {
                    freqNum = 4;
                    videoURL = "https://media.example/chakra-app/vimeo_086.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActBinaural.class);
                    startActivity(intent);

                }
                else{
                    Toast.makeText(Binaural.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }


            }
        });
        i5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnected()) {
                    freqNum = 5;
                    videoURL = "https://media.example/chakra-app/vimeo_086.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActBinaural.class);
                    startActivity(intent);

                }
                else{
                    Toast.makeText(Binaural.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }


            }
        });
        i6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnected()) {
                    freqNum = 6;
                    videoURL = "https://media.example/chakra-app/vimeo_086.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActBinaural.class);
                    startActivity(intent);

                }
                else{
                    Toast.makeText(Binaural.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }


            }
        });
        i7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnected()) {
                    freqNum = 7;
                    videoURL = "https://media.example/chakra-app/vimeo_086.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActBinaural.class);
                    startActivity(intent);

                }
                else{
                    Toast.makeText(Binaural.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }


            }
        });
        i8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnected()) {
                    freqNum = 8;
                    videoURL = "https://media.example/chakra-app/vimeo_086.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActBinaural.class);
                    startActivity(intent);

                }
                else{
                    Toast.makeText(Binaural.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }


            }
        });
        i9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnected()) {
                    freqNum = 9;
                    videoURL = "https://media.example/chakra-app/vimeo_086.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActBinaural.class);
                    startActivity(intent);

                }
                else{
                    Toast.makeText(Binaural.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }


            }
        });
        i10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnected()) {
                    freqNum = 10;
                    videoURL = "https://media.example/chakra-app/vimeo_086.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActBinaural.class);
                    startActivity(intent);

                }
                else{
                    Toast.makeText(Binaural.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }


            }
        });
        // Last tile. It writes freqNum 11, which is the upper end of the range ActBinaural can
        // receive from this screen.
        i11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                networkInfo = ConnectionManager.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnected()) {
                    freqNum = 11;
                    videoURL = "https://media.example/chakra-app/vimeo_086.mp4";
                    Intent intent = new Intent(getApplicationContext(), ActBinaural.class);
                    startActivity(intent);

                }
                else{
                    Toast.makeText(Binaural.this, "Connect To Internet !", Toast.LENGTH_LONG).show();
                }


            }
        });


        musicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                // The section buttons finish this screen after starting the next one, so pressing
                // back from there does not return here. This screen's back handler then belongs
                // only to this screen.
                Intent intent = new Intent(getApplicationContext(), MeditationSelection.class);
                startActivity(intent);
               finish();
            }
        });

        breathingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                Intent intent = new Intent(getApplicationContext(), Breathing.class);
                startActivity(intent);
                finish();
            }
        });

        guidedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                Intent intent = new Intent(getApplicationContext(), GuidedMeditationSelection.class);
                startActivity(intent);
                finish();
            }
        });




        // getSystemService returns Object, so the manager is cast before getNetworkCountryIso is
        // called.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        countryCodeValue = telephonyManager.getNetworkCountryIso();

        // Each country check below is a separate if, but the codes all differ, so at most one
        // branch runs. For any other code, the banner keeps the text and size from its layout.
        if (countryCodeValue.equalsIgnoreCase("it")) {

            // Size 18 is applied only together with a translated string, which keeps the layout
            // size for the default text.
            tvBuyAll.setTextSize(18);
            tvBuyAll.setText("Acquista tutte le meditazioni risparmia il 70%\n+ Rimuovere la pubblicità");
        }
        if (countryCodeValue.equalsIgnoreCase("ru")) {

            tvBuyAll.setTextSize(18);
            tvBuyAll.setText("купить все медитации сэкономить 70%\n  + Удалить рекламу");
        }
        if (countryCodeValue.equalsIgnoreCase("de")) {

            tvBuyAll.setTextSize(18);
            tvBuyAll.setText("Kaufen Sie alle Meditationen und sparen Sie 70%\n  + Anzeigen entfernen");
        }
        if (countryCodeValue.equalsIgnoreCase("fr")) {

            tvBuyAll.setTextSize(18);
            tvBuyAll.setText("Acheter toutes les méditations économiser 70%\n  + Supprimer les publicités");
        }
        if (countryCodeValue.equalsIgnoreCase("es")) {

            tvBuyAll.setTextSize(18);
            tvBuyAll.setText("Compra todas las meditaciones ahorra 70%\n  + Eliminar anuncios");
        }
        if (countryCodeValue.equalsIgnoreCase("br")) {

            tvBuyAll.setTextSize(18);
            tvBuyAll.setText("Compre todas as meditações economize 70%\n  + Remover anúncios");
        }
        // Argentina reuses the Spanish text from the es branch, and br gets Portuguese.
        if (countryCodeValue.equalsIgnoreCase("ar")) {

            tvBuyAll.setTextSize(18);
            tvBuyAll.setText("Compra todas las meditaciones ahorra 70%\n  + Eliminar anuncios");
        }



        // This check runs after localizing, so a purchased user sees Premium User whatever the
        // country code is. Disabling the view also stops the click listener below from firing.
        if (sPrefPurchased.getInt("ads_free", 0) == 1){
            tvBuyAll.setText("Premium User");
            tvBuyAll.setEnabled(false);
        }

        tvBuyAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                // Writes 1 to MeditationSelection's static purchaseNumAll before starting it,
                // since the intent carries nothing else. The exit dialog's Buy button does the
                // same, so both routes lead into the same purchase path.
                MeditationSelection.purchaseNumAll = 1;
                Intent intent = new Intent(getApplicationContext(), MeditationSelection.class);
                startActivity(intent);
                finish();

            }
        });


            // The callback is created enabled, so it takes every back press in place of the
            // default finish. This screen then closes only through the dialog or a button that
            // starts another screen.
            getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {


            @Override
            public void handleOnBackPressed() {

            // A new dialog and new listeners are created on each back press. Nothing here is kept
            // in fields, so each dialog is discarded when it closes.
            final Dialog dialogExit = new Dialog(Binaural.this);
            dialogExit.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialogExit.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogExit.setContentView(R.layout.dialog_vihod);
                // The dialog is not cancelable, so back presses and outside touches do not dismiss
                // it. Only Cancel, Exit, Buy and the data text close it, while Share, Rate, the
                // policy text and the image leave it open.
                dialogExit.setCancelable(false);

            Button button_Rate_ = (Button) dialogExit.findViewById(R.id.button_Rate);
            Button button_Exit = (Button) dialogExit.findViewById(R.id.button_Exit);
            Button button_Cancek = (Button) dialogExit.findViewById(R.id.button_Cancek);
            Button button_Buy = (Button) dialogExit.findViewById(R.id.button_Buy);
            Button buttonShare = (Button) dialogExit.findViewById(R.id.buttonShare);
            TextView textView = (TextView) dialogExit.findViewById(R.id.textView);
            TextView textViewData = dialogExit.findViewById(R.id.textViewData);
            ImageView imageViewAd = (ImageView) dialogExit.findViewById(R.id.imageViewAd);

                textViewData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        soundPool.play(soundIDclick, (float)0.3, (float)0.3, 0, 0, 1);


                        // The steps run in this order: the dialog is cancelled, Splash is started,
                        // the Agreement, Personalized and NonPersonalized ints are set to 0 and
                        // committed, and then this activity finishes. commit writes synchronously
                        // before it returns, so the zeros are stored before finish.
                        dialogExit.cancel();
                        Intent intent = new Intent(getApplicationContext(), Splash.class);
                        startActivity(intent);
                        Splash.ed.putInt("Agreement",0);
                        Splash.ed.putInt("Personalized",0);
                        Splash.ed.putInt("NonPersonalized",0);
                        Splash.ed.commit();
                        finish();



                    }
                });

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);

                    try {
                        // Opens the policy page with ACTION_VIEW, which is handled by whatever app
                        // the user has for web links. The dialog stays open.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/chakra-privacy-policy/home")));
                    }  catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/chakra-privacy-policy/home")));
                    }
                }
            });

            buttonShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);

                    // ACTION_SEND with text/plain, wrapped in a chooser, so the user picks the
                    // target app on every share even if a default is set.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Liked this app !");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.fenvorio.chakrasnumber1&hl=ru");
                    startActivity(Intent.createChooser(shareIntent, "Share By :"));
                }
            });

            button_Rate_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                    try {
                        // Tries the market scheme first. If no installed app handles it,
                        // startActivity throws ActivityNotFoundException, and the catch opens the
                        // same listing as a web page.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenvorio.chakrasnumber1")));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.fenvorio.chakrasnumber1")));
                    }
                }
            });

            button_Exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                    dialogExit.cancel();
                    // finishAffinity closes this activity and the activities below it in the task
                    // that share its affinity, which leaves the app instead of going back.
                    finishAffinity();
                }
            });

            button_Cancek.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                    // Only dismisses the dialog. The screen and its static fields stay as they
                    // were.
                    dialogExit.cancel();
                }
            });

            button_Buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);

                    dialogExit.cancel();

                    // Same purchase route as the banner, but the dialog is cancelled first so its
                    // window is not left behind when this activity finishes.
                    MeditationSelection.purchaseNumAll = 1;
                    Intent intent = new Intent(getApplicationContext(), MeditationSelection.class);
                    startActivity(intent);
                    finish();

                }
            });

            imageViewAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);

                    try {
                        // Opens another app's store listing, using the same fallback from the
                        // market scheme to a web address as the Rate button.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.solfeggiomedi")));
                    }catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.app.solfeggiomedi")));
                    }

                }
            });



            // The dialog is shown only after every listener is attached, so no button can be
            // tapped before it has a handler.
            dialogExit.show();

            }
        });

    }
}
