/*
 * Binds the auto-record schedule row. The root comes from casting the passed view to
 * AutoRecordScheduleSettingView, and the one required child table item is then looked up beneath
 * it. bind either returns a binding holding both or throws when that child is absent.
 */
package com.tencent.wemeet.module.record.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.record.R;
import com.tencent.wemeet.module.record.view.AutoRecordScheduleSettingView;
import com.tencent.wemeet.uikit.widget.table.WMTableItem;

public final class AutoRecordScheduleSettingBinding implements ViewBinding {
  @NonNull
  private final AutoRecordScheduleSettingView rootView;

  @NonNull
  public final AutoRecordScheduleSettingView autoRecordScheduleSettingView;

  @NonNull
  public final WMTableItem rlAutoRecord;

  private AutoRecordScheduleSettingBinding(@NonNull AutoRecordScheduleSettingView rootView,
      @NonNull AutoRecordScheduleSettingView autoRecordScheduleSettingView,
      @NonNull WMTableItem rlAutoRecord) {
    this.rootView = rootView;
    this.autoRecordScheduleSettingView = autoRecordScheduleSettingView;
    this.rlAutoRecord = rlAutoRecord;
  }

  @Override
  @NonNull
  public AutoRecordScheduleSettingView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoRecordScheduleSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast rather than looked up because findChildViewById searches only the root's
      // children, never the root itself. A root of another type throws ClassCastException before
      // any lookup.
      AutoRecordScheduleSettingView autoRecordScheduleSettingView = (AutoRecordScheduleSettingView) rootView;

      id = R.id.rlAutoRecord;
      WMTableItem rlAutoRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoRecord == null) {
        break missingId;
      }

      return new AutoRecordScheduleSettingBinding((AutoRecordScheduleSettingView) rootView,
          autoRecordScheduleSettingView, rlAutoRecord);
    }
    // getResourceName turns the id left in id into its package:type/name form, so the message
    // names the view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
