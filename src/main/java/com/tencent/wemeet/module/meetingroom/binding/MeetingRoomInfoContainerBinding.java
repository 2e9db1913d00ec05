/*
 * Inflates or binds a layout whose root is a ConstraintLayout holding an ImageView and a TextView.
 * inflate builds the tree from wm_meeting_room_info_container, optionally adds it to the parent,
 * and hands the root to bind. bind finds both children or fails with the missing id's name.
 * rootLayout and containerLayout end up as the same ConstraintLayout object, since bind fills both
 * from rootView.
 */
package com.tencent.wemeet.module.meetingroom.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.meetingroom.R;

public final class MeetingRoomInfoContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView ivMultiCancelMeetingRoom;

  @NonNull
  public final TextView tvMultiMeetingRoomInfo;

  private MeetingRoomInfoContainerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout containerLayout,
      @NonNull ImageView ivMultiCancelMeetingRoom, @NonNull TextView tvMultiMeetingRoomInfo) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.ivMultiCancelMeetingRoom = ivMultiCancelMeetingRoom;
    this.tvMultiMeetingRoomInfo = tvMultiMeetingRoomInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static MeetingRoomInfoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater derive layout params from a
    // non-null parent without attaching the view, so the addView below attaches it once. parent
    // must be non-null when attachToParent is true, because addView is called on it directly.
    View root = inflater.inflate(R.layout.wm_meeting_room_info_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingRoomInfoContainerBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A root that is not a ConstraintLayout fails with
    // ClassCastException even if both children exist.
    ConstraintLayout containerLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.ivMultiCancelMeetingRoom;
      ImageView ivMultiCancelMeetingRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiCancelMeetingRoom == null) {
        break missingId;
      }

      id = R.id.tvMultiMeetingRoomInfo;
      TextView tvMultiMeetingRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiMeetingRoomInfo == null) {
        break missingId;
      }

      // rootView is cast again here, so the first two arguments are the same reference.
      return new MeetingRoomInfoContainerBinding((ConstraintLayout) rootView, containerLayout,
          ivMultiCancelMeetingRoom, tvMultiMeetingRoomInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
