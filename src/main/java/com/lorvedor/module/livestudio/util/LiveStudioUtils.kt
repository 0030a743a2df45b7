package com.lorvedor.module.livestudio.util

import android.animation.ValueAnimator
import com.brivatix.common.util.LogUtils

object LiveStudioUtils {

    /**
     * The room's gift bubbles and combo ring run on ValueAnimator; with the system animator scale
     * at 0 (animations turned off) they would jump to their end at once and the combo countdown
     * would send at once. This sets the process's animator scale back to 1.
     */
    @JvmStatic
    fun prepareAnimation() {
        try {
            ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType)
                .invoke(null, 1f)
        } catch (e: Exception) {
            LogUtils.log("LiveStudioUtils", "prepareAnimation: $e")
        }
    }
}
