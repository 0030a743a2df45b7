/*
 * Shows a ranking medal for the top three ranks in a comment row and hides itself for any other
 * rank.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.ViewCommentRankBinding

class CommentRankView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding =
        ViewCommentRankBinding.inflate(LayoutInflater.from(context), this, true)

    fun setRank(rank: Int?) {
        // Visibility is worked out first and applied once at the end. Rank 1, 2 or 3 sets the
        // matching drawable and stays visible, while null, 0, 4 or higher hides the view and
        // leaves its old icon in place.
        var rankVisibility = View.VISIBLE
        when (rank) {
            1 -> binding.ivIcon.setImageResource(R.drawable.ic_live_studio_ranking_1)
            2 -> binding.ivIcon.setImageResource(R.drawable.ic_live_studio_ranking_2)
            3 -> binding.ivIcon.setImageResource(R.drawable.ic_live_studio_ranking_3)
            else -> rankVisibility = View.GONE
        }
        visibility = rankVisibility
    }
}
