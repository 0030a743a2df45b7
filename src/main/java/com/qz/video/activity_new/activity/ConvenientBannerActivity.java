package com.qz.video.activity_new.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.qz.video.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of a trend full screen, swiped one by one, opened at the tapped image ("position");
 * the trend's likes and comments ("trends_likes", "trends_comments") show under the pages. A tap
 * closes the screen.
 */
public class ConvenientBannerActivity extends BaseActivity {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> images = (List<String>) getIntent().getSerializableExtra("image_list");
        final List<String> list = images == null ? new ArrayList<>() : images;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager2 pager = new ViewPager2(this);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Glide.with(holder.itemView).load(list.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView counts = new TextView(this);
        counts.setTextColor(Color.WHITE);
        CharSequence likes = getIntent().getCharSequenceExtra("trends_likes");
        CharSequence comments = getIntent().getCharSequenceExtra("trends_comments");
        counts.setText((likes == null ? "" : likes) + "  " + (comments == null ? "" : comments));
        root.addView(counts, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        int position = getIntent().getIntExtra("position", 0);
        if (position >= 0 && position < list.size()) {
            pager.setCurrentItem(position, false);
        }
    }
}
