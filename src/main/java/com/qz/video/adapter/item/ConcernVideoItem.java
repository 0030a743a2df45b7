/*
 * Binds one video card for a followed user. bindViews caches the views of item_new_video_concern,
 * and bindData fills them from a MultiContentEntity: avatar, remark-or-default name, location,
 * title, relative stop time, duration, raw watch count, pay badge and thumbnail. Each bind also
 * wires two clicks. The comment view reports the entity to the optional
 * OnConcernItemClickListener, and the avatar logs an event and opens the user's center by name.
 * Both handlers are replaced on every bind, so a recycled view reports the entity of its latest
 * position.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.bean.MultiContentEntity;
import com.qz.video.utils.DistanceFormatter2;
import com.qz.video.utils.DateUtils;
import com.qz.video.utils.EventTracker;
import com.qz.video.utils.UserDisplayHelper;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;
import com.qz.video.mvp.util.image.GlideImageLoader;

/**
 * 关注视频
 */
public class ConcernVideoItem implements AdapterItem<MultiContentEntity>{

    MyUserPhoto userPhoto;
    TextView usernameTv,titleTv,livingStateTv,exactTimeTv,dateTimeTv,locationTv,titleTvNew;
    View commentView;
    ImageView playIconIv;
    ShapeableImageView screenshotIv;
    View payView;
    AppCompatImageView shareIconIv;

    private Context context;
    /**
     * Optional; while it is null, taps on the comment view do nothing.
     */
    private OnConcernItemClickListener listener;

    public interface OnConcernItemClickListener{
        void onItemClick(MultiContentEntity videoEntity);
    }

    public void setListener(OnConcernItemClickListener listener) {
        this.listener = listener;
    }

    public ConcernVideoItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_video_concern;
    }

    @Override
    public void bindViews(View root) {
        userPhoto = (MyUserPhoto) root.findViewById(R.id.my_user_photo);
        usernameTv = (TextView) root.findViewById(R.id.username_tv);
        titleTv = (TextView) root.findViewById(R.id.title_tv);
        livingStateTv = (TextView) root.findViewById(R.id.itf_living_state_tv);
        commentView = root.findViewById(R.id.itf_comment_tv);
        dateTimeTv = (TextView) root.findViewById(R.id.date_time_tv);
        exactTimeTv = (TextView) root.findViewById(R.id.exact_time_tv);
        screenshotIv =  root.findViewById(R.id.itf_screenshot_iv);
        locationTv = (TextView) root.findViewById(R.id.location_tv);
        playIconIv = root.findViewById(R.id.itf_play_icon_iv);
        titleTvNew = (TextView) root.findViewById(R.id.title_tv_new);
        payView = root.findViewById(R.id.iv_is_pay);
        shareIconIv = root.findViewById(R.id.itf_share_icon);
    }
    
    /**
     * The handler captures this entity, so each bind replaces the previous handler on the same
     * view.
     */
    private void bindClickListener(final MultiContentEntity videoEntity,View v){        
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {                
                if(listener!=null){
                    listener.onItemClick(videoEntity);
                }
            }
        });
    }

    @Override
    public void onRecycle() {

    }

    @Override
    public void bindData(final MultiContentEntity videoEntity, int position) {
        UserDisplayHelper.loadAvatar(context,videoEntity.getLogourl(),userPhoto);

        userPhoto.setIsVip(videoEntity.getVip());

        // The helper picks the text from the user's name and nickname; the result goes straight
        // into the username view.
        String remark = UserDisplayHelper.getRemarkOrDefault(context,videoEntity.getName(),videoEntity.getNickname());

        usernameTv.setText(remark);
        locationTv.setText(videoEntity.getLocation());
        titleTv.setText(videoEntity.getTitle());
        dateTimeTv.setText(DateUtils.formatTimeSpan(context, videoEntity.getLive_stop_time_span()));
        // The duration is multiplied by 1000 before formatting, e.g. 90 becomes 90000.
        exactTimeTv.setText(DateUtils.formatDuration(context,videoEntity.getDuration()*1000));
        String watchCount = context.getString(R.string.unit_person, DistanceFormatter2.formatCount(context, videoEntity.getWatch_count()));
        // Shows the raw count with no unit or shortening, e.g. 12345 shows as "12345".
        titleTvNew.setText(""+videoEntity.getWatch_count());

        bindClickListener(videoEntity,commentView);

        // Only permission 7 shows the pay badge. Every other value hides it, which also clears a
        // badge left on a recycled view.
        if (videoEntity.getPermission() == 7) {
            payView.setVisibility(View.VISIBLE);
        } else {
            payView.setVisibility(View.GONE);
        }

        // The big logo is shown while the thumbnail loads.
        GlideImageLoader.INSTANCE.loadUrlWithPlaceholder(screenshotIv, videoEntity.getThumb(), R.drawable.load_logo_icon_big);

        // The click goes on the inner round image of MyUserPhoto, not on the MyUserPhoto view
        // itself.
        userPhoto.getRoundImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent("friend_user_logo");
                UserDisplayHelper.openUserCenter(context,videoEntity.getName());
            }
        });

    }
}
