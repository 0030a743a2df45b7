/*
 * Shows a full-width dialog for setting a price that must not fall below the originalPrice passed
 * in, then submits the typed value through LiveStudioRepository.updatePrice. The input_edit field
 * is the only working state: the reduce and add buttons rewrite it in steps of 10, and confirm
 * reads it back. The shared LiveStudioParams2.isFollowed flag is set only after a successful
 * update, and while it is true every later confirm is refused, so the price can be changed once.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.api.LiveStudioRepository
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class ChangePriceDialog(
    context: Context,
    originalPrice: Int
) : Dialog(context, R.style.NoTitle_Dialog) {

    /**
     * The originalPrice constructor value is captured by the reduce and confirm click lambdas, so
     * it stays the floor for the whole life of the dialog.
     */
    init {
        setContentView(R.layout.live_studio_dialog_change_price)
        window?.apply {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        findViewById<AppCompatImageView>(R.id.reduce).setOnClickListener {
            this@ChangePriceDialog.onReduceClick(
                originalPrice,
                it
            )
        }
        findViewById<AppCompatImageView>(R.id.add).setOnClickListener {
            this@ChangePriceDialog.onAddClick(
                it
            )
        }
        findViewById<AppCompatCheckedTextView>(R.id.cancel).setOnClickListener {
            this@ChangePriceDialog.onCancelClick(
                it
            )
        }
        findViewById<AppCompatCheckedTextView>(R.id.confirm).setOnClickListener {
            this@ChangePriceDialog.onConfirmClick(
                context,
                originalPrice,
                it
            )
        }

    }


    private fun onReduceClick(
        originalPrice: Int,
        view: View?
    ) {

        findViewById<AppCompatEditText>(R.id.input_edit).text?.let {
            // With an empty field the value jumps to originalPrice + 10 instead of subtracting.
            // With originalPrice 100, an empty field gives 110, and "115" gives 105.
            val currentPrice: Int = if (TextUtils.isEmpty(it.toString())) {
                originalPrice + 10
            } else {
                Integer.parseInt(it.toString()) - 10
            }
            // A step that would go under the floor only shows a toast and leaves the text as it
            // is. With originalPrice 100, "105" would give 95, so the field keeps 105.
            if (currentPrice < originalPrice) {
                ToastUtil.show(context, R.string.below_original_price)
            } else {
                findViewById<AppCompatEditText>(R.id.input_edit).setText("" + currentPrice)
            }
        }

    }

    private fun onAddClick(view: View?) {
        findViewById<AppCompatEditText>(R.id.input_edit).let { editText ->
            editText.text?.let {
                // Add ignores originalPrice: an empty field becomes 10 and "100" becomes 110, so
                // the value can end up below the floor until confirm checks it.
                val currentPrice: Int = if (!TextUtils.isEmpty(it.toString())) {
                    Integer.parseInt(it.toString()) + 10
                } else {
                    10
                }
                editText.setText("" + currentPrice)
            }
        }
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    private fun onConfirmClick(
        context: Context,
        originalPrice: Int,
        view: View?
    ) {
        val liveStudioParams = LiveStudioParams2
        // isFollowed is true only after an earlier successful update in requestPriceChange, so
        // this blocks a second submission.
        if (liveStudioParams.isFollowed) {
            ToastUtil.show(
                context,
                R.string.has_change_price
            )
            return
        }

        findViewById<AppCompatEditText>(R.id.input_edit).apply {
            // An empty field is not submitted. It is filled with the original price and the method
            // returns, so the user has to press confirm again to send that value.
            val finalPrice: Int = if (!TextUtils.isEmpty(text)) {
                Integer.parseInt(text.toString())
            } else {
                //直接填入原价
                this@ChangePriceDialog.findViewById<AppCompatEditText>(R.id.input_edit).setText(originalPrice.toString())
                return
            }
            // A price equal to originalPrice passes, because only a strictly lower value is
            // rejected.
            if (finalPrice < originalPrice) {
                ToastUtil.show(this@ChangePriceDialog.context, R.string.below_original_price)
            } else {
                this@ChangePriceDialog.requestPriceChange(
                    liveStudioParams.nickName ?: "",
                    finalPrice.toString()
                )
            }
        }
    }

    /**
     * The request runs on the io scheduler, and its callbacks run on the main thread, so the
     * toasts and dismiss() touch the UI safely. Only success sets the flag and closes the dialog.
     * Both failure paths leave it open for another try.
     */
    private fun requestPriceChange(nickName: String, price: String) {
        LiveStudioRepository.updatePrice(nickName, price)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {
                override fun onSuccess(t: Any) {
                    LiveStudioParams2.isFollowed = true
                    ToastUtil.show(context, R.string.change_price_tip_success)
                    dismiss()
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil.showText(context, response?.message)
                }

                override fun onOtherError(e: Throwable) {
                    ToastUtil.show(context, R.string.change_price_tip_failure)
                }

            })
    }
}
