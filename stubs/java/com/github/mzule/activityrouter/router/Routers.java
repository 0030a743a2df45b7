/*
 * Stand-in for ActivityRouter (com.github.mzule.activityrouter), which no registry here serves.
 * Written from the app's calls: resolve turns an app scheme URL such as "oupai://user/mainpage?x=1"
 * into an Intent for the activity whose @Router names that path. The routes are read from the
 * @Router annotations of the activities the app's manifest declares. Path segments written as
 * ":name" in a route and the URL's query parameters become string extras (renamed as the route's
 * transfer says), and the whole URL is put under KEY_RAW_URL. A URL that no route matches gives null.
 */
package com.github.mzule.activityrouter.router;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.github.mzule.activityrouter.annotation.Router;

import java.util.ArrayList;
import java.util.List;

public class Routers {
    public static final String KEY_RAW_URL = "com.github.mzule.activityrouter.router.KeyRawUrl";

    private static final List<String[]> sRoutes = new ArrayList<>();
    private static PackageManager sRoutesFrom;

    public static Intent resolve(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        List<String> segments = new ArrayList<>();
        if (!TextUtils.isEmpty(uri.getHost())) {
            segments.add(uri.getHost());
        }
        segments.addAll(uri.getPathSegments());
        for (String[] route : routes(context)) {
            Intent intent = match(route[0], segments);
            if (intent != null) {
                intent.setComponent(new ComponentName(context.getPackageName(), route[1]));
                for (String name : uri.getQueryParameterNames()) {
                    intent.putExtra(name, uri.getQueryParameter(name));
                }
                for (int i = 2; i < route.length; i++) {
                    String[] names = route[i].split("=>");
                    if (intent.hasExtra(names[0])) {
                        intent.putExtra(names[1], intent.getStringExtra(names[0])).removeExtra(names[0]);
                    }
                }
                intent.putExtra(KEY_RAW_URL, url);
                return intent;
            }
        }
        return null;
    }

    /** An Intent holding the ":name" values when the route's path matches the URL's segments. */
    private static Intent match(String format, List<String> segments) {
        String[] parts = format.replaceAll("^/+|/+$", "").split("/");
        if (parts.length != segments.size()) {
            return null;
        }
        Intent intent = new Intent();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].startsWith(":")) {
                intent.putExtra(parts[i].substring(1), segments.get(i));
            } else if (!parts[i].equals(segments.get(i))) {
                return null;
            }
        }
        return intent;
    }

    /** Pairs of (route, activity class name), read once per package manager from the manifest's activities. */
    private static synchronized List<String[]> routes(Context context) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        if (packageManager == sRoutesFrom) {
            return sRoutes;
        }
        sRoutesFrom = packageManager;
        sRoutes.clear();
        try {
            PackageInfo info = packageManager
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities == null) {
                return sRoutes;
            }
            for (ActivityInfo activity : info.activities) {
                Router router;
                try {
                    router = Class.forName(activity.name, false, context.getClassLoader()).getAnnotation(Router.class);
                } catch (ClassNotFoundException | LinkageError e) {
                    continue;
                }
                if (router != null) {
                    for (String route : router.value()) {
                        List<String> entry = new ArrayList<>(java.util.Arrays.asList(route, activity.name));
                        entry.addAll(java.util.Arrays.asList(router.transfer()));
                        sRoutes.add(entry.toArray(new String[0]));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sRoutes;
    }
}
