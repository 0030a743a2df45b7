/*
 * Renders one of the user's own videos as a list row and opens two bottom-sheet menus for it. The
 * host adapter calls getLayoutId, then bindViews to look up the child views, then bindData for
 * each entity. bindData fills in the counts, status, permission label and thumbnail, and wires the
 * setting and permission taps. Both taps store the tapped entity in currentVideo before opening a
 * sheet, and the sheet callbacks read that field to forward the choice to the VideoActionListener.
 * The action sheet is built once and reused; the permission sheet is discarded on dismiss, so its
 * options are trimmed again for the next tapped video.
 */
package com.qz.video.adapter.item;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.qz.video.adapter.ItemFactory.AdapterItem;
import com.qz.video.adapter.recycler.VideoRcvCenterAdapter.VideoActionListener;
import com.qz.video.bean.video.VideoEntity;
import com.qz.video.utils.DateUtils;
import com.qz.video.utils.DistanceFormatter2;
import com.qz.video.utils.EventTracker;
import com.brivatix.ui.view.ImageLoader;
import com.qz.video.utils.ShareUtils;
import com.rose.lily.R;

/**
 * One instance backs one row; it is constructed with the host Activity, which builds the sheets,
 * and the listener that receives every menu choice.
 */
public class MyVideoItem implements AdapterItem<VideoEntity> {
    ImageView logoView;
    TextView titleText;
    TextView dateText;
    TextView likeCountText;
    TextView commentCountText;
    TextView watchCountText;
    TextView permissionText;
    TextView statusText;
    TextView durationText;
    TextView locationText;
    ImageView settingIcon;

    protected Activity activity;
    private VideoActionListener listener;

    /**
     * Entity of the last tapped setting or permission view. The sheets' click handlers read it at
     * click time, so it has to be assigned before a sheet is shown.
     */
    private VideoEntity currentVideo;
    /**
     * Created on the first showMenu call and reused for every later tap on this row.
     */
    private BottomSheet menuDialog;
    /**
     * Rebuilt after each dismissal, because the options it keeps depend on the permission of
     * currentVideo when it is built.
     */
    private BottomSheet permissionDialog;

    public MyVideoItem(Activity activity, VideoActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_video;
    }

    @Override
    public void bindViews(final View view) {
        // bindData uses all of these fields without null checks, so bindViews has to run first on
        // the inflated item_my_video layout.
        logoView = view.findViewById(R.id.mv_video_logo_iv);
        titleText = view.findViewById(R.id.my_video_title_tv);
        dateText = view.findViewById(R.id.my_video_date_tv);
        likeCountText = view.findViewById(R.id.mv_like_count_tv);
        commentCountText = view.findViewById(R.id.mv_comment_count_tv);
        watchCountText = view.findViewById(R.id.mv_watch_count_tv);
        permissionText = view.findViewById(R.id.mv_permission_tv);
        // durationText holds either the live badge or the play length, plus a media-type icon;
        // bindData sets all of these.
        durationText = view.findViewById(R.id.mv_video_date_tv);
        settingIcon = view.findViewById(R.id.my_video_set_iv);
        statusText = view.findViewById(R.id.video_status_tv);
        locationText = view.findViewById(R.id.its_location_tv);
    }


