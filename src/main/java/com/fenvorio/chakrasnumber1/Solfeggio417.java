/*
 * Runs one timed listening session on a single screen: a remote video loops through ExoPlayer,
 * seven tinted images and a dark overlay pulse through animation pairs that restart each other,
 * and buttons switch three optional looping MediaPlayer tracks on and off. onCreate wires
 * everything up. It loads an interstitial ad according to the stored consent choice, builds the
 * exit, info and purchase dialogs, rebuilds the static click SoundPool and starts two
 * CountDownTimers. The session ends through the Exit button, the Buy button or the session timer.
 * Each of these releases the players and timers before calling finish, and onDestroy releases them
 * again. Several static fields are shared with Splash, MeditationSelection and F417Timer, so their
 * values come from, or carry over to, other screens.
 */
package com.fenvorio.chakrasnumber1;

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
import android.view.ViewGroup;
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
import androidx.annotation.Nullable;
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
 * A ComponentActivity with no fragments. Every listener is an anonymous class created in onCreate,
 * so each one holds a reference to this instance.
 */
public class Solfeggio417 extends ComponentActivity {
	/**
	 * Visible only until pbAnim ends, when its listener hides it.
	 */
	public ProgressBar pb;
	public static Animation pbAnim;

	public MediaPlayer MP_Om;
	public AudioManager audio;


	/**
	 * Selection flags for the two nature tracks that share MP_Nature. 1 means the track is
	 * playing. Each button branch sets the other flag to 0, so both are never 1 at once.
	 */
	public int onOf_Sound1 = 0; public int onOf_Sound2 = 0;

	/**
	 * Null until a load succeeds, and set back to null if loading fails. displayInterstitial
	 * checks for null before showing.
	 */
	private InterstitialAd advertisement;
	public AdRequest adRequest;
	public Animation      stolbInAnim, stolbOutAnim;
	public int     ResumeAdDode = 0;
	public Dialog             dialog; public Dialog dialogResume;	public Animation ent;
	public CountDownTimer schotchikOnResume;
	public CountDownTimer schotchikShowAd;

	ImageView    Info;
	ImageView siyanie1; ImageView siyanie2; ImageView siyanie3; ImageView siyanie4; ImageView siyanie5; ImageView siyanie6; ImageView siyanie7;
	public static Animation     AAnim; public static Animation AAnim2; public static Animation AAnim3; public static Animation AAnim4; public static Animation AAnim5; public static Animation AAnim6; public static Animation AAnim7; //animation
	public static Animation     AAnim11; public static Animation AAnim22; public static Animation AAnim33; public static Animation AAnim44; public static Animation AAnim55; public static Animation AAnim66; public static Animation AAnim77; //animation

	public Animation bowlAnim;
	ImageView         Plus; ImageView Minus;

	public Animation f; public Animation r; public Animation ro; public Animation f_out;
	public Animation ros, rosp;

