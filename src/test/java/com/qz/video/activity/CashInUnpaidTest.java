package com.qz.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rose.lily.R;
import com.talteren.network.EvNetworkApi;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * The recharge page lists the server's top-up options under the Alipay way; paying the chosen one
 * fails, as no payment service answers here, and the balance stays as it was. The PayPal way lists
 * the PayPal options, and paying one orders it and ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class CashInUnpaidTest {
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
    public void chosenOptionStaysUnpaid() throws Exception {
        JsonObject user = post("app/user/login", "authtype=GUEST&deviceId=recharge-user").getAsJsonObject("retinfo");
        String session = user.get("sessionId").getAsString();
        EvNetworkApi.bindSession(session, user.get("name").getAsString());
        long before = post("pay/asset", "sessionid=" + session).getAsJsonObject("retinfo").get("ecoin").getAsLong();
        CashInActivityEx page = Robolectric.buildActivity(CashInActivityEx.class).setup().get();
        RecyclerView options = page.findViewById(R.id.rv_cash_in_options_list);
        waitFor(() -> options.getAdapter().getItemCount() > 0);

        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        page.findViewById(R.id.ctv_recharge_pro).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the page takes one click a frame
        page.findViewById(R.id.btn_cash_submit).performClick();

        waitFor(() -> page.getString(R.string.msg_pay_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, post("pay/asset", "sessionid=" + session).getAsJsonObject("retinfo").get("ecoin").getAsLong());
    }

    @Test
    public void paypalWayOrdersItsOptionAndStaysUnpaid() throws Exception {
        JsonObject user = post("app/user/login", "authtype=GUEST&deviceId=paypal-user").getAsJsonObject("retinfo");
        EvNetworkApi.bindSession(user.get("sessionId").getAsString(), user.get("name").getAsString());
        app.chat.StartupDataLoader.cacheAppConfig(RuntimeEnvironment.getApplication());
        waitFor(() -> com.qz.video.app.YZBApplication.getInstance().hasPaypalKey());
        CashInActivityEx page = Robolectric.buildActivity(CashInActivityEx.class).setup().get();
        RecyclerView options = page.findViewById(R.id.rv_cash_in_options_list);
        waitFor(() -> options.getAdapter().getItemCount() > 0);

        page.findViewById(R.id.ctv_paypal_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, options.getAdapter().getItemCount());
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        page.findViewById(R.id.ctv_recharge_pro).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.btn_cash_submit).performClick();

        waitFor(() -> page.getString(R.string.common_pay_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.log().stream().anyMatch(l -> l.contains("(coins2980): left unpaid")));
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
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
