/*
 * Shows a menu of six buttons, each opening kaliman_show with an int extra "val" from 1 to 6,
 * together with a banner ad and an interstitial ad. The interstitial reloads after every close, so
 * one is usually ready for the next back press. On back, the default back action runs first; if an
 * interstitial has loaded, it is shown, and closing it opens QB_MainActivity and ends this screen.
 */
package com.brarobex.hijricalender.compass.masnoonazkar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brarobex.hijricalender.compass.R;
import com.brarobex.hijricalender.compass.qiblacompass.QB_MainActivity;

public class kalman_activity extends AppCompatActivity {

    /**
     * Holds the number of the last button pressed; each click listener overwrites it just before
     * copying it into the shared intent.
     */
    int val=0;
    Button First,Second,Third,Fourth,Fifth,Sixth;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kalman_ac);

        AdView mAdView = (AdView)findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.intersititial_ad));
        // This first listener only reloads after a close; onBackPressed later swaps it for one
        // that also leaves the screen.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();

            }
        });

        // The first load starts here; isLoaded in onBackPressed stays false until this request
        // finishes.
        requestNewInterstitial();

        First =(Button)findViewById(R.id.pyla_k);
        Second =(Button)findViewById(R.id.dosra_k);
        Third=(Button)findViewById(R.id.tesra_k);
        Fourth=(Button)findViewById(R.id.chotha_k);
        Fifth=(Button)findViewById(R.id.panchwan_k);
        Sixth =(Button)findViewById(R.id.chata_k);

        // Each button opens the same screen with its own number
        final Intent i = new Intent(this,kaliman_show.class);

        First.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All six buttons reuse one Intent object, and putExtra replaces any earlier
                // "val", so only the latest number is sent; for example, Third then back then
                // Fifth sends 3, then 5.
                val =1;
                i.putExtra("val",val);
                startActivity(i);

            }
        });

        Second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                val =2;
                i.putExtra("val",val);
                startActivity(i);
            }
        });

        Third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                val =3;
                i.putExtra("val",val);
                startActivity(i);
            }
        });

        Fourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                val =4;
                i.putExtra("val",val);
                startActivity(i);
            }
        });

        Fifth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                val =5;
                i.putExtra("val",val);
                startActivity(i);
            }
        });

        Sixth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                val =6;
                i.putExtra("val",val);
                startActivity(i);
            }
        });

    }


    /**
     * Builds a fresh request on each call, because the interstitial is loaded again after every
     * show and every close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed has already run. The ad, and the jump to QB_MainActivity when it
        // closes, happen only if an interstitial has finished loading; otherwise back does just the
        // default.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

            // Loading the next ad starts right after this one is shown, rather than waiting for
            // the close.
            requestNewInterstitial();
            // Replaces the listener set in onCreate: closing this ad still reloads, then also
            // opens QB_MainActivity and finishes this screen.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    requestNewInterstitial();
                    Intent myIntent = new Intent(kalman_activity.this, QB_MainActivity.class);
                    startActivity(myIntent);
                    finish();

                }
            });
        }

    }


}
