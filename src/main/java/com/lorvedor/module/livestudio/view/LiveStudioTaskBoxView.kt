/*
 * Counts down a watch task's remaining time, shows it as mm:ss and reports the task through the
 * view model when the count reaches zero. setStart picks the starting seconds from the task
 * condition or from the remaining time AppLocalConfig saved on the same day, then starts
 * CountDownTimerHelper. Each tick saves the remaining seconds, so a later setStart on the same day
 * resumes the count. The counting flag makes setStart ignore calls while a countdown runs, and
 * onFinish clears it. onDestroy cancels the timer and drops the helper and the listener.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.module.livestudio.databinding.TaskBoxViewBinding
import com.brivatix.common.lifecycle.ImpLifeCycleObserver
import com.brivatix.common.util.CountDownTimerHelper
import com.brivatix.common.util.TimeFormatter
import com.brivatix.common.util.BirthdayUtils
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.WatchTaskData
import com.talteren.network.model.UserTaskVModel

class LiveStudioTaskBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), ImpLifeCycleObserver {
    /**
     * Must be set before the countdown reaches 0:00; while it is null, the zero tick shows the tip
     * but reports nothing.
     */
    var mUserTaskVModel: UserTaskVModel? = null
    val mViewBinding: TaskBoxViewBinding
    /**
     * Set in startCountDown and cleared only in onFinish, so setStart cannot start a second
     * countdown over a running one.
     */
    private var counting = false
    private var taskDone = false
    var listener: ClickListener? = null
    var countDown: CountDownTimerHelper? = null

    init {
        mViewBinding = TaskBoxViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )

        // Once onDestroy sets this to null, the safe call in startCountDown starts nothing.
        countDown = CountDownTimerHelper()
    }

    override fun onPause(mLifecycleOwner: LifecycleOwner) {
    }

    override fun onResume(mLifecycleOwner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        countDown?.cancel()
        countDown = null
        listener = null
    }

    private var taskId = 0
    private var condition = 0
    /**
     * Remaining seconds for the next countdown; the default of 600 is ten minutes, and setStart
     * overwrites it before every start.
     */
    var proTime = 60 * 10

    fun showTaskTip(){
        taskDone = true
        mViewBinding.lqTv.visibility = View.VISIBLE
    }

    /**
     * The click lambda calls the listener passed in here, not the field, so later changes to the
     * field do not affect the click.
     */
    fun setCallBackListener(listener: ClickListener?) {
        this.listener = listener
        mViewBinding.img.setOnClickListener { view ->
            listener?.onClick(view)
        }
    }

    fun setStart(task: WatchTaskData.WatchTask) {
        // The id and condition are stored even while a countdown runs, so the report at zero
        // carries the most recent task's values.
        taskId = task.taskId
        condition = task.condition

        if(!counting){
            // 日期变化时从任务条件重新计时，否则沿用保存的剩余时间
            val saveTime = if(AppLocalConfig.getTaskBoxDay() != BirthdayUtils.currentDay()){
                AppLocalConfig.saveTaskBoxDay(BirthdayUtils.currentDay()?:"")
                task.condition
            }else{
                // 0 left is the finished countdown of the task before: the new task counts its own time
                AppLocalConfig.getTaskBoxTime(task.condition).takeIf { it > 0 } ?: task.condition
            }
            proTime = saveTime
            startCountDown()
        }
    }

    private fun startCountDown() {
        mViewBinding.lqTv.visibility = View.INVISIBLE
        counting = true
        // The interval is one second, and seconds become milliseconds, so a proTime of 600 gives
        // 600000 ms.
        countDown?.start(
            (proTime * 1000).toLong(), 1000,
            object : CountDownTimerHelper.CountDownListener {
                override fun onTick(
                    millisUntilFinished: Long,
                    minutes: Long,
                    seconds: Long
                ) {
                    mViewBinding.timeTv.text = String.format(
                        "%s:%s", TimeFormatter.formatTwoDigits(minutes.toString()),
                        TimeFormatter.formatTwoDigits(seconds.toString())
                    )
                    // Saves whole remaining seconds each tick, e.g. 2 minutes and 5 seconds is
                    // 125; the zero tick saves 0, which setStart treats as no saved time.
                    AppLocalConfig.saveTaskBoxTime((minutes*60+seconds).toInt())
                    // The tip and the report depend on the helper delivering a tick at 0:00;
                    // return skips the visibility update below for that tick.
                    if (minutes == 0L && seconds == 0L) {
                        showTaskTip()
                        mUserTaskVModel?.run {
                            reportWatchTime(condition,taskId)
                        }
                        return
                    }
                    // The time text becomes visible on the first tick, after the countdown has
                    // started.
                    if(mViewBinding.timeTv.visibility != View.VISIBLE)
                        mViewBinding.timeTv.visibility = View.VISIBLE
                }

                override fun onFinish() {
                    // Clearing the flag here lets the next setStart begin a new countdown.
                    counting = false
                    mViewBinding.timeTv.visibility = View.GONE
                }
            })
    }

    interface ClickListener{
        fun onClick(view: View)
    }


}
