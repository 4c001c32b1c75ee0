/*
 * Fixed menu locations, each pairing a numeric id with a Location built from hard-coded latitude
 * and longitude; the display name is looked up by that id in the state_names string array.
 */
package com.brarobex.hijricalender.compass.qiblacompass.util;

import android.content.Context;
import android.location.Location;

import com.brarobex.hijricalender.compass.R;

public enum LocationEnum {

    MENU_Azerbaijan(1, 40.4, 49.86),

    MENU_Afghanistan(2,34.55, 69.2),

    MENU_Bangladesh(3,23.81, 90.41),

    MENU_Egypt(4,30.04, 31.23),

    MENU_Indonesia(5,-6.17, 106.82),

    MENU_TEHRAN(6,35.68, 51.42),

    MENU_AHVAZ(7,31.52, 48.68),

    MENU_Iraq(8,33.31, 44.36),

    MENU_India(9,19.07, 72.87),

    MENU_Kuwait(10,29.31, 47.48),

    MENU_Malaysia(11,3.13, 101.68),

    MENU_PAKISTAN(12,33.72, 73.09),

    MENU_Turkey(13,39.93, 32.85);

    private Location location;
    /**
     * Ids run 1 to 13 in declaration order and must match the order of entries in state_names.
     */
    private int id;

    LocationEnum(int id, double latitude, double longitude) {
        // One Location is built per constant when the enum loads; the provider string is only a
        // label.
        Location locationLast = new Location("GPS");
        locationLast.setLatitude(latitude);
        locationLast.setLongitude(longitude);
        this.location = locationLast;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the same shared instance each time, so a caller's changes to it stay visible to
     * later callers.
     */
    public Location getLocation() {
        return location;
    }

    // ids are 1-based, the string array is 0-based
    public String getName(Context context) {
        return context.getResources().getStringArray(R.array.state_names)[this.id - 1];
    }
}
