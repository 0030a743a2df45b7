/*
 * Shows a ranking list whose kind is kept in rankType, built from a period (week, month, year or
 * total) and a side (income or consume) chosen by isIncomeRank. loadData requests 20 entries for
 * rankType from LotusApi, and onSuccess turns the chosen side of the reply into rows through
 * addRankUsers, which puts two pinned rows before the users. Header tab callbacks change rankType
 * or isIncomeRank and call refresh. Clicks on rows or top-three avatars go through openRankItem,
 * which enters a live room or opens a user center.
 */
package com.qz.video.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.qz.video.activity.list.AssetsRankListActivity;
import com.qz.video.adapter.NewAssetsRankListAdapter;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.NewAssetsRankHeaderItem;
import com.qz.video.adapter.item.TopThreeAssetsRankItem;
import com.qz.video.base.BaseRvcFragment;
import com.qz.video.bean.NewAssetsRankUserEntity;
import com.qz.video.bean.NewRankListUserEntityArray;
import com.qz.video.utils.UserDisplayHelper;
import com.qz.video.view.recycler.PullToLoadView;
import com.rose.lily.R;

import app.chat.service.LotusApi;

import java.util.ArrayList;
import java.util.List;

public class TabAssetsRankFragment extends BaseRvcFragment {

    /**
     * Starts as weekincome in onCreateView; it is sent as the rank type of each request and
     * stamped on every row.
     */
    private String rankType;
    private NewAssetsRankListAdapter adapter;
    private List<NewAssetsRankUserEntity> rankItems;
    /**
     * Chooses which part of the reply, income or consume, fills the list, and whether openRankItem
     * may open a user center.
     */
    private boolean isIncomeRank = true;

