/*
 * Shows the flashlight screen: inflates the layout and, on a fresh start only, puts one
 * FlashLightFragment into its container view.
 */
package com.brarobex.hijricalender.compass.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brarobex.hijricalender.compass.R;

/**
 * Opened by activities.Splash: holds FlashLightFragment.
 */
public class MainActivityNamaz extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_namaz);
        // On a restart the fragment manager restores the fragment itself, so adding it again would
        // stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new FlashLightFragment())
                    .commit();
        }
    }
}
