/*
 * Stand-in for ConvenientBanner's page holder factory (library not served here): the app gives
 * the page layout and makes one Holder per inflated page.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
