package com.lorvedor.module.livestudio.util.screenshots

import androidx.annotation.DrawableRes

/** A place a screen capture can be shared to: its name and icon. */
class ScreenshotItem(val name: String?, @DrawableRes val imageRes: Int)
