package com.qz.video.activity_new.activity.userInfo;

import android.view.View;
import android.widget.CheckedTextView;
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
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rose.lily.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The view bindings of UserActivity: each annotated field is looked up by its id, and taps on the
 * annotated ids go to its click method. findRequired* throws when the layout lacks an id.
 */
public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  private View viewIvGoBack;

  private View viewIvMineShare;

  private View viewIvMineEdit;

  private View viewLlUserDataTab;

  private View viewLlUserActivityTab;

  private View viewLlUserVideoTab;

  private View viewIvUserChat;

  private View viewIvUserSendActivity;

  private View viewIvUserPhoto;

  private View viewIvUserAddVideo;

  private View viewLlUserFollow;

  private View viewLlUserFans;

  private View viewTvFollowState;

  @UiThread
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapseToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_go_back, "field 'mIvBack' and method 'onViewClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_go_back, "field 'mIvBack'", ImageView.class);
    viewIvGoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_share, "field 'mIvShare' and method 'onViewClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_mine_share, "field 'mIvShare'", ImageView.class);
    viewIvMineShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_edit, "field 'mIvEdit' and method 'onViewClick'");
    target.mIvEdit = Utils.castView(view, R.id.iv_mine_edit, "field 'mIvEdit'", ImageView.class);
    viewIvMineEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLLHeader = Utils.findRequiredViewAsType(source, R.id.common_header, "field 'mLLHeader'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_nickname, "field 'mTvUserNickname'", TextView.class);
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", AppCompatImageView.class);
    target.llUserSexBg = Utils.findRequiredViewAsType(source, R.id.ll_user_sex_bg, "field 'llUserSexBg'", LinearLayout.class);
    target.mIvUserState = Utils.findRequiredViewAsType(source, R.id.icon_mine_state, "field 'mIvUserState'", ImageView.class);
    target.mTvUserAuth = Utils.findRequiredViewAsType(source, R.id.tv_mine_user_auth, "field 'mTvUserAuth'", TextView.class);
    target.mTvUserFansCount = Utils.findRequiredViewAsType(source, R.id.tv_user_fans, "field 'mTvUserFansCount'", TextView.class);
    target.mTvUserFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_user_follow, "field 'mTvUserFollowCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_photo, "field 'mIvImageLogo' and method 'onViewClick'");
    target.mIvImageLogo = Utils.castView(view, R.id.iv_user_photo, "field 'mIvImageLogo'", ImageView.class);
    viewIvUserPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mUserOtherBtn = Utils.findRequiredViewAsType(source, R.id.ll_user_layout, "field 'mUserOtherBtn'", View.class);
    target.mUserMineBtn = Utils.findRequiredViewAsType(source, R.id.ll_mine_layout, "field 'mUserMineBtn'", View.class);
    target.mRvDataList = Utils.findRequiredViewAsType(source, R.id.rv_data_list, "field 'mRvDataList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_state, "field 'mIvUserFollow' and method 'onViewClick'");
    target.mIvUserFollow = Utils.castView(view, R.id.tv_follow_state, "field 'mIvUserFollow'", CheckedTextView.class);
    viewTvFollowState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_send_activity, "field 'mIvAddActivity' and method 'onViewClick'");
    target.mIvAddActivity = Utils.castView(view, R.id.iv_user_send_activity, "field 'mIvAddActivity'", ImageView.class);
    viewIvUserSendActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_add_video, "field 'mIvAddVideo' and method 'onViewClick'");
    target.mIvAddVideo = Utils.castView(view, R.id.iv_user_add_video, "field 'mIvAddVideo'", ImageView.class);
    viewIvUserAddVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvLabelActivity = Utils.findRequiredViewAsType(source, R.id.tv_mine_state_activity, "field 'mTvLabelActivity'", TextView.class);
    target.mIvIndexActivity = Utils.findRequiredViewAsType(source, R.id.tv_mine_index_activity, "field 'mIvIndexActivity'", ImageView.class);
    target.mTvLabelVideo = Utils.findRequiredViewAsType(source, R.id.tv_mine_state_video, "field 'mTvLabelVideo'", TextView.class);
    target.mIvIndexVideo = Utils.findRequiredViewAsType(source, R.id.tv_mine_index_video, "field 'mIvIndexVideo'", ImageView.class);
    target.mTvLabelData = Utils.findRequiredViewAsType(source, R.id.tv_mine_state_data, "field 'mTvLabelData'", TextView.class);
    target.mIvIndexData = Utils.findRequiredViewAsType(source, R.id.tv_mine_index_data, "field 'mIvIndexData'", ImageView.class);
    target.mLlUserFollowInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_follow_info, "field 'mLlUserFollowInfo'", LinearLayout.class);
    target.mSpaceStatus = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mSpaceStatus'", Space.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_data_tab, "method 'onViewClick'");
    viewLlUserDataTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_activity_tab, "method 'onViewClick'");
    viewLlUserActivityTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_video_tab, "method 'onViewClick'");
    viewLlUserVideoTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_chat, "method 'onViewClick'");
    viewIvUserChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_follow, "method 'onViewClick'");
    viewLlUserFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_fans, "method 'onViewClick'");
    viewLlUserFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.mIvBack = null;
    target.mIvShare = null;
    target.mIvEdit = null;
    target.mLLHeader = null;
    target.mToolbar = null;
    target.mTvUserNickname = null;
    target.ivUserSex = null;
    target.llUserSexBg = null;
    target.mIvUserState = null;
    target.mTvUserAuth = null;
    target.mTvUserFansCount = null;
    target.mTvUserFollowCount = null;
    target.mIvImageLogo = null;
    target.mUserOtherBtn = null;
    target.mUserMineBtn = null;
    target.mRvDataList = null;
    target.mRefreshLayout = null;
    target.mIvUserFollow = null;
    target.mIvAddActivity = null;
    target.mIvAddVideo = null;
    target.mTvLabelActivity = null;
    target.mIvIndexActivity = null;
    target.mTvLabelVideo = null;
    target.mIvIndexVideo = null;
    target.mTvLabelData = null;
    target.mIvIndexData = null;
    target.mLlUserFollowInfo = null;
    target.mSpaceStatus = null;
    target.tvUserAge = null;

    viewIvGoBack.setOnClickListener(null);
    viewIvGoBack = null;
    viewIvMineShare.setOnClickListener(null);
    viewIvMineShare = null;
    viewIvMineEdit.setOnClickListener(null);
    viewIvMineEdit = null;
    viewLlUserDataTab.setOnClickListener(null);
    viewLlUserDataTab = null;
    viewLlUserActivityTab.setOnClickListener(null);
    viewLlUserActivityTab = null;
    viewLlUserVideoTab.setOnClickListener(null);
    viewLlUserVideoTab = null;
    viewIvUserChat.setOnClickListener(null);
    viewIvUserChat = null;
    viewIvUserSendActivity.setOnClickListener(null);
    viewIvUserSendActivity = null;
    viewIvUserPhoto.setOnClickListener(null);
    viewIvUserPhoto = null;
    viewIvUserAddVideo.setOnClickListener(null);
    viewIvUserAddVideo = null;
    viewLlUserFollow.setOnClickListener(null);
    viewLlUserFollow = null;
    viewLlUserFans.setOnClickListener(null);
    viewLlUserFans = null;
    viewTvFollowState.setOnClickListener(null);
    viewTvFollowState = null;
  }
}
