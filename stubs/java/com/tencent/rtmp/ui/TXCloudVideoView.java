/*
 * Stand-in for Tencent's LiteAV live SDK (com.tencent.rtmp / com.tencent.live2): its native engine
 * cannot load on these machines (no device, camera or renderer), so this plain stand-in keeps the
 * SDK's public names and state and renders nothing. TXCloudVideoView: an empty frame where the SDK would draw video.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDestroy() {
    }

    public void clearLog() {
    }

    public void clearLastFrame(boolean clearLastFrame) {
    }

    public void removeVideoView() {
    }
}
