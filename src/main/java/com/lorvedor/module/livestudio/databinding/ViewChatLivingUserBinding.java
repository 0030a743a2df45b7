/*
 * Binds the views of the living-user layout. That layout is inflated straight into a parent
 * supplied by the caller, so the parent itself becomes the binding's root. inflate rejects a null
 * parent, adds the layout's views to it, then passes the parent to bind. bind looks up six
 * required ids in order and throws NullPointerException naming the first one it cannot find.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.ScrollImageView;
import com.google.android.material.imageview.ShapeableImageView;

import com.lorvedor.module.livestudio.R;
import java.util.Objects;

public final class ViewChatLivingUserBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the caller's parent, not a view created from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView goBt;

  @NonNull
  public final ShapeableImageView headBg;

  @NonNull
  public final ScrollImageView livingBg;

  @NonNull
  public final ImageView livingGif;

  @NonNull
  public final ShapeableImageView livingHead;

  @NonNull
  public final TextView nameTv;

  private ViewChatLivingUserBinding(@NonNull View rootView, @NonNull TextView goBt,
      @NonNull ShapeableImageView headBg, @NonNull ScrollImageView livingBg,
      @NonNull ImageView livingGif, @NonNull ShapeableImageView livingHead,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.goBt = goBt;
    this.headBg = headBg;
    this.livingBg = livingBg;
    this.livingGif = livingGif;
    this.livingHead = livingHead;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatLivingUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message "parent" instead of failing later inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout to parent, which is why its return value is not
    // kept.
    inflater.inflate(R.layout.view_chat_living_user, parent);
    // The inflated views now sit inside parent, so the lookups start from parent.
    return bind(parent);
  }

  @NonNull
  public static ViewChatLivingUserBinding bind(@NonNull View rootView) {
    // Tracks the id being searched for so the message after the block names the one that is
    // missing.
    int id;
    missingId: {
      id = R.id.go_bt;
      TextView goBt = rootView.findViewById(id);
      if (goBt == null) {
        break missingId;
      }

      id = R.id.head_bg;
      ShapeableImageView headBg = rootView.findViewById(id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.living_bg;
      ScrollImageView livingBg = rootView.findViewById(id);
      if (livingBg == null) {
        break missingId;
      }

      id = R.id.living_gif;
      ImageView livingGif = rootView.findViewById(id);
      if (livingGif == null) {
        break missingId;
      }

      id = R.id.living_head;
      ShapeableImageView livingHead = rootView.findViewById(id);
      if (livingHead == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      return new ViewChatLivingUserBinding(rootView, goBt, headBg, livingBg, livingGif, livingHead,
          nameTv);
    }
    // Reached only through a break; the resource name of the first missing id becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
