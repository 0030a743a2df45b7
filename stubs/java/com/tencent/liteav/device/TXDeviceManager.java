/*
 * Stand-in for Tencent's LiteAV live SDK (com.tencent.rtmp / com.tencent.live2): its native engine
 * cannot load on these machines (no device, camera or renderer), so this plain stand-in keeps the
 * SDK's public names and state and renders nothing. TXDeviceManager: without a camera there is no torch, so enableCameraTorch answers false; the
 * front/back choice is kept.
 */
package com.tencent.liteav.device;

public class TXDeviceManager {
    private boolean frontCamera = true;

    public boolean enableCameraTorch(boolean enable) {
        return false;
    }

    public void enableCameraAutoFocus(boolean enable) {
    }

    public void switchCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }
}
