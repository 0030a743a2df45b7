package com.lorvedor.module.livestudio.bean.message

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A privilege row: its text and icon, both resource ids. */
data class FansPrivilege(
    @StringRes var descId: Int,
    @DrawableRes var resId: Int
)
