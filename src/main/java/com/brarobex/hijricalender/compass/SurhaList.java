/*
 * Activity that only shows the activity_surha_list layout, with no logic of its own.
 */
package com.brarobex.hijricalender.compass;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SurhaList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surha_list);
    }
}
