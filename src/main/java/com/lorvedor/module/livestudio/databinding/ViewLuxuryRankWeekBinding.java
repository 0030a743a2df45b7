/*
 * Gives typed references to fifteen views that view_luxury_rank_week adds into a caller's
 * container: four images, eight text views and three views typed only as View. inflate requires
 * the container, attaches the layout to it and binds from it, so the container is the root that
 * getRoot returns. bind checks the fifteen ids in field order and constructs the holder only if
 * every one is found; the first gap ends the search.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.R;

/**
 * Holds the views of view_luxury_rank_week that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewLuxuryRankWeekBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView luxuryChangeImage;

  @NonNull
  public final TextView luxuryCurrentNumber;

  @NonNull
  public final TextView luxuryCurrentNumberText;

  /**
   * Typed only as View, so callers get only View methods and bind accepts any view class under
   * luxury_from_first. The same holds for luxuryFromPrevious and luxuryToNext.
   */
  @NonNull
  public final View luxuryFromFirst;

  @NonNull
  public final TextView luxuryFromFirstText;

  @NonNull
  public final View luxuryFromPrevious;

  @NonNull
  public final TextView luxuryFromPreviousText;

  @NonNull
  public final ImageView luxuryGiftImage;

  @NonNull
  public final TextView luxuryGiftNumberText;

  @NonNull
  public final TextView luxuryNoRankText;

  @NonNull
  public final ImageView luxuryRefreshImage;

  @NonNull
  public final ImageView luxurySmallImage;

  @NonNull
  public final View luxuryToNext;

  @NonNull
  public final TextView luxuryToNextText;

  @NonNull
  public final TextView luxuryWeekContent;

  /**
   * Takes the root plus fifteen views in field order. The constructor is private, so bind is the
   * only way to build an instance and the all-found rule cannot be bypassed.
   */
  private ViewLuxuryRankWeekBinding(@NonNull View rootView, @NonNull ImageView luxuryChangeImage, @NonNull TextView luxuryCurrentNumber, @NonNull TextView luxuryCurrentNumberText, @NonNull View luxuryFromFirst, @NonNull TextView luxuryFromFirstText, @NonNull View luxuryFromPrevious, @NonNull TextView luxuryFromPreviousText, @NonNull ImageView luxuryGiftImage, @NonNull TextView luxuryGiftNumberText, @NonNull TextView luxuryNoRankText, @NonNull ImageView luxuryRefreshImage, @NonNull ImageView luxurySmallImage, @NonNull View luxuryToNext, @NonNull TextView luxuryToNextText, @NonNull TextView luxuryWeekContent) {
    this.rootView = rootView;
    this.luxuryChangeImage = luxuryChangeImage;
    this.luxuryCurrentNumber = luxuryCurrentNumber;
    this.luxuryCurrentNumberText = luxuryCurrentNumberText;
    this.luxuryFromFirst = luxuryFromFirst;
    this.luxuryFromFirstText = luxuryFromFirstText;
    this.luxuryFromPrevious = luxuryFromPrevious;
    this.luxuryFromPreviousText = luxuryFromPreviousText;
    this.luxuryGiftImage = luxuryGiftImage;
    this.luxuryGiftNumberText = luxuryGiftNumberText;
    this.luxuryNoRankText = luxuryNoRankText;
    this.luxuryRefreshImage = luxuryRefreshImage;
    this.luxurySmallImage = luxurySmallImage;
    this.luxuryToNext = luxuryToNext;
    this.luxuryToNextText = luxuryToNextText;
    this.luxuryWeekContent = luxuryWeekContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLuxuryRankWeekBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Runtime guard for the @NonNull contract: a null parent stops here with a
    // NullPointerException named parent, before any inflation or lookup.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_luxury_rank_week, parent);
    // bind receives parent, not a view from the layout, so the lookups cover everything under
    // parent, including views added before this inflate.
    return bind(parent);
  }

  @NonNull
  public static ViewLuxuryRankWeekBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If luxury_gift_image is missing, the seven lookups before it
    // succeed, the break leaves id at luxury_gift_image, and the message gives its resource name.
    missingId: {
      id = R.id.luxury_change_image;
      ImageView luxuryChangeImage = rootView.findViewById(id);
      if (luxuryChangeImage == null) {
        break missingId;
      }

      id = R.id.luxury_current_number;
      TextView luxuryCurrentNumber = rootView.findViewById(id);
      if (luxuryCurrentNumber == null) {
        break missingId;
      }

      id = R.id.luxury_current_number_text;
      TextView luxuryCurrentNumberText = rootView.findViewById(id);
      if (luxuryCurrentNumberText == null) {
        break missingId;
      }

      id = R.id.luxury_from_first;
      // A plain View lookup cannot fail on type, only on absence.
      View luxuryFromFirst = rootView.findViewById(id);
      if (luxuryFromFirst == null) {
        break missingId;
      }

      id = R.id.luxury_from_first_text;
      TextView luxuryFromFirstText = rootView.findViewById(id);
      if (luxuryFromFirstText == null) {
        break missingId;
      }

      id = R.id.luxury_from_previous;
      View luxuryFromPrevious = rootView.findViewById(id);
      if (luxuryFromPrevious == null) {
        break missingId;
      }

      id = R.id.luxury_from_previous_text;
      TextView luxuryFromPreviousText = rootView.findViewById(id);
      if (luxuryFromPreviousText == null) {
        break missingId;
      }

      id = R.id.luxury_gift_image;
      ImageView luxuryGiftImage = rootView.findViewById(id);
      if (luxuryGiftImage == null) {
        break missingId;
      }

      id = R.id.luxury_gift_number_text;
      TextView luxuryGiftNumberText = rootView.findViewById(id);
      if (luxuryGiftNumberText == null) {
        break missingId;
      }

      id = R.id.luxury_no_rank_text;
      TextView luxuryNoRankText = rootView.findViewById(id);
      if (luxuryNoRankText == null) {
        break missingId;
      }

      id = R.id.luxury_refresh_image;
      ImageView luxuryRefreshImage = rootView.findViewById(id);
      if (luxuryRefreshImage == null) {
        break missingId;
      }

      id = R.id.luxury_small_image;
      ImageView luxurySmallImage = rootView.findViewById(id);
      if (luxurySmallImage == null) {
        break missingId;
      }

      id = R.id.luxury_to_next;
      View luxuryToNext = rootView.findViewById(id);
      if (luxuryToNext == null) {
        break missingId;
      }

      id = R.id.luxury_to_next_text;
      TextView luxuryToNextText = rootView.findViewById(id);
      if (luxuryToNextText == null) {
        break missingId;
      }

      id = R.id.luxury_week_content;
      TextView luxuryWeekContent = rootView.findViewById(id);
      if (luxuryWeekContent == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Several neighbours share a type,
      // so a swap such as luxuryCurrentNumber with luxuryCurrentNumberText would still compile but
      // bind the wrong views.
      return new ViewLuxuryRankWeekBinding(rootView, luxuryChangeImage, luxuryCurrentNumber, luxuryCurrentNumberText, luxuryFromFirst, luxuryFromFirstText, luxuryFromPrevious, luxuryFromPreviousText, luxuryGiftImage, luxuryGiftNumberText, luxuryNoRankText, luxuryRefreshImage, luxurySmallImage, luxuryToNext, luxuryToNextText, luxuryWeekContent);
    }
    // Reached only through a break; getResourceName expands the int id into a full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
