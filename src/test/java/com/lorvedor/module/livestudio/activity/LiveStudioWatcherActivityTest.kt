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
import org.junit.Assert.assertEquals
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

    @get:Rule
    val rule = StubServerRule()

    private fun post(path: String, vararg params: Pair<String, String>) = rule.post(path, *params)

    private fun waitFor(what: String, condition: () -> Boolean) = rule.waitFor(what, condition)

    @Test
    fun viewerEntersALiveRoomAndSeesTheAnchorsComment() {
        val anchor = post("app/user/login", "authtype" to "GUEST", "deviceId" to "device-anchor").getAsJsonObject("retinfo")
        val anchorSession = anchor.get("sessionId").asString
        val vid = post("app/live/start", "sessionid" to anchorSession, "title" to "evening")
            .getAsJsonObject("retinfo").get("vid").asString
        val viewer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "device-viewer").getAsJsonObject("retinfo")
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)

        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioManager.enterWatcherRoomFromContext(from, vid)
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(LiveStudioWatcherActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().single()

        // the room's info comes from the server: its anchor, live, and the message channel joined
        waitFor("the room info") { fragment.studioInfo.anchorName == anchor.get("name").asString }
        assertTrue(fragment.studioInfo.isLiving)
        assertEquals(vid, activity.studioParams?.vid)
        waitFor("the message server") { !fragment.studioInfo.hscIp.isNullOrEmpty() }

        val comments = fragment.includeViewsBinding!!.liveStudioCommentListView
        val before = comments.getSize()
        val sent = post("comment", "sessionid" to anchorSession, "sid" to anchorSession, "vid" to vid, "ct" to "welcome, everyone")
        assertEquals(1, sent.getAsJsonObject("data").getAsJsonArray("commentList").size())
        waitFor("the anchor's comment in the list") { comments.getSize() > before }
        activity.finish()
    }

    @Test
    fun theAnchorsPaidCallEntryShowsInTheRoom() {
        // the app's config offers paid calls (mlDesc) as the room's right-side entry 2
        AppConfig.saveAppConfig(AppConfigEntity().apply { mlDesc = "calls"; liveRightMenu = listOf(2) })
        val anchor = post("app/user/login", "authtype" to "GUEST", "deviceId" to "call-anchor").getAsJsonObject("retinfo")
        val anchorSession = anchor.get("sessionId").asString
        val vid = post("app/live/start", "sessionid" to anchorSession, "title" to "calls")
            .getAsJsonObject("retinfo").get("vid").asString
        post("ml/anchor/start", "sessionid" to anchorSession, "price" to "20")
        val viewer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "call-viewer").getAsJsonObject("retinfo")
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)

        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioWatcherActivity.start(from, vid)
        val activity = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().single()
        val options = fragment.includeViewsBinding!!.liveRoomMiddleRightRecycler.adapter as LiveRoomMiddleRightOptionAdapter<*>
        waitFor("the call entry") { options.data.isNotEmpty() }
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
        waitFor("the message server") { !fragment.studioInfo.hscIp.isNullOrEmpty() }

        post("app/live/stop", "sessionid" to anchorSession, "vid" to vid)
        waitFor("the end page") { fragment.childFragmentManager.fragments.any { it is LiveStatusAudienceEndFragment && it.isResumed } }
        activity.finish()
    }

    /** LA-21: the anchor publishes a time-limited red envelope; a viewer in the room sees it, opens it and gets its coins. */
    @Test
    fun aViewerGrabsTheAnchorsRedEnvelope() {
        val anchorSession = post("app/user/login", "authtype" to "GUEST", "deviceId" to "pack-anchor").getAsJsonObject("retinfo").get("sessionId").asString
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

        post("app/redpack/publish", "sessionid" to anchorSession, "vid" to vid, "cost" to "50", "number" to "1", "type" to "6", "duration" to "0")
        val envelope = ViewRedEnvelopesBinding.bind(fragment.includeViewsBinding!!.anchorRedEnvelopeView).ivRedEnvelopeTimeLimit
        waitFor("the envelope in the room") { envelope.visibility == android.view.View.VISIBLE }
        envelope.performClick()
        var dialog: TimeLimitRedEnvelopeDialog? = null
        waitFor("the envelope dialog") { dialog = fragment.childFragmentManager.fragments.filterIsInstance<TimeLimitRedEnvelopeDialog>().firstOrNull { it.isResumed }; dialog != null }
        DialogTimingRedEnvelopeBinding.bind(dialog!!.requireView()).tvOpen.performClick()
        waitFor("the result") { fragment.childFragmentManager.fragments.any { it is OpenRedEnvelopeResultDialog } }
        // one share: the viewer gets all 50 coins
        assertEquals(50, post("pay/asset", "sessionid" to viewerSession).getAsJsonObject("retinfo").get("ecoin").asInt)
        activity.finish()
    }
}
