package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The room's slot for the level-up notice; its owner fills it. */
class LevelNoticeAnimationView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
