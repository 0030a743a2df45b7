/*
 * Binds the user_page_info_view layout, which is merged straight into a caller's parent, so that
 * parent becomes the binding's root. bind finds the seven TextViews under the root in a fixed
 * order and builds the binding only when all of them are present. Otherwise it throws, naming the
 * first id it could not find.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

/**
 * Holds the views of user_page_info_view that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class UserPageInfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView nsrTv;

  @NonNull
  public final TextView qgTv;

  @NonNull
  public final TextView sgTv;

  @NonNull
  public final TextView tzTv;

  @NonNull
  public final TextView xlTv;

  @NonNull
  public final TextView zyTv;

  private UserPageInfoViewBinding(@NonNull View rootView, @NonNull TextView dayTv, @NonNull TextView nsrTv, @NonNull TextView qgTv, @NonNull TextView sgTv, @NonNull TextView tzTv, @NonNull TextView xlTv, @NonNull TextView zyTv) {
    this.rootView = rootView;
    this.dayTv = dayTv;
    this.nsrTv = nsrTv;
    this.qgTv = qgTv;
    this.sgTv = sgTv;
    this.tzTv = tzTv;
    this.xlTv = xlTv;
    this.zyTv = zyTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag here: the layout is always added to parent. So parent must be
   * non-null, and the binding's root is parent itself.
   */
  @NonNull
  public static UserPageInfoViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches and returns parent, so the result is not kept
    // and bind searches parent directly.
    inflater.inflate(R.layout.user_page_info_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UserPageInfoViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id it tried. For example, if day_tv
    // and nsr_tv are found but qg_tv is not, the exception names qg_tv and the later ids are never
    // looked up.
    missingId: {
      id = R.id.day_tv;
      TextView dayTv = rootView.findViewById(id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.nsr_tv;
      TextView nsrTv = rootView.findViewById(id);
      if (nsrTv == null) {
        break missingId;
      }

      id = R.id.qg_tv;
      TextView qgTv = rootView.findViewById(id);
      if (qgTv == null) {
        break missingId;
      }

      id = R.id.sg_tv;
      TextView sgTv = rootView.findViewById(id);
      if (sgTv == null) {
        break missingId;
      }

      id = R.id.tz_tv;
      TextView tzTv = rootView.findViewById(id);
      if (tzTv == null) {
        break missingId;
      }

      id = R.id.xl_tv;
      TextView xlTv = rootView.findViewById(id);
      if (xlTv == null) {
        break missingId;
      }

      id = R.id.zy_tv;
      TextView zyTv = rootView.findViewById(id);
      if (zyTv == null) {
        break missingId;
      }

      return new UserPageInfoViewBinding(rootView, dayTv, nsrTv, qgTv, sgTv, tzTv, xlTv, zyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
