/*
 * A full-screen meditation screen that loops a streamed video, plays looping ambient tracks the
 * user switches on and off, and shows an interstitial ad when the user leaves. onCreate does all
 * the setup: it starts the ad load, builds the exit and info dialogs, replaces the shared click
 * SoundPool, starts the looping animations and the video, and wires the toggle buttons. Each
 * toggle keeps its state in an int flag (0 off, 1 on) and owns one MediaPlayer field that is
 * released before every new start. The exit dialog and onDestroy both release all three
 * MediaPlayers and the video player.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MediChak1 extends ComponentActivity {
	/**
	 * Static, so these animations outlive this activity instance and can be reached from other
	 * classes.
	 */
	public static Animation s_pot1, s_pot2, s_pot3, s_pot4;
	public Animation roSign, roIn, roOut, enTitle, pbAnim, roSpeed;
	public Animation f, f2;
	public static ExoPlayer exoPlayer;
	public int Count1 = 0, Count2 = 0, Count3 = 0;
	//media
	public MediaPlayer MP_Nature ,mpAlpha, MP_Om;
	public static int backToMainActivity;
	

	public AudioManager audio;

	/**
	 * Toggle flags where 0 means off and 1 means on. onOf_Sound1 and onOf_Sound2 share MP_Nature,
	 * so at most one of them is 1 after any click.
	 */
	public int onOf_Sound1 = 0, onOf_Sound2 = 0, MpPlay = 0,
			Mp2Play = 0, mpAlphaPlay=0, onOffOm=0;
	
	public Dialog dialog;// alert
	PlayerView exoPlayerView; //exoplayer
	ImageView lotus, ivOm,ivAlpha, Info, Sign, Minus, Plus, auraView;
	/**
	 * The click SoundPool and its sound id are static and shared across instances. onCreate
	 * releases any old pool before it builds a new one.
	 */
	public static SoundPool sp;
	public static int soundIDclick;
	public static int vol = 14;

	
	//video url
	String videoURL = "https://videohost.example/chakra-app/vimeo_071.mp4";
	public ProgressBar pb;// progress bar

	ImageView HzTitle;
	public AdRequest adRequest;
	private InterstitialAd advertisement;
	private static InterstitialAd ads; // inter ad
	
	public static SharedPreferences sPrefPurchased, sPrefConsent;

	public float volume = 1f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// full screen mode(!sesame!)
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// not title
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		//layout
		setContentView(R.layout.activity_medi_chak1);
		//ads
		Splash.isOnSplash = 1 ;
		// Both preference handles point to the same default SharedPreferences file.
		sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);

		sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);
		onOf_Sound1 = 0;
		onOf_Sound2 = 0;
		onOffOm = 0;
		
		
		
		
		// want to be fullscreen ad
		Bundle extras1 = new Bundle();
		// The ad loads in the background. advertisement stays null until onAdLoaded runs, or it is
		// set back to null on failure, and displayInterstitial checks for that.
		InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
				adRequest = new AdRequest.Builder()
						.addNetworkExtrasBundle(AdMobAdapter.class, extras1)
						.build(), new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						advertisement = interstitialAd;

						advertisement.setFullScreenContentCallback(new FullScreenContentCallback() {

							@Override
							public void onAdDismissedFullScreenContent() {
								// Called when ad is dismissed.

								Splash.isOnSplash = 0 ;

							}

							@Override
							public void onAdShowedFullScreenContent() {
								// Called when ad is shown.

								Splash.isOnSplash = 1 ;

							}
						});
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// Handle the error
						advertisement = null;
					}
				});

		
