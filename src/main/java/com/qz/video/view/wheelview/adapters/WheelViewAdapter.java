package com.qz.video.view.wheelview.adapters;

/** The items a {@link com.qz.video.view.wheelview.WheelView} shows. */
public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
