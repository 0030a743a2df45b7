/*
 * Lets the user enter a red envelope amount and an optional title, then sends the envelope to the
 * remote IM id passed in the intent. Submit checks the amount and asks SendRedEnvelopeModel to
 * create the envelope. When the model's LiveData reports the result, the observer forwards its id,
 * title and value through EVIMClient's chatManager to remoteImId and closes the screen. The
 * observer is registered with observeForever in onCreate and removed in onDestroy. Other screens
 * open this one through start, which stores the id under SEND_RED_EVELOPE_IM_ID.
 */
package com.lorvedor.module.immodule.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.lorvedor.module.immodule.model.SendRedEnvelopeModel
import com.lorvedor.sdk.im.EVIMClient


import com.rose.lily.R
import kotlin.jvm.JvmStatic

class SendRedEnvelopeActivity : AppCompatActivity() {

    var remoteImId = ""
        private set

    private val sendRedEnvelopeModel: SendRedEnvelopeModel by lazy {
        ViewModelProvider(this).get(SendRedEnvelopeModel::class.java)
    }

    private val sendEnvelopeResponseObserver by lazy { SendEnvelopeResponseObserver() }

    /**
     * Rejects an empty amount, a zero amount ("0", "00", ...), or anything above 999999. The
     * keyboard is hidden before the toast is shown.
     */
    private fun checkAmount(number: Editable?): Boolean {
        // trimStart('0') leaves nothing for "0" or "000", so those count as empty. "007" trims to
        // "7" and passes this check.
        if (TextUtils.isEmpty(number) || number.toString().trimStart('0').isEmpty()) {
            hideKeyboard()
            Toast.makeText(this, R.string.e_number_null, Toast.LENGTH_SHORT).show()
            return false
        } else if (number.toString().toInt() > 999999) {
            hideKeyboard()
            Toast.makeText(this, R.string.red_send_too_much_tip, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    private fun hideKeyboard() {
        // The keyboard is hidden only when the manufacturer is huawei, compared ignoring case. On
        // other devices this method does nothing.
        if (Build.MANUFACTURER.equals("huawei", ignoreCase = true)) {
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            if (imm != null) {
                imm.hideSoftInputFromWindow(
                    findViewById<AppCompatEditText>(R.id.coin_amount_edit)
                        .windowToken, 2
                )
            }
        }

    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSubmitClick(view: View) {
        submitRedEnvelope()
    }

    private fun submitRedEnvelope() {
        // The title falls back to a string resource. Any non-empty typed text replaces it,
        // including text that is only spaces.
        var title = getString(R.string.red_pack_default_title_flag)
        if (!TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.red_pack_title).text)) {
            title = findViewById<AppCompatEditText>(R.id.red_pack_title).text.toString()
        }
        if (checkAmount(findViewById<AppCompatEditText>(R.id.coin_amount_edit).text)) {
            // The amount is sent as the raw text, so "007" goes out as "007" rather than "7".
            sendRedEnvelopeModel.sendRedEnvelope(
                findViewById<AppCompatEditText>(R.id.coin_amount_edit).text.toString(), "1",
                title
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The light status bar flag needs API 23 and statusBarColor needs API 21, so each is
        // applied only on versions that support it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.WHITE
        }
        setContentView(R.layout.activity_send_red_envelop)
        findViewById<AppCompatImageView>(R.id.iv_common_back)?.setOnClickListener { onBackClick(it) }

        sendRedEnvelopeModel.redEnvelopeLiveData.observeForever(sendEnvelopeResponseObserver)
        remoteImId = intent.getStringExtra(SEND_RED_EVELOPE_IM_ID) ?: ""
        findViewById<AppCompatButton>(R.id.btn_submit).setOnClickListener { onSubmitClick(it) }

    }

    override fun onDestroy() {
        super.onDestroy()
        sendRedEnvelopeModel.redEnvelopeLiveData.removeObserver(sendEnvelopeResponseObserver)
    }


    inner class SendEnvelopeResponseObserver : Observer<SendRedEnvelopeModel.RedEnvelopeResult> {
        /**
         * If the result is null, an empty id and title are sent, and value becomes the text
         * "null". The screen closes after every result.
         */
        override fun onChanged(t: SendRedEnvelopeModel.RedEnvelopeResult?) {
            EVIMClient.instance.chatManager.sendRedEnvelope(
                remoteImId,
                t?.id ?: "",
                t?.title ?: "",
                t?.value.toString()
            )
            finish()
        }

    }


    companion object {
        const val SEND_RED_EVELOPE_IM_ID = "EXTRA_REMOTE_IM_ID"
        @JvmStatic
        fun start(context: Context?, remoteImId: String?) {
            if (context != null) {
                val intent = Intent(context, SendRedEnvelopeActivity::class.java)
                intent.putExtra(SEND_RED_EVELOPE_IM_ID, remoteImId)
                context.startActivity(intent)
            }
        }
    }

}
