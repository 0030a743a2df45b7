package com.qz.video.view_new.media1;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The video view named by the short-video page layout (fragment_tik_tok); it is the app's
 * ijkplayer view (view_new.media2.IjkVideoView), which the page reads it as.
 */
public class IjkVideoView extends com.qz.video.view_new.media2.IjkVideoView {

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
