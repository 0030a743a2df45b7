/*
 * Extension helpers that style live-studio views: hiding the soft keyboard, painting a rounded
 * left-to-right gradient, and picking level, VIP and title drawables from a numeric type and
 * level. setLevelIcon decides visibility and hands most types to setVipIcon. setVipIcon resolves a
 * drawable id and applies it according to the view's class.
 */
package com.lorvedor.module.livestudio.uihelper

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import com.lorvedor.module.livestudio.R
import com.lorvedor.sdk.viewlibrary.extension.setTextViewDrawable

fun View.hideKeyboard() {
    // Uses this view's window token, so it only acts for a view attached to a window.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * 设置渐变背景
 */
fun View.setGradientBackground(colorsArray : List<String>) {
    // Each string goes through Color.parseColor, which throws IllegalArgumentException for an
    // unparseable value. The colors run left to right in list order.
    val colorArray = IntArray(colorsArray.size)
    for (i in colorsArray.indices) {
        colorArray[i] = Color.parseColor(colorsArray[i])
    }
    val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorArray)
    gradientDrawable.shape = GradientDrawable.RECTANGLE
    // The radius is in pixels, and the new drawable replaces any existing background.
    gradientDrawable.cornerRadius = 32f
    background = gradientDrawable
}

/**
 * Maps type and level to a drawable id, using -1 for out-of-range input. It applies the drawable
 * as the image for ImageView, as the background or via setTextViewDrawable for TextView depending
 * on useBackground, and as the background for any other view.
 */
fun View.setVipIcon(type: Int, level: Int,  useBackground: Boolean = false) {
    val drawableId = when(type) {
        // Type 1 uses fixed tiers: level 120 falls in 101..130 and gets live_icon_level_100, while
        // levels above 200 and negative levels both reach the final else.
        1 -> if (level in 0..50) R.drawable.live_icon_level_0
                    else if (level in 51..100) R.drawable.live_icon_level_50
                    else if (level in 101..130) R.drawable.live_icon_level_100
                    else if (level in 131..150) R.drawable.live_icon_level_150
                    else if (level in 151..200) R.drawable.live_icon_level_200
                    else R.drawable.live_icon_level_300
        // Types 2, 5, 6, 7 and 8 build a drawable name from the level, and only inside each type's
        // own range.
        2 -> if (level in 1..30) ResourceIdResolver.resolveDrawableId(context.resources, context, "icon_vip_$level")
                    else -1
        5 -> if (level in 1..7) ResourceIdResolver.resolveDrawableId(context.resources, context, "ic_vip_comment$level")
                    else -1
        6 -> if (level in 3..7) ResourceIdResolver.resolveDrawableId(context.resources, context, "ic_vip_join_bg$level")
                     else -1
        7 -> if (level in 1..7) ResourceIdResolver.resolveDrawableId(context.resources, context, "ic_vip_head$level")
                    else -1
        8 -> if (level in 1..7) ResourceIdResolver.resolveDrawableId(context.resources, context, "ic_vip_info$level")
                    else -1
        else -> -1
    }
    val drawable = if (TextUtils.isEmpty("")) {
        // An id not above zero gives a null drawable, which clears the image or background instead
        // of keeping the previous one.
        if (drawableId > 0) context.getDrawable(drawableId) else null
    } else {
        BitmapDrawable(context.resources, BitmapFactory.decodeFile(""))
    }
    when(this) {
        is ImageView -> setImageDrawable(drawable)
        is TextView -> if (useBackground) {
            background = drawable
        } else {
            setTextViewDrawable(this, drawable)
        }
        else -> {
            background = drawable
        }
    }
}

fun View.setLevelIcon(type: Int, level: Int, useBackground: Boolean = false) {
    // Reset to visible first, so a reused view hidden by an earlier level 0 shows again; unlisted
    // types get only this visibility change.
    this.visibility = View.VISIBLE
    when(type) {
        1 -> {
            if (level == 0) this.visibility = View.GONE
            else {
                // For type 1 only, a TextView also shows the level number as its text.
                setVipIcon(type, level, useBackground)
                if (this is TextView) {
                    text = level.toString()
                }
            }
        }

        // Types 2 and 5 call setVipIcon with its default useBackground of false, ignoring this
        // method's argument.
        2 -> {
            if (level == 0) this.visibility = View.GONE
            else setVipIcon(type, level)
        }

        3 -> {
            if (level == 0) this.visibility = View.GONE
            else {
                // Anchor levels 1 to 9 resolve their icon by name, and any other nonzero level,
                // e.g. 12 or -3, uses the fixed level 10 icon. Views that are not ImageView are
                // left unchanged.
                if (level in 1..9) {
                    if (this is ImageView) {
                        val resid = ResourceIdResolver.resolveDrawableId(context.resources, context, "live_icon_anchor_level_$level")
                        setImageResource(resid)
                    }
                } else {
                    if (this is ImageView) {
                        setImageResource(R.drawable.live_icon_anchor_level_10)
                    }
                }
            }
        }

        5 -> {
            if (level == 0) this.visibility = View.GONE
            else {
                setVipIcon(type,level)
            }
        }
    }
}

fun View.setTitleBackground(type: Int) {
    // Types 1 and 2 share one drawable and 3 has its own; every other value falls back to the
    // third.
    val bg = when(type) {
        1, 2 -> context.getDrawable(R.drawable.bg_title_black_new)
        3 -> context.getDrawable(R.drawable.bg_title_purple_new)
        else -> context.getDrawable(R.drawable.bg_title_red_new)
    }
    background = bg
}
