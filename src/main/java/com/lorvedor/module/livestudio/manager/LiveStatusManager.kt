/*
 * Drives a LiveStatusView through the states of a live room (living, paid-live with a payment
 * panel, and live-complete with an end-screen fragment) and toggles an optional overlay image.
 * Every state change hides the overlay image first. showPaymentView fills the pay panel, switches
 * to PAID_LIVE and then binds ticket, coin, share, recharge and close listeners; these capture
 * that call's arguments, so calling it again rebinds them with the new prices. Results go back
 * through caller lambdas: paymentSuccess after a successful payment, and callBack with 1 when
 * coins are short or 0 on failure or close.
 */
package com.lorvedor.module.livestudio.manager

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentManager
import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.evlivemodule.bean.AnchorInfo
import com.lorvedor.evlivemodule.bean.AnchorLiveStopEntity
import com.lorvedor.evlivemodule.bean.PaymentEntity
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.click.ClickDebounceListener
import com.lorvedor.module.livestudio.fragment.LiveStatusAnchorEndFragment
import com.lorvedor.module.livestudio.fragment.LiveStatusAudienceEndFragment
import com.lorvedor.module.livestudio.util.pay
import com.lorvedor.module.livestudio.util.verifyPayment
import com.lorvedor.module.livestudio.util.redirectIfGuest
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStatusView
import com.brivatix.commen.util.NumberUtil
import com.brivatix.common.util.ToastUtil
import com.brivatix.common.util.DelaySchedulerUtil
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.repository.UserTickRepository
import com.talteren.network.response.UserTickResultEntity
import io.reactivex.rxkotlin.subscribeBy

