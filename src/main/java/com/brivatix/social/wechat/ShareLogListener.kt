/*
 * Logs each share callback under WechatShareClient's tag, together with the response's string
 * form, and does nothing else. The chat share passes a new instance each time, so that share's
 * outcome shows only in the log.
 */
package com.brivatix.social.wechat

import com.brivatix.common.util.LogUtils
import com.kongqw.wechathelper.listener.OnWeChatShareListener
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

class ShareLogListener : OnWeChatShareListener {

    override fun onWeChatShareSuccess(resp: SendMessageToWX.Resp?) {
        LogUtils.info(WechatShareClient.TAG, "onWeChatShareSuccess($resp)")
    }

    override fun onWeChatShareAuthDenied(resp: SendMessageToWX.Resp?) {
        LogUtils.info(WechatShareClient.TAG, "onWeChatShareAuthDenied($resp)")
    }

    /**
     * This callback has no response object, so only the event name is logged.
     */
    override fun onWeChatShareStart() {
        LogUtils.info(WechatShareClient.TAG, "onWeChatShareStart()")
    }

    override fun onWeChatShareError(resp: SendMessageToWX.Resp?) {
        LogUtils.info(WechatShareClient.TAG, "onWeChatShareError($resp)")
    }

    override fun onWeChatShareSentFailed(resp: SendMessageToWX.Resp?) {
        LogUtils.info(WechatShareClient.TAG, "onWeChatShareSentFailed($resp)")
    }

    override fun onWeChatShareCancel(resp: SendMessageToWX.Resp?) {
        LogUtils.info(WechatShareClient.TAG, "onWeChatShareCancel($resp)")
    }
}
