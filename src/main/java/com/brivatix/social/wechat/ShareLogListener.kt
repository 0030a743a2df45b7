package com.brivatix.social.wechat

import com.brivatix.common.util.LogUtils
import com.kongqw.wechathelper.b.d_2
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

/**
 * Each callback only logs its response under WechatShareClient's tag. Nothing else reacts to the
 * share result.
 */
class ShareLogListener : d_2 {

    override fun a(resp: SendMessageToWX.Resp?) {
        LogUtils.info(WechatShareClient.TAG, "onWeChatShareSuccess($resp)")
    }

    override fun b(resp: SendMessageToWX.Resp?) {
        LogUtils.info(WechatShareClient.TAG, "onWeChatShareAuthDenied($resp)")
    }

    override fun c() {
        LogUtils.info(WechatShareClient.TAG, "onWeChatShareStart()")
    }

    override fun d(resp: SendMessageToWX.Resp?) {
        LogUtils.info(WechatShareClient.TAG, "onWeChatShareError($resp)")
    }

    override fun e(resp: SendMessageToWX.Resp?) {
        LogUtils.info(WechatShareClient.TAG, "onWeChatShareSentFailed($resp)")
    }

    override fun f(resp: SendMessageToWX.Resp?) {
        LogUtils.info(WechatShareClient.TAG, "onWeChatShareCancel($resp)")
    }
}
