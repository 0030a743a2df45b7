/*
 * Holds one shared Context; reading it before any assignment throws.
 */
package com.brivatix.social

import android.content.Context

object AppContextHolder {
    lateinit var applicationContext: Context
}
