package com.qz.video.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvedor.module.livestudio.fragment.LiveStatusAnchorEndFragment;
import com.rose.lily.R;
import com.talteren.network.EvNetworkApi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** The end-of-live page's "set price": the anchor's replay gets the typed price as a paid video (permission 7). */
@RunWith(RobolectricTestRunner.class)
public class SetPriceDialogTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startServer(0);
        System.setProperty("lorvedor.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        EvNetworkApi.clearSession();
        server.stop();
    }

    @Test
    public void confirmedPriceIsStoredOnTheReplay() throws Exception {
        JsonObject anchor = post("app/user/login", "authtype=GUEST&deviceId=price-anchor").getAsJsonObject("retinfo");
        String session = anchor.get("sessionId").getAsString();
        String vid = post("app/live/prepare", "sessionid=" + session + "&title=replay").getAsJsonObject("retinfo").get("vid").getAsString();
        post("app/live/start", "sessionid=" + session + "&vid=" + vid);
        post("app/live/stop", "sessionid=" + session + "&vid=" + vid);
        EvNetworkApi.bindSession(session, anchor.get("name").getAsString());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        AtomicBoolean finished = new AtomicBoolean();
        LiveStatusAnchorEndFragment.Companion.show3(host.getSupportFragmentManager(), container.getId(), null, true,
                600_000L, vid, () -> { finished.set(true); return kotlin.Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();

        host.findViewById(R.id.tv_set_pay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SetPriceDialog && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_input_price)).setText("30");
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(finished::get);

        assertFalse(dialog.isShowing());
        JsonObject watch = post("app/video/watch", "sessionid=" + session + "&vid=" + vid).getAsJsonObject("retinfo");
        assertEquals("7", watch.get("permission").getAsString());
        assertEquals(30, watch.getAsJsonObject("payInfo").get("price").getAsInt());
    }

    private static JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
