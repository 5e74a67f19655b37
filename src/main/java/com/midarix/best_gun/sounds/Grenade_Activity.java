/*
 * Menu of twelve grenade and launcher icons; tapping one opens OtherGunActivity with that entry's
 * icon and sound ids passed as "animation" and "sound" extras. Both arrays are read by list
 * position, so they must keep the same length and order. Positions divisible by three show a
 * loaded interstitial first and open the target only when the ad closes. A banner ad and the first
 * interstitial are loaded in onCreate.
 */
package com.midarix.best_gun.sounds;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Grenade_Activity extends AppCompatActivity {
    public static final String KEY_ANIMATION = "animation";
    public static final String KEY_SOUND = "sound";
    ListView lvMenu;
    MenuAdapter menuAdapter;
    /**
     * This is a field because the ad-close callback starts it after onItemClick has returned.
     */
    Intent localIntent;
    AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Index i here pairs with index i of soundIds; the adapter also receives this array, so the
     * list rows follow its order.
     */
    public int[] animationIds = new int[]{
            R.drawable.n_grenade_an_m_14_icon,
            R.drawable.n_grenade_f_1_icon,
            R.drawable.n_grenade_m_15_icon,
            R.drawable.n_grenade_rg_42_icon,
            R.drawable.n_grenade_rgd_5_icon,
            R.drawable.n_grenade_rog_97_icon,
            R.drawable.n_bomb_icon,
            R.drawable.n_m84_stan_grenade_icon,
            R.drawable.n_m20_super_bazooka_icon,
            R.drawable.rpg_icon,
            R.drawable.n_minigun_j_icon,
            R.drawable.n_ma5d_icon
    };
    AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            localIntent = new Intent( Grenade_Activity.this, OtherGunActivity.class);
            localIntent.putExtra(KEY_ANIMATION, animationIds[position]);
            localIntent.putExtra(KEY_SOUND, soundIds[position]);
            // Positions 0, 3, 6 and 9 take this branch.
            // Every third item shows an interstitial first, if one is ready
            if (position % 3==0) {
                if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                    // A replacement ad is requested right after showing. The listener swapped in
                    // then opens the chosen screen when the ad closes and requests another ad.
                    requestNewInterstitial();
                    mInterstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            startActivity(localIntent);
                            requestNewInterstitial();
                        }
                    });
                }else{
                    // With no ad ready, navigation goes ahead at once.
                    startActivity(localIntent);
                }

            }else {
                startActivity(localIntent);
            }
        }
    };

    public int[] soundIds = new int[]{
            R.raw.n_grenade_an_m_14,
            R.raw.n_grenade_f_1,
            R.raw.n_grenade_m_15,
            R.raw.n_grenade_rg_42,
            R.raw.n_grenade_rgd_5,
            R.raw.n_grenade_rog_97,
            R.raw.n_bombdrop,
            R.raw.n_m84_stan_grenade_ringtone,
            R.raw.n_m20_super_bazooka_ringtone,
            R.raw.rpg72,
            R.raw.n_minigun,
            R.raw.n_ma5d


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.grenadeactivity_typs);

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
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();



    }
    /**
     * Loads the shared interstitial; it is called at startup and after each close so that isLoaded
     * can be true on a later qualifying tap.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
