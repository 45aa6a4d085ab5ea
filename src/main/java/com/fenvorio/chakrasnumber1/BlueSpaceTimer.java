/*
 * Shows a screen where the user picks 15, 30 or 60 minutes and then opens Act_Blue_Space, with the
 * minute buttons and Play acting only while a network connection is active. The chosen minutes go
 * into the public static minutesBlueSpace, which code outside this class can read; it starts at
 * 1000 and onDestroy puts it back to 1000. onCreate builds a one-stream SoundPool for the click
 * sound, keeps it in both the static sp and ownSoundPool, wires every listener, and shows a toast
 * at once when offline. Two more views open web links, and the menu button closes the screen.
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

public class BlueSpaceTimer extends Activity{
	/**
	 * Shared by all instances; a minute button sets it to 15, 30 or 60 only when online, and
	 * onDestroy resets it to 1000.
	 */
	public static int minutesBlueSpace = 1000;

	 public ImageView menuBtn, btn15, btn30, btn60, btnPlay, ivFB_page;
	 public static SoundPool sp;
	 /**
	  * The static sp is overwritten by any later instance's onCreate, so this field keeps the pool
	  * this instance made for onDestroy to release.
	  */
	 private SoundPool ownSoundPool;
	 public static int soundIDclick = 0;
	 public static SharedPreferences sPrefPurchased;
	 public int internet = 0;

	 public ConnectivityManager ConnectionManager;
	 public NetworkInfo networkInfo;
	 public TextView textViewAmazon;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_space_timer);
        Splash.isOnSplash = 0;
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);
        // At most one stream, so a new click sound cuts off one still playing; a srcQuality of 0
        // is the default.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        ownSoundPool = sp;
    	// load works in the background and returns the ID at once, so a play call made before
    	// loading ends produces no sound.
    	soundIDclick = sp.load(this, R.raw.knop, 1);
    	    	
        menuBtn = (ImageView) findViewById(R.id.imageViewMenu);
    	btn15=(ImageView) findViewById(R.id.imageViewM15);
    	btn30=(ImageView) findViewById(R.id.imageViewM30);
    	btn60=(ImageView) findViewById(R.id.imageViewM60);
    	btnPlay=(ImageView) findViewById(R.id.imageViewPlay);
    	ivFB_page = (ImageView) findViewById(R.id.imageFB_page);
    	
    	// --- AMAZON PROD ---
        textViewAmazon = (TextView) findViewById(R.id.textViewAmazon);
        textViewAmazon.setOnClickListener (new OnClickListener(){
			public void onClick(View v) {
				Uri uri = Uri.parse("https://amzn.to/4gIwidR"); 
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);// Try Amazon App First
				intent.setPackage("com.amazon.mShop.android.shopping");
				// With the package set, resolveActivity returns null when that app is not
				// installed; the else branch then sends the same link with no package so the
				// system can pick any viewer, such as a browser.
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
				// Volume 0.1 on both channels, no loop and rate 2.0, so this click is quieter and
				// plays at double speed compared with the other buttons' 0.3 and 1.0.
				sp.play(BlueSpaceTimer.soundIDclick, (float)0.1, (float)0.1, 0, 0, (float) 2.0);	
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://page.example/profile")));
			}
		});
        
        ConnectionManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo=ConnectionManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so the null test must come
		// first to keep isConnected from being called on null; this check only warns and blocks
		// nothing.
		if(networkInfo == null || !networkInfo.isConnected()){	// Test if there is no internet
			Toast.makeText(this, "Network Not Available",Toast.LENGTH_LONG).show();
		}
        
        
        // 15
    	btn15.setOnClickListener (new OnClickListener(){
			public void onClick(View v) {
				sp.play(BlueSpaceTimer.soundIDclick, (float)0.3, (float)0.3, 0, 0, (float) 1.0);
				
				// Network state is read again on each press, since the value read in onCreate may
				// be out of date.
				networkInfo=ConnectionManager.getActiveNetworkInfo();
				if(networkInfo == null || !networkInfo.isConnected()){	// Test if there is no internet
					Toast.makeText(BlueSpaceTimer.this, "Connect To Internet !",Toast.LENGTH_LONG).show();
				}else{					// Test if there is internet
					// Only reached when online, so an offline press leaves both the previous
					// choice and the tints unchanged.
					minutesBlueSpace = 15;
					 
					// Multiplying by red tints the chosen image while multiplying by white leaves
					// an image as it is, so exactly one of the three buttons looks selected.
					btn15.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
					btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
					btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				}
			}
		});
		
    	
    	// 30
    	btn30.setOnClickListener (new OnClickListener(){
			public void onClick(View v) {
				sp.play(BlueSpaceTimer.soundIDclick, (float)0.3, (float)0.3, 0, 0, (float) 1.0);
				
				networkInfo=ConnectionManager.getActiveNetworkInfo();
				if(networkInfo == null || !networkInfo.isConnected()){	// Test if there is no internet
					Toast.makeText(BlueSpaceTimer.this, "Connect To Internet !",Toast.LENGTH_LONG).show();
				}else{					// Test if there is internet
					minutesBlueSpace = 30;
					 
					btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
					btn30.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
					btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				}
			}
		});
    	
    	
    	// 60
    	btn60.setOnClickListener (new OnClickListener(){
			public void onClick(View v) {
				sp.play(BlueSpaceTimer.soundIDclick, (float)0.3, (float)0.3, 0, 0, (float) 1.0);
				
				networkInfo=ConnectionManager.getActiveNetworkInfo();
				if(networkInfo == null || !networkInfo.isConnected()){	// Test if there is no internet
					Toast.makeText(BlueSpaceTimer.this, "Connect To Internet !",Toast.LENGTH_LONG).show();
				}else{					// Test if there is internet
					minutesBlueSpace = 60;
					
					btn15.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
					btn30.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
					btn60.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
				}
			}
		});
    	
    	// Play
    	btnPlay.setOnClickListener (new OnClickListener(){
			public void onClick(View v) {
				sp.play(BlueSpaceTimer.soundIDclick, (float)0.3, (float)0.3, 0, 0, (float) 1.0);
				networkInfo=ConnectionManager.getActiveNetworkInfo();
				if(networkInfo == null || !networkInfo.isConnected()){	// Test if there is no internet
					Toast.makeText(BlueSpaceTimer.this, "Connect To Internet !",Toast.LENGTH_LONG).show();
				}else{					// Test if there is internet
					// Play does not require a minute choice; if none was made, the static value is
					// still 1000 when the next screen opens.
					Intent intent = new Intent(getApplicationContext(), Act_Blue_Space.class);
					startActivity(intent);
				}
			}
		});
    	
    	
    	// Home
    	menuBtn.setOnClickListener (new OnClickListener(){
			public void onClick(View v) {
				sp.play(BlueSpaceTimer.soundIDclick, (float)0.3, (float)0.3, 0, 0, (float) 1.0);
                // finish ends this screen, which later runs onDestroy and its reset.
                finish();
			}
		});    	
    }
	
	@Override
	protected void onDestroy() {	// ++++++++++++++++ ON DESTROY ++++++++++++++++
		// Restoring the starting value keeps a choice from this visit from carrying over into the
		// next one.
		minutesBlueSpace = 1000;
		// Releases only this instance's pool; the static sp may already point at a newer
		// instance's pool, which stays usable.
		ownSoundPool.release();
		super.onDestroy();
	}
}
