/*
 * Lazily creates and switches fragments behind a TabHost's tabs. addTab registers each tab's
 * fragment class and arguments under the spec's tag, gives the TabHost an empty content view, and
 * adopts a fragment of that tag already in the fragment manager. The helper is the TabHost's
 * change listener, so onTabChanged hides the previous tab's fragment and adds or shows the new one
 * in one transaction. destroy detaches the listener and forgets all tabs.
 */
package com.qz.video.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

/**
 * Puts a fragment behind each tab of a TabHost: the tab's fragment is created the first time its
 * tab is selected, added to the container, and then hidden and shown again as the tabs change, so
 * each keeps its state.
 */
public class FragmentTabHelper implements TabHost.OnTabChangeListener {
    private final FragmentActivity activity;
    private final TabHost tabHost;
    private final int containerId;
    private final HashMap<String, TabInfo> tabs = new HashMap<>();
    /**
     * Tab whose fragment is showing; null until the first change and after destroy.
     */
    private TabInfo lastTab;

    public static final class TabInfo {
        private final String tag;
        private final Class<?> fragmentClass;
        private final Bundle args;
        /**
         * Null until the tab is first selected, unless addTab found a restored fragment with the
         * same tag.
         */
        private Fragment fragment;

        TabInfo(String tag, Class<?> fragmentClass, Bundle args) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }

        public Fragment getFragment() {
            return fragment;
        }
    }

    /** The TabHost's own content: an empty view, the fragments go to the container instead. */
    private static class EmptyTabContent implements TabHost.TabContentFactory {
        private final Context context;

        EmptyTabContent(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            View view = new View(context);
            view.setMinimumWidth(0);
            view.setMinimumHeight(0);
            return view;
        }
    }

    public FragmentTabHelper(FragmentActivity activity, TabHost tabHost, int containerId) {
        this.activity = activity;
        this.tabHost = tabHost;
        this.containerId = containerId;
        tabHost.setOnTabChangedListener(this);
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> fragmentClass, Bundle args) {
        // Set before tabHost.addTab, which requires a way to create content for each spec.
        tabSpec.setContent(new EmptyTabContent(activity));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, fragmentClass, args);
        // A fragment restored with the activity's state is taken over and hidden until its tab is
        // selected.
        FragmentManager manager = activity.getSupportFragmentManager();
        info.fragment = manager.findFragmentByTag(tag);
        if (info.fragment != null && !info.fragment.isHidden()) {
            manager.beginTransaction().hide(info.fragment).commitAllowingStateLoss();
        }
        // A repeated tag replaces the earlier TabInfo in the map.
        tabs.put(tag, info);
        // Done last: adding the first tab can make TabHost call onTabChanged, which needs the
        // TabInfo already in the map.
        tabHost.addTab(tabSpec);
    }

    public TabInfo getTabInfo(String tag) {
        return tabs.get(tag);
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = tabs.get(tabId);
        // Reselecting the current tab does nothing, and no transaction runs while the activity is
        // finishing. An unknown tabId gives null, which hides the last fragment and shows nothing.
        if (lastTab == newTab || activity.isFinishing()) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (lastTab != null && lastTab.fragment != null) {
            transaction.hide(lastTab.fragment);
        }
        if (newTab != null) {
            if (newTab.fragment == null) {
                // Created by class name through the FragmentFactory, the same way the framework
                // recreates it after a restore. It is added under the tab's tag so addTab can find
                // it again.
                newTab.fragment = manager.getFragmentFactory().instantiate(activity.getClassLoader(), newTab.fragmentClass.getName());
                newTab.fragment.setArguments(newTab.args);
                transaction.add(containerId, newTab.fragment, newTab.tag);
            } else {
                transaction.show(newTab.fragment);
            }
        }
        lastTab = newTab;
        // commitAllowingStateLoss lets a change after the state is saved go through instead of
        // throwing. executePendingTransactions then applies it at once.
        transaction.commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    public void destroy() {
        // Fragments stay in the fragment manager; only the helper's references are dropped.
        tabHost.setOnTabChangedListener(null);
        tabs.clear();
        lastTab = null;
    }
}
