package com.qz.video.im;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorvedor.module.immodule.model.IMModel;
import com.lorvedor.sdk.im.EVIMClient;
import com.lorvedor.sdk.im.enums.IMSocketStatus;
import com.rose.lily.R;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.EvNetworkApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chat.service.LotusApi;
import stub.server.StubServerRule;

/**
 * Messages page: a letter that arrives while the page is open puts a room with the writer, named by their
 * nickname, in the message tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomListActivityTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void aLetterFromAFriendIsListedAsARoom() throws Exception {
        JsonObject friend = rule.post("app/user/login", "auth.authType=GUEST&deviceId=rooms-friend").getAsJsonObject("retinfo");
        JsonObject me = signIn("rooms-me");
        String friendNickname = rule.post("app/user/userInfo", "name=" + friend.get("name").getAsString())
                .getAsJsonObject("retinfo").get("nickname").getAsString();

        ChatRoomListActivity activity = Robolectric.buildActivity(ChatRoomListActivity.class).setup().get();
        rule.post("sendmessage", "sessionid=" + friend.get("sessionId").getAsString() + "&receiver=" + me.get("imUser").getAsString()
                + "&messageType=2&messageContentType=0&messageContent=hello");
        RecyclerView rooms = activity.findViewById(R.id.swipe_recycler_view);
        // the official-messages header is the first row; the room comes under it (rooms of earlier tests may stand there too)
        rule.waitFor(() -> roomContents(rooms, friendNickname).size() == 1);
    }

    @Test
    public void twoLettersFromOneUserAreOneRoom() throws Exception {
        JsonObject friend = rule.post("app/user/login", "auth.authType=GUEST&deviceId=twice-friend").getAsJsonObject("retinfo");
        JsonObject me = signIn("twice-me");

        ChatRoomListActivity activity = Robolectric.buildActivity(ChatRoomListActivity.class).setup().get();
        String letter = "sessionid=" + friend.get("sessionId").getAsString() + "&receiver=" + me.get("imUser").getAsString()
                + "&messageType=2&messageContentType=0&messageContent=";
        rule.post("sendmessage", letter + "one");
        rule.post("sendmessage", letter + "two");
        RecyclerView rooms = activity.findViewById(R.id.swipe_recycler_view);
        String friendNickname = rule.post("app/user/userInfo", "name=" + friend.get("name").getAsString())
                .getAsJsonObject("retinfo").get("nickname").getAsString();
        // one room with the writer, showing the last letter
        rule.waitFor(() -> roomContents(rooms, friendNickname).contains("two"));
        rule.post("sendmessage", letter + "three");   // shown after the refreshes of the first two
        rule.waitFor(() -> roomContents(rooms, friendNickname).contains("three"));
        assertEquals(1, roomContents(rooms, friendNickname).size());
    }

    /** What a login does (the session, the IM account and the user), then the IM socket the home screen connects. */
    private JsonObject signIn(String deviceId) throws Exception {
        JsonObject me = rule.post("app/user/login", "auth.authType=GUEST&deviceId=" + deviceId).getAsJsonObject("retinfo");
        EvNetworkApi.bindSession(me.get("sessionId").getAsString(), me.get("name").getAsString());
        AppLocalConfig.login(me.get("sessionId").getAsString(), me.get("name").getAsString(),
                LotusApi.getUserFullInfo(me.get("name").getAsString()).blockingFirst());
        new IMModel().connectIfDisconnected();
        rule.waitFor(() -> EVIMClient.getInstance().getSocketClient().getStatus() == IMSocketStatus.CONNECTED);
        return me;
    }

    /** The last letter of each room listed with that writer. */
    private static java.util.List<String> roomContents(RecyclerView rooms, String nickname) {
        java.util.List<String> contents = new java.util.ArrayList<>();
        if (rooms.getAdapter() == null) return contents;
        rooms.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(12800, View.MeasureSpec.EXACTLY));
        rooms.layout(0, 0, 720, 12800);
        for (int i = 1; i < rooms.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = rooms.findViewHolderForAdapterPosition(i);
            if (row != null && nickname.equals(((TextView) row.itemView.findViewById(R.id.tv_nickname)).getText().toString()))
                contents.add(((TextView) row.itemView.findViewById(R.id.tv_content)).getText().toString());
        }
        return contents;
    }
}
