/*
 * Binds the activity_live_preapre layout, whose root is a FrameLayout, to a holder of final
 * fields. inflate builds the tree and calls bind. bind looks up each child by id, stops at the
 * first one that returns null and throws with that id's resource name; otherwise it passes every
 * view to the private constructor. Callers then reach views through the public fields and the root
 * through getRoot, and the class itself changes no view.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class ActivityLivePreapreBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout boardContainer;

  @NonNull
  public final FrameLayout cameraLayout;

  /**
   * An AppCompatCheckedTextView, so it keeps a checked state that can be read and changed with
   * isChecked, setChecked and toggle.
   */
  @NonNull
  public final AppCompatCheckedTextView cbSoloLive;

  /**
   * A RecyclerView, which shows nothing until it is given an adapter and a layout manager; this
   * class sets neither.
   */
  @NonNull
  public final RecyclerView cvTitle;

  @NonNull
  public final FrameLayout headLayout;

  @NonNull
  public final ImageView headProfile;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatCheckedTextView liveGpsCb;

  /**
   * Typed as AppCompatImageView rather than a checked view, so it has no checked state of its own.
   */
  @NonNull
  public final AppCompatImageView liveLimitCb;

  @NonNull
  public final AppCompatCheckedTextView livePreBeauty;

  @NonNull
  public final AppCompatCheckedTextView livePrepareSwitchCameraCb;

  @NonNull
  public final AppCompatTextView livePrepareTopicTv;

  /**
   * Typed as the plain ImageView, so it accepts any ImageView subclass the layout inflates for
   * this id.
   */
  @NonNull
  public final ImageView liveReadyClose;

  @NonNull
  public final RelativeLayout liveReadySettingRl;

  @NonNull
  public final AppCompatCheckedTextView liveStartBtn;

  /**
   * Its declared type is AppCompatTextView, so only TextView methods are available on it without a
   * cast.
   */
  @NonNull
  public final AppCompatTextView liveTitleEt;

  @NonNull
  public final LinearLayout rlSolo;

  /**
   * Each share*Cb field has a matching share*CbLayout FrameLayout field; bind requires both, so
   * removing either from the layout makes binding fail.
   */
  @NonNull
  public final AppCompatCheckedTextView shareQqCb;

  @NonNull
  public final FrameLayout shareQqCbLayout;

  @NonNull
  public final AppCompatCheckedTextView shareWeiboCb;

  @NonNull
  public final FrameLayout shareWeiboCbLayout;

  @NonNull
  public final AppCompatCheckedTextView shareWeixinCb;

  @NonNull
  public final FrameLayout shareWeixinCbLayout;

  @NonNull
  public final AppCompatCheckedTextView shareWeixinCircleCb;

  @NonNull
  public final FrameLayout shareWeixinCircleCbLayout;

  /**
   * Plain TextViews, unlike the AppCompat text views above; both must exist in the layout.
   */
  @NonNull
  public final TextView tvChangePrice;

  @NonNull
  public final TextView tvSoloPrice;

  /**
   * Only bind calls this, after every lookup has returned a view; it stores the arguments in the
   * same order as the fields.
   */
  private ActivityLivePreapreBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout boardContainer, @NonNull FrameLayout cameraLayout,
      @NonNull AppCompatCheckedTextView cbSoloLive, @NonNull RecyclerView cvTitle,
      @NonNull FrameLayout headLayout, @NonNull ImageView headProfile,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatCheckedTextView liveGpsCb,
      @NonNull AppCompatImageView liveLimitCb, @NonNull AppCompatCheckedTextView livePreBeauty,
      @NonNull AppCompatCheckedTextView livePrepareSwitchCameraCb,
      @NonNull AppCompatTextView livePrepareTopicTv, @NonNull ImageView liveReadyClose,
      @NonNull RelativeLayout liveReadySettingRl, @NonNull AppCompatCheckedTextView liveStartBtn,
      @NonNull AppCompatTextView liveTitleEt, @NonNull LinearLayout rlSolo,
      @NonNull AppCompatCheckedTextView shareQqCb, @NonNull FrameLayout shareQqCbLayout,
      @NonNull AppCompatCheckedTextView shareWeiboCb, @NonNull FrameLayout shareWeiboCbLayout,
      @NonNull AppCompatCheckedTextView shareWeixinCb, @NonNull FrameLayout shareWeixinCbLayout,
      @NonNull AppCompatCheckedTextView shareWeixinCircleCb,
      @NonNull FrameLayout shareWeixinCircleCbLayout, @NonNull TextView tvChangePrice,
      @NonNull TextView tvSoloPrice) {
    this.rootView = rootView;
    this.boardContainer = boardContainer;
    this.cameraLayout = cameraLayout;
    this.cbSoloLive = cbSoloLive;
    this.cvTitle = cvTitle;
    this.headLayout = headLayout;
    this.headProfile = headProfile;
    this.ivArrow = ivArrow;
    this.liveGpsCb = liveGpsCb;
    this.liveLimitCb = liveLimitCb;
    this.livePreBeauty = livePreBeauty;
    this.livePrepareSwitchCameraCb = livePrepareSwitchCameraCb;
    this.livePrepareTopicTv = livePrepareTopicTv;
    this.liveReadyClose = liveReadyClose;
    this.liveReadySettingRl = liveReadySettingRl;
    this.liveStartBtn = liveStartBtn;
    this.liveTitleEt = liveTitleEt;
    this.rlSolo = rlSolo;
    this.shareQqCb = shareQqCb;
    this.shareQqCbLayout = shareQqCbLayout;
    this.shareWeiboCb = shareWeiboCb;
    this.shareWeiboCbLayout = shareWeiboCbLayout;
    this.shareWeixinCb = shareWeixinCb;
    this.shareWeixinCbLayout = shareWeixinCbLayout;
    this.shareWeixinCircleCb = shareWeixinCircleCb;
    this.shareWeixinCircleCbLayout = shareWeixinCircleCbLayout;
    this.tvChangePrice = tvChangePrice;
    this.tvSoloPrice = tvSoloPrice;
  }

  /**
   * Returns the FrameLayout root, narrowed from the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePreapreBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePreapreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. Inflating with false keeps the root detached, so the
    // inflater returns the layout's own root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_live_preapre, parent, false);
    // With attachToParent true and a null parent, this addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePreapreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run top to bottom, and each break leaves id pointing at the view just tried, so
      // only the first missing view is reported even when several are absent. For instance, with
      // both cb_soloLive and tv_soloPrice missing, the block stops at cb_soloLive and tv_soloPrice
      // is never looked up.
      id = R.id.board_container;
      FrameLayout boardContainer = rootView.findViewById(id);
      if (boardContainer == null) {
        break missingId;
      }

      id = R.id.camera_layout;
      FrameLayout cameraLayout = rootView.findViewById(id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.cb_soloLive;
      // findViewById is generic, so the assignment casts the result; a view with this id but of
      // another class fails with ClassCastException, not with the missing-view error.
      AppCompatCheckedTextView cbSoloLive = rootView.findViewById(id);
      if (cbSoloLive == null) {
        break missingId;
      }

      id = R.id.cv_title;
      RecyclerView cvTitle = rootView.findViewById(id);
      if (cvTitle == null) {
        break missingId;
      }

      id = R.id.head_layout;
      FrameLayout headLayout = rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.head_profile;
      ImageView headProfile = rootView.findViewById(id);
      if (headProfile == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.live_gps_cb;
      AppCompatCheckedTextView liveGpsCb = rootView.findViewById(id);
      if (liveGpsCb == null) {
        break missingId;
      }

      id = R.id.live_limit_cb;
      AppCompatImageView liveLimitCb = rootView.findViewById(id);
      if (liveLimitCb == null) {
        break missingId;
      }

      id = R.id.live_pre_beauty;
      AppCompatCheckedTextView livePreBeauty = rootView.findViewById(id);
      if (livePreBeauty == null) {
        break missingId;
      }

      id = R.id.live_prepare_switch_camera_cb;
      AppCompatCheckedTextView livePrepareSwitchCameraCb = rootView.findViewById(id);
      if (livePrepareSwitchCameraCb == null) {
        break missingId;
      }

      id = R.id.live_prepare_topic_tv;
      AppCompatTextView livePrepareTopicTv = rootView.findViewById(id);
      if (livePrepareTopicTv == null) {
        break missingId;
      }

      id = R.id.live_ready_close;
      ImageView liveReadyClose = rootView.findViewById(id);
      if (liveReadyClose == null) {
        break missingId;
      }

      id = R.id.live_ready_setting_rl;
      RelativeLayout liveReadySettingRl = rootView.findViewById(id);
      if (liveReadySettingRl == null) {
        break missingId;
      }

      id = R.id.live_start_btn;
      AppCompatCheckedTextView liveStartBtn = rootView.findViewById(id);
      if (liveStartBtn == null) {
        break missingId;
      }

      id = R.id.live_title_et;
      AppCompatTextView liveTitleEt = rootView.findViewById(id);
      if (liveTitleEt == null) {
        break missingId;
      }

      // Assigned to a LinearLayout local, so the layout's rl_solo view has to be a LinearLayout or
      // a subclass of it.
      id = R.id.rl_solo;
      LinearLayout rlSolo = rootView.findViewById(id);
      if (rlSolo == null) {
        break missingId;
      }

      id = R.id.share_qq_cb;
      AppCompatCheckedTextView shareQqCb = rootView.findViewById(id);
      if (shareQqCb == null) {
        break missingId;
      }

      id = R.id.share_qq_cb_layout;
      FrameLayout shareQqCbLayout = rootView.findViewById(id);
      if (shareQqCbLayout == null) {
        break missingId;
      }

      id = R.id.share_weibo_cb;
      AppCompatCheckedTextView shareWeiboCb = rootView.findViewById(id);
      if (shareWeiboCb == null) {
        break missingId;
      }

      id = R.id.share_weibo_cb_layout;
      FrameLayout shareWeiboCbLayout = rootView.findViewById(id);
      if (shareWeiboCbLayout == null) {
        break missingId;
      }

      id = R.id.share_weixin_cb;
      AppCompatCheckedTextView shareWeixinCb = rootView.findViewById(id);
      if (shareWeixinCb == null) {
        break missingId;
      }

      id = R.id.share_weixin_cb_layout;
      FrameLayout shareWeixinCbLayout = rootView.findViewById(id);
      if (shareWeixinCbLayout == null) {
        break missingId;
      }

      id = R.id.share_weixin_circle_cb;
      AppCompatCheckedTextView shareWeixinCircleCb = rootView.findViewById(id);
      if (shareWeixinCircleCb == null) {
        break missingId;
      }

      id = R.id.share_weixin_circle_cb_layout;
      FrameLayout shareWeixinCircleCbLayout = rootView.findViewById(id);
      if (shareWeixinCircleCbLayout == null) {
        break missingId;
      }

      id = R.id.tv_changePrice;
      TextView tvChangePrice = rootView.findViewById(id);
      if (tvChangePrice == null) {
        break missingId;
      }

      id = R.id.tv_soloPrice;
      // This is the last lookup; if it succeeds, only the root cast below can still fail.
      TextView tvSoloPrice = rootView.findViewById(id);
      if (tvSoloPrice == null) {
        break missingId;
      }

      // The root cast happens only after all lookups; a layout whose root is not a FrameLayout
      // fails here with ClassCastException.
      return new ActivityLivePreapreBinding((FrameLayout) rootView, boardContainer, cameraLayout,
          cbSoloLive, cvTitle, headLayout, headProfile, ivArrow, liveGpsCb, liveLimitCb,
          livePreBeauty, livePrepareSwitchCameraCb, livePrepareTopicTv, liveReadyClose,
          liveReadySettingRl, liveStartBtn, liveTitleEt, rlSolo, shareQqCb, shareQqCbLayout,
          shareWeiboCb, shareWeiboCbLayout, shareWeixinCb, shareWeixinCbLayout, shareWeixinCircleCb,
          shareWeixinCircleCbLayout, tvChangePrice, tvSoloPrice);
    }
    // Only a break reaches this point. The id is turned into its resource name, and the failure is
    // reported as a NullPointerException with that name appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
