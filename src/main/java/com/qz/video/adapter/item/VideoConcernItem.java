/*
 * Binds one video or live stream card in a feed: thumbnail, avatar, display name, location with
 * distance, title and watching count. Live entries also get a live tag, a paid icon when
 * permission is 7, and a solo-waiting state when the app allows it. Non-live entries clear those
 * states, so recycled cards stay correct. The comment view opens a share sheet; picking a target
 * loads the thumbnail file and then shares the text, the encoded link and the image path.
 * bindViews must run before bindData.
 */
package com.qz.video.adapter.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.brivatix.common.util.LogUtils;
import com.google.android.material.imageview.ShapeableImageView;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.video.VideoEntity;
import com.qz.video.utils.BottomSheetUtils;
import com.qz.video.utils.DistanceFormatter2;
import com.qz.video.utils.FileConstants;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.UserDisplayHelper;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;

import java.io.File;

import com.brivatix.ui.view.ImageLoader;
import lib.core.share.content.ShareContent2;
import lib.core.app.callback.FileCallback;

public class VideoConcernItem implements AdapterItem<VideoEntity> {

    protected MyUserPhoto userPhoto;
    protected TextView usernameTv;
    protected TextView locationTv;

    protected TextView titleTv;
    protected ShapeableImageView screenshotImage;
    protected TextView livingStateTv;
    protected TextView watchingCountTv;
    private View soloStateView;
    private View playIcon;
    private View payIcon;
    private View timeLayout;
    AppCompatImageView shareIcon;
    View commentView;

    View titleLayout;
    protected Context context;
    public VideoConcernItem(Context context) {
        this.context = context;
    }

    /**
     * Requires context to be an Activity, because the sheet is built from a cast.
     */
    private void showShareDialog(final VideoEntity entity) {
        BottomSheetUtils.create((Activity) context).grid()
                .title(R.string.share)
                .listener((dialog, which) -> {
                    // The share text is computed only when a target is picked. The first two
                    // entries of the result are passed to ShareContent2.
                    String[] shareContents = ShareUtils.getShareInfo(context, 13, entity.getNickname(), entity.getTitle(), "", "");
                    String shareUrl = entity.getShare_url();
                    ShareUtils.loadThumbFile(entity.getThumb(), new FileCallback<File>() {
                        @Override
                        public void onEvent(File file) {
                            // If the thumbnail file could not be loaded, a default thumbnail path
                            // in the app's files directory is used, so sharing still goes ahead.
                            String filePath = (file == null) ?
                                    context.getFilesDir() + File.separator + FileConstants.DEFAULT_THUMB :
                                    file.getAbsolutePath();
                            String encodeUrl = BottomSheetUtils.encodeUrl(shareUrl);
                            ShareContent2 content = new ShareContent2(shareContents[0], shareContents[1], encodeUrl, filePath);
                            ShareUtils.shareContent(context, which, content, "video");
                        }
                    });
                }).build().show();
    }

    @Override
    public void bindViews(View view) {
        titleLayout = view.findViewById(R.id.title_layout);

        userPhoto = view.findViewById(R.id.my_user_photo);
        usernameTv = view.findViewById(R.id.username_tv);
        locationTv = view.findViewById(R.id.location_tv);
        screenshotImage = view.findViewById(R.id.itf_screenshot_iv);
        titleTv = view.findViewById(R.id.title_tv);
        livingStateTv = view.findViewById(R.id.itf_living_state_tv);
        soloStateView = view.findViewById(R.id.tv_solo_state);
        payIcon = view.findViewById(R.id.iv_is_pay);

        timeLayout = view.findViewById(R.id.ll_time);
        watchingCountTv = view.findViewById(R.id.title_tv_new);
        playIcon = view.findViewById(R.id.itf_play_icon_iv);
        commentView = view.findViewById(R.id.itf_comment_tv);
        shareIcon = view.findViewById(R.id.itf_share_icon);
    }

    /**
     * Protected so that subclasses can load the thumbnail another way.
     */
    protected void loadThumb(String url) {
        ImageLoader.INSTANCE.loadImage(screenshotImage, url, R.drawable.load_logo_icon_small);
    }

    @Override
    public void bindData(VideoEntity entity, int i) {
        // Only position 2 shows the title layout; every other position hides it.
        if (i == 2) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        LogUtils.debug("title_layout", "title_layout"+i);
        loadThumb(entity.getThumb());
        UserDisplayHelper.loadAvatar(context, entity.getLogourl(), userPhoto);
        timeLayout.setVisibility(View.GONE);
        // Prefixing with an empty string turns the formatted distance into text. The distance is
        // then appended to the location with no separator.
        String distance = "" + DistanceFormatter2.formatDistance(context, entity.getDistance());
        locationTv.setText(entity.getLocation() + distance);
        String showName = UserDisplayHelper.getRemarkOrDefault(context, entity.getName(), entity.getNickname());
        titleTv.setText(entity.getTitle());
        usernameTv.setText(showName);
        // The pay and play icons are reset here. The pay icon comes back only for live entries
        // with permission 7.
        payIcon.setVisibility(View.GONE);

        playIcon.setVisibility(View.GONE);
        watchingCountTv.setText(entity.getWatching_count() + "");
        // Tapping the comment view opens the share sheet for this entry.
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(entity);
            }
        });

        if (entity.getLiving() == 1) {
            livingStateTv.setText(R.string.is_live);
            livingStateTv.setVisibility(View.VISIBLE);
            if (entity.getPermission() == 7) {
                payIcon.setVisibility(View.VISIBLE);
            }
            // Solo waiting needs both the entity flag and the app-level control; otherwise the
            // state is cleared.
            if (entity.isIs_solo_waiting() && YZBApplication.getInstance().hasMiLiaoControl()) {
                userPhoto.setSoloWaiting(true);
                soloStateView.setVisibility(View.VISIBLE);
            } else {
                userPhoto.setSoloWaiting(false);
                soloStateView.setVisibility(View.GONE);
            }
        } else {
            livingStateTv.setVisibility(View.GONE);
            userPhoto.setSoloWaiting(false);
            soloStateView.setVisibility(View.GONE);
        }

        userPhoto.setIsVip(entity.getVip());
        // The click goes on the inner round image, not on the whole photo view.
        userPhoto.getRoundImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDisplayHelper.openUserCenter(context, entity.getName());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_video_concern;
    }

    @Override
    public void onRecycle() {

    }


}
