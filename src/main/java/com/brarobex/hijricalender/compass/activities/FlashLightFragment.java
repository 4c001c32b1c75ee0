/*
 * Fragment with an on/off torch button and a strobe button that share one Camera field, cam, and
 * the flags isflash and isstrob, which say which mode holds it. Steady light opens the camera in
 * torch mode; the strobe opens it too, then a Handler runnable flips between prepared torch and
 * off parameters every delay milliseconds, rescheduling itself. Each button first stops the other
 * mode so the camera is released before it is opened again. Touching the horizontal bar sets the
 * static delay to its scroll offset, and onDestroy releases whatever is still running.
 */
package com.brarobex.hijricalender.compass.activities;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brarobex.hijricalender.compass.R;

public class FlashLightFragment extends Fragment {
    ImageView  btn,strob;
    Camera cam;
    HorizontalScrollView Hscrollview;
    /**
     * Milliseconds between strobe toggles; it starts at 500, so one on-off cycle takes about 1000
     * ms, and being static it is shared by every instance.
     */
    static int delay=500;
    Handler handler;
    Runnable r;
    boolean isflash=false,isstrob=false;
    /**
     * Torch state inside the strobe; it is not reset when the strobe stops, so a restart may begin
     * by switching the torch off.
     */
    boolean strobeLit=false;
    private AdView mAdView;

    private boolean isFlashOn;



    @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflate the layout for this fragment

            View view = inflater.inflate(R.layout.flash_light_fragment, container, false);

            mAdView = (AdView)view. findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);


            btn=(ImageView)view.findViewById(R.id.onoff);
            strob=(ImageView)view.findViewById(R.id.strob);

            Hscrollview=(HorizontalScrollView)view.findViewById(R.id.scroll);
            Hscrollview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // x is the scroll offset in pixels and becomes the toggle wait: scrollX 300
                    // gives a 300 ms toggle and a 600 ms full cycle, while scrollX 0 makes the
                    // runnable repost with no wait.
                    int x = view.getScrollX();
                    int y = view.getScrollY();
                    delay=x;

                    // Returning false leaves the event to the scroll view, so it still scrolls.
                    return false;
                }
            });
            strob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Steady light is switched off first; flashLight releases the camera, so the
                    // Camera.open below can get it.
                    if (isflash)
                    {
                        flashLight();

                    }
                    try {
                        // A running strobe still holds its camera, so one is opened only to start.
                        if (!isstrob)
                            cam = Camera.open();
                        // Both parameter sets are captured once and reused by every tick, so each
                        // toggle only applies a prepared flash mode.
                        final Camera.Parameters on = cam.getParameters();
                        final Camera.Parameters off = cam.getParameters();
                        on.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        off.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        if (isstrob)
                        {
                            // The pending tick is removed before release, so the runnable never
                            // touches a released camera.
                            handler.removeCallbacks(r);
                            cam.stopPreview();
                            cam.release();
                            isstrob=false;
                        }
                        else
                        {
                            handler = new Handler();
                            r = new Runnable() {

                                @Override
                                public void run() {
                                    // Toggle the torch and schedule the next toggle
                                    if (strobeLit)
                                    {
                                        cam.setParameters(off);
                                        cam.startPreview();
                                        strobeLit=false;
                                    }
                                    else
                                    {
                                        cam.setParameters(on);
                                        cam.startPreview();
                                        strobeLit=true;
                                    }
                                    // Reposting from inside run keeps the strobe going until
                                    // removeCallbacks; delay is read on every repost, so scrolling
                                    // changes the rate while it runs.
                                    handler.postDelayed(r, delay);

                                }
                            };
                            handler.postDelayed(r, delay);
                            isstrob=true;
                        }
                    }
                    catch(Exception e)
                    {

                    }
                }
            });
            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (isstrob)
                    {
                        // A running strobe is torn down here and both flags reset, so flashLight
                        // then takes its open branch and turns on steady light.
                        handler.removeCallbacks(r);
                        cam.stopPreview();
                        cam.release();
                        btn.setImageResource(R.drawable.off);
                        isflash=false;
                        isstrob=false;
                        flashLight();
                    }
                    else
                    {
                        // Without a strobe, flashLight simply toggles steady light on or off.
                        flashLight();
                    }


                }
            });

            return view;
        }



    private void finish() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the screen stops the strobe and releases whichever holder has the camera.
        if (isstrob)
            handler.removeCallbacks(r);
        if (isstrob || isflash)
        {
            cam.stopPreview();
            cam.release();
        }
    }

    /**
     * Toggles steady light by isflash: off stops the preview and releases cam, on opens the first
     * back-facing camera, sets torch mode and starts the preview; the button image follows the
     * flag.
     */
    void flashLight()
    {
        if (isflash)
        {
            cam.stopPreview();
            cam.release();
            btn.setImageResource(R.drawable.off);
            isflash=false;
        }
        else
        {
            cam = Camera.open();
            Camera.Parameters p = cam.getParameters();
            p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            cam.setParameters(p);
            cam.startPreview();
            btn.setImageResource(R.drawable.on);
            isflash=true;
        }

    }

    }
