package com.talteren.bridge.magicindicator

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * The app's tab title: its colour blends between the normal and the selected colour as the pager
 * is swiped.
 */
open class ColorTitleView(context: Context) : ColorTransitionPagerTitleView(context)
