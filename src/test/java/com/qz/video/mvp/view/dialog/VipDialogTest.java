/*
 * Tests the noble-tier dialog two ways. The first signs a user in against the stub server and
 * reads the expected tier count and first-tier ecoin price straight from getnobleinfo. It then
 * opens the dialog through the app module service and waits for the pager to fill before comparing
 * the price label. The second builds VipDialog directly and gives bindVipInfo an entity whose
 * noble list is empty, with no server call.
 */
package com.qz.video.mvp.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.rose.lily.R;
import com.talteren.bridge.auto_service.AutoService;
import com.talteren.network.EvNetworkApi;
import com.talteren.network.bean.VipCenterEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stub.server.StubServerRule;

/** The live module's gift panel opens the noble dialog through the app module service: one page per tier, the first tier's price shown. */
@RunWith(RobolectricTestRunner.class)
public class VipDialogTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void showsNobleTiersFromServer() throws Exception {
        JsonObject user = rule.login("vip-user");
        // Binding the session before the dialog opens makes the dialog's own request run as this
        // user, so it sees the same tiers fetched just below.
        EvNetworkApi.bindSession(user.get("sessionId").getAsString(), user.get("name").getAsString());
        JsonObject info = rule.post("getnobleinfo", "sessionid=" + user.get("sessionId").getAsString()).getAsJsonObject("retinfo");
        int tiers = info.getAsJsonArray("noble_list").size();
        String firstPrice = info.getAsJsonArray("noble_list").get(0).getAsJsonObject().get("ecoin").getAsString();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AutoService.INSTANCE.loadAppModuleService().showVipDialog(host);
        // The test never constructs this dialog, so it reaches it as the most recently shown
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VipDialog && dialog.isShowing());
        ViewPager pages = dialog.findViewById(R.id.view_pager);
        // The pager fills only after the dialog's own request returns. The test therefore polls
        // until the page count equals the server's tier count before it reads the price.
        rule.waitFor(() -> pages.getAdapter().getCount() == tiers);
        // The expected label is the first tier's price string with the per-month suffix resource
        // appended, so a price of "300" gives "300" followed by that suffix.
        assertEquals(firstPrice + host.getString(R.string.yibi_month), ((TextView) dialog.findViewById(R.id.vip_money)).getText().toString());
    }

    /** A server with no tiers gives a dialog with no pages and a price of 0. */
    @Test
    public void noTiersShowsZeroPrice() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VipDialog dialog = new VipDialog(host);
        VipCenterEntity info = new VipCenterEntity();
        info.setNobleList(new ArrayList<>());
        // Binding directly skips the network. An empty list must still produce a label here
        // instead of failing when the first tier is read.
        dialog.bindVipInfo(info);
        assertEquals("0" + host.getString(R.string.yibi_month), ((TextView) dialog.findViewById(R.id.vip_money)).getText().toString());
    }
}
