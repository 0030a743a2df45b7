/*
 * Plain RelativeLayout subclass with only the two attribute constructors; it adds no children,
 * state or behaviour of its own.
 */
package com.qz.video.view_new

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class CommentItemContainer : RelativeLayout {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
