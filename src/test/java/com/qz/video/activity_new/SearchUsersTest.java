/*
 * Checks the search screen against a stub server. One account renames itself to a nickname that
 * holds the keyword in another letter case, and a second account runs the search from a keyword
 * passed in the intent. Exactly one result row must appear, showing that nickname. Clicking the
 * row must start the profile screen with the found user's name as its extra. The results list is
 * found by walking the window's view tree.
 */
package com.qz.video.activity_new;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * Search: a keyword finds the users whose nickname holds it, and a found user opens their profile page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchUsersTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void keywordFindsTheUserAndOpensTheirPage() throws Exception {
        JsonObject owner = rule.login("search-owner");
        // "Moonlight" holds the keyword "moon" only when case is ignored, so the match below
        // expects the search to ignore case.
        rule.post("app/user/userInfo/edit", "sessionid=" + owner.get("sessionId").getAsString() + "&nickname=Moonlight");
        JsonObject viewer = rule.login("search-viewer");
        // The viewer, not the owner, is bound, so the search runs as a different user from the one
        // it finds.
        EvNetworkApi.bindSession(viewer.get("sessionId").getAsString(), viewer.get("name").getAsString());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("extra_key_keyword", "moon")).setup().get();
        RecyclerView list = findList(search.getWindow().getDecorView());
        // Results come from a background request, so this polls until exactly one row is listed.
        rule.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The manual measure and layout create the view holder for row 0, which
        // findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Moonlight", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());

        row.performClick();
        // Read straight after the click with no wait, so the profile screen is expected to start
        // on the click itself.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(owner.get("name").getAsString(), next.getStringExtra("extra_user_id"));
    }

    /**
     * Depth-first search returning the first RecyclerView met in child order, or null when the
     * tree has none; with several lists on screen, the earliest in the tree wins.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
