/*
 * Contract for a banner page: show and hide hooks, a type string, and two click setters.
 */
package com.lorvedor.module.livestudio.view.banner;

import android.view.View;

public interface BannerItem {
    void onShow();
    void onHide();
    String getType();
    void setBigImageClick(View.OnClickListener click);
    void setSmallImageClick(View.OnClickListener click);
}
