/*
 * Shows the latest world-horn message, its sender's nickname and text, in a horn runway row inside
 * this frame; each showHorn call replaces the last one.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorvedor.module.livestudio.databinding.ViewLiveStudioLoudspeakerBinding

/** The room's slot for world-horn messages: the last horn in its horn runway (a LoudspeakerItemView row). */
class LiveStudioLoudspeakerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding = ViewLiveStudioLoudspeakerBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Both runways start hidden, so the slot stays empty until the first horn arrives.
        binding.loudspeakerHornRunway.visibility = GONE
        binding.loudspeakerOtherRunway.visibility = GONE
    }

    fun showHorn(nickname: String?, content: String?) {
        // A null nickname or content is shown as empty text.
        binding.loudspeakerHornRunway.setTvNickName(nickname.orEmpty())
        binding.loudspeakerHornRunway.setContentText(content.orEmpty())
        binding.loudspeakerHornRunway.visibility = VISIBLE
    }
}
