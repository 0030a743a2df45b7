/*
 * Shows the watchers seated on a grab bench as view-binding rows, each either a user or an empty
 * seat. Unlike the customer rank adapter, it passes no starting data to the base adapter.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.View

import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingAdapter
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingViewHolder
import com.lorvedor.module.livestudio.bean.message.GrabBenchList
import com.lorvedor.module.livestudio.databinding.GrabBenchWatcherItemBinding
import com.lorvedor.sdk.viewlibrary.extension.loadImage

class GrabBenchWatcherAdapter :
    BaseViewBindingAdapter<GrabBenchList, GrabBenchWatcherItemBinding>(clazz = GrabBenchWatcherItemBinding::class.java) {


    override fun onBindViewHolder(
        holder: BaseViewBindingViewHolder<GrabBenchWatcherItemBinding>,
        position: Int
    ) {
        val item = getData()[position]
        holder.binding.apply {
            if (item.hasUser) {
                // Visibility is reset to VISIBLE because a reused row may have been hidden as an
                // empty seat.
                number.visibility = View.VISIBLE
                avatar.visibility = View.VISIBLE
                // Here the id view shows the seat number and the number view shows the user name.
                id.text = item.no.toString()
                number.text = item.name
                // A null logo URL becomes an empty string, and the somebody image is passed for
                // both fallback arguments.
                avatar.loadImage(item.logoUrl?:"", R.mipmap.somebody, R.mipmap.somebody)
            } else {
                when (item.no) {
                    0 -> id.text = ""
                    else -> id.text = item.no.toString()
                }
                // Empty seat: keep the layout space but hide the user
                number.visibility = View.INVISIBLE
                avatar.visibility = View.INVISIBLE
                // A colour resource serves as the avatar image, so the hidden view keeps no
                // earlier picture.
                avatar.setImageResource(R.color.colorB78F83)
            }
        }
    }

}
