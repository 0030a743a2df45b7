/*
 * Base fragment for a titled, tabbed page. Subclasses supply their tabs through createTabPages.
 * initViews splits each tab into a title and a fragment, gives both lists to a pager adapter, and
 * then links the tab strip to the pager. Both lists are filled in the same loop, so each title
 * keeps the same index as its fragment.
 */
package com.qz.video.fragment.yaomei;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.qz.video.adapter.base_adapter.CommonFragmentPagerAdapter;
import com.qz.video.base.BaseBindFragment;
import com.qz.video.fragment.version_new.FragmentTab;
import com.rose.lily.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的样式
 */
public abstract class BasePagesFragment extends BaseBindFragment {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    XTabLayout mTabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yoamei_fragment_pages_layout;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        // The child fragment manager is used because the page fragments are nested inside this
        // fragment and follow its lifecycle.
        CommonFragmentPagerAdapter pagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager());
        // Keeps up to four pages on each side of the current one alive, so moving among five tabs
        // does not rebuild them.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(pagerAdapter);
        List<FragmentTab> fragmentTabs = createTabPages();
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (FragmentTab fragmentTab : fragmentTabs) {
            titles.add(fragmentTab.getTitle());
            fragments.add(fragmentTab.getFragment());
        }
        pagerAdapter.setData(titles, fragments);
        // Linked only after setData, so the tab strip is built from an adapter that already holds
        // its data.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Must not return null, because initViews loops over the list directly. An empty list gives no
     * pages and no tabs.
     */
    @NonNull
    protected abstract List<FragmentTab> createTabPages();

}
