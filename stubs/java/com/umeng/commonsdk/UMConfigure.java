/*
 * Stand-in for Umeng's UMConfigure (com.umeng.commonsdk): the served Umeng SDK cannot start on
 * these machines (its classes fail verification here), and analytics has nowhere to report to.
 * This plain stand-in keeps the settings it is given and sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static String sAppKey;
    private static String sChannel;
    private static boolean sLogEnabled;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sAppKey = appKey;
        sChannel = channel;
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }
}
