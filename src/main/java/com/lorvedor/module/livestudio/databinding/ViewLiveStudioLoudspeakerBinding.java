/*
 * Binds the loudspeaker layout to its two LoudspeakerItemView runways, one called horn and one
 * called other. inflate adds the layout's content to the given parent and calls bind on that
 * parent, so the parent is the binding's root. bind looks up both runways in order, throws with
 * the resource name of the first one it cannot find, and otherwise stores both in final fields
 * through the private constructor.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.LoudspeakerItemView;

public final class ViewLiveStudioLoudspeakerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LoudspeakerItemView loudspeakerHornRunway;

  @NonNull
  public final LoudspeakerItemView loudspeakerOtherRunway;

  private ViewLiveStudioLoudspeakerBinding(@NonNull View rootView,
      @NonNull LoudspeakerItemView loudspeakerHornRunway,
      @NonNull LoudspeakerItemView loudspeakerOtherRunway) {
    this.rootView = rootView;
    this.loudspeakerHornRunway = loudspeakerHornRunway;
    this.loudspeakerOtherRunway = loudspeakerOtherRunway;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the parent that was passed in, since bind receives that parent.
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioLoudspeakerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected because the layout has nowhere to be inflated into and nothing
    // would be left for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the inflated content to it, so nothing else needs to call
    // addView.
    inflater.inflate(R.layout.view_live_studio_loudspeaker, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioLoudspeakerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each null result breaks out of this block with id still naming that view, so the error below
    // reports it.
    missingId: {
      // The horn runway is checked first, so if both are missing only its id is reported.
      id = R.id.loudspeaker_horn_runway;
      LoudspeakerItemView loudspeakerHornRunway = rootView.findViewById(id);
      if (loudspeakerHornRunway == null) {
        break missingId;
      }

      id = R.id.loudspeaker_other_runway;
      LoudspeakerItemView loudspeakerOtherRunway = rootView.findViewById(id);
      if (loudspeakerOtherRunway == null) {
        break missingId;
      }

      // rootView is stored as a plain View, so any root type is accepted.
      return new ViewLiveStudioLoudspeakerBinding(rootView, loudspeakerHornRunway,
          loudspeakerOtherRunway);
    }
    // Reached only through a break; getResourceName gives the missing id a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
