/*
 * Opens another user's page as a signed-in viewer and shares it to WeChat from the share sheet. It
 * checks that the "sharing" spinner shows and is gone once the WeChat client has logged its error.
 * The share manager is set up before the page exists, and the sheet's list is found by walking the
 * latest dialog's window.
 */
package com.qz.video.activity_new.activity.userInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rose.lily.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import lib.core.share.ShareManager;
import stub.server.StubServerRule;

/** The user page's share sheet: sharing to a platform shows the "sharing" spinner while the avatar downloads, then hands over. */
@RunWith(RobolectricTestRunner.class)
public class UserActivityShareTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void weChatShareEndsTheSharingSpinner() throws Exception {
        // the platforms the start sets up (BaseSplashActivity): WeChat only
        ShareManager.getInstance().init("YOUR_WECHAT_APP_ID", "", "", "YOUR_WECHAT_APP_SECRET");
        rule.signInApp("share-viewer");
        String name = rule.login("share-owner").get("name").getAsString();
        JsonObject owner = rule.post("app/user/userInfo", "name=" + name).getAsJsonObject("retinfo");
        UserActivity page = Robolectric.buildActivity(UserActivity.class, new Intent().putExtra("extra_user_id", name)).setup().get();
        TextView nick = page.findViewById(R.id.tv_mine_nickname);
        // Waiting until the server's nickname is on screen makes sure the page has loaded the
        // owner before sharing starts.
        rule.waitFor(() -> owner.get("nickname").getAsString().contentEquals(nick.getText()));

        page.findViewById(R.id.iv_mine_share).performClick();
        // Idling the main looper lets the sheet dialog be created and shown before getLatestDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        AbsListView items = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        int at = 0;
        while (((MenuItem) items.getItemAtPosition(at)).getItemId() != R.id.menu_share_weixin) at++;
        items.performItemClick(null, at, at);
        // After the item click, the latest dialog is the spinner and no longer the sheet.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        assertEquals(page.getString(R.string.sharing), ((TextView) spinner.findViewById(R.id.tv_text)).getText().toString());

        // the WeChat stand-in answers "not available", which the client logs once it has the share
        rule.waitFor(() -> ShadowLog.getLogsForTag("WechatShareClient").stream().anyMatch(l -> l.msg.startsWith("onWeChatShareError(")));
        // Idling again runs the main-thread work queued after the log line before the spinner is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(spinner.isShowing());
    }

    /**
     * Depth-first search of a view tree for the first AbsListView. It returns the view itself if
     * it is one, else the first match among the children in order, or null from a leaf or from a
     * group with no match.
     */
    private static AbsListView list(View view) {
        if (view instanceof AbsListView) return (AbsListView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            AbsListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
