/*
 * Base DialogFragment for the dialogs. showDialog applies the theme, picks a FragmentManager and
 * adds the fragment. onStart then applies the dim and window layout. The onShown hook fires from
 * the dialog's show listener and onDismissed from onDismiss. Subclasses supply the layout, theme,
 * dim and window setup through the abstract methods.
 */
package com.brivatix.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.brivatix.common.lifecycle.ActivityStack

abstract class BasicDialog : DialogFragment() {

    private var fragmentManager: FragmentManager? = null

    /**
     * Lazy, so the first access must happen while the fragment is attached, or requireContext
     * throws.
     */
    protected val applicationContext: Context by lazy {
        requireContext().applicationContext
    }

    fun isDialogShowing(): Boolean {
        return dialog?.isShowing == true
    }

    fun dismissIfShowing() {
        // All three checks must pass, so a second call while a dismiss is pending, or a call on a
        // dialog never added, does nothing.
        if (isAdded && isDialogShowing() && !isRemoving) {
            dismiss()
        }
    }

    fun setFragmentManager(manager: FragmentManager): BasicDialog {
        fragmentManager = manager
        return this
    }

    /** The same as [showDialog], under the name most callers use. */
    fun show() = showDialog()

    open fun showDialog() {
        // setStyle takes effect only for a dialog created afterwards, so it runs before the
        // fragment is added.
        getThemeRes()?.let {
            setStyle(STYLE_NO_FRAME, it)
        }
        //dialog状态为可见时不再重复调用
        if (dialog?.isShowing == true) return
        if (fragmentManager == null) {
            fragmentManager = (ActivityStack.getInstance().topActivity as? FragmentActivity)
                ?.supportFragmentManager
        }

        // If no manager was set and the top activity is not a FragmentActivity, the chain is null
        // and nothing is shown. commitAllowingStateLoss lets the add go through even after the
        // host's state is saved.
        fragmentManager
            ?.beginTransaction()
            ?.add(this, DialogTag.newTag())
            ?.commitAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed()
    }

    abstract fun onDismissed()

    abstract fun onShown()

    abstract fun getDimAmount(): Float?

    abstract fun getThemeRes(): Int?

    abstract fun configureWindow(window: Window)

    override fun onStart() {
        super.onStart()
        dialog?.window?.also {
            // Dim is set before configureWindow, so a subclass that copies window.attributes keeps
            // it.
            getDimAmount()?.also(it::setDimAmount)
            configureWindow(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setOnShowListener { dispatchShow(this, it) }
    }

    private fun dispatchShow(dialog: BasicDialog, di: DialogInterface) {
        dialog.onShown()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag)
    }
}
