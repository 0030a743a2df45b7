/*
 * Drives the real home activity under Robolectric against the server held by the rule: each test
 * seeds accounts, broadcasts, posts, follows or profile edits through the rule's calls, then opens
 * the screen with openHome, reaches a page with openPage or a bottom-tab click, waits for a list
 * to fill, taps a row and checks the intent the screen started. Server replies arrive
 * asynchronously, so nearly every check polls with stub.waitFor while advancing the paused main
 * looper. Seeding comes before openHome because pages query the server as they show, and openPage
 * needs the menus that openHome waits for. startedActivity and the inline generateSequence drains
 * pull intents off the screen's queue, so one a test has read is gone for later reads.
 */
package com.qz.flavor.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorvedor.module.livestudio.activity.PlaybackActivity
import com.qz.video.activity.LiveWaitingCallActivity
import com.qz.video.activity_new.CooperationDetailListActivity
import com.qz.video.activity_new.CycleHomeActivity
import com.qz.video.activity_new.CyclePublishActivity
import com.qz.video.adapter.PrivateCharGridAdapter
import com.qz.video.adapter.item.CooperationItem
import com.qz.video.adapter.base.recycler.CommonRcvAdapter
import com.qz.video.bean.CooperationEntity
import com.qz.video.fragment.FindFragment
import com.qz.video.fragment.FollowTrendsFragment
import com.qz.video.fragment.TabChannelFragment
import com.qz.video.fragment.livesolo.LiveSoloReadyContainerFragment
import com.qz.video.fragment.livesolo.LiveSoloReadyListFragment
import com.qz.video.fragment.version_new.BaseMainFragment
import com.qz.video.fragment.version_new.CycleFragment
import com.qz.video.fragment.version_new.CycleProductFragment
import com.qz.video.fragment.version_new.PlayBackVideoListFragment
import com.qz.video.fragment.version_new.PrivateChatFragment
import com.qz.video.fragment.version_new.PrivateChatNearbyFragment
import com.qz.video.mvp.activity.TrendsVideoActivity
import com.talteren.bridge.adapter.HomePageFragmentPagerAdapter
import com.talteren.network.bean.SoloEntity
import com.talteren.network.bean.cycle.CycleDetailEntity
import com.talteren.network.response.VideoInfo
import com.rose.lily.R
import com.talteren.network.AppConfig
import com.talteren.network.EvNetworkApi
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.listener.SessionListener
import app.chat.service.LotusApi
import com.talteren.network.model.MainTabModel
import com.talteren.network.repository.AppResourcesRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServerRule
import java.time.Duration

/** The home screen: its three menus from the stand-in, and the centre button's sheet. */
@RunWith(RobolectricTestRunner::class)
class HomeTabActivityTest {
    /**
     * Every seeding call, login and waitFor in this class goes through this rule.
     */
    @get:Rule
    val stub = StubServerRule()

    /**
     * Returns a resumed home activity whose bottom-tab menus have arrived.
     */
    private fun openHome(): HomeTabActivity {
        // the app's user is never the server's first account: the home's VIP prompt keeps its daily turn by account
        // name in preferences that outlive a test, and HomeOpenVipDialogTest's user is a first account
        stub.login("home-tabs-neighbour")
        // Several tests log in or sign in the name "home-tabs" and follow users or edit its
        // profile before calling openHome; they rely on this call signing in that same name.
        stub.signInApp("home-tabs")
        // blockingFirst waits for the repository's first config, which is saved before the
        // activity is built so the screen starts with it.
        AppConfig.saveAppConfig(AppResourcesRepository.getAppConfig().blockingFirst())
        // setup() drives create, start and resume, so the activity is resumed when it is returned.
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        // the three menus come from the server a moment after the screen opens
        val menus = ViewModelProvider(home).get(MainTabModel::class.java).tabEntryLiveData
        // The menu LiveData stays null until the server's answer is posted to it; waitFor keeps
        // checking until it is set.
        stub.waitFor("the home menus") { menus.value != null }
        // Three seconds of main-looper time run the work that applying the menus posts, including
        // delayed tasks due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return home
    }


