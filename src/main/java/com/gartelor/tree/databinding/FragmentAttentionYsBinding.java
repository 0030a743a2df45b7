/*
 * Binds the views of the fragment_attention_ys layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and hand it to bind. bind
 * searches the tree for five ids in a fixed order, wraps the included header in its own binding,
 * and then builds the instance. The first id it cannot find ends the search with an exception that
 * names it. Every field is final and set once, in the constructor.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.androidkun.xtablayout.XTabLayout;
import com.qz.video.view.NoSlideViewPager;
import com.rose.lily.R;

/**
 * 布局 fragment_attention_ys 的视图绑定类，用于将布局文件中的视图和代码中的变量进行绑定，
 * 以便于在代码中方便地访问和操作视图。
 */
public final class FragmentAttentionYsBinding implements ViewBinding {
    //根布局的引用

    @NonNull
    private final RelativeLayout rootView;

    // 对布局文件中的 NoSlideViewPager 控件的引用
    @NonNull
    public final NoSlideViewPager attentionPager;
    // 对布局文件中的 XTabLayout 控件的引用
    @NonNull
    public final XTabLayout attentionTab;
    // 对布局文件中的 LinearLayout 控件的引用，id 为 ll_tab
    @NonNull
    public final LinearLayout llTab;
    // 对布局文件中的 LinearLayout 控件的引用，id 为 pull_attention
    @NonNull
    public final LinearLayout pullAttention;
    // 对布局文件中 view_top 的 HeaderAttentionListFootheelsBinding 绑定
    @NonNull
    public final HeaderAttentionListFootheelsBinding viewTop;

    /**
     * Private, so an instance only comes from bind, which has already checked that every argument
     * was found.
     */
    private FragmentAttentionYsBinding(@NonNull RelativeLayout rootView,
            @NonNull NoSlideViewPager attentionPager, @NonNull XTabLayout attentionTab,
            @NonNull LinearLayout llTab, @NonNull LinearLayout pullAttention,
            @NonNull HeaderAttentionListFootheelsBinding viewTop) {
        this.rootView = rootView;
        this.attentionPager = attentionPager;
        this.attentionTab = attentionTab;
        this.llTab = llTab;
        this.pullAttention = pullAttention;
        this.viewTop = viewTop;
    }


    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentAttentionYsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }


    @NonNull
    public static FragmentAttentionYsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false even when a parent is given. The parent only supplies layout
        // params here, and attaching is done by the addView below, so bind always receives the
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_attention_ys, parent, false);
        // attachToParent true requires a non-null parent; with a null parent, addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static FragmentAttentionYsBinding bind(@NonNull View rootView) {

        int id;
        // Each failed lookup breaks out of this labeled block while id still holds the id it
        // searched for, so the code after the block reports the first missing view. Reaching the
        // return means all five views were found.
        missingId:
        {
            id = R.id.attention_pager;
            NoSlideViewPager attentionPager = rootView.findViewById(id);
            if (attentionPager == null) {
                break missingId;
            }

            id = R.id.attention_tab;
            XTabLayout attentionTab = rootView.findViewById(id);
            if (attentionTab == null) {
                break missingId;
            }

            id = R.id.ll_tab;
            LinearLayout llTab = rootView.findViewById(id);
            if (llTab == null) {
                break missingId;
            }

            id = R.id.pull_attention;
            LinearLayout pullAttention = rootView.findViewById(id);
            if (pullAttention == null) {
                break missingId;
            }

            // view_top is an included layout. It is fetched as a plain View and then wrapped by
            // HeaderAttentionListFootheelsBinding.bind, which applies its own required-view
            // checks.
            id = R.id.view_top;
            View viewTop = rootView.findViewById(id);
            if (viewTop == null) {
                break missingId;
            }
            HeaderAttentionListFootheelsBinding binding_viewTop = HeaderAttentionListFootheelsBinding.bind(viewTop);

            // The cast throws a ClassCastException if the bound root is not a RelativeLayout.
            return new FragmentAttentionYsBinding((RelativeLayout) rootView, attentionPager,
                    attentionTab, llTab, pullAttention, binding_viewTop);
        }
        // For example, if attention_tab is absent, id holds R.id.attention_tab here, and the
        // message ends with that view's full resource name as returned by getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
