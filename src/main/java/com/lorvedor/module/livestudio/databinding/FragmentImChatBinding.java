/*
 * Binds the fragment_im_chat layout, a ConstraintLayout root holding fifteen required views: a
 * custom toolbar with the ib_left_button, title_more, title_tv and tv_follow controls, the chat
 * content list, an input panel, anchor-state and living-user views, a seek-info layout with its
 * close image and title, a seek heart view, a slide-in-out view and a constraint Barrier. bind
 * resolves them one by one and builds the binding only when all are present, otherwise throwing
 * with the first missing id. Both inflate methods return through bind, so every public field is
 * non-null on a returned binding.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.ChatAnchorStateView;
import com.lorvedor.module.livestudio.view.ChatInputPanelView;
import com.lorvedor.module.livestudio.view.ChatLivingUserView;
import com.lorvedor.module.livestudio.view.SeekHeartView;
import com.brivatix.resources.view.SlideInOutView2;
import com.brivatix.ui.view.FuroImageButton;
import com.renrovia.im.view.IMChatContentListView;

public final class FragmentImChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions other children but draws nothing; it is
   * still a view in the hierarchy, so findViewById finds it and a missing one fails bind like any
   * other view.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ChatAnchorStateView chatAnchorStateView;

  @NonNull
  public final ChatInputPanelView chatInputPanelView;

  @NonNull
  public final ChatLivingUserView chatLivingUserView;

  /**
   * A ConstraintLayout found by id rather than taken from rootView, so it is looked up and
   * required like any other child.
   */
  @NonNull
  public final ConstraintLayout customToolBar;

  @NonNull
  public final FuroImageButton ibLeftButton;

  @NonNull
  public final IMChatContentListView imChatContentListView;

  @NonNull
  public final SeekHeartView seekHeartView;

  @NonNull
  public final ImageView seekInfoClose;

  @NonNull
  public final LinearLayout seekInfoLayout;

  @NonNull
  public final SlideInOutView2 slideInOutView2;

  @NonNull
  public final FuroImageButton titleMore;

  @NonNull
  public final AppCompatTextView titleSeekInfo;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AppCompatTextView tvFollow;

  private FragmentImChatBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ChatAnchorStateView chatAnchorStateView,
      @NonNull ChatInputPanelView chatInputPanelView,
      @NonNull ChatLivingUserView chatLivingUserView, @NonNull ConstraintLayout customToolBar,
      @NonNull FuroImageButton ibLeftButton, @NonNull IMChatContentListView imChatContentListView,
      @NonNull SeekHeartView seekHeartView, @NonNull ImageView seekInfoClose,
      @NonNull LinearLayout seekInfoLayout, @NonNull SlideInOutView2 slideInOutView2,
      @NonNull FuroImageButton titleMore, @NonNull AppCompatTextView titleSeekInfo,
      @NonNull TextView titleTv, @NonNull AppCompatTextView tvFollow) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.chatAnchorStateView = chatAnchorStateView;
    this.chatInputPanelView = chatInputPanelView;
    this.chatLivingUserView = chatLivingUserView;
    this.customToolBar = customToolBar;
    this.ibLeftButton = ibLeftButton;
    this.imChatContentListView = imChatContentListView;
    this.seekHeartView = seekHeartView;
    this.seekInfoClose = seekInfoClose;
    this.seekInfoLayout = seekInfoLayout;
    this.slideInOutView2 = slideInOutView2;
    this.titleMore = titleMore;
    this.titleSeekInfo = titleSeekInfo;
    this.titleTv = titleTv;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups follow the same order as the fields; the first null breaks out of missingId with id
   * still set, so a layout lacking both seek_info_close and tv_follow reports only
   * seek_info_close.
   */
  @NonNull
  public static FragmentImChatBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.barrier;
      // findViewById is generic, so each assignment casts to the declared type; a view with the
      // right id but an unrelated class throws ClassCastException rather than being reported
      // missing.
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.chat_anchor_state_view;
      ChatAnchorStateView chatAnchorStateView = rootView.findViewById(id);
      if (chatAnchorStateView == null) {
        break missingId;
      }

      id = R.id.chat_input_panel_view;
      ChatInputPanelView chatInputPanelView = rootView.findViewById(id);
      if (chatInputPanelView == null) {
        break missingId;
      }

      id = R.id.chat_living_user_view;
      ChatLivingUserView chatLivingUserView = rootView.findViewById(id);
      if (chatLivingUserView == null) {
        break missingId;
      }

      id = R.id.custom_tool_bar;
      ConstraintLayout customToolBar = rootView.findViewById(id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.ib_left_button;
      FuroImageButton ibLeftButton = rootView.findViewById(id);
      if (ibLeftButton == null) {
        break missingId;
      }

      id = R.id.im_chat_content_list_view;
      IMChatContentListView imChatContentListView = rootView.findViewById(id);
      if (imChatContentListView == null) {
        break missingId;
      }

      id = R.id.seek_heart_view;
      SeekHeartView seekHeartView = rootView.findViewById(id);
      if (seekHeartView == null) {
        break missingId;
      }

      id = R.id.seek_info_close;
      ImageView seekInfoClose = rootView.findViewById(id);
      if (seekInfoClose == null) {
        break missingId;
      }

      id = R.id.seek_info_layout;
      LinearLayout seekInfoLayout = rootView.findViewById(id);
      if (seekInfoLayout == null) {
        break missingId;
      }

      id = R.id.slide_in_out_view2;
      SlideInOutView2 slideInOutView2 = rootView.findViewById(id);
      if (slideInOutView2 == null) {
        break missingId;
      }

      id = R.id.title_more;
      FuroImageButton titleMore = rootView.findViewById(id);
      if (titleMore == null) {
        break missingId;
      }

      id = R.id.title_seek_info;
      AppCompatTextView titleSeekInfo = rootView.findViewById(id);
      if (titleSeekInfo == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      AppCompatTextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      // Arguments must stay in constructor parameter order; several share a type (two
      // FuroImageButtons, two AppCompatTextViews, two ConstraintLayouts), so a swap would compile
      // and silently assign views to the wrong fields.
      return new FragmentImChatBinding((ConstraintLayout) rootView, barrier, chatAnchorStateView,
          chatInputPanelView, chatLivingUserView, customToolBar, ibLeftButton, imChatContentListView,
          seekHeartView, seekInfoClose, seekInfoLayout, slideInOutView2, titleMore, titleSeekInfo,
          titleTv, tvFollow);
    }
    // Reached only through a break; id then names the lookup that returned null, and
    // getResourceName expands it to the package-qualified name placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentImChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root while false defers attaching to
    // the check below; with attachToParent true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_im_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
