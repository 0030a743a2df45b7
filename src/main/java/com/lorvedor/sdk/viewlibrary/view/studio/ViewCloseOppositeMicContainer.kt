/*
 * A frame container that, at construction, inflates the close-opposite-mic hint layout into itself
 * and calls setRoundedOutline with 8 dp converted to pixels and Orientation.ALL.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorvedor.sdk.viewlibrary.databinding.LayoutCloseOppositeMicHintBinding
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.setRoundedOutline
import com.brivatix.commen.util.dpToPx

class ViewCloseOppositeMicContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    init {
        // The binding is not kept, so nothing can change the hint's content after inflation.
        LayoutCloseOppositeMicHintBinding.inflate(LayoutInflater.from(context), this)
        setRoundedOutline(context.dpToPx(8F), Orientation.ALL)
    }
}
