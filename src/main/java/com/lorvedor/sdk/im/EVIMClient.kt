/*
 * Serves as the SDK's single entry point: one lazily created client keeps the application context,
 * virtual host and debug flag in companion fields, stores login data through ImSession, and hands
 * socket work to the EVIMSocketClient singleton. init should run first, because applicationContext
 * is lateinit and throws if read before it is set. connect returns early while the socket is
 * connecting or connected, drops empty channel names, then calls init3 and then connect2 on an io
 * thread. The subscriber's callbacks are empty, so the caller gets no result or error back from
 * connect.
 */
package com.lorvedor.sdk.im

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.enums.IMSocketStatus
import com.lorvedor.sdk.im.util.ImSession
import com.kongqw.network.monitor.NetworkMonitorManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

/**
 * 提供给SDK客户端的SDK主入口
 */
class EVIMClient private constructor() {
    /**
     * 获取当前的imId
     */
    val currentImId: String?
        get() = ImSession.getCurrentImId()

    //region==============================================访问器
    /**
     * 获取EVIMChatManager
     */
    val chatManager: EVIMChatManager
        get() = EVIMChatManager.instance

    /**
     * 获取EVIMMessageMonitor
     */
    val messageMonitor: EVIMMessageMonitor
        get() = EVIMMessageMonitor.getInstance()

    /**
     * 获取EVIMSocketClient
     */
    val socketClient: EVIMSocketClient
        get() = EVIMSocketClient.getInstance()
    //endregion

    /**
     * 初始化EVIM的基础配置
     *
     * @param context 系统的application对象
     * @param virtualHost IM服务的虚域名地址
     * @param debugEnabled 是否开启调试模式
     */
    fun init(
        context: Application, virtualHost: String,
        debugEnabled: Boolean
    ) {
        Companion.applicationContext = context
        Companion.virtualHost = virtualHost
        Companion.debugEnabled = debugEnabled
        // Starts network monitoring with the same Application that was stored above.
        NetworkMonitorManager.getInstance().init(context, 1000)
    }

    /**
     * 登录
     *
     * @param sessionId
     * @param ownerImId
     */
    fun login(sessionId: String, ownerImId: String) {
        // Only records the session id and owner id; no socket connection is opened here.
        ImSession.setSessionId(sessionId)
        ImSession.setOwnerImId(ownerImId)
    }

    /**
     * 登出操作，退出登录
     */
    fun logout() {
        // Only clears the stored session; the socket stays connected until disconnect is called.
        ImSession.clear()
    }

    //region==============================================高级方法
    /**
     * 连接到IM服务
     *
     * @param token   连接使用的token
     * @param url     连接的socket服务
     * @param channel 监听的频道，空字符串会被忽略
     */
    @SuppressLint("CheckResult")
    fun connect(token: String, url: String, vararg channel: String) {
        // Any other status, including a previous disconnect, lets a new connection attempt
        // proceed.
        if (IMSocketStatus.CONNECTING == EVIMSocketClient.getInstance().getStatus()
            || IMSocketStatus.CONNECTED == EVIMSocketClient.getInstance().getStatus()
        ) {
            return
        }
        // Example: connect(t, u, "a", "", "b") passes ["a", "b"] to connect2; with no channels at
        // all an empty list is passed.
        val channels =
            ArrayList<String>()
        for (i in channel.indices) {
            if (channel[i].length > 0) {
                channels.add(channel[i])
            }
        }
        // just("") emits exactly one item, so doOnNext runs once, off the main thread. init3 must
        // come before connect2 so the token and url are in place when the connection starts.
        Observable.just("")
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnNext {
                EVIMSocketClient.getInstance()
                    .init3(token, url)
                EVIMSocketClient.getInstance()
                    .connect2(channels)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { }, onComplete = { }, onNext = { })
    }

    /**
     * 断开连接
     */
    fun disconnect() {
        // disconnect runs before release on the same singleton instance.
        EVIMSocketClient.getInstance()
            .disconnect()
        EVIMSocketClient.getInstance()
            .release()
    } //endregion

    /**
     * Holds state shared by every caller; virtualHost and debugEnabled can only be changed through
     * init, while applicationContext has a public setter.
     */
    companion object {
        /**
         * application上下文
         */
        lateinit var applicationContext: Context

        /**
         * EVIMClient的实例
         */
        @JvmStatic
        val instance: EVIMClient by lazy { EVIMClient() }

        /**
         * IM服务的虚域名地址
         */
        var virtualHost: String? = null
            private set

        /**
         * 是否开启调试模式，默认开启
         */
        var debugEnabled: Boolean = true
            /**
             * Stays true until init passes a different value.
             */
            private set
    }
}
