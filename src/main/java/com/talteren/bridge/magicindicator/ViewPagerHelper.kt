/*
 * Each bind attaches one page-change listener to the pager, and the ViewPager2 overload relays
 * scroll offsets, selections and scroll-state changes straight to the indicator. Neither overload
 * removes its listener, so binding the same pager twice adds a second one.
 */
package com.talteren.bridge.magicindicator

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Binds a MagicIndicator to a ViewPager or a ViewPager2, so the indicator follows the pager's
 * swipes and selections.
 */
object ViewPagerHelper {

    @JvmStatic
    fun bind(indicator: MagicIndicator, viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(IndicatorPageListener(indicator))
    }

    @JvmStatic
    fun bind(indicator: MagicIndicator, viewPager: ViewPager2) {
        // ViewPager2 takes an OnPageChangeCallback instead of a page-change listener, so the three
        // events are relayed from an anonymous subclass.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                indicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                indicator.onPageScrollStateChanged(state)
            }
        })
    }
}
