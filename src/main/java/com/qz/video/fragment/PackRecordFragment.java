/*
 * Shows a pull-to-refresh list of gift package records of the type given in the fragment
 * arguments, fetched page by page with a cursor. onCreateView inflates the layout and sets up the
 * list, adapter and empty view. Refreshes and load-more requests then reach loadData, which asks
 * the repository from cursor 0 or from the saved nextCursor. Results are appended to records and
 * the adapter is notified. The base class then receives the total count or the failure message.
 */
package com.qz.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.common.util.ToastHelper;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.talteren.network.bean.PackageRecordEntity;
import com.talteren.network.bean.PageBean;
import com.talteren.network.repository.GiftRepository;
import com.qz.video.adapter.PackageRecordAdapter;
import com.qz.video.base.BaseRvcFragment;
import com.qz.video.view.recycler.PullToLoadView;
import com.rose.lily.R;

import java.util.ArrayList;
import java.util.List;

public class PackRecordFragment extends BaseRvcFragment{

    private View rootView;
    private List<PackageRecordEntity> records;
    private PackageRecordAdapter adapter;
    /**
     * The record type is sent to the server as a string, handed to the adapter and checked in
     * initEmptyView.
     */
    private  int pageType  = 1;

    private void initRecyclerView() {
        records = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation( LinearLayoutManager.VERTICAL);
        // rootView must already be inflated, which is why this method runs from onCreateView right
        // after inflate.
        pullLoadView = (PullToLoadView) rootView.findViewById(R.id.pull_load_view);
        pullLoadView.getRecyclerView().setLayoutManager(layoutManager);
        // getInt returns 0 when the "type" key is absent, replacing the default of 1; getArguments
        // must be non-null here.
        pageType = getArguments().getInt("type");
        adapter = new PackageRecordAdapter(getActivity(), records, pageType);
        pullLoadView.getRecyclerView().setAdapter(adapter);
        initEmptyView();
        // Starts a first load as soon as the view is built; onActivityCreated calls refresh again.
        pullLoadView.refresh();
        int offset = getResources().getDimensionPixelSize(R.dimen.action_bar_height);
        // The refresh spinner starts at the action bar height and ends 200 px below it.
        pullLoadView.getSwipeRefreshLayout().setProgressViewOffset(false, offset, offset + 200 );
        pullLoadView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initEmptyView() {
        emptyView = pullLoadView.getEmptyView();
        emptyView.setSubTitle("");
        emptyView.setEmptyIcon(R.drawable.ic_record_no_data);
        if(pageType == 1){
            emptyView.setTitle("");
        }else{
            emptyView.setTitle("");
        }
    }

    @Override
    protected void loadData(final boolean isLoadingMore) {
        super.loadData(isLoadingMore);
        int next = 0;
        // A fresh load always starts at cursor 0. Loading more resumes from nextCursor only when
        // it is positive: nextCursor 40 gives next 40, while nextCursor 0 starts again at 0.
        if (isLoadingMore && nextCursor > 0) {
            next = nextCursor;
        }
        GiftRepository.getPackageRecords(next, pageType + ""  ).subscribe(new NetworkObserver<PageBean<PackageRecordEntity>>() {
            @Override
            public void onFail(@Nullable BaseResponse<PageBean<PackageRecordEntity>> response)
            {
                if (response == null) {
                    onLoadError("");
                    return;
                }
                // A non-null response here shows the server message and marks the load as failed.
                // A null response marks the load as failed without a message.
                ToastHelper.show(response.getMessage());
                onLoadError(response.getMessage());
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                // Errors mark the load as failed.
                onLoadError(e.getMessage());
            }

            @Override
            public void onSuccess(@Nullable PageBean<PackageRecordEntity> pageBean) {
                if (pageBean != null) {
                    if (pageBean.getList() != null) {
                        if (!isLoadingMore) {
                            records.clear();
                        }
                        records.addAll(pageBean.getList());
                        adapter.notifyDataSetChanged();
                        // nextCursor changes only when a list arrives. A null list keeps the
                        // previous cursor.
                        nextCursor = pageBean.getNext();
                    }
                }
                // onLoadFinished runs on every success, with 0 when the page is null.
                onLoadFinished(pageBean == null ? 0 : pageBean.getCount());
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already set pullLoadView by this point in the lifecycle, so refresh can
        // be called.
        pullLoadView.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle saveInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_commen_recycler, group, false);
        initRecyclerView();
        return rootView;
    }

}
