/*
 * Binds the webinar member list screen. It covers a title bar with close, settings and hand-up
 * images, lock-state and title descriptions, search input and results, tabs, two banners, a
 * hand-up tips view, and a control container and a list container inside a CoordinatorLayout.
 * inflate attaches the layout's views to the caller's parent and binds that parent as root. bind
 * resolves all sixteen children in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. Every field is required, so a layout that omits any of these views
 * cannot be bound here.
 */
package com.tencent.wemeet.module.member.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.member.R;
import com.tencent.wemeet.module.member.view.webinar.WebinarControlContainer;
import com.tencent.wemeet.module.member.view.webinar.WebinarListContainer;
import com.tencent.wemeet.module.member.view.webinar.WebinarUserListTabs;
import com.tencent.wemeet.module.member.view.webinar.search.WebinarSearchInputView;
import com.tencent.wemeet.module.member.view.webinar.search.WebinarSearchResultView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.WebinarBannerList;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.WebinarMembersListHandupTipsView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.permission.WebinarPermissionBanner;

public final class MemberWebinarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView lockStateDes;

  /**
   * The CoordinatorLayout is only checked for presence; bind does not verify that the list or
   * control containers sit inside it.
   */
  @NonNull
  public final CoordinatorLayout membersContent;

  /**
   * Bound from id title and typed LinearLayout, so the view with that id must be a LinearLayout
   * for bind to succeed.
   */
  @NonNull
  public final LinearLayout title;

  @NonNull
  public final TextView titleDes;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView userListClose;

  @NonNull
  public final ImageView userlistMeetingSetting;

  @NonNull
  public final WebinarBannerList webinarBannerList;

  @NonNull
  public final WebinarControlContainer webinarControlContainer;

  @NonNull
  public final WebinarListContainer webinarListContainer;

  @NonNull
  public final WebinarMembersListHandupTipsView webinarListHandupTips;

  @NonNull
  public final WebinarPermissionBanner webinarPermissionBanner;

  @NonNull
  public final WebinarSearchInputView webinarSearchBar;

  @NonNull
  public final WebinarSearchResultView webinarSearchResult;

  @NonNull
  public final WebinarUserListTabs webinarTabs;

  /**
   * Bound from id webinarHandUpButton and checked last in bind, after webinarTabs, so it is
   * reported missing only when every other view exists.
   */
  @NonNull
  public final ImageView handUpButton;

  /**
   * Private; the only caller is bind, which passes each view after a successful lookup, so no
   * field can hold null.
   */
  private MemberWebinarBinding(@NonNull View rootView, @NonNull TextView lockStateDes,
      @NonNull CoordinatorLayout membersContent, @NonNull LinearLayout title,
      @NonNull TextView titleDes, @NonNull RelativeLayout titleLayout,
      @NonNull ImageView userListClose, @NonNull ImageView userlistMeetingSetting,
      @NonNull WebinarBannerList webinarBannerList,
      @NonNull WebinarControlContainer webinarControlContainer,
      @NonNull WebinarListContainer webinarListContainer,
      @NonNull WebinarMembersListHandupTipsView webinarListHandupTips,
      @NonNull WebinarPermissionBanner webinarPermissionBanner,
      @NonNull WebinarSearchInputView webinarSearchBar,
      @NonNull WebinarSearchResultView webinarSearchResult,
      @NonNull WebinarUserListTabs webinarTabs, @NonNull ImageView handUpButton) {
    this.rootView = rootView;
    this.lockStateDes = lockStateDes;
    this.membersContent = membersContent;
    this.title = title;
    this.titleDes = titleDes;
    this.titleLayout = titleLayout;
    this.userListClose = userListClose;
    this.userlistMeetingSetting = userlistMeetingSetting;
    this.webinarBannerList = webinarBannerList;
    this.webinarControlContainer = webinarControlContainer;
    this.webinarListContainer = webinarListContainer;
    this.webinarListHandupTips = webinarListHandupTips;
    this.webinarPermissionBanner = webinarPermissionBanner;
    this.webinarSearchBar = webinarSearchBar;
    this.webinarSearchResult = webinarSearchResult;
    this.webinarTabs = webinarTabs;
    this.handUpButton = handUpButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberWebinarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before any inflation work, as @NonNull is
    // not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to the non-null parent, so bind below searches the
    // parent and getRoot later returns that same parent.
    inflater.inflate(R.layout.wm_fragment_webinar_user_list_meeting_members, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberWebinarBinding bind(@NonNull View rootView) {
    // The current id is kept outside the labeled block so the failure path after it can resolve
    // the name of the view that was missing.
    int id;
    missingId: {
      // Checks run in this written order. Example: if both webinarSearchBar and webinarTabs are
      // absent, the exception names webinarSearchBar, because its check comes first and the block
      // is left there.
      id = R.id.lockStateDes;
      TextView lockStateDes = ViewBindings.findChildViewById(rootView, id);
      if (lockStateDes == null) {
        break missingId;
      }

      id = R.id.membersContent;
      CoordinatorLayout membersContent = ViewBindings.findChildViewById(rootView, id);
      if (membersContent == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleDes;
      TextView titleDes = ViewBindings.findChildViewById(rootView, id);
      if (titleDes == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.userListClose;
      ImageView userListClose = ViewBindings.findChildViewById(rootView, id);
      if (userListClose == null) {
        break missingId;
      }

      id = R.id.userlistMeetingSetting;
      ImageView userlistMeetingSetting = ViewBindings.findChildViewById(rootView, id);
      if (userlistMeetingSetting == null) {
        break missingId;
      }

      id = R.id.webinarBannerList;
      WebinarBannerList webinarBannerList = ViewBindings.findChildViewById(rootView, id);
      if (webinarBannerList == null) {
        break missingId;
      }

      id = R.id.webinarControlContainer;
      // Each found view is cast to the declared type on assignment, so a view of the wrong class
      // under this id throws ClassCastException instead of the missing-view error.
      WebinarControlContainer webinarControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (webinarControlContainer == null) {
        break missingId;
      }

      id = R.id.webinarListContainer;
      WebinarListContainer webinarListContainer = ViewBindings.findChildViewById(rootView, id);
      if (webinarListContainer == null) {
        break missingId;
      }

      id = R.id.webinarListHandupTips;
      WebinarMembersListHandupTipsView webinarListHandupTips = ViewBindings.findChildViewById(rootView, id);
      if (webinarListHandupTips == null) {
        break missingId;
      }

      id = R.id.webinarPermissionBanner;
      WebinarPermissionBanner webinarPermissionBanner = ViewBindings.findChildViewById(rootView, id);
      if (webinarPermissionBanner == null) {
        break missingId;
      }

      id = R.id.webinarSearchBar;
      WebinarSearchInputView webinarSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (webinarSearchBar == null) {
        break missingId;
      }

      id = R.id.webinarSearchResult;
      WebinarSearchResultView webinarSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (webinarSearchResult == null) {
        break missingId;
      }

      id = R.id.webinarTabs;
      WebinarUserListTabs webinarTabs = ViewBindings.findChildViewById(rootView, id);
      if (webinarTabs == null) {
        break missingId;
      }

      id = R.id.webinarHandUpButton;
      ImageView handUpButton = ViewBindings.findChildViewById(rootView, id);
      if (handUpButton == null) {
        break missingId;
      }

      // The root is passed uncast as a View, so any container type can act as root once all
      // sixteen children are found.
      return new MemberWebinarBinding(rootView, lockStateDes, membersContent, title, titleDes,
          titleLayout, userListClose, userlistMeetingSetting, webinarBannerList,
          webinarControlContainer, webinarListContainer, webinarListHandupTips,
          webinarPermissionBanner, webinarSearchBar, webinarSearchResult, webinarTabs, handUpButton);
    }
    // getResourceName returns the fully qualified package:type/entry name for the id, which the
    // message appends after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
