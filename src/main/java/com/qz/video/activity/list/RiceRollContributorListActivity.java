/*
 * Shows a paged list of contributors for the user id passed in the intent, forced into landscape
 * when the intent asks for it. Each loadData call requests 20 entries starting at offset start,
 * then adds them to the shared contributors list. The first three entries get ranks 1 to 3 when
 * the list is replaced, and start moves to the server's next offset. Tapping a row opens that
 * user's center by name.
 */
package com.qz.video.activity.list;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvedor.sdk.network.observer.NetworkObserver;
import com.lorvedor.sdk.network.response.BaseResponse;
import com.talteren.network.bean.NewRankUserEntity;
import com.talteren.network.bean.NewRiceRollContributorEntityArray;
import com.talteren.network.repository.appgw.AppgwRepository;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.recycler.RiceRollContributorAdapter;
import com.qz.video.base.BaseRvcActivity;
import com.qz.video.utils.UserDisplayHelper;
import com.rose.lily.R;

import java.util.ArrayList;
import java.util.List;

public class RiceRollContributorListActivity extends BaseRvcActivity {
    private List<NewRankUserEntity> contributors;
    private RiceRollContributorAdapter contributorAdapter;
    private boolean landscape;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.rice_roll_contribute));
        setContentView(R.layout.activity_common_recycler);
        userId = getIntent().getStringExtra("extra_user_id");
        landscape = getIntent().getBooleanExtra("islandscape", false);
        if (landscape)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        contributors = new ArrayList<>();
        LinearLayoutManager mgr = new GridLayoutManager(getApplicationContext(), 1);
        mgr.setOrientation(GridLayoutManager.VERTICAL);
        pullLoadView.getRecyclerView().setLayoutManager(mgr);
        contributorAdapter = new RiceRollContributorAdapter(this, contributors);
        contributorAdapter.setOnItemClickListener(new CommonRcvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                NewRankUserEntity user = contributors.get(position);
                if (user == null || TextUtils.isEmpty(user.getName())) return;
                UserDisplayHelper.openUserCenter(getApplicationContext(), user.getName());
            }
        });
        pullLoadView.getRecyclerView().setAdapter(contributorAdapter);
        pullLoadView.refresh();
    }
    /**
     * Ranks the first min(size, 3) entries 1, 2, 3 in order and leaves the rest alone, e.g. five
     * entries give ranks 1, 2, 3 to the first three and two entries give 1 and 2.
     */
    private void assignTopRanks() {
        if (contributors.size() > 0) {

            int topN = contributors.size();
            if (topN > 3) topN = 3;
            for (int i = 0; i < topN; i++) {
                contributors.get(i).setRank(i + 1);
            }
        }
    }

    @Override
    protected void loadData(final boolean isRefresh) {
        super.loadData(isRefresh);
        // Page size 20, with start as the offset into the server's list.
        AppgwRepository.INSTANCE.getContributors(userId,start,20).
                subscribe(new NetworkObserver<NewRiceRollContributorEntityArray>() {
                    @Override
                    public void onSuccess(@Nullable NewRiceRollContributorEntityArray result) {
                        if (result != null) {
                            // A false isRefresh replaces the list and assigns top ranks; a true
                            // isRefresh appends the page without ranking.
                            if (!isRefresh) {
                                contributors.clear();
                                contributors.addAll(result.getUsers());
                                assignTopRanks();
                            } else {
                                contributors.addAll(result.getUsers());
                            }
                            contributorAdapter.notifyDataSetChanged();
                            // The next request resumes from the offset the server returns, and the
                            // server's count is passed on to end this load.
                            start = result.getNext();
                            onLoadFinished(result.getCount());
                            return;
                        }
                        // A null result ends the load with a count of 0 and leaves the list
                        // unchanged.
                        onLoadFinished(0);
                    }

                    @Override
                    public void onFail(@Nullable BaseResponse<NewRiceRollContributorEntityArray> response) {
                        // Loading always finishes with a count of 0 first; an error message is
                        // shown only when a response exists.
                        onLoadFinished(0);
                        if (response == null) {
                            return;
                        }
                        onLoadError(response.getMessage());
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        // Other errors end the load with no message shown.
                        onLoadFinished(0);
                    }
                });
    }
}
