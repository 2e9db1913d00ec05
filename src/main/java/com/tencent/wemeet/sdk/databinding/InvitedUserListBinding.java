/*
 * Holds typed references to five child views of a layout whose root is an InvitedUserListView: two
 * text views, a HeaderView and two list view types from the schedule package. bind looks up each
 * child by id under the root in a fixed order and throws a NullPointerException naming the first
 * id it cannot find. Only after all five lookups succeed is the root cast for the constructor, so
 * a wrong root type shows up as ClassCastException at that point.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.InvitedUserListView;
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.ScheduleInviteUserListView;
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.ScheduleInvitedListView;

public final class InvitedUserListBinding implements ViewBinding {
  @NonNull
  private final InvitedUserListView rootView;

  @NonNull
  public final TextView deleteMemberText;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ScheduleInvitedListView inviteListView;

  @NonNull
  public final ScheduleInviteUserListView deleteMemberList;

  @NonNull
  public final TextView emptyInviteTipText;

  private InvitedUserListBinding(@NonNull InvitedUserListView rootView,
      @NonNull TextView deleteMemberText, @NonNull HeaderView headerView,
      @NonNull ScheduleInvitedListView inviteListView,
      @NonNull ScheduleInviteUserListView deleteMemberList, @NonNull TextView emptyInviteTipText) {
    this.rootView = rootView;
    this.deleteMemberText = deleteMemberText;
    this.headerView = headerView;
    this.inviteListView = inviteListView;
    this.deleteMemberList = deleteMemberList;
    this.emptyInviteTipText = emptyInviteTipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Returns the stored root with its concrete type. getRoot returns the same object widened to
   * View.
   */
  @NonNull
  public InvitedUserListView getRootView() {
    return rootView;
  }

  @NonNull
  public static InvitedUserListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so breaking out of this labeled block leaves id naming the
    // missing child for the exception below.
    missingId: {
      id = R.id.btDelMember;
      TextView deleteMemberText = ViewBindings.findChildViewById(rootView, id);
      if (deleteMemberText == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.inviteListView;
      ScheduleInvitedListView inviteListView = ViewBindings.findChildViewById(rootView, id);
      if (inviteListView == null) {
        break missingId;
      }

      // The field name differs from the layout id rvDeleteMemberList. The declared type decides
      // the cast applied to the lookup result.
      id = R.id.rvDeleteMemberList;
      ScheduleInviteUserListView deleteMemberList = ViewBindings.findChildViewById(rootView, id);
      if (deleteMemberList == null) {
        break missingId;
      }

      id = R.id.tvEmptyInviteListTip;
      TextView emptyInviteTipText = ViewBindings.findChildViewById(rootView, id);
      if (emptyInviteTipText == null) {
        break missingId;
      }

      return new InvitedUserListBinding((InvitedUserListView) rootView, deleteMemberText,
          headerView, inviteListView, deleteMemberList, emptyInviteTipText);
    }
    // Reached only by a break. getResourceName converts the stored id into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
