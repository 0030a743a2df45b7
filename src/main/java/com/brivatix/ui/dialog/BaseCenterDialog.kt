/*
 * Base for centred dialogs. It sets the FragmentManager when one is given and lays the window out
 * at full width and content height in the centre. It applies the CenterDialog style, and leaves
 * the show and dismiss hooks empty for subclasses.
 */
package com.brivatix.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.R

open class BaseCenterDialog(
    manager: FragmentManager?
) : BasicDialog() {

    init {
        // Without a manager, showDialog uses the top activity's.
        manager?.let { setFragmentManager(it) }
    }

    override fun configureWindow(window: Window) {
        val wlp = window.attributes
        wlp.gravity = Gravity.CENTER
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT

        window.attributes = wlp
        // A transparent window background lets the content layout's own background define the
        // visible shape.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDismissed() {

    }

    override fun onShown() {

    }

    override fun getDimAmount(): Float? = null

    override fun getThemeRes(): Int? = R.style.CenterDialog

    companion object {
        private val TAG: String = BaseCenterDialog::class.java.simpleName
    }
}
