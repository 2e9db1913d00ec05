package com.tencent.wemeet.module.mediaprocess.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.mediaprocess.R;
import com.tencent.wemeet.module.mediaprocess.view.ScheduleMeetingVirtualBgSettingView;
import com.tencent.wemeet.uikit.widget.table.WMTableItem;

/**
 * A view binding class for the schedule meeting virtual background setting layout.
 *
 * Provides strongly-typed references to the views of the layout and checks that each required view is present.
 */
public final class ScheduleMeetingVirtualBgItemBinding implements ViewBinding {
  /**
   * The view this binding is wrapping.
   */
  @NonNull
  private final ScheduleMeetingVirtualBgSettingView rootView;

  @NonNull
  public final WMTableItem meetingVirtualBgItem;

  private ScheduleMeetingVirtualBgItemBinding(@NonNull ScheduleMeetingVirtualBgSettingView rootView,
      @NonNull WMTableItem meetingVirtualBgItem) {
    this.rootView = rootView;
    this.meetingVirtualBgItem = meetingVirtualBgItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getSettingRoot();
  }

  @NonNull
  public ScheduleMeetingVirtualBgSettingView getSettingRoot() {
    return rootView;
  }

  /**
   * Needs one child, meetingVirtualBgItem, and a root that is a
   * ScheduleMeetingVirtualBgSettingView. The root cast runs only after the child is found, so a
   * missing item is reported before a wrong root type.
   */
  @NonNull
  public static ScheduleMeetingVirtualBgItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.meetingVirtualBgItem;
      WMTableItem meetingVirtualBgItem = ViewBindings.findChildViewById(rootView, id);
      if (meetingVirtualBgItem == null) {
        break missingId;
      }

      return new ScheduleMeetingVirtualBgItemBinding((ScheduleMeetingVirtualBgSettingView) rootView,
          meetingVirtualBgItem);
    }
    // Reached only through the break, when id still holds R.id.meetingVirtualBgItem. The message
    // therefore names that entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
