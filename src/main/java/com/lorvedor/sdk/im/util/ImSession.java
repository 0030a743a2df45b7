package com.lorvedor.sdk.im.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvedor.sdk.im.EVIMClient;

/**
 * The IM session of the signed-in user: the session id the IM server takes with every call and
 * the user's own IM id (the owner of every locally stored chat). Kept in memory and, once
 * EVIMClient is initialised, in shared preferences, so a restarted app is still signed in.
 */
public final class ImSession {

    private static final String PREFS = "ev_im_session";
    private static final String KEY_SESSION_ID = "session_id";
    private static final String KEY_OWNER_IM_ID = "owner_im_id";

    private static String sessionId;
    private static String ownerImId;
    private static boolean loaded;

    private ImSession() {
    }

    private static SharedPreferences prefs() {
        // The context field stays null until EVIMClient.init has run.
        Context context = EVIMClient.applicationContext;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static synchronized void load() {
        if (loaded) {
            return;
        }
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        loaded = true;
        if (sessionId == null) {
            sessionId = prefs.getString(KEY_SESSION_ID, null);
        }
        if (ownerImId == null) {
            ownerImId = prefs.getString(KEY_OWNER_IM_ID, null);
        }
    }

    private static void store(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public static synchronized String getSessionId() {
        load();
        return sessionId;
    }

    public static synchronized void setSessionId(String value) {
        sessionId = value;
        store(KEY_SESSION_ID, value);
    }

    public static synchronized String getOwnerImId() {
        load();
        return ownerImId;
    }

    public static synchronized void setOwnerImId(String value) {
        ownerImId = value;
        store(KEY_OWNER_IM_ID, value);
    }

    /** The signed-in user's IM id (the owner id). */
    public static String getCurrentImId() {
        return getOwnerImId();
    }

    /** The signed-in user's IM id (the owner id). */
    public static String getImUserId() {
        return getOwnerImId();
    }

    public static synchronized void clear() {
        sessionId = null;
        ownerImId = null;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }
}
