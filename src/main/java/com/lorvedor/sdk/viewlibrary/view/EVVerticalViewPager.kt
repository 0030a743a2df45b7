/*
 * Wraps one full-size ViewPager2, set to vertical paging, in a LinearLayout. setAdapter forwards a
 * FragmentStateAdapter to the inner pager. setScrollable disables the pager's user input and stops
 * this wrapper from intercepting or handling touches.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

class EVVerticalViewPager(context: Context, attributeSet: AttributeSet?):LinearLayout(context, attributeSet){
    var mViewPager2: ViewPager2?=null
    private var adapter:FragmentStateAdapter?=null
    private var scrollable:Boolean = true

    init {
        mViewPager2 = ViewPager2(context)
        mViewPager2?.orientation =  ViewPager2.ORIENTATION_VERTICAL
        val layoutParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(mViewPager2,layoutParams)

    }

    /**
     * When not scrollable, touches are neither intercepted nor consumed here. Any exception from
     * the superclass is swallowed and reported as unhandled.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return  try {
            if (scrollable)
                super.onInterceptTouchEvent(ev)
            else
                false
        }catch (e:Exception){
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return  try {
            if (scrollable)
                super.onTouchEvent(ev)
            else
                false
        }catch (e:Exception){
            false
        }
    }

    fun setAdapter(adapter: FragmentStateAdapter){
        this.adapter = adapter
        mViewPager2?.adapter = adapter
    }

    /**
     * Gates this wrapper's own touch handling and user paging of the inner pager.
     */
    fun setScrollable(scrollable: Boolean){
        this.scrollable = scrollable
        // Disabling isUserInputEnabled is what stops the user from swiping the inner pager.
        mViewPager2?.isUserInputEnabled = scrollable
    }
}
