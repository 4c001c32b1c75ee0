/*
 * Ad unit ids kept as static strings; the activities Splash reads interstitial.
 */
package com.brarobex.hijricalender.compass.activities;

public class Constants {
    public static String interstitial = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String banner_ad = "YOUR_BANNER_AD_UNIT_ID";

}
