/*
 * Robolectric tests of MyProfitNewActivity against the stub server. Each test logs a user in and
 * binds the session with EvNetworkApi.bindSession before building the activity, so the page's
 * requests run as that user. Some tests first seed state, either by completing a task on the
 * server or by caching the app config through StartupDataLoader and waiting for the preference it
 * writes. They then click the coin tab and idle the main looper so the fragment transaction runs.
 * Finally they check the diamond text, the fragment in wallet_container, the next started
 * activity, the latest toast, or the option count across a recreate.
 */
package com.qz.video.activity_new.activity.profit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rose.lily.R;
import com.talteren.network.EvNetworkApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServerRule;

/** "My earnings" shows the diamonds (barley) the server holds for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class MyProfitDiamondTest {
    /**
     * Supplies the stub server; it is shared by login, post and the polling waitFor calls in every
     * test.
     */
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void showsTheEarnedDiamonds() throws Exception {
        JsonObject user = rule.login("profit-user");
        String session = user.get("sessionId").getAsString();
        // the first watch task of the day earns 5
        rule.post("hibi/userTask/complete", "sessionid=" + session + "&taskId=1");
        EvNetworkApi.bindSession(session, user.get("name").getAsString());

        MyProfitNewActivity page = Robolectric.buildActivity(MyProfitNewActivity.class).setup().get();
        TextView diamonds = page.findViewById(R.id.tv_diamond);
        // Polls until the view shows exactly "5"; contentEquals compares the CharSequence
        // directly, with no toString.
        rule.waitFor(() -> "5".contentEquals(diamonds.getText()));
    }

    @Test
    public void walletHasBothPagesAndTheWayToCashOut() throws Exception {
        JsonObject user = rule.login("wallet-user");
        EvNetworkApi.bindSession(user.get("sessionId").getAsString(), user.get("name").getAsString());
        // the config cached at start holds the withdrawal switch
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Caching runs asynchronously, so the next line waits until key_app_withdraw holds a
        // non-empty value before the activity is created.
        app.chat.StartupDataLoader.cacheAppConfig(context);
        rule.waitFor(() -> !app.chat.invite.AppPreferences.getInstance(context).getString("key_app_withdraw", "").isEmpty());

        MyProfitNewActivity page = Robolectric.buildActivity(MyProfitNewActivity.class).setup().get();
        page.findViewById(R.id.tab_wallet_coin).performClick();
        // Runs the pending main-looper work, including the fragment commit from the tab click,
        // before findFragmentById looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.wallet_container)
                instanceof com.qz.video.fragment.version_new.WalletCoinFragment);

        // getNextStartedActivity consumes the recorded intent, which must be the cash-out screen.
        page.findViewById(R.id.tv_wallet_cash_out).performClick();
        org.junit.Assert.assertEquals(com.qz.video.activity_new.activity.tripartite.MyTotalCashOutActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** QB-43: the coin page lists the server's options; with no web recharge page in the config, confirm pays in the app (WeChat, the default, is not installed here). */
    @Test
    public void coinPageConfirmAnswersWithoutARechargePage() throws Exception {
        JsonObject user = rule.login("coin-user");
        EvNetworkApi.bindSession(user.get("sessionId").getAsString(), user.get("name").getAsString());
        app.chat.StartupDataLoader.cacheAppConfig(org.robolectric.RuntimeEnvironment.getApplication());
        // Waits only for the key to be present, so an empty recharge path still counts as loaded.
        rule.waitFor(() -> app.chat.invite.AppPreferences.getDefault().contains("key_live_room_recharge_path"));

        MyProfitNewActivity page = Robolectric.buildActivity(MyProfitNewActivity.class).setup().get();
        page.findViewById(R.id.tab_wallet_coin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView prices = page.findViewById(R.id.rv_price);
        // Confirm is clicked only after the option list has arrived from the server.
        rule.waitFor(() -> prices.getAdapter().getItemCount() > 0);
        page.findViewById(R.id.tv_confirm).performClick();
        org.junit.Assert.assertEquals("未安装微信", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The coin page lists each option once, also when it is recreated (turned) and loads them again. */
    @Test
    public void coinPageListsEachOptionOnceAfterRecreate() throws Exception {
        JsonObject user = rule.login("coin-turn-user");
        String session = user.get("sessionId").getAsString();
        EvNetworkApi.bindSession(session, user.get("name").getAsString());
        // The expected count is read straight from the server's option list, so the test does not
        // hard-code it.
        int options = rule.post("pay/recharge/option/list", "sessionid=" + session + "&platform=7")
                .getAsJsonObject("retinfo").getAsJsonArray("optionlist").size();

        org.robolectric.android.controller.ActivityController<MyProfitNewActivity> controller =
                Robolectric.buildActivity(MyProfitNewActivity.class).setup();
        controller.get().findViewById(R.id.tab_wallet_coin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for exactly that many items, which establishes the baseline before the recreate.
        rule.waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) controller.get().findViewById(R.id.rv_price)).getAdapter().getItemCount() == options);

        // The LiveData comes from the PayHelperModel scoped to the wallet fragment, fetched once
        // and kept across the recreate.
        androidx.lifecycle.MutableLiveData<?> loaded = new androidx.lifecycle.ViewModelProvider(
                controller.get().getSupportFragmentManager().findFragmentById(R.id.wallet_container))
                .get(com.talteren.bridge.pay.PayHelperModel.class).getCashInOptionsData();
        Object before = loaded.getValue();
        controller.recreate(); // the retained model gives its list again, then loads it anew
        rule.waitFor(() -> loaded.getValue() != before); // the reload has come
        // After the reload the count must still equal the server's count; a list appended to the
        // old one would double it, for example 6 items instead of 3.
        org.junit.Assert.assertEquals(options,
                ((androidx.recyclerview.widget.RecyclerView) controller.get().findViewById(R.id.rv_price)).getAdapter().getItemCount());
    }
}
