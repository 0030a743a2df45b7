package com.talteren.bridge.dialog.agentweb

/** The log tag of the in-app web view and its dialog. */
object WebLogTag {
    @JvmStatic
    fun tag(): String = "EVWebView"
}
