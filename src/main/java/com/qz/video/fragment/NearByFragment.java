/*
 * Shows two tabs, nearby live videos and nearby people, each backed by its own fragment;
 * createTabPages returns them as FragmentTab entries in that order, with titles from string
 * resources.
 */
package com.qz.video.fragment;

import androidx.annotation.NonNull;

import com.qz.video.fragment.version_new.FragmentTab;
import com.qz.video.fragment.yaomei.BasePagesFragment;
import com.rose.lily.R;

import java.util.ArrayList;
import java.util.List;

public class NearByFragment extends BasePagesFragment {

    @Override
    @NonNull
    protected List<FragmentTab> createTabPages( ) {
        List<FragmentTab> fragmentTabs = new ArrayList<>();
        fragmentTabs.add(new FragmentTab(getString(R.string.nearby_live), new NearByLiveFragment()));
        fragmentTabs.add(new FragmentTab(getString(R.string.nearby_people), new NearByPeopleFragment()));
        return fragmentTabs;
    }
}
