package com.lorvedor.module.livestudio.view.banner;

/**
 * onShow and onHide are paired calls; getType names the item's kind.
 */
public interface BannerItem {
    void onShow();
    void onHide();
    String getType();
}
