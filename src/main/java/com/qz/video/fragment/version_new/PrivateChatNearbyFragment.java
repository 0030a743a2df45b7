/*
 * Shows a paged two-column grid of nearby one-to-one chat entries and a button that asks for a
 * random match. loadData calls loadEntities, which requests a page using the location held in
 * SoloMatchManager's state. appendEntities merges the result into the shared entities list that
 * the adapter displays and stores the next page cursor in page. initViews has to run before any
 * load, because it creates entities, matchState and adapter. Tapping an entry or a successful
 * match opens LiveWaitingCallActivity, a failed match shows a SoloMatchFailedDialog, and event
 * code 28 hides the match area.
 */
package com.qz.video.fragment.version_new;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.talteren.network.bean.OneToOneArrayEntity;
import com.talteren.network.bean.OneToOneEntity;
import com.talteren.network.repository.appgw.AppgwRepository;
import com.qz.video.activity.LiveWaitingCallActivity;
import com.qz.video.adapter.PrivateChatNearbyAdapter;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.dialog.SoloMatchFailedDialog;
import com.qz.video.utils.SoloMatchManager;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class PrivateChatNearbyFragment extends AbstractBaseRvFragment {
    private PrivateChatNearbyAdapter adapter;
    private List<OneToOneEntity> entities;
    private SoloMatchFailedDialog matchFailedDialog;
    @BindView(R.id.fl_match_group)
    FrameLayout mMatchLayout;
    @BindView(R.id.chat_empty_layout)
    View mSoloNoData;
    /**
     * This class never changes the value from 0, so no position satisfies position < spanThreshold
     * and every cell takes one of the two columns.
     */
    private int spanThreshold = 0;

    /**
     * Read once in initViews; its longitude and latitude go with every list request.
     */
    private SoloMatchManager.SoloMatchState matchState;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_solo_nearby_match_list;
    }

    private void loadEntities(boolean isRefresh) {
        // Asks for 20 items from the current page cursor; appendEntities treats a count of 20 or
        // more as a sign that another page exists.
        AppgwRepository.INSTANCE.getSoloList(4, matchState.longitude, matchState.latitude, page, 20)
                .subscribe(new NetworkObserver<OneToOneArrayEntity>() {
                    @Override
                    public void onSuccess(@Nullable OneToOneArrayEntity oneToOneArrayEntity) {
                        // Each callback checks isAdded because the response can arrive after the
                        // fragment has left its activity.
                        if (isAdded()) {
                            if (oneToOneArrayEntity != null) {
                                appendEntities(isRefresh, oneToOneArrayEntity);
                            }
                            // A null body is reported as zero items, so onRequestSuccess is still
                            // called.
                            int count = oneToOneArrayEntity != null ? oneToOneArrayEntity.getCount() : 0;
                            onRequestSuccess(count);
                        }
                    }

                    @Override
                    public void onFail(@Nullable BaseResponse<OneToOneArrayEntity> baseResponse) {
                        // Failures pass an empty message, and the try/catch keeps exceptions in
                        // the handler from propagating.
                        try {
                            if (isAdded()) {
                                onRequestFailed("");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable throwable) {
                        try {
                            if (isAdded()) {
                                onRequestFailed("");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        try {
                            // The no-data view stays hidden when isRefresh is true or the adapter
                            // holds more than one item; otherwise it is shown. For example, a
                            // first load that returns zero or one entry shows it.
                            if (isAdded()) {
                                emptyView.hide();
                                if (isRefresh || adapter.getItemCount() > 1) {
                                    if (mSoloNoData != null) {
                                        mSoloNoData.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (mSoloNoData != null) {
                                        mSoloNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    private void startMatch() {
        AppgwRepository.INSTANCE.getSoloMatch()
                .subscribe(new NetworkObserver<OneToOneEntity>() {
                    @Override
                    public void onSuccess(@Nullable OneToOneEntity baseBean) {
                        try {
                            if (isAdded()) {
                                // A non-empty name counts as a match; anything else, including a
                                // null body, is handled as a failed match.
                                if (baseBean != null && !TextUtils.isEmpty(baseBean.getName())) {
                                    ToastUtils.show(activity, R.string.solo_match_success);
                                    Intent intent = new Intent(activity, LiveWaitingCallActivity.class);
                                    intent.putExtra("data", baseBean.getSoloEntity());
                                    activity.startActivity(intent);
                                } else {
                                    // A dialog that is still showing is dismissed before a new one
                                    // replaces it, so repeated failures never stack dialogs.
                                    if (matchFailedDialog != null && matchFailedDialog.isShowing()) {
                                        matchFailedDialog.dismiss();
                                    }
                                    matchFailedDialog = new SoloMatchFailedDialog(activity);
                                    matchFailedDialog.show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(@Nullable BaseResponse<OneToOneEntity> data) {
                        try {
                            if (isAdded()) {
                                if (matchFailedDialog != null && matchFailedDialog.isShowing()) {
                                    matchFailedDialog.dismiss();
                                }
                                matchFailedDialog = new SoloMatchFailedDialog(activity);
                                matchFailedDialog.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable throwable) {
                        try {
                            if (isAdded()) {
                                // Transport errors show a network toast instead of the
                                // failed-match dialog.
                                ToastUtils.show(activity, R.string.Network_error);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Expects a non-null entity; loadEntities checks for null before calling.
     */
    private void appendEntities(boolean isRefresh, OneToOneArrayEntity entity) {
        if (null != mPullToLoadView) {
            // The page size is 20, so a full page keeps hasMore on. For example, 20 items set it
            // true, while 13 set it false and stop further loading.
            if (entity.getCount() >= 20) {
                mPullToLoadView.setHasMore(true);
            } else {
                mPullToLoadView.setHasMore(false);
            }
        }
        // isRefresh false means a fresh load, so old entries are dropped; true appends the next
        // page below them.
        if (!isRefresh) {
            this.entities.clear();
        }
        this.entities.addAll(entity.getList());
        // The server supplies the next cursor, and loadEntities sends it with the following
        // request.
        page = entity.getNext();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registration lets onEventMessage receive messages on the main thread.
        EventBus.getDefault().register(this);
        // With live mode on, the match button area starts hidden.
        if (YZBApplication.getInstance().isLiveModeEnabled()) {
            mMatchLayout.setVisibility(View.GONE);
        }
        entities = new ArrayList<>();
        matchState = SoloMatchManager.getState();
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < spanThreshold) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        adapter = new PrivateChatNearbyAdapter(activity, entities);
        mPullToLoadView.getRecyclerView().setLayoutManager(layoutManager);
        mPullToLoadView.getRecyclerView().setAdapter(adapter);
        mPullToLoadView.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 8dp is converted to pixels and half goes on each edge, so neighbouring cells sit
                // a full 8dp apart. For example, at density 2.0 this is 16px, or 8px per edge.
                int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, activity.getResources().getDisplayMetrics());
                // A view being removed reports NO_POSITION (-1) and keeps zero offsets.
                if (parent.getChildAdapterPosition(view) >= 0) {
                    outRect.top = right / 2;
                    outRect.bottom = right / 2;
                    outRect.left = right / 2;
                    outRect.right = right / 2;
                }
            }
        });
        adapter.setOnItemClickListener(new CommonRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is checked against the adapter because the data can change between
                // the layout and the click.
                if (position >= 0 && position < adapter.getItemCount()) {
                    OneToOneEntity oneToOneEntity = adapter.getData().get(position);
                    // Entries of type 1 ignore taps.
                    if (oneToOneEntity.getType() != 1) {
                        if (!isAdded()) return;
                        // While live mode is enabled no call is started, and the user gets a toast
                        // instead.
                        if (!YZBApplication.getInstance().isLiveModeEnabled()) {
                            Intent intent = new Intent(getActivity(), LiveWaitingCallActivity.class);
                            intent.putExtra("data", entities.get(position).getSoloEntity());
                            startActivity(intent);
                        } else {
                            ToastUtils.show(getActivity(), R.string.is_waiting_cant_solo);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        loadEntities(isRefresh);
    }

    @OnClick({R.id.btn_start_matching})
    public void onClick(View view) {
        // Only the start-matching button is bound to this handler.
        if (R.id.btn_start_matching == view.getId()) {
            startMatch();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage message) {
        super.onEventMessage(message);
        if (isAdded()) {
            if (message != null) {
                int msgType = message.getWhat();
                // Message code 28 hides the match area; other codes only reach the base handler.
                if (28 == msgType) {
                    mMatchLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
