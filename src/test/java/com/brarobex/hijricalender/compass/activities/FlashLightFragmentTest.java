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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlashLightFragmentTest.PhoneCamera.class)
public class FlashLightFragmentTest {

    /** A phone's getParameters hands out a fresh copy each call; Robolectric's shares one. */
    @Implements(Camera.class)
    public static class PhoneCamera extends ShadowCamera {
        @Implementation
        @Override
        protected Camera.Parameters getParameters() {
            Camera.Parameters copy = ReflectionHelpers.callConstructor(Camera.Parameters.class,
                    ReflectionHelpers.ClassParameter.from(Camera.class, null));
            copy.unflatten(super.getParameters().flatten());
            return copy;
        }
    }

    FlashLightFragment fragment;

    @Before
    public void showFlashlight() {
        MainActivityNamaz activity = Robolectric.buildActivity(MainActivityNamaz.class).setup().get();
        fragment = (FlashLightFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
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
        elapse(500);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, torch());
        elapse(500);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, torch());
        fragment.strob.performClick();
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
}
