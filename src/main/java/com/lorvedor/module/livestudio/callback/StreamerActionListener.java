/*
 * Callback pair that signals a streamer start and stop, with no arguments.
 */
package com.lorvedor.module.livestudio.callback;

public interface StreamerActionListener {
    void onStart();

    void onStop();
}
