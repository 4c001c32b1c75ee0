/*
 * Full-screen splash that makes sure fine location, coarse location and camera permissions are
 * granted and GPS is enabled before opening MainActivityNamaz. On Android M and later a missing
 * permission brings up the dialog (request 123), and a disabled GPS provider opens location
 * settings (request 12543); their callbacks check again and close the splash if the user declined.
 * Once both hold, startSplash loads an interstitial and shows it as soon as it loads. Closing that
 * ad, or five seconds passing with no ad shown, opens MainActivityNamaz, and the static isAd flag
 * lets only the first of these act.
 */
package com.brarobex.hijricalender.compass.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brarobex.hijricalender.compass.R;

import java.util.Arrays;
import java.util.List;

public class Splash extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    public static List<String> perm;
    /**
     * True once the ad has been shown or the timer has moved on; startSplash sets it back to false
     * before each ad request.
     */
    static  boolean isAd=false;
    /**
     * Static and never set back to true, so once a check fails in this process later launches
     * always go through requestPermissions, whose callback checks again with a local flag.
     */
    static boolean ispermissions = true;

    /**
     * Requested on M and later under code 123; its length, three, sets how many leading entries of
     * perm are checked.
     */
    private static final String[] INITIAL_PERMS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        // Add all the permissions to perm
        perm = Arrays.asList(getResources().getStringArray(R.array.permissions));

        // Reads perm by index, so the permissions resource array needs at least three names; the
        // names checked are those in perm, in its order.
        for (int i = 0; i < INITIAL_PERMS.length; i++) {

            if (!checkPermission(perm.get(i))) {
                ispermissions = false;
            }
        }

        if (!ispermissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                requestPermissions(INITIAL_PERMS, 123);
            }

        }
        else if (!((LocationManager) getSystemService(LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
            // Opens the system location settings; onActivityResult with code 12543 takes over when
            // the user returns.
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 12543);
        }
        else {
            startSplash();
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == 123) {
            // A local flag shadows the static one, so this check starts from true on every
            // callback.
            boolean ispermissions = true;
            // To check whether the necessary permissions are given
            for (int i = 0; i < INITIAL_PERMS.length; i++) {

                if (!checkPermission(perm.get(i))) {
                    ispermissions = false;
                }
            }
            if (ispermissions) {
                if (!((LocationManager) getSystemService(LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER))
                {
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 12543);
                }
                else {
                    startSplash();

                }
            }
            else  finish();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12543) {
            // The settings screen answers RESULT_CANCELED whatever was done there, so the GPS
            // provider itself tells whether to go on or to close the splash.
            if (((LocationManager) getSystemService(LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER))
                startSplash();
            else
                finish();
        }
    }
    // For checking the specified permission is present or not
    private boolean checkPermission(String permission) {
        // Checked through the application context; granted when the caller or this app holds it,
        // false for every other result.
        int res = getApplicationContext().checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    void startSplash(){
        // A new ad object on each call, with its unit id from Constants.interstitial.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Constants.interstitial);

        AdRequest adRequest_admob = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest_admob);
        // Reset before the listener and timer below are set up, so neither has acted yet.
        isAd=false;
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad only if the timer has not already moved on; setting isAd then stops
                // the timer from opening the next screen under the ad.
                if(!isAd){
                    mInterstitialAd.show();
                    isAd = true;
                }

            }

            @Override
            public void onAdClosed() {
                // isAd is true whenever the ad was shown, so closing it opens MainActivityNamaz
                // and finishes the splash.
                if(isAd) {
                    Intent i = new Intent(Splash.this, MainActivityNamaz.class);
                    startActivity(i);
                    finish();
                }

            }
        });
        // This is just to wait for a few sec
        final Handler handler = new Handler();
        // Fallback after 5000 ms: if no ad has shown yet it claims isAd, so an ad that loads later
        // is never shown, then moves on.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!isAd){
                    isAd = true;
                    Intent i = new Intent(Splash.this, MainActivityNamaz.class);
                    startActivity(i);
                    finish();
                }
            }
        }, 5000);
    }

}
