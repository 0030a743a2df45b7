/*
 * Binds one live-notice row and shows it either as the user's own notice or as someone else's,
 * wiring each tap to the matching screen or request. The constructor builds a share sheet up
 * front. bindViews looks up the row's views once, and bindData then fills them for each position,
 * so bindViews must run before bindData. The mode set through setMode and the logged-in user
 * decide whether a row is the user's own. An own row gets a delete button and a start-live button;
 * any other row gets a subscribe toggle and a watch or waiting label. Subscription changes are
 * written back into the bound entity and reported through ActionListener.
 */
package com.qz.video.adapter.item;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.module.livestudio.util.LoginRedirectKt;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.talteren.network.response.UserInfoEntity;
import com.qz.video.activity.LiveNoticeDetailActivity;
import com.qz.video.activity.LivePrepareActivity;
import com.qz.video.adapter.ItemFactory;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.LiveNoticeEntity;
import com.qz.video.bean.video.VideoEntity;
import com.qz.video.mvp.util.image.GlideImageLoader;
import com.qz.video.utils.BottomSheetUtils;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.DateUtils;
import com.qz.video.utils.EventTracker;
import com.brivatix.common.util.JsonUtils;
import com.brivatix.common.util.LogUtils;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.ToastUtils;
import com.qz.video.utils.UserDisplayHelper;
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;

