/*
 * Stand-in for the kongqw permissions library's listener (not served here): told which of the
 * requested permissions are granted, or which are still missing.
 */
package com.kongqw.permissionslibrary.listener;

import java.util.ArrayList;

public interface OnRequestPermissionsListener {
    void onPermissionsAuthorized(int requestCode, ArrayList<String> permissions);

    void onPermissionsNoAuthorization(int requestCode, ArrayList<String> lacksPermissions);
}
