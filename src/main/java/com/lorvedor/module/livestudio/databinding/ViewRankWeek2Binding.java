/*
 * Binds the fifteen views of the view_rank_week2 layout. inflate does not return a fresh root: it
 * adds the layout's views straight into the given parent and then binds the parent itself. So
 * getRoot returns the caller's container, and each field is found among its descendants. A binding
 * is built only when every lookup succeeds, so none of its fields is null.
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
 * Holds the views of view_rank_week2 that its users read; bind looks each one up by id and fails on the first
 * one that is missing.
 */
public final class ViewRankWeek2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView changeImage;

  @NonNull
  public final TextView currentNumber;

  @NonNull
  public final TextView currentNumberText;

  /**
   * Typed as plain View, so bind accepts any view class at this id; the same holds for
   * fromPrevious.
   */
  @NonNull
  public final View fromFirst;

  @NonNull
  public final TextView fromFirstText;

  @NonNull
  public final View fromPrevious;

  @NonNull
  public final TextView fromPreviousText;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final TextView giftNumberText;

  @NonNull
  public final TextView noRankText;

  @NonNull
  public final ImageView refreshImage;

  @NonNull
  public final ImageView smallImage;

  @NonNull
  public final TextView weekContent;

  @NonNull
  public final TextView toNextText;

  @NonNull
  public final TextView toNext;

  private ViewRankWeek2Binding(@NonNull View rootView, @NonNull ImageView changeImage, @NonNull TextView currentNumber, @NonNull TextView currentNumberText, @NonNull View fromFirst, @NonNull TextView fromFirstText, @NonNull View fromPrevious, @NonNull TextView fromPreviousText, @NonNull ImageView giftImage, @NonNull TextView giftNumberText, @NonNull TextView noRankText, @NonNull ImageView refreshImage, @NonNull ImageView smallImage, @NonNull TextView weekContent, @NonNull TextView toNextText, @NonNull TextView toNext) {
    this.rootView = rootView;
    this.changeImage = changeImage;
    this.currentNumber = currentNumber;
    this.currentNumberText = currentNumberText;
    this.fromFirst = fromFirst;
    this.fromFirstText = fromFirstText;
    this.fromPrevious = fromPrevious;
    this.fromPreviousText = fromPreviousText;
    this.giftImage = giftImage;
    this.giftNumberText = giftNumberText;
    this.noRankText = noRankText;
    this.refreshImage = refreshImage;
    this.smallImage = smallImage;
    this.weekContent = weekContent;
    this.toNextText = toNextText;
    this.toNext = toNext;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRankWeek2Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here by name before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent and returns the parent itself, so the
    // result can be dropped.
    inflater.inflate(R.layout.view_rank_week2, parent);
    // Binding from parent works because the layout's views now sit under it. If parent already
    // held a view with one of these ids, findViewById returns the first match in its tree.
    return bind(parent);
  }

  @NonNull
  public static ViewRankWeek2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block can report it.
    int id;
    // A break skips the remaining lookups and runs the throw below. For example, if only to_next
    // is missing, fourteen lookups succeed, id ends as R.id.to_next, and the message names that
    // resource.
    missingId: {
      id = R.id.change_image;
      ImageView changeImage = rootView.findViewById(id);
      if (changeImage == null) {
        break missingId;
      }

      id = R.id.current_number;
      TextView currentNumber = rootView.findViewById(id);
      if (currentNumber == null) {
        break missingId;
      }

      id = R.id.current_number_text;
      TextView currentNumberText = rootView.findViewById(id);
      if (currentNumberText == null) {
        break missingId;
      }

      id = R.id.from_first;
      View fromFirst = rootView.findViewById(id);
      if (fromFirst == null) {
        break missingId;
      }

      id = R.id.from_first_text;
      TextView fromFirstText = rootView.findViewById(id);
      if (fromFirstText == null) {
        break missingId;
      }

      id = R.id.from_previous;
      View fromPrevious = rootView.findViewById(id);
      if (fromPrevious == null) {
        break missingId;
      }

      id = R.id.from_previous_text;
      TextView fromPreviousText = rootView.findViewById(id);
      if (fromPreviousText == null) {
        break missingId;
      }

      id = R.id.gift_image;
      ImageView giftImage = rootView.findViewById(id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.gift_number_text;
      TextView giftNumberText = rootView.findViewById(id);
      if (giftNumberText == null) {
        break missingId;
      }

      id = R.id.no_rank_text;
      TextView noRankText = rootView.findViewById(id);
      if (noRankText == null) {
        break missingId;
      }

      id = R.id.refresh_image;
      ImageView refreshImage = rootView.findViewById(id);
      if (refreshImage == null) {
        break missingId;
      }

      id = R.id.small_image;
      ImageView smallImage = rootView.findViewById(id);
      if (smallImage == null) {
        break missingId;
      }

      id = R.id.week_content;
      TextView weekContent = rootView.findViewById(id);
      if (weekContent == null) {
        break missingId;
      }

      id = R.id.to_next_text;
      TextView toNextText = rootView.findViewById(id);
      if (toNextText == null) {
        break missingId;
      }

      id = R.id.to_next;
      TextView toNext = rootView.findViewById(id);
      if (toNext == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null. rootView is passed uncast, so
      // any View type works as root here.
      return new ViewRankWeek2Binding(rootView, changeImage, currentNumber, currentNumberText, fromFirst, fromFirstText, fromPrevious, fromPreviousText, giftImage, giftNumberText, noRankText, refreshImage, smallImage, weekContent, toNextText, toNext);
    }
    // getResourceName gives the package:type/entry form of the id, which makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
