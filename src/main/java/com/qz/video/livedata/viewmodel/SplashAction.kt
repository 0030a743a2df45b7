package com.qz.video.livedata.viewmodel

/** Where the splash goes next: the login screen or the home screen. */
enum class SplashAction {
    ENTER_LOGON,
    ENTER_MAIN
}
