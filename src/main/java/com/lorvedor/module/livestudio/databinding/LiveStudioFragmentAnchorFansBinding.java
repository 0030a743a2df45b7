/*
 * Turns the live_studio_fragment_anchor_fans layout into one object with a typed, final field for
 * each of its fourteen child views. inflate builds the view tree and passes its root to bind. bind
 * looks up each child by id, in a fixed order, and hands the children with the root to the private
 * constructor. bind either returns a binding with every field set or throws, so no caller ever
 * holds a partly filled binding.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.PileLayout;

public final class LiveStudioFragmentAnchorFansBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is reachable only through getRoot, and it is the same object
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView fansFlagLayout;

  @NonNull
  public final AppCompatImageView fansListImage;

  @NonNull
  public final FrameLayout fragmentLayout;

  /**
   * Declared as the module's own PileLayout, so the layout must use that class under guard_list or
   * the cast in bind fails.
   */
  @NonNull
  public final PileLayout guardList;

  @NonNull
  public final AppCompatImageView icAnchorLogo;

  @NonNull
  public final AppCompatImageView icFansLevel;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final AppCompatTextView text3;

  @NonNull
  public final AppCompatTextView tvFansGroupName;

  @NonNull
  public final AppCompatTextView tvFansMember;

  @NonNull
  public final AppCompatTextView tvMonthExp;

  @NonNull
  public final AppCompatTextView tvMonthRank;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private LiveStudioFragmentAnchorFansBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull AppCompatImageView fansFlagLayout,
      @NonNull AppCompatImageView fansListImage, @NonNull FrameLayout fragmentLayout,
      @NonNull PileLayout guardList, @NonNull AppCompatImageView icAnchorLogo,
      @NonNull AppCompatImageView icFansLevel, @NonNull AppCompatTextView text1,
      @NonNull AppCompatTextView text2, @NonNull AppCompatTextView text3,
      @NonNull AppCompatTextView tvFansGroupName, @NonNull AppCompatTextView tvFansMember,
      @NonNull AppCompatTextView tvMonthExp, @NonNull AppCompatTextView tvMonthRank) {
    this.rootView = rootView;
    this.background = background;
    this.fansFlagLayout = fansFlagLayout;
    this.fansListImage = fansListImage;
    this.fragmentLayout = fragmentLayout;
    this.guardList = guardList;
    this.icAnchorLogo = icAnchorLogo;
    this.icFansLevel = icFansLevel;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.tvFansGroupName = tvFansGroupName;
    this.tvFansMember = tvFansMember;
    this.tvMonthExp = tvMonthExp;
    this.tvMonthRank = tvMonthRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root itself, so changes made through it show in the displayed tree.
    return rootView;
  }

  @NonNull
  public static LiveStudioFragmentAnchorFansBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere; the
    // caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioFragmentAnchorFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent, when given, only supplies layout params.
    // Attaching is done separately below, so bind receives the layout's own root rather than the
    // parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.live_studio_fragment_anchor_fans, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioFragmentAnchorFansBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skips the return and reaches the throw
    // below, with id still holding the view that was missing. Lookups run in declaration order, so
    // only the first missing view is reported. For example, if both fans_flag_layout and text1 are
    // absent, the message names fans_flag_layout.
    missingId: {
      id = R.id.background;
      // findViewById searches rootView and all its descendants. The cast throws ClassCastException
      // if the view under this id is not an AppCompatImageView.
      AppCompatImageView background = (AppCompatImageView) rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.fans_flag_layout;
      AppCompatImageView fansFlagLayout = (AppCompatImageView) rootView.findViewById(id);
      if (fansFlagLayout == null) {
        break missingId;
      }

      id = R.id.fans_list_image;
      AppCompatImageView fansListImage = (AppCompatImageView) rootView.findViewById(id);
      if (fansListImage == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = (FrameLayout) rootView.findViewById(id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.guard_list;
      PileLayout guardList = (PileLayout) rootView.findViewById(id);
      if (guardList == null) {
        break missingId;
      }

      id = R.id.ic_anchor_logo;
      AppCompatImageView icAnchorLogo = (AppCompatImageView) rootView.findViewById(id);
      if (icAnchorLogo == null) {
        break missingId;
      }

      id = R.id.ic_fans_level;
      AppCompatImageView icFansLevel = (AppCompatImageView) rootView.findViewById(id);
      if (icFansLevel == null) {
        break missingId;
      }

      id = R.id.text1;
      AppCompatTextView text1 = (AppCompatTextView) rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      AppCompatTextView text2 = (AppCompatTextView) rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      AppCompatTextView text3 = (AppCompatTextView) rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.tv_fans_group_name;
      AppCompatTextView tvFansGroupName = (AppCompatTextView) rootView.findViewById(id);
      if (tvFansGroupName == null) {
        break missingId;
      }

      id = R.id.tv_fans_member;
      AppCompatTextView tvFansMember = (AppCompatTextView) rootView.findViewById(id);
      if (tvFansMember == null) {
        break missingId;
      }

      id = R.id.tv_month_exp;
      AppCompatTextView tvMonthExp = (AppCompatTextView) rootView.findViewById(id);
      if (tvMonthExp == null) {
        break missingId;
      }

      id = R.id.tv_month_rank;
      AppCompatTextView tvMonthRank = (AppCompatTextView) rootView.findViewById(id);
      if (tvMonthRank == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view. The cast also requires the layout's
      // root itself to be a ConstraintLayout.
      return new LiveStudioFragmentAnchorFansBinding((ConstraintLayout) rootView, background,
          fansFlagLayout, fansListImage, fragmentLayout, guardList, icAnchorLogo, icFansLevel,
          text1, text2, text3, tvFansGroupName, tvFansMember, tvMonthExp, tvMonthRank);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required id yields no binding; the exception propagates to whoever
    // called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
