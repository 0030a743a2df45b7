/*
 * Renders one barrage message: avatar, nickname and content. A fixed avatar and name replace the
 * sender's own when the sender is stealthed.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.brivatix.ui.R
import com.brivatix.ui.databinding.ViewBarrageBinding

class BarrageView : ConstraintLayout {

  private val binding = ViewBarrageBinding.inflate(LayoutInflater.from(context), this, true)

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  fun bindMessage(
    isStealth: Boolean?,
    name: String?,
    nickname: String?,
    avatar: String?,
    content: String?
  ) {
    // Only an explicit true hides the sender; null and false both show the given avatar and
    // nickname.
    if (isStealth == true) {
      // Both branches load through Glide into the same ImageView, so a new bind replaces the
      // earlier avatar request.
      Glide.with(this).load(R.drawable.ic_mystery_man).into(binding.ivAvatar)
      binding.tvNickname.text = "神秘人"
    } else {
      Glide.with(this).load(avatar).into(binding.ivAvatar)
      binding.tvNickname.text = nickname
    }
    // Content is set in both cases, so a null clears any earlier text.
    binding.tvContent.text = content
  }
}
