/*
 * Shows a feed from getFriendCircle and, when a fresh load comes back empty, swaps it for a panel
 * of accounts the user can follow. loadData fetches a page by nextCursor and passes it to
 * handleContentResult. That method rebuilds the shared items list and calls appendContentList. It
 * also starts loadAttentionList, which fills the row at index 1, and on an empty result starts
 * loadFollowList, which fills the recommendation grid. followUser follows the chosen accounts and
 * then reloads the feed from scratch. hasAttention, attentionStart and showingAll are shared
 * across these callbacks and decide which panel, close button, title and page are shown.
 * onCreateView must run before onActivityCreated, because it creates items and the views the
 * adapter and callbacks use.
 */
package com.qz.video.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cocosw.bottomsheet.BottomSheet;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.talteren.network.bean.AttentionEntity;
import com.talteren.network.bean.AttentionEntityArray;
import com.talteren.network.bean.UserEntity;
import com.talteren.network.repository.appgw.AppgwRepository;
import com.qz.video.activity.LiveNoticeDetailActivity;
import com.qz.video.adapter.AttentionGridAdapter;
import com.qz.video.adapter.AttentionListItem;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.base_adapter.HeaderAndFooterWrapper;
import com.qz.video.adapter.item.AttentionHeaderItem;
import com.qz.video.adapter.item.ConcernVideoItem;
import com.qz.video.adapter.recycler.MultiTypeRvcAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.base.BaseRvcFragment;
import com.qz.video.bean.DataEntity;
import com.qz.video.bean.LiveNoticeEntity;
import com.qz.video.bean.MultiContentEntity;
import com.qz.video.bean.MultiContentEntityArray;
import com.qz.video.bean.MultiTypeContentEntity;
import com.talteren.network.bean.OneToOneEntity;
import com.qz.video.bean.video.VideoEntity;
import com.qz.video.utils.BottomSheetUtils;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.EventTracker;
import com.qz.video.utils.FileConstants;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.ToastUtils;
import com.qz.video.utils.UserDisplayHelper;
import com.qz.video.view.StateLayout;
import com.qz.video.view.recycler.PullToLoadView;
import com.rose.lily.R;

import lib.core.app.callback.FileCallback;
import lib.base.core.callback.ItemActionListener;
import app.chat.service.LotusApi;
import com.brivatix.common.util.ToastHelper;
import lib.core.share.content.ShareContent2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import www.linwg.org.lib.LCardView;

