package com.lorvedor.module.livestudio.fragment.studio

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.databinding.LayoutGameViewContainerBinding
import com.lorvedor.module.livestudio.databinding.ViewInputPanelBinding
import com.lorvedor.module.livestudio.dialog.AttentionDialog
import com.lorvedor.module.livestudio.dialog.MoreActionWatcherDialog
import com.lorvedor.module.livestudio.dialog.UserInfoDialog
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.NetworkConfig
import com.talteren.network.AppConfig
import com.talteren.network.EvNetworkApi
import com.talteren.network.repository.AppResourcesRepository
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stub.server.StubServer

/**
 * Jobs of the watcher's live room, each from the room screen as the app opens it:
 * LB-43: a tap on the sender's name in the room's comment feed opens that user's card.
 * LB-42: a viewer writes a comment in the room's input panel; it goes to the room and comes back into
 * the room's comment feed.
 * LB-32: the viewer's "more" menu; its clear-screen action hides the room's overlay views.
 * LB-33: a minute into a live room the viewer is asked to follow the anchor; tapping the prompt
 * follows them.
 * LB-35: the room's game button lists the server's in-room games; choosing one opens its page in the
 * room's game layer.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStudioFragmentRoomTest {

    private lateinit var server: StubServer
    private val clock = TestScheduler()

    @Before
    fun setUp() {
        server = StubServer.startServer(0)
        System.setProperty(EVBaseNetworkClient.PROPERTY_SERVER, server.baseUrl().trimEnd('/'))
        EvNetworkApi.init(RuntimeEnvironment.getApplication(), false, 5230, NetworkConfig(), -1L)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() {
        EvNetworkApi.clearSession()
        server.stop()
        RxJavaPlugins.reset()
        System.clearProperty(EVBaseNetworkClient.PROPERTY_SERVER)
    }

    private fun post(path: String, vararg params: Pair<String, String>): JsonObject {
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { out ->
            out.write(params.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray())
        }
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            clock.advanceTimeBy(50, TimeUnit.MILLISECONDS)
        }
    }


    private fun spansIn(view: View): List<Pair<TextView, ClickableSpan>> = when (view) {
        is TextView -> (view.text as? Spanned)?.let { t -> t.getSpans(0, t.length, ClickableSpan::class.java).map { view to it } }.orEmpty()
        is ViewGroup -> (0 until view.childCount).flatMap { spansIn(view.getChildAt(it)) }
        else -> emptyList()
    }


    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }


    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun tappingACommentersNameOpensTheirCard() {
        val anchor = post("app/user/login", "authtype" to "GUEST", "deviceId" to "card-anchor").getAsJsonObject("retinfo")
        val anchorSession = anchor.get("sessionId").asString
        val vid = post("app/live/start", "sessionid" to anchorSession, "title" to "cards").getAsJsonObject("retinfo").get("vid").asString
        val viewer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "card-viewer").getAsJsonObject("retinfo")
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)

        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioWatcherActivity.start(from, vid)
        val activity = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().single()
        waitFor("the message server") { !fragment.studioInfo.hscIp.isNullOrEmpty() }
        val comments = fragment.includeViewsBinding!!.liveStudioCommentListView
        val before = comments.getSize()
        post("comment", "sessionid" to anchorSession, "sid" to anchorSession, "vid" to vid, "ct" to "tap my name")
        waitFor("the anchor's comment") { comments.getSize() > before }

        comments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
        comments.layout(0, 0, 1080, 1500)
        val list = comments.getChildAt(0) as RecyclerView
        val row = list.findViewHolderForAdapterPosition(comments.getSize() - 1)!!.itemView
        waitFor("the comment's text") { spansIn(row).isNotEmpty() }
        val (text, name) = spansIn(row).first()
        name.onClick(text)

        waitFor("the user card") { fragment.childFragmentManager.fragments.any { it is UserInfoDialog } }
        val card = fragment.childFragmentManager.fragments.filterIsInstance<UserInfoDialog>().single()
        assertEquals(anchor.get("name").asString, card.requireArguments().getString("name"))
        activity.finish()
    }

    @Test
    fun aViewersCommentShowsInTheFeed() {
        val anchorSession = post("app/user/login", "authtype" to "GUEST", "deviceId" to "talk-anchor").getAsJsonObject("retinfo").get("sessionId").asString
        val vid = post("app/live/start", "sessionid" to anchorSession, "title" to "talk").getAsJsonObject("retinfo").get("vid").asString
        val viewer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "talk-viewer").getAsJsonObject("retinfo")
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)

        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioWatcherActivity.start(from, vid)
        val activity = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().single()
        waitFor("the message server") { !fragment.studioInfo.hscIp.isNullOrEmpty() }
        val comments = fragment.includeViewsBinding!!.liveStudioCommentListView
        val before = comments.getSize()

        fragment.includeViewsBinding!!.liveStudioBottomBar.messageEditorView.performClick()
        val panel = ViewInputPanelBinding.bind(fragment.binding!!.inputPanelView.getChildAt(0))
        panel.etEditor.setText("  nice song  ")
        panel.btnSend.performClick()

        waitFor("the comment in the feed") { comments.getSize() > before }
        comments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
        comments.layout(0, 0, 1080, 1500)
        val row = (comments.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(comments.getSize() - 1)!!.itemView
        waitFor("the comment's text") { texts(row).any { it.contains("nice song") } }
        assertEquals("", panel.etEditor.text.toString())
        activity.finish()
    }

    @Test
    fun clearScreenFromTheMoreMenuHidesTheOverlay() {
        val anchorSession = post("app/user/login", "authtype" to "GUEST", "deviceId" to "more-anchor").getAsJsonObject("retinfo").get("sessionId").asString
        val vid = post("app/live/start", "sessionid" to anchorSession, "title" to "more").getAsJsonObject("retinfo").get("vid").asString
        val viewer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "more-viewer").getAsJsonObject("retinfo")
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)

        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioWatcherActivity.start(from, vid)
        val activity = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().single()
        waitFor("the message server") { !fragment.studioInfo.hscIp.isNullOrEmpty() }
        // the room's overlay views sit in the clear-screen layout
        val overlay = fragment.includeViewsBinding!!.liveStudioCommentListView
        assertEquals(View.VISIBLE, overlay.visibility)

        fragment.includeViewsBinding!!.liveStudioBottomBar.moreButton.performClick()
        waitFor("the more menu") { fragment.childFragmentManager.fragments.any { it is MoreActionWatcherDialog && it.isResumed } }
        val menu = fragment.childFragmentManager.fragments.filterIsInstance<MoreActionWatcherDialog>().single().requireView()
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST))
        menu.layout(0, 0, 1080, 1200)
        val clear = findText(menu, "清屏")!!
        var row: View = clear
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        waitFor("the overlay to hide") { overlay.visibility == View.INVISIBLE }
        waitFor("the menu to close") { fragment.childFragmentManager.fragments.none { it is MoreActionWatcherDialog } }
        activity.finish()
    }

    @Test
    fun aMinuteInTheViewerIsAskedToFollowTheAnchor() {
        RxJavaPlugins.setComputationSchedulerHandler { clock } // the room's timers run on this clock
        val anchor = post("app/user/login", "authtype" to "GUEST", "deviceId" to "prompt-anchor").getAsJsonObject("retinfo")
        val vid = post("app/live/start", "sessionid" to anchor.get("sessionId").asString, "title" to "prompt").getAsJsonObject("retinfo").get("vid").asString
        val viewer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "prompt-viewer").getAsJsonObject("retinfo")
        val session = viewer.get("sessionId").asString
        EvNetworkApi.bindSession(session, viewer.get("name").asString)

        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioWatcherActivity.start(from, vid)
        val activity = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().single()
        waitFor("the message server") { !fragment.studioInfo.hscIp.isNullOrEmpty() }

        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        waitFor("the follow prompt") { fragment.childFragmentManager.fragments.any { it is AttentionDialog && it.isResumed } }
        val prompt = fragment.childFragmentManager.fragments.filterIsInstance<AttentionDialog>().single()
        prompt.requireView().findViewById<TextView>(com.lorvedor.module.livestudio.R.id.attention_text).performClick()

        waitFor("the follow") {
            post("app/user/userInfo", "sessionid" to session, "name" to anchor.get("name").asString).getAsJsonObject("retinfo").get("followed").asBoolean
        }
        activity.finish()
    }

    @Test
    fun aChosenGameOpensInTheRoom() {
        val anchorSession = post("app/user/login", "authtype" to "GUEST", "deviceId" to "game-anchor").getAsJsonObject("retinfo").get("sessionId").asString
        val vid = post("app/live/start", "sessionid" to anchorSession, "title" to "games").getAsJsonObject("retinfo").get("vid").asString
        val viewer = post("app/user/login", "authtype" to "GUEST", "deviceId" to "game-viewer").getAsJsonObject("retinfo")
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)
        AppConfig.saveAppConfig(AppResourcesRepository.getAppConfig().blockingFirst())

        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioWatcherActivity.start(from, vid)
        val activity = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().single()
        val views = fragment.includeViewsBinding!!
        val games = LayoutGameViewContainerBinding.bind(views.liveStudioGameContainer)

        // the server's config turns the watcher bar's games on
        waitFor("the game button") { views.liveStudioBottomBar.gameButton.visibility == View.VISIBLE }
        views.liveStudioBottomBar.gameButton.performClick()
        assertEquals(View.VISIBLE, views.liveStudioGameContainer.visibility)
        waitFor("the game list") { games.recyclerView.adapter!!.itemCount == 1 }
        games.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        games.recyclerView.layout(0, 0, 1080, 600)
        val game = games.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(game.findViewById<TextView>(com.lorvedor.module.livestudio.R.id.tv_gname).text == "Big wheel")
        game.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, games.layoutGameContainer.visibility)
        val page = shadowOf(games.webView.mBridgeWebView as WebView).lastLoadedUrl
        assertTrue(page, page.startsWith(server.baseUrl() + "web/bigWheel"))
        activity.finish()
    }
}
