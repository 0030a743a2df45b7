/*
 * Builds the discovery page of the main fragment: tabs come from discoveryMenu, or from a single
 * fallback entry of allTabs when the menu builds none. onCreate sets pageType to 1, and an event
 * with code 40 redraws the tab indicator.
 */
package com.qz.video.fragment.version_new;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.qz.video.app.YZBApplication;
import com.qz.video.bean.eventbus.EventBusMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindsFragment extends BaseMainFragment {
    private boolean hasMiLiaoControl;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected List<FragmentTab> getDisplayTabs() {
        List<FragmentTab> fragmentTabList = new ArrayList<>();
        // buildTabs runs twice when it yields tabs; when it yields none, the list holds only
        // allTabs entry 3, the fourth.
        if (buildTabs(discoveryMenu).size() > 0) {
            fragmentTabList = buildTabs(discoveryMenu);
        } else {
            fragmentTabList.add(allTabs.get(3));
        }
        return fragmentTabList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasMiLiaoControl = YZBApplication.getInstance().hasMiLiaoControl();
        pageType = 1;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage eventBusMessage) {
        super.onEventMessage(eventBusMessage);
        // The parent has already handled the event, and nothing more is done once the fragment is
        // detached.
        if (!isAdded())
            return;
        // Only code 40 triggers a redraw, and only after mViewPager has been bound.
        if (eventBusMessage != null && 40 == eventBusMessage.getWhat()) {
            if (mViewPager != null) {
                refreshIndicator();
            }
        }
    }
}
