/*
 * Supplies ViewPager2 with one fragment per studio page, live or playback, and holds fetched
 * videos in a buffer before they become pages. Callers add videos with appendToBuffer.
 * fillFromBuffer then turns up to ten of them into live pages and tells the caller whether to
 * fetch more. setSingleBean resets the pages to one. Each page's item id is its bean's hashCode,
 * which getItemId, containsItem and getFragmentAt all rely on.
 */
package com.lorvedor.module.livestudio.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lorvedor.module.livestudio.bean.LiveScrollBean
import com.lorvedor.module.livestudio.fragment.studio.BaseStudioFragment
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment
import com.lorvedor.module.livestudio.fragment.studio.PlaybackFragment
import com.brivatix.common.util.LogUtils
import com.talteren.network.response.VideoInfo

class ScrollableLiveStudioAdapter(private var fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    enum class StudioType {
        LIVE, PLAYBACK,
    }

    private val liveInfoList = ArrayList<LiveScrollBean>()
    private val vids = ArrayList<String>()
    /**
     * Holds videos that have been fetched but not yet turned into pages.
     */
    private val bufferList = ArrayList<VideoInfo>()

    private fun addBean(bean: LiveScrollBean) {
        liveInfoList.add(bean)
        vids.add(bean.vid)
    }

    override fun containsItem(itemId: Long): Boolean {
        // Builds the id list again on every call. FragmentStateAdapter uses this check to decide
        // whether a retained fragment still has a page, so it must agree with getItemId.
        return getItemIds().contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        val bean = liveInfoList[position]
        return when (bean.mStudioType) {
            StudioType.LIVE -> {
                LiveStudioFragment.newInstance(bean.vid, position = position)
            }
            StudioType.PLAYBACK -> PlaybackFragment.newInstance(bean.vid)
        }
    }

    fun getFragmentAt(position: Int): BaseStudioFragment? {
        // FragmentStateAdapter tags each fragment it adds with f plus the item id. This returns
        // null until the page's fragment exists, and also when that fragment is not a
        // BaseStudioFragment.
        val f = fragmentActivity.supportFragmentManager.findFragmentByTag("f" + getItemId(position))
        return f as? BaseStudioFragment
    }

    private fun getItemIds(): List<Long> {
        val items = ArrayList<Long>(liveInfoList.size)
        for (i in liveInfoList) {
            items.add(i.hashCode().toLong())
        }
        return items
    }

    private fun indexOfVid(vid: String): Int {
        // Does a linear, case-sensitive search that returns the first match, or -1 when there is
        // no match or the buffer is empty.
        val u = bufferList.size - 1
        for (q in 0..u) {
            if (bufferList[q].vid.equals(vid, ignoreCase = false)) {
                return q
            }
        }
        return -1
    }

    override fun getItemCount(): Int {
        return liveInfoList.size
    }

    override fun getItemId(position: Int): Long {
        return liveInfoList[position].hashCode().toLong()
    }

    fun getVid(position: Int): String {
        return liveInfoList[position].vid
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSingleBean(bean: LiveScrollBean) {
        liveInfoList.clear()
        vids.clear()

        liveInfoList.add(bean)
        vids.add(bean.vid)
    }

    fun appendToBuffer(list: ArrayList<VideoInfo>) {
        bufferList.addAll(list)
    }

    /**
     * @return true if the buffer need to fill more
     */
    fun fillFromBuffer(mLastLiveStudioVid: String?): Boolean {
        // Moves at most 10 videos into pages. The studio shown (mLastLiveStudioVid) is a page
        // already: wherever it stands in the buffer it leaves it unpaged, so it is not added
        // twice. Example: with 25 buffered and one matching, ten others become pages, 14 remain,
        // and true is returned.
        bufferList.removeAll { it.vid.equals(mLastLiveStudioVid, ignoreCase = false) }
        val shouldUseItems = ArrayList<VideoInfo>()
        for (item in bufferList) {
            addBean(LiveScrollBean(item.vid ?: "", type = StudioType.LIVE))
            shouldUseItems.add(item)

            // The check comes after the add, so the tenth video is still paged before the loop
            // stops.
            if (shouldUseItems.size >= 10) break
        }

        // the pager hears of the new pages at once (else it lays them out only on its next unrelated layout)
        if (shouldUseItems.isNotEmpty()) notifyItemRangeInserted(liveInfoList.size - shouldUseItems.size, shouldUseItems.size)
        LogUtils.log("bufferToPager", bufferList.size.toString())
        bufferList.removeAll(shouldUseItems.toSet())
        LogUtils.log("bufferToPager2", "${bufferList.size}  ${liveInfoList.size}")

        // Returns true once fewer than 20 videos wait. With exactly 20 left it returns false.
        return bufferList.size < 20
    }

    fun removeVids(vids: ArrayList<String>) {
        for (vid in vids) {
            val q = indexOfVid(vid)
            // Removes at most the first match for each vid and never shrinks the buffer below 3.
            // For example, with 4 buffered and two matching vids, only the first match is removed.
            if (q >= 0 && bufferList.size > 3) {
                bufferList.removeAt(q)
            }
        }
    }
}
