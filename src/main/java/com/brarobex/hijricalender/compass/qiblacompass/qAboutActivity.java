/*
 * Shows a fixed help layout with no logic of its own; back does just the default action.
 */
package com.brarobex.hijricalender.compass.qiblacompass;

import android.app.Activity;
import android.os.Bundle;

import com.brarobex.hijricalender.compass.R;

public class qAboutActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qhelp_activity);
	}
	
	@Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
