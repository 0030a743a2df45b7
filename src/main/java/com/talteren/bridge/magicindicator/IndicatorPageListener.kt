/*
 * Forwards every ViewPager page-change event unchanged to the wrapped MagicIndicator, so
 * registering one instance on a pager keeps the indicator's scroll position and selection in step
 * with the pages.
 */
package com.talteren.bridge.magicindicator

import androidx.viewpager.widget.ViewPager

import net.lucode.hackware.magicindicator.MagicIndicator

class IndicatorPageListener(private val indicator: MagicIndicator) :ViewPager.OnPageChangeListener{

    override fun onPageScrollStateChanged(state: Int) {
        indicator.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        indicator.onPageSelected(position)
    }
}
