package com.qz.video.fragment.version_new;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.module.livestudio.fragment.SeekFragment;
import com.lorvedor.module.livestudio.util.LoginRedirectKt;
import com.brivatix.common.util.LogUtils;
import com.talteren.bridge.adapter.HomePageFragmentPagerAdapter;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.talteren.bridge.magicindicator.ViewPagerHelper;
import com.talteren.bridge.magicindicator.ColorTitleView;
import com.talteren.bridge.magicindicator.IndicatorView;
import com.talteren.network.bean.FragmentEntry;
import com.talteren.network.bean.MainTabFragmentEntry;
import com.talteren.network.model.MainTabModel;
import com.qz.video.activity_new.SearchActivity;
import com.qz.video.activity_new.fragment.NewPrivateChatFragmet;
import com.qz.video.bean.event.ShowNoticeBtnEvent;
import com.qz.video.fragment.AttentionFragment;
import com.qz.video.fragment.FindFragment;
import com.qz.video.fragment.FollowTrendsFragment;
import com.qz.video.fragment.TabAssetsRankFragment;
import com.qz.video.fragment.TabChannelFragment;
import com.qz.video.fragment.livesolo.LiveSoloReadyContainerFragment;
import com.qz.video.fragment.youshou.YSAttentionFragment;
import com.qz.video.fragment.youshou.YSNoticeActivity;
import com.qz.video.fragment.youshou.YSPKFragment;
import com.qz.video.im.ChatRoomListActivity;
import com.qz.video.livedata.viewmodel.MessageCenterModel;
import com.qz.video.mvp.qz.fragment.YZBShortVideoFragment;
import com.qz.video.utils.EventTracker;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.ChannelUtils;
import com.qz.video.view.guide.GuideHelper;
import com.rose.lily.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts a ViewPager2 of tabs with a MagicIndicator title strip; subclasses pick which tabs to show
 * by overriding getDisplayTabs().
 */
@SuppressLint("NonConstantResourceId")
public class BaseMainFragment extends AbstractBaseFragment {

    @BindView(R.id.search_view)
    LinearLayout mSearchLayout;
    @BindView(R.id.person_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.home_page_title_bkg_rl)
    View mHomePageTitleBkgRl;
    @BindView(R.id.magic_indicator_layout)
    View mMagicLayout;
    @BindView(R.id.iv_home_search)
    AppCompatImageView mSearchView;

    @BindView(R.id.iv_notice)
    AppCompatImageView notice;

    @BindView(R.id.home_page_head)
    View home_page_head;

    public ArrayList<FragmentEntry> discoveryMenu;
    public ArrayList<FragmentEntry> followMenu;
    public ArrayList<FragmentEntry> homeMenu;
    protected int pageType;

    @BindView(R.id.tv_count)
    TextView tv_count;

    protected HomePageFragmentPagerAdapter pagerAdapter;
    MainTabModel mainTabModel;
    private CommonNavigator commonNavigator;
    MessageCenterModel messageCenterModel;
    public ArrayList<FragmentTab> allTabs = new ArrayList<FragmentTab>();

    private boolean lightMode;

