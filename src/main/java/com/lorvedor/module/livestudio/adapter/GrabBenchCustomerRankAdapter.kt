/*
 * Shows the ranked customers of a grab bench as view-binding rows through BaseViewBindingAdapter.
 * Each row shows either a user or a placeholder for an empty place.
 */
package com.lorvedor.module.livestudio.adapter

import android.graphics.drawable.ColorDrawable

import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingAdapter
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingViewHolder
import com.lorvedor.module.livestudio.bean.common.GrabBenchEntity
import com.lorvedor.module.livestudio.databinding.ItemGrabBenchCustomerBinding
import com.lorvedor.sdk.viewlibrary.extension.loadImage

class GrabBenchCustomerRankAdapter :
    BaseViewBindingAdapter<GrabBenchEntity, ItemGrabBenchCustomerBinding>(
        ArrayList<GrabBenchEntity>(5).also {
            repeat(5) { _ ->
                it.add(GrabBenchEntity())
            }
        },
        ItemGrabBenchCustomerBinding::class.java
    ) {

    override fun onBindViewHolder(
        holder: BaseViewBindingViewHolder<ItemGrabBenchCustomerBinding>,
        position: Int
    ) {
        val item = getData()[position]
        holder.binding.apply {
            // Every view is set in both branches, so a reused row drops the previous user's
            // details.
            if (item.hasUser){
                number.text = item.no.toString()
                image.loadImage(item.logoUrl.orEmpty())
                userName.text = item.nickname
                id.text = "ID:${item.name}"
            }else{
                // An empty place with number 0 shows no number. Any other number is still shown,
                // next to a plain colour image, a fixed name and a masked ID.
                number.text = when (item.no) {
                    0 -> ""
                    else -> item.no.toString()
                }
                image.loadImage(ColorDrawable(root.context.resources.getColor(R.color.colorB78F83)))
                userName.text = "空"
                id.text = "ID:****"
            }

        }
    }

}
