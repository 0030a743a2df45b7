/*
 * Shows the fan-level icon resolved by name for levels 1 to 9; other levels leave the image
 * unchanged.
 */
package com.lorvedor.module.livestudio.uihelper

import android.widget.ImageView

fun ImageView.setFanLevelIcon(level: Int) {
    if (level in 1..9) {
        val resid = ResourceIdResolver.resolveDrawableId(resources, context, "icon_fan_level$level")
        setImageResource(resid)
    }
}
