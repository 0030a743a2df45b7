package com.qz.video.adapter_new.item;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.bean.MultiContentEntity;
import com.qz.video.bean.MultiTypeContentEntity;
import com.rose.lily.R;

/**
 * A cell of the follows grid: the content's cover (an animated cover plays while the cell is on
 * screen) and the author's nickname. One instance serves one holder.
 */
public class YaomeiFollowItem implements ItemViewDelegate<MultiTypeContentEntity> {

    private ImageView thumbView;
    private TextView nickView;

    @Override
    public int getLayoutId() {
        return R.layout.item_yaomei_follow;
    }

    @Override
    public void initHolder(CommonBaseRVHolder<MultiTypeContentEntity> holder) {
        thumbView = holder.itemView.findViewById(R.id.iv_thumb);
        nickView = holder.itemView.findViewById(R.id.tv_nick);
    }

    @Override
    public void bindData(CommonBaseRVHolder<MultiTypeContentEntity> holder, MultiTypeContentEntity item, int position) {
        MultiContentEntity content = item == null ? null : item.getContent();
        nickView.setText(content == null ? "" : content.getNickname());
        Glide.with(thumbView).load(content == null ? null : content.getThumb()).into(thumbView);
    }

    /** Stops an animated cover. */
    public void pause() {
        Drawable drawable = thumbView == null ? null : thumbView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    /** Starts an animated cover again. */
    public void resume() {
        Drawable drawable = thumbView == null ? null : thumbView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
