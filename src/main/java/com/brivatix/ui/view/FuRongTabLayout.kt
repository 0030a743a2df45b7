/*
 * A TabLayout that gives only the selected tab a custom view and removes it again when the tab is
 * unselected. On each selection a fresh view is inflated from the selected layout, and the tab's
 * text is copied into its tv_tab text view. The layout registers itself as its own selection
 * listener at ON_CREATE of an observed lifecycle and removes itself at ON_DESTROY.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.brivatix.common.util.LogUtils
import com.brivatix.ui.R
import com.google.android.material.tabs.TabLayout

class FuRongTabLayout : TabLayout, LifecycleObserver, TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        try {
            // Sets the private TabLayout field "x" to 10 by reflection. If the field is missing or
            // has another type, the exception is printed and the layout keeps its default.
            val field = TabLayout::class.java.getDeclaredField("x")
            field.isAccessible = true
            field.set(this, 10)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        LogUtils.log(TAG, "onTabSelected($tab)")
        // A null tab is ignored, so no view is inflated for it.
        if (tab != null) {
            tab.setCustomView(LayoutInflater.from(context).inflate(R.layout.tab_layout_item_furonng_selected, null)?.apply {
                val textView = findViewById<AppCompatTextView>(R.id.tv_tab)
                textView?.text = tab.text
            })
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        LogUtils.log(TAG, "onTabUnselected($tab)")
        // Unselected tabs fall back to TabLayout's default tab view.
        tab?.setCustomView(null)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        LogUtils.log(TAG, "onTabReselected($tab)")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {
        addOnTabSelectedListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        removeOnTabSelectedListener(this)
    }

    companion object {
        private val TAG = FuRongTabLayout::class.java.simpleName
    }

}
