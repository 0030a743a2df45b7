/*
 * Feeds a video list in which each entity's pinned code selects the row: a player, a topic strip,
 * a header or ad slider, a category banner, a sister-video row or a fixed-height spacer.
 * getItemType turns the code into a type constant, and createViewHolder builds the item for that
 * constant. The ad slider depends on the ad list that getItemType stored from an entity with code
 * 157. The adapter keeps the latest header and ad slider so that releaseSliders can stop their
 * banners. The showLive flag is read only when a player item is created.
 */
package com.qz.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talteren.network.response.AdEntity;
import com.talteren.network.response.TopicEntity;
import com.qz.video.adapter.ItemFactory;
import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.AdvertisementSliderAdapterItem;
import com.qz.video.adapter.item.HeaderSliderAdapterItem;
import com.qz.video.adapter.item.HomeClassifyItem;
import com.qz.video.adapter.item.LiveOrVideoItem;
import com.qz.video.adapter.item.PinnedHeightItem;
import com.qz.video.adapter.item.VideoCategoryItem;
import com.qz.video.bean.video.VideoEntity;
import com.qz.video.sister.SisterVideoItem;

import java.util.List;

public class VideoRcvAdapterEx extends CommonRcvAdapter<VideoEntity> {

    /**
     * Most recently built header slider. The banner of the slider it replaces is released first,
     * so only this one needs releasing later.
     */
    private HeaderSliderAdapterItem headerSlider;
    private AdvertisementSliderAdapterItem adSlider;
    private Context context;
    private List<VideoEntity> videos;
    private List<TopicEntity> topics;
    /**
     * Set by getItemType from the last entity with pinned code 157, and read when an ad slider
     * item is created.
     */
    private List<AdEntity> adList;
    private int position;
    private boolean showLive;

    /**
     * Zero turns the header slider row into an empty PinnedHeightItem(0). The value is also passed
     * to each topic item.
     */
    private int topicMode;

    private static final Object TYPE_VIDEO_PLAYER = 27;
    private static final Object TYPE_TOPIC = 28;
    private static final Object TYPE_BANNER = 29;
    private static final Object TYPE_SISTER = 30;
    private static final Object TYPE_AD_SLIDER = 31;

    private static final Object TYPE_DEFAULT = 22;
    private static final Object TYPE_HEADER_SLIDER = 23;
    private static final Object TYPE_SPACER = 26;

    public VideoRcvAdapterEx(Context context, List<VideoEntity> videos, List<TopicEntity> topics, int topicMode) {
        super(videos);
        this.context = context;
        this.videos = videos;
        this.topics = topics;
        this.topicMode = topicMode;
        showLive = false;
    }

    @Override
    public int getItemCount() {
        // Counts the list handed to the constructor and gives zero when it is null.
        if (videos != null) {
            return videos.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public ItemFactory.AdapterItem<VideoEntity> createViewHolder(Object viewType) {
        if (viewType == TYPE_VIDEO_PLAYER) {
            return new LiveOrVideoItem(context, showLive);
        } else if (viewType == TYPE_TOPIC) {
            return new VideoCategoryItem(context, topics, topicMode);
        } else if (viewType == TYPE_HEADER_SLIDER) {
            // A nonzero mode builds a real slider with a fixed label. The old slider's banner is
            // released before its reference is overwritten.
            if (topicMode != 0) {
                if (headerSlider != null) {
                    headerSlider.releaseBanner();
                }
                return headerSlider = new HeaderSliderAdapterItem(context, "直播");
            } else {
                return new PinnedHeightItem(0);
            }
        } else if (viewType == TYPE_SPACER) {
            return new PinnedHeightItem(position);
        } else if (viewType == TYPE_BANNER) {
            return new HomeClassifyItem(context);
        } else if (viewType == TYPE_SISTER) {
            return new SisterVideoItem(context);
        } else if(viewType == TYPE_AD_SLIDER) {
            // Without an ad list, the row falls through to PinnedHeightItem(0) below.
            if (adList != null) {
                return adSlider = new AdvertisementSliderAdapterItem(context, adList);
            }
        }
        return new PinnedHeightItem(0);
    }

    @Override
    public Object getItemType(VideoEntity feedEntity) {
        // Codes not listed, such as 1027, keep TYPE_DEFAULT, which createViewHolder turns into
        // PinnedHeightItem(0).
        Object type = TYPE_DEFAULT;
        // Maps the entity's pinned code to a view type
        switch (feedEntity.getPinned()) {
            case 1025:
                type = TYPE_VIDEO_PLAYER;
                break;
            case 1026:
                type = TYPE_TOPIC;
                break;
            case 150:
                type = TYPE_HEADER_SLIDER;
                break;
            case 1024:
                type = TYPE_SPACER;
                break;
            case 1040:
                type = TYPE_BANNER;
                break;
            case 1028:
                type = TYPE_SISTER;
                break;
            case 157:
                // Side effect: stores this entity's ads so createViewHolder can build the slider
                // from them.
                adList = feedEntity.getAdList();
                type = TYPE_AD_SLIDER;
                break;
        }
        return type;
    }

    /**
     * Safe to call when neither slider has been built, since both references are checked for null.
     */
    public void releaseSliders() {
        if (headerSlider != null) {
            headerSlider.releaseBanner();
        }
        if(adSlider != null) {
            adSlider.releaseBanner();
        }
    }

    /**
     * Only items created after this call see the new value, because LiveOrVideoItem receives it in
     * its constructor.
     */
    public void setShowLive(boolean showLive) {
        this.showLive = showLive;
    }
}
