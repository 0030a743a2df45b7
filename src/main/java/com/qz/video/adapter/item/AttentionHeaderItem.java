/*
 * Builds the header row of an attention list. getLayoutId picks one of two layouts by
 * ChannelFlags.isFootheelsStyle(), and bindViews looks up the header, its background, and either a
 * RecyclerView or a GridView to match. bindData then fills whichever list view was found with the
 * list passed to the constructor. The style flag is read in all three methods and must give the
 * same answer each time, or bindData reaches for a list view that bindViews never looked up.
 * listener and itemListener are read in bindData, so they must be set before it runs.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talteren.network.bean.AttentionEntity;
import com.qz.video.adapter.AttentionListItem;
import com.qz.video.adapter.AttentionListItem.AttentionItemListener;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.adapter.RecommendAttentionFootheelsAdapter;
import com.qz.video.utils.ChannelFlags;
import com.rose.lily.R;

import java.util.List;

import lib.base.core.callback.ItemActionListener;

public class AttentionHeaderItem implements AdapterItem {
    /**
     * Looked up only when the footheels style is off; stays null otherwise.
     */
    GridView recommendGridView;
    /**
     * Looked up only when the footheels style is on; stays null otherwise.
     */
    RecyclerView recommendRecyclerView;
    private AttentionItemListener itemListener;
    private ItemActionListener listener;
    private Context context;
    private List<AttentionEntity> attentionList;
    View headerView;
    View headerBgView;
    public interface OnAttentionClickListener {
        void onClick(View v);
    }

    /**
     * Read only when the header is clicked, so it may be set after bindData but must be set before
     * the first click.
     */
    private OnAttentionClickListener clickListener;

    public AttentionHeaderItem(Context context, List<AttentionEntity> attentionList) {
        this.context = context;
        this.attentionList = attentionList;
    }

    @Override
    public int getLayoutId() {
        if(ChannelFlags.isFootheelsStyle()){
            return R.layout.header_attention_list_footheels;
        }
        return R.layout.header_attention_list;
    }

    @Override
    public void bindViews(View root) {
        headerView = root.findViewById(R.id.header_attention);
        headerBgView = root.findViewById(R.id.header_attention_bg);
        if(ChannelFlags.isFootheelsStyle()){
            recommendRecyclerView = root.findViewById(R.id.recommend_recycler_view);
        }else{
            recommendGridView = root.findViewById(R.id.recommend_gv);
        }
    }

    @Override
    public void onRecycle() {

    }

    @Override
    public void bindData(Object o, int position) {
        // The lambda forwards to dispatchClick, which reads clickListener at click time rather
        // than at bind time.
        headerView.setOnClickListener(v -> dispatchClick(v));

        // A null or empty list only hides the background; the list views below are still bound
        // with the same list.
        if(attentionList==null||attentionList.size()==0){
            headerBgView.setVisibility(View.GONE);
        }else{
            headerBgView.setVisibility(View.VISIBLE);
        }

        if(ChannelFlags.isFootheelsStyle()){
            // A new horizontal layout manager and adapter are built on every bind. The adapter
            // receives listener and itemListener as they are at this moment, so calling a setter
            // later does not reach an adapter that is already built.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recommendRecyclerView.setHasFixedSize(true);
            recommendRecyclerView.setLayoutManager(layoutManager);
            recommendRecyclerView.setAdapter(new RecommendAttentionFootheelsAdapter(attentionList,listener,itemListener));
        }else{
            // Grid style wraps the same list and the same two listeners in an AttentionListItem,
            // which serves as the GridView's adapter.
            AttentionListItem item = new AttentionListItem(context, attentionList,listener,itemListener);
            recommendGridView.setAdapter(item);
        }
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setItemListener(AttentionItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setClickListener(OnAttentionClickListener mClickListener) {
        this.clickListener = mClickListener;
    }

    private void dispatchClick(View v){
        clickListener.onClick(v);
    }
}
