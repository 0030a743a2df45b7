package com.qz.video.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Knows the activity in front: registered with the application, it follows each activity that is
 * created or resumed, and forgets one that is destroyed.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /** Class name of the activity in front, or null. */
    public static String currentActivityName;

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private WeakReference<Activity> current = new WeakReference<>(null);

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /** The activity in front, or null when none is alive. */
    public Activity getCurrentActivity() {
        return current.get();
    }

    private void setCurrent(Activity activity) {
        current = new WeakReference<>(activity);
        currentActivityName = activity.getClass().getName();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        setCurrent(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        setCurrent(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
            currentActivityName = null;
        }
    }
}
