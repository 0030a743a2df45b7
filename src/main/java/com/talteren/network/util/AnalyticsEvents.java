/*
 * Event name constants and static helpers over Umeng's MobclickAgent. onEvent reports a named
 * event using EVBaseNetworkClient's context, and profileSignOff signs the current profile out of
 * analytics.
 */
package com.talteren.network.util;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.umeng.analytics.MobclickAgent;

public class AnalyticsEvents {

    /**
     * These names are public static but not final, so any code can reassign them, and onEvent
     * sends whatever string it receives.
     */
    public static String postEvent = "post";
    public static String systemMessageEvent = "system_message";
    public static String rechargeEvent = "recharge";
    public static String rechargeConfirmEvent = "recharge_confirm";
    public static String throneEvent = "throne";

    public static String shareWechatEvent = "sshare_wechat";
    public static String shareFcircleEvent = "sshare_fcircle";
    public static String shareQqEvent = "sshare_qq";
    public static String shareWeiboEvent = "sshare_weibo";

    public static void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    public static void onEvent(String event) {
        MobclickAgent.onEvent(EVBaseNetworkClient.getContext(), event);
    }
}
