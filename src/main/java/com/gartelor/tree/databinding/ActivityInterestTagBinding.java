/*
 * Wraps the activity_interest_tag layout in a typed holder: inflate builds the view tree and
 * passes its root to bind, which looks up the KeywordsFlow child and stores it alongside the root.
 * The root is held twice, once as rootView and once as interestLl, because bind takes interestLl
 * from the root itself rather than from a lookup.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qz.video.view.KeywordsFlow;
import com.rose.lily.R;

public final class ActivityInterestTagBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout interestLl;

  @NonNull
  public final KeywordsFlow keyWordsFlow;

  private ActivityInterestTagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout interestLl, @NonNull KeywordsFlow keyWordsFlow) {
    this.rootView = rootView;
    this.interestLl = interestLl;
    this.keyWordsFlow = keyWordsFlow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterestTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterestTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_interest_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterestTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // There is no lookup here: interestLl is the root cast to LinearLayout, so it can never be
      // reported missing, and only a root of another type fails, with ClassCastException.
      LinearLayout interestLl = (LinearLayout) rootView;

      // id is set before the lookup so that, on a break, the code after the block names the view
      // that was not found.
      id = R.id.key_words_flow;
      KeywordsFlow keyWordsFlow = rootView.findViewById(id);
      if (keyWordsFlow == null) {
        break missingId;
      }

      return new ActivityInterestTagBinding((LinearLayout) rootView, interestLl, keyWordsFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
