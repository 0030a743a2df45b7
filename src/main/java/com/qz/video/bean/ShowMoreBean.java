/*
 * Describes one display item: a drawable resource id held in imageUrl, a string resource id held
 * in name, a visibility flag and a click position, all set by the constructor and left public.
 */
package com.qz.video.bean;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.io.Serializable;

public class ShowMoreBean implements Serializable {

    public @DrawableRes
    int imageUrl;
    public @StringRes
    int name;
    public boolean isShow;
    public int clickPosition;

    public ShowMoreBean(@DrawableRes int imageUrl, @StringRes int name, boolean isShow, int clickPosition) {
        this.imageUrl = imageUrl;
        this.name = name;
        this.isShow = isShow;
        this.clickPosition = clickPosition;
    }
}