    /**
     * Appends the row with pinned 5 and then the row with pinned 6, both carrying rankType and
     * isrich. Then one row is added per user, with its value as rice coin and its index as rank.
     * For 3 users the list grows by 5 and rankItems[2] is the first user, which is why the
     * top-three avatars open indexes 2, 3 and 4.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void addRankUsers(boolean isrich,List<NewRankListUserEntityArray.NewAssetsRankListUserEntity> users) {
        {
            NewAssetsRankUserEntity headItem2 = new NewAssetsRankUserEntity();
            headItem2.setPinned(5);
            headItem2.setType(rankType);
            rankItems.add(headItem2);
            headItem2.setRich(isrich);
        }
        {
            NewAssetsRankUserEntity topThreeItem = new NewAssetsRankUserEntity();
            topThreeItem.setPinned(6);
            topThreeItem.setType(rankType);
            topThreeItem.setRich(isrich);
            rankItems.add(topThreeItem);
        }
        for (int i = 0; i < users.size(); i++) {
            NewAssetsRankUserEntity entity = users.get(i).getUser();
            entity.setType(rankType);
            entity.setRiceCoin(users.get(i).getValue());
            entity.setRank(users.get(i).getIndex());
            entity.setRich(isrich);
            rankItems.add(entity);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData(final boolean clean) {
        super.loadData(clean);
        // Page size is 20, and the cursor is nextCursor, which each reply updates.
        LotusApi.getRankList(nextCursor, 20,rankType).subscribe(new ResponseObserver<NewRankListUserEntityArray,Object>() {
            @Override
            public void onSuccess(NewRankListUserEntityArray data) {
                if (null != data) {
                    try {
                        // When clean is false the list is cleared first, so loadData(false)
                        // replaces the rows; when it is true, the new rows, pinned ones included,
                        // are appended.
                        if (!clean) {
                            rankItems.clear();
                        }
                        if (isIncomeRank) {
                            if (data.getIncome() != null && data.getIncome().getList() != null) {
                                addRankUsers(isIncomeRank,data.getIncome().getList());
                            }
                            // A missing side sets nextCursor to -1 and reports a count of 0 to
                            // onLoadFinished; otherwise next and count come from that side.
                            nextCursor = data.getIncome() != null ? data.getIncome().getNext() : -1;
                            onLoadFinished(data.getIncome() != null ? data.getIncome().getCount() : 0);
                        } else {
                            if (data.getConsume() != null && data.getConsume().getList() != null) {
                                addRankUsers(isIncomeRank,data.getConsume().getList());
                            }
                            nextCursor = data.getConsume() != null ? data.getConsume().getNext() : -1;
                            onLoadFinished(data.getConsume() != null ? data.getConsume().getCount() : 0);
                        }
                    }catch (Exception ignored) {
                        // Any exception while building rows is only printed.
                        ignored.printStackTrace();
                    }
                }
            }

            // Stops the refresh and load indicators. If no rows were added, it then puts in the
            // two pinned rows and reports a count of 1, so the list still holds those rows when
            // the reply had no users.
            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    pullLoadView.setRefreshing(false);
                    pullLoadView.completeLoad();
                    if (rankItems.size() < 1) {
                        NewAssetsRankUserEntity headItem2 = new NewAssetsRankUserEntity();
                        headItem2.setPinned(5);
                        headItem2.setType(rankType);
                        headItem2.setRich(isIncomeRank);
                        rankItems.add(headItem2);
                        NewAssetsRankUserEntity topThreeItem = new NewAssetsRankUserEntity();
                        topThreeItem.setPinned(6);
                        topThreeItem.setRich(isIncomeRank);
                        topThreeItem.setType(rankType);
                        rankItems.add(topThreeItem);
                        adapter.notifyDataSetChanged();
                        onLoadFinished(1);
                    }
                }catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {

            }

            @Override
            public void onFail(@Nullable FailResponse<Object> failResp) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commen_recycler, container, false);
        // rankItems is created before the adapter and before any load, since addRankUsers,
        // onFinish and the click handlers all read it.
        rankItems = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pullLoadView = (PullToLoadView) view.findViewById(R.id.pull_load_view);
        pullLoadView.getRecyclerView().setLayoutManager(layoutManager);
        pullLoadView.getRecyclerView().setAdapter(adapter = new NewAssetsRankListAdapter(getActivity(), rankItems));
        rankType = "weekincome";


        // The first, second and third avatars open rankItems[2], [3] and [4], the first three user
        // rows after the two pinned rows.
        adapter.setRankRulesListener(new TopThreeAssetsRankItem.TopThreeClickListener() {
            @Override
            public void onSecondAvatarClick() {
                // 第二
                openRankItem(3);
            }


            @Override
            public void onFirstAvatarClick() {
                // 第一
                openRankItem(2);
            }

            @Override
            public void onThirdAvatarClick() {
                // 第三
                openRankItem(4);
            }
        });

        adapter.setOnItemClickListener(new CommonRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View holder, int position) {
                NewAssetsRankUserEntity userEntity = rankItems.get(position);
                if (userEntity == null) {
                    return;
                }
                // Rows with pinned 5 or 6 ignore the click, and a row with pinned 2 opens
                // AssetsRankListActivity for its type. Any other row opens the row three further
                // on: a click at position 4 opens rankItems[7], and nothing happens past the end.
                if (userEntity.getPinned() == 5 || userEntity.getPinned() == 6) {

                } else if (userEntity.getPinned() == 2) {
                    Intent intent = new Intent(getActivity(),AssetsRankListActivity.class);
                    intent.putExtra("extra_key_assets_rank_type", userEntity.getType());
                    startActivity(intent);
                } else {
                    position += 3;
                    if (position >= rankItems.size())
                        return;
                    openRankItem(position);
                }
            }
        });

        adapter.setItemListener(new NewAssetsRankHeaderItem.RankTabListener() {
            @Override
            public void onWeekSelected() {
                // Period tabs keep the current side: with isIncomeRank false the week tab gives
                // weekconsume, and each tab then reloads through refresh.
                if(isIncomeRank){
                    rankType = "weekincome";
                }else{
                    rankType = "weekconsume";
                }
                pullLoadView.refresh();
            }

            @Override
            public void onMonthSelected() {
                if(isIncomeRank){
                    rankType = "monthincome";
                }else{
                    rankType = "monthconsume";
                }
                pullLoadView.refresh();
            }

            @Override
            public void onYearSelected() {
                if(isIncomeRank){
                    rankType = "yearincome";
                }else{
                    rankType = "yearconsume";
                }
                pullLoadView.refresh();
            }

            @Override
            public void onReceiveSelected() {
                // Side tabs set isIncomeRank and swap the side of the current period, so
                // monthconsume becomes monthincome here and the reverse happens in onSendSelected,
                // before reloading.
                isIncomeRank = true;
                if(rankType == "weekconsume"){
                    rankType = "weekincome";
                }else if(rankType == "monthconsume"){
                    rankType = "monthincome";
                }else if(rankType == "yearconsume"){
                    rankType = "yearincome";
                }else if(rankType == "consume"){
                    rankType = "income";
                }
                pullLoadView.refresh();
            }

            @Override
            public void onSendSelected() {
                isIncomeRank = false;
                if(rankType == "weekincome"){
                    rankType = "weekconsume";
                }else if(rankType == "monthincome"){
                    rankType = "monthconsume";
                }else if(rankType == "yearincome"){
                    rankType = "yearconsume";
                }else if(rankType == "income"){
                    rankType = "consume";
                }
                pullLoadView.refresh();
            }

            @Override
            public void onTotalSelected() {
                if(isIncomeRank){
                    rankType = "income";
                }else{
                    rankType = "consume";
                }
                pullLoadView.refresh();
            }


        });


        // On success, loadData(false) clears rankItems before adding the new rows.
        pullLoadView.refresh();
        loadData(false);
        return view;
    }

    /**
     * Opens the row at position only when it is within range and has a name. A row with a live
     * entry whose vid is set and whose perm is 0 or 7 enters that room as a watcher. Otherwise a
     * user center opens only on the income side, so on the consume side such a click does nothing.
     */
    public void openRankItem(int position) {
        if (position >= 0 && position < rankItems.size()) {
            NewAssetsRankUserEntity item = rankItems.get(position);
            if (TextUtils.isEmpty(item.getName())) {
                return;
            }

            if (item.getLive() != null && !TextUtils.isEmpty(item.getLive().getVid())
                && (item.getLive().getPerm() == 0 || item.getLive().getPerm() == 7)) {
                LiveStudioManager.enterWatcherRoomFromContext(context,item.getLive().getVid());
            } else if (isIncomeRank) {
                UserDisplayHelper.openUserCenter(getActivity(), item.getName());
            }
        }
    }
}
