package com.qz.video.view_new;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.talteren.network.bean.CoverWall;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

/**
 * The cover wall at the top of a user page. On another user's page it turns by itself; on the
 * user's own page it only moves when swiped, because the page shown there becomes the active cover.
 */
public class UserCenterBanner extends Banner<CoverWall, UserCenterBanner.ImageAdapter> {

    private boolean isMe;

    public UserCenterBanner(Context context) {
        super(context);
    }

    public UserCenterBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserCenterBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsMe(boolean isMe) {
        this.isMe = isMe;
    }

    /** Applies the page's settings: turning only on other users' pages, with a dot indicator. */
    public void setup() {
        isAutoLoop(!isMe);
        setIndicator(new CircleIndicator(getContext()));
    }

    /** The covers, each loaded into a page. */
    public static class ImageAdapter extends BannerImageAdapter<CoverWall> {
        public ImageAdapter(List<CoverWall> covers) {
            super(covers);
        }

        @Override
        public void onBindView(BannerImageHolder holder, CoverWall data, int position, int size) {
            Glide.with(holder.itemView).load(data.getCover()).centerCrop().into(holder.imageView);
        }
    }
}
