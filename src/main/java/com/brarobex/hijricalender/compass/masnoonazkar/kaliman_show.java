package com.brarobex.hijricalender.compass.masnoonazkar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.brarobex.hijricalender.compass.R;

/**
 * Shows the kalima numbered by the int extra "val", from 1 to 6: its name and its Arabic text.
 */
public class kaliman_show extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaliman_show);
        int index = getIntent().getIntExtra("val", 1) - 1;
        ((TextView) findViewById(R.id.kalima_name))
                .setText(getResources().getStringArray(R.array.kalima_names)[index]);
        ((TextView) findViewById(R.id.kalima_arabic))
                .setText(getResources().getStringArray(R.array.kalima_arabic)[index]);
    }
}
