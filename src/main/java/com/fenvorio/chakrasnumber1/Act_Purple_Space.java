/*
 * Runs a timed meditation screen that loops a streamed video behind animated glow images and lets
 * the user switch three looping sound layers on and off. onCreate builds everything in order: the
 * interstitial ad load, the exit and purchase dialogs, the click SoundPool, the glow animations,
 * the ExoPlayer, the sound toggles and two CountDownTimers. Each MediaPlayer field is replaced by
 * a fresh instance whenever its sound is switched on. The Rel helpers release it whenever a sound
 * is switched off or the screen closes. The exit button, the purchase button, the shutdown timer
 * and onDestroy each release the players and cancel timers before or while the activity finishes.
 */
package com.fenvorio.chakrasnumber1;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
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

/**
 * This is a meditation screen. It loops a streamed video and lets the user toggle three looping
 * sounds. It closes itself after PurpleSpaceTimer.minutesPurpleSpace minutes and, while a free
 * trial is on, offers a purchase after 45 seconds.
 */
public class Act_Purple_Space extends ComponentActivity {

	/**
	 * Looping player for the alpha sound; replaced by a new MediaPlayer each time that sound is
	 * switched on and released by ReMPAlpha.
	 */
	public MediaPlayer mpAlpha;
	public MediaPlayer MP_Nature;
	public MediaPlayer MP_Om;
	/**
	 * Toggle states for the two mutually exclusive nature sounds, 1 meaning playing; both share
	 * MP_Nature, so at most one of them is 1 after any click.
	 */
	public int onOf_Sound1 = 0;
	public int onOf_Sound2 = 0;
	public int ResumeAdDode = 0;

	/**
	 * Static flag set to 1 whenever the screen is closed by the exit or purchase buttons, so other
	 * classes can read it after this activity finishes.
	 */
	public static int backToMainActivity;
	/**
	 * Exit confirmation dialog shown on back press.
	 */
	public Dialog dialog;
	public Dialog dialogResume;
	public AudioManager audio;
	public int i = 0;
	public float volume = 1f;
	/**
	 * Toggle state for the alpha sound: 0 off, 1 playing.
	 */
	public int Count3 = 0;
	ImageView ivAlpha;
	ImageView ivOm;
	ImageView backBlack;
	ImageView back;
	PlayerView exoPlayerView;

	public Animation f;
	public Animation f_out;
	public Animation r;
	public Animation ro;
	public Animation ros;

	public Animation rosp;

	/**
	 * Ends the session after the configured number of minutes; cancelled by the exit and purchase
	 * buttons and in onDestroy.
	 */
	public CountDownTimer shutDownTimer;
	/**
	 * Holds the loaded interstitial; stays null until onAdLoaded runs and is reset to null when
	 * loading fails, so displayInterstitial skips it in either case.
	 */
	private InterstitialAd advertisement;
	public Animation backIn;
	public Animation backOut;

	public static int vol = 14;

	ImageView Info;
	ImageView Plus;
	ImageView Minus;

	public static SharedPreferences sPrefConsent;
	public static SharedPreferences sPrefPurchased;

	public AdRequest adRequest;
	ImageView siyanie1;
	ImageView siyanie2;
	ImageView siyanie3;
	ImageView siyanie4;
	ImageView siyanie5;
	ImageView siyanie6;
	ImageView siyanie7;
	/**
	 * Static SoundPool for the button click; being static, it can outlive one instance, which is
	 * why onCreate releases any earlier one before building a new one.
	 */
	public static SoundPool sp;
	public static int soundIDclick;

	/**
	 * Paired glow animations: each AAnimN and AAnimNN are chained through end listeners so each
	 * glow image alternates between them without stopping.
	 */
	public static Animation AAnim;
	public static Animation AAnim11;
	public static Animation AAnim2;
	public static Animation AAnim22;
	public static Animation AAnim3;
	public static Animation AAnim33;
	public static Animation AAnim4;
	public static Animation AAnim44;
	public static Animation AAnim5;
	public static Animation AAnim55;
	public static Animation AAnim6;
	public static Animation AAnim66;
	public static Animation AAnim7;
	public static Animation AAnim77;

	public ProgressBar pb;
	public static Animation pbAnim;

