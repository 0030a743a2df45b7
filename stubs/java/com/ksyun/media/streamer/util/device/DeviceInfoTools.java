/*
 * Stand-in for the KSYun streamer's DeviceInfoTools (com.ksyun.media.streamer), which no registry
 * here serves: it would look up this device's encoder profile from KSYun's service, which these
 * machines cannot reach; init only keeps the application context.
 */
package com.ksyun.media.streamer.util.device;

import android.content.Context;

public class DeviceInfoTools {
    private static final DeviceInfoTools INSTANCE = new DeviceInfoTools();
    private Context context;

    public static DeviceInfoTools getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
