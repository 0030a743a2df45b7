/*
 * Routes an incoming deep link to a matching screen and then closes itself. Both onCreate and
 * onNewIntent run checkScheme and then finish, so this activity never stays on screen. checkScheme
 * matches the scheme, host and path, reads one query parameter through getQueryParam and hands it
 * to an open method. Any link that doesn't match, or whose parameter is null or empty, goes to
 * openFallback. That method passes the raw link string to LaunchIntentHelper and also opens the
 * home tab screen.
 */
package com.qz.video.activity_new

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lorvedor.module.livestudio.LiveStudioManager
import com.brivatix.common.util.LogUtils
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.activity.WebViewActivity
import common.module.base.chat.ChatLauncher
import lib.common.core.launch.LaunchIntentHelper
import sdk.network.host.config.UrlHost

class SchemeJumpActivity : AppCompatActivity() {

    companion object {
        private val TAG = SchemeJumpActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkScheme()
        // each link has opened its own screen: this one only passes it on
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without setIntent, the intent property would still hold the first link, so checkScheme
        // would route the old link again.
        setIntent(intent)
        checkScheme()
        finish()
    }

    private fun checkScheme() {
        val uri: Uri? = intent.data
        LogUtils.log(TAG, "checkScheme -> data = $uri")

        // A null link or any other scheme goes straight to the fallback, and the scheme comparison
        // is exact and case-sensitive.
        if (uri == null || uri.scheme != "oupai") {
            openFallback()
            return
        }

        // Each branch returns only when its path matches. A known host with another path, such as
        // live with /other, falls out of the when to the fallback call below.
        when (uri.host) {
            "live" -> {
                if (uri.path == "/watch") {
                    val vid = uri.getQueryParam("vid")
                    openLiveStudio(vid)
                    return
                }
            }
            "hot" -> {
                openFallback()
                return
            }
            "user" -> {
                if (uri.path == "/mainpage") {
                    val uid = uri.getQueryParam("userNumber")
                    openUserPage(uid)
                    return
                }
            }
            "im" -> {
                if (uri.path == "/single") {
                    val cid = uri.getQueryParam("conversation_id")
                    openConversation(cid)
                    return
                }
            }
            "webview" -> {
                if (uri.path == "/preview") {
                    val url = uri.getQueryParam("url")
                    openWebview(url)
                    return
                }
            }
        }
        openFallback()
    }

    /**
     * getQueryParameter throws on an opaque, non-hierarchical URI. This wrapper turns that, or any
     * other exception, into null, which every open method treats like a missing parameter.
     */
    private fun Uri.getQueryParam(key: String): String? {
        return try {
            getQueryParameter(key)
        } catch (_: Exception) {
            null
        }
    }

    private fun openConversation(cid: String?) {
        if (cid.isNullOrEmpty()) openFallback() else ChatLauncher.openConversation(this, cid)
    }

    private fun openWebview(url: String?) {
        // A URL is opened only if UrlHost.isAppUrl accepts it; a rejected URL falls back just like
        // an empty one.
        if (url.isNullOrEmpty() || !UrlHost.isAppUrl(this, url)) openFallback()
        else startActivity(Intent(this, WebViewActivity::class.java).putExtra("extra_key_url", url))
    }

    private fun openUserPage(uid: String?) {
        if (uid.isNullOrEmpty()) openFallback()
        else startActivity(Intent(this, UserCenterActivity::class.java).putExtra("extra_user_id", uid))
    }

    private fun openLiveStudio(vid: String?) {
        if (vid.isNullOrEmpty()) {
            openFallback()
            return
        }
        LiveStudioManager.enterWatcherRoomFromContext(this, vid)
    }

    private fun openFallback() {
        // the home screen offers the page of a link of this app's own (its deep-link guide)
        LaunchIntentHelper.launch(this, intent.dataString)
        startActivity(Intent(this, HomeTabActivity::class.java))
    }
}
