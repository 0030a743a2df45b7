/*
 * Binds PK video cards in a list: rounded thumbnail, watch count, shortened anchor name, live or
 * playback tag, and pay, certification and private-chat icons. One delegate, built by
 * createItemDelegate, finds the card's views in initHolder and fills them in bindData.
 */
package com.qz.video.adapter.lorvedor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.pk.lorvedor.PkVideoEntity;
import com.qz.video.mvp.util.image.GlideImageLoader;
import com.qz.video.utils.ChannelFlags;
import com.rose.lily.R;

public class LorveDorPKAdapter extends CommonBaseRvAdapter<PkVideoEntity> {


    public LorveDorPKAdapter(Context con) {
        super(con);
    }

    @Override
    protected ItemViewDelegate<PkVideoEntity> createItemDelegate(int viewType) {
        return new ItemViewDelegate<PkVideoEntity>() {
            private ImageView thumbView;
            private TextView liveTagView;
            private ImageView payIcon;
            private TextView titleView;
            private TextView anchorNameView;
            private TextView watchCountView;
            private ImageView privateChatIcon;
            private ImageView guanVIcon;
            private TextView titleView2;
            private TextView customView;
            private View bottomView;
            private View liveTagContainer;
            private TextView privateChatText;


            @Override
            public void initHolder(CommonBaseRVHolder<PkVideoEntity> holder) {
                thumbView = holder.getView(R.id.iv_video_thumb);
                payIcon = holder.getView(R.id.iv_live_pay);
                liveTagView = holder.getView(R.id.iv_tag_live);
                titleView = holder.getView(R.id.tv_video_title);
                titleView2 = holder.getView(R.id.tv_video_title2);
                anchorNameView = holder.getView(R.id.tv_anchor_name);
                watchCountView = holder.getView(R.id.tv_video_watch_count);
                privateChatIcon = holder.getView(R.id.iv_private_chat);
                customView = holder.getView(R.id.tv_custom);
                guanVIcon = holder.getView(R.id.iv_guanV);
                bottomView = holder.getView(R.id.bottom);
                liveTagContainer = holder.getView(R.id.ll_tag_live);
                privateChatText = holder.getView(R.id.tv_private_chat);
                // bindData sets the title INVISIBLE again on every bind, so the title stays hidden
                // but keeps its space.
                titleView.setVisibility(View.VISIBLE);
            }

            @Override
            public void bindData(CommonBaseRVHolder<PkVideoEntity> holder, PkVideoEntity data, int position) {
                // The thumbnail loads only when a context is set. It uses corner radius 10, and
                // the placeholder depends on ChannelFlags.isAlternateBrand().
                if (context != null) {
                    if (ChannelFlags.isAlternateBrand()) {
                        GlideImageLoader.INSTANCE.loadRoundedUrlSized(thumbView, 10, data.getThumb(), R.mipmap.ys_default_profile);
                    } else {
                        GlideImageLoader.INSTANCE.loadRoundedUrlSized(thumbView, 10, data.getThumb(), R.mipmap.zj_head_n_img);
                    }
                }
                titleView.setVisibility(View.INVISIBLE);

                // Concatenating with "" turns the count into text, e.g. 1200 becomes "1200".
                watchCountView.setText(data.getWatch_count() + "");


                String showHostName = data.getNickname();

                if (!TextUtils.isEmpty(showHostName)) {
                    // Names of 10 or more characters keep their first 9 plus "...". A 12-character
                    // name shows as 9 characters and "...", while a 9-character name is unchanged.
                    // Null or empty names pass through as they are.
                    if (showHostName.length() >= 10) {
                        showHostName = showHostName.substring(0, 9) + "...";
                    }
                }
                anchorNameView.setText(showHostName);
                // The tag text follows isLiving. The pay icon rule is the same in both branches:
                // it shows only when permission is 7.
                if (data.isLiving()) { // 直播中
                    liveTagView.setText(context.getResources().getString(R.string.live));
                    if (data.getPermission() == 7) {
                        payIcon.setVisibility(View.VISIBLE);
                    } else {
                        payIcon.setVisibility(View.GONE);
                    }
                } else {// 回放
                    liveTagView.setText(context.getResources().getString(R.string.playback));
                    if (data.getPermission() == 7) {
                        payIcon.setVisibility(View.VISIBLE);
                    } else {
                        payIcon.setVisibility(View.GONE);
                    }

                }
                // Any certification value above zero shows the icon; zero or negative hides it.
                if (data.getCertification() > 0) {
                    guanVIcon.setVisibility(View.VISIBLE);
                } else {
                    guanVIcon.setVisibility(View.GONE);
                }
                // The icon needs both the solo-waiting flag and the application's
                // hasMiLiaoControl(). Only the hide branch also hides the private-chat text; the
                // show branch leaves that text's visibility unchanged.
                if (data.isIs_solo_waiting() && YZBApplication.getInstance().hasMiLiaoControl()) {
                    privateChatIcon.setVisibility(View.VISIBLE);
                } else {
                    privateChatIcon.setVisibility(View.GONE);
                    privateChatText.setVisibility(View.GONE);
                }
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_live_or_video_new;
            }
        };
    }
}
