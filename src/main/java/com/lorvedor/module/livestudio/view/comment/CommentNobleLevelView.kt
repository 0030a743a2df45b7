package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewCommentNobleLevelBinding
import com.lorvedor.module.livestudio.uihelper.setLevelIcon

class CommentNobleLevelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding =
        ViewCommentNobleLevelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A null level leaves the icon and visibility as they were. Any other value is passed to
     * setLevelIcon with type 5.
     */
    fun setNobleLevel(nobleLevel: Int?) {
        val message = "setNobleLevel($nobleLevel)"
        if (nobleLevel == null) {
            return
        }
        binding.ivIcon.setLevelIcon(
            type = 5,
            level = nobleLevel
        )
    }
}