	/**
	 * Toggle state for the om sound: 0 off, 1 playing.
	 */
	public int onOffOm = 0;
	/**
	 * Set to 1 only when the purchase timer was started, so the shutdown timer knows whether it
	 * has to be cancelled.
	 */
	public int timerPurchaseOn = 0;

	public Dialog purchaseDialog;
	public CountDownTimer PurchaseDialogTimer;

	public Animation bowlAnim;
	public Animation stolbInAnim;
	public Animation stolbOutAnim;

	public CountDownTimer schotchikShowAd;
	public double schotchikShowAdSetTo = 7000;
	public double schotchikOnResumeSetTo = 8000;
	public CountDownTimer schotchikOnResume;
	String videoURL = "https://media.example/chakra-app/vimeo_035.mp4";

	/**
	 * Static so the single video player can be released from the dialog buttons, the shutdown
	 * timer and onDestroy.
	 */
	public static ExoPlayer exoPlayer;


	/**
	 * Builds the whole screen; all listeners and timers below capture fields set here, so the
	 * assignments must run before any of them can fire.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );

		setContentView( R.layout.activity_act__purple__space );
		Splash.isOnSplash = 1;


		// Both fields point at the same default preferences file; displayInterstitial reads the
		// "ads_free" key from it.
		sPrefConsent = PreferenceManager.getDefaultSharedPreferences( this );
		sPrefPurchased = PreferenceManager.getDefaultSharedPreferences( this );

		//background music off
		onOf_Sound1 = 0;
		onOf_Sound2 = 0;
		onOffOm = 0;


		Bundle extras = new Bundle();
		adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
		// Loading is asynchronous: advertisement stays null until the callback runs, so an exit
		// right after launch shows no ad.
		InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
						// Attaches the show and dismiss callback to each newly loaded ad, so the
						// flag updates apply to the ad that is actually shown.
						advertisement = interstitialAd;


							// Splash.isOnSplash is set to 1 when the ad appears and back to 0 when
							// the user dismisses it.
							advertisement.setFullScreenContentCallback(new FullScreenContentCallback(){
								@Override
								public void onAdDismissedFullScreenContent() {
									// Called when fullscreen content is dismissed.
									Splash.isOnSplash = 0;
								}

								@Override
								public void onAdShowedFullScreenContent() {
									// Called when fullscreen content is shown.
									Splash.isOnSplash = 1;

								}
							});

					}

					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						advertisement = null;

					}
				});


		// Builds the non-cancelable exit dialog; back press only shows it, and the user must
		// choose exit or cancel.
		dialog = new Dialog( Act_Purple_Space.this );

		dialog.getWindow().setBackgroundDrawableResource( android.R.color.transparent );
		// requestWindowFeature must come before setContentView, otherwise Android throws when the
		// content has already been added.
		dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
		dialog.setContentView( R.layout.e );
		dialog.setCancelable( false );

		Button buttonExit = dialog.findViewById( R.id.button_Exit );
		Button buttonCancel = dialog.findViewById( R.id.button_Cancek );

		// Exit path: releases all three sound players and the video player, marks the return to
		// the main screen, shows the interstitial if allowed, cancels both timers and finishes.
		buttonExit.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				sp.play( soundIDclick, 0.3f, 0.3f, 0, 0, 1f );
				RelMP_Nature();
				ReMPAlpha();
				RelMP_Om();
				exoPlayer.release();
				backToMainActivity = 1;
				// The ad is shown before finish(); it appears in its own full-screen window over
				// the closing screen.
				displayInterstitial();
				dialog.cancel();
				if (timerPurchaseOn == 1) {
					PurchaseDialogTimer.cancel();
				}
				PurchaseDialogTimer.cancel();
				shutDownTimer.cancel();
				finish();
			}
		} );

		// Cancel only closes the dialog; playback and timers keep running.
		buttonCancel.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				sp.play( soundIDclick, 0.3f, 0.3f, 0, 0, 1f );
				dialog.cancel();
			}
		} );


		dialogResume = new Dialog( Act_Purple_Space.this );

		dialogResume.getWindow().setBackgroundDrawableResource( android.R.color.transparent );
		dialogResume.requestWindowFeature( Window.FEATURE_NO_TITLE );
		dialogResume.setContentView( R.layout.resume_dialog );
		dialogResume.setCancelable( false );

		// Stretches the resume dialog window to fill the whole screen instead of wrapping its
		// content.
		dialogResume.getWindow().setLayout( ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT );

		if (sp != null) {
			sp.release();
		}
		// A pool of one stream means a new click sound replaces any click still playing instead of
		// overlapping it.
		sp = new SoundPool( 1, AudioManager.STREAM_MUSIC, 0 );
		soundIDclick = sp.load( this, R.raw.knop, 1 );


		ivAlpha = findViewById( R.id.imageViewAlpha );
		ivOm = findViewById( R.id.omBtn );
		backBlack = findViewById( R.id.imageViewBlackSpace );
		back = findViewById( R.id.imageView );

		exoPlayerView = findViewById(R.id.exo_player_view);
		backBlack = findViewById( R.id.imageViewBlackSpace );
		back = findViewById( R.id.imageView );
		Info = findViewById( R.id.imageView_Info );
		Minus = findViewById( R.id.t_ishe_selector );
		Plus = findViewById( R.id.g_romche_selector );


		siyanie1 = findViewById( R.id.imageViewSiyanie1 );
		siyanie2 = findViewById( R.id.imageViewSiyanie2 );
		siyanie3 = findViewById( R.id.imageViewSiyanie3 );
		siyanie4 = findViewById( R.id.imageViewSiyanie4 );
		siyanie5 = findViewById( R.id.imageViewSiyanie5 );
		siyanie6 = findViewById( R.id.imageViewSiyanie6 );
		siyanie7 = findViewById( R.id.imageViewSiyanie7 );

		pb = findViewById( R.id.progressBar );

		// MULTIPLY tints each glow: white leaves the image unchanged, black turns it fully dark,
		// and the blue values keep only the blue and green channels.
		siyanie1.setColorFilter( Color.rgb( 255, 255, 255 ), PorterDuff.Mode.MULTIPLY );
		siyanie2.setColorFilter( Color.rgb( 0, 180, 255 ), PorterDuff.Mode.MULTIPLY );
		siyanie3.setColorFilter( Color.rgb( 0, 200, 255 ), PorterDuff.Mode.MULTIPLY );
		siyanie4.setColorFilter( Color.rgb( 255, 255, 255 ), PorterDuff.Mode.MULTIPLY );
		siyanie5.setColorFilter( Color.rgb( 5, 190, 245 ), PorterDuff.Mode.MULTIPLY );
		siyanie6.setColorFilter( Color.rgb( 0, 0, 0 ), PorterDuff.Mode.MULTIPLY );
		siyanie7.setColorFilter( Color.rgb( 0, 0, 0 ), PorterDuff.Mode.MULTIPLY );

		AAnim = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.anim1 );
		AAnim2 = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.anim2 );
		AAnim3 = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.anim3 );
		AAnim4 = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.anim4 );
		AAnim5 = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.anim5 );
		AAnim6 = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.anim6 );
		AAnim7 = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.anim7 );

		AAnim11 = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.anim11 );
		AAnim22 = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.anim22 );
		AAnim33 = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.anim33 );
		AAnim44 = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.anim44 );
		AAnim55 = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.anim55 );
		AAnim66 = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.anim66 );
		AAnim77 = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.anim77 );

		pbAnim = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.spiner_out );

		// Starts the first half of each glow cycle; the listeners below chain every end to the
		// partner animation, so each pair repeats endlessly until onDestroy clears the listeners.
		siyanie1.startAnimation( AAnim );
		siyanie2.startAnimation( AAnim2 );
		siyanie3.startAnimation( AAnim3 );
		siyanie4.startAnimation( AAnim4 );
		siyanie5.startAnimation( AAnim5 );
		siyanie6.startAnimation( AAnim6 );
		siyanie7.startAnimation( AAnim7 );

		pb.startAnimation( pbAnim );

		AAnim.setAnimationListener( new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				siyanie1.startAnimation( AAnim11 );
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}

		} );

		AAnim11.setAnimationListener( new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				siyanie1.startAnimation( AAnim );
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}

		} );

		AAnim2.setAnimationListener( new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				siyanie2.startAnimation( AAnim22 );
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}

		} );

		AAnim22.setAnimationListener( new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				siyanie2.startAnimation( AAnim2 );
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}

		} );

		AAnim3.setAnimationListener( new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				siyanie3.startAnimation( AAnim33 );
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}

		} );

		AAnim33.setAnimationListener( new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				siyanie3.startAnimation( AAnim3 );
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}

		} );

		AAnim4.setAnimationListener( new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				siyanie4.startAnimation( AAnim44 );
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}

		} );

		AAnim44.setAnimationListener( new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				siyanie4.startAnimation( AAnim4 );
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}

		} );

		AAnim5.setAnimationListener( new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				siyanie5.startAnimation( AAnim55 );
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}

		} );

		AAnim55.setAnimationListener( new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				siyanie5.startAnimation( AAnim5 );
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		} );

		AAnim6.setAnimationListener( new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				siyanie6.startAnimation( AAnim66 );
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}

		} );

		AAnim66.setAnimationListener( new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				siyanie6.startAnimation( AAnim6 );
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}

		} );

		AAnim7.setAnimationListener( new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				siyanie7.startAnimation( AAnim77 );
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}

		} );

		AAnim77.setAnimationListener( new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				siyanie7.startAnimation( AAnim7 );
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}

		} );

		// Once the spinner fade finishes, the bar is hidden with INVISIBLE, which keeps its layout
		// space so the other views do not shift.
		pbAnim.setAnimationListener( new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				pb.setVisibility( View.INVISIBLE );
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}

		} );

		backIn = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.back_in );
		backOut = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.back_out );

		// backIn and backOut start each other on end, giving a continuous fade loop on the dark
		// background layer.
		backBlack.startAnimation( backIn );

		backIn.setAnimationListener( new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				backBlack.startAnimation( backOut );
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}

		} );

		backOut.setAnimationListener( new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				backBlack.startAnimation( backIn );
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}

		} );



		audio = (AudioManager) getSystemService( Context.AUDIO_SERVICE );

		// The 8D selection flag from MeditationSelection picks the other video URL before the
		// player is built.
		if(MeditationSelection.is8d==1){
			videoURL = "https://media.example/chakra-app/vimeo_068.mp4";
		}

		// Any exception while creating or preparing the player is only logged; the screen keeps
		// running without video.
		try {
			exoPlayer = new ExoPlayer.Builder(Act_Purple_Space.this).build();
			Uri videoUri = Uri.parse(videoURL);
			exoPlayerView.setPlayer(exoPlayer);
			MediaItem mediaItem = MediaItem.fromUri(videoUri);
			exoPlayer.setMediaItem(mediaItem);
			exoPlayer.prepare();
			exoPlayer.setPlayWhenReady(true);
			// REPEAT_MODE_ONE restarts the same item at its end, so the video loops for the whole
			// session.
			exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
		}catch (Exception e){
			Log.e("ExoPlayer", " exoplayer error "+e.toString());
		}

		// Placeholder players with no data source, so the first release call in a click handler
		// has an object to act on; stop on them throws IllegalStateException, which the Rel
		// helpers catch.
		MP_Nature = new MediaPlayer();
		MP_Nature.setAudioStreamType( AudioManager.STREAM_MUSIC );
		MP_Nature.setLooping( true );

		mpAlpha = new MediaPlayer();
		mpAlpha.setLooping( true );

		MP_Om = new MediaPlayer();
		MP_Om.setLooping( true );

		// Om toggle: the current player is always released first, then a new looping one is
		// created if the sound was off; the pressed icon is tinted blue while it plays and reset
		// to white when off.
		ivOm.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				sp.play( soundIDclick, 0.3f, 0.3f, 0, 0, 1f );
				RelMP_Om();
				// Turning on: e.g. onOffOm 0 creates and starts om.raw at volume 0.7 and sets the
				// state to 1; a second press takes the else branch and sets it back to 0.
				if (onOffOm == 0) {
					MP_Om = MediaPlayer.create( Act_Purple_Space.this, R.raw.om );
					MP_Om.setVolume( 0.7f, 0.7f );
					MP_Om.setLooping( true );
					MP_Om.start();
					onOffOm = 1;
					ivOm.setColorFilter( Color.rgb( 0, 100, 255 ), android.graphics.PorterDuff.Mode.MULTIPLY );
				} else if (onOffOm == 1) {
					RelMP_Om();
					onOffOm = 0;
					ivOm.setColorFilter( Color.rgb( 255, 255, 255 ), android.graphics.PorterDuff.Mode.MULTIPLY );
				}
			}
		} );

		// Alpha toggle works the same way as the om toggle, with full volume and a reminder toast
		// shown each time it is switched on.
		ivAlpha.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				sp.play( soundIDclick, 0.3f, 0.3f, 0, 0, 1f );
				ReMPAlpha();
				if (Count3 == 0) {
					mpAlpha = MediaPlayer.create( Act_Purple_Space.this, R.raw.alpha10hz );
					mpAlpha.setVolume( 1f, 1f );
					mpAlpha.setLooping( true );
					mpAlpha.start();
					Count3 = 1;
					ivAlpha.setColorFilter( Color.rgb( 0, 100, 255 ), android.graphics.PorterDuff.Mode.MULTIPLY );
					Toast.makeText( getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG ).show();
				} else if (Count3 == 1) {
					ReMPAlpha();
					Count3 = 0;
					ivAlpha.setColorFilter( Color.rgb( 255, 255, 255 ), android.graphics.PorterDuff.Mode.MULTIPLY );
				}
			}
		} );

		// The jungle sound and the sea sound share MP_Nature, so pressing either first releases
		// whatever nature sound is playing.
		Minus.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				sp.play( soundIDclick, 0.3f, 0.3f, 0, 0, 1f );
				RelMP_Nature();
				// Example: sea playing (onOf_Sound2 1, onOf_Sound1 0), pressing this button
				// releases the sea, starts the jungle and sets the flags to 1 and 0.
				if (onOf_Sound1 == 0) {

					Minus.setColorFilter( Color.rgb( 0, 100, 255 ), android.graphics.PorterDuff.Mode.MULTIPLY );
					// A color filter of -1 is opaque white, which under MULTIPLY leaves the other
					// button untinted.
					Plus.setColorFilter( -1, android.graphics.PorterDuff.Mode.MULTIPLY );


					MP_Nature = MediaPlayer.create( Act_Purple_Space.this, R.raw.j_ungle );
					MP_Nature.setVolume( 0.8f, 0.8f );
					MP_Nature.setLooping( true );
					MP_Nature.start();
					onOf_Sound1 = 1;
					onOf_Sound2 = 0;


				} else if (onOf_Sound1 == 1) {
					// Turning off: both buttons go back to untinted and both flags to 0; the
					// second RelMP_Nature acts on a player already released just above.
					Minus.setColorFilter( -1, android.graphics.PorterDuff.Mode.MULTIPLY );
					Plus.setColorFilter( -1, android.graphics.PorterDuff.Mode.MULTIPLY );
					RelMP_Nature();
					onOf_Sound1 = 0;
					onOf_Sound2 = 0;
				}
			}
		} );

		// Info dialog uses the default cancelable setting, so back or an outside tap closes it.
		final Dialog dialogInfo = new Dialog( Act_Purple_Space.this );
		dialogInfo.getWindow().setBackgroundDrawableResource( android.R.color.transparent );
		dialogInfo.requestWindowFeature( Window.FEATURE_NO_TITLE );
		dialogInfo.setContentView( R.layout.info6 );

		Info.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				sp.play( soundIDclick, 0.3f, 0.3f, 0, 0, 1f );
				dialogInfo.show();
			}
		} );

		// Mirror of the jungle button for the sea sound; it clears onOf_Sound1 so a later press on
		// the other button starts its sound instead of stopping it.
		Plus.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				sp.play( soundIDclick, 0.3f, 0.3f, 0, 0, 1f );
				RelMP_Nature();

				if (onOf_Sound2 == 0) {
					Minus.setColorFilter( -1, android.graphics.PorterDuff.Mode.MULTIPLY );
					Plus.setColorFilter( Color.rgb( 0, 100, 255 ), android.graphics.PorterDuff.Mode.MULTIPLY );

					MP_Nature = MediaPlayer.create( Act_Purple_Space.this, R.raw.s_ea );
					MP_Nature.setVolume( 0.8f, 0.8f );
					MP_Nature.setLooping( true );
					MP_Nature.start();
					onOf_Sound1 = 0;
					onOf_Sound2 = 1;
				} else if (onOf_Sound2 == 1) {

					Minus.setColorFilter( -1, android.graphics.PorterDuff.Mode.MULTIPLY );
					Plus.setColorFilter( -1, android.graphics.PorterDuff.Mode.MULTIPLY );
					RelMP_Nature();
					onOf_Sound1 = 0;
					onOf_Sound2 = 0;
				}
			}
		} );



		// Purchase offer dialog, shown by PurchaseDialogTimer; it is not cancelable, so only its
		// two buttons close it.
		purchaseDialog = new Dialog( Act_Purple_Space.this );

		purchaseDialog.getWindow().setBackgroundDrawableResource( android.R.color.transparent );
		purchaseDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
		purchaseDialog.setContentView( R.layout.inner_purchase_dialog );
		purchaseDialog.setCancelable( false );

		Button buttonYes = purchaseDialog.findViewById( R.id.button_Buy );
		Button buttonNo = purchaseDialog.findViewById( R.id.button_No );
		ImageView imageViewAlbum = purchaseDialog.findViewById( R.id.imageViewAlbumCover );
		// Picks the cover image for albumNum values 5 to 23; any other value leaves the layout's
		// default image.
		if (MeditationSelection.albumNum == 5) {
			imageViewAlbum.setImageResource( R.drawable.b_astral_voices );
		}
		if (MeditationSelection.albumNum == 6) {
			imageViewAlbum.setImageResource( R.drawable.b_breathing_light );
		}
		if (MeditationSelection.albumNum == 7) {
			imageViewAlbum.setImageResource( R.drawable.b_deep_beneath_the_dreaming );
		}
		if (MeditationSelection.albumNum == 8) {
			imageViewAlbum.setImageResource( R.drawable.b_in_the_wake_of_adream );
		}
		if (MeditationSelection.albumNum == 9) {
			imageViewAlbum.setImageResource( R.drawable.b_loving_angel_album );
		}

		if (MeditationSelection.albumNum == 10) {
			imageViewAlbum.setImageResource( R.drawable.b_vision_quest );
		}

		if (MeditationSelection.albumNum == 11) {
			imageViewAlbum.setImageResource( R.drawable.b_blissful_meditation );
		}

		if (MeditationSelection.albumNum == 12) {
			imageViewAlbum.setImageResource( R.drawable.b_celestial_fantasy );
		}

		if (MeditationSelection.albumNum == 13) {
			imageViewAlbum.setImageResource( R.drawable.b_healing_light );
		}

		if (MeditationSelection.albumNum == 14) {
			imageViewAlbum.setImageResource( R.drawable.b_meditative_state );
		}

		if (MeditationSelection.albumNum == 15) {
			imageViewAlbum.setImageResource( R.drawable.b_ocean_dreams );
		}

		if (MeditationSelection.albumNum == 16) {
			imageViewAlbum.setImageResource( R.drawable.b_tibet_meditation);
		}

		if (MeditationSelection.albumNum == 17) {
			imageViewAlbum.setImageResource( R.drawable.b_red_space);
		}

		if (MeditationSelection.albumNum == 18) {
			imageViewAlbum.setImageResource( R.drawable.b_orange_space);
		}

		if (MeditationSelection.albumNum == 19) {
			imageViewAlbum.setImageResource( R.drawable.b_yellow_space);
		}

		if (MeditationSelection.albumNum == 20) {
			imageViewAlbum.setImageResource( R.drawable.b_green_space);
		}

		if (MeditationSelection.albumNum == 21) {
			imageViewAlbum.setImageResource( R.drawable.b_blue_sapace);
		}

		if (MeditationSelection.albumNum == 22) {
			imageViewAlbum.setImageResource( R.drawable.b_purple_space);
		}

		if (MeditationSelection.albumNum == 23) {
			imageViewAlbum.setImageResource( R.drawable.b_violete_space);
		}

		// Buy path: records which album to purchase, tears down playback and timers like the exit
		// path, then opens MeditationSelection and finishes this screen.
		buttonYes.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				sp.play( soundIDclick, 0.3f, 0.3f, 0, 0, 1f );

				// purchaseNum is set equal to albumNum only for 5 to 23; outside that range it
				// keeps its previous value.
				if (MeditationSelection.albumNum == 5) {
					MeditationSelection.purchaseNum = 5;
				}

				if (MeditationSelection.albumNum == 6) {
					MeditationSelection.purchaseNum = 6;
				}

				if (MeditationSelection.albumNum == 7) {
					MeditationSelection.purchaseNum = 7;
				}

				if (MeditationSelection.albumNum == 8) {
					MeditationSelection.purchaseNum = 8;
				}

				if (MeditationSelection.albumNum == 9) {
					MeditationSelection.purchaseNum = 9;
				}

				if (MeditationSelection.albumNum == 10) {
					MeditationSelection.purchaseNum = 10;
				}

				if (MeditationSelection.albumNum == 11) {
					MeditationSelection.purchaseNum = 11;
				}

				if (MeditationSelection.albumNum == 12) {
					MeditationSelection.purchaseNum = 12;
				}

				if (MeditationSelection.albumNum == 13) {
					MeditationSelection.purchaseNum = 13;
				}

				if (MeditationSelection.albumNum == 14) {
					MeditationSelection.purchaseNum = 14;
				}

				if (MeditationSelection.albumNum == 15) {
					MeditationSelection.purchaseNum = 15;
				}

				if (MeditationSelection.albumNum == 16) {
					MeditationSelection.purchaseNum = 16;
				}
				if (MeditationSelection.albumNum == 17) {
					MeditationSelection.purchaseNum = 17;
				}
				if (MeditationSelection.albumNum == 18) {
					MeditationSelection.purchaseNum = 18;
				}
				if (MeditationSelection.albumNum == 19) {
					MeditationSelection.purchaseNum = 19;
				}
				if (MeditationSelection.albumNum == 20) {
					MeditationSelection.purchaseNum = 20;
				}
				if (MeditationSelection.albumNum == 21) {
					MeditationSelection.purchaseNum = 21;
				}
				if (MeditationSelection.albumNum == 22) {
					MeditationSelection.purchaseNum = 22;
				}
				if (MeditationSelection.albumNum == 23) {
					MeditationSelection.purchaseNum = 23;
				}

				// All players are released before MeditationSelection starts, so no sound keeps
				// playing after this screen is gone.
				ReMPAlpha();
				RelMP_Om();
				RelMP_Nature();

				exoPlayer.release();

				backToMainActivity = 1;
				dialog.cancel();
				PurchaseDialogTimer.cancel();
				shutDownTimer.cancel();
				Intent en = new Intent( getApplicationContext(), MeditationSelection.class );
				startActivity( en );
				finish();
			}
		});
		// Declining clears every free-trial flag in MeditationSelection, so the check below starts
		// no purchase timer in later sessions while these static values last.
		buttonNo.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				sp.play( soundIDclick, 0.3f, 0.3f, 0, 0, 1f );
				purchaseDialog.cancel();
				MeditationSelection.freeTrialAstralConnection = 0;
				MeditationSelection.freeTrialLightBreathing = 0;
				MeditationSelection.freeTrialSingingBowlsHealingSound = 0;
				MeditationSelection.freeTrialSleepWithMusic = 0;
				MeditationSelection.freeTrialLovingAngelRelaxation = 0;
				MeditationSelection.freeTrialDeepMeditation = 0;
				MeditationSelection.freeTrialBlissfulMeditation = 0;
				MeditationSelection.freeTrialCelestialFantasy = 0;
				MeditationSelection.freeTrialHealingLight = 0;
				MeditationSelection.freeTrialMeditativeState = 0;
				MeditationSelection.freeTrialOceanDreams = 0;
				MeditationSelection.freeTrialTibetMeditation = 0;
				MeditationSelection.freeTrialRed = 0;
				MeditationSelection.freeTrialOrange = 0;
				MeditationSelection.freeTrialYellow = 0;
				MeditationSelection.freeTrialGreen = 0;
				MeditationSelection.freeTrialBlue = 0;
				MeditationSelection.freeTrialPurple = 0;
				MeditationSelection.freeTrialViolet = 0;
			}
		});

		// Fires once after 45000 ms; the 1000 ms ticks do nothing.
		PurchaseDialogTimer = new CountDownTimer(45000,1000) {
			@Override
			public void onTick(long l) {

			}

			@Override
			public void onFinish() {
				purchaseDialog.show();
			}
		};

		// The timer starts only if at least one of the 19 free-trial flags is 1; timerPurchaseOn
		// records that it runs.
		if(MeditationSelection.freeTrialAstralConnection ==1||MeditationSelection.freeTrialLightBreathing ==1||MeditationSelection.freeTrialSingingBowlsHealingSound ==1||MeditationSelection.freeTrialSleepWithMusic ==1||MeditationSelection.freeTrialLovingAngelRelaxation ==1||MeditationSelection.freeTrialDeepMeditation ==1||MeditationSelection.freeTrialRed ==1
				||MeditationSelection.freeTrialOrange ==1||MeditationSelection.freeTrialYellow ==1||MeditationSelection.freeTrialGreen ==1||MeditationSelection.freeTrialBlue ==1||MeditationSelection.freeTrialPurple ==1
				||MeditationSelection.freeTrialViolet ==1||MeditationSelection.freeTrialBlissfulMeditation ==1||MeditationSelection.freeTrialCelestialFantasy ==1||MeditationSelection.freeTrialHealingLight==1
				||MeditationSelection.freeTrialMeditativeState ==1||MeditationSelection.freeTrialOceanDreams ==1||MeditationSelection.freeTrialTibetMeditation ==1){
			PurchaseDialogTimer.start();
			timerPurchaseOn = 1;
		}



		// The duration is computed in long arithmetic because of the L suffix, e.g. 20 minutes
		// gives 60000 × 20 = 1,200,000 ms; the ticks are ignored.
		shutDownTimer = new CountDownTimer(60000L* PurpleSpaceTimer.minutesPurpleSpace, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				// On timeout the purchase timer is cancelled so its dialog cannot appear after the
				// screen has closed, then all players are released before finish().
				shutDownTimer.cancel();
				if (timerPurchaseOn == 1){
					PurchaseDialogTimer.cancel();
					timerPurchaseOn = 0;
				}

				RelMP_Nature();
				ReMPAlpha();
				RelMP_Om();
				exoPlayer.release();
				finish();
			}
		};
		shutDownTimer.start();

		// Intercepts back presses so the user is asked to confirm instead of leaving directly.
		getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				dialog.show();
			}
		});
	}

	/**
	 * Stops and resets the alpha player if it can; on a player that is idle or already released
	 * these calls throw IllegalStateException, which is swallowed, and release in finally runs in
	 * every case.
	 */
	public void ReMPAlpha() {

		try {
			mpAlpha.stop();
			mpAlpha.reset();
		} catch (IllegalStateException e) {
			// not initialized..
		} finally {
			mpAlpha.release();
		}
	}

