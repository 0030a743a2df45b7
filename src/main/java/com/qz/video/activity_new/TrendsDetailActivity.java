/*
 * Shows one trend post in full: the author header, the text with a three-line collapse toggle, a
 * single image, an image grid or a looping video, the like and reply counters, and a pageable
 * reply list below. initViews reads the intent extras and wires the reply adapter, the
 * swipe-to-delete menu, the refresh layout and the reply dialog. loadData then runs loadTrends,
 * and its onFinish chains into loadReplies, so the post header and the reply list reload together.
 * The fields trendsInfo, liked, replyCount and replies are shared state that network callbacks,
 * click handlers and EventBus handlers all update on the main thread. onPause posts the current
 * counts as a DynamicUpdateEvent, and onEventMessage accepts the same event type in the other
 * direction.
 */
package com.qz.video.activity_new;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvedor.module.livestudio.util.LoginRedirectKt;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.talteren.network.bean.ReplyEntity;
import com.talteren.network.repository.FollowFriendRepository;
import com.talteren.network.response.FollowFriendEntity;
import com.qz.video.activity.DisplayPersonalImageActivity;
import com.qz.video.activity_new.activity.ConvenientBannerActivity;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.activity_new.item.FindImageRvAdapter;
import com.qz.video.activity_new.item.ReplyAdapterItem;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter_new.ReplyRvAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.FindEntity;
import com.qz.video.bean.LikeEntity;
import com.talteren.network.bean.PageBean;
import com.qz.video.bean.TrendsInfoEntity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.dialog.ReplyInputDialog;
import com.qz.video.mvp.activity.TrendsVideoActivity;
import com.qz.video.mvp.event.DynamicUpdateEvent;
import com.qz.video.mvp.event.ToastEvent;
import com.qz.video.mvp.util.image.GlideImageLoader;
import com.qz.video.mvp.view.dialog.TipDialog;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.DateUtils;
import com.brivatix.common.util.DensityUtils;
import com.qz.video.utils.ToastUtils;
import com.qz.video.utils.UserDisplayHelper;
import com.lorvedor.sdk.viewlibrary.view.CircleImageView;
import com.qz.video.view_new.media2.IjkVideoView;
import com.rose.lily.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.chat.service.LotusApi;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The activity is its own refresh and load-more listener: a pull to refresh reloads the post and
 * its replies, and a load-more fetches only the next page of replies.
 */
