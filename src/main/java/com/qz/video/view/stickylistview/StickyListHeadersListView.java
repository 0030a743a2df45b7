package com.qz.video.view.stickylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The friend list of the permission page (a list with section header rows). Here the header
 * rows scroll with the list; they do not stick to the top.
 */
public class StickyListHeadersListView extends ListView {

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
