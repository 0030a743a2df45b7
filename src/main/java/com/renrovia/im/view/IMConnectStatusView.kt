/*
 * Shows the IM socket connection status as text and follows a host lifecycle that it observes. On
 * create it registers with the client's message monitor, which passes status changes to
 * onEVIMSocketStatus. On resume it reads the current status directly, and on destroy it
 * unregisters. Nothing happens unless the view is added as an observer to a lifecycle.
 */
package com.renrovia.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.lorvedor.module.immodule.databinding.ViewImConnectStatusBinding
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.EVIMSocketStatus
import com.lorvedor.sdk.im.enums.IMSocketStatus

class IMConnectStatusView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), LifecycleObserver {
    private val binding = ViewImConnectStatusBinding.inflate(LayoutInflater.from(context), this)

    @EVIMSocketStatus(
        socketStatus = [
            IMSocketStatus.NONE,
            IMSocketStatus.CONNECTING,
            IMSocketStatus.CONNECTED,
            IMSocketStatus.ERROR,
            IMSocketStatus.RELEASE
        ]
    )
    fun onEVIMSocketStatus(status: IMSocketStatus) {
        // %s prints the enum's toString, for example CONNECTED, on a new line under a fixed
        // heading.
        binding.tvStatus.text = String.format("连接状态\n%s", status)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {
        EVIMClient.instance.messageMonitor.register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        EVIMClient.instance.messageMonitor.unregister(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onParentResume() {
        // Changes that happen before create, or while the monitor is not delivering, are caught up
        // here by reading the current status.
        onEVIMSocketStatus(EVIMClient.instance.socketClient.getStatus())
    }
}
