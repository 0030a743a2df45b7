package com.lorvedor.module.livestudio.chat

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.ui.dialog.OpenChatDialog
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.view.ChatFastGiftDialog
import com.lorvedor.module.livestudio.view.ChatUserOperDialog
import com.lorvedor.module.livestudio.view.SeekSuccessDialog
import com.lorvedor.sdk.im.EVIMClient
import com.qz.video.activity_new.UserCenterActivity
import com.qz.video.im.IMChatActivity
import com.rose.lily.R
import com.talteren.network.AppResources
import com.talteren.network.EvNetworkApi
import com.talteren.network.repository.AppResourcesRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
 * The peer's actions in a private chat. LB-40: the "more" button offers them on a sheet; Report
 * reports the peer with the reason picked, "home page" opens the peer's user center; each closes
 * the sheet. LB-39: the quick gift asks once and then buys the peer
 * the chat's gift; the coins go from the sender's balance. While the peer's chat price is not given, the
 * chat says what is left, falling with each gift, and takes letters once it is given.
 */
@RunWith(RobolectricTestRunner::class)
class IMChatFragmentPeerTest {

    @get:Rule
    val rule = StubServerRule()

    @Before
    fun setUp() {
        EVIMClient.instance.init(RuntimeEnvironment.getApplication(), "test", true)
    }

    @Test
    fun theMoreSheetReportsThePeerAndOpensTheirPage() {
        val me = rule.login("oper-me")
        val friend = rule.login("oper-friend")
        val nickname = rule.post("app/user/userInfo", "sessionid" to me.get("sessionId").asString, "name" to friend.get("name").asString)
            .getAsJsonObject("retinfo").get("nickname").asString
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)
        EVIMClient.instance.login(me.get("sessionId").asString, me.get("imUser").asString)

        // a friend row opens the chat screen on the friend's IM id
        val friends = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        IMChatActivity.start(friends, friend.get("imUser").asString, "peer", "")
        val activity = Robolectric.buildActivity(IMChatActivity::class.java, shadowOf(friends).nextStartedActivity).setup().get()
        // the peer's name comes with their user info, which also replaces the title
        rule.waitFor("the peer's info") { activity.findViewById<TextView>(R.id.title_tv)?.text.toString() == nickname }
        val chat = activity.supportFragmentManager.fragments.filterIsInstance<IMChatFragment>().single()

        // "more", then Report: the reasons; the one picked reports the peer to the server
        activity.findViewById<View>(R.id.title_more).performClick()
        tapOnSheet(chat, activity.getString(R.string.report))
        rule.waitFor("the reasons") { ShadowDialog.getLatestDialog() is AlertDialog }
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(0)
        rule.waitFor("the report") { rule.reports().contains(listOf(me.get("name").asString, friend.get("name").asString, "Spam")) }
        rule.waitFor("the sheet to close") { chat.childFragmentManager.fragments.none { it is ChatUserOperDialog } }

