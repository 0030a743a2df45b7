package com.lorvedor.module.livestudio.activity

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import com.lorvedor.module.livestudio.adapter.LiveRoomMiddleRightOptionAdapter
import com.lorvedor.module.livestudio.databinding.FragmentCustomerViewGiftWishNewBinding
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogFansTaskBinding
import com.lorvedor.module.livestudio.databinding.LayoutMakeAWish2Binding
import com.lorvedor.module.livestudio.dialog.FansTaskDialog
import com.lorvedor.module.livestudio.dialog.PublishRedPackDialog
import com.lorvedor.module.livestudio.fragment.TimingRedPackFragment
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment
import com.lorvedor.module.livestudio.fragment.wish.CustomerHelpPlayerFragment
import com.lorvedor.module.livestudio.view.RainyEnvelopViewContainer
import com.lorvedor.module.livestudio.dialog.AnchorGuardFansDialog
import com.lorvedor.module.livestudio.dialog.AudienceGuardFansDialog
import com.lorvedor.module.livestudio.dialog.FansTipDialog
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.fragment.AnchorFansFragment
import com.lorvedor.module.livestudio.fragment.AnchorFragment
import com.lorvedor.module.livestudio.fragment.AudienceFansFragment
import com.lorvedor.module.livestudio.fragment.AudienceFragment
import com.lorvedor.module.livestudio.fragment.AudienceGuardFragment
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.module.livestudio.adapter.GrabSeatAdapter
import com.lorvedor.module.livestudio.dialog.AnchorManagerDialog
import com.lorvedor.module.livestudio.dialog.ContributionListDialog
import com.lorvedor.module.livestudio.dialog.KickOutUserDialog
import com.lorvedor.module.livestudio.dialog.SpikeContributionDialog
import com.lorvedor.module.livestudio.dialog.SpikeSuccessDialog
import com.lorvedor.module.livestudio.dialog.UserInfoDialog
import com.lorvedor.module.livestudio.fragment.ContributionListFragment
import com.lorvedor.module.livestudio.fragment.ContributionListRankFragment
import com.lorvedor.module.livestudio.fragment.GuardManagerListFragment
import com.qz.video.activity_new.dialog.FansGroupDialog
import com.rose.lily.R
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.utils.AppLocalConfig
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talteren.network.AppConfig
import com.talteren.network.AppResources
import com.talteren.network.EvNetworkApi
import com.talteren.network.repository.AppResourcesRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stub.server.StubServerRule

