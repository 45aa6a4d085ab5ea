/*
 * Runs one meditation screen: a looping video from a remote URL plays in a PlayerView while the
 * user toggles three optional looping audio layers (om, an alpha track and one of two nature
 * sounds), each held in its own MediaPlayer field and torn down through the ReMPAlpha, RelMP_Om
 * and RelMP_Nature helpers. onCreate wires up the whole screen in one pass: an asynchronous
 * interstitial load, the exit, info and purchase dialogs, endless glow and background animation
 * chains, and two CountDownTimers. The session timer closes the screen after the minutes held in
 * DeepBeneathTheDreamingTimer, and a 45-second timer shows the purchase dialog when any
 * MeditationSelection free-trial flag is 1. Exit, Buy, the session timer and onDestroy repeat much
 * the same teardown of players and timers.
 */
package com.fenvorio.chakrasnumber1;

import android.app.Dialog;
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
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
 * Activity whose state lives mostly in public fields; several are static (exoPlayer, sp, the AAnim
 * animations, backToMainActivity), so they outlive any single instance of the screen.
 */
public class DeepBeneathTheDreaming extends ComponentActivity {
	PlayerView exoPlayerView;
	/**
	 * Static, so a player from an earlier instance stays reachable until onCreate replaces it;
	 * Exit, Buy and the session timer release it directly, and onDestroy releases whatever player
	 * the view holds.
	 */
	public static ExoPlayer exoPlayer;
	/**
	 * Default video source; onCreate may replace it when MeditationSelection.is8d is 1, before the
	 * player is built.
	 */
	String videoURL = "https://media-host.example/chakra-app/vimeo_011.mp4";
	/**
	 * Each of these three starts as an empty MediaPlayer from onCreate and is replaced by
	 * MediaPlayer.create on every toggle-on, so the field always points at the latest instance,
	 * released or not.
	 */
	public MediaPlayer MP_Nature;
	public MediaPlayer MP_Om;
	public MediaPlayer mpAlpha;
	public AudioManager audio;
	/**
	 * Which nature sound is on: onOf_Sound1 is 1 while the Minus sound plays, onOf_Sound2 while
	 * the Plus sound plays; turning one on clears the other, so at most one is 1.
	 */
	public int onOf_Sound1 = 0;
	public int onOf_Sound2 = 0;
	public int ResumeAdDode = 0;
	public int i = 0;
	public float volume = 1.0f;
	/**
	 * 1 while the alpha track plays and 0 otherwise; flipped by the ivAlpha click handler.
	 */
	public int Count3 = 0;
	public double schotchikOnResumeSetTo = 8000.0;
	public double schotchikShowAdSetTo = 7000.0;
	/**
	 * 1 while the om track plays and 0 otherwise; flipped by the ivOm click handler.
	 */
	public int onOffOm = 0;
	/**
	 * Runs only in free-trial sessions; when it finishes it shows purchaseDialog.
	 */
	public CountDownTimer PurchaseDialogTimer;
	/**
	 * Set to 1 only when PurchaseDialogTimer is started, so Exit and the session timer know
	 * whether they need to cancel it.
	 */
	public int timerPurchaseOn = 0;
	/**
	 * Session-length timer; its onFinish stops all playback and closes the screen.
	 */
	public CountDownTimer shutDownTimer;
	public CountDownTimer schotchikOnResume;
	public CountDownTimer schotchikShowAd;
	/**
	 * Both fields point at the same default shared preferences; displayInterstitial reads the
	 * ads_free key through sPrefPurchased.
	 */
	public static SharedPreferences sPrefConsent, sPrefPurchased;
	ImageView ivAlpha, ivOm, galaxy, backBlack, back, siyanie1, siyanie2,
			siyanie3, siyanie4, siyanie5, siyanie6, siyanie7, Info, Minus, Plus;
	public ProgressBar pb;
	/**
	 * Exit confirmation, opened by the back-press callback.
	 */
	public Dialog dialog;
	public Dialog dialogResume;
	public Dialog purchaseDialog;
	public Animation ent, bowlAnim, rosp, r, ro, f, f_out, galaxyIn, galaxyOut,
			backIn, backOut, stolbInAnim, stolbOutAnim, ros;

	/**
	 * Set to 1 by Exit and Buy just before the screen closes.
	 */
	public static int backToMainActivity = 0;
	public static int vol = 14;

