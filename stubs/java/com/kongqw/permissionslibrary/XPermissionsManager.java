/*
 * Stand-in for the kongqw permissions library (com.kongqw.permissionslibrary), which no registry
 * here serves. Written from the app's calls: init keeps the application context, and
 * requestPermissions tells the listener that the permissions are authorized when the app holds
 * all of them, or else which ones it lacks. It shows no system permission dialog: the app calls
 * it without an activity, and on these machines there is no user to answer one.
 */
package com.kongqw.permissionslibrary;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.kongqw.permissionslibrary.listener.OnRequestPermissionsListener;

import java.util.ArrayList;

public class XPermissionsManager {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void requestPermissions(int requestCode, ArrayList<String> permissions, OnRequestPermissionsListener listener) {
        ArrayList<String> lacks = new ArrayList<>();
        for (String permission : permissions) {
            if (sContext == null || ContextCompat.checkSelfPermission(sContext, permission) != PackageManager.PERMISSION_GRANTED) {
                lacks.add(permission);
            }
        }
        if (lacks.isEmpty()) {
            listener.onPermissionsAuthorized(requestCode, permissions);
        } else {
            listener.onPermissionsNoAuthorization(requestCode, lacks);
        }
    }
}
