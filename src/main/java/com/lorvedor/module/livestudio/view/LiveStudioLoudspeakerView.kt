package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The room's slot for world-horn messages (LoudspeakerItemView rows); its owner fills it. */
class LiveStudioLoudspeakerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
