/*
 * Compound badge row that renders three level badges and forwards taps on each of them. setLevels
 * maps the cf level and the user level through fixed when tables to an icon and a tinted
 * background, then writes each raw number as text; the fans group badge only gets its number.
 * Values outside the tables fall back to the highest background and leave the icon untouched, so
 * an icon from an earlier call can remain. The fans group badge's visibility and all click
 * listeners are set separately and can be changed at any time after construction.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.UserDLevelLayoutBinding

/**
 * describe: 用户粉丝等级
 */
class UserDialogLevelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Passing attachToParent true inserts the inflated layout as a child of this LinearLayout
     * during construction, so every binding field is ready before any setter is called.
     */
    private val binding: UserDLevelLayoutBinding = UserDLevelLayoutBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Neither level is range-checked; each table covers 0 up to its top entry (30 for cfLevel, 10
     * for userLever), and every other value, including negatives, goes to an else branch.
     */
    fun setLevels(cfLevel: Int, userLever: Int, fansGroupType: Int) {
        // The when is used as an expression: each branch sets the badge background as a side
        // effect and yields the matching icon id. For example, cfLevel 7 sets cir5_cf_level_7_bg
        // and returns ic_vip_level_7.
        @DrawableRes val icons = when (cfLevel) {
            // Levels 0 and 1 share one background and differ only in icon; from level 2 upward,
            // each level has its own pair.
            0 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_1_0_bg)
                R.drawable.ic_vip_level_0
            }
            1 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_1_0_bg)
                R.drawable.ic_vip_level_1
            }
            2 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_2_bg)
                R.drawable.ic_vip_level_2
            }
            3 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_3_bg)
                R.drawable.ic_vip_level_3
            }
            4 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_4_bg)
                R.drawable.ic_vip_level_4
            }
            5 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_5_bg)
                R.drawable.ic_vip_level_5
            }
            6 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_6_bg)
                R.drawable.ic_vip_level_6
            }
            7 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_7_bg)
                R.drawable.ic_vip_level_7
            }
            8 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_8_bg)
                R.drawable.ic_vip_level_8
            }
            9 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_9_bg)
                R.drawable.ic_vip_level_9
            }
            10 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_10_bg)
                R.drawable.ic_vip_level_10
            }
            11 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_11_bg)
                R.drawable.ic_vip_level_11
            }
            12 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_12_bg)
                R.drawable.ic_vip_level_12
            }
            13 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_13_bg)
                R.drawable.ic_vip_level_13
            }
            14 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_14_bg)
                R.drawable.ic_vip_level_14
            }
            15 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_15_bg)
                R.drawable.ic_vip_level_15
            }
            16 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_16_bg)
                R.drawable.ic_vip_level_16
            }
            17 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_17_bg)
                R.drawable.ic_vip_level_17
            }
            18 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_18_bg)
                R.drawable.ic_vip_level_18
            }
            19 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_19_bg)
                R.drawable.ic_vip_level_19
            }
            20 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_20_bg)
                R.drawable.ic_vip_level_20
            }
            21 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_21_bg)
                R.drawable.ic_vip_level_21
            }
            22 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_22_bg)
                R.drawable.ic_vip_level_22
            }
            23 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_23_bg)
                R.drawable.ic_vip_level_23
            }
            24 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_24_bg)
                R.drawable.ic_vip_level_24
            }
            25 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_25_bg)
                R.drawable.ic_vip_level_25
            }
            26 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_26_bg)
                R.drawable.ic_vip_level_26
            }
            27 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_27_bg)
                R.drawable.ic_vip_level_27
            }
            28 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_28_bg)
                R.drawable.ic_vip_level_28
            }
            29 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_29_bg)
                R.drawable.ic_vip_level_29
            }
            30 -> {
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_30_bg)
                R.drawable.ic_vip_level_30
            }
            else -> {
                // Above 30 or below 0, the level-30 background is reused and 0 is returned as a
                // no-icon marker. For cfLevel 35, the badge gets the level-30 background, keeps
                // its previous icon and shows the text 35.
                binding.cfLevelLayout.setBackgroundResource(R.drawable.cir5_cf_level_30_bg)
                0
            }
        }
        // 0 is not a valid resource id, so the image is only replaced for levels in the table;
        // otherwise cfLevelImg keeps the layout default or the icon from the previous call.
        if (icons != 0) binding.cfLevelImg.setImageResource(icons)
        // The number is shown raw, so for levels beyond 30 it can disagree with the capped
        // background.
        binding.cfLevelTv.text = cfLevel.toString()
        // Same scheme as above for the user level: icon and background are set together, and
        // levels 0 and 1 share a background. The else branch only sets the level-10 background and
        // never touches levelImg, so userLever 12 shows the level-10 background, whatever icon was
        // there before, and the text 12.
        when (userLever) {
            0 -> {
                binding.levelImg.setImageResource(R.drawable.live_icon_anchor_level_0)
                binding.levelLayout.setBackgroundResource(R.drawable.cir5_zb_level_1_0_bg)
            }
            1 -> {
                binding.levelImg.setImageResource(R.drawable.live_icon_anchor_level_1)
                binding.levelLayout.setBackgroundResource(R.drawable.cir5_zb_level_1_0_bg)
            }
            2 -> {
                binding.levelImg.setImageResource(R.drawable.live_icon_anchor_level_2)
                binding.levelLayout.setBackgroundResource(R.drawable.cir5_zb_level_2_bg)
            }
            3 -> {
                binding.levelImg.setImageResource(R.drawable.live_icon_anchor_level_3)
                binding.levelLayout.setBackgroundResource(R.drawable.cir5_zb_level_3_bg)
            }
            4 -> {
                binding.levelImg.setImageResource(R.drawable.live_icon_anchor_level_4)
                binding.levelLayout.setBackgroundResource(R.drawable.cir5_zb_level_4_bg)
            }
            5 -> {
                binding.levelImg.setImageResource(R.drawable.live_icon_anchor_level_5)
                binding.levelLayout.setBackgroundResource(R.drawable.cir5_zb_level_5_bg)
            }
            6 -> {
                binding.levelImg.setImageResource(R.drawable.live_icon_anchor_level_6)
                binding.levelLayout.setBackgroundResource(R.drawable.cir5_zb_level_6_bg)
            }
            7 -> {
                binding.levelImg.setImageResource(R.drawable.live_icon_anchor_level_7)
                binding.levelLayout.setBackgroundResource(R.drawable.cir5_zb_level_7_bg)
            }
            8 -> {
                binding.levelImg.setImageResource(R.drawable.live_icon_anchor_level_8)
                binding.levelLayout.setBackgroundResource(R.drawable.cir5_zb_level_8_bg)
            }
            9 -> {
                binding.levelImg.setImageResource(R.drawable.live_icon_anchor_level_9)
                binding.levelLayout.setBackgroundResource(R.drawable.cir5_zb_level_9_bg)
            }
            10 -> {
                binding.levelImg.setImageResource(R.drawable.live_icon_anchor_level_10)
                binding.levelLayout.setBackgroundResource(R.drawable.cir5_zb_level_10_bg)
            }
            else -> binding.levelLayout.setBackgroundResource(R.drawable.cir5_zb_level_10_bg)
        }
        binding.levelTv.text = userLever.toString()
        // fansGroupType is only shown as text; no drawable depends on it, and whether the badge
        // appears is decided by setFstLayoutVisible.
        binding.fstTv.text = fansGroupType.toString()
    }

    /**
     * GONE rather than INVISIBLE removes the badge from layout, so the rest of the row closes the
     * gap.
     */
    fun setFstLayoutVisible(isShow: Boolean) {
        binding.fstLayout.visibility = if (isShow) VISIBLE else GONE
    }

    /**
     * The listener is attached to the container that setLevels tints, and each call replaces any
     * earlier listener on that container.
     */
    fun setCfLevelOnClickListener(listener: View.OnClickListener) {
        binding.cfLevelLayout.setOnClickListener(listener)
    }

    /**
     * The fans group container keeps its listener even while setFstLayoutVisible hides it; a GONE
     * view simply receives no taps.
     */
    fun setFstLayoutOnClickListener(listener: View.OnClickListener) {
        binding.fstLayout.setOnClickListener(listener)
    }

    /**
     * Like the other setters, this can be called before or after setLevels, since it only touches
     * the container's listener.
     */
    fun setLevelOnClickListener(listener: View.OnClickListener) {
        binding.levelLayout.setOnClickListener(listener)
    }

}
