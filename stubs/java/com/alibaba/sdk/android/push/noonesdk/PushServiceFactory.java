/*
 * Stand-in for Aliyun push's PushServiceFactory (com.alibaba.sdk.android.push), not served here:
 * gives the one CloudPushService (see there: the service is not available).
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService();

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
