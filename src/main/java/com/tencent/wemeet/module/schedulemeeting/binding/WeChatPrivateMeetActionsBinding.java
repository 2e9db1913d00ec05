/*
 * Wraps a ConstraintLayout root that holds four WeChatPrivateMeetActionView children, named for
 * adding to a calendar, cancelling, deleting and editing a meeting. Only findViewById is offered,
 * so the layout must be inflated elsewhere and its root handed in. That method finds each action
 * by id in a fixed order and throws on the first one absent, naming its resource.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;
import com.tencent.wemeet.module.schedulemeeting.view.WeChatPrivateMeetActionView;

public final class WeChatPrivateMeetActionsBinding implements ViewBinding {
  /**
   * The root passed to findViewById, stored after the cast to ConstraintLayout; getRoot and
   * getRootLayout both return it.
   */
  @NonNull private final ConstraintLayout rootLayout;

  @NonNull public final WeChatPrivateMeetActionView addCalendarAction;

  @NonNull public final WeChatPrivateMeetActionView cancelMeetingAction;

  @NonNull public final WeChatPrivateMeetActionView deleteMeetingAction;

  @NonNull public final WeChatPrivateMeetActionView editMeetingAction;

  private WeChatPrivateMeetActionsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull WeChatPrivateMeetActionView addCalendarAction,
      @NonNull WeChatPrivateMeetActionView cancelMeetingAction,
      @NonNull WeChatPrivateMeetActionView deleteMeetingAction,
      @NonNull WeChatPrivateMeetActionView editMeetingAction) {
    this.rootLayout = rootLayout;
    this.addCalendarAction = addCalendarAction;
    this.cancelMeetingAction = cancelMeetingAction;
    this.deleteMeetingAction = deleteMeetingAction;
    this.editMeetingAction = editMeetingAction;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static WeChatPrivateMeetActionsBinding findViewById(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first missing id, so if both mCancelMeeting and mEditMeeting are absent,
    // the exception names only mCancelMeeting.
    missingId: {
      id = R.id.mActionMeetingAddCalendar;
      // Each child must be of the custom action view type; a plain view under one of these ids
      // fails the generic cast with ClassCastException instead of reaching the null check.
      WeChatPrivateMeetActionView addCalendarAction = ViewBindings.findChildViewById(rootView, id);
      if (addCalendarAction == null) {
        break missingId;
      }

      id = R.id.mCancelMeeting;
      WeChatPrivateMeetActionView cancelMeetingAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelMeetingAction == null) {
        break missingId;
      }

      id = R.id.mDeleteMeeting;
      WeChatPrivateMeetActionView deleteMeetingAction = ViewBindings.findChildViewById(rootView, id);
      if (deleteMeetingAction == null) {
        break missingId;
      }

      id = R.id.mEditMeeting;
      WeChatPrivateMeetActionView editMeetingAction = ViewBindings.findChildViewById(rootView, id);
      if (editMeetingAction == null) {
        break missingId;
      }

      // The root is cast only after all four actions are found, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new WeChatPrivateMeetActionsBinding((ConstraintLayout) rootView, addCalendarAction,
          cancelMeetingAction, deleteMeetingAction, editMeetingAction);
    }
    // Reached only through a break; id still holds the failed lookup, which becomes the resource
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
