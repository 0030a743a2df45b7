package com.lorvedor.module.livestudio.activity

import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment
import com.lorvedor.sdk.viewlibrary.view.EVVerticalViewPager
import com.talteren.bridge.auto_service.AutoService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServerRule

/**
 * LB-50: a room opened from the hot list pages in the other live rooms of that list; swiping up
 * shows the next room.
 */
@RunWith(RobolectricTestRunner::class)
class ScrollableLiveStudioActivityTest {

    @get:Rule
    val rule = StubServerRule()

    private fun waitFor(what: String, condition: () -> Boolean) = rule.waitFor(what, condition)

    private fun startLive(device: String): String = rule.startLive(rule.login(device).get("sessionId").asString, device)

    /** Opens a room of the hot list in the room pager. */
    private fun openFromHotList(vid: String): ScrollableLiveStudioActivity {
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioManager.openScrollableStudioWithSourceAndIndex(
            from, vid, ScrollableLiveStudioAdapter.StudioType.LIVE, LiveStudioManager.VideoSource.HOT, null, 0
        )
        return Robolectric.buildActivity(ScrollableLiveStudioActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    /** LA-04: the opened room is paged once even where it is not first in the list. */
    @Test
    fun aRoomOpenedFromTheMiddleOfTheListIsPagedOnce() {
        val first = startLive("middle-anchor-1")
        val second = startLive("middle-anchor-2")
        rule.signInApp("middle-viewer")
        val activity = openFromHotList(second)
        val adapter = activity.findViewById<EVVerticalViewPager>(R.id.vertical_view_pager).mViewPager2!!.adapter as ScrollableLiveStudioAdapter

        waitFor("the other room") { adapter.itemCount >= 2 }
        assertEquals(listOf(second, first), (0 until adapter.itemCount).map { adapter.getVid(it) })
        activity.finish()
    }

    @Test
    fun swipingUpShowsTheNextLiveRoom() {
        val first = startLive("scroll-anchor-1")
        val second = startLive("scroll-anchor-2")
        rule.signInApp("scroll-viewer")
        val activity = openFromHotList(first)
        val pager = activity.findViewById<EVVerticalViewPager>(R.id.vertical_view_pager).mViewPager2!!
        val adapter = pager.adapter as ScrollableLiveStudioAdapter

        // the hot list's other room becomes the next page; the opened one is not paged twice
        waitFor("the next room") { adapter.itemCount == 2 }
        assertEquals(listOf(first, second), (0 until adapter.itemCount).map { adapter.getVid(it) })

        pager.setCurrentItem(1, false)
        waitFor("the second room's screen") {
            activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().any { it.isResumed && it.studioInfo.vid == second }
        }
        assertEquals(second, activity.studioParams?.vid)
        activity.finish()
    }

    @Test
    fun aRoomOpenedFromAWebLinkShows() {
        val vid = startLive("link-anchor")
        rule.signInApp("link-viewer")

        // what a web page's live link asks the live module for
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        AutoService.loadLiveStudioService()!!.startLiveStudioWatcherLiveType(from, vid, 0, 0, 0)
        val activity = Robolectric.buildActivity(ScrollableLiveStudioActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        waitFor("the room's screen") {
            activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().any { it.isResumed && it.studioInfo.vid == vid }
        }
        activity.finish()
    }
}
