package core.ui.text.html

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Turns a snippet of HTML (font colours, bold ...) into styled text for a TextView. */
object HtmlUtils {
    @JvmStatic
    fun fromHtml(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
}
