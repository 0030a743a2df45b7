/*
 * Holds one shared log tag, the simple class name of LogHelper.
 */
package com.brivatix.commen.util

/**
 * log tags
 */
object LogTags {
    val tag: String = LogHelper::class.java.simpleName
}
