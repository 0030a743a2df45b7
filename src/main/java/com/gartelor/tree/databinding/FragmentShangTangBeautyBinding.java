/*
 * Binds the views of fragment_shang_tang_beauty to typed fields: a percent label, a SeekBar, a
 * reset container, a RecyclerView, an XTabLayout and a ViewPager, all under a LinearLayout root.
 * Both inflate overloads funnel into bind, which resolves the six IDs in order and aborts at the
 * first one missing. Construction therefore happens only when all six views are present. The
 * fields hold view references only; no listeners or state are set up here.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.rose.lily.R;

public final class FragmentShangTangBeautyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView fragmentStBeautyPercent;

  @NonNull
  public final SeekBar fragmentStBeautySeekbar;

  /**
   * Declared as LinearLayout, so the view with this ID must be a LinearLayout or one of its
   * subclasses.
   */
  @NonNull
  public final LinearLayout fragmentStButtonReset;

  @NonNull
  public final RecyclerView fragmentStRecyclerview;

  @NonNull
  public final XTabLayout fragmentStTabLayout;

  @NonNull
  public final ViewPager fragmentStViewPager;

  private FragmentShangTangBeautyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView fragmentStBeautyPercent, @NonNull SeekBar fragmentStBeautySeekbar,
      @NonNull LinearLayout fragmentStButtonReset, @NonNull RecyclerView fragmentStRecyclerview,
      @NonNull XTabLayout fragmentStTabLayout, @NonNull ViewPager fragmentStViewPager) {
    this.rootView = rootView;
    this.fragmentStBeautyPercent = fragmentStBeautyPercent;
    this.fragmentStBeautySeekbar = fragmentStBeautySeekbar;
    this.fragmentStButtonReset = fragmentStButtonReset;
    this.fragmentStRecyclerview = fragmentStRecyclerview;
    this.fragmentStTabLayout = fragmentStTabLayout;
    this.fragmentStViewPager = fragmentStViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShangTangBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShangTangBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shang_tang_beauty, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShangTangBeautyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragment_st_beauty_percent;
      // Each typed assignment casts the found view. A view with the right ID but the wrong class
      // throws ClassCastException here, not the missing-view exception below.
      AppCompatTextView fragmentStBeautyPercent = rootView.findViewById(id);
      if (fragmentStBeautyPercent == null) {
        break missingId;
      }

      id = R.id.fragment_st_beauty_seekbar;
      SeekBar fragmentStBeautySeekbar = rootView.findViewById(id);
      if (fragmentStBeautySeekbar == null) {
        break missingId;
      }

      id = R.id.fragment_st_button_reset;
      LinearLayout fragmentStButtonReset = rootView.findViewById(id);
      if (fragmentStButtonReset == null) {
        break missingId;
      }

      id = R.id.fragment_st_recyclerview;
      RecyclerView fragmentStRecyclerview = rootView.findViewById(id);
      if (fragmentStRecyclerview == null) {
        break missingId;
      }

      id = R.id.fragment_st_tab_layout;
      XTabLayout fragmentStTabLayout = rootView.findViewById(id);
      if (fragmentStTabLayout == null) {
        break missingId;
      }

      id = R.id.fragment_st_view_pager;
      ViewPager fragmentStViewPager = rootView.findViewById(id);
      if (fragmentStViewPager == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a LinearLayout for this cast.
      return new FragmentShangTangBeautyBinding((LinearLayout) rootView, fragmentStBeautyPercent,
          fragmentStBeautySeekbar, fragmentStButtonReset, fragmentStRecyclerview, fragmentStTabLayout,
          fragmentStViewPager);
    }
    // id names the first lookup that failed. For example, if fragment_st_view_pager is missing
    // after five successful lookups, the message ends in id/fragment_st_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
