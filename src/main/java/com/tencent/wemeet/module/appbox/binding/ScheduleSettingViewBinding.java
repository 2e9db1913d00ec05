/*
 * Ties a custom schedule setting view to the one table item it contains. bind looks up that item
 * by ID and casts the root. getRoot and getScheduleSettingView hand back the same stored object
 * under two types.
 */
package com.tencent.wemeet.module.appbox.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.appbox.R;
import com.tencent.wemeet.module.appbox.view.AppBoxScheduleSettingView;
import com.tencent.wemeet.uikit.widget.table.WMTableItem;

public final class ScheduleSettingViewBinding implements ViewBinding {
  @NonNull
  private final AppBoxScheduleSettingView rootView;

  @NonNull
  public final WMTableItem item;

  private ScheduleSettingViewBinding(@NonNull AppBoxScheduleSettingView rootView,
      @NonNull WMTableItem item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getScheduleSettingView();
  }

  @NonNull
  public AppBoxScheduleSettingView getScheduleSettingView() {
    return rootView;
  }

  @NonNull
  public static ScheduleSettingViewBinding bind(@NonNull View rootView) {
    int id;
    // If the table item is not found, the break skips the constructor and the code below throws
    // with that ID's resource name.
    missingId: {
      id = R.id.tableItem;
      WMTableItem item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // A root of any class other than AppBoxScheduleSettingView fails this cast with
      // ClassCastException after the lookup has succeeded.
      return new ScheduleSettingViewBinding((AppBoxScheduleSettingView) rootView, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
