/*
 * Lets the user pick a number of months, at least 1, and sends a buyGuardian request for the
 * anchor, guardian and vid held in arguments. Launcher.show builds the instance, puts the three
 * ids into arguments and assigns callback. onViewCreated then reads the ids back and wires the
 * minus and plus buttons, a text watcher and the confirm button around the et_time field. Confirm
 * runs the request on an IO thread and handles the reply on the main thread. Success reports true
 * and closes. Code "19009" closes, reports false and shows a tip dialog. Other failures only show
 * a toast.
 */
package com.qz.video.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.chat.service.LotusApi
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.DensityUtils
import com.brivatix.common.util.NumberUtils
import com.qz.video.app.YZBApplication
import com.qz.video.utils.DialogUtils
import com.qz.video.utils.ToastUtils
import com.rose.lily.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditGuardTimeDialog : DialogFragment() {
    /**
     * Assigned by Launcher.show. A dialog the system recreates has none, and then its request's
     * result reaches no callback.
     */
    lateinit var callback: (Boolean) -> Unit
    /**
     * These are set from arguments in onViewCreated, so they come back after recreation. A missing
     * key gives an empty string.
     */
    var anchorUid = ""
        private set
    var vid = ""
        private set
    var guardianId = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.NoTitle_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_edit_guard_time, container, false)
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val window = dialog?.window
            if (window != null) {
                val layoutParams = window.attributes
                // The width is fixed at 270 dp, converted to pixels through DensityUtils, and the
                // height follows the content.
                layoutParams.width = DensityUtils.dip2px(window.context, 270.00)
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes = layoutParams
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        anchorUid = arguments?.getString("anchorUid") ?: ""
        vid = arguments?.getString("vid") ?: ""
        guardianId = arguments?.getString("guardianId") ?: ""

        this.view!!.findViewById<EditText>(R.id.et_time).setSelection(this.view!!.findViewById<EditText>(R.id.et_time).text.length)
        this.view!!.findViewById<ImageView>(R.id.iv_cut_down_time).setOnClickListener {
            val month = NumberUtils.parseInt(this.view!!.findViewById<EditText>(R.id.et_time).text.toString())
            // The minus button never goes below 1: "3" becomes "2", and "1" stays as it is. The
            // plus button below has no upper bound.
            if (month <= 1) return@setOnClickListener
            this.view!!.findViewById<EditText>(R.id.et_time).setText((month - 1).toString())
            this.view!!.findViewById<EditText>(R.id.et_time).setSelection(this.view!!.findViewById<EditText>(R.id.et_time).text.length)
        }
        this.view!!.findViewById<ImageView>(R.id.iv_add_time).setOnClickListener {
            val month = NumberUtils.parseInt(this.view!!.findViewById<EditText>(R.id.et_time).text.toString())
            this.view!!.findViewById<EditText>(R.id.et_time).setText((month + 1).toString())
            this.view!!.findViewById<EditText>(R.id.et_time).setSelection(this.view!!.findViewById<EditText>(R.id.et_time).text.length)
        }

        this.view!!.findViewById<EditText>(R.id.et_time).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Text that parses below 1, such as "0", is replaced by "1". That setText calls
                // this watcher again, and since "1" passes, the loop stops after one pass.
                if (!isTimeValid()) {
                    this@EditGuardTimeDialog.view!!.findViewById<EditText>(R.id.et_time).setText("1")
                }
            }
        })

        this.view!!.findViewById<TextView>(R.id.tv_edit_time_cancel).setOnClickListener {
            dismiss()
        }

        this.view!!.findViewById<TextView>(R.id.tv_edit_time_confirm).setOnClickListener {
            if (context == null) return@setOnClickListener
            if (!isTimeValid()) {
                return@setOnClickListener
            }
            // The month is sent as the field's text, not as the parsed number.
            requestGuard(anchorUid, guardianId, this.view!!.findViewById<EditText>(R.id.et_time).text.toString(), vid)
        }
    }

    private fun requestGuard(anchorUid: String, guardianId: String, month: String, vid: String) {
        // The work runs on the IO scheduler and results arrive on the main thread, so the observer
        // methods may touch views and dismiss the dialog.
        LotusApi.buyGuardian(anchorUid, guardianId, month, vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {
                override fun onSuccess(t: Any) {
                    // Success reports true before closing. The isInitialized check avoids the
                    // exception thrown when an unset lateinit is read.
                    if (this@EditGuardTimeDialog::callback.isInitialized) callback(true)
                    dismiss()
                }

                override fun onFail(response: FailResponse<Any>?) {
                    // For this code the order differs from success: the dialog closes first, then
                    // false is reported and a tip dialog opens on the activity.
                    if (response?.code == "19009") {
                        dismiss()
                        if (this@EditGuardTimeDialog::callback.isInitialized) callback(false)
                        DialogUtils.showTipDialog(activity, false)
                    } else {
                        // Any other failure code only shows the server message, and the dialog
                        // stays open for another try.
                        ToastUtils.show(YZBApplication.getInstance(), response?.message)
                    }
                }

                override fun onOtherError(e: Throwable) {
                    ToastUtils.show(YZBApplication.getInstance(), e.message)
                }
            })
    }

    fun isTimeValid(): Boolean {
        return NumberUtils.parseInt(view!!.findViewById<EditText>(R.id.et_time).text.toString()) >= 1
    }

    override fun dismiss() {
        // Closes the Dialog object directly and falls back to DialogFragment.dismiss if that
        // throws. When there is no dialog, nothing happens.
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
            super.dismiss()
        }
    }

    companion object Launcher {
        fun show(fragmentManager: FragmentManager, anchorUid: String, vid: String, guardianId: String, callback: (Boolean) -> Unit) {
            val dialog = EditGuardTimeDialog()
            val bundle = Bundle()
            bundle.putString("anchorUid", anchorUid)
            bundle.putString("vid", vid)
            bundle.putString("guardianId", guardianId)
            dialog.arguments = bundle
            dialog.callback = callback
            // The ids go into arguments so they are saved with the fragment, while callback lives
            // only on this instance. The class's simple name serves as the fragment tag.
            dialog.show(fragmentManager, EditGuardTimeDialog::class.java.simpleName)
        }
    }

}
