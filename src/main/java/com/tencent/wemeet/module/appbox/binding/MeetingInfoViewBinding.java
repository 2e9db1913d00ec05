/*
 * Ties a custom meeting info view to the single table item it contains. bind looks up that item by
 * ID and casts the root. getRoot and getMeetingInfoView return the same object, the first typed as
 * View and the second as the concrete class.
 */
package com.tencent.wemeet.module.appbox.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.appbox.R;
import com.tencent.wemeet.module.appbox.view.AppBoxMeetingInfoView;
import com.tencent.wemeet.uikit.widget.table.WMTableItem;

public final class MeetingInfoViewBinding implements ViewBinding {
  @NonNull
  private final AppBoxMeetingInfoView rootView;

  @NonNull
  public final WMTableItem item;

  private MeetingInfoViewBinding(@NonNull AppBoxMeetingInfoView rootView,
      @NonNull WMTableItem item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getMeetingInfoView();
  }

  @NonNull
  public AppBoxMeetingInfoView getMeetingInfoView() {
    return rootView;
  }

  @NonNull
  public static MeetingInfoViewBinding bind(@NonNull View rootView) {
    int id;
    // A missing table item skips the constructor and falls through to the exception below, which
    // names the ID.
    missingId: {
      id = R.id.tableItem;
      WMTableItem item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // A root that is not an AppBoxMeetingInfoView causes a ClassCastException here, after the
      // child has already been found.
      return new MeetingInfoViewBinding((AppBoxMeetingInfoView) rootView, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
