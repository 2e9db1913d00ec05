/*
 * Binds a ScheduleMeetingRoomSettingView root to nine child views, mixing platform widgets with
 * the custom WMSettingItem, WMMessageEx and ExpandableInfoFlowLayout types. bind looks them up in
 * field order and leaves its labeled block on the first null, then throws a NullPointerException
 * naming that id. Otherwise it casts the root and passes every reference to the private
 * constructor. getRoot and getSettingView return the same root, and all fields are final, so the
 * binding stays tied to the tree it was built from.
 */
package com.tencent.wemeet.module.meetingroom.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.meetingroom.R;
import com.tencent.wemeet.module.meetingroom.view.ExpandableInfoFlowLayout;
import com.tencent.wemeet.module.meetingroom.view.ScheduleMeetingRoomSettingView;
import com.tencent.wemeet.uikit.widget.message.WMMessageEx;
import com.tencent.wemeet.uikit.widget.table.WMSettingItem;

public final class ScheduleMeetingRoomBinding implements ViewBinding {
  /**
   * Exposed as a View through getRoot and with its concrete type through getSettingView.
   */
  @NonNull
  private final ScheduleMeetingRoomSettingView rootView;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final WMSettingItem clSecretiveMeeting;

  @NonNull
  public final EditText etScheduleLocation;

  @NonNull
  public final FrameLayout flMultiMeetingRoom;

  @NonNull
  public final ImageView ivExpandRoomInfo;

  @NonNull
  public final TextView meetingRoom;

  /**
   * Uses the same R.id.multiMeetingRoomInfo from the same R class that MeetingRoomInfoBinding
   * looks up. Each binding searches only under its own root, so each finds whichever view carries
   * that id in its own tree.
   */
  @NonNull
  public final ExpandableInfoFlowLayout multiMeetingRoomInfo;

  @NonNull
  public final TextView tvLabelLocation;

  @NonNull
  public final WMMessageEx tvMeetingRoomTips;

  /**
   * Private, reached only from bind after all nine lookups have succeeded.
   */
  private ScheduleMeetingRoomBinding(@NonNull ScheduleMeetingRoomSettingView rootView,
      @NonNull ConstraintLayout clLocation, @NonNull WMSettingItem clSecretiveMeeting,
      @NonNull EditText etScheduleLocation, @NonNull FrameLayout flMultiMeetingRoom,
      @NonNull ImageView ivExpandRoomInfo, @NonNull TextView meetingRoom,
      @NonNull ExpandableInfoFlowLayout multiMeetingRoomInfo, @NonNull TextView tvLabelLocation,
      @NonNull WMMessageEx tvMeetingRoomTips) {
    this.rootView = rootView;
    this.clLocation = clLocation;
    this.clSecretiveMeeting = clSecretiveMeeting;
    this.etScheduleLocation = etScheduleLocation;
    this.flMultiMeetingRoom = flMultiMeetingRoom;
    this.ivExpandRoomInfo = ivExpandRoomInfo;
    this.meetingRoom = meetingRoom;
    this.multiMeetingRoomInfo = multiMeetingRoomInfo;
    this.tvLabelLocation = tvLabelLocation;
    this.tvMeetingRoomTips = tvMeetingRoomTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getSettingView();
  }

  @NonNull
  public ScheduleMeetingRoomSettingView getSettingView() {
    return rootView;
  }

  /**
   * Requires rootView to be a ScheduleMeetingRoomSettingView with all nine ids in its subtree.
   * They are checked in order, from clLocation through tvMeetingRoomTips.
   */
  @NonNull
  public static ScheduleMeetingRoomBinding bind(@NonNull View rootView) {
    // The last id tried. After a break it names the child that was absent, for example
    // R.id.ivExpandRoomInfo when the first four views were found and that one was not.
    int id;
    missingId: {
      id = R.id.clLocation;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      id = R.id.clSecretiveMeeting;
      WMSettingItem clSecretiveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (clSecretiveMeeting == null) {
        break missingId;
      }

      id = R.id.etScheduleLocation;
      EditText etScheduleLocation = ViewBindings.findChildViewById(rootView, id);
      if (etScheduleLocation == null) {
        break missingId;
      }

      id = R.id.flMultiMeetingRoom;
      FrameLayout flMultiMeetingRoom = ViewBindings.findChildViewById(rootView, id);
      if (flMultiMeetingRoom == null) {
        break missingId;
      }

      id = R.id.ivExpandRoomInfo;
      ImageView ivExpandRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandRoomInfo == null) {
        break missingId;
      }

      id = R.id.meetingRoom;
      TextView meetingRoom = ViewBindings.findChildViewById(rootView, id);
      if (meetingRoom == null) {
        break missingId;
      }

      id = R.id.multiMeetingRoomInfo;
      ExpandableInfoFlowLayout multiMeetingRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (multiMeetingRoomInfo == null) {
        break missingId;
      }

      id = R.id.tvLabelLocation;
      TextView tvLabelLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLocation == null) {
        break missingId;
      }

      id = R.id.tvMeetingRoomTips;
      WMMessageEx tvMeetingRoomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingRoomTips == null) {
        break missingId;
      }

      // The root cast comes last, after all children are found. A root of another type raises
      // ClassCastException here instead of the missing-view error.
      return new ScheduleMeetingRoomBinding((ScheduleMeetingRoomSettingView) rootView, clLocation,
          clSecretiveMeeting, etScheduleLocation, flMultiMeetingRoom, ivExpandRoomInfo, meetingRoom,
          multiMeetingRoomInfo, tvLabelLocation, tvMeetingRoomTips);
    }
    // getResourceName resolves the numeric id to its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
