/*
 * Parses three LiveStudioCommentInfo records from JSON, turns them into items with toCommentItems,
 * and appends them to LiveStudioCommentListView. After the main looper is drained and the view is
 * laid out, the text of each row is collected and compared. The rows must be a system row, a
 * follow row, and a comment row that holds the sender's nickname and text.
 */
package com.lorvedor.module.livestudio.view.comment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.module.livestudio.uihelper.toCommentItems
import com.lorvedor.sdk.network.NetworkConfig
import com.talteren.network.EvNetworkApi
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The room's comment list: a batch of room messages shows as a system row ("name：text"), a follow
 * row and an ordinary comment row with the sender's nickname and text.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStudioCommentListViewTest {

    /**
     * Undoes the IO scheduler override set in the test, so later tests see the normal scheduler.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Collects the non-empty texts of all TextViews under view, depth first in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun roomMessagesBecomeSystemFollowAndCommentRows() {
        // IO work runs on the calling thread, so it is done before the looper is drained below.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        EvNetworkApi.init(RuntimeEnvironment.getApplication(), false, 5230, NetworkConfig(), -1L)
        val json = """[{"name":"0","nickname":"Sys","commentContent":"Welcome"},
            {"name":"1","nickname":"Bo","commentContent":"Bo followed the anchor"},
            {"name":"u1","nickname":"Ann","commentContent":"hi"}]"""
        val infos = Gson().fromJson(json, Array<LiveStudioCommentInfo>::class.java).toCollection(ArrayList())
        val view = LiveStudioCommentListView(RuntimeEnvironment.getApplication(), null)

        view.appendMessages(infos.toCommentItems(null, null))
        // The first idle runs what appendMessages posted. The second, after layout, runs what was
        // posted while rows were bound.
        shadowOf(Looper.getMainLooper()).idle()
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1500)
        shadowOf(Looper.getMainLooper()).idle()

        val list = view.getChildAt(0) as RecyclerView
        assertEquals(3, view.getSize())
        assertEquals(listOf("Sys：Welcome"), texts(list.findViewHolderForAdapterPosition(0)!!.itemView))
        assertEquals(listOf("Bo followed the anchor"), texts(list.findViewHolderForAdapterPosition(1)!!.itemView))
        val comment = texts(list.findViewHolderForAdapterPosition(2)!!.itemView).joinToString(" ")
        // Only containment is checked, so the order of the row's texts and any extra text do not
        // matter.
        assertTrue(comment, comment.contains("Ann") && comment.contains("hi"))
    }
}
