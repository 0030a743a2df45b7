/*
 * Runs Robolectric tests of IMChatFragment against StubServerRule. Each test logs stub users in,
 * points EvNetworkApi and the EVIMClient singleton at one of them, seeds or reads server state
 * through rule.post, then hosts the fragment in a bare AppCompatActivity. It then polls
 * rule.waitFor until the list, dialogs or server history show the outcome. texts forces a layout
 * so the RecyclerView binds its rows, and row builds on it to find one message row. Each test
 * binds the session and logs in the IM client before creating the fragment.
 */
package com.lorvedor.module.livestudio.chat

import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.lorvedor.module.immodule.activity.SendRedEnvelopeActivity
import com.lorvedor.sdk.im.EVIMClient
import com.rose.lily.R
import com.talteren.network.AppConfig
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
import org.robolectric.shadows.ShadowToast
import stub.server.StubServerRule
import java.io.File

/**
 * SD-05: opening a private chat shows the friend's earlier letter from the server's history, and a
 * reply typed in the input panel is sent to the server and shown on the right.
 */
@RunWith(RobolectricTestRunner::class)
class IMChatFragmentTest {

    /**
     * Supplies the stub server and the login, post and waitFor helpers that every test uses.
     */
    @get:Rule
    val rule = StubServerRule()

    @Before
    fun setUp() {
        // Initialises the IM client once per test; each test then logs it in as its own user,
        // after bindSession.
        EVIMClient.instance.init(RuntimeEnvironment.getApplication(), "test", true)
    }

    private fun texts(list: RecyclerView): List<String> {
        // Measures and lays the list out at a fixed 720x1280 so that rows get bound, because the
        // list has no child views before layout. Only rows that fit that area are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        // mapNotNull drops rows that have no tv_text, such as envelope rows, so the result holds
        // only text bubbles in screen order.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_text)?.text?.toString() }
    }

