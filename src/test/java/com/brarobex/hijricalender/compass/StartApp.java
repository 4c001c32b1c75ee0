/*
 * Runs both launcher activities under Robolectric with every permission granted, a compass feature
 * and a GPS fix at 33.72, 73.09. For each it prints which screen opens, and the text or class name
 * of each leaf view on that screen. waitFor moves fake time forward in small steps, show builds
 * the started screen from its intent, and describe walks its view tree.
 */
package com.brarobex.hijricalender.compass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Not a test: starts both launcher entries as a phone would, a person granting what they ask for,
 * and prints the screen that each opens. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The grants come before any Splash starts, so neither one finds a permission missing.
        shadowOf(app).grantPermissions(app.getResources().getStringArray(R.array.permissions));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(33.72);
        fix.setLongitude(73.09);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // QB_MainActivity reads the last known GPS fix in onResume, so the compass shows this
        // place and its bearing at once.
        shadowOf(gps).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        waitFor(5000);
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // This drains the permission dialog, so show finds the screen Splash opens next.
        shadowOf(splash).getNextStartedActivity();
        splash.onRequestPermissionsResult(123, asked, new int[asked.length]);
        show(splash);

        // Permissions and GPS are already set for this second Splash. As activities.SplashTest
        // expects, it opens its next screen without a request being answered.
        show(Robolectric.buildActivity(com.brarobex.hijricalender.compass.activities.Splash.class).setup().get());
    }

    static void waitFor(int ms) throws InterruptedException {
        // Makes 50 steps of ms / 50; 5000 gives 100 ms each, and any ms below 50 gives steps of 0.
        // The 10 ms real sleep per step gives work on other threads, such as the qibla task, real
        // time to finish and post back.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms / 50));
            Thread.sleep(10);
        }
    }

    static void show(Activity splash) throws Exception {
        waitFor(5000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            System.out.println(splash.getLocalClassName() + " opened nothing");
            return;
        }
        // The screen is built with the same intent, so its extras reach it.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        waitFor(500);
        StringBuilder shown = new StringBuilder();
        // The walk starts at the content view, so the window's own decor views are left out.
        describe(screen.getWindow().getDecorView().findViewById(android.R.id.content), shown);
        System.out.println(splash.getLocalClassName() + " opened " + screen.getLocalClassName() + ":" + shown);
    }

    static void describe(View view, StringBuilder shown) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                describe(((ViewGroup) view).getChildAt(i), shown);
        } else {
            // Leaves that are TextViews, buttons among them, print their text; other leaves print
            // their class name. ViewGroups print nothing themselves.
            shown.append(" [").append(view instanceof TextView ? ((TextView) view).getText()
                    : view.getClass().getSimpleName()).append(']');
        }
    }
}
