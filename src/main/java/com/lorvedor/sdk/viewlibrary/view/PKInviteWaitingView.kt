/*
 * Inflates the PK invite waiting layout straight into this ConstraintLayout through the
 * two-argument binding inflate. The binding stays private and nothing else is set up.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewPkInviteWaitingBinding

/**
 * 发起pk,pk邀请等待页面
 */
class PKInviteWaitingView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private val binding: ViewPkInviteWaitingBinding =
        ViewPkInviteWaitingBinding.inflate(LayoutInflater.from(context), this)
}
