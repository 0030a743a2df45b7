/*
 * Binds the activity_home layout, a TabHost root holding a radio-button tab bar, unread badges and
 * tab content frames, to typed fields. Either inflate overload builds the tree and passes its root
 * to bind. bind checks twenty views by id in a fixed order and throws, naming the first absent
 * one, so a layout edit that drops or renames any of them fails at bind time. tabhost is the root
 * itself, and tabcontent and tabs use framework ids instead of app ids.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.qz.video.view.MyRadioButton;
import com.rose.lily.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Typed as TabHost because the layout root is one; the public tabhost field holds the same
   * reference.
   */
  @NonNull
  private final TabHost rootView;

  @NonNull
  public final RelativeLayout homeShadowRl;

  @NonNull
  public final ImageView ivCancelWait;

  @NonNull
  public final AppCompatImageView ivLiveTip;

  @NonNull
  public final ImageView ivTabCareUnread;

  @NonNull
  public final ImageView ivTabMessageUnread;

  @NonNull
  public final FrameLayout liveStartLl;

  @NonNull
  public final LinearLayout llBarRadioGroup;

  @NonNull
  public final FrameLayout realTabContent;

  @NonNull
  public final RadioGroup tabBarRadioGroup;

  @NonNull
  public final MyRadioButton tabDiscovery;

  @NonNull
  public final ImageView tabDiscoveryIv;

  @NonNull
  public final MyRadioButton tabFriends;

  @NonNull
  public final ImageView tabFriendsIv;

  @NonNull
  public final ImageView tabLive;

  @NonNull
  public final MyRadioButton tabMainPage;

  @NonNull
  public final ImageView tabMainPageIv;

  @NonNull
  public final MyRadioButton tabMessage;

  @NonNull
  public final ImageView tabMessageIv;

  /**
   * Found by the framework id android.R.id.tabcontent, which TabHost requires for the frame that
   * hosts tab content; realTabContent is a separate frame with an app-defined id.
   */
  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  /**
   * Found by android.R.id.tabs, the id TabHost requires for its TabWidget.
   */
  @NonNull
  public final TabWidget tabs;

  private ActivityHomeBinding(@NonNull TabHost rootView, @NonNull RelativeLayout homeShadowRl,
      @NonNull ImageView ivCancelWait, @NonNull AppCompatImageView ivLiveTip,
      @NonNull ImageView ivTabCareUnread, @NonNull ImageView ivTabMessageUnread,
      @NonNull FrameLayout liveStartLl, @NonNull LinearLayout llBarRadioGroup,
      @NonNull FrameLayout realTabContent, @NonNull RadioGroup tabBarRadioGroup,
      @NonNull MyRadioButton tabDiscovery, @NonNull ImageView tabDiscoveryIv,
      @NonNull MyRadioButton tabFriends, @NonNull ImageView tabFriendsIv,
      @NonNull ImageView tabLive, @NonNull MyRadioButton tabMainPage,
      @NonNull ImageView tabMainPageIv, @NonNull MyRadioButton tabMessage,
      @NonNull ImageView tabMessageIv, @NonNull FrameLayout tabcontent, @NonNull TabHost tabhost,
      @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.homeShadowRl = homeShadowRl;
    this.ivCancelWait = ivCancelWait;
    this.ivLiveTip = ivLiveTip;
    this.ivTabCareUnread = ivTabCareUnread;
    this.ivTabMessageUnread = ivTabMessageUnread;
    this.liveStartLl = liveStartLl;
    this.llBarRadioGroup = llBarRadioGroup;
    this.realTabContent = realTabContent;
    this.tabBarRadioGroup = tabBarRadioGroup;
    this.tabDiscovery = tabDiscovery;
    this.tabDiscoveryIv = tabDiscoveryIv;
    this.tabFriends = tabFriends;
    this.tabFriendsIv = tabFriendsIv;
    this.tabLive = tabLive;
    this.tabMainPage = tabMainPage;
    this.tabMainPageIv = tabMainPageIv;
    this.tabMessage = tabMessage;
    this.tabMessageIv = tabMessageIv;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public TabHost getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only shapes the root's layout
    // params, and attaching happens in the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and the first null breaks out, so when several views are missing
      // only the earliest in this sequence is named. For example, with tab_friends and tab_live
      // both gone, tab_friends is reported.
      id = R.id.home_shadow_rl;
      RelativeLayout homeShadowRl = rootView.findViewById(id);
      if (homeShadowRl == null) {
        break missingId;
      }

      id = R.id.iv_cancelWait;
      ImageView ivCancelWait = rootView.findViewById(id);
      if (ivCancelWait == null) {
        break missingId;
      }

      id = R.id.iv_liveTip;
      AppCompatImageView ivLiveTip = rootView.findViewById(id);
      if (ivLiveTip == null) {
        break missingId;
      }

      id = R.id.iv_tab_care_unread;
      ImageView ivTabCareUnread = rootView.findViewById(id);
      if (ivTabCareUnread == null) {
        break missingId;
      }

      id = R.id.iv_tab_message_unread;
      ImageView ivTabMessageUnread = rootView.findViewById(id);
      if (ivTabMessageUnread == null) {
        break missingId;
      }

      id = R.id.live_start_ll;
      FrameLayout liveStartLl = rootView.findViewById(id);
      if (liveStartLl == null) {
        break missingId;
      }

      id = R.id.ll_bar_radio_group;
      LinearLayout llBarRadioGroup = rootView.findViewById(id);
      if (llBarRadioGroup == null) {
        break missingId;
      }

      id = R.id.real_tab_content;
      FrameLayout realTabContent = rootView.findViewById(id);
      if (realTabContent == null) {
        break missingId;
      }

      id = R.id.tab_bar_radio_group;
      RadioGroup tabBarRadioGroup = rootView.findViewById(id);
      if (tabBarRadioGroup == null) {
        break missingId;
      }

      id = R.id.tab_discovery;
      MyRadioButton tabDiscovery = rootView.findViewById(id);
      if (tabDiscovery == null) {
        break missingId;
      }

      id = R.id.tab_discovery_iv;
      ImageView tabDiscoveryIv = rootView.findViewById(id);
      if (tabDiscoveryIv == null) {
        break missingId;
      }

      id = R.id.tab_friends;
      MyRadioButton tabFriends = rootView.findViewById(id);
      if (tabFriends == null) {
        break missingId;
      }

      id = R.id.tab_friends_iv;
      ImageView tabFriendsIv = rootView.findViewById(id);
      if (tabFriendsIv == null) {
        break missingId;
      }

      id = R.id.tab_live;
      ImageView tabLive = rootView.findViewById(id);
      if (tabLive == null) {
        break missingId;
      }

      id = R.id.tab_main_page;
      MyRadioButton tabMainPage = rootView.findViewById(id);
      if (tabMainPage == null) {
        break missingId;
      }

      id = R.id.tab_main_page_iv;
      ImageView tabMainPageIv = rootView.findViewById(id);
      if (tabMainPageIv == null) {
        break missingId;
      }

      id = R.id.tab_message;
      MyRadioButton tabMessage = rootView.findViewById(id);
      if (tabMessage == null) {
        break missingId;
      }

      id = R.id.tab_message_iv;
      ImageView tabMessageIv = rootView.findViewById(id);
      if (tabMessageIv == null) {
        break missingId;
      }

      // Framework ids appear in the error with the android package prefix, such as
      // android:id/tabcontent, because getResourceName returns the full package:type/entry name.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = rootView.findViewById(id);
      if (tabcontent == null) {
        break missingId;
      }

      // The root cast sits between two lookups but leaves id untouched, so a failure at the tabs
      // lookup below still reports android.R.id.tabs. A non-TabHost root throws ClassCastException
      // here, after the earlier lookups have succeeded.
      TabHost tabhost = (TabHost) rootView;

      id = android.R.id.tabs;
      TabWidget tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Several neighbours
      // share the type ImageView or MyRadioButton, so a swap would still compile and bind the
      // wrong view.
      return new ActivityHomeBinding((TabHost) rootView, homeShadowRl, ivCancelWait, ivLiveTip,
          ivTabCareUnread, ivTabMessageUnread, liveStartLl, llBarRadioGroup, realTabContent,
          tabBarRadioGroup, tabDiscovery, tabDiscoveryIv, tabFriends, tabFriendsIv, tabLive,
          tabMainPage, tabMainPageIv, tabMessage, tabMessageIv, tabcontent, tabhost, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
