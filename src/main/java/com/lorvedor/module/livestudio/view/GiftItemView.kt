/*
 * Renders one gift tile from a database gift entity: image, price with unit, name, selected
 * highlight, an optional custom corner label and a badge chosen by gift type. Each choice in
 * bindGift sets its views in every branch, so binding a reused view again overwrites what the
 * previous gift set.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.ViewGiftItemBinding
import com.brivatix.resources.room.entities.DBResourcesGiftEntity

class GiftItemView : GiftItemBaseView {

    private val binding = ViewGiftItemBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    fun bindGift(gift: DBResourcesGiftEntity){
        binding.giftStatusView.initGiftStatus(gift.id)
        Glide.with(binding.giftIv).load(gift.pic).into(binding.giftIv)
        // costType 1 uses the coin string; every other value falls back to diamonds.
        val unit = if(gift.costType == 1) context.getString(R.string.default_coin_amount_get) else context.getString(R.string.diamonds)
        // Cost and unit are joined without a separator.
        binding.giftPrice.text = "%s%s".format(gift.cost, unit)
        binding.giftName.text = gift.name
        // 设置选中状态
        if(gift.isCheck) {
            //处理选中状态UI
            binding.ivBg.setBackgroundResource(R.drawable.shape_stroke_f394ff_4dp)
            binding.giftPrice.setTextColor(Color.parseColor("#F394FF"))
            binding.giftName.setTextColor(Color.parseColor("#F394FF"))
            // Bounces the whole item every time a selected gift is bound, not only when the
            // selection changes.
            playBounceAnimation(this)
        } else {
            binding.ivBg.background = null
            binding.giftPrice.setTextColor(Color.parseColor("#FFFFFF"))
            binding.giftName.setTextColor(Color.parseColor("#FFFFFF"))
        }
        //自定义角标
        binding.tvCustomMarker.let {
            val subscript = gift.subscript
            // Null and empty subscripts both hide the label.
            if (subscript.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = gift.subscript
            }
        }

        // 特殊礼物显示
        when (gift.type) {
            // These badge cases read the tvCustomMarker visibility set just above, so the marker
            // must be bound first. Types 5 and 8 show their badge only when no custom label is
            // visible, while type 12 shows its badge either way.
            5 -> {
                //幸运礼物，自定义角标隐藏时才显示角标，否则显示自定义标
                if (binding.tvCustomMarker.visibility != View.VISIBLE) {
                    binding.giftSelectedIv.setImageResource(R.drawable.ic_gift_lucky_selected)
                } else {
                    binding.giftSelectedIv.setImageResource(0)
                }
            }
            //贵族专属礼物，按贵族等级显示角标
            7 -> when (gift.nobleLevel) {
                // Noble levels outside 3..7 clear the badge image.
                3 -> {
                    binding.giftSelectedIv.setImageResource(R.drawable.ic_exclusive3)
                }
                4 -> {
                    binding.giftSelectedIv.setImageResource(R.drawable.ic_exclusive4)
                }
                5 -> {
                    binding.giftSelectedIv.setImageResource(R.drawable.ic_exclusive5)
                }
                6 -> {
                    binding.giftSelectedIv.setImageResource(R.drawable.ic_exclusive6)
                }
                7 -> {
                    binding.giftSelectedIv.setImageResource(R.drawable.ic_exclusive7)
                }
                else -> {
                    binding.giftSelectedIv.setImageResource(0)
                }
            }
            8 -> {
                //守护礼物，自定义角标隐藏时才显示角标，否则显示自定义标
                if (binding.tvCustomMarker.visibility != View.VISIBLE) {
                    binding.giftSelectedIv.setImageResource(R.drawable.ic_guard)
                } else {
                    binding.giftSelectedIv.setImageResource(0)
                }
            }
            12 -> {
                //粉丝专属礼物
                binding.giftSelectedIv.setImageResource(R.drawable.icon_fan_exclusive)
            }
            else -> {
                // Other types clear the image with resource 0, so a reused tile drops any badge
                // from an earlier binding.
                binding.giftSelectedIv.setImageResource(0)
            }
        }
    }
}
