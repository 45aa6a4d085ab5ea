package com.fenvorio.chakrasnumber1;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Spinner;

import androidx.activity.ComponentActivity;

/**
 * Breathing tab: the user picks the seconds of inhale, hold, exhale and pause and, optionally, a
 * number of cycles, then starts CustomExersize, which reads the static fields below.
 */
public class Breathing extends ComponentActivity {

    /**
     * Seconds of inhale (val1), hold after inhale (val2), exhale (val3) and pause after exhale
     * (val4). CustomExersize parses them with Integer.valueOf, so they always hold a number.
     */
    public static String val1 = "4", val2 = "7", val3 = "8", val4 = "0";
    /** Cycles CustomExersize runs when swOnOff is 1; kept at 1 or more by the picker. */
    public static int cyclesNumber = 10;
    /** 1 = the cycle limit is on; otherwise CustomExersize loops until the user exits. */
    public static int swOnOff = 0;

    // Inhale and exhale last at least 1 s; hold and pause may be 0.
    public static final String[] secondsFrom1 = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
            "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"};
    public static final String[] secondsFrom0 = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
            "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"};

    public static SoundPool soundPool;
    public static int soundIDclick;
    public ImageView musicBtn, guidedBtn, binauralBtn, ivStart, switchOn, switchOff;
    public NumberPicker numberPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breathing);

        Splash.isOnSplash = 0;

        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIDclick = soundPool.load(this, R.raw.knop, 1);

        musicBtn = (ImageView) findViewById(R.id.imageViewMusicBtn);
        guidedBtn = (ImageView) findViewById(R.id.imageViewGuidedBtn);
        binauralBtn = (ImageView) findViewById(R.id.imageViewBinaural);
        ivStart = (ImageView) findViewById(R.id.imageViewStart);
        switchOn = (ImageView) findViewById(R.id.imageSwitchOn);
        switchOff = (ImageView) findViewById(R.id.imageSwitchOff);
        numberPicker = (NumberPicker) findViewById(R.id.numberPicker);

        setUpSpinner(R.id.spinner1, secondsFrom1, 1);
        setUpSpinner(R.id.spinner2, secondsFrom0, 2);
        setUpSpinner(R.id.spinner3, secondsFrom1, 3);
        setUpSpinner(R.id.spinner4, secondsFrom0, 4);

        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(100);
        numberPicker.setValue(cyclesNumber);
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                cyclesNumber = newVal;
            }
        });

        // Only the image of the current state is shown; tapping it switches to the other one.
        showSwitch();
        switchOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                swOnOff = 0;
                showSwitch();
            }
        });
        switchOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                swOnOff = 1;
                showSwitch();
            }
        });

        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
                Intent intent = new Intent(getApplicationContext(), CustomExersize.class);
                startActivity(intent);
            }
        });

        // The tabs replace one another, as in Binaural and GuidedMeditationSelection.
        musicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTab(MeditationSelection.class);
            }
        });
        guidedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTab(GuidedMeditationSelection.class);
            }
        });
        binauralBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTab(Binaural.class);
            }
        });
    }

    /** Fills a spinner with the seconds, selects the stored value and stores each new choice. */
    public void setUpSpinner(int id, String[] seconds, final int which) {
        final Spinner spinner = (Spinner) findViewById(id);
        ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, seconds);
        adp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adp);
        String value = which == 1 ? val1 : which == 2 ? val2 : which == 3 ? val3 : val4;
        spinner.setSelection(Math.max(0, adp.getPosition(value)));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String value = spinner.getSelectedItem().toString();
                if (which == 1) val1 = value;
                else if (which == 2) val2 = value;
                else if (which == 3) val3 = value;
                else val4 = value;
            }
            public void onNothingSelected(AdapterView<?> parent) { } });
    }

    public void showSwitch() {
        switchOn.setVisibility(swOnOff == 1 ? View.VISIBLE : View.GONE);
        switchOff.setVisibility(swOnOff == 1 ? View.GONE : View.VISIBLE);
    }

    public void openTab(Class<?> tab) {
        soundPool.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
        Intent intent = new Intent(getApplicationContext(), tab);
        startActivity(intent);
        finish();
    }
}
