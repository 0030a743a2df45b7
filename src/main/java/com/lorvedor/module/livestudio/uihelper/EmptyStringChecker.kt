/*
 * Reports whether any given string is empty, stopping at the first one found; no arguments yields
 * false.
 */
package com.lorvedor.module.livestudio.uihelper

import android.text.TextUtils

object EmptyStringChecker {
    fun containsEmpty(vararg targets: String): Boolean {
        for(target in targets) {
            if (TextUtils.isEmpty(target)) {
                return true
            }
        }

        return false
    }
}
