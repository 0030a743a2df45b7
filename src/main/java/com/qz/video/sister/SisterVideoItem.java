package com.qz.video.sister;

import android.content.Context;

import com.qz.video.adapter.item.LiveOrVideoItem;

/**
 * A video of the sister section (pinned 1028) in a mixed video list: shown as an ordinary live or
 * replay cell, without the recommend tag.
 */
public class SisterVideoItem extends LiveOrVideoItem {

    public SisterVideoItem(Context context) {
        super(context, false);
    }
}
