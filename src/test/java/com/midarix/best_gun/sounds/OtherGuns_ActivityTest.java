package com.midarix.best_gun.sounds;

/** Starts the menu of OtherGuns_Activity as its launcher entry does; the shared cases are in MenuTest. */
public class OtherGuns_ActivityTest extends MenuTest {
    public OtherGuns_ActivityTest() {
        super(OtherGuns_Activity.class, 25, OtherGunActivity.class);
    }
}
