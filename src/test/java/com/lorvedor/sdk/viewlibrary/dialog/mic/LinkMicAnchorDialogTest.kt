package com.lorvedor.sdk.viewlibrary.dialog.mic

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.sdk.viewlibrary.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The anchor's link-mic queue: the waiting viewers are listed, the anchor picks one and agrees,
 * and the manager hears which viewer to link with.
 */
@RunWith(RobolectricTestRunner::class)
class LinkMicAnchorDialogTest {

    @Test
    fun agreesToLinkWithThePickedViewer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val agreed = ArrayList<LinkMicDialogUserItem>()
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
        assertEquals("2人想与你连麦", root.findViewById<TextView>(R.id.tv_title).text.toString())
        val list = root.findViewById<RecyclerView>(R.id.recycler_view)
        // The queue scrolls sideways; bring the second viewer into view.
        list.scrollToPosition(1)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 400)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        root.findViewById<TextView>(R.id.btn_agree_link_mic).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("1002"), agreed.map { it.userId })
        assertFalse(dialog.isDialogShowing())
    }
}