//////////////////////////////////
// alert dialogs! ///////			

		dialog = new Dialog(MediChak1.this);// alert pressing quit button
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);// transparent background
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// no visible title
		dialog.setContentView(R.layout.e);// alert set layout
		dialog.setCancelable(false);// cancel if banckpressed disabled
		Button button_Exit = (Button) dialog.findViewById(R.id.button_Exit);// exit
																			// button
		Button button_Cancel = (Button) dialog
				.findViewById(R.id.button_Cancek);// cancel button
		// Exit frees every player before finish(). The ad is tried only when MainActivity.AdsOnOff
		// is 1, and it is shown over this activity as it closes.
		button_Exit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				// relases
				RelMP_Nature();
			
				ReMPAlpha();
				RelMP_Om();
				// This goes through the static field. If the ExoPlayer build in the try block
				// below throws, this field is never set on a first launch.
				exoPlayer.release();
				
				backToMainActivity =1;
				if (MainActivity.AdsOnOff == 1) {
					displayInterstitial();
				}
				

				dialog.cancel();
				finish();

			}
		});
		button_Cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				dialog.cancel();

			}
		});

		// On a re-entry sp still holds the previous instance's pool, so it is released first to
		// keep only one alive.
		if (sp != null) {
			sp.release();
		}
		// A maximum of one stream means a new click sound can cut off one that is still playing.
		sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);// SOUND POOL
		soundIDclick = sp.load(this, R.raw.knop, 1);// click sounds

		/////////////////
		ivAlpha = (ImageView) findViewById(R.id.imageViewAlpha);
		exoPlayerView = findViewById(R.id.exo_player_view);
		lotus = (ImageView) findViewById(R.id.imageViewLotus);
		ivOm = (ImageView) findViewById(R.id.omBtn);
		Sign = (ImageView) findViewById(R.id.imageView_SignC7);
		Info = (ImageView) findViewById(R.id.imageView_Info);
		auraView = (ImageView)findViewById(R.id.imageView_Sign1Aura);
		// Multiplying by pure red keeps only the red channel of the aura image.
		auraView.setColorFilter(Color.rgb(255, 0, 0), PorterDuff.Mode.MULTIPLY);
		pb = (ProgressBar) findViewById(R.id.progressBar);

		Minus = (ImageView) findViewById(R.id.t_ishe_selector);
		Plus = (ImageView) findViewById(R.id.g_romche_selector);

		// volumis changes
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		/* animation for potic */
		s_pot1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.s1);/* animation for potoc 1 */
		s_pot2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.s2);/* animation for potoc 2 */
		s_pot3 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.s3);/* animation for potoc 3 */
		s_pot4 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.s4);/* animation for potoc 4 */
		/* rotates */
		roSign = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.rot);/* sign */
		roIn = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.rot_in);
		roOut = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.rot_out);
		roSpeed = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.rot_s);

		enTitle = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.en_title);// main title

		//aura
		f = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ff);
		f2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ff2);

		pbAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.spiner_out);// progresbar
		pb.startAnimation(pbAnim);// start progress bar animation

		// The progress bar shows only for one run of the spinner animation and is then hidden for
		// good.
		pbAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {// hide progress bar

				pb.setVisibility(View.INVISIBLE);

			}
		});

		//aura: the two fades restart each other in a loop
		f.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				auraView.startAnimation(f2);
			}
		});
		f2.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				auraView.startAnimation(f);
			}
		});
		Sign.startAnimation(roSign);

		auraView.startAnimation(f);

		/* info dialog 1 */
		Dialog dialog1 = new Dialog(MediChak1.this);
		dialog1.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);// transparent background
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);// no visible
		dialog1.setContentView(R.layout.info1);

		Info.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				dialog1.show();

			}
		});

		// exoplayer
		try {
			// The video autoplays and repeats one item without end. A failure here is only logged,
			// so the rest of the screen still works without video.
			exoPlayer = new ExoPlayer.Builder(this).build();
			Uri videoURI = Uri.parse(videoURL);

			exoPlayerView.setPlayer(exoPlayer);

			MediaItem mediaItem = MediaItem.fromUri(videoURI);
			exoPlayer.setMediaItem(mediaItem);
			exoPlayer.prepare();
			exoPlayer.setPlayWhenReady(true);//Turn on AutoPlay

			//Turn on Repeat Mode
			exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);



		} catch (Exception e) {
			Log.e("ExoPlayer", " exoplayer error " + e.toString());
		}
		
		// media
		MP_Nature = new MediaPlayer();
		MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
		MP_Nature.setLooping(true);
		
		mpAlpha = new MediaPlayer();
		mpAlpha.setLooping(true);
		
		MP_Om = new MediaPlayer();
		MP_Om.setLooping(true);



		// sound toggles (Om / 10Hz)
		ivOm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				// The old player is always released first. A second release inside the off branch
				// goes through the caught IllegalStateException path in RelMP_Om.
				RelMP_Om();
				

					if ( onOffOm == 0) {
						MP_Om = MediaPlayer.create(MediChak1.this, R.raw.om);
						MP_Om.setVolume(0.7f, 0.7f);
						MP_Om.setLooping(true);
						MP_Om.start();// start MP

						onOffOm = 1;
						// A blue tint marks the toggle as on, and a white tint (multiply by 255)
						// shows the image untinted as off.
						ivOm.setColorFilter(Color.rgb((0 ), (100 ), (255) ),
								PorterDuff.Mode.MULTIPLY);

					} else if ( onOffOm == 1) {
						RelMP_Om();
						onOffOm = 0;
						ivOm.setColorFilter(Color.rgb((255 ), (255 ), (255) ),
								PorterDuff.Mode.MULTIPLY);
					}


			}

		});
		
		
		ivAlpha.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				ReMPAlpha();
				// Count3 is the alpha toggle's flag. Going from 0 to 1 creates a new looping
				// player at full volume, and going from 1 to 0 only releases it.
				if (Count3 == 0) {
					
					mpAlpha = MediaPlayer.create(MediChak1.this, R.raw.alpha10hz);
					mpAlpha.setVolume(1f,1f);
					mpAlpha.setLooping(true);
					mpAlpha.start();// start alphaMP

					Count3 = 1;
					ivAlpha.setColorFilter(Color.rgb((0 ), (100 ), (255) ),
							PorterDuff.Mode.MULTIPLY);

					Toast.makeText(getApplicationContext(),"MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();

				} else if ( Count3 == 1) {
					ReMPAlpha();
					Count3 = 0;
					ivAlpha.setColorFilter(Color.rgb((255 ), (255 ), (255) ),
							PorterDuff.Mode.MULTIPLY);
				}


			}

		});

		// for nature sounds
		Minus.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

				// MP_Nature is released whatever the state, so pressing Minus while Plus is on
				// stops the sea track first and then starts the jungle one.
				RelMP_Nature();

				// For example, with onOf_Sound1=1 and onOf_Sound2=0, pressing Minus turns both
				// flags to 0 and both tints to white, so this button works as an off switch.
				if (onOf_Sound1 == 0) {

					Minus.setColorFilter(Color.rgb(0, 100, 255),
							PorterDuff.Mode.MULTIPLY);

					Plus.setColorFilter(Color.rgb(255, 255, 255),
							PorterDuff.Mode.MULTIPLY);

					MP_Nature = MediaPlayer.create(MediChak1.this,
							R.raw.j_ungle);
					MP_Nature.setVolume(0.8f, 0.8f);
					MP_Nature.setLooping(true);
					MP_Nature.start();// start MP0

					onOf_Sound1 = 1;
					onOf_Sound2 = 0;

				} else if (onOf_Sound1 == 1){


					Minus.setColorFilter(Color.rgb(255, 255, 255),
							PorterDuff.Mode.MULTIPLY);
					Plus.setColorFilter(Color.rgb(255, 255, 255),
							PorterDuff.Mode.MULTIPLY);

					RelMP_Nature();
					onOf_Sound1 =0;
					onOf_Sound2 =0;
				}

			}// end onClick

		});

		// for nature sounds
		Plus.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

				// Like Minus, but for the sea track. For example, with onOf_Sound1=1, pressing
				// Plus sees onOf_Sound2=0, starts the sea track, and sets the flags to 0 and 1.
				RelMP_Nature();

				if (onOf_Sound2 == 0) {

					Minus.setColorFilter(Color.rgb(255, 255, 255),
							PorterDuff.Mode.MULTIPLY);

					Plus.setColorFilter(Color.rgb(0, 100, 255),
							PorterDuff.Mode.MULTIPLY);

					MP_Nature = MediaPlayer.create(MediChak1.this, R.raw.s_ea);
					MP_Nature.setVolume(0.8f, 0.8f);
					MP_Nature.setLooping(true);
					MP_Nature.start();// start MP0

					onOf_Sound1 = 0;
					onOf_Sound2 = 1;

				}else if (onOf_Sound2 == 1){
					Minus.setColorFilter(Color.rgb(255, 255, 255),
							PorterDuff.Mode.MULTIPLY);
					Plus.setColorFilter(Color.rgb(255, 255, 255),
							PorterDuff.Mode.MULTIPLY);

					RelMP_Nature();
					onOf_Sound1 =0;
					onOf_Sound2 =0;
				}

			}// end onClick

		});

		/* on BackPressed (exit dialog pressed) */

		getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {

				// Back never closes the screen directly. It only opens the exit dialog, and that
				// dialog is not cancelable, so the user has to choose Exit or Cancel.
				dialog.show();
			}
		});

	}// end oncreate

	@Override
	protected void onDestroy() {
		RelMP_Nature();
		ReMPAlpha();
		RelMP_Om();
		// The player is read back from the view rather than the static field. If the view has no
		// player, nothing more is released here.
		Player player = exoPlayerView.getPlayer();
		if (player != null) {
			player.release();
		}
		super.onDestroy();
	}

	/* ads */
	public void displayInterstitial() {
		// An ad is shown only when the "ads_free" preference is missing or 0, and only when a load
		// has succeeded.
		if (sPrefPurchased.getInt("ads_free", 0) == 0)

		{

			if (advertisement != null) {
				advertisement.show(MediChak1.this);
			}
		}

	}

	/* media relses */
	public void ReMPAlpha() {
		// stop() and reset() throw IllegalStateException when the player is already released or in
		// a state where they are not allowed. The exception is swallowed and the finally block
		// still calls release(), so these methods can be called any number of times on the same
		// player.
		try {
			mpAlpha.stop();
			mpAlpha.reset();
		} catch (IllegalStateException e) {
		} finally {
			mpAlpha.release();
		}
	}
	public void RelMP_Om() {
		try {
			MP_Om.stop();
			MP_Om.reset();

		} catch (IllegalStateException e) {
		} finally {
			MP_Om.release();
		}
	}
	public void RelMP_Nature() {
		try {
			MP_Nature.stop();
			MP_Nature.reset();

		} catch (IllegalStateException e) {
		} finally {
			MP_Nature.release();
		}
	}


}
