package com.qz.video.mvp.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rose.lily.R;
import com.talteren.bridge.auto_service.AutoService;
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
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** The live module's gift panel opens the noble dialog through the app module service: one page per tier, the first tier's price shown. */
@RunWith(RobolectricTestRunner.class)
public class VipDialogTest {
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
    public void showsNobleTiersFromServer() throws Exception {
        JsonObject user = post("app/user/login", "authtype=GUEST&deviceId=vip-user").getAsJsonObject("retinfo");
        EvNetworkApi.bindSession(user.get("sessionId").getAsString(), user.get("name").getAsString());
        JsonObject info = post("getnobleinfo", "sessionid=" + user.get("sessionId").getAsString()).getAsJsonObject("retinfo");
        int tiers = info.getAsJsonArray("noble_list").size();
        String firstPrice = info.getAsJsonArray("noble_list").get(0).getAsJsonObject().get("ecoin").getAsString();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AutoService.INSTANCE.loadAppModuleService().showVipDialog(host);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VipDialog && dialog.isShowing());
        ViewPager pages = dialog.findViewById(R.id.view_pager);
        waitFor(() -> pages.getAdapter().getCount() == tiers);
        assertEquals(firstPrice + host.getString(R.string.yibi_month), ((TextView) dialog.findViewById(R.id.vip_money)).getText().toString());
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
