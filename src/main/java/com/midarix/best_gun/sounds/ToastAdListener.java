/*
 * Shows or hides the banner passed in by its last load result. A failed load collapses the view
 * with GONE, and a successful load makes it visible; the other callbacks do nothing.
 */
package com.midarix.best_gun.sounds;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public class ToastAdListener extends AdListener {
    private Context mContext;
    private AdView mAdview;

    public ToastAdListener(Context context, AdView mAdView) {
       mContext = context;
        mAdview = mAdView;

    }


    /**
     * GONE rather than INVISIBLE, so an empty banner frees its layout space.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {

        mAdview.setVisibility(View.GONE);
    }
    @Override
    public void onAdClosed() {
   }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {

        mAdview.setVisibility(View.VISIBLE);
    }
}
