package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.extension.loadImage

/** Shown when a PK ends with a winner: the winning anchor's round avatar. */
class LiveStudioPKFinishAnchorVictoryHintView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val avatarView = AppCompatImageView(context).also {
        val size = (48 * resources.displayMetrics.density).toInt()
        addView(it, LayoutParams(size, size))
    }

    /** An empty url shows the default avatar. */
    fun bindAnchorAvatar(avatarUrl: String) {
        avatarView.loadImage(avatarUrl.ifEmpty { R.drawable.somebody }, R.drawable.somebody, R.drawable.somebody)
    }
}
