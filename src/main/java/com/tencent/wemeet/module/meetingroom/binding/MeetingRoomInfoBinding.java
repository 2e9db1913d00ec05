/*
 * Binds a MeetingRoomMeetingInfoView root to its single ExpandableInfoFlowLayout child with id
 * multiMeetingRoomInfo. bind performs one lookup. If the child is absent, bind leaves the labeled
 * block and throws with that id's resource name; otherwise it casts the root and wraps both views.
 * getRoot delegates to getInfoView, so both return the same object.
 */
package com.tencent.wemeet.module.meetingroom.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.meetingroom.R;
import com.tencent.wemeet.module.meetingroom.view.ExpandableInfoFlowLayout;
import com.tencent.wemeet.module.meetingroom.view.MeetingRoomMeetingInfoView;

public final class MeetingRoomInfoBinding implements ViewBinding {
  @NonNull
  private final MeetingRoomMeetingInfoView rootView;

  @NonNull
  public final ExpandableInfoFlowLayout multiMeetingRoomInfo;

  private MeetingRoomInfoBinding(@NonNull MeetingRoomMeetingInfoView rootView,
      @NonNull ExpandableInfoFlowLayout multiMeetingRoomInfo) {
    this.rootView = rootView;
    this.multiMeetingRoomInfo = multiMeetingRoomInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getInfoView();
  }

  @NonNull
  public MeetingRoomMeetingInfoView getInfoView() {
    return rootView;
  }

  @NonNull
  public static MeetingRoomInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.multiMeetingRoomInfo;
      ExpandableInfoFlowLayout multiMeetingRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (multiMeetingRoomInfo == null) {
        break missingId;
      }

      // The root's type is first checked by this cast, which throws ClassCastException for
      // anything other than MeetingRoomMeetingInfoView.
      return new MeetingRoomInfoBinding((MeetingRoomMeetingInfoView) rootView,
          multiMeetingRoomInfo);
    }
    // Reached only through the break above, when id still equals R.id.multiMeetingRoomInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
