/*
 * Stand-in for Tencent's LiteAV live SDK (com.tencent.rtmp / com.tencent.live2): its native engine
 * cannot load on these machines (no device, camera or renderer), so this plain stand-in keeps the
 * SDK's public names and state and renders nothing. V2TXLivePlayer: the player calls the app makes.
 */
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePlayer {
    int setRenderView(TXCloudVideoView view);

    int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode);

    int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation);

    int setCacheParams(float minTime, float maxTime);

    void setObserver(V2TXLivePlayerObserver observer);

    int pauseAudio();

    int pauseVideo();

    int resumeAudio();

    int resumeVideo();

    int stopPlay();
}
