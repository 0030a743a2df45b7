/*
 * Opens the guard-level intro with guard_or_fan set to true and waits for its list to hold three
 * server entries. It then taps the fans tab and checks that the same ListView now holds one row
 * titled "Fans group".
 */
package com.qz.video.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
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

/**
 * The guardian/fans-group introduction: opened on the guardian tab it lists the server's guardian
 * levels; the fans tab replaces them with the fans group's description.
 */
@RunWith(RobolectricTestRunner.class)
public class GuardLevelIntroTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void tabsShowGuardianLevelsThenTheFansGroup() throws Exception {
        JsonObject user = rule.login("guard-intro");
        EvNetworkApi.bindSession(user.get("sessionId").getAsString(), user.get("name").getAsString());

        // The extra set to true opens the guardian tab, whose list fills with three levels.
        GuardLevelIntroActivity page = Robolectric.buildActivity(GuardLevelIntroActivity.class,
                new Intent().putExtra("guard_or_fan", true)).setup().get();
        ListView levels = page.findViewById(R.id.refresh_lv);
        rule.waitFor(() -> levels.getAdapter().getCount() == 3);

        page.findViewById(R.id.tv_fan_desc).performClick();
        rule.waitFor(() -> levels.getAdapter().getCount() == 1);
        // getView with a null convertView inflates a fresh row, from which the title is read.
        TextView title = levels.getAdapter().getView(0, null, levels).findViewById(R.id.intro_title);
        assertEquals("Fans group", title.getText().toString());
    }
}
