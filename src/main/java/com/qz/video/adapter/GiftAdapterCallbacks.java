package com.qz.video.adapter;

import com.talteren.network.bean.GiftsBean;

/**
 * Callbacks of the gift panel's adapters (GiftPagerAdapter, GiftLandscapeStateAdapter).
 */
public class GiftAdapterCallbacks {

    public interface GiftSelectListener {
        /** A gift was tapped; its isCheck tells whether it is now the chosen one. */
        void onGiftSelected(GiftsBean gift);
    }
}
