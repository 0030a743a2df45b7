/*
 * Binds the views of an inflated user-center screen to fields of a UserCenterActivity and sends
 * taps on twenty of them to its onViewClick method. The constructor looks up each view by resource
 * id inside the given source view, checks its type where the field needs one, and stores it on the
 * target. For each clickable view it also attaches a debouncing listener and keeps its own
 * reference. unbind reverses this: it clears the target's fields, detaches every listener through
 * those kept references, and drops the target, after which the object is spent. The constructor
 * runs once, and unbind may succeed only once.
 */
package com.qz.video.activity_new;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.resources.view.SlideInOutView2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorvedor.sdk.viewlibrary.view.CircleImageView;
import com.qz.video.view.GiftPagerView;
import com.qz.video.view.bubble.BubbleFigureView;
import com.qz.video.view_new.UserCenterBanner;
import com.qz.video.view_new.UserPageInfoView;
import com.rose.lily.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Fills the activity's view fields and click wiring in one pass, and undoes both in unbind.
 */
public class UserCenterActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled in; set to null by unbind, and that null is how a second unbind call
     * is detected.
     */
    private UserCenterActivity target;

    /**
     * Each clickable view is also held here, apart from the target's field, because unbind nulls
     * the target's fields before it detaches listeners and still needs a handle on every view.
     */
    private View goBackView;

    private View shareView;

    private View editDataView;

    private View roomStateView;

    private View videoShadowView;

    private View sendGiftView;

    private View trendsAddView;

    private View userGiftView;

    private View giftToolView;

    private View userFollowView;

    private View userChatView;

    private View smImageView;

    private View burstLuckyGiftView;

    private View contributionView;

    private View centerMoreView;

    private View cycleAddView;

    private View imageAddView;

    private View dynamicAddView;

    /**
     * Only reference to the gift_layout view, which has no matching field on the activity.
     */
    private View giftLayoutView;

    /**
     * Only reference to the center_contribution_layout view, which likewise has no field on the
     * activity.
     */
    private View contributionLayoutView;

    /**
     * Must run on the UI thread. Every lookup is required, so a layout lacking any of these ids,
     * or holding one with an incompatible class, fails the whole binding with an
     * IllegalStateException before later fields are set.
     */
    @UiThread
    public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
        this.target = target;

        // Scratch slot reused for each view that gets a click listener, so that one found view can
        // be both cast into a field and kept for unbind.
        View view;
        // findRequiredViewAsType finds and casts in one step; the quoted description, e.g. "field
        // 'mAppBarLayout'", is what appears in the exception message if the id is missing or the
        // class does not match.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapseToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSpaceStatus = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mSpaceStatus'", Space.class);
        // Clickable views are looked up and cast in two steps because the uncast view is also kept
        // in goBackView and given a listener. The description names both the field and the method,
        // so an error shows both uses.
        view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvBack' and method 'onViewClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvBack'", ImageView.class);
        goBackView = view;
        // ButterKnife's DebouncingOnClickListener keeps a static enabled flag shared by all its
        // instances and re-enables it with a post to the main thread. Two taps landing before that
        // post runs, even on two different buttons here, deliver only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All twenty listeners call the same onViewClick with the tapped view, so the
                // activity must tell controls apart from v itself, for example by its id.
                target.onViewClick(v);
            }
        });
        // Plain, non-clickable lookups like this one only fill a field; unbind later nulls it
        // without any listener to remove.
        target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_nickname, "field 'mTvTitleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClick'");
        target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The LinearLayout cast means the common_header id must refer to a LinearLayout or a
        // subclass, not just any ViewGroup.
        target.mLLHeader = Utils.findRequiredViewAsType(source, R.id.common_header, "field 'mLLHeader'", LinearLayout.class);
        target.fmBanner = Utils.findRequiredViewAsType(source, R.id.iv_user_fm, "field 'fmBanner'", UserCenterBanner.class);
        target.fmRecy = Utils.findRequiredViewAsType(source, R.id.fmRecy, "field 'fmRecy'", RecyclerView.class);
        // findRequiredView does no cast, so any view class under edtFm is accepted here; the same
        // holds for fmedtlayout below.
        target.fmedt = Utils.findRequiredView(source, R.id.edtFm, "field 'fmedt'");
        target.fmedtlayout = Utils.findRequiredView(source, R.id.fmedtlayout, "field 'fmedtlayout'");
        target.mLlFloatingLayout = Utils.findRequiredViewAsType(source, R.id.ll_floating_button, "field 'mLlFloatingLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_user_data_edit, "field 'mIvEditData' and method 'onViewClick'");
        target.mIvEditData = Utils.castView(view, R.id.iv_user_data_edit, "field 'mIvEditData'", ImageView.class);
        editDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The follow icon and text are bound separately from ll_user_follow further down, which is
        // the clickable container.
        target.mIvFollowIcon = Utils.findRequiredViewAsType(source, R.id.follow_icon, "field 'mIvFollowIcon'", ImageView.class);
        target.mTvFollowText = Utils.findRequiredViewAsType(source, R.id.follow_text, "field 'mTvFollowText'", TextView.class);
        // A TextView that is both a field and a click target; the cast must succeed before the
        // listener is attached.
        view = Utils.findRequiredView(source, R.id.tv_room_state, "field 'mTvRoomState' and method 'onViewClick'");
        target.mTvRoomState = Utils.castView(view, R.id.tv_room_state, "field 'mTvRoomState'", TextView.class);
        roomStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Stored uncast as a View, so the layout may use any view class for ll_video_shadow while
        // still receiving clicks.
        view = Utils.findRequiredView(source, R.id.ll_video_shadow, "field 'mllVideoShadow' and method 'onViewClick'");
        target.mllVideoShadow = view;
        videoShadowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mIvLivingAnim = Utils.findRequiredViewAsType(source, R.id.iv_living_anim, "field 'mIvLivingAnim'", ImageView.class);
        // The send-gift control is also kept as a bare View, so no type check is made on
        // iv_send_gift.
        view = Utils.findRequiredView(source, R.id.iv_send_gift, "field 'mIvSendGift' and method 'onViewClick'");
        target.mIvSendGift = view;
        sendGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_trends_add, "field 'mIvUserTrendsAdd' and method 'onViewClick'");
        // castView requires a TextView or subclass under iv_user_trends_add; any other class
        // throws here.
        target.mIvUserTrendsAdd = Utils.castView(view, R.id.iv_user_trends_add, "field 'mIvUserTrendsAdd'", TextView.class);
        trendsAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Three avatar and frame pairs, numbered 1 to 3, are all required, so the layout must
        // always contain all six ids.
        target.ivList1 = Utils.findRequiredViewAsType(source, R.id.iv_list1, "field 'ivList1'", CircleImageView.class);
        target.flList1 = Utils.findRequiredViewAsType(source, R.id.fl_list1, "field 'flList1'", FrameLayout.class);
        target.ivList2 = Utils.findRequiredViewAsType(source, R.id.iv_list2, "field 'ivList2'", CircleImageView.class);
        target.flList2 = Utils.findRequiredViewAsType(source, R.id.fl_list2, "field 'flList2'", FrameLayout.class);
        target.ivList3 = Utils.findRequiredViewAsType(source, R.id.iv_list3, "field 'ivList3'", CircleImageView.class);
        target.flList3 = Utils.findRequiredViewAsType(source, R.id.fl_list3, "field 'flList3'", FrameLayout.class);
        // The GiftPagerView is both stored as a typed field and made clickable as a whole view.
        view = Utils.findRequiredView(source, R.id.gv_user_gift, "field 'mGiftPagerView' and method 'onViewClick'");
        target.mGiftPagerView = Utils.castView(view, R.id.gv_user_gift, "field 'mGiftPagerView'", GiftPagerView.class);
        userGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gift_tool, "field 'mllGiftTool' and method 'onViewClick'");
        target.mllGiftTool = view;
        giftToolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Typed as ViewGroup, so any container class satisfies the cast.
        target.mAnimatorFlNotification = Utils.findRequiredViewAsType(source, R.id.animator_fl_notification, "field 'mAnimatorFlNotification'", ViewGroup.class);
        // Clickable container for the follow controls; the field keeps its layout-style name
        // ll_user_follow as the activity declares it.
        view = Utils.findRequiredView(source, R.id.ll_user_follow, "field 'll_user_follow' and method 'onViewClick'");
        target.ll_user_follow = view;
        userFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Clickable chat container; chat_icon and chat_text below are its non-clickable parts.
        view = Utils.findRequiredView(source, R.id.ll_user_chat, "field 'll_user_chat' and method 'onViewClick'");
        target.ll_user_chat = view;
        userChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.chat_icon = Utils.findRequiredViewAsType(source, R.id.chat_icon, "field 'chat_icon'", ImageView.class);
        target.chat_text = Utils.findRequiredViewAsType(source, R.id.chat_text, "field 'chat_text'", TextView.class);
        // sm_img is cast to ImageView and also made clickable, while bd_img just after is only
        // bound.
        view = Utils.findRequiredView(source, R.id.sm_img, "field 'sm_img' and method 'onViewClick'");
        target.sm_img = Utils.castView(view, R.id.sm_img, "field 'sm_img'", ImageView.class);
        smImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.bd_img = Utils.findRequiredViewAsType(source, R.id.bd_img, "field 'bd_img'", ImageView.class);
        target.mUserPageInfoView = Utils.findRequiredViewAsType(source, R.id.user_page_info_view, "field 'mUserPageInfoView'", UserPageInfoView.class);
        // mSendGiftContainer is stored uncast, so its class is not checked.
        target.mSendGiftContainer = Utils.findRequiredView(source, R.id.rl_send_gift_container, "field 'mSendGiftContainer'");
        // Cast to LinearLayout and made clickable; the text and count views bound just after are
        // separate fields, not found through this layout.
        view = Utils.findRequiredView(source, R.id.burst_lucky_gift_ll, "field 'mBurstSendGiftLayout' and method 'onViewClick'");
        target.mBurstSendGiftLayout = Utils.castView(view, R.id.burst_lucky_gift_ll, "field 'mBurstSendGiftLayout'", LinearLayout.class);
        burstLuckyGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The field name differs from the id: the lookup goes by R.id.bfv.
        target.bubbleFigureView = Utils.findRequiredViewAsType(source, R.id.bfv, "field 'bubbleFigureView'", BubbleFigureView.class);
        target.mBurstSendGiftText = Utils.findRequiredViewAsType(source, R.id.tv_burst_send_text, "field 'mBurstSendGiftText'", TextView.class);
        target.mSendGiftCountText = Utils.findRequiredViewAsType(source, R.id.send_lucky_gift_count, "field 'mSendGiftCountText'", TextView.class);
        target.mRcvGiftQuantity = Utils.findRequiredViewAsType(source, R.id.gift_quantity_list, "field 'mRcvGiftQuantity'", RecyclerView.class);
        // layout1 and view2 are uncast Views; view2 is found under the id
        // activity_user_center_view1.
        target.layout1 = Utils.findRequiredView(source, R.id.activity_user_center_layout1, "field 'layout1'");
        // rl_contribution is clickable and stored as contributionLayout; it is a different view
        // from center_contribution_layout, which is bound for clicks at the end.
        view = Utils.findRequiredView(source, R.id.rl_contribution, "field 'contributionLayout' and method 'onViewClick'");
        target.contributionLayout = view;
        contributionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.view2 = Utils.findRequiredView(source, R.id.activity_user_center_view1, "field 'view2'");
        // AppCompatTextView cast, so a plain TextView under this id would fail the binding.
        target.contributionLabel = Utils.findRequiredViewAsType(source, R.id.center_contribution_tv, "field 'contributionLabel'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_user_center_more, "field 'iv_user_center_more' and method 'onViewClick'");
        target.iv_user_center_more = Utils.castView(view, R.id.iv_user_center_more, "field 'iv_user_center_more'", AppCompatImageView.class);
        centerMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // From here on, the profile panel fields are plain typed lookups with no listeners, apart
        // from the three add controls further down.
        target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_pannel_username, "field 'tvUserNickname'", TextView.class);
        target.ivGuanV = Utils.findRequiredViewAsType(source, R.id.iv_pannel_guanv, "field 'ivGuanV'", ImageView.class);
        target.civ_avatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civ_avatar'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_pannel_nickname, "field 'tvNickname'", TextView.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.first_flowlayout, "field 'mFlowLayout'", LinearLayout.class);
        target.mGenderTv = Utils.findRequiredViewAsType(source, R.id.user_gender_new_tv, "field 'mGenderTv'", TextView.class);
        target.mConstellationTv = Utils.findRequiredViewAsType(source, R.id.user_constellation_new_tv, "field 'mConstellationTv'", TextView.class);
        target.mUserLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_new_tv, "field 'mUserLevelTv'", TextView.class);
        target.mUserTitleTv = Utils.findRequiredViewAsType(source, R.id.user_title_tv, "field 'mUserTitleTv'", TextView.class);
        target.officialCertLevelName = Utils.findRequiredViewAsType(source, R.id.official_cert_level_name_two, "field 'officialCertLevelName'", TextView.class);
        target.mUserVipLevelIv = Utils.findRequiredViewAsType(source, R.id.user_vip_level_new_iv, "field 'mUserVipLevelIv'", ImageView.class);
        target.mUserAnchorLevelIv = Utils.findRequiredViewAsType(source, R.id.user_anchor_level_new_iv, "field 'mUserAnchorLevelIv'", ImageView.class);
        target.mUserBadgeLevelIV = Utils.findRequiredViewAsType(source, R.id.user_badger_level_new_iv, "field 'mUserBadgeLevelIV'", ImageView.class);
        // The field name is used as the activity declares it; the lookup uses
        // R.id.user_noble_level_new_iv.
        target.mUserNewBobleLevelIvs = Utils.findRequiredViewAsType(source, R.id.user_noble_level_new_iv, "field 'mUserNewBobleLevelIvs'", ImageView.class);
        target.tv_unionName = Utils.findRequiredViewAsType(source, R.id.tv_user_union_name1, "field 'tv_unionName'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_user_location, "field 'tvLocation'", TextView.class);
        target.tvUserNumber = Utils.findRequiredViewAsType(source, R.id.tv_user_ID, "field 'tvUserNumber'", TextView.class);
        target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_user_fans_count, "field 'tvFansCount'", TextView.class);
        target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_user_follow_count, "field 'tvFollowCount'", TextView.class);
        target.mLLFansView = Utils.findRequiredViewAsType(source, R.id.ll_fans_layout, "field 'mLLFansView'", LinearLayout.class);
        target.mLLFolowsView = Utils.findRequiredViewAsType(source, R.id.ll_follows_layout, "field 'mLLFolowsView'", LinearLayout.class);
        target.maskNameTv = Utils.findRequiredViewAsType(source, R.id.nick_review_state, "field 'maskNameTv'", TextView.class);
        // Both copyTV and tvSign require AppCompatTextView, and editRemarkName requires
        // AppCompatImageView.
        target.copyTV = Utils.findRequiredViewAsType(source, R.id.tv_user_name_copy, "field 'copyTV'", AppCompatTextView.class);
        target.editRemarkName = Utils.findRequiredViewAsType(source, R.id.edit_remark_name, "field 'editRemarkName'", AppCompatImageView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_user_center_sign, "field 'tvSign'", AppCompatTextView.class);
        // The three add controls (cycle, image, dynamic) are uncast Views that each forward clicks
        // to onViewClick.
        view = Utils.findRequiredView(source, R.id.user_center_cycle_add, "field 'cycleAdd' and method 'onViewClick'");
        target.cycleAdd = view;
        cycleAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_center_image_add, "field 'imageAdd' and method 'onViewClick'");
        target.imageAdd = view;
        imageAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_center_dynamic_add, "field 'dynamicAdd' and method 'onViewClick'");
        target.dynamicAdd = view;
        dynamicAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Stored uncast, so any view class works for center_contribution_rt.
        target.center_contribution_rt = Utils.findRequiredView(source, R.id.center_contribution_rt, "field 'center_contribution_rt'");
        target.slide_in_out_view2 = Utils.findRequiredViewAsType(source, R.id.slide_in_out_view2, "field 'slide_in_out_view2'", SlideInOutView2.class);
        // Cast to the androidx ViewPager class, so the layout element under viewpager2 must be
        // that class or a subclass.
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2, "field 'viewPager2'", ViewPager.class);
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        // Bound only for its click: the description names just the method, there is no target
        // field, and giftLayoutView is the sole reference.
        view = Utils.findRequiredView(source, R.id.gift_layout, "method 'onViewClick'");
        giftLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Same as gift_layout: click-only, with contributionLayoutView as its only reference.
        view = Utils.findRequiredView(source, R.id.center_contribution_layout, "method 'onViewClick'");
        contributionLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UserCenterActivity target = this.target;
        // A second call, after target was cleared, throws IllegalStateException with this message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Marked cleared before any field is touched, so an exception partway through still leaves
        // later calls failing at the check above.
        this.target = null;

        // Nulling the fields drops the activity's references to the views; activity code that
        // reads these fields after unbind gets null.
        target.mAppBarLayout = null;
        target.mCollapsingToolbarLayout = null;
        target.mToolbar = null;
        target.mSpaceStatus = null;
        target.mIvBack = null;
        target.mTvTitleName = null;
        target.mIvShare = null;
        target.mLLHeader = null;
        target.fmBanner = null;
        target.fmRecy = null;
        target.fmedt = null;
        target.fmedtlayout = null;
        target.mLlFloatingLayout = null;
        target.mIvEditData = null;
        target.mIvFollowIcon = null;
        target.mTvFollowText = null;
        target.mTvRoomState = null;
        target.mllVideoShadow = null;
        target.mIvLivingAnim = null;
        target.mIvSendGift = null;
        target.mIvUserTrendsAdd = null;
        target.ivList1 = null;
        target.flList1 = null;
        target.ivList2 = null;
        target.flList2 = null;
        target.ivList3 = null;
        target.flList3 = null;
        target.mGiftPagerView = null;
        target.mllGiftTool = null;
        target.mAnimatorFlNotification = null;
        target.ll_user_follow = null;
        target.ll_user_chat = null;
        target.chat_icon = null;
        target.chat_text = null;
        target.sm_img = null;
        target.bd_img = null;
        target.mUserPageInfoView = null;
        target.mSendGiftContainer = null;
        target.mBurstSendGiftLayout = null;
        target.bubbleFigureView = null;
        target.mBurstSendGiftText = null;
        target.mSendGiftCountText = null;
        target.mRcvGiftQuantity = null;
        target.layout1 = null;
        target.contributionLayout = null;
        target.view2 = null;
        target.contributionLabel = null;
        target.iv_user_center_more = null;
        target.tvUserNickname = null;
        target.ivGuanV = null;
        target.civ_avatar = null;
        target.tvNickname = null;
        target.mFlowLayout = null;
        target.mGenderTv = null;
        target.mConstellationTv = null;
        target.mUserLevelTv = null;
        target.mUserTitleTv = null;
        target.officialCertLevelName = null;
        target.mUserVipLevelIv = null;
        target.mUserAnchorLevelIv = null;
        target.mUserBadgeLevelIV = null;
        target.mUserNewBobleLevelIvs = null;
        target.tv_unionName = null;
        target.tvLocation = null;
        target.tvUserNumber = null;
        target.tvFansCount = null;
        target.tvFollowCount = null;
        target.mLLFansView = null;
        target.mLLFolowsView = null;
        target.maskNameTv = null;
        target.copyTV = null;
        target.editRemarkName = null;
        target.tvSign = null;
        target.cycleAdd = null;
        target.imageAdd = null;
        target.dynamicAdd = null;
        target.center_contribution_rt = null;
        target.slide_in_out_view2 = null;
        target.viewPager2 = null;
        target.magic_indicator = null;

        // The anonymous listeners capture the target activity, so clearing each listener removes
        // the view's hold on it. The kept reference is then dropped as well.
        goBackView.setOnClickListener(null);
        goBackView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        editDataView.setOnClickListener(null);
        editDataView = null;
        roomStateView.setOnClickListener(null);
        roomStateView = null;
        videoShadowView.setOnClickListener(null);
        videoShadowView = null;
        sendGiftView.setOnClickListener(null);
        sendGiftView = null;
        trendsAddView.setOnClickListener(null);
        trendsAddView = null;
        userGiftView.setOnClickListener(null);
        userGiftView = null;
        giftToolView.setOnClickListener(null);
        giftToolView = null;
        userFollowView.setOnClickListener(null);
        userFollowView = null;
        userChatView.setOnClickListener(null);
        userChatView = null;
        smImageView.setOnClickListener(null);
        smImageView = null;
        burstLuckyGiftView.setOnClickListener(null);
        burstLuckyGiftView = null;
        contributionView.setOnClickListener(null);
        contributionView = null;
        centerMoreView.setOnClickListener(null);
        centerMoreView = null;
        cycleAddView.setOnClickListener(null);
        cycleAddView = null;
        imageAddView.setOnClickListener(null);
        imageAddView = null;
        dynamicAddView.setOnClickListener(null);
        dynamicAddView = null;
        // These last two views have no field on the activity, so they are cleared only through the
        // references held here.
        giftLayoutView.setOnClickListener(null);
        giftLayoutView = null;
        contributionLayoutView.setOnClickListener(null);
        contributionLayoutView = null;
    }
}
