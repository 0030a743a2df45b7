/*
 * Each instance keeps its recommendation type in its arguments and reads it back on every request.
 * A request asks the repository for that type's users and replaces the whole list. The base
 * class's loaders, empty view and error view are driven from the observer's callbacks. Every
 * callback first checks isAdded, because an answer can arrive after the fragment has left its
 * activity.
 */
package com.qz.video.activity_new.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.qz.video.activity_new.base.BaseRefreshListFragment;
import com.qz.video.activity_new.item.UserRvAdapter;
import com.talteren.network.bean.UserEntity;
import com.talteren.network.bean.UserEntityArray;
import com.talteren.network.repository.appgw.AppgwRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the interest page: the users the server recommends for a recommendation type.
 */
public class InterestFragment extends BaseRefreshListFragment {

    private static final String ARG_TYPE = "type";

    private final List<UserEntity> users = new ArrayList<>();
    private UserRvAdapter userAdapter;

    /**
     * Putting the type in arguments keeps it across the fragment being recreated, which a
     * constructor field would not.
     */
    public static InterestFragment newInstance(int type) {
        InterestFragment fragment = new InterestFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAdapter(RecyclerView recyclerView) {
        userAdapter = new UserRvAdapter(getContext(), 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(userAdapter);
    }

    @Override
    protected void requestData(boolean isLoadMore, int currentIndex) {
        // Without arguments the type falls back to 0.
        int type = getArguments() != null ? getArguments().getInt(ARG_TYPE) : 0;
        // isLoadMore and currentIndex are not sent, so each call, even a load-more, fetches and
        // shows the full list again.
        AppgwRepository.INSTANCE.recommendUsers(type).subscribe(new NetworkObserver<UserEntityArray>() {
            @Override
            public void onSuccess(UserEntityArray data) {
                if (!isAdded()) return;
                // The list is cleared first, so a load-more replaces the rows instead of adding to
                // them.
                users.clear();
                // A null response or a null user list shows the empty view rather than failing.
                if (data != null && data.getUsers() != null) {
                    users.addAll(data.getUsers());
                }
                // The adapter gets the same list object each time, filled anew on every success.
                userAdapter.setList(users);
                if (users.isEmpty()) {
                    showEmpty();
                } else {
                    showContent();
                }
                // The load is reported to the base class with the arguments -1 and 0.
                onLoadFinished(isLoadMore, -1, 0);
            }

            @Override
            public void onFail(BaseResponse<UserEntityArray> response) {
                // A server failure only switches to the error view; unlike onOtherError, it does
                // not report a failed load.
                if (isAdded()) showNetworkError();
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                if (isAdded()) {
                    onLoadFailed(isLoadMore);
                    showNetworkError();
                }
            }

            @Override
            public void onFinish() {
                // Runs after success and after failure alike, so the refresh or load-more
                // indicator always stops.
                if (isAdded()) finishLoading(isLoadMore);
            }
        });
    }
}
