/*
 * Binds the views of fragment_person_friend_lorvedor to typed fields. Both inflate overloads
 * inflate that layout and pass its root to bind. bind resolves each required view in turn and
 * stops at the first one that is missing. Only a complete set reaches the private constructor, so
 * every field is non-null once the instance is built.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qz.video.view.StateLayout;
import com.qz.video.view.recycler.PullToLoadView;
import com.rose.lily.R;

/**
 * Holds the views of fragment_person_friend_lorvedor. It looks up the same three IDs as
 * FragmentPersonFriendBinding, so both layouts must keep them.
 */
public final class FragmentPersonFriendLorvedorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout pullAttention;

  @NonNull
  public final PullToLoadView pullLoadView;

  @NonNull
  public final StateLayout stateLayout;

  private FragmentPersonFriendLorvedorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout pullAttention, @NonNull PullToLoadView pullLoadView,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.pullAttention = pullAttention;
    this.pullLoadView = pullLoadView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonFriendLorvedorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonFriendLorvedorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, since with attach set to true it would return the
    // parent instead of the new root that bind needs.
    View root = inflater.inflate(R.layout.fragment_person_friend_lorvedor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonFriendLorvedorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pull_attention;
      LinearLayout pullAttention = rootView.findViewById(id);
      if (pullAttention == null) {
        break missingId;
      }

      id = R.id.pull_load_view;
      PullToLoadView pullLoadView = rootView.findViewById(id);
      if (pullLoadView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even when all three lookups
      // succeeded.
      return new FragmentPersonFriendLorvedorBinding((ConstraintLayout) rootView, pullAttention,
          pullLoadView, stateLayout);
    }
    // Because break leaves id at the failing lookup, a missing pull_load_view produces a message
    // naming pull_load_view, not pull_attention.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
