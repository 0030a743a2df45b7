/*
 * Stand-in for Meiqia's MQConfig (com.meiqia.meiqiasdk), the customer-service chat, which no
 * registry here serves and whose service these machines cannot reach: init always fails (on the
 * main thread) with "customer service is not available"; the chat page options are kept.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.callback.OnInitCallback;

public class MQConfig {
    private static final int ERROR_UNAVAILABLE = -1;

    public static boolean isShowClientAvatar;

    public static void init(Context context, String appKey, final OnInitCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(ERROR_UNAVAILABLE, "customer service is not available");
                }
            });
        }
    }

    public static class ui {
        public enum MQTitleGravity { LEFT, CENTER }

        public static MQTitleGravity titleGravity = MQTitleGravity.CENTER;
        public static int backArrowIconResId;
    }
}
