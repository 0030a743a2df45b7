/*
 * Loads list data by deferring wholly to the parent fragment's loadData.
 */
package com.qz.video.fragment.version_new;

public class FriendFragment extends AbstractBaseRvFragment {

    @Override
    protected void loadData(boolean isFresh) {
        super.loadData(isFresh);

    }

}
