package com.qz.video.fragment.youshou;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rose.lily.R;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.EvNetworkApi;
import com.talteren.network.response.UserInfoEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServerRule;

/**
 * The live-notice board lists the anchors' announced broadcasts; subscribing to one is sent to the
 * server and raises the shown subscriber count.
 */
@RunWith(RobolectricTestRunner.class)
public class YSNoticeSubscribeTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void subscribingToANoticeCountsTheViewer() throws Exception {
        String anchor = rule.login("notice-anchor").get("sessionId").getAsString();
        rule.post("app/live/notice/add", "sessionid=" + anchor + "&title=Friday+show&time=" + (System.currentTimeMillis() + 86_400_000L));
        JsonObject viewer = rule.login("notice-viewer");
        String session = viewer.get("sessionId").getAsString();
        EvNetworkApi.bindSession(session, viewer.get("name").getAsString());
        JsonObject profile = rule.post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo");
        AppLocalConfig.saveUserInfo(new Gson().fromJson(profile, UserInfoEntity.class));

        YSNoticeActivity board = Robolectric.buildActivity(YSNoticeActivity.class).setup().get();
        RecyclerView list = board.findViewById(R.id.notice_list);
        rule.waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Friday show", ((TextView) item.findViewById(R.id.notice_title)).getText().toString());
        item.findViewById(R.id.notice_button).performClick();

        rule.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(0);
            return h != null && "1".contentEquals(((TextView) h.itemView.findViewById(R.id.notice_subscribe_number)).getText());
        });
        JsonObject shown = rule.post("app/live/notice/list", "sessionid=" + session + "&start=0&count=20")
                .getAsJsonObject("retinfo").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(1, shown.get("subscribe").getAsInt());
    }
}
