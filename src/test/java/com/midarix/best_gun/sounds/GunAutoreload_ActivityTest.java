/*
 * Runs the shared menu cases against the automatic-guns menu, where each of 11 rows opens the
 * automatic-fire screen. It also checks which of the app's activities the launcher lists.
 */
package com.midarix.best_gun.sounds;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.TreeSet;

/** Starts the menu of GunAutoreload_Activity as its launcher entry does; the shared cases are in MenuTest. */
public class GunAutoreload_ActivityTest extends MenuTest {
    public GunAutoreload_ActivityTest() {
        super(GunAutoreload_Activity.class, 11, AutoReload_Fire.class);
    }

    @Test
    public void theLauncherListsExactlyTheThreeMenus() {
        // The query is limited to this app's package, so other apps' entries never reach the set.
        // The set drops duplicates and must equal exactly the three menu class names.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Set<String> entries = new TreeSet<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            entries.add(info.activityInfo.name);
        }
        assertEquals(Set.of(Grenade_Activity.class.getName(), GunAutoreload_Activity.class.getName(),
                OtherGuns_Activity.class.getName()), entries);
    }
}