	/**
	 * Same stop, reset and release sequence as ReMPAlpha, applied to the om player.
	 */
	public void RelMP_Om() {

		try {
			MP_Om.stop();
			MP_Om.reset();
		} catch (IllegalStateException e) {
			// not initialized..
		} finally {
			MP_Om.release();
		}
	}

	/**
	 * Same stop, reset and release sequence as ReMPAlpha, applied to the shared nature player used
	 * by both nature sound buttons.
	 */
	public void RelMP_Nature() {

		try {
			MP_Nature.stop();
			MP_Nature.reset();
		} catch (IllegalStateException e) {
			// not initialized..
		} finally {
			MP_Nature.release();
		}
	}

	/**
	 * Cleanup for every way the activity ends: cancels the shutdown timer, releases the sound
	 * players and the video player attached to the view.
	 */
	@Override
	protected void onDestroy() {
		shutDownTimer.cancel();
		RelMP_Nature();
		ReMPAlpha();
		RelMP_Om();
		// Fetches the player from the view rather than the static field, and releases it only when
		// one is attached.
		Player player = exoPlayerView.getPlayer();
		if (player != null) {
			player.release();
		}
		// Clearing the listeners breaks the endless end-to-start chains, so the static animations
		// no longer hold the destroyed activity's glow views.
		for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
				AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
			a.setAnimationListener(null);
		}
		super.onDestroy();
	}

	/**
	 * Shows the loaded interstitial unless an ads-free purchase is stored; does nothing when no ad
	 * has loaded.
	 */
	public void displayInterstitial() {

		// A missing key counts as 0 (not purchased); any other stored value suppresses the ad.
		int adsPurchased = sPrefPurchased.getInt("ads_free",0);
		if (adsPurchased==0){
			if (advertisement!= null) {
				advertisement.show( Act_Purple_Space.this );
			}
		}
	}

}
