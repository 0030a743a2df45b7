/*
 * Shows a guild list in a RecyclerView and asks the presenter to load it once the views and
 * adapter exist.
 */
package com.qz.video.mvp.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.core.base.mvp.presenter.GuildPresenter;

import com.qz.video.adapter.GuildManagementAdapter;
import com.qz.video.base.mvp.MVPBaseActivity;
import com.qz.video.base.mvp.MvpListView;
import com.rose.lily.R;

public class GuildManagementActivity extends MVPBaseActivity implements MvpListView {

    private RecyclerView recyclerView;
    private GuildManagementAdapter guildAdapter;

    private void setupRecyclerView() {
        guildAdapter = new GuildManagementAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(guildAdapter);
    }

    private void initView() {
        setStateLayout(findViewById(R.id.state_layout));
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_management);
        initView();
        // setupRecyclerView uses the recyclerView found in initView, so it must run second.
        setupRecyclerView();
        // The base class is used without type arguments, so the presenter is cast to
        // GuildPresenter. The cast throws ClassCastException if the base class created another
        // presenter type.
        GuildPresenter guildPresenter = (GuildPresenter) presenter;
        guildPresenter.loadGuilds();

    }
}
