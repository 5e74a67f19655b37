/*
 * Drives the automatic-fire screen with the main looper paused, so each test moves time forward by
 * hand and checks rounds, sounds and layout at exact instants. Helpers start the screen with
 * animation and sound extras, send touches to the gun image, run the looper for a span, count the
 * slots that still show a bullet, and read the gun's top margin. The tests expect a 16-round
 * magazine and a shot on press, then one shot every 200 ms while the gun is held. They expect the
 * reload sound by 800 ms after the last round and a full magazine 2300 ms after it.
 */
package com.midarix.best_gun.sounds;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AutoReload_FireTest {
    ActivityController<AutoReload_Fire> controller;
    AutoReload_Fire fire;

    @Before
    public void setUp() {
        // Registers media info for every source. The shadow player then accepts the raw resources
        // the screen plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Drawing frames must not move the clock, so that the shots keep their 200 ms.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
    }

    /** Starts the screen as the automatic-guns menu does for its FAMAS row. */
    void startWithFamas() {
        // The screen reads these two extra keys to choose its picture and its shot sound.
        Intent intent = new Intent().putExtra("animation", R.drawable.famas_animation)
                .putExtra("sound", R.raw.famas);
        start(intent);
    }

    void start(Intent intent) {
        // setup runs create, start and resume and makes the screen visible, so the gun view can
        // take touches at once.
        controller = Robolectric.buildActivity(AutoReload_Fire.class, intent).setup();
        fire = controller.get();
    }

    void touch(int action) {
        // Sends an event with the given action at 0,0 straight to the gun's view, whose touch
        // listener starts and stops the firing.
        fire.ivGun.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    void idle(long ms) {
        // Runs every main-looper task that falls due within the span and moves the paused clock
        // forward by the same amount. idle(0) runs only the tasks already due.
        ShadowLooper.idleMainLooper(ms, MILLISECONDS);
    }

    int roundsShown() {
        int rounds = 0;
        for (int i = 0; i < fire.llBullets.getChildCount(); i++) {
            ImageView slot = (ImageView) fire.llBullets.getChildAt(i);
            // A slot counts only when its drawable was made from the bullet resource, so empty
            // slots are skipped whatever they show.
            if (shadowOf(slot.getDrawable()).getCreatedFromResId() == R.drawable.ic_gun_bullet) {
                rounds++;
            }
        }
        return rounds;
    }

    int topMargin() {
        // The cast expects the gun to sit in a RelativeLayout.
        return ((RelativeLayout.LayoutParams) fire.ivGun.getLayoutParams()).topMargin;
    }

    @Test
    public void holdingFiresEmptiesTheMagazineAndReloads() {
        startWithFamas();
        assertEquals(16, fire.llBullets.getChildCount());
        assertEquals(16, roundsShown());

        touch(MotionEvent.ACTION_DOWN);
        idle(0);
        assertEquals(15, roundsShown());
        assertEquals(R.raw.famas, shadowOf(fire.mediaPlayer).getSourceResId());
        assertTrue(fire.mediaPlayer.isPlaying());
        assertTrue(((AnimationDrawable) fire.ivGun.getDrawable()).isRunning());
        // On a press the gun moves down by 10 dp, turned into pixels by the screen's density, and
        // 100 ms later it is back at 0.
        assertEquals((int) (10 * fire.density), topMargin());
        idle(100);
        assertEquals(0, topMargin());

        // Each shot is expected to use a new player, so keeping the first one shows the swap at
        // 200 ms.
        MediaPlayer firstShot = fire.mediaPlayer;
        idle(100);
        assertEquals(14, roundsShown());
        assertNotSame(firstShot, fire.mediaPlayer);
        // Fourteen more shots at 200 ms steps, from 400 to 3000 ms, use up the rest of the 16
        // rounds.
        idle(200 * 14);
        assertEquals(0, roundsShown());
        touch(MotionEvent.ACTION_UP);

        // Pressed again while empty: no shot, no sound.
        MediaPlayer lastShot = fire.mediaPlayer;
        touch(MotionEvent.ACTION_DOWN);
        idle(400);
        touch(MotionEvent.ACTION_UP);
        assertEquals(lastShot, fire.mediaPlayer);
        assertEquals(0, roundsShown());

        // At 3800 ms, 800 ms after the magazine ran dry, the reload sound is playing. Rounds stay
        // at 0 until 1500 ms later, at 5300 ms.
        idle(400);
        assertEquals(R.raw.remington700reload, shadowOf(fire.mediaPlayer).getSourceResId());
        assertEquals(0, roundsShown());
        idle(1499);
        assertEquals(0, roundsShown());
        idle(1);
        assertEquals(16, roundsShown());
    }

    @Test
    public void releaseAndPauseStopTheFireLoop() {
        startWithFamas();
        // After a shot and a release, a full second brings no more shots. Pausing while held must
        // also stop the loop, so only one more round goes.
        touch(MotionEvent.ACTION_DOWN);
        idle(0);
        touch(MotionEvent.ACTION_UP);
        idle(1000);
        assertEquals(15, roundsShown());

        touch(MotionEvent.ACTION_DOWN);
        idle(0);
        controller.pause();
        idle(1000);
        assertEquals(14, roundsShown());
    }

    @Test
    public void aShotThatHasEndedIsReleasedByTheNextShotAndByBackWhichAlsoDropsThePendingReload() {
        // Every source is now 50 ms long, so each shot has ended well before the next one at 200
        // ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        startWithFamas();
        touch(MotionEvent.ACTION_DOWN);
        idle(100);
        MediaPlayer firstShot = fire.mediaPlayer;
        assertFalse(firstShot.isPlaying());
        idle(100);
        // END means release was called on the first player when the second shot began.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstShot).getState());
        idle(200 * 14);
        touch(MotionEvent.ACTION_UP);
        assertEquals(0, roundsShown());
        idle(100);
        MediaPlayer lastShot = fire.mediaPlayer;
        // Back comes 100 ms after the last shot, before the reload at 800 ms. It must release the
        // ended shot, and the 800 ms idle checks that no reload player is ever made.
        fire.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(lastShot).getState());
        idle(800);
        assertNull(fire.mediaPlayer);
    }

    @Test
    public void withNoExtrasItFiresTheAa12() {
        // With neither extra, the screen falls back to the AA-12 picture and sound.
        start(new Intent());
        assertEquals(R.drawable.aa_12_animation, shadowOf(fire.ivGun.getDrawable()).getCreatedFromResId());
        touch(MotionEvent.ACTION_DOWN);
        idle(0);
        assertEquals(R.raw.aa_12_single, shadowOf(fire.mediaPlayer).getSourceResId());
    }

    @Test
    public void bannerShowsOnlyOnceItsAdHasLoaded() {
        // Only create runs, so the banner starts hidden. The next idle delivers its load, and the
        // screen must then show it.
        View banner = Robolectric.buildActivity(AutoReload_Fire.class).create().get().findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        idle(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
