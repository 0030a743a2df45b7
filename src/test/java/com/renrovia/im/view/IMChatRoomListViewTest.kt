/*
 * Exercises IMChatRoomListView against the stub server. Two guest users sign in; the test user's
 * session is bound for both the network API and the IM client, and the friend sends a text message
 * to that user's IM id. The view then loads the conversation list, and the row helper reads the
 * friend's row after a forced layout. markAllRead reports its server result through a callback,
 * after which the row's unread badge must be hidden.
 */
package com.renrovia.im.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.sdk.im.EVIMClient
import com.renrovia.im.R
import com.talteren.network.EvNetworkApi
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.StubServerRule

/**
 * The conversation list: a letter a friend sent shows as that friend's row with its text and one
 * unread; "mark all read" clears the count on the server and in the list.
 */
@RunWith(RobolectricTestRunner::class)
class IMChatRoomListViewTest {

    @get:Rule
    val rule = StubServerRule()

    /**
     * Each server call here unwraps the "retinfo" object, which holds the payload.
     */
    private fun post(path: String, vararg params: Pair<String, String>) = rule.post(path, *params).getAsJsonObject("retinfo")

    @Before
    fun setUp() {
        // The IM client is initialised before each test, ahead of the IM login in the test body.
        EVIMClient.instance.init(RuntimeEnvironment.getApplication(), "test", true)
    }

    private fun row(list: RecyclerView, id: Int): TextView {
        // RecyclerView creates view holders only during layout, so a fixed 720 by 1280 measure and
        // layout is needed before findViewHolderForAdapterPosition returns anything. Doing it on
        // every call also picks up adapter changes.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        // position 0 is the official-messages header
        return list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(id)
    }

    @Test
    fun showsAFriendsLetterAndMarksAllRead() {
        val me = post("app/user/login", "authtype" to "GUEST", "deviceId" to "list-me")
        val friend = post("app/user/login", "authtype" to "GUEST", "deviceId" to "list-friend")
        val myImId = me.get("imUser").asString
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)
        // The IM login uses the same session as the bound network session, so the list queries
        // this user's rooms.
        EVIMClient.instance.login(me.get("sessionId").asString, myImId)
        // Sending as the friend to my IM id leaves one unread message in my conversation list.
        post(
            "sendmessage", "sessionid" to friend.get("sessionId").asString, "sender" to friend.get("imUser").asString,
            "receiver" to myImId, "messageType" to "2", "messageContentType" to "0", "messageContent" to "hello"
        )

        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val view = IMChatRoomListView(activity, null)
        activity.setContentView(view)
        val list = view.findViewById<RecyclerView>(R.id.swipe_recycler_view)
        view.refreshChatRoomList()
        // Two items means the header at position 0 plus the friend's row.
        rule.waitFor("the friend's row") { (list.adapter?.itemCount ?: 0) == 2 }
        assertEquals("hello", row(list, R.id.tv_content).text.toString())
        assertEquals("1", row(list, R.id.tv_unread_count).text.toString())

        var marked: Boolean? = null
        view.markAllRead { marked = it }
        rule.waitFor("mark all read") { marked != null }
        assertEquals(true, marked)
        // The badge is read on each poll, and row re-lays out the list every time so the latest
        // binding is seen.
        rule.waitFor("the count to clear") { row(list, R.id.tv_unread_count).visibility == View.GONE }
    }
}
