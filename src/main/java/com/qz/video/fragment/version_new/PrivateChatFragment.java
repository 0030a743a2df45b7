/*
 * Lists one-to-one anchors in a two-column staggered grid with pull-to-load paging. loadData picks
 * a source by the "from_main_tab_attention" argument: the solo list from LotusApi, or the
 * followed-anchor list from AppgwRepository, whose entries are unwrapped to SoloEntity. Both go
 * through onPage, which replaces or extends the entities list and sets the paging state. The
 * adapter holds players for its items, so the fragment pauses them on pause and hide, and releases
 * them before a refresh or when the view is destroyed. startMatch asks the server for a match,
 * then either opens LiveWaitingCallActivity or shows SoloMatchFailedDialog.
 */
package com.qz.video.fragment.version_new;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.lorvedor.sdk.network.response.FailResponse;
import com.qz.video.activity.LiveWaitingCallActivity;
import com.qz.video.adapter.PrivateCharGridAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.bean.solo2.SoloArrayEntity;
import com.qz.video.dialog.SoloMatchFailedDialog;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;
import com.talteren.network.bean.OneToOneArrayEntity;
import com.talteren.network.bean.OneToOneEntity;
import com.talteren.network.bean.SoloEntity;
import com.talteren.network.repository.appgw.AppgwRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.chat.service.LotusApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The one-to-one tab of the home pager: a two-column grid of the anchors waiting for a paid call,
 * with a start-matching button. With the argument "from_main_tab_attention" it lists the followed
 * anchors only. A tap (or a successful match) opens the call screen.
 */
@SuppressLint("NonConstantResourceId")
public class PrivateChatFragment extends AbstractBaseRvFragment {
    /**
     * This is the size of one page. onPage also compares each page's size to it to decide whether
     * more may follow.
     */
    private static final int PAGE_SIZE = 20;

    FrameLayout mMatchLayout;
    View mSoloNoData;
    FrameLayout frameLayout;

