/*
 * Stand-in for ConvenientBanner's page click listener (library not served here): told the
 * position, in the data list, of the page that was tapped.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
