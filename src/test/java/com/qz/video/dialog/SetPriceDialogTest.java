/*
 * Checks the end-of-live page's set-price flow against the stub server rule. The test first
 * creates a replay: the anchor prepares, starts and stops a live, which yields the vid. It then
 * shows the end fragment in a plain activity and types a price into the set-price dialog. Once the
 * fragment's finish callback has fired, it reads the video back from the server and checks the
 * stored permission and price.
 */
package com.qz.video.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lorvedor.module.livestudio.fragment.LiveStatusAnchorEndFragment;
import com.rose.lily.R;
import com.talteren.network.EvNetworkApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import stub.server.StubServerRule;

/** The end-of-live page's "set price": the anchor's replay gets the typed price as a paid video (permission 7). */
@RunWith(RobolectricTestRunner.class)
public class SetPriceDialogTest {
    @Rule
    public final StubServerRule rule = new StubServerRule();

    @Test
    public void confirmedPriceIsStoredOnTheReplay() throws Exception {
        JsonObject anchor = rule.login("price-anchor");
        String session = anchor.get("sessionId").getAsString();
        String vid = rule.post("app/live/prepare", "sessionid=" + session + "&title=replay").getAsJsonObject("retinfo").get("vid").getAsString();
        rule.post("app/live/start", "sessionid=" + session + "&vid=" + vid);
        rule.post("app/live/stop", "sessionid=" + session + "&vid=" + vid);
        EvNetworkApi.bindSession(session, anchor.get("name").getAsString());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        // The container needs an id because show3 takes a container id, not a view.
        container.setId(View.generateViewId());
        host.setContentView(container);
        AtomicBoolean finished = new AtomicBoolean();
        // From Java the Kotlin callback must return Unit.INSTANCE explicitly. The flag it sets is
        // the only signal the test waits on that the confirm has completed.
        LiveStatusAnchorEndFragment.Companion.show3(host.getSupportFragmentManager(), container.getId(), null, true,
                600_000L, vid, () -> { finished.set(true); return kotlin.Unit.INSTANCE; });
        // Running pending main-thread work lets the fragment transaction finish, so tv_set_pay
        // exists when it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        host.findViewById(R.id.tv_set_pay).performClick();
        // Robolectric records the most recently created dialog, which after the click must be the
        // set-price dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SetPriceDialog && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_input_price)).setText("30");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The assertions wait for the finish callback, because the price is stored through a
        // server request.
        rule.waitFor(finished::get);

        assertFalse(dialog.isShowing());
        // The replay is read back through the server's watch endpoint, so the check does not
        // depend on what the UI shows.
        JsonObject watch = rule.post("app/video/watch", "sessionid=" + session + "&vid=" + vid).getAsJsonObject("retinfo");
        assertEquals("7", watch.get("permission").getAsString());
        assertEquals(30, watch.getAsJsonObject("payInfo").get("price").getAsInt());
    }
}
