/*
 * Shows a bottom-anchored dialog for kicking the target user: for a typed duration, for the
 * current live, or forever. The constructor sets the layout and window, then wires each control to
 * onClick. onClick validates the input and calls kickUser, which sends the request through
 * AnchorManagerModel and handles its reply. The view properties are getters that call findViewById
 * afresh on each access.
 */
package com.lorvedor.module.livestudio.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.brivatix.commen.util.ClickThrottle
import com.brivatix.commen.util.NumberUtil
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.R
import com.talteren.network.model.AnchorManagerModel
import android.app.Dialog
import android.widget.CheckBox
import android.widget.EditText

/**
 * 踢人弹框
 */
class KickOutUserDialog
@JvmOverloads
constructor(context: Context, private val mAnchorName: String, private val mTargetName: String)
    : Dialog(context, R.style.NoTitle_Dialog), View.OnClickListener {
    // Duration shown in the input; it starts at 1 and is re-read from the text before each step,
    // so typed edits are kept.
    private var kickTime = 1
    // Created on the first kick request.
    val anchorManagerModel by lazy {
        AnchorManagerModel()
    }
    private val text_input_time: EditText get() = findViewById(R.id.text_input_time)
    private val select_kick_time: CheckBox get() = findViewById(R.id.select_kick_time)
    private val kick_btn_cancel: View get() = findViewById(R.id.kick_btn_cancel)
    private val kick_btn_confirm: View get() = findViewById(R.id.kick_btn_confirm)
    private val kick_forever: View get() = findViewById(R.id.kick_forever)
    private val kick_this_live: View get() = findViewById(R.id.kick_this_live)
    private val iv_kick_time_reduce: View get() = findViewById(R.id.iv_kick_time_reduce)
    private val iv_kick_time_add: View get() = findViewById(R.id.iv_kick_time_add)

    init {
        // The content view must be set before initViews, because the view properties below are
        // looked up in it.
        setContentView(R.layout.live_dialog_kickout_somebody_layout)
        // Full width, content height, pinned to the bottom, with a slide animation.
        window?.let {
            it.setWindowAnimations(R.style.Dialog_Anim_Slide)
            val attributes = it.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM
            it.attributes = attributes
        }
        setCanceledOnTouchOutside(true)
        // Both the back key and a touch outside dismiss the dialog.
        setCancelable(true)

        initViews()
    }


    private fun initViews() {
        text_input_time.setText("" + kickTime)
        // Moves the cursor to the end of the text.
        text_input_time.setSelection(text_input_time.text.toString().length)
        kick_btn_cancel.setOnClickListener(this)
        kick_btn_confirm.setOnClickListener(this)
        kick_forever.setOnClickListener(this)
        kick_this_live.setOnClickListener(this)
        select_kick_time.setOnClickListener(this)
        iv_kick_time_reduce.setOnClickListener(this)
        iv_kick_time_add.setOnClickListener(this)
    }

    private fun kickUser(type: String, time: String) {
        // type is "1" for a timed kick with time as the count, "2" for this live and "3" forever,
        // both with an empty time.
        anchorManagerModel.bindAccount(mAnchorName, mTargetName, type, time,
                {
                    // The dialog closes on every reply; only "ok" and "E_VIP_LEVEL" add feedback,
                    // and other codes just close it.
                    dismiss()

                    when {
                        it.code == "ok" -> {
                            ToastUtil.showRes(context, R.string.operate_success)
                        }
                        it.code == "E_VIP_LEVEL" -> {
                            MessageTipDialog(context, 1, it.message).show()
                        }
                    }
                })
    }

    override fun onClick(v: View) {
        // Clicks that ClickThrottle reports as too fast are dropped.
        if (ClickThrottle.isFastClick()) {
            return
        }

        val id = v.id
        when (id) {
            R.id.kick_btn_cancel -> {
                dismiss()
            }
            R.id.kick_btn_confirm -> {
                // A timed kick needs the checkbox ticked and a value from 1 to 999. For example, 0
                // shows kick_notice_input_time2 and 1000 shows kick_notice_input_time3; the
                // forever and this-live buttons need neither.
                if (select_kick_time.isChecked) {
                    val time = NumberUtil.parseInt(text_input_time.text.toString())
                    if (time > 0) {
                        if (time <= 999) {
                            kickUser("1", "" + time)
                        } else {
                            ToastUtil.showRes(context, R.string.kick_notice_input_time3)
                        }
                    } else {
                        ToastUtil.showRes(context, R.string.kick_notice_input_time2)
                    }
                } else {
                    ToastUtil.showRes(context, R.string.kick_notice_select_time)
                }
            }
            R.id.kick_forever -> {
                kickUser("3", "")
            }
            R.id.kick_this_live -> {
                kickUser("2", "")
            }
            R.id.select_kick_time -> {
                // The CheckBox has already toggled itself on this click.
            }
            R.id.iv_kick_time_reduce -> {
                kickTime = NumberUtil.parseInt(text_input_time.text.toString())
                // The value never goes below 1 through this button; at 1 nothing changes.
                if (kickTime > 1) {
                    kickTime -= 1
                    text_input_time.setText("" + kickTime)
                    text_input_time.setSelection(text_input_time.text.toString().length)
                }
            }
            R.id.iv_kick_time_add -> {
                kickTime = NumberUtil.parseInt(text_input_time.text.toString())
                // There is no upper bound here, so 999 becomes 1000, which confirm then rejects.
                kickTime += 1
                text_input_time.setText("" + kickTime)
                text_input_time.setSelection(text_input_time.text.toString().length)
            }
        }
    }

    companion object {
    }
}
