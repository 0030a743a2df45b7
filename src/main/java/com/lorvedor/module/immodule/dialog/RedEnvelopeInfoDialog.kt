package com.lorvedor.module.immodule.dialog

import android.app.Activity
import android.app.AlertDialog
import com.brivatix.common.util.ToastUtil
import com.lorvedor.sdk.im.EVIMClient

/**
 * Opens on a tap on a red envelope in a private chat and shows itself at once. An envelope from the
 * other side can be taken ("open" claims it for messageId); one sent by this user only tells that it
 * waits for the other side.
 */
class RedEnvelopeInfoDialog(
    private val activity: Activity,
    private val redEnvelopeId: String,
    private val remoteImId: String,
    private val messageId: String,
    private val isTargetUserSend: Boolean
) {

    init {
        val builder = AlertDialog.Builder(activity).setTitle("红包")
        if (isTargetUserSend) {
            builder.setMessage("对方给你发了一个红包")
                .setPositiveButton("开") { dialog, _ ->
                    dialog.dismiss()
                    EVIMClient.instance.chatManager.openRedPack(remoteImId, messageId, null) { success ->
                        ToastUtil.show(activity.applicationContext, if (success) "已领取红包" else "领取失败，请稍后重试")
                    }
                }
                .setNegativeButton("取消", null)
        } else {
            builder.setMessage("红包已发出，等待对方领取")
                .setPositiveButton("知道了", null)
        }
        builder.show()
    }
}
