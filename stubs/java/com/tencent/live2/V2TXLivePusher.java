/*
 * Stand-in for Tencent's LiteAV live SDK (com.tencent.rtmp / com.tencent.live2): its native engine
 * cannot load on these machines (no device, camera or renderer), so this plain stand-in keeps the
 * SDK's public names and state and renders nothing. V2TXLivePusher: the pusher calls the app makes.
 */
package com.tencent.live2;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePusher {
    TXDeviceManager getDeviceManager();

    TXAudioEffectManager getAudioEffectManager();

    int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param);

    int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation);

    int setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType mirrorType);

    int enableCustomVideoCapture(boolean enable);

    int enableCustomVideoProcess(boolean enable, V2TXLiveDef.V2TXLivePixelFormat pixelFormat, V2TXLiveDef.V2TXLiveBufferType bufferType);

    void setObserver(V2TXLivePusherObserver observer);

    int setRenderView(TXCloudVideoView view);

    int startCamera(boolean frontCamera);

    int stopCamera();

    int startMicrophone();

    int stopMicrophone();

    int startPush(String url);

    int stopPush();

    int isPushing();

    int stopScreenCapture();
}
