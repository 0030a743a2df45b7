/*
 * Two Robolectric tests cover the screen-capture flow once camera and microphone are granted. The
 * first asks the app module service, through AutoService, to start a capture from a plain
 * Activity, then builds ScreenshotActivity from the started intent and checks that it requests the
 * system's screen-capture consent for a result. The second answers that consent itself with a
 * Binder carrying an IMediaProjection and links the activity's bind to a ScreenRecordService built
 * in the test. It then checks that a virtual display appears, and that after 500 ms with no frame
 * the display is gone and the projection stopped.
 */
package com.qz.video.mvp.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.lorvedor.module.livestudio.util.screenshots.ScreenRecordService;

import com.talteren.bridge.auto_service.AutoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** A room's screenshot button (through the app module service) opens the capture screen, which asks the system for screen capture once camera and microphone are granted. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotLaunchTest {
    @Test
    public void asksForScreenCapture() {
        // Both permissions are granted first; capture is asked for only once the camera and
        // microphone are allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        AutoService.INSTANCE.loadAppModuleService().startScreenCapture(room, "http://share", "1001", "anchor");
        Intent started = shadowOf(room).getNextStartedActivity();
        // The "1001" passed to the service reaches the capture screen as its USER_NAME extra.
        assertEquals("1001", started.getStringExtra(ScreenshotActivity.USER_NAME));

        ScreenshotActivity page = Robolectric.buildActivity(ScreenshotActivity.class, started).setup().get();
        // Runs the work the new screen posted, including its consent request.
        shadowOf(Looper.getMainLooper()).idle();
        Intent capture = ((MediaProjectionManager) page.getSystemService(Activity.MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent();
        // Compared by component, because the screen must start the very intent
        // createScreenCaptureIntent produces.
        assertEquals(capture.getComponent(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent());
    }

    @Test
    public void captureWithNoFrameYetLetsGoOfTheDisplayAndTheProjection() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The capture screen is built directly with its three extras, skipping the service call of
        // the first test.
        Intent open = new Intent(app, ScreenshotActivity.class).putExtra(ScreenshotActivity.USER_NAME, "1001")
                .putExtra(ScreenshotActivity.NICK_NAME, "anchor").putExtra(ScreenshotActivity.SHARE_URL, "http://share");
        ScreenshotActivity page = Robolectric.buildActivity(ScreenshotActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The consent request is kept so its result can be delivered to the screen below.
        ShadowActivity.IntentForResult consent = shadowOf(page).getNextStartedActivityForResult();

        // the system's consent carries the projection's token; the capture service, bound with it, makes the projection
        boolean[] stopped = {false};
        Binder token = new Binder();
        // The projection records a stop() call, and its asBinder returns the token carried in the
        // grant.
        IMediaProjection projection = new IMediaProjection.Default() {
            @Override
            public void stop() {
                stopped[0] = true;
            }

            @Override
            public IBinder asBinder() {
                return token;
            }
        };
        // Attaching the interface makes queryLocalInterface on the token return this object
        // itself, so stop() reaches the flag.
        token.attachInterface(projection, "android.media.projection.IMediaProjection");
        Bundle grant = new Bundle();
        // The token goes under EXTRA_MEDIA_PROJECTION in the data the consent result returns.
        grant.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, token);
        Intent data = new Intent().putExtras(grant);
        // The service is created and bound with an OK result code and that data, and the binder it
        // returns is kept.
        IBinder service = Robolectric.buildService(ScreenRecordService.class).create().get()
                .onBind(new Intent(app, ScreenRecordService.class).putExtra("resultCode", Activity.RESULT_OK).putExtra("resultData", data));
        // Any bindService from the app for ScreenRecordService now receives that binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ScreenRecordService.class), service);
        DisplayManager displays = app.getSystemService(DisplayManager.class);
        // Counted before the result, so the capture's display can be told apart from the default
        // ones.
        int before = displays.getDisplays().length;
        // Delivers the system's consent as an OK result with the grant data.
        shadowOf(page).receiveResult(consent.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, displays.getDisplays().length);   // the capture's virtual display

        // nothing has been drawn into the capture when it looks, 500 ms on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The display count back where it started and stop() called show the virtual display and
        // the projection were both released.
        assertEquals(before, displays.getDisplays().length);
        assertTrue(stopped[0]);
    }
}
