/*
 * A TabLayout that rebuilds every tab's custom view on each selection. The chosen tab gets a
 * single shared selected view, and the other tabs get normal views inflated from a layout, with
 * each tab's text copied into its tv_tab text view. Position 1 uses the rank-list layouts, and
 * every other position uses the regular ones. The layout listens to its own selection changes only
 * between the ON_CREATE and ON_DESTROY events of a lifecycle it observes. It forwards each
 * selected position to an optional OnFollowTabSelectedListener.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.brivatix.common.util.LogUtils
import com.brivatix.ui.R
import com.google.android.material.tabs.TabLayout

class FuRongFollowTabLayout : TabLayout, LifecycleObserver, TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {

    /**
     * The selected regular and rank layouts are each inflated once here and reused on every
     * selection; the normal layouts are inflated per unselected tab.
     */
    private val normalTabView = inflate(context, R.layout.tab_layout_item_furonng_normal, null)
    private val selectedTabView = inflate(context, R.layout.tab_layout_item_furonng_selected, null)

    private val rankNormalTabView = inflate(context, R.layout.tab_layout_rank_list_item_furonng_normal, null)
    private val rankSelectedTabView = inflate(context, R.layout.tab_layout_rank_list_item_furonng_selected, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is treated as position 0, so the listener is still called and the regular
        // layouts are used.
        val index = tab?.position ?: 0
        // The listener is told about the position before any tab view is rebuilt.
        tabSelectedListener?.onSelected(index)
        // the tab at position 1 uses the rank list item layouts
        if (1 == index) {
            for (i in 0 until tabCount) {
                val iTab = getTabAt(i)
                iTab?.setCustomView(null)
                if (index == i) {
                    // Because rankSelectedTabView is one instance, it moves to whichever tab is
                    // selected, so only one tab shows it at a time.
                    iTab?.setCustomView(rankSelectedTabView)
                } else {
                    iTab?.setCustomView(R.layout.tab_layout_rank_list_item_furonng_normal)
                }
                // The label comes from the tab's own text, so tabs need text set for their custom
                // views to show anything.
                iTab?.customView?.findViewById<AppCompatTextView>(R.id.tv_tab)?.text = iTab?.text
            }
        } else {
            for (i in 0 until tabCount) {
                val iTab = getTabAt(i)
                iTab?.setCustomView(null)
                if (index == i) {
                    iTab?.setCustomView(selectedTabView)
                } else {
                    iTab?.setCustomView(R.layout.tab_layout_item_furonng_normal)
                }
                iTab?.customView?.findViewById<AppCompatTextView>(R.id.tv_tab)?.text = iTab?.text
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        LogUtils.log(TAG, "onTabUnselected($tab)")
        // Clearing here is undone by the full rebuild in onTabSelected when another tab becomes
        // selected.
        tab?.setCustomView(null)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        LogUtils.log(TAG, "onTabReselected($tab)")
    }

    /**
     * Null until setOnTabSelectedListener is called, so selections are not forwarded before then.
     */
    private var tabSelectedListener: OnFollowTabSelectedListener? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {
        // Until the observed lifecycle delivers ON_CREATE, none of the callbacks above run, so
        // tabs keep whatever views they were built with.
        addOnTabSelectedListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        removeOnTabSelectedListener(this)
    }

    fun setOnTabSelectedListener(listener: OnFollowTabSelectedListener) {
        tabSelectedListener = listener
    }

    companion object {
        private val TAG = FuRongFollowTabLayout::class.java.simpleName
    }

    interface OnFollowTabSelectedListener {
        fun onSelected(pos: Int)
    }

}
