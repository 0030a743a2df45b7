/*
 * A ConstraintLayout for the playback controls. The two-argument inflate adds the layout's views
 * straight into this view, and callers reach them through mViewBinding.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPlayBackBinding

class LiveStudioPlaybackOperationContainer(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private val binding: ViewLiveStudioPlayBackBinding =
        ViewLiveStudioPlayBackBinding.inflate(LayoutInflater.from(context), this)

    val mViewBinding: ViewLiveStudioPlayBackBinding
        get() = binding
}
