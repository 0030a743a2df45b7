/*
 * Lists NewComment entries, one CommentItem per row, and gives each row the CommentListener set
 * through setListener.
 */
package com.qz.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.CommentItem;
import com.qz.video.bean.socket.NewComment;

import java.util.List;

public class CommentRcvAdapter extends CommonRcvAdapter<NewComment> {

    private Context context;
    private List<NewComment> commentList;

    private CommentItem.CommentListener listener;

    public CommentRcvAdapter(Context context, List<NewComment> commentList) {
        super(commentList);
        this.context = context;
        this.commentList = commentList;
    }

    @Override
    public long getItemId(int position) {
        // Reads the id from commentList, the same list passed to the base adapter, so positions
        // line up as long as that list is changed in place.
        return commentList.get(position).getId();
    }

    @Override
    @NonNull
    public AdapterItem<NewComment> createViewHolder(Object type) {
        // Every type gets a CommentItem. Set the listener before rows are built, because each row
        // keeps the listener it was given.
        CommentItem item = new CommentItem(context);
        item.setListener(listener);
        return item;
    }

    public void setListener(CommentItem.CommentListener listener) {
        this.listener = listener;
    }
}
