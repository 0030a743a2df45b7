/*
 * Inflates any ViewBinding class by reflection, calling its static inflate(LayoutInflater,
 * ViewGroup, boolean), so a binding can be created from its Class object alone.
 */
package com.lorvedor.module.livestudio.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

object ViewBindingInflater {
    fun <VB : ViewBinding> inflateBinding(context: Class<VB>, inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): VB {
        val inflateMethod = context.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        return inflateMethod.invoke(null, inflater, parent, attachToParent) as VB
    }
}
