/*
 * Binds a general video card from a VideoEntity. It loads the thumbnail through the overridable
 * loadThumb, then sets the avatar, the location with the distance appended, the formatted counts,
 * the title and the remark name. A live-or-playback section is chosen by getLiving(). Subclasses
 * reuse bindViews and bindData and change only the layout and the thumbnail placeholder, so every
 * view id looked up here must exist in each subclass layout.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.bean.video.VideoEntity;
import com.qz.video.utils.DistanceFormatter2;
import com.brivatix.ui.view.ImageLoader;
import com.brivatix.common.util.LogUtils;
import com.qz.video.utils.DateUtils;
import com.qz.video.utils.UserDisplayHelper;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;

public class VideoCommonItem implements AdapterItem<VideoEntity> {

    protected Context context;
    protected ImageView videoImg;
    protected TextView titleTv,durationTv,startTimeTv,watchCountTv,commentCountTv,likeCountTv;
    protected MyUserPhoto userPhoto;
    protected TextView userNameTv,locationTv;
    protected ImageView liveMarkIv,permissionIv,modeMarkIv,accompanyIv;

    public VideoCommonItem(Context context) {
        // Only the application context is kept, so image loads, string lookups and the user-center
        // call all run against it rather than the screen that built the item.
        this.context = context.getApplicationContext();
    }

    @Override
    public void bindViews(View root) {
        userPhoto = (MyUserPhoto) root.findViewById(R.id.video_my_user_photo);
        userNameTv = (TextView) root.findViewById(R.id.user_name_tv);
        locationTv = (TextView) root.findViewById(R.id.its_location_tv);
        videoImg =  root.findViewById(R.id.video_img);
        titleTv =  root.findViewById(R.id.video_title_tv);

        durationTv = (TextView) root.findViewById(R.id.video_duration_tv);
        startTimeTv = (TextView) root.findViewById(R.id.video_start_time_tv);
        watchCountTv = (TextView) root.findViewById(R.id.its_watch_count_tv);
        commentCountTv = (TextView) root.findViewById(R.id.its_comment_count_tv);
        likeCountTv = (TextView) root.findViewById(R.id.its_like_count_tv);

        liveMarkIv = (ImageView) root.findViewById(R.id.living_mark_iv);
        permissionIv = (ImageView) root.findViewById(R.id.its_permission_tv);
        modeMarkIv = (ImageView) root.findViewById(R.id.mode_mark_iv);
        accompanyIv = (ImageView) root.findViewById(R.id.accompany_iv);
    }

    /**
     * Hook for subclasses to change the placeholder; the base uses the small logo.
     */
    protected void loadThumb(String thumb){
        ImageLoader.loadImage(context,videoImg, thumb, R.drawable.load_logo_icon_small);
    }
    @Override
    public void bindData(final VideoEntity videoEntity, int position) {
        loadThumb(videoEntity.getThumb());

        UserDisplayHelper.loadAvatar(context,videoEntity.getLogourl(),userPhoto);

        StringBuilder sBuilder = new StringBuilder();
        // The result is the location, then a space, then the formatted distance.
        sBuilder.append(" ").append(DistanceFormatter2.formatDistance(context, videoEntity.getDistance()));

        locationTv.setText(videoEntity.getLocation()+sBuilder.toString());
        commentCountTv.setText(DistanceFormatter2.formatCount(context, videoEntity.getComment_count()));
        watchCountTv.setText(DistanceFormatter2.formatCount(context, videoEntity.getWatch_count()));
        likeCountTv.setText(DistanceFormatter2.formatCount(context, videoEntity.getLike_count()));


        String remark = UserDisplayHelper.getRemarkOrDefault(context,videoEntity.getName(),videoEntity.getNickname());
        titleTv.setText(videoEntity.getTitle());
        userNameTv.setText(remark);

        if(videoEntity.getLiving()==1){
            liveMarkIv.setImageResource(R.drawable.home_mark_live);
            startTimeTv.setText(R.string.is_living);
            // Reuses the already formatted count from watchCountTv, so it must run after
            // watchCountTv is set above. The shown text is that count in the unit string, followed
            // by the watching text.
            String unit = context.getString(R.string.unit_person,watchCountTv.getText().toString());
            LogUtils.d("VideoCommonAdapterItem", unit+"   "+watchCountTv.getText().toString());
            String str = unit+context.getString(R.string.watching_video);
            durationTv.setText(str);
        }else{
            liveMarkIv.setImageResource(R.drawable.home_mark_playback);
            startTimeTv.setText(DateUtils.formatTimeSpan(context, videoEntity.getLive_stop_time_span()));
            // As in the other cards, the duration is multiplied by 1000 before formatting, e.g. 90
            // becomes 90000.
            durationTv.setText(DateUtils.formatDuration(context,videoEntity.getDuration()*1000));
        }

        // Mode 1 gets the listen icon; every other mode gets the video icon.
        if(videoEntity.getMode()==1){
            modeMarkIv.setImageResource(R.drawable.now_icon_listen_gray);
        }else{
            modeMarkIv.setImageResource(R.drawable.now_icon_video_gray);
        }

        userPhoto.setIsVip(videoEntity.getVip());
        userPhoto.getRoundImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDisplayHelper.openUserCenter(context,videoEntity.getName());
            }
        });

        // Hidden on every bind, whatever the entity's permission.
        permissionIv.setVisibility(View.GONE);

        // Only an accompany value of exactly 1 shows the icon.
        if(videoEntity.getAccompany()!=1){
            accompanyIv.setVisibility(View.GONE);
        }else{
            accompanyIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video_common;
    }
    @Override
    public void onRecycle() {

    }

}
