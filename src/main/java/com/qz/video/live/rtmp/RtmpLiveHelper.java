package com.qz.video.live.rtmp;

import com.brivatix.live.beauty.BeautyManager;

import android.view.View;

import com.brivatix.live.beauty.BeautyManager;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The camera preview of the live-prepare screen. start records which streaming service the server
 * schedules ("trtc" or "kls", from the live-type config the home screen loads); the TRTC pusher
 * previews into a TXCloudVideoView, the other service renders with GL into a GLSurfaceView.
 */
public class RtmpLiveHelper {
    private static final RtmpLiveHelper INSTANCE = new RtmpLiveHelper();
    private static String liveType = "trtc";

    private V2TXLivePusherImpl pusher;
    private boolean frontCamera = true;
    private boolean paused;
    private int previewWidth;
    private int previewHeight;

    public static RtmpLiveHelper getInstance() {
        return INSTANCE;
    }

    public static void start(String type) {
        liveType = type;
    }

    public void init() {
        if (pusher == null) {
            pusher = new V2TXLivePusherImpl(EVBaseNetworkClient.getContext(), "trtc".equals(liveType)
                    ? V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTC : V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);
        }
    }

    public boolean isGLRender() {
        return !"trtc".equals(liveType);
    }

    public void setPreviewView(View view) {
        init();
        if (view instanceof TXCloudVideoView) {
            pusher.setRenderView((TXCloudVideoView) view);
        }
        pusher.startCamera(frontCamera);
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
        if (pusher != null) {
            pusher.getDeviceManager().switchCamera(frontCamera);
        }
    }

    /** The beauty engine's manager that the beauty board works on. */
    public BeautyManager getBeautyManager() {
        return BeautyManager.getInstance();
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void onPause() {
        paused = true;
        if (pusher != null) {
            pusher.stopCamera();
        }
    }

    public void onResume() {
        if (paused && pusher != null) {
            pusher.startCamera(frontCamera);
        }
        paused = false;
    }

    public void release() {
        if (pusher != null) {
            pusher.stopCamera();
            pusher.stopPush();
            pusher = null;
        }
    }
}
