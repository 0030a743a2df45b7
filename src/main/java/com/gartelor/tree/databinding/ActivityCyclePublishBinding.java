/*
 * Collects the four views of activity_cycle_publish that callers act on: a Button, an ImageView, a
 * MagicIndicator and a ViewPager2. The inflate methods create the tree and pass its root to bind.
 * bind fetches the ids in order and throws if any is absent, so a returned binding always holds
 * four real views.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.rose.lily.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of activity_cycle_publish that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ActivityCyclePublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityCyclePublishBinding(@NonNull LinearLayout rootView, @NonNull Button btnPublish, @NonNull ImageView ivClose, @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.ivClose = ivClose;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCyclePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCyclePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not the parent, comes back. The parent
    // only supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cycle_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCyclePublishBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so a break leaves it on the missing one. For example, if
    // btn_publish and iv_close are found but magic_indicator is absent, the message names
    // magic_indicator.
    int id;
    missingId: {
      id = R.id.btn_publish;
      Button btnPublish = rootView.findViewById(id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Cast without a check: a root that is not a LinearLayout throws ClassCastException.
      return new ActivityCyclePublishBinding((LinearLayout) rootView, btnPublish, ivClose, magicIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
