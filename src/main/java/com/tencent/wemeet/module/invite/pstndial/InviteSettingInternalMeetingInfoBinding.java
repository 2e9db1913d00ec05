/*
 * Binds the internal meeting info view's children: six attendee avatar slots, a join member text
 * and an attendee label. Unlike the bindings that inflate into a parent, bind here receives a view
 * whose root must be InviteSettingInternalMeetingInfoView, and getRoot returns it with that type.
 * The eight children are checked in a fixed order, and the first one not found stops the lookup
 * and is reported by resource name in a NullPointerException. When all are present, each field is
 * set once and never changes.
 */
package com.tencent.wemeet.module.invite.pstndial;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.invite.R;
import com.tencent.wemeet.module.invite.view.InviteSettingInternalMeetingInfoView;
import com.tencent.wemeet.sdk.meeting.AvatarBorderView;

public final class InviteSettingInternalMeetingInfoBinding implements ViewBinding {
  /**
   * Stored with the custom view type so getRoot can narrow its return type and callers reach that
   * view's methods without casting.
   */
  @NonNull
  private final InviteSettingInternalMeetingInfoView rootView;

  @NonNull
  public final AvatarBorderView attendeeAvatar1;

  @NonNull
  public final AvatarBorderView attendeeAvatar2;

  @NonNull
  public final AvatarBorderView attendeeAvatar3;

  @NonNull
  public final AvatarBorderView attendeeAvatar4;

  @NonNull
  public final AvatarBorderView attendeeAvatar5;

  @NonNull
  public final AvatarBorderView attendeeAvatar6;

  @NonNull
  public final TextView joinMember;

  @NonNull
  public final TextView meetingAttendeeLabel;

  private InviteSettingInternalMeetingInfoBinding(
      @NonNull InviteSettingInternalMeetingInfoView rootView,
      @NonNull AvatarBorderView attendeeAvatar1, @NonNull AvatarBorderView attendeeAvatar2,
      @NonNull AvatarBorderView attendeeAvatar3, @NonNull AvatarBorderView attendeeAvatar4,
      @NonNull AvatarBorderView attendeeAvatar5, @NonNull AvatarBorderView attendeeAvatar6,
      @NonNull TextView joinMember, @NonNull TextView meetingAttendeeLabel) {
    this.rootView = rootView;
    this.attendeeAvatar1 = attendeeAvatar1;
    this.attendeeAvatar2 = attendeeAvatar2;
    this.attendeeAvatar3 = attendeeAvatar3;
    this.attendeeAvatar4 = attendeeAvatar4;
    this.attendeeAvatar5 = attendeeAvatar5;
    this.attendeeAvatar6 = attendeeAvatar6;
    this.joinMember = joinMember;
    this.meetingAttendeeLabel = meetingAttendeeLabel;
  }

  @Override
  @NonNull
  public InviteSettingInternalMeetingInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteSettingInternalMeetingInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The six avatar slots are looked up in order from attendeeAvatar1 to attendeeAvatar6; all
      // six are required, so a layout with fewer slots fails binding at the first absent number.
      id = R.id.attendeeAvatar1;
      AvatarBorderView attendeeAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (attendeeAvatar1 == null) {
        break missingId;
      }

      id = R.id.attendeeAvatar2;
      AvatarBorderView attendeeAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (attendeeAvatar2 == null) {
        break missingId;
      }

      id = R.id.attendeeAvatar3;
      AvatarBorderView attendeeAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (attendeeAvatar3 == null) {
        break missingId;
      }

      id = R.id.attendeeAvatar4;
      AvatarBorderView attendeeAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (attendeeAvatar4 == null) {
        break missingId;
      }

      id = R.id.attendeeAvatar5;
      AvatarBorderView attendeeAvatar5 = ViewBindings.findChildViewById(rootView, id);
      if (attendeeAvatar5 == null) {
        break missingId;
      }

      id = R.id.attendeeAvatar6;
      AvatarBorderView attendeeAvatar6 = ViewBindings.findChildViewById(rootView, id);
      if (attendeeAvatar6 == null) {
        break missingId;
      }

      // The text views are checked only after every avatar is found, so an absent avatar is
      // reported even if these are missing too.
      id = R.id.joinMember;
      TextView joinMember = ViewBindings.findChildViewById(rootView, id);
      if (joinMember == null) {
        break missingId;
      }

      id = R.id.meetingAttendeeLabel;
      TextView meetingAttendeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetingAttendeeLabel == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the root is not
      // InviteSettingInternalMeetingInfoView, even though every child lookup succeeded.
      return new InviteSettingInternalMeetingInfoBinding((InviteSettingInternalMeetingInfoView) rootView, attendeeAvatar1, attendeeAvatar2, attendeeAvatar3, attendeeAvatar4, attendeeAvatar5, attendeeAvatar6, joinMember, meetingAttendeeLabel);
    }
    // id still holds the failed lookup, e.g. R.id.attendeeAvatar4 when the first three avatars
    // exist but the fourth does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
