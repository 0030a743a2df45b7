package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewCommentNobleLevelBinding
import com.lorvedor.module.livestudio.uihelper.setIconByType

class CommentNobleLevelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding =
        ViewCommentNobleLevelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null level leaves the icon and visibility as they were. Any other value is passed to
     * setIconByType with type 5.
     */
    fun setNobleLevel(nobleLevel: Int?) {
        val message = "setNobleLevel($nobleLevel)"
        if (nobleLevel == null) {
            return
        }
        binding.ivIcon.setIconByType(
            type = 5,
            level = nobleLevel
        )
    }
}
