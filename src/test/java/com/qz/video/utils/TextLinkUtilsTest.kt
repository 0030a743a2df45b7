/*
 * Linkifies a message with TextLinkUtils, finds its one ClickableSpan and clicks it, then reads
 * the started activity's extras. The URL extra is the link as matched, with no scheme added. The
 * title is the text before the link, trailing space kept.
 */
package com.qz.video.utils

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A link in a message opens its page, titled with the text before the link. */
@RunWith(RobolectricTestRunner::class)
class TextLinkUtilsTest {

    @Test
    fun linkOpensItsPageTitledWithTheTextBeforeIt() {
        val app = RuntimeEnvironment.getApplication()
        val text = TextLinkUtils.linkifyUrls(app, "Weekly event www.example.com", false) as Spanned
        // single() also fails the test unless exactly one link was found in the text.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(TextView(app))
        val page = shadowOf(app).nextStartedActivity
        assertEquals("www.example.com", page.getStringExtra("extra_key_url"))
        assertEquals("Weekly event ", page.getStringExtra("extra_title"))
    }
}
