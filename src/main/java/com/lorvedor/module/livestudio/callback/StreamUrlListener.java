/*
 * Callbacks that deliver push, play and cover URL strings, one method for each.
 */
package com.lorvedor.module.livestudio.callback;

public interface StreamUrlListener {
    void onPushUrl(String url);

    void onPlayUrl(String url);

    void onCoverUrl(String url);
}
