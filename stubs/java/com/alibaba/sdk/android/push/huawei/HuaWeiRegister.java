/*
 * Stand-in for Aliyun push's Huawei channel (com.alibaba.sdk.android.push), not served here:
 * vendor push is not available on these machines, so registering does nothing.
 */
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