import app.chat.base.callback.EventCallback;
import app.chat.service.LotusApi;
import lib.core.share.content.ShareContent2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LiveNoticeItem implements ItemFactory.AdapterItem<LiveNoticeEntity> {
    /**
     * Value 1 makes every bound notice count as the user's own, whatever its owner name; any other
     * value leaves that to the name comparison in bindData.
     */
    private int mode;
    private LiveNoticeEntity notice;
    /**
     * Entity most recently passed to bindData; the subscribe callback compares against it to tell
     * whether this row still shows the notice the request was made for.
     */
    private LiveNoticeEntity boundNotice;
    private ActionListener listener;
    private Context context;
    private Map<Integer, Boolean> stateMap;
    private BottomSheet shareDialog;
    private ImageView thumbView;
    private TextView titleView;
    private TextView subscribeCountView;
    private TextView countdownView;
    private AppCompatCheckedTextView actionButton;
    private Button startButton;
    private TextView nicknameView;
    private MyUserPhoto userPhoto;
    private TextView statusView;

    public LiveNoticeItem(Context context) {
        this.context = context;
        stateMap = new HashMap<>();
        // The context is cast to Activity for the sheet builder, so this item must be built with
        // an Activity context or construction throws ClassCastException; the sheet is built once
        // here.
        shareDialog = BottomSheetUtils.createSheetBuilder((Activity) context).grid().title(R.string.share).listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                // Share taps are ignored while the notice field is null.
                if (notice == null) {
                    return;
                }
                // Only the first two entries of the returned text array are used, as the first two
                // arguments of the share content below.
                final String[] shareTexts = ShareUtils.getShareTexts(LiveNoticeItem.this.context, 6, notice.getNickname(), notice.getTitle(), notice.getName(), notice.getLive_start_time());
                final String url = notice.getShare_url();
                // Sharing waits until the thumbnail has been fetched as a file, then hands the
                // target chosen by index which the texts, the formatted URL and the image path.
                ShareUtils.loadShareImage(notice.getThumb(), new EventCallback<File>() {
                    @Override
                    public void onEvent(File file) {
                        String shareUrl = BottomSheetUtils.formatShareUrl(url);
                        ShareContent2 shareContent2 = new ShareContent2(shareTexts[0], shareTexts[1], shareUrl, file.getAbsolutePath());
                        ShareUtils.share(LiveNoticeItem.this.context, which, shareContent2, "notice");
                    }
                });
            }
        }).build();
    }

    @Override
    public void bindViews(View view) {
        thumbView = view.findViewById(R.id.live_notice_thumb_iv);
        titleView = view.findViewById(R.id.live_notice_title_tv);
        subscribeCountView = view.findViewById(R.id.live_notice_subscribe_tv);
        countdownView = view.findViewById(R.id.live_notice_countdown_tv);
        actionButton = view.findViewById(R.id.live_notice_delete_btn);
        startButton = view.findViewById(R.id.live_notice_start_btn);
        userPhoto = view.findViewById(R.id.my_user_photo);
        nicknameView = (TextView) view.findViewById(R.id.nickname_tv);
        statusView = view.findViewById(R.id.live_notice_status);
        // Dark style forces white text on the action button; the colour is set once per view
        // lookup, not on each bind.
        if (ChannelFlags.isDarkStyle()) {
            actionButton.setTextColor(0xFFFFFFFF);
        }
    }

    @Override
    public void setViews() {
        userPhoto.getRoundImageView().setVisibility(View.VISIBLE);
        nicknameView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindData(final LiveNoticeEntity notice, int position) {
        LogUtils.d("预告", JsonUtils.toJson(notice));
        // Stored before any listener is created, so the subscribe callback can later check whether
        // this row has been rebound to another notice.
        boundNotice = notice;
        UserInfoEntity userInfo = YZBApplication.getUserInfo();
        boolean selfCopy = false;
        // A row is the user's own in mode 1, or when the logged-in user's name equals the notice
        // owner's name; with no logged-in user, only mode 1 makes it so.
        if (mode == 1 || (userInfo != null && userInfo.getName().equals(notice.getName()))) {
            selfCopy = true;
        }
        // 处理用户头像和昵称

        if (selfCopy && mode == 1) {
            // Mode 1 always sets selfCopy, so this branch runs exactly in mode 1; an own notice in
            // any other mode still shows avatar and name.
            userPhoto.setVisibility(View.GONE);
            nicknameView.setVisibility(View.GONE);
        } else {
            // 显示用户信息
            userPhoto.setIsVip(notice.getVip());
            UserDisplayHelper.loadAvatar(context, notice.getLogourl(), userPhoto);
            // Guests are sent to login instead of opening the owner's user center; the same guard
            // comes first in the subscribe, start and thumbnail taps.
            userPhoto.getRoundImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LoginRedirectKt.redirectIfGuest(context)) return;
                    UserDisplayHelper.openUserCenter(context, notice.getName());
                }
            });

            // Shows a remark name when the helper finds one for this owner, otherwise the notice
            // nickname.
            String displayName = UserDisplayHelper.getRemarkOrDefault(context, notice.getName(), notice.getNickname());
            nicknameView.setText(displayName);
        }

        // 处理操作按钮
        if (selfCopy) {
            // The delete is not done here; the tap and the entity go to the listener, and nothing
            // happens when no listener is set.
            actionButton.setText(R.string.delete);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemAction(v, notice);
                    }
                }
            });
        } else {
            // Only a subscribe value of exactly 1 counts as subscribed; any other value shows the
            // unselected subscribe state.
            if (notice.getSubscribe() == 1) {
                actionButton.setSelected(true);
                actionButton.setText(R.string.subscribed);
            } else {
                actionButton.setSelected(false);
                actionButton.setText(R.string.subscribe);
            }

            // 订阅按钮点击事件
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LoginRedirectKt.redirectIfGuest(context)) return;

                    EventTracker.track("live_notice_subscribe");

                    // The target is read from the entity at tap time, not bind time, so after a
                    // successful toggle the next tap asks for the opposite state, e.g. subscribe 1
                    // gives target false, an unsubscribe request.
                    final boolean subscribeTarget = notice.getSubscribe() != 1;
                    LotusApi.setNoticeSubscription(notice.getNid(), subscribeTarget)
                            .subscribe(new ResponseObserver<Object, Object>() {
                                @Override
                                public void onFail(@Nullable FailResponse<Object> result) {
                                    // A failure with no response is dropped silently; otherwise
                                    // its message is shown as a toast. Errors sent to onOtherError
                                    // are ignored, so the entity and views stay unchanged in both
                                    // cases.
                                    if (result == null) {
                                        return;
                                    }
                                    ToastUtils.show(EVBaseNetworkClient.appContext, result.getMessage());
                                }

                                @Override
                                public void onSuccess(Object result) {
                                    // On success the entity is updated locally without refetching,
                                    // and the row views only while they still show this notice.
                                    // The count moves by exactly one, e.g. 12 becomes 13 on
                                    // subscribe or 11 on unsubscribe.
                                    if (actionButton != null) {
                                        notice.setSubscribe(subscribeTarget ? 1 : 0);
                                        notice.setSubscribe_count(notice.getSubscribe_count() + (subscribeTarget ? 1 : -1));
                                        if (boundNotice == notice) {
                                            actionButton.setSelected(subscribeTarget);
                                            actionButton.setText(subscribeTarget ? R.string.subscribed : R.string.subscribe);
                                            subscribeCountView.setText(notice.getSubscribe_count() + context.getString(R.string.video_schedule_subscribed_count));
                                        }
                                        if (listener != null) {
                                            listener.onSubscribeChanged();
                                        }
                                    }
                                }

                                @Override
                                public void onOtherError(@NonNull Throwable e) {
                                }
                            });
                }
            });
        }

        // 处理直播状态显示
        if (notice.getLiving() == 1) {
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }
        // A non-negative start-time span selects the start or watch button; a negative span hides
        // the button and shows a countdown instead.
        if (notice.getLive_start_time_span() >= 0) {

            // Style, visibility, enabled state and listener are reset first, because a reused row
            // may still have the transparent disabled look or a listener from an earlier notice.
            startButton.setBackgroundResource(R.drawable.notice_round_btn_selector);
            final ColorStateList colorStateList = context.getResources().getColorStateList(R.color.home_page_header_rect_text);
            startButton.setTextColor(colorStateList);
            startButton.setVisibility(View.VISIBLE);
            startButton.setEnabled(true);
            startButton.setOnClickListener(null);
            // countdown
            if (selfCopy) {
                // An own notice can be started only while it is not live and has no video id; once
                // either holds, the row reads finished and the button is disabled, so the listener
                // set below does not fire.
                if (notice.getLiving() != 1 && TextUtils.isEmpty(notice.getVid())) {
                    countdownView.setText(R.string.video_schedule_living);
                    startButton.setText(R.string.live_start);
                    startButton.setEnabled(true);
                } else {
                    countdownView.setText(R.string.video_schedule_finish);
                    startButton.setText(R.string.video_schedule_finish);
                    startButton.setEnabled(false);
                }
                // 开始直播
                startButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LoginRedirectKt.redirectIfGuest(context)) return;

                        // The notice id and title go to LivePrepareActivity under the notice
                        // extras.
                        Intent intent = new Intent(context, LivePrepareActivity.class);
                        intent.putExtra("extra_live_notice_id", notice.getNid());
                        intent.putExtra("extra_live_notice_title", notice.getTitle());
                        context.startActivity(intent);
                        EventTracker.track("live_notice_start");
                    }
                });

            } else {
                //是否直播
                if (notice.getLiving() == 1) {
                    countdownView.setText(R.string.video_schedule_living);
                    startButton.setText(R.string.video_schedule_living);
                    startButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VideoEntity entity = new VideoEntity();
                            entity.setVid(notice.getVid());
                            entity.setPermission(0);
                            entity.setName(notice.getName());
                            try {
                                // Entering the room uses only the notice's video id; an exception
                                // thrown while entering is printed and the tap does nothing more.
                                LiveStudioManager.enterWatcherRoomFromContext((Activity) context, notice.getVid());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // 显示即将开始直播
                    countdownView.setText(R.string.video_schedule_will_start_live);
                    // A non-live notice seen by another user gets a disabled label with a
                    // transparent background and white text instead of an active button.
                    startButton.setText(R.string.video_schedule_will_start_live);
                    startButton.setBackgroundResource(android.R.color.transparent);
                    startButton.setTextColor(context.getResources().getColor(android.R.color.white));
                    startButton.setEnabled(false);
                }
            }
        } else if (notice.getLive_start_time_span() < 0) {
            // Only this branch leaves the start button gone; each non-negative span makes it
            // visible again.
            startButton.setVisibility(View.GONE);
            DateUtils.showCountdown(context, notice.getLive_start_time_span(), countdownView);
        }
        // The thumbnail is drawn with corner radius 5; a null or empty thumb URL is passed as an
        // empty string, so the placeholder image shows.
        GlideImageLoader.instance.loadRoundedUrlSized(thumbView, 5, !TextUtils.isEmpty(notice.getThumb()) ? notice.getThumb() : "", R.mipmap.zj_head_n_img);
        titleView.setText(notice.getTitle());
        // Count and suffix are joined as text, e.g. count 12 followed by the subscribed-count
        // string.
        subscribeCountView.setText(notice.getSubscribe_count() + context.getString(R.string.video_schedule_subscribed_count));
        // Copied into a final local so the anonymous listener below can capture it.
        final boolean finalSelfCopy = selfCopy;
        thumbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginRedirectKt.redirectIfGuest(context)) return;

                // The thumbnail tap checks span >= 0, as in the binding above.
                if (notice.getLive_start_time_span() >= 0) {
                    if (finalSelfCopy) {
                        // Unlike the start button, this intent passes the video id under
                        // extra_video_id rather than the notice id.
                        Intent intent = new Intent(context, LivePrepareActivity.class);
                        intent.putExtra("extra_video_id", notice.getVid());
                        intent.putExtra("extra_live_notice_title", notice.getTitle());
                        context.startActivity(intent);
                    } else if (notice.getLiving() == 1) {
                        try {
                            LiveStudioManager.enterWatcherRoomFromContext((Activity) context, notice.getVid());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Another user's non-live notice opens the notice detail screen, the same
                        // screen as the negative-span branch below.
                        Intent intent = new Intent(context, LiveNoticeDetailActivity.class);
                        intent.putExtra("extra_live_notice_id", notice.getNid());
                        context.startActivity(intent);
                    }
                } else if (notice.getLive_start_time_span() < 0) {
                    Intent intent = new Intent(context, LiveNoticeDetailActivity.class);
                    intent.putExtra("extra_live_notice_id", notice.getNid());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live_notice_awesome2;
    }

    /**
     * Takes effect at the next bindData call; rows that are already bound are not redrawn.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * May be null; each use in this class checks for null first.
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * onItemAction receives delete taps on own notices; onSubscribeChanged fires after a
     * successful subscribe toggle, once the entity has been updated.
     */
    public interface ActionListener {
        void onItemAction(View v, LiveNoticeEntity notice);

        void onSubscribeChanged();
    }
}
