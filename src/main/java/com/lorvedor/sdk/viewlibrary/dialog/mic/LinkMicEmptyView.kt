/*
 * Layout shown in place of an empty link-mic queue. It inflates its binding directly into itself
 * when constructed.
 */
package com.lorvedor.sdk.viewlibrary.dialog.mic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.EmptyLinkMicQueueListBinding

/**
 * dialog中的连麦列表为空的布局
 */
class LinkMicEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    init {
        // With attachToParent true, the inflated content becomes this view's children.
        EmptyLinkMicQueueListBinding.inflate(LayoutInflater.from(context), this, true)
    }

}
