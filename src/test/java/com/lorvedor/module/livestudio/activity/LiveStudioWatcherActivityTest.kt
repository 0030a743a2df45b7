/*
 * Drives the viewer side of live rooms end to end under Robolectric against the stub server held
 * by StubServerRule. Most tests first create accounts and a live through `post` and bind the
 * viewer's session with EvNetworkApi.bindSession. They then start a bare host activity, let the
 * code under test fire an intent, and build the room activity from the host's next started intent.
 * Results are polled with `waitFor` because room info, the message channel and server pushes
 * arrive asynchronously. Saved app config and the swapped RxJava computation scheduler are
 * process-wide state, so the award test puts the scheduler back in a finally block.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.adapter.LiveRoomMiddleRightOptionAdapter
import com.lorvedor.module.livestudio.databinding.OperationItemLiveSoloBinding
import com.lorvedor.module.livestudio.databinding.DialogTimingRedEnvelopeBinding
import com.lorvedor.module.livestudio.databinding.ViewRedEnvelopesBinding
import com.lorvedor.module.livestudio.dialog.envelope.OpenRedEnvelopeResultDialog
import com.lorvedor.module.livestudio.dialog.envelope.TimeLimitRedEnvelopeDialog
import com.lorvedor.module.livestudio.fragment.LiveStatusAudienceEndFragment
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment
import com.talteren.network.AppConfig
import com.talteren.network.EvNetworkApi
import com.talteren.network.bean.AppConfigEntity
import com.brivatix.ui.dialog.ReceiveAwardDialog
import com.lorvedor.module.livestudio.WatchedRoom
import com.lorvedor.module.livestudio.databinding.OperationItemSingleImageBinding
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import com.talteren.network.repository.AppResourcesRepository
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.StubServerRule

/**
 * LA-03: a viewer opens an anchor's live room through LiveStudioManager; the room screen shows the
 * anchor, joins the room's message channel and adds the anchor's comment to its comment list.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStudioWatcherActivityTest {

    /**
     * The stub server rule backs every request in the file; the get: target puts the annotation on
     * the getter, where JUnit looks for a rule.
     */
    @get:Rule
    val rule = StubServerRule()

    /**
     * Forwards the form pairs to the stub server and hands back its parsed JSON reply, from which
     * callers read `retinfo` or `data`.
     */
    private fun post(path: String, vararg params: Pair<String, String>) = rule.post(path, *params)

    /**
     * Polls the condition through the rule until it holds; the label describes what is being
     * awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) = rule.waitFor(what, condition)

    @Test
    fun viewerEntersALiveRoomAndSeesTheAnchorsComment() {
        // Anchor and viewer log in as guests with distinct device ids, which keeps the two
        // accounts and sessions apart.
        val anchor = post("app/user/login", "authtype" to "GUEST", "deviceId" to "device-anchor").getAsJsonObject("retinfo")
        val anchorSession = anchor.get("sessionId").asString
        // The anchor starts the live before the viewer opens it, so the vid exists and the room is
        // live.
        val vid = post("app/live/start", "sessionid" to anchorSession, "title" to "evening")
            .getAsJsonObject("retinfo").get("vid").asString
        val viewer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "device-viewer").getAsJsonObject("retinfo")
        // Binding the viewer's session makes the app's own requests run as the viewer rather than
        // the anchor.
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)

        // The bare activity is only the context the entry point starts from; Robolectric records
        // its started intents instead of launching them.
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioManager.enterWatcherRoomFromContext(from, vid)
        // nextStartedActivity pops the intent the manager fired, so the next assertion checks that
        // a watcher entry is routed to LiveStudioWatcherActivity.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(LiveStudioWatcherActivity::class.java.name, intent.component?.className)
        // Building from that intent carries over the extras the manager wrote, such as the vid
        // read back through studioParams.
        val activity = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, intent).setup().get()
        // single() also checks that the activity hosts exactly one LiveStudioFragment.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().single()

        // the room's info comes from the server: its anchor, live, and the message channel joined
        waitFor("the room info") { fragment.studioInfo.anchorName == anchor.get("name").asString }
        // Read only after the anchor name matches, so the room info has already been filled in.
        assertTrue(fragment.studioInfo.isLiving)
        assertEquals(vid, activity.studioParams?.vid)
        // A non-empty hscIp shows that the message server address came back; the anchor's comment
        // can only arrive once this channel is in place.
        waitFor("the message server") { !fragment.studioInfo.hscIp.isNullOrEmpty() }

        val comments = fragment.includeViewsBinding!!.liveStudioCommentListView
        // The count is taken before posting, so the wait compares against whatever the list
        // already held instead of assuming it is empty.
        val before = comments.getSize()
        val sent = post("comment", "sessionid" to anchorSession, "sid" to anchorSession, "vid" to vid, "ct" to "welcome, everyone")
        // The server echoes exactly one comment, so a failure here lies in the post itself, not in
        // the room screen.
        assertEquals(1, sent.getAsJsonObject("data").getAsJsonArray("commentList").size())
        waitFor("the anchor's comment in the list") { comments.getSize() > before }
        activity.finish()
    }

    @Test
    fun theAnchorsPaidCallEntryShowsInTheRoom() {
        // the app's config offers paid calls (mlDesc) as the room's right-side entry 2
        AppConfig.saveAppConfig(AppConfigEntity().apply { mlDesc = "calls"; liveRightMenu = listOf(2) })
        // The config is saved before any room opens, so it is in place whenever the room builds
        // its right-side entries.
        val anchor = post("app/user/login", "authtype" to "GUEST", "deviceId" to "call-anchor").getAsJsonObject("retinfo")
        val anchorSession = anchor.get("sessionId").asString
        val vid = post("app/live/start", "sessionid" to anchorSession, "title" to "calls")
            .getAsJsonObject("retinfo").get("vid").asString
        // The anchor opens paid calls at a price of 20 while already live.
        post("ml/anchor/start", "sessionid" to anchorSession, "price" to "20")
        val viewer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "call-viewer").getAsJsonObject("retinfo")
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)

        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The activity's own start method is used here in place of LiveStudioManager.
        LiveStudioWatcherActivity.start(from, vid)
        val activity = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().single()
        val options = fragment.includeViewsBinding!!.liveRoomMiddleRightRecycler.adapter as LiveRoomMiddleRightOptionAdapter<*>
        // The options list fills asynchronously after the room joins, so it is awaited before its
        // single entry is read.
        waitFor("the call entry") { options.data.isNotEmpty() }
        // With liveRightMenu holding only 2, exactly one entry is expected, and its binding must
        // be the solo layout.
        val solo = options.data.single().viewBinding as OperationItemLiveSoloBinding

        // the room's message soloInform hands the call on to the entry, which shows its hint
        waitFor("the call details") { solo.soloGuideHint.visibility == android.view.View.VISIBLE }
        activity.finish()
    }

    /** LA-27: the anchor ends the live while a viewer watches; the room shows the viewer the live's end page. */
    @Test
    fun theViewerSeesTheEndPageWhenTheAnchorStops() {
        val anchorSession = post("app/user/login", "authtype" to "GUEST", "deviceId" to "end-anchor").getAsJsonObject("retinfo").get("sessionId").asString
        val vid = post("app/live/start", "sessionid" to anchorSession, "title" to "short").getAsJsonObject("retinfo").get("vid").asString
        val viewer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "end-viewer").getAsJsonObject("retinfo")
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioWatcherActivity.start(from, vid)
        val activity = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().single()
        // The stop is posted only after the channel is joined, so the room is listening when the
        // end of the live is pushed.
        waitFor("the message server") { !fragment.studioInfo.hscIp.isNullOrEmpty() }

        post("app/live/stop", "sessionid" to anchorSession, "vid" to vid)
        // isResumed requires the end page to be showing, not merely added to the fragment manager.
        waitFor("the end page") { fragment.childFragmentManager.fragments.any { it is LiveStatusAudienceEndFragment && it.isResumed } }
        activity.finish()
    }

    /** LB-28: a gift completes one of the anchor's tasks; the room shows the anchor's task progress, which opens the task list. */
    @Test
    fun aCompletedAnchorTaskShowsTheTaskProgressInTheRoom() {
        val anchorSession = post("app/user/login", "authtype" to "GUEST", "deviceId" to "task-anchor").getAsJsonObject("retinfo").get("sessionId").asString
        val vid = post("app/live/start", "sessionid" to anchorSession, "title" to "tasks").getAsJsonObject("retinfo").get("vid").asString
        val fan = post("app/user/login", "authtype" to "GUEST", "deviceId" to "task-fan").getAsJsonObject("retinfo").get("sessionId").asString
        // The register award gives the fan the coins the gifts below are paid with.
        post("app/user/register/award", "sessionid" to fan)
        val viewer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "task-viewer").getAsJsonObject("retinfo")
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioWatcherActivity.start(from, vid)
        val activity = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().single()
        waitFor("the message server") { !fragment.studioInfo.hscIp.isNullOrEmpty() }

        // ten hearts of 10 coins: the anchor's first task (100 coins of gifts today) is done
        post("pay/buy", "sessionid" to fan, "vid" to vid, "goodsid" to "2", "number" to "10")
        val tasks = fragment.includeViewsBinding!!.liveStudioAuthorAssignmentView
        // The view's first child turns visible once the task progress reaches the room.
        waitFor("the task progress") { tasks.getChildAt(0).visibility == android.view.View.VISIBLE }
        // Tapping the progress view is what opens the task list dialog.
        tasks.performClick()
        waitFor("the task list") { fragment.childFragmentManager.fragments.any { it is com.lorvedor.module.livestudio.dialog.AnchorTaskDialog } }
        activity.finish()
    }

    /** LA-21: the anchor publishes a time-limited red envelope; a viewer in the room sees it, opens it and gets its coins. */
    @Test
    fun aViewerGrabsTheAnchorsRedEnvelope() {
        val anchorSession = post("app/user/login", "authtype" to "GUEST", "deviceId" to "pack-anchor").getAsJsonObject("retinfo").get("sessionId").asString
        // The register award gives the anchor the coins the 50-coin envelope is paid from.
        post("app/user/register/award", "sessionid" to anchorSession)
        val vid = post("app/live/start", "sessionid" to anchorSession, "title" to "packs").getAsJsonObject("retinfo").get("vid").asString
        val viewer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "pack-viewer").getAsJsonObject("retinfo")
        val viewerSession = viewer.get("sessionId").asString
        EvNetworkApi.bindSession(viewerSession, viewer.get("name").asString)
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioWatcherActivity.start(from, vid)
        val activity = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().single()
        waitFor("the message server") { !fragment.studioInfo.hscIp.isNullOrEmpty() }

        // One share of 50 coins, so the single viewer who grabs it should get the whole amount.
        post("app/redpack/publish", "sessionid" to anchorSession, "vid" to vid, "cost" to "50", "number" to "1", "type" to "6", "duration" to "0")
        // The envelope views are an included layout, so they are bound from the include's root to
        // reach the time-limit icon.
        val envelope = ViewRedEnvelopesBinding.bind(fragment.includeViewsBinding!!.anchorRedEnvelopeView).ivRedEnvelopeTimeLimit
        waitFor("the envelope in the room") { envelope.visibility == android.view.View.VISIBLE }
        envelope.performClick()
        var dialog: TimeLimitRedEnvelopeDialog? = null
        // The lambda stores the resumed dialog in the outer var, so its open button can be pressed
        // once the wait ends.
        waitFor("the envelope dialog") { dialog = fragment.childFragmentManager.fragments.filterIsInstance<TimeLimitRedEnvelopeDialog>().firstOrNull { it.isResumed }; dialog != null }
        DialogTimingRedEnvelopeBinding.bind(dialog!!.requireView()).tvOpen.performClick()
        waitFor("the result") { fragment.childFragmentManager.fragments.any { it is OpenRedEnvelopeResultDialog } }
        // one share: the viewer gets all 50 coins
        assertEquals(50, post("pay/asset", "sessionid" to viewerSession).getAsJsonObject("retinfo").get("ecoin").asInt)
        activity.finish()
    }

    /** LA-06: a room opened by the name of a user who does not exist closes, saying so. */
    @Test
    fun aRoomOpenedForAnUnknownUserCloses() {
        // Only a signed-in viewer is needed; no account or live exists for the name the room is
        // opened with.
        rule.signInApp("lost-viewer")
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioManager.openUserLiveStudio(from, "nobody-by-this-name")
        // openUserLiveStudio starts UserLiveStudioActivity rather than the watcher activity, so
        // that is the class built here.
        val activity = Robolectric.buildActivity(UserLiveStudioActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        waitFor("the room to close") { activity.isFinishing }
        // The latest toast must match this text exactly.
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast())
    }

    /** LA-08: a new user in a room is offered the new-user award a few seconds in. */
    @Test
    fun aNewUserInARoomIsOfferedTheAward() {
        // TestScheduler is a virtual clock: nothing scheduled on it runs until advanceTimeBy moves
        // it forward.
        val clock = TestScheduler()
        // Every computation scheduler the app asks for becomes this clock; it is installed before
        // the room opens so that delays set up while the room opens land on it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val room = WatchedRoom(rule, "award")
            // open() returns the room's LiveStudioFragment, as the web entry test below uses it.
            room.open()
            // Five virtual seconds pass at once, with no real waiting.
            clock.advanceTimeBy(5, TimeUnit.SECONDS)
            waitFor("the award dialog") { room.activity.supportFragmentManager.fragments.any { it is ReceiveAwardDialog } }
            room.activity.finish()
        } finally {
            // Resetting in finally restores the real schedulers even when the test fails, so later
            // tests do not run on a frozen clock.
            RxJavaPlugins.reset()
        }
    }

    /** LA-19: the room's right-side web entry comes with the join; a tap opens its page in a sheet. */
    @Test
    fun theRoomsWebEntryOpensItsPage() {
        // Only entry 4 is offered, so the options list should hold exactly the web entry.
        AppConfig.saveAppConfig(AppConfigEntity().apply { liveRightMenu = listOf(4) })
        val room = WatchedRoom(rule, "menu")
        val fragment = room.open()
        val options = fragment.includeViewsBinding!!.liveRoomMiddleRightRecycler.adapter as LiveRoomMiddleRightOptionAdapter<*>
        waitFor("the entry") { options.data.isNotEmpty() }
        (options.data.single().viewBinding as OperationItemSingleImageBinding).root.performClick()

        var sheet: WebViewBottomDialog? = null
        // As with the envelope dialog, the resumed sheet is captured inside the wait for use after
        // it.
        waitFor("the page") { sheet = fragment.childFragmentManager.fragments.filterIsInstance<WebViewBottomDialog>().firstOrNull { it.isResumed }; sheet != null }
        // Every WebView under the sheet is searched, and single() requires exactly one of them to
        // have loaded a URL.
        val page = webViews(sheet!!.requireView()).mapNotNull { shadowOf(it).lastLoadedUrl }.single()
        // The URL must begin with the stub server's base, the task page path and this room's vid;
        // passing page as the message shows the actual URL on failure.
        assertTrue(page, page.startsWith(rule.server.baseUrl() + "web/myTaskURL?vid=" + room.vid))
        room.activity.finish()
    }

    /**
     * Depth-first walk collecting every WebView under the view; WebView is itself a ViewGroup, so
     * its case must come first or its children would be searched instead.
     */
    private fun webViews(view: android.view.View): List<android.webkit.WebView> = when (view) {
        is android.webkit.WebView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
