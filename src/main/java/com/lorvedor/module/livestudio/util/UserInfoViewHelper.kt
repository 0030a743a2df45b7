/*
 * Binds profile fields to text views in the user info UI. bindSignature shows a certification name
 * only for a signature that parses to 1 or more and maps to non-empty text. bindGenderAge picks a
 * gender badge and either draws the age on it as a background or shows the plain icon at the end
 * of the text.
 */
package com.lorvedor.module.livestudio.util

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.brivatix.commen.util.AgeUtil
import com.brivatix.commen.util.NumberUtil
import com.lorvedor.module.livestudio.R
import com.talteren.network.AppConfig

fun bindSignature(txtSign: TextView?, signature: String?, ) {
    if (txtSign == null) return
    // Values that parse below 1 hide the view without a lookup.
    if (NumberUtil.parseInt(signature) < 1) {
        txtSign.visibility = View.GONE
    } else {
        val sign = AppConfig.getCertName(signature)
        if (TextUtils.isEmpty(sign)) {
            txtSign.visibility = View.GONE
        } else {
            txtSign.text = sign
            txtSign.visibility = View.VISIBLE
        }
    }
}

fun bindGenderAge(txtAge: TextView?, gender: String?, birthDay: String) {
    if (txtAge == null) {
        return
    }
    var tmpAge = 0
    // An empty birthday keeps the age at 0, which selects the icon without an age.
    if (!TextUtils.isEmpty(birthDay)) {
        tmpAge = AgeUtil.getAge(birthDay)
    }

    var genderDrawable: Drawable? = null
    // Anything other than exactly "male", including null, gets the girl drawables.
    if ("male" == gender) {
        genderDrawable = if (tmpAge > 0) {
            // 显示年龄的背景图
            ResourcesCompat.getDrawable(txtAge.resources, R.drawable.personal_icon_boy_with_age, null)
        } else {
            // 显示默认的背景图
            ResourcesCompat.getDrawable(txtAge.resources, R.drawable.personal_icon_boy, null)
        }
    } else {
        genderDrawable = if (tmpAge > 0) {
            // 显示年龄的背景图
            ResourcesCompat.getDrawable(txtAge.resources, R.drawable.personal_icon_girl_with_age, null)
        } else {
            // 显示默认的背景图
            ResourcesCompat.getDrawable(txtAge.resources, R.drawable.personal_icon_girl, null)
        }
    }

    if (genderDrawable == null) {
        txtAge.visibility = View.GONE
    } else {
        if (tmpAge > 0) {
            // With an age, the badge becomes the background and the number becomes the text.
            txtAge.setBackgroundDrawable(genderDrawable)
            txtAge.setCompoundDrawables(null, null, null, null)
            txtAge.text = "$tmpAge"
        } else {
            txtAge.setBackgroundDrawable(null)
            // setCompoundDrawables uses the drawable's bounds, so they are set to its minimum size
            // before the icon is placed at the end.
            genderDrawable.setBounds(0, 0, genderDrawable.minimumWidth, genderDrawable.minimumHeight)
            txtAge.setCompoundDrawables(null, null, genderDrawable, null)
        }
    }
}
