/*
 * Walks the app update flow against the stub server. The app config is cached from the server, and
 * the update guide must then start the update activity. That activity's dialog fragment is found
 * by tag and its download button clicked. The test passes when the status text reads the success
 * string and the file at DownloadConfig.apkPath is not empty.
 */
package com.qz.video.activity_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.qz.video.dialog.UpdateAppDialog;
import com.qz.video.utils.DownloadConfig;
import com.rose.lily.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.chat.StartupDataLoader;
import app.chat.invite.AppPreferences;
import androidx.fragment.app.FragmentActivity;
import stub.server.StubServerRule;

/** The update guide: the server's download link is fetched to the update file, and the dialog then offers the install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppDownloadTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void downloadButtonFetchesTheUpdate() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Starts caching the app config from this server; the stored guide URL is what the next
        // steps depend on.
        StartupDataLoader.cacheAppConfig(app);
        // the app's preferences outlive earlier tests (another server's link may stand there): wait for this server's
        rule.waitFor(() -> String.valueOf(AppPreferences.getInstance(app).getString("homeGuideUrl")).startsWith(rule.server.baseUrl()));
        // No activity is in hand here, so the started screen is looked up on the application's
        // shadow rather than an activity's.
        DownloadConfig.getInstance().showGuide();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpdateAppActivity.class.getName(), started.getComponent().getClassName());

        FragmentActivity page = Robolectric.buildActivity(UpdateAppActivity.class, started).setup().get();
        // Runs posted work so the dialog fragment is attached before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        UpdateAppDialog dialog = (UpdateAppDialog) page.getSupportFragmentManager().findFragmentByTag("UpdateAppDialog");
        // The download button; the status text next to it changes as the download runs.
        dialog.requireView().findViewById(R.id.iv_btn).performClick();
        TextView status = dialog.requireView().findViewById(R.id.tv_update_des);
        // Success is judged by the status text; contentEquals compares the string with the
        // CharSequence directly.
        rule.waitFor(() -> page.getString(R.string.update_successful).contentEquals(status.getText()));
        // The download must have left bytes at the shared file path.
        assertTrue(new File(DownloadConfig.apkPath).length() > 0);
    }
}
