/*
 * Binds the ConstraintLayout of item_high_definition_video together with a permission icon, a
 * thumbnail image and two text views for a title and a watch count. inflate builds the view tree
 * and hands it to bind. bind looks up the four children in a fixed order and either returns a
 * binding that holds all of them or throws, naming the first id it could not find.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class ItemHighDefinitionVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPermission;

  @NonNull
  public final ImageView ivVideoThumb;

  @NonNull
  public final AppCompatTextView tvVideoTitle;

  @NonNull
  public final AppCompatTextView tvVideoWatchCount;

  private ItemHighDefinitionVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPermission, @NonNull ImageView ivVideoThumb,
      @NonNull AppCompatTextView tvVideoTitle, @NonNull AppCompatTextView tvVideoWatchCount) {
    this.rootView = rootView;
    this.ivPermission = ivPermission;
    this.ivVideoThumb = ivVideoThumb;
    this.tvVideoTitle = tvVideoTitle;
    this.tvVideoWatchCount = tvVideoWatchCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHighDefinitionVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHighDefinitionVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added to the parent at most once, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_high_definition_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHighDefinitionVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the block is left, id
    // still holds the failing view's id. For example, if iv_permission is found but iv_video_thumb
    // is not, the block ends at the second lookup and iv_video_thumb is reported, even if
    // tv_video_title is also missing.
    missingId: {
      id = R.id.iv_permission;
      // findViewById checks the root and its descendants, and the result is cast to the declared
      // type, so a view of the wrong class with this id throws ClassCastException.
      AppCompatImageView ivPermission = rootView.findViewById(id);
      if (ivPermission == null) {
        break missingId;
      }

      id = R.id.iv_video_thumb;
      ImageView ivVideoThumb = rootView.findViewById(id);
      if (ivVideoThumb == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      AppCompatTextView tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_watch_count;
      AppCompatTextView tvVideoWatchCount = rootView.findViewById(id);
      if (tvVideoWatchCount == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemHighDefinitionVideoBinding((ConstraintLayout) rootView, ivPermission,
          ivVideoThumb, tvVideoTitle, tvVideoWatchCount);
    }
    // Converts the numeric id into its full resource name, so the exception message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
