/*
 * Stand-in for Tencent's LiteAV live SDK (com.tencent.rtmp / com.tencent.live2): its native engine
 * cannot load on these machines (no device, camera or renderer), so this plain stand-in keeps the
 * SDK's public names and state and renders nothing. V2TXLivePusherImpl: the camera and microphone switches and the push URL are kept, startPush
 * answers success and isPushing reports 1 until stopPush; nothing is captured or sent.
 */
package com.tencent.live2.impl;

import android.content.Context;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePusherImpl implements V2TXLivePusher {
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private V2TXLivePusherObserver observer;
    private TXCloudVideoView view;
    private String url;
    private boolean cameraOn;
    private boolean microphoneOn;

    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {
    }

    @Override
    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    @Override
    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    @Override
    public int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param) {
        return 0;
    }

    @Override
    public int setRenderRotation(V2TXLiveDef.V2TXLiveRotation rotation) {
        return 0;
    }

    @Override
    public int setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType mirrorType) {
        return 0;
    }

    @Override
    public int enableCustomVideoCapture(boolean enable) {
        return 0;
    }

    @Override
    public int enableCustomVideoProcess(boolean enable, V2TXLiveDef.V2TXLivePixelFormat pixelFormat, V2TXLiveDef.V2TXLiveBufferType bufferType) {
        return 0;
    }

    @Override
    public void setObserver(V2TXLivePusherObserver observer) {
        this.observer = observer;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        this.view = view;
        return 0;
    }

    @Override
    public int startCamera(boolean frontCamera) {
        deviceManager.switchCamera(frontCamera);
        cameraOn = true;
        return 0;
    }

    @Override
    public int stopCamera() {
        cameraOn = false;
        return 0;
    }

    @Override
    public int startMicrophone() {
        microphoneOn = true;
        return 0;
    }

    @Override
    public int stopMicrophone() {
        microphoneOn = false;
        return 0;
    }

    @Override
    public int startPush(String url) {
        this.url = url;
        return 0;
    }

    @Override
    public int stopPush() {
        url = null;
        return 0;
    }

    @Override
    public int isPushing() {
        return url != null ? 1 : 0;
    }

    @Override
    public int stopScreenCapture() {
        cameraOn = false;
        return 0;
    }
}
