package com.qz.video.activity_new.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.rose.lily.R;

/**
 * The view bindings of InviteFriendsActivity: each annotated field is looked up by its id, and taps on the
 * annotated ids go to its click method. findRequired* throws when the layout lacks an id.
 */
public class InviteFriendsActivity_ViewBinding implements Unbinder {
  private InviteFriendsActivity target;

  private View viewIvCommonBack;

  private View viewIvInviteDelete;

  private View viewLlFindInterest;

  private View viewLlFindLocate;

  private View viewLlFindWechat;

  private View viewLlFindQq;

  private View viewLlFindWeibo;

  private View viewLlFindOhone;

  private View viewTvInvateCancel;

  @UiThread
  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", AppCompatTextView.class);
    target.etInviteKeywords = Utils.findRequiredViewAsType(source, R.id.et_invite_keywords, "field 'etInviteKeywords'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_invite_delete, "field 'ivInviteDelete' and method 'onClick'");
    target.ivInviteDelete = Utils.castView(view, R.id.iv_invite_delete, "field 'ivInviteDelete'", ImageView.class);
    viewIvInviteDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invate_cancel, "field 'tvInvateCancel' and method 'onClick'");
    target.tvInvateCancel = Utils.castView(view, R.id.tv_invate_cancel, "field 'tvInvateCancel'", TextView.class);
    viewTvInvateCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.invateSpace = Utils.findRequiredViewAsType(source, R.id.invate_space, "field 'invateSpace'", Space.class);
    target.mInviteTop = Utils.findRequiredViewAsType(source, R.id.invite_top, "field 'mInviteTop'", View.class);
    target.mFriendsCategoryView = Utils.findRequiredViewAsType(source, R.id.friends_category, "field 'mFriendsCategoryView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_find_qq, "field 'mLLFindQQ' and method 'onClick'");
    target.mLLFindQQ = Utils.castView(view, R.id.ll_find_qq, "field 'mLLFindQQ'", View.class);
    viewLlFindQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_weibo, "field 'mLlFindWeibo' and method 'onClick'");
    target.mLlFindWeibo = Utils.castView(view, R.id.ll_find_weibo, "field 'mLlFindWeibo'", View.class);
    viewLlFindWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_wechat, "field 'mLlFindWeChat' and method 'onClick'");
    target.mLlFindWeChat = Utils.castView(view, R.id.ll_find_wechat, "field 'mLlFindWeChat'", View.class);
    viewLlFindWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
    viewIvCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_interest, "method 'onClick'");
    viewLlFindInterest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_locate, "method 'onClick'");
    viewLlFindLocate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_ohone, "method 'onClick'");
    viewLlFindOhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonTitle = null;
    target.etInviteKeywords = null;
    target.ivInviteDelete = null;
    target.tvInvateCancel = null;
    target.invateSpace = null;
    target.mInviteTop = null;
    target.mFriendsCategoryView = null;
    target.mLLFindQQ = null;
    target.mLlFindWeibo = null;
    target.mLlFindWeChat = null;

    viewIvCommonBack.setOnClickListener(null);
    viewIvCommonBack = null;
    viewIvInviteDelete.setOnClickListener(null);
    viewIvInviteDelete = null;
    viewLlFindInterest.setOnClickListener(null);
    viewLlFindInterest = null;
    viewLlFindLocate.setOnClickListener(null);
    viewLlFindLocate = null;
    viewLlFindWechat.setOnClickListener(null);
    viewLlFindWechat = null;
    viewLlFindQq.setOnClickListener(null);
    viewLlFindQq = null;
    viewLlFindWeibo.setOnClickListener(null);
    viewLlFindWeibo = null;
    viewLlFindOhone.setOnClickListener(null);
    viewLlFindOhone = null;
    viewTvInvateCancel.setOnClickListener(null);
    viewTvInvateCancel = null;
  }
}
