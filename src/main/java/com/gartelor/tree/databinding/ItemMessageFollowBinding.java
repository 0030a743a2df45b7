/*
 * Binds the item_message_follow layout to a RelativeLayout root and five child views held in
 * final, typed fields, so callers look nothing up again. Both inflate overloads build the view
 * tree and pass it to bind, which is the only place an instance is created. bind can also wrap a
 * tree inflated elsewhere. Because bind throws unless every child is found, a returned binding
 * never holds a null view.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto;
import com.rose.lily.R;

public final class ItemMessageFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView msgDateTimeTv;

  @NonNull
  public final CheckBox msgFollowCb;

  @NonNull
  public final TextView msgSubtitleTv;

  @NonNull
  public final TextView msgTitleTv;

  @NonNull
  public final MyUserPhoto myUserPhoto;

  /**
   * Private, so bind is the only caller, and bind checks each reference for null before passing it
   * here.
   */
  private ItemMessageFollowBinding(@NonNull RelativeLayout rootView,

      @NonNull TextView msgDateTimeTv, @NonNull CheckBox msgFollowCb,

      @NonNull TextView msgSubtitleTv, @NonNull TextView msgTitleTv,
      @NonNull MyUserPhoto myUserPhoto) {
    this.rootView = rootView;
    this.msgDateTimeTv = msgDateTimeTv;
    this.msgFollowCb = msgFollowCb;
    this.msgSubtitleTv = msgSubtitleTv;
    this.msgTitleTv = msgTitleTv;
    this.myUserPhoto = myUserPhoto;
    
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent is supplied, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens in the next step, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_message_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageFollowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // A failed lookup breaks out of the labeled block with id still set to that view's resource.
    // For example, if msg_date_time_tv is found but msg_follow_cb is not, the message names
    // msg_follow_cb and the remaining ids are never searched.
    missingId: {
      id = R.id.msg_date_time_tv;
      TextView msgDateTimeTv = rootView.findViewById(id);
      if (msgDateTimeTv == null) {
        break missingId;
      }

      id = R.id.msg_follow_cb;
      CheckBox msgFollowCb = rootView.findViewById(id);
      if (msgFollowCb == null) {
        break missingId;
      }

      id = R.id.msg_subtitle_tv;
      TextView msgSubtitleTv = rootView.findViewById(id);
      if (msgSubtitleTv == null) {
        break missingId;
      }

      id = R.id.msg_title_tv;
      TextView msgTitleTv = rootView.findViewById(id);
      if (msgTitleTv == null) {
        break missingId;
      }

      id = R.id.my_user_photo;
      MyUserPhoto myUserPhoto = rootView.findViewById(id);
      if (myUserPhoto == null) {
        break missingId;
      }

      // The passed view itself must be a RelativeLayout; any other root type throws
      // ClassCastException even when all five children exist.
      return new ItemMessageFollowBinding((RelativeLayout) rootView, msgDateTimeTv, msgFollowCb,
          msgSubtitleTv, msgTitleTv, myUserPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
