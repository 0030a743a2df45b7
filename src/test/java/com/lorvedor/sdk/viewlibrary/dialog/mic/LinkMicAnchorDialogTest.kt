/*
 * Covers the anchor's link-mic dialog in two ways. The first test builds LinkMicAnchorDialog alone
 * with two users and checks that the picked row, not the first, reaches onAgreeLinkMic, and that
 * agreeing closes the dialog. The second drives a whole session against the rule's server. An
 * anchor goes live in StreamerActivity, and a viewer opens LiveStudioWatcherActivity on the same
 * vid and applies for the mic. The anchor agrees from its dialog and both rooms show the linking
 * icon. The viewer then hangs up and confirms, after which both rooms and the server's micStatus
 * show the link dropped. One process plays both users, so EvNetworkApi's bound session is switched
 * before each user acts. micEntry and layOut force layout so that the right-side entries and list
 * rows exist to be clicked.
 */
package com.lorvedor.sdk.viewlibrary.dialog.mic

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.sdk.viewlibrary.R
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
import android.Manifest
import android.app.Activity
import com.brivatix.ui.dialog.CustomCenterDialog
import com.lorvedor.evlivemodule.log.StreamerHolder
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.dialog.mic.LinkMicConnectingDialog
import com.talteren.network.AppConfig
import com.talteren.network.EvNetworkApi
import com.talteren.network.repository.AppResourcesRepository
import stub.server.StubServerRule

/**
 * The anchor's link-mic queue: the waiting viewers are listed, the anchor picks one and agrees,
 * and the manager hears which viewer to link with.
 */
@RunWith(RobolectricTestRunner::class)
class LinkMicAnchorDialogTest {

    @get:Rule
    val rule = StubServerRule()

