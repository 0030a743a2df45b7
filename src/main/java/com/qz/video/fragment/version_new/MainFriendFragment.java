package com.qz.video.fragment.version_new;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.qz.video.bean.eventbus.EventBusMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Friends host: shows the follow menu tabs and sets pageType to 2.
 */
public class MainFriendFragment extends BaseMainFragment {

    @Override
    protected List<FragmentTab> getDisplayTabs() {
        List<FragmentTab> fragmentTabList = buildTabs(followMenu);
        // When no follow entry matches a known tab, only the friends tab (code 12, added last)
        // is shown.
        if (fragmentTabList.isEmpty() && !allTabs.isEmpty()) {
            fragmentTabList = new ArrayList<>();
            fragmentTabList.add(allTabs.get(allTabs.size() - 1));
        }
        return fragmentTabList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageType = 2;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage eventBusMessage) {
        super.onEventMessage(eventBusMessage);
        if (!isAdded()) return;
        // Message 41 (the friends tab was opened) re-applies the header and title colors.
        if (eventBusMessage != null && 41 == eventBusMessage.getWhat() && mViewPager != null) {
            refreshIndicator();
        }
    }
}
