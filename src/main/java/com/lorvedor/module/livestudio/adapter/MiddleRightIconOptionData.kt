/*
 * Holds one option's type, its view binding and a mutable, untyped image resource that defaults to
 * null.
 */
package com.lorvedor.module.livestudio.adapter

import androidx.viewbinding.ViewBinding

data class MiddleRightIconOptionData<VB : ViewBinding>(
    val optionType: MiddleRightIconOptionType,
    val viewBinding: VB,
    var imageResource: Any? = null
) {
}