	/**
	 * One shared pool holding the click sound; see onCreate for why an older pool is released
	 * first.
	 */
	public static SoundPool sp;
	public static int soundIDclick;
	public static int soundIDclickGong;
	private InterstitialAd advertisement;
	public AdRequest adRequest;

	/**
	 * Static animation pairs: each AAnimN and its AAnimNN start each other on end to keep one glow
	 * image moving, and pbAnim hides the progress bar when it ends. Because they are static,
	 * onDestroy detaches their listeners.
	 */
	public static Animation AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
			AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77,
			pbAnim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deep_beneath_the_dreaming);

		// The interstitial callbacks below set this flag to 1 while an ad is on screen and back to
		// 0 when it is dismissed.
		Splash.isOnSplash = 1;
		sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
		sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

		// Reset the om and nature toggle flags so each new instance starts with those layers off.
		onOf_Sound1 = 0;
		onOf_Sound2 = 0;
		onOffOm = 0;

		// Empty extras passed through AdMobAdapter on the ad request.
		Bundle extras = new Bundle();

		// TODO: SETUP your ID AdMob ID for your build

		InterstitialAd.load(DeepBeneathTheDreaming.this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
				(adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build()), new InterstitialAdLoadCallback() {
					// Loading is asynchronous: advertisement stays null until this callback runs,
					// so an Exit tap before then closes the screen without an ad.
					@Override
					public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
						advertisement = interstitialAd;
						advertisement.setFullScreenContentCallback(new FullScreenContentCallback() {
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
						// A null reference makes displayInterstitial skip the ad.
						advertisement = null;
					}
				});

		// Not cancelable, so only its Exit and Cancel buttons close it.
		dialog = new Dialog(DeepBeneathTheDreaming.this);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.e);
		dialog.setCancelable(false);
		Button Exit = (Button) dialog.findViewById(R.id.button_Exit);
		Button Cancel = (Button) dialog.findViewById(R.id.button_Cancek);
		Exit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Click sound at 0.3 volume on both channels, priority 0, no loop, normal rate;
				// every button on this screen plays it the same way.
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

				// Release all three audio layers and the video before leaving, so nothing keeps
				// playing after finish.
				RelMP_Nature();
				ReMPAlpha();
				RelMP_Om();
				exoPlayer.release();
				backToMainActivity = 1;
				dialog.cancel();

				// PurchaseDialogTimer is built in every case but only started for free-trial
				// sessions, hence the flag check.
				if (timerPurchaseOn == 1) {
					PurchaseDialogTimer.cancel();
				}

				// Cancelled so its onFinish cannot run later and repeat the teardown on a closing
				// activity.
				shutDownTimer.cancel();

				// Called before finish so the ad appears as the screen closes; it does nothing
				// when ads_free is set or no ad has loaded.
				displayInterstitial();

				finish();
			}
		});
		Cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

				// Only hides the dialog; video and audio keep playing.
				dialog.cancel();

			}
		});

		// Full-screen, non-cancelable dialog using the resume_dialog layout.
		dialogResume = new Dialog(DeepBeneathTheDreaming.this);
		dialogResume.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogResume.setContentView(R.layout.resume_dialog);
		dialogResume.setCancelable(false);
		dialogResume.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);

		// sp is static, so a pool from an earlier instance may still exist; releasing it before
		// building a new one avoids keeping one pool per launch.
		if (sp != null) {
			sp.release();
		}
		// One stream at most, so a new click replaces one still sounding.
		sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundIDclick = sp.load(this, R.raw.knop, 1);

		ivAlpha = (ImageView) findViewById(R.id.imageViewAlpha);
		ivOm = (ImageView) findViewById(R.id.omBtn);
		galaxy = (ImageView) findViewById(R.id.imageViewGalaxy);
		backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
		back = (ImageView) findViewById(R.id.imageView);
		exoPlayerView = findViewById(R.id.exo_player_view);
		galaxy = (ImageView) findViewById(R.id.imageViewGalaxy);
		backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
		back = (ImageView) findViewById(R.id.imageView);
		Info = (ImageView) findViewById(R.id.imageView_Info);
		Minus = (ImageView) findViewById(R.id.t_ishe_selector);
		Plus = (ImageView) findViewById(R.id.g_romche_selector);
		siyanie1 = (ImageView) findViewById(R.id.imageViewSiyanie1);
		siyanie2 = (ImageView) findViewById(R.id.imageViewSiyanie2);
		siyanie3 = (ImageView) findViewById(R.id.imageViewSiyanie3);
		siyanie4 = (ImageView) findViewById(R.id.imageViewSiyanie4);
		siyanie5 = (ImageView) findViewById(R.id.imageViewSiyanie5);
		siyanie6 = (ImageView) findViewById(R.id.imageViewSiyanie6);
		siyanie7 = (ImageView) findViewById(R.id.imageViewSiyanie7);
		pb = (ProgressBar) findViewById(R.id.progressBar);

		// MULTIPLY keeps the full red and part of the green of each glow image and drops the blue,
		// giving orange tones; the green value varies from 100 to 130 between glows.
		siyanie1.setColorFilter(Color.rgb(255, 120, 0), PorterDuff.Mode.MULTIPLY);
		siyanie2.setColorFilter(Color.rgb(255, 100, 0), PorterDuff.Mode.MULTIPLY);
		siyanie3.setColorFilter(Color.rgb(255, 120, 0), PorterDuff.Mode.MULTIPLY);
		siyanie4.setColorFilter(Color.rgb(255, 130, 0), PorterDuff.Mode.MULTIPLY);
		siyanie5.setColorFilter(Color.rgb(255, 130, 0), PorterDuff.Mode.MULTIPLY);
		siyanie6.setColorFilter(Color.rgb(255, 120, 0), PorterDuff.Mode.MULTIPLY);
		siyanie7.setColorFilter(Color.rgb(255, 100, 0), PorterDuff.Mode.MULTIPLY);

		// Each glow gets two halves, loaded here and chained by the listeners below.
		AAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim1);
		AAnim2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim2);
		AAnim3 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim3);
		AAnim4 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim4);
		AAnim5 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim5);
		AAnim6 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim6);
		AAnim7 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim7);
		AAnim11 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim11);
		AAnim22 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim22);
		AAnim33 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim33);
		AAnim44 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim44);
		AAnim55 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim55);
		AAnim66 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim66);
		AAnim77 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim77);
		pbAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.spiner_out);

		// Start the first half of each pair; from here the listeners keep them going.
		siyanie1.startAnimation(AAnim);
		siyanie2.startAnimation(AAnim2);
		siyanie3.startAnimation(AAnim3);
		siyanie4.startAnimation(AAnim4);
		siyanie5.startAnimation(AAnim5);
		siyanie6.startAnimation(AAnim6);
		siyanie7.startAnimation(AAnim7);
		pb.startAnimation(pbAnim);

		// AAnim ending starts AAnim11 on siyanie1, and AAnim11 ending starts AAnim again, so the
		// glow never stops; the other six pairs repeat this pattern on their own views.
		AAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie1.startAnimation(AAnim11);

			}
		});
		AAnim11.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie1.startAnimation(AAnim);
			}
		});
		AAnim2.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie2.startAnimation(AAnim22);
			}
		});
		AAnim22.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie2.startAnimation(AAnim2);
			}
		});
		AAnim3.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie3.startAnimation(AAnim33);
			}
		});
		AAnim33.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie3.startAnimation(AAnim3);
			}
		});
		AAnim4.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie4.startAnimation(AAnim44);
			}
		});
		AAnim44.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie4.startAnimation(AAnim4);
			}
		});
		AAnim5.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie5.startAnimation(AAnim55);
			}
		});
		AAnim55.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie5.startAnimation(AAnim5);
			}
		});
		AAnim6.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie6.startAnimation(AAnim66);
			}
		});
		AAnim66.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie6.startAnimation(AAnim6);
			}
		});
		AAnim7.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie7.startAnimation(AAnim77);
			}
		});
		AAnim77.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				siyanie7.startAnimation(AAnim7);
			}
		});
		// One-shot: once the spinner's out animation ends, the bar stays hidden for the rest of
		// the session.
		pbAnim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				pb.setVisibility(View.INVISIBLE);
			}
		});

		galaxyIn = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.galaxy_in);
		galaxyOut = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.galaxy_out);
		backIn = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.back_in);
		backOut = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.back_out);

		// The galaxy and black background each alternate between an in and an out animation
		// through the listener pairs below, looping indefinitely.
		galaxy.startAnimation(galaxyIn);
		backBlack.startAnimation(backIn);

		galaxyIn.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				galaxy.startAnimation(galaxyOut);
			}
		});
		galaxyOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				galaxy.startAnimation(galaxyIn);
			}
		});
		backIn.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				backBlack.startAnimation(backOut);
			}
		});
		backOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				backBlack.startAnimation(backIn);
			}
		});

		audio = (AudioManager) getSystemService(AUDIO_SERVICE);

		if (MeditationSelection.is8d == 1) {
			videoURL = "https://media-host.example/chakra-app/vimeo_054.mp4";
		}

		if (MeditationSelection.is8d == 1) {
			videoURL = "https://media-host.example/chakra-app/vimeo_053.mp4";
		}

		// Build the ExoPlayer, attach it to the view, then load, prepare and autoplay the one URL
		// with REPEAT_MODE_ONE so the video loops for the whole session. Any failure is only
		// logged and the screen carries on without video.
		try {
			exoPlayer = new ExoPlayer.Builder( this ).build();
			Uri uri = Uri.parse( videoURL );
			exoPlayerView.setPlayer( exoPlayer );
			MediaItem mediaItem = MediaItem.fromUri( uri );
			exoPlayer.setMediaItem( mediaItem );
			exoPlayer.prepare();
			exoPlayer.setPlayWhenReady( true );
			exoPlayer.setRepeatMode( Player.REPEAT_MODE_ONE );
		} catch (Exception e) {
			Log.e( "ExoPlayer", " exoplayer error " + e.toString() );
		}

		// Empty players so the release helpers and onDestroy have an object to work on before the
		// user toggles anything.
		MP_Nature = new MediaPlayer();
		MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
		MP_Nature.setLooping(true);

		mpAlpha = new MediaPlayer();
		mpAlpha.setLooping(true);

		MP_Om = new MediaPlayer();
		MP_Om.setLooping(true);

		ivOm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

				// Release first in both branches, so a new create never leaves an older om player
				// still running.
				RelMP_Om();

				// On: om at half volume, looping, button tinted blue. Off: the player was already
				// released above, so this branch clears the flag and restores the white tint.
				if (onOffOm == 0) {
					MP_Om = MediaPlayer.create(DeepBeneathTheDreaming.this,
							R.raw.om);
					MP_Om.setVolume(0.5f, 0.5f);
					MP_Om.setLooping(true);
					MP_Om.start();
					onOffOm = 1;
					ivOm.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
				} else if (onOffOm == 1) {
					RelMP_Om();
					onOffOm = 0;
					ivOm.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
				}
			}
		});

		ivAlpha.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				ReMPAlpha();
				// Same toggle pattern as om, but at full volume, with a long toast shown each time
				// the track starts.
				if (Count3 == 0) {
					mpAlpha = MediaPlayer.create(DeepBeneathTheDreaming.this,
							R.raw.alpha10hz);
					mpAlpha.setVolume(1f, 1f);
					mpAlpha.setLooping(true);
					mpAlpha.start();
					Count3 = 1;
					ivAlpha.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
					Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG)
							.show();
				} else if (Count3 == 1) {
					ReMPAlpha();
					Count3 = 0;
					ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
				}
			}
		});

		// Minus and Plus share MP_Nature, so only one nature sound plays at a time. Example: with
		// Minus on (onOf_Sound1 = 1), tapping Plus releases the j_ungle player, finds onOf_Sound2
		// = 0, starts s_ea, sets onOf_Sound1 to 0 and restores the Minus tint.
		Minus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

				RelMP_Nature();

				if (onOf_Sound1 == 0) {
					Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
					Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
					MP_Nature = MediaPlayer.create(DeepBeneathTheDreaming.this,
							R.raw.j_ungle);
					MP_Nature.setVolume(0.5f, 0.5f);
					MP_Nature.setLooping(true);
					MP_Nature.start();
					onOf_Sound1 = 1;
					onOf_Sound2 = 0;
				} else if (onOf_Sound1 == 1) {
					Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
					Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
					RelMP_Nature();
					onOf_Sound1 = 0;
					onOf_Sound2 = 0;
				}
			}
		});

		// Unlike the other dialogs this one keeps the default cancelable setting, so back or an
		// outside touch closes it.
		Dialog dialogInfo = new Dialog(DeepBeneathTheDreaming.this);
		dialogInfo.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogInfo.setContentView(R.layout.info_deep_beneath_dreaming);

		Info.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				dialogInfo.show();
			}
		});

		Plus.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

				RelMP_Nature();

				if (onOf_Sound2 == 0) {
					Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
					Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
					MP_Nature = MediaPlayer.create(DeepBeneathTheDreaming.this,
							R.raw.s_ea);
					MP_Nature.setVolume(0.5f, 0.5f);
					MP_Nature.setLooping(true);
					MP_Nature.start();
					onOf_Sound1 = 0;
					onOf_Sound2 = 1;
				} else if (onOf_Sound2 == 1) {
					Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
					Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
					RelMP_Nature();
					onOf_Sound1 = 0;
					onOf_Sound2 = 0;
				}
			}
		});

		// Purchase prompt; not cancelable, so the user must pick Buy or No.
		purchaseDialog = new Dialog(DeepBeneathTheDreaming.this);
		purchaseDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
		purchaseDialog.setCancelable(false);
		Button Buy = (Button) purchaseDialog.findViewById(R.id.button_Buy);
		Button No = (Button) purchaseDialog.findViewById(R.id.button_No);
		ImageView purchaseCover = (ImageView) purchaseDialog
				.findViewById(R.id.imageViewAlbumCover);

		// The cover follows MeditationSelection.albumNum: each value from 5 to 23 maps to one
		// drawable, and any other value leaves the layout's default image.
		if (MeditationSelection.albumNum == 5) {
			purchaseCover.setImageResource(R.drawable.b_astral_voices);
		}
		if (MeditationSelection.albumNum == 6) {
			purchaseCover.setImageResource(R.drawable.b_breathing_light);
		}
		if (MeditationSelection.albumNum == 7) {
			purchaseCover.setImageResource(R.drawable.b_deep_beneath_the_dreaming);
		}
		if (MeditationSelection.albumNum == 8) {
			purchaseCover.setImageResource(R.drawable.b_in_the_wake_of_adream);
		}
		if (MeditationSelection.albumNum == 9) {
			purchaseCover.setImageResource(R.drawable.b_loving_angel_album);
		}
		if (MeditationSelection.albumNum == 10) {
			purchaseCover.setImageResource(R.drawable.b_vision_quest);
		}

		if (MeditationSelection.albumNum == 11) {
			purchaseCover.setImageResource(R.drawable.b_blissful_meditation);
		}
		if (MeditationSelection.albumNum == 12) {
			purchaseCover.setImageResource(R.drawable.b_celestial_fantasy);
		}
		if (MeditationSelection.albumNum == 13) {
			purchaseCover.setImageResource(R.drawable.b_healing_light);
		}
		if (MeditationSelection.albumNum == 14) {
			purchaseCover.setImageResource(R.drawable.b_meditative_state);
		}
		if (MeditationSelection.albumNum == 15) {
			purchaseCover.setImageResource(R.drawable.b_ocean_dreams);
		}
		if (MeditationSelection.albumNum == 16) {
			purchaseCover.setImageResource(R.drawable.b_tibet_meditation);
		}

		if (MeditationSelection.albumNum == 17) {
			purchaseCover.setImageResource(R.drawable.b_red_space);
		}
		if (MeditationSelection.albumNum == 18) {
			purchaseCover.setImageResource(R.drawable.b_orange_space);
		}
		if (MeditationSelection.albumNum == 19) {
			purchaseCover.setImageResource(R.drawable.b_yellow_space);
		}
		if (MeditationSelection.albumNum == 20) {
			purchaseCover.setImageResource(R.drawable.b_green_space);
		}
		if (MeditationSelection.albumNum == 21) {
			purchaseCover.setImageResource(R.drawable.b_blue_sapace);
		}
		if (MeditationSelection.albumNum == 22) {
			purchaseCover.setImageResource(R.drawable.b_purple_space);
		}
		if (MeditationSelection.albumNum == 23) {
			purchaseCover.setImageResource(R.drawable.b_violete_space);
		}

		Buy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);

				// Copy albumNum into purchaseNum when it lies in 5..23; for example albumNum 12
				// sets purchaseNum to 12, while any other value leaves purchaseNum unchanged.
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

				// Much the same teardown as Exit, but it then opens MeditationSelection instead of
				// showing an ad.
				ReMPAlpha();
				RelMP_Om();
				RelMP_Nature();
				exoPlayer.release();
				backToMainActivity = 1;
				dialog.cancel();

				// This dialog only appears after PurchaseDialogTimer has fired, so the timer has
				// already finished by the time Buy can be tapped.
				PurchaseDialogTimer.cancel();
				shutDownTimer.cancel();

				Intent intent = new Intent(getApplicationContext(),
						MeditationSelection.class);
				startActivity(intent);
				finish();
			}
		});

		No.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				// Declining clears all nineteen free-trial flags in MeditationSelection, the same
				// set that decides below whether this timer starts.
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

		// 45 000 ms in total with 1 000 ms ticks; onTick does nothing, only onFinish matters.
		PurchaseDialogTimer = new CountDownTimer(45000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				purchaseDialog.show();
			}
		};

		// Any one free-trial flag equal to 1 starts the 45-second countdown to the purchase
		// dialog; with all of them at 0 the timer is built but never started.
		if (MeditationSelection.freeTrialAstralConnection == 1
				|| MeditationSelection.freeTrialLightBreathing == 1
				|| MeditationSelection.freeTrialSingingBowlsHealingSound == 1
				|| MeditationSelection.freeTrialSleepWithMusic == 1
				|| MeditationSelection.freeTrialLovingAngelRelaxation == 1
				|| MeditationSelection.freeTrialDeepMeditation == 1
				|| MeditationSelection.freeTrialRed == 1
				|| MeditationSelection.freeTrialOrange == 1
				|| MeditationSelection.freeTrialYellow == 1
				|| MeditationSelection.freeTrialGreen == 1
				|| MeditationSelection.freeTrialBlue == 1
				|| MeditationSelection.freeTrialPurple == 1
				|| MeditationSelection.freeTrialViolet == 1
				|| MeditationSelection.freeTrialBlissfulMeditation == 1
				|| MeditationSelection.freeTrialCelestialFantasy == 1
				|| MeditationSelection.freeTrialHealingLight == 1
				|| MeditationSelection.freeTrialMeditativeState == 1
				|| MeditationSelection.freeTrialOceanDreams == 1
				|| MeditationSelection.freeTrialTibetMeditation == 1) {
			PurchaseDialogTimer.start();
			timerPurchaseOn = 1;
		}

		// Duration is 60 000 ms times the chosen minutes, computed in long arithmetic so the
		// product cannot overflow int; 20 minutes gives 1 200 000 ms. The chained start() runs the
		// timer as soon as onCreate reaches this point.
		shutDownTimer = new CountDownTimer(60000L * DeepBeneathTheDreamingTimer.minutesDeepBeneathTheDreaming, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				// Stops this timer and any running purchase countdown, releases all audio and the
				// video, then closes the screen without showing an ad.
				shutDownTimer.cancel();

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

		// Back never closes the screen directly; it opens the exit dialog, whose Exit button does
		// the teardown.
		getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				dialog.show();
			}
		});
	}

	/**
	 * stop throws IllegalStateException when the player is idle or already released. The
	 * exception is swallowed and release() still runs, so these helpers can be called in any
	 * player state, including more than once.
	 */
	public void ReMPAlpha() {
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

	@Override
	protected void onDestroy() {
		// Cancel first so the session timer cannot fire after the activity is destroyed.
		shutDownTimer.cancel();
		RelMP_Nature();
		ReMPAlpha();
		RelMP_Om();
		// Release whatever player the view holds; the null check covers a view that never had a
		// player attached.
		Player player = exoPlayerView.getPlayer();
		if (player != null) {
			player.release();
		}
		// These animations are static and their listeners capture this activity's views; clearing
		// the listeners breaks the endless chains so the destroyed activity is no longer
		// referenced through them.
		for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
				AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
			a.setAnimationListener(null);
		}
		super.onDestroy();
	}

	public void displayInterstitial() {
		// The ad shows only when ads_free is 0, which is also the value when the key is absent,
		// and an interstitial has finished loading.
		if (sPrefPurchased.getInt("ads_free", 0) == 0) {
			if (advertisement != null) {
				advertisement.show(DeepBeneathTheDreaming.this);
			}
		}
	}
}
