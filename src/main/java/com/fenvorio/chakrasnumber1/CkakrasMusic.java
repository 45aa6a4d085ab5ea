/*
 * Runs a timed session of seven stages over a looping streamed video, with optional looping
 * nature, alpha and om sound layers the user can toggle. onCreate does all the setup. It resets
 * the shared click SoundPool, starts loading an interstitial ad, and wires the exit dialog and the
 * sound toggles. It then reads ChakrasMusicTimer.minutesChakrasMusic to pick the video and the
 * per-stage durations, and starts a chain of seven CountDownTimers in which each finish recolours
 * the screen and starts the next. The last timer, the Exit button and onDestroy each release the
 * players through three helpers that tolerate already-released players.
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
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

public class CkakrasMusic extends ComponentActivity {
	
	/**
	 * Stays null until the load callback delivers an ad, and is set back to null if loading fails.
	 * displayInterstitial checks it before showing anything.
	 */
	private InterstitialAd advertisement;
	public AdRequest adRequest;
	/**
	 * Both preference fields are assigned the same default SharedPreferences in onCreate. Only
	 * sPrefPurchased is read here, for the ads_free key.
	 */
	public static SharedPreferences sPrefConsent;
	public static SharedPreferences sPrefPurchased;

	public MediaPlayer MP_Nature;	
	public MediaPlayer mpAlpha;
	public MediaPlayer MP_Om;	
	public AudioManager audio;
	
	public Dialog dialog;
	public RelativeLayout layoutChakral;
	public Animation roSign, roIn, roOut, roSpeed, enTitle;
	public static Animation s_pot1, s_pot2, s_pot3, s_pot4;
	/**
	 * Flags for the two nature sounds that share MP_Nature. Every tap on Minus or Plus sets the
	 * other flag to 0, so at most one of them is 1.
	 */
	public int onOf_Sound1 = 0, onOf_Sound2 = 0;
	public Animation f, f2, pbAnim;
	public int TimerTime = 0;
	public CountDownTimer schotchikSwitchChakra1;
	public CountDownTimer schotchikSwitchChakra2;
	public CountDownTimer schotchikSwitchChakra4;
	public CountDownTimer schotchikSwitchChakra3;
	public CountDownTimer schotchikSwitchChakra5;
	public CountDownTimer schotchikSwitchChakra6;

	public CountDownTimer schotchikSwitchChakra7;

	/**
	 * Stage lengths in seconds. The value 10 survives only when setTimer matches none of 20, 40,
	 * 60 or 1000, which gives a 70-second session.
	 */
	public int setDuration1 = 10;
	public int setDuration2 = 10;
	public int setDuration3 = 10;
	public int setDuration4 = 10;
	public int setDuration5 = 10;
	public int setDuration6 = 10;
	public int setDuration7 = 10;

	public CountDownTimer shutDownTimer;

	/**
	 * Static, so the exit button and the last stage timer reach it through the class. onCreate
	 * replaces it with a new player each time the screen is created.
	 */
	public static ExoPlayer exoPlayer;
	PlayerView exoPlayerView;
	String videoURL = "https://cdn.example/chakra-app/vimeo_078.mp4";
	public static int soundIDclick = 0, soundIDclickGong = 0;
	/**
	 * Shared by every instance. onCreate releases any previous pool before building a new one, so
	 * only one pool exists at a time.
	 */
	public static SoundPool sp;
	public static int vol = 14;
	
	ImageView a_u_r_a, Sign, Info, Minus, Plus, ivAlpha, ivOm, HzTitle, lotus;
	public ProgressBar pb;
	public int onOffOm = 0;

	public float volume = 1f;
	public int i = 0;

	/**
	 * Set to 1 only by the exit dialog's Exit button. Nothing in this class reads it.
	 */
	public static int backToMainActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The no-title feature is requested before setContentView, because window features cannot
		// be requested once content has been added.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ckakras_music);

		Splash.isOnSplash = 1;

		if (sp != null) sp.release();
		// The pool allows one stream on the music stream. The click sample loads asynchronously,
		// so a tap before loading finishes plays nothing.
		sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundIDclick = sp.load(this, R.raw.knop, 1);

		sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
		sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);

		onOf_Sound1 = 0;
		onOf_Sound2 = 0;
		onOffOm = 0;

		// AdMob interstitial
		Bundle extras = new Bundle();

		adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

		// Loading runs asynchronously. Until onAdLoaded fires, advertisement stays null and
		// displayInterstitial shows nothing.
		InterstitialAd.load(
				CkakrasMusic.this,
				"ca-app-pub-0000000000000000/0000000000",
				adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
						advertisement = interstitialAd;
						// Splash.isOnSplash is 1 while the ad is on screen and drops to 0 once the
						// ad is dismissed. onCreate has already set it to 1 on entry.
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

		dialog = new Dialog(this);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.e);
		// Not cancelable, so Back or an outside tap cannot dismiss it. Only Exit or Cancel close
		// it.
		dialog.setCancelable(false);

		Button exit = dialog.findViewById(R.id.button_Exit);
		Button cancel = dialog.findViewById(R.id.button_Cancek);

		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

				// Cleanup order: the three sound layers and the video go first, then the timers
				// are cancelled. The ad is asked to show before finish() closes the screen.
				RelMP_Nature();
				ReMPAlpha();
				RelMP_Om();
				exoPlayer.release();
				// Stops the stage chain; its last timer would otherwise release a later session's player.
				schotchikSwitchChakra1.cancel(); schotchikSwitchChakra2.cancel(); schotchikSwitchChakra3.cancel(); schotchikSwitchChakra4.cancel();
				schotchikSwitchChakra5.cancel(); schotchikSwitchChakra6.cancel(); schotchikSwitchChakra7.cancel();

				backToMainActivity = 1;

				displayInterstitial();

				dialog.cancel();

				finish();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

				dialog.cancel();
			}
		});
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
////////MUSIC PLAYER
		exoPlayerView = (PlayerView) findViewById(R.id.exo_player_view);

		layoutChakral = (RelativeLayout) findViewById(R.id.RelativeLayoutChakra1);
		layoutChakral.setVisibility(View.VISIBLE);

		pb = (ProgressBar) findViewById(R.id.progressBar);

		Minus = (ImageView) findViewById(R.id.t_ishe_selector);
		Plus = (ImageView) findViewById(R.id.g_romche_selector);
		ivAlpha = (ImageView) findViewById(R.id.imageViewAlpha);

		ivOm = (ImageView) findViewById(R.id.omBtn);

		HzTitle = (ImageView) findViewById(R.id.imageViewT1);

		lotus = (ImageView) findViewById(R.id.imageViewLotus);
		// MULTIPLY tints the white artwork with the first stage's red. Each stage timer later
		// swaps the lotus and aura filters to its own colour.
		lotus.setColorFilter(Color.rgb(255, 0, 0), PorterDuff.Mode.MULTIPLY);

		Sign = (ImageView) findViewById(R.id.imageView_SignC7);
		Info = (ImageView) findViewById(R.id.imageView_Info);
