package com.qz.video.activity_new.activity.profit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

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

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** "My earnings" shows the diamonds (barley) the server holds for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class MyProfitDiamondTest {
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
    public void showsTheEarnedDiamonds() throws Exception {
        JsonObject user = post("app/user/login", "authtype=GUEST&deviceId=profit-user").getAsJsonObject("retinfo");
        String session = user.get("sessionId").getAsString();
        // the first watch task of the day earns 5
        post("hibi/userTask/complete", "sessionid=" + session + "&taskId=1");
        EvNetworkApi.bindSession(session, user.get("name").getAsString());

        MyProfitNewActivity page = Robolectric.buildActivity(MyProfitNewActivity.class).setup().get();
        TextView diamonds = page.findViewById(R.id.tv_diamond);
        waitFor(() -> "5".contentEquals(diamonds.getText()));
    }

    @Test
    public void walletHasBothPagesAndTheWayToCashOut() throws Exception {
        JsonObject user = post("app/user/login", "authtype=GUEST&deviceId=wallet-user").getAsJsonObject("retinfo");
        EvNetworkApi.bindSession(user.get("sessionId").getAsString(), user.get("name").getAsString());
        // the config cached at start holds the withdrawal switch
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        app.chat.StartupDataLoader.cacheAppConfig(context);
        waitFor(() -> !app.chat.invite.AppPreferences.getInstance(context).getString("key_app_withdraw", "").isEmpty());

        MyProfitNewActivity page = Robolectric.buildActivity(MyProfitNewActivity.class).setup().get();
        page.findViewById(R.id.tab_wallet_coin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.wallet_container)
                instanceof com.qz.video.fragment.version_new.WalletCoinFragment);

        page.findViewById(R.id.tv_wallet_cash_out).performClick();
        org.junit.Assert.assertEquals(com.qz.video.activity_new.activity.tripartite.MyTotalCashOutActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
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
