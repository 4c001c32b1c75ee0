package com.brarobex.hijricalender.compass;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Opened by Splash, as an activity, on a phone without a compass sensor.
 */
public class BlankFragment extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText(R.string.no_compass);
        setContentView(message);
    }
}
