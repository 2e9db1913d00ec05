/*
 * Wraps the home meeting screen. inflate puts the layout's contents straight into a
 * caller-supplied parent and then binds against that parent. bind finds the history label, list
 * container and upgrade view by id, plus three included sub-layouts. Each sub-layout is turned
 * into its own binding (MeetingFlagsBinding, HomeFragmentBinding, NoMeetingTipBinding), so callers
 * reach its views through a nested field. Lookups run in a fixed order, and the first id not found
 * ends the search with an exception naming it.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.binding.MeetingFlagsBinding;
import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.meeting.premeeting.home.view.HomeListContainerView;
import com.tencent.wemeet.sdk.upgrade.PackageUpgradeView;

public final class HomeMainBinding implements ViewBinding {
  /**
   * When built through inflate this is the caller's parent, not a view taken from the layout file.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HomeListContainerView homeListContainerView;

  /**
   * Nested binding made by MeetingFlagsBinding.bind from the view found under meetingLogoLayout.
   */
  @NonNull
  public final MeetingFlagsBinding meetingLogoLayout;

  @NonNull
  public final HomeFragmentBinding menuBar;

  @NonNull
  public final NoMeetingTipBinding noMeetingTips;

  @NonNull
  public final TextView tvHistoryMeeting;

  @NonNull
  public final PackageUpgradeView upgradeView;

  private HomeMainBinding(@NonNull View rootView, @NonNull HomeListContainerView homeListContainerView,
      @NonNull MeetingFlagsBinding meetingLogoLayout, @NonNull HomeFragmentBinding menuBar,
      @NonNull NoMeetingTipBinding noMeetingTips, @NonNull TextView tvHistoryMeeting,
      @NonNull PackageUpgradeView upgradeView) {
    this.rootView = rootView;
    this.homeListContainerView = homeListContainerView;
    this.meetingLogoLayout = meetingLogoLayout;
    this.menuBar = menuBar;
    this.noMeetingTips = noMeetingTips;
    this.tvHistoryMeeting = tvHistoryMeeting;
    this.upgradeView = upgradeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated directly into it and it then becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the new children live
    // in parent and bind must search from parent.
    inflater.inflate(R.layout.wm_wemeet_home_meeting_view, parent);
    return bind(parent);
  }

  /**
   * Binds the specified view.
   *
   * @param rootView the view on which to bind
   * @return the view binding for the view
   * @throws NullPointerException when requisite views are missing from the layout
   */
  @NonNull
  public static HomeMainBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the first view not found. For
    // example, a missing menuBar leaves id at R.id.menuBar even though the logo layout was already
    // bound.
    int id;
    missingId: {
      id = R.id.homelistContainerView;
      HomeListContainerView homeListContainerView = ViewBindings.findChildViewById(rootView, id);
      if (homeListContainerView == null) {
        break missingId;
      }

      id = R.id.meetingLogoLayout;
      View meetingLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingLogoLayout == null) {
        break missingId;
      }
      // Only the found view is handed on; ids looked up inside the nested bind are not recorded in
      // id at this level.
      MeetingFlagsBinding binding_meetingLogoLayout = MeetingFlagsBinding.bind(meetingLogoLayout);

      id = R.id.menuBar;
      View menuBar = ViewBindings.findChildViewById(rootView, id);
      if (menuBar == null) {
        break missingId;
      }
      HomeFragmentBinding binding_menuBar = HomeFragmentBinding.bind(menuBar);

      id = R.id.noMeetingTips;
      View noMeetingTips = ViewBindings.findChildViewById(rootView, id);
      if (noMeetingTips == null) {
        break missingId;
      }
      NoMeetingTipBinding binding_noMeetingTips = NoMeetingTipBinding.bind(noMeetingTips);

      id = R.id.tvHistoryMeeting;
      TextView tvHistoryMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryMeeting == null) {
        break missingId;
      }

      id = R.id.upgradeView;
      PackageUpgradeView upgradeView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeView == null) {
        break missingId;
      }

      // rootView is stored as given, without a cast, so any View type can serve as root here.
      return new HomeMainBinding(rootView, homeListContainerView, binding_meetingLogoLayout, binding_menuBar,
          binding_noMeetingTips, tvHistoryMeeting, upgradeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
