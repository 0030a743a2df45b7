/*
 * Binds an icon and a name text view from the view_seek_seek_button layout. inflate adds the
 * layout straight into the caller's parent and then binds that parent, so getRoot returns the
 * parent. bind throws a NullPointerException naming the first of the two ids it cannot find.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;


import com.lorvedor.module.livestudio.R;
import java.util.Objects;

public final class ViewSeekSeekButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView seekBtName;

  private ViewSeekSeekButtonBinding(@NonNull View rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView seekBtName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.seekBtName = seekBtName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeekSeekButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // iv_icon is checked first, so if both views are absent only iv_icon is reported.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.seek_bt_name;
      TextView seekBtName = rootView.findViewById(id);
      if (seekBtName == null) {
        break missingId;
      }

      return new ViewSeekSeekButtonBinding(rootView, ivIcon, seekBtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSeekSeekButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches because parent is non-null; that parent, checked above, is the view bind then
    // searches, including any children it already held.
    inflater.inflate(R.layout.view_seek_seek_button, parent);
    return ViewSeekSeekButtonBinding.bind(parent);
  }
}
