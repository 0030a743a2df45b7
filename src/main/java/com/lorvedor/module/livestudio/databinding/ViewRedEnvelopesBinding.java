/*
 * Holds typed references to nine views of the view_red_envelopes layout, so callers need no
 * lookups of their own. inflate parses the layout straight into a caller's parent and then runs
 * bind over that parent, so the binding's root is the parent itself rather than a new top view.
 * bind resolves each id in a fixed order and either builds the instance from all nine views or
 * throws naming the first id it could not find. Fields are final and set only through the private
 * constructor, so a finished binding never holds a null view.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;


import com.lorvedor.module.livestudio.R;
import java.util.Objects;

public final class ViewRedEnvelopesBinding implements ViewBinding {
  /**
   * The view bind was called on; for a binding made by inflate this is the caller's parent, not a
   * node from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references, so one
   * call shows or hides them together.
   */
  @NonNull
  public final Group groupHotRedEnvelope;

  @NonNull
  public final Group groupRedEnvelope;

  @NonNull
  public final AppCompatImageView ivHotRedEnvelopePopular;

  @NonNull
  public final AppCompatImageView ivRedEnvelopeAnchor;

  @NonNull
  public final AppCompatImageView ivRedEnvelopePopular;

  @NonNull
  public final AppCompatImageView ivRedEnvelopeTimeLimit;

  @NonNull
  public final AppCompatTextView tvHotRedEnvelopePopularBer;

  @NonNull
  public final AppCompatTextView tvHotRedEnvelopePopularTime;

  @NonNull
  public final AppCompatTextView tvRedEnvelopePopularTime;

  /**
   * Private so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ViewRedEnvelopesBinding(@NonNull View rootView, @NonNull Group groupHotRedEnvelope,
      @NonNull Group groupRedEnvelope, @NonNull AppCompatImageView ivHotRedEnvelopePopular,
      @NonNull AppCompatImageView ivRedEnvelopeAnchor,
      @NonNull AppCompatImageView ivRedEnvelopePopular,
      @NonNull AppCompatImageView ivRedEnvelopeTimeLimit,
      @NonNull AppCompatTextView tvHotRedEnvelopePopularBer,
      @NonNull AppCompatTextView tvHotRedEnvelopePopularTime,
      @NonNull AppCompatTextView tvRedEnvelopePopularTime) {
    this.rootView = rootView;
    this.groupHotRedEnvelope = groupHotRedEnvelope;
    this.groupRedEnvelope = groupRedEnvelope;
    this.ivHotRedEnvelopePopular = ivHotRedEnvelopePopular;
    this.ivRedEnvelopeAnchor = ivRedEnvelopeAnchor;
    this.ivRedEnvelopePopular = ivRedEnvelopePopular;
    this.ivRedEnvelopeTimeLimit = ivRedEnvelopeTimeLimit;
    this.tvHotRedEnvelopePopularBer = tvHotRedEnvelopePopularBer;
    this.tvHotRedEnvelopePopularTime = tvHotRedEnvelopePopularTime;
    this.tvRedEnvelopePopularTime = tvRedEnvelopePopularTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRedEnvelopesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in declaration order and stop at the first miss: if group_hot_red_envelope is
    // present but group_red_envelope is absent, the exception names group_red_envelope and no
    // later id is checked.
    missingId: {
      id = R.id.group_hot_red_envelope;
      Group groupHotRedEnvelope = rootView.findViewById(id);
      if (groupHotRedEnvelope == null) {
        break missingId;
      }

      id = R.id.group_red_envelope;
      Group groupRedEnvelope = rootView.findViewById(id);
      if (groupRedEnvelope == null) {
        break missingId;
      }

      id = R.id.iv_hot_red_envelope_popular;
      AppCompatImageView ivHotRedEnvelopePopular = rootView.findViewById(id);
      if (ivHotRedEnvelopePopular == null) {
        break missingId;
      }

      id = R.id.iv_red_envelope_anchor;
      AppCompatImageView ivRedEnvelopeAnchor = rootView.findViewById(id);
      if (ivRedEnvelopeAnchor == null) {
        break missingId;
      }

      id = R.id.iv_red_envelope_popular;
      AppCompatImageView ivRedEnvelopePopular = rootView.findViewById(id);
      if (ivRedEnvelopePopular == null) {
        break missingId;
      }

      id = R.id.iv_red_envelope_time_limit;
      AppCompatImageView ivRedEnvelopeTimeLimit = rootView.findViewById(id);
      if (ivRedEnvelopeTimeLimit == null) {
        break missingId;
      }

      id = R.id.tv_hot_red_envelope_popular_ber;
      AppCompatTextView tvHotRedEnvelopePopularBer = rootView.findViewById(id);
      if (tvHotRedEnvelopePopularBer == null) {
        break missingId;
      }

      id = R.id.tv_hot_red_envelope_popular_time;
      AppCompatTextView tvHotRedEnvelopePopularTime = rootView.findViewById(id);
      if (tvHotRedEnvelopePopularTime == null) {
        break missingId;
      }

      id = R.id.tv_red_envelope_popular_time;
      AppCompatTextView tvRedEnvelopePopularTime = rootView.findViewById(id);
      if (tvRedEnvelopePopularTime == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views, which is what lets every field carry
      // @NonNull.
      return new ViewRedEnvelopesBinding(rootView, groupHotRedEnvelope, groupRedEnvelope,
          ivHotRedEnvelopePopular, ivRedEnvelopeAnchor, ivRedEnvelopePopular, ivRedEnvelopeTimeLimit,
          tvHotRedEnvelopePopularBer, tvHotRedEnvelopePopularTime, tvRedEnvelopePopularTime);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name,
    // so the message points at the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewRedEnvelopesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, since the layout goes directly under it and bind
    // then searches it.
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches the content to parent because parent is non-null; the
    // returned view is not kept.
    inflater.inflate(R.layout.view_red_envelopes, parent);
    // Binding the parent means findViewById searches everything under it, so a view with one of
    // these ids that parent already held could be found instead of the newly inflated one.
    return ViewRedEnvelopesBinding.bind(parent);
  }
}
