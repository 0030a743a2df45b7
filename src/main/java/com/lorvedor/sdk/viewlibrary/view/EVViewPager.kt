/*
 * A ViewPager whose paging can be switched off with setScrollable. When it is off, it neither
 * intercepts nor consumes touches, so children still receive them but pages do not move.
 * Exceptions thrown by ViewPager's touch handling are caught and reported as not handled.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class EVViewPager(context: Context, attributeSet: AttributeSet?): ViewPager(context, attributeSet){

    private var scrollable:Boolean = true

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

    fun setScrollable(scrollable: Boolean){
        this.scrollable = scrollable
    }
}