    /** Taps the bottom tab and turns its pager to the page of the given fragment class; that page. */
    private fun <T : Fragment> openPage(home: HomeTabActivity, bottomTab: Int, page: Class<T>): T {
        // Clicking a bottom tab swaps the visible main fragment; one second of looper time lets
        // that transaction finish before the lookup below.
        home.findViewById<View>(bottomTab).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // first throws NoSuchElementException when no main fragment is visible, failing the test
        // there.
        val main = home.supportFragmentManager.fragments.filterIsInstance<BaseMainFragment>().first { it.isVisible }
        val pager = main.requireView().findViewById<ViewPager2>(R.id.person_pager)
        // A class can appear on more than one page (the menu test expects YZBShortVideoFragment
        // twice), so the pager turns to the first page of the class.
        val pages = (pager.adapter as HomePageFragmentPagerAdapter).getFragments()
        // false turns the pager without a smooth scroll, so the page changes at once.
        pager.setCurrentItem(pages.indexOfFirst { page.isInstance(it) }, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Only a resumed page of the class counts; page.cast checks the type at run time and
        // returns it typed as T.
        return page.cast(pages.first { page.isInstance(it) && it.isResumed })
    }

    /**
     * Collects RecyclerViews depth first, the root before its descendants, and also searches
     * inside a list's own rows; for a frame holding a list whose row holds a picture list the
     * result is [outer list, picture list], so callers' first matches pick the earliest outer
     * list.
     */
    private fun recyclers(view: View): List<RecyclerView> =
        (if (view is RecyclerView) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { recyclers(view.getChildAt(it)) } else emptyList())

    /** Taps the row at position (or the view of the given id in it) once it is laid out. */
    private fun tapRow(list: RecyclerView, position: Int, id: Int = View.NO_ID) {
        // Each poll measures the list at exactly 720 by 1280 and lays it out at that size, so the
        // recycler binds the rows that fit; a position that does not fit never gets a holder and
        // the wait never succeeds.
        stub.waitFor("row $position laid out") {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 720, 1280)
            list.findViewHolderForAdapterPosition(position) != null
        }
        // With an id, the click goes to that view inside the row; without one, to the row's root
        // view.
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == View.NO_ID) row else row.findViewById(id)).performClick()
    }

    /**
     * Reads the nickname the server holds for the session of the given login reply; the nearby
     * test compares it with the row's text.
     */
    private fun nickname(user: com.google.gson.JsonObject): String =
        stub.post("app/user/userInfo", "sessionid" to user.get("sessionId").asString).getAsJsonObject("retinfo").get("nickname").asString

    /** The next activity the screen started of the given class, after the ones of other classes. */
    private fun startedActivity(home: HomeTabActivity, type: Class<*>): Intent {
        // Set inside the polled block, so the intent that matched is kept once the wait ends.
        var found: Intent? = null
        // Polled because the screen may start the activity only after a server reply.
        stub.waitFor("${type.simpleName} started") {
            // generateSequence ends at the first null from nextStartedActivity; firstOrNull stops
            // at the first intent of the class, so earlier intents of other classes are discarded
            // and later ones stay queued. Example: a queue of Login, Playback, Playback asked for
            // Playback returns the first Playback and leaves the second.
            found = generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            found != null
        }
        return found!!
    }

    /**
     * Walks every page of the three menus and records which fragment class is resumed on each.
     */
    @Test
    fun everyTabOfTheMenuOpensFromTheHomeScreen() {
        val home = openHome()
        val opened = mutableListOf<String>()
        // Tabs are visited in this order, and each tab's pages in pager order, which fixes the
        // order of the expected list.
        for (tab in listOf(R.id.tab_main_page, R.id.tab_discovery, R.id.tab_friends)) {
            home.findViewById<View>(tab).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Each tab shows its own main fragment, so the visible one is looked up again after
            // every click.
            val main = home.supportFragmentManager.fragments.filterIsInstance<BaseMainFragment>().first { it.isVisible }
            val pager = main.requireView().findViewById<ViewPager2>(R.id.person_pager)
            for (i in 0 until pager.adapter!!.itemCount) {
                pager.setCurrentItem(i, false)
                // Half a second of looper time lets the newly selected page resume.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                // single fails on zero or several resumed children, so turning the pager must
                // leave exactly the current page resumed.
                val page = main.childFragmentManager.fragments.single { it.isResumed }
                // isShown needs the page view and every ancestor to be visible and attached.
                assertTrue(page.view!!.isShown)
                opened += page.javaClass.simpleName
            }
        }
        // Nineteen entries: nine pages for the first tab, seven for the second, three for the
        // third; FollowFragment and YZBShortVideoFragment each appear on two tabs.
        assertEquals(listOf(
            "HotVideoFragment", "VideoRecommendFragment", "FollowFragment", "PlayBackVideoListFragment", "YSPKFragment",
            "PrivateChatNearbyFragment", "PrivateChatFragment", "LiveSoloReadyContainerFragment", "YZBShortVideoFragment",
            "TabAssetsRankFragment", "FindFragment", "TabChannelFragment", "CycleFragment", "YZBShortVideoFragment",
            "MainNoticeFragment", "SeekFragment",
            "FollowFragment", "AttentionFragment", "FollowTrendsFragment"), opened)
    }

    @Test
    fun centreSheetNamesItsOptionsAndItsCircleOptionOpensThePublisher() {
        val home = openHome()
        // The centre tab opens a bottom sheet instead of switching pages.
        home.findViewById<View>(R.id.tab_live).performClick()
        // idle() runs pending main-looper tasks without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws ClassCastException if the latest dialog is some other kind.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals("Go live", sheet.findViewById<TextView>(R.id.tv_live)!!.text.toString())
        assertEquals("Circles", sheet.findViewById<TextView>(R.id.tv_cycle)!!.text.toString())

        // The circle option must start the publisher activity.
        sheet.findViewById<View>(R.id.tv_cycle)!!.performClick()
        // any stops at the first publisher intent, discarding earlier intents of other classes.
        stub.waitFor("the circle publisher") {
            generateSequence { shadowOf(home).nextStartedActivity }.any { it.component?.className == CyclePublishActivity::class.java.name }
        }
    }

    @Test
    fun replaysTabListsTheEndedBroadcastsAndACardOpensItsReplay() {
        // A broadcast left live by another anchor shows that the replay list leaves live
        // broadcasts out.
        stub.startLive(stub.login("replay-live").get("sessionId").asString, "Still live")
        val anchor = stub.login("replay-ended").get("sessionId").asString
        // startLive returns the broadcast's vid, which the list and the replay intent must carry.
        val ended = stub.startLive(anchor, "Ended")
        // Stopping the broadcast turns it into an ended one, the only kind the replay list should
        // show.
        stub.post("app/live/stop", "sessionid" to anchor, "vid" to ended)
        val home = openHome()

        val page = openPage(home, R.id.tab_main_page, PlayBackVideoListFragment::class.java)
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Adapter data can mix item types, so replays are picked out by type below.
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        stub.waitFor("the replays") { adapter.data.any { it is VideoInfo } }
        val videos = adapter.data.filterIsInstance<VideoInfo>()
        // Exactly one replay, the stopped broadcast, and not the live one.
        assertEquals(listOf(ended), videos.map { it.vid })
        assertFalse(videos[0].isLiving)

        // The row position is the replay's index in the adapter data, which can differ from its
        // index among the filtered videos.
        tapRow(list, adapter.data.indexOf(videos[0]))
        // The replay screen receives the ended broadcast's vid in the EXTRA_VID extra.
        assertEquals(ended, startedActivity(home, PlaybackActivity::class.java).getStringExtra("EXTRA_VID"))
    }

    @Test
    fun channelsTabListsTheChannelsOfTheBroadcastsAndOneOpensItsBroadcasts() {
        val anchor = stub.login("channel-anchor")
        val session = anchor.get("sessionId").asString
        // A broadcast is prepared first, which returns its vid, and then started under that vid;
        // topicId places it in a channel.
        val vid = stub.post("app/live/prepare", "sessionid" to session, "title" to "Songs", "topicId" to "2")
            .getAsJsonObject("retinfo").get("vid").asString
        stub.post("app/live/start", "sessionid" to session, "vid" to vid)
        val home = openHome()

        val page = openPage(home, R.id.tab_discovery, TabChannelFragment::class.java)
        // The first list whose adapter is a CommonRcvAdapter holds the channels.
        val list = recyclers(page.requireView()).first { it.adapter is CommonRcvAdapter<*> }
        // The element type is not checked at run time; a wrong type fails only when an item is
        // read below.
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as CommonRcvAdapter<CooperationEntity>
        stub.waitFor("the channels") { adapter.itemCount > 0 }
        // Exactly one channel, titled Music, lists the broadcast prepared with topicId 2.
        assertEquals(listOf("Music"), adapter.data.map { it.title })
        // The channel's first listed user is the anchor who went live, by account name.
        assertEquals(anchor.get("name").asString, adapter.data[0].users[0].name)

        tapRow(list, 0)
        val intent = startedActivity(home, CooperationDetailListActivity::class.java)
        // The detail screen receives the topic id as a string extra.
        assertEquals("2", intent.getStringExtra("extra_key_coid"))
        // The started intent is built into a real activity to check what it loads.
        val channel = Robolectric.buildActivity(CooperationDetailListActivity::class.java, intent).setup().get()
        // The first list with an adapter in the window holds the channel's rows.
        val rows = recyclers(channel.window.decorView).first { it.adapter != null }
        // the channel's head, then its broadcast
        stub.waitFor("the channel's broadcasts") { rows.adapter!!.itemCount == 2 }
    }

    /** A channel title with a phone number after '#' offers to call the whole number, and a tap on it opens the dialer on that number. */
    @Test
    fun channelTitleWithAPhoneNumberOffersTheWholeNumber() {
        // A plain AppCompatActivity only hosts the item view and receives the started intent.
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val item = CooperationItem(activity, 1)
        // Inflated with no parent, only so the item can bind its views and data.
        val row = android.view.LayoutInflater.from(activity).inflate(item.layoutId, null)
        item.bindViews(row)
        item.bindData(CooperationEntity().apply { title = "Music#13800138000"; thumb = "" }, 0)
        // The label is the call_phone string followed by every digit after '#' in the title, none
        // cut off.
        assertEquals(activity.getString(R.string.call_phone) + "13800138000", row.findViewById<TextView>(R.id.call_phone_tv).text.toString())
        row.findViewById<TextView>(R.id.call_phone_tv).performClick()
        // ACTION_DIAL opens the dialer on a tel: URI of those digits without placing the call.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13800138000", dial.dataString)
    }

    @Test
    fun nearbyTabNamesTheAnchorsWaitingForCallsAndATapCallsOne() {
        val anchor = stub.login("nearby-anchor")
        // Puts the anchor into the state in which it waits for calls.
        stub.post("ml/anchor/start", "sessionid" to anchor.get("sessionId").asString)
        val home = openHome()

        val page = openPage(home, R.id.tab_main_page, PrivateChatNearbyFragment::class.java)
        val list = recyclers(page.requireView()).first { it.adapter is CommonRcvAdapter<*> }
        // Exactly one row: the one waiting anchor.
        stub.waitFor("the anchor's row") { list.adapter!!.itemCount == 1 }
        tapRow(list, 0)
        // The row shows the anchor's server nickname; it is read after the tap, while the row is
        // still laid out.
        assertEquals(nickname(anchor),
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.item_private_chat_nickname).text.toString())
        // Tapping a waiting anchor starts the waiting-call screen.
        val call = startedActivity(home, LiveWaitingCallActivity::class.java)
        // The call screen receives the anchor as a serialized SoloEntity in the "data" extra,
        // named by account name.
        assertEquals(anchor.get("name").asString, (call.getSerializableExtra("data") as SoloEntity).name)

        // the private tab lists the same anchor
        val private = openPage(home, R.id.tab_main_page, PrivateChatFragment::class.java)
        // The private tab's grid is found by its adapter type.
        val grid = recyclers(private.requireView()).first { it.adapter is PrivateCharGridAdapter }
        // The private tab lists the same single anchor.
        stub.waitFor("the private tab's anchor") { grid.adapter!!.itemCount == 1 }
    }

    @Test
    fun readyTabListsTheFollowedAnchorsWaitingForCalls() {
        val followed = stub.login("ready-followed")
        val other = stub.login("ready-other")
        // Both anchors wait for calls; only the first is followed below.
        for (a in listOf(followed, other)) stub.post("ml/anchor/start", "sessionid" to a.get("sessionId").asString)
        val me = stub.signInApp("home-tabs")
        // The follow is made for the app's user name before the screen opens.
        stub.post("social/multi/follow", "sessionid" to me.get("sessionId").asString, "names" to followed.get("name").asString)
        val home = openHome()

        val container = openPage(home, R.id.tab_main_page, LiveSoloReadyContainerFragment::class.java)
        // Another second lets the container's own list fragment resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The list lives in a child list fragment of the container, reached through its binding.
        val list = container.childFragmentManager.fragments.filterIsInstance<LiveSoloReadyListFragment>().first { it.isResumed }.binding.recyclerView
        // One row shows that the ready list keeps only followed anchors.
        stub.waitFor("the followed anchor") { list.adapter!!.itemCount == 1 }
        // The tap goes to the photo in the row, which starts the call.
        tapRow(list, 0, R.id.iv_user_photo)
        val call = startedActivity(home, LiveWaitingCallActivity::class.java)
        // The call screen receives the followed anchor, not the other one.
        assertEquals(followed.get("name").asString, (call.getSerializableExtra("data") as SoloEntity).name)
    }

    @Test
    fun circlesTabShowsTheFollowedPostsAndItsCirclesOpenTheirPosts() {
        val author = stub.login("circle-author")
        // Two posts by the same author in different topics; the id of the first is kept to check
        // the circle's list.
        val post = stub.post("app/cycle/product/create", "sessionid" to author.get("sessionId").asString,
            "content" to "Our cat", "topicId" to "4").getAsJsonObject("retinfo").get("id").asInt
        stub.post("app/cycle/product/create", "sessionid" to author.get("sessionId").asString, "content" to "Today", "topicId" to "1")
        val me = stub.signInApp("home-tabs")
        // Following the author puts both posts in the followed page.
        stub.post("social/multi/follow", "sessionid" to me.get("sessionId").asString, "names" to author.get("name").asString)
        val home = openHome()

        val circles = openPage(home, R.id.tab_discovery, CycleFragment::class.java)
        val followedPage = circles.childFragmentManager.fragments.filterIsInstance<CycleProductFragment>().first { it.isResumed }
        val posts = followedPage.binding.rvCycle.adapter as BaseQuickAdapter<*, *>
        // The followed page lists both of the author's posts.
        stub.waitFor("the followed posts") { posts.data.size == 2 }
        val hot = circles.requireView().findViewById<RecyclerView>(R.id.rv_hot_cycle)
        // Four circles in the hot list, two picks in the recommended list.
        stub.waitFor("the circles") { hot.adapter!!.itemCount == 4 }
        val picks = circles.requireView().findViewById<RecyclerView>(R.id.rv_select_recommend)
        stub.waitFor("the best posts") { picks.adapter!!.itemCount == 2 }

        // the fourth circle, the post's
        tapRow(hot, 3)
        // The circle screen receives the circle id as an int extra; getIntExtra gives 0 when it is
        // missing.
        val intent = startedActivity(home, CycleHomeActivity::class.java)
        assertEquals(4, intent.getIntExtra("cycleId", 0))
        val circle = Robolectric.buildActivity(CycleHomeActivity::class.java, intent).setup().get()
        // Waits until one of the circle's product pages is resumed.
        stub.waitFor("the circle's pages") { circle.supportFragmentManager.fragments.any { it is CycleProductFragment && it.isResumed } }
        // a page loads a moment after it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The first resumed product page is the one checked below.
        val newest = circle.supportFragmentManager.fragments.filterIsInstance<CycleProductFragment>().first { it.isResumed }
        // Exactly one post: of the author's two, only the one created with topicId 4.
        stub.waitFor("the circle's post") { (newest.binding.rvCycle.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        // That post is the one whose id the create call returned.
        assertEquals(post, ((newest.binding.rvCycle.adapter as BaseQuickAdapter<*, *>).data[0] as CycleDetailEntity).id)
    }

    @Test
    fun aCircleWithOnePictureShowsThatPictureInItsRow() {
        val author = stub.login("circle-painter")
        // The images field is a JSON array string holding one picture URL.
        stub.post("app/cycle/product/create", "sessionid" to author.get("sessionId").asString,
            "content" to "Our cat", "topicId" to "4", "images" to "[\"http://localhost/cat.jpg\"]")
        val home = openHome()

        val circles = openPage(home, R.id.tab_discovery, CycleFragment::class.java)
        val hot = circles.requireView().findViewById<RecyclerView>(R.id.rv_hot_cycle)
        stub.waitFor("the circles") { hot.adapter!!.itemCount == 4 }
        // the fourth circle, the post's, shows its one picture
        stub.waitFor("the fourth circle laid out") {
            // Laid out like tapRow, so the fourth row gets a holder.
            hot.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            hot.layout(0, 0, 720, 1280)
            hot.findViewHolderForAdapterPosition(3) != null
        }
        // Each circle row holds its own list of pictures.
        val pictures = hot.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<RecyclerView>(R.id.rv_img)
        assertEquals(View.VISIBLE, pictures.visibility)
        assertEquals(1, pictures.adapter!!.itemCount)
        // childCount 1 shows the inner list also laid out its single picture view, not only holds
        // it in its adapter.
        assertEquals(1, pictures.childCount)
    }

    @Test
    fun theirPostsTabListsOnlyTheFollowedUsersPosts() {
        val followed = stub.login("posts-followed")
        stub.post("app/trends/publish", "sessionid" to followed.get("sessionId").asString, "content" to "Mine")
        // A post by a user who is not followed, which the tab must leave out.
        stub.post("app/trends/publish", "sessionid" to stub.login("posts-other").get("sessionId").asString, "content" to "Other")
        val me = stub.signInApp("home-tabs")
        stub.post("social/multi/follow", "sessionid" to me.get("sessionId").asString, "names" to followed.get("name").asString)
        val home = openHome()

        val page = openPage(home, R.id.tab_friends, FollowTrendsFragment::class.java)
        val list = recyclers(page.requireView()).first { it.adapter != null }
        // One row: only the followed user's post.
        stub.waitFor("the followed user's post") { list.adapter!!.itemCount == 1 }
    }

    /** The "Me" tab shows the age of a birthday before 1970, not 0. */
    @Test
    fun meTabShowsTheAgeOfABirthdayBefore1970() {
        // The same name openHome signs in, so the edited birthday belongs to the screen's user.
        val user = stub.login("home-tabs")
        stub.post("app/user/userInfo/edit", "sessionid" to user.get("sessionId").asString, "birthday" to "1960-01-01")
        val home = openHome()
        // The message tab shows the user's own centre page.
        home.findViewById<View>(R.id.tab_message).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val me = home.supportFragmentManager.fragments.filterIsInstance<com.qz.video.fragment.version_new.MyCenterFragment>().single()
        // Period.between counts whole years up to today, so on the day before a birthday the age
        // is one less than the difference of the years.
        val age = java.time.Period.between(java.time.LocalDate.of(1960, 1, 1), java.time.LocalDate.now()).years
        // The gender label starts with the age followed by 岁, matching the real age rather than 0.
        stub.waitFor("the age") { me.requireView().findViewById<TextView>(R.id.tv_gender).text.startsWith("${age}岁") }
    }

    /** QB-43: the "Me" tab lists the wallet entries of the server; "My earnings" opens the wallet. */
    @Test
    fun meTabsEarningsEntryOpensTheWallet() {
        val home = openHome()
        home.findViewById<View>(R.id.tab_message).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val me = home.supportFragmentManager.fragments.filterIsInstance<com.qz.video.fragment.version_new.MyCenterFragment>().single()
        val list = me.requireView().findViewById<RecyclerView>(R.id.rv_list)
        val entries = list.adapter as com.qz.video.adapter_new.MineListAdapter
        // The wallet entry is found by its url field equal to the my_profit string.
        stub.waitFor("the wallet entry") { entries.data.any { it.url == home.getString(R.string.my_profit) } }
        // Tapping that entry's row must start the profit screen.
        tapRow(list, entries.data.indexOfFirst { it.url == home.getString(R.string.my_profit) })
        // Only the start is checked; the returned intent is not used.
        startedActivity(home, com.qz.video.activity_new.activity.profit.MyProfitNewActivity::class.java)
    }

    @Test
    fun trendsTabShowsTheNewestVideoTrendAndItsPictureOpensIt() {
        val author = stub.login("trend-video-author")
        // A trend with a video and a cover; its id comes back as a string and keys the reply
        // below.
        val trend = stub.post("app/trends/publish", "sessionid" to author.get("sessionId").asString, "content" to "My clip",
            "videoUrl" to "http://localhost/clip.mp4", "coverUrl" to "http://localhost/clip.jpg").getAsJsonObject("retinfo").get("id").asString
        // One reply, which the comment sheet must list with its time.
        stub.post("app/trends/reply", "sessionid" to author.get("sessionId").asString, "tid" to trend, "content" to "Thanks for watching")
        val home = openHome()

        // the newest trend's video starts playing in its row a moment after the list shows (QB-08)
        val page = openPage(home, R.id.tab_discovery, FindFragment::class.java)
        val list = recyclers(page.requireView()).first { it.adapter != null }
        // One row: the single trend.
        stub.waitFor("the video trend") { list.adapter!!.itemCount == 1 }
        // One more second of looper time before the row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // its picture opens the video trends full screen, on this trend (QA-23)
        tapRow(list, 0, R.id.fl_image)
        // The intent the tap started is built into a real full-screen activity.
        val video = Robolectric.buildActivity(TrendsVideoActivity::class.java, startedActivity(home, TrendsVideoActivity::class.java)).setup().get()
        val pages = video.findViewById<RecyclerView>(R.id.recycler_view)
        // Each poll advances 300 ms so the first page can bind; it must show this trend's content
        // as its title.
        stub.waitFor("the trend's page") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            pages.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.title)?.text?.toString() == "My clip"
        }
        // its comment button opens its replies, each with the time it was written (QA-23)
        pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.comment).performClick()
        val replies = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_comment)
        stub.waitFor("the reply") {
            // Laid out like tapRow so the first reply gets a holder.
            replies.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            replies.layout(0, 0, 720, 1280)
            replies.findViewHolderForAdapterPosition(0) != null
        }
        val reply = replies.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Thanks for watching", reply.findViewById<TextView>(R.id.tv_comment_content).text.toString())
        val time = reply.findViewById<TextView>(R.id.tv_comment_time).text.toString()
        // The time reads as two digits, a dash, two digits, a space and a clock time; the message
        // is the shown text, so a failure prints it.
        assertTrue(time, time.matches(Regex("\\d\\d-\\d\\d \\d\\d:\\d\\d")))
        // back to the home tab: the trends list, hidden, is not laid out again when a later test's events reload it
        home.findViewById<View>(R.id.tab_main_page).performClick()
    }

    /** A user without a password is taken from home to the first-time set-password screen. */
    @Test
    fun aUserWithoutAPasswordIsAskedToSetOne() {
        // The flag is set before the screen opens so home sees it on start.
        app.chat.invite.AppPreferences.getInstance().putBoolean("user_show_set_password", true)
        val home = openHome()
        stub.waitFor("the set-password screen") {
            // Each poll advances one second, since the prompt can come after server replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            generateSequence { shadowOf(home).nextStartedActivity }.any { it.component?.className == SetPasswordActivity::class.java.name }
        }
    }

    /** The home screen turned (made anew), then a session the server refuses: the login opens once a refusal, not also for the old screen. */
    @Test
    fun aTurnedHomeScreenSendsARefusedSessionToTheLoginOnce() {
        // recreate() destroys the screen and builds a new one, as a rotation does.
        openHome().recreate()
        // idle() lets the new screen finish starting.
        shadowOf(Looper.getMainLooper()).idle()
        var refusals = 0
        // Counts each refusal reported to session listeners.
        EVBaseNetworkClient.getInstance().addSessionListener(object : SessionListener {
            override fun onInvalidSession() { refusals++ }
        })
        // Binds a session the server does not know, so its next request is refused.
        EvNetworkApi.bindSession("s-gone", "nobody")
        // Any request does; errors are swallowed, only the session refusal matters.
        LotusApi.loadDefault().subscribe({}, {})
        stub.waitFor("the refused session") { refusals > 0 }
        // The application's shadow sees starts from any context, so a start from the old screen
        // would also be counted.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // One login start per refusal: one refusal with two starts would mean the destroyed screen
        // reacted too.
        assertEquals(refusals, generateSequence { app.nextStartedActivity }.count { it.component?.className == LoginActivity::class.java.name })
    }
}