    @Test
    fun showsTheFriendsLetterAndSendsAReply() {
        val me = rule.login("chat-me")
        val friend = rule.login("chat-friend")
        // The friend's session and IM id let the test post to the server as the friend.
        val friendSession = friend.get("sessionId").asString
        val friendImId = friend.get("imUser").asString
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)
        EVIMClient.instance.login(me.get("sessionId").asString, me.get("imUser").asString)
        // Seeds the server with "hello" from the friend to me before the chat opens, so the
        // fragment can only show it by loading history.
        rule.post(
            "sendmessage", "sessionid" to friendSession, "sender" to friendImId, "receiver" to me.get("imUser").asString,
            "messageType" to "2", "messageContentType" to "0", "messageContent" to "hello"
        )

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its views can be found on the next line.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, IMChatFragment.newInstance(false, friendImId, friend.get("name").asString, ""))
            .commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // waitFor keeps re-evaluating the condition and names what it waits for.
        rule.waitFor("the friend's letter") { texts(list).contains("hello") }

        // A reply is sent only once the chat permission check has answered (it fills the seek-info text).
        rule.waitFor("the chat permission") { activity.findViewById<TextView>(R.id.title_seek_info).text.isNotEmpty() }
        activity.findViewById<EditText>(R.id.et_input).setText("hi back")
        rule.waitFor("the send button") { activity.findViewById<View>(R.id.send_bt).isShown }
        activity.findViewById<View>(R.id.send_bt).performClick()
        rule.waitFor("the reply in the list") { texts(list).contains("hi back") }
        // Asks the server for history as the friend, with me as sender, to show that the reply
        // reached the server and not only the list.
        val history = rule.post(
            "gethistorymessage", "sessionid" to friendSession, "sender" to me.get("imUser").asString
        ).toString()
        assertTrue(history, history.contains("hi back"))
    }

    /**
     * Lays the list out first, then returns the first bound row whose tv_text matches exactly, or
     * null if no such row is on screen.
     */
    private fun row(list: RecyclerView, text: String): View? {
        texts(list)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tv_text)?.text?.toString() == text }
    }

    @Test
    fun aFailedSendIsMarkedAndResentInItsOwnWindow() {
        val me = rule.login("fail-me")
        val friend = rule.login("fail-friend")
        // A third user whose chat is opened beside the friend's; it checks that the failed letter
        // stays out of any other chat.
        val other = rule.login("fail-other")
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)
        EVIMClient.instance.login(me.get("sessionId").asString, me.get("imUser").asString)
        // the config the splash keeps: the server turns on red envelopes and transfers in chat
        AppConfig.saveAppConfig(AppResourcesRepository.getAppConfig().blockingFirst())

        // Keeps the controller so the activity can be paused, stopped and destroyed at the end.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        val otherChat = IMChatFragment.newInstance(false, other.get("imUser").asString, other.get("name").asString, "")
        val chat = IMChatFragment.newInstance(false, friend.get("imUser").asString, friend.get("name").asString, "")
        // Adds both chats to the same container, with the friend's chat last; the test then reads
        // from each fragment's own view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, otherChat).add(android.R.id.content, chat).commitNow()
        val view = chat.requireView()
        // The transfer button is visible because of the app config saved just above.
        assertTrue(view.findViewById<View>(R.id.ib_transfer).isShown)
        view.findViewById<View>(R.id.ib_red_envelopes).performClick()
        // nextStartedActivity returns the intent the envelope button started, so the test can
        // check it names SendRedEnvelopeActivity.
        assertEquals(SendRedEnvelopeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        rule.waitFor("the chat permission") { view.findViewById<TextView>(R.id.title_seek_info).text.isNotEmpty() }
        // the friend blocks me before my letter goes: it fails and is marked
        rule.post("social/block", "sessionid" to friend.get("sessionId").asString, "name" to me.get("name").asString)
        view.findViewById<EditText>(R.id.et_input).setText("lost words")
        rule.waitFor("the send button") { view.findViewById<View>(R.id.send_bt).isShown }
        view.findViewById<View>(R.id.send_bt).performClick()
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for iv_error to become visible on the "lost words" row, which marks that send as
        // failed.
        rule.waitFor("the failed letter") { row(list, "lost words")?.findViewById<View>(R.id.iv_error)?.visibility == View.VISIBLE }
        // The other user's chat must still have no text rows.
        assertTrue(texts(otherChat.requireView().findViewById(R.id.recycler_view)).isEmpty())

        // unblocked, a tap on the mark sends it again
        rule.post("social/unblock", "sessionid" to friend.get("sessionId").asString, "name" to me.get("name").asString)
        // Taps the failure mark to resend; !! relies on the row still being on screen.
        row(list, "lost words")!!.findViewById<View>(R.id.iv_error).performClick()
        rule.waitFor("the resent letter") { row(list, "lost words")?.findViewById<View>(R.id.iv_error)?.visibility == View.GONE }
        val history = rule.post("gethistorymessage", "sessionid" to friend.get("sessionId").asString, "sender" to me.get("imUser").asString).toString()
        assertTrue(history, history.contains("lost words"))
        // Exactly one "lost words" row means the resend reused the failed row instead of adding a
        // second one.
        assertEquals(1, texts(list).count { it == "lost words" })
        controller.pause().stop().destroy()
    }

    @Test
    fun anEnvelopeTheServerRefusesIsToldAsNotTaken() {
        val me = rule.login("pack-me")
        val friend = rule.login("pack-friend")
        rule.post("app/user/register/award", "sessionid" to me.get("sessionId").asString)
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)
        EVIMClient.instance.login(me.get("sessionId").asString, me.get("imUser").asString)
        // an envelope I sent the friend
        rule.post(
            "sendmessage", "sessionid" to me.get("sessionId").asString, "receiver" to friend.get("imUser").asString,
            "messageType" to "2", "messageContentType" to "2", "messageContent" to """{"redEnvelopeId":"pack-1","price":10,"title":"for you","type":1}"""
        )

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, IMChatFragment.newInstance(false, friend.get("imUser").asString, friend.get("name").asString, ""))
            .commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Lays the list out again on each call, then returns the first visible envelope view, or
        // null while none has been bound.
        val envelope = {
            texts(list) // lays the list out
            (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.cl_red_envelop) }.firstOrNull { it?.isShown == true }
        }
        rule.waitFor("the envelope") { envelope() != null }
        // the chat offers to open it (its sender is not the friend); the server refuses: it is not for me
        envelope()!!.performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits for any toast, then checks its exact text.
        rule.waitFor("the answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("领取失败，请稍后重试", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCroppedPictureIsSentAsCropped() {
        val me = rule.login("crop-me")
        val friend = rule.login("crop-friend")
        EvNetworkApi.bindSession(me.get("sessionId").asString, me.get("name").asString)
        EVIMClient.instance.login(me.get("sessionId").asString, me.get("imUser").asString)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, IMChatFragment.newInstance(false, friend.get("imUser").asString, friend.get("name").asString, ""))
            .commitNow()
        rule.waitFor("the chat permission") { activity.findViewById<TextView>(R.id.title_seek_info).text.isNotEmpty() }
        // The image button opens the picker, which registers PictureSelectionConfig.listener; the
        // test calls that listener directly on the next lines, acting as the picker.
        activity.findViewById<View>(R.id.ib_image).performClick()
        // the picker hands back the picked photo (a png) with its crop (a jpg) beside it
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        val crop = File(RuntimeEnvironment.getApplication().cacheDir, "photo_crop.jpg")
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        crop.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply {
            // isCut and cutPath mark the media as cropped, while path and mimeType still point to
            // the png.
            path = photo.absolutePath; cutPath = crop.absolutePath; isCut = true; mimeType = "image/png"
        }))
        // Builds a lambda that re-queries the server history on every call.
        val history = { rule.post("gethistorymessage", "sessionid" to friend.get("sessionId").asString, "sender" to me.get("imUser").asString).toString() }
        // Waits until the history holds an uploaded image path.
        rule.waitFor("the picture sent") { history().contains("upload/image/") }
        // A ".jpg" in the history shows that the crop was sent, not the png original.
        assertTrue(history(), history().contains(".jpg"))
    }
}
