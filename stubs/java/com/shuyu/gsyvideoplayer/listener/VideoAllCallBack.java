/*
 * Stand-in for GSYVideoPlayer's callback interface (com.shuyu.gsyvideoplayer), which no registry
 * here serves: the playback events the app listens to, each with the video URL.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
