/*
 * Shows the qibla bearing and a needle turned toward it. Each resume registers for the orientation
 * sensor, then uses the place whose id matches the "location" preference, or else GPS: the last
 * known fix first, then updates. Pause removes both listeners. Every place or fix starts a
 * LocationChangedAsyncTask, which posts its bearing to qiblaHandler on the main thread, and that
 * stores it in qibla. Sensor events store heading. Both paths call turnNeedle, so the needle
 * always uses the latest pair.
 */
package com.brarobex.hijricalender.compass.qiblacompass;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarobex.hijricalender.compass.R;
import com.brarobex.hijricalender.compass.masnoonazkar.JunctionActivity;
import com.brarobex.hijricalender.compass.qiblacompass.pick_data.LocationChangedAsyncTask;
import com.brarobex.hijricalender.compass.qiblacompass.util.LocationEnum;

/**
 * The compass screen: the qibla for the place chosen in the settings, else for the GPS fix, and a
 * needle turned by the qibla bearing less the compass heading.
 */
@SuppressWarnings("deprecation")
public class QB_MainActivity extends AppCompatActivity implements SensorEventListener, LocationListener {
    TextView place, bearing;
    ImageView needle;
    SensorManager mSensorManager;
    LocationManager mLocationManager;
    /**
     * Only the most recently started computation is kept here. QB_MainActivityTest waits on it
     * with get().
     */
    LocationChangedAsyncTask task;
    /**
     * Both are degrees from north. Each stays at Java's default of 0 until its first result or
     * sensor event arrives.
     */
    double qibla;
    float heading;

    // LocationChangedAsyncTask answers with what == 3 and the bearing under "deviceLocation".
    private final Handler qiblaHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other code are ignored.
            if (msg.what == 3) {
                qibla = msg.getData().getDouble("deviceLocation");
                bearing.setText(getString(R.string.qibla_bearing, qibla));
                turnNeedle();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qibla_activity);
        place = (TextView) findViewById(R.id.place);
        bearing = (TextView) findViewById(R.id.bearing);
        needle = (ImageView) findViewById(R.id.needle);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without this sensor heading stays 0, so the needle turns only with the qibla bearing.
        Sensor compass = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (compass != null)
            mSensorManager.registerListener(this, compass, SensorManager.SENSOR_DELAY_UI);
        // Read again on each return, so a place chosen in the settings is used at once.
        String chosen = PreferenceManager.getDefaultSharedPreferences(this).getString("location", null);
        // The preference holds the id as a string, so each enum id is turned into one before the
        // compare. No match, including the null stored when nothing is chosen, falls through to
        // GPS.
        for (LocationEnum location : LocationEnum.values()) {
            if (String.valueOf(location.getId()).equals(chosen)) {
                place.setText(location.getName(this));
                findQibla(location.getLocation());
                // Returning here skips the GPS request, so later fixes cannot replace the chosen
                // place.
                return;
            }
        }
        // The splashes have asked for the location permissions.
        place.setText(R.string.waiting_gps);
        // A stored fix gives a bearing at once instead of waiting for the first update.
        Location last = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null)
            onLocationChanged(last);
        // Asks for updates at most every 1000 ms and after at least 1 m of movement. Each update
        // starts a new task through onLocationChanged.
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with registration in onResume, so each resume leaves exactly one listener of
        // each kind.
        mSensorManager.unregisterListener(this);
        mLocationManager.removeUpdates(this);
    }

    private void findQibla(Location location) {
        task = new LocationChangedAsyncTask(qiblaHandler);
        task.execute(location);
    }

    private void turnNeedle() {
        // Example: qibla 255.9 and heading 100 give a rotation of 155.9. qibla 10 and heading 350
        // give −340, which is the same as a turn of 20.
        needle.setRotation((float) (qibla - heading));
    }

    @Override
    public void onLocationChanged(Location location) {
        // The coordinates show at once; the bearing follows when the task answers.
        place.setText(getString(R.string.gps_fix, location.getLatitude(), location.getLongitude()));
        findQibla(location);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The orientation sensor's first value is the heading, in degrees from north.
        heading = event.values[0];
        turnNeedle();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.qibla_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each known item starts its screen and returns true. Any other item goes to the
        // superclass.
        if (id == R.id.settings)
            startActivity(new Intent(this, qUserPreferenceActivity.class));
        else if (id == R.id.help)
            startActivity(new Intent(this, qAboutActivity.class));
        else if (id == R.id.azkar)
            startActivity(new Intent(this, JunctionActivity.class));
        else
            return super.onOptionsItemSelected(item);
        return true;
    }
}
