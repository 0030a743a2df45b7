/*
 * Binds one nearby video entry to a grid row. The row shows a square thumbnail sized from the
 * screen width, the nickname, a live or playback status, the distance, a VIP badge and the current
 * watcher count. Tapping the thumbnail enters the watcher room for that video id. initHolder must
 * run before bindData, because bindData reaches every view through the viewHolder field that
 * initHolder creates.
 */
package com.qz.video.adapter_new.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.brivatix.common.util.CommonHelper;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.bean.VideoInfoEntity;
import com.qz.video.mvp.util.image.GlideImageLoader;
import com.qz.video.utils.DistanceFormatter2;
import com.rose.lily.R;

public class NearByLiveAdapterItem implements ItemViewDelegate<VideoInfoEntity> {

    private Context context;
    /**
     * Set by initHolder; bindData reads all its views through this field.
     */
    NearByLiveAdapterItem.ViewHolder viewHolder;

    public NearByLiveAdapterItem(Context context) {
        this.context = context;
    }

    @Override
    public void initHolder(CommonBaseRVHolder<VideoInfoEntity> holder) {
        viewHolder = new NearByLiveAdapterItem.ViewHolder(holder.itemView);
    }

    @Override
    public void bindData(CommonBaseRVHolder<VideoInfoEntity> holder, VideoInfoEntity videoInfo, int position) {
        // A null entry hides the row instead of binding it; the next non-null bind makes the row
        // visible again.
        if (videoInfo == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);

        // Square thumbnail taking half of the available width
        float itemWidth = (com.bigkoo.convenientbanner.utils.ScreenUtil.getScreenWidth(context) - CommonHelper.dpToPx(EVBaseNetworkClient.appContext, 1)) / 2;
        ViewGroup.LayoutParams lp = viewHolder.iv_thumb.getLayoutParams();
        // With a 1080 px screen and 1 dp equal to 3 px, the side is (1080 - 3) / 2, stored as 538
        // px for both width and height.
        lp.width = lp.height = (int) (itemWidth);
        viewHolder.iv_thumb.setLayoutParams(lp);
        viewHolder.iv_thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideImageLoader.instance.loadUrlFit(viewHolder.iv_thumb, videoInfo.getThumb());
        viewHolder.tvNick.setText(videoInfo.getNickname());

        // A getLiving value of 0 shows the playback label; any other value shows the live label.
        if (videoInfo.getLiving() == 0) {
            viewHolder.tvStatus.setText(context.getString(R.string.playback));
        } else {
            viewHolder.tvStatus.setText(context.getString(R.string.live));
        }

        // A non-zero distance is formatted by DistanceFormatter2; zero is shown as the raw value
        // followed by m.
        if (videoInfo.getDistance() != 0) {
            viewHolder.tvDistance.setText(DistanceFormatter2.formatDistance(context, videoInfo.getDistance()));
        } else {
            viewHolder.tvDistance.setText(videoInfo.getDistance() + "m");
        }

        // The badge is shown only when getVip is exactly 1.
        if (videoInfo.getVip() == 1) {
            viewHolder.ivGuan.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivGuan.setVisibility(View.GONE);
        }

        // Each bind replaces the previous listener, so a recycled row opens the room of the entry
        // it now shows.
        viewHolder.iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The cast to Activity is inside the try. A non-Activity context, or any
                    // failure while entering the room, is only printed, and the tap then does
                    // nothing.
                    LiveStudioManager.enterWatcherRoomFromContext((Activity) context, videoInfo.getVid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Joining with an empty string turns the watching count into text for setText.
        viewHolder.tvWatch.setText("" + videoInfo.getWatching_count());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_nearyby_live_layout;
    }

    static class ViewHolder {

        @BindView(R.id.item_video_thumb)
        ImageView iv_thumb;

        @BindView(R.id.tv_user_nickname)
        AppCompatTextView tvNick;

        @BindView(R.id.tv_user_distance)
        AppCompatTextView tvDistance;

        @BindView(R.id.user_guan)
        AppCompatImageView ivGuan;

        @BindView(R.id.tv_watch_count)
        AppCompatTextView tvWatch;

        @BindView(R.id.video_status_tv)
        AppCompatTextView tvStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
