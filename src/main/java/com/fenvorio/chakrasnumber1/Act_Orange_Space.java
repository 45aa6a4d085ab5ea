/*
 * An Android screen that runs one timed meditation session. It loops a streamed video and seven
 * pulsing tinted glow images, and lets the user toggle three looping audio layers: one of two
 * nature tracks, an om loop and an alpha track. onCreate builds every player, dialog, animation
 * chain and timer in one pass. The session can end through the exit dialog, the buy button or the
 * shutdown timer. Each of these releases the media players and finishes the activity. State is
 * shared with other screens through static fields on MeditationSelection, Splash and
 * OrangeSpaceTimer, and an interstitial ad may be shown when the user exits.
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
import android.view.Window;
import android.view.animation.Animation;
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

/**
 * Extends ComponentActivity so that back presses go through the OnBackPressedDispatcher registered
 * at the end of onCreate.
 */
public class Act_Orange_Space extends ComponentActivity {
	
	/**
	 * Static, so a newly created instance replaces the reference. It is created in onCreate and
	 * released by the exit button, the buy button and the shutdown timer.
	 */
	public static ExoPlayer exoPlayer;
	
	/**
	 * Fades the loading spinner; its end listener then hides the ProgressBar.
	 */
	public static Animation pbAnim;
	/**
	 * Each glow view uses a pair of animations, such as AAnim and AAnim11. Listeners restart the
	 * partner animation when one ends, so each pair alternates without stopping.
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
	public Animation f;
	public Animation ent;
	public Animation r;
	public Animation f_out;
	public Animation ro;
	public Animation ros;
	public Animation rosp;
	public Animation bowlAnim;
	public Animation stolbInAnim;
	public Animation stolbOutAnim;
	/**
	 * backIn and backOut alternate on backBlack in the same endless way as the glow pairs.
	 */
	public Animation backIn;
	public Animation backOut;
	
	PlayerView exoPlayerView;
	/**
	 * Default session video. onCreate swaps it for a second address when MeditationSelection.is8d
	 * is 1.
	 */
	String videoURL = "https://videos.example/chakra-app/vimeo_031.mp4" ;

	ImageView back, backBlack, Info, Minus, Plus, ivOm;
	/**
	 * Nature-track flags. onOf_Sound1 is 1 while the jungle track from Minus plays, and
	 * onOf_Sound2 is 1 while the sea track from Plus plays; the click handlers never leave both at
	 * 1.
	 */
	public int onOf_Sound1 = 0;
	public int onOf_Sound2 = 0;
	
	public int ResumeAdDode = 0;
	/**
	 * Sample id returned by sp.load and played at 0.3 volume on every button tap.
	 */
	public static int soundIDclick;
	/**
	 * Static, so it can outlive an instance; onCreate releases any previous pool before creating a
	 * new one.
	 */
	public static SoundPool sp;
	
	/**
	 * Holds whichever nature track is selected; Minus and Plus release it and reassign it.
	 */
	public MediaPlayer MP_Nature;
	public MediaPlayer MP_Om;
	public int i = 0;
	//-----------------------------------volume
	public static int vol = 14;
    public AudioManager audio;
    public float volume = 1;
	
    /**
     * Both preference fields point at the same default SharedPreferences file. Only sPrefPurchased
     * is read here, for the "ads_free" key.
     */
    public static SharedPreferences sPrefConsent;
  	public static SharedPreferences sPrefPurchased;
  	
  	/**
  	 * Stays null until the interstitial load succeeds and is set back to null on load failure;
  	 * displayInterstitial checks it before showing.
  	 */
  	private InterstitialAd advertisement;
  	
  	/**
  	 * Exit confirmation dialog, opened by the back callback.
  	 */
  	public Dialog dialog;
  	
  	ImageView ivAlpha;
    ImageView siyanie1,siyanie2,siyanie3,siyanie4,siyanie5,siyanie6,siyanie7;
    public MediaPlayer mpAlpha;
    /**
     * Alpha-track toggle: 0 means off, 1 means playing.
     */
    public int Count3 = 0;
    
