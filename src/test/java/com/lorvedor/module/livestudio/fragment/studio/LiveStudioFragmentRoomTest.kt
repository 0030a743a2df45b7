package com.lorvedor.module.livestudio.fragment.studio

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.resources.view.JoinAnimationView
import com.brivatix.ui.view.WorldLoudspeakerView
import com.google.gson.Gson
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.module.livestudio.WatchedRoom
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.databinding.LayoutGameViewContainerBinding
import com.lorvedor.module.livestudio.databinding.ViewInputPanelBinding
import com.lorvedor.module.livestudio.databinding.ViewRedEnvelopesBinding
import com.lorvedor.module.livestudio.dialog.AttentionDialog
import com.lorvedor.module.livestudio.dialog.ChangeLivePriceDialog
import com.lorvedor.module.livestudio.dialog.MoreActionWatcherDialog
import com.lorvedor.module.livestudio.dialog.UserInfoDialog
import com.lorvedor.module.livestudio.dialog.ContinuousDeliveryDialog
import com.lorvedor.module.livestudio.dialog.InsufficientCoinDialog
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.view.livecorner.LiveCornerView
import com.qz.video.activity.SettingActivity
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppResources
import com.talteren.network.repository.AppResourcesRepository
import com.talteren.network.AppConfig
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.server.StubServerRule

