/*
 * Tests the azkar screens. Each of the six kalima buttons passes a 1-based "val", and kaliman_show
 * shows the matching name and Arabic text. A tapped dua shows entry 1 of each array, and its menu
 * opens the home with CLEAR_TOP and opens the list again. The home buttons open their three
 * screens, and SurhaList lists six entries. Back on the kalima screen opens the compass.
 */
package com.brarobex.hijricalender.compass.masnoonazkar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brarobex.hijricalender.compass.R;
import com.brarobex.hijricalender.compass.SurhaList;
import com.brarobex.hijricalender.compass.qiblacompass.QB_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class AzkarTest {

    /**
     * Asserts the started screen and returns its intent, so callers can build that screen with the
     * same extras.
     */
    static Intent opened(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eachKalimaButtonShowsItsKalima() {
        kalman_activity kalimas = Robolectric.buildActivity(kalman_activity.class).setup().get();
        int[] buttons = {R.id.pyla_k, R.id.dosra_k, R.id.tesra_k, R.id.chotha_k, R.id.panchwan_k, R.id.chata_k};
        String[] arabic = kalimas.getResources().getStringArray(R.array.kalima_arabic);
        // k runs 1 to 6 like "val". kaliman_show subtracts 1, so k = 1 reads index 0 of each
        // array.
        for (int k = 1; k <= 6; k++) {
            kalimas.findViewById(buttons[k - 1]).performClick();
            Intent shown = opened(kalimas, kaliman_show.class);
            assertEquals(k, shown.getIntExtra("val", 0));
            kaliman_show kalima = Robolectric.buildActivity(kaliman_show.class, shown).setup().get();
            // The shown name must equal the tapped button's label.
            assertEquals(text(kalimas, buttons[k - 1]), text(kalima, R.id.kalima_name));
            assertEquals(arabic[k - 1], text(kalima, R.id.kalima_arabic));
        }
    }

    @Test
    public void aTappedDuaIsShownAndItsMenuLeadsHomeAndBack() {
        Dohan_MainActivity duas = Robolectric.buildActivity(Dohan_MainActivity.class).setup().get();
        ListView list = (ListView) duas.findViewById(R.id.dua_list);
        // This taps position 1, the second dua. A null view works because the listener uses only
        // the position.
        list.performItemClick(null, 1, 1);
        urdu_singletoon dua = Robolectric.buildActivity(urdu_singletoon.class,
                opened(duas, urdu_singletoon.class)).setup().get();
        // The literal must be dua_names[1]; the Arabic and Urdu text are checked against index 1
        // of their arrays.
        assertEquals("Dua after eating", text(dua, R.id.Name));
        assertEquals(duas.getResources().getStringArray(R.array.dua_arabic)[1], text(dua, R.id.Arabic));
        assertEquals(duas.getResources().getStringArray(R.array.dua_urdu)[1], text(dua, R.id.English));
        dua.onCreateOptionsMenu(new RoboMenu(dua));
        shadowOf(dua).clickMenuItem(R.id.action_home_m);
        // The flags are compared exactly, so any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, opened(dua, JunctionActivity.class).getFlags());
        shadowOf(dua).clickMenuItem(R.id.English_mo);
        opened(dua, Dohan_MainActivity.class);
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        JunctionActivity home = Robolectric.buildActivity(JunctionActivity.class).setup().get();
        home.findViewById(R.id.duas).performClick();
        opened(home, Dohan_MainActivity.class);
        home.findViewById(R.id.kalimas).performClick();
        opened(home, kalman_activity.class);
        home.findViewById(R.id.surahs).performClick();
        SurhaList surahs = Robolectric.buildActivity(SurhaList.class, opened(home, SurhaList.class)).setup().get();
        ViewGroup content = (ViewGroup) surahs.findViewById(android.R.id.content);
        // The content view's first child is taken to be a ListView with six rows.
        assertEquals(6, ((ListView) content.getChildAt(0)).getCount());
    }

    @Test
    public void kalimasBackPressOpensTheCompass() {
        kalman_activity kalimas = Robolectric.buildActivity(kalman_activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        kalimas.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle(); // the interstitial is closed
        opened(kalimas, QB_MainActivity.class);
        // A single back press must start only one screen.
        assertNull(shadowOf(kalimas).getNextStartedActivity());
    }
}
