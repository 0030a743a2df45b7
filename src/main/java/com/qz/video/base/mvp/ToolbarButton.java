package com.qz.video.base.mvp;

import androidx.annotation.ColorRes;

/**
 * The right button of an {@link EmptyActivity} toolbar: a text in a colour, or, when
 * {@code icon} is true, the drawable {@code resId}.
 */
public class ToolbarButton {
    public final boolean icon;
    public final String text;
    public final int resId;

    public ToolbarButton(boolean icon, String text, @ColorRes int resId) {
        this.icon = icon;
        this.text = text;
        this.resId = resId;
    }
}
