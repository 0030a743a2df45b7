package com.qz.video.fragment;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rose.lily.R;
import com.talteren.network.EvNetworkApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServerRule;

/**
 * The ranking tab: an anchor who received gifts heads the income rank, shown first on the podium
 * under the period tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class TabAssetsRankFragmentTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void giftedAnchorTopsTheIncomeRank() throws Exception {
        JsonObject anchor = rule.login("rank-anchor");
        String fan = rule.login("rank-fan").get("sessionId").getAsString();
        rule.post("hibi/userTask/complete", "sessionid=" + fan + "&taskId=1"); // a watch task's barley pays for three roses
        rule.post("pay/gift/personal/buy", "sessionid=" + fan + "&giftId=1&number=3&name=" + anchor.get("name").getAsString());
        EvNetworkApi.bindSession(fan, "");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabAssetsRankFragment tab = new TabAssetsRankFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = ((com.qz.video.view.recycler.PullToLoadView) tab.requireView().findViewById(R.id.pull_load_view)).getRecyclerView();
        String nickname = rule.post("app/user/userInfo", "name=" + anchor.get("name").getAsString()).getAsJsonObject("retinfo").get("nickname").getAsString();
        rule.waitFor(() -> { // the podium row, under the period tabs, shows the top three
            list.measure(0, 0);
            list.layout(0, 0, 1080, 5000);
            RecyclerView.ViewHolder podium = list.findViewHolderForAdapterPosition(1);
            return podium != null && nickname.contentEquals(((TextView) podium.itemView.findViewById(R.id.tv_ranking_user_name_first)).getText());
        });
    }
}
