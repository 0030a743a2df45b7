/*
 * Checks the viewer's end page after a live stops. Through the rule's server it logs in one anchor
 * whose live is started and then stopped, a second anchor whose live stays on, and a viewer. It
 * then shows the end fragment for the stopped room in a bare activity and waits for the
 * recommendation list. It taps the single row and checks two things: the next started activity is
 * the live studio for the anchor still on, and the close callback ran once with false.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.module.livestudio.activity.UserLiveStudioActivity
import com.talteren.network.EvNetworkApi
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServerRule

/**
 * LB-49: when a live ends, the viewer's end page recommends the anchors still live; tapping one
 * opens that anchor's room and closes the end page.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStatusAudienceEndFragmentTest {

    @get:Rule
    val rule = StubServerRule()

    @Test
    fun theEndPageRecommendsAnotherLiveRoom() {
        val ended = rule.login("end-anchor")
        // The vid comes from the start reply's retinfo; it is used both to stop this live and as
        // the ended room handed to the end page.
        val endedVid = rule.post("app/live/start", "sessionid" to ended.get("sessionId").asString, "title" to "over")
            .getAsJsonObject("retinfo").get("vid").asString
        rule.post("app/live/stop", "sessionid" to ended.get("sessionId").asString, "vid" to endedVid)
        val other = rule.login("still-live")
        // This live stays on, so it is the only room the list may recommend, which the count of
        // one below relies on.
        rule.post("app/live/start", "sessionid" to other.get("sessionId").asString, "title" to "still on")
        val viewer = rule.login("end-viewer")
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The same container id goes to show below, so the fragment is added into this
        // FrameLayout.
        host.setContentView(FrameLayout(host).apply { id = android.R.id.content + 1 })
        val closed = ArrayList<Boolean>()
        // The callback only records what it is given; the last assertion expects exactly one call,
        // with false.
        LiveStatusAudienceEndFragment.show(
            host.supportFragmentManager, android.R.id.content + 1, EVLiveStudioManager.StudioType.LIVE, null,
            endedVid, ended.get("name").asString, "", false
        ) { closed.add(it) }
        // Runs pending main-looper work so the fragment transaction commits and its views exist
        // before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val list = host.findViewById<RecyclerView>(com.lorvedor.sdk.viewlibrary.R.id.tj_recycler_view)
        rule.waitFor("the recommendations") { list.adapter!!.itemCount > 0 }
        assertEquals(1, list.adapter!!.itemCount)

        // Without measure and layout the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 400)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // Robolectric records the started intent instead of launching it, so the tap's intent is
        // read back here.
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(UserLiveStudioActivity::class.java.name, opened.component?.className)
        assertEquals(other.get("name").asString, opened.getStringExtra("EXTRA_USER_NAME"))
        assertEquals(listOf(false), closed)
    }
}
