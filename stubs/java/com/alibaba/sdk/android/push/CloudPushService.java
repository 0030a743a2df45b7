/*
 * Stand-in for Aliyun push's CloudPushService (com.alibaba.sdk.android.push), the push service,
 * which no registry here serves and which these machines cannot reach. A plain stand-in:
 * registering fails (on the main thread) because the service is not available, so the device
 * never gets an id.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CloudPushService {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void register(Context context, final CommonCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed("unavailable", "push service not available");
                }
            });
        }
    }

    public String getDeviceId() {
        return "";
    }
}
