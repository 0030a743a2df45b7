/*
 * Binds one live-or-playback card from a VideoEntity, with a red packet badge for live rooms.
 * bindViews caches the views and fixes the first title as visible and the second as hidden.
 * bindData then resets the red packet badge and loads a rounded thumbnail. It sets the titles, the
 * watch count and a shortened nickname, then branches on getLiving() == 1 for live versus
 * playback; guild-style channels get their own tag layout in both branches. The recommendation tag
 * is drawn in one of two ways. When recommendTagEnabled is set, it is a coloured pill from
 * createTagBackground. Otherwise it is a drawable chosen by recommend type, and guild style hides
 * it.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.video.VideoEntity;
import com.qz.video.mvp.util.image.GlideImageLoader;
import com.qz.video.utils.ChannelFlags;
import com.brivatix.common.util.DensityUtils;
import com.rose.lily.R;

/**
 * 直播或者回放item，增加红包领取入口
 */

public class LiveOrVideoItem implements AdapterItem<VideoEntity> {


    private ImageView thumbIv;
    private ImageView livePayIv;
    private TextView tagLiveTv;
    private TextView titleTv;
    private TextView  titleTv2;
    private TextView  anchorNameTv;
    private TextView  watchCountTv;
    private ImageView  privateChatIv;
    private ImageView  vipIv;
    private TextView privateChatTv;
    private TextView  customTagTv;
    private View  bottomView;
    private View  liveTagLayout;
    private ImageView  pkIv;
    private View popularRedPackView;

    /**
     * Fixed by the constructor; when true, bindData draws the coloured pill and returns before the
     * type-based tag logic.
     */
    private boolean recommendTagEnabled;
    protected Context context;

    public LiveOrVideoItem(Context context, boolean recommendTagEnabled) {
        this.context = context;
        this.recommendTagEnabled = recommendTagEnabled;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_live_or_video_new;
    }

