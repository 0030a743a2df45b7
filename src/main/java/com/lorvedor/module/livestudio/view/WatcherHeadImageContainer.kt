/*
 * Shows one watcher as a fixed-size avatar, picking the hidden-user icon, the avatar URL or a
 * default picture on each bindWatcher call.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.interfaces.WatcherInfo

/** One watcher in the room's watcher row: the round avatar, or the mystery icon for a hidden user. */
class WatcherHeadImageContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val avatarView = AppCompatImageView(context).also {
        // 32dp in pixels, for example 96 px at density 3.
        val size = (32 * resources.displayMetrics.density).toInt()
        addView(it, LayoutParams(size, size))
    }

    fun bindWatcher(watcher: WatcherInfo) {
        // A hidden watcher gets the mystery icon whatever avatar URL it has.
        if (watcher.isHidden()) {
            avatarView.loadImage(R.drawable.ic_mystery_man)
        } else {
            val url = watcher.getAvatarUrl()
            // A null or empty URL loads the default picture directly.
            avatarView.loadImage(if (url.isNullOrEmpty()) R.drawable.somebody else url, R.drawable.somebody, R.drawable.somebody)
        }
    }
}