/**
 * A viewer's room jobs around gifts, ranks and managers: the anchor's wish, red-envelope rain sent
 * from the room's right-side entry, the fans-group task, the contribution rank and its spike, the
 * top-3 seats, and a super manager's mute and kick.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomGiftsAndRanksTest {

    @get:Rule
    val rule = StubServerRule()

    private lateinit var anchorSession: String
    private lateinit var viewerSession: String
    private lateinit var vid: String
    private lateinit var room: org.robolectric.android.controller.ActivityController<LiveStudioWatcherActivity>

    /** The anchor names their fans group; the viewer taps the fans-group row of the anchor's card. */
    private fun openFansPanelFromTheCard(fragment: LiveStudioFragment) {
        rule.post("app/fans/group/change/name", "sessionid" to anchorSession, "newName" to "Stars")
        fragment.includeViewsBinding!!.liveStudioAuthorView.findViewById<View>(R.id.player_user_logo_iv).performClick()
        var card: UserInfoDialog? = null
        rule.waitFor("the anchor's card with their fans group") {
            card = fragment.childFragmentManager.fragments.filterIsInstance<UserInfoDialog>().firstOrNull { it.isResumed }
            card?.view?.findViewById<View>(R.id.fstLayout)?.visibility == View.VISIBLE
        }
        card!!.requireView().findViewById<View>(R.id.fstLayout).performClick()
    }

    /** The anchor goes live; a new viewer with the welcome coins enters the room. */
    private fun enterRoom(tag: String): Pair<LiveStudioWatcherActivity, LiveStudioFragment> {
        anchorSession = rule.login("$tag-anchor").get("sessionId").asString
        vid = rule.startLive(anchorSession, tag)
        viewerSession = rule.signInApp("$tag-viewer").get("sessionId").asString
        rule.post("app/user/register/award", "sessionid" to viewerSession)
        // what the splash loads: the server's config, its gift catalogue, then the start-up data (the gift list again)
        AppConfig.saveAppConfig(AppResourcesRepository.getAppConfig().blockingFirst())
        AppResources.saveEntity(AppResourcesRepository.loadAppResources().blockingFirst())
        val prefs = app.chat.invite.AppPreferences.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
        prefs.remove("gift_list")
        app.chat.StartupDataLoader.cacheAppConfig(org.robolectric.RuntimeEnvironment.getApplication())
        rule.waitFor("the gift list the splash caches") { !prefs.getString("gift_list", "").isNullOrEmpty() }
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        LiveStudioWatcherActivity.start(from, vid)
        room = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        val activity = room.get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>().single()
        rule.waitFor("the message server") { !fragment.studioInfo.hscIp.isNullOrEmpty() }
        return activity to fragment
    }

    private fun coins(session: String) = rule.post("pay/asset", "sessionid" to session).getAsJsonObject("retinfo").get("ecoin").asLong

    /** LA-31 / LB-36: the anchor wishes for three hearts; the viewer opens the wish banner and helps with one, then with two typed as a custom amount. */
    @Test
    fun aViewerHelpsTheAnchorsWish() {
        val (activity, fragment) = enterRoom("wish")
        rule.post("biz/wish/publish", "sessionid" to anchorSession, "giftId" to "2", "num" to "3")
        val banner = fragment.includeViewsBinding!!.liveStudioLiveCornerView.wishContainer
        val wish = LayoutMakeAWish2Binding.bind(banner)
        rule.waitFor("the wish banner") { wish.tvWishGiftName.text.toString() == "0/3" }
        wish.llWishTypeContainer.performClick()
        var help: CustomerHelpPlayerFragment? = null
        rule.waitFor("the wish panel") {
            help = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<CustomerHelpPlayerFragment>().firstOrNull { it.isResumed }
            help != null
        }
        val panel = FragmentCustomerViewGiftWishNewBinding.bind(help!!.requireView())
        panel.btnHelpWish.performClick()
        rule.waitFor("the help paid") { coins(viewerSession) == 90L }
        // then two, typed in the amount dialog the custom count opens
        panel.tvHelpCustomNum.performClick()
        latestDialog().findViewById<EditText>(R.id.etNumInput).setText("2")
        latestDialog().findViewById<View>(R.id.btnConfirm).performClick()
        panel.btnHelpWish.performClick()
        rule.waitFor("the help of two paid") { coins(viewerSession) == 70L }
        activity.finish()
    }

    /** LB-22 / LA-21 / LB-23: the viewer rains a red envelope from the room's right-side entry and grabs a share. */
    @Test
    fun aViewerRainsARedEnvelopeAndGrabsIt() {
        val (activity, fragment) = enterRoom("rain")
        val options = fragment.includeViewsBinding!!.liveRoomMiddleRightRecycler.adapter as LiveRoomMiddleRightOptionAdapter<*>
        rule.waitFor("the red-envelope entry") { options.data.any { it.imageResource == R.drawable.icon_publish_envelop } }
        options.data.first { it.imageResource == R.drawable.icon_publish_envelop }.viewBinding.root.performClick()
        var publish: PublishRedPackDialog? = null
        rule.waitFor("the envelope form") {
            publish = fragment.childFragmentManager.fragments.filterIsInstance<PublishRedPackDialog>().firstOrNull { it.isResumed }
            publish?.childFragmentManager?.fragments?.any { it is TimingRedPackFragment && it.view != null } == true
        }
        publish!!.requireView().findViewById<RadioButton>(R.id.red_pack_rain).isChecked = true
        val form = publish!!.childFragmentManager.fragments.filterIsInstance<TimingRedPackFragment>().single().requireView() as ViewGroup
        (form.getChildAt(0) as EditText).setText("40")
        (form.getChildAt(1) as EditText).setText("1")
        // the rain falls frame by frame: the test holds the frames so that an envelope can be caught
        val framesPaused = ShadowChoreographer.isPaused()
        ShadowChoreographer.setPaused(true)
        try {
            (form.getChildAt(4) as Button).performClick()
            grabARainEnvelope(fragment)
        } finally {
            ShadowChoreographer.setPaused(framesPaused)
        }
        activity.finish()
    }

    private fun grabARainEnvelope(fragment: LiveStudioFragment) {

        val rain: RainyEnvelopViewContainer = fragment.binding!!.layoutRainyEnvelopContainer
        // with the frames held, the room's clock is moved on by hand until the rain falls
        val end = System.currentTimeMillis() + stub.server.StubServerRule.WAIT_MILLIS
        while (!(rain.visibility == View.VISIBLE && rain.childCount > 0) && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            Thread.sleep(50)
        }
        assertEquals(60L, coins(viewerSession))
        rain.getChildAt(0).performClick()
        // one share: the viewer gets back all 40 coins
        rule.waitFor("the share") { coins(viewerSession) == 100L }
    }

    /** LB-08: the anchor opens the fans-group task; the viewer's task panel turns to "give a gift". */
    @Test
    fun theFansTaskOpensForTheViewer() {
        val (activity, fragment) = enterRoom("task")
        rule.post("app/fans/group/start/task", "sessionid" to anchorSession, "vid" to vid)
        val corner = fragment.includeViewsBinding!!.liveStudioLiveCornerView
        corner.fansView.performClick()
        var dialog: FansTaskDialog? = null
        rule.waitFor("the task panel") {
            dialog = fragment.childFragmentManager.fragments.filterIsInstance<FansTaskDialog>().firstOrNull { it.isResumed }
            dialog != null
        }
        val panel = LiveStudioDialogFansTaskBinding.bind(dialog!!.requireView())
        rule.waitFor("the task started") { panel.giveGift.visibility == View.VISIBLE }
        assertEquals(View.GONE, panel.unopenTask.visibility)
        EvNetworkApi.clearSession()
        activity.finish()
    }
    /** A second viewer who gives the anchor a gift in the room: the one on top of the rank. */
    private fun donor(tag: String, hearts: Int): String {
        val donor = rule.login("$tag-donor")
        val session = donor.get("sessionId").asString
        rule.post("app/user/register/award", "sessionid" to session)
        rule.post("pay/buy", "sessionid" to session, "vid" to vid, "goodsid" to "2", "number" to hearts.toString())
        return donor.get("name").asString
    }

    private fun latestDialog() = org.robolectric.shadows.ShadowDialog.getLatestDialog()

    /** LA-23 / LB-24 / LB-25: the viewer opens the room's contribution rank and pays to overtake the one on top. */
    @Test
    fun aViewerOvertakesTheTopContributor() {
        val (activity, fragment) = enterRoom("spike")
        donor("spike", 2)
        fragment.includeViewsBinding!!.liveStudioContributionView.performClick()
        var list: ContributionListFragment? = null
        rule.waitFor("the contribution rank") {
            list = fragment.childFragmentManager.fragments.filterIsInstance<ContributionListDialog>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<ContributionListFragment>()?.firstOrNull { it.view != null }
            list != null
        }
        rule.waitFor("the day's rank page") {
            list!!.childFragmentManager.findFragmentByTag("f0")?.isResumed == true
        }
        list!!.requireView().findViewById<View>(R.id.spike_check).performClick()
        // the day's rank is the pager's first page
        val day = list!!.childFragmentManager.findFragmentByTag("f0") as ContributionListRankFragment
        val rows = day.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        var spike: View? = null
        rule.waitFor("the donor's row to overtake") {
            rows.measure(0, 0)
            rows.layout(0, 0, 720, 1280)
            spike = rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.spike)
            spike?.visibility == View.VISIBLE
        }
        spike!!.performClick()
        rule.waitFor("the price to overtake") { latestDialog() is SpikeContributionDialog }
        latestDialog().findViewById<View>(R.id.confirm).performClick()
        rule.waitFor("the success") { latestDialog() is SpikeSuccessDialog && latestDialog().isShowing }
        // 21 coins to pass: one more than the donor's two hearts
        assertEquals(79L, coins(viewerSession))
        activity.finish()
    }

    /** The contribution rank open when the room is turned: the room comes back with it. */
    @Test
    fun theContributionRankOpenAsTheRoomTurns() {
        val (_, fragment) = enterRoom("spiketurn")
        donor("spiketurn", 2)
        fragment.includeViewsBinding!!.liveStudioContributionView.performClick()
        rule.waitFor("the contribution rank") {
            fragment.childFragmentManager.fragments.filterIsInstance<ContributionListDialog>().firstOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<ContributionListFragment>()?.firstOrNull { it.view != null }
                ?.childFragmentManager?.findFragmentByTag("f0")?.isResumed == true
        }
        room.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val lists = room.get().supportFragmentManager.fragments.filterIsInstance<LiveStudioFragment>()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<ContributionListDialog>()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<ContributionListFragment>()
        // one list, the dialog's new one for this room
        assertEquals(1, lists.size)
        assertEquals(vid, lists.single().vid)
        room.get().finish()
    }

    /** The viewer's fans and guardian panel open as the room turns: the panel comes back with one page. */
    @Test
    fun theViewersGuardPanelOpenAsTheRoomTurns() {
        val (activity, fragment) = enterRoom("guardturn")
        openFansPanelFromTheCard(fragment)
        rule.waitFor("the fans and guardian panel") {
            activity.supportFragmentManager.fragments.filterIsInstance<AudienceGuardFansDialog>().firstOrNull { it.isResumed }
                ?.childFragmentManager?.fragments?.any { it is AudienceFragment && it.view != null } == true
        }
        room.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val pages = room.get().supportFragmentManager.fragments.filterIsInstance<AudienceGuardFansDialog>()
            .single().childFragmentManager.fragments
        // one page, the dialog's new one
        assertEquals(listOf(AudienceFragment::class.java), pages.map { it.javaClass })
        room.get().finish()
    }

    /** The anchor's own fans and guardian panel, its fans list open over it, as the screen turns: the panel comes back. */
    @Test
    fun theAnchorsManagerListOpenAsTheScreenTurns() {
        rule.signInApp("turn-anchor")
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        FansGroupDialog(screen.get(), true, screen.get()).showGuardFans(null, null, null, null, 0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        fun managers() = screen.get().supportFragmentManager.fragments.filterIsInstance<AnchorGuardFansDialog>()
            .flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<GuardManagerListFragment>()
        rule.waitFor("the manager list") { managers().any { it.view != null } }
        // the fans list, opened over the panel from its fans tab
        screen.get().supportFragmentManager.fragments.filterIsInstance<AnchorGuardFansDialog>()
            .single().childFragmentManager.fragments.single().childFragmentManager.fragments
            .filterIsInstance<AnchorFansFragment>().single()
            .requireView().findViewById<View>(R.id.fans_list_image).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val pages = screen.get().supportFragmentManager.fragments.filterIsInstance<AnchorGuardFansDialog>()
            .single().childFragmentManager.fragments
        // the panel comes back with one page, a new one, and its one manager list
        assertEquals(listOf(AnchorFragment::class.java), pages.map { it.javaClass })
        rule.waitFor("the manager list again") { managers().singleOrNull()?.view != null }
    }

    /** LA-22 / LB-26: the top contributor holds the first seat; the viewer taps it and takes it over. */
    @Test
    fun aViewerTakesTheFirstSeat() {
        val (activity, fragment) = enterRoom("seat")
        val holder = donor("seat", 1)
        val seats = fragment.includeViewsBinding!!.grabASeatListView
        var first: View? = null
        rule.waitFor("the donor on the first seat") {
            seats.measure(0, 0); seats.layout(0, 0, 720, 200)
            first = seats.findViewHolderForAdapterPosition(0)?.itemView
            (seats.adapter as GrabSeatAdapter).getData().firstOrNull()?.user?.name == holder && first != null
        }
        assertEquals(View.VISIBLE, seats.visibility)
        first!!.performClick()
        rule.waitFor("the seat's price") { org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val me = com.lorvedor.sdk.network.session.UserSession.getUserName()
        rule.waitFor("the viewer on the first seat") { (seats.adapter as GrabSeatAdapter).getData().firstOrNull()?.user?.name == me }
        // 11 coins to pass: one more than the donor's heart
        assertEquals(89L, coins(viewerSession))
        activity.finish()
    }

    /** LB-11 / LB-12 / LA-26: the anchor names the viewer super manager; from a third user's card the viewer mutes, then kicks them. */
    @Test
    fun aSuperManagerMutesAndKicks() {
        val (activity, fragment) = enterRoom("manager")
        val other = rule.login("manager-other")
        val otherSession = other.get("sessionId").asString
        val otherName = other.get("name").asString
        val me = com.lorvedor.sdk.network.session.UserSession.getUserName()!!
        rule.post("app/room/roomManager/set", "sessionid" to anchorSession, "name" to me, "superManager" to "true")
        rule.waitFor("the room's notice") { AppLocalConfig.isSuperManager(fragment.studioInfo.anchorName) }

        fun managerPanel(): AnchorManagerDialog {
            AutoService.loadAppModuleService()!!.userShow(fragment.childFragmentManager, otherName, false, false)
            var card: UserInfoDialog? = null
            rule.waitFor("the card's manager button") {
                card = fragment.childFragmentManager.fragments.filterIsInstance<UserInfoDialog>().firstOrNull { it.isResumed }
                card?.view?.findViewById<TextView>(R.id.player_action_btn)?.text?.toString() == activity.getString(R.string.anchor_manager)
            }
            // LB-10: no reveal button on a card that is not of a mystery guest
            assertEquals(View.INVISIBLE, card!!.requireView().findViewById<View>(R.id.tv_identify).visibility)
            card!!.requireView().findViewById<View>(R.id.player_action_btn).performClick()
            var panel: AnchorManagerDialog? = null
            rule.waitFor("the manager panel") {
                panel = activity.supportFragmentManager.fragments.filterIsInstance<AnchorManagerDialog>().firstOrNull { it.isResumed }
                panel != null
            }
            return panel!!
        }

        managerPanel().requireView().findViewById<View>(R.id.manager_shut_up_rl).performClick()
        rule.waitFor("the mute") {
            rule.post("app/video/join", "sessionid" to otherSession, "vid" to vid).getAsJsonObject("retinfo").get("shutup").asBoolean
        }
        managerPanel().requireView().findViewById<View>(R.id.manager_kick_rl).performClick()
        rule.waitFor("the kick choices") { latestDialog() is KickOutUserDialog && latestDialog().isShowing }
        latestDialog().findViewById<View>(R.id.kick_this_live).performClick()
        rule.waitFor("the kick") { rule.post("app/video/join", "sessionid" to otherSession, "vid" to vid).get("retval").asString == "19401" }
        activity.finish()
    }

    /** A room manager ticks the timed kick and confirms: the box stays ticked and the viewer is kept out for the minutes. */
    @Test
    fun aManagerKicksForSomeMinutes() {
        val (activity, fragment) = enterRoom("timedkick")
        val other = rule.login("timedkick-other")
        rule.post("app/room/roomManager/set", "sessionid" to anchorSession, "name" to UserSession.getUserName()!!)
        KickOutUserDialog(activity, fragment.studioInfo.anchorName!!, other.get("name").asString).show()
        val box = latestDialog().findViewById<android.widget.CheckBox>(R.id.select_kick_time)
        box.performClick()
        assertTrue(box.isChecked)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the app's double-tap guard
        latestDialog().findViewById<View>(R.id.kick_btn_confirm).performClick()
        rule.waitFor("the kick") { rule.post("app/video/join", "sessionid" to other.get("sessionId").asString, "vid" to vid).get("retval").asString == "19401" }
        activity.finish()
    }

    /** LB-06 / LA-24: the fans-group row of the anchor's card opens the fans and guardian panel on its fans tab. */
    @Test
    fun theAnchorsFansGroupRowOpensTheFansTab() {
        val (activity, fragment) = enterRoom("fanscard")
        openFansPanelFromTheCard(fragment)
        var page: AudienceFragment? = null
        rule.waitFor("the fans and guardian panel on its fans tab") {
            page = activity.supportFragmentManager.fragments.filterIsInstance<AudienceGuardFansDialog>().firstOrNull { it.isResumed }
                ?.childFragmentManager?.fragments?.filterIsInstance<AudienceFragment>()?.singleOrNull()
            page?.childFragmentManager?.fragments?.singleOrNull { !it.isHidden } is AudienceFansFragment
        }
        assertTrue(page!!.requireView().findViewById<RadioButton>(R.id.fans).isChecked)
        activity.finish()
    }

    /** LB-06: the card of a VIP past the highest tier (level 35) and without a noble rank opens with its VIP background. */
    @Test
    fun theCardOfAVipPastTheTiersShows() {
        val (activity, fragment) = enterRoom("vipcard")
        rule.setVipLevel(fragment.studioInfo.anchorName!!, 35)
        fragment.includeViewsBinding!!.liveStudioAuthorView.findViewById<View>(R.id.player_user_logo_iv).performClick()
        rule.waitFor("the anchor's card with its VIP background") {
            fragment.childFragmentManager.fragments.filterIsInstance<UserInfoDialog>().firstOrNull { it.isResumed }
                ?.view?.findViewById<View>(R.id.iv_vip_level_bg)?.visibility == View.VISIBLE
        }
        activity.finish()
    }

    /** Clicks the row of the named gift in the open gift panel. */
    /** The guardian gift on the room's gift panel is for guardians only: its tip opens, and the viewer taps it. */
    private fun openTheGuardianTip(fragment: LiveStudioFragment) {
        fragment.includeViewsBinding!!.liveStudioBottomBar.giftButton.performClick()
        var gifts: GiftDialog? = null
        rule.waitFor("the gift panel") { gifts = fragment.childFragmentManager.fragments.filterIsInstance<GiftDialog>().firstOrNull { it.isResumed }; gifts != null }
        pickGift(gifts!!.requireView(), "Guard shield")
        var guardTip: com.lorvedor.module.livestudio.dialog.GuardianTipDialog? = null
        rule.waitFor("the guardian tip") {
            guardTip = fragment.childFragmentManager.fragments.filterIsInstance<com.lorvedor.module.livestudio.dialog.GuardianTipDialog>().firstOrNull { it.isResumed }
            guardTip != null
        }
        guardTip!!.requireView().findViewById<View>(R.id.open_guard).performClick()
    }

    private fun pickGift(panel: View, name: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == name) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var row: View? = null
        rule.waitFor("the gift $name") { row = find(panel); row != null }
        while (row!!.parent !is RecyclerView) row = row!!.parent as View
        row!!.performClick()
    }

    /**
     * LA-24 / LA-25 / LB-06: the fans-group gift and the guardian gift are for members only; picking them
     * opens their tips, which open the room's fans and guardian panel, where the viewer joins the fans
     * group and buys a guardian.
     */
    @Test
    fun aViewerJoinsTheFansGroupAndBuysAGuardianFromTheGiftTips() {
        val (activity, fragment) = enterRoom("fans")
        // six friends send the viewer their welcome coins: 700 in all
        repeat(6) {
            val friend = rule.login("fans-friend$it").get("sessionId").asString
            rule.post("app/user/register/award", "sessionid" to friend)
            rule.post("app/im/account/transfer", "sessionid" to friend, "toName" to UserSession.getUserName()!!, "ecoin" to "100")
        }
        fragment.includeViewsBinding!!.liveStudioBottomBar.giftButton.performClick()
        var gifts: GiftDialog? = null
        rule.waitFor("the gift panel") { gifts = fragment.childFragmentManager.fragments.filterIsInstance<GiftDialog>().firstOrNull { it.isResumed }; gifts != null }
        pickGift(gifts!!.requireView(), "Fans badge")
        var tip: FansTipDialog? = null
        rule.waitFor("the fans tip") { tip = fragment.childFragmentManager.fragments.filterIsInstance<FansTipDialog>().firstOrNull { it.isResumed }; tip != null }
        tip!!.requireView().findViewById<View>(R.id.open_fans).performClick()
        fun openPanel(): AudienceFragment {
            var panel: AudienceGuardFansDialog? = null
            rule.waitFor("the fans and guardian panel") {
                panel = activity.supportFragmentManager.fragments.filterIsInstance<AudienceGuardFansDialog>().firstOrNull { it.isResumed }
                panel?.childFragmentManager?.fragments?.any { it is AudienceFragment && it.view != null } == true
            }
            return panel!!.childFragmentManager.fragments.filterIsInstance<AudienceFragment>().single()
        }
        val page = openPanel()
        // the fans tip's panel opens on its fans tab
        rule.waitFor("the fans tab") { page.childFragmentManager.fragments.singleOrNull { !it.isHidden } is AudienceFansFragment }
        assertTrue(page.requireView().findViewById<RadioButton>(R.id.fans).isChecked)
        val fans = page.childFragmentManager.fragments.filterIsInstance<AudienceFansFragment>().single()
        rule.waitFor("the fans group's price") { fans.view?.findViewById<TextView>(R.id.btn_open_fans)?.text?.isNotEmpty() == true }
        fans.requireView().findViewById<View>(R.id.btn_open_fans).performClick()
        // joined: the panel closes over its success word
        rule.waitFor("the fans group joined") { coins(viewerSession) == 600L && !fans.isAdded }

        // the guardian gift is for guardians only: its tip opens the panel again
        openTheGuardianTip(fragment)
        val guard = openPanel().childFragmentManager.fragments.filterIsInstance<AudienceGuardFragment>().single()
        rule.waitFor("the guardian options") { guard.view?.findViewById<RecyclerView>(R.id.option_recycler)?.adapter?.itemCount ?: 0 > 0 }
        guard.requireView().findViewById<View>(R.id.btn_openGuard).performClick()
        // the first option: 7 days for 588 coins
        rule.waitFor("the guardian bought") { coins(viewerSession) == 12L }
        val options = rule.post("gw/app/guardian/options", "sessionid" to viewerSession, "anchorName" to fragment.studioInfo.anchorName!!)
        assertTrue(options.getAsJsonObject("retinfo").getAsJsonArray("list")[0].asJsonObject.get("openStatus").asBoolean)
        activity.finish()
    }

    /** LA-33: a viewer with only the welcome coins asks for the 588-coin guardian; the server refuses and no success is shown. */
    @Test
    fun aRefusedGuardianShowsNoSuccess() {
        val (activity, fragment) = enterRoom("guard-poor")
        openTheGuardianTip(fragment)
        var guard: AudienceGuardFragment? = null
        rule.waitFor("the guardian tab") {
            guard = activity.supportFragmentManager.fragments.filterIsInstance<AudienceGuardFansDialog>().firstOrNull { it.isResumed }
                ?.childFragmentManager?.fragments?.filterIsInstance<AudienceFragment>()?.singleOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<AudienceGuardFragment>()?.singleOrNull()
            guard?.view?.findViewById<RecyclerView>(R.id.option_recycler)?.adapter?.itemCount ?: 0 > 0
        }
        guard!!.requireView().findViewById<View>(R.id.btn_openGuard).performClick()
        val model = androidx.lifecycle.ViewModelProvider(guard!!).get(com.lorvedor.module.livestudio.model.FansGuardModel::class.java)
        rule.waitFor("the refusal") { model.guardOpenResult.value == false }
        assertEquals(100L, coins(viewerSession))
        assertTrue(latestDialog() !is com.lorvedor.module.livestudio.dialog.GuardSuccessDialog)
        assertTrue(guard!!.isAdded)
        activity.finish()
    }

    /**
     * LB-01: the room's gift panel offers graffiti (its tab 8, in portrait); the viewer picks the doodle
     * gift, draws two strokes of twelve icons on the board and sends them: the anchor gets twelve gifts.
     */
    @Test
    fun aViewerDrawsAGraffitiGiftAndSendsIt() {
        val (activity, fragment) = enterRoom("doodle")
        val anchorAsset = { rule.post("pay/asset", "sessionid" to anchorSession).getAsJsonObject("retinfo").get("riceroll").asLong }
        val earned = anchorAsset()
        fragment.includeViewsBinding!!.liveStudioBottomBar.giftButton.performClick()
        var gifts: GiftDialog? = null
        rule.waitFor("the gift panel") { gifts = fragment.childFragmentManager.fragments.filterIsInstance<GiftDialog>().firstOrNull { it.isResumed }; gifts != null }
        val panel = gifts!!.requireView()
        rule.waitFor("the balance") { panel.findViewById<TextView>(R.id.tv_balance).text.endsWith(":100") }
        val tabs = panel.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == "Graffiti" }.select()
        pickGift(panel, "Doodle star")
        val board = panel.findViewById<com.qz.video.mvp.view.graffiti.GraffitiView>(R.id.graffiti_view)
        rule.waitFor("the drawing board") { board.visibility == View.VISIBLE }
        val drawing = panel.findViewById<View>(R.id.graffitiDrawView)
        val dp = drawing.resources.displayMetrics.density
        for (y in listOf(40f, 120f)) {
            val t = android.os.SystemClock.uptimeMillis()
            for (i in 0..5) {
                val action = if (i == 0) android.view.MotionEvent.ACTION_DOWN else android.view.MotionEvent.ACTION_MOVE
                drawing.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, action, (10 + 40 * i) * dp, y * dp, 0))
            }
            drawing.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 210 * dp, y * dp, 0))
        }
        assertEquals(12, board.list.size)
        panel.findViewById<View>(R.id.btn_confirm).performClick()
        // twelve doodle stars at 2 coins each
        rule.waitFor("the graffiti paid") { coins(viewerSession) == 76L && !gifts!!.isAdded }
        assertEquals(earned + 24, anchorAsset())
        assertTrue(board.list.isEmpty())
        activity.finish()
    }
}
