package com.qz.video.badger;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The unread badge on a Xiaomi launcher, which shows the count of the app's notifications: it is
 * cleared by removing them (ShortcutBadger does this on other launchers).
 */
public class XiaomiBadgeHelper {
    public static void clear(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