    @Override
    public void bindViews(View root) {
        popularRedPackView = root.findViewById(R.id.has_popular_red_pack);
        thumbIv = (ImageView) root.findViewById(R.id.iv_video_thumb);
        livePayIv = (ImageView) root.findViewById(R.id.iv_live_pay);
        tagLiveTv = (TextView) root.findViewById(R.id.iv_tag_live);
        titleTv = (TextView) root.findViewById(R.id.tv_video_title);
        titleTv2 = (TextView) root.findViewById(R.id.tv_video_title2);
        anchorNameTv = (TextView) root.findViewById(R.id.tv_anchor_name);
        watchCountTv = (TextView) root.findViewById(R.id.tv_video_watch_count);
        privateChatIv = (ImageView) root.findViewById(R.id.iv_private_chat);
        customTagTv = (TextView) root.findViewById(R.id.tv_custom);
        vipIv = (ImageView) root.findViewById(R.id.iv_guanV);
        bottomView = root.findViewById(R.id.bottom);
        pkIv = (ImageView) root.findViewById(R.id.ic_isPk);
        liveTagLayout = root.findViewById(R.id.ll_tag_live);
        privateChatTv = (TextView) root.findViewById(R.id.tv_private_chat);
        // Visibility of the two titles is set only here. bindData writes the same text to both but
        // never changes which one shows.
        titleTv2.setVisibility(View.GONE);
        titleTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecycle() {

    }

    @Override
    public void bindData(VideoEntity entity, int position) {
        //默认不显示红包标识
        if (popularRedPackView != null){
            popularRedPackView.setVisibility(View.GONE);
        }


        // The thumbnail is skipped when no context was given. The corner radius is 10, and the
        // placeholder depends on ChannelFlags.usesDefaultProfileIcon().
        if(context!=null){
            //圆角为10
            if (ChannelFlags.usesDefaultProfileIcon()) {
                GlideImageLoader.INSTANCE.loadRoundedUrlSized(thumbIv, 10, entity.getThumb(), R.mipmap.ys_default_profile);
            } else {
                GlideImageLoader.INSTANCE.loadRoundedUrlSized(thumbIv, 10, entity.getThumb(), R.mipmap.zj_head_n_img);
            }
        }
        titleTv.setText(entity.getTitle());
        titleTv2.setText(entity.getTitle());
        watchCountTv.setText(""+entity.getWatch_count());

        String nickname = entity.getNickname();
        // Names of 10 or more characters are cut to the first 9 plus "...", e.g. an 11-character
        // name keeps 9 characters and gains "...". A 9-character name stays whole.
        if(!TextUtils.isEmpty(nickname)&&nickname.length()>=10){
            nickname = nickname.substring(0,9)+"...";
        }
        //是否在pk中
        if (entity.getIs_pk()){
            pkIv.setVisibility(View.VISIBLE);
        }else{
            pkIv.setVisibility(View.GONE);
        }
        anchorNameTv.setText(nickname);
        // Both are forced visible before branching, because the guild-style branches hide them and
        // a recycled view would otherwise keep them hidden.
        liveTagLayout.setVisibility(View.VISIBLE);
        watchCountTv.setVisibility(View.VISIBLE);
        if(entity.getLiving()==1){
            //直播中
            //没有红包结束时间则不显示红包标识
            if (entity.rp_etime == null){
                popularRedPackView.setVisibility(View.GONE);
            }else{
                //判断有无红包
                popularRedPackView.setVisibility(entity.rp_etime > 0 ? View.VISIBLE : View.GONE);

            }
            tagLiveTv.setText(context.getResources().getString(R.string.live));
                // Permission 7 is checked before guild style. A paid live room therefore shows the
                // pay icon and never gets the guild tag treatment.
                if(entity.getPermission() == 7){
                livePayIv.setVisibility(View.VISIBLE);
            } else if(ChannelFlags.isGuildStyle()){
                if(livePayIv != null && livePayIv.getContext() != null){
                    // Guild style loads an animated GIF into the same view used for the pay icon.
                    // It puts the watch count into the live tag in place of the live label, hides
                    // the separate count, and gives the tag layout its own background.
                    Glide.with(livePayIv.getContext()).asGif().load(R.drawable.guild_management_live).into(livePayIv);
                }
                tagLiveTv.setText(""+entity.getWatch_count());
                watchCountTv.setVisibility(View.GONE);
                liveTagLayout.setBackgroundResource(R.drawable.shape_33000000);
            } else {
                livePayIv.setVisibility(View.GONE);
            }
        }else{
            //回放
            if(ChannelFlags.isGuildStyle()){
                liveTagLayout.setVisibility(View.GONE);
                watchCountTv.setVisibility(View.GONE);
            } else {
                tagLiveTv.setText(context.getResources().getString(R.string.playback));
                if(entity.getPermission() == 7){
                    livePayIv.setVisibility(View.VISIBLE);
                } else {
                    livePayIv.setVisibility(View.GONE);
                }
            }
        }
        // Only a VIP value of exactly 1 shows the badge.
        if(1==entity.getVip()){
            vipIv.setVisibility(View.VISIBLE);
        }else{
            vipIv.setVisibility(View.GONE);
        }

        //是否开启约聊
        if(entity.isIs_solo_waiting() && YZBApplication.getInstance().hasMiLiaoControl()){
            privateChatIv.setVisibility(View.VISIBLE);
        }else{
            privateChatIv.setVisibility(View.GONE);
        }

        /**
         * 新推荐标签
         */
        if(recommendTagEnabled){
            if(!TextUtils.isEmpty(entity.getRecommend_name())){
                customTagTv.setVisibility(View.VISIBLE);
                customTagTv.setText(entity.getRecommend_name());

                Drawable drawable = createTagBackground(entity.getRecommend_type());
                drawable.setBounds(0,0,customTagTv.getMeasuredWidth(),customTagTv.getMeasuredHeight());
                customTagTv.setBackground(drawable);
            }else{
                customTagTv.setVisibility(View.GONE);
            }
            return;
        }

        if(!ChannelFlags.isGuildStyle()){
            // Type "0" hides the tag. "2" and "3" get the hot and recommend drawables, and any
            // other type, null included, gets the custom one. In every case the tag still needs a
            // non-empty name to show.
            if("0".equals(entity.getRecommend_type())){
                customTagTv.setVisibility(View.GONE);
            }else{
                if("2".equals(entity.getRecommend_type())){
                    customTagTv.setBackgroundResource(R.drawable.icon_tag_hot);
                }
                else if("3".equals(entity.getRecommend_type())){
                    customTagTv.setBackgroundResource(R.drawable.icon_tag_recommand);
                }
                else{
                    customTagTv.setBackgroundResource(R.drawable.icon_tag_custom);
                }

                if(!TextUtils.isEmpty(entity.getRecommend_name())){
                    customTagTv.setVisibility(View.VISIBLE);
                    customTagTv.setText(entity.getRecommend_name());
                }else{
                    customTagTv.setVisibility(View.GONE);
                }
            }
        } else {
            customTagTv.setVisibility(View.GONE);
        }
    }

    /**
     * Corner radius 30dp. Types "1" to "9" each have a fixed colour, and anything else gets the
     * default, as does a null type.
     */
    private Drawable createTagBackground(String type){
        // A new drawable is built on every call, so each bound tag gets its own background
        // instance.
        GradientDrawable drawable = new GradientDrawable();
        // The 30dp radius is converted to pixels for the context's screen density.
        drawable.setCornerRadius(DensityUtils.dp2px(context,30));
        switch (type == null ? "" : type){
            case "1":
                drawable.setColor(Color.parseColor("#FFA932"));
                break;
            case "2":
                drawable.setColor(Color.parseColor("#FF5E47"));
                break;
            case "3":
                drawable.setColor(Color.parseColor("#FF4EF6"));
                break;
            case "4":
                drawable.setColor(Color.parseColor("#298FFF"));
                break;
            case "5":
                drawable.setColor(Color.parseColor("#FF4983"));
                break;
            case "6":
                drawable.setColor(Color.parseColor("#3842FF"));
                break;
            case "7":
                drawable.setColor(Color.parseColor("#FFD613"));
                break;
            case "8":
                drawable.setColor(Color.parseColor("#5FC15A"));
                break;
            case "9":
                drawable.setColor(Color.parseColor("#AE47FF"));
                break;
            default:
                drawable.setColor(Color.parseColor("#47E1FF"));
                break;
        }
        return drawable;
    }
}
