package com.qz.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rose.lily.R;
import com.talteren.network.EvNetworkApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServerRule;

/**
 * The recharge page lists the server's top-up options under the Alipay way; paying the chosen one
 * fails, as no payment service answers here, and the balance stays as it was. The PayPal way lists
 * the PayPal options, and paying one orders it and ends unpaid. So does the WeChat way with its options.
 */
@RunWith(RobolectricTestRunner.class)
public class CashInUnpaidTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void chosenOptionStaysUnpaid() throws Exception {
        JsonObject user = rule.login("recharge-user");
        String session = user.get("sessionId").getAsString();
        EvNetworkApi.bindSession(session, user.get("name").getAsString());
        long before = rule.post("pay/asset", "sessionid=" + session).getAsJsonObject("retinfo").get("ecoin").getAsLong();
        CashInActivityEx page = Robolectric.buildActivity(CashInActivityEx.class).setup().get();
        RecyclerView options = page.findViewById(R.id.rv_cash_in_options_list);
        rule.waitFor(() -> options.getAdapter().getItemCount() > 0);

        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        page.findViewById(R.id.ctv_recharge_pro).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the page takes one click a frame
        page.findViewById(R.id.btn_cash_submit).performClick();

        rule.waitFor(() -> page.getString(R.string.msg_pay_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, rule.post("pay/asset", "sessionid=" + session).getAsJsonObject("retinfo").get("ecoin").getAsLong());
    }

    @Test
    public void paypalWayOrdersItsOptionAndStaysUnpaid() throws Exception {
        JsonObject user = rule.login("paypal-user");
        EvNetworkApi.bindSession(user.get("sessionId").getAsString(), user.get("name").getAsString());
        app.chat.StartupDataLoader.cacheAppConfig(RuntimeEnvironment.getApplication());
        rule.waitFor(() -> com.qz.video.app.YZBApplication.getInstance().hasPaypalKey());
        CashInActivityEx page = Robolectric.buildActivity(CashInActivityEx.class).setup().get();
        RecyclerView options = page.findViewById(R.id.rv_cash_in_options_list);
        rule.waitFor(() -> options.getAdapter().getItemCount() > 0);

        payFirstOption(page, options, R.id.ctv_paypal_pay);

        rule.waitFor(() -> page.getString(R.string.common_pay_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rule.getServer().log().stream().anyMatch(l -> l.contains("(coins2980): left unpaid")));
    }

    /** LA-37: the WeChat way lists its options; paying one orders it on the server and ends unpaid (no WeChat app here). */
    @Test
    public void weixinWayOrdersItsOptionAndStaysUnpaid() throws Exception {
        JsonObject user = rule.login("weixin-user");
        EvNetworkApi.bindSession(user.get("sessionId").getAsString(), user.get("name").getAsString());
        CashInActivityEx page = Robolectric.buildActivity(CashInActivityEx.class).setup().get();
        RecyclerView options = page.findViewById(R.id.rv_cash_in_options_list);
        rule.waitFor(() -> options.getAdapter().getItemCount() > 0);

        payFirstOption(page, options, R.id.ctv_weixin_pay);

        rule.waitFor(() -> page.getString(R.string.msg_pay_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rule.getServer().log().stream().anyMatch(l -> l.contains("(1800): left unpaid")));
    }

    /** The bridge's recharge page lists each amount once, also when it is recreated (turned) and loads them again. */
    @Test
    public void amountsListedOnceAfterRecreate() throws Exception {
        JsonObject user = rule.login("turn-user");
        String session = user.get("sessionId").getAsString();
        EvNetworkApi.bindSession(session, user.get("name").getAsString());
        int amounts = rule.post("pay/recharge/option/list", "sessionid=" + session + "&platform=7")
                .getAsJsonObject("retinfo").getAsJsonArray("optionlist").size();
        org.robolectric.android.controller.ActivityController<com.talteren.bridge.activity.CashInActivity> controller =
                Robolectric.buildActivity(com.talteren.bridge.activity.CashInActivity.class).setup();
        rule.waitFor(() -> ((RecyclerView) controller.get().findViewById(R.id.price_recycler)).getAdapter().getItemCount() == amounts);

        androidx.lifecycle.MutableLiveData<?> loaded = new androidx.lifecycle.ViewModelProvider(controller.get())
                .get(com.talteren.bridge.pay.PayHelperModel.class).getCashInOptionsData();
        Object before = loaded.getValue();
        controller.recreate(); // the retained model gives its list again, then loads it anew
        rule.waitFor(() -> loaded.getValue() != before); // the reload has come
        assertEquals(amounts, ((RecyclerView) controller.get().findViewById(R.id.price_recycler)).getAdapter().getItemCount());
    }

    /** Chooses the way, which lists its two options; takes the first, agrees to the terms and pays. */
    private static void payFirstOption(CashInActivityEx page, RecyclerView options, int way) {
        page.findViewById(way).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, options.getAdapter().getItemCount());
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        page.findViewById(R.id.ctv_recharge_pro).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.btn_cash_submit).performClick();
    }
}
