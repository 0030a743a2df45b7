/*
 * Shows a bottom-anchored dialog with two buttons whose labels depend on the target user's manager
 * status and whose clicks run callbacks given by the caller. showDialog is the entry point: it
 * stores both status flags in the arguments, sets the two callbacks as fields and shows the
 * dialog. onCreate reads the flags back, onViewCreated picks the labels from them and binds the
 * clicks, and onStart sizes and animates the window. Because the callbacks live only in fields,
 * each click handler checks that its callback was set before invoking it, then dismisses either
 * way.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R

class SetManagerDialog : DialogFragment() {

    init {
        setStyle(0, R.style.NoTitle_Dialog)
    }

    companion object {
        fun showDialog(
            fragmentManager: FragmentManager,
            isNotManager: Boolean,
            isSuperManager: Boolean,
            firstBtnCallBack: () -> Unit,
            secondCallback: () -> Unit
        ) {
            val dialog = SetManagerDialog()
            // The flags go into arguments, which the framework keeps when it recreates the
            // fragment; the callback fields are not kept.
            dialog.arguments = Bundle().also {
                it.putBoolean("isSuperManager", isSuperManager)
                it.putBoolean("isNotManager", isNotManager)
            }
            dialog.mCallBack = firstBtnCallBack
            dialog.mSecondCallback = secondCallback
            dialog.show(fragmentManager, SetManagerDialog::class.java.simpleName)
        }

        private fun onFirstButtonClick(dialog: SetManagerDialog, view: View) {
            // A dialog recreated by the framework has no callbacks set, so this check lets the
            // click simply dismiss.
            if (dialog::mCallBack.isInitialized) dialog.mCallBack.invoke()
            dialog.dismiss()
        }

        private fun onSecondButtonClick(dialog: SetManagerDialog, view: View) {
            if (dialog::mSecondCallback.isInitialized) dialog.mSecondCallback.invoke()
            dialog.dismiss()
        }
    }
    var superManager: Boolean = false
    var notManager: Boolean = false
    lateinit var mCallBack: () -> Unit
    lateinit var mSecondCallback: () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both flags stay false, which selects the labels for an existing
        // ordinary manager.
        arguments?.let {
            superManager = it.getBoolean("isSuperManager")
            notManager = it.getBoolean("isNotManager")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_manager, container, false)
    }

    /**
     * Runs on every start, so the window keeps its full width at the bottom with the slide
     * animation, and tapping outside or pressing back cancels it.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val window = it
            val layoutParams = window.attributes
            layoutParams.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
            window.setGravity(android.view.Gravity.BOTTOM)
            window.attributes = layoutParams
            window.setWindowAnimations(R.style.BottomInOutAnimation)
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, isNotManager false with isSuperManager true puts set_manager_sign on the
        // first button and cancel_manager_sign on the second. When isNotManager is true,
        // isSuperManager is ignored.
        if (notManager) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_set_manager).text =
                context?.getString(R.string.set_manager_sign)
            requireView().findViewById<AppCompatTextView>(R.id.tv_set_super_manager).text =
                context?.getString(R.string.set_super_manager)
        } else {
            if (superManager) {
                requireView().findViewById<AppCompatTextView>(R.id.tv_set_manager).text =
                    context?.getString(R.string.set_manager_sign)
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.tv_set_manager).text =
                    context?.getString(R.string.set_super_manager)
            }
            requireView().findViewById<AppCompatTextView>(R.id.tv_set_super_manager).text =
                context?.getString(R.string.cancel_manager_sign)
        }
        // The first button always runs mCallBack and the second always runs mSecondCallback,
        // whatever labels were chosen above.
        requireView().findViewById<AppCompatTextView>(R.id.tv_set_manager)
            .setOnClickListener { onFirstButtonClick(this, it) }
        requireView().findViewById<AppCompatTextView>(R.id.tv_set_super_manager)
            .setOnClickListener { onSecondButtonClick(this, it) }
    }
}
