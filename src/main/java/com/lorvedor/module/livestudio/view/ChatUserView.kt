/*
 * Hosts the user layout inflated into itself and gives it the same rounded background in both
 * constructors.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.ViewChatUserBinding

class ChatUserView : ConstraintLayout {

    /**
     * Inflated with this view as parent during property initialization, before either constructor
     * body sets the background.
     */
    private val binding = ViewChatUserBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setBackgroundResource(R.drawable.cir10dp_wt_bg)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context, attrs, defStyleAttr
    ) {
        setBackgroundResource(R.drawable.cir10dp_wt_bg)
    }
}
