package com.qz.video.activity_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.qz.video.adapter_new.UserPageGiftAdapter;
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

/** A user page's gift list (opened from the profile's gift row) shows the gifts the user received, with sender and count. */
@RunWith(RobolectricTestRunner.class)
public class UserPageGiftListTest {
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
    public void listsReceivedGiftsWithSender() throws Exception {
        JsonObject owner = post("app/user/login", "authtype=GUEST&deviceId=gift-owner").getAsJsonObject("retinfo");
        JsonObject giver = post("app/user/login", "authtype=GUEST&deviceId=gift-giver").getAsJsonObject("retinfo");
        String giverSession = giver.get("sessionId").getAsString();
        post("app/user/register/award", "sessionid=" + giverSession);
        String ownerName = owner.get("name").getAsString();
        assertEquals("ok", post("pay/gift/personal/buy", "sessionid=" + giverSession + "&goodsId=2&number=3&name=" + ownerName)
                .get("retval").getAsString());
        EvNetworkApi.bindSession(giverSession, giver.get("name").getAsString());

        UserPageGiftActivity page = Robolectric.buildActivity(UserPageGiftActivity.class,
                new Intent().putExtra("data", ownerName).putExtra("data1", owner.get("imUser").getAsString())).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && !((UserPageGiftAdapter) list.getAdapter()).getData().isEmpty());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView sender = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_send_name);
        TextView count = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_gift_count);
        assertEquals(post("app/user/userInfo", "name=" + giver.get("name").getAsString()).getAsJsonObject("retinfo").get("nickname").getAsString(), sender.getText().toString());
        assertEquals("3", count.getText().toString());
    }

    @Test
    public void ownWallOffersNoGifting() throws Exception {
        JsonObject owner = post("app/user/login", "authtype=GUEST&deviceId=wall-owner").getAsJsonObject("retinfo");
        JsonObject visitor = post("app/user/login", "authtype=GUEST&deviceId=wall-visitor").getAsJsonObject("retinfo");
        EvNetworkApi.bindSession(owner.get("sessionId").getAsString(), owner.get("name").getAsString());
        UserPageGiftActivity own = Robolectric.buildActivity(UserPageGiftActivity.class,
                new Intent().putExtra("data", owner.get("name").getAsString())).setup().get();
        UserPageGiftActivity others = Robolectric.buildActivity(UserPageGiftActivity.class,
                new Intent().putExtra("data", visitor.get("name").getAsString())).setup().get();
        assertEquals(android.view.View.GONE, own.findViewById(R.id.iv_send_gift).getVisibility());
        assertEquals(android.view.View.VISIBLE, others.findViewById(R.id.iv_send_gift).getVisibility());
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
