/*
 * Shows a dot whose color marks whether streaming is active, plus an error marker flashed on
 * failed heartbeats. Callers push state in: updatePointColor sets the dot, and both heartbeat
 * callbacks log, ignore successes and pass failures to flashErrorPoint.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.common.util.LogUtils
import com.lorvedor.sdk.viewlibrary.databinding.ViewAnchorLiveStatusBinding

/**
 * 推流状态控件
 */
class AnchorLiveStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs){

    private val binding: ViewAnchorLiveStatusBinding =
        ViewAnchorLiveStatusBinding.inflate(LayoutInflater.from(context), this)

    private val inactiveColor = Color.parseColor("#EEEEEE")
    private val activeColor = Color.GREEN

    /**
     * Shows the error marker and hides it after (interval + 2) × 1000 ms, so interval 3 gives 5000
     * ms. Each failure posts its own hide callback.
     */
    private fun flashErrorPoint(interval: Long) {
        binding.ivErrorPoint.visibility = View.VISIBLE
        binding.ivErrorPoint.postDelayed({
            binding.ivErrorPoint.visibility = View.GONE
        }, 1000 * (interval + 2))
    }

    fun updatePointColor(isPushing: Boolean) {
        if (isPushing) {
            binding.ivPoint.setBackgroundColor(activeColor)
        } else {
            binding.ivPoint.setBackgroundColor(inactiveColor)
        }
    }

    fun onLiveHeartbeat(isSuccess: Boolean, interval: Long) {
        LogUtils.log(TAG, String.format("onLiveHeartbeats(%s, %s)", isSuccess, interval))
        // A success leaves the marker as it is, so only failures show it.
        if (isSuccess) {
            return
        }
        flashErrorPoint(interval)
    }

    fun onRtcHeartbeat(isSuccess: Boolean, interval: Long) {
        LogUtils.log(TAG, String.format("onRTCHeartbeats(%s, %s)", isSuccess, interval))
        if (isSuccess) {
            return
        }
        flashErrorPoint(interval)
    }


    companion object {
        private const val TAG = "AnchorLiveStatusView"
    }
}
