package com.qz.video.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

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
 * Edit my profile: the page shows the server's profile; a new nickname and signature are saved to
 * the server and to the stored profile when "finish" is tapped, and the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CenterUserInfoEditTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void finishSavesTheChangedFields() throws Exception {
        JsonObject user = rule.login("edit-profile");
        String session = user.get("sessionId").getAsString();
        EvNetworkApi.bindSession(session, user.get("name").getAsString());
        JsonObject profile = rule.post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo");
        AppLocalConfig.saveUserInfo(new Gson().fromJson(profile, UserInfoEntity.class));

        CenterUserInfoActivity page = Robolectric.buildActivity(CenterUserInfoActivity.class).setup().get();
        TextView nickname = page.findViewById(R.id.nickname_tv);
        rule.waitFor(() -> profile.get("nickname").getAsString().equals(nickname.getText().toString()));
        nickname.setText("Renamed");
        ((TextView) page.findViewById(R.id.signature_et)).setText("hello there");
        page.findViewById(R.id.tv_user_info_finish).performClick();

        rule.waitFor(page::isFinishing);
        JsonObject saved = rule.post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo");
        assertEquals("Renamed", saved.get("nickname").getAsString());
        assertEquals("hello there", saved.get("signature").getAsString());
        assertEquals("Renamed", AppLocalConfig.getUserInfo().getNickname());
    }

    @Test
    public void nicknameOnlySaveKeepsTheTags() throws Exception {
        JsonObject user = rule.login("tagged-profile");
        String session = user.get("sessionId").getAsString();
        rule.post("usertagset", "sessionid=" + session + "&taglist=2,5");
        EvNetworkApi.bindSession(session, user.get("name").getAsString());
        AppLocalConfig.saveUserInfo(new Gson().fromJson(rule.post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo"), UserInfoEntity.class));

        CenterUserInfoActivity page = Robolectric.buildActivity(CenterUserInfoActivity.class).setup().get();
        TextView interests = page.findViewById(R.id.interest_et);
        rule.waitFor(() -> "Dance,Food".equals(interests.getText().toString()));
        ((TextView) page.findViewById(R.id.nickname_tv)).setText("Renamed");
        page.findViewById(R.id.tv_user_info_finish).performClick();

        rule.waitFor(page::isFinishing);
        java.util.List<com.talteren.network.bean.TagEntity> tags = AppLocalConfig.getUserInfo().getTags();
        assertEquals(2, tags.size());
        assertEquals(5, tags.get(1).getTagid());
        assertEquals("Food", tags.get(1).getTagname());
    }
}
