package com.lorvedor.module.livestudio.activity

import com.lorvedor.evlivemodule.net.model.PKModel
import com.lorvedor.evlivemodule.parser.pk.PkMatchEntity
import com.lorvedor.evlivemodule.parser.pk.PkRefuseEntity
import com.lorvedor.evlivemodule.parser.pk.PkRevengeAcceptEntity
import com.lorvedor.evlivemodule.parser.pk.PkRevengeApplyEntity
import com.lorvedor.module.livestudio.manager.LiveStudioPKManager
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKDecideRevengeDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKInviteRejectedDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKReceivedApplyDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKReceivedRevengeApplyDialog
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKRevengeAcceptedDialog
import com.talteren.network.bean.pk.PKEntity

/**
 * The anchor's PK panel and the PK dialogs the room's PK commands bring: an invitation (accept or
 * refuse), a refusal of the anchor's own invitation, the offer of a revenge after a lost PK, a
 * revenge asked by the other anchor, and its acceptance.
 */
class StreamerPKManager(private val activity: StreamerActivity) :
    LiveStudioPKManager(activity, activity.mViewBinding.liveStudioPkView, { activity.studioParams.vid }) {

    override fun onPkShown(pk: PKEntity?, previous: PKEntity?) {
        // the result just came and this side lost (the other side, on the right, won)
        if (pk?.pkResult == 1 && previous?.pkResult == null) {
            PKDecideRevengeDialog.Builder(fragmentManager)
                .setConfirmCallback(DecideRevengeAction(activity, pk.pkId.toString()))
                .build().show()
        }
    }

    override fun onPkMatch(pkMatchEntity: PkMatchEntity?) = showInvitation(PKReceivedApplyDialog.Type.RANDOM)

    override fun onPkAssignInvite(pkMatchEntity: PkMatchEntity?) = showInvitation(PKReceivedApplyDialog.Type.DESIGNATE)

    /** The inviting anchor is the other side of the PK waiting for this one. */
    private fun showInvitation(type: PKReceivedApplyDialog.Type) = refresh { stat ->
        PKReceivedApplyDialog.Builder(fragmentManager)
            .setType(type)
            .setNickname(stat?.pk?.otherSideNickname)
            .setAvatarUrl(stat?.pk?.otherSideLogourl)
            .setAgreeCallback { dialog, t ->
                dialog.dismiss()
                if (t == PKReceivedApplyDialog.Type.DESIGNATE) activity.pkDialogManager.acceptDesignatePKInvite()
                else activity.pkDialogManager.acceptRandomPKInvite()
            }
            .setRefuseCallback { dialog, t ->
                dialog.dismiss()
                if (t == PKReceivedApplyDialog.Type.DESIGNATE) activity.pkDialogManager.rejectDesignatePKInvite()
                else activity.pkDialogManager.rejectRandomPKInvite()
            }
            .build().show()
    }

    override fun onPkRefuse(pkRefuseEntity: PkRefuseEntity) {
        activity.pkModel.updateStatus(PKModel.PKStatus.NONE)
        PKInviteRejectedDialog.Builder(fragmentManager).build().show()
    }

    override fun onPkRevengeApply(pkRevengeApplyEntity: PkRevengeApplyEntity) {
        PKReceivedRevengeApplyDialog.Builder(fragmentManager)
            .setAgreeCallback(RevengeApplyAcceptAction(activity))
            .setRefuseCallback(RevengeApplyRejectAction(activity))
            .build().show()
    }

    override fun onPkRevengeAccept(pkRevengeAcceptEntity: PkRevengeAcceptEntity) {
        PKRevengeAcceptedDialog.Builder(fragmentManager).build().show()
    }
}
