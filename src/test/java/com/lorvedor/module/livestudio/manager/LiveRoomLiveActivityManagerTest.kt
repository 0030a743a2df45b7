/*
 * Robolectric tests that open a watched room against the server behind StubServerRule and check
 * the pages of the room's activity carousel. Each test opens a room through WatchedRoom and takes
 * the carousel from the fragment's views binding. It changes server state by posting to endpoints,
 * then polls the carousel with waitFor, because the room's data arrives asynchronously. Each test
 * finishes its activity at the end.
 */
package com.lorvedor.module.livestudio.manager

import android.widget.TextView
import com.lorvedor.module.livestudio.WatchedRoom
import com.lorvedor.module.livestudio.view.banner.ImagePageView
import com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.server.StubServerRule

/**
 * LB-45: the room's activity banner carousel. On entering, the hour-rank page shows where the room
 * stands among the live rooms, and the week-gift page leaves the carousel while the anchor has
 * received no gift this week; gifts in another room move the hour rank (LA-28 hourHotEntityChange).
 * LB-36: the anchor's wish joins the carousel with its progress. The room's web activity joins it too and opens its
 * page.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomLiveActivityManagerTest {

    @get:Rule
    val rule = StubServerRule()

    /**
     * The pairs are spread back into a vararg with *, so each name/value pair reaches rule.post
     * unchanged.
     */
    private fun post(path: String, vararg params: Pair<String, String>) = rule.post(path, *params)

    /**
     * The label names the awaited state; the condition is evaluated repeatedly by the rule.
     */
    private fun waitFor(what: String, condition: () -> Boolean) = rule.waitFor(what, condition)

    @Test
    fun enteringARoomShowsItsHourRankInTheCarousel() {
        // This test opens the room with joined = false, while the others use open's default.
        val fragment = WatchedRoom(rule, "banner").open(joined = false)
        val carousel = fragment.includeViewsBinding!!.liveStudioLiveCornerView
        val pages = LiveViewPagerComponent.adapterOf(carousel).items
        val hourRank = LiveViewPagerComponent.hotHourViewOf(carousel)

        waitFor("the hour rank") { hourRank.findViewById<TextView>(com.lorvedor.module.livestudio.R.id.tv_current_rank).text == "1" }
        // With no gift received this week, the week-rank page is expected to drop out of the
        // carousel's items.
        waitFor("the empty week rank to leave") { LiveViewPagerComponent.weekRankViewOf(carousel) !in pages }
        assertTrue(hourRank in pages)
        // The expected label is read from the string resource, so the comparison follows whichever
        // locale the test runs under.
        assertEquals(carousel.context.getString(com.lorvedor.module.livestudio.R.string.to_help),
            hourRank.findViewById<TextView>(com.lorvedor.module.livestudio.R.id.btn_help).text)
        fragment.activity?.finish()
    }

    @Test
    fun giftsInAnotherRoomMoveTheHourRank() {
        val room = WatchedRoom(rule, "hour")
        val fragment = room.open()
        val rank = LiveViewPagerComponent.hotHourViewOf(fragment.includeViewsBinding!!.liveStudioLiveCornerView)
            .findViewById<TextView>(com.lorvedor.module.livestudio.R.id.tv_current_rank)
        waitFor("the hour rank") { rank.text == "1" }
        // startLive returns the other room's vid, which is the target of the purchase below.
        val otherVid = rule.startLive(rule.login("hour-other-anchor").get("sessionId").asString, "other")
        val fan = rule.login("hour-fan").get("sessionId").asString
        post("app/user/register/award", "sessionid" to fan)

        post("pay/buy", "sessionid" to fan, "vid" to otherVid, "goodsid" to "2", "number" to "1")
        // One gift of goods 2 to the other room is expected to push this room from rank 1 to rank
        // 2.
        waitFor("the room's new hour rank") { rank.text == "2" }
        room.activity.finish()
    }

    @Test
    fun theAnchorsWishJoinsTheCarouselAndShowsItsProgress() {
        val room = WatchedRoom(rule, "wish")
        val fan = room.otherViewer("wish-fan", coins = true)
        val fragment = room.open()
        val carousel = fragment.includeViewsBinding!!.liveStudioLiveCornerView
        val wish = carousel.wishViewContainer
        val progress = wish.findViewById<TextView>(com.lorvedor.module.livestudio.R.id.tv_wish_gift_name)

        // A wish for 10 of gift 2 starts at "0/10"; boosting it by 3 should then read "3/10".
        post("biz/wish/publish", "sessionid" to room.anchorSession, "giftId" to "2", "num" to "10")
        // Both the page's presence and its text are checked in one condition, so the wait ends
        // only when both hold together.
        waitFor("the wish page") { wish in LiveViewPagerComponent.adapterOf(carousel).items && progress.text == "0/10" }
        post("biz/wish/boost", "sessionid" to fan, "anchorName" to room.anchorName, "num" to "3")
        waitFor("the wish's progress") { progress.text == "3/10" }
        room.activity.finish()
    }

    @Test
    fun theRoomsWebActivityJoinsTheCarousel() {
        val fragment = WatchedRoom(rule, "h5").open()
        val carousel = fragment.includeViewsBinding!!.liveStudioLiveCornerView
        var page: ImagePageView? = null
        // The lambda stores the first ImagePageView found into page as a side effect, and the wait
        // ends once one exists.
        waitFor("the activity page") { page = LiveViewPagerComponent.adapterOf(carousel).items.filterIsInstance<ImagePageView>().firstOrNull(); page != null }
        assertEquals("Hour rank", page!!.title)

        page!!.performClick()
        // The click is expected to add a WebViewBottomDialog to the hosting activity's fragment
        // manager; it is found by type, not by tag.
        waitFor("the activity's page") { fragment.requireActivity().supportFragmentManager.fragments.any { it is WebViewBottomDialog } }
        fragment.activity?.finish()
    }
}
