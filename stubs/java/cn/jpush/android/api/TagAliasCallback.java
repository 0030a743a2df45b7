/*
 * Stand-in for JPush's alias callback (cn.jpush.android.api), not served here: told the result code
 * of setting an alias.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
