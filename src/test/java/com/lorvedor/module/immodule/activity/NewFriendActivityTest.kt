/*
 * Two guests log in, the fan follows me on the rule's server, and the session is bound to me
 * before the screen opens, so my new-fans list has one row. The test then ticks that row's follow
 * box and asks the server whether the follow took hold.
 */
package com.lorvedor.module.immodule.activity

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rose.lily.R
import com.talteren.network.EvNetworkApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServerRule

/**
 * SD-07: the message centre's "new fans" entry (groupId = its type, 1) lists who followed me; the
 * follow-back box follows them on the server.
 */
@RunWith(RobolectricTestRunner::class)
class NewFriendActivityTest {

    @get:Rule
    val rule = StubServerRule()

    /**
     * Robolectric does no layout by itself, and a RecyclerView only creates view holders during
     * layout. Without the measure and layout calls the holder would be null and !! would throw.
     */
    private fun firstRow(list: RecyclerView): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun listsANewFanAndFollowsBack() {
        val me = rule.login("fans-me")
        val fan = rule.login("fans-fan")
        rule.post("social/follow", "sessionid" to fan.get("sessionId").asString, "name" to me.get("name").asString)
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)

        // groupId is passed as the String "1", not as an int.
        val intent = Intent(RuntimeEnvironment.getApplication(), NewFriendActivity::class.java).putExtra("groupId", "1")
        val activity = Robolectric.buildActivity(NewFriendActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        rule.waitFor("the fan's row") { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(fan.get("name").asString, firstRow(list).findViewById<TextView>(R.id.msg_title_tv).text.toString())

        // The row is fetched again each time, since the adapter may rebind its views after a
        // change.
        firstRow(list).findViewById<CheckBox>(R.id.msg_follow_cb).performClick()
        rule.waitFor("the follow-back") { firstRow(list).findViewById<CheckBox>(R.id.msg_follow_cb).isChecked }
        val fans = rule.post("app/user/userInfo", "sessionid" to fan.get("sessionId").asString, "name" to me.get("name").asString).toString()
        // The whole answer is used as the failure message, so a failed check shows what the server
        // returned.
        assertTrue(fans, fans.contains("\"followed\":true"))
    }
}
