/*
 * Builds the red envelope form in code and keeps the kind chosen by the three show methods in
 * type. That kind decides both whether the delay field is visible and what publish sends. publish
 * checks the two required fields, submits through GiftModel.submitPaidLive and closes the host at
 * once, without waiting for the answer. The answer's code then picks between the coin-shortage
 * dialog and a toast.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.dialog.InsufficientCoinDialog
import com.lorvedor.module.livestudio.model.GiftModel

/**
 * The form of [com.lorvedor.module.livestudio.dialog.PublishRedPackDialog]: total coins, number of
 * shares and a greeting, plus the delay in minutes for a timed envelope. "Publish" sends the
 * envelope of the kind picked last (timed by default) and closes the host through onClose; a
 * refusal from the server is told afterwards.
 */
class TimingRedPackFragment(private val videoId: String, private val onClose: () -> Unit) : Fragment() {

    /**
     * Starts as the timed kind, so publishing without any show call sends a timed envelope.
     */
    private var type = TYPE_TIMING
    private lateinit var cost: EditText
    private lateinit var number: EditText
    private lateinit var duration: EditText
    private lateinit var title: EditText

    private val giftModel by lazy { ViewModelProvider(this).get(GiftModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        fun numberField(hint: String) = EditText(context).apply {
            this.hint = hint
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        cost = numberField("红包金币总数")
        number = numberField("红包个数")
        duration = numberField("开抢倒计时（分钟）")
        title = EditText(context).apply { hint = "恭喜发财，大吉大利" }
        val publish = Button(context).apply {
            text = "发红包"
            setOnClickListener { publish() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 16, 32, 16)
            addView(cost)
            addView(number)
            addView(duration)
            addView(title)
            addView(publish)
        }
    }

    fun showTimeRedPack() = select(TYPE_TIMING)

    fun showTimeLimitRedPack() = select(TYPE_TIME_LIMIT)

    fun showRedPackRain() = select(TYPE_RAIN)

    /**
     * The show methods may run before onCreateView; in that case only the kind is stored, because
     * the delay field does not exist yet.
     */
    private fun select(type: String) {
        this.type = type
        if (::duration.isInitialized) {
            duration.visibility = if (type == TYPE_TIMING) View.VISIBLE else View.GONE
        }
    }

    private fun publish() {
        val costText = cost.text.toString().trim()
        val numberText = number.text.toString().trim()
        // Coins and count are required; the greeting and the delay may be left empty.
        if (costText.isEmpty() || numberText.isEmpty()) {
            ToastUtil.show(requireContext(), "请输入红包金币数和个数")
            return
        }
        // Both are taken before the call, because onClose may take this fragment off screen before
        // the answer comes.
        val appContext = requireContext().applicationContext
        val activity = requireActivity()
        // The arguments are, in order: coins, delay, count, greeting, kind and room. The delay is
        // the typed minutes only for the timed kind, "0" when that field is empty, and "0" for
        // every other kind. An empty greeting sends the hint text.
        giftModel.submitPaidLive(
            costText,
            if (type == TYPE_TIMING) duration.text.toString().trim().ifEmpty { "0" } else "0",
            numberText,
            title.text.toString().trim().ifEmpty { title.hint.toString() },
            type,
            videoId
        ) { code, msg ->
            if (code == "E_ASSET_ECOIN_NOT_ENOUGH" || code == "E_ASSET_BARLEY_NOT_ENOUGH") {
                // Either code means the balance falls short, and the dialog is skipped when the
                // activity is already finishing; any other code shows msg as a toast.
                if (!activity.isFinishing) InsufficientCoinDialog(activity).show()
            } else {
                ToastUtil.show(appContext, msg)
            }
        }
        onClose()
    }

    companion object {
        /** The kinds, as the room's envelope messages carry them: 7 timed, 6 time-limited, 8 rain. */
        private const val TYPE_TIMING = "7"
        private const val TYPE_TIME_LIMIT = "6"
        private const val TYPE_RAIN = "8"
    }
}