    public Dialog purchaseDialog;
    /**
     * Fires once, 45 seconds after start, to open purchaseDialog; it is started only when a
     * free-trial flag is set.
     */
    public CountDownTimer PurchaseDialogTimer;
    
    
    public CountDownTimer schotchikOnResume;
    public CountDownTimer schotchikShowAd;
    public Dialog dialogResume;
    public double schotchikOnResumeSetTo = 8000;
    public double schotchikShowAdSetTo = 7000;
    
    /**
     * Om-loop toggle: 0 means off, 1 means playing.
     */
    public int onOffOm = 0;
    
    public ProgressBar pb;
    
    /**
     * Set to 1 just before the activity is left through the exit or buy buttons; nothing in this
     * class resets it.
     */
    public static int backToMainActivity;
    
    /**
     * Ends the session after OrangeSpaceTimer.minutesOrangeSpace minutes.
     */
    public CountDownTimer shutDownTimer;
  	/**
  	 * Records whether PurchaseDialogTimer was started, so the shutdown timer only cancels it in
  	 * that case.
  	 */
  	public int timerPurchaseOn = 0;
    
    public AdRequest adRequest;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_act__orange__space);
		
		// Marks this screen as active in Splash. The ad callbacks below set it to 0 when an ad is
		// dismissed and back to 1 when one is shown.
		Splash.isOnSplash = 1;
		
		sPrefConsent = PreferenceManager.getDefaultSharedPreferences(this);
    	sPrefPurchased = PreferenceManager.getDefaultSharedPreferences(this);
		
		onOf_Sound1 = 0;
		onOf_Sound2 = 0;
		onOffOm = 0;
		
		Bundle extras = new Bundle();
		
		// The request carries an empty extras bundle for the AdMob adapter, so it adds no
		// network-specific options.
		adRequest = new AdRequest.Builder()
		        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
		        .build();
	
	    //----------------------------------------------------------------------------------------------------------------------------------------
	    // Prepare the Interstitial Ad
		InterstitialAd.load(
				this,
				"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
				adRequest,
				new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				// The ad is stored only after a successful load, and its full-screen callback is
				// attached before displayInterstitial can show it.
				advertisement = interstitialAd;
				advertisement.setFullScreenContentCallback(new FullScreenContentCallback() {

	                @Override
	                public void onAdDismissedFullScreenContent() {
	                	Splash.isOnSplash = 0;
	                };

	                @Override
	                public void onAdShowedFullScreenContent() {
	                	Splash.isOnSplash = 1;
	                }
	            });
			}
			// Clearing the field on failure makes displayInterstitial skip the ad instead of
			// showing a stale one.
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				// Handle the error
				advertisement = null;
			}
		});
		//----------------------------------------------------------------------------------------------------------------------------------------
		dialog = new Dialog(this);
		// The transparent window background lets the custom layout supply the dialog's visible
		// shape. Because setCancelable(false) is set, the dialog closes only through its two
		// buttons.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.e);
		dialog.setCancelable(false);
		
		Button button_Exit = (Button) dialog.findViewById(R.id.button_Exit);
		Button button_Cancek = (Button) dialog.findViewById(R.id.button_Cancek);
		
		// Exit runs this sequence: click sound, release the three audio players and the video,
		// flag backToMainActivity, show an ad if one is loaded and not disabled, close the dialog,
		// stop the timers and finish.
		button_Exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				RelMP_Nature();
				ReMPAlpha();
				RelMP_Om();
				exoPlayer.release();
				backToMainActivity = 1;
				displayInterstitial();
				dialog.cancel();
				if (timerPurchaseOn == 1) {
					PurchaseDialogTimer.cancel();
				}
				PurchaseDialogTimer.cancel();
	    		// Cancelling shutDownTimer keeps its onFinish from releasing players and calling
	    		// finish later, after this activity has already closed.
	    		shutDownTimer.cancel();
				finish();
			}
		});
		
		// Only closes the dialog; the session keeps playing.
		button_Cancek.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				dialog.cancel();
			}
		});
		
		 
		dialogResume = new Dialog(this);
		dialogResume.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogResume.setContentView(R.layout.resume_dialog);
		dialogResume.setCancelable(false);
		// The -1, -1 layout values are MATCH_PARENT, so this dialog's window fills the screen.
		dialogResume.getWindow().setLayout(-1, -1);
		
		// The pool is static and may still exist from an earlier instance, so it is released
		// before being replaced. With maxStreams 1, a new click can cut off one still playing.
		if (sp != null) {
			sp.release();
		}
		sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundIDclick = sp.load(this, R.raw.knop, 1);
		
		ivAlpha = (ImageView) findViewById(R.id.imageViewAlpha);
		ivOm=(ImageView) findViewById(R.id.omBtn);
		
		//----------------------------------------------
		backBlack = (ImageView) findViewById(R.id.imageViewBlackSpace);
		back = (ImageView) findViewById(R.id.imageView);
	
		exoPlayerView = (PlayerView) findViewById(R.id.exo_player_view);
		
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

		// MULTIPLY scales each colour channel of the image by the filter colour divided by 255.
		// White leaves the image unchanged and black turns it black. For example, rgb(255,122,0)
		// keeps red, cuts green to about 48% and removes blue, which gives an orange tint.
		siyanie1.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
        siyanie2.setColorFilter(Color.rgb(255, 122, 0), PorterDuff.Mode.MULTIPLY);
        siyanie3.setColorFilter(Color.rgb(240, 111, 0), PorterDuff.Mode.MULTIPLY);
        siyanie4.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
        siyanie5.setColorFilter(Color.rgb(250, 116, 5), PorterDuff.Mode.MULTIPLY);
        siyanie6.setColorFilter(Color.rgb(0, 0, 0), PorterDuff.Mode.MULTIPLY);
        siyanie7.setColorFilter(Color.rgb(0, 0, 0), PorterDuff.Mode.MULTIPLY);
		
		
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

		// Each glow view starts with the first animation of its pair; the listeners set below take
		// over from then on.
		siyanie1.startAnimation(AAnim);
		siyanie2.startAnimation(AAnim2);
		siyanie3.startAnimation(AAnim3);
		siyanie4.startAnimation(AAnim4);
		siyanie5.startAnimation(AAnim5);
		siyanie6.startAnimation(AAnim6);
		siyanie7.startAnimation(AAnim7);
		pb.startAnimation(pbAnim);
		
		// End-listener chain for siyanie1: when AAnim ends it starts AAnim11, and when AAnim11
		// ends it starts AAnim again. The same pattern follows for siyanie2 to siyanie7. The loop
		// stops only when onDestroy removes these listeners.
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
		
		// The spinner plays pbAnim once. Hiding the bar at the end keeps it hidden after the fade
		// instead of returning to its drawn state.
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
		//backBlack ANIMATIONS ===========================================================================================================
		backIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_in);
		backOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_out);
		// The animation is started before its listener is attached. This still works because end
		// callbacks are delivered on later frames, after onCreate has set the listener.
		backBlack.startAnimation(backIn);
		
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
		
		// 8D mode selects the other video for the same screen.
		if (MeditationSelection.is8d == 1) {
			videoURL = "https://videos.example/chakra-app/vimeo_064.mp4";
		}
		
		//==============================================================================
		try {
            // Builds the player, binds it to the view and loads the single item. With
            // play-when-ready and REPEAT_MODE_ONE, the video starts once buffered and loops
            // without end. Any exception here is only logged.
            exoPlayer = new ExoPlayer.Builder(this).build();
            Uri videoUri = Uri.parse(videoURL);
            exoPlayerView.setPlayer(exoPlayer);
            MediaItem mediaItem = MediaItem.fromUri(videoUri);

            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
            
        } catch (Exception exceptionExoPlayerItem) {
            Log.e("ExoPlayer", " exoplayer error " + exceptionExoPlayerItem.toString());
        }

		//==============================================================================
		
		MP_Nature = new MediaPlayer();
		MP_Nature.setAudioStreamType(AudioManager.STREAM_MUSIC);
		MP_Nature.setLooping(true);
		
		mpAlpha = new MediaPlayer();
		mpAlpha.setLooping(true);
		
		MP_Om = new MediaPlayer();
		MP_Om.setLooping(true);
		
		// The om loop is released on every tap. If it was off, a fresh looping player starts at
		// 0.7 volume and the button turns blue; if it was on, it stays released and the button
		// turns white.
		ivOm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
            	RelMP_Om();
            	
                if (onOffOm == 0) {
                	MP_Om = MediaPlayer.create(Act_Orange_Space.this,R.raw.om);
        	        MP_Om.setVolume(0.7f,0.7f);
        	        MP_Om.setLooping(true);
        	        MP_Om.start();
        	        onOffOm = 1;
        	        ivOm.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                } else if (onOffOm == 1) {
                	RelMP_Om();
                	onOffOm = 0;
                	ivOm.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }
            }});
	
		// Same toggle pattern as the om button, for the alpha track at full volume. Turning it on
		// also shows a headphone reminder toast.
		ivAlpha.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
        		ReMPAlpha();
                if(Count3 == 0){
                
                 mpAlpha = MediaPlayer.create(Act_Orange_Space.this,R.raw.alpha10hz);
                 mpAlpha.setVolume(1.0f,1.0f);
                 mpAlpha.setLooping(true);
                 mpAlpha.start();
            	 Count3 = 1;
            	 ivAlpha.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
            	 Toast.makeText(getApplicationContext(), "MUST USE HEADPHONES !", Toast.LENGTH_LONG).show();
                } else if(Count3 == 1){
                	ReMPAlpha();
                	Count3 = 0;
                	ivAlpha.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                }
            }});
		
		// Minus and Plus form an exclusive pair. Each tap releases the current nature track first.
		// Example: with jungle playing the flags are (1,0); tapping Plus finds onOf_Sound2 == 0,
		// starts the sea track and sets the flags to (0,1) with Minus white. Tapping Plus again
		// releases the sea track and sets both flags to 0.
		Minus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
            	RelMP_Nature();
                if (onOf_Sound1 == 0)
                {
                	Minus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                	Plus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                	MP_Nature = MediaPlayer.create(Act_Orange_Space.this,R.raw.j_ungle);
        	        MP_Nature.setVolume(0.8f,0.8f);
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
            }});
		
		//=================================================================================
		
		final Dialog dialogInfo = new Dialog(this);
		dialogInfo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialogInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogInfo.setContentView(R.layout.info2);
		
		Info.setOnClickListener(new View.OnClickListener() {
			public void onClick(View InfoDialog) {
				sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
				dialogInfo.show();
				}});
			
		
			Plus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
            	RelMP_Nature();
                if (onOf_Sound2 == 0)
                {
                	Minus.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.MULTIPLY);
                	Plus.setColorFilter(Color.rgb(0, 100, 255), PorterDuff.Mode.MULTIPLY);
                	MP_Nature = MediaPlayer.create(Act_Orange_Space.this,R.raw.s_ea);
        	        MP_Nature.setVolume(0.8f,0.8f);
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
            }});
		
			// Purchase prompt with cancelling disabled; it closes only through Buy or No.
			purchaseDialog = new Dialog(this);
			purchaseDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			purchaseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			purchaseDialog.setContentView(R.layout.inner_purchase_dialog);
			purchaseDialog.setCancelable(false);
			
			Button button_Buy = (Button) purchaseDialog.findViewById(R.id.button_Buy);
			Button button_No = (Button) purchaseDialog.findViewById(R.id.button_No);
			ImageView iv = (ImageView) purchaseDialog.findViewById(R.id.imageViewAlbumCover);

			// The cover image follows MeditationSelection.albumNum from 5 to 23. Any other value
			// keeps the image set in the layout.
			if (MeditationSelection.albumNum == 5){iv.setImageResource(R.drawable.b_astral_voices);}
			if (MeditationSelection.albumNum == 6){iv.setImageResource(R.drawable.b_breathing_light);}
			if (MeditationSelection.albumNum == 7){iv.setImageResource(R.drawable.b_deep_beneath_the_dreaming);}
			if (MeditationSelection.albumNum == 8){iv.setImageResource(R.drawable.b_in_the_wake_of_adream);}
			if (MeditationSelection.albumNum == 9){iv.setImageResource(R.drawable.b_loving_angel_album);}
			if (MeditationSelection.albumNum == 10){iv.setImageResource(R.drawable.b_vision_quest);}
			if (MeditationSelection.albumNum == 11){iv.setImageResource(R.drawable.b_blissful_meditation);}
			if (MeditationSelection.albumNum == 12){iv.setImageResource(R.drawable.b_celestial_fantasy);}
			if (MeditationSelection.albumNum == 13){iv.setImageResource(R.drawable.b_healing_light);}
			if (MeditationSelection.albumNum == 14){iv.setImageResource(R.drawable.b_meditative_state);}
			if (MeditationSelection.albumNum == 15){iv.setImageResource(R.drawable.b_ocean_dreams);}
			if (MeditationSelection.albumNum == 16){iv.setImageResource(R.drawable.b_tibet_meditation);}
			if (MeditationSelection.albumNum == 17){iv.setImageResource(R.drawable.b_red_space);}
			if (MeditationSelection.albumNum == 18){iv.setImageResource(R.drawable.b_orange_space);}
			if (MeditationSelection.albumNum == 19){iv.setImageResource(R.drawable.b_yellow_space);}
			if (MeditationSelection.albumNum == 20){iv.setImageResource(R.drawable.b_green_space);}
			if (MeditationSelection.albumNum == 21){iv.setImageResource(R.drawable.b_blue_sapace);}
			if (MeditationSelection.albumNum == 22){iv.setImageResource(R.drawable.b_purple_space);}
			if (MeditationSelection.albumNum == 23){iv.setImageResource(R.drawable.b_violete_space);}
			
			// Buy copies albumNum into purchaseNum when it lies in 5 to 23; otherwise purchaseNum
			// is unchanged. It then releases all media, cancels both timers, opens
			// MeditationSelection and finishes this screen.
			button_Buy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
					
					if (MeditationSelection.albumNum == 5){ MeditationSelection.purchaseNum = 5;}
					if (MeditationSelection.albumNum == 6){ MeditationSelection.purchaseNum = 6;}
					if (MeditationSelection.albumNum == 7){ MeditationSelection.purchaseNum = 7;}
					if (MeditationSelection.albumNum == 8){ MeditationSelection.purchaseNum = 8;}
					if (MeditationSelection.albumNum == 9){ MeditationSelection.purchaseNum = 9;}
					if (MeditationSelection.albumNum == 10){ MeditationSelection.purchaseNum = 10;}
					if (MeditationSelection.albumNum == 11){ MeditationSelection.purchaseNum = 11;}
					if (MeditationSelection.albumNum == 12){ MeditationSelection.purchaseNum = 12;}
					if (MeditationSelection.albumNum == 13){ MeditationSelection.purchaseNum = 13;}
					if (MeditationSelection.albumNum == 14){ MeditationSelection.purchaseNum = 14;}
					if (MeditationSelection.albumNum == 15){ MeditationSelection.purchaseNum = 15;}
					if (MeditationSelection.albumNum == 16){ MeditationSelection.purchaseNum = 16;}
					if (MeditationSelection.albumNum == 17){ MeditationSelection.purchaseNum = 17;}
					if (MeditationSelection.albumNum == 18){ MeditationSelection.purchaseNum = 18;}
					if (MeditationSelection.albumNum == 19){ MeditationSelection.purchaseNum = 19;}
					if (MeditationSelection.albumNum == 20){ MeditationSelection.purchaseNum = 20;}
					if (MeditationSelection.albumNum == 21){ MeditationSelection.purchaseNum = 21;}
					if (MeditationSelection.albumNum == 22){ MeditationSelection.purchaseNum = 22;}
					if (MeditationSelection.albumNum == 23){ MeditationSelection.purchaseNum = 23;}
					
					
					ReMPAlpha();
					RelMP_Om();
					RelMP_Nature();
					exoPlayer.release();
					backToMainActivity = 1;
					dialog.cancel();
					PurchaseDialogTimer.cancel();
		    		shutDownTimer.cancel();
					Intent intent = new Intent(getApplicationContext(), MeditationSelection.class);
					startActivity(intent);
					finish();
				}
			});
			
			// No closes the prompt and clears all 19 free-trial flags on MeditationSelection to 0.
			// The session continues.
			button_No.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					sp.play(soundIDclick, 0.3f, 0.3f, 0, 0, 1);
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
			
			//---------------------------
			PurchaseDialogTimer = new CountDownTimer(45000, 1000) {
				
				public void onTick(long millisUntilFinished) {
					
				}
				
				public void onFinish() {
					purchaseDialog.show();
				}
			};
			
			//---------------------------
	        
			if (MeditationSelection.freeTrialAstralConnection == 1 || MeditationSelection.freeTrialLightBreathing == 1 || MeditationSelection.freeTrialSingingBowlsHealingSound == 1 || MeditationSelection.freeTrialSleepWithMusic == 1 || MeditationSelection.freeTrialLovingAngelRelaxation == 1 || MeditationSelection.freeTrialDeepMeditation == 1 || MeditationSelection.freeTrialRed == 1 || MeditationSelection.freeTrialOrange == 1 || MeditationSelection.freeTrialYellow == 1 || MeditationSelection.freeTrialGreen == 1 || MeditationSelection.freeTrialBlue == 1 || MeditationSelection.freeTrialPurple == 1 || MeditationSelection.freeTrialViolet == 1 || MeditationSelection.freeTrialBlissfulMeditation == 1 || MeditationSelection.freeTrialCelestialFantasy == 1 || MeditationSelection.freeTrialHealingLight == 1 || MeditationSelection.freeTrialMeditativeState == 1 || MeditationSelection.freeTrialOceanDreams == 1 || MeditationSelection.freeTrialTibetMeditation == 1) {
	        	PurchaseDialogTimer.start();
	        	timerPurchaseOn = 1;
	        }

		//--------------------------------------------------------------------
	        
	    shutDownTimer = new CountDownTimer(60000L * OrangeSpaceTimer.minutesOrangeSpace, 1000) {
	        	
	        public void onTick(long millisUntilFinished) {
	        }
	        
	        // A normal session end cancels a pending purchase prompt, releases every player and
	        // finishes. No ad is shown on this path.
	        public void onFinish() {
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
	   };
	   
	   shutDownTimer.start();
		
	   // The callback is enabled from the start, so back never closes the screen directly; it
	   // opens the exit confirmation instead.
	   getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
		@Override
		public void handleOnBackPressed() {
		    // Handle the back button event
			dialog.show();
		}
		});
	   
	}
	
	/**
	 * Releases the alpha player. stop and reset can throw IllegalStateException when the player's
	 * state does not allow them; that is ignored, and the finally block runs release in every
	 * case. Toggles call this before creating a new player, so the old one is freed before the
	 * field is replaced.
	 */
	public void ReMPAlpha() {
		try {
			mpAlpha.stop();
			mpAlpha.reset();
		} catch(final IllegalStateException e) {
		} finally {
			mpAlpha.release();
		}
	}
	
	/**
	 * Same stop, reset and release sequence as ReMPAlpha, for the om player.
	 */
	public void RelMP_Om() {
		try {
			MP_Om.stop();
			MP_Om.reset();
		} catch(final IllegalStateException e) {
		} finally {
			MP_Om.release();
		}
	}
	
	/**
	 * Same stop, reset and release sequence as ReMPAlpha, for the nature-track player.
	 */
	public void RelMP_Nature() {
		try {
			MP_Nature.stop();
			MP_Nature.reset();
		} catch(final IllegalStateException e) {
		} finally {
			MP_Nature.release();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the shutdown timer so its onFinish cannot run on a destroyed activity.
		shutDownTimer.cancel();
		RelMP_Nature();
		ReMPAlpha();
		RelMP_Om();
		// Releases whatever player the view holds, guarding against a view with no player bound.
		Player player = exoPlayerView.getPlayer();
		if (player != null) {
			player.release();
		}
		// Detaching the listeners breaks the ping-pong chains, so no finished animation starts
		// another one on a destroyed screen.
		for (Animation a : new Animation[]{pbAnim, AAnim, AAnim11, AAnim2, AAnim22, AAnim3, AAnim33,
				AAnim4, AAnim44, AAnim5, AAnim55, AAnim6, AAnim66, AAnim7, AAnim77}) {
			a.setAnimationListener(null);
		}
		super.onDestroy();
	}
	
	/**
	 * Shows the interstitial only when the int "ads_free" is 0 (its default when the key is
	 * missing) and an ad has loaded. In all other cases it does nothing.
	 */
	public void displayInterstitial() {
		if (sPrefPurchased.getInt("ads_free", 0) == 0) {
			if (advertisement != null) {
				advertisement.show(Act_Orange_Space.this); } }
    }

}
