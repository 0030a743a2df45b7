/*
 * Broadcast banner that shows a sender's avatar, nickname and message text. setMessage loads the
 * avatar through Glide into the image view and sets both text fields directly.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.brivatix.ui.databinding.ViewWorldLoudspeakerBinding

class WorldLoudspeakerView : ConstraintLayout {

    private val binding = ViewWorldLoudspeakerBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Code-only constructor that passes null attributes to the XML constructor.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setMessage(name: String?, nickname: String?, avatar: String?, content: String?) {
        Glide.with(this)
            .load(avatar)
            .into(binding.ivAvatar)
        binding.tvNickname.text = nickname
        binding.tvContent.text = content
    }

}
