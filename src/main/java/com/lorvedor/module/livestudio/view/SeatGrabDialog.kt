package com.lorvedor.module.livestudio.view

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.lorvedor.module.livestudio.bean.message.SurpassInfoEntity
import com.qz.video.mvp.bean.ContributorListBean

/**
 * Shows one top-3 seat: who holds it and with how many coins, and what taking it over costs. The
 * "grab" button is left out when isHideBtn is set or when the user is the anchor (isRecording);
 * a press closes the dialog and hands the seat and its surpass info to onGrab.
 */
class SeatGrabDialog(private val activity: FragmentActivity) {

    fun showSeat(
        isRecording: Boolean,
        seatBean: ContributorListBean,
        infoEntity: SurpassInfoEntity?,
        description: String?,
        isHideBtn: Boolean,
        onGrab: (seatBean: ContributorListBean, infoEntity: SurpassInfoEntity?) -> Unit
    ) {
        val holder = seatBean.user?.let { if (it.stealth) "神秘人" else it.nickname }.orEmpty()
        val message = StringBuilder()
            .append("第").append(seatBean.index).append("名：").append(holder)
            .append("\n贡献：").append(seatBean.value).append("金币")
        when {
            !description.isNullOrEmpty() -> message.append("\n").append(description)
            infoEntity != null -> message.append("\n抢座需要").append(infoEntity.needEcoin)
                .append("金币，当前余额").append(infoEntity.currentEcoin).append("金币")
        }
        val builder = AlertDialog.Builder(activity)
            .setTitle("抢座")
            .setMessage(message)
            .setNegativeButton("取消", null)
        if (!isHideBtn && !isRecording) {
            builder.setPositiveButton("抢座") { dialog, _ ->
                dialog.dismiss()
                onGrab(seatBean, infoEntity)
            }
        }
        builder.show()
    }
}