public class TabPersonFriendFragment extends BaseRvcFragment {
    private MultiTypeRvcAdapter contentAdapter;
    private BroadcastReceiver receiver;
    private LCardView attentionCardView;
    private TextView attentionTitle;
    private View attentionPanel;
    private StateLayout stateLayout;
    private View attentionClose;
    private TextView attentionAddButton;
    private GridView attentionGrid;
    private ImageView attentionNoMore;
    private TextView attentionChange;
    /**
     * Offset of the next loadFollowList page. Each response sets it from result.getNext(). It is
     * reset to 0 by the close button, the attention header, a successful follow, an empty fresh
     * load and, when showingAll is set, a short page.
     */
    protected int attentionStart;
    private List<MultiTypeContentEntity> contentList;
    /**
     * Rows drawn by contentAdapter. After a fresh load, index 0 is a type-1 OneToOneEntity and
     * index 1 is a type-16 OneToOneEntity that carries attentionList; feed contents follow.
     */
    private List items;
    private List<UserEntity> users = new ArrayList<>();
    /**
     * Set by the header's share click just before shareSheet is shown; the share listener reads
     * it.
     */
    private VideoEntity selectedVideo;
    private BottomSheet shareSheet;
    /**
     * The current page of the recommendation grid; it is cleared and refilled on each
     * loadFollowList success.
     */
    private List<AttentionEntity> recommendAnchors;
    private AttentionGridAdapter attentionAdapter;
    /**
     * Accounts from loadAttentionList, attached to the type-16 row at items index 1.
     */
    private List<AttentionEntity> attentionList;
    /**
     * Starts false and is only ever set to true. Once it is true, the recommendation panel shows
     * its close button and updateTitle switches to the "more recommend" text.
     */
    private volatile boolean hasAttention;
    private int pageType;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pullLoadView.refresh();
        emptyView.setTitle(getString(R.string.no_fans_tips));
        emptyView.setSubTitle("");
        emptyView.setEmptyIcon(R.drawable.personal_follow_empty);
        emptyView.getButtonView().setText(R.string.person_friend_btn_living);
        emptyView.getButtonView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.sendBroadcast(new Intent("action_tab_main_page"));
            }
        });
        setupListAdapter();
    }

    /**
     * Builds the feed adapter over items and routes its row, header, attention, follow and invite
     * callbacks.
     */
    private void setupListAdapter() {
        contentAdapter = new MultiTypeRvcAdapter(getActivity(), items, null);
        new HeaderAndFooterWrapper(contentAdapter);
        pullLoadView.getRecyclerView().setAdapter(contentAdapter);
        contentAdapter.setOnItemClickListener(new CommonRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions past the end of items are ignored, so clicks on extra adapter rows do
                // nothing.
                if (position >= items.size()) {
                    return;
                }
                Object object = items.get(position);
                if (object instanceof VideoEntity) {
                    // While the application reports live mode enabled, a video click shows a toast
                    // and opens nothing.
                    if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isLiveModeEnabled()) {
                        ToastUtils.showShort(activity, R.string.is_waiting_cant_watching);
                        return;
                    }
                    VideoEntity video = ((VideoEntity) object);
                    // living == 1 opens the live watcher room; any other value opens the playback
                    // of the same vid.
                    if (video.getLiving() == 1) {
                        LiveStudioManager.enterWatcherRoomFromContext(activity, ((VideoEntity) items.get(position)).getVid());
                    } else {
                        LiveStudioManager.openPlayback(activity, video.getVid());
                    }
                    EventTracker.track("friend_item");
                } else if (object instanceof LiveNoticeEntity) {
                    Intent intent = new Intent(getActivity(), LiveNoticeDetailActivity.class);
                    intent.putExtra("extra_live_notice_id", ((LiveNoticeEntity) object).getNid());
                    startActivity(intent);
                }
            }
        });
        // A share click on a header video stores it as selectedVideo, so the sheet listener knows
        // what to share.
        contentAdapter.setHeaderListener(new ConcernVideoItem.OnConcernItemClickListener() {
            @Override
            public void onItemClick(MultiContentEntity item) {
                selectedVideo = item.convertToVideoEntity();
                shareSheet.show();
            }
        });
        contentAdapter.setAttentionListener(new AttentionHeaderItem.OnAttentionClickListener() {
            @Override
            public void onClick(View view) {
                // This path marks hasAttention and resets paging, so loadFollowList fetches page 0
                // and its response shows the panel with the close button.
                hasAttention = true;
                showingAll = false;
                attentionStart = 0;
                loadFollowList();
            }
        });
        contentAdapter.setImageListener(new ItemActionListener() {
            @Override
            public void onFollowClick(AttentionEntity attentionEntity) {
                //关注主播
                followUser(attentionEntity.getName());
            }
        });
        contentAdapter.setInviteListener(new AttentionListItem.AttentionItemListener() {
            @Override
            public void onAttentionClick(AttentionEntity attentionEntity) {
                // The live room opens only when the account's living status is 1 and its
                // permission is 0 or 7; every other case opens the user center by name.
                if (attentionEntity.getLiving().getStatus() == 1 && (attentionEntity.getLiving().getPermission() == 0 || attentionEntity.getLiving().getPermission() == 7)) {
                    LiveStudioManager.enterWatcherRoomFromContext(activity, attentionEntity.getLiving().getVid());
                } else {
                    UserDisplayHelper.openUserCenter(getContext(), attentionEntity.getName());
                }
            }
        });
    }

    /**
     * Keeps the content of entries whose type is 0 or 1 and drops the rest. size counts all
     * entries, so for types [0, 2, 1] two contents are appended, size is 3, and the feed is still
     * shown.
     */
    private void appendContentList(List<MultiTypeContentEntity> result, boolean loadMore) {
        List list = new ArrayList<>();
        int size = 0;
        if (result != null) {
            size = result.size();
            for (int i = 0; i < size; i++) {
                int type = result.get(i).getType();
                if (type == 0) {
                    list.add(result.get(i).getContent());
                } else if (type == 1) {
                    list.add(result.get(i).getContent());
                }
            }
        }
        // On a fresh load handleContentResult has just cleared items and added the type-1 header,
        // so this type-16 row lands at index 1. That is where loadAttentionList looks for it.
        if (!loadMore) {
            OneToOneEntity oneToOne = new OneToOneEntity();
            oneToOne.setType(16);
            oneToOne.setAttentionList(attentionList);
            items.add(oneToOne);
        }
        items.addAll(list);
        // Ends with the feed shown, the panel hidden and hasAttention set, except for an empty
        // fresh load, which keeps the recommend panel. A pending loadFollowList response can
        // show the panel again.
        if (loadMore || size > 0) {
            pullLoadView.setVisibility(View.VISIBLE);
            pullLoadView.setHeaderCount(0);
            attentionPanel.setVisibility(View.GONE);
            attentionClose.setVisibility(View.VISIBLE);
            hasAttention = true;
        }
    }

    /**
     * userName goes straight to followByNames. From the grid it is
     * attentionAdapter.getSelectedIds(); from the feed it is one entity's name. The loading dialog
     * opened here is closed in onFinish.
     */
    private void followUser(String userName) {
        showLoading("", true, true);
        LotusApi.followByNames(userName).subscribe(new ResponseObserver<DataEntity, Object>() {

            @Override
            public void onSuccess(DataEntity response) {
                try {
                    // Only a response whose getData() is true changes the screen; any other
                    // success just closes the dialog.
                    if (response != null && response.getData()) {
                        ToastUtils.showWithIcon(activity, R.drawable.icon_tool_operate_success, R.string.msg_follow_success);
                        pullLoadView.setVisibility(View.VISIBLE);
                        attentionClose.setVisibility(View.VISIBLE);
                        attentionPanel.setVisibility(View.GONE);
                        hasAttention = true;
                        attentionStart = 0;
                        // A fresh load clears items, rebuilds both OneToOneEntity rows and fetches
                        // attentionList again.
                        loadData(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(final @Nullable FailResponse<Object> error) {
                // A null failure shows no message.
                if (error == null) return;
                ToastUtils.showText(activity, error.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }

            @Override
            public void onOtherError(@NonNull Throwable throwable) {
                ToastUtils.showShort(activity, R.string.msg_network_bad_check_retry);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // items is created here, before onActivityCreated builds the adapter over it.
        items = new ArrayList();
        View view = inflater.inflate(R.layout.fragment_person_friend, container, false);
        attentionCardView = view.findViewById(R.id.view_attention_list_card_view);
        pullLoadView = (PullToLoadView) view.findViewById(R.id.pull_load_view);
        attentionPanel = view.findViewById(R.id.pull_attention);

        attentionClose = view.findViewById(R.id.attention_iv_close);

        attentionTitle = (TextView) view.findViewById(R.id.attention_tv_title);
        attentionAddButton = (TextView) view.findViewById(R.id.attention_btn_add);
        attentionGrid = (GridView) view.findViewById(R.id.attention_list);
        attentionNoMore = (ImageView) view.findViewById(R.id.attention_no_more);
        attentionChange = (TextView) view.findViewById(R.id.attention_change);
        stateLayout = (StateLayout) view.findViewById(R.id.state_layout);
        // Empty state of the recommendation area. Tapping it resets the layout and reloads the
        // feed as a fresh load.
        stateLayout.setEmptyHintText(getString(R.string.non_anchor_follled));
        stateLayout.setEmptyImageRes(R.drawable.ic_tag_freind_follow);
        stateLayout.reset();
        stateLayout.setEmptyClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateLayout.reset();
                loadData(false);
            }
        });
        recommendAnchors = new ArrayList<>();
        attentionList = new ArrayList<>();
        // The grid calls this on selection changes to recolor the add button: grey when
        // getSelectedIds() is empty, purple on QZ-family channels, red otherwise. loadFollowList
        // applies the same rule.
        attentionAdapter = new AttentionGridAdapter(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(attentionAdapter.getSelectedIds())) {
                    attentionAddButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_normal_corner_19dp));
                } else if (ChannelFlags.isQzFamily()) {
                    attentionAddButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.qz_shape_purp_20radius_bg));
                } else {
                    attentionAddButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_red_20radius_bg));
                }
            }
        });
        attentionGrid.setAdapter(attentionAdapter);
        bindClickListeners();
        // A one-span vertical grid lays rows out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        pullLoadView.getRecyclerView().setLayoutManager(layoutManager);
        // action_REFRESH_home_tab_friend reloads the feed fresh; extra_scroll_first scrolls to the
        // top.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_REFRESH_home_tab_friend");
        intentFilter.addAction("extra_scroll_first");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction() != null) {
                    switch (intent.getAction()) {
                        case "action_REFRESH_home_tab_friend":
                            loadData(false);
                            break;
                        case "extra_scroll_first":
                            scrollToTop();
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        // Registered on each view creation and unregistered in onDestroyView; without that pairing
        // a receiver would stay registered for every recreated view.
        activity.registerReceiver(receiver, intentFilter);
        // Built once per view. The listener receives the index of the chosen target as which and
        // passes it to ShareUtils.share.
        shareSheet = BottomSheetUtils.builder(activity)
                .grid()
                .title(R.string.share)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        // The first two returned strings become the first two ShareContent2
                        // arguments.
                        final String[] shareContent = ShareUtils.getShareTexts(getActivity(), 13, selectedVideo.getNickname(), selectedVideo.getTitle(), "", "");
                        final String shareUrl = selectedVideo.getShare_url();
                        ShareUtils.loadThumb(selectedVideo.getThumb(), new FileCallback<File>() {
                            @Override
                            public void onEvent(File file) {
                                // If the thumbnail does not load, the path of
                                // FileConstants.UNKNOWN_IMAGE under the app files directory is
                                // used instead.
                                String imgUrl = file == null ? activity.getFilesDir() + File.separator + FileConstants.UNKNOWN_IMAGE : file.getAbsolutePath();
                                String url = BottomSheetUtils.buildShareUrl(shareUrl);
                                ShareContent2 content = new ShareContent2(shareContent[0], shareContent[1], url, imgUrl);
                                ShareUtils.share(activity, which, content, "video");
                            }
                        });
                    }
                }).build();
        // Only QZ-family channels get the purple button at start; other channels keep the layout's
        // background until a selection change or a loadFollowList result.
        if (ChannelFlags.isQzFamily()) {
            attentionAddButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.qz_shape_purp_20radius_bg));
        }
        return view;
    }

    private void bindClickListeners() {
        attentionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //cancel
                attentionPanel.setVisibility(View.GONE);
                pullLoadView.setVisibility(View.VISIBLE);
                attentionStart = 0;
            }
        });
        attentionChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks that paging was requested, so a short final page wraps attentionStart back
                // to 0 in loadFollowList.
                showingAll = true;
                loadFollowList();
            }
        });
        attentionAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when nothing is selected; otherwise all selected ids go to
                // followUser in one call.
                if (!TextUtils.isEmpty(attentionAdapter.getSelectedIds())) {
                    followUser(attentionAdapter.getSelectedIds());
                }
            }
        });
    }


    /**
     * A fresh load resets items to the header row and fetches attentionList. An empty result then
     * switches to the recommendation panel; otherwise the feed is shown. onLoadFinished gets the
     * server count before rows are appended, and nextCursor moves only when array is non-null.
     */
    private void handleContentResult(MultiContentEntityArray array, boolean loadMore) {
        String loadMoreText = loadMore + "";
        int arrayCount = array != null ? array.getCount() : 0;
        if (!loadMore) {
            items.clear();
            OneToOneEntity firstItem = new OneToOneEntity();
            firstItem.setType(1);
            items.add(firstItem);
            pageType = 1;
            // Asynchronous; its response updates items index 1 only if that row exists by then.
            loadAttentionList();
        }
        // Only a fresh load with a null, null-list or empty result shows the panel. An empty
        // load-more takes the else branch and keeps the feed.
        if (((array == null || array.getObjects() == null) || array.getObjects().size() == 0) && !loadMore) {
            pullLoadView.setVisibility(View.GONE);
            attentionPanel.setVisibility(View.VISIBLE);
            attentionClose.setVisibility(View.GONE);
            // The request reads attentionStart when it is made, so the reset below affects only
            // later requests. The response overwrites attentionStart with getNext() anyway.
            loadFollowList();
            showingAll = false;
            updateTitle();
            attentionStart = 0;
        } else {
            pullLoadView.setVisibility(View.VISIBLE);
            attentionClose.setVisibility(View.VISIBLE);
            attentionPanel.setVisibility(View.GONE);
            hasAttention = true;
        }
        onLoadFinished(arrayCount);
        if (null != array) {
            contentList = array.getObjects();
            appendContentList(array.getObjects(), loadMore);
            // The cursor the next loadData call sends.
            nextCursor = array.getNext();
        }
        contentAdapter.notifyDataSetChanged();
    }

    private void loadAttentionList() {
        // Always asks for offset 0 with a page size of 100; failures are ignored and attentionList
        // keeps its old contents.
        AppgwRepository.getAttentionList(0, 100, 0).subscribe(new NetworkObserver<AttentionEntityArray>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onFail(@Nullable BaseResponse<AttentionEntityArray> response) {

            }

            @Override
            public void onOtherError(@NonNull Throwable throwable) {

            }

            @Override
            public void onSuccess(@Nullable AttentionEntityArray result) {
                dismissLoadingDialog();
                attentionList.clear();
                if (result != null && result.getList() != null)
                    attentionList.addAll(result.getList());
                // When array was null on a fresh load, items holds only the header, so index 1 is
                // skipped.
                if (items.size() > 1) {
                    OneToOneEntity item = (OneToOneEntity) items.get(1);
                    item.setAttentionList(attentionList);
                }
                contentAdapter.notifyDataSetChanged();
            }
        });
    }

    private volatile boolean showingAll = false;
    private boolean initialized;

    private void loadFollowList() {
        // Fetches a page of nine accounts starting at attentionStart.
        AppgwRepository.getAttentionList(attentionStart, 9, 0).subscribe(new NetworkObserver<AttentionEntityArray>() {
            @Override
            public void onFail(@Nullable BaseResponse<AttentionEntityArray> error) {
                dismissLoadingDialog();
                if (error == null) return;
                ToastHelper.showMessage(error.getMessage());
                onLoadError(error.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissLoadingDialog();
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                onLoadError(e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(@Nullable final AttentionEntityArray result) {
                dismissLoadingDialog();
                recommendAnchors.clear();
                stateLayout.reset();
                if (result == null) {
                    // A null result shows the empty state and leaves panel and feed visibility as
                    // they were.
                    stateLayout.showEmpty();
                    return;
                }
                if (result.getList() == null)
                    result.setList(new ArrayList<>());
                attentionStart = result.getNext();
                for (int i = 0; i < result.getList().size(); i++) {
                    AttentionEntity item = result.getList().get(i);
                    // Each entry is marked checked before it is handed to the grid adapter.
                    item.setCheck(true);
                    recommendAnchors.add(item);
                }
                attentionPanel.setVisibility(View.VISIBLE);
                pullLoadView.setVisibility(View.GONE);
                // An empty page falls back to the feed and reports zero loaded items. A non-empty
                // page shows the panel, with the close button only once hasAttention is set.
                if (recommendAnchors == null || recommendAnchors.isEmpty()) {
                    attentionPanel.setVisibility(View.GONE);
                    pullLoadView.setVisibility(View.VISIBLE);
                    onLoadFinished(0);
                } else {
                    attentionPanel.setVisibility(View.VISIBLE);
                    pullLoadView.setVisibility(View.GONE);
                    if (hasAttention) {
                        attentionClose.setVisibility(View.VISIBLE);
                    } else {
                        attentionClose.setVisibility(View.GONE);
                    }
                }
                attentionAdapter.setData(recommendAnchors);
                // Same color rule as the grid adapter's selection callback, applied to the newly
                // loaded page.
                if (TextUtils.isEmpty(attentionAdapter.getSelectedIds())) {
                    attentionAddButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.btn_normal_corner_19dp));
                } else if (ChannelFlags.isQzFamily()) {
                    attentionAddButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.qz_shape_purp_20radius_bg));
                } else {
                    attentionAddButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_red_20radius_bg));
                }
                updateTitle();
                // Example: a page of 9 with next 9 keeps the change button. After a change click,
                // a page of 4 hides the change button, shows the no-more image because 4 ≤ 6, and
                // resets attentionStart to 0.
                if (result.getCount() < 9) {
                    if (showingAll) {
                        attentionStart = 0;
                    }
                    attentionChange.setVisibility(View.GONE);
                    if (result.getCount() <= 6) {
                        attentionNoMore.setVisibility(View.VISIBLE);
                    }
                } else {
                    attentionChange.setVisibility(View.VISIBLE);
                    attentionNoMore.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupEmptyView() {
        // Replaces the pull view's empty texts; its button broadcasts action_tab_discover.
        pullLoadView.getEmptyView().setTitle(getString(R.string.no_follow_friends_tip));
        pullLoadView.getEmptyView().setTitleDes(getString(R.string.get_follow_friends_tip));
        pullLoadView.getEmptyView().setButton(getString(R.string.watch_live), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.sendBroadcast(new Intent("action_tab_discover"));
            }
        });
    }

    private void updateTitle() {
        // Without hasAttention the title says nothing is followed yet; otherwise it offers more
        // recommendations.
        if (!hasAttention) {
            attentionTitle.setText(R.string.not_attention);
        } else {
            attentionTitle.setText(R.string.more_recommend);
        }
    }

    @Override
    protected void loadData(boolean loadmore) {
        // The base call runs first, then a page of 20 is requested from nextCursor. Failures go to
        // onLoadError, with the Network_error string when no message is given.
        super.loadData(loadmore);
        app.chat.service.AppgwRepository.getFriendCircle(nextCursor, 20, null).subscribe(new NetworkObserver<MultiContentEntityArray>() {
            @Override
            public void onFail(@Nullable BaseResponse<MultiContentEntityArray> error) {
                try {
                    onLoadError(error != null && error.getMessage() != null ? error.getMessage() : getString(R.string.Network_error));
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                try {
                    onLoadError(getString(R.string.Network_error));
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }

            @Override
            public void onSuccess(@Nullable MultiContentEntityArray arr) {
                try {
                    // Results that arrive after the fragment is detached are dropped, since
                    // handleContentResult needs its views and activity.
                    if (isAdded())
                        handleContentResult(arr, loadmore);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onLoadError(String errorMsg) {
        // Forwards to the base error handling and replaces the empty-view texts only while
        // initialized is false.
        if (!initialized) {
            super.onLoadError(errorMsg);
            setupEmptyView();
        }
    }

    private boolean userVisible = true;

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows on resume so they reflect any state that changed while paused.
        if (contentAdapter != null)
            contentAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userVisible = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registerReceiver call in onCreateView.
        if (receiver != null && activity != null)
            activity.unregisterReceiver(receiver);
    }
}
