package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The room's slot where a joining user's entrance shows; its owner fills it. */
class LiveStudioUserJoinView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
