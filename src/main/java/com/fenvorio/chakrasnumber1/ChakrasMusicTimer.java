/*
 * Shows a screen where the user picks 20, 40 or 60 minutes and then opens CkakrasMusic, with the
 * minute buttons and Play working only while a network connection is active. A valid choice is
 * stored in the public static minutesChakrasMusic and marked by tinting its button red; onDestroy
 * restores the starting value 1000 and releases this instance's sound pool. onCreate must run
 * first: it creates the SoundPool and ConnectivityManager that every listener uses, loads the
 * click sound, and warns with a toast if the device is offline. Two other views open outside
 * links, and the menu button closes the screen.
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

public class ChakrasMusicTimer extends Activity{
	/**
	 * Public and static so other classes can read the choice; it only ever holds 1000, 20, 40 or
	 * 60 in this class.
	 */
	public static int minutesChakrasMusic = 1000;

	 public ImageView menuBtn, btn20, btn40, btn60, btnPlay, ivFB_page;
	 public static SoundPool sp;
	 /**
	  * Holds this instance's pool apart from the static sp, which a later onCreate can replace, so
	  * onDestroy releases the right one.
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
        setContentView(R.layout.activity_chakras_music_timer);
        Splash.isOnSplash = 0;
        sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);
        // One stream only, so overlapping clicks replace each other instead of stacking; a
        // srcQuality of 0 is the default.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        ownSoundPool = sp;
    	// The ID returned here is what every listener passes to play; loading finishes later, so a
    	// very early tap may be silent.
    	soundIDclick = sp.load(this, R.raw.knop, 1);
    	
    	
        menuBtn = (ImageView) findViewById(R.id.imageViewMenu);
    	btn20=(ImageView) findViewById(R.id.imageViewM20);
    	btn40=(ImageView) findViewById(R.id.imageViewM40);
    	btn60=(ImageView) findViewById(R.id.imageViewM60);
    	btnPlay=(ImageView) findViewById(R.id.imageViewPlay);
    	ivFB_page = (ImageView) findViewById(R.id.imageFB_page);
    	   	
    	// --- AMAZON PROD ---
        textViewAmazon = (TextView) findViewById(R.id.textViewAmazon);
        textViewAmazon.setOnClickListener (new OnClickListener(){
			public void onClick(View v) {
				Uri uri = Uri.parse("https://amzn.to/4goZkiq"); 
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);// Try Amazon App First
				intent.setPackage("com.amazon.mShop.android.shopping");
				// resolveActivity returns null when no installed activity in the named package can
				// handle the link; the fallback intent drops the package so any handler, such as a
				// browser, can open it.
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
				// Quieter (0.1) and at double rate (2.0) than the 0.3-volume, normal-rate click
				// the other buttons play.
				sp.play(ChakrasMusicTimer.soundIDclick, (float)0.1, (float)0.1, 0, 0, (float) 2.0);	
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://page.example/profile")));
			}
		});
        
        ConnectionManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null result means no active network, and it is tested before isConnected to avoid
		// calling it on null; the toast only warns and does not stop the screen.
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
				sp.play(ChakrasMusicTimer.soundIDclick, (float)0.3, (float)0.3, 0, 0, (float) 1.0);
				
				// The connection is checked again at press time rather than reusing the onCreate
				// result, which may be stale by now.
				networkInfo=ConnectionManager.getActiveNetworkInfo();
				if(networkInfo == null || !networkInfo.isConnected()){	// Test if there is no internet
					Toast.makeText(ChakrasMusicTimer.this, "Connect To Internet !",Toast.LENGTH_LONG).show();
				}else{					// Test if there is internet
					// Set only in the online branch, so an offline press keeps whatever value and
					// tint were there before.
					minutesChakrasMusic = 20;
					 
					// MULTIPLY with red tints this image, and MULTIPLY with white leaves the other
					// two as drawn, so only the last accepted choice stands out.
					btn20.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);					
					btn40.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
					btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				}
			}
		});
		
    	
    	// 40
    	btn40.setOnClickListener (new OnClickListener(){
			public void onClick(View v) {
				sp.play(ChakrasMusicTimer.soundIDclick, (float)0.3, (float)0.3, 0, 0, (float) 1.0);
				
				networkInfo=ConnectionManager.getActiveNetworkInfo();
				if(networkInfo == null || !networkInfo.isConnected()){	// Test if there is no internet
					Toast.makeText(ChakrasMusicTimer.this, "Connect To Internet !",Toast.LENGTH_LONG).show();
				}else{					// Test if there is internet
					// Same pattern as the 20 button: this value is stored and only the 40 button
					// is tinted red.
					minutesChakrasMusic = 40;
					 
					btn20.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);					
					btn40.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
					btn60.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				}
			}
		});
    	
    	
    	// 60
    	btn60.setOnClickListener (new OnClickListener(){
			public void onClick(View v) {
				sp.play(ChakrasMusicTimer.soundIDclick, (float)0.3, (float)0.3, 0, 0, (float) 1.0);
				
				networkInfo=ConnectionManager.getActiveNetworkInfo();
				if(networkInfo == null || !networkInfo.isConnected()){	// Test if there is no internet
					Toast.makeText(ChakrasMusicTimer.this, "Connect To Internet !",Toast.LENGTH_LONG).show();
				}else{					// Test if there is internet
					// Same pattern again, with 60 stored and only this button tinted red.
					minutesChakrasMusic = 60;
					
					btn20.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);					
					btn40.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
					btn60.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
				}
			}
		});
    	
    	// Play
    	btnPlay.setOnClickListener (new OnClickListener(){
			public void onClick(View v) {
				sp.play(ChakrasMusicTimer.soundIDclick, (float)0.3, (float)0.3, 0, 0, (float) 1.0);
				networkInfo=ConnectionManager.getActiveNetworkInfo();
				if(networkInfo == null || !networkInfo.isConnected()){	// Test if there is no internet
					Toast.makeText(ChakrasMusicTimer.this, "Connect To Internet !",Toast.LENGTH_LONG).show();
				}else{					// Test if there is internet
					// Opens the next screen whether or not a minute button was pressed; with no
					// choice, the static field still holds 1000.
					Intent intent = new Intent(getApplicationContext(), CkakrasMusic.class);
					startActivity(intent);
				}
			}
		});
    	
    	
    	// Home
    	menuBtn.setOnClickListener (new OnClickListener(){
			public void onClick(View v) {
				sp.play(ChakrasMusicTimer.soundIDclick, (float)0.3, (float)0.3, 0, 0, (float) 1.0);
                // Closing the screen leads to onDestroy, which resets the minutes and releases the
                // pool.
                finish();
			}
		});
    }
	
	@Override
	protected void onDestroy() {	// ++++++++++++++++ ON DESTROY ++++++++++++++++
		// Resetting to the starting value means a fresh visit begins with no leftover choice from
		// this one.
		minutesChakrasMusic = 1000;
		// Only this instance's pool is released, so a pool a newer instance placed in the static
		// sp keeps working.
		ownSoundPool.release();
		super.onDestroy();
	}
}
