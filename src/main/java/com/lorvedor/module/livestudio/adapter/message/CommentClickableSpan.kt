/*
 * Styles and handles taps on one comment span, based on the message's name value. The same name
 * values drive both the click routing to the adapter's listener and the text colour. A new name
 * therefore needs a branch in both when blocks. For names with no branch of their own, the
 * placeholder text and the message type choose the colour.
 */
package com.lorvedor.module.livestudio.adapter.message

import android.content.Context
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.LiveStudioMessageCommentEntity

class CommentClickableSpan(
    private val context: Context,
    private val adapter: LiveStudioMessageAdapter,
    private val message: LiveStudioMessageCommentEntity,
    private val placeHolderText: String
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // A null listener makes both dispatching branches do nothing.
        when (message.name) {
            "0" -> adapter.listener?.onMessageClick(widget, message)
            // no click action for these names
            "1" -> {
            }
            "2" -> {
            }
            else -> adapter.listener?.onAvatarClick(widget, message)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        val colorRes = when (message.name) {
            "1" -> R.color.text_comment_yellow_color
            "2" -> R.color.text_color_kick_out
            else ->
                if (TextUtils.equals(placeHolderText, context.getString(R.string.system_message))) {
                    R.color.system_color
                } else {
                    if (1 == message.type) {
                        R.color.white_alpha_per_80
                    } else {
                        R.color.white
                    }
                }
        }

        ds.color = context.resources.getColor(colorRes)
        if (TextUtils.equals(message.name, "0")) {
            // Only name "0", the one routed to onMessageClick, can be underlined, and only when
            // its content holds that marker sequence.
            ds.isUnderlineText = message.content.contains(":::::")
        } else {
            ds.isUnderlineText = false
        }
    }
}
