/*
 * A floating PK button made of an icon and a status label that the status property drives. Setting
 * status updates the label at once, and the click listener receives the status current at click
 * time.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.lorvedor.sdk.viewlibrary.databinding.ViewFloatPkButtonBinding

class FloatPKButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: ViewFloatPkButtonBinding = ViewFloatPkButtonBinding.inflate(LayoutInflater.from(context), this)

    // 当前PK或等待PK的状态
    var status = FloatPKButtonStatus.NONE
        set(value) {
            // There is no equality check, so every assignment redraws the label. The four waiting
            // states share one text.
            field = value
            when (field) {
                FloatPKButtonStatus.NONE -> {
                    binding.tvStatus.isVisible = false
                }
                FloatPKButtonStatus.RANDOM_PK_WAITING,
                FloatPKButtonStatus.DESIGNATE_PK_WAITING,
                FloatPKButtonStatus.WAITING,
                FloatPKButtonStatus.ONE_WAY_PK_WAITING -> {
                    binding.tvStatus.text = "等待中"
                    binding.tvStatus.isVisible = true
                }
                FloatPKButtonStatus.PKING -> {
                    binding.tvStatus.text = "PK中"
                    binding.tvStatus.isVisible = true
                }
                else -> Unit
            }
        }

    /**
     * Assigning here runs the setter, so the label starts hidden. A field default alone would not
     * touch the view.
     */
    init {
        // 初始状态
        status = FloatPKButtonStatus.NONE
    }

    /**
     * Only one listener is kept, because setOnClickListener replaces the previous one, and status
     * is read when the click happens.
     */
    fun setOnPKClickListener(listener: (FloatPKButtonStatus) -> Unit) {
        binding.ivPkIcon.setOnClickListener {
            listener.invoke(status)
        }
    }

    fun setPKImageResource(@DrawableRes idRes: Int) {
        binding.ivPkIcon.setImageResource(idRes)
    }

    fun setPKStatusTextViewBackgroundResource(@DrawableRes idRes: Int) {
        binding.tvStatus.setBackgroundResource(idRes)
    }

    enum class FloatPKButtonStatus {
        NONE,
        WAITING,
        RANDOM_PK_WAITING,
        ONE_WAY_PK_WAITING,
        DESIGNATE_PK_WAITING,
        PKING
    }
}
