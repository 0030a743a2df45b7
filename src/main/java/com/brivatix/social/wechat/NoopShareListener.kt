/*
 * Implements every share callback with an empty body; the Moments share uses it, so that share's
 * outcome is neither logged nor reported.
 */
package com.brivatix.social.wechat

import com.kongqw.wechathelper.listener.OnWeChatShareListener
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

class NoopShareListener : OnWeChatShareListener {
    override fun onWeChatShareSuccess(resp: SendMessageToWX.Resp?) {
    }

    override fun onWeChatShareAuthDenied(resp: SendMessageToWX.Resp?) {
    }

    override fun onWeChatShareStart() {
    }

    override fun onWeChatShareError(resp: SendMessageToWX.Resp?) {
    }

    override fun onWeChatShareSentFailed(resp: SendMessageToWX.Resp?) {
    }

    override fun onWeChatShareCancel(resp: SendMessageToWX.Resp?) {
    }
}
