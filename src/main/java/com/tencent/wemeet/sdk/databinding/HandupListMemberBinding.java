/*
 * Collects typed references to the child views of a layout whose root is a HandupListMemberView.
 * These include a DialogStatView, two custom in-meeting view types, a Button, image views, text
 * views and several containers. bind is the only factory: it resolves fifteen children by id under
 * the root, casts the root itself for a sixteenth field, and passes everything to the private
 * constructor. If an id is missing, bind stops with a NullPointerException that names that id, so
 * a binding that is returned has every field non-null. getRoot and getRootView return the same
 * stored object, the second one with its concrete type.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.meeting.inmeeting.DialogStatView;
import com.tencent.wemeet.sdk.meeting.inmeeting.HandupListMemberView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.InMeetingHandupMemberMenuDialogView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.InMeetingHandupUserListView;

public final class HandupListMemberBinding implements ViewBinding {
  @NonNull
  private final HandupListMemberView rootView;

  @NonNull
  public final DialogStatView dialogStat;

  @NonNull
  public final Button handsDownButton;

  @NonNull
  public final FrameLayout handsDownLayout;

  /**
   * Refers to the same object as rootView. bind casts the root into this field instead of looking
   * up a child, so the field gets no id check of its own.
   */
  @NonNull
  public final HandupListMemberView memberListView;

  @NonNull
  public final InMeetingHandupUserListView inMeetingTab;

  @NonNull
  public final InMeetingHandupMemberMenuDialogView memberMenuDialog;

  @NonNull
  public final ImageView noHandupImage;

  @NonNull
  public final LinearLayout noHandupLayout;

  @NonNull
  public final TextView noHandupText;

  @NonNull
  public final View outsideArea;

  @NonNull
  public final TextView titleDescription;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView userListBack;

  @NonNull
  public final ImageView userListClose;

  @NonNull
  public final RelativeLayout userListContainer;

  @NonNull
  public final ConstraintLayout userListViewContainer;

  /**
   * Takes rootView and memberListView as separate parameters, even though bind, the only caller,
   * passes the same object for both.
   */
  private HandupListMemberBinding(@NonNull HandupListMemberView rootView,
      @NonNull DialogStatView dialogStat, @NonNull Button handsDownButton,
      @NonNull FrameLayout handsDownLayout, @NonNull HandupListMemberView memberListView,
      @NonNull InMeetingHandupUserListView inMeetingTab,
      @NonNull InMeetingHandupMemberMenuDialogView memberMenuDialog,
      @NonNull ImageView noHandupImage, @NonNull LinearLayout noHandupLayout,
      @NonNull TextView noHandupText, @NonNull View outsideArea, @NonNull TextView titleDescription,
      @NonNull RelativeLayout titleLayout, @NonNull ImageView userListBack,
      @NonNull ImageView userListClose, @NonNull RelativeLayout userListContainer,
      @NonNull ConstraintLayout userListViewContainer) {
    this.rootView = rootView;
    this.dialogStat = dialogStat;
    this.handsDownButton = handsDownButton;
    this.handsDownLayout = handsDownLayout;
    this.memberListView = memberListView;
    this.inMeetingTab = inMeetingTab;
    this.memberMenuDialog = memberMenuDialog;
    this.noHandupImage = noHandupImage;
    this.noHandupLayout = noHandupLayout;
    this.noHandupText = noHandupText;
    this.outsideArea = outsideArea;
    this.titleDescription = titleDescription;
    this.titleLayout = titleLayout;
    this.userListBack = userListBack;
    this.userListClose = userListClose;
    this.userListContainer = userListContainer;
    this.userListViewContainer = userListViewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to getRootView so that both accessors return the single stored root. getRoot
    // widens it to View, as the ViewBinding interface requires.
    return getRootView();
  }

  @NonNull
  public HandupListMemberView getRootView() {
    return rootView;
  }

  @NonNull
  public static HandupListMemberBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to look up. Breaking out of this block keeps that value,
    // so the exception below names the first child that was absent.
    missingId: {
      id = R.id.dialogStat;
      // The generic result is cast to the declared type when it is assigned. A view with the right
      // id but the wrong class therefore fails with ClassCastException rather than the missing-id
      // exception.
      DialogStatView dialogStat = ViewBindings.findChildViewById(rootView, id);
      if (dialogStat == null) {
        break missingId;
      }

      id = R.id.handsDownBtn;
      Button handsDownButton = ViewBindings.findChildViewById(rootView, id);
      if (handsDownButton == null) {
        break missingId;
      }

      id = R.id.handsDownBtnLayout;
      FrameLayout handsDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (handsDownLayout == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here. The three lookups above run
      // first, so if one of those children is missing, that is reported before a wrong root type
      // is detected.
      HandupListMemberView memberListView = (HandupListMemberView) rootView;

      id = R.id.inMeetingTab;
      InMeetingHandupUserListView inMeetingTab = ViewBindings.findChildViewById(rootView, id);
      if (inMeetingTab == null) {
        break missingId;
      }

      id = R.id.memberMenuDialog;
      InMeetingHandupMemberMenuDialogView memberMenuDialog = ViewBindings.findChildViewById(rootView, id);
      if (memberMenuDialog == null) {
        break missingId;
      }

      id = R.id.noHandupMemberImg;
      ImageView noHandupMemberImg = ViewBindings.findChildViewById(rootView, id);
      if (noHandupMemberImg == null) {
        break missingId;
      }

      id = R.id.noHandupMemberLayout;
      LinearLayout noHandupMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (noHandupMemberLayout == null) {
        break missingId;
      }

      id = R.id.noHandupMemberTxt;
      TextView noHandupMemberTxt = ViewBindings.findChildViewById(rootView, id);
      if (noHandupMemberTxt == null) {
        break missingId;
      }

      // Typed as a plain View, so any view class carrying this id is accepted.
      id = R.id.outsideArea;
      View outsideArea = ViewBindings.findChildViewById(rootView, id);
      if (outsideArea == null) {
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

      id = R.id.userListBack;
      ImageView userListBack = ViewBindings.findChildViewById(rootView, id);
      if (userListBack == null) {
        break missingId;
      }

      id = R.id.userListClose;
      ImageView userListClose = ViewBindings.findChildViewById(rootView, id);
      if (userListClose == null) {
        break missingId;
      }

      id = R.id.userListContainer;
      RelativeLayout userListContainer = ViewBindings.findChildViewById(rootView, id);
      if (userListContainer == null) {
        break missingId;
      }

      id = R.id.userListViewContainer;
      ConstraintLayout userListViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (userListViewContainer == null) {
        break missingId;
      }

      // The root is cast again for the constructor's first argument. This cast cannot fail,
      // because the same cast already succeeded when memberListView was assigned.
      return new HandupListMemberBinding((HandupListMemberView) rootView, dialogStat,
          handsDownButton, handsDownLayout, memberListView, inMeetingTab, memberMenuDialog,
          noHandupMemberImg, noHandupMemberLayout, noHandupMemberTxt, outsideArea, titleDes, titleLayout,
          userListBack, userListClose, userListContainer, userListViewContainer);
    }
    // Only reached through a break, so id holds the first child that could not be found.
    // getResourceName turns that number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
