/*
 * Shows a full-screen splash, waits five seconds, then either asks for the location, storage,
 * phone and other runtime permissions (Android M and later) or goes straight to QB_MainActivity on
 * older versions, showing an interstitial ad at that moment if one has loaded. The ad is created
 * and loaded in onCreate and reloaded each time it is closed. When the permission dialog answers
 * with request code 123, the names in the static perm list are checked, and a device reporting a
 * compass opens QB_MainActivity while one without gets a toast and BlankFragment.
 */
package com.brarobex.hijricalender.compass;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brarobex.hijricalender.compass.qiblacompass.QB_MainActivity;

import java.util.Arrays;
import java.util.List;

public class Splash extends Activity {
    /**
     * Requested together in one dialog under request code 123; the result handler loops over its
     * length, nine, to decide how many entries of perm to check.
     */
    private static final String[] INITIAL_PERMS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WAKE_LOCK,
            "android.permission.WRITE_GSERVICES"
    };
    public static List<String> perm;
    SensorManager mSensorManager;
    LocationManager mLocationManager;
    InterstitialAd mInterstitialAd_Admob;
    /**
     * Set once in onCreate from the package manager's compass feature flag and read only after
     * permissions are granted, to choose between QB_MainActivity and BlankFragment.
     */
    boolean hasCompass = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        hasCompass = getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
// Add all the permissions to perm
        perm = Arrays.asList(getResources().getStringArray(R.array.permissions));

// This is just to wait for a few sec
        final Handler handler = new Handler();
        // The runnable runs on the main thread 5000 ms after being posted, long after onCreate has
        // returned, so mInterstitialAd_Admob, assigned further down, is already set when it is
        // read.
        handler.postDelayed(new Runnable() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void run() {
                // Runtime permission dialogs exist from API 23 (M); older versions grant manifest
                // permissions at install, so the splash moves straight on and finish() removes it
                // from the back stack.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(INITIAL_PERMS, 123);
                } else {
                    Intent i = new Intent(Splash.this, QB_MainActivity.class);
                    startActivity(i);
                    finish();
                }
                // Runs after either branch; while the load from onCreate is still pending isLoaded
                // is false and no ad is shown.
                if (mInterstitialAd_Admob.isLoaded())
                    mInterstitialAd_Admob.show();
            }
        }, 5000);




        // admob

        mInterstitialAd_Admob = new InterstitialAd(this);
        mInterstitialAd_Admob.setAdUnitId(getString(R.string.intersititial_ad));

        AdRequest adRequest_admob = new AdRequest.Builder().build();
        mInterstitialAd_Admob.loadAd(adRequest_admob);

        // Once the user closes the ad a fresh one is loaded, so a later isLoaded check can
        // succeed.
        mInterstitialAd_Admob.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd_Admob.loadAd(adRequest);
    }

    // For checking permissions
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults)
    {
        if (requestCode == 123) {
            boolean ispermissions = true;
            // With nine entries in INITIAL_PERMS, indexes 0 to 8 of perm are read, so the
            // permissions resource array needs at least nine names.
            for (int i = 0; i < INITIAL_PERMS.length; i++) {

                // Checks the entries of perm, not the permissions or grantResults the system
                // passed in: one that is not granted refuses the set.
                if (!checkPermission(perm.get(i))) {
                    ispermissions = false;
                }
            }
            if (ispermissions) {
                if (hasCompass) {
                    Intent i = new Intent(this, QB_MainActivity.class);
                    startActivity(i);
                } else {
                    Toast.makeText(this, "Sorry Compass Sensor Not Available",
                            Toast.LENGTH_LONG).show();
                    Intent i = new Intent(this, BlankFragment.class);
                    startActivity(i);
                }

            } else {

                // When any entry is denied only this toast appears; the splash stays open and
                // nothing is requested again.
                Toast.makeText(getApplicationContext(), "Test", Toast.LENGTH_LONG).show();

            }
        }
    }

    // For checking the specified permission is present or not
    private boolean checkPermission(String permission)
    {
        // Granted when either the calling process or this app holds the permission; every other
        // result gives false.
        int res = checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }
}
