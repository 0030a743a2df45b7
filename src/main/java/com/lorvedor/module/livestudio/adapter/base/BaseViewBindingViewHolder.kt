package com.lorvedor.module.livestudio.adapter.base

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A RecyclerView holder over a view binding of its row.
 */
open class BaseViewBindingViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root) {

    val context: Context
        get() = itemView.context
}
