/*
 * Shows one rank list, whose type comes from the fragment arguments, in a RecyclerView, loaded
 * through the presenter on start and on pull-to-refresh. Each loaded result holds both an income
 * list and a consume list, and showInCome picks which one the adapter shows. That flag is first
 * read from the arguments, then updated by IncomeToggleEvent posted on the EventBus. Registration
 * runs from onCreate to onDestroy, so hidden tab instances also follow the toggle. Tapping a row
 * opens a live room or a user page, but only while the income list is shown.
 */
package com.qz.video.mvp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.qz.video.base.mvp.MVPBaseFragment;
import com.qz.video.bean.NewAssetsRankUserEntity;
import com.qz.video.bean.NewRankListUserEntityArray;
import com.qz.video.mvp.adapter.RankAdapter;
import com.qz.video.mvp.event.IncomeToggleEvent;
import com.qz.video.utils.UserDisplayHelper;
import com.qz.video.view.StateLayout;
import com.rose.lily.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.video.module.mvp.presenter.RankDetailsPresenter;
import app.video.module.mvp.view.RankDetailsView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankDetailsFragment extends MVPBaseFragment<RankDetailsView, RankDetailsPresenter> implements RankDetailsView {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    String type;
    RankAdapter adapter;
    /**
     * Default true, overwritten in onActivityCreated from the arguments; a missing key would read
     * back as false.
     */
    boolean showInCome = true;
    /**
     * Null until the first load finishes; caching both lists lets the toggle swap lists without a
     * new request.
     */
    NewRankListUserEntityArray rankList;

    // Live rooms with perm 0 or 7 are entered directly; otherwise the user's page is opened.
    private void openRankTarget(NewAssetsRankUserEntity entity) {
        // Both branches require showInCome, so taps in consume mode do nothing.
        if (entity.getLive() != null && !TextUtils.isEmpty(entity.getLive().getVid()) && (entity.getLive().getPerm() == 0 || entity.getLive().getPerm() == 7) && showInCome) {
            LiveStudioManager.enterWatcherRoomFromContext(requireActivity(), entity.getLive().getVid());
        } else {
            if (showInCome) {
                UserDisplayHelper.openUserCenter(getContext(), entity.getName());
            }
        }
    }

    /**
     * The keys "type" and "isShowInCome" are read back in onActivityCreated and must stay in sync
     * with it.
     */
    public static RankDetailsFragment newInstance(String type, boolean isShowInCome) {
        Bundle arg = new Bundle();
        arg.putString("type", type);
        arg.putBoolean("isShowInCome", isShowInCome);
        RankDetailsFragment rd = new RankDetailsFragment();
        rd.setArguments(arg);
        return rd;
    }

    /**
     * MAIN thread mode keeps the adapter updates on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(IncomeToggleEvent e) {
        this.showInCome = e.isIncome;
        // Data not loaded yet; onRankDataLoaded applies the choice later.
        if (rankList == null) {
            return;
        }
        // Swaps from the cached rankList only; no reload is requested.
        if (e.isIncome) {
            adapter.setData(rankList.getIncome().getList(), "income");
        } else {
            adapter.setData(rankList.getConsume().getList(), "consume");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            type = arg.getString("type");
            showInCome = arg.getBoolean("isShowInCome");
        }
        // recyclerView and refreshLayout were assigned in onCreateView, which runs before this
        // callback.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RankAdapter();
        recyclerView.setAdapter(adapter);
        // The initial load uses the type from the arguments, or null when there are none.
        presenter.loadRankList(type);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadRankList(type);
            }
        });
        // Load-more is disabled, so each refresh replaces the list with a single result.
        refreshLayout.setEnableLoadMore(false);
        adapter.setOnItemClickListener(entity -> openRankTarget(entity));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here rather than in onStart keeps hidden tabs receiving toggles; onDestroy
        // is the matching unregister.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_details, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        setStateLayout((StateLayout) view.findViewById(R.id.state_layout));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRankDataLoaded(String type, NewRankListUserEntityArray list) {
        // Cached so a later IncomeToggleEvent can switch lists.
        rankList = list;
        if (showInCome) {
            adapter.setData(list.getIncome().getList(), "income");
        } else {
            adapter.setData(list.getConsume().getList(), "consume");
        }
        // Ends the pull-to-refresh indicator once data has arrived.
        refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();
    }
}
