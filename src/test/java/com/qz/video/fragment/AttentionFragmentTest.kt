/*
 * Checks the recommended-people panel of the follow feed fragment against the stub server rule.
 * One user signs in as an anchor, and a second signs into the app as the viewer. The fragment must
 * fill its own recommendation list and then follow the anchor when the add button is clicked. The
 * follow is confirmed by querying the viewer's follow list from the server.
 */
package com.qz.video.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.rose.lily.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.server.StubServerRule

/** The follow feed's panel of people worth following: it lists them and follows the ones picked. */
@RunWith(RobolectricTestRunner::class)
class AttentionFragmentTest {
    @get:Rule val rule = StubServerRule()

    @Test
    fun recommendedPeopleAreListedAndFollowed() {
        val anchor = rule.login("attention-anchor")
        val me = rule.signInApp("attention-viewer")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AttentionFragment()
        // commitNow attaches the fragment synchronously, so requireView works on the next lines.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val people = fragment.requireView().findViewById<RecyclerView>(R.id.rv_recommend_friend)
        rule.waitFor("the recommended people") { (people.adapter?.itemCount ?: 0) > 0 }
        // The recommendation list must have its own adapter and not share the main feed's.
        assertNotSame(people.adapter, fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter)

        fragment.requireView().findViewById<View>(R.id.attention_btn_add).performClick()
        // A lambda rather than a value, so each call queries the server again and the waitFor
        // below sees fresh state.
        val follows = { rule.post("social/list/followers", "sessionid" to me.get("sessionId").asString).getAsJsonObject("retinfo").getAsJsonArray("list") }
        rule.waitFor("the follow") { follows().size() == 1 }
        // The only follow recorded is the anchor created at the start.
        assertEquals(anchor.get("name").asString, follows().get(0).asJsonObject.get("name").asString)
    }
}
