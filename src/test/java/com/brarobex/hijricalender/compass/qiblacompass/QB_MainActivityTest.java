/*
 * Tests the compass screen. It checks the calculator bearings, a chosen place's name and bearing,
 * and that a new choice is used after resume. It also checks the GPS fix path, the needle turning
 * to qibla less heading, the menu targets, and the settings' thirteen places. text waits for the
 * background qibla task before reading a view.
 */
package com.brarobex.hijricalender.compass.qiblacompass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import com.brarobex.hijricalender.compass.R;
import com.brarobex.hijricalender.compass.masnoonazkar.JunctionActivity;
import com.brarobex.hijricalender.compass.qiblacompass.pick_data.QiblaDirectionCalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class QB_MainActivityTest {
    Application app = RuntimeEnvironment.getApplication();

    static String text(QB_MainActivity compass, int id) throws Exception {
        // First idle so queued work runs, then get blocks until the task finishes. The second idle
        // delivers the handler message that sets the texts.
        shadowOf(Looper.getMainLooper()).idle();
        compass.task.get();
        shadowOf(Looper.getMainLooper()).idle();
        return ((android.widget.TextView) compass.findViewById(id)).getText().toString();
    }

    void choose(String placeId) {
        // commit writes at once, so the next onResume reads the new value.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("location", placeId).commit();
    }

    @Test
    public void calculatorGivesTheBearingToTheKaaba() {
        // For 33.72, 73.09 the longitude difference is 39.8262 − 73.09 = −33.26°. That gives a
        // negative atan2, and adding 360 gives about 255.9. New York's 40.71, −74.0 gives about
        // 58.5.
        assertEquals(255.9, QiblaDirectionCalculator.getQiblaDirectionFromNorth(33.72, 73.09), 0.05);
        assertEquals(58.5, QiblaDirectionCalculator.getQiblaDirectionFromNorth(40.71, -74.0), 0.05);
    }

    @Test
    public void chosenPlaceIsShownWithItsQiblaAndAChangeIsUsedOnReturn() throws Exception {
        choose("5");
        ActivityController<QB_MainActivity> controller = Robolectric.buildActivity(QB_MainActivity.class).setup();
        assertEquals("Indonesia", text(controller.get(), R.id.place));
        // The expected text is formatted with the same resource, so only the number is tested.
        assertEquals(app.getString(R.string.qibla_bearing, 295.1), text(controller.get(), R.id.bearing));
        // Changing the choice between pause and resume shows that onResume reads it again.
        controller.pause();
        choose("13");
        controller.resume();
        assertEquals("Turkey", text(controller.get(), R.id.place));
    }

    @Test
    public void withNoPlaceChosenTheGpsFixIsUsed() throws Exception {
        QB_MainActivity compass = Robolectric.buildActivity(QB_MainActivity.class).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.71);
        fix.setLongitude(-74.0);
        // simulateLocation delivers the fix to registered listeners, which reaches
        // onLocationChanged.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        assertEquals(app.getString(R.string.gps_fix, 40.71, -74.0), text(compass, R.id.place));
        assertEquals(app.getString(R.string.qibla_bearing, 58.5), text(compass, R.id.bearing));
    }

    @Test
    public void compassHeadingTurnsTheNeedle() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added before the activity is built, because onResume looks it up then.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        choose("12");
        QB_MainActivity compass = Robolectric.buildActivity(QB_MainActivity.class).setup().get();
        // This waits for the bearing, so qibla is set before the heading event arrives.
        text(compass, R.id.bearing);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[]{100f, 0f, 0f}).build());
        // Place "12" has a bearing of about 255.9; with heading 100 the needle turns 255.9 − 100 =
        // 155.9.
        assertEquals(155.9, compass.findViewById(R.id.needle).getRotation(), 0.05);
    }

    @Test
    public void menuOpensSettingsHelpAndAzkar() {
        QB_MainActivity compass = Robolectric.buildActivity(QB_MainActivity.class).setup().get();
        compass.onCreateOptionsMenu(new RoboMenu(compass));
        int[] items = {R.id.settings, R.id.help, R.id.azkar};
        Class<?>[] screens = {qUserPreferenceActivity.class, qAboutActivity.class, JunctionActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Each click starts one screen, read in the same order as screens.
            shadowOf(compass).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(),
                    shadowOf(compass).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void settingsListTheThirteenPlaces() {
        qUserPreferenceActivity settings = Robolectric.buildActivity(qUserPreferenceActivity.class).setup().get();
        ListPreference places = (ListPreference) settings.findPreference("location");
        assertArrayEquals(app.getResources().getStringArray(R.array.state_names), places.getEntries());
        // There must be 13 entry values, one for each place id.
        assertEquals(13, places.getEntryValues().length);
    }
}
