/*
 * Mixes search results of different kinds in one list and picks a row delegate from each entry's
 * class. Users become type 1, living videos type 2, other videos type 3 and anything else type 0.
 * createItemDelegate maps those same numbers back to delegates, and every video row gets the
 * liveStyle flag chosen at construction, which defaults to false.
 */
package com.qz.video.adapter_new;

import android.content.Context;

import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.adapter_new.item.LiveVideoItem;
import com.qz.video.adapter_new.item.SearchUserAdapterItem;
import com.qz.video.bean.search.SearchUserEntity;
import com.qz.video.bean.search.SearchVideoEntity;

public class SearchRvAdapter extends CommonBaseRvAdapter<Object> {
    private boolean liveStyle;

    public SearchRvAdapter(Context context) {
        this(context, false);
    }

    public SearchRvAdapter(Context context, boolean liveStyle) {
        super(context);
        this.liveStyle = liveStyle;
    }

    @Override
    public int getItemViewType(int position) {
        Object obj = getDataList().get(position);
        if (obj instanceof SearchUserEntity) {
            return 1;
        } else if (obj instanceof SearchVideoEntity) {
            // Living and non-living videos get separate type numbers even though both use the same
            // delegate class. RecyclerView keeps a separate recycling pool for each view type, so
            // the two kinds never share rows.
            if (((SearchVideoEntity) obj).isLiving()) {
                return 2;
            } else {
                return 3;
            }
        } else {
            return 0;
        }
    }

    @Override
    protected ItemViewDelegate<Object> createItemDelegate(int viewType) {
        if (viewType == 1) {
            return new SearchUserAdapterItem(context);
        } else if (viewType == 2) {
            return new LiveVideoItem(context, liveStyle);
        } else if (viewType == 3) {
            return new LiveVideoItem(context, liveStyle);
        } else {
            // Type 0 gets no delegate here.
            return null;
        }
    }
}
