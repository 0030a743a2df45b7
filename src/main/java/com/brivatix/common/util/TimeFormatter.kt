package com.brivatix.common.util

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Countdown and duration text of the live room.
 */
object TimeFormatter {

    /** "5" becomes "05"; longer numbers stay as they are. */
    @JvmStatic
    fun formatTwoDigits(value: String): String = value.padStart(2, '0')

    @JvmStatic
    fun twoDigits(value: String): String = formatTwoDigits(value)

    /** Server text that may carry HTML colour tags, as styled text. */
    @JvmStatic
    fun format(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)

    @JvmField
    val drawableHelper = DrawableHelper

    object DrawableHelper {
        /** Sets the drawable as the view's background. */
        fun applyBackground(context: Context, view: View, @DrawableRes drawable: Int) {
            view.background = ContextCompat.getDrawable(context, drawable)
        }
    }
}
