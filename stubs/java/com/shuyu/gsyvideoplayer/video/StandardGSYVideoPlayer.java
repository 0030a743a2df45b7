/*
 * Stand-in for GSYVideoPlayer's player view (com.shuyu.gsyvideoplayer), which no registry here
 * serves and whose ijkplayer decoder could not run on these machines. A plain stand-in: a frame
 * that shows its thumbnail view and keeps the URL, options and callback it is given; it decodes
 * nothing, so no playback event is ever reported.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    private String url;
    private boolean cacheWithPlay;
    private boolean looping;
    private boolean started;
    private View thumbImageView;
    private VideoAllCallBack videoAllCallBack;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        started = false;
        return true;
    }

    /** Starts playing the set URL: here the player only becomes the current one. */
    public void startPlayLogic() {
        if (url != null) {
            GSYVideoManager.setCurrent(this);
            started = true;
        }
    }

    public void release() {
        started = false;
        GSYVideoManager.clearCurrent(this);
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setThumbImageView(View view) {
        if (thumbImageView != null) {
            removeView(thumbImageView);
        }
        thumbImageView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
