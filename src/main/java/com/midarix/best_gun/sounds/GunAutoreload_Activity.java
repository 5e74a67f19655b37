/*
 * Menu of eleven automatic guns; tapping one opens AutoReload_Fire with that entry's animation and
 * single-shot sound ids passed as "animation" and "sound" extras. The two arrays are read by the
 * same position and must keep matching length and order. On positions divisible by three, a loaded
 * interstitial is shown first and the fire screen opens when the ad closes; otherwise the screen
 * opens at once.
 */
package com.midarix.best_gun.sounds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GunAutoreload_Activity extends Activity {
    public static final String KEY_ANIMATION = "animation";
    public static final String KEY_SOUND = "sound";
    /**
     * This is a field so that the ad-close callback, which runs later, can start the intent built
     * for the tapped row.
     */
    Intent localIntent;
    ListView lvMenu;
    MenuAdapter menuAdapter;
    AdView mAdView;
    int counter = 0;

    private InterstitialAd mInterstitialAd;
    /**
     * Each entry must be a frame animation, because AutoReload_Fire casts the gun drawable to
     * AnimationDrawable.
     */
    public int[] animationIds = new int[]{
            R.drawable.aa_12_animation,
            R.drawable.aughbar_animation,
            R.drawable.barrett_animation,
            R.drawable.fal_animation,
            R.drawable.famas_animation,
            R.drawable.m14_animation,
            R.drawable.mini_animation,
            R.drawable.mp5k_animation,
            R.drawable.shotgun_animation,
            R.drawable.tar21_animation,
            R.drawable.wa2000_animation
    };
    AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            localIntent = new Intent(GunAutoreload_Activity.this, AutoReload_Fire.class);
            localIntent.putExtra(KEY_ANIMATION, animationIds[position]);
            localIntent.putExtra(KEY_SOUND, soundIds[position]);
            // Positions 0, 3, 6 and 9 take this branch.
            // Every third item shows an interstitial first, if one is ready
            if (position%3==0){
                if (mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                    // A new ad is requested while this one is on screen. The listener installed
                    // next opens the chosen gun and requests again when the ad closes.
                    loadInterstitial();
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed(){
                        startActivity(localIntent);
                        loadInterstitial();
                    }
                });
            }else {
                    startActivity(localIntent);
                }

            }else {
                startActivity(localIntent);
            }
        }
    };

    public int[] soundIds = new int[]{
            R.raw.aa_12_single,
            R.raw.aughbarsingle,
            R.raw.barrett50,
            R.raw.fn_fal,
            R.raw.famas,
            R.raw.m14_signle_fire,
            R.raw.miniuzisinglefire,
            R.raw.mp5ksinglefire,
            R.raw.shotgun,
            R.raw.tar_21,
            R.raw.wa2000_singlefire

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.gun_autoreloadlay);

        lvMenu = findViewById(R.id.lvMenu);
        menuAdapter = new MenuAdapter(this, animationIds);
        lvMenu.setAdapter(menuAdapter);
        lvMenu.setOnItemClickListener(onItemClick);

        AdView mAdView = findViewById(R.id.adView);
        mAdView.setAdListener(new ToastAdListener(this, mAdView));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        this.mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        // No ad listener is set here; one is attached only when an ad is first shown.
        loadInterstitial();

    }
    /**
     * Loads the next interstitial into the single shared instance, ready for the next qualifying
     * tap.
     */
    private void loadInterstitial(){
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
}
