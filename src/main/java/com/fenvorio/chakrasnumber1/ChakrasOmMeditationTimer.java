/*
 * Shows a screen with one minute button and a Play button that opens ChakrasOmMeditation, both
 * acting only while a network connection is active. Pressing the minute button while online stores
 * 21 in the public static minutesChakrasOmMeditation and tints that button red; onDestroy restores
 * the starting value 1000. The click sound lives in a static SoundPool that each onCreate releases
 * and replaces before wiring every listener. Two other views open outside links, and the menu
 * button closes the screen.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class ChakrasOmMeditationTimer extends Activity{
	/**
	 * Readable from other classes; this class only sets it to 21 or back to 1000.
	 */
	public static int minutesChakrasOmMeditation = 1000;

	 public ImageView menuBtn,  btn20, btnPlay, ivFB_page;
	 /**
	  * One pool shared by every instance of this class; onCreate releases any earlier pool before
	  * making a new one, and onDestroy leaves it alone.
	  */
	 public static SoundPool sp;
	 public static int soundIDclick = 0;
	 public static SharedPreferences sPrefPurchased;
	 public int internet = 0;

	 public ConnectivityManager ConnectionManager;
	 public NetworkInfo networkInfo;
	 public TextView textViewAmazon;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chakras_om_meditation_timer);
        Splash.isOnSplash = 0;
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);
        // A pool left by an earlier visit is released here before the field is replaced, so at
        // most one pool from this class is held at a time.
        if (sp != null) {
        	sp.release();
        }
        // One stream at most, so a new click stops any click still playing.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
    	// The sound loads asynchronously; the returned ID is valid at once, but play stays silent
    	// until loading ends.
    	soundIDclick = sp.load(this, R.raw.knop, 1);
    	
    	
    	btnPlay=(ImageView) findViewById(R.id.imageViewPlay);
        menuBtn = (ImageView) findViewById(R.id.imageViewMenu);
    	btn20=(ImageView) findViewById(R.id.imageViewM20);
    	ivFB_page = (ImageView) findViewById(R.id.imageFB_page);
    	   	
    	// ---	 AMAZON PROD ---
        textViewAmazon = (TextView) findViewById(R.id.textViewAmazon);
        textViewAmazon.setOnClickListener (new OnClickListener(){
			public void onClick(View v) {
				Uri uri = Uri.parse("https://amzn.to/4goZkiq"); 
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);// Try Amazon App First
				intent.setPackage("com.amazon.mShop.android.shopping");
				// When the named app is missing, resolveActivity gives null and the link is sent
				// again with no package, letting the system choose another viewer such as a
				// browser.
				if (intent.resolveActivity(getPackageManager()) != null) {// Amazon App
					startActivity(intent);
				}else{
					Intent secondIntent = new Intent(Intent.ACTION_VIEW, uri); // Fall back to browser
					startActivity(secondIntent);
				}
			}
		});
        
        
        ivFB_page.setOnClickListener (new OnClickListener(){
			public void onClick(View v) {
				// Plays the click at volume 0.1 and double rate, unlike the 0.3-volume,
				// normal-rate click the other buttons play.
				sp.play(ChakrasOmMeditationTimer.soundIDclick, (float)0.1, (float)0.1, 0, 0, (float) 2.0);	
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://page.example/profile")));
			}
		});
        
        ConnectionManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network gives null, so the null test must run before isConnected; an offline
		// start only shows a warning.
		networkInfo=ConnectionManager.getActiveNetworkInfo();
		if(networkInfo == null || !networkInfo.isConnected()){	// Test if there is no internet
			Toast.makeText(this, "Network Not Available",Toast.LENGTH_LONG).show();
		}
        
        ConnectionManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo=ConnectionManager.getActiveNetworkInfo();
		if(networkInfo == null || !networkInfo.isConnected()){	// Test if there is no internet
			Toast.makeText(this, "Network Not Available",Toast.LENGTH_LONG).show();
		}
        
        
        
        // 20
    	btn20.setOnClickListener (new OnClickListener(){
			public void onClick(View v) {
				sp.play(ChakrasOmMeditationTimer.soundIDclick, (float)0.3, (float)0.3, 0, 0, (float) 1.0);
				
				// Read fresh on each press, since connectivity may have changed since onCreate.
				networkInfo=ConnectionManager.getActiveNetworkInfo();
				if(networkInfo == null || !networkInfo.isConnected()){	// Test if there is no internet
					Toast.makeText(ChakrasOmMeditationTimer.this, "Connect To Internet !",Toast.LENGTH_LONG).show();
				}else{					// Test if there is internet
					// Stored only when online; the button's stored value is 21.
					minutesChakrasOmMeditation = 21;
					 
					// With no other minute buttons here, the red tint is set once and stays until
					// the screen is destroyed.
					btn20.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);					
				}
			}
		});
		
    	
    	// Close
    	menuBtn.setOnClickListener (new OnClickListener(){
			public void onClick(View v) {
				sp.play(ChakrasOmMeditationTimer.soundIDclick, (float)0.3, (float)0.3, 0, 0, (float) 1.0);
                // finish closes the screen and leads to onDestroy's reset.
                finish();
			}
		});
    	
    
    	// Play
    	btnPlay.setOnClickListener (new OnClickListener(){
			public void onClick(View v) {
				sp.play(ChakrasOmMeditationTimer.soundIDclick, (float)0.3, (float)0.3, 0, 0, (float) 1.0);
				networkInfo=ConnectionManager.getActiveNetworkInfo();
				if(networkInfo == null || !networkInfo.isConnected()){	// Test if there is no internet
					Toast.makeText(ChakrasOmMeditationTimer.this, "Connect To Internet !",Toast.LENGTH_LONG).show();
				}else{					// Test if there is internet
					// Starts the next screen even if the minute button was never pressed, in which
					// case the static field still holds 1000.
					Intent intent = new Intent(getApplicationContext(), ChakrasOmMeditation.class);
					startActivity(intent);
				}
			}
		});
    }
	
	@Override
	protected void onDestroy() {	// ++++++++++++++++ ON DESTROY ++++++++++++++++
		// Restores the starting value so the next visit begins without this visit's choice.
		minutesChakrasOmMeditation = 1000;
		super.onDestroy();
	}
}
