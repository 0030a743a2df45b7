/*
 * Shows a horizontal row of video topics inside a list. The constructor builds one
 * VideoCategoryAdapter over the given topic list, and bindViews attaches it to the RecyclerView
 * with a horizontal layout. Each bindData ignores the bound object, pushes the same list again and
 * refreshes it. Tapping a topic opens the category video list with the topic's id and title and
 * the liveFlag given at construction.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talteren.network.response.TopicEntity;
import com.qz.video.activity.version_new.CategoryVideoListActivity;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.adapter.VideoCategoryAdapter;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.rose.lily.R;

import java.util.List;

public class VideoCategoryItem implements AdapterItem {
    private RecyclerView categoryList;
    private List<TopicEntity> topics;
    private int liveFlag;
    private VideoCategoryAdapter adapter;

    private Context context;

    public VideoCategoryItem(Context context, List<TopicEntity> topics, int liveFlag) {
        this.context = context.getApplicationContext();
        this.topics = topics;
        this.liveFlag = liveFlag;
        adapter = new VideoCategoryAdapter(this.context, 10, -10000L);
        adapter.setData(topics);
    }

    @Override
    public void bindData(Object o, int i) {
        // Reloads from the stored list reference, so changes the owner makes to that list appear
        // after the next bind.
        adapter.setData(topics);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void bindViews(View content) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        categoryList = (RecyclerView) content.findViewById(R.id.lv_video_category);
        categoryList.setLayoutManager(manager);
        categoryList.setAdapter(adapter);
        // Nested scrolling is turned off so the horizontal row does not pass its scrolling to the
        // enclosing list.
        categoryList.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new CommonBaseRvAdapter.ItemClickListener<TopicEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, TopicEntity item, int position) {
                Intent intent = new Intent(context, CategoryVideoListActivity.class);
                intent.putExtra("extra_topic_id", item.getId());
                intent.putExtra("extra_topic_live", liveFlag);
                // NEW_TASK is needed because context holds the application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("extra_topic_title", item.getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_category;
    }

    @Override
    public void onRecycle() {
    }
}
