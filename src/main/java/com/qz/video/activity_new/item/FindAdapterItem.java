/*
 * Renders one feed post (author, text, images or video thumbnail, time, like and reply counts) and
 * wires its taps. The list adapter calls initHolder to bind a ViewHolder to the inflated row, then
 * bindData to fill it. Both share the single viewHolder field, which updateLikeIcon and the like
 * callback also use, and the liked flag, which bindData sets and toggleLike flips. Follow and like
 * requests run on the io scheduler and update the row on the main thread, then post events on the
 * default EventBus. ChannelFlags styles pick the layout, drawables and button looks.
 */
package com.qz.video.activity_new.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvedor.module.livestudio.util.LoginRedirectKt;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.talteren.network.repository.FollowFriendRepository;
import com.talteren.network.response.FollowFriendEntity;
import com.luck.picture.lib.tools.ScreenUtils;
import com.qz.video.activity_new.TrendsDetailActivity;
import com.qz.video.activity_new.activity.ConvenientBannerActivity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemViewDelegate;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.FindEntity;
import com.qz.video.bean.LikeEntity;
import com.qz.video.mvp.activity.TrendsVideoActivity;
import com.qz.video.mvp.event.DynamicUpdateEvent;
import com.qz.video.mvp.event.ToastEvent;
import com.qz.video.mvp.util.image.GlideImageLoader;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.FileConstants;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.BottomSheetUtils;
import com.qz.video.utils.DateUtils;
import com.qz.video.utils.ToastUtils;
import com.qz.video.utils.UserDisplayHelper;
import com.qz.video.utils.thread.ThreadPoolUtilsKt;
import com.lorvedor.sdk.viewlibrary.view.CircleImageView;
import com.rose.lily.R;
import app.chat.service.LotusApi;
import app.chat.base.callback.EventCallback;
import lib.core.share.content.ShareContent2;

import java.io.File;
import java.io.Serializable;

import kotlin.Unit;

/**
 * Item delegate for FindEntity rows. The constructor's type and isFollow don't change rendering;
 * they are only passed as extras to the detail, banner and video screens.
 */
public class FindAdapterItem implements ItemViewDelegate<FindEntity> {
    /**
     * Used for resources, screen sizes and starting activities. share casts it to Activity, so
     * sharing needs an Activity context.
     */
    private Context context;
    /**
     * Like state of the most recently bound row, held once for the delegate rather than per
     * entity. bindData sets it from entity.isLiked, toggleLike flips it after a successful
     * request, and the image intents pass it as trends_status.
     */
    private boolean liked;
    boolean isFollow;
    private int type;
    /**
     * Replaced on every initHolder call. All view access in this class goes through this field
     * rather than through the holder passed to bindData.
     */
    ViewHolder viewHolder;

    public FindAdapterItem(Context context, int type, boolean isFollow) {
        this.context = context;
        this.type = type;
        this.isFollow = isFollow;
    }

    @Override
    public void initHolder(CommonBaseRVHolder<FindEntity> holder) {
        viewHolder = new ViewHolder(holder.itemView);
    }

    @Override
    public int getLayoutId() {
        if (ChannelFlags.isGreenStyle())
            return R.layout.item_find_layout_ys;
        else
            return R.layout.item_find_layout;
    }

