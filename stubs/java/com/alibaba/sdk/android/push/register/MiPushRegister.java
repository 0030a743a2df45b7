/*
 * Stand-in for Aliyun push's Xiaomi channel (com.alibaba.sdk.android.push), not served here:
 * vendor push is not available on these machines, so registering does nothing.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
