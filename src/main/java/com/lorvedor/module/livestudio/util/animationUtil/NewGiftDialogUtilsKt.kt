/*
 * Opens a gift picker for a remote user, then a quantity dialog, sends the chosen gift through the
 * repository API and reports the outcome. The picker's send listener dismisses the picker and
 * opens ContinuousDeliveryDialog. That dialog's number callback calls sendGiftFromUserCenter,
 * which runs the request on the io scheduler and delivers results on the main thread. On success,
 * the sent gift is shown in the slide-in view with the local user's avatar and nickname, and in IM
 * chats an IM gift message is also sent. On failure, a toast shows the error.
 */
package com.lorvedor.module.livestudio.util.animationUtil

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.api.LiveStudioRepository.sendGiftFromUserCenter
import com.lorvedor.module.livestudio.dialog.ContinuousDeliveryDialog
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.sdk.im.EVIMClient
import com.brivatix.common.util.ToastUtil
import com.brivatix.resources.view.SlideInOutView2
import com.talteren.bridge.utils.AppLocalConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

object NewGiftDialogUtilsKt {

    /**
     * isImChat controls two extra steps: callBack before each request and an IM gift message after
     * each success. sendGiftCallback may be null and gets true or false once per attempt.
     */
    @JvmStatic
    fun showGiftDialog(
        context: Context,
        fragmentManager: FragmentManager,
        mRemoteName: String,
        mRemoteImId: String,
        slideInOutView2: SlideInOutView2,
        isImChat:Boolean = false,
        callBack: ()->Unit = {},
        sendGiftCallback: ((Boolean)->Unit)?
    ) {
        GiftDialog.Builder(fragmentManager)
            .setFromUserCenter(true)
            .setRemoteName(mRemoteName)
            .setRemoteImId(mRemoteImId)
            .setOnGiftSendListener { dialog, bean ->
                dialog.dismiss()
                // The first two lambdas do nothing. Only the third, which receives the chosen
                // quantity, acts.
                ContinuousDeliveryDialog(
                    context, {},
                    {}, { number ->
                        if (isImChat) {
                            // This runs before the request is made, so it fires even when the send
                            // later fails.
                            callBack.invoke()
                        }
                        // The named isSuccess and isFail arguments match this object's
                        // five-parameter method, so both callbacks below run on the main thread.
                        sendGiftFromUserCenter(bean.id.toString(), number.toString(), mRemoteName, isSuccess = {
                            sendGiftCallback?.invoke(true)
                            if (isImChat) {
                                // A null gift name or picture is sent as an empty string.
                                EVIMClient.instance.chatManager.sendGift(mRemoteImId, bean.id.toString(), number, bean.name ?: "", bean.pic ?: "")
                            }
                            val userInfo = AppLocalConfig.getUserInfo()
                            slideInOutView2.showGiftItem(false, userInfo?.avatar ?: "", userInfo?.nickname ?: "", bean.id, number)
                        }, isFail = {
                            sendGiftCallback?.invoke(false)
                            if (TextUtils.equals("E_ASSET_BARLEY_NOT_ENOUGH", it)) {
                                ToastUtil.show(context, "钻石不足")
                            } else {
                                ToastUtil.show(context, it)
                            }
                        })
                    }
                ).show()

            }.build().showDialog()

    }

    /**
     * Turns the API response into one of two optional callbacks, and ignores a callback that is
     * null.
     */
    fun sendGiftFromUserCenter(goodsid: String, number: String, remoteName: String?, isSuccess: (() -> Unit)?, isFail: ((String?) -> Unit)?) {
        // Has four arguments, so this calls the imported API function, not this method. Results
        // arrive on the main thread, so the callbacks can show toasts and update views.
        sendGiftFromUserCenter(goodsid, number, remoteName, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        {
                            // A thrown error reports a fixed message to isFail, not the
                            // throwable's own text.
                            it.printStackTrace()
                            isFail?.invoke("礼物发送异常")
                        },
                        {},
                        { baseResponse ->
                            if (baseResponse.isSuccess) {
                                isSuccess?.invoke()
                            } else {
                                // A response with this error code is passed on as a fixed message.
                                // Any other server message, which may be null, is passed through
                                // unchanged.
                                if (TextUtils.equals("E_ASSET_BARLEY_NOT_ENOUGH", baseResponse.message)) {
                                    isFail?.invoke("钻石不足")
                                } else {
                                    isFail?.invoke(baseResponse.message)
                                }
                            }
                        }

                )

    }
}
