/*
 * Lists cooperation entries in a pull-to-load RecyclerView, 20 per request from AppgwRepository.
 * onCreateView inflates the layout, and initRecyclerView builds the list, adapter, click handling,
 * first-item spacing and image pausing before the first load. loadData picks the cursor, and its
 * observer merges each reply into cooperations and reports the count to onLoadFinished. Item
 * clicks open CooperationDetailListActivity for the chosen entry.
 */
package com.qz.video.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorvedor.module.livestudio.util.LoginRedirectKt;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.qz.video.activity_new.CooperationDetailListActivity;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.recycler.CooperationRcvAdapter;
import com.qz.video.base.BaseRvcFragment;
import com.qz.video.bean.CooperationEntity;
import com.qz.video.bean.CooperationEntityArray;
import com.brivatix.common.util.DensityUtils;
import com.qz.video.view.recycler.PullToLoadView;
import com.rose.lily.R;

import com.brivatix.common.util.ToastUtil;
import app.chat.service.AppgwRepository;

import java.util.ArrayList;
import java.util.List;

public class TabChannelFragment extends BaseRvcFragment {
    private View rootView;
    private List<CooperationEntity> cooperations;
    private CooperationRcvAdapter adapter;

    /**
     * Needs rootView from onCreateView; cooperations is created here, before the adapter and
     * before loadData, which both use it.
     */
    private void initRecyclerView() {
        cooperations = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullLoadView = (PullToLoadView) rootView.findViewById(R.id.pull_load_view);
        pullLoadView.getRecyclerView().setLayoutManager(layoutManager);
        pullLoadView.getRecyclerView().setAdapter(adapter = new CooperationRcvAdapter(getActivity(), cooperations));
        pullLoadView.refresh();

        adapter.setOnItemClickListener(new CommonRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View holder, int position) {
                // When isGuestLogin returns true, the click is ignored.
                if (LoginRedirectKt.isGuestLogin(getContext())) {
                    return;
                }
                CooperationEntity cooperationEntity = cooperations.get(position);
                if (cooperationEntity != null) {
                    Intent intent = new Intent(getActivity(),CooperationDetailListActivity.class);
                    // The coid goes as a string under extra_key_coid, next to the whole entity
                    // under extra_key_co_entity.
                    intent.putExtra("extra_key_coid",""+cooperationEntity.getCoid());
                    intent.putExtra("extra_key_co_entity",cooperationEntity);
                    context.startActivity(intent);
                }
            }
        });
        pullLoadView.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int index=parent.getChildAdapterPosition(view);
                int dp_10 = DensityUtils.dp2px(context, 10);
                // Only the item at adapter position 0 gets a 10 dp top offset, leaving space above
                // the list.
                if (index == 0) {
                    outRect.top = dp_10;
                }
            }
        });

        pullLoadView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide requests pause while the list is dragged and resume only when it is idle,
                // so they stay paused through a fling's settling state.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (TabChannelFragment.this.context != null) {
                        Glide.with(TabChannelFragment.this.context).pauseRequests();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (TabChannelFragment.this.context != null) {
                        Glide.with(TabChannelFragment.this.context).resumeRequests();
                    }
                }
            }
        });


        loadData(false);
    }

    @Override
    protected void loadData(boolean refresh) {
        super.loadData(refresh);
        int cursor;
        // A non-refresh call, or a cursor of 0 or less, starts at 0: loadData(false) requests from
        // 0, while loadData(true) with nextCursor 40 requests from 40.
        if (!refresh || (cursor = nextCursor) <= 0) {
            cursor = 0;
        }
        AppgwRepository.getCooperations(cursor, 20).subscribe(new NetworkObserver<CooperationEntityArray>() {

            @Override
            public void onFail(@Nullable BaseResponse<CooperationEntityArray> failResp) {
                // A null failure response shows no message and ends loading with a count of 0.
                if(failResp == null){
                    onLoadFinished(0);
                    return;
                }
                // A failure that has a response shows its message as a toast and passes it to
                // onLoadError.
                ToastUtil.showMessage(getContext(), failResp.getMessage());
                onLoadError(failResp.getMessage());
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                // Other errors end loading with a count of 0 and no message.
                onLoadFinished(0);
            }

            @Override
            public void onSuccess(@Nullable CooperationEntityArray data) {
                try {
                    if (data != null) {
                        // A non-refresh load clears the list so the reply replaces it; a refresh
                        // load appends to it.
                        if (!refresh) {
                            cooperations.clear();
                        }

                        cooperations.addAll(data.getCooperations());
                        adapter.notifyDataSetChanged();
                        nextCursor = data.getNext();
                    }
                    // A null reply keeps the list and nextCursor unchanged and reports a count of
                    // 0.
                    onLoadFinished(data == null ? 0 : data.getCount());
                } catch (Exception e) {
                    // An exception while merging still notifies the adapter and reports 0, so
                    // loading ends.
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                    onLoadFinished(0);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pullLoadView.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_commen_recycler, container, false);

        initRecyclerView();
        return rootView;
    }

    private boolean userVisible = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisibleToUser这个boolean值表示：该fragment的UI 用户是否可见
        if (isVisibleToUser) {
            userVisible = true;
        }
    }
}
