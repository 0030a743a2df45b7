package com.qz.video.activity.live

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.qz.video.fragment.livesolo.LiveSoloReadyContainerFragment
import com.qz.video.fragment.livesolo.LiveSoloReadyListFragment
import com.qz.video.fragment.version_new.BaseMainFragment
import com.talteren.bridge.adapter.HomePageFragmentPagerAdapter
import com.talteren.network.AppConfig
import com.talteren.network.model.MainTabModel
import com.talteren.network.repository.AppResourcesRepository
import java.time.Duration
import android.view.View
import android.widget.TextView
import app.chat.invite.AppPreferences
import com.google.gson.JsonObject
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.dialog.solo.LiveSoloInviteDialog
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.enums.IMSocketStatus
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.activity.LiveWaitingCallActivity
import com.rose.lily.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServerRule

/**
 * One-to-one calls between an anchor and a viewer on the stand-in server, each side's app with its home screen up and
 * the IM socket connected: the call's news reach the app as IM pushes (module solo), either side hangs up and the
 * other side's call screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class LiveSoloActivityTest {

    @get:Rule
    val rule = StubServerRule()

    private val app = RuntimeEnvironment.getApplication()

    /** The app's user with the home screen up, which connects the IM socket. */
    private fun home(me: JsonObject): HomeTabActivity {
        EVIMClient.instance.login(me.get("sessionId").asString, me.get("imUser").asString)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        rule.waitFor("the IM socket") { EVIMClient.instance.socketClient.getStatus() == IMSocketStatus.CONNECTED }
        return home
    }

    @After
    fun disconnect() = EVIMClient.instance.disconnect()

    /** A viewer with coins, and an anchor taking calls at 10 coins a minute: the call's id. */
    private fun freeAnchor(anchorSession: String, callerSession: String): String {
        rule.post("app/user/register/award", "sessionid" to callerSession)
        return rule.post("ml/anchor/start", "sessionid" to anchorSession, "price" to "10").getAsJsonObject("retinfo").get("mlId").asString
    }

    /**
     * LA-15 / LB-17: a live anchor is called; the IM's user_call reaches the live room through the home screen and
     * asks the anchor, who accepts: the live stops for the call screen. The caller hangs up and the anchor's call
     * screen closes on the stop_solo push.
     */
    @Test
    fun theLiveAnchorTakesACallAndTheCallerHangsUp() {
        val anchor = rule.signInApp("solo-anchor")
        home(anchor)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveStudioManager.openStreamer(from, false)
        val room = Robolectric.buildActivity(StreamerActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        room.get().findViewById<View>(R.id.live_start).performClick()
        rule.waitFor("the living room") { room.get().mViewBinding.clLiving.visibility == View.VISIBLE }

        val caller = rule.login("solo-caller")
        val callerSession = caller.get("sessionId").asString
        val mlId = freeAnchor(anchor.get("sessionId").asString, callerSession)
        rule.post("ml/user/call", "sessionid" to callerSession, "mlId" to mlId)
        rule.waitFor("the call in the room") { room.get().supportFragmentManager.fragments.any { it is LiveSoloInviteDialog } }
        room.get().supportFragmentManager.fragments.filterIsInstance<LiveSoloInviteDialog>().single()
            .requireView().findViewById<View>(com.lorvedor.module.livestudio.R.id.tv_ok).performClick()
        rule.waitFor("the live stopped for the call") { room.get().isFinishing }
        room.pause().stop().destroy()
        val call = Robolectric.buildActivity(LiveSoloActivity::class.java, shadowOf(room.get()).nextStartedActivity).setup().get()
        val callerNickname = rule.post("app/user/userInfo", "sessionid" to callerSession).getAsJsonObject("retinfo").get("nickname").asString
        assertEquals(callerNickname, call.findViewById<TextView>(R.id.tv_solo_name).text.toString())

        rule.post("ml/stop", "sessionid" to callerSession, "mlId" to mlId)
        rule.waitFor("the anchor's call screen closed") { call.isFinishing }
    }

    /** An anchor on the home screen is called: the home screen rings with the caller's name; accepting opens the call. */
    @Test
    fun theAnchorAtHomeTakesACall() {
        val anchor = rule.signInApp("home-anchor")
        val home = home(anchor)
        val callerSession = rule.login("home-caller").get("sessionId").asString
        val mlId = freeAnchor(anchor.get("sessionId").asString, callerSession)
        rule.post("ml/user/call", "sessionid" to callerSession, "mlId" to mlId)
        val nickname = rule.post("app/user/userInfo", "sessionid" to callerSession).getAsJsonObject("retinfo").get("nickname").asString
        rule.waitFor("the ringing call") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && shadowOf(it).message == nickname } == true
        }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // the accept reached the server, whose answer opens the call screen
        rule.waitFor("the call screen") { shadowOf(home).peekNextStartedActivity()?.component?.className == LiveSoloActivity::class.java.name }
    }

    /**
     * LA-16 / QA-13: a viewer matched with a free anchor from the home's "Ready" tab calls them, with the balance the
     * app loads; the anchor accepts (anchor_accept) and the call screen opens; the viewer hangs up there and the call ends
     * on the server.
     */
    @Test
    fun aViewerCallsAndHangsUp() {
        val anchor = rule.login("call-anchor")
        val anchorSession = anchor.get("sessionId").asString
        val viewer = rule.signInApp("call-viewer")
        val mlId = freeAnchor(anchorSession, viewer.get("sessionId").asString)
        AppConfig.saveAppConfig(AppResourcesRepository.getAppConfig().blockingFirst())
        val home = home(viewer)
        val menus = ViewModelProvider(home).get(MainTabModel::class.java).tabEntryLiveData
        rule.waitFor("the home menus") { menus.value != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        home.findViewById<View>(R.id.tab_main_page).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val main = home.supportFragmentManager.fragments.filterIsInstance<BaseMainFragment>().first { it.isVisible }
        val pager = main.requireView().findViewById<ViewPager2>(R.id.person_pager)
        val pages = (pager.adapter as HomePageFragmentPagerAdapter).getFragments()
        pager.setCurrentItem(pages.indexOfFirst { it is LiveSoloReadyContainerFragment }, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val ready = pages.filterIsInstance<LiveSoloReadyContainerFragment>().first { it.isResumed }
        ready.childFragmentManager.fragments.filterIsInstance<LiveSoloReadyListFragment>().first { it.isResumed }.binding.btnStartMatching.performClick()
        var intent: Intent? = null
        rule.waitFor("the waiting-call screen") {
            intent = generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == LiveWaitingCallActivity::class.java.name }
            intent != null
        }
        val waiting = Robolectric.buildActivity(LiveWaitingCallActivity::class.java, intent).setup().get()
        rule.waitFor("the balance the app loaded") { AppPreferences.getInstance().getLong("key_param_asset_e_coin_account", 0L) > 0 }
        waiting.findViewById<View>(R.id.btn_startCall).performClick()
        // the tap shows the connecting layout at once; the call itself is placed once the permissions are granted
        rule.waitFor("the call placed") {
            rule.post("ml/info", "sessionid" to anchorSession, "mlId" to mlId).getAsJsonObject("retinfo").get("status").asInt == 3
        }

        rule.post("ml/anchor/accept", "sessionid" to anchorSession, "userName" to viewer.get("name").asString, "accept" to "true")
        rule.waitFor("the call screen") { waiting.isFinishing }
        val call = Robolectric.buildActivity(LiveSoloActivity::class.java, shadowOf(waiting).nextStartedActivity).setup().get()
        call.findViewById<View>(R.id.btn_solo_hang_up).performClick()
        rule.waitFor("the call ended") { call.isFinishing }
        assertEquals(0, rule.post("ml/info", "sessionid" to anchorSession, "mlId" to mlId).getAsJsonObject("retinfo").get("status").asInt)
    }
}