        // "more", then the home page: the peer's user page opens and the sheet closes
        activity.findViewById<View>(R.id.title_more).performClick()
        tapOnSheet(chat, activity.getString(R.string.user_info_card_home_page))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(UserCenterActivity::class.java.name, opened.component?.className)
        assertEquals(friend.get("name").asString, opened.getStringExtra("extra_user_id"))
        rule.waitFor("the sheet to close") { chat.childFragmentManager.fragments.none { it is ChatUserOperDialog } }
    }

    /** Taps the entry of the "more" sheet that shows the word, once the sheet is drawn with it. */
    private fun tapOnSheet(chat: IMChatFragment, word: String) {
        rule.waitFor("the actions sheet") { chat.childFragmentManager.fragments.any { it is ChatUserOperDialog && it.isResumed } }
        val sheet = chat.childFragmentManager.fragments.filterIsInstance<ChatUserOperDialog>().single()
        rule.waitFor("$word on the sheet") { shown(sheet.requireView(), word) != null }
        shown(sheet.requireView(), word)!!.performClick()
    }

    /** The view on screen, with a size, that shows the word. */
    private fun shown(view: View, word: String): View? = when {
        view is TextView -> view.takeIf { it.text.toString() == word && it.isShown && it.width > 0 && it.height > 0 }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), word) }
        else -> null
    }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theQuickGiftIsBoughtForThePeer() {
        val me = rule.login("gift-me")
        val friend = rule.login("gift-friend")
        val session = me.get("sessionId").asString
        rule.post("app/user/register/award", "sessionid" to session) // the welcome coins
        val before = rule.post("pay/asset", "sessionid" to session).getAsJsonObject("retinfo").get("ecoin").asLong
        EvNetworkApi.bindSession(session, me.get("name").asString)
        EVIMClient.instance.login(session, me.get("imUser").asString)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val chat = IMChatFragment.newInstance(false, friend.get("imUser").asString, "peer", "")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()
        // the peer's name comes with their user info; the chat's info (its gift, quick messages) beside it
        val title = activity.findViewById<android.widget.TextView>(R.id.title_tv)
        rule.waitFor("the peer's info") { title.text.toString() != "peer" }
        rule.waitFor("the chat's info") { texts(activity.window.decorView).contains("Nice to meet you") }

        // the chat input's gift button (shown while the peer limits free chat) hands the tap on here
        chat.onPermissionGiftClick()
        rule.waitFor("the gift dialog") { chat.childFragmentManager.fragments.any { it is ChatFastGiftDialog && it.isResumed } }
        chat.childFragmentManager.fragments.filterIsInstance<ChatFastGiftDialog>().single().requireView().findViewById<View>(R.id.ok).performClick()

        rule.waitFor("the coins to go") { rule.post("pay/asset", "sessionid" to session).getAsJsonObject("retinfo").get("ecoin").asLong == before - 10 }
        rule.waitFor("the dialog to close") { chat.childFragmentManager.fragments.none { it is ChatFastGiftDialog } }
        // the gift's letter reaches the peer and is not paid a second time
        rule.waitFor("the gift letter") {
            rule.post("gethistorymessage", "sessionid" to friend.get("sessionId").asString, "sender" to me.get("imUser").asString).toString().contains("giftId")
        }
        assertEquals(before - 10, rule.post("pay/asset", "sessionid" to session).getAsJsonObject("retinfo").get("ecoin").asLong)
    }

    @Test
    fun aSeekMatchShowsTheMatchDialog() {
        val me = rule.login("match-me")
        val friend = rule.login("match-friend")
        rule.post("app/seek/apply", "sessionid" to me.get("sessionId").asString, "name" to friend.get("name").asString)
        rule.post("app/seek/apply", "sessionid" to friend.get("sessionId").asString, "name" to me.get("name").asString)
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)
        EVIMClient.instance.login(me.get("sessionId").asString, me.get("imUser").asString)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val chat = IMChatFragment.newInstance(false, friend.get("imUser").asString, friend.get("name").asString, "")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()
        // the hearts rise, then the match dialog opens
        val end = System.currentTimeMillis() + stub.server.StubServerRule.WAIT_MILLIS
        while (activity.supportFragmentManager.fragments.none { it is SeekSuccessDialog && it.isResumed }) {
            assertTrue("timed out waiting for the match dialog", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    @Test
    fun thePriceFallsWithEachGiftAndTheChatOpensOnceGiven() {
        val me = rule.login("price-me")
        val friend = rule.login("price-friend")
        val session = me.get("sessionId").asString
        rule.post("app/user/register/award", "sessionid" to session) // the welcome coins
        // the peer takes letters only from those who have given them 30 coins of gifts
        rule.post("usereditsetting", "sessionid" to friend.get("sessionId").asString, "chat_ecoin" to "30")
        EvNetworkApi.bindSession(session, me.get("name").asString)
        EVIMClient.instance.login(session, me.get("imUser").asString)
        AppResources.saveEntity(AppResourcesRepository.loadAppResources().blockingFirst()) // the gifts the app loads at start

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val chat = IMChatFragment.newInstance(false, friend.get("imUser").asString, friend.get("name").asString, "")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()
        val price = activity.findViewById<TextView>(R.id.title_seek_info)
        rule.waitFor("the price") { price.isShown && price.text.toString() == "还需赠送 30 金币即可解除自由聊天限制" }

        // a letter asks for the price; its dialog opens the gift panel, where one gift is sent
        fun give(left: Int, gift: String) {
            activity.findViewById<EditText>(R.id.et_input).setText("hello")
            activity.findViewById<View>(R.id.send_bt).performClick()
            rule.waitFor("the price dialog") { chat.childFragmentManager.fragments.any { it is OpenChatDialog && it.isResumed } }
            val ask = chat.childFragmentManager.fragments.filterIsInstance<OpenChatDialog>().single().requireView()
            assertTrue(ask.findViewById<TextView>(R.id.tv_content).text.contains("还需赠送${left}金币"))
            ask.findViewById<View>(R.id.btn_open).performClick()
            var row: View? = null
            rule.waitFor("the gift panel") {
                val list = chat.childFragmentManager.fragments.filterIsInstance<GiftDialog>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)
                row = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { gift in texts(it) } }
                row != null
            }
            row!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            chat.childFragmentManager.fragments.filterIsInstance<GiftDialog>().single().requireView().findViewById<View>(R.id.btn_confirm).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_continuous_send_gift).performClick()
        }
        give(30, "Heart") // 10 coins
        rule.waitFor("the lower price") { price.text.toString() == "还需赠送 20 金币即可解除自由聊天限制" }
        give(20, "Kiss") // 66 coins
        rule.waitFor("the chat to open") { !price.isShown }
        activity.findViewById<EditText>(R.id.et_input).setText("hello")
        activity.findViewById<View>(R.id.send_bt).performClick()
        rule.waitFor("the letter") {
            rule.post("gethistorymessage", "sessionid" to friend.get("sessionId").asString, "sender" to me.get("imUser").asString).toString().contains("hello")
        }
    }
}
