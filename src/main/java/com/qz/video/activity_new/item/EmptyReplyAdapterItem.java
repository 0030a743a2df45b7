/*
 * Shows the placeholder row of a reply list when there is nothing to show. It inflates a fixed
 * layout and binds no per-row data; the only work is choosing the placeholder image while the
 * holder is set up.
 */
package com.qz.video.activity_new.item;

import android.content.Context;
import android.widget.ImageView;

import com.talteren.network.bean.ReplyEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.utils.ChannelFlags;
import com.rose.lily.R;

public class EmptyReplyAdapterItem implements ItemViewDelegate<ReplyEntity> {
    private Context context;

    public EmptyReplyAdapterItem(Context context) {
        this.context = context;
    }

    @Override
    public void initHolder(CommonBaseRVHolder<ReplyEntity> holder) {

        // The image swap runs in initHolder, so it happens once per created holder rather than on
        // every bind. When ChannelFlags.useAltPlaceholder() is false, the image declared in the
        // layout stays.
        ImageView imageView = (ImageView)holder.getView(R.id.empty_iv);
        if (ChannelFlags.useAltPlaceholder()){
            imageView.setImageResource(R.mipmap.ys_trend_placeholder);
        }
    }

    @Override
    public void bindData(CommonBaseRVHolder<ReplyEntity> holder, ReplyEntity obj, int position) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reply_empty_layout;
    }
}
