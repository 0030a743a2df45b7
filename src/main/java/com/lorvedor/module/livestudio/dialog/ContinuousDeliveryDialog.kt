/*
 * Shows a bottom-anchored dialog for sending a gift repeatedly in a chosen count. The init block
 * builds the count options from AppConfig plus a final custom entry, installs them in a list, and
 * wires the send button and the background. Picking an option, typing a custom count and pressing
 * send all go through sendGift, which shows a bubble, restarts the button countdown, hides the
 * option list and passes the count to numberCallback. show and dismiss notify the caller through
 * the two dialog callbacks.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.ContinuousDeliveryAdapter
import com.lorvedor.module.livestudio.view.ContinuousSendButton
import com.lorvedor.module.livestudio.view.GiftBubbleView
import com.talteren.network.AppConfig
import io.reactivex.disposables.Disposable

/**
 * 连续送礼
 *
 * @param numberCallback - Function1<Int, Unit> 连击次数回调
 */
class ContinuousDeliveryDialog constructor(
    context: Context, dialogShowCallback: () -> Unit, dialogDismissCallback: () -> Unit,
    numberCallback: ((Int) -> Unit), defaultCount: Int = -1,
) : Dialog(context, R.style.Translucent_NoTitle_Dialog) {
    /**
     * This is set on the first send press when a default count exists, so the default is sent only
     * once per dialog instance.
     */
    var sending = false // 是否已按默认数量发送过
    private val showCallback: () -> Unit
    private val dismissCallback: () -> Unit
    private val numberCallback: ((Int) -> Unit)
    /**
     * It starts at 1 to match the initial button text of "1", and it is replaced whenever an
     * option or a custom count is picked.
     */
    private var selectedCount = 1  // 当前选中的连击次数
    /**
     * A value of -1 means there is no default. Any other value is sent on the first press of the
     * send button.
     */
    private val defaultCount: Int  // 赠送默认值

    // 维护当前 sendGift 的订阅
    private var sendDisposable: Disposable? = null

    init {
        setContentView(R.layout.live_studio_dialog_continuous_delivery)
        val window: Window? = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
        showCallback = dialogShowCallback
        dismissCallback = dialogDismissCallback
        this.numberCallback = numberCallback
        this.defaultCount = defaultCount
        val options = ArrayList<String>()
        for (i in AppConfig.giftSendingOptionList) {
            options.add(i.toString())
        }
        options.add("自定义")
        // The reverse layout puts the first option at the bottom edge of the list.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        findViewById<ContinuousSendButton>(R.id.btn_continuous_send_gift).setInitialText("1")
        // Every index below the last one maps to a configured count. For example, three configured
        // values give four options, and index 3 is the custom entry, which opens the input dialog
        // instead of sending.
        findViewById<RecyclerView>(R.id.recycler_view).adapter =
            ContinuousDeliveryAdapter(options) { selectedNumber: Int ->
                if (selectedNumber < options.size - 1) {
                    selectedCount = options[selectedNumber].toInt()
                    sendGift(selectedCount)
                } else {
                    // Choosing the custom entry resets the button text to "1" before asking for
                    // the count.
                    findViewById<ContinuousSendButton>(R.id.btn_continuous_send_gift)
                        .setInitialText("1")
                    CustomDeliveryInputDialog(
                        context,
                    ) { customCount: Int ->
                        selectedCount = customCount
                        sendGift(selectedCount)
                    }.show()
                }
            }
        findViewById<ContinuousSendButton>(R.id.btn_continuous_send_gift)
            .callback = object : ContinuousSendButton.SendCallback {
                override fun onSend() {
                    this@ContinuousDeliveryDialog.dismiss()
                }
            }
        findViewById<ContinuousSendButton>(R.id.btn_continuous_send_gift)
            .setOnClickListener { v: View? ->
                onSendClick(
                    v,
                )
            }
        findViewById<ConstraintLayout>(R.id.view_container).setOnClickListener { v: View? ->
            onCloseClick(
                v,
            )
        }
    }


    private fun onSendClick(v: View?) {
        // With a defaultCount of 5, the first press sends 5. Later presses send selectedCount,
        // which stays 1 unless an option or a custom count has been picked.
        if (!sending && this.defaultCount != -1) {
            sending = true
            sendGift(defaultCount)
            return
        }
        sendGift(selectedCount)
    }

    private fun onCloseClick(v: View?) {
        dismiss()
    }

    private fun sendGift(selectedNumber: Int) {
        findViewById<GiftBubbleView>(R.id.gift_bubble_view).showBubble(selectedNumber, 2000)
        findViewById<ContinuousSendButton>(R.id.btn_continuous_send_gift).startCountdown()
        // The option list is hidden after the first send, and nothing in this dialog shows it
        // again.
        if (findViewById<RecyclerView>(R.id.recycler_view).visibility == View.VISIBLE) {
            findViewById<RecyclerView>(R.id.recycler_view).visibility = View.INVISIBLE
        }
        // 停止之前的任务
        if (sendDisposable != null && !sendDisposable!!.isDisposed) {
            sendDisposable!!.dispose()
        }
        notifyNumberSelected(selectedNumber)
    }

    private fun notifyNumberSelected(selectedNumber: Int) {
        numberCallback(selectedNumber)
    }

    override fun show() {
        super.show()
        // The callback runs after super.show returns, so the caller is notified only once the
        // platform has been asked to display the dialog.
        showCallback()
    }

    override fun dismiss() {
        super.dismiss()
        // This runs on every dismissal path, including the background tap and the send button's
        // onSend callback.
        dismissCallback()
    }
}
