/*
 * Gathers thirty-two required child views of a meeting detail info layout into one holder rooted
 * at a ConstraintLayout. These include avatars, labels, containers, a progress bar and an icon.
 * bind is the only way to build the holder. It looks up each ID below the root in
 * field-declaration order, stops at the first miss and throws with that ID's resource name. Only
 * when every lookup succeeds does it cast the root and call the private constructor, which just
 * stores its arguments.
 */
package com.tencent.wemeet.module.historicalmeetings.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.historicalmeetings.R;
import com.tencent.wemeet.sdk.meeting.AvatarBorderView;

public final class MeetingDetailInfoBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. The cast in bind ensures it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six attendee avatars are separate fields, not a collection, so code that walks them must
   * name each one. bind fails if any of the six IDs is absent.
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
   * Typed as LinearLayoutCompat. The lookup casts to this class, so changing the element type in
   * the layout requires changing this field type too, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat attendeeLayout;

  @NonNull
  public final ImageView copyIcon;

  /**
   * Declared as plain View, so the lookup accepts a view of any class with this ID.
   */
  @NonNull
  public final View dividerLine;

  /**
   * Same avatar class as the attendee avatars and ownerAvatar, but looked up under its own ID.
   */
  @NonNull
  public final AvatarBorderView hostAvatar;

  /**
   * hostLayout, meetingLayout and meetingTitleLayout are ConstraintLayouts found below the root.
   * The child search never matches rootView itself, so none of them can be the root.
   */
  @NonNull
  public final ConstraintLayout hostLayout;

  @NonNull
  public final LinearLayoutCompat hostNameAndAvatarLayout;

  @NonNull
  public final TextView joinMember;

  @NonNull
  public final TextView meetingAttendeeLabel;

  @NonNull
  public final TextView meetingBeginTime;

  @NonNull
  public final TextView meetingCode;

  @NonNull
  public final TextView meetingHost;

  @NonNull
  public final TextView meetingHostLabel;

  @NonNull
  public final TextView meetingLabel;

  /**
   * Separate from meetingLabel. Both IDs are looked up independently and both must exist.
   */
  @NonNull
  public final TextView meetingLabel2;

  @NonNull
  public final ConstraintLayout meetingLayout;

  @NonNull
  public final TextView meetingOwner;

  @NonNull
  public final TextView meetingOwnerLabel;

  @NonNull
  public final TextView meetingTitle;

  @NonNull
  public final ConstraintLayout meetingTitleLayout;

  @NonNull
  public final TextView meetingTypeFlag;

  @NonNull
  public final AvatarBorderView ownerAvatar;

  @NonNull
  public final LinearLayoutCompat ownerLayout;

  @NonNull
  public final LinearLayoutCompat subscribeLayout;

  /**
   * The only ProgressBar in the holder. A different widget under this ID makes bind throw
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ProgressBar subscribeLoading;

  @NonNull
  public final TextView subscribeText;

  /**
   * Last field, and also the last ID that bind checks. A layout missing only this view passes all
   * thirty-one earlier lookups before failing.
   */
  @NonNull
  public final TextView tvPayMeetingIcon;

  /**
   * Parameters are positional and many share the TextView type. Swapping two of them in the call
   * from bind would still compile but store views in the wrong fields, so keep this order aligned
   * with the field list.
   */
  private MeetingDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarBorderView attendeeAvatar1, @NonNull AvatarBorderView attendeeAvatar2,
      @NonNull AvatarBorderView attendeeAvatar3, @NonNull AvatarBorderView attendeeAvatar4,
      @NonNull AvatarBorderView attendeeAvatar5, @NonNull AvatarBorderView attendeeAvatar6,
      @NonNull LinearLayoutCompat attendeeLayout, @NonNull ImageView copyIcon,
      @NonNull View dividerLine, @NonNull AvatarBorderView hostAvatar,
      @NonNull ConstraintLayout hostLayout, @NonNull LinearLayoutCompat hostNameAndAvatarLayout,
      @NonNull TextView joinMember, @NonNull TextView meetingAttendeeLabel,
      @NonNull TextView meetingBeginTime, @NonNull TextView meetingCode, @NonNull TextView meetingHost,
      @NonNull TextView meetingHostLabel, @NonNull TextView meetingLabel,
      @NonNull TextView meetingLabel2, @NonNull ConstraintLayout meetingLayout,
      @NonNull TextView meetingOwner, @NonNull TextView meetingOwnerLabel,
      @NonNull TextView meetingTitle, @NonNull ConstraintLayout meetingTitleLayout,
      @NonNull TextView meetingTypeFlag, @NonNull AvatarBorderView ownerAvatar,
      @NonNull LinearLayoutCompat ownerLayout, @NonNull LinearLayoutCompat subscribeLayout,
      @NonNull ProgressBar subscribeLoading, @NonNull TextView subscribeText,
      @NonNull TextView tvPayMeetingIcon) {
    this.rootView = rootView;
    this.attendeeAvatar1 = attendeeAvatar1;
    this.attendeeAvatar2 = attendeeAvatar2;
    this.attendeeAvatar3 = attendeeAvatar3;
    this.attendeeAvatar4 = attendeeAvatar4;
    this.attendeeAvatar5 = attendeeAvatar5;
    this.attendeeAvatar6 = attendeeAvatar6;
    this.attendeeLayout = attendeeLayout;
    this.copyIcon = copyIcon;
    this.dividerLine = dividerLine;
    this.hostAvatar = hostAvatar;
    this.hostLayout = hostLayout;
    this.hostNameAndAvatarLayout = hostNameAndAvatarLayout;
    this.joinMember = joinMember;
    this.meetingAttendeeLabel = meetingAttendeeLabel;
    this.meetingBeginTime = meetingBeginTime;
    this.meetingCode = meetingCode;
    this.meetingHost = meetingHost;
    this.meetingHostLabel = meetingHostLabel;
    this.meetingLabel = meetingLabel;
    this.meetingLabel2 = meetingLabel2;
    this.meetingLayout = meetingLayout;
    this.meetingOwner = meetingOwner;
    this.meetingOwnerLabel = meetingOwnerLabel;
    this.meetingTitle = meetingTitle;
    this.meetingTitleLayout = meetingTitleLayout;
    this.meetingTypeFlag = meetingTypeFlag;
    this.ownerAvatar = ownerAvatar;
    this.ownerLayout = ownerLayout;
    this.subscribeLayout = subscribeLayout;
    this.subscribeLoading = subscribeLoading;
    this.subscribeText = subscribeText;
    this.tvPayMeetingIcon = tvPayMeetingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Runs one lookup per field. Each lookup walks the root's children and searches their subtrees
   * again from the start, so a failing bind has already paid for every earlier search.
   */
  @NonNull
  public static MeetingDetailInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every miss a single exit. id is assigned before each search, so
    // after a break it holds exactly the ID that returned null.
    missingId: {
      // Example: if attendeeAvatar1 through attendeeAvatar3 are found but attendeeAvatar4 is not,
      // the break leaves id equal to R.id.attendeeAvatar4. No later views are searched.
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

      // From here on the avatar checks are done, and the remaining lookups cover containers and
      // text in field order.
      id = R.id.attendeeLayout;
      LinearLayoutCompat attendeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendeeLayout == null) {
        break missingId;
      }

      id = R.id.copyIcon;
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      // With the field typed as View, this lookup can fail only by returning null, never by a
      // class mismatch.
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.hostAvatar;
      AvatarBorderView hostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (hostAvatar == null) {
        break missingId;
      }

      id = R.id.hostLayout;
      ConstraintLayout hostLayout = ViewBindings.findChildViewById(rootView, id);
      if (hostLayout == null) {
        break missingId;
      }

      // A LinearLayoutCompat nested somewhere below the root. Its own children are not bound here
      // except those with listed IDs.
      id = R.id.hostNameAndAvatarLayout;
      LinearLayoutCompat hostNameAndAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (hostNameAndAvatarLayout == null) {
        break missingId;
      }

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

      id = R.id.meetingBeginTime;
      TextView meetingBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (meetingBeginTime == null) {
        break missingId;
      }

      id = R.id.meetingCode;
      TextView meetingCode = ViewBindings.findChildViewById(rootView, id);
      if (meetingCode == null) {
        break missingId;
      }

      id = R.id.meetingHost;
      TextView meetingHost = ViewBindings.findChildViewById(rootView, id);
      if (meetingHost == null) {
        break missingId;
      }

      id = R.id.meetingHostLabel;
      TextView meetingHostLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetingHostLabel == null) {
        break missingId;
      }

      id = R.id.meetingLabel;
      TextView meetingLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetingLabel == null) {
        break missingId;
      }

      id = R.id.meetingLabel2;
      TextView meetingLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (meetingLabel2 == null) {
        break missingId;
      }

      // meetingLayout must be a ConstraintLayout, distinct from the root, because the child search
      // skips rootView.
      id = R.id.meetingLayout;
      ConstraintLayout meetingLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingLayout == null) {
        break missingId;
      }

      id = R.id.meetingOwner;
      TextView meetingOwner = ViewBindings.findChildViewById(rootView, id);
      if (meetingOwner == null) {
        break missingId;
      }

      id = R.id.meetingOwnerLabel;
      TextView meetingOwnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (meetingOwnerLabel == null) {
        break missingId;
      }

      id = R.id.meetingTitle;
      TextView meetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingTitle == null) {
        break missingId;
      }

      id = R.id.meetingTitleLayout;
      ConstraintLayout meetingTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingTitleLayout == null) {
        break missingId;
      }

      // The remaining six lookups follow the same pattern. Any of them missing still reaches the
      // same exception path with its own ID.
      id = R.id.meetingTypeFlag;
      TextView meetingTypeFlag = ViewBindings.findChildViewById(rootView, id);
      if (meetingTypeFlag == null) {
        break missingId;
      }

      id = R.id.ownerAvatar;
      AvatarBorderView ownerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ownerAvatar == null) {
        break missingId;
      }

      id = R.id.ownerLayout;
      LinearLayoutCompat ownerLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownerLayout == null) {
        break missingId;
      }

      id = R.id.subscribeLayout;
      LinearLayoutCompat subscribeLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLayout == null) {
        break missingId;
      }

      id = R.id.subscribeLoading;
      ProgressBar subscribeLoading = ViewBindings.findChildViewById(rootView, id);
      if (subscribeLoading == null) {
        break missingId;
      }

      id = R.id.subscribeText;
      TextView subscribeText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeText == null) {
        break missingId;
      }

      // Final lookup. Passing it means all thirty-two views were found with their expected types.
      id = R.id.tvPayMeetingIcon;
      TextView tvPayMeetingIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMeetingIcon == null) {
        break missingId;
      }

      // The root cast comes only after every child lookup has succeeded. A non-ConstraintLayout
      // root therefore fails here with ClassCastException even when all children exist.
      return new MeetingDetailInfoBinding((ConstraintLayout) rootView, attendeeAvatar1,
          attendeeAvatar2, attendeeAvatar3, attendeeAvatar4, attendeeAvatar5, attendeeAvatar6,
          attendeeLayout, copyIcon, dividerLine, hostAvatar, hostLayout, hostNameAndAvatarLayout,
          joinMember, meetingAttendeeLabel, meetingBeginTime, meetingCode, meetingHost,
          meetingHostLabel, meetingLabel, meetingLabel2, meetingLayout, meetingOwner,
          meetingOwnerLabel, meetingTitle, meetingTitleLayout, meetingTypeFlag, ownerAvatar,
          ownerLayout, subscribeLayout, subscribeLoading, subscribeText, tvPayMeetingIcon);
    }
    // getResourceName returns the package:type/entry form, for example <package>:id/meetingCode.
    // It throws Resources.NotFoundException if the ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
