/*
 * Shows a user's profile page, either the signed-in user's own page or another user's, depending
 * on whether the id from the launching intent equals the signed-in user's name. handleIntent reads
 * that id first. initViews then builds the tab fragments, the tab indicator, the cover-wall banner
 * and the click handlers. onStart calls loadData, which fetches the profile through UserModel and
 * passes it to the header views, the tab counts, the cover wall and, on an automatic refresh, the
 * tab fragments; contributor, guard and fans-option requests start alongside it. The latest
 * profile is kept in userInfo, which the follow, block, chat, share and gift actions read, most of
 * them returning early while it is still null. Event bus messages and activity results trigger
 * reloads of the profile or the images tab.
 */
package com.qz.video.activity_new;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cocosw.bottomsheet.BottomSheet;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.module.livestudio.util.animationUtil.NewGiftDialogUtilsKt;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.LogUtils;
import com.brivatix.common.util.NumberUtils;
import com.brivatix.resources.view.SlideInOutView2;
import com.talteren.bridge.adapter.ViewPagerAdapter;
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.talteren.bridge.magicindicator.ColorTitleView;
import com.talteren.bridge.magicindicator.IndicatorView;
import com.talteren.bridge.magicindicator.ViewPagerHelper;
import com.talteren.bridge.model.UserModel;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.AppConfig;
import com.talteren.network.bean.CoverWall;
import com.talteren.network.bean.ProfessionInfoEntity;
import com.talteren.network.livedatabus.IsFollowAnchorParameter;
import com.talteren.network.model.UserCenterVModel;
import com.talteren.network.response.UserInfoEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.qz.video.activity.CenterUserInfoActivity;
import com.qz.video.activity.RemarkActivity;
import com.qz.video.activity.list.BlackListActivity;
import com.qz.video.activity.list.RiceRollContributorListActivity;
import com.qz.video.activity_new.activity.message.AttentionActivity;
import com.qz.video.activity_new.activity.message.FansActivity;
import com.qz.video.activity_new.activity.userInfo.PulishDynamicActivity;
import com.qz.video.activity_new.base.BaseInjectActivity;
import com.qz.video.activity_new.dialog.FansGroupDialog;
import com.qz.video.adapter.recycler.CoverWallUserCenterAdapter;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.FansOptionsEntity;
import com.qz.video.bean.TitleEntity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.bean.guard.GuardOptionsEntity;
import com.qz.video.bean.video2.LiveAuth;
import com.qz.video.dialog.BlackDialog;
import com.qz.video.dialog.YSConfirmAttentionDialog;
import com.qz.video.fragment.UserPageDynamicFragment;
import com.qz.video.fragment.UserPageImagesFragment;
import com.qz.video.fragment.UserPageShortVideoFragment;
import com.qz.video.fragment.UserPageVideoFragment;
import com.qz.video.fragment.version_new.CycleProductFragment;
import com.qz.video.im.IMChatActivity;
import com.qz.video.mvp.activity.ChangeCoverWallActivity;
import com.qz.video.mvp.bean.ContributorBean;
import com.qz.video.mvp.bean.SlideBean;
import com.qz.video.mvp.event.ToastEvent;
import com.qz.video.utils.BottomSheetUtils;
import com.qz.video.utils.ChannelFlags;
import com.qz.video.utils.DialogUtils;
import com.qz.video.utils.EventTracker;
import com.qz.video.utils.FileConstants;
import com.qz.video.utils.PermissionUtils;
import com.qz.video.utils.ShareUtils;
import com.qz.video.utils.ToastUtils;
import com.qz.video.utils.UserDisplayHelper;
import com.lorvedor.sdk.viewlibrary.view.CircleImageView;
import com.qz.video.view.GiftPagerView;
import com.qz.video.view.bubble.BubbleFigureView;
import com.qz.video.view.popwindow.GiftPopWindowUtils;
import com.qz.video.view_new.UserCenterBanner;
import com.qz.video.view_new.UserPageInfoView;
import com.rose.lily.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.listener.OnPageChangeListener;

import lib.core.share.content.ShareContent2;
import app.chat.service.LotusApi;
import app.chat.invite.AppPreferences;
import gw.api.GwRequests;
import app.cover.cache.CoverWallCacheUtils;
import app.chat.StartupDataLoader;
import app.network.observer.PhoneRegisterObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.github.mzule.activityrouter.annotation.Router;

/**
 * Routed as user/mainpage, with the transfer rule mapping a userNumber parameter onto
 * extra_user_id, the same extra that handleIntent reads. It implements OnRefreshListener, so a
 * pull-to-refresh goes through loadData exactly as onStart does.
 */
