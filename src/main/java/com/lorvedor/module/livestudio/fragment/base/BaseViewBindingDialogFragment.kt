/*
 * Inflates its view from the binding class given to the constructor, through inflateBinding, and
 * keeps the binding in mViewBinding for subclasses.
 */
package com.lorvedor.module.livestudio.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/** The dialog sibling of [BaseViewBindingFragment]: its content is the binding of [viewBindingClass]. */
abstract class BaseViewBindingDialogFragment<VB : ViewBinding>(
    private val viewBindingClass: Class<VB>
) : DialogFragment() {

    /**
     * Set in onCreateView; because it is lateinit, reading it earlier throws.
     */
    protected lateinit var mViewBinding: VB

    protected fun getViewBinding(): VB = mViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = inflateBinding(viewBindingClass, inflater, container)
        return mViewBinding.root
    }
}
