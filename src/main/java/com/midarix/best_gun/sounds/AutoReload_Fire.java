/*
 * Full-screen automatic fire: while a finger is held on the gun image, a shot fires every 200 ms
 * until the finger lifts. Each shot replays the gun's frame animation, nudges the image down
 * briefly, plays the shot sound and empties one slot in the bullet row. The sound and animation
 * ids come from the launching intent's "sound" and "animation" extras. Three main-thread handlers
 * split the timing: one repeats the trigger, one undoes the recoil offset, and one runs the reload
 * chain that refills the 16-round magazine once it is empty.
 */
package com.midarix.best_gun.sounds;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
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

public class AutoReload_Fire extends Activity {

    /**
     * After the last round, the reload sound starts 800 ms later and the refill follows 1500 ms
     * after that. Holding from a full magazine gives shots from 0 to 3000 ms, the reload sound at
     * 3800 ms and a refill at 5300 ms.
     */
    public static final long BULLET_RESET_DELAY_AFTER_RELOAD = 1500;
    TranslateAnimation translateAnimation;
    public static final long DELAY_BEFORE_RELOAD = 800;
    public static final long DELAY_BETWEEN_BULLETS = 200;
    private InterstitialAd mInterstitialAd;
    public static final int BULLETS_IN_MAGZEENE = 16;
    public static final long GUN_MOVE_STAY_DELAY = 100;
    ImageView ivGun;
    MediaPlayer mediaPlayer;
    int mAnimationId;
    int mSoundId;
    int bullets;
    LinearLayout llBullets;
    Handler handler;
    Handler bulletHandler;
    Handler bulletClickHandler;
    int yLocation;
    float density;
    /**
     * Single shared instances are kept so that removeCallbacks can find and cancel the exact
     * objects that were posted.
     */
    Runnable animRunnable = new AnimResetRunnable();
    Runnable bulletClickRunnable = new BulletClickRunnable();
    Runnable bulletRunnable = new BulletResetRunnable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.autoreload_fire);
        // These keys match KEY_SOUND and KEY_ANIMATION of the list screen, and the defaults apply
        // when there are no extras. The animation id must resolve to an AnimationDrawable, because
        // startAnimation and stopAnimation cast the drawable to that type.
        mSoundId = getIntent().getIntExtra("sound", R.raw.aa_12_single);
        mAnimationId = getIntent().getIntExtra("animation", R.drawable.aa_12_animation);
        density = getResources().getDisplayMetrics().density;
        handler = new Handler();
        bulletHandler = new Handler();
        bulletClickHandler = new Handler();
        ivGun = findViewById(R.id.ivGun);
        ivGun.setImageResource(mAnimationId);
        llBullets = findViewById(R.id.llBullets);
        bullets = BULLETS_IN_MAGZEENE;
        setBullets();
        ivGun.setOnTouchListener(new GunTouchListener());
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
    public void startAnimation(){
        AnimationDrawable frameAnimation = (AnimationDrawable)ivGun.getDrawable();
        frameAnimation.start();
    }
    /**
     * Calling start before stop leaves the drawable stopped whatever its state, so the next start
     * is not ignored as an already running animation.
     */
    public void stopAnimation(){
        AnimationDrawable frameAnimation = (AnimationDrawable)ivGun.getDrawable();
        frameAnimation.start();
        frameAnimation.stop();
    }

    /**
     * Only ImageView children are counted. The first `bullets` images show a round and the rest an
     * empty slot; for example, with 13 rounds and 16 images, images 0 to 12 are full and 13 to 15
     * are empty.
     */
    public void setBullets(){
        int k = 0;
        for(int i = 0; i < llBullets.getChildCount(); i++){
            View v = llBullets.getChildAt(i);
            if(v instanceof ImageView){
                ((ImageView)v).setImageResource(k < bullets ? R.drawable.ic_gun_bullet : R.drawable.ic_gun_bullet_bg);
                k++;
            }
        }
    }
    public void handleClick(){
        // With an empty magazine the click does nothing, so the repeating trigger keeps running
        // without firing or scheduling a second reload.
        if(bullets - 1 >= 0) {
            stopAnimation();
            startAnimation();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivGun.getLayoutParams();
            // This converts 10 dp to pixels; at density 2.0 the margin becomes 20 px until
            // animRunnable resets it 100 ms later.
            layoutParams.topMargin = (int) (10f * density);
            ivGun.setLayoutParams(layoutParams);
            bullets--;
            playSound(mSoundId);
            handler.postDelayed(animRunnable, GUN_MOVE_STAY_DELAY);
            setBullets();
            // Only the shot that takes the count from 1 to 0 gets here, so one reload chain is
            // scheduled per emptied magazine.
            if(bullets <= 0){
                bulletHandler.postDelayed(new ReloadRunnable(), DELAY_BEFORE_RELOAD);
            }
        }
    }
    class GunTouchListener implements View.OnTouchListener{

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true on ACTION_DOWN keeps the gesture's later events coming, so the
            // ACTION_UP or ACTION_CANCEL that stops the fire does arrive.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                bulletClickHandler.post(bulletClickRunnable);
                return true;
            }else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                bulletClickHandler.removeCallbacks(bulletClickRunnable);
            }
            return false;
        }
    }
    class BulletClickRunnable implements Runnable{
        @Override
        public void run() {
            handleClick();
            // Reposting itself forms a loop that fires at touch-down and then every 200 ms until
            // removeCallbacks breaks it.
            bulletClickHandler.postDelayed(this, DELAY_BETWEEN_BULLETS);
        }
    }

    class ReloadRunnable implements Runnable{
        @Override
        public void run() {
            playSound(R.raw.remington700reload);
            bulletHandler.postDelayed(bulletRunnable, BULLET_RESET_DELAY_AFTER_RELOAD);
        }
    }
    class BulletResetRunnable implements Runnable{
        @Override
        public void run() {
            bullets = BULLETS_IN_MAGZEENE;
            setBullets();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This stops the trigger loop so that firing does not continue once the activity leaves
        // the foreground.
        bulletClickHandler.removeCallbacks(bulletClickRunnable);
    }

    class AnimResetRunnable implements Runnable{
        @Override
        public void run() {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivGun.getLayoutParams();
            layoutParams.topMargin = 0;
            ivGun.setLayoutParams(layoutParams);
        }
    }

    /**
     * The previous player is released before the next is created, so a new shot cuts off the one
     * still playing.
     */
    public void playSound(int id){
        stopSound();
        mediaPlayer = MediaPlayer.create(this, id);
        mediaPlayer.start();
    }
    public void stopSound(){
        if(mediaPlayer != null){
            if(mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Drops any pending reload sound or refill so that they do not play after leaving.
        bulletHandler.removeCallbacksAndMessages(null);
        stopSound();
    }
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
