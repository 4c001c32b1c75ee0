/*
 * Shows one entry chosen by index "position" from five parallel string arrays passed in the
 * starting intent: a name, Arabic text, two English fields and an Urdu heading, using Arabic and
 * Urdu fonts from assets. It also runs a banner ad and an interstitial that reloads after each
 * close. The action-bar menu jumps back to JunctionActivity or Dohan_MainActivity with clear-top
 * and ends this screen. A MediaPlayer is created at start and is released on back when playing, or
 * on destroy.
 */
package com.brarobex.hijricalender.compass.masnoonazkar;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brarobex.hijricalender.compass.R;

public class urdu_singletoon extends AppCompatActivity {

    /**
     * One index is used for every passed array, so each array needs at least position + 1 entries,
     * or setText throws ArrayIndexOutOfBoundsException.
     */
    int position;
    ImageView takImage;
    public MediaPlayer mp;
    String[] Doha_name,Doha_arabic,D_Eng,E_Eng,urdu_name;
    int[] U_img;
    TextView txtdoha,txtarabic,txten,txtengli,urdu_u;

    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.singleitemview);

        // Released in onBackPressed or onDestroy; after release it is set to null, so the other
        // place skips it.
        mp =new MediaPlayer();


        AdView mAdView = (AdView)findViewById(R.id.adView5);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.intersititial_ad));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();

            }
        });

        requestNewInterstitial();



        Intent i = getIntent();

        final String font="fonts_arabic/new arabic.ttf";
        // Each path names a file under the app's assets; the three typefaces go to the Arabic
        // text, the second English field and the Urdu heading.
        Typeface tf = Typeface.createFromAsset(getAssets(), font);

        String urdu = "fonts_urdu/urdfont.ttf";
        Typeface ur = Typeface.createFromAsset(getAssets(), urdu);

        String urdu_h = "fonts_urdu/urdu_hed.ttf";
        Typeface ur_h =Typeface.createFromAsset(getAssets(),urdu_h);

        Log.d("tt",String.valueOf(tf));

        // getInt returns 0 when "position" is absent, so a missing key shows the first entry;
        // getExtras is null if the intent has no extras at all.
        position = i.getExtras().getInt("position");
        // getStringArrayExtra returns null for a missing key, and indexing that null array below
        // throws NullPointerException.
        Doha_name =i.getStringArrayExtra("do_nam");
        Doha_arabic = i.getStringArrayExtra("Arabic");
        D_Eng = i.getStringArrayExtra("D_en");
        E_Eng = i.getStringArrayExtra("E_eng");
        urdu_name = i.getStringArrayExtra("ur_name");

        txtdoha = (TextView)findViewById(R.id.Name);
        txtarabic=(TextView)findViewById(R.id.Arabic);
        txten =(TextView)findViewById(R.id.En);
        txtengli =(TextView)findViewById(R.id.English);
        urdu_u = (TextView)findViewById(R.id.u_urdu);

        // The arrays must be aligned entry by entry, since the same position picks the matching
        // text from each.
        txtdoha.setText(Doha_name[position]);
        txtarabic.setText(Doha_arabic[position]);
        txtarabic.setTypeface(tf);
        txten.setText(D_Eng[position]);
        txtengli.setText(E_Eng[position]);
        txtengli.setTypeface(ur);
        urdu_u.setText(urdu_name[position]);
        urdu_u.setTypeface(ur_h);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_home_m)
        {


            // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing JunctionActivity in
            // the task instead of stacking a new copy; finish also ends this one.
            Intent i =new Intent(this, JunctionActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
            return true;
        }


        else if (id == R.id.English_mo){

            // Same clear-top pattern, returning to Dohan_MainActivity.
            Intent i= new Intent(this,Dohan_MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
            return true;

        }


        // Any other item, including Home/Up, falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released however the screen is left, played or not.
        if (mp != null) {
            // Setting mp to null keeps onBackPressed from touching a player that has already been
            // released.
            mp.release();
            mp = null;
        }
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        try {

            // Only a playing player is stopped and released here; one that is not playing is left
            // for onDestroy. The empty catch ignores an IllegalStateException from isPlaying or
            // stop on a player in a bad state.
            if (mp != null && mp.isPlaying()) {

                mp.stop();
                mp.release();
                mp =null;
            }
        }catch (IllegalStateException e)
        {

        }
        // Same show-then-reload sequence as the back handler elsewhere, but here closing the ad
        // only loads the next one.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

            requestNewInterstitial();


            // This replacement listener does the same reload as the one set in onCreate.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {


                    requestNewInterstitial();

                }
            });
        }

    }
}
