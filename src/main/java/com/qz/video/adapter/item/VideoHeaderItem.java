/*
 * Header-position variant of the common video card: same views and binding as VideoCommonItem, but
 * with the item_video_header layout and the big logo as the thumbnail placeholder.
 */
package com.qz.video.adapter.item;

import android.content.Context;

import com.brivatix.ui.view.ImageLoader;
import com.rose.lily.R;

public class VideoHeaderItem extends VideoCommonItem {

    public VideoHeaderItem(Context context) {
        super(context);
    }

    @Override
    protected void loadThumb(String thumb) {
        ImageLoader.loadImage(context, videoImg, thumb, R.drawable.load_logo_icon_big);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_header;
    }

}
