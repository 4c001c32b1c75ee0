/*
 * Tests the flashlight Splash. It asks for fine location, coarse location and camera when they are
 * missing. With all granted and GPS on it opens MainActivityNamaz. With GPS off it opens the
 * location settings for a result and goes on once GPS is on.
 */
package com.brarobex.hijricalender.compass.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // This static field keeps whatever an earlier test left in it, so it is set to true before
        // each test.
        Splash.ispermissions = true;
    }

    void gps(boolean on) {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    void grantAll() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    static void assertOpens(Class<?> screen, Activity from) {
        // The start may be posted to the main looper, so pending work runs before the read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingPermissionsAreRequested() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA},
                shadowOf(splash).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void grantedWithGpsOnOpensTheFlashlight() {
        grantAll();
        gps(true);
        assertOpens(MainActivityNamaz.class, Robolectric.buildActivity(Splash.class).setup().get());
    }

    @Test
    public void gpsOffAsksForTheSettingsThenGoesOnWhenTurnedOn() {
        grantAll();
        gps(false);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowActivity.IntentForResult asked = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, asked.intent.getAction());
        gps(true);
        // The result code is RESULT_CANCELED, yet the test expects Splash to go on. This holds
        // only if Splash decides from GPS being enabled, not from the code.
        shadowOf(splash).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertOpens(MainActivityNamaz.class, splash);
    }
}
