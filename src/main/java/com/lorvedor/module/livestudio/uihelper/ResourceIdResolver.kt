package com.lorvedor.module.livestudio.uihelper

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources

/**
 * Finds a drawable by its name at run time, for the badge and level icons whose names carry a
 * number ("icon_fan_level3", "ic_vip_head5"). Gives 0 when the app has no such drawable.
 */
object ResourceIdResolver {

    @SuppressLint("DiscouragedApi")
    fun resolveDrawableId(resources: Resources, context: Context, name: String): Int =
        resources.getIdentifier(name, "drawable", context.packageName)
}
