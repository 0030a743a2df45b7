/*
 * Shows a fans-group tag in a comment row: a background and icon picked by type, the group name,
 * and a level icon set through setFanLevelIcon. One updateFansGroup call decides visibility and
 * fills every child.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.ViewCommentFansGroupBinding
import com.lorvedor.module.livestudio.uihelper.setFanLevelIcon

class CommentFansGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding =
        ViewCommentFansGroupBinding.inflate(LayoutInflater.from(context), this, true)

    fun updateFansGroup(type: Int?, fansGroupName: String?, fansLevel: Int) {
        // A null or empty name hides the whole tag and returns before any child is touched, so the
        // hidden children keep their earlier content.
        if (fansGroupName.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Types 1, 2 and 3 each pick their own numbered background and icon. Any other type,
        // including null, hides the tag, yet the name and level below are still written.
        when (type) {
            1 -> {
                binding.clRoot.setBackgroundResource(R.drawable.shape_fans_group_view_bg_1)
                binding.ivIcon.setImageResource(R.drawable.ic_fans_group_icon_1)
            }
            2 -> {
                binding.clRoot.setBackgroundResource(R.drawable.shape_fans_group_view_bg_2)
                binding.ivIcon.setImageResource(R.drawable.ic_fans_group_icon_2)
            }
            3 -> {
                binding.clRoot.setBackgroundResource(R.drawable.shape_fans_group_view_bg_3)
                binding.ivIcon.setImageResource(R.drawable.ic_fans_group_icon_3)
            }
            else -> {
                visibility = View.GONE
            }
        }
        binding.tvFansGroupName.text = fansGroupName
        binding.icFansLevel.setFanLevelIcon(fansLevel)
    }
}
