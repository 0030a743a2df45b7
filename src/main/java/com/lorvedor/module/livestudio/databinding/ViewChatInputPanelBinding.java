/*
 * Binds the inflated chat input panel layout to typed references for its twenty-one named child
 * views, so callers reach each one through a final field instead of repeated lookups. Either
 * inflate overload builds the view tree from the panel layout and hands its root to bind. bind
 * looks up every required id in a fixed order and constructs the binding only when all lookups
 * succeed. The first id not found ends the search and is reported in a NullPointerException that
 * names that resource. A built instance never changes, and getRoot returns the ConstraintLayout
 * that the views were found in.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.FuroImageButton;
import com.brivatix.ui.view.IrregularTagLayout;
import com.brivatix.ui.view.LoadingView;
import com.lorvedor.module.livestudio.R;

public final class ViewChatInputPanelBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as ConstraintLayout because bind casts the view it is
   * given; a root of any other type makes bind throw ClassCastException after all lookups have
   * passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout clAction;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clEditor;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final AppCompatImageView giftImg;

  @NonNull
  public final FuroImageButton ibGift;

  @NonNull
  public final FuroImageButton ibImage;

  @NonNull
  public final FuroImageButton ibRedEnvelopes;

  @NonNull
  public final FuroImageButton ibTransfer;

  @NonNull
  public final FuroImageButton ibVideo;

  @NonNull
  public final IrregularTagLayout irregularTagLayout;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final AppCompatImageView oneToOne;

  @NonNull
  public final TextView sendBt;

  @NonNull
  public final LinearLayout worksLayout;

  @NonNull
  public final LinearLayout worksMoreBt;

  @NonNull
  public final ImageView worksMoreImg;

  @NonNull
  public final NestedScrollView worksMoreLayout;

  @NonNull
  public final RecyclerView worksRecyclerView;

  /**
   * Private, so bind is the only way to create an instance, and every view passed in here has
   * already passed its null check.
   */
  private ViewChatInputPanelBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull LinearLayout clAction, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clEditor, @NonNull AppCompatEditText etInput,
      @NonNull AppCompatImageView giftImg, @NonNull FuroImageButton ibGift,
      @NonNull FuroImageButton ibImage, @NonNull FuroImageButton ibRedEnvelopes,
      @NonNull FuroImageButton ibTransfer, @NonNull FuroImageButton ibVideo,
      @NonNull IrregularTagLayout irregularTagLayout, @NonNull LoadingView loading,
      @NonNull TextView nameTv, @NonNull AppCompatImageView oneToOne, @NonNull TextView sendBt,
      @NonNull LinearLayout worksLayout, @NonNull LinearLayout worksMoreBt,
      @NonNull ImageView worksMoreImg, @NonNull NestedScrollView worksMoreLayout,
      @NonNull RecyclerView worksRecyclerView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clAction = clAction;
    this.clBottom = clBottom;
    this.clEditor = clEditor;
    this.etInput = etInput;
    this.giftImg = giftImg;
    this.ibGift = ibGift;
    this.ibImage = ibImage;
    this.ibRedEnvelopes = ibRedEnvelopes;
    this.ibTransfer = ibTransfer;
    this.ibVideo = ibVideo;
    this.irregularTagLayout = irregularTagLayout;
    this.loading = loading;
    this.nameTv = nameTv;
    this.oneToOne = oneToOne;
    this.sendBt = sendBt;
    this.worksLayout = worksLayout;
    this.worksMoreBt = worksMoreBt;
    this.worksMoreImg = worksMoreImg;
    this.worksMoreLayout = worksMoreLayout;
    this.worksRecyclerView = worksRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatInputPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the inflater has no parent to build layout params for
    // the root, so the caller must supply them when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToParent false lets the inflater create layout params
    // suited to parent but leaves adding the view to the next step, so root is the layout's own
    // root and not parent.
    View root = inflater.inflate(R.layout.view_chat_input_panel, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; with a null parent and attachToParent true, this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatInputPanelBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched for, so the code after the labeled block can name the
    // one that was missing.
    int id;
    // Any break jumps past the return to the throw below; the block can only be left normally
    // through that return.
    missingId: {
      id = R.id.barrier;
      // findViewById searches rootView and its descendants. Lookups run in source order, so if
      // both et_input and send_bt were absent, the exception would name et_input because it is
      // checked first.
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_action;
      LinearLayout clAction = rootView.findViewById(id);
      if (clAction == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_editor;
      ConstraintLayout clEditor = rootView.findViewById(id);
      if (clEditor == null) {
        break missingId;
      }

      id = R.id.et_input;
      AppCompatEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.gift_img;
      AppCompatImageView giftImg = rootView.findViewById(id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.ib_gift;
      FuroImageButton ibGift = rootView.findViewById(id);
      if (ibGift == null) {
        break missingId;
      }

      id = R.id.ib_image;
      FuroImageButton ibImage = rootView.findViewById(id);
      if (ibImage == null) {
        break missingId;
      }

      id = R.id.ib_red_envelopes;
      FuroImageButton ibRedEnvelopes = rootView.findViewById(id);
      if (ibRedEnvelopes == null) {
        break missingId;
      }

      id = R.id.ib_transfer;
      FuroImageButton ibTransfer = rootView.findViewById(id);
      if (ibTransfer == null) {
        break missingId;
      }

      id = R.id.ib_video;
      FuroImageButton ibVideo = rootView.findViewById(id);
      if (ibVideo == null) {
        break missingId;
      }

      id = R.id.irregular_tag_layout;
      IrregularTagLayout irregularTagLayout = rootView.findViewById(id);
      if (irregularTagLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.one_to_one;
      AppCompatImageView oneToOne = rootView.findViewById(id);
      if (oneToOne == null) {
        break missingId;
      }

      id = R.id.send_bt;
      TextView sendBt = rootView.findViewById(id);
      if (sendBt == null) {
        break missingId;
      }

      id = R.id.works_layout;
      LinearLayout worksLayout = rootView.findViewById(id);
      if (worksLayout == null) {
        break missingId;
      }

      id = R.id.works_more_bt;
      LinearLayout worksMoreBt = rootView.findViewById(id);
      if (worksMoreBt == null) {
        break missingId;
      }

      id = R.id.works_more_img;
      ImageView worksMoreImg = rootView.findViewById(id);
      if (worksMoreImg == null) {
        break missingId;
      }

      id = R.id.works_more_layout;
      NestedScrollView worksMoreLayout = rootView.findViewById(id);
      if (worksMoreLayout == null) {
        break missingId;
      }

      id = R.id.works_recycler_view;
      RecyclerView worksRecyclerView = rootView.findViewById(id);
      if (worksRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and that root is also what
      // getRoot returns.
      return new ViewChatInputPanelBinding((ConstraintLayout) rootView, barrier, clAction, clBottom,
          clEditor, etInput, giftImg, ibGift, ibImage, ibRedEnvelopes, ibTransfer, ibVideo,
          irregularTagLayout, loading, nameTv, oneToOne, sendBt, worksLayout, worksMoreBt,
          worksMoreImg, worksMoreLayout, worksRecyclerView);
    }
    // Converts the numeric id into its full resource name so the exception message is readable,
    // for example the name of cl_editor when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
