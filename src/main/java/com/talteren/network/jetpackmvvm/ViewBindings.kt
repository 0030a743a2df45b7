/*
 * Inflates a ViewBinding of the given class by calling its static inflate(LayoutInflater) method
 * through reflection.
 */
package com.talteren.network.jetpackmvvm

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

fun <VB : ViewBinding> inflate(clazz: Class<VB>, layoutInflater: LayoutInflater) =
    clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
