/*
 * Turns the studio prepare-info response into a single callback on an optional
 * LiveStudioMessageListener, so a null listener means nothing is reported. onSuccess decides
 * between not-living, permission and error callbacks; onFail maps server error codes; any other
 * error becomes a generic info error.
 */
package com.lorvedor.evlivemodule

import com.lorvedor.evlivemodule.bean.LiveStudioPrepareEntity
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.listener.LiveStudioMessageListener
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse

class StudioInfoObserver
    (
    private val type: EVLiveStudioManager.StudioType,
    private val listener: LiveStudioMessageListener?,
    private val vid:String
) : ResponseObserver<LiveStudioPrepareEntity, Any>() {
    override fun onSuccess(t: LiveStudioPrepareEntity) {
        // Only the exact string "1" means horizontal; null or any other value gives false.
        val isHorizontal = "1" == t.horizontal
        val anchorInfo = t.anchorInfo
        val payInfo = t.payInfo
        val playUrl = t.playUrl
        val isManager = t.isManager
        val pk = t.isPK
        // Codes not listed here, including "6" and null, become UNKNOWN.
        val permission: LivePermission = when (t.permission) {
            "0" -> LivePermission.PUBLIC
            "1" -> LivePermission.SHARE
            "2" -> LivePermission.PRIVATE
            "3" -> LivePermission.ALL_FRIENDS
            "4" -> LivePermission.PART_FRIENDS
            "5" -> LivePermission.PART_FRIENDS_LIMIT
            "7" -> LivePermission.PAID
            "8" -> LivePermission.PRIVATE_CHAT
            else -> LivePermission.UNKNOWN
        }
        // A LIVE request for a studio that is not living is reported before the permission is
        // checked; a PLAY_BACK request goes on to the permission check even when not living.
        if (!t.isLiving && type == EVLiveStudioManager.StudioType.LIVE) {
            listener?.onStudioNotLiving(vid, anchorInfo, payInfo, playUrl, isManager, isHorizontal)
        } else {
            // An unrecognised permission code is treated as an info error rather than passed on.
            if (LivePermission.UNKNOWN != permission) {
                listener?.onStudioPermission(
                    permission, vid, anchorInfo, payInfo, playUrl, isManager, isHorizontal,t.isLiving, pk
                )
            } else {
                listener?.onStudioInfoError()
            }
        }
    }

    override fun onFail(response: FailResponse<Any>?) {
        // A null response or an unlisted code falls through to the generic error.
        when (response?.code) {
            "12001", "19401" -> {
                // A missing message is passed on as an empty string.
                listener?.onFailNotice(response?.message ?: "")
            }
            "19404" -> {
                listener?.onStudioNotFound()
            }
            "19201" -> {
                listener?.onFailMessage(response?.message)
            }
            "19405" -> {
                // No prepare data exists on this path, so the anchor, pay and URL details are null
                // and both flags false.
                listener?.onStudioNotLiving(vid, null, null, null, false, false)
            }
            else -> {
                listener?.onStudioInfoError()
            }
        }
    }

    override fun onOtherError(e: Throwable) {
        listener?.onStudioInfoError()
    }

}
