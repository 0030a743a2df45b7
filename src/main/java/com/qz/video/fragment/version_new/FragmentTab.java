/*
 * Pairs a tab title with the fragment it shows, plus position and selection fields that callers
 * read and set directly.
 */
package com.qz.video.fragment.version_new;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class FragmentTab {
    private Fragment fragment;

    private String title;

    /**
     * position and selected start at 0 and false until a caller assigns them.
     */
    public int position;

    public boolean selected;

    public FragmentTab(String title, @NonNull Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
