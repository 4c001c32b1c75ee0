/*
 * Lists the duas and, on a tap, opens urdu_singletoon with the tapped row's index and five whole
 * string arrays as extras. The next screen picks its entries from those arrays by that index.
 */
package com.brarobex.hijricalender.compass.masnoonazkar;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarobex.hijricalender.compass.R;

/**
 * The list of duas. A tap opens urdu_singletoon with the chosen position and the dua arrays.
 */
public class Dohan_MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dohan_activity);
        ListView list = (ListView) findViewById(R.id.dua_list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Resources res = getResources();
                Intent i = new Intent(Dohan_MainActivity.this, urdu_singletoon.class);
                // The index counts from 0. The arrays go whole rather than as single entries, so
                // each one needs an entry for every row of the list.
                i.putExtra("position", position);
                i.putExtra("do_nam", res.getStringArray(R.array.dua_names));
                i.putExtra("Arabic", res.getStringArray(R.array.dua_arabic));
                // dua_english goes under "D_en" and dua_urdu under "E_eng". The receiving screen
                // reads these keys, so renaming one side alone breaks the match.
                i.putExtra("D_en", res.getStringArray(R.array.dua_english));
                i.putExtra("E_eng", res.getStringArray(R.array.dua_urdu));
                i.putExtra("ur_name", res.getStringArray(R.array.dua_urdu_names));
                startActivity(i);
            }
        });
    }
}
