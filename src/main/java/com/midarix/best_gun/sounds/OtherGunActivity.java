/*
 * Each press on the full-screen image plays the sound whose id came in the "sound" extra, and the
 * image comes from the "animation" extra; both have defaults when the extras are absent. Each
 * press releases the previous player before starting a new one, so rapid presses restart the sound
 * instead of layering it. The screen stays on, banner and interstitial ads load in onCreate, and
 * the interstitial reloads after each close.
 */
package com.midarix.best_gun.sounds;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class OtherGunActivity extends AppCompatActivity {

    AdView mAdView;
    private InterstitialAd mInterstitialAd;
    public static final long DELAY_BETWEEN_BULLETS = 200;
    public static final long BULLET_RESET_DELAY_AFTER_RELOAD = 1500;
    public static final long DELAY_BEFORE_RELOAD = 800;
    public static final int BULLETS_IN_MAGZEENE = 8;
    public static final long GUN_MOVE_STAY_DELAY = 100;
    Handler bulletClickHandler;
    Handler bulletHandler;
    Handler handler;
    ImageView ivGun;
    LinearLayout llBullets;
    MediaPlayer mediaPlayer;
    TranslateAnimation translateAnimation;
    int mAnimationId;
    int bullets;
    float density;
    int mSoundId;
    int yLocation;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releases the media player so that the sound does not continue after leaving.
        stopSound();
    }

    /**
     * Sets the gun image's top margin back to 0; the cast requires the image's parent to be a
     * RelativeLayout.
     */
    Runnable animRunnable = new Runnable() {
        @Override
        public void run() {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivGun.getLayoutParams();
            layoutParams.topMargin = 0;
            ivGun.setLayoutParams(layoutParams);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_other);
        mSoundId = getIntent().getIntExtra("sound", R.raw.aa_12_single);
        // These keys match KEY_SOUND and KEY_ANIMATION set by Grenade_Activity, so each menu row
        // arrives with its own pair of ids.
        mAnimationId = getIntent().getIntExtra("animation", R.drawable.aa_12_animation);
        density = getResources().getDisplayMetrics().density;
        handler = new Handler();
        bulletHandler = new Handler();
        bulletClickHandler = new Handler();
        ivGun = findViewById(R.id.ivGun);
        ivGun.setImageResource(mAnimationId);
        llBullets = findViewById(R.id.llBullets);
        bullets = BULLETS_IN_MAGZEENE;
        ivGun.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true claims the gesture; there is one sound per press, with no repeat
                // while the finger is held.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    playSound(mSoundId);
                    return true;
                }else if (event.getAction() == MotionEvent.ACTION_UP) {
                }
                return false;
            }
        });

        AdView mAdView = findViewById(R.id.adView);
        mAdView.setAdListener(new ToastAdListener(this, mAdView));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        this.mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * MediaPlayer.create prepares the resource before it is returned. The old player is released
     * first, so the field holds at most one player.
     */
    public void playSound(int id){
        stopSound();
        mediaPlayer = MediaPlayer.create(this, id);
        mediaPlayer.start();
    }
    public void startAnimation(){
        AnimationDrawable frameAnimation = (AnimationDrawable)ivGun.getDrawable();
        frameAnimation.start();
    }
    /**
     * Starting and then stopping leaves the drawable stopped whatever its prior state, so a later
     * startAnimation is not ignored as already running.
     */
    public void stopAnimation(){
        AnimationDrawable frameAnimation = (AnimationDrawable)ivGun.getDrawable();
        frameAnimation.start();
        frameAnimation.stop();
    }
    /**
     * Does nothing when there is no player. Clearing the field after release means a second call,
     * such as from back, never touches a released player.
     */
    public void stopSound(){
        if(mediaPlayer != null){
            if(mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    /**
     * Loads a fresh interstitial into the shared instance; the close listener from onCreate calls
     * this again each time an ad is dismissed.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
