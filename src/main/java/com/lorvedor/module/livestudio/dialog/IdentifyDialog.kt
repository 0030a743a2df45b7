/*
 * Shows a price confirmation dialog and, on confirm, sends a purchase request whose outcome goes
 * to the caller's callback. The companion show() packs name, vid and eCoin into the arguments and
 * sets the callback. onCreate reads the arguments back into fields, and onViewCreated renders the
 * price and wires the buttons. Confirm passes the callback to ConfirmObserver, which calls it with
 * true or false.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.R
import com.talteren.network.repository.UserRepository

class IdentifyDialog : DialogFragment() {
    var name: String = ""
    var vid: String = ""
    var eCoin: Int = 0
    /**
     * Only show() sets this, so a restored instance has none; confirm then passes a no-op
     * callback.
     */
    lateinit var mCallBack: (Boolean) -> Unit
    init {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.NoTitle_Dialog)
    }

    companion object {
        fun show(fragmentManager: FragmentManager, name:String, vid:String, eCoin:Int, callBack: ((Boolean) -> Unit)) {
            val identifyDialog  = IdentifyDialog()
            val bundle  = Bundle()
            bundle.putString("name", name)
            bundle.putString("vid", vid)
            bundle.putInt("eCoin", eCoin)
            identifyDialog.mCallBack = callBack
            identifyDialog.arguments = bundle
            identifyDialog.show(fragmentManager, IdentifyDialog::class.java.simpleName)
        }
    }

    private fun requestIdentify(callBack: (Boolean) -> Unit) {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where ConfirmObserver shows toasts and calls the callback.
        UserRepository.purchaseVideo(name.toString(),vid.toString(), eCoin.toString())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ConfirmObserver(callBack, this))
    }

    // Failure code that is passed to the callback as false
    val identifyCode = 19009

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = arguments
        if (arg != null) {
            // getString gives null for a missing key, and toString turns that into the text "null"
            // rather than keeping the empty default.
            name = arg.getString("name").toString()
            vid = arg.getString("vid").toString()
            eCoin = arg.getInt("eCoin")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_myster_identify, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Gravity is set here because the dialog and its window exist by onStart.
            window?.setGravity(Gravity.CENTER)
        }
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tv_price = view.findViewById<AppCompatTextView>(R.id.tv_price)
        val string = getString(R.string.many_easy_coin)
        // eCoin fills the placeholder of the many_easy_coin format string.
        val format = String.format(string, eCoin)
        tv_price.setText(format)

        val tv_cancel = view.findViewById<AppCompatTextView>(R.id.tv_cancel)
        val tv_confirm = view.findViewById<AppCompatTextView>(R.id.tv_confirm)
        tv_cancel.setOnClickListener { onCancelClick(it) }
        tv_confirm.setOnClickListener { onConfirmClick(it) }
    }

    private fun onCancelClick(it: View?) {
        dismiss()
    }
    private fun onConfirmClick(it: View?) {
        // The dialog is dismissed before the request, so its UI is gone when the result arrives;
        // the observer uses this instance only to read identifyCode.
        dismiss()
        requestIdentify(if (::mCallBack.isInitialized) mCallBack else { _: Boolean -> })
    }
}
