/*
 * Builds LiveStudioWatcherListView with three watchers given out of order and checks that the
 * adapter holds them sorted by score, highest first. After a fixed-size layout, a click on the
 * first row must reach the listener exactly once with that watcher's name and hidden flag.
 */
package com.lorvedor.module.livestudio.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.sdk.viewlibrary.interfaces.LiveStudioInteractionListener
import com.lorvedor.sdk.viewlibrary.interfaces.WatcherInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The room's watcher row: the biggest spender comes first, and tapping a watcher asks for that
 * user's card (with the hidden flag, so a mystery user's card stays masked).
 */
@RunWith(RobolectricTestRunner::class)
class LiveStudioWatcherListViewTest {

    private fun watcher(name: String, score: Int, hidden: Boolean = false) = object : WatcherInfo {
        override fun getName() = name
        override fun getScore() = score
        override fun isHidden() = hidden
    }

    @Test
    fun tapOnTheTopSpenderOpensTheirCard() {
        val view = LiveStudioWatcherListView(RuntimeEnvironment.getApplication(), null)
        val opened = ArrayList<Pair<String?, Boolean?>>()
        view.setLiveStudioUserInfoClickListener(object : LiveStudioInteractionListener {
            override fun onUserInfoClick(uid: String?, isMystery: Boolean?) {
                opened.add(uid to isMystery)
            }
        })

        // Scores 10, 500 and 90 are passed unsorted, so the order asserted below comes from the
        // view.
        view.initWatcherList(arrayListOf(watcher("small", 10), watcher("big", 500, hidden = true), watcher("mid", 90)))

        assertEquals(listOf("big", "mid", "small"), view.getMLiveStudioWatcherListAdapter().data.map { it.getName() })
        // Measuring and laying out at 1080 by 200 gives the list real view holders, so position 0
        // can be found and clicked.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 200)
        val list = view.findViewById<RecyclerView>(com.lorvedor.sdk.viewlibrary.R.id.recycler_view)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertEquals(listOf<Pair<String?, Boolean?>>("big" to true), opened)
    }
}
