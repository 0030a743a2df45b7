/*
 * Shows the gift contributor ranking in a vertical list, with week, month and total periods.
 * initAdapter seeds the list with one placeholder entry and wires up item taps and period
 * selection. initViews then calls loadData, and each response in requestData rebuilds rankUsers
 * and redraws the shared adapter. The period listener sets rankType and rankIndex together before
 * reloading, so a request and the processing of its response use the same period.
 */
package com.qz.video.sister;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.talteren.network.bean.RankUserEntity;
import com.talteren.network.bean.RiceRollContributorEntityArray;
import com.talteren.network.repository.appgw.AppgwRepository;
import com.qz.video.activity_new.base.BaseRefreshListActivity;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.RankItemEvents;
import com.qz.video.adapter.recycler.AssetsRankListAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.utils.UserDisplayHelper;
import com.rose.lily.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 礼物排行榜
 */
public class GiftRankActivity extends BaseRefreshListActivity {

    /**
     * Shared with rankAdapter. It always holds at least one entry, because both the initial state
     * and an empty response add a placeholder.
     */
    private List<RankUserEntity> rankUsers;
    private AssetsRankListAdapter rankAdapter;
    /**
     * Reset on each response and set to true after the first top-three entry, so only index 0
     * receives pinned value 7.
     */
    private boolean centerAssigned;
    /**
     * Period sent to the server: "1" week (the default), "2" month, "0" total.
     */
    private String rankType = "1";
    /**
     * Period index stored on the top three entries: 0 week, 1 month, 2 total.
     */
    private int rankIndex = 0;


    @Override
    protected void requestData(boolean refresh, int page) {
        // Asks for up to 100 contributors of the current type on the given page.
        AppgwRepository.INSTANCE.getContributorsByType(rankType, page, 100)
                .subscribe(new NetworkObserver<RiceRollContributorEntityArray>() {
                    @Override
                    public void onFail(@Nullable BaseResponse<RiceRollContributorEntityArray> response) {
                        onLoadFailed(refresh);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        finishLoading(refresh);
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        onLoadFailed(refresh);
                    }

                    @Override
                    public void onSuccess(@Nullable RiceRollContributorEntityArray data) {
                        // A finishing activity or a null body returns without touching the list or
                        // calling onLoadFinished.
                        if (isFinishing() || data == null) return;
                        centerAssigned = false;

                        // A false refresh flag drops the previous entries, and a true flag keeps
                        // them and appends the new ones.
                        if (!refresh) {
                            rankUsers.clear();
                        }

                        if (data.getUsers() != null && data.getUsers().size() > 0) {
                            rankUsers.addAll(data.getUsers());
                        } else {
                            // A missing or empty user list becomes a single placeholder entry.
                            RankUserEntity defaultEntity = new RankUserEntity();
                            defaultEntity.setDefautData(true);
                            rankUsers.add(defaultEntity);
                        }
                        if (rankUsers != null && rankUsers.size() > 0) {
                            // Numbers the whole list, not only the new page. With 5 entries, index
                            // 0 gets pinned 7, indices 0 to 2 get rankIndex and the center flag,
                            // and ranks run from 1 to 5. Every entry gets type "receive" and has
                            // its riceroll copied into accumriceroll.
                            for (int i = 0; i < rankUsers.size(); i++) {
                                if (i < 3) {
                                    if (!centerAssigned) {
                                        rankUsers.get(i).setPinned(7);
                                    }
                                    rankUsers.get(i).setIndex(rankIndex);
                                    rankUsers.get(i).setCenter(true);
                                    centerAssigned = true;
                                }
                                rankUsers.get(i).setType("receive");
                                rankUsers.get(i).setAccumriceroll(rankUsers.get(i).getRiceroll());
                                rankUsers.get(i).setRank(i + 1);
                            }
                        }

                        rankAdapter.notifyDataSetChanged();
                        // Reports 0 for both next and count back to the base class.
                        onLoadFinished(refresh, 0, 0);
                    }
                });
    }

    /**
     * Bound to the back button by GiftRankActivity_ViewBinding. Any other id does nothing.
     */
    @OnClick({R.id.iv_common_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
        }
    }


    @Override
    protected void initViews() {
        super.initViews();
        setTitleRes(R.string.gift_list);
        loadData();
    }


    @Override
    protected void initAdapter(RecyclerView recyclerView) {

        rankUsers = new ArrayList<>();
        // Placeholder row so the adapter has something to draw before the first response. It
        // carries the same pinned, index and center values that a real first entry receives.
        RankUserEntity defaultEntity = new RankUserEntity();
        defaultEntity.setPinned(7);
        defaultEntity.setIndex(rankIndex);
        defaultEntity.setCenter(true);
        defaultEntity.setDefautData(true);
        rankUsers.add(defaultEntity);
        rankAdapter = new AssetsRankListAdapter(context, rankUsers);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(new CommonRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Adapter position p maps to list index p + 2, so position 1 opens the fourth
                // entry and position 0 is ignored. As a result, the three center entries are never
                // opened from here. Out-of-range positions, entries without a name and a missing
                // application instance are also ignored.
                if (rankUsers == null || position < 1) return;
                position = position + 2;
                if (position >= rankUsers.size()) return;
                RankUserEntity userEntity = rankUsers.get(position);
                if (userEntity == null || YZBApplication.getInstance() == null || TextUtils.isEmpty(userEntity.getName()))
                    return;

                // An entry with a vid opens its watcher room; otherwise the user's center page is
                // opened by name.
                if (!TextUtils.isEmpty(userEntity.getVid())) {
                    LiveStudioManager.enterWatcherRoomFromContext(context, userEntity.getVid());
                } else {
                    UserDisplayHelper.openUserCenter(YZBApplication.getInstance(), userEntity.getName());
                }
            }


        });
        // Each selection stores the matching type and index before calling loadData.
        rankAdapter.setOnRankItemListener(new RankItemEvents.OnRankItemListener() {
            @Override
            public void onMonthSelected() {
                rankType = "2";//月排行
                rankIndex = 1;
                loadData();
            }

            @Override
            public void onWeekSelected() {
                rankType = "1";//周排行
                rankIndex = 0;
                loadData();
            }

            @Override
            public void onTotalSelected() {
                rankType = "0";//总榜
                rankIndex = 2;
                loadData();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sister_gift_layout;
    }
}
