package com.qz.video.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the push channel ids (Alibaba "AliPushId", JPush "JPushID") in shared preferences: put
 * stages a value under section + key, commit writes the staged values. unreadCount is the number
 * of pushed messages not yet seen.
 */
public final class PushManager {

    public static int unreadCount = 0;

    private static PushManager instance;

    private final SharedPreferences preferences;
    private final Map<String, String> pending = new HashMap<>();

    private PushManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("push_manager", Context.MODE_PRIVATE);
    }

    public static synchronized PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager(context);
        }
        return instance;
    }

    public synchronized void put(String key, String section, String value) {
        pending.put(section + key, value);
    }

    public synchronized void commit() {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, String> entry : pending.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
        pending.clear();
    }

    /**
     * The id of the registered push channel: the Alibaba id when there is one, else the JPush id,
     * else "".
     */
    public String getChannelID() {
        String id = preferences.getString("AliPushId", "");
        if (id == null || id.isEmpty()) {
            id = preferences.getString("JPushID", "");
        }
        return id == null ? "" : id;
    }
}
