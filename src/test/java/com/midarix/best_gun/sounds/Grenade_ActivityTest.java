package com.midarix.best_gun.sounds;

/** Starts the menu of Grenade_Activity as its launcher entry does; the shared cases are in MenuTest. */
public class Grenade_ActivityTest extends MenuTest {
    public Grenade_ActivityTest() {
        super(Grenade_Activity.class, 12, OtherGunActivity.class);
    }
}
