package com.qz.video.mvp.screenshot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Looper;

import com.talteren.bridge.auto_service.AutoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A room's screenshot button (through the app module service) opens the capture screen, which asks the system for screen capture once camera and microphone are granted. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotLaunchTest {
    @Test
    public void asksForScreenCapture() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        AutoService.INSTANCE.loadAppModuleService().startScreenCapture(room, "http://share", "1001", "anchor");
        Intent started = shadowOf(room).getNextStartedActivity();
        assertEquals("1001", started.getStringExtra(ScreenshotActivity.USER_NAME));

        ScreenshotActivity page = Robolectric.buildActivity(ScreenshotActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent capture = ((MediaProjectionManager) page.getSystemService(Activity.MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent();
        assertEquals(capture.getComponent(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent());
    }
}
