/*
 * Binds the fragment_base_main1 layout: a header area with search and notice icons, a message view
 * with a count, a MagicIndicator with its FrameLayout, and a ViewPager2 for content. inflate
 * builds the tree and defers to bind. bind resolves ten ids one after another and fails on the
 * first one that is absent. Callers then use the public final fields directly and getRoot for the
 * top LinearLayout.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.rose.lily.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 布局 fragment_base_main1 的视图绑定类
 * android:id="@+id/msg_view"
 * android:id="@+id/search_view"
 * android:id="@+id/tv_count"
 * android:id="@+id/magic_indicator_layout"
 * android:id="@+id/person_pager"
 */
public final class FragmentBaseMain1Binding implements ViewBinding {

    /**
     * 根布局
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 控件所属布局的id，<ConstraintLayout
     *         android:id="@+id/home_page_head"
     */
    @NonNull
    public final ConstraintLayout homePageHead;

    /**
     * 布局的id，<LinearLayout
     *         android:id="@+id/home_page_title_bkg_rl"
     */
    @NonNull
    public final LinearLayout homePageTitleBkgRl;

    /**
     * 布局的id，<androidx.appcompat.widget.AppCompatImageView
     *         android:id="@+id/iv_home_search"
     */
    @NonNull
    public final AppCompatImageView ivHomeSearch;

    /**
     * 布局的id，<androidx.appcompat.widget.AppCompatImageView
     *         android:id="@+id/iv_notice"
     */
    @NonNull
    public final AppCompatImageView ivNotice;

    /**
     * 导航指示器
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    /**
     * 导航指示器所属布局的id，<FrameLayout
     *         android:id="@+id/magic_indicator_layout"
     */
    @NonNull
    public final FrameLayout magicIndicatorLayout;

    /**
     * 布局的id，
     *     <ImageView
     *         android:id="@+id/msg_view"
     */
    @NonNull
    public final ImageView msgView;

    /**
     * 内容部分的 ViewPager2，id 为 person_pager
     */
    @NonNull
    public final ViewPager2 personPager;

    /**
     * 搜索区域所属布局，<LinearLayout
     *         android:id="@+id/search_view"
     */
    @NonNull
    public final LinearLayout searchView;

    /**
     * 布局的id，
     *     <TextView
     *         android:id="@+id/tv_count"
     */
    @NonNull
    public final TextView tvCount;

    /**
     * Only bind calls this, after every lookup has succeeded, so each field is non-null for the
     * life of the instance.
     */
    private FragmentBaseMain1Binding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout homePageHead, @NonNull LinearLayout homePageTitleBkgRl,
            @NonNull AppCompatImageView ivHomeSearch, @NonNull AppCompatImageView ivNotice,
            @NonNull MagicIndicator magicIndicator, @NonNull FrameLayout magicIndicatorLayout,
            @NonNull ImageView msgView, @NonNull ViewPager2 personPager,
            @NonNull LinearLayout searchView, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.homePageHead = homePageHead;
        this.homePageTitleBkgRl = homePageTitleBkgRl;
        this.ivHomeSearch = ivHomeSearch;
        this.ivNotice = ivNotice;
        this.magicIndicator = magicIndicator;
        this.magicIndicatorLayout = magicIndicatorLayout;
        this.msgView = msgView;
        this.personPager = personPager;
        this.searchView = searchView;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns LinearLayout rather than the View that ViewBinding declares, so callers can use
        // LinearLayout methods on the root without a cast.
        return rootView;
    }


    @NonNull
    public static FragmentBaseMain1Binding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for callers with no container: the root is created without parent
        // layout params and left detached.
        return inflate(inflater, null, false);
    }


    @NonNull
    public static FragmentBaseMain1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned View equal to the layout root even when a
        // parent is given. The parent only lends its layout params, and the optional attach
        // happens separately just below.
        View root = inflater.inflate(R.layout.fragment_base_main1, parent, false);
        // A true flag with a null parent fails inside addView, so callers that attach must pass a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static FragmentBaseMain1Binding bind(@NonNull View rootView) {

        int id;
        // The ten lookups run in declaration order. The first null breaks out with id naming that
        // view, and any views after it are not searched.
        missingId:
        {
            // findViewById searches the whole subtree below the root, so each id is found wherever
            // it sits among the nested containers.
            id = R.id.home_page_head;
            ConstraintLayout homePageHead = rootView.findViewById(id);
            if (homePageHead == null) {
                break missingId;
            }

            id = R.id.home_page_title_bkg_rl;
            LinearLayout homePageTitleBkgRl = rootView.findViewById(id);
            if (homePageTitleBkgRl == null) {
                break missingId;
            }

            id = R.id.iv_home_search;
            AppCompatImageView ivHomeSearch = rootView.findViewById(id);
            if (ivHomeSearch == null) {
                break missingId;
            }

            id = R.id.iv_notice;
            AppCompatImageView ivNotice = rootView.findViewById(id);
            if (ivNotice == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = rootView.findViewById(id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.magic_indicator_layout;
            FrameLayout magicIndicatorLayout = rootView.findViewById(id);
            if (magicIndicatorLayout == null) {
                break missingId;
            }

            id = R.id.msg_view;
            ImageView msgView = rootView.findViewById(id);
            if (msgView == null) {
                break missingId;
            }

            // person_pager must resolve to a ViewPager2. A view with that id but another type
            // would fail at this assignment with a ClassCastException, not with the missing-view
            // error.
            id = R.id.person_pager;
            ViewPager2 personPager = rootView.findViewById(id);
            if (personPager == null) {
                break missingId;
            }

            id = R.id.search_view;
            LinearLayout searchView = rootView.findViewById(id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null. The cast requires the bound
            // root to be a LinearLayout.
            return new FragmentBaseMain1Binding((LinearLayout) rootView, homePageHead,
                    homePageTitleBkgRl, ivHomeSearch, ivNotice, magicIndicator, magicIndicatorLayout,
                    msgView, personPager, searchView, tvCount);
        }
        // If, say, iv_notice and everything after it were absent, only iv_notice is reported,
        // because the block stops at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException whose message carries the missing view's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
