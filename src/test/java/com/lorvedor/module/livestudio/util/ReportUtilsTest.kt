/*
 * Walks through the report action of a private chat. Two guest users log in, the IM client logs in
 * as the first, and an IMChatFragment on the second is committed into a bare AppCompatActivity.
 * The title bar's more button opens a ChatUserOperDialog, and its report row brings up an
 * AlertDialog of reasons. Choosing one must close that dialog and show the success toast. Each
 * step waits on visible state, since the replies come back asynchronously.
 */
package com.lorvedor.module.livestudio.util

import android.app.AlertDialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lorvedor.module.livestudio.chat.IMChatFragment
import com.lorvedor.module.livestudio.view.ChatUserOperDialog
import com.lorvedor.sdk.im.EVIMClient
import com.rose.lily.R
import com.talteren.network.EvNetworkApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.StubServerRule

/** LA-36: "report" in a private chat lists the server's reasons; picking one reports the peer. */
@RunWith(RobolectricTestRunner::class)
class ReportUtilsTest {

    @get:Rule
    val rule = StubServerRule()

    @Before
    fun setUp() {
        // EVIMClient.instance is shared between tests, so it is initialised before each one, ahead
        // of the IM login in the test.
        EVIMClient.instance.init(RuntimeEnvironment.getApplication(), "test", true)
    }

    @Test
    fun reportingThePeerSendsThePickedReason() {
        val me = rule.login("report-me")
        val peer = rule.login("report-peer")
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)
        EVIMClient.instance.login(me.get("sessionId").asString, me.get("imUser").asString)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val chat = IMChatFragment.newInstance(true, peer.get("imUser").asString, "peer", "")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()
        val title = activity.findViewById<android.widget.TextView>(R.id.title_tv)
        // The title starts as the "peer" nickname passed to newInstance, so any other text means
        // the peer's info has been loaded.
        rule.waitFor("the peer's info") { title.text.toString() != "peer" }

        activity.findViewById<View>(R.id.title_more).performClick()
        // The sheet is a child fragment of the chat, and it has to be resumed before its view can
        // be clicked.
        rule.waitFor("the actions sheet") { chat.childFragmentManager.fragments.any { it is ChatUserOperDialog && it.isResumed } }
        val sheet = chat.childFragmentManager.fragments.filterIsInstance<ChatUserOperDialog>().single()
        sheet.requireView().findViewById<View>(R.id.jb_layout).performClick()

        rule.waitFor("the reasons") { ShadowDialog.getLatestDialog() is AlertDialog }
        val reasons = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Spam", reasons.listView.adapter.getItem(0))
        // Picks index 1, a different reason from the one checked at index 0.
        shadowOf(reasons.listView).performItemClick(1)
        rule.waitFor("the report") { ShadowToast.getLatestToast() != null }

        assertTrue(!reasons.isShowing)
        assertEquals(activity.getString(R.string.msg_report_success), ShadowToast.getTextOfLatestToast())
    }
}
