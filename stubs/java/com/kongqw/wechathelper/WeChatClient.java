/*
 * Stand-in for the kongqw WeChat helper's client (com.kongqw.wechathelper, not served here): the
 * one instance the app shares through, and the helper's debug (log) switch.
 */
package com.kongqw.wechathelper;

import android.content.Context;

import com.kongqw.wechathelper.utils.Logger;

public class WeChatClient extends WeChatBaseHelper {
    private static final WeChatClient INSTANCE = new WeChatClient();

    public static WeChatClient getInstance(Context context) {
        return INSTANCE;
    }

    public WeChatClient setDebug(boolean debug) {
        Logger.setEnabled(debug);
        return this;
    }
}