    @Override
    public void bindData(CommonBaseRVHolder<FindEntity> holder, FindEntity entity, int position) {
        // A null entry still takes a list position, so its row is hidden rather than removed. The
        // next non-null bind of that reused row makes it visible again.
        if (entity == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        // A live author gets an avatar border width of 1 and, where the layout has the living
        // icon, an animated GIF badge. Otherwise both are cleared so a reused row doesn't keep
        // them.
        if (entity.livingInfo != null) {
            viewHolder.ivUserLogo.setBorderWidth(1);
            if (viewHolder.livingIcon != null) {
                viewHolder.livingIcon.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(context).asGif().load(R.drawable.ys_living_white_state).into(viewHolder.livingIcon);
            }
        } else {
            viewHolder.ivUserLogo.setBorderWidth(0);
            if (viewHolder.livingIcon != null) {
                viewHolder.livingIcon.setVisibility(View.GONE);
            }
        }
        FindEntity.UserInfoBean userInfo = entity.getUserInfo();
        //用户信息
        if (userInfo != null) {
            UserDisplayHelper.loadAvatar(holder.getContext(), userInfo.getLogoUrl(), viewHolder.ivUserLogo);
            viewHolder.tvUserName.setText(userInfo.getNickname());
            // Violet style shows the combined age and gender block. Other styles hide it and put
            // gender and age into the plain tvUserGender text instead.
            if (ChannelFlags.isVioletStyle()) {
                viewHolder.llUserSexBg.setVisibility(View.VISIBLE);
                UserDisplayHelper.setAgeGenderBackground(holder.getContext(), viewHolder.llUserSexBg, viewHolder.tvUserAge, viewHolder.ivUserSex, userInfo.getGender(), userInfo.getBirthday());
            } else {
                viewHolder.llUserSexBg.setVisibility(View.GONE);
                UserDisplayHelper.setGenderAgeBadge(viewHolder.tvUserGender, userInfo.getGender(), userInfo.getBirthday());
            }
            //已关注或是自己时隐藏关注按钮
            if (!entity.getUserInfo().isFollowed() && !YZBApplication.getUserInfo().getName().equals(userInfo.getName())) {
                // The follow button shows only when the author isn't followed yet and their name
                // differs from the signed-in user's name.
                viewHolder.llUserAttention.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llUserAttention.setVisibility(View.GONE);
            }
        }
        //点击关注
        viewHolder.llUserAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginRedirectKt.redirectIfGuest(context)) {
                    return;
                }
                // Guests are sent to login first. When the server confirms the follow, followUser
                // hides this button itself.
                followUser(userInfo.getName(), entity, viewHolder.llUserAttention);
            }
        });

        //用户头像点击进入个人详情
        viewHolder.ivUserLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An avatar tap opens the author's profile only for signed-in users, and only when
                // the post carries author info.
                if (LoginRedirectKt.redirectIfGuest(context)) {
                    return;
                }
                if (userInfo == null) {
                    return;
                }
                UserDisplayHelper.openUserCenter(holder.getContext(), userInfo.getName());
            }
        });
        //发布时间
        viewHolder.tvTime.setText(DateUtils.formatPublishTime(context, entity.getPublishTime()));
        // Empty text hides the content view. The posted line check below then finds no more than
        // three lines and hides the expand toggle too.
        String content = entity.getContent();
        viewHolder.tvContent.setText(content);
        if (TextUtils.isEmpty(content)) {
            viewHolder.tvContent.setVisibility(View.GONE);
        } else {
            viewHolder.tvContent.setVisibility(View.VISIBLE);
        }
        // The line count is only known after layout, so the check is queued on the view. Text over
        // three lines is cut to three, gets the expand label and has devlopStatus set to 1
        // (collapsed). Each rebind of such text therefore starts collapsed, whatever state it was
        // left in.
        viewHolder.tvContent.post(new Runnable() {
            @Override
            public void run() {
                if (viewHolder.tvContent.getLineCount() > 3) {
                    entity.setDevlopStatus(1);
                    viewHolder.tvDevelop.setVisibility(View.VISIBLE);
                    viewHolder.tvContent.setMaxLines(3);
                    viewHolder.tvDevelop.setText(R.string.develop);
                } else {
                    viewHolder.tvDevelop.setVisibility(View.GONE);
                }
            }
        });
        //展开or折叠
        viewHolder.tvDevelop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // devlopStatus 2 means expanded, so a tap collapses the text back to three lines.
                // Any other value expands it to 100 lines and switches the label to retract.
                if (entity.getDevlopStatus() == 2) {
                    entity.setDevlopStatus(1);
                    viewHolder.tvDevelop.setText(R.string.develop);
                    viewHolder.tvContent.setMaxLines(3);
                } else {
                    entity.setDevlopStatus(2);
                    viewHolder.tvDevelop.setText(R.string.retract);
                    viewHolder.tvContent.setMaxLines(100);
                }
            }
        });
        holder.itemView.setTag(!TextUtils.isEmpty(entity.getVideo()));
        //图片列表
        if (entity.getImages() != null && entity.getImages().size() > 0 && TextUtils.isEmpty(entity.getVideo())) {
            // Images are shown only for posts without a video. A video post skips this block, and
            // the video branch below sets the thumbnail instead.
            int size = entity.getImages().size();
            // A single image goes into the large thumbnail frame with 7dp rounded corners and the
            // play icon hidden. The green style uses its own error placeholder.
            if (size == 1) {
                viewHolder.rvImage.setVisibility(View.GONE);
                viewHolder.flImage.setVisibility(View.VISIBLE);
                viewHolder.ivVideo.setVisibility(View.GONE);
                GlideImageLoader.INSTANCE.
                        loadRoundedUrlSized(viewHolder.ivThumb,
                                ShareUtils.dp2px(viewHolder.ivThumb.getContext(), 7.0F),
                                entity.getImages().get(0),
                                ChannelFlags.isGreenStyle() ? R.mipmap.bg_item_list_ys : R.drawable.ic_round_error);
            } else if (size > 1) {
                viewHolder.rvImage.setVisibility(View.VISIBLE);
                viewHolder.flImage.setVisibility(View.GONE);
                // A new grid adapter is built on every bind. Tapping an image opens the banner
                // viewer at that image, passing the post id, the like and reply counts currently
                // shown, the liked flag and the list position.
                CommonBaseRvAdapter<String> adapter = new FindImageRvAdapter(holder.getContext());
                adapter.setOnItemClickListener(new CommonBaseRvAdapter.ItemClickListener<String>() {
                    @Override
                    public void onItemClick(CommonBaseRVHolder itemHolder, String s, int imagePosition) {
                        Intent intent = new Intent(context, ConvenientBannerActivity.class);
                        intent.putExtra("image_list", (Serializable) entity.getImages());
                        intent.putExtra("trends_tid", entity.getTid());
                        intent.putExtra("trends_likes", viewHolder.tvLikes.getText());
                        intent.putExtra("trends_comments", viewHolder.tvReply.getText());
                        intent.putExtra("trends_status", liked);
                        intent.putExtra("image_position", imagePosition);
                        intent.putExtra("position", position);
                        intent.putExtra("type", type);
                        intent.putExtra("name", userInfo != null ? userInfo.getName() : "");
                        context.startActivity(intent);
                    }
                });
                ViewGroup.LayoutParams layoutParams = viewHolder.rvImage.getLayoutParams();
                // Grid width and column count work as follows: a count divisible by 3 uses 3
                // columns across the screen width minus 30dp, and any other count uses 2 columns
                // in a fixed 250dp width. For example, 6 images give a 3x2 grid at full width, 4
                // images a 2x2 grid 250dp wide, and 5 images 2 columns in 3 rows.
                layoutParams.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 30);
                int num = 3;
                if (size % 3 != 0) {
                    num = 2;
                    layoutParams.width = ScreenUtils.dip2px(context, 250);
                }
                viewHolder.rvImage.setLayoutParams(layoutParams);
                viewHolder.rvImage.setLayoutManager(new GridLayoutManager(holder.getContext(), num));
                viewHolder.rvImage.setAdapter(adapter);
                adapter.setList(entity.getImages());
            } else {
                viewHolder.rvImage.setVisibility(View.GONE);
                viewHolder.flImage.setVisibility(View.GONE);
            }
        } else {
            // Reached when there are no images or the post has a video. Both containers are
            // hidden, and for a video post the frame is shown again just below.
            viewHolder.rvImage.setVisibility(View.GONE);
            viewHolder.flImage.setVisibility(View.GONE);
        }
        // Video posts reuse the thumbnail frame, with the play icon visible and the video's
        // thumbnail path as the image. A tap on the frame then opens the video player.
        if (!TextUtils.isEmpty(entity.getVideo())) {
            viewHolder.rvImage.setVisibility(View.GONE);
            viewHolder.flImage.setVisibility(View.VISIBLE);
            viewHolder.ivVideo.setVisibility(View.VISIBLE);
            GlideImageLoader.INSTANCE.
                    loadRoundedUrlSized(viewHolder.ivThumb,
                            ShareUtils.dp2px(viewHolder.ivThumb.getContext(), 7.0F),
                            entity.getVideoThumbnailPath(),
                            ChannelFlags.isGreenStyle() ? R.mipmap.bg_item_list_ys : R.drawable.ic_round_error);
        } else {
            viewHolder.ivVideo.setVisibility(View.GONE);
        }

        // The assignment inside the condition also resets the shared liked flag for this row. A
        // liked post gets the red heart by default, the red style's mipmap in red style, or a
        // violet tint in violet style. Green style ignores the drawable and sets its own image in
        // updateLikeIcon.
        if ((liked = entity.isLiked())) {
            Drawable like = context.getResources().getDrawable(R.drawable.ic_heart_red);
            if (ChannelFlags.isRedStyle()) {
                like = context.getResources().getDrawable(R.mipmap.fr_like);
            }
            if (ChannelFlags.isVioletStyle()) {
                like.setTint(context.getResources().getColor(R.color.volite));
            }
            updateLikeIcon(like, true);
        } else {
            Drawable unlike = context.getResources().getDrawable(R.drawable.ic_heart);
            if (ChannelFlags.isRedStyle()) {
                unlike = context.getResources().getDrawable(R.mipmap.fr_unlike);
            }
            updateLikeIcon(unlike, false);
        }

        // The count is shown as text here. After a like toggle it is replaced by the count the
        // server returns.
        viewHolder.tvLikes.setText(entity.getLikes() + "");
        // Comment icon by style. The green check comes last, so it wins if both style flags are
        // set.
        Drawable comment = context.getResources().getDrawable(R.drawable.ic_find_comment);
        if (ChannelFlags.isRedStyle()) {
            comment = context.getResources().getDrawable(R.mipmap.fr_comment);
        }
        if (ChannelFlags.isGreenStyle()) {
            comment = context.getResources().getDrawable(R.mipmap.ic_comment_ys);
        }
        viewHolder.tvReply.setCompoundDrawablesWithIntrinsicBounds(comment, null, null, null);
        viewHolder.tvReply.setText(entity.getReplies() + "");
        // Both the count text and, in green style, the animated icon toggle the like. Guests are
        // redirected to login and no request is sent.
        viewHolder.tvLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginRedirectKt.redirectIfGuest(context)) {
                    return;
                }
                toggleLike(entity, position);
            }
        });
        if (viewHolder.animIcon != null) {
            viewHolder.animIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (LoginRedirectKt.redirectIfGuest(context)) {
                        return;
                    }
                    toggleLike(entity, position);
                }
            });
        }
        // The reply count and the whole row open the same detail screen with the same extras.
        // is_living tells that screen whether the author is live.
        viewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, TrendsDetailActivity.class)
                        .putExtra("isShow", true)
                        .putExtra("position", position)
                        .putExtra("type", type)
                        .putExtra("isFollow", isFollow)
                        .putExtra("name", userInfo != null ? userInfo.getName() : "")
                        .putExtra("trends_tid", entity.getTid())
                        .putExtra("is_living", entity.livingInfo != null));
            }
        });
        viewHolder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LoginRedirectKt.redirectIfGuest(context)) {
                    return;
                }
                share(entity);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, TrendsDetailActivity.class)
                        .putExtra("isShow", true)
                        .putExtra("position", position)
                        .putExtra("type", type)
                        .putExtra("isFollow", isFollow)
                        .putExtra("name", userInfo != null ? userInfo.getName() : "")
                        .putExtra("trends_tid", entity.getTid())
                        .putExtra("is_living", entity.livingInfo != null));
            }
        });
        // For video posts the thumbnail frame opens the video player with the whole entity.
        // Otherwise it opens the banner viewer, and unlike the grid tap it sends no image_position
        // extra.
        viewHolder.flImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(entity.getVideo())) {
                    Intent intent = new Intent(context, TrendsVideoActivity.class);
                    intent.putExtra("trandData", entity);
                    intent.putExtra("isFollow", isFollow);
                    context.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(context, ConvenientBannerActivity.class);
                intent.putExtra("image_list", (Serializable) entity.getImages());
                intent.putExtra("trends_tid", entity.getTid());
                intent.putExtra("trends_likes", viewHolder.tvLikes.getText());
                intent.putExtra("trends_comments", viewHolder.tvReply.getText());
                intent.putExtra("trends_status", liked);
                intent.putExtra("position", position);
                intent.putExtra("type", type);
                intent.putExtra("name", userInfo != null ? userInfo.getName() : "");
                context.startActivity(intent);
            }
        });

    }

    /**
     * Sends the follow request for name. On a true result it hides view, marks the cached author
     * as followed so later binds keep the button hidden, shows a toast and posts ToastEvent(name,
     * true). A false or null result changes nothing.
     */
    private void followUser(String name, FindEntity entity, View view) {
        FollowFriendRepository.getFollowFriends(name, null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new ResponseObserver<FollowFriendEntity, Object>() {
                            @Override
                            public void onSuccess(FollowFriendEntity result) {
                                if (result != null && result.getData()) {
                                    view.setVisibility(View.GONE);
                                    if (entity.getUserInfo() != null) {
                                        entity.getUserInfo().setFollowed(true);
                                    }
                                    ToastUtils.showShort(YZBApplication.getInstance(), R.string.msg_follow_success);
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new ToastEvent(name, true));
                                }
                            }

                            @Override
                            public void onFail(@Nullable FailResponse<Object> response) {
                                // A null failure response shows nothing. The codes for following
                                // yourself and for a missing user get their own messages, and any
                                // other code is shown as raw text.
                                if (response == null) {
                                    return;
                                }
                                //关注失败码：关注自己，用户不存在
                                String code = response.getCode();
                                if ("E_USER_FOLLOW_SELF".equals(code)) {
                                    ToastUtils.showShort(YZBApplication.getInstance(), R.string.msg_is_yourself);
                                } else if ("E_USER_NOT_EXISTS".equals(code)) {
                                    ToastUtils.showShort(YZBApplication.getInstance(), R.string.user_not_exists);
                                } else {
                                    ToastUtils.showText(YZBApplication.getInstance(), code);
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }

                            @Override
                            public void onOtherError(@NonNull Throwable t) {

                            }
                        }
                );
    }

    /**
     * In green style the like state is drawn on animIcon from its own resources and like is
     * ignored; this branch needs animIcon, which the ViewHolder sets only in that style. Other
     * styles put like to the left of the count text.
     */
    private void updateLikeIcon(Drawable like, boolean isLiked) {
        if (ChannelFlags.isGreenStyle())
            viewHolder.animIcon.setImageResource(isLiked ? R.mipmap.ic_praise_ys : R.mipmap.ic_un_praise_ys);
        else
            viewHolder.tvLikes.setCompoundDrawablesWithIntrinsicBounds(like, null, null, null);

    }

    /**
     * Opens a grid share sheet. Picking a target (which) builds share texts from the author's
     * nickname and the post content, downloads the first image if there is one, and shares the
     * texts, a URL and an image path to that target.
     */
    private void share(FindEntity entity) {
        BottomSheetUtils.builder((Activity) context)
                .grid()
                .title(R.string.share)
                .listener((dialog, which) -> {
                    //分享内容
                    String[] str = ShareUtils.getShareTexts(context,
                            17,
                            entity.getUserInfo().getNickname(),
                            entity.getContent(),
                            "",
                            "");
                    ShareUtils.downloadImage(entity.getImages() != null ? (entity.getImages().size() > 0 ? entity.getImages().get(0) : "") : "",
                            new EventCallback<File>() {
                                @Override
                                public void onEvent(File file) {
                                    // If the download yields no file, the image path falls back to
                                    // the share image file in the app's files directory.
                                    String filePath = file == null ? context.getFilesDir() + File.separator + FileConstants.SHARE_IMAGE_NAME :
                                            file.getAbsolutePath();
                                    String shareUrl = BottomSheetUtils.buildShareUrl("");
                                    ShareContent2 shareContent = new ShareContent2(str[0], str[1], shareUrl, filePath);
                                    ShareUtils.shareTo(context, which, shareContent, "video");
                                }
                            });
                })
                .build()
                .show();
    }

    /**
     * Sends one like request for the post whatever its state, and takes the direction from the
     * shared liked flag rather than from the response: false turns the row liked, true turns it
     * unliked. Either way the shown count becomes entityData.getData(), and a DynamicUpdateEvent
     * carrying position, new state, that count, reply count and tid is posted. Null data leaves
     * the row unchanged, and a non-null failure shows the server message.
     */
    private void toggleLike(FindEntity entity, int position) {
        LotusApi
                .likeTrend(entity.getTid())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<LikeEntity, Object>() {
                    @Override
                    public void onSuccess(LikeEntity entityData) {
                        if (entityData != null) {
                            if (!liked) {
                                liked = true;
                                //更新点赞数量,设置一个已点赞的图标
                                viewHolder.tvLikes.setText(entityData.getData() + "");
                                // The tint is applied before the red-style swap, so with both
                                // flags set the red mipmap replaces the tinted heart.
                                Drawable like = context.getResources().getDrawable(R.drawable.ic_heart_red);
                                if (ChannelFlags.isVioletStyle())
                                    like.setTint(context.getResources().getColor(R.color.volite));
                                if (ChannelFlags.isRedStyle()) {
                                    like = context.getResources().getDrawable(R.mipmap.fr_like);
                                }

                                if (ChannelFlags.isGreenStyle()) {
                                    //点赞显示动画效果
                                    ThreadPoolUtilsKt.runOnUiThread(() -> {
                                        // Green style plays the praise animation on animIcon
                                        // instead of swapping a drawable. The lambda returns Unit
                                        // because runOnUiThread takes a Kotlin function.
                                        AnimationDrawable anim = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.animation_praise_gif);
                                        viewHolder.animIcon.setImageDrawable(anim);
                                        anim.start();
                                        return Unit.INSTANCE;
                                    });
                                } else {
                                    viewHolder.tvLikes.setCompoundDrawablesWithIntrinsicBounds(like, null, null, null);
                                }
                            } else {
                                liked = false;
                                viewHolder.tvLikes.setText(entityData.getData() + "");
                                Drawable unlike = context.getResources().getDrawable(R.drawable.ic_heart);
                                if (ChannelFlags.isRedStyle()) {
                                    unlike = context.getResources().getDrawable(R.mipmap.fr_unlike);
                                }
                                // Unliking goes through updateLikeIcon, so green style shows its
                                // static un-praise image.
                                updateLikeIcon(unlike, false);
                            }
                            //点赞后更新其他界面数据
                            org.greenrobot.eventbus.EventBus.getDefault().post(new DynamicUpdateEvent(position, liked, entityData.getData(),
                                    entity.getReplies(), entity.getTid()));
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> response) {
                        if (response != null) {
                            ToastUtils.showText(YZBApplication.getInstance(), response.getMessage());
                        }
                    }

                    @Override
                    public void onOtherError(@NonNull Throwable t) {
                    }
                });
    }

    /**
     * Holds one row's views. ButterKnife fills the annotated fields, and the style flags then
     * restyle the follow button.
     */
    static class ViewHolder {
        @BindView(R.id.iv_user_logo)
        CircleImageView ivUserLogo;
        @BindView(R.id.tv_user_name)
        AppCompatTextView tvUserName;
        @BindView(R.id.user_gender_tv)
        AppCompatTextView tvUserGender;
        @BindView(R.id.iv_thumb)
        AppCompatImageView ivThumb;
        @BindView(R.id.iv_video)
        AppCompatImageView ivVideo;
        @BindView(R.id.fl_image)
        FrameLayout flImage;
        @BindView(R.id.rv_image)
        RecyclerView rvImage;
        @BindView(R.id.iv_share)
        AppCompatImageView ivShare;
        @BindView(R.id.iv_more)
        AppCompatImageView ivMore;
        @BindView(R.id.ll_user_attention)
        LinearLayout llUserAttention;
        @BindView(R.id.tv_content)
        AppCompatTextView tvContent;
        @BindView(R.id.tv_time)
        AppCompatTextView tvTime;
        @BindView(R.id.tv_likes)
        AppCompatTextView tvLikes;
        @BindView(R.id.tv_reply)
        AppCompatTextView tvReply;
        @BindView(R.id.tv_develop)
        AppCompatTextView tvDevelop;
        @BindView(R.id.solo_status)
        AppCompatImageView soloStatus;
        @BindView(R.id.iv_user_sex)
        AppCompatImageView ivUserSex;
        @BindView(R.id.tv_user_age)
        AppCompatTextView tvUserAge;
        @BindView(R.id.ll_user_sex_bg)
        LinearLayout llUserSexBg;
        /**
         * Not set by ButterKnife but looked up directly. It stays null when the layout lacks it,
         * and bindData checks for that before use.
         */
        AppCompatImageView livingIcon;
        /**
         * Set only in green style. Elsewhere it stays null, and bindData skips its click wiring.
         */
        AppCompatImageView animIcon;
        @BindView(R.id.user_attention_text)
        TextView user_attention_text;

        ViewHolder(View view) {

            // Must run first, because the style changes below use user_attention_text, which this
            // call fills.
            ButterKnife.bind(this, view);
            livingIcon = view.findViewById(R.id.user_in_living);
            if (ChannelFlags.isRedStyle()) {
                user_attention_text.setBackgroundResource(R.drawable.shape_stroke_ff5382_round_13);
                user_attention_text.setTextColor(ContextCompat.getColor(user_attention_text.getContext(), R.color.colorRed1));
            }
            if (ChannelFlags.isVioletStyle()) {
                user_attention_text.setBackgroundResource(R.drawable.qz_btn_bg);
            }
            // In green style the animated like icon is looked up and made visible, so the green
            // row layout must contain iv_anim_gif.
            if (ChannelFlags.isGreenStyle()) {
                animIcon = view.findViewById(R.id.iv_anim_gif);
                animIcon.setVisibility(View.VISIBLE);
                user_attention_text.setBackgroundResource(R.drawable.btn_attention_green_ys);
            }
        }
    }
}
