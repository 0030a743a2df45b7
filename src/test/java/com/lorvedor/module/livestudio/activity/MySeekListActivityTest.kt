/*
 * Checks the pursuit list end to end. The seeker applies to me through the stub server, and the
 * list page loads for my bound session. Seeking back from the single row opens SeekSuccessDialog,
 * and the server's seekCount then confirms the match.
 */
package com.lorvedor.module.livestudio.activity

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.view.SeekSuccessDialog
import com.talteren.network.EvNetworkApi
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServerRule

/** LA-34: "my pursuit" lists the people who seek me; seeking one of them back is a match. */
@RunWith(RobolectricTestRunner::class)
class MySeekListActivityTest {

    @get:Rule
    val rule = StubServerRule()

    @Test
    fun seekingASeekerBackIsAMatch() {
        val me = rule.login("seek-me")
        // A third account that never seeks me; the count of one below shows it stays off the list.
        rule.post("app/user/login", "authtype=GUEST&deviceId=seek-bystander")
        val seeker = rule.login("seek-seeker")
        rule.post("app/seek/apply", "sessionid=${seeker.get("sessionId").asString}&name=${me.get("name").asString}")
        // My session is bound only after the seeker applies, so the page's requests run as me.
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MySeekListActivity.start(host)
        val page = Robolectric.buildActivity(MySeekListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        rule.waitFor("the seekers") { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)

        // Without measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.seek_bt).performClick()
        rule.waitFor("the match") {
            // The dialog is looked for among the child fragments of each top-level fragment.
            page.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is SeekSuccessDialog }
        }
        val info = rule.post("app/seek/info", "sessionid=${me.get("sessionId").asString}").getAsJsonObject("retinfo")
        assertEquals(1, info.get("seekCount").asInt)
    }
}
