/*
 * Stand-in for the kongqw WeChat helper's share calls (com.kongqw.wechathelper, not served here).
 * Sharing to WeChat is a sign-in/share service these machines do not have, so a share starts and
 * then ends with an error answer saying that WeChat is not available.
 */
package com.kongqw.wechathelper;

import android.graphics.Bitmap;

import com.kongqw.wechathelper.enums.Scene;
import com.kongqw.wechathelper.listener.OnWeChatShareListener;
import com.kongqw.wechathelper.utils.Logger;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class WeChatBaseHelper {

    public void shareWebPage(Bitmap thumb, Scene scene, String url, String title, String description,
                             OnWeChatShareListener listener) {
        Logger.e("WeChat is not available: share of " + url + " to " + scene + " not sent");
        if (listener == null) {
            return;
        }
        listener.onWeChatShareStart();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_UNSUPPORT;
        resp.errStr = "WeChat is not available";
        listener.onWeChatShareError(resp);
    }
}
