/*
 * Callback reporting a change of live state as one boolean flag.
 */
package com.lorvedor.module.livestudio.callback;

public interface LiveStateListener {
    void onStateChanged(boolean isLive);
}
