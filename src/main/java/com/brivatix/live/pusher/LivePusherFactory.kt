package com.brivatix.live.pusher

/**
 * description: 推流器工厂类，获取 TXLiveEngine 单例
 */
object LivePusherFactory {
    /**
     * Lets Java call getLivePusher() without going through INSTANCE.
     */
    @JvmStatic
    fun getLivePusher(): LivePusher {
        return TXLiveEngine2.instance
    }
}
