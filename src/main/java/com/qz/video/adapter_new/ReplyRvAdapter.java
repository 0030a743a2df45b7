/*
 * Builds one ReplyAdapterItem per call of createItemDelegate, handing it the user name fixed at
 * construction and whatever listener is set at that moment.
 */
package com.qz.video.adapter_new;

import android.content.Context;

import com.qz.video.activity_new.item.ReplyAdapterItem;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.talteren.network.bean.ReplyEntity;

/** The replies under a trend; delete and reply taps go to the reply action listener. */
public class ReplyRvAdapter extends CommonBaseRvAdapter<ReplyEntity> {

    private final String currentUserName;
    private ReplyAdapterItem.ReplyActionListener replyActionListener;

    public ReplyRvAdapter(Context context, String currentUserName) {
        super(context);
        this.currentUserName = currentUserName;
    }

    /**
     * The listener is read only when a delegate is created. Delegates made before this call keep
     * the listener they got then, which may be null.
     */
    public void setReplyActionListener(ReplyAdapterItem.ReplyActionListener listener) {
        this.replyActionListener = listener;
    }

    @Override
    protected ItemViewDelegate<ReplyEntity> createItemDelegate(int viewType) {
        // viewType is ignored, so every reply row uses the same item kind.
        ReplyAdapterItem item = new ReplyAdapterItem(context, currentUserName);
        item.setListener(replyActionListener);
        return item;
    }
}
