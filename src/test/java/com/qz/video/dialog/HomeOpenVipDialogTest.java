/*
 * Runs the home tab activity under Robolectric against the stub server rule and checks that the
 * VIP promo's open button ends in a bottom web dialog loading the VIP page with the session id
 * appended. Sign-in, session binding and saving the app config all happen before the activity is
 * built. The test then advances the main looper and polls the fragment manager through find for
 * each dialog fragment. findWebView locates the page's WebView inside the web dialog's view tree.
 */
package com.qz.video.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.qz.flavor.activity.HomeTabActivity;
import com.rose.lily.R;
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog;
import com.talteren.network.AppConfig;
import com.talteren.network.EvNetworkApi;
import com.talteren.network.repository.AppResourcesRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stub.server.StubServerRule;

/** The home page offers a signed-in non-member the VIP promo; "open" shows the VIP page of the app config in a web dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeOpenVipDialogTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void openVipShowsTheVipPage() throws Exception {
        JsonObject user = rule.login("vip-promo");
        String session = user.get("sessionId").getAsString();
        EvNetworkApi.bindSession(session, user.get("name").getAsString());
        // the app config, as the splash screen stores it
        AppConfig.saveAppConfig(AppResourcesRepository.getAppConfig().blockingFirst());

        FragmentActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        // the home page decides two seconds after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        rule.waitFor(() -> find(home, HomeOpenVipDialog.class) != null);
        Dialog promo = ((HomeOpenVipDialog) find(home, HomeOpenVipDialog.class)).getDialog();
        promo.findViewById(R.id.tv_open_vip).performClick();
        // The web dialog's view is polled too, because getView stays null until the fragment has
        // created its view, and findWebView needs that view.
        rule.waitFor(() -> find(home, WebViewBottomDialog.class) != null && find(home, WebViewBottomDialog.class).getView() != null);

        // Opening the web page must also dismiss the promo dialog.
        assertTrue(!promo.isShowing());
        WebView web = findWebView(find(home, WebViewBottomDialog.class).getView());
        assertNotNull(web);
        // The URL is polled rather than read at once, because the page may be loaded after the
        // dialog's view exists.
        rule.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The expected URL is the stub server's base URL plus the VIP path, with this test's
        // session id as the sessionid query value.
        assertEquals(rule.getServer().baseUrl() + "web/bvUrl?sessionid=" + session, shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Returns the first fragment in the activity's fragment manager that is an instance of type,
     * or null when none is; dialog fragments show up here once they are added.
     */
    private static Fragment find(FragmentActivity home, Class<?> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    /**
     * Depth-first search that counts the view itself and returns the first WebView found, or null
     * when the tree has none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
