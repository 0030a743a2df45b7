package com.brivatix.social.wechat

import com.kongqw.wechathelper.b.d_2
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

/**
 * Discards every callback. Timeline shares use it, so their results are never observed.
 */
class NoopShareListener : d_2 {
    override fun a(resp: SendMessageToWX.Resp?) {
    }

    override fun b(resp: SendMessageToWX.Resp?) {
    }

    override fun c() {
    }

    override fun d(resp: SendMessageToWX.Resp?) {
    }

    override fun e(resp: SendMessageToWX.Resp?) {
    }

    override fun f(resp: SendMessageToWX.Resp?) {
    }
}
