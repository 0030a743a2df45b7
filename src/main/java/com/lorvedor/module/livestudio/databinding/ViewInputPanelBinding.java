/*
 * Holds direct references to the views of the input panel layout: a send button, a checkbox, an
 * editor field, two image views, a three-button channel radio group, two recycler views, a scroll
 * view, a tag flow layout, two inner constraint layouts and a keyboard panel frame. Both inflate
 * methods end in bind, and bind looks up each child by id and passes them all to the private
 * constructor. The binding keeps nothing but these final references, fixed at construction, so it
 * reflects the view tree it was built from.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;

import com.lorvedor.module.livestudio.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ViewInputPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it is given, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final AppCompatCheckBox ckBarrage;

  @NonNull
  public final ConstraintLayout clConsole;

  @NonNull
  public final ConstraintLayout clEmoji;

  @NonNull
  public final AppCompatEditText etEditor;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivSwitch;

  @NonNull
  public final KPSwitchFSPanelFrameLayout kpSwitchFsPanelFrameLayout;

  @NonNull
  public final RadioGroup radioGroupChannel;

  @NonNull
  public final AppCompatRadioButton rbBarrage;

  @NonNull
  public final AppCompatRadioButton rbPublic;

  @NonNull
  public final AppCompatRadioButton rbWorld;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewEmoji;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  /**
   * Set from the same cast as rootView in bind, so it is the same object as getRoot(), not a child
   * found by id.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  /**
   * Private, so bind is the only way to build an instance and every field passed here has already
   * been checked for null.
   */
  private ViewInputPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSend, @NonNull AppCompatCheckBox ckBarrage,
      @NonNull ConstraintLayout clConsole, @NonNull ConstraintLayout clEmoji,
      @NonNull AppCompatEditText etEditor, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivSwitch,
      @NonNull KPSwitchFSPanelFrameLayout kpSwitchFsPanelFrameLayout,
      @NonNull RadioGroup radioGroupChannel, @NonNull AppCompatRadioButton rbBarrage,
      @NonNull AppCompatRadioButton rbPublic, @NonNull AppCompatRadioButton rbWorld,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewEmoji,
      @NonNull ScrollView scrollView, @NonNull TagFlowLayout tagFlowLayout,
      @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.ckBarrage = ckBarrage;
    this.clConsole = clConsole;
    this.clEmoji = clEmoji;
    this.etEditor = etEditor;
    this.ivDelete = ivDelete;
    this.ivSwitch = ivSwitch;
    this.kpSwitchFsPanelFrameLayout = kpSwitchFsPanelFrameLayout;
    this.radioGroupChannel = radioGroupChannel;
    this.rbBarrage = rbBarrage;
    this.rbPublic = rbPublic;
    this.rbWorld = rbWorld;
    this.recyclerView = recyclerView;
    this.recyclerViewEmoji = recyclerViewEmoji;
    this.scrollView = scrollView;
    this.tagFlowLayout = tagFlowLayout;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view yet; adding happens below only on request.
    View root = inflater.inflate(R.layout.view_input_panel, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the view that
    // was not found and the code after the block can report it.
    missingId: {
      // Lookups run in this fixed order; if several views are missing, only the first in this
      // order is reported.
      id = R.id.btn_send;
      AppCompatButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.ck_barrage;
      AppCompatCheckBox ckBarrage = rootView.findViewById(id);
      if (ckBarrage == null) {
        break missingId;
      }

      id = R.id.cl_console;
      ConstraintLayout clConsole = rootView.findViewById(id);
      if (clConsole == null) {
        break missingId;
      }

      id = R.id.cl_emoji;
      ConstraintLayout clEmoji = rootView.findViewById(id);
      if (clEmoji == null) {
        break missingId;
      }

      id = R.id.et_editor;
      AppCompatEditText etEditor = rootView.findViewById(id);
      if (etEditor == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      AppCompatImageView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.kp_switch_fs_panel_frame_layout;
      KPSwitchFSPanelFrameLayout kpSwitchFsPanelFrameLayout = rootView.findViewById(id);
      if (kpSwitchFsPanelFrameLayout == null) {
        break missingId;
      }

      id = R.id.radio_group_channel;
      RadioGroup radioGroupChannel = rootView.findViewById(id);
      if (radioGroupChannel == null) {
        break missingId;
      }

      id = R.id.rb_barrage;
      AppCompatRadioButton rbBarrage = rootView.findViewById(id);
      if (rbBarrage == null) {
        break missingId;
      }

      id = R.id.rb_public;
      AppCompatRadioButton rbPublic = rootView.findViewById(id);
      if (rbPublic == null) {
        break missingId;
      }

      id = R.id.rb_world;
      AppCompatRadioButton rbWorld = rootView.findViewById(id);
      if (rbWorld == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_emoji;
      RecyclerView recyclerViewEmoji = rootView.findViewById(id);
      if (recyclerViewEmoji == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tag_flow_layout;
      TagFlowLayout tagFlowLayout = rootView.findViewById(id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view error, when the root passed to bind is not
      // a ConstraintLayout.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new ViewInputPanelBinding((ConstraintLayout) rootView, btnSend, ckBarrage, clConsole,
          clEmoji, etEditor, ivDelete, ivSwitch, kpSwitchFsPanelFrameLayout, radioGroupChannel,
          rbBarrage, rbPublic, rbWorld, recyclerView, recyclerViewEmoji, scrollView, tagFlowLayout,
          viewRoot);
    }
    // Reached only through a break, with id set to the missing view; getResourceName turns it into
    // a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
