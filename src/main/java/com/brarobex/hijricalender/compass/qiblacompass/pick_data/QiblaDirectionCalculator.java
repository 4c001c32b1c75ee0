package com.brarobex.hijricalender.compass.qiblacompass.pick_data;

/**
 * The qibla as the initial great-circle bearing from a place to the Kaaba in Mecca.
 */
public class QiblaDirectionCalculator {
    private static final double KAABA_LATITUDE = 21.4225;
    private static final double KAABA_LONGITUDE = 39.8262;

    /**
     * Degrees clockwise from true north, from 0 up to 360.
     */
    public static double getQiblaDirectionFromNorth(double latitude, double longitude) {
        double lat = Math.toRadians(latitude);
        double kaabaLat = Math.toRadians(KAABA_LATITUDE);
        double deltaLng = Math.toRadians(KAABA_LONGITUDE - longitude);
        double y = Math.sin(deltaLng) * Math.cos(kaabaLat);
        double x = Math.cos(lat) * Math.sin(kaabaLat)
                - Math.sin(lat) * Math.cos(kaabaLat) * Math.cos(deltaLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }
}
