/*
 * Shows one ranking list, either the sender side or the receiver side as chosen by the
 * "extra_type" argument, with week, month and total periods. newInstance stores that argument.
 * initAdapter seeds the list with a placeholder and wires up taps and period selection.
 * initRefresh reads the argument, picks the weekly type and calls reload. Each response in
 * requestData replaces rankUsers with the list for the matching side and renumbers it before
 * redrawing the shared adapter.
 */
package com.qz.video.sister;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.talteren.network.bean.AssetsRankEntityArray;
import com.talteren.network.bean.RankUserEntity;
import com.talteren.network.repository.appgw.AppgwRepository;
import com.qz.video.activity_new.base.BaseRefreshListFragment;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.RankItemEvents;
import com.qz.video.adapter.recycler.AssetsRankListAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.manager.WrapContentLinearLayoutManager;
import com.qz.video.utils.UserDisplayHelper;
import com.rose.lily.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 排行榜
 */
public class RankFragment extends BaseRefreshListFragment {
    /**
     * Shared with rankAdapter and rebuilt on every response. It is never left empty, because a
     * missing or empty side becomes a placeholder entry.
     */
    private List<RankUserEntity> rankUsers;
    /**
     * Reset on each response and set to true after the first top-three entry, so only index 0
     * receives pinned value 7.
     */
    private boolean centerAssigned;
    /**
     * Period index stored on the top three entries: 0 week, 1 month, 2 total.
     */
    private int rankIndex = 0;
    /**
     * 0 selects the send type strings and send list; any other value selects the receive ones.
     */
    private int extraType;
    private AssetsRankListAdapter rankAdapter;
    /**
     * Server type string built from the side and the period, for example "weeksend" or
     * "monthreceive".
     */
    private String rankType;

    /**
     * Index 0 gives the sender ranking, and any other value gives the receiver ranking. The value
     * is read back in initRefresh.
     */
    public static RankFragment newInstance(int index) {
        RankFragment fragment = new RankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_type", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAdapter(RecyclerView recyclerView) {
        rankUsers = new ArrayList<>();
        rankAdapter = new AssetsRankListAdapter(activity, rankUsers);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        // Placeholder row so the list has an entry to draw before the first response arrives.
        RankUserEntity defaultEntity = new RankUserEntity();
        defaultEntity.setPinned(7);
        defaultEntity.setIndex(rankIndex);
        defaultEntity.setDefautData(true);
        rankUsers.add(defaultEntity);
        mRecyclerView.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(new CommonRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Adapter position p maps to list index p + 2, so position 1 opens the fourth
                // entry. Position 0, out-of-range indices and entries without a name are ignored.
                if (rankUsers == null || position <= 0) return;
                position = position + 2;
                if (position >= rankUsers.size()) return;
                RankUserEntity userEntity = rankUsers.get(position);
                if (userEntity == null || YZBApplication.getInstance() == null || TextUtils.isEmpty(userEntity.getName()))
                    return;
                // An entry with a vid opens its watcher room; otherwise the user's center page is
                // opened by name.
                if (!TextUtils.isEmpty(userEntity.getVid())) {
                    LiveStudioManager.enterWatcherRoomFromContext(activity, userEntity.getVid());
                } else {
                    UserDisplayHelper.openUserCenter(YZBApplication.getInstance(), userEntity.getName());
                }
            }
        });
        // Each period picks its type string by side; for example, month with extraType 1 gives
        // "monthreceive". It then reloads.
        rankAdapter.setOnRankItemListener(new RankItemEvents.OnRankItemListener() {
            @Override
            public void onMonthSelected() {
                if (extraType == 0) {
                    rankType = "monthsend";//月排行
                } else {
                    rankType = "monthreceive";//月排行
                }
                reload();
                rankIndex = 1;
            }

            @Override
            public void onWeekSelected() {
                if (extraType == 0) {
                    rankType = "weeksend";//周排行
                } else {
                    rankType = "weekreceive";//周排行
                }
                rankIndex = 0;
                reload();
            }

            @Override
            public void onTotalSelected() {
                if (extraType == 0) {
                    rankType = "send";//总榜
                } else {
                    rankType = "receive";//总榜
                }
                reload();
                rankIndex = 2;
            }
        });
    }

    @Override
    protected void initRefresh() {
        super.initRefresh();
        // Requires the arguments set by newInstance; without them getArguments() returns null and
        // this call throws.
        extraType = getArguments().getInt("extra_type");
        if (extraType == 0) {
            rankType = "weeksend";//周排行
        } else {
            rankType = "weekreceive";//周排行
        }
        reload();
    }

    @Override
    protected void requestData(boolean refresh, int page) {
        // Always asks for the first 20 entries of the current type, starting at offset 0.
        AppgwRepository.INSTANCE.getAssetsRank(rankType, 0, 20)
                .subscribe(new NetworkObserver<AssetsRankEntityArray>() {
                    @Override
                    public void onFail(@Nullable BaseResponse<AssetsRankEntityArray> response) {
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
                    public void onSuccess(@Nullable AssetsRankEntityArray data) {
                        // A detached fragment or a null body returns without changing the list or
                        // calling onLoadFinished.
                        if (!isAdded() || data == null) return;
                        // The list is cleared regardless of the refresh flag, so each response
                        // replaces it entirely.
                        rankUsers.clear();
                        centerAssigned = false;
                        if (extraType == 0) {
                            if (data.getSend_rank_list() != null && data.getSend_rank_list().size() > 0) {
                                rankUsers.addAll(data.getSend_rank_list());
                            } else {
                                RankUserEntity defaultEntity = new RankUserEntity();
                                defaultEntity.setDefautData(true);
                                rankUsers.add(defaultEntity);
                            }
                        } else {
                            if (data.getReceive_rank_list() != null && data.getReceive_rank_list().size() > 0) {
                                rankUsers.addAll(data.getReceive_rank_list());
                            } else {
                                RankUserEntity defaultEntity = new RankUserEntity();
                                defaultEntity.setDefautData(true);
                                rankUsers.add(defaultEntity);
                            }
                        }
                        if (rankUsers != null && rankUsers.size() > 0) {
                            // With 4 entries on the weekly receive ranking, index 0 gets pinned 7
                            // and indices 0 to 2 get rankIndex 0. All four entries get type
                            // "weekreceive" and ranks 1 to 4.
                            for (int i = 0; i < rankUsers.size(); i++) {
                                if (i < 3) {
                                    if (!centerAssigned) {
                                        rankUsers.get(i).setPinned(7);
                                    }
                                    rankUsers.get(i).setIndex(rankIndex);
                                    centerAssigned = true;
                                }
                                rankUsers.get(i).setType(rankType);

                                rankUsers.get(i).setRank(i + 1);
                            }
                        }
                        rankAdapter.notifyDataSetChanged();
                        // Reports 0 for both next and count back to the base class.
                        onLoadFinished(refresh, 0, 0);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sister_rank_layout;
    }
}