    @Test
    fun agreesToLinkWithThePickedViewer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val agreed = ArrayList<LinkMicDialogUserItem>()
        // The builder takes the activity's fragment manager, and the listener records every agreed
        // user.
        val dialog = LinkMicAnchorDialog.Builder(activity.supportFragmentManager)
            .setListener(object : AnchorLinkMicListener {
                override fun onAgreeLinkMic(user: LinkMicDialogUserItem) {
                    agreed.add(user)
                }
            })
            .build()
        dialog.setUserList(arrayListOf(
            LinkMicDialogUserItem("1001", "Ann", null, false),
            LinkMicDialogUserItem("1002", "Bob", null, false)
        ))
        dialog.showDialog()
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.requireView()
        // The title's leading number is the count of listed users, two here.
        assertEquals("2人想与你连麦", root.findViewById<TextView>(R.id.tv_title).text.toString())
        val list = root.findViewById<RecyclerView>(R.id.recycler_view)
        // The queue scrolls sideways; bring the second viewer into view.
        list.scrollToPosition(1)
        // A fixed 1080 by 400 layout after the scroll gives position 1 a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 400)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        root.findViewById<TextView>(R.id.btn_agree_link_mic).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Only Bob's 1002 is reported, which shows that the picked row, not the first, is used.
        assertEquals(listOf("1002"), agreed.map { it.userId })
        assertFalse(dialog.isDialogShowing())
    }

    /**
     * LA-13 / LA-14 / LB-18: a viewer asks the live anchor for the mic from the room, the anchor sees the viewer
     * waiting and agrees, both rooms show the link, the viewer hangs up and both rooms and the server drop it.
     */
    @Test
    fun aViewerLinksMicWithTheAnchorAndHangsUp() {
        val anchor = rule.signInApp("mic-anchor")
        // blockingFirst fetches the app config on the test thread, and it is saved before the
        // streamer opens.
        AppConfig.saveAppConfig(AppResourcesRepository.getAppConfig().blockingFirst())
        // Grants camera and audio recording to the application before the streamer activity is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveStudioManager.openStreamer(from, false)
        // openStreamer only starts an intent, so StreamerActivity is built from the intent the
        // plain activity recorded. The watcher room below is built the same way.
        val streamer = Robolectric.buildActivity(StreamerActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        streamer.findViewById<View>(com.rose.lily.R.id.live_start).performClick()
        rule.waitFor("the living room") { streamer.mViewBinding.clLiving.visibility == View.VISIBLE }
        // Read after the living view shows, then handed to the viewer's room.
        val vid = StreamerHolder.getStreamerParams()!!.vid

        // the viewer enters the room and asks for the mic from its mic entry
        val viewer = rule.login("mic-viewer")
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)
        LiveStudioWatcherActivity.start(from, vid)
        val room = Robolectric.buildActivity(LiveStudioWatcherActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        rule.waitFor("the viewer's mic entry") { micEntry(room)?.isShown == true }
        micEntry(room)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The apply dialog may be a top-level fragment or a child of one, so both levels are
        // searched.
        val apply = room.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<LinkMicWatcherDialog>().single()
        apply.requireView().findViewById<View>(R.id.btn_apply_link_mic).performClick()
        rule.waitFor("the viewer waiting") { micEntry(room, R.id.tv_waiting)!!.isShown }
        assertEquals("Waiting", (micEntry(room, R.id.tv_waiting) as TextView).text.toString())

        // the anchor's mic entry lists the waiting viewer; the anchor picks and agrees
        EvNetworkApi.bindSession(anchor.get("sessionId").asString, anchor.get("name").asString)
        micEntry(streamer)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = streamer.supportFragmentManager.fragments.filterIsInstance<LinkMicAnchorDialog>().single()
        // The queue is filled from the server, so the test waits until the title reads the
        // one-user text.
        rule.waitFor("the waiting viewer") {
            dialog.view?.findViewById<TextView>(R.id.tv_title)?.text.toString() == "1人想与你连麦"
        }
        // The dialog's list is laid out so that its first row exists to be picked.
        val list = layOut(dialog.requireView().findViewById(R.id.recycler_view))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        dialog.requireView().findViewById<TextView>(R.id.btn_agree_link_mic).performClick()

        // both rooms show the link: their mic entries open the connecting dialog
        fun connecting(activity: androidx.fragment.app.FragmentActivity): LinkMicConnectingDialog? {
            // Each call taps the mic entry again. It returns the added connecting dialog, searched
            // at both fragment levels, or null if there is none.
            micEntry(activity)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<LinkMicConnectingDialog>().firstOrNull { it.isAdded }
        }
        // The linking icon in the mic entry marks a room as linked. The anchor's icon is checked
        // first, then its connecting dialog.
        rule.waitFor("the anchor linked") { micEntry(streamer, R.id.iv_linking)!!.isShown }
        assertTrue(connecting(streamer) != null)
        rule.waitFor("the viewer linked") { micEntry(room, R.id.iv_linking)!!.isShown }

        // the viewer hangs up from its connecting dialog
        EvNetworkApi.bindSession(viewer.get("sessionId").asString, viewer.get("name").asString)
        // Stop opens a CustomCenterDialog, whose right button confirms the hang-up.
        connecting(room)!!.requireView().findViewById<View>(R.id.btn_stop_link_mic).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        room.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<CustomCenterDialog>().single().requireView().findViewById<View>(com.brivatix.ui.R.id.btn_right).performClick()
        rule.waitFor("both rooms unlinked") {
            !micEntry(streamer, R.id.iv_linking)!!.isShown && !micEntry(room, R.id.iv_linking)!!.isShown
        }
        // Asked as the anchor, the server's room info must report micStatus 0 after the hang-up.
        val info = rule.post("app/video/join", "sessionid" to anchor.get("sessionId").asString, "vid" to vid).getAsJsonObject("retinfo")
        assertEquals(0, info.get("micStatus").asInt)
        room.finish()
        streamer.finish()
    }

    /** The mic entry of a room's right-side entries (laid out first). */
    private fun micEntry(activity: Activity, part: Int = R.id.fib_link_mic): View? {
        // Laying out the right-side list first makes its rows exist for the lookups below. part
        // selects the view inside fl_microphone, fib_link_mic by default.
        layOut(activity.findViewById(com.rose.lily.R.id.live_room_middle_right_recycler))
        return activity.findViewById<View>(R.id.fl_microphone)?.findViewById(part)
    }

    /** Lays a list out as a frame would, so that its rows exist. */
    private fun layOut(list: RecyclerView): RecyclerView = list.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 400)
    }
}
