package com.lorvedor.module.livestudio.util

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Styled text from a snippet of HTML (coloured numbers in tips and ranks). */
fun fromHtml(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

@JvmName("fromHtmlOf")
fun String.fromHtml(): Spanned = fromHtml(this)
