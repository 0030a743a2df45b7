/*
 * Pages through a list of fragments in a ViewPager and pairs each with a title at the same index.
 * setData replaces both lists and addFragment appends one pair, and each call triggers a pager
 * refresh. getItemId and getItemPosition let that refresh keep fragments still present and drop
 * the ones removed.
 */
package com.qz.video.adapter.base_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of fragments with their tab titles, paired by position.
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    public CommonFragmentPagerAdapter(@NonNull FragmentManager fm) {
        // With this behavior only the current fragment reaches RESUMED. Other created pages stay
        // at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /** Replaces the pages. */
    public void setData(List<String> titles, List<? extends Fragment> fragments) {
        this.titles.clear();
        this.fragments.clear();
        if (titles != null) this.titles.addAll(titles);
        if (fragments != null) this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    /** Adds one page at the end. */
    public void addFragment(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags each fragment by this id. Using the instance's hash means a
        // different fragment at the same position gets a new id rather than reusing the old
        // fragment.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A fragment still in the list reports its new index. A removed fragment reports
        // POSITION_NONE, so the pager removes its page.
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be fewer than fragments. For example, 3 fragments with 2 titles give the
        // third page a null title.
        return position < titles.size() ? titles.get(position) : null;
    }
}
