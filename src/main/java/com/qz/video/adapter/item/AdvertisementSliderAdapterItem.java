/*
 * Shows a list of ads as an auto-turning ConvenientBanner inside a list item and opens the tapped
 * ad's link. The constructor stores the first list, bindViews finds the banner, and setViews
 * builds the page holder creator and click listener once, hands the pages to the banner and starts
 * turning every 5000 ms. bindData later swaps in the entity's ad list, but only when its size
 * differs from the current list and only after setViews has built the holder creator.
 * releaseBanner stops a turning banner and drops the reference.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.brivatix.commen.util.ClickThrottle;
import com.talteren.network.response.AdEntity;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.bean.video.VideoEntity;
import com.qz.video.mvp.util.image.GlideImageLoader;
import com.qz.video.utils.JumpUtils;
import com.brivatix.common.util.LogUtils;
import com.rose.lily.R;

import java.util.List;

/**
 * 广告轮播图
 */
public class AdvertisementSliderAdapterItem implements AdapterItem<VideoEntity> {
    private Context context;
    /**
     * Pages shown by the banner; the click listener reads it by position, so it must stay the same
     * list the banner was given. bindData replaces it.
     */
    private List<AdEntity> adItems;
    private ConvenientBanner banner;
    /**
     * Built once in initBanner and reused by bindData; while it is null, bindData changes nothing.
     */
    private CBViewHolderCreator holderCreator;
    private OnItemClickListener pageListener;
    /**
     * canLoop starts true. A list of one or no ads turns looping off, and a later longer list
     * turns it back on.
     */
    private boolean canLoop = true;

    public AdvertisementSliderAdapterItem(Context context, List<AdEntity> adItems) {
        this.context = context;
        this.adItems = adItems;
    }

    @Override
    public void bindViews(View root) {
        banner = root.findViewById(R.id.recommend_header_slider);
    }

    private void initBanner() {
        if (adItems == null) {
            return;
        }
        if (adItems.size() <= 1) {
            canLoop = false;
        }
        if (banner == null) {
            return;
        }
        // Turning starts before the pages are set and whatever the ad count.
        banner.startTurning(5000L);
        holderCreator = new CBViewHolderCreator() {

            @Override
            public Holder createHolder(View itemView) {
                return new NetImageHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_recycler_banner;
            }
        };

        pageListener = new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.d("cai==adClick=", position + "==" + adItems.size());
                // Drops taps whose position is past the current list, e.g. position 3 with three
                // ads.
                if (position >= adItems.size()) {
                    return;
                }
                // Rapid repeat taps are ignored so one ad does not open twice.
                if (ClickThrottle.Companion.isFastClick()) {
                    return;
                }
                adItems.get(position).getAdId();
                String title = adItems.get(position).getTitle();
                String url = adItems.get(position).getLinkUrl();
                // Opens the ad's link with its title through JumpUtils, using jump type 14.
                JumpUtils.jump(context, JumpUtils.JumpBuilder.create().setType(14).setUrl(url).setTitle(title));
            }
        };

        banner.setPages(holderCreator, adItems)
                .setPageIndicator(new int[]{R.drawable.ic_indicator_gray, R.drawable.ic_indicator_white})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setCanLoop(canLoop).setPointViewVisible(canLoop).setOnItemClickListener(pageListener);
    }

    @Override
    public void setViews() {
        if (adItems != null) {
            initBanner();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_header_discover_slider;
    }

    @Override
    public void bindData(VideoEntity entity, int position) {
        // Only the sizes are compared, so a new list with the same count is not applied. For
        // example, three ads then three other ads keeps the old pages, while three then four swaps
        // them.
        if (adItems == null || adItems.size() != entity.getAdList().size()) {
            if (holderCreator != null && banner != null) {
                adItems = entity.getAdList();
                // Recomputed both ways here: one ad gives false, two or more give true.
                canLoop = adItems.size() > 1;
                banner.setPages(holderCreator, entity.getAdList())
                        .setPageIndicator(new int[]{R.drawable.ic_indicator_gray, R.drawable.ic_indicator_white})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setCanLoop(canLoop).setPointViewVisible(canLoop).setOnItemClickListener(pageListener);
                banner.notifyDataSetChanged();
                // Restarts turning only for two or more ads and only if it is not already turning,
                // so the 5000 ms timer is not started twice.
                if (adItems.size() > 1) {
                    if (!banner.isTurning()) {
                        banner.startTurning(5000L);
                    }
                }
            }
        }
    }

    /**
     * The banner reference is cleared only inside the isTurning() check. Otherwise it is kept.
     */
    public void releaseBanner() {
        if (banner != null) {
            if (banner.isTurning()) {
                banner.stopTurning();
                banner = null;
            }
        }
    }

    /**
     * One page view per ad. initView stretches the image to fill its view, and updateUI loads the
     * ad image into it.
     */
    public class NetImageHolder extends Holder<AdEntity> {
        private ImageView imageView;

        public NetImageHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View view) {
            imageView = view.findViewById(R.id.iv_banner);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(AdEntity data) {
            try {
                if (itemView != null) {
                    if (itemView.getContext() != null) {
                        // Loads with corner radius 7 and banner_default as the placeholder. Any
                        // exception is printed and the page keeps its current image.
                        GlideImageLoader.INSTANCE.loadRoundedUrlSized(imageView, 7, data.getImageUrl(), R.drawable.banner_default);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
