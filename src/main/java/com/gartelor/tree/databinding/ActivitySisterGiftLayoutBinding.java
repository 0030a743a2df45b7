/*
 * Binds the activity_sister_gift_layout layout, rooted in a LinearLayout, to its one required
 * child, a Space. inflate builds the view tree and passes its root to bind. bind either returns an
 * instance holding that Space or throws with the missing ID's name.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class ActivitySisterGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Space vStatusSpace;

  private ActivitySisterGiftLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Space vStatusSpace) {
    this.rootView = rootView;
    this.vStatusSpace = vStatusSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySisterGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySisterGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater returns the layout root; attachToParent is applied
    // afterwards by addView.
    View root = inflater.inflate(R.layout.activity_sister_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySisterGiftLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_status_space;
      // The cast targets androidx.legacy.widget.Space, so the layout must use that class; an
      // android.widget.Space under this ID fails with ClassCastException.
      Space vStatusSpace = (Space) rootView.findViewById(id);
      if (vStatusSpace == null) {
        break missingId;
      }

      return new ActivitySisterGiftLayoutBinding((LinearLayout) rootView, vStatusSpace);
    }
    // Only the single Space lookup can break here, so id is always v_status_space at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
