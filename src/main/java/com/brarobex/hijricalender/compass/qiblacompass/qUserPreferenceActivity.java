/*
 * Builds a settings screen from an XML preferences resource, using the older PreferenceActivity
 * API whose deprecation warnings are suppressed.
 */
package com.brarobex.hijricalender.compass.qiblacompass;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Window;

import com.brarobex.hijricalender.compass.R;

@SuppressWarnings("deprecation")
public class qUserPreferenceActivity extends PreferenceActivity {
	@Override
           public void onCreate(Bundle savedInstanceState) {
               // The window feature must be requested before any content is added, so it runs
               // ahead of super.onCreate and addPreferencesFromResource.
               requestWindowFeature(Window.FEATURE_NO_TITLE);
               super.onCreate(savedInstanceState);
               addPreferencesFromResource(R.xml.qsetting);              		
           } 
	
}
