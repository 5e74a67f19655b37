/*
 * Each subclass constructor fixes the menu class, row count and screen class. Each test then
 * starts that menu and reads its list. The animationIds and soundIds arrays are read by reflection
 * from the menu's public fields, so rows and opened screens are checked against the menu's own
 * data. A tap builds a fresh row view and hands it to the list's click handling, and the next
 * started intent must carry that row's ids.
 */
package com.midarix.best_gun.sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * What the three menus share: their rows, the screen a tap opens, the interstitial before every
 * third row and the banner. Each menu's test class names its activity, row count and screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MenuTest {
    private final Class<? extends Activity> menuClass;
    private final int rows;
    private final Class<? extends Activity> screenClass;
    Activity menu;
    ListView lvMenu;

    MenuTest(Class<? extends Activity> menuClass, int rows, Class<? extends Activity> screenClass) {
        this.menuClass = menuClass;
        this.rows = rows;
        this.screenClass = screenClass;
    }

    /** Starts the menu as the launcher does; its ads are still loading. */
    void start() {
        menu = Robolectric.buildActivity(menuClass).setup().get();
        lvMenu = menu.findViewById(R.id.lvMenu);
    }

    int[] ids(String field) throws Exception {
        // getField finds only public fields. start must run first so that menu is set.
        return (int[]) menuClass.getField(field).get(menu);
    }

    void tap(int row) {
        // Calls the list's click path with the row as both position and id, so the menu's
        // item-click listener runs without a touch.
        lvMenu.performItemClick(lvMenu.getAdapter().getView(row, null, lvMenu), row, row);
    }

    void assertOpened(int row) throws Exception {
        // Takes and removes the oldest intent the menu started. If nothing opened, this is null
        // and the next line throws.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(screenClass.getName(), intent.getComponent().getClassName());
        assertEquals(ids("animationIds")[row], intent.getIntExtra("animation", 0));
        assertEquals(ids("soundIds")[row], intent.getIntExtra("sound", 0));
    }

    @Test
    public void showsOneRowPerItemWithItsOwnPicture() throws Exception {
        start();
        assertEquals(rows, lvMenu.getAdapter().getCount());
        for (int row = 0; row < rows; row++) {
            ImageView view = (ImageView) lvMenu.getAdapter().getView(row, null, lvMenu);
            assertEquals(ids("animationIds")[row], shadowOf(view.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tapOnARowOpensItsScreenWithThatRowsPictureAndSound() throws Exception {
        start();
        tap(4);
        assertOpened(4);
    }

    @Test
    public void everyThirdRowOpensOnlyWhenTheLoadedInterstitialCloses() throws Exception {
        start();
        // Runs the posted loads so the interstitial is ready. Tapping row 0 must then show the ad
        // and not open the screen yet.
        shadowOf(Looper.getMainLooper()).idle();
        tap(0);
        assertNull(shadowOf(menu).getNextStartedActivity());
        // Runs one queued task, the close that show posted, after which row 0's screen must open.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertOpened(0);
        // The next interstitial has not loaded yet, so row 3 opens at once.
        tap(3);
        assertOpened(3);
    }

    @Test
    public void bannerShowsOnlyOnceItsAdHasLoaded() {
        // Only create runs here, before the looper has delivered the banner's load.
        View banner = Robolectric.buildActivity(menuClass).create().get().findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
