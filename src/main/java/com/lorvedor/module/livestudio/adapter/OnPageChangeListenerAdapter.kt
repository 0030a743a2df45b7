package com.lorvedor.module.livestudio.adapter

import androidx.viewpager.widget.ViewPager

/** A page-change listener whose callbacks do nothing; subclasses override the ones they need. */
open class OnPageChangeListenerAdapter : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}
}
