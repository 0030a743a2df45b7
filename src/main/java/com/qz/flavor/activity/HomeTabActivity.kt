package com.qz.flavor.activity

import com.qz.video.activity.BaseHomeTabActivity

/**
 * This class inherits everything. SplashActivity starts it as the home screen.
 */
class HomeTabActivity : BaseHomeTabActivity() {
}
