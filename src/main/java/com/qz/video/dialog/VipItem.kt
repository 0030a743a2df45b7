package com.qz.video.dialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One privilege in the VIP promotion: its icon and its name. */
data class VipItem(@DrawableRes val icon: Int, @StringRes val nameStr: Int)