class LiveStatusManager(private val context: Context,
                        private val liveStatusView: LiveStatusView,
                        private val statusImage : ImageView? = null) {

    /**
     * Submits the vid and the session id (empty if absent) via UserTickRepository.submitUserTick.
     * callBack runs only for a successful response; an unsuccessful one shows the server message
     * as a toast, and errors go to an empty handler.
     */
    private fun watchByTicket(vid: String?, callBack: (UserTickResultEntity) -> Unit) {
        DelaySchedulerUtil.applySchedulers(UserTickRepository.submitUserTick(ArrayMap<String, String>().apply {
            put("vid", vid)
            put("sessionid", UserSession.getSessionId() ?: "")
        })).subscribeBy({} , onNext = {
            if (it.isSuccess) {
                callBack(it.data!!)
            } else {
                ToastUtil.showToast(EVBaseNetworkClient.ContextProvider.getAppContext(), it.message)
            }
        })
    }

    /**
     * Hides the overlay image before switching the view, so the image never stays on top of a
     * newly shown status.
     */
    private fun updateStatusView(status: LiveStatusView.LiveStatus, withAnimation: Boolean) {
        hideStatusImage()
        liveStatusView.showStatus(status, withAnimation)
    }

    fun hideStatusImage() {
        statusImage?.run {
            visibility = View.GONE
        }
    }

    /**
     * Shows the completion status with animation and adds LiveStatusAnchorEndFragment into the
     * view's end-view container, passing allowSaveAsPay from liveStopEntity; callBack runs when
     * the fragment invokes its lambda.
     */
    fun showAnchorLivingEndView(manager: FragmentManager?,
                                info: LiveStudioRealTimeInfo?,
                                liveStopEntity: AnchorLiveStopEntity,
                                liveTime: Long,
                                vid: String?,
                                callBack: () -> Unit) {
        hideStatusImage()
        updateStatusView(LiveStatusView.LiveStatus.LIVE_COMPLETE, true)
        LiveStatusAnchorEndFragment.show3(manager, liveStatusView.mViewBinding.layoutLiveStatusEndView.id,
                info, liveStopEntity.allowSaveAsPay, liveTime, vid) {
            callBack()
        }
    }

    fun showLivingStatus() {
        hideStatusImage()
        updateStatusView(LiveStatusView.LiveStatus.LIVING, false)
    }

    fun showStatusImage() {
        statusImage?.run {
            visibility = View.VISIBLE
        }
    }

    fun showPaymentView(vid: String?,
                        info: AnchorInfo?,
                        entity: PaymentEntity?,
                        coinPrice: String?,
                        withTicket: Boolean,
                        shareListener: () -> Unit,
                        paymentSuccess: () -> Unit,
                        callBack: (successful: Int) -> Unit) {
        // The current coin balance from AppLocalConfig is shown as a string beside the avatar,
        // price and ticket counts; nulls in info or entity are passed through as null.
        liveStatusView.showPayInfo(info?.getAvatar(), entity?.price, coinPrice, AppLocalConfig.getAsset().ecoin.toString(),
                entity?.isSupportTicket, entity?.ticket, entity?.useTicket)
        hideStatusImage()
        liveStatusView.showStatus(LiveStatusView.LiveStatus.PAID_LIVE, false)

        liveStatusView.setOnPaymentByTicketClickListener(View.OnClickListener {
            // Guest users are redirected and the click does nothing further; the same gate
            // precedes share and coin payment.
            if (redirectIfGuest(context)) {
                return@OnClickListener
            }

            // The ticket path runs when the held count covers the required count. For example,
            // ticket "3" and useTicket "2" gives 3 >= 2 and a request, while "1" against "2" shows
            // the not-enough toast. paymentSuccess runs only when the response data reports status
            // true.
            if (NumberUtil.parseInt(entity?.ticket) >= NumberUtil.parseInt(entity?.useTicket)) {
                watchByTicket(vid) {
                    if (it.status) {
                        paymentSuccess()
                    }
                }
            } else {
                ToastUtil.showToastRes(context, R.string.quan_not_enough)
            }
        })
        liveStatusView.setOnShareClickListener(View.OnClickListener {
            if (redirectIfGuest(context)) {
                return@OnClickListener
            }
            shareListener()
        })

        liveStatusView.setOnPaymentByCoinClickListener(View.OnClickListener {
            if (redirectIfGuest(context)) {
                return@OnClickListener
            }
            
            val asset = AppLocalConfig.getAsset()
            // The price compared with the balance is coinPrice when present, otherwise
            // entity.price. For example, a balance of 50 and coinPrice "80" gives 50 < 80, so
            // callBack(1) reports insufficient coins and no payment starts.
            if (asset.ecoin < if (coinPrice.isNullOrEmpty()) NumberUtil.parseLong(entity?.price, 0L) else NumberUtil.parseLong(coinPrice, 0L)) {
                callBack(1)
                return@OnClickListener
            }
            // A non-empty coinPrice pays through verifyPayment; without it,
            // UserTickRepository.livePay is used and its result decides between paymentSuccess and
            // callBack(0).
            if (!coinPrice.isNullOrEmpty()) {
                verifyPayment(context, vid) {
                    paymentSuccess()
                }
            } else {
                // An error or an unsuccessful response shows a toast and reports callBack(0); a
                // successful one shows a success toast and calls paymentSuccess.
                UserTickRepository.livePay(context, vid).subscribeBy({ error ->
                    error.printStackTrace()
                    ToastUtil.showToast(context, "支付异常")
                    callBack(0)
                }, onComplete = {}) { baseResponse ->
                    if (baseResponse.isSuccess) {
                        ToastUtil.showToast(context, "支付成功了")
                        paymentSuccess()
                    } else {
                        ToastUtil.showToast(context, "支付失败")
                        callBack(0)
                    }
                }
            }
        })
        liveStatusView.setOnRechargeClickListener(View.OnClickListener { pay(context) })
        // Closing the panel reports 0 through callBack, with ClickThrottle dropping rapid repeat
        // clicks.
        liveStatusView.setOnPayCloseListener(ClickDebounceListener(View.OnClickListener { callBack(0) }))


    }

    /**
     * Audience variant: shows completion without animation and forwards the fragment's isContinue
     * choice unchanged to callBack.
     */
    fun showUserLivingEndView(manager: FragmentManager?,
                              studioType: EVLiveStudioManager.StudioType,
                              info: LiveStudioRealTimeInfo?,
                              vid: String?,
                              anchorName: String,
                              anchorHeadUrl: String,
                              isFollow: Boolean,
                              callBack: (isContinue: Boolean) -> Unit) {
        hideStatusImage()
        updateStatusView(LiveStatusView.LiveStatus.LIVE_COMPLETE, false)

        LiveStatusAudienceEndFragment.show(manager, liveStatusView.mViewBinding.layoutLiveStatusEndView.id,
                studioType, info, vid, anchorName, anchorHeadUrl, isFollow) { isContinue ->
            callBack(isContinue)
        }

    }


}
