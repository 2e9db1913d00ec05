/*
 * Binds a meeting info view whose root is the custom InviteSettingWeworkMeetingInfo type to its
 * six attendee avatar slots, a join member text and an attendee label. There is no inflate method,
 * so callers must pass an existing view of that type to bind. bind resolves all eight children by
 * ID in a fixed order and throws on the first one missing. It builds the holder only after that,
 * casting the root, which getRoot then returns with its narrowed type.
 */
package com.tencent.wemeet.module.invite.pstndial;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.invite.R;
import com.tencent.wemeet.module.invite.view.InviteSettingWeworkMeetingInfo;
import com.tencent.wemeet.sdk.meeting.AvatarBorderView;

public final class InviteSettingWeworkMeetingInfoBinding implements ViewBinding {
  @NonNull
  private final InviteSettingWeworkMeetingInfo rootView;

  /**
   * attendeeAvatar1 through attendeeAvatar6 are six separate fixed fields rather than a list, and
   * each is required; bind fails if any of the six IDs is absent from the layout.
   */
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

  /**
   * Bound from the joinMember ID; the field name adds a Text suffix that the ID does not have.
   */
  @NonNull
  public final TextView joinMemberText;

  @NonNull
  public final TextView meetingAttendeeLabel;

  private InviteSettingWeworkMeetingInfoBinding(@NonNull InviteSettingWeworkMeetingInfo rootView,
      @NonNull AvatarBorderView attendeeAvatar1, @NonNull AvatarBorderView attendeeAvatar2,
      @NonNull AvatarBorderView attendeeAvatar3, @NonNull AvatarBorderView attendeeAvatar4,
      @NonNull AvatarBorderView attendeeAvatar5, @NonNull AvatarBorderView attendeeAvatar6,
      @NonNull TextView joinMemberText, @NonNull TextView meetingAttendeeLabel) {
    this.rootView = rootView;
    this.attendeeAvatar1 = attendeeAvatar1;
    this.attendeeAvatar2 = attendeeAvatar2;
    this.attendeeAvatar3 = attendeeAvatar3;
    this.attendeeAvatar4 = attendeeAvatar4;
    this.attendeeAvatar5 = attendeeAvatar5;
    this.attendeeAvatar6 = attendeeAvatar6;
    this.joinMemberText = joinMemberText;
    this.meetingAttendeeLabel = meetingAttendeeLabel;
  }

  /**
   * Returns the narrowed root type, so callers get the custom view without a cast.
   */
  @Override
  @NonNull
  public InviteSettingWeworkMeetingInfo getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteSettingWeworkMeetingInfoBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched; when the labeled block is left by break, it names the
    // view that was not found.
    int id;
    missingId: {
      // Lookups run from attendeeAvatar1 to meetingAttendeeLabel in this order, so if both
      // attendeeAvatar3 and joinMember are missing, the error names attendeeAvatar3.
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

      id = R.id.joinMember;
      TextView joinMemberText = ViewBindings.findChildViewById(rootView, id);
      if (joinMemberText == null) {
        break missingId;
      }

      id = R.id.meetingAttendeeLabel;
      TextView meetingAttendeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetingAttendeeLabel == null) {
        break missingId;
      }

      // The cast runs only after all eight children are found. A missing child is reported by the
      // NullPointerException below, while a root of another type fails here with a
      // ClassCastException.
      return new InviteSettingWeworkMeetingInfoBinding((InviteSettingWeworkMeetingInfo) rootView,
          attendeeAvatar1, attendeeAvatar2, attendeeAvatar3, attendeeAvatar4, attendeeAvatar5,
          attendeeAvatar6, joinMemberText, meetingAttendeeLabel);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message reads
    // as the ID name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
