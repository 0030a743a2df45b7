/*
 * Drives the profile-edit page against the server run by the rule. Each test logs a user in, binds
 * that session to EvNetworkApi, and saves the server's profile with AppLocalConfig.saveUserInfo
 * before the page is built. The first two tests change fields, tap finish, wait for the page to
 * finish, and then compare the server's profile and the stored profile. The third adds two
 * uploaded avatars and follows the portrait tap to the avatar screen. It deletes one avatar there,
 * then opens that screen again from the same intent to check the list.
 */
package com.qz.video.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qz.video.adapter_new.TypeImageAdapter;
import com.qz.video.mvp.activity.ChangeAvatarActivity;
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
 * the server and to the stored profile when "finish" is tapped, and the page closes. An uploaded avatar deleted on
 * the avatar screen is gone from it when it is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class CenterUserInfoEditTest {
    /**
     * The rule wraps every test and supplies the login, post, waitFor and getServer calls used
     * below.
     */
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void finishSavesTheChangedFields() throws Exception {
        // login returns a JSON object holding sessionId and name; bindSession passes both to the
        // network layer so the page's own requests go out as this user.
        JsonObject user = rule.login("edit-profile");
        String session = user.get("sessionId").getAsString();
        EvNetworkApi.bindSession(session, user.get("name").getAsString());
        // The retinfo object is kept both as the expected nickname and, through Gson, as the
        // UserInfoEntity stored locally.
        JsonObject profile = rule.post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo");
        AppLocalConfig.saveUserInfo(new Gson().fromJson(profile, UserInfoEntity.class));

        CenterUserInfoActivity page = Robolectric.buildActivity(CenterUserInfoActivity.class).setup().get();
        TextView nickname = page.findViewById(R.id.nickname_tv);
        // Waiting until the view shows the server's nickname means the page's load has landed, so
        // the edits below are made after it rather than raced by it.
        rule.waitFor(() -> profile.get("nickname").getAsString().equals(nickname.getText().toString()));
        nickname.setText("Renamed");
        ((TextView) page.findViewById(R.id.signature_et)).setText("hello there");
        page.findViewById(R.id.tv_user_info_finish).performClick();

        // The page finishing is taken as the end of the save, after which the server is read
        // again.
        rule.waitFor(page::isFinishing);
        JsonObject saved = rule.post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo");
        assertEquals("Renamed", saved.get("nickname").getAsString());
        assertEquals("hello there", saved.get("signature").getAsString());
        // The stored profile must carry the new nickname too, not only the server.
        assertEquals("Renamed", AppLocalConfig.getUserInfo().getNickname());
    }

    @Test
    public void nicknameOnlySaveKeepsTheTags() throws Exception {
        JsonObject user = rule.login("tagged-profile");
        String session = user.get("sessionId").getAsString();
        // Tags 2 and 5 are set on the server before the profile is fetched, so the stored profile
        // already holds them.
        rule.post("usertagset", "sessionid=" + session + "&taglist=2,5");
        EvNetworkApi.bindSession(session, user.get("name").getAsString());
        AppLocalConfig.saveUserInfo(new Gson().fromJson(rule.post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo"), UserInfoEntity.class));

        CenterUserInfoActivity page = Robolectric.buildActivity(CenterUserInfoActivity.class).setup().get();
        TextView interests = page.findViewById(R.id.interest_et);
        // The page shows the tag names joined by a comma; here ids 2 and 5 show as "Dance,Food".
        rule.waitFor(() -> "Dance,Food".equals(interests.getText().toString()));
        ((TextView) page.findViewById(R.id.nickname_tv)).setText("Renamed");
        // Only the nickname is changed; the tags are left alone and must survive the save.
        page.findViewById(R.id.tv_user_info_finish).performClick();

        rule.waitFor(page::isFinishing);
        java.util.List<com.talteren.network.bean.TagEntity> tags = AppLocalConfig.getUserInfo().getTags();
        // Both tags stay in order: the second entry is id 5 named Food.
        assertEquals(2, tags.size());
        assertEquals(5, tags.get(1).getTagid());
        assertEquals("Food", tags.get(1).getTagname());
    }

    @Test
    public void deletedUploadedAvatarStaysGone() throws Exception {
        JsonObject user = rule.login("own-avatars");
        String session = user.get("sessionId").getAsString();
        // Two uploads in order, first.png then second.png.
        rule.post("app/user/upload/custom/avatar", "sessionid=" + session + "&filename=first.png");
        rule.post("app/user/upload/custom/avatar", "sessionid=" + session + "&filename=second.png");
        EvNetworkApi.bindSession(session, user.get("name").getAsString());
        AppLocalConfig.saveUserInfo(new Gson().fromJson(rule.post("app/user/userInfo", "sessionid=" + session).getAsJsonObject("retinfo"), UserInfoEntity.class));
        CenterUserInfoActivity page = Robolectric.buildActivity(CenterUserInfoActivity.class).setup().get();
        page.findViewById(R.id.user_info_portrait_iv).performClick();
        // The intent that opened the avatar screen is kept and used twice, so both screens start
        // the same way.
        Intent avatarScreen = shadowOf(page).getNextStartedActivity();

        RecyclerView own = Robolectric.buildActivity(ChangeAvatarActivity.class, avatarScreen).setup().get().findViewById(R.id.recycleradd);
        // The add tile alone gives a count of 1, so waiting for more than 1 waits for the uploads
        // to load.
        rule.waitFor(() -> own.getAdapter().getItemCount() > 1);
        assertEquals(3, own.getAdapter().getItemCount()); // the two uploads and the add tile
        // Exact measure specs and a layout make the rows into view holders; without them
        // findViewHolderForAdapterPosition finds nothing to click.
        own.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        own.layout(0, 0, 720, 1280);
        // Position 0 holds the first upload; once it is deleted, second.png moves to position 0,
        // as checked below.
        own.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        // Polls the server's list as raw JSON until its total drops to 1.
        rule.waitFor(() -> rule.post("app/user/custom/avatar/list", "sessionid=" + session).toString().contains("\"total\":1"));

        // A new screen built from the same intent loads its list again rather than reusing the
        // first screen's adapter.
        RecyclerView reopened = Robolectric.buildActivity(ChangeAvatarActivity.class, avatarScreen).setup().get().findViewById(R.id.recycleradd);
        rule.waitFor(() -> reopened.getAdapter().getItemCount() > 1);
        // 2 is the one remaining upload plus the add tile.
        assertEquals(2, reopened.getAdapter().getItemCount());
        // The avatar URL is the server's base URL plus "files/" and the uploaded file name.
        assertEquals(rule.getServer().baseUrl() + "files/second.png", ((TypeImageAdapter) reopened.getAdapter()).getItem(0).getAvatarUrl());
    }
}
