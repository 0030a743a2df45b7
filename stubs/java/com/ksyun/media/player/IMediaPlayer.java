/*
 * Stand-in for the KSYun player's IMediaPlayer (com.ksyun.media.player): the served-nowhere KSYun
 * SDK decodes video natively, which these machines cannot; see KSYTextureView. Here: the player
 * callbacks the app listens to.
 */
package com.ksyun.media.player;

public interface IMediaPlayer {
    void start();

    void pause();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }
}
