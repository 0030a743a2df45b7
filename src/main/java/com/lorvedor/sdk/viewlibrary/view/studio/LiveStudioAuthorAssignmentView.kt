/*
 * Shows assignment progress as a "progress/total" label and a seek bar, inflated into this layout
 * and hidden until a positive total arrives.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioAuthorAssignmentBinding

class LiveStudioAuthorAssignmentView : ConstraintLayout {
    private val binding: ViewLiveStudioAuthorAssignmentBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewLiveStudioAuthorAssignmentBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root.isGone = true
    }

    fun updateProgress(progress: Int, total: Int) {
        // Only a positive total reveals the view. For example, updateProgress(3, 10) shows "3/10"
        // with bar max 10 and progress 3. updateProgress(0, 0) writes "0/0" but leaves the
        // visibility as it was.
        if (total > 0) {
            binding.root.isVisible = true
        }
        binding.tvProgress.text = String.format("%s/%s", progress, total)
        binding.seekBar.max = total
        binding.seekBar.progress = progress
    }
}
