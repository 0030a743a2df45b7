package com.qz.video.utils;

import android.content.Context;

import com.qz.video.push.PushHelper;

/**
 * What runs once a user is signed in and the session is saved: the push registration, so the
 * pushes of the new account reach this device.
 */
public final class PostLoginTasks {

    private PostLoginTasks() {
    }

    public static void run(Context context) {
        PushHelper.INSTANCE.startPush();
    }
}
