package com.qz.video.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Process;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Process and context helpers of the app, and the screens it keeps to close together: the
 * activities handed to {@link #addActivity} are finished by {@link #clearCache}.
 */
public final class ActivityUtils {

    private static Context appContext;
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * The context to attach as base: its font scale is pinned to 1, since the layouts are sized
     * in fixed text sizes.
     */
    public static Context wrapContext(Context base) {
        if (appContext == null) appContext = base;
        Configuration configuration = base.getResources().getConfiguration();
        if (configuration.fontScale == 1f) return base;
        Configuration pinned = new Configuration(configuration);
        pinned.fontScale = 1f;
        return base.createConfigurationContext(pinned);
    }

    /** Whether the app is built debuggable. */
    public static boolean isDebugMode() {
        return appContext != null
                && (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The name of this process ("package" for the main one, "package:name" for the others). */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (name != null && !name.isEmpty()) return name;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) return info.processName;
            }
        }
        return context.getPackageName();
    }

    public static void addActivity(Activity activity) {
        synchronized (activities) {
            activities.add(new WeakReference<>(activity));
        }
    }

    /** Finishes the kept activities that are still open and forgets them all. */
    public static void clearCache() {
        synchronized (activities) {
            for (WeakReference<Activity> ref : activities) {
                Activity activity = ref.get();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
            activities.clear();
        }
    }
}
