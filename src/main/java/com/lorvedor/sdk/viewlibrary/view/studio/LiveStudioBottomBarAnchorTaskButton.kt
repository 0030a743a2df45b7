/*
 * Inflates its layout straight into this ConstraintLayout without keeping the binding, adding no
 * behaviour; the bottom bar shows it for the anchor role.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioBottomBarAnchorTaskButtonBinding

class LiveStudioBottomBarAnchorTaskButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    init {
        ViewLiveStudioBottomBarAnchorTaskButtonBinding.inflate(LayoutInflater.from(context), this)
    }
}
