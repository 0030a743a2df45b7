/*
 * Shows a bottom-wide dialog with a text field and hands the entered name to the caller's block on
 * commit. The close icon dismisses the dialog, and the commit button validates the text before
 * calling the block.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.R

class ChangeNameDialog(
    context: Context,
    val block: (String) -> Unit
) : Dialog(context, R.style.Translucent_NoTitle_Dialog) {

    init {
        setContentView(R.layout.live_studio_change_name_dialog)
        window?.run {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        findViewById<ImageView>(R.id.close).setOnClickListener { onCloseClicked(it) }
        findViewById<Button>(R.id.commit).setOnClickListener { onCommitClicked(context, it) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onCommitClicked(context: Context, view: View) {
        // TextUtils.isEmpty only rejects zero-length text, so a name of spaces passes. Commit does
        // not dismiss the dialog, so it stays open after the block runs.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.edit).text)) {
            ToastUtil.show(context, R.string.msg_nickname_empty)
        } else {
            block(findViewById<EditText>(R.id.edit).text.toString())
        }
    }

}
