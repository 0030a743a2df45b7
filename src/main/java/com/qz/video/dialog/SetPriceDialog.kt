/*
 * Shows a dialog where the user types a price and submits it for one video through
 * LotusApi.setVideoPermission, using the video id given at construction. init wires the cancel,
 * confirm and input-area clicks. Confirm rejects empty text with a toast; otherwise the request
 * runs on the io scheduler and its result is handled on the main thread. On success callBack runs
 * only when the response is non-null, and the dialog then closes. On failure or error a toast
 * appears and the dialog stays open for another try.
 */
package com.qz.video.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import app.chat.service.LotusApi
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.qz.video.base.BaseDialog
import com.qz.video.utils.ToastUtils
import com.rose.lily.R
import io.reactivex.android.schedulers.AndroidSchedulers

class SetPriceDialog(context: Context, private val mVideoId: String, private val callBack: () -> Unit) : BaseDialog(context) {

    override fun init() {
        super.init()


        findViewById<AppCompatButton>(R.id.btn_cancel).setOnClickListener { this.onCancelClicked(it) }
        findViewById<AppCompatButton>(R.id.btn_confirm).setOnClickListener { this.onConfirmClicked(it) }
        findViewById<LinearLayout>(R.id.ll_input_layout).setOnClickListener { this.onInputLayoutClicked(it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_video_set_price_layout
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        val price = findViewById<AppCompatEditText>(R.id.et_input_price).text.toString()
        // Only empty text is rejected here; whitespace or non-numeric text is sent as typed.
        if (!TextUtils.isEmpty(price)) {
            submitPrice(price)
        } else {
            ToastUtils.show(context, R.string.pay_confirm_warning)
        }
    }

    private fun submitPrice(price: String) {
        // Each tap on confirm starts a new request, so a second tap before the response arrives
        // sends the price again.
        LotusApi.setVideoPermission(mVideoId, 7, price)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any?, Any?>() {
                override fun onFail(response: FailResponse<Any?>) {
                    ToastUtils.show(context, R.string.Network_error)
                }

                override fun onSuccess(response: Any?) {
                    ToastUtils.show(context, R.string.operate_success)
                    // A success with a null response still shows the success toast and closes the
                    // dialog, but skips callBack.
                    if (response != null) {
                        callBack()
                    }
                    dismiss()
                }

                override fun onOtherError(e: Throwable) {
                    ToastUtils.show(context, R.string.Network_error)
                }
            })
    }

    /**
     * Taps on the row outside the field also focus it and open the soft keyboard.
     */
    private fun onInputLayoutClicked(view: View) {
        findViewById<AppCompatEditText>(R.id.et_input_price).requestFocus()
        val inputService = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputService.showSoftInput(findViewById<AppCompatEditText>(R.id.et_input_price), 0)
    }

    /**
     * The passed ratios are ignored, so the window is always full screen width with a height that
     * fits its content.
     */
    override fun setWindowSize(widthRatio: Int, heightRatio: Int) {
        super.setWindowSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