    @Override
    public void bindData(final VideoEntity entity, int position) {
        // living == 1 marks a stream in progress. The watch count gets a "watching now" suffix and
        // the length slot becomes a live badge on a live background. Any other value is treated as
        // a finished recording, with a "have watched" suffix.
        if (1 == entity.getLiving()) {
            watchCountText.setText(DistanceFormatter2.formatCount(activity, entity.getWatch_count()) + "人在看");

            durationText.setText(R.string.is_living);
            durationText.setBackgroundResource(R.color.alpha_living_bg_percent_50);
        } else {
            watchCountText.setText(DistanceFormatter2.formatCount(activity, entity.getWatch_count()) + "人已看");
            // The duration is multiplied by 1000 before formatting; for example, 95 becomes 95000.
            durationText.setText(DateUtils.formatDuration(activity, entity.getDuration() * 1000));
            durationText.setBackgroundResource(R.color.black_alpha_percent_30);
        }

        // Status 2 replaces the length slot with a reviewing label: audio wording when mode is 1,
        // video wording otherwise. Both branches set both visibilities, so a reused row never
        // keeps the previous video's state.
        if ((2 == entity.getStatus())) {
            statusText.setText(entity.getMode() == 1 ? R.string.audio_reviewing : R.string.video_reviewing);
            statusText.setVisibility(View.VISIBLE);
            durationText.setVisibility(View.GONE);
        } else {
            statusText.setVisibility(View.GONE);
            durationText.setVisibility(View.VISIBLE);
        }
        // Only the date part of the live start time is shown, in year-month-day order.
        dateText.setText(DateUtils.formatDate(entity.getLive_start_time(), "yyyy-MM-dd"));

        locationText.setText(entity.getLocation());

        settingIcon.setTag(entity);
        // A new listener is attached on every bind and captures this entity, so the menu acts on
        // the row the user actually tapped.
        settingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentVideo = entity;
                showMenu();
            }
        });


        permissionText.setTag(entity);

        permissionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentVideo = entity;

                if (currentVideo.getPermission() == 2) {
                    showPermissionMenu();
                } else if (currentVideo.getPermission() == 0) {
                    showPermissionMenu();
                } else {
                    showPermissionMenu();
                }
            }
        });


        // Permission codes map to an icon and a label: 7 is pay, 4 is some friends, 3 is friends,
        // 2 is private and 0 is public. Any other code sets neither, so the view keeps whatever it
        // showed before.
        switch (entity.getPermission()) {
            case 7:
                ShareUtils.setTextViewDrawable(activity, permissionText, R.drawable.personal_video_money);
                permissionText.setText(R.string.live_or_video_pay);
                break;

            case 4:
                ShareUtils.setTextViewDrawable(activity, permissionText, R.drawable.personal_video_part);
                permissionText.setText(R.string.permission_part_friends);
                break;

            case 3:
                ShareUtils.setTextViewDrawable(activity, permissionText, R.drawable.personal_video_part);
                permissionText.setText(R.string.permission_friends);
                break;

            case 2:
                ShareUtils.setTextViewDrawable(activity, permissionText, R.drawable.personal_video_private);
                permissionText.setText(R.string.permission_private);
                break;

            case 0:
                ShareUtils.setTextViewDrawable(activity, permissionText, R.drawable.personal_video_open);
                permissionText.setText(R.string.permission_public);
                break;
        }

        commentCountText.setText(DistanceFormatter2.formatCount(activity, entity.getComment_count()));
        likeCountText.setText(DistanceFormatter2.formatCount(activity, entity.getLike_count()));

        // Mode 1 gets the audio icon in the length slot; every other mode gets the video icon.
        if (entity.getMode() == 1) {
            ShareUtils.setTextViewDrawable(activity, durationText, R.drawable.home_find_audio);
        } else {
            ShareUtils.setTextViewDrawable(activity, durationText, R.drawable.home_find_video);
        }
        titleText.setText(entity.getTitle());

        ImageLoader.loadImage(activity, logoView, entity.getThumb(), R.drawable.load_logo_icon_small);
    }

    private void showMenu() {
        // Logged on every open, including when the cached sheet is reused.
        EventTracker.onEvent("mine_video_menu_button");
        // The sheet and its handler are created once. Later calls reuse them and rely on
        // currentVideo for the target entity.
        if (menuDialog == null) {
            menuDialog = new BottomSheet.Builder(activity)
                    .sheet(R.menu.video_operation)
                    .listener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Option ids map to listener callbacks: remove goes to onFollowClick,
                            // share to onCommentClick and change-thumbnail to onMoreClick. Any
                            // other id does nothing.
                            switch (id) {
                                case R.id.menu_remove:
                                    listener.onFollowClick(currentVideo);
                                    break;
                                case R.id.menu_share:
                                    listener.onCommentClick(currentVideo);
                                    break;
                                case R.id.menu_change_thumb:
                                    listener.onMoreClick(currentVideo);
                                    break;
                            }
                        }
                    }).build();
        }
        menuDialog.show();
    }

    private void showPermissionMenu() {
        EventTracker.onEvent("mine_video_set_permission_button");
        // Because dismissal clears the field, the sheet is normally rebuilt here, and the trimming
        // below sees the permission of the video just tapped.
        if (permissionDialog == null) {
            permissionDialog = new BottomSheet.Builder(activity)
                    .sheet(R.menu.video_permission_awesome)
                    .listener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Public goes to onShareClick, money to onItemClick and private to
                            // onLikeClick. Other ids are ignored.
                            switch (id) {
                                case R.id.menu_public:
                                    listener.onShareClick(currentVideo);
                                    break;
                                case R.id.menu_money:
                                    listener.onItemClick(currentVideo);
                                    break;
                                case R.id.menu_private:
                                    listener.onLikeClick(currentVideo);
                                    break;
                            }
                        }
                    }).build();

            // Drop the options that don't apply to the current permission
            Menu menu = permissionDialog.getMenu();
            // Permission 0 removes the public option; 2 removes both private and pay; any other
            // code removes only pay. For example, a video with permission 3 keeps the public and
            // private options.
            if (currentVideo.getPermission() == 0) {

                menu.removeItem(R.id.menu_public);

            } else if (currentVideo.getPermission() == 2) {
                menu.removeItem(R.id.menu_private);
                menu.removeItem(R.id.menu_money);

            } else {
                menu.removeItem(R.id.menu_money);
            }

        }
        permissionDialog.show();

        // Clearing the field on dismiss forces the next call to rebuild and re-trim the sheet. The
        // listener is set after show on each call.
        permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != permissionDialog) {
                    permissionDialog = null;
                }
            }
        });
    }

    /**
     * Nothing is released here; the cached sheets stay referenced by this item.
     */
    @Override
    public void onRecycle() {
    }
}