@SuppressLint("NonConstantResourceId")
public class TrendsDetailActivity extends BaseInjectActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Container for a single image or for the video thumbnail and player; bindTrends sets its
     * click handler to open the matching viewer.
     */
    @BindView(R.id.fl_image)
    FrameLayout flImage;
    /**
     * Starts hidden for video posts and is shown only once onPrepared fires; it is paused in
     * onPause, restarted in onResume and released in onDestroy.
     */
    @BindView(R.id.ijk_player)
    IjkVideoView ijkVideoView;
    @BindView(R.id.tv_common_title)
    AppCompatTextView tvTitle;
    /**
     * Holds the like count as a plain integer string, because onPause parses it back with
     * Integer.parseInt.
     */
    @BindView(R.id.tv_likes)
    AppCompatTextView tvLikes;
    @BindView(R.id.iv_share)
    AppCompatImageView ivShare;
    @BindView(R.id.iv_user_logo)
    CircleImageView ivUserLogo;
    /**
     * Expand or collapse toggle, shown only when the content runs past three lines.
     */
    @BindView(R.id.tv_develop)
    AppCompatTextView tvDevelop;
    @BindView(R.id.iv_video)
    AppCompatImageView ivVideo;
    /**
     * Shared by both media paths: it shows the single image for image posts and the video
     * thumbnail for video posts.
     */
    @BindView(R.id.iv_thumb)
    AppCompatImageView ivThumb;
    /**
     * Three-column grid, used only when a post has two or more images and no video.
     */
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    /**
     * Formatted from the trends_comment_num string with the reply count.
     */
    @BindView(R.id.tv_comment_num)
    AppCompatTextView tvCommentNum;
    /**
     * Reply list; its swipe menu offers delete only on the current user's own replies.
     */
    @BindView(R.id.recycler_view)
    SwipeRecyclerView mRefreshView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_content)
    AppCompatTextView tvContent;
    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;
    @BindView(R.id.tv_user_name)
    AppCompatTextView tvUserName;
    @BindView(R.id.tv_follow_state)
    AppCompatTextView tvFollow;
    /**
     * Holds the reply count as an integer string; it is kept in step with replyCount and parsed in
     * onPause.
     */
    @BindView(R.id.tv_reply)
    AppCompatTextView tvReply;
    @BindView(R.id.solo_status)
    AppCompatImageView soloStatus;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottom_rl;
    @BindView(R.id.user_in_living)
    AppCompatImageView userInLiving;
    @BindView(R.id.user_gender_tv)
    AppCompatTextView tvUserGender;
    /**
     * Send icon; initViews tints or swaps it according to the channel style.
     */
    @BindView(R.id.commit_reply)
    AppCompatImageView commit_reply;
    /**
     * Created lazily on the first delete request and reused after that; its confirm listener is
     * replaced on each request.
     */
    TipDialog deleteDialog;
    /**
     * Local reply count. bindTrends seeds it from the server, a local delete decrements it, and
     * DynamicUpdateEvent overwrites it.
     */
    int replyCount;
    /**
     * Local like state. bindTrends sets it, toggleLike flips it on success, and it is forwarded to
     * the image viewer and posted in onPause.
     */
    private boolean liked;
    /**
     * From the isShow extra; when true, initViews opens the reply dialog at once.
     */
    private boolean showReply;
    /**
     * Paging cursor: the cid of the last reply held, or 0 when a refresh starts from the first
     * page.
     */
    private int lastReplyCid = 0;
    /**
     * Paging offset: the number of replies held after the last successful page, or 0 on refresh.
     */
    private int replyOffset = 0;
    /**
     * Post id from the trends_tid extra, defaulting to 0; every request in this activity is keyed
     * on it.
     */
    private int trendsId;
    /**
     * Caller-supplied list position. It is not used for lookup here, only passed on to the image
     * viewer and into DynamicUpdateEvent.
     */
    private int position;
    /**
     * A value of 1 or 2 sends a tap on the video to TrendsVideoActivity; any other value opens
     * DisplayPersonalImageActivity.
     */
    private int trendsType;
    private boolean isLiving;
    private ReplyRvAdapter replyAdapter;
    private ReplyInputDialog replyDialog;
    /**
     * Backing list for replyAdapter, which receives the same instance through setList after each
     * change. loadTrends(false) clears it, load-more appends to it, and a local delete removes
     * from it.
     */
    private List<ReplyEntity> replies = new ArrayList<>();
    /**
     * Optional reply passed in through the intent; initViews adds it to replies and may open the
     * dialog aimed at it.
     */
    private ReplyEntity replyData;
    private TrendsInfoEntity trendsInfo;
    /**
     * Set by onReply and passed as the second argument of showInput; it stays 0 until a reply row
     * is tapped.
     */
    private int replyPosition = 0;
    /**
     * Intent value forwarded unchanged to TrendsVideoActivity; a follow made on this screen does
     * not update it.
     */
    boolean isFollow;
    /**
     * Name from the intent, handed to ReplyRvAdapter when it is built.
     */
    String userName;

    /**
     * Sends a follow request for the user whose name is id, with results delivered on the main
     * thread. On success it hides the follow button, marks item's user as followed and posts a
     * ToastEvent so subscribers see the change.
     */
    private void followUser(final String id, final TrendsInfoEntity item) {
        FollowFriendRepository.getFollowFriends(id, null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<FollowFriendEntity, Object>() {
                    @Override
                    public void onSuccess(FollowFriendEntity data) {
                        // Only a non-null response whose data is true counts as a follow;
                        // otherwise nothing on screen changes.
                        if (data != null && data.getData()) {
                            tvFollow.setVisibility(View.GONE);
                            if (item.getUserInfo() != null) {
                                item.getUserInfo().setFollowed(true);
                            }
                            ToastUtils.showToast(YZBApplication.getInstance(), R.string.msg_follow_success);
                            EventBus.getDefault().post(new ToastEvent(id, true));
                        }
                    }

                    @Override
                    public void onFail(@Nullable final FailResponse<Object> failResponse) {
                        // A null failure is ignored, with no toast.
                        if (failResponse == null) {
                            return;
                        }
                        String code = failResponse.getCode();
                        // Two known server codes map to localized messages; any other code is
                        // shown as its raw text.
                        if ("E_USER_FOLLOW_SELF".equals(code)) {
                            ToastUtils.showToast(YZBApplication.getInstance(), R.string.msg_is_yourself);
                        } else if ("E_USER_NOT_EXISTS".equals(code)) {
                            ToastUtils.showToast(YZBApplication.getInstance(), R.string.user_not_exists);
                        } else {
                            ToastUtils.showMessage(YZBApplication.getInstance(), code);
                        }

                    }

                    // Transport errors are dropped silently, so the follow button stays visible.
                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Fetches one page of replies by offset and last cid. Example: a first call runs with (0, 0);
     * if it returns 20 replies, replyOffset becomes 20 and lastReplyCid becomes the cid of the
     * 20th, and the next load-more sends (20, that cid).
     */
    private void loadReplies(boolean isLoadMore) {
        // Resetting the cursors does not clear the list; loadTrends(false) clears replies first,
        // so a refresh has to go through loadTrends.
        if (!isLoadMore) {
            replyOffset = 0;
            lastReplyCid = 0;
        }
        LotusApi.getTrendReplies(trendsId, replyOffset, lastReplyCid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<PageBean<ReplyEntity>, Object>() {
                    @Override
                    public void onSuccess(final PageBean<ReplyEntity> data) {
                        // Drops the result if the screen is closing, so no views or adapter are
                        // touched after finish.
                        if (data == null || isFinishing()) {
                            return;
                        }
                        List<ReplyEntity> res = data.getList();
                        if (res != null && !res.isEmpty()) {
                            // New rows are appended to the shared list and the same list is handed
                            // back to the adapter.
                            replies.addAll(res);
                            replyAdapter.setList(replies);
                            lastReplyCid = replies.get(replies.size() - 1).getCid();
                            if (mRefreshLayout != null) {
                                // A next value of -1 marks the last page, so load-more is turned
                                // off; any other value keeps it on.
                                mRefreshLayout.setEnableLoadMore(data.getNext() != -1);
                            }
                            // The offset counts every row now held, so it includes rows added
                            // locally, such as the reply passed in by the intent.
                            replyOffset = replies.size();
                        } else {
                            // An empty or null page turns load-more off.
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onFail(@Nullable final FailResponse<Object> failResponse) {
                        if (failResponse != null) {
                            // Shows the server message; the cursors keep their old values, so a
                            // later load-more retries the same page.
                            ToastUtils.showMessage(mContext, failResponse.getMessage());
                        }
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // When no rows exist at all, one blank ReplyEntity is added so the list is
                        // never empty; this blank row counts in replies.size() from then on.
                        if (!isFinishing() && replies.size() <= 0) {
                            replies.add(new ReplyEntity());
                            replyAdapter.setList(replies);
                        }
                        if (mRefreshLayout != null) {
                            // Stops whichever animation started this load: refresh for a first
                            // page, load-more otherwise.
                            if (!isLoadMore) {
                                mRefreshLayout.finishRefresh();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                    }
                });
    }

    /**
     * Reloads the post header and then, from onFinish, the replies with the same flag. Clearing
     * replies before the request means a refresh always rebuilds the list from the first page.
     */
    private void loadTrends(boolean isLoadMore) {
        if (!isLoadMore) {
            replies.clear();
        }
        LotusApi.getTrendInfo(trendsId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<TrendsInfoEntity, Object>() {
                    @Override
                    public void onSuccess(final TrendsInfoEntity data) {
                        // Ignores a null body and any result that arrives while the activity is
                        // finishing.
                        if (data == null || isFinishing()) {
                            return;
                        }
                        bindTrends(data);
                    }

                    @Override
                    public void onFail(@Nullable final FailResponse<Object> failResponse) {
                        // A failed post load closes the screen after showing the server message,
                        // if one exists.
                        if (failResponse != null) {
                            ToastUtils.showMessage(TrendsDetailActivity.this, failResponse.getMessage());
                        }
                        finish();
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        // Transport errors also close the screen, with no message.
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Replies load only after the header request completes, so the two paging
                        // states stay in order.
                        loadReplies(isLoadMore);
                    }
                });
    }

    /**
     * Stores data as trendsInfo and rebuilds every part of the header from it. It also installs
     * the media click handler, which captures this data object, so each rebind replaces it.
     */
    private void bindTrends(final TrendsInfoEntity data) {
        trendsInfo = data;
        if (ChannelFlags.isQzStyle()) {
            tvFollow.setBackgroundResource(R.drawable.qz_btn_bg);
        }
        TrendsInfoEntity.UserInfoBean userInfo = data.getUserInfo();
        if (userInfo != null) {
            UserDisplayHelper.loadAvatarDefault(mContext, userInfo.getLogoUrl(), ivUserLogo);
            tvUserName.setText(userInfo.getNickname());
            tvTitle.setText(userInfo.getNickname());
            UserDisplayHelper.setGenderAgeDrawable(tvUserGender, userInfo.getGender(), userInfo.getBirthday());
            // The follow button shows only for an unfollowed author and is then forced hidden when
            // the author's name equals the signed-in user's name.
            if (!userInfo.isFollowed()) {
                tvFollow.setVisibility(View.VISIBLE);
            } else {
                tvFollow.setVisibility(View.GONE);
            }
            if (YZBApplication.getUserInfo().getName().equals(userInfo.getName())) {
                tvFollow.setVisibility(View.GONE);
            }
        }
        tvTime.setText(DateUtils.formatPublishTime(mContext, data.getPublishTime()));
        // Despite its name, time holds the post text.
        String time = data.getContent();
        if (TextUtils.isEmpty(time)) {
            tvContent.setVisibility(View.GONE);
            tvDevelop.setVisibility(View.GONE);
        } else {
            tvContent.setText(time);
            // Line count is known only after layout, so the check runs in a posted runnable.
            // Example: text that lays out to 5 lines is capped at 3, devlopStatus becomes 1 and
            // the toggle appears; text of 3 lines or fewer hides the toggle.
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    tvContent.setVisibility(View.VISIBLE);
                    if (tvContent.getLineCount() > 3) {
                        data.setDevlopStatus(1);
                        tvDevelop.setVisibility(View.VISIBLE);
                        tvContent.setMaxLines(3);
                        tvDevelop.setText(R.string.develop);
                    } else {
                        tvDevelop.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Images are shown only when the post has no video; a video post always takes the branch
        // further down.
        if (data.getImages() != null && data.getImages().size() > 0 && TextUtils.isEmpty(data.getVideo())) {
            int size = data.getImages().size();

            // One image goes into ivThumb with 7dp rounded corners, and the placeholder depends on
            // whether the channel is Ys-style.
            if (size == 1) {//一张图
                rvImage.setVisibility(View.GONE);
                flImage.setVisibility(View.VISIBLE);
                if (ChannelFlags.isYsStyle()) {
                    GlideImageLoader.instance.loadRoundedUrlSized(ivThumb, DensityUtils.dp2px(this, 7f), data.getImages().get(0), R.mipmap.ys_default_profile);
                } else {
                    GlideImageLoader.instance.loadRoundedUrlSized(ivThumb, DensityUtils.dp2px(this, 7f), data.getImages().get(0), R.mipmap.zj_head_n_img);
                }
            } else if (size > 1) {//多图
                rvImage.setVisibility(View.VISIBLE);
                flImage.setVisibility(View.GONE);
                FindImageRvAdapter adapter = new FindImageRvAdapter(mContext);
                // A grid tap opens the banner viewer with the full list, the tapped index i, the
                // current counter texts and the like state.
                adapter.setOnItemClickListener(new CommonBaseRvAdapter.ItemClickListener<String>() {
                    @Override
                    public void onItemClick(final CommonBaseRVHolder holder, final String entry, int i) {
                        Intent intent = new Intent(mContext, ConvenientBannerActivity.class);
                        intent.putExtra("image_list", (Serializable) data.getImages());
                        intent.putExtra("trends_tid", data.getTid());
                        intent.putExtra("trends_likes", tvLikes.getText());
                        intent.putExtra("trends_comments", tvReply.getText());
                        intent.putExtra("trends_status", liked);
                        intent.putExtra("image_position", i);
                        intent.putExtra("position", position);
                        intent.putExtra("type", trendsType);
                        // Falls back to an empty name when the post has no author info.
                        intent.putExtra("name", userInfo != null ? userInfo.getName() : "");
                        mContext.startActivity(intent);
                    }
                });
                rvImage.setLayoutManager(new GridLayoutManager(mContext, 3));
                rvImage.setAdapter(adapter);
                adapter.setList(data.getImages());
            } else {//没有图
                rvImage.setVisibility(View.GONE);
                flImage.setVisibility(View.GONE);
            }
        } else {
            rvImage.setVisibility(View.GONE);
            flImage.setVisibility(View.GONE);
        }

        // Video posts override any image layout: the grid is hidden and flImage holds the
        // thumbnail, the play icon and the player.
        if (!TextUtils.isEmpty(data.getVideo())) {
            rvImage.setVisibility(View.GONE);
            flImage.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.VISIBLE);
            // A rebind while the video is already playing, such as after a refresh, leaves the
            // player visible and hides only the overlays; otherwise the player stays hidden until
            // onPrepared.
            if (ijkVideoView.isPlaying()) {
                ivVideo.setVisibility(View.GONE);
                ivThumb.setVisibility(View.GONE);
            } else {
                ijkVideoView.setVisibility(View.GONE);
                ivVideo.setVisibility(View.VISIBLE);
                ivThumb.setVisibility(View.VISIBLE);
                if (ChannelFlags.isYsStyle()) {
                    GlideImageLoader.instance.loadRoundedUrlSized(ivThumb, DensityUtils.dp2px(this, 7f), data.getVideoThumbnailPath(), R.mipmap.ys_default_profile);
                } else {
                    GlideImageLoader.instance.loadRoundedUrlSized(ivThumb, DensityUtils.dp2px(this, 7f), data.getVideoThumbnailPath(), R.mipmap.zj_head_n_img);
                }
            }
            // initPlayer does nothing once prepared is true or while playing, so rebinding does
            // not restart the video.
            initPlayer(data.getVideo());
        } else {
            ivVideo.setVisibility(View.GONE);
            ijkVideoView.setVisibility(View.GONE);
        }
        // The style checks run in order and a later match replaces the drawable: the Qz tint
        // applies to the default red heart, while Fr or Ys swap in their own icons.
        liked = data.isLiked();
        if (liked) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_heart_red);
            if (ChannelFlags.isFrStyle()) {
                drawable = mContext.getResources().getDrawable(R.mipmap.fr_like);
            }
            if (ChannelFlags.isQzStyle()) {
                drawable.setTint(mContext.getResources().getColor(R.color.volite));
            }
            if (ChannelFlags.isYsStyle()) {
                drawable = mContext.getResources().getDrawable(R.mipmap.ic_praise_ys);
            }
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_heart);
            if (ChannelFlags.isFrStyle()) {
                drawable = mContext.getResources().getDrawable(R.mipmap.fr_unlike);
            }
            if (ChannelFlags.isYsStyle()) {
                drawable = mContext.getResources().getDrawable(R.mipmap.ic_un_praise_ys);
            }
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        // Written as a bare integer string so onPause can parse it back.
        tvLikes.setText(data.getLikes() + "");

        Drawable drawableReply = mContext.getResources().getDrawable(R.drawable.ic_find_comment);
        if (ChannelFlags.isFrStyle()) {
            drawableReply = mContext.getResources().getDrawable(R.mipmap.fr_comment);
        }
        if (ChannelFlags.isYsStyle()) {
            drawableReply = mContext.getResources().getDrawable(R.mipmap.ic_comment_ys);
        }
        tvReply.setCompoundDrawablesWithIntrinsicBounds(drawableReply, null, null, null);
        tvReply.setText(data.getReplies() + "");
        // Seeds the local counter that deleteReply decrements without refetching.
        replyCount = data.getReplies();
        tvCommentNum.setText(String.format(mContext.getString(R.string.trends_comment_num), data.getReplies()));

        // A video tap on type 1 or 2 opens TrendsVideoActivity with a FindEntity built from this
        // post. A video tap on other types opens DisplayPersonalImageActivity with the URL. A tap
        // without video opens the banner viewer with no starting index.
        flImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.getVideo())) {
                    if (trendsType == 1 || trendsType == 2) {
                        // Copies the counters, text, media and share fields from TrendsInfoEntity
                        // into the FindEntity shape that TrendsVideoActivity receives.
                        FindEntity entity = new FindEntity();
                        entity.setLiked(data.isLiked());
                        entity.setLikes(data.getLikes());
                        entity.setReplies(data.getReplies());
                        entity.setTid(data.getTid());
                        entity.setContent(data.getContent());
                        entity.setVideo(data.getVideo());
                        entity.setVideoThumbnailPath(data.getVideoThumbnailPath());
                        entity.setShareUrl(data.getShareUrl());
                        // Copies the author fields one by one into FindEntity's own UserInfoBean
                        // type.
                        FindEntity.UserInfoBean userInfoBean = new FindEntity.UserInfoBean();
                        userInfoBean.setFollowed(data.getUserInfo().isFollowed());
                        userInfoBean.setLogoUrl(data.getUserInfo().getLogoUrl());
                        userInfoBean.setName(data.getUserInfo().getName());
                        userInfoBean.setNickname(data.getUserInfo().getNickname());
                        userInfoBean.setBirthday(data.getUserInfo().getBirthday());
                        userInfoBean.setGender(data.getUserInfo().getGender());
                        entity.setUserInfo(userInfoBean);
                        Intent intent = new Intent(mContext, TrendsVideoActivity.class);
                        intent.putExtra("trandData", entity);
                        intent.putExtra("isFollow", isFollow);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, DisplayPersonalImageActivity.class);
                        intent.putExtra("video_url", data.getVideo());
                        intent.putExtra("key_is_trends", true);
                        mContext.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, ConvenientBannerActivity.class);
                    intent.putExtra("image_list", (Serializable) data.getImages());
                    intent.putExtra("trends_tid", data.getTid());
                    intent.putExtra("trends_likes", tvLikes.getText());
                    intent.putExtra("trends_comments", tvReply.getText());
                    intent.putExtra("trends_status", liked);
                    intent.putExtra("position", position);
                    intent.putExtra("type", trendsType);
                    intent.putExtra("name", userInfo != null ? userInfo.getName() : "");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Uses one request for both like and unlike. The server's returned number becomes the
     * displayed count, and the icon flips according to the local liked value held before the call.
     */
    private void toggleLike() {
        LotusApi.likeTrend(trendsId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<LikeEntity, Object>() {
                    @Override
                    public void onSuccess(final LikeEntity data) {
                        if (data == null) {
                            return;
                        }
                        // The previous liked value decides the direction; the new count always
                        // comes from data.getData().
                        if (!liked) {
                            liked = true;
                            tvLikes.setText(data.getData() + "");
                            Drawable drawable = getResources().getDrawable(R.drawable.ic_heart_red);
                            if (ChannelFlags.isFrStyle()) {
                                drawable = mContext.getResources().getDrawable(R.mipmap.fr_like);
                            }
                            if (ChannelFlags.isQzStyle()) {
                                // As in bindTrends, only Qz-style tints the red heart; Fr and Ys
                                // swap in their own icons.
                                drawable.setTint(mContext.getResources().getColor(R.color.volite));
                            }
                            if (ChannelFlags.isYsStyle()) {
                                drawable = mContext.getResources().getDrawable(R.mipmap.ic_praise_ys);
                            }
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        } else {
                            tvLikes.setText(data.getData() + "");
                            liked = false;
                            Drawable drawable = getResources().getDrawable(R.drawable.ic_heart);
                            if (ChannelFlags.isFrStyle()) {
                                drawable = mContext.getResources().getDrawable(R.mipmap.fr_unlike);
                            }
                            if (ChannelFlags.isYsStyle()) {
                                drawable = mContext.getResources().getDrawable(R.mipmap.ic_un_praise_ys);
                            }
                            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        }
                    }

                    @Override
                    public void onFail(@Nullable final FailResponse<Object> failResponse) {
                        // On failure both the icon and liked stay unchanged.
                        if (failResponse != null) {
                            ToastUtils.showMessage(YZBApplication.getInstance(), failResponse.getMessage());
                        }
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                    }
                });
    }

    /**
     * Set once the first onPrepared fires; after that initPlayer does nothing for the rest of the
     * activity's life.
     */
    boolean prepared;

    /**
     * Sets the video source and listeners and starts playback, but only when the player is neither
     * playing nor already prepared.
     */
    private void initPlayer(final String url) {
        if (!ijkVideoView.isPlaying() && !prepared) {
            ijkVideoView.setVideoPath(url);
            // Loops playback by reloading the same path and starting again on completion.
            ijkVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    if (ijkVideoView != null) {
                        ijkVideoView.setVideoPath(url);
                        ijkVideoView.start();
                    }
                }
            });
            // On error it removes the completion listener so a failing stream is not restarted,
            // and it returns false, leaving the error unhandled by this listener.
            ijkVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                    if (ijkVideoView != null) {
                        ijkVideoView.setOnCompletionListener(null);
                    }
                    return false;
                }
            });
            ijkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    // Reveals the player and hides the thumbnail and play icon once the first
                    // frame can render; the callback skips this when ivThumb is null.
                    if (ivThumb != null) {
                        ijkVideoView.setVisibility(View.VISIBLE);
                        prepared = true;
                        ivThumb.setVisibility(View.GONE);
                        ivVideo.setVisibility(View.GONE);
                    }
                }
            });
            ijkVideoView.start();
        }
    }
    //删除回复
    private void deleteReply(int rid, int position) {
        // Deletes reply rid on the server. When position is 0, the whole page reloads through
        // loadTrends(false); any other position removes that row locally and decrements the
        // counters. Example: position 4 with replyCount 12 removes replies[4] and shows 11 in both
        // tvReply and tvCommentNum.
        LotusApi.deleteTrendComment(rid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Object, Object>() {
                    @Override
                    public void onSuccess(final Object data) {
                        ToastUtils.showToast(mContext, R.string.delete_replies_sucess);
                        // The swipe-menu path always passes 0, so deletes made from the swipe menu
                        // always trigger a full reload.
                        if (position == 0) {
                            loadTrends(false);
                        } else {
                            replyCount--;
                            tvReply.setText(replyCount + "");
                            tvCommentNum.setText(String.format(getString(R.string.trends_comment_num), replyCount));
                            // Removes by index, so position has to match the row's index in
                            // replies at the moment of success.
                            replies.remove(position);
                            replyAdapter.setList(replies);
                        }

                    }

                    @Override
                    public void onFail(@Nullable final FailResponse<Object> failResponse) {
                        // Both failure paths show the same toast and leave the list and counters
                        // unchanged.
                        ToastUtils.showToast(mContext, R.string.delete_replies_fail);
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {
                        ToastUtils.showToast(mContext, R.string.delete_replies_fail);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trends_detail;
    }

    @Override
    protected void loadData() {
        // The initial load and a pull-to-refresh both enter here and reload the header and the
        // first page of replies.
        loadTrends(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more keeps the header and the existing rows and appends the next page using the
        // stored cursors.
        loadReplies(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses before releasing the player; the null check guards against views that were never
        // bound.
        if (ijkVideoView != null) {
            ijkVideoView.pause();
            ijkVideoView.release();
        }
    }

    /**
     * Syncs the icon and counts from a DynamicUpdateEvent. The liked field is left as it was, and
     * there is no Qz tint branch here. trendsInfo has to be set already, because its counters are
     * overwritten.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DynamicUpdateEvent event) {
        if (event.liked) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_heart_red);
            if (ChannelFlags.isFrStyle()) {
                drawable = mContext.getResources().getDrawable(R.mipmap.fr_like);
            }
            if (ChannelFlags.isYsStyle()) {
                drawable = mContext.getResources().getDrawable(R.mipmap.ic_praise_ys);
            }
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_heart);
            if (ChannelFlags.isFrStyle()) {
                drawable = mContext.getResources().getDrawable(R.mipmap.fr_unlike);
            }
            if (ChannelFlags.isYsStyle()) {
                drawable = mContext.getResources().getDrawable(R.mipmap.ic_un_praise_ys);
            }
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        // Keeps trendsInfo, both text views and replyCount in agreement with the event's numbers.
        trendsInfo.setLikes(event.likes);
        trendsInfo.setReplies(event.replies);
        tvLikes.setText(event.likes + "");
        tvReply.setText(event.replies + "");
        replyCount = event.replies;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage eventBusMessage) {
        // Only a message whose what value is 53 is handled; it reloads the post and its replies.
        if (eventBusMessage.getWhat() == 53) {
            loadTrends(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the screen leaves the foreground.
        if (ijkVideoView != null) {
            ijkVideoView.pause();
        }

        try {
            // Parses the counter texts back to ints. Example: tvLikes "12" and tvReply "3" post
            // likes 12 and replies 3 with the post's tid; a non-numeric text or a null trendsInfo
            // throws, and the catch skips the post.
            EventBus.getDefault().post(new DynamicUpdateEvent(position, liked, Integer.parseInt(tvLikes.getText().toString()), Integer.parseInt(tvReply.getText().toString()), trendsInfo.getTid()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (ijkVideoView != null) {
            // Resumes playback each time the screen returns.
            ijkVideoView.start();
        }
    }

    @Override
    @OnClick({R.id.iv_common_back, R.id.tv_follow_state, R.id.bottom_rl, R.id.tv_reply, R.id.tv_develop, R.id.tv_likes, R.id.iv_user_logo})
    public void onViewClick(View view) {
        // Follow, avatar, like, reply and the bottom bar require login. redirectIfGuest returns
        // true when it redirected a guest, and the click then stops; back and the expand toggle
        // work for guests.
        if ((view.getId() == R.id.tv_follow_state || view.getId() == R.id.iv_user_logo || view.getId() == R.id.tv_likes
                || view.getId() == R.id.tv_reply || view.getId() == R.id.bottom_rl) && LoginRedirectKt.redirectIfGuest(this)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_follow_state://关注
                // Does nothing until the post has loaded with author info.
                if (trendsInfo == null || trendsInfo.getUserInfo() == null) {
                    break;
                }
                followUser(trendsInfo.getUserInfo().getName() + "", trendsInfo);
                break;
            case R.id.tv_develop:
                // devlopStatus 2 means expanded. A tap collapses back to 3 lines; from any other
                // status it expands to 100 lines and shows the retract label.
                if (trendsInfo.getDevlopStatus() == 2) {
                    trendsInfo.setDevlopStatus(1);
                    tvDevelop.setText(R.string.develop);
                    tvContent.setMaxLines(3);
                } else {
                    trendsInfo.setDevlopStatus(2);
                    tvDevelop.setText(R.string.retract);
                    tvContent.setMaxLines(100);
                }
                break;
            case R.id.tv_likes:
                toggleLike();
                break;
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_reply:
            case R.id.bottom_rl:
                // Opens the dialog for a reply to the post, with 0 as the second argument and no
                // hint text.
                replyDialog.showInput(trendsId, 0, null);
                break;
            case R.id.iv_user_logo://头像
                if (trendsInfo == null || trendsInfo.getUserInfo() == null) {
                    break;
                }
                // Opens the author's profile by name, once the post has loaded.
                UserDisplayHelper.openUserCenter(mContext, trendsInfo.getUserInfo().getName() + "");
                break;

        }
    }

    @Override
    protected void initViews() {
        // Registers for EventBus before anything else, so events posted during setup are received.
        registerEventBus();
        isLiving = getIntent().getBooleanExtra("is_living", false);
        ivUserLogo.setBorderWidth(0);
        // The live badge is a GIF loaded with Glide, and it gives the avatar a 1px border;
        // otherwise the border width stays 0.
        if (isLiving) {
            ivUserLogo.setBorderWidth(1);
            userInLiving.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(this).asGif().load(R.drawable.ys_living_white_state).into(userInLiving);
        }
        trendsId = getIntent().getIntExtra("trends_tid", 0);
        replyData = (ReplyEntity) getIntent().getSerializableExtra("reply_data");
        showReply = getIntent().getBooleanExtra("isShow", false);
        // The current field value, 0, is the default when the caller sends no position.
        position = getIntent().getIntExtra("position", position);
        trendsType = getIntent().getIntExtra("type", 0);
        isFollow = getIntent().getBooleanExtra("isFollow", false);
        userName = getIntent().getStringExtra("name");
        replyDialog = new ReplyInputDialog(mContext);
        commit_reply.setImageResource(R.drawable.icon_commit);
        if (ChannelFlags.isQzStyle()) {
            // Qz-style tints the default send icon; a Ys-only style replaces it, and other styles
            // keep icon_commit.
            Drawable drawable = commit_reply.getDrawable();
            drawable.setTint(getResources().getColor(R.color.volite));
            commit_reply.setImageDrawable(drawable);
        } else if (ChannelFlags.isYsOnlyStyle()) {
            commit_reply.setImageResource(R.mipmap.ys_send_icon);
        }
        replyAdapter = new ReplyRvAdapter(mContext, userName);
        replyAdapter.setReplyActionListener(new ReplyAdapterItem.ReplyActionListener() {

            // Asks for confirmation, then deletes with the row's own position, so success removes
            // the row locally unless the position is 0.
            @Override
            public void onDelete(final int rid, final int position) {
                if (deleteDialog == null) {
                    deleteDialog = new TipDialog(TrendsDetailActivity.this);
                }
                deleteDialog.setTip(R.string.confirm_delete);
                // The listener is replaced on each request, so the reused dialog always targets
                // the most recent rid and position.
                deleteDialog.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteReply(rid, position);
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.show();
            }

            @Override
            public void onReply(final int position, String content, String name) {
                // Tapping one of the user's own replies does nothing. Otherwise the hint becomes
                // the reply label, a carriage return and content, with content colored. Example: a
                // label of "Reply" and content "Amy" give "Reply\rAmy", and the span covers
                // indexes 6 to 9.
                if (!YZBApplication.getUserInfo().getName().equals(name)) {
                    replyPosition = position;
                    SpannableString spannableString = new SpannableString(getResources().getString(R.string.reply) + "\r" + content);
                    // Pattern.quote makes regex characters in the content match literally; every
                    // match is colored, including any inside the label.
                    Matcher matcher = Pattern.compile(Pattern.quote(content)).matcher(spannableString);
                    while (matcher.find()) {
                        int start = matcher.start();
                        int end = matcher.end();
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_6)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    replyDialog.showInput(trendsId, replyPosition, spannableString);
                }
            }
        });
        if (mRefreshLayout != null) {
            // Registers this activity for both callbacks; onRefresh reloads the whole page and onLoadMore loads
            // the next reply page.
            mRefreshLayout.setOnRefreshListener(this);
            mRefreshLayout.setOnLoadMoreListener(this);
            // Load-more starts off and is turned on only by a reply page whose next is not -1; it
            // also stays off while the list does not fill the screen.
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
            mRefreshLayout.setEnableOverScrollBounce(false);
            mRefreshLayout.setEnableOverScrollDrag(false);
        }

        // 创建菜单：
        mRefreshView.setSwipeMenuCreator(new com.yanzhenjie.recyclerview.SwipeMenuCreator() {
            @Override
            public void onCreateMenu(com.yanzhenjie.recyclerview.SwipeMenu leftMenu, com.yanzhenjie.recyclerview.SwipeMenu rightMenu, int position) {
                // Builds a delete item only for an index inside replies whose row has author info
                // matching the signed-in user's name; other rows get no menu.
                if (position < replies.size() && replies.size() > 0) {
                    if (replies.get(position) != null) {

                        if (replies.get(position) != null) {
                            if (replies.get(position).getUserInfo() != null) {

                                if (TextUtils.equals(replies.get(position).getUserInfo().getName(), YZBApplication.getUserInfo().getName())) {//自己的评论可以删除

                                    com.yanzhenjie.recyclerview.SwipeMenuItem deleteItem = new com.yanzhenjie.recyclerview.SwipeMenuItem(mContext);
                                    deleteItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.left_delete_color));
                                    deleteItem.setTextColor(Color.WHITE);
                                    deleteItem.setText(R.string.delete);
                                    deleteItem.setTextSize(12);
                                    // A height of -1 is MATCH_PARENT, so the item fills the row;
                                    // the width is a fixed 63dp.
                                    deleteItem.setHeight(-1);
                                    // 各种文字和图标属性设置。
                                    deleteItem.setWidth(DensityUtils.dp2px(mContext, 63));
                                    rightMenu.addMenuItem(deleteItem);
                                }
                            }
                        }
                    }
                }
            }
        });
        // 设置菜单点击监听：
        mRefreshView.setOnItemMenuClickListener(new com.yanzhenjie.recyclerview.OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // Closes the menu first, then ignores indexes past the adapter's count. It deletes
                // by the row's cid with position 0, which on success reloads the page.
                menuBridge.closeMenu();
                if (adapterPosition >= replyAdapter.getItemCount()) {
                    return;
                }
                deleteReply(replies.get(adapterPosition).getCid(), 0);
            }
        });
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.setAdapter(replyAdapter);

        // A reply passed in by the intent is added to replies. If isShow is set and the author
        // nickname is non-empty, the dialog opens aimed at that reply's cid, with the nickname
        // colored in the hint.
        if (replyData != null) {
            replies.add(replyData);
            String name = replyData.getUserInfo().getNickname();
            if (!TextUtils.isEmpty(name)) {
                SpannableString spannableString = new SpannableString(getResources().getString(R.string.reply) + "\r" + name);
                Matcher matcher = Pattern.compile(Pattern.quote(name)).matcher(spannableString);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_6)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (showReply) {
                    replyDialog.showInput(trendsId, replyData.getCid(), spannableString);
                }
            }
        } else {
            if (showReply) {
                // Without a passed reply, isShow opens a plain dialog with replyPosition still 0.
                replyDialog.showInput(trendsId, replyPosition, null);
            }
        }
        // After a reply is sent, the whole page reloads and the list scrolls to the top with
        // stacking from the end turned off, so the first rows show.
        replyDialog.setOnReplySentListener(new ReplyInputDialog.OnReplySentListener() {
            @Override
            public void onReplySent() {
                loadTrends(false);
                //移动到列表最上面
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRefreshView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    layoutManager.setStackFromEnd(false);
                }
            }
        });
    }
}
