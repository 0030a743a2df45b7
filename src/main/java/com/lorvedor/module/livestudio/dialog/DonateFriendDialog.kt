/*
 * A dialog that sends a gift to another user in two steps: the first confirm click looks up the
 * user by the text in the number field, and the next click sends the gift to that number. The only
 * state between the steps is the number field's visibility. showUserInfo sets it to INVISIBLE, and
 * onConfirmClick reads it to choose between queryUser and donate. Both network calls subscribe on
 * the IO scheduler and deliver results on the main thread. A successful donation dismisses the
 * dialog and passes giftCount to block.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.api.LiveStudioRepository
import com.lorvedor.module.livestudio.bean.message.SimpleUserInfo
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.module.livestudio.util.fromHtml
import com.lorvedor.sdk.network.response.BaseResponse
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * giftName and giftCount appear in the confirmation text, toolId is sent with the donation, and
 * block receives giftCount only after the server answers "ok".
 */
class DonateFriendDialog(context: Context,
                         private val giftCount: Int,
                         private val giftName: String,
                         private val toolId: String,
                         private val block: (Int) -> Unit) : Dialog(context, R.style.Translucent_NoTitle_Dialog) {


    init {
        setContentView(R.layout.live_studio_dialog_donate_friend)
        // The window is sized to its content, and reassigning attributes applies the new size to
        // the window.
        val attributes = window!!.attributes
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = attributes
        findViewById<AppCompatTextView>(R.id.cancel).setOnClickListener { onCancelClick(it) }
        findViewById<AppCompatTextView>(R.id.confirm).setOnClickListener { onConfirmClick(context, it) }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    // First click looks up the user; once the user info is shown, the next click donates.
    private fun onConfirmClick(context: Context, view: View) {
        // Only showUserInfo makes the field INVISIBLE, so donate runs only after a lookup has
        // succeeded. Any other visibility means the lookup step.
        if (findViewById<AppCompatEditText>(R.id.number_edit).visibility == View.INVISIBLE) {
            donate()
        } else {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).let {
                it.hideSoftInputFromWindow(view.windowToken, 0)
            }
            queryUser()
        }
    }

    /**
     * The typed text is sent as is, with no empty check. On error the trace is only printed and
     * the dialog stays in the lookup step, so another click retries.
     */
    private fun queryUser() {
        LiveStudioRepository
                .fetchSimpleUserInfo(findViewById<AppCompatEditText>(R.id.number_edit).text.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<SimpleUserInfo> {
                    override fun onNext(t: SimpleUserInfo) {
                        showUserInfo(t)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }
                })
    }

    /**
     * The number is read again from the now-invisible field, which still holds the looked-up text.
     * A null nickName is sent as an empty string.
     */
    private fun donate() {
        LiveStudioRepository
                .useToolForUser(toolId, "2", LiveStudioParams2.nickName
                        ?: "", giftCount.toString(), findViewById<AppCompatEditText>(R.id.number_edit).text.toString(), "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseResponse<Any>> {
                    override fun onNext(t: BaseResponse<Any>) {
                        if (t.code == "ok") {
                            // The dialog may already be closed by Cancel while the request runs.
                            // block is still invoked in that case.
                            if (isShowing) {
                                dismiss()
                            }
                            block.invoke(giftCount)
                        } else {
                            // On a non-"ok" code the dialog stays in the donate step, so the user
                            // can click again.
                            Toast.makeText(context,t.message,Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
    }

    /**
     * The info text is HTML: notice1, then the gift in colour, then notice2 filled with nickname
     * and name. For example, giftName "Rose" with giftCount 3 gives "Rose * 3" in colour.
     * INVISIBLE keeps the field's space in the layout.
     */
    fun showUserInfo(t: SimpleUserInfo) {
        findViewById<AppCompatEditText>(R.id.number_edit).visibility = View.INVISIBLE
        findViewById<AppCompatTextView>(R.id.info_text).run {
            visibility = View.VISIBLE
            text = fromHtml(context.getString(R.string.txt_donate_notice1) +
                    " <font color='#FB667C'>$giftName * $giftCount</font>" +
                    String.format(context.getString(R.string.txt_donate_notice2), t.nickname, t.name)
            )
        }
        findViewById<AppCompatTextView>(R.id.confirm).text = context.getString(R.string.donate)
    }
}
