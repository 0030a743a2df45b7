/*
 * Groups four level badges and forwards each level string to its child view, always as not
 * stealth. The one exception is a null or empty anchor level, which is sent as stealth with level
 * 0.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewBadgesBinding

class BadgesView(context: Context, attrs: AttributeSet?) :
  ConstraintLayout(context, attrs) {

  private val binding = ViewBadgesBinding.inflate(LayoutInflater.from(context), this, true)

  fun setVipLevel(level: String?) {
    binding.vipLevelView.setLevelText(false, level)
  }

  fun setNobleLevel(level: String?) {
    binding.nobleLevelView.setLevelText(false, level)
  }

  fun setAnchorLevel(level: String?) {
    // Empty input is caught here, so the anchor badge takes its stealth path instead of parsing an
    // empty string.
    if (level.isNullOrEmpty()) {
      binding.anchorLevelView.setLevelIcon(true, 0)
      return
    }
    binding.anchorLevelView.setLevelText(false, level)
  }

  fun setUserLevel(level: String?) {
    binding.ivUserLevel.setLevelText(false, level)
  }
}
