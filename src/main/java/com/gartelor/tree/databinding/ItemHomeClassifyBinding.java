/*
 * Binds the LinearLayout of item_home_classify together with five AppCompatButton children: game
 * center, live herald, live playback, private live and ranking list. inflate builds the view,
 * optionally attaches it, then calls bind. bind resolves the buttons one after another and stops
 * at the first absent id, so a binding exists only when all five were found. Callers attach click
 * handling to the public button fields.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class ItemHomeClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnGameCenter;

  @NonNull
  public final AppCompatButton btnLiveHerald;

  @NonNull
  public final AppCompatButton btnLivePlayback;

  @NonNull
  public final AppCompatButton btnPrivateLive;

  @NonNull
  public final AppCompatButton btnRankingList;

  private ItemHomeClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGameCenter, @NonNull AppCompatButton btnLiveHerald,
      @NonNull AppCompatButton btnLivePlayback, @NonNull AppCompatButton btnPrivateLive,
      @NonNull AppCompatButton btnRankingList) {
    this.rootView = rootView;
    this.btnGameCenter = btnGameCenter;
    this.btnLiveHerald = btnLiveHerald;
    this.btnLivePlayback = btnLivePlayback;
    this.btnPrivateLive = btnPrivateLive;
    this.btnRankingList = btnRankingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached, and addView below attaches it only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeClassifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id, looks up the button and leaves the block on null. For example, if the
    // first two buttons are found and btn_live_playback is not, the block ends at the third step,
    // the last two lookups never run, and the message names btn_live_playback.
    missingId: {
      id = R.id.btn_game_center;
      // A view with this id that is not an AppCompatButton makes the assignment throw
      // ClassCastException instead of being reported as missing.
      AppCompatButton btnGameCenter = rootView.findViewById(id);
      if (btnGameCenter == null) {
        break missingId;
      }

      id = R.id.btn_live_herald;
      AppCompatButton btnLiveHerald = rootView.findViewById(id);
      if (btnLiveHerald == null) {
        break missingId;
      }

      id = R.id.btn_live_playback;
      AppCompatButton btnLivePlayback = rootView.findViewById(id);
      if (btnLivePlayback == null) {
        break missingId;
      }

      id = R.id.btn_private_live;
      AppCompatButton btnPrivateLive = rootView.findViewById(id);
      if (btnPrivateLive == null) {
        break missingId;
      }

      id = R.id.btn_ranking_list;
      AppCompatButton btnRankingList = rootView.findViewById(id);
      if (btnRankingList == null) {
        break missingId;
      }

      // The five buttons are passed in the same order as the constructor parameters, and the root
      // must be a LinearLayout for the cast.
      return new ItemHomeClassifyBinding((LinearLayout) rootView, btnGameCenter, btnLiveHerald,
          btnLivePlayback, btnPrivateLive, btnRankingList);
    }
    // Only reached through a break, and it reports the id of the failed lookup by its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
