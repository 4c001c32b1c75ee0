/*
 * Azkar home: three buttons share one click listener, which picks the screen to start from the
 * tapped view's id.
 */
package com.brarobex.hijricalender.compass.masnoonazkar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.brarobex.hijricalender.compass.R;
import com.brarobex.hijricalender.compass.SurhaList;

/**
 * The azkar home: one button each for the duas, the six kalimas and the surahs.
 */
public class JunctionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junction_activity);
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any id other than duas or kalimas falls through to SurhaList, so a new button
                // given this listener opens the surahs unless a case is added for it.
                Class<?> screen = v.getId() == R.id.duas ? Dohan_MainActivity.class
                        : v.getId() == R.id.kalimas ? kalman_activity.class : SurhaList.class;
                startActivity(new Intent(JunctionActivity.this, screen));
            }
        };
        findViewById(R.id.duas).setOnClickListener(open);
        findViewById(R.id.kalimas).setOnClickListener(open);
        findViewById(R.id.surahs).setOnClickListener(open);
    }
}
