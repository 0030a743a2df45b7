/*
 * Binds one high-definition video tile from a VideoEntity. bindViews caches the thumbnail,
 * permission badge, title and watch-count views, and bindData fills them, with the small logo as
 * the thumbnail placeholder. Each branch sets the view state in both directions, so a recycled
 * view keeps nothing from the previous entity.
 */
package com.qz.video.adapter.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.bean.video.VideoEntity;
import com.brivatix.ui.view.ImageLoader;
import com.rose.lily.R;

/**
 * 高清视频
 */
public class HighDefinitionVideoItem implements AdapterItem<VideoEntity> {

    private ImageView thumbIv;
    private ImageView permissionIv;
    private TextView titleTv;
    private TextView watchCountTv;

    @Override
    public int getLayoutId() {
        return R.layout.item_high_definition_video;
    }

    @Override
    public void bindViews(View root) {
        thumbIv = (ImageView) root.findViewById(R.id.iv_video_thumb);
        permissionIv = (ImageView) root.findViewById(R.id.iv_permission);
        titleTv = (TextView) root.findViewById(R.id.tv_video_title);
        watchCountTv = (TextView) root.findViewById(R.id.tv_video_watch_count);
    }

    @Override
    public void onRecycle() {

    }

    @Override
    public void bindData(VideoEntity entity, int position) {

        // The item holds no context, so it borrows the thumbnail view's own context.
        ImageLoader.loadImage(thumbIv.getContext(), thumbIv, entity.getThumb(), R.drawable.load_logo_icon_small);

        // Only permission 7 sets the money icon and shows the badge; every other value hides it.
        if (entity.getPermission() == 7) {
            permissionIv.setImageResource(R.drawable.icon_permission_money);
            permissionIv.setVisibility(View.VISIBLE);
        } else {
            permissionIv.setVisibility(View.GONE);
        }

        // An empty title clears whatever text the view already has.
        if (!TextUtils.isEmpty(entity.getTitle())) {
            titleTv.setText(entity.getTitle());
        } else {
            titleTv.setText("");
        }
        // The raw count with no unit or shortening, e.g. 1500 shows as "1500".
        watchCountTv.setText("" + entity.getWatch_count());
    }
}
