/*
 * A corner item for a fans task. It shows one of three views depending on two flags: whether
 * recording is on, and whether the task has started. updateTaskView stores the started flag and
 * picks which view is visible. setIsRecording reapplies it with the stored value, so changing
 * either flag re-renders. Clicks on the open-task view go to the callback only while setCan has
 * left the task enabled.
 */
package com.lorvedor.module.livestudio.view.livecorner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lorvedor.module.livestudio.databinding.ViewFsttaskLayoutBinding
import com.brivatix.common.util.CountDownTimerHelper

class FansTaskLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
                                               defStyleRes: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr, defStyleRes), LiveCornerView.CornerItem {
    private lateinit var binding: ViewFsttaskLayoutBinding
    var cd: CountDownTimerHelper = CountDownTimerHelper()
    /**
     * Checked on each click, so setCan(false) blocks later clicks without rebinding the listener.
     */
    private var taskEnabled = true
    var callback: OnClickListener? = null
    /**
     * Stored so setIsRecording can re-render without the caller passing the started state again.
     */
    private var taskStarted = false
    private var recording = false
    override fun setBtClick(onClickListener: OnClickListener?) {
        callback = onClickListener
        // The wrapper checks taskEnabled at click time and reads callback then, so a later
        // setBtClick replaces the target.
        binding.openTask.setOnClickListener { if (taskEnabled) callback?.onClick(it) }
    }

    init {
        binding = ViewFsttaskLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun isCan(): Boolean {
        return taskEnabled
    }

    /**
     * While recording, only openTask is visible, whatever isStartTask is. Otherwise openTask is
     * hidden and isStartTask chooses tvGiveGift (true) or tvAnchorUnopenTask (false).
     */
    fun updateTaskView(isStartTask: Boolean) {
        taskStarted = isStartTask

        if (recording) {
            binding.openTask.visibility = View.VISIBLE
            binding.tvGiveGift.visibility = View.GONE
            binding.tvAnchorUnopenTask.visibility = View.GONE
        } else {
            binding.openTask.visibility = View.GONE
            if (isStartTask) {
                binding.tvGiveGift.visibility = View.VISIBLE
                binding.tvAnchorUnopenTask.visibility = View.GONE
            } else {
                binding.tvGiveGift.visibility = View.GONE
                binding.tvAnchorUnopenTask.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Unlike openTask, this listener is attached directly and is not gated by taskEnabled.
     */
    fun setBtClickDashang(onClickListener: OnClickListener) {
        binding.tvGiveGift.setOnClickListener(onClickListener)
    }

    fun setCan(enabled: Boolean) {
        taskEnabled = enabled
    }

    /**
     * The view refreshes at once, using the last started state given to updateTaskView, which is
     * false until that is first called.
     */
    fun setIsRecording(mIsRecording: Boolean) {
        recording = mIsRecording
        updateTaskView(taskStarted)
    }
}
