/*
 * Shows a contributor list screen for a rice-roll user, holding only a placeholder entry of the
 * viewer's own with rank 0. Each call to loadData resets the list to that entry and redraws it.
 * Tapping a row opens that user's center by name, unless the name is empty or the entry has
 * list_stealth set to 1. An intent flag can force landscape.
 */
package com.qz.video.activity.list;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talteren.network.bean.RankUserEntity;
import com.qz.video.adapter.NewRiceRollContributorAdapter;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.ContributorHeaderListener;
import com.qz.video.base.BaseRvcActivity;
import com.qz.video.utils.UserDisplayHelper;
import com.rose.lily.R;

import java.util.ArrayList;
import java.util.List;

public class NewRiceRollContributorListActivity extends BaseRvcActivity {
    private List<RankUserEntity> contributors = new ArrayList<>();
    private NewRiceRollContributorAdapter contributorAdapter;
    private RankUserEntity selfEntry;
    private boolean landscape;
    private String riceRollUserName;
    private String rankType = "1";
    private TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.rice_roll_contribute));
        setContentView(R.layout.activity_new_riceroll_contributor_list);
        riceRollUserName = getIntent().getStringExtra("rice_roll_user_name");
        landscape = getIntent().getBooleanExtra("islandscape", false);
        if (landscape)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        statusView = findViewById(R.id.contributor_status);
        // An empty text hides the status line at start.
        showStatus("");

        // The placeholder entry is created once and re-added after every clear, so it stays the
        // first item.
        selfEntry = new RankUserEntity();
        selfEntry.setRank(0);
        contributors.add(selfEntry);
        // A single-span grid lays items out like a vertical list.
        LinearLayoutManager mgr = new GridLayoutManager(getApplicationContext(), 1);

        mgr.setOrientation(GridLayoutManager.VERTICAL);
        pullLoadView.getRecyclerView().setLayoutManager(mgr);
        contributorAdapter = new NewRiceRollContributorAdapter(this, contributors);
        contributorAdapter.setOnItemClickListener(new CommonRcvAdapter.ItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                RankUserEntity user = contributors.get(position);
                if (user == null || TextUtils.isEmpty(user.getName())) return;
                if (user.getList_stealth() == 1) return; //隐身
                UserDisplayHelper.openUserCenter(getApplicationContext(), user.getName());
            }
        });

        // Implemented with no overrides, so every method of ContributorHeaderListener must have a
        // default body.
        contributorAdapter.setHeaderListener(new ContributorHeaderListener() {
        });
        // Opens the user center by name without the empty-name and stealth checks used by the
        // click listener above.
        contributorAdapter.setItemListener(user -> UserDisplayHelper.openUserCenter(getApplicationContext(), user.getName()));
        pullLoadView.getRecyclerView().setAdapter(contributorAdapter);
        pullLoadView.refresh();

    }

    @Override
    protected void loadData(final boolean isRefresh) {
        // No request is made here: the list is emptied and refilled with the placeholder, so it
        // always holds one item after loading.
        super.loadData(isRefresh);
        contributors.clear();
        contributors.add(selfEntry);
        contributorAdapter.notifyDataSetChanged();
    }

    /**
     * A null or empty text hides the view and clears it; any other text shows it.
     */
    private void showStatus(String text) {
        if (!TextUtils.isEmpty(text)) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(text);
        } else {
            statusView.setVisibility(View.GONE);
            statusView.setText("");
        }
    }
}
