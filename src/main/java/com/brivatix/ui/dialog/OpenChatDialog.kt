/*
 * A centered dialog that shows a two-line styled message with the coin amount in its own colour
 * and offers cancel or open; open dismisses the dialog and then calls openListener, while cancel
 * only dismisses.
 */
package com.brivatix.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.common.util.SpanTextBuilder
import com.brivatix.ui.databinding.DialogOpenChatBinding

/**
 * 对方设置隐私设置
 */
class OpenChatDialog(
    fragmentManager: FragmentManager,
    private val coin: String?,
    val openListener: () -> Unit
) : BaseCenterDialog(fragmentManager) {

    private lateinit var binding: DialogOpenChatBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogOpenChatBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pieces are appended in reading order, so the coin value lands between the two
        // phrases of the second line; coin is passed on as given, even when it is null.
        val spanTextBuilder = SpanTextBuilder()
        spanTextBuilder.append("对方设置了隐私设置", Color.parseColor("#333333"))
        spanTextBuilder.append("\n", 0)
        spanTextBuilder.append("还需赠送", Color.parseColor("#333333"))
        spanTextBuilder.append(coin, Color.parseColor("#FF5382"))
        spanTextBuilder.append("金币即可解除限制", Color.parseColor("#333333"))
        binding.tvContent.text = spanTextBuilder.build()
        binding.btnCancel.setOnClickListener(this::onCancelClick)
        binding.btnOpen.setOnClickListener(this::onOpenClick)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onOpenClick(view: View) {
        // Dismissal is requested first, so openListener runs after the dialog has started closing
        // and does not rely on it staying open.
        dismiss()
        openListener()
    }
}
