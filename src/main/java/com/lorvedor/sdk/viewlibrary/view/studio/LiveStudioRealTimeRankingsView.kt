/*
 * Displays the author's real-time rank in a text view inflated into this layout.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioRealTimeRankingsBinding

class LiveStudioRealTimeRankingsView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding: ViewLiveStudioRealTimeRankingsBinding =
        ViewLiveStudioRealTimeRankingsBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAuthorRank(rank: Int) {
        // Only positive ranks are shown, for example 3 gives "第3名". Zero or a negative rank leaves
        // tvRank as it was, without hiding it.
        if (rank > 0) {
            binding.tvRank.isVisible = true
            binding.tvRank.text = "第%s名".format(rank)
        }
    }

}