    @Override
    protected void initViews() {
        // Runs before the adapter is set so the first swipe already uses the larger slop.
        increaseTouchSlop();
        initTabs();
        // The MainTabModel is shared with the activity when there is one, so the tab entry is
        // fetched once for every main fragment.
        if (getActivity() != null) {
            mainTabModel = new ViewModelProvider(getActivity()).get(MainTabModel.class);
        } else {
            mainTabModel = new ViewModelProvider(BaseMainFragment.this).get(MainTabModel.class);
        }
        messageCenterModel = new ViewModelProvider(getActivity()).get(MessageCenterModel.class);
        // The adapter must exist before initMagicIndicator() and the tab observer, because both
        // read pagerAdapter.
        pagerAdapter = new HomePageFragmentPagerAdapter(this);
        mViewPager.setAdapter(pagerAdapter);
        initMagicIndicator();
        mainTabModel.getTabEntryLiveData().observe(this, this::applyTabEntry);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        applyStatusBarColor(R.color.white);
        // Consumes every touch on the header so touches never fall through to views behind it.
        mHomePageTitleBkgRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        if (messageCenterModel != null) {
            messageCenterModel.getUnreadCountLiveData().observe(this, new Observer<Integer>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onChanged(Integer integer) {
                    // A count above 99 shows "99+"; zero or below hides the badge.
                    if (integer > 0) {
                        tv_count.setVisibility(View.VISIBLE);
                        if (integer > 99) {
                            tv_count.setText("99+");
                        } else {
                            tv_count.setText("" + integer.toString());
                        }
                    } else {
                        tv_count.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Keeps the server menu's order and drops menu entries whose type matches no tab code in
     * allTabs. A null or empty menu gives an empty list.
     */
    public List<FragmentTab> buildTabs(ArrayList<FragmentEntry> menus) {
        List<FragmentTab> fragmentTabList = new ArrayList<>();
        if (menus != null && menus.size() != 0) {
            for (int i = 0; i < menus.size(); i++) {
                for (int j = 0; j < allTabs.size(); j++) {
                    if (menus.get(i).getSecondMenuType() == allTabs.get(j).position) {
                        FragmentTab fragmentTab = new FragmentTab(menus.get(i).getTitle(), allTabs.get(j).getFragment());
                        fragmentTab.selected = menus.get(i).isDefaultShow();
                        try {
                            // When this flag is set, the server's default flag is replaced: only
                            // one tab type is selected, and every other tab is cleared.
                            if (ChannelFlags.overridesDefaultTab()) {
                                // menu type 3 is the recommend tab, 1 the hot tab
                                if (ChannelUtils.preferRecommendTab()) {
                                    if (menus.get(i).getSecondMenuType() == 3) {
                                        fragmentTab.selected = true;
                                    } else {
                                        fragmentTab.selected = false;
                                    }
                                } else {
                                    if (menus.get(i).getSecondMenuType() == 1) {
                                        fragmentTab.selected = true;
                                    } else {
                                        fragmentTab.selected = false;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // If a flag check throws, the tab keeps the server's default
                            // selection.
                            e.printStackTrace();
                        }
                        fragmentTabList.add(fragmentTab);
                    }
                }
            }
        }
        return fragmentTabList;
    }

    /**
     * Each entry pairs a numeric code, matched against the menu's second menu type, with a fresh
     * fragment. Every call discards the previous instances.
     */
    public void initTabs() {
        allTabs.clear();
        allTabs.add(createTab(1, getString(R.string.timeline_item_title_now), HotVideoFragment.newInstance()));
        allTabs.add(createTab(2, getString(R.string.timeline_item_title_playback), PlayBackVideoListFragment.newInstance()));
        allTabs.add(createTab(3, getString(R.string.recommend), VideoRecommendFragment.newInstance()));
        // FindsFragment falls back to allTabs.get(3), so this tab must stay fourth.
        allTabs.add(createTab(9, getString(R.string.person_item_title_rank), new TabAssetsRankFragment()));
        Fragment friendFragment;
        if (ChannelFlags.isYsFlavor()) {
            friendFragment = new YSAttentionFragment();
            allTabs.add(createTab(5, getString(R.string.match), new PrivateChatFragment()));
            // Code 13 reuses the same fragment class as code 5 and sets a flag argument to tell
            // them apart.
            Fragment fragment = new PrivateChatFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("from_main_tab_attention", true);
            fragment.setArguments(bundle);
            allTabs.add(createTab(13, getString(R.string.match), fragment));
        } else {
            friendFragment = new AttentionFragment();
            allTabs.add(createTab(5, getString(R.string.timeline_item_title_private), new PrivateChatFragment()));
            allTabs.add(createTab(13, getString(R.string.timeline_item_title_private), LiveSoloReadyContainerFragment.Factory.newInstance()));
        }

        allTabs.add(createTab(4, getString(R.string.pk), new YSPKFragment()));
        allTabs.add(createTab(6, getString(R.string.trends), new FindFragment()));
        allTabs.add(createTab(14, getString(R.string.trends), new FollowTrendsFragment()));
        allTabs.add(createTab(7, getString(R.string.timeline_item_title_notice), new MainNoticeFragment()));
        allTabs.add(createTab(18, "足迹寻觅", new SeekFragment()));
        allTabs.add(createTab(10, getString(R.string.timeline_item_title_nearby), new PrivateChatNearbyFragment()));
        allTabs.add(createTab(11, getString(R.string.discover_channel), new TabChannelFragment()));
        allTabs.add(createTab(16, getString(R.string.short_video), YZBShortVideoFragment.newInstance("1")));
        allTabs.add(createTab(15, getString(R.string.short_video), YZBShortVideoFragment.newInstance("2")));
        allTabs.add(createTab(19, getString(R.string.follow), FollowFragment.newInstance()));
        allTabs.add(createTab(17, getString(R.string.tab_cycle), new CycleFragment()));
        // Added last because the fragment depends on the flavor branch above.
        allTabs.add(createTab(12, getString(R.string.person_item_title_friend), friendFragment));

    }

    /**
     * A null or empty list is ignored, so the pages already shown stay. When several tabs are
     * selected the last one wins; when none is, page 0 opens.
     */
    public void setupTabs(List<FragmentTab> tabs) {
        if (tabs == null || tabs.size() == 0) return;

        ArrayList<String> titleList = new ArrayList<>();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        int currentItem = 0;
        for (int i = 0; i < tabs.size(); i++) {
            FragmentTab item = tabs.get(i);
            titleList.add(tabs.get(i).getTitle());
            fragmentList.add(tabs.get(i).getFragment());
            if (item.selected) {
                currentItem = i;
            }
        }
        LogUtils.info("getCurrentItem", getClass().getSimpleName() + "===" + currentItem);
        //添加标题和fragment
        pagerAdapter.updateData(titleList, fragmentList);
        mMagicIndicator.getNavigator().notifyDataSetChanged();
        mViewPager.setCurrentItem(currentItem);
        defaultItem = currentItem;
        // Called directly because onPageSelected may not fire when the index does not change.
        refreshIndicator();
        if (ChannelFlags.isYsFlavor()) {
            mSearchView.setBackgroundResource(R.mipmap.ys_search_icon);
            if (this instanceof MainPageFragment) {
                notice.setVisibility(View.VISIBLE);
            }
            notice.setOnClickListener(this::onNoticeClick);
        }
        observeGuideView();
    }

    /** The page the server's menu selects; back returns there before it leaves the tab. */
    private int defaultItem;

    /** Back on this tab: away from the default page it goes back there and is consumed. */
    public boolean handleBackPressed() {
        if (mViewPager != null && pagerAdapter != null && pagerAdapter.getFragmentCount() > defaultItem
                && mViewPager.getCurrentItem() != defaultItem) {
            mViewPager.setCurrentItem(defaultItem);
            return true;
        }
        return false;
    }

    protected void selectPage(int index) {
        // Indices at or past the page count are ignored.
        if (mViewPager != null && mViewPager.getAdapter() != null && pagerAdapter.getFragmentCount() > index) {
            mViewPager.setCurrentItem(index);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_main1;
    }

    @Override
    protected void initData() {

    }

    private FragmentTab createTab(int tabEnum, String title, Fragment fragment) {
        FragmentTab fragmentTab = new FragmentTab(title, fragment);
        fragmentTab.position = tabEnum;
        return fragmentTab;
    }

    private void observeGuideView() {
        LiveDataBusX.getInstance().with("show_guide_view", View.class).observe(this, this::showGuide);
    }

    private void initMagicIndicator() {
        //初始化CommonNavigator
        CommonNavigator commonNavigator = new CommonNavigator(requireContext());
        // Scrolls the title strip so the selected title sits at 80% of its width.
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            //返回显示器的个数
            @Override
            public int getCount() {
                return pagerAdapter.getTitles().size();
            }

            //初始化指示器样式
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator and title colors are fixed when the views are created, so
                // switching lightMode needs a navigator rebuild.
                return new IndicatorView(context, lightMode);
            }

            //返回ITitleView 封装的有Title的View,在这里描述Title名称和Title点击效果
            @SuppressLint("SetTextI18n")
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTitleView clipPagerTitleView = new ColorTitleView(context);
                clipPagerTitleView.setText(pagerAdapter.getTitles().get(index));
                clipPagerTitleView.setTextSize(18);
                if (lightMode) {
                    clipPagerTitleView.setNormalColor(Color.parseColor("#80ffffff"));
                    clipPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                } else {
                    clipPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                    clipPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                }
                clipPagerTitleView.setOnClickListener(view -> onTabClick(index, view));
                return clipPagerTitleView;
            }

            private void onTabClick(int index, View view) {
                mViewPager.setCurrentItem(index);
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.INSTANCE.bind(mMagicIndicator, mViewPager);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Every page change re-evaluates the header theme, because the rank tab uses a
                // different header.
                refreshIndicator();
            }
        });
    }

    private Boolean isRankPageSelected() {
        return (mViewPager != null && pagerAdapter.getFragment(mViewPager.getCurrentItem()) != null && pagerAdapter.getFragment(mViewPager.getCurrentItem()) instanceof TabAssetsRankFragment);
    }

    /**
     * Posted so it runs after the title strip is laid out.
     */
    private void showGuide(View viewParent) {
        mMagicIndicator.post(new Runnable() {
            @Override
            public void run() {
                // The field is only set below, so the guide shows at most once per fragment
                // instance and only while the recommend tab is current.
                if (commonNavigator != null) {
                    return;
                }
                int position = pagerAdapter.getTitles().indexOf(getResources().getString(R.string.recommend));
                if (mViewPager.getCurrentItem() != position) {
                    return;
                }
                commonNavigator = (CommonNavigator) mMagicIndicator.getNavigator();
                // Tabs are found by their title text. indexOf returns -1 when no tab has that
                // title, and getChildAt then yields null.
                int messageposition = pagerAdapter.getTitles().indexOf(getResources().getString(R.string.timeline_item_title_notice));
                View view2 = commonNavigator.getTitleContainer().getChildAt(messageposition);
                GuideHelper.INSTANCE.showGuide(
                        BaseMainFragment.this,
                        viewParent,
                        mSearchLayout,
                        view2);
            }
        });

    }

    /**
     * All three menus are stored, and the subclass's getDisplayTabs() chooses which one to show.
     */
    private void applyTabEntry(MainTabFragmentEntry entry) {
        discoveryMenu = entry.getDiscoveryMenu();
        followMenu = entry.getFollowMenu();
        homeMenu = entry.getHomeMenu();

        setupTabs(getDisplayTabs());
    }

    /**
     * Returning null leaves the pager unchanged, because setupTabs ignores it.
     */
    protected List<FragmentTab> getDisplayTabs() {
        return null;
    }

    private void onNoticeClick(View v) {
        // When a guest redirect happens, the notice screen is not opened.
        if (LoginRedirectKt.redirectIfGuest(activity)) return;
        startActivity(new Intent(activity, YSNoticeActivity.class));
    }

    /**
     * Uses reflection on private fields of ViewPager2 and RecyclerView to make the drag distance
     * four times larger before a swipe starts, for example 8px becomes 32px. Any failure leaves
     * the default slop.
     */
    private void increaseTouchSlop() {
        try {
            // viewpager2
            Field fieldRecyclerView = ViewPager2.class.getDeclaredField("mRecyclerView");
            fieldRecyclerView.setAccessible(true);
            RecyclerView mRecyclerView = (RecyclerView) fieldRecyclerView.get(mViewPager);
            Field fieldTouchSlop = RecyclerView.class.getDeclaredField("mTouchSlop");
            fieldTouchSlop.setAccessible(true);
            int touchSlop = (Integer) fieldTouchSlop.get(mRecyclerView);
            fieldTouchSlop.set(mRecyclerView, touchSlop * 4);
        } catch (Exception ignored) {
        }
    }


    /**
     * Dark header used while the rank tab is selected; the colors depend on channel flags.
     */
    public void applyHeaderStyle() {
        if (ChannelFlags.usesVioletTheme()) {
            mSearchView.setBackgroundResource(R.drawable.home_icon_search_white);
            applyStatusBarColor(R.color.volite);
            mHomePageTitleBkgRl.setBackgroundColor(getContext().getResources().getColor(R.color.volite));
        } else if (ChannelFlags.isYsFlavor()) {
            applyStatusBarColor(R.color.light_green);
            mSearchView.setBackgroundResource(R.drawable.icon_white_search);
            mHomePageTitleBkgRl.setBackgroundColor(getContext().getResources().getColor(R.color.light_green));
        } else {
            mHomePageTitleBkgRl.setBackgroundResource(R.drawable.bg_assets_ranking_header);
            applyStatusBarColor(R.color.bg_find_rank_status);
            mSearchView.setBackgroundResource(R.drawable.home_icon_search_white);
        }

    }

    /**
     * MainPageFragment never changes the status bar color from here.
     */
    protected void applyStatusBarColor(@ColorRes int ColorId) {
        if (!(this instanceof MainPageFragment)) {
            setStatusBarColor2(ColorId);
        }
    }

    @OnClick({R.id.iv_home_search, R.id.msg_view, R.id.search_view})
    public void onClickView(View view) {
        // Guests are redirected, and nothing is opened for them.
        if (LoginRedirectKt.redirectIfGuest(this.getContext())) return;
        if (view.getId() == R.id.iv_home_search) {
            EventTracker.track("discover_search_btn");
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.msg_view) {
            startActivity(new Intent(getContext(), ChatRoomListActivity.class));
        } else if (view.getId() == R.id.search_view) {
            EventTracker.track("discover_search_btn");
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the guarded register in initViews. The guards avoid EventBus errors on a
        // repeated register or unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.debug("onHiddenChanged", getClass().getSimpleName() + "  " + hidden);
        // Nothing to forward before any tabs are loaded.
        if (pagerAdapter == null || pagerAdapter.getFragmentCount() <= 0 || mViewPager == null) {
            return;
        }
        List<Fragment> fragmentList = pagerAdapter.getFragments();
        // Only the current page is told. Chat pages use it to react when the whole host is hidden.
        if (fragmentList != null && mViewPager.getCurrentItem() < fragmentList.size()) {
            Fragment fragment = fragmentList.get(mViewPager.getCurrentItem());
            if (fragment instanceof PrivateChatFragment) {
                ((PrivateChatFragment) fragment).onParentHiddenChanged(hidden);
            }
            if (fragment instanceof NewPrivateChatFragmet) {
                ((NewPrivateChatFragmet) fragment).onParentHiddenChanged(hidden);
            }
        }

    }

    public void applyLightHeader() {
        mHomePageTitleBkgRl.setBackgroundColor(getResources().getColor(R.color.white));
        applyStatusBarColor(R.color.white);
        mSearchView.setBackgroundResource(R.drawable.home_page_head_search);
        if (ChannelFlags.isYsFlavor()) {
            // Set after the default so the flavor icon replaces it.
            mSearchView.setBackgroundResource(R.mipmap.ys_search_icon);
        }

    }

    protected void refreshIndicator() {

        if (mMagicIndicator.getNavigator() != null)
            mMagicIndicator.getNavigator().notifyDataSetChanged();

        // The rank tab gets the themed header and light titles; every other tab gets the white
        // header and dark titles.
        if (isRankPageSelected()) {
            applyHeaderStyle();
            updateLightMode(true);
        } else {
            applyLightHeader();
            updateLightMode(false);
        }
    }


    /**
     * Rebuilds the navigator only when the mode actually flips, because the colors are baked into
     * views at creation.
     */
    private void updateLightMode(boolean light) {
        boolean dataSetChanged = lightMode != light;
        lightMode = light;
        if (dataSetChanged) {
            mMagicIndicator
                    .getNavigator()
                    .notifyDataSetChanged();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toggleNoticeBtn(ShowNoticeBtnEvent event) {
        // The view can already be unbound while the subscriber stays registered until onDetach.
        if (notice != null) {
            notice.setVisibility(event.getShow() ? View.VISIBLE : View.GONE);
        }
    }
}
