package com.lorvedor.sdk.viewlibrary.util

/**
 * Prepares a comment's text for the one-row comment list: line breaks become spaces, so the
 * sender's name and the text stay on the row as one flowing line.
 */
object CommentContentUtils {
    @JvmStatic
    fun parse(content: String): CharSequence = content.replace(Regex("\r\n|[\r\n]"), " ")
}
