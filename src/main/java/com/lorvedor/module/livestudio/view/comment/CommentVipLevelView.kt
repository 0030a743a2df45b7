/*
 * Shows a VIP level icon in a comment row. It inflates its layout into itself and sets the icon
 * only through setVipLevel.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewCommentVipLevelBinding
import com.lorvedor.module.livestudio.uihelper.setLevelIcon

class CommentVipLevelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding =
        ViewCommentVipLevelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null level changes nothing. Any other value gets its icon from setLevelIcon with type 2.
     */
    fun setVipLevel(vipLevel: Int?) {
        if (vipLevel == null) {
            return
        }
        // Neither branch touches visibility, so showing or hiding this view is left to the caller.
        binding.ivIcon.setLevelIcon(
            type = 2,
            level = vipLevel
        )
    }
}
