/*
 * Builds a two-field form for seat count and minutes in code, without a layout file, and on the
 * positive button sends both values to BenchRepository.startBench; each started game is handed to
 * onStarted and a failure is shown as a toast.
 */
package com.lorvedor.module.livestudio.dialog.grabbench

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentManager
import com.brivatix.common.util.DelaySchedulerUtil
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.BaseCenterDialog
import com.lorvedor.module.livestudio.api.bench.BenchRepository
import com.lorvedor.module.livestudio.bean.common.BenchBean
import io.reactivex.rxkotlin.subscribeBy

/**
 * The anchor sets up a bench game (how many seats, how many minutes) and starts it on the server
 * (app/room/benchGame/start); the started game goes to onStarted.
 */
class GrabBenchSettingDialog(
    fragmentManager: FragmentManager,
    private val vid: String,
    private val onStarted: (BenchBean) -> Unit
) : BaseCenterDialog(fragmentManager) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // Both fields accept digits only and start filled with 8 seats and 5 minutes, so pressing
        // start without editing sends those values.
        val seats = EditText(context).apply {
            hint = "座位数"
            inputType = InputType.TYPE_CLASS_NUMBER
            setText("8")
        }
        val minutes = EditText(context).apply {
            hint = "时长（分钟）"
            inputType = InputType.TYPE_CLASS_NUMBER
            setText("5")
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 24, 48, 0)
            addView(seats)
            addView(minutes)
        }
        return AlertDialog.Builder(context)
            .setTitle("抢座设置")
            .setView(content)
            .setPositiveButton("开始") { _, _ ->
                startBench(seats.text.toString(), minutes.text.toString())
            }
            .setNegativeButton("取消", null)
            .create()
    }

    private fun startBench(seats: String, minutes: String) {
        // The application context is taken before the request, since the error toast may come
        // after the dialog is gone.
        val appContext = applicationContext
        val params = ArrayMap<String, String>()
        params["vid"] = vid
        // A field the user cleared falls back to the same defaults: an empty seat field sends "8"
        // and an empty minutes field sends "5" as duration. Any other text is sent unchanged.
        params["seats"] = seats.ifEmpty { "8" }
        params["duration"] = minutes.ifEmpty { "5" }
        DelaySchedulerUtil.applySchedulers(BenchRepository.startBench(params))
            .subscribeBy(onError = {
                ToastUtil.showToast(appContext, "抢座开启失败：${it.message}")
            }, onNext = {
                onStarted(it)
            })
    }
}
