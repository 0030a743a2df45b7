/*
 * Creates the fragment's view by reflection from the binding class and stores the binding for
 * subclasses; the top-level inflateBinding is shared with the dialog base.
 */
package com.lorvedor.module.livestudio.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment whose view is the binding of [viewBindingClass], inflated through its generated
 * static inflate(LayoutInflater, ViewGroup, boolean).
 */
abstract class BaseViewBindingFragment<VB : ViewBinding>(
    private val viewBindingClass: Class<VB>
) : Fragment() {

    protected lateinit var mViewBinding: VB

    protected fun getViewBinding(): VB = mViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = inflateBinding(viewBindingClass, inflater, container)
        return mViewBinding.root
    }
}

/**
 * Calls the static inflate with attachToParent false, so the container only supplies layout
 * parameters. A class that lacks that exact signature throws NoSuchMethodException.
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateBinding(clazz: Class<VB>, inflater: LayoutInflater, container: ViewGroup?): VB =
    clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, container, false) as VB
