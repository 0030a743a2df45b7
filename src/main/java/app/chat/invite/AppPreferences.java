package app.chat.invite;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvedor.sdk.network.EVBaseNetworkClient;

/**
 * The app's key-value settings, kept in the shared preferences file "appsys.local.dbfile" (other
 * modules read "last_login_way" from that file directly). One instance serves the whole app;
 * every factory method returns it.
 */
public final class AppPreferences {

    public static final String FILE_NAME = "appsys.local.dbfile";

    /** The last login way stored after a one-tap (carrier) login. */
    public static final String LAST_LOGIN_WAY = "login_by_quick";
    /** The last login way stored after an ID and password login. */
    public static final String LOGIN_WAY_ID = "login_by_id";

    /** The login way chosen on the login screen, stored as "last_login_way" once login succeeds. */
    public static String loginWay = "";

    private static final String KEY_IS_LOGOUT = "key_is_logout";
    private static final String KEY_IS_RECHARGE_SHOW = "key_is_recharge_show";

    private static volatile AppPreferences instance;

    private final SharedPreferences preferences;
    /** The im user id of the chat screen in front, or null. */
    private String activeChat;

    private AppPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences(context != null ? context : EVBaseNetworkClient.getAppContext());
                }
            }
        }
        return instance;
    }

    public static AppPreferences getInstance() {
        return getInstance(null);
    }

    public static AppPreferences getDefault() {
        return getInstance(null);
    }

    public static AppPreferences getPreferences() {
        return getInstance(null);
    }

    public static AppPreferences get() {
        return getInstance(null);
    }

    public static AppPreferences get(Context context) {
        return getInstance(context);
    }

    public static AppPreferences from(Context context) {
        return getInstance(context);
    }

    public static AppPreferences with(Context context) {
        return getInstance(context);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public String readString(String key) {
        return getString(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    /** Stores the value under the type it has; other objects are stored as their text. */
    public void put(String key, Object value) {
        if (value == null) {
            remove(key);
        } else if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Float) {
            putFloat(key, (Float) value);
        } else {
            putString(key, value.toString());
        }
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void setLogout(boolean logout) {
        putBoolean(KEY_IS_LOGOUT, logout);
    }

    public boolean getRechargeShown() {
        return getBoolean(KEY_IS_RECHARGE_SHOW, false);
    }

    public void setActiveChat(String imUserId) {
        activeChat = imUserId;
    }

    /** Clears the active chat set by {@link #setActiveChat}. */
    public void release() {
        activeChat = null;
    }
}