@SuppressLint("NonConstantResourceId")
@Router(value = "user/mainpage", transfer = "userNumber=>extra_user_id")
public class UserCenterActivity extends BaseInjectActivity implements OnRefreshListener {
    @BindView(R.id.gift_quantity_list)
    RecyclerView mRcvGiftQuantity;
    @BindView(R.id.animator_fl_notification)
    ViewGroup mAnimatorFlNotification;
    @BindView(R.id.iv_go_back)
    ImageView mIvBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.user_page_info_view)
    UserPageInfoView mUserPageInfoView;
    @BindView(R.id.tv_room_state)
    TextView mTvRoomState;
    @BindView(R.id.tv_title_nickname)
    TextView mTvTitleName;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.appbarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.collapseToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.user_constellation_new_tv)
    TextView mConstellationTv;
    @BindView(R.id.user_gender_new_tv)
    TextView mGenderTv;
    @BindView(R.id.user_noble_level_new_iv)
    ImageView mUserNewBobleLevelIvs;
    @BindView(R.id.user_anchor_level_new_iv)
    ImageView mUserAnchorLevelIv;
    @BindView(R.id.user_vip_level_new_iv)
    ImageView mUserVipLevelIv;
    @BindView(R.id.user_level_new_tv)
    TextView mUserLevelTv;
    @BindView(R.id.user_title_tv)
    TextView mUserTitleTv;
    @BindView(R.id.follow_icon)
    ImageView mIvFollowIcon;
    @BindView(R.id.status_view)
    Space mSpaceStatus;
    @BindView(R.id.user_badger_level_new_iv)
    ImageView mUserBadgeLevelIV;
    @BindView(R.id.first_flowlayout)
    LinearLayout mFlowLayout;
    @BindView(R.id.iv_living_anim)
    ImageView mIvLivingAnim;
    @BindView(R.id.ll_video_shadow)
    View mllVideoShadow;
    @BindView(R.id.iv_user_trends_add)
    TextView mIvUserTrendsAdd;
    @BindView(R.id.common_header)
    LinearLayout mLLHeader;
    @BindView(R.id.ll_floating_button)
    LinearLayout mLlFloatingLayout;
    @BindView(R.id.ll_gift_tool)
    View mllGiftTool;
    @BindView(R.id.gv_user_gift)
    GiftPagerView mGiftPagerView;
    @BindView(R.id.rl_send_gift_container)
    View mSendGiftContainer;
    @BindView(R.id.ll_follows_layout)
    LinearLayout mLLFolowsView;
    @BindView(R.id.ll_fans_layout)
    LinearLayout mLLFansView;
    @BindView(R.id.burst_lucky_gift_ll)
    LinearLayout mBurstSendGiftLayout;
    @BindView(R.id.tv_burst_send_text)
    TextView mBurstSendGiftText;
    @BindView(R.id.send_lucky_gift_count)
    TextView mSendGiftCountText;
    @BindView(R.id.follow_text)
    TextView mTvFollowText;
    @BindView(R.id.iv_user_data_edit)
    ImageView mIvEditData;
    @BindView(R.id.iv_send_gift)
    View mIvSendGift;
    @BindView(R.id.tv_user_ID)
    TextView tvUserNumber;
    @BindView(R.id.tv_user_follow_count)
    TextView tvFollowCount;
    @BindView(R.id.tv_user_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_user_union_name1)
    TextView tv_unionName;
    @BindView(R.id.tv_user_center_sign)
    AppCompatTextView tvSign;
    @BindView(R.id.tv_user_location)
    TextView tvLocation;
    @BindView(R.id.tv_pannel_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_pannel_username)
    TextView tvUserNickname;
    @BindView(R.id.edit_remark_name)
    AppCompatImageView editRemarkName;
    @BindView(R.id.tv_user_name_copy)
    AppCompatTextView copyTV;
    @BindView(R.id.viewpager2)
    ViewPager viewPager2;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.activity_user_center_layout1)
    View layout1;
    @BindView(R.id.activity_user_center_view1)
    View view2;
    @BindView(R.id.official_cert_level_name_two)
    TextView officialCertLevelName;
    @BindView(R.id.iv_pannel_guanv)
    ImageView ivGuanV;
    @BindView(R.id.nick_review_state)
    TextView maskNameTv;
    @BindView(R.id.center_contribution_tv)
    AppCompatTextView contributionLabel;
    @BindView(R.id.center_contribution_rt)
    View center_contribution_rt;
    @BindView(R.id.rl_contribution)
    View contributionLayout;
    @BindView(R.id.chat_icon)
    ImageView chat_icon;
    @BindView(R.id.chat_text)
    TextView chat_text;
    @BindView(R.id.ll_user_chat)
    View ll_user_chat;
    @BindView(R.id.ll_user_follow)
    View ll_user_follow;
    @BindView(R.id.fmRecy)
    RecyclerView fmRecy;
    @BindView(R.id.fmedtlayout)
    View fmedtlayout;
    @BindView(R.id.edtFm)
    View fmedt;
    @BindView(R.id.iv_user_center_more)
    AppCompatImageView iv_user_center_more;
    @BindView(R.id.iv_user_fm)
    UserCenterBanner fmBanner;
    /**
     * Created in initViews over the initially empty coverWalls list; loadUserInfo replaces its
     * items on every load, and its selected position is kept in step with the banner page.
     */
    CoverWallUserCenterAdapter coverWallAdapter;
    @BindView(R.id.user_center_image_add)
    View imageAdd;
    @BindView(R.id.user_center_dynamic_add)
    View dynamicAdd;
    @BindView(R.id.user_center_cycle_add)
    View cycleAdd;
    @BindView(R.id.bd_img)
    ImageView bd_img;
    @BindView(R.id.sm_img)
    ImageView sm_img;
    @BindView(R.id.bfv)
    BubbleFigureView bubbleFigureView;
    @BindView(R.id.fl_list1)
    FrameLayout flList1;
    @BindView(R.id.fl_list2)
    FrameLayout flList2;
    @BindView(R.id.fl_list3)
    FrameLayout flList3;
    @BindView(R.id.iv_list1)
    CircleImageView ivList1;
    @BindView(R.id.iv_list2)
    CircleImageView ivList2;
    @BindView(R.id.iv_list3)
    CircleImageView ivList3;
    @BindView(R.id.slide_in_out_view2)
    SlideInOutView2 slide_in_out_view2;
    /**
     * Parallel to tabTitles: index i in one list is the tab at index i in the other. The order is
     * video, the optional dynamic tab, images, circle, then the optional short-video tab. The
     * count setters find a tab's index with indexOf on this list.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Each entry's name and number make up the tab text. Calling setNum here and then
     * notifyDataSetChanged on the navigator is how counts reach the indicator.
     */
    private final List<TitleEntity> tabTitles = new ArrayList<>();
    private ViewPagerAdapter pagerAdapter;
    /**
     * Created in initViews and used only by onAppBarOffset to blend colors while the app bar
     * collapses.
     */
    private ArgbEvaluator argbEvaluator;
    /**
     * Set once in handleIntent. It decides which controls initViews shows and whether the guard
     * and fans-option requests run at all.
     */
    private boolean isSelf;
    private boolean showVideo;
    /**
     * The profile id taken from extra_user_id. It is passed to every tab fragment, to the
     * contributor, guard and fans requests, and to the profile load.
     */
    private String userId;
    /**
     * Used directly as a ViewPager index in initViews, so the tab it reaches depends on which
     * optional tabs were added. The value 0 leaves the pager on the first tab and the app bar
     * expanded.
     */
    private int tabId; //跳转特定的TAB
    private UserCenterVModel viewModel;
    @BindView(R.id.civ_avatar)
    CircleImageView civ_avatar;
    /**
     * Null until the first profile load succeeds. It is replaced by each later load and also
     * changed in place by the follow toggle and by the remark result.
     */
    private UserInfoEntity userInfo;
    /**
     * Incremented only in toggleFollow's callback. loadUserInfo takes a snapshot before each
     * request and compares it when the answer arrives.
     */
    private int followChanges;   // follows and unfollows the server has confirmed on this page
    /**
     * Built lazily on the first share click and then reused. Its listener reads userInfo only when
     * an item is picked, so reuse still shares the latest profile.
     */
    private BottomSheet shareSheet;  // 分享框
    /**
     * Holds the menu item id picked in the share sheet. It is compared with
     * R.id.menu_share_copy_url and otherwise handed to ShareUtils.share as the channel.
     */
    private int shareChannel; //选择的分享渠道
    /**
     * Comes from the intent and is forwarded to RemarkActivity only when it is non-empty.
     */
    private String contactName;
    private UserPageVideoFragment videoFragment;
    private UserPageDynamicFragment dynamicFragment;
    private UserPageShortVideoFragment shortVideoFragment;
    private UserPageImagesFragment imagesFragment;
    private CycleProductFragment cycleFragment;
    /**
     * The id that the copy button copies. bindUserInfo sets it to the profile name, or to userId
     * when the name is empty; it stays null until the first bind.
     */
    private String displayId;
    /**
     * Created lazily on the first event 55 that passes the permission check, then reused for later
     * ones.
     */
    private FansGroupDialog notificationDialog;
    /**
     * A single instance that is reused across loads; only its list is replaced before it is handed
     * to the gift pager.
     */
    private GuardOptionsEntity guardOptions;
    private String sendType = "normal";
    private final GiftPopWindowUtils.PopWindowListener giftListener =
            new GiftPopWindowUtils.PopWindowListener() {
                @Override
                public void onDismiss() {
                    mIvSendGift.setVisibility(View.VISIBLE);
                    if (mGiftPagerView != null) {
                        mGiftPagerView.setSendButtonVisible(true);
                    }
                    giftCount = 1;
                }

                @Override
                public void onSelect(String giftId, int count) {
                    String desc = "赠送的数量：" + count;
                    giftCount = count;
                    sendType = count > 1 ? "lianSong" : "normal";
                    mGiftPagerView.sendGift(giftCount, sendType);
                }
            };
    private int giftCount;
    /**
     * Only assigned when a viewed user is live. Both start and stop check it for null, so onResume
     * and onPause are harmless before that.
     */
    private AnimationDrawable livingAnimation;
    /**
     * Obtained lazily in loadData, so it exists before loadUserInfo first uses it.
     */
    private UserModel userModel;
    private List<com.talteren.network.bean.CoverWall> coverWalls = new ArrayList<>();
    /**
     * Created once on the first call to disableAppBarScroll and reused after that.
     */
    private AppBarLayout.Behavior.DragCallback appBarScrollCallback;

    /**
     * 加载用户数据
     */
    private void loadUserInfo(final boolean isAutoRefresh) {
        // a profile asked for before a follow change answers with the state before it: the change stands
        final int changesAsked = followChanges;
        // Requests the profile for userId. The first lambda handles the loaded entity. The second
        // is the failure callback; it does nothing, so a failed load leaves the page showing what
        // it showed before.
        userModel.loadUserInfoByName(userId, userInfoEntity -> {
            // Example: the page opens with followChanges at 0 and a load is sent, remembering 0.
            // The user then follows, and the callback raises followChanges to 1. When the stale
            // answer arrives with followed false, the mismatch keeps the current userInfo value of
            // true instead.
            if (changesAsked != followChanges) userInfoEntity.setFollowed(userInfo.getFollowed());
            // Refreshed on every load so that the more menu offers block or unblock to match the
            // server state.
            isBlocked = userInfoEntity.getBlocked();
            userInfo = userInfoEntity;
            // The remark is looked up locally by the profile name and replaces the server's
            // remarks. Only other users' pages update the follow button, because initViews hides
            // the floating layout that holds it on the signed-in user's own page.
            if (!isSelf) {
                String remark = UserDisplayHelper.getRemark(mActivity, userInfo.getName());
                userInfo.setRemarks(remark);
                updateFollowButton(userInfo.getFollowed());
            }
            // The badge icon URL is read from preferences under "badge_icon_" followed by the
            // badge value. An empty value hides the badge view; otherwise the image is loaded into
            // it.
            String icon = AppPreferences.getInstance().getString("badge_icon_" + userInfoEntity.getUserBadge());
            if (TextUtils.isEmpty(icon)) {
                // Returning here ends the whole success callback, so when the badge view is
                // missing, none of the binding below runs either.
                if (null == mUserBadgeLevelIV) return null;
                mUserBadgeLevelIV.setVisibility(View.GONE);
            } else {
                if (null == mUserBadgeLevelIV) return null;
                mUserBadgeLevelIV.setVisibility(View.VISIBLE);
                Glide.with(UserCenterActivity.this)
                        .load(icon)
                        .into(mUserBadgeLevelIV);
            }
            // Fills the header views and tab counts before the cover wall and personal info are
            // set.
            bindUserInfo(userInfoEntity);
            //添加封面墙
            if (userInfoEntity.getCoverWall() != null && userInfoEntity.getCoverWall().size() != 0) {
                coverWallAdapter.clear();
                coverWallAdapter.addData(userInfoEntity.getCoverWall());
                selectCurrentCover();
                fmBanner.setAdapter(new UserCenterBanner.ImageAdapter(userInfoEntity.getCoverWall()));
            } else {
                // With a null or empty cover wall, a one-item list holding the cached default
                // cover is shown, with position 0 selected in both the banner and the thumbnails.
                fmBanner.setStartPosition(0);
                List<com.talteren.network.bean.CoverWall> list
                        = new ArrayList<>();
                list.add(new com.talteren.network.bean.CoverWall(CoverWallCacheUtils.getDefaultCoverWall()));
                coverWallAdapter.clear();
                coverWallAdapter.addData(list);
                fmBanner.setAdapter(new UserCenterBanner.ImageAdapter(list));
                coverWallAdapter.setSelectedPosition(0);
            }
            // Only the signed-in user's list is cached, and it is stored exactly as the server
            // sent it, which may be null or empty.
            if (isSelf) {
                CoverWallCacheUtils.saveCoverWallList(userInfoEntity.getCoverWall());
            }
            // Every personal field defaults to 0 and the profession to null when the personal info
            // is absent.
            String birthday = userInfoEntity.getBirthday();
            int height = 0;
            int education = 0;
            int emotion = 0;
            int weight = 0;
            int income = 0;
            String professionStr = null;
            if (userInfoEntity.getPersonalInfo() != null) {
                height = userInfoEntity.getPersonalInfo().getHeight();
                education = userInfoEntity.getPersonalInfo().getEducation();
                emotion = userInfoEntity.getPersonalInfo().getEmotion();
                weight = userInfoEntity.getPersonalInfo().getWeight();
                income = userInfoEntity.getPersonalInfo().getIncome();
                // Looks up the profession id in the local profession list. The loop has no break,
                // so if several entries share the id the last one wins; with no match,
                // professionStr stays null.
                for (ProfessionInfoEntity entity : AppLocalConfig.getProfessions()) {
                    if (userInfoEntity.getPersonalInfo().getProfession() == entity.getId()) {
                        professionStr = entity.getName();
                    }
                }
            }
            mUserPageInfoView.bindUserInfo(birthday, height, education, emotion, weight, professionStr,
                    income);
            // Each of these two badges shows one of two images chosen by a single boolean from the
            // profile.
            if (userInfoEntity.getRealNameAuth()) {
                sm_img.setImageResource(R.mipmap.user_page_sm_p);
            } else {
                sm_img.setImageResource(R.mipmap.user_page_sm_n);
            }
            if (userInfoEntity.isBindingPhone()) {
                bd_img.setImageResource(R.mipmap.user_page_bd_p);
            } else {
                bd_img.setImageResource(R.mipmap.user_page_bd_n);
            }
            try {
                // Tab fragments are refreshed only on an automatic load, that is from loadData,
                // and only while the activity is not finishing. shortVideoFragment is checked for
                // null because initViews creates it only under certain conditions. Exceptions are
                // printed and then ignored.
                if (!UserCenterActivity.this.isFinishing() && isAutoRefresh) {
                    videoFragment.refreshIfResumed();
                    dynamicFragment.refresh();
                    imagesFragment.reloadImages();
                    if (shortVideoFragment != null) {
                        shortVideoFragment.reload();
                    }
                    cycleFragment.refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }, s -> {
            return null;
        });

        // These three requests start as soon as the profile request has been sent, not after it
        // answers, so they run in parallel and none of them reads userInfo. The guard and fans
        // requests return at once on the signed-in user's page.
        loadContributors();
        loadGuardOptions();
        loadFansOptions();
    }

    /**
     * 初始化沉浸式样式
     */
    private void initImmersionBar() {
        // Makes the status bar transparent with dark icons and lets the content draw under it.
        // onAppBarOffset paints the header background as the app bar collapses.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(false)
                .init();
    }

    /**
     * 绑定数据
     */
    private void bindUserInfo(final UserInfoEntity userInfoEntity) {
        UserDisplayHelper.loadAvatarDefault(mActivity, userInfoEntity.getAvatar(), civ_avatar);
        mGiftPagerView.setAnchorNick(userInfoEntity.getNickname());
        mTvTitleName.setText(userInfoEntity.getNickname());
        // Video count example: getLivingCount "3" and getAudioCount 2 give 5, so the first tab
        // reads 视频5. NumberUtils.toInt converts the string counts before they are passed on.
        setTrendsCount(NumberUtils.toInt(userInfoEntity.getTrendsCount()));
        setVideoCount(NumberUtils.toInt(userInfoEntity.getLivingCount()) + userInfoEntity.getAudioCount());
        setImagesCount(NumberUtils.toInt(userInfoEntity.getImagesCount()));
        setCycleCount(NumberUtils.toInt(userInfoEntity.getCycleCount()));
        if (!isSelf) { //不是本人

            // For a live user, the room-state text is hidden and the shadow view is shown with the
            // frame animation started. The cast to AnimationDrawable relies on
            // personal_center_living_anim being an animation drawable.
            if (userInfoEntity.getLiving()) {
                mTvRoomState.setVisibility(View.GONE);
                mIvLivingAnim.setImageResource(R.drawable.personal_center_living_anim);
                livingAnimation = (AnimationDrawable) mIvLivingAnim.getDrawable();
                startLivingAnim();
                mllVideoShadow.setVisibility(View.VISIBLE);
            } else {
                mllVideoShadow.setVisibility(View.GONE);
                mTvRoomState.setVisibility(View.VISIBLE);
            }
        } else { //是本人
            mTvRoomState.setVisibility(View.GONE);
            mllVideoShadow.setVisibility(View.GONE);
            // Only on the signed-in user's own page, maskNameTv is shown while getNicknameCreting
            // is true.
            if (userInfoEntity.getNicknameCreting()) {
                maskNameTv.setVisibility(View.VISIBLE);
            } else {
                maskNameTv.setVisibility(View.GONE);
            }
        }
        // On the signed-in user's page, the nickname is the main name and the secondary line is
        // hidden. On another user's page with a remark, the remark becomes the main name and the
        // secondary line shows the nickname through the nickname_pre format. Without a remark, the
        // secondary line is empty and the main name is the nickname.
        if (isSelf) {
            tvUserNickname.setText(userInfoEntity.getNickname());
            tvNickname.setVisibility(View.GONE);
        } else {
            tvNickname.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userInfoEntity.getRemarks())) {
                tvNickname.setText(String.format(getString(R.string.nickname_pre),
                        userInfoEntity.getNickname()));
                tvUserNickname.setText(userInfoEntity.getRemarks());
            } else {
                tvNickname.setText("");
                tvUserNickname.setText(userInfoEntity.getNickname());
            }
        }

        // ivGuanV is shown only for another user whose profile reports isVip.
        if (userInfoEntity.isVip() && !isSelf) {
            ivGuanV.setVisibility(View.VISIBLE);
        } else {
            ivGuanV.setVisibility(View.GONE);
        }
        //设置用户性别
        UserDisplayHelper.setGenderAgeBadge(mGenderTv, userInfoEntity.getSex(), userInfoEntity.getBirthday());
        //设置星座
        UserDisplayHelper.setLocationText(mConstellationTv, userInfoEntity.getBirthday());
        //用户称号
        if (TextUtils.isEmpty(userInfoEntity.getTitleName())) {
            mUserTitleTv.setVisibility(View.GONE);
        } else {
            mUserTitleTv.setVisibility(View.VISIBLE);
            mUserTitleTv.setBackground(UserDisplayHelper.getTitleBackground(this,
                    NumberUtils.toInt(userInfoEntity.getTitleColor())));
            mUserTitleTv.setText(userInfoEntity.getTitleName());
        }
        // Each level view gets the level parsed by NumberUtils.toInt, together with a fixed type
        // argument that tells UserDisplayHelper which badge it is drawing.
        mUserLevelTv.setVisibility(View.VISIBLE);
        UserDisplayHelper.setLevelBadge(mUserLevelTv, 1, NumberUtils.toInt(userInfoEntity.getUserLevel()));
        UserDisplayHelper.setLevelBadge(mUserVipLevelIv, 2, NumberUtils.toInt(userInfoEntity.getVipLevel()));
        UserDisplayHelper.setLevelBadge(mUserAnchorLevelIv, 3, NumberUtils.toInt(userInfoEntity.getAnchorLevel()));
        UserDisplayHelper.setLevelBadge(mUserNewBobleLevelIvs, 5, NumberUtils.toInt(userInfoEntity.getNobleLevel()));

        // 公会标签
        if (userInfoEntity.getGuildTag() == null || TextUtils.isEmpty(userInfoEntity.getGuildTag().getName())) {
            tv_unionName.setVisibility(View.GONE);
        } else {
            tv_unionName.setVisibility(View.VISIBLE);
            tv_unionName.setText(userInfoEntity.getGuildTag().getName());
            if (!TextUtils.isEmpty(userInfoEntity.getGuildTag().getLevel())) {
                try {
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(userInfoEntity.getGuildTag().getLevel() + userInfoEntity.getGuildTag().getName());
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, userInfoEntity.getGuildTag().getLevel().length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_unionName.setText(spannableString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (userInfoEntity.getGuildTag().getType() == 0) {
                tv_unionName.setBackgroundResource(R.drawable.shape_tag_union_blue_raduis7_bg);
            } else if (userInfoEntity.getGuildTag().getType() == 1) {
                tv_unionName.setBackgroundResource(R.drawable.shape_tag_union_red_raduis7_bg);
            } else if (userInfoEntity.getGuildTag().getType() == 2) {
                tv_unionName.setBackgroundResource(R.drawable.shape_tag_union_green_raduis7_bg);
            } else if (userInfoEntity.getGuildTag().getType() == 3) {
                tv_unionName.setBackgroundResource(R.drawable.shape_tag_union_yellow_raduis7_bg);
            }
        }
        UserDisplayHelper.setCertificationText(mActivity, officialCertLevelName, NumberUtils.toInt(userInfoEntity.getCertification()));
        // The getAcLocation value takes precedence, and getLocation is used only when it is empty.
        if (!TextUtils.isEmpty(userInfoEntity.getAcLocation())) {
            tvLocation.setText(userInfoEntity.getAcLocation());
        } else {
            tvLocation.setText(userInfoEntity.getLocation());
        }
        // Falls back to userId when the profile name is empty. Either way, displayId and the shown
        // id stay the same value.
        if (!TextUtils.isEmpty(userInfoEntity.getName())) {
            displayId = userInfoEntity.getName();
            tvUserNumber.setText(String.format(getString(R.string.id_pre), userInfoEntity.getName()));
        } else { //设置默认值
            displayId = userId;
            tvUserNumber.setText(String.format(getString(R.string.id_pre), userId));
        }
        tvFansCount.setText(String.valueOf(userInfoEntity.getFansCount()));
        tvFollowCount.setText(String.valueOf(userInfoEntity.getFollowCount()));
        // An empty signature shows the hint_signature text instead.
        if (TextUtils.isEmpty(userInfoEntity.getSignature())) {
            tvSign.setText(getString(R.string.hint_signature));
        } else
            tvSign.setText(userInfoEntity.getSignature());
    }

    private void shareContent(final String title, final String desc, final String jkl, final String imgUrl) {
        // Shows a loading dialog, downloads the share image off the main thread, then shares on
        // the main thread and dismisses the dialog. imgUrl is passed through execute, so it
        // arrives as params[0].
        showLoadingDialog(R.string.sharing, false, true);
        new AsyncTask<Object, Integer, String>() {

            @Override
            protected String doInBackground(Object... params) {
                if (null != params && params.length > 0) {
                    return ShareUtils.downloadImage(params[0].toString());
                } else return "";
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // An empty download result falls back to the share logo file under the app's files
                // directory, so the share always has an image path.
                String logo = TextUtils.isEmpty(s) ? mActivity.getFilesDir() + File.separator + FileConstants.SHARE_LOGO_PATH : s;
                String url = jkl;
                ShareContent2 shareContent = new ShareContent2(title, desc, url, logo);
                ShareUtils.share(mActivity, shareChannel, shareContent, "video");
                dismissLoadingDialog();
            }
        }.execute(imgUrl);
    }

    /**
     * 更新关注按钮
     */
    private void updateFollowButton(boolean followed) {
        // Sets the default look for each state first, then applies the alt-channel overrides. On
        // the alt channel, the followed state hides the icon, which is why the unfollowed branch
        // makes the icon visible again when switching back.
        if (followed) {
            mIvFollowIcon.setImageResource(R.mipmap.user_page_fllowed);
            mTvFollowText.setText(R.string.followed);
            ll_user_follow.setSelected(true);
            mTvFollowText.setText(R.string.followed);
            mTvFollowText.setTextColor(Color.parseColor("#AEB2BB"));
            if (ChannelFlags.isAltChannel()) {
                ll_user_follow.setBackgroundResource(R.drawable.shape_btn_white_round_19);
                mIvFollowIcon.setVisibility(View.GONE);
                mTvFollowText.setTextColor(getResources().getColor(R.color.color_3));
            }
        } else {
            mIvFollowIcon.setImageResource(R.mipmap.user_page_follow_add);
            mTvFollowText.setText(R.string.follow);
            ll_user_follow.setSelected(false);
            mTvFollowText.setTextColor(ContextCompat.getColor(this, R.color.white));
            if (ChannelFlags.isAltChannel()) {
                ll_user_follow.setBackgroundResource(R.drawable.btn_user_center_bottom_green_ys);
                mTvFollowText.setText(getString(R.string.follow));
                mIvFollowIcon.setImageResource(R.mipmap.icon_attention_add);
                mIvFollowIcon.setVisibility(View.VISIBLE);
                mTvFollowText.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    // 处理支付结果
    private void handlePayResult(String money) {
        // The money value is not used; the video tab is refreshed so that it reflects the payment.
        EventTracker.onEvent("mine_setting_video_money");
        videoFragment.refreshIfResumed();
    }

    private void toggleFollow(boolean isFollow) {
        // Sends the opposite of isFollow as the target state. In the callback, followChanges is
        // raised so that an in-flight profile load does not undo the change, then userInfo and the
        // button are updated. Message 38 is posted, which this activity's own onMessageEvent
        // handles with a profile reload; a ToastEvent carries the name and the new state.
        StartupDataLoader.followUserWithCallback(mActivity, userInfo.getName(),
                !isFollow, (follow) -> {
                    try {
                        followChanges++;
                        if (isFollow) {
                            userInfo.setFollowed(false);
                        } else
                            userInfo.setFollowed(true);
                        updateFollowButton(!isFollow);
                        EventBus.getDefault().post(new EventBusMessage(38));
                        EventBus.getDefault().post(new ToastEvent(userInfo.getName(), !isFollow));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                });
    }

    /**
     * 设置当前封面
     */
    private void selectCurrentCover() {

        // Selects the first cover whose getActive is true. For example, with covers inactive,
        // active, active, index 1 is selected. When no cover is active, neither the banner start
        // position nor the selection is changed.
        for (int i = 0; i < coverWallAdapter.getData().size(); i++) {
            if (coverWallAdapter.getItem(i).getActive()) {
                fmBanner.setStartPosition(i);
                coverWallAdapter.setSelectedPosition(i);
                return;
            }
        }
    }

    /**
     * 检查能否发布动态
     */
    private void checkPublishDynamic() {
        // Runs on the io scheduler and reports back on the main thread. The publish screen opens
        // only when bindPhone, certification and imageVideo all equal 2; any other combination
        // shows the auth dialog. A null result, a failure response or any other error shows the
        // same permission_fail_hint toast.
        LotusApi.getLiveAuth(4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<LiveAuth, Object>() {

            @Override
            public void onSuccess(LiveAuth liveAuth) {
                if (liveAuth != null) {
                    if (liveAuth.bindPhone == 2
                            && liveAuth.certification == 2
                            && liveAuth.imageVideo == 2) {
                        Intent intent = new Intent(UserCenterActivity.this, PulishDynamicActivity.class);
                        startActivity(intent);
                    } else {
                        DialogUtils.createAuthDialog(UserCenterActivity.this).show();
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
                }
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> data) {
                ToastUtils.show(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {
                ToastUtils.show(getApplicationContext(), getApplicationContext().getString(R.string.permission_fail_hint));
            }
        });
    }

    /**
     * Set from each loaded profile and after each successful block or unblock request. It decides
     * both the label of the first more-menu entry and which request toggleBlack sends.
     */
    boolean isBlocked;

    /**
     * 点击拉黑、取消拉黑
     */
    private void toggleBlack() {
        // Does nothing before the first profile load. Failure responses are ignored, leaving
        // isBlocked unchanged.
        if (userInfo != null) {
            if (isBlocked) {
                GwRequests.INSTANCE.unblock(userInfo.getName())
                        .subscribe(new ResponseObserver<SlideBean, Object>() {
                            @Override
                            public void onSuccess(SlideBean slideBean) {
                                // After a successful unblock, the flag is cleared and
                                // BlackListActivity is told about the name.
                                UserCenterActivity.this.isBlocked = false;
                                BlackListActivity.onUnblocked(userInfo.getName());
                                ToastUtils.showRes(UserCenterActivity.this, R.string.unblack);
                            }

                            @Override
                            public void onFail(@Nullable FailResponse<Object> data) {

                            }

                            @Override
                            public void onOtherError(@NonNull Throwable e) {

                            }
                        });
            } else {
                GwRequests.INSTANCE.pullBlack(userInfo.getName())
                        .subscribe(new ResponseObserver<SlideBean, Object>() {
                            @Override
                            public void onSuccess(SlideBean slideBean) {
                                // After a block request, the flag takes the value the response
                                // returns, and BlackListActivity is notified only when that value
                                // is true.
                                UserCenterActivity.this.isBlocked = slideBean.getData();
                                if (isBlocked) BlackListActivity.onBlocked(userInfo.getName());
                                ToastUtils.showRes(UserCenterActivity.this, R.string.remove_black);
                            }

                            @Override
                            public void onFail(@Nullable FailResponse<Object> data) {

                            }

                            @Override
                            public void onOtherError(@NonNull Throwable e) {

                            }
                        });
            }
        }
    }

    /**
     * 加载贡献头像
     */
    private void loadContributors() {
        // Requests the top three contributors of every type for userId, starting at 0, with
        // displaySurpass set to "0". Failures are ignored and the avatars stay as they were.
        HashMap<String, String> params = new HashMap<>();
        params.put("name", userId);
        params.put("type", "ALL");
        params.put("start", "0");
        params.put("count", "3");
        params.put("displaySurpass", "0");

        GwRequests.INSTANCE.contributorList(params).subscribe(new ResponseObserver<ContributorBean, Object>() {

            @Override
            public void onSuccess(ContributorBean data) {
                // All three slots are hidden first, then one slot is shown for each returned user,
                // up to three. For example, two users show slots 1 and 2 and leave slot 3 hidden,
                // and an empty list hides all three. Users flagged getStealth get the mystery
                // avatar instead of their logo.
                if (!UserCenterActivity.this.isFinishing() && data != null && data.getUsers() != null) {
                    flList1.setVisibility(View.GONE);
                    flList2.setVisibility(View.GONE);
                    flList3.setVisibility(View.GONE);

                    for (int i = 0; i < data.getUsers().getList().size() && i < 3; i++) {
                        if (i == 0) {
                            flList1.setVisibility(View.VISIBLE);
                            if (data.getUsers().getList().get(i).getUser().getStealth())
                                ivList1.setImageResource(R.drawable.ic_mystery_man);
                            else
                                UserDisplayHelper.loadAvatarDefault(mActivity, data.getUsers()
                                        .getList().get(i).getUser().getLogoUrl(), ivList1,
                                        R.drawable.ic_sister_header_error);
                        }
                        if (i == 1) {
                            flList2.setVisibility(View.VISIBLE);
                            if (data.getUsers().getList().get(i).getUser().getStealth())
                                ivList2.setImageResource(R.drawable.ic_mystery_man);
                            else
                                UserDisplayHelper.loadAvatarDefault(mActivity, data.getUsers()
                                        .getList().get(i).getUser().getLogoUrl(), ivList2,
                                        R.drawable.ic_sister_header_error);
                        }
                        if (i == 2) {
                            flList3.setVisibility(View.VISIBLE);
                            if (data.getUsers().getList().get(i).getUser().getStealth())
                                ivList3.setImageResource(R.drawable.ic_mystery_man);
                            else
                                UserDisplayHelper.loadAvatarDefault(mActivity, data.getUsers()
                                        .getList().get(i).getUser().getLogoUrl(), ivList3,
                                        R.drawable.ic_sister_header_error);
                        }
                    }
                }
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> data) {

            }

            @Override
            public void onOtherError(@NonNull Throwable e) {

            }
        });
    }

    private void loadFansOptions() {
        // Only other users' pages load fans options. The gift pager receives them only when the
        // cost list is non-empty, so an empty answer leaves its earlier fans info in place.
        if (isSelf) {
            return;
        }
        LotusApi.getFansOptions(userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<FansOptionsEntity, Object>() {

                    @Override
                    public void onSuccess(FansOptionsEntity fansOptionsEntity) {
                        if (fansOptionsEntity != null && fansOptionsEntity.getCostList() != null && fansOptionsEntity.getCostList().size() > 0) {
                            mGiftPagerView.setFansInfo(fansOptionsEntity.getCostList(), fansOptionsEntity.getFid());
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> data) {

                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {

                    }
                });
    }

    /**
     * 配置 tab 指示器
     */
    private void setupTabIndicator(final Context context, MagicIndicator magicIndicator, final ViewPager viewPager,
                                   final List<TitleEntity> titles) {
        // The adapter reads titles each time the navigator rebuilds, so a setNum on a TitleEntity
        // followed by notifyDataSetChanged is enough to update a tab's text.
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // 设置中心坐标
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new IndicatorView(context);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTitleView titleView = new ColorTitleView(context);
                // The count is appended only when it is above 0. For example, 圈子 with 0 reads 圈子,
                // and with 12 it reads 圈子12.
                final String num = titles.get(index).getNum() + "";
                String n = titles.get(index).getNum() > 0 ? num : "";
                titleView.setText(titles.get(index).getName() + n);
                titleView.setTextSize(18);
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                // Tapping a title moves the pager to that index, and ViewPagerHelper binds the
                // indicator to follow pager scrolls.
                titleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(index);
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.INSTANCE.bind(magicIndicator, viewPager);
    }

    /**
     * 显示分享方式对话框
     */
    private void showShareDialog() {
        // The listener works out share data when an item is picked. Another user's page uses that
        // user's avatar, share URL and name with shareType 5. The signed-in user's page, or
        // another user's page before any profile has loaded, keeps shareType 4, the self branch
        // taking its values from the global user info. The share title text is read from the
        // toolbar title view at that moment.
        shareSheet = BottomSheetUtils.builder(this)
                .grid()
                .title(R.string.share)
                .listener((dialog, which) -> {
                    shareChannel = which;
                    String url = "";
                    String uid = "";
                    String headUrl = "";
                    int shareType = 4;
                    if (!isSelf) {//其他主播的
                        if (userInfo != null) {
                            headUrl = userInfo.getAvatar();
                            url = userInfo.getShareUrl();
                            uid = userInfo.getName();
                            shareType = 5;
                        }
                    } else {// 自己
                        headUrl = YZBApplication.getUserInfo().getAvatar();
                        url = YZBApplication.getUserInfo().getShareUrl();
                        uid = YZBApplication.getUserInfo().getName();
                    }
                    String[] shareInfo = ShareUtils.getShareTexts(mActivity, shareType, mTvTitleName.getText().toString(), "", uid, "");
                    String jlk = BottomSheetUtils.buildShareUrl(url);
                    // The copy-link item only copies the built URL; every other item downloads the
                    // avatar and shares the first two share texts together with that URL.
                    if (shareChannel == R.id.menu_share_copy_url) { // 复制链接
                        ShareUtils.copyToClipboard(mActivity.getApplicationContext(), jlk);
                    } else { //分享内容 和 链接
                        shareContent(shareInfo[0], shareInfo[1], jlk, headUrl);
                    }
                })
                .build();
    }

    private void copyUserId(View view) {
        // Copies displayId, which stays null until bindUserInfo has run.
        ShareUtils.copyToClipboard(this, displayId);
    }

    private void onUploadResult(Boolean result) {
        // Reloads the images tab whenever the view model reports an upload result, whatever its
        // value.
        imagesFragment.reloadImages();
    }

    /**
     * Wraps toggleFollow for the confirm dialog, whose callback has to return Unit.
     */
    private Unit onConfirmFollow(boolean isFollow) {
        toggleFollow(isFollow);
        return Unit.INSTANCE;
    }

    private void onFollowAnchorChanged(IsFollowAnchorParameter parameter) {
        // Matching is by equality, and it only ever sets the followed look.
        // userInfo.getFollowed() keeps its value until the next load.
        if (userId.equals(parameter.getAnchorName())) {
            updateFollowButton(true);
        }
    }

    private void onAppBarOffset(AppBarLayout layout, int verticalOffset) {
        // The views are checked for null because this listener can fire when they are not bound.
        if (mCollapsingToolbarLayout != null && mToolbar != null) {
            float collapseHeight = mCollapsingToolbarLayout.getMeasuredHeight();
            float toolbarHeight = mToolbar.getMeasuredHeight();
            // per is the collapsed fraction, 0 when fully expanded and 1 when collapsed down to
            // the toolbar. Example: collapse height 600, toolbar height 150 and offset -225 give
            // 225 / 450 = 0.5, so the icons are halfway between white and black and the header is
            // a half-opaque white.
            float per = Math.abs(verticalOffset) / (collapseHeight - toolbarHeight);

            int iconColor = (int) argbEvaluator.evaluate(per, Color.WHITE, Color.BLACK);
            int statusColor = (int) argbEvaluator.evaluate(per, Color.TRANSPARENT, Color.WHITE);
            int titleColor = (int) argbEvaluator.evaluate(per, Color.TRANSPARENT, ContextCompat.getColor(mActivity, R.color.colorBlack3));

            mIvBack.setColorFilter(iconColor);
            mIvShare.setColorFilter(iconColor);
            iv_user_center_more.setColorFilter(iconColor);
            mTvTitleName.setTextColor(titleColor);
            mLLHeader.setBackgroundColor(statusColor);
        }
    }

    private void openChangeCoverWall(View view) {
        // Only wired on the signed-in user's page, through fmedt in initViews.
        startActivity(new Intent(this, ChangeCoverWallActivity.class));
    }

    private void onCoverWallItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Selects the tapped thumbnail and moves the banner to the same position.
        coverWallAdapter.setSelectedPosition(position);
        fmBanner.setCurrentItem(position);

    }

    private Unit onBlackDialogResult(BlackDialog dialog, Integer full) {
        // Entry 0 is the block or unblock item and entry 1 is cancel. The dialog is dismissed
        // whichever entry was picked.
        if (full == 0) {
            toggleBlack();
        }
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public void stopLivingAnim() {
        if (livingAnimation != null) {
            livingAnimation.stop();
        }
    }

    public void setCycleCount(int count) {
        // The circle tab is always added in initViews, so its index here is valid.
        tabTitles.get(fragments.indexOf(cycleFragment)).setNum(count);
        magic_indicator.getNavigator().notifyDataSetChanged();
    }

    public void setTrendsCount(int count) {
        // The dynamic tab exists only when key_trend_desc is set, so a missing tab makes indexOf
        // return -1 and the count is skipped.
        int index = fragments.indexOf(dynamicFragment);
        if (index < 0) return;
        tabTitles.get(index).setNum(count);
        magic_indicator.getNavigator().notifyDataSetChanged();
    }

    public void setImagesCount(int count) {
        int index = fragments.indexOf(imagesFragment);
        // The value -1 means "one fewer" instead of a count. For example, a tab showing 7 drops to
        // 6.
        if (count == -1) {
            tabTitles.get(index).setNum(tabTitles.get(index).getNum() - 1);
        } else {
            tabTitles.get(index).setNum(count);
        }
        magic_indicator.getNavigator().notifyDataSetChanged();
    }

    public void setVideoCount(int count) {
        // The video tab is always added first, so index 0 is used directly.
        tabTitles.get(0).setNum(count);
        magic_indicator.getNavigator().notifyDataSetChanged();
    }


    /**
     * 设置live 动画
     */
    public void startLivingAnim() {
        if (livingAnimation != null) {
            livingAnimation.start();
        }
    }

    public void loadGuardOptions() {
        // Only other users' pages load guard settings. A null answer or a failure leaves the gift
        // pager's guard options as they were.
        if (isSelf) {
            return;
        }
        LotusApi.getGuardSettings(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<GuardOptionsEntity, Object>() {
                    @Override
                    public void onSuccess(GuardOptionsEntity guardOptionsEntity) {
                        if (null != guardOptionsEntity) {
                            if (guardOptions == null) {
                                guardOptions = new GuardOptionsEntity();
                            }
                            guardOptions.setList(guardOptionsEntity.getList());
                            mGiftPagerView.setmGuardOptions(guardOptions);
                        }
                    }

                    @Override
                    public void onFail(@Nullable FailResponse<Object> data) {

                    }

                    @Override
                    public void onOtherError(@NonNull Throwable e) {

                    }
                });
    }

    /**
     * Installs a drag callback whose canDrag returns true, which allows the app bar to be dragged.
     * getBehavior can be null when the layout params carry no behavior, in which case nothing is
     * set.
     */
    public void disableAppBarScroll() {
        if (null == appBarScrollCallback) {
            appBarScrollCallback = new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;
                }
            };
        }

        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
        if (null != behavior) {
            behavior.setDragCallback(appBarScrollCallback);
        }
    }


    //<editor-fold desc="父类方法">
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void initViews() {
        // Reads userId and isSelf, so handleIntent must have set them before this runs.
        registerEventBus();   // for onMessageEvent
        initImmersionBar();
        videoFragment = UserPageVideoFragment.Factory.newInstance(userId);
        dynamicFragment = UserPageDynamicFragment.Factory.newInstance(userId);
        imagesFragment = UserPageImagesFragment.Companion.newInstance(userId);
        cycleFragment = CycleProductFragment.Companion.create(4, 0, userId);

        // The video tab is always at index 0, which setVideoCount relies on. The dynamic tab is
        // added only when key_trend_desc is non-empty. The short-video tab, and its fragment,
        // exist only when dsp_superb is non-empty or on the alt channel.
        tabTitles.add(new TitleEntity("视频", 0));
        fragments.add(videoFragment);
        //动态简介不为空才显示动态按钮

        if (!TextUtils.isEmpty(AppPreferences.with(this).getString("key_trend_desc"))) {
            tabTitles.add(new TitleEntity("动态", 0));
            fragments.add(dynamicFragment);
        }

        tabTitles.add(new TitleEntity("形象展示", 0));
        fragments.add(imagesFragment);
        tabTitles.add(new TitleEntity("圈子", 0));
        fragments.add(cycleFragment);

        if (!TextUtils.isEmpty(AppPreferences.with(null).getString("dsp_superb")) || ChannelFlags.isAltChannel()) {
            tabTitles.add(new TitleEntity("短视频", 0));
            shortVideoFragment = UserPageShortVideoFragment.Companion.newInstance(userId);
            fragments.add(shortVideoFragment);
        }

        // The adapter is built once the fragment list is complete, with tabTitles in the same
        // order, so that pager pages and indicator titles line up.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);

        viewPager2.setAdapter(pagerAdapter);

        setupTabIndicator(this, magic_indicator, viewPager2, tabTitles);

        viewModel = new ViewModelProvider(this).get(UserCenterVModel.class);
        // Upload results from the view model reload the images tab. The follow-anchor events below
        // can only switch the button to the followed look.
        viewModel.getUploadResult().observe(this, this::onUploadResult);
        //观察直播间内是否有关注主播
        LiveDataBusX.getInstance().with("USER_INFO_DIALOG_IS_FOLLOW_ANCHOR"
                , IsFollowAnchorParameter.class).observe(this, this::onFollowAnchorChanged);

        // Off the alt channel, the trends button becomes a plain background image and the
        // room-state text gets a red color and a live icon. On the alt channel, the shadow and
        // chat controls get their own resources instead.
        if (!ChannelFlags.isAltChannel()) {
            mIvUserTrendsAdd.setText("");
            mIvUserTrendsAdd.setCompoundDrawables(null, null, null, null);
            mIvUserTrendsAdd.setBackgroundResource(R.drawable.ic_center_pulish_trends);
            mTvRoomState.setTextColor(getResources().getColor(R.color.colorRed1));
            Drawable drawable_guan = getResources().getDrawable(R.drawable.icon_user_center_live);
            drawable_guan.setBounds(0, 0, drawable_guan.getMinimumWidth(),
                    drawable_guan.getMinimumHeight());
            mTvRoomState.setCompoundDrawables(drawable_guan, null, null, null);
        } else {
            mllVideoShadow.setBackgroundResource(R.drawable.btn_attention_green_ys);
            chat_icon.setImageResource(R.mipmap.icon_user_center_chat_ys);
            chat_text.setTextColor(getResources().getColor(R.color.color_3));
        }
        // The more menu, which offers block and unblock, is hidden on the signed-in user's page,
        // and the contribution entry is shown there instead.
        if (isSelf) {
            iv_user_center_more.setVisibility(View.GONE);
            center_contribution_rt.setVisibility(View.VISIBLE);
        }

        argbEvaluator = new ArgbEvaluator();
        mGiftPagerView.setLoadType(2);
        // Resets unread_message_count in preferences to 0 each time this page is set up.
        AppPreferences.with(this).putInt("unread_message_count", 0);
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onAppBarOffset(appBarLayout, verticalOffset));
        initClickListeners();
        //自己
        if (isSelf) {
            // The signed-in user's title is filled at once from the global user info. Another
            // user's title stays empty until bindUserInfo sets it.
            mTvTitleName.setText(YZBApplication.getUserInfo().getNickname());
            mLlFloatingLayout.setVisibility(View.GONE);
            mIvEditData.setVisibility(View.VISIBLE);
            fmedtlayout.setVisibility(View.VISIBLE);
            mIvSendGift.setVisibility(View.GONE);
            fmedt.setOnClickListener(this::openChangeCoverWall);
        } else {
            //别人
            fmedtlayout.setVisibility(View.GONE);
            mTvTitleName.setText("");
            mLlFloatingLayout.setVisibility(View.VISIBLE);
            mIvEditData.setVisibility(View.GONE);
            mIvSendGift.setVisibility(View.VISIBLE);
        }

        fmBanner.setIsMe(isSelf);
        fmRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts with the empty coverWalls list; loadUserInfo fills it after the profile arrives.
        coverWallAdapter = new CoverWallUserCenterAdapter(coverWalls);
        fmRecy.setAdapter(coverWallAdapter);

        coverWallAdapter.setOnItemClickListener((adapter, view, position) -> onCoverWallItemClick(adapter, view, position));
        //封面按钮随着封面更新
        if (isSelf) {
            // Only the signed-in user's banner reports page changes. Each change selects the
            // matching thumbnail and sends setCover with that cover's id, which makes it the active
            // cover. The response is ignored.
            fmBanner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    coverWallAdapter.setSelectedPosition(position);
                    LotusApi.setCover(coverWallAdapter.getItem(position).getId()).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new PhoneRegisterObserver<Object, Object>() {
                                @Override
                                public void onSuccess(Object registerInfo) {
                                }
                            });
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // The lifecycle observer is added before setup is called on the banner.
        fmBanner.addBannerLifecycleObserver(this);
        fmBanner.setup();
        viewPager2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // All add buttons are hidden first, then at most one is shown for the signed-in
                // user on the dynamic, images or circle tab. Other users never see them.
                dynamicAdd.setVisibility(View.GONE);
                imageAdd.setVisibility(View.GONE);
                cycleAdd.setVisibility(View.GONE);
                if (isSelf) {
                    if (fragments.get(position) == dynamicFragment) {
                        dynamicAdd.setVisibility(View.VISIBLE);
                    }
                    if (fragments.get(position) == imagesFragment) {
                        imageAdd.setVisibility(View.VISIBLE);
                    }
                    if (fragments.get(position) == cycleFragment) {
                        cycleAdd.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // tabId is a pager index, so its meaning shifts with the optional dynamic tab. For
        // example, 2 is the circle tab without the dynamic tab and the images tab with it. The
        // jump collapses the app bar and switches pages without animation.
        if (tabId != 0) {
            mAppBarLayout.setExpanded(false);
            viewPager2.setCurrentItem(tabId, false);
        }
    }

    private void initClickListeners() {
        // The copy button is wired on every page. The remark editor is shown and wired only on
        // another user's page.
        copyTV.setOnClickListener(view -> copyUserId(view));

        if (isSelf) {//自己
            tvNickname.setVisibility(View.GONE);
            ivGuanV.setVisibility(View.GONE);
            editRemarkName.setVisibility(View.GONE);
        } else { //别人

            tvNickname.setVisibility(View.VISIBLE);
            editRemarkName.setVisibility(View.VISIBLE);
            // Opens RemarkActivity with request code 10 and passes the current nickname, remarks
            // and name. onActivityResult applies the returned remark locally. Nothing happens
            // before the first profile load.
            editRemarkName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userInfo != null) {
                        EventTracker.onEvent("mine_set_remark");
                        Intent intent = new Intent(getApplicationContext(), RemarkActivity.class);
                        intent.putExtra("extra_key_user_nickname", userInfo.getNickname());
                        intent.putExtra("extra_key_user_remarks", userInfo.getRemarks());
                        intent.putExtra("extra_user_id", userInfo.getName());
                        if (!TextUtils.isEmpty(contactName)) {
                            intent.putExtra("extra_contact_name", contactName);
                        }
                        startActivityForResult(intent, 10);
                    }
                }
            });
        }

        // The fans and follows lists open for the loaded profile's name, and a tap does nothing
        // while userInfo is still null.
        mLLFansView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo != null) {
                    EventTracker.onEvent("mine_fans");
                    Intent intent = new Intent(getApplicationContext(), FansActivity.class);
                    intent.putExtra("extra_user_id", userInfo.getName());
                    startActivity(intent);
                }
            }
        });

        mLLFolowsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo != null) {
                    EventTracker.onEvent("mine_followers");
                    Intent intent = new Intent(getApplicationContext(), AttentionActivity.class);
                    intent.putExtra("extra_user_id", userInfo.getName());
                    startActivity(intent);
                }
            }
        });
    }
    //</editor-fold>

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED is handled, not only RESULT_OK.
        if (RESULT_CANCELED != resultCode) {
            switch (requestCode) {
                case 10: {
                    // Applies the returned remark without reloading, using the same main and
                    // secondary name rules as bindUserInfo. Only another user's page that has a
                    // loaded profile is changed.
                    if (data != null) {
                        String remarks = data.getStringExtra("extra_key_user_remarks");
                        if (!isSelf && userInfo != null) {
                            userInfo.setRemarks(remarks);
                            if (!TextUtils.isEmpty(remarks)) {
                                tvUserNickname.setText(remarks);
                                tvNickname.setText(String.format(getString(R.string.nickname_pre),
                                        userInfo.getNickname()));
                            } else {
                                tvUserNickname.setText(userInfo.getNickname());
                                tvNickname.setText("");
                            }
                        }
                    }
                }
                break;
                // A result with data goes to handlePayResult, which refreshes the video tab.
                case 102: { //付费观看视频
                    if (data != null) {
                        String money = data.getStringExtra("extra_key_pay_money");
                        handlePayResult(money);
                    }
                }
                break;
                case 3: {
                    // Reloads the profile with the automatic refresh off, so the tab fragments are
                    // not refreshed.
                    loadUserInfo(false);
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        // Messages 5 and 20 reload the images tab. Messages 38 and 50 reload the profile without
        // refreshing the fragments, and 38 is also posted by this activity's own follow toggle.
        if (!UserCenterActivity.this.isFinishing() && event != null) {
            if (5 == event.getWhat() || 20 == event.getWhat()) {
                imagesFragment.reloadImages();
            }
            if (38 == event.getWhat()) {
                loadUserInfo(false);
            }
            if (50 == event.getWhat()) {
                loadUserInfo(false);
            }
            if (55 == event.getWhat()) {
                // Shows the fans-group dialog only when PermissionUtils.isGranted passes, reusing
                // the dialog once it has been created. The dialog reads the avatar, nickname and
                // name from userInfo.
                if (PermissionUtils.isGranted(mActivity)) {
                    if (null == notificationDialog) {
                        notificationDialog = new FansGroupDialog(this, isSelf, this);
                    }
                    notificationDialog.showGuardFans(userInfo.getAvatar(), userInfo.getNickname(), "",
                            userInfo.getName(), 0);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 界面销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the live animation while the page is not visible; onResume starts it again.
        stopLivingAnim();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startLivingAnim();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the profile and refreshes the tab fragments each time the activity comes back
        // into view, for example on returning from the profile editor.
        loadData();
    }

    @OnClick({R.id.iv_go_back, R.id.iv_share, R.id.iv_io_send_gift, R.id.tv_room_state,
            R.id.iv_send_gift, R.id.ll_user_follow, R.id.ll_user_chat, R.id.ll_video_shadow,
            R.id.burst_lucky_gift_ll, R.id.ll_gift_tool, R.id.iv_user_data_edit,
            R.id.iv_user_trends_add, R.id.iv_user_center_more,
            R.id.gift_layout, R.id.sm_img,
            R.id.user_center_dynamic_add, R.id.user_center_image_add,
            R.id.user_center_cycle_add, R.id.rl_contribution,
            R.id.center_contribution_layout})
    @Override
    public void onViewClick(View v) {
        // The checks form two separate if-else chains, the second starting at rl_contribution.
        // Each id appears in only one branch, so a click runs at most one action.
        super.onViewClick(v);
        if (R.id.iv_go_back == v.getId()) {
            finish();
        } else if (R.id.iv_share == v.getId()) {
            // Builds the share sheet on the first tap and reuses it on later taps.
            if (null == shareSheet) {
                showShareDialog();
            }
            shareSheet.show();
        } else if (R.id.tv_room_state == v.getId() || R.id.ll_video_shadow == v.getId()) {
            // Opens the viewed user's live room, which needs the loaded profile name.
            if (userInfo == null) return;
            LiveStudioManager.openUserLiveStudio(mActivity, userInfo.getName());
        } else if (R.id.ll_user_chat == v.getId()) {
            LogUtils.debug("Chosen", "私信被点击了。。。");
            EventTracker.onEvent("live_talk");
            if (userInfo != null) {
                LogUtils.debug("Chosen", "走这里了。。。");
                // Chatting is refused when the profile belongs to the signed-in user. Otherwise
                // the chat opens with the profile's IM user, nickname and avatar.
                if (!YZBApplication.getUserInfo().getName().equals(userInfo.getName())) {
                    LogUtils.debug("Chosen", "还是这里。。。。");
                    String uid = userInfo.getName();
                    String avatar = userInfo.getAvatar();
                    IMChatActivity.start(this, userInfo.getImUser(),
                            userInfo.getNickname(), avatar);
                } else {
                    ToastUtils.show(mActivity, mActivity.getString(R.string.chat_str_self_forbid));
                }
            }
        } else if (R.id.ll_user_follow == v.getId()) {
            EventTracker.onEvent("other_add_follow");
            if (userInfo == null) {
                return;
            }
            // Unfollowing goes through a confirm dialog first, while following happens at once.
            // isFollow is captured at the moment of the tap and passed on to the dialog callback.
            boolean isFollow = userInfo.getFollowed();
            if (isFollow) {
                YSConfirmAttentionDialog.Launcher.show(getSupportFragmentManager()
                        , () -> onConfirmFollow(isFollow));

            } else {
                toggleFollow(isFollow);
            }

        } else if (R.id.iv_user_data_edit == v.getId()) {
            EventTracker.onEvent("mine_edit_userinfo");
            startActivity(new Intent(mActivity, CenterUserInfoActivity.class));
        }
        if (R.id.rl_contribution == v.getId()) {
            startActivity(new Intent(mActivity, RiceRollContributorListActivity.class).putExtra("extra_user_id", userId));
        } else if (R.id.iv_send_gift == v.getId()) {
            // The gift dialog needs both the loaded profile and its IM user; otherwise the tap
            // does nothing.
            if (userInfo == null || userInfo.getImUser() == null) return;
            NewGiftDialogUtilsKt.showGiftDialog(this
                    , getSupportFragmentManager()
                    , userId
                    , userInfo.getImUser()
                    , slide_in_out_view2, false
                    , () -> {
                        return Unit.INSTANCE;
                    }, (Boolean flag) -> {

                        return Unit.INSTANCE;
                    });
        } else if (R.id.burst_lucky_gift_ll == v.getId()) {
            // 暂无处理
        } else if (R.id.ll_gift_tool == v.getId()) {
            mllGiftTool.setVisibility(View.INVISIBLE);
        } else if (R.id.iv_user_trends_add == v.getId()) {
            checkPublishDynamic();
        } else if (R.id.iv_user_center_more == v.getId()) {
            ArrayList<String> list = new ArrayList<>();
            // The first entry reads unblock or pull-black according to the current isBlocked.
            // onBlackDialogResult acts only when that entry, index 0, is chosen.
            list.add(0, isBlocked ? getString(R.string.unblack) : getString(R.string.pull_black));
            list.add(1, getString(R.string.cancel));

            BlackDialog dialog = new BlackDialog();
            dialog.setItems(list);
            dialog.setCallback(it -> {
                return onBlackDialogResult(dialog, it);
            });
            dialog.show(getSupportFragmentManager(), BlackDialog.class.getName());

        } else if (R.id.gift_layout == v.getId()) {
            if (userInfo == null) return;
            // Opens the gift page for userId with the profile's IM user, once the profile has
            // loaded.
            UserPageGiftActivity.start(this, userId, userInfo.getImUser());
        } else if (R.id.user_center_dynamic_add == v.getId()) {
            dynamicFragment.publishDynamic();
        } else if (R.id.user_center_image_add == v.getId()) {
            imagesFragment.onUploadClick();
        } else if (R.id.user_center_cycle_add == v.getId()) {
            cycleFragment.clearCache();
        } else if (R.id.center_contribution_layout == v.getId() && isSelf) {
            EventTracker.onEvent("mine_edit_userinfo");
            startActivity(new Intent(mActivity, CenterUserInfoActivity.class));

        } else if (R.id.sm_img == v.getId()) {
            // Opens the certification web page at full height, and only on the signed-in user's
            // page when the loaded profile is not real-name verified.
            if (userInfo != null && !userInfo.getRealNameAuth() && isSelf) {
                new WebViewBottomDialog.Builder(getSupportFragmentManager())
                        .setHeightPercent(1f)
                        .enableToolBar()
                        .setUrl("" + AppConfig.getUserCertUrl())
                        .build()
                        .show();
            }
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Reads the extras. An empty userId finishes the activity and returns, leaving isSelf
        // false. userId is compared with the signed-in user's getName, the same value that the
        // loads send as the name.
        showVideo = intent.getBooleanExtra("show_video", false);
        userId = intent.getStringExtra("extra_user_id");
        tabId = intent.getIntExtra("extra_tab_id", 0);
        contactName = intent.getStringExtra("extra_contact_name");
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        isSelf = userId.equals(YZBApplication.getUserInfo().getName());
    }

    @Override
    protected void loadData() {
        // The view model is fetched once and kept, then a full automatic load runs.
        if (userModel == null) {
            userModel = new ViewModelProvider(this).get(UserModel.class);
        }
        loadUserInfo(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh follows the same path as onStart, including the refresh of the tab
        // fragments.
        loadData();
    }
}
