package com.qz.video.utils;

import com.brivatix.common.util.LogUtils;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.umeng.analytics.MobclickAgent;

/**
 * Reports the user's actions to analytics as events named by an id, and writes noteworthy states
 * to the log.
 */
public final class EventTracker {

    private EventTracker() {
    }

    public static void onEvent(String eventId) {
        MobclickAgent.onEvent(EVBaseNetworkClient.getAppContext(), eventId);
    }

    public static void track(String eventId) {
        onEvent(eventId);
    }

    public static void trackEvent(String eventId) {
        onEvent(eventId);
    }

    public static void log(String tag, String message) {
        LogUtils.log(tag, message);
    }

    public static void logEvent(String tag, String message) {
        LogUtils.log(tag, message);
    }
}
