/*
 * Handles the anchor side of secret chat. On construction it subscribes to three bus channels with
 * the activity as lifecycle owner. Accept messages become an invite dialog, and cancel or start
 * events become liveSoloCallback(false/true). The dialog's accept or reject sends acceptSolo with
 * 1 or 0. AcceptSoloObserver then marks a successful accept as the anchor and passes it to
 * prepareToLiveSoloCallback. The anchor's solo click opens either the nobody-call dialog or a
 * price dialog, whose choice ends in startMl. userName should be set first, since requestSolo and
 * sendSoloStatus pass it to PrepareModel.
 */
package com.lorvedor.module.livestudio.manager.solo

import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.livestudio.solo.SoloRepository
import com.lorvedor.module.livestudio.bean.message.MlStartResponse
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity
import com.qz.video.bean.chat.IMReceiveEntity.UserCall
import com.lorvedor.module.livestudio.dialog.CommonConfirmDialog
import com.lorvedor.module.livestudio.dialog.SoloChangePriceDialog
import com.lorvedor.module.livestudio.dialog.solo.LiveSoloInviteDialog
import com.lorvedor.module.livestudio.dialog.solo.LiveSoloNobodyCallDialog
import com.lorvedor.module.livestudio.model.PrepareModel
import com.lorvedor.module.livestudio.util.LiveStudioConfig
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.DelaySchedulerUtil
import com.brivatix.common.util.JsonUtils
import com.talteren.bridge.livedata.LiveDataBusX

/**
 * 直播间秘聊主播端管理
 */
class LiveStudioSoloAnchorManager(
    private val fragmentActivity: FragmentActivity,
) {

    /**
     * Set through setOnPrepareToLiveSolo and read only by AcceptSoloObserver after a successful
     * accept.
     */
    private var prepareToLiveSoloCallback: ((AnchorAcceptSoloEntity) -> Unit)? = null

    /**
     * Readable from outside but replaced only through setOnLiveSoloCallback.
     */
    var liveSoloCallback: ((isOpen: Boolean) -> Unit)? = null
        private set

    /**
     * Passed unchanged to cancelMl and startMl, so an unset name is sent as empty.
     */
    var userName = ""
    /**
     * Activity-scoped ViewModel, created on first use by requestSolo or sendSoloStatus.
     */
    private val prepareModel by lazy {
        ViewModelProvider(fragmentActivity).get(PrepareModel::class.java)
    }

    /**
     * Each manager instance adds its own observers, so two instances on one activity would both
     * react to every message.
     */
    init {
        LiveDataBusX.getInstance()
            .with("msg_solo_anchor_accept_for_live", String::class.java)
            .observe(fragmentActivity) {
                onAcceptSoloMessage(it)
            }

        LiveDataBusX.getInstance()
            .with("prepare_to_home_cancel_ml", Boolean::class.java)
            .observe(fragmentActivity) {
                onCancelMultiLive(it)
            }

        LiveDataBusX.getInstance()
            .with("prepare_to_home_start_ml", MlStartResponse::class.java)
            .observe(fragmentActivity) {
                onStartMultiLive(it)
            }

    }

    private fun onAcceptSoloMessage(msg: String) {
        showLiveSoloInviteCall(msg)
    }

    /**
     * The payload is ignored; any cancel event reports false.
     */
    private fun onCancelMultiLive(it: Boolean?) {
        liveSoloCallback?.invoke(false)
    }

    /**
     * The payload is ignored; any start event reports true.
     */
    private fun onStartMultiLive(it: MlStartResponse?) {
        liveSoloCallback?.invoke(true)
    }

    private fun showLiveSoloInviteCall(msg: String) {
        // A message that does not parse returns here without any dialog.
        val callBean = JsonUtils.fromJson(msg, UserCall::class.java) ?: return
        LiveSoloInviteDialog(
            fragmentActivity.supportFragmentManager,
            callBean,
            acceptClickCallback = { sendAcceptRequest(callBean.user, 1) },
            rejectClickCallback = { sendAcceptRequest(callBean.user, 0) },
            cancelPrepareCallback = { requestSolo() }).showDialog()
    }

    /**
     * Accept 1 is sent as "true" and any other value as "false"; the observer keeps the same flag
     * to decide its reaction.
     */
    private fun sendAcceptRequest(userName: String, accept: Int) {
        val params = ArrayMap<String, String>()
        params["userName"] = userName
        params["accept"] = if (accept == 1) "true" else "false"
        DelaySchedulerUtil.applySchedulers(SoloRepository.acceptSolo(params))
            .subscribe(AcceptSoloObserver(accept, this))
    }

    /**
     * The nobody-call dialog's accept does nothing. Its cancel path and the price dialog's choice
     * both reach PrepareModel.
     */
    fun onAnchorSoloClick() {
        if (LiveStudioConfig.isChatEnabled) {
            LiveSoloNobodyCallDialog(
                fragmentActivity.supportFragmentManager,
                acceptClickCallback = {},
                cancelPrepareCallback = { requestSolo() }).showDialog()
        } else {
            SoloChangePriceDialog(
                fragmentActivity, LiveStudioConfig.pageSize, ::sendSoloStatus
            ).show()
        }
    }

    fun setOnPrepareToLiveSolo(prepareToLiveSolo: (AnchorAcceptSoloEntity) -> Unit) {
        prepareToLiveSoloCallback = prepareToLiveSolo
    }

    fun setOnLiveSoloCallback(liveSoloCallback: (isOpen: Boolean) -> Unit) {
        this.liveSoloCallback = liveSoloCallback
    }

    fun requestSolo() {
        prepareModel.cancelMl(userName)
    }

    /**
     * A negative charge type is ignored; e.g. 3 becomes startMl(userName, "3").
     */
    fun sendSoloStatus(chargeType: Int) {
        if (chargeType < 0) {
            return
        }
        prepareModel.startMl(userName, "$chargeType")
    }

    class AcceptSoloObserver(
        private val accept: Int,
        private val manager: LiveStudioSoloAnchorManager,
    ) : ResponseObserver<AnchorAcceptSoloEntity, Any>() {
        /**
         * Successful rejections are ignored; only an accept is marked as the anchor and forwarded.
         */
        override fun onSuccess(bean: AnchorAcceptSoloEntity) {
            if (accept == 1) {
                bean.setAnchor(true)
                manager.prepareToLiveSoloCallback?.invoke(bean)
            }
        }

        override fun onFail(failBean: FailResponse<Any>?) {
            if (accept == 1) {
                // Only an accept failing with code "60009" shows the frozen-feature confirm
                // dialog; other codes and failed rejections stay silent.
                when (failBean?.code) {
                    "60009" -> CommonConfirmDialog(
                        manager.fragmentActivity.supportFragmentManager,
                        "您秘聊功能已经被冻结，请联系管理员"
                    ).showDialog()
                }
            }
        }

        /**
         * Other errors are dropped with no dialog or callback.
         */
        override fun onOtherError(error: Throwable) {

        }
    }

    companion object
}
