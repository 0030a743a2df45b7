/*
 * Binds one PackageGift into a gift-grid cell built on GiftItemBaseView. The icon is a bundled
 * drawable for type codes 2 and 4, and for other types it is loaded from icon_url with Glide. The
 * item's check flag selects the highlight style and a bounce animation. A second switch on the
 * type picks a corner badge.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.ViewPackageItemBinding
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.talteren.network.bean.PackageGift

class PackageItemView(context: (Context), attrs: (AttributeSet?)) : GiftItemBaseView(context, attrs) {

    private val binding: ViewPackageItemBinding = ViewPackageItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The background and both text colours are set in both check branches, so rebinding a reused
     * cell with another item overwrites the previous item's look.
     */
    fun bindPackageGift(item:PackageGift){
        when(item.type){
            2-> binding.giftIv.loadImage(R.drawable.icon_lianghao)
            4-> binding.giftIv.loadImage(R.drawable.icon_renzheng)
            else->Glide.with(binding.giftIv)
                .load(item.icon_url)
                .into(binding.giftIv)
        }
        // The string resource serves as a format pattern whose only argument is the item's number.
        binding.giftPrice.text = this.context.getString(R.string.many_count).format(item.number)
        binding.giftName.text = item.tool_name
        if(item.check){
            binding.ivBg.setBackgroundResource(R.drawable.shape_stroke_f394ff_4dp)
            binding.giftPrice.setTextColor(Color.parseColor("#F394FF"))
            binding.giftName.setTextColor(Color.parseColor("#F394FF"))
            // Runs on every bind while check is true, so rebinding a selected item replays the
            // bounce.
            playBounceAnimation(this)
        }else {
            binding.ivBg.background = null
            binding.giftPrice.setTextColor(Color.parseColor("#FFFFFF"))
            binding.giftName.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // Only type codes 1, 2, 3, 5 and 7 get a badge image.
        when(item.type){
            1->{
                binding.giftSelectedIv.setImageResource(R.drawable.icon_mark_gift)
                binding.giftSelectedIv.visibility = VISIBLE
            }
            2->{
                binding.giftSelectedIv.setImageResource(R.drawable.ic_lianghao_icon)
                binding.giftSelectedIv.visibility = VISIBLE
            }
            3->{
                binding.giftSelectedIv.setImageResource(R.drawable.icon_mark_car)
                binding.giftSelectedIv.visibility = VISIBLE
            }
            5->{
                binding.giftSelectedIv.setImageResource(R.drawable.ic_wating_coupon)
                binding.giftSelectedIv.visibility = VISIBLE
            }
            7->{
                binding.giftSelectedIv.setImageResource(R.drawable.icon_mark_fragment)
                binding.giftSelectedIv.visibility = VISIBLE
            }
            else -> {
                // INVISIBLE rather than GONE keeps the badge's space, so the cell's layout stays
                // the same across types.
                binding.giftSelectedIv.visibility = View.INVISIBLE
            }
        }
    }

}
