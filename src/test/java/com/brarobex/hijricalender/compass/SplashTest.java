/*
 * Checks where the compass Splash goes once its permission request is answered. With a compass and
 * all permissions it opens QB_MainActivity. Without the compass feature it shows a toast and opens
 * BlankFragment. With one permission missing it shows a "Test" toast and opens nothing. answered
 * runs the steps the tests share.
 */
package com.brarobex.hijricalender.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.brarobex.hijricalender.compass.qiblacompass.QB_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Starts Splash on a phone with or without a compass, waits 5 s and answers its request. */
    static Splash answered(boolean compass, String... granted) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(granted);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, compass);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Splash asks only after a delay, so fake time on the main looper is moved 5 s ahead
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // Robolectric records the permission dialog as a started activity, so it is drained here.
        // The next read then sees the screen Splash opens.
        shadowOf(splash).getNextStartedActivity(); // the permission request itself
        // A new int[] holds zeros, and 0 is PERMISSION_GRANTED, so every result reports granted. A
        // refusal can only be set up through the permissions left ungranted on the application.
        splash.onRequestPermissionsResult(123, asked, new int[asked.length]);
        return splash;
    }

    static String[] all() {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.permissions);
    }

    @Test
    public void allGrantedWithCompassOpensTheCompass() {
        Splash splash = answered(true, all());
        assertEquals(QB_MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noCompassSensorOpensBlankFragment() {
        Splash splash = answered(false, all());
        assertEquals("Sorry Compass Sensor Not Available", ShadowToast.getTextOfLatestToast());
        assertEquals(BlankFragment.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedPermissionOpensNothing() {
        String[] all = all();
        // copyOf drops the last name of the permissions array, so that one permission stays
        // ungranted.
        Splash splash = answered(true, java.util.Arrays.copyOf(all, all.length - 1));
        assertEquals("Test", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
