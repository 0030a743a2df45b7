/*
 * Shows one-to-one entries in a waterfall list where type 1 entries become a spacer of the second
 * action-bar height and the rest become video cards. The adapter keeps a list of the cards
 * currently attached to the window. Attaching adds a card and starts its video, and detaching
 * removes it and stops it. The pause, resume and release calls act only on that list.
 */
package com.qz.video.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.adapter.item.ActionBar2SpacerHolder;
import com.qz.video.adapter.item.WaterfallItemHolder;
import com.talteren.network.bean.OneToOneEntity;
import com.brivatix.common.util.LogUtils;
import com.rose.lily.R;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatWaterfallRvAdapter extends CommonBaseRvAdapter<OneToOneEntity> {

    private List<WaterfallItemHolder> players =  new ArrayList<>();
    private RecyclerView recyclerView;

    public PrivateChatWaterfallRvAdapter(Context context, RecyclerView recyclerView) {
        super(context);
        this.recyclerView=recyclerView;
    }
    @Override
    protected ItemViewDelegate<OneToOneEntity> createItemDelegate(int viewType) {

        // viewType is used as an index into the data list, so the delegate is chosen by the entry
        // at that index.
        if (1 == getDataList().get(viewType).getType()) {
            return new ActionBar2SpacerHolder(context.getResources().getDimensionPixelSize(R.dimen.action_bar_height2));
        } else {

            return new WaterfallItemHolder(context, recyclerView);
        }
    }

    public void onPauseVideos() {
        LogUtils.d("resumeVideoInFisrtononPauseVideo","onPauseVideo");

       // Pauses only the cards that are attached now; detached cards were already stopped when
       // they left the window.
       if (players!=null){
           for (WaterfallItemHolder player : players) {
               player.pauseVideo();
           }
       }
    }

    public void onResumeVideos() {
        LogUtils.d("resumeVideoInFisrtonResumeVideo","onResumeVideo");
        if (players!=null){
            for (WaterfallItemHolder player : players) {
                player.resumeVideo();
            }
        }
    }
    @Override
    public void onViewAttachedToWindow(CommonBaseRVHolder<OneToOneEntity> holder) {
        super.onViewAttachedToWindow(holder);
        ItemViewDelegate<OneToOneEntity> viewDelegate = holder.getItemDelegate();
        if (viewDelegate instanceof WaterfallItemHolder){
            WaterfallItemHolder itemHolder = (WaterfallItemHolder) viewDelegate;
            // Tracking starts here so that later pause and resume calls reach this card.
            players.add(itemHolder);
            itemHolder.startVideo();
        }
    }
    @Override
    public void onViewDetachedFromWindow(CommonBaseRVHolder<OneToOneEntity> holder) {
        super.onViewDetachedFromWindow(holder);
        ItemViewDelegate<OneToOneEntity> viewDelegate = holder.getItemDelegate();
        if (viewDelegate instanceof WaterfallItemHolder){
            WaterfallItemHolder itemHolder = (WaterfallItemHolder) viewDelegate;
            players.remove(itemHolder);
            itemHolder.stopVideo();
        }
    }

    /**
     * Stops every attached card and forgets them all; cards attached afterwards are tracked again
     * from scratch.
     */
    public void releaseAllPlayers() {

        if (players!=null){
            for (WaterfallItemHolder player : players) {
                player.stopVideo();
            }
            players.clear();
        }
    }
}
