/*
 * Shows a fixed VIP logo in a comment row.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.ViewCommentVipBinding

class CommentVipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewCommentVipBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only sets the logo drawable and does not touch visibility, so a view hidden elsewhere stays
     * hidden after this call.
     */
    fun showVipIcon() {
        binding.ivIcon.setImageResource(R.drawable.ic_vip_logo)
    }
}
