/*
 * Checks that the nearby people fragment lists, nearest first, only users with a stored position,
 * along with the nearest one's distance. The user helper signs in a guest and stores a position at
 * a fixed latitude and the given longitude. The test creates three others at longitudes 0.01, 0.10
 * and 1.00 degrees from its own. It adds one guest with no position, stores its own session, and
 * then attaches the fragment. The adapter must end up with exactly those three users, in order of
 * increasing longitude gap.
 */
package com.qz.video.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lorvedor.sdk.network.session.UserSession;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.talteren.network.bean.UserEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServerRule;

/**
 * The nearby people list: the users who have shared a position, nearest first, each with its
 * distance; users without a position are left out.
 */
@RunWith(RobolectricTestRunner.class)
public class NearByPeopleFragmentTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void listsThePeopleWithAPositionNearestFirst() throws Exception {
        JsonObject me = user("me", 116.40);
        String far = user("far", 117.40).get("name").getAsString();
        String near = user("near", 116.41).get("name").getAsString();
        String mid = user("mid", 116.50).get("name").getAsString();
        // This guest never posts a position, so it must not be among the three listed.
        rule.post("app/user/login", "auth.authType=GUEST&deviceId=nearby-nowhere");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The session is saved before the fragment is attached, so its first load is made as "me".
        UserSession.save(me.get("sessionId").getAsString(), me.get("name").getAsString());
        NearByPeopleFragment fragment = new NearByPeopleFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        CommonBaseRvAdapter<?> adapter = (CommonBaseRvAdapter<?>) fragment.mRecyclerView.getAdapter();
        // 3 counts near, mid and far; neither "me" nor the guest without a position is listed.
        rule.waitFor(() -> adapter.getItemCount() == 3);
        List<String> names = new ArrayList<>();
        // Each item is cast to UserEntity, so an item of another type fails the test.
        for (Object item : adapter.getDataList()) names.add(((UserEntity) item).getName());
        assertEquals(List.of(near, mid, far), names);
        // one hundredth of a degree is about 1.1 km
        assertEquals(1110, ((UserEntity) adapter.getDataList().get(0)).getDistance(), 10);
    }

    /** Signs a guest in and stores its position at the given longitude. */
    private JsonObject user(String device, double longitude) throws Exception {
        JsonObject user = rule.post("app/user/login", "auth.authType=GUEST&deviceId=nearby-" + device).getAsJsonObject("retinfo");
        // The latitude is the same for every user, so the ordering depends only on each
        // longitude's gap from 116.40: 0.01 for near, 0.10 for mid, 1.00 for far.
        rule.post("userupdategps", "sessionid=" + user.get("sessionId").getAsString()
                + "&gps_longitude=" + longitude + "&gps_latitude=39.90");
        return user;
    }
}
