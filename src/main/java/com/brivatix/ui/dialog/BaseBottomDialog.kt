package com.brivatix.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.R

/**
 * A full-width sheet at the bottom of the screen, the bottom sibling of [BaseCenterDialog]. Its
 * height is [getHeightRatio] of the screen when that is above 0, else [dialogHeight]. Without a
 * manager, [showDialog] uses the top activity's.
 */
open class BaseBottomDialog(
    manager: FragmentManager?
) : BasicDialog() {

    init {
        manager?.let { setFragmentManager(it) }
    }

    /** The window height: a size in pixels or a LayoutParams constant. */
    open fun dialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /** The height as a share of the screen height; 0 uses [dialogHeight]. */
    open fun getHeightRatio(): Float = 0f

    override fun configureWindow(window: Window) {
        val wlp = window.attributes
        wlp.gravity = Gravity.BOTTOM
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        val ratio = getHeightRatio()
        wlp.height = if (ratio > 0f) {
            (resources.displayMetrics.heightPixels * ratio).toInt()
        } else {
            dialogHeight()
        }
        window.attributes = wlp
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setWindowAnimations(R.style.Animation_Design_BottomSheetDialog)
    }

    override fun onDismissed() {
    }

    override fun onShown() {
    }

    override fun getDimAmount(): Float? = null

    override fun getThemeRes(): Int? = R.style.NoTitle_Dialog
}
