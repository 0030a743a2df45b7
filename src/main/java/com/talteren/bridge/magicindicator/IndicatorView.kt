package com.talteren.bridge.magicindicator

import android.content.Context
import android.graphics.Color
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * The app's tab indicator: a short rounded line centred under the selected title, white on the
 * dark (light mode) header and purple otherwise.
 */
class IndicatorView @JvmOverloads constructor(context: Context, lightMode: Boolean = false) :
    LinePagerIndicator(context) {

    init {
        val density = context.resources.displayMetrics.density
        mode = MODE_EXACTLY
        lineWidth = 15 * density
        lineHeight = 3 * density
        roundRadius = 1.5f * density
        yOffset = 4 * density
        setColors(if (lightMode) Color.WHITE else Color.parseColor("#9552DD"))
    }
}