/**
 * Jobs of the watcher's live room, each from the room screen as the app opens it, with the anchor and other
 * users acting through the stand-in server:
 * LB-43: a comment shows once in the room's feed; a tap on the sender's name opens that user's card.
 * LB-42: a viewer writes a comment in the room's input panel; it goes to the room and comes back into
 * the room's comment feed.
 * LB-32, LB-52: the viewer's "more" menu; its clear-screen action hides the room's overlay views, and a tap on the
 * video brings them back.
 * LB-33: a minute into a live room the viewer is asked to follow the anchor; tapping the prompt
 * follows them; LA-30: a viewer who follows the anchor already is not asked.
 * LB-35: the room's game button lists the server's in-room games; choosing one opens its page in the
 * room's game layer.
 * LA-28: the room's messages: a removal, a mute, a barrage, a world horn and a price change reach the parts
 * that act on them; a level, the viewers' rank, the like goal and a hot envelope, as the room's message channel hands
 * them on, change the watcher list, the like page and the envelope view (the hour rank: LiveRoomLiveActivityManagerTest).
 * SD-22: the viewer's heartbeat runs while the viewer is in the room.
 * LB-10: a viewer hidden in rooms is a mystery on the watcher list, and their card offers the reveal.
 * NT-23: a gift received in the room slides in over the video with its giver's name.
 * NT-23: a VIP joining the room shows their name in the join animation, also after others without an entrance joined.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStudioFragmentRoomTest {

    private val clock = TestScheduler()

    @get:Rule
    val rule = StubServerRule { clock.advanceTimeBy(50, TimeUnit.MILLISECONDS) }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    private fun post(path: String, vararg params: Pair<String, String>) = rule.post(path, *params)

    private fun waitFor(what: String, condition: () -> Boolean) = rule.waitFor(what, condition)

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

    /** Writes a comment in the room's input panel and sends it. */
    private fun writeComment(fragment: LiveStudioFragment, text: String): ViewInputPanelBinding {
        fragment.includeViewsBinding!!.liveStudioBottomBar.messageEditorView.performClick()
        val panel = ViewInputPanelBinding.bind(fragment.binding!!.inputPanelView.getChildAt(0))
        panel.etEditor.setText(text)
        panel.btnSend.performClick()
        return panel
    }

    @Test
    fun tappingACommentersNameOpensTheirCard() {
        val room = WatchedRoom(rule, "card")
        val fragment = room.open()
        val comments = fragment.includeViewsBinding!!.liveStudioCommentListView
        val before = comments.getSize()
        post("comment", "sessionid" to room.anchorSession, "sid" to room.anchorSession, "vid" to room.vid, "ct" to "tap my name")
        waitFor("the anchor's comment") { comments.getSize() > before }

        var row: View? = null
        waitFor("the comment's text") {
            comments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
            comments.layout(0, 0, 1080, 1500)
            row = (comments.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(comments.getSize() - 1)?.itemView
            row?.let { r -> texts(r).any { it.contains("tap my name") } && spansIn(r).isNotEmpty() } == true
        }
        assertEquals("the comment shows once", before + 1, comments.getSize())
        val (text, name) = spansIn(row!!).first()
        name.onClick(text)

        waitFor("the user card") { fragment.childFragmentManager.fragments.any { it is UserInfoDialog } }
        val card = fragment.childFragmentManager.fragments.filterIsInstance<UserInfoDialog>().single()
        assertEquals(room.anchorName, card.requireArguments().getString("name"))
        room.activity.finish()
    }

    @Test
    fun aViewersCommentShowsInTheFeed() {
        val room = WatchedRoom(rule, "talk")
        val fragment = room.open()
        val comments = fragment.includeViewsBinding!!.liveStudioCommentListView
        val before = comments.getSize()

        val panel = writeComment(fragment, "  nice song  ")

        waitFor("the comment in the feed") {
            comments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
            comments.layout(0, 0, 1080, 1500)
            comments.getSize() > before && (comments.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(comments.getSize() - 1)
                ?.itemView?.let { row -> texts(row).any { it.contains("nice song") } } == true
        }
        assertEquals("", panel.etEditor.text.toString())
        room.activity.finish()
    }

    @Test
    fun clearScreenFromTheMoreMenuHidesTheOverlay() {
        val fragment = WatchedRoom(rule, "more").open()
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
        // LB-52: a tap on the bare video brings the overlay back
        fragment.binding!!.clearScreenLayout.performClick()
        assertEquals(View.VISIBLE, overlay.visibility)
        assertEquals(View.VISIBLE, fragment.includeViewsBinding!!.liveStudioBottomBar.visibility)
        fragment.activity?.finish()
    }

    /** LA-29: a letter from another user shows in the room's message dialog while it is open. */
    @Test
    fun aLetterShowsInTheOpenMessageDialog() {
        val room = WatchedRoom(rule, "letter")
        val viewerName = room.viewer.get("name").asString
        AppLocalConfig.login(room.viewerSession, viewerName, app.chat.service.LotusApi.getUserFullInfo(viewerName).blockingFirst())
        com.lorvedor.module.immodule.model.IMModel().connectIfDisconnected()
        waitFor("the IM socket") { com.lorvedor.sdk.im.EVIMClient.instance.socketClient.getStatus() == com.lorvedor.sdk.im.enums.IMSocketStatus.CONNECTED }
        val fragment = room.open()
        fragment.includeViewsBinding!!.liveStudioBottomBar.moreButton.performClick()
        waitFor("the more menu") { fragment.childFragmentManager.fragments.any { it is MoreActionWatcherDialog && it.isResumed } }
        val menu = fragment.childFragmentManager.fragments.filterIsInstance<MoreActionWatcherDialog>().single().requireView()
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST))
        menu.layout(0, 0, 1080, 1200)
        var row: View = findText(menu, "私信")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        waitFor("the message dialog") { fragment.childFragmentManager.fragments.any { it is com.lorvedor.module.livestudio.chat.ChatMessageDialog && it.isResumed } }
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<com.lorvedor.module.livestudio.chat.ChatMessageDialog>().single()
        val rooms = dialog.requireView().findViewById<RecyclerView>(com.rose.lily.R.id.swipe_recycler_view)

        val friend = rule.login("letter-friend")
        post("sendmessage", "sessionid" to friend.get("sessionId").asString, "receiver" to room.viewer.get("imUser").asString,
            "messageType" to "2", "messageContentType" to "0", "messageContent" to "hello from outside")
        waitFor("the letter's room") {
            rooms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
            rooms.layout(0, 0, 1080, 1200)
            (1 until (rooms.adapter?.itemCount ?: 0)).any { texts(rooms.findViewHolderForAdapterPosition(it)?.itemView ?: rooms).contains("hello from outside") }
        }
        room.activity.finish()
    }

    @Test
    fun aMinuteInTheViewerIsAskedToFollowTheAnchor() {
        RxJavaPlugins.setComputationSchedulerHandler { clock } // the room's timers run on this clock
        val room = WatchedRoom(rule, "prompt")
        val fragment = room.open()
        val follow = fragment.includeViewsBinding!!.liveStudioAuthorView.findViewById<android.widget.ImageView>(com.lorvedor.module.livestudio.R.id.iv_follow)
        waitFor("the follow control") { follow.drawable != null }

        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        waitFor("the follow prompt") { fragment.childFragmentManager.fragments.any { it is AttentionDialog && it.isResumed } }
        val prompt = fragment.childFragmentManager.fragments.filterIsInstance<AttentionDialog>().single()
        prompt.requireView().findViewById<TextView>(com.lorvedor.module.livestudio.R.id.attention_text).performClick()

        waitFor("the follow") {
            post("app/user/userInfo", "sessionid" to room.viewerSession, "name" to room.anchorName).getAsJsonObject("retinfo").get("followed").asBoolean
        }
        room.activity.finish()
    }

    /** LA-30: a viewer who follows the anchor already is not asked to follow them. */
    @Test
    fun aFollowerIsNotAskedToFollow() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val room = WatchedRoom(rule, "follower")
        post("social/follow", "sessionid" to room.viewerSession, "name" to room.anchorName)
        val fragment = room.open()
        val comments = fragment.includeViewsBinding!!.liveStudioCommentListView
        val before = comments.getSize()

        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(fragment.childFragmentManager.fragments.none { it is AttentionDialog })
        assertEquals(before, comments.getSize())
        room.activity.finish()
    }

    @Test
    fun aChosenGameOpensInTheRoom() {
        val room = WatchedRoom(rule, "game")
        AppConfig.saveAppConfig(AppResourcesRepository.getAppConfig().blockingFirst())
        val fragment = room.open(joined = false)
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
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the app's double-tap guard
        game.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, games.layoutGameContainer.visibility)
        val page = shadowOf(games.webView.mBridgeWebView as WebView).lastLoadedUrl
        assertTrue(page, page.startsWith(rule.server.baseUrl() + "web/bigWheel"))
        room.activity.finish()
    }

    /** LA-28 kick-out, SD-15: the anchor removes the viewer, who leaves told why, and is kept out when coming back. */
    @Test
    fun aRemovedViewerLeavesAndIsKeptOut() {
        val room = WatchedRoom(rule, "kick")
        room.open()

        post("kickedoutroom", "sessionid" to room.anchorSession, "vid" to room.vid, "user_name" to room.viewer.get("name").asString, "type" to "2")
        waitFor("the viewer to leave") { room.activity.isFinishing }
        assertEquals("You were removed from this room", ShadowToast.getTextOfLatestToast())

        val again = room.open(joined = false)
        waitFor("the removed notice") { again.binding!!.liveStatusView.mViewBinding.clKickedOut.visibility == View.VISIBLE }
        assertTrue(again.studioInfo.hscIp.isNullOrEmpty())
        room.activity.finish()
    }

    /** LA-28 mute, SD-21: the anchor mutes the viewer, who is told, and whose next comment is refused with a word. */
    @Test
    fun aMutedViewerIsToldAndTheirCommentIsRefused() {
        val room = WatchedRoom(rule, "mute")
        val fragment = room.open()
        val muted = "You have been muted in this room"

        post("liveownershutup", "sessionid" to room.anchorSession, "vid" to room.vid, "name" to room.viewer.get("name").asString, "shutup" to "1")
        waitFor("the viewer told") { ShadowToast.getTextOfLatestToast() == muted }
        ShadowToast.reset()
        val before = fragment.includeViewsBinding!!.liveStudioCommentListView.getSize()
        writeComment(fragment, "can you hear me")
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == muted }
        assertEquals(before, fragment.includeViewsBinding!!.liveStudioCommentListView.getSize())
        room.activity.finish()
    }

    /** LA-28 barrage and world horn: another viewer's barrage flies across the room; a horn flies and stays in the horn runway. */
    @Test
    fun anotherViewersBarrageAndHornShowInTheRoom() {
        val room = WatchedRoom(rule, "fly")
        val fragment = room.open()
        val other = room.otherViewer("fly-other", coins = true)
        val views = fragment.includeViewsBinding!!
        // what flies across the screen, caught as it is added (it leaves when it has flown)
        val flown = ArrayList<View>()
        views.danmakuView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View) { flown.add(child) }
            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })

        post("hibi/app/comment/send/barrage", "sessionid" to other, "vid" to room.vid, "content" to "hello up there")
        waitFor("the barrage") { flown.any { texts(it).contains("hello up there") } }

        post("hibi/app/comment/send/worldhorn", "sessionid" to other, "content" to "hear ye")
        waitFor("the horn") { flown.any { it is WorldLoudspeakerView && texts(it).contains("hear ye") } }
        assertTrue(texts(views.liveStudioLoudspeakerView).contains("hear ye"))
        room.activity.finish()
    }

    /**
     * LA-28 price change, LB-15, LA-27: the pay panel of a paid room shows the viewer's balance on the server; the anchor raises
     * the price; the viewer who paid is asked for the difference, with the balance left, and pays it.
     */
    @Test
    fun aRaisedPriceAsksTheViewerForTheDifference() {
        val anchorSession = rule.login("price-anchor").get("sessionId").asString
        val vid = post("app/live/start", "sessionid" to anchorSession, "title" to "paid", "permission" to "7", "price" to "20")
            .getAsJsonObject("retinfo").get("vid").asString
        val room = WatchedRoom(rule, "price", start = false)
        post("app/user/register/award", "sessionid" to room.viewerSession)
        val fragment = room.open(joined = false, roomVid = vid)
        val panel = fragment.binding!!.liveStatusView.mViewBinding.includePayPre
        // LA-27: the panel shows the balance the server holds
        waitFor("the pay panel with the balance") { panel.root.visibility == View.VISIBLE && panel.myECoinBalance.text.startsWith("100 ") }
        panel.livingActionTv.performClick()
        waitFor("the message server") { !fragment.studioInfo.hscIp.isNullOrEmpty() }

        post("app/video/price/modify", "sessionid" to anchorSession, "vid" to vid, "price" to "50")
        waitFor("the room again") { room.activity.isFinishing }
        val again = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(room.activity).nextStartedActivity).setup().get()
        waitFor("the price dialog") { ShadowDialog.getLatestDialog() is ChangeLivePriceDialog }
        // the balance after the first price paid
        val balance = ShadowDialog.getLatestDialog().findViewById<TextView>(com.lorvedor.module.livestudio.R.id.live_price_balance)
        waitFor("the balance left") { balance.text.endsWith("：80") }
        ShadowDialog.getLatestDialog().findViewById<View>(com.lorvedor.module.livestudio.R.id.live_price_pay_btn).performClick()
        waitFor("the difference paid") {
            post("pay/asset", "sessionid" to room.viewerSession).getAsJsonObject("retinfo").get("ecoin").asInt == 50
        }
        again.finish()
    }

    /** LA-17: a gift beyond what the viewer holds is refused with the offer to recharge. */
    @Test
    fun aGiftTheViewerCannotAffordOffersARecharge() {
        AppResources.saveEntity(AppResourcesRepository.loadAppResources().blockingFirst())
        val fragment = WatchedRoom(rule, "poor").open()
        fragment.includeViewsBinding!!.liveStudioBottomBar.giftButton.performClick()
        var gifts: GiftDialog? = null
        waitFor("the gift panel") { gifts = fragment.childFragmentManager.fragments.filterIsInstance<GiftDialog>().firstOrNull { it.isResumed }; gifts != null }
        var row: View? = null
        waitFor("the gifts") { row = giftRow(gifts!!.requireView()); row != null }
        row!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        gifts!!.requireView().findViewById<View>(com.lorvedor.module.livestudio.R.id.btn_confirm).performClick()
        // the new user's award dialog may open over the others at any time (5 s after entering)
        waitFor("the send panel") { showing<ContinuousDeliveryDialog>() != null }
        showing<ContinuousDeliveryDialog>()!!.findViewById<View>(com.lorvedor.module.livestudio.R.id.btn_continuous_send_gift).performClick()
        waitFor("the recharge offer") { showing<InsufficientCoinDialog>() != null }
        fragment.activity?.finish()
    }

    private inline fun <reified T : android.app.Dialog> showing(): T? =
        ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull { it.isShowing }

    private fun giftRow(view: View): View? {
        if (view is RecyclerView && view.id == com.lorvedor.module.livestudio.R.id.recycler_view) return view.getChildAt(0)
        if (view is ViewGroup) for (i in 0 until view.childCount) giftRow(view.getChildAt(i))?.let { return it }
        return null
    }

    /** SD-24: the input panel's emoji page lists the emoji; a tap puts one into the comment. */
    @Test
    fun anEmojiFromThePanelGoesIntoTheComment() {
        val fragment = WatchedRoom(rule, "emoji").open(joined = false)
        fragment.includeViewsBinding!!.liveStudioBottomBar.messageEditorView.performClick()
        val panel = ViewInputPanelBinding.bind(fragment.binding!!.inputPanelView.getChildAt(0))
        panel.ivSwitch.performClick()
        waitFor("the emoji") { (panel.recyclerViewEmoji.adapter?.itemCount ?: 0) > 0 }
        panel.recyclerViewEmoji.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        panel.recyclerViewEmoji.layout(0, 0, 1080, 800)
        panel.recyclerViewEmoji.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("😀", panel.etEditor.text.toString())
        fragment.activity?.finish()
    }

    /** LA-30: half a minute in, the comment list asks the viewer to follow the anchor; its button follows them. */
    @Test
    fun halfAMinuteInTheFeedAsksToFollowTheAnchor() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val room = WatchedRoom(rule, "ask")
        val fragment = room.open()
        val comments = fragment.includeViewsBinding!!.liveStudioCommentListView
        val before = comments.getSize()

        clock.advanceTimeBy(30, TimeUnit.SECONDS)
        waitFor("the follow row") { comments.getSize() > before }
        comments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
        comments.layout(0, 0, 1080, 1500)
        val row = (comments.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(comments.getSize() - 1)!!.itemView
        row.findViewById<View>(com.lorvedor.module.livestudio.R.id.tv_follow).performClick()

        waitFor("the follow") {
            post("app/user/userInfo", "sessionid" to room.viewerSession, "name" to room.anchorName).getAsJsonObject("retinfo").get("followed").asBoolean
        }
        room.activity.finish()
    }

    /**
     * LB-47: the room's watch-time task box counts the task's time down and reports it; the next task follows and
     * counts its own three minutes (not the zero that the finished one left).
     */
    @Test
    fun theWatchTaskBoxReportsTheWatchedTime() {
        val room = WatchedRoom(rule, "task")
        val fragment = room.open()
        val box = fragment.requireView().findViewById<View>(com.lorvedor.module.livestudio.R.id.live_studio_task_box_view)
        waitFor("the task box") { box.visibility == View.VISIBLE }
        fun barley() = post("pay/asset", "sessionid" to room.viewerSession).getAsJsonObject("retinfo").get("barley").asLong
        val barley = barley()

        // the clock stops where the task's minute ends, so the next task's countdown starts but does not tick
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60))
        waitFor("the task's award") { barley() > barley }
        waitFor("the next task's time") { box.findViewById<TextView>(com.lorvedor.module.livestudio.R.id.time_tv).text.toString() == "03:00" }
        assertEquals(barley + 5, barley())
        room.activity.finish()
    }

    /** LA-28 gift award: the viewer's lucky gift wins coins back, shown in the room's award view. */
    @Test
    fun aLuckyGiftsWinShowsInTheRoom() {
        AppResources.saveEntity(AppResourcesRepository.loadAppResources().blockingFirst())
        val room = WatchedRoom(rule, "lucky")
        post("app/user/register/award", "sessionid" to room.viewerSession)
        val fragment = room.open()
        val carousel = fragment.includeViewsBinding!!.liveStudioLiveCornerView
        carousel.luckyGiftView.dataBinding.ivConsecutiveSend.performClick()
        waitFor("the send panel") { ShadowDialog.getLatestDialog() is ContinuousDeliveryDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(com.lorvedor.module.livestudio.R.id.btn_continuous_send_gift).performClick()

        val award = fragment.includeViewsBinding!!.receiveLuckyView
        waitFor("the award") { award.isShowing() && texts(award).any { it.startsWith("+") } }
        room.activity.finish()
    }

    /** LA-28 video switch: the anchor's live goes on in a new room; the viewer is taken into it. */
    @Test
    fun theViewerFollowsTheLiveIntoItsNewRoom() {
        val room = WatchedRoom(rule, "switch")
        val fragment = room.open()

        val next = rule.startLive(room.anchorSession, "switched")
        waitFor("the new room") { fragment.studioInfo.vid == next && fragment.studioInfo.isLiving }
        val comments = fragment.includeViewsBinding!!.liveStudioCommentListView
        val before = comments.getSize()
        post("comment", "sessionid" to room.anchorSession, "sid" to room.anchorSession, "vid" to next, "ct" to "welcome over")
        waitFor("the new room's comment") { comments.getSize() > before }
        room.activity.finish()
    }

    /** LA-28: the room's view made anew (its fragment detached and attached again) still gets the room's comments. */
    @Test
    fun aCommentReachesTheRoomsViewMadeAnew() {
        val room = WatchedRoom(rule, "anew")
        val fragment = room.open()
        room.activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        room.activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        val comments = fragment.includeViewsBinding!!.liveStudioCommentListView
        val before = comments.getSize()
        post("comment", "sessionid" to room.anchorSession, "sid" to room.anchorSession, "vid" to room.vid, "ct" to "still here")
        waitFor("the comment in the new view") { comments.getSize() > before }
        room.activity.finish()
    }

    /** Hands a room message to the room as its message channel does (customMessage), and runs it. */
    private fun deliver(fragment: LiveStudioFragment, json: String) {
        EVLiveStudioMessageMonitor.instance.postEVLiveStudioReceiveCustomMessage(fragment.studioInfo.vid, json)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A room whose watcher list holds the viewer and another; its polls wait for [clock], which stops here. */
    private fun roomWithTwoWatchers(tag: String): LiveStudioFragment {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val room = WatchedRoom(rule, tag)
        room.otherViewer("$tag-other")
        val fragment = room.open()
        waitFor("both watchers") { watchers(fragment).size == 2 }
        return fragment
    }

    private fun watchers(fragment: LiveStudioFragment) =
        fragment.includeViewsBinding!!.liveStudioWatcherListView.getMLiveStudioWatcherListAdapter().data.map { it.getName() }

    /** LA-28 level: a watcher who reaches a higher level moves up the watcher list. */
    @Test
    fun aWatchersNewLevelMovesThemUpTheList() {
        val fragment = roomWithTwoWatchers("level")
        val last = watchers(fragment).last()
        deliver(fragment, """[{"levelMsg":{"name":"$last","level":9}}]""")
        assertEquals(last, watchers(fragment).first())
        assertEquals(9, fragment.includeViewsBinding!!.liveStudioWatcherListView.getMLiveStudioWatcherListAdapter().data.first().getLevel())
        fragment.activity?.finish()
    }

    /** LA-28 audience rank: the viewers' scores in this live order the watcher list. */
    @Test
    fun theViewersRankOrdersTheWatcherList() {
        val fragment = roomWithTwoWatchers("rank")
        val last = watchers(fragment).last()
        deliver(fragment, """[{"audienceRank":{"scores":{"$last":500}}}]""")
        assertEquals(last, watchers(fragment).first())
        fragment.activity?.finish()
    }

    /** LB-10: a viewer hidden in rooms (the settings' live stealth) is a mystery on the watcher list; their card offers the reveal. */
    @Test
    fun aHiddenViewersCardOffersTheReveal() {
        val hidden = rule.signInApp("stealth-hidden")
        val hiddenSession = hidden.get("sessionId").asString
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup()
        waitFor("the settings") { settings.get().findViewById<View>(com.rose.lily.R.id.ll_live_stealth).visibility == View.VISIBLE }
        settings.get().findViewById<View>(com.rose.lily.R.id.live_stealth_cb).performClick()
        // leaving the page saves its switches
        settings.pause().stop().destroy()
        waitFor("the setting saved") { post("usersettinginfo", "sessionid" to hiddenSession).getAsJsonObject("retinfo").get("live_stealth").asInt == 1 }

        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val room = WatchedRoom(rule, "stealth")
        post("app/video/join", "sessionid" to hiddenSession, "vid" to room.vid)
        val fragment = room.open()
        val list = fragment.includeViewsBinding!!.liveStudioWatcherListView.findViewById<RecyclerView>(com.rose.lily.R.id.recycler_view)
        var row: View? = null
        waitFor("the hidden viewer on the watcher list") {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 720, 200)
            row = list.findViewHolderForAdapterPosition(watchers(fragment).indexOf(hidden.get("name").asString))?.itemView
            row != null
        }
        row!!.performClick()
        waitFor("the reveal on their card") {
            fragment.childFragmentManager.fragments.filterIsInstance<UserInfoDialog>().firstOrNull()
                ?.view?.findViewById<View>(com.rose.lily.R.id.tv_identify)?.visibility == View.VISIBLE
        }
        room.activity.finish()
    }

    /** LA-28 praise: the room's like goal shows its progress on the corner's like page. */
    @Test
    fun theLikeGoalShowsItsProgress() {
        val fragment = WatchedRoom(rule, "praise").open()
        deliver(fragment, """[{"thumbsUpReward":{"current":30,"total":100,"desc":"likes"}}]""")
        val praise = fragment.requireView().findViewById<LiveCornerView>(com.lorvedor.module.livestudio.R.id.live_corner_view).praisePdLayout!!
        assertEquals("30/100", praise.findViewById<TextView>(com.lorvedor.module.livestudio.R.id.progress_num).text.toString())
        fragment.activity?.finish()
    }

    /** LA-28 red-envelope result: a hot envelope shows in the room's envelope view with its multiple. */
    @Test
    fun aHotEnvelopeShowsWithItsMultiple() {
        val fragment = WatchedRoom(rule, "hot").open()
        val end = System.currentTimeMillis() + 60_000
        deliver(fragment, """[{"giftRedPack":{"code":"hot1","coin":50,"type":3,"multiple":3,"endTime":$end}}]""")
        val envelopes = ViewRedEnvelopesBinding.bind(fragment.includeViewsBinding!!.anchorRedEnvelopeView)
        assertEquals(View.VISIBLE, envelopes.groupHotRedEnvelope.visibility)
        assertEquals("3", envelopes.tvHotRedEnvelopePopularBer.text.toString())
        fragment.activity?.finish()
    }

    /** SD-22: the viewer's heartbeat goes to the server while in the room (its answer on the heartbeat notification) and stops when the room is left. */
    @Test
    fun theViewersHeartbeatRunsUntilTheRoomIsLeft() {
        RxJavaPlugins.setComputationSchedulerHandler { clock } // the heartbeat's interval runs on this clock
        val room = WatchedRoom(rule, "beat")
        room.open()
        val notifications = shadowOf(room.activity.getSystemService(android.app.NotificationManager::class.java))
        val heartbeat = { notifications.getNotification(0x4c02)?.extras?.getCharSequence(android.app.Notification.EXTRA_TEXT)?.toString() }
        waitFor("the server's answer to the heartbeat") { heartbeat()?.contains("isPk") == true }

        room.activity.finish()
        assertEquals(null, heartbeat())
        // three intervals later no heartbeat has gone out again
        clock.advanceTimeBy(30, TimeUnit.SECONDS)
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(null, heartbeat())
    }

    /** NT-23: a gift received in the room slides in over the video with its giver's name. */
    @Test
    fun aReceivedGiftSlidesInWithItsGiver() {
        val fragment = WatchedRoom(rule, "player").open()
        val gift = Gson().fromJson("""{"name":"fan1","nickname":"Generous fan","giftId":"1","giftCount":"2"}""", LiveStudioGiftInfo::class.java)
        EVLiveStudioMessageMonitor.instance.postEVLiveStudioReceiveGift(fragment.studioInfo.vid, arrayListOf(gift))
        val slide = fragment.requireView().findViewById<View>(com.brivatix.resources.R.id.slide_in_out_view)
        waitFor("the giver's name") { texts(slide).contains("Generous fan") }
        fragment.activity?.finish()
    }

    /** NT-23: a VIP joining the room enters with their name, also after a plain viewer's join (which has no entrance). */
    @Test
    fun aJoiningVipsEntranceShowsTheirName() {
        val fragment = WatchedRoom(rule, "entrance").open()
        val entrance = fragment.requireView().findViewById<View>(com.lorvedor.module.livestudio.R.id.user_join_animation_view)
        val queue = entrance.findViewById<JoinAnimationView>(com.brivatix.resources.R.id.join_animation_view)
        val join = { json: String -> EVLiveStudioMessageMonitor.instance.postEVLiveStudioUserJoinListInfo(fragment.studioInfo.vid,
            arrayListOf(Gson().fromJson(json, LiveStudioUserInfo::class.java))) }
        val before = JoinAnimationView.getPendingRunnable(queue)
        join("""{"name":"plain1","nickname":"Plain viewer","vlvl":"0"}""")
        waitFor("the plain viewer's turn") { JoinAnimationView.getPendingRunnable(queue) !== before }
        shadowOf(Looper.getMainLooper()).idle() // its turn ends with no one to show
        join("""{"name":"vip1","nickname":"Big spender","vlvl":"5"}""")
        waitFor("the VIP's name") { texts(entrance).contains("Big spender") }
        // the room's level binder puts the VIP badge beside the name
        assertNotNull(entrance.findViewById<android.widget.ImageView>(com.brivatix.resources.R.id.iv_level1).drawable)
        fragment.activity?.finish()
    }
}
