package com.brarobex.hijricalender.compass.qiblacompass.pick_data;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Calculates the qibla direction in background and then notifies the UI Thread.
 */
public class LocationChangedAsyncTask extends AsyncTask<Location, Void, Double> {

    private final Handler mHandler;

    public LocationChangedAsyncTask(final Handler handler) {
        mHandler = handler;
    }

    @Override
    protected Double doInBackground(final Location... params) {
        // Java assertions are normally disabled at run time. A null location would then fail in
        // getLatitude with a NullPointerException.
        assert (params[0] != null);

        double northDirection = QiblaDirectionCalculator.getQiblaDirectionFromNorth(
                params[0].getLatitude(), params[0].getLongitude());

        return northDirection;
    }

    @Override
    protected void onPostExecute(final Double result) {
        Message message = mHandler.obtainMessage();
        // Message code for a new qibla direction
        message.what = 3;

        // Save the computed direction in the message.
        Bundle bundle = new Bundle();
        // Receivers read the qibla bearing from north under the "deviceLocation" key, together
        // with what == 3. This runs on the UI thread.
        bundle.putDouble("deviceLocation", result);
        message.setData(bundle);

        // Send the UI thread the message.
        mHandler.sendMessage(message);
    }
}
