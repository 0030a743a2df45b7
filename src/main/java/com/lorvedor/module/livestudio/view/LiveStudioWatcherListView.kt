/*
 * Shows the room's watchers in a horizontal list and keeps the adapter's data ordered by
 * WatcherComparator. Watchers are matched by name when users join, leave or are removed, and when
 * scores or manager status change. updateWatchers replaces each matched watcher with a
 * WatcherWrapper that carries the new score, then re-sorts. A click on an item logs its fields and
 * passes its name and hidden flag to the interaction listener.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioWatcherListBinding
import com.lorvedor.sdk.viewlibrary.interfaces.LiveStudioInteractionListener
import com.lorvedor.sdk.viewlibrary.interfaces.WatcherInfo
import com.brivatix.common.util.LogUtils
import java.util.Collections

class LiveStudioWatcherListView constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), OnItemClickListener {
    private var binding = ViewLiveStudioWatcherListBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = LiveStudioWatcherListAdapter()
    /**
     * Every re-sort in this view uses this comparator.
     */
    private val comparator = WatcherComparator()

    init {
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
    }

    /**
     * Stays null until setLiveStudioUserInfoClickListener is called; until then a click only
     * writes the log.
     */
    private var clickListener: LiveStudioInteractionListener? = null

    fun getMLiveStudioWatcherListAdapter(): LiveStudioWatcherListAdapter {
        return adapter
    }


    /**
     * Keeps order and duplicates; callers test membership with contains, which is a linear scan.
     */
    private fun namesOf(userList: List<WatcherInfo>): ArrayList<String> {
        val nameList: ArrayList<String> = ArrayList()
        userList.forEach {
            nameList.add(it.getName())
        }
        return nameList
    }


    /**
     * Later entries with the same name overwrite earlier ones. The map does not keep the list
     * order, so callers sort the result again.
     */
    private fun mapByName(userList: List<WatcherInfo>): HashMap<String, WatcherInfo> {

        val names: HashMap<String, WatcherInfo> = HashMap()
        userList.forEach {
            names[it.getName()] = it
        }
        return names
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads from this view's adapter field; getItemOrNull returns null for a position that is
        // out of range, so nothing happens.
        val item = this.adapter.getItemOrNull(position)
        item?.let {
            LogUtils.log("mLiveStudioWatcherListAdapter",
                "mLiveStudioWatcherListAdapter  click  this =name=====" + it.getName() +
                        "rankingListForAll=====" + it.getRankingListForAll()+
                        "rankingListForYear=====" + it.getRankingListForYear()+
                        "guardLevel=====" + it.getGuardLevel()+
                        "getNobleLevel=====" + it.getNobleLevel()+
                        "getVipLevel=====" + it.getVipLevel()+
                        "isUv=====" + it.isUv()+
                        "level=====" + it.getLevel()+
                        "managerStatus=====" + it.getManagerStatus()
            )
            clickListener?.let { listener ->
                listener.onUserInfoClick(it.getName(),it.isHidden())
            }
        }
    }


    fun initWatcherList(watcherList: ArrayList<WatcherInfo>) {
        LogUtils.log("LiveStudioWatcherListView", "initWatcherList : ${watcherList.size}")
        // Sorts the caller's list in place before handing it to the adapter.
        Collections.sort(watcherList, comparator)
        adapter.setNewInstance(watcherList)
    }

    fun removeWatcher(name: String?) {
        // A null or empty name does nothing. Every entry with the name is removed, and the list is
        // refreshed even when nothing matched.
        name?.takeIf { it.isNotEmpty() }?.also {
            val iterator = adapter.data.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.getName() == name) {
                    iterator.remove()
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    fun updateWatchers(map: HashMap<String, Int>) {
        if (map.isEmpty()) return
        // Example: with data [A, B] and a map of {B: 50, C: 9}, B is wrapped with score 50, C is
        // ignored, and the list is re-sorted. A watcher that is already wrapped is wrapped again
        // and reads through the older wrapper.
        val watcherMap = mapByName(adapter.data)
        map.forEach { (key, value) ->
            if (watcherMap.containsKey(key)) {
                watcherMap.get(key)?.let {
                    watcherMap[key] = WatcherWrapper(it, value)
                }
            }
        }
        val newWatchers = watcherMap.values.toMutableList()
        Collections.sort(newWatchers, comparator)
        // Names that appear more than once in the data collapse to one entry here, because
        // mapByName keys by name.
        adapter.setNewInstance(newWatchers)
        adapter.notifyDataSetChanged()

    }


    fun setLiveStudioUserInfoClickListener(clickListener: LiveStudioInteractionListener) {
        this.clickListener = clickListener
    }

    /**
     * updateManagerStatus 将管理员状态和对应用户信息交给回调，并重新排序列表
     * @param name String?
     * @param managerStatus Int
     * @param callBack Function2<Int, WatcherInfo?, Unit>
     */
    fun updateManagerStatus(name: String?, managerStatus: Int, callBack: (Int, WatcherInfo?) -> Unit) {
        // This view never changes the status itself; the callback receives each matching watcher,
        // and the sort that follows sees any change the callback made. The sort and refresh also
        // run when no name matches.
        name?.takeIf { it.isNotEmpty() }?.also {
            val watcherList = adapter.data
            watcherList.let { list ->
                list.forEach { watcherInfo ->
                    if (watcherInfo.getName() == name) {
                        callBack.invoke(managerStatus, watcherInfo)
                    }
                }
                Collections.sort(list, comparator)
                adapter.setNewInstance(list)
                adapter.notifyDataSetChanged()
            }
        }
    }


    /***
     * 用户加入直播间
     */
    fun addJoinedUsers(watcherList: ArrayList<WatcherInfo>, callBack: (List<WatcherInfo>) -> Unit) {
        // The names are collected before adding, so two entries with the same new name in
        // watcherList are both added. The callback sees the grown list before it is sorted.
        val data = adapter.data
        val names: ArrayList<String> = namesOf(data)
        watcherList.forEach {
            if (!names.contains(it.getName())) {
                data.add(it)
            }
        }
        callBack.invoke(data)
        Collections.sort(data, comparator)
        LogUtils.log("dev_user","userJoin  data = "+data.size)
        adapter.setNewInstance(data)
        adapter.notifyDataSetChanged()
        LogUtils.log("dev_user","userJoin  data2 = "+adapter.data.size)

    }

    /***
     * 用户离开直播间
     */
    fun removeLeftUsers(watcherList: ArrayList<WatcherInfo>) {
        // Removal keeps the remaining order, so no re-sort is needed.
        val names: ArrayList<String> = namesOf(watcherList)
        val iterator = adapter.data.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (names.contains(next.getName())) {
                iterator.remove()
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Copies guard level, level, contribution, rankings and manager status at construction, takes
     * its score from the map's value, and its setters change only these copies. Name, VIP and noble level, flags, remark, avatar
     * and nickname are read through from the wrapped watcher.
     */
    class WatcherWrapper(
        private val watcher: WatcherInfo,
        private val mapValue: Int
    ) : WatcherInfo {
        /**
         * Copied once when the wrapper is built; later changes to the wrapped watcher's level and
         * rankings do not show through.
         */
        private var guardLevel: Int = watcher.getGuardLevel()
        private var level: Int = watcher.getLevel()
        private var contribution: Int = watcher.getContribution()
        private var rankingForAll: Int = watcher.getRankingListForAll()
        private var rankingForYear: Int = watcher.getRankingListForYear()
        private var score: Int = mapValue
        private var managerStatus: Int = watcher.getManagerStatus()

        /**
         * Reading the name through keeps the wrapper's key in mapByName the same, so later updates
         * replace the wrapper under the same name.
         */
        override fun getName(): String {
            return watcher.getName()
        }

        override fun getVipLevel(): Int {
            return watcher.getVipLevel()
        }

        override fun getNobleLevel(): Int {
            return watcher.getNobleLevel()
        }

        override fun isUv(): Boolean {
            return watcher.isUv()
        }

        override fun isHidden(): Boolean {
            return watcher.isHidden()
        }

        override fun getRemark() = watcher.getRemark()

        override fun getAvatarUrl() = watcher.getAvatarUrl()

        override fun getNickname() = watcher.getNickname()

        override fun getManagerStatus() = managerStatus

        override fun setManagerStatus(status: Int) {
            managerStatus = status
        }

        override fun getRankingListForYear() = rankingForYear

        override fun getRankingListForAll() = rankingForAll

        override fun setRankingListForAll(ranking: Int) {
            rankingForAll = ranking
        }

        override fun setRankingListForYear(ranking: Int) {
            rankingForYear = ranking
        }

        override fun getGuardLevel() = guardLevel

        override fun setGuardLevel(level: Int) {
            guardLevel = level
        }

        override fun getContribution() = contribution

        override fun setContribution(value: Int) {
            contribution = value
        }

        override fun getScore(): Int {
            return score
        }

        override fun setScore(value: Int) {
            score = value
        }

        override fun getLevel() = level

        override fun setLevel(value: Int) {
            level = value
        }

    }
}