///AURA ANIMATION
		a_u_r_a = (ImageView) findViewById(R.id.imageView_Sign1Aura);
		a_u_r_a.setColorFilter(Color.rgb(255, 0, 0), PorterDuff.Mode.MULTIPLY);

//ANIMATIONS
		roSign = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rot);
		roIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rot_in);
		roOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rot_out);
		roSpeed = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rot_s);

		enTitle = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.en_title);

		f = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ff);
		f2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ff2);

///////SPINNER ANIMATION
		pbAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.spiner_out);
		// The spinner stays visible only until this animation ends. The listener below then hides
		// it.
		pb.startAnimation(pbAnim);
		pbAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				pb.setVisibility(View.INVISIBLE);
			}
		});

		// f and f2 each start the other when they end. The aura therefore pulses for the life of
		// the screen without any repeat count.
		f.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				a_u_r_a.startAnimation(f2);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		f2.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				a_u_r_a.startAnimation(f);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		a_u_r_a.startAnimation(f);

		final Dialog dialog1 = new Dialog(this);
		dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog1.setContentView(R.layout.info1);

		Info.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dialog1.show();
			}
		});
		Sign.startAnimation(roSign);
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// Chooses the video from the session length: 1000 and 60 select the same file, and 20 and
		// 40 select their own. Any other value keeps the initial URL, which is also the one 20
		// selects. The else-if runs only when the value is not 40.
		if(ChakrasMusicTimer.minutesChakrasMusic ==  1000){
			videoURL = "https://cdn.example/chakra-app/vimeo_080.mp4";
		}
		if(ChakrasMusicTimer.minutesChakrasMusic ==  20) {
			videoURL = "https://cdn.example/chakra-app/vimeo_078.mp4";
		}
		if(ChakrasMusicTimer.minutesChakrasMusic ==  40) {
			videoURL = "https://cdn.example/chakra-app/vimeo_079.mp4";
		} else if(ChakrasMusicTimer.minutesChakrasMusic ==  60) {
			videoURL = "https://cdn.example/chakra-app/vimeo_080.mp4";
		}

		// Any exception while building or preparing the player is only logged. The rest of
		// onCreate still runs, so timers and sound toggles work without video.
		try {
			exoPlayer = new ExoPlayer.Builder(this).build();
			Uri uri = Uri.parse(videoURL);
			exoPlayerView.setPlayer(exoPlayer);
			exoPlayer.setMediaItem(MediaItem.fromUri(uri));
			exoPlayer.prepare();
			exoPlayer.setPlayWhenReady(true); //ExoPlayer start video auto
			// REPEAT_MODE_ALL loops the single item, so the video plays until the last stage
			// timer, Exit or onDestroy releases the player.
			exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
		} catch (Exception e) {
			Log.e("ExoPlayer", " exoplayer error " + e.toString());
		}

		// These idle players make sure each release helper, which every toggle calls first, has a
		// non-null object to act on. A tap that turns a layer on replaces the player with one from
		// MediaPlayer.create.
		MP_Nature = new MediaPlayer();
		MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
		MP_Nature.setLooping(true);

		mpAlpha = new MediaPlayer();
		mpAlpha.setLooping(true);

		MP_Om = new MediaPlayer();
		MP_Om.setLooping(true);

		ivOm.setOnClickListener(new View.OnClickListener( ) {
			public void onClick(View view)
			{
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

				// Every tap first releases whatever om player exists. Turning on then builds a
				// fresh looping player from R.raw.om and tints the button blue; turning off leaves
				// it released and resets the tint to white.
				RelMP_Om();
				if (onOffOm == 0) {
					MP_Om = MediaPlayer.create(CkakrasMusic.this, R.raw.om);
					MP_Om.setVolume(0.7f, 0.7f);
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

		ivAlpha.setOnClickListener(new View.OnClickListener( ) {
			public void onClick(View view)
			{
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

				ReMPAlpha();

				if (Count3 == 0) {
					mpAlpha = MediaPlayer.create(CkakrasMusic.this, R.raw.alpha10hz);
					mpAlpha.setVolume(1f, 1f);
					mpAlpha.setLooping(true);
					mpAlpha.start();
					Count3 = 1;
					ivAlpha.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
					Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();
				} else if (Count3 == 1) {
					ReMPAlpha();
					Count3 = 0;
					ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
				}
			}
		});

////MUSIC NATURE
		Minus.setOnClickListener(new View.OnClickListener( ) {
			public void onClick(View view)
			{
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

				// Example: with the jungle sound playing (onOf_Sound1 = 1), tapping Plus releases
				// it, finds onOf_Sound2 = 0, starts the sea loop and clears onOf_Sound1. Switching
				// sounds therefore takes one tap, and tapping the active button again silences it.
				RelMP_Nature();
				if (onOf_Sound1 == 0) {
					Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
					Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
					MP_Nature = MediaPlayer.create(CkakrasMusic.this, R.raw.j_ungle);
					MP_Nature.setVolume(0.8f, 0.8f);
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

		final Dialog dialogInfo = new Dialog(this);
		dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogInfo.setContentView(R.layout.info_chakras_singing);

		Info.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

				dialogInfo.show();
			}
		});
		Plus.setOnClickListener(new View.OnClickListener( ) {
			public void onClick(View view)
			{
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1f);

				RelMP_Nature();
				if (onOf_Sound2 == 0) {
					Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
					Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
					MP_Nature = MediaPlayer.create(CkakrasMusic.this, R.raw.s_ea);
					MP_Nature.setVolume(0.8f, 0.8f);
					MP_Nature.setLooping(true);
					MP_Nature.start();
					onOf_Sound2 = 1;
					onOf_Sound1 = 0;
				} else if (onOf_Sound2 == 1) {
					Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
					Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
					RelMP_Nature();
					onOf_Sound1 = 0;
					onOf_Sound2 = 0;
				}
			}
		});
	    // setTimer must run before the timers below are built, because each CountDownTimer takes
	    // its length at construction. For example, a 20-minute session gives stage 1 a length of
	    // 1000 * 184 = 184000 ms, ticking every second.
	    setTimer();

		// Each timer switches to the next chakra theme and starts the following timer
		schotchikSwitchChakra1 = new CountDownTimer(1000 * setDuration1, 1000) {

			public void onTick(long sTimer) {

			}
			public void onFinish() {
				schotchikSwitchChakra1.cancel();

				// On stage change the background, title, aura and lotus tint, and sign image
				// switch together, then the next timer takes over. Stages 3 to 6 below repeat this
				// pattern with their own colours.
				layoutChakral.setBackgroundResource(R.drawable.orange);
				HzTitle.setImageResource(R.drawable.title2);
				a_u_r_a.setColorFilter(Color.rgb(255, 106, 0), PorterDuff.Mode.MULTIPLY);
				lotus.setColorFilter(Color.rgb(255, 106, 0), PorterDuff.Mode.MULTIPLY);
				Sign.setImageResource(R.drawable.swadhisthana);

				schotchikSwitchChakra2.start();
			}
		};
		// This timer starts before schotchikSwitchChakra2 is assigned. That works because onFinish
		// runs on the main thread only after onCreate returns, by which time all seven timers
		// exist.
		schotchikSwitchChakra1.start();
		schotchikSwitchChakra2 = new CountDownTimer(1000 * setDuration2, 1000) {

			public void onTick(long sTimer) {

			}
			public void onFinish() {
				schotchikSwitchChakra2.cancel();

				layoutChakral.setBackgroundResource(R.drawable.yellow);
				HzTitle.setImageResource(R.drawable.title3);
				a_u_r_a.setColorFilter(Color.rgb(255, 216, 0), PorterDuff.Mode.MULTIPLY);
				lotus.setColorFilter(Color.rgb(255, 216, 0), PorterDuff.Mode.MULTIPLY);
				Sign.setImageResource(R.drawable.manipura);

				schotchikSwitchChakra3.start();
			}
		};
		schotchikSwitchChakra3 = new CountDownTimer(1000 * setDuration3, 1000) {

			public void onTick(long sTimer) {

			}
			public void onFinish() {
				schotchikSwitchChakra3.cancel();

				layoutChakral.setBackgroundResource(R.drawable.green);
				HzTitle.setImageResource(R.drawable.title4);
				a_u_r_a.setColorFilter(Color.rgb(0, 185, 20), PorterDuff.Mode.MULTIPLY);
				lotus.setColorFilter(Color.rgb(0, 185, 20), PorterDuff.Mode.MULTIPLY);
				Sign.setImageResource(R.drawable.anahata);

				schotchikSwitchChakra4.start();
			}
		};
		schotchikSwitchChakra4 = new CountDownTimer(1000 * setDuration4, 1000) {

			public void onTick(long sTimer) {

			}
			public void onFinish() {
				schotchikSwitchChakra4.cancel();

				layoutChakral.setBackgroundResource(R.drawable.blue);
				HzTitle.setImageResource(R.drawable.title5);
				a_u_r_a.setColorFilter(Color.rgb(0, 150, 255), PorterDuff.Mode.MULTIPLY);
				lotus.setColorFilter(Color.rgb(0, 150, 255), PorterDuff.Mode.MULTIPLY);
				Sign.setImageResource(R.drawable.vishuddha);

				schotchikSwitchChakra5.start();
			}
		};
		schotchikSwitchChakra5 = new CountDownTimer(1000 * setDuration5, 1000) {

			public void onTick(long sTimer) {

			}
			public void onFinish() {
				schotchikSwitchChakra5.cancel();

				layoutChakral.setBackgroundResource(R.drawable.purple);
				HzTitle.setImageResource(R.drawable.title6);
				a_u_r_a.setColorFilter(Color.rgb(185, 0, 255), PorterDuff.Mode.MULTIPLY);
				lotus.setColorFilter(Color.rgb(185, 0, 255), PorterDuff.Mode.MULTIPLY);
				Sign.setImageResource(R.drawable.ajna);

				schotchikSwitchChakra6.start();
			}
		};
		schotchikSwitchChakra6 = new CountDownTimer(1000 * setDuration6, 1000) {

			public void onTick(long sTimer) {

			}
			public void onFinish() {
				schotchikSwitchChakra6.cancel();

				layoutChakral.setBackgroundResource(R.drawable.violete);
				HzTitle.setImageResource(R.drawable.title7);
				a_u_r_a.setColorFilter(Color.rgb(255, 180, 213), PorterDuff.Mode.MULTIPLY);
				lotus.setColorFilter(Color.rgb(255, 180, 213), PorterDuff.Mode.MULTIPLY);
				Sign.setImageResource(R.drawable.sahasrara);

				schotchikSwitchChakra7.start();
			}
		};
		schotchikSwitchChakra7 = new CountDownTimer(1000 * setDuration7, 1000) {

			public void onTick(long sTimer) {

			}
			public void onFinish() {
				schotchikSwitchChakra7.cancel();

				// The last stage ends the session: it releases the video and all three sound
				// layers, then closes the screen. onDestroy later calls the helpers again, which
				// they absorb.
				exoPlayer.release();

				RelMP_Nature();
				ReMPAlpha();
				RelMP_Om();

				finish();
			}
		};

		// Back never closes the screen directly. It opens the exit dialog, whose Exit button does
		// the cleanup.
		getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				dialog.show();
			}
		});

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling all seven timers keeps any pending onFinish from touching views or players
		// after the screen is destroyed.
		schotchikSwitchChakra1.cancel(); schotchikSwitchChakra2.cancel(); schotchikSwitchChakra3.cancel(); schotchikSwitchChakra4.cancel();
		schotchikSwitchChakra5.cancel(); schotchikSwitchChakra6.cancel(); schotchikSwitchChakra7.cancel();
		RelMP_Nature();
		ReMPAlpha();
		RelMP_Om();
		// Releases through the view's player rather than the static field, so it acts on the
		// player this instance attached. It does nothing if no player was attached.
		Player player = exoPlayerView.getPlayer();
		if (player != null) player.release();
	}

	// Per-chakra durations in seconds for the selected session length
	private void setTimer() {
		
		TimerTime = ChakrasMusicTimer.minutesChakrasMusic;
		
		// Totals for each length: 20 gives 1280 s (about 21.3 min), 40 gives 2493 s (about 41.5
		// min), and 60 and 1000 each give 3624 s (about 60.4 min). Separate ifs are enough because
		// the compared values are distinct.
		if (TimerTime ==  20) {
			setDuration1 = 184;
			setDuration2 = 183;
			setDuration3 = 187;
			setDuration4 = 180;
			setDuration5 = 180;
			setDuration6 = 182;
			setDuration7 = 184;
		}
		if (TimerTime ==  40) {
			setDuration1 = 353;
			setDuration2 = 370;
			setDuration3 = 360;
			setDuration4 = 360;
			setDuration5 = 360;
			setDuration6 = 360;
			setDuration7 = 330;

		}
		if (TimerTime ==  60) {
			setDuration1 = 530;
			setDuration2 = 552;
			setDuration3 = 493;
			setDuration4 = 475;
			setDuration5 = 569;
			setDuration6 = 525;
			setDuration7 = 480;

		}


		// Uses exactly the 60-minute durations.
		if (TimerTime == 1000) {
			setDuration1 = 530;
			setDuration2 = 552;
			setDuration3 = 493;
			setDuration4 = 475;
			setDuration5 = 569;
			setDuration6 = 525;
			setDuration7 = 480;
		}
	}

	/**
	 * State of the alpha layer for the ivAlpha handler: 0 means off and 1 means playing. It
	 * follows the same release-first pattern as onOffOm.
	 */
	public int Count3 = 0;
	/**
	 * If stop() throws IllegalStateException, for example on a player already released, the
	 * exception is dropped and reset is skipped; release always runs. This lets the toggles call
	 * it on every tap without tracking state.
	 */
	public void ReMPAlpha(){
		try {
			mpAlpha.stop();
			mpAlpha.reset();
		} catch (IllegalStateException ex) {

		} finally {
			mpAlpha.release();
		}
	}
	/**
	 * Same stop, reset and release sequence as ReMPAlpha, applied to the om layer.
	 */
	public void RelMP_Om(){
		try {
			MP_Om.stop();
			MP_Om.reset();
		} catch (IllegalStateException ex) {

		} finally {
			MP_Om.release();
		}
	}
	/**
	 * Same sequence for MP_Nature, which both Minus and Plus use. Releasing it before either
	 * branch means a newly chosen nature sound never overlaps the old one.
	 */
	public void RelMP_Nature() {

		try {
			MP_Nature.stop();
			MP_Nature.reset();
		} catch (IllegalStateException ex) {

		} finally {
			MP_Nature.release();
		}
	}
	
	/**
	 * Shows the ad only when ads_free is 0, which includes the case where the key is absent, since
	 * the default is 0. It also requires an ad to have loaded; otherwise it does nothing.
	 */
	public void displayInterstitial() {

		if (sPrefPurchased.getInt("ads_free", 0) == 0) {
			if (advertisement != null) {
				advertisement.show(CkakrasMusic.this);
			}
		}

	}
}