    private PrivateCharGridAdapter adapter;
    private final List<SoloEntity> entities = new ArrayList<>();
    private SoloMatchFailedDialog matchFailedDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_solo_nearby_match_list;
    }

    private boolean isAttentionList() {
        // Missing arguments or a missing key both mean the full solo list.
        return getArguments() != null && getArguments().getBoolean("from_main_tab_attention", false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        // While live mode is on, the start-matching area is hidden and taps on anchors only show a
        // toast, so no call screen opens.
        if (YZBApplication.getInstance().isLiveModeEnabled()) {
            mMatchLayout.setVisibility(View.GONE);
        }
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mPullToLoadView.getRecyclerView().setLayoutManager(layoutManager);
        adapter = new PrivateCharGridAdapter(activity, layoutManager);
        adapter.setEntities(entities);
        adapter.setOnItemClickListener(entity -> {
            if (!isAdded()) return;
            if (!YZBApplication.getInstance().isLiveModeEnabled()) {
                Intent intent = new Intent(activity, LiveWaitingCallActivity.class);
                // The tapped SoloEntity travels as the "data" extra, the same key startMatch uses
                // for a matched anchor.
                intent.putExtra("data", entity);
                startActivity(intent);
            } else {
                ToastUtils.show(activity, R.string.is_waiting_cant_solo);
            }
        });
        mPullToLoadView.getRecyclerView().setAdapter(adapter);
    }

    @Override
    protected void loadData(boolean loadMore) {
        // A load requested while one is running is dropped, so a refresh and a load-more don't run
        // at the same time.
        if (loading) return;
        super.loadData(loadMore);
        if (isAttentionList()) {
            loadAttentionList(loadMore);
        } else {
            loadSoloList(loadMore);
        }
    }

    private void loadSoloList(boolean loadMore) {
        // The request subscribes on an IO thread and delivers on the main thread, because onPage
        // touches views.
        LotusApi.getSoloList(page, PAGE_SIZE, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<SoloArrayEntity, Object>() {
                    @Override
                    public void onSuccess(SoloArrayEntity result) {
                        if (!isAdded()) return;
                        onPage(loadMore, result.getList(), result.getNext());
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> response) {
                        if (isAdded()) onRequestFailed(response != null ? response.getMessage() : "");
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable throwable) {
                        if (isAdded()) onRequestFailed(throwable.getMessage());
                    }
                });
    }

    private void loadAttentionList(boolean loadMore) {
        app.chat.service.AppgwRepository.INSTANCE.getFriendSolo(page, PAGE_SIZE)
                .subscribe(new NetworkObserver<OneToOneArrayEntity>() {
                    @Override
                    public void onSuccess(@Nullable OneToOneArrayEntity result) {
                        if (!isAdded()) return;
                        // Entries without a SoloEntity are skipped, so a page can come back
                        // shorter than PAGE_SIZE even when the server has more; onPage then turns
                        // load-more off.
                        List<SoloEntity> list = new ArrayList<>();
                        if (result != null && result.getList() != null) {
                            for (OneToOneEntity entity : result.getList()) {
                                if (entity.getSoloEntity() != null) list.add(entity.getSoloEntity());
                            }
                        }
                        // A null result counts as the last page, with next = -1.
                        onPage(loadMore, list, result != null ? result.getNext() : -1);
                    }

                    @Override
                    public void onFail(@Nullable BaseResponse<OneToOneArrayEntity> response) {
                        if (isAdded()) onRequestFailed(response != null ? response.getMessage() : "");
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable throwable) {
                        if (isAdded()) onRequestFailed(throwable.getMessage());
                    }
                });
    }

    /** A page arrived: a refresh replaces the list, a load-more appends; next < 0 ends paging. */
    private void onPage(boolean loadMore, List<SoloEntity> list, int next) {
        if (!loadMore) {
            // Players are paused and released before the old items are cleared, so none keeps
            // playing for an entity that has left the list.
            adapter.pauseAll();
            adapter.releasePlayers();
            entities.clear();
        }
        if (list != null) entities.addAll(list);
        page = next;
        // Load-more stays on only when the cursor is non-negative and the page was full. For
        // example, next 20 with 20 items keeps it on, while next 20 with 12 items, or next -1,
        // turns it off.
        mPullToLoadView.setHasMore(next >= 0 && list != null && list.size() >= PAGE_SIZE);
        adapter.notifyDataSetChanged();
        // The empty view follows the whole list, not the last page, so an empty load-more page
        // leaves earlier items on screen.
        mSoloNoData.setVisibility(entities.isEmpty() ? View.VISIBLE : View.GONE);
        onRequestSuccess(next < 0 ? 0 : 1);
    }

    private void startMatch() {
        AppgwRepository.INSTANCE.getSoloMatch()
                .subscribe(new NetworkObserver<OneToOneEntity>() {
                    @Override
                    public void onSuccess(@Nullable OneToOneEntity result) {
                        if (!isAdded()) return;
                        // A match counts only when the result has a non-empty name; a null result
                        // or a blank name is treated as no match.
                        if (result != null && !TextUtils.isEmpty(result.getName())) {
                            ToastUtils.show(activity, R.string.solo_match_success);
                            Intent intent = new Intent(activity, LiveWaitingCallActivity.class);
                            // The nested SoloEntity is passed, the same type the grid sends on a
                            // tap.
                            intent.putExtra("data", result.getSoloEntity());
                            activity.startActivity(intent);
                        } else {
                            // A failure dialog still showing is dismissed before a new one is
                            // built, so at most one stays on screen.
                            if (matchFailedDialog != null && matchFailedDialog.isShowing()) {
                                matchFailedDialog.dismiss();
                            }
                            matchFailedDialog = new SoloMatchFailedDialog(activity);
                            matchFailedDialog.show();
                        }
                    }

                    @Override
                    public void onFail(@Nullable BaseResponse<OneToOneEntity> response) {
                        // Both failure paths show the same network-error toast. The failure dialog
                        // is only for a successful reply that has no match.
                        if (isAdded()) ToastUtils.show(activity, R.string.Network_error);
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable throwable) {
                        if (isAdded()) ToastUtils.show(activity, R.string.Network_error);
                    }
                });
    }

    /**
     * Only the start-matching button id is handled; other ids are ignored.
     */
    public void onClick(View view) {
        if (R.id.btn_start_matching == view.getId()) {
            startMatch();
        }
    }

    /** The host page was hidden or shown: the previews stop, or the visible ones start again. */
    public void onParentHiddenChanged(boolean hidden) {
        // This may run before initViews has created the adapter; in that case it does nothing.
        if (adapter == null) return;
        if (hidden) {
            adapter.pauseAll();
        } else {
            adapter.refreshVisibleItems();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onParentHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the previews but keeps the players. They are released only in
        // onDestroyView or before a refresh.
        if (adapter != null) adapter.pauseAll();
    }

    @Override
    public void onDestroyView() {
        // Players are paused and released before the view goes away, while the adapter still
        // exists.
        if (adapter != null) {
            adapter.pauseAll();
            adapter.releasePlayers();
        }
        super.onDestroyView();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage message) {
        super.onEventMessage(message);
        // Event 28 hides the start-matching area, the same state initViews sets when live mode is
        // on.
        if (isAdded() && message != null && 28 == message.getWhat()) {
            mMatchLayout.setVisibility(View.GONE);
        }
    }
}
