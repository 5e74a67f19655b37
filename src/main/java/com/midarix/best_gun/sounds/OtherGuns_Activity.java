/*
 * Shows a full-screen list of gun images. Tapping an item opens OtherGunActivity with that gun's
 * animation and sound resource ids as extras. onCreate fills the list through MenuAdapter, loads a
 * banner whose visibility ToastAdListener controls, and creates the interstitial that the click
 * listener may show first. The click handler reads animationIds and soundIds at the same position,
 * so the two arrays must keep matching order and length.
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

public class OtherGuns_Activity extends AppCompatActivity {
    MenuAdapter menuAdapter;
    public static final String KEY_ANIMATION = "animation";
    public static final String KEY_SOUND = "sound";
    ListView lvMenu;



    /**
     * Each entry is the drawable for one list row, and index i must name the same gun as
     * soundIds[i]; both arrays hold 25 entries.
     */
    public int[]animationIds={

            R.drawable.aa_12_one,
            R.drawable.acr_one,
            R.drawable.aug_hbar_one,
            R.drawable.ak47_one,
            R.drawable.barrett_50_cal_one,
            R.drawable.f2000_one,
            R.drawable.fal_one,
            R.drawable.famas_one,
            R.drawable.intervention_one,

            R.drawable.l86_lsw_one,
            R.drawable.m4a1_one,
            R.drawable.m14_m21_one,
            R.drawable.m16a4_one,

            R.drawable.m240_one,
            R.drawable.mg4_one,
            R.drawable.mini_uzi_one,
            R.drawable.mp5k_one,
            R.drawable.p90_one,
            R.drawable.rpd_one,
            R.drawable.scar_h_one,
            R.drawable.shotgun_one,
            R.drawable.tar_21_one,
            R.drawable.ump5k_one,
            R.drawable.vector_one,
            R.drawable.wa2000_one,

    };


    /**
     * Stored in a field so the later ad-close callback starts the intent built by the most recent
     * tap.
     */
    Intent localIntent;
    AdView mAdView;
    private InterstitialAd mInterstitial;

    /**
     * Relies on onCreate having created mInterstitialAd, because a tap at a multiple-of-three
     * position calls it directly.
     */
    AdapterView.OnItemClickListener onItemClick=new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {

            localIntent = new Intent(OtherGuns_Activity.this, OtherGunActivity.class);
            localIntent.putExtra(KEY_ANIMATION, animationIds[position]);
            localIntent.putExtra(KEY_SOUND, soundIds[position]);



            // every third item shows an interstitial before opening the gun screen
            if (position % 3 == 0) {
                // Positions 0, 3, 6 and so on qualify: with an ad ready, tapping index 3 (ak47)
                // shows the ad first, while index 4 opens at once.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // A new request goes out right after show so an ad may be ready for the next
                    // qualifying tap.
                    loadInterstitial();

                    // The listener is attached after show, and the gun screen starts only in
                    // onAdClosed, so the user sees the ad before the screen opens.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            startActivity(localIntent);
                            loadInterstitial();

                        }
                    });

                } else {

                    // With no ad loaded yet, the gun screen opens directly instead of making the
                    // tap wait.
                    startActivity(localIntent);

                }

            } else {
                startActivity(localIntent);
            }

        }
    };

    public int[] soundIds={
            R.raw.aa_12_single_one,
            R.raw.acr_one,
            R.raw.aughbarsingle_one,
            R.raw.ak47_one,
            R.raw.barrett50_one,
            R.raw.f2000_one,
            R.raw.fn_fal_one,
            R.raw.famas_one,
            R.raw.intervention_rapidfire_one,

            R.raw.l86lswsinglerapidreload_one,
            R.raw.m4a1_one,
            R.raw.m14_signle_fire_one,
            R.raw.m16a4_one,
            R.raw.m240singlefire_one,
            R.raw.mg4rapidfire_one,
            R.raw.miniuzisinglefire_one,
            R.raw.mp5ksinglefire_one,
            R.raw.p90rapidfire_one,
            R.raw.rpdsinglerapidreload_one,
            R.raw.scar_h_one,
            R.raw.shotgun_one,
            R.raw.tar_21_one,
            R.raw.ump5k_one,
            R.raw.vectorsinglereload_one,
            R.raw.wa2000_singlefire_one
    };


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.othergun_manue);

        lvMenu=findViewById(R.id.lvMenu);
        menuAdapter=new MenuAdapter(this,animationIds);
        lvMenu.setAdapter(menuAdapter);
        lvMenu.setOnItemClickListener(onItemClick);
        AdView mAdView = findViewById(R.id.adView);
        mAdView.setAdListener(new ToastAdListener(this, mAdView));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The unit id must be set before loadInterstitial runs, because every load uses this same
        // instance.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        loadInterstitial();


    }

    private InterstitialAd mInterstitialAd;

    /**
     * Adds a test device id to each interstitial request, then starts an asynchronous load that
     * isLoaded later reports on.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

}
