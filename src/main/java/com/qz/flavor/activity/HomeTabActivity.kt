/*
 * Registers the base home-tab screen under four router paths: hot, discovery, message and
 * foreshow.
 */
package com.qz.flavor.activity

import com.qz.video.activity.BaseHomeTabActivity
import com.github.mzule.activityrouter.annotation.Router

@Router("hot", "discovery", "message", "foreshow")
class HomeTabActivity : BaseHomeTabActivity() {
}
