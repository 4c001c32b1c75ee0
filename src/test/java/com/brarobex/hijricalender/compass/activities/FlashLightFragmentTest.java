/*
 * Tests the flashlight fragment inside MainActivityNamaz, with a camera shadow that lets one
 * holder open the camera at a time. The shadow also hands out a fresh Parameters copy on each
 * getParameters call, so a change counts only after setParameters. Each test reads the flash mode
 * through the fragment's cam, reads the button image through the drawable's resource id, and moves
 * fake time forward to drive the strobe.
 */
package com.brarobex.hijricalender.compass.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;

import com.brarobex.hijricalender.compass.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlashLightFragmentTest.PhoneCamera.class)
public class FlashLightFragmentTest {

    /**
     * A phone's getParameters hands out a fresh copy each call; Robolectric's shares one. A phone's
     * camera also opens for one holder at a time.
     */
    @Implements(Camera.class)
    public static class PhoneCamera extends ShadowCamera {
        /**
         * held is static, so it counts open cameras across all shadow instances. It is reset
         * before each test.
         */
        static int held;

        @Implementation
        protected static Camera open() {
            // A second open without a release throws, so a fragment that opens the camera twice
            // fails here.
            if (held > 0) throw new RuntimeException("Fail to connect to camera service");
            held++;
            return ShadowCamera.open();
        }

        @Implementation
        @Override
        protected void release() {
            // The isReleased check keeps a second release from lowering the count again.
            if (!isReleased()) held--;
            super.release();
        }

        @Implementation
        @Override
        protected Camera.Parameters getParameters() {
            // Parameters is built by reflection with a null Camera, then filled through flatten
            // and unflatten. Edits to the copy therefore leave the shadow's own settings
            // untouched.
            Camera.Parameters copy = ReflectionHelpers.callConstructor(Camera.Parameters.class,
                    ReflectionHelpers.ClassParameter.from(Camera.class, null));
            copy.unflatten(super.getParameters().flatten());
            return copy;
        }
    }

    ActivityController<MainActivityNamaz> screen;
    FlashLightFragment fragment;

    @Before
    public void showFlashlight() {
        PhoneCamera.held = 0;
        screen = Robolectric.buildActivity(MainActivityNamaz.class).setup();
        fragment = (FlashLightFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    String torch() {
        return fragment.cam.getParameters().getFlashMode();
    }

    int image() {
        return shadowOf(fragment.btn.getDrawable()).getCreatedFromResId();
    }

    static void elapse(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The steady torch is on with its image, and a tap on the button turns it off. */
    void assertSteadyTorchTurnsOff() {
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, torch());
        assertEquals(R.drawable.on, image());
        // The camera is kept here because after the click fragment.cam may point elsewhere.
        Camera torchCamera = fragment.cam;
        fragment.btn.performClick();
        assertTrue(shadowOf(torchCamera).isReleased());
        assertEquals(R.drawable.off, image());
    }

    @Test
    public void torchTurnsOnAndOff() {
        fragment.btn.performClick();
        assertSteadyTorchTurnsOff();
    }

    @Test
    public void strobeTogglesTheTorchUntilStopped() {
        fragment.strob.performClick();
        // With the strobe running, the torch is on at 500 ms and off at 1000 ms.
        elapse(500);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, torch());
        elapse(500);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, torch());
        Camera strobeCamera = fragment.cam;
        fragment.strob.performClick();
        assertTrue(shadowOf(strobeCamera).isReleased());
        // If the mode read now is unchanged 500 ms later, no strobe step is still running on the
        // released camera.
        String stopped = torch();
        elapse(500);
        assertEquals(stopped, torch());
    }

    @Test
    public void torchButtonStopsTheStrobeForASteadyTorchThatTurnsOff() {
        fragment.strob.performClick();
        elapse(500);
        fragment.btn.performClick();
        elapse(500);
        assertSteadyTorchTurnsOff();
    }

    @Test
    public void leavingTheScreenReleasesTheTorchAndTheStrobe() {
        fragment.btn.performClick();
        Camera torchCamera = fragment.cam;
        // Tearing the screen down is the only action here, so any release must come from the
        // lifecycle.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(torchCamera).isReleased());
        // This builds a fresh screen and fragment and resets held, so the strobe case starts
        // clean.
        showFlashlight();
        fragment.strob.performClick();
        elapse(500);
        Camera strobeCamera = fragment.cam;
        screen.pause().stop().destroy();
        // The mode is read after the teardown; it must still be the same 500 ms later.
        String left = torch();
        elapse(500);
        assertTrue(shadowOf(strobeCamera).isReleased());
        assertEquals(left, torch());
    }
}