	/**
	 * Static, so it outlives this instance. It is built in onCreate and released on every exit
	 * path.
	 */
	PlayerView exoPlayerView; public static ExoPlayer exoPlayer;
	String videoURL = "https://media.example/chakra-app/vimeo_039.mp4";
	ImageView ivAlpha, ivOm;
	ImageView back; ImageView backBlack;
	public Animation backIn;  public Animation backOut;
	/**
	 * The other fields in this group are not read by the code here. Count3 is the on/off flag for
	 * mpAlpha: 0 is silent and 1 is playing.
	 */
	public int    i = 0;
	public float  volume = (float)1.0;
	public int Count3 = 0;
	public CountDownTimer shutDownTimer;
	public double schotchikOnResumeSetTo = 8000;
	public double schotchikShowAdSetTo = 7000;
	public MediaPlayer mpAlpha;
	/**
	 * Static and shared, so onCreate releases any pool left by an earlier instance before creating
	 * a new one.
	 */
	public static  SoundPool  sp;
	/**
	 * The sample id returned by SoundPool.load. Plays requested before loading finishes may be
	 * silent.
	 */
	public static  int soundIDclick;
	public static  int soundIDclickGong;
	/**
	 * Set to 1 just before leaving through Exit or Buy. Nothing in this class resets it.
	 */
	public static  int backToMainActivity;
	public static  int vol = 14;
	public MediaPlayer    MP_Nature;
	/**
	 * On/off flag for MP_Om, with the same 0/1 meaning as Count3.
	 */
	public int            onOffOm = 0;
	/**
	 * Both preference fields point at the same default SharedPreferences. One is read for the
	 * consent keys and the other for "ads_free".
	 */
	public static SharedPreferences       sPrefConsent;
	public static SharedPreferences       sPrefPurchased;
	public Dialog purchaseDialog;
	public CountDownTimer PurchaseDialogTimer;
	/**
	 * Becomes 1 only when PurchaseDialogTimer is actually started. The Exit button and the session
	 * timer check it before cancelling that timer.
	 */
	public int timerPurchaseOn = 0;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_solfeggio417);
		// Set to 1 here. The ad callbacks below flip it to 1 when an ad shows and to 0 when it is
		// dismissed.
		Splash.isOnSplash = 1;

		sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
		sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

		// All three sound toggles start in the off state for every new instance.
		onOf_Sound1 = 0; onOf_Sound2 = 0; onOffOm = 0;

		// ADS ========================================================================================
		if (sPrefConsent.getInt("Personalized", 0) == 1) {
			Bundle extras = new Bundle();
			extras.putString("max_ad_content_rating", "MA");
			adRequest       = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
			String ad = "ca-app-pub-0000000000000000/0000000000";
			// Loading is asynchronous. The ad arrives later in onAdLoaded, so an exit that comes
			// before then finds advertisement still null.
			InterstitialAd.load(this, ad, adRequest, new InterstitialAdLoadCallback() {
				@Override
				public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
					advertisement = interstitialAd;
					// The full-screen callback is attached as soon as the ad loads, so the Splash
					// flag tracks the ad whenever it is later shown.
					advertisement.setFullScreenContentCallback(new FullScreenContentCallback(){
						@Override
						public void onAdDismissedFullScreenContent() {
							Splash.isOnSplash = 0;
						}
						@Override
						public void onAdShowedFullScreenContent() {
							Splash.isOnSplash = 1;
						}
					});
				}

				@Override
				public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
					advertisement = null;
				}
			});
		}
		else {
			if (sPrefConsent.getInt("NonPersonalized", 0) == 1) {
				Bundle extras1 = new Bundle();
				extras1.putString("max_ad_content_rating", "MA");
				Bundle extras = new Bundle();
				// "npa"="1" marks the request as non-personalized. The content rating from extras1
				// is merged into the same bundle.
				extras.putString("npa", "1");
				// one bundle per adapter: a second bundle for the same adapter would replace the first
				extras.putAll(extras1);
				AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
				String ad = "ca-app-pub-0000000000000000/0000000000";
				InterstitialAd.load(this, ad, request, new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
						advertisement = interstitialAd;
						advertisement.setFullScreenContentCallback(new FullScreenContentCallback(){
							@Override
							public void onAdDismissedFullScreenContent() {
								Splash.isOnSplash = 0;
							}
							@Override
							public void onAdShowedFullScreenContent() {
								Splash.isOnSplash = 1;
							}
						});
					}

					@Override
					public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
						advertisement = null;
					}
				});
			}
		}
		// ADS  =======================================================================================





		///============Exit_dialog_Start
		dialog = new Dialog(this);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// requestWindowFeature must run before setContentView, or the platform throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.e);
		// Back and outside taps cannot dismiss the dialog, so the user has to pick Exit or Cancel.
		dialog.setCancelable(false);
		Button button_Exit = (Button) dialog.findViewById(R.id.button_Exit);
		Button button_Cancel = (Button) dialog.findViewById(R.id.button_Cancek);

		// Audio and video are released first, then the ad is shown, then both timers are
		// cancelled, then finish runs. Cancelling shutDownTimer stops its onFinish from releasing
		// and finishing again later.
		button_Exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);

				RelMP_Nature();
				ReMPAlpha();
				RelMP_Om();
				exoPlayer.release();
				backToMainActivity = 1;

				displayInterstitial();
				dialog.cancel();
				// The guard stops a cancel call on a purchase timer that was never started.
				if (timerPurchaseOn == 1) PurchaseDialogTimer.cancel();
				shutDownTimer.cancel();

				finish();
			}
		});
		button_Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
				dialog.cancel();

			}
		});
		///============Exit_dialog_End



		///==============below for OnResume dialog==============================
		dialogResume = new Dialog(this);
		dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogResume.setContentView(R.layout.resume_dialog);
		dialogResume.setCancelable(false);
		dialogResume.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		///==============above for OnResume Dialog==============================

		///============ SoundPool Initialization===============
		if (sp != null) {
			sp.release();
		}
		// One stream at most, so a new click cuts off one still sounding. The last argument is the
		// unused quality value.
		sp = new SoundPool(1,AudioManager.STREAM_MUSIC,0);

		// load the sound
		soundIDclick = sp.load(this, R.raw.knop,1);
		///=====

		ivOm=(ImageView) findViewById(R.id.omBtn);
		backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
		back = (ImageView) findViewById(R.id.imageView);
		exoPlayerView = findViewById(R.id.exo_player_view);
		backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
		back = (ImageView) findViewById(R.id.imageView);


		Info=(ImageView) findViewById(R.id.imageView_Info);
		Minus=(ImageView)findViewById(R.id.t_ishe_selector);
		Plus=(ImageView) findViewById(R.id.g_romche_selector);

		siyanie1 = (ImageView) findViewById(R.id.imageViewSiyanie1);
		siyanie2 = (ImageView) findViewById(R.id.imageViewSiyanie2);
		siyanie3 = (ImageView) findViewById(R.id.imageViewSiyanie3);
		siyanie4 = (ImageView) findViewById(R.id.imageViewSiyanie4);
		siyanie5 = (ImageView) findViewById(R.id.imageViewSiyanie5);
		siyanie6 = (ImageView) findViewById(R.id.imageViewSiyanie6);
		siyanie7 = (ImageView) findViewById(R.id.imageViewSiyanie7);
		pb = (ProgressBar) findViewById(R.id.progressBar);

		// MULTIPLY scales each drawable pixel by the given colour, so each glow image gets a
		// slightly different orange tone.
		siyanie1.setColorFilter(Color.rgb(255, 100, 0),  PorterDuff.Mode.MULTIPLY);
		siyanie2.setColorFilter(Color.rgb(255, 115, 0), PorterDuff.Mode.MULTIPLY);
		siyanie3.setColorFilter(Color.rgb(255, 125, 0), PorterDuff.Mode.MULTIPLY);
		siyanie4.setColorFilter(Color.rgb(255, 135, 0), PorterDuff.Mode.MULTIPLY);
		siyanie5.setColorFilter(Color.rgb(235, 111, 0), PorterDuff.Mode.MULTIPLY);
		siyanie6.setColorFilter(Color.rgb(235, 120, 0), PorterDuff.Mode.MULTIPLY);
		siyanie7.setColorFilter(Color.rgb(245, 120, 10), PorterDuff.Mode.MULTIPLY);

		// Loaded with the application context. Each siyanieN view alternates between AAnimN and
		// AAnimNN through the listeners set below.
		AAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim1);
		AAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim2);
		AAnim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim3);
		AAnim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim4);
		AAnim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim5);
		AAnim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim6);
		AAnim7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim7);

		AAnim11 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim11);
		AAnim22 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim22);
		AAnim33 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim33);
		AAnim44 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim44);
		AAnim55 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim55);
		AAnim66 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim66);
		AAnim77 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim77);

		pbAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.spiner_out);

		// The listeners are attached after the animations start. This still works because
		// onAnimationEnd fires on a later frame of the main thread.
		siyanie1.startAnimation(AAnim);
		siyanie2.startAnimation(AAnim2);
		siyanie3.startAnimation(AAnim3);
		siyanie4.startAnimation(AAnim4);
		siyanie5.startAnimation(AAnim5);
		siyanie6.startAnimation(AAnim6);
		siyanie7.startAnimation(AAnim7);
		pb.startAnimation(pbAnim);


		// Each end listener starts the partner animation, and the partner's listener starts this
		// one again. The result is an endless ping-pong on one view, with no repeat count set in
		// code.
		AAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie1.startAnimation(AAnim11);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		AAnim11.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie1.startAnimation(AAnim);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		AAnim2.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie2.startAnimation(AAnim22);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		AAnim22.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie2.startAnimation(AAnim2);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		AAnim3.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie3.startAnimation(AAnim33);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		AAnim33.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie3.startAnimation(AAnim3);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		AAnim4.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie4.startAnimation(AAnim44);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		AAnim44.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie4.startAnimation(AAnim4);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		AAnim5.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie5.startAnimation(AAnim55);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		AAnim55.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie5.startAnimation(AAnim5);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		AAnim6.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie6.startAnimation(AAnim66);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		AAnim66.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie6.startAnimation(AAnim6);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		AAnim7.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie7.startAnimation(AAnim77);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		AAnim77.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie7.startAnimation(AAnim7);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		// pbAnim has no partner, so it runs once and then hides the progress bar for good.
		pbAnim.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation){

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				pb.setVisibility(View.INVISIBLE);

			}
			public void onAnimationRepeat(Animation animation) {

			}


		});



		backIn=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_in);
		backOut=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_out);
		backBlack.startAnimation(backIn);

		// backIn and backOut restart each other on backBlack in the same endless way as the glow
		// pairs.
		backIn.setAnimationListener(new Animation.AnimationListener()
		{
			public void onAnimationStart(Animation animation){

			}

			public void onAnimationEnd(Animation animation) {
				backBlack.startAnimation(backOut);
			}

			public void onAnimationRepeat(Animation animation) {

			}


		});

		backOut.setAnimationListener(new Animation.AnimationListener()
		{
			public void onAnimationStart(Animation animation){

			}

			public void onAnimationEnd(Animation animation) {
				backBlack.startAnimation(backIn);
			}

			public void onAnimationRepeat(Animation animation) {

			}


		});

		///===================================
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		///===================================


		//===========exo Start

		try {
			// создание проигрыватель ExoPlayer
			exoPlayer = new ExoPlayer.Builder(this).build();
			// Создание MediaItem (элемент предоставления контента плееру для воспроизведения)
			Uri video = Uri.parse(videoURL);
			MediaItem mediaItem = MediaItem.fromUri(video);
			// назначение проигрывателя обертке представления плеера
			exoPlayerView.setPlayer(exoPlayer);
			//добавление на автовоспроизведение
			exoPlayer.setMediaItem(mediaItem);
			exoPlayer.prepare();
			// Playback starts by itself once prepare finishes buffering. REPEAT_MODE_ONE then
			// loops the single item forever.
			exoPlayer.setPlayWhenReady(true);
			exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
		} catch (Exception e) { Log.e("ExoPlayer", " exoplayer error " + e.toString()); }


		// These three players are created idle and never started here. They exist so the first
		// RelMP_Nature, ReMPAlpha or RelMP_Om call, whether from a toggle or an exit, has an
		// object to stop and release.
		MP_Nature = new MediaPlayer();
		MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
		MP_Nature.setLooping(true);

		mpAlpha = new MediaPlayer();
		mpAlpha.setLooping(true);

		MP_Om = new MediaPlayer();
		MP_Om.setLooping(true);

		ivAlpha = (ImageView) findViewById(R.id.imageViewAlpha);

		// Every tap first releases the current Om player. A repeated tap therefore never stacks a
		// second looping player on top of the first.
		ivOm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sp.play(soundIDclick, (float) 0.3, (float) 0.3, 0, 0, 1);
				RelMP_Om();

				if (onOffOm == 0) {
					// A new player is built from the raw resource each time it is switched on,
					// because the previous instance was just released.
					MP_Om = MediaPlayer.create(Solfeggio417.this, R.raw.om);
					MP_Om.setVolume((float) 0.8,(float) 0.8);
					MP_Om.setLooping(true);
					MP_Om.start();
					onOffOm = 1;
					// A blue tint marks the track as on. The off branch restores a white tint,
					// which under MULTIPLY leaves the image unchanged.
					ivOm.setColorFilter(Color.rgb(0, 100, 255),  PorterDuff.Mode.MULTIPLY);
				} else {
					if (onOffOm == 1) {
						RelMP_Om();
						onOffOm = 0;
						ivOm.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
					}
				}
			}
		});

		// Same toggle pattern as Om, with Count3 as the flag. A toast is shown each time the track
		// is switched on.
		ivAlpha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sp.play( soundIDclick, (float)0.3, (float) 0.3, 0, 0, 1);

				ReMPAlpha();
				if ( Count3 == 0 ){
					mpAlpha = MediaPlayer.create(Solfeggio417.this, R.raw.alpha10hz);
					mpAlpha.setVolume(1, 1);
					mpAlpha.setLooping(true);
					mpAlpha.start();
					Count3 = 1;
					ivAlpha.setColorFilter(Color.rgb(0, 100, 255),  PorterDuff.Mode.MULTIPLY);
					Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();
				}
				else {
					if (Count3 == 1) {
						ReMPAlpha();
						Count3 = 0;
						ivAlpha.setColorFilter(Color.rgb(255, 255, 255),  PorterDuff.Mode.MULTIPLY);

					}
				}

			}
		});

		// Minus and Plus share MP_Nature and switch between two tracks. Example: with Plus active
		// (Sound1=0, Sound2=1), tapping Minus releases the sea track. Because Sound1 is 0, the
		// jungle track starts and the flags become 1 and 0, with the tints swapped.
		Minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sp.play( soundIDclick, (float)0.3, (float) 0.3, 0, 0, 1);

				RelMP_Nature();

				if (onOf_Sound1 == 0) {
					Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
					Plus.setColorFilter(Color.rgb(255, 255, 255),  PorterDuff.Mode.MULTIPLY);
					MP_Nature = MediaPlayer.create(Solfeggio417.this, R.raw.j_ungle);
					MP_Nature.setVolume((float) 1,(float) 1);
					MP_Nature.setLooping(true);
					MP_Nature.start();
					onOf_Sound1 = 1;
					onOf_Sound2 = 0;
				} else {
					// Tapping Minus while its own track plays turns off both tracks and both
					// tints.
					if (onOf_Sound1 == 1) {
						Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
						Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
						RelMP_Nature();
						onOf_Sound1 = 0;
						onOf_Sound2 = 0;
					}
				}
			}
		});


		///========================================
		final Dialog dialogInfo = new Dialog(Solfeggio417.this);
		dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogInfo.setContentView(R.layout.info_2);

		Info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sp.play( soundIDclick, (float)0.3, (float) 0.3, 0, 0, 1);
				dialogInfo.show();

			}
		});


		// This mirrors the Minus button with the sea track at volume 0.8. Tapping Plus while Minus
		// is active switches straight to the sea track.
		Plus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sp.play( soundIDclick, (float)0.3, (float) 0.3, 0, 0, 1);

				RelMP_Nature();

				if (onOf_Sound2 == 0) {
					Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
					Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
					MP_Nature= MediaPlayer.create(Solfeggio417.this, R.raw.s_ea);
					MP_Nature.setVolume((float) 0.8,(float) 0.8);
					MP_Nature.setLooping(true);
					MP_Nature.start();
					onOf_Sound1 = 0;
					onOf_Sound2 = 1;
				} else {
					if (onOf_Sound2 == 1) {
						Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
						Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);

						RelMP_Nature();
						onOf_Sound1 = 0;
						onOf_Sound2 = 0;
					}
				}
			}
		});

		//Timer Purchase Start


			purchaseDialog = new Dialog(Solfeggio417.this);
			purchaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
			purchaseDialog.setCancelable(false);

			Button button_Buy = (Button) purchaseDialog.findViewById(R.id.button_Buy);
			Button button_No = (Button) purchaseDialog.findViewById(R.id.button_No);

			ImageView imageViewAlbumCover = (ImageView) purchaseDialog.findViewById(R.id.imageViewAlbumCover);

			// albumNum picks the cover image. Values outside 24 to 30 leave whatever image the
			// layout defines.
			if (MeditationSelection.albumNum == 24) imageViewAlbumCover.setImageResource(R.drawable.b_396);
			if (MeditationSelection.albumNum == 25) imageViewAlbumCover.setImageResource(R.drawable.b_417);
			if (MeditationSelection.albumNum == 26) imageViewAlbumCover.setImageResource(R.drawable.b_528);
			if (MeditationSelection.albumNum == 27) imageViewAlbumCover.setImageResource(R.drawable.b_639);
			if (MeditationSelection.albumNum == 28) imageViewAlbumCover.setImageResource(R.drawable.b_741);
			if (MeditationSelection.albumNum == 29) imageViewAlbumCover.setImageResource(R.drawable.b_852);
			if (MeditationSelection.albumNum == 30) imageViewAlbumCover.setImageResource(R.drawable.b_963);

			button_Buy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					sp.play( soundIDclick, (float)0.3, (float) 0.3, 0, 0, 1);

					// purchaseNum copies albumNum only when it lies between 24 and 30. Any other
					// value leaves purchaseNum unchanged.
					if (MeditationSelection.albumNum == 24) MeditationSelection.purchaseNum = 24;
					if (MeditationSelection.albumNum == 25) MeditationSelection.purchaseNum = 25;
					if (MeditationSelection.albumNum == 26) MeditationSelection.purchaseNum = 26;
					if (MeditationSelection.albumNum == 27) MeditationSelection.purchaseNum = 27;
					if (MeditationSelection.albumNum == 28) MeditationSelection.purchaseNum = 28;
					if (MeditationSelection.albumNum == 29) MeditationSelection.purchaseNum = 29;
					if (MeditationSelection.albumNum == 30) MeditationSelection.purchaseNum = 30;


					///========================
					ReMPAlpha();
					RelMP_Om();
					RelMP_Nature();
					exoPlayer.release();
					backToMainActivity = 1;
					///=========================



					dialog.cancel();
					PurchaseDialogTimer.cancel();
					shutDownTimer.cancel();

					Intent intent = new Intent(getApplicationContext(), MeditationSelection.class);
					startActivity(intent);

					finish();
				}
			});

			// Declining clears all seven trial flags in MeditationSelection and closes the dialog.
			// The session itself carries on.
			button_No.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					sp.play( soundIDclick, (float)0.3, (float) 0.3, 0, 0, 1);
					purchaseDialog.cancel();

					MeditationSelection.freeTrial396 = 0;
					MeditationSelection.freeTrial417 = 0;
					MeditationSelection.freeTrial528 = 0;
					MeditationSelection.freeTrial639 = 0;
					MeditationSelection.freeTrial741 = 0;
					MeditationSelection.freeTrial852 = 0;
					MeditationSelection.freeTrial963 = 0;
				}
			});


			// A one-shot 45 000 ms countdown. Its ticks are ignored, and only onFinish, which
			// shows the purchase dialog, matters.
			PurchaseDialogTimer = new CountDownTimer(45000, 1000) {
				public void onTick(long millisUntilFinished) {
				}
				public void onFinish() {
					///=====================Purchase_Dialog
					purchaseDialog.show();
				}
			};

			// The countdown runs only if at least one trial flag is 1. Otherwise the purchase
			// dialog is built but never shown.
			if ((MeditationSelection.freeTrial396 == 1) ||  (MeditationSelection.freeTrial417 == 1) || (MeditationSelection.freeTrial528 == 1) || (MeditationSelection.freeTrial639 == 1) || (MeditationSelection.freeTrial741 == 1)||  (MeditationSelection.freeTrial852 == 1) ||  (MeditationSelection.freeTrial963 == 1)) {
					PurchaseDialogTimer.start();
					timerPurchaseOn = 1;
			}
		//Timer Purchase End


		//Timer Start
		shutDownTimer = new CountDownTimer(F417Timer.minutes * 60000L, 1000) {
			public void onTick(long millisUntilFinished) {
			}
			public void onFinish() {
				shutDownTimer.cancel();
				// If the purchase countdown is still pending when the session ends, it is
				// cancelled, so the dialog cannot appear over a finishing activity.
				if (timerPurchaseOn == 1) {
					PurchaseDialogTimer.cancel();
					timerPurchaseOn = 0;
				}
				RelMP_Nature();
				ReMPAlpha();
				RelMP_Om();
				exoPlayer.release();
				finish();
			}
		}.start();
		//Timer End

		getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				dialog.show();
			}
		});

	}


	/**
	 * stop and reset can throw IllegalStateException when the player is in a state that does not
	 * allow them. That exception is ignored, and release in the finally block runs either way.
	 */
	public void ReMPAlpha(){
		try {
			mpAlpha.stop();
			mpAlpha.reset();
		} catch (IllegalStateException ignored) {} finally {
			mpAlpha.release();
		}
	}

	/**
	 * Same stop, reset and release sequence as ReMPAlpha, applied to the current MP_Om instance.
	 */
	public void RelMP_Om(){
		try {
			MP_Om.stop();
			MP_Om.reset();
		} catch (IllegalStateException ignored) {} finally {
			MP_Om.release();
		}
	}


	/**
	 * Same sequence for MP_Nature, whichever of the two nature tracks it currently holds.
	 */
	public void RelMP_Nature(){
		try {
			MP_Nature.stop();
			MP_Nature.reset();
		} catch (IllegalStateException ignored) {} finally {
			MP_Nature.release();
		}
	}


	@Override
	protected void onDestroy() {
		// Stops the session countdown so its onFinish cannot run after the activity is gone.
		shutDownTimer.cancel();
		RelMP_Nature();
		ReMPAlpha();
		RelMP_Om();
		// The player is taken from the view, and release is skipped if the view has none.
		Player player = exoPlayerView.getPlayer();
		if (player != null) {
			player.release();
		}
		// These animations are static and outlive this instance. Their listeners are anonymous
		// classes that reference this activity's views, so clearing them stops a later instance's
		// animations from calling into this one.
		for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
				AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
			a.setAnimationListener(null);
		}
		super.onDestroy();
	}

	/**
	 * "ads_free" at 0 means ads may be shown. Any other value skips the ad. The ad shows only if a
	 * load has already succeeded.
	 */
	public void displayInterstitial() {
		int ads = sPrefPurchased.getInt("ads_free", 0);
		if (ads == 0) { if (advertisement != null) advertisement.show(this);}
	}


}
