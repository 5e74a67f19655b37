/*
 * Checks the single-shot screen. A press on the gun image plays the row's sound. Each further
 * press ends the old player and starts a new one from 0, and back ends the current player and
 * finishes the screen. The tests set media info for every source before building the screen: once
 * with the default length, and once at 50 ms so a sound has ended before the next press. The
 * banner test also calls the app's ToastAdListener with a failure and expects the banner hidden
 * again.
 */
package com.midarix.best_gun.sounds;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class OtherGunActivityTest {

    @Test
    public void eachPressPlaysTheItemsSoundFromTheStartAndBackStopsIt() {
        // Without this info, the shadow player would not accept the sound resource.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // As the grenades menu starts it for its RPG row.
        Intent intent = new Intent().putExtra("animation", R.drawable.rpg_icon).putExtra("sound", R.raw.rpg72);
        OtherGunActivity screen = Robolectric.buildActivity(OtherGunActivity.class, intent).setup().get();
        assertEquals(R.drawable.rpg_icon, shadowOf(screen.ivGun.getDrawable()).getCreatedFromResId());

        // No looper idle is needed, because the sound must start within the touch dispatch itself.
        screen.ivGun.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        MediaPlayer first = screen.mediaPlayer;
        assertEquals(R.raw.rpg72, shadowOf(first).getSourceResId());
        assertTrue(first.isPlaying());

        screen.ivGun.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        MediaPlayer second = screen.mediaPlayer;
        assertNotSame(first, second);
        // END means the first player was released when the second press came.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // The new player must start from the beginning, not where the old one stopped.
        assertEquals(0, second.getCurrentPosition());
        assertTrue(second.isPlaying());

        screen.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSoundThatHasEndedIsReleasedByTheNextPressAndByBack() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        // No extras are given, so the screen uses its own default picture and sound.
        OtherGunActivity screen = Robolectric.buildActivity(OtherGunActivity.class).setup().get();
        screen.ivGun.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        MediaPlayer first = screen.mediaPlayer;
        // After 100 ms the 50 ms sound has ended, yet the next press must still release its
        // player.
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        screen.ivGun.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        MediaPlayer second = screen.mediaPlayer;
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        screen.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    @Test
    public void bannerShowsOnlyOnceItsAdHasLoadedAndGoesOnAFailedLoad() {
        // Only create runs, so the banner's load is still queued on the main looper.
        OtherGunActivity screen = Robolectric.buildActivity(OtherGunActivity.class).create().get();
        AdView banner = screen.findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The listener is built directly for this screen and banner. A failure with code 0 must
        // hide the banner it was given.
        new ToastAdListener(screen, banner).onAdFailedToLoad(0);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
