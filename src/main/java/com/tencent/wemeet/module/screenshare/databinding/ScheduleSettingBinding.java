/*
 * Wraps an already-inflated WaterMarkScheduleSettingView and exposes five of its child views as
 * final fields. There is no inflate method, so the caller supplies the root to bind. bind casts
 * the root, looks up each required child by id, and then either builds the binding or throws with
 * the name of the first id it did not find. The root is stored twice, as the private rootView and
 * as the public scheduleSettingView, and getRoot returns it through getSettingView.
 */
package com.tencent.wemeet.module.screenshare.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.screenshare.R;
import com.tencent.wemeet.module.screenshare.view.WaterMarkScheduleSettingView;

public final class ScheduleSettingBinding implements ViewBinding {
  @NonNull
  private final WaterMarkScheduleSettingView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CheckBox enableNotesScreenShot;

  @NonNull
  public final CheckBox enableWatermark;

  @NonNull
  public final TextView enableWatermarkText;

  @NonNull
  public final TextView labelEnableWatermark;

  /**
   * This is the same object as rootView, because bind passes the cast root for both constructor
   * arguments; it is the public way to reach the root as its concrete type.
   */
  @NonNull
  public final WaterMarkScheduleSettingView scheduleSettingView;

  /**
   * The constructor is private, so bind is the only way to build an instance. Every argument is
   * non-null because bind throws before reaching this call if any lookup fails.
   */
  private ScheduleSettingBinding(@NonNull WaterMarkScheduleSettingView rootView,
      @NonNull ImageView icon, @NonNull CheckBox enableNotesScreenShot,
      @NonNull CheckBox enableWatermark, @NonNull TextView enableWatermarkText,
      @NonNull TextView labelEnableWatermark, @NonNull WaterMarkScheduleSettingView scheduleSettingView) {
    this.rootView = rootView;
    this.icon = icon;
    this.enableNotesScreenShot = enableNotesScreenShot;
    this.enableWatermark = enableWatermark;
    this.enableWatermarkText = enableWatermarkText;
    this.labelEnableWatermark = labelEnableWatermark;
    this.scheduleSettingView = scheduleSettingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getSettingView();
  }

  @NonNull
  public WaterMarkScheduleSettingView getSettingView() {
    return rootView;
  }

  @NonNull
  public static ScheduleSettingBinding bind(@NonNull View rootView) {
    // The cast runs before any child lookup, so a root of any other class fails with
    // ClassCastException instead of a missing-view error.
    WaterMarkScheduleSettingView scheduleSettingView = (WaterMarkScheduleSettingView) rootView;
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each break leaves the labelled block with id still holding the id that failed, which skips
    // the return. Control can only reach the code after the block through a break, because the
    // block ends in a return.
    missingId: {
      id = R.id.ivIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.scheduleEnableNotesScreenShot;
      CheckBox enableNotesScreenShot = ViewBindings.findChildViewById(rootView, id);
      if (enableNotesScreenShot == null) {
        break missingId;
      }

      id = R.id.scheduleEnableWatermark;
      CheckBox enableWatermark = ViewBindings.findChildViewById(rootView, id);
      if (enableWatermark == null) {
        break missingId;
      }

      id = R.id.scheduleEnableWatermarkText;
      TextView enableWatermarkText = ViewBindings.findChildViewById(rootView, id);
      if (enableWatermarkText == null) {
        break missingId;
      }

      id = R.id.tvLabelEnableWatermark;
      TextView labelEnableWatermark = ViewBindings.findChildViewById(rootView, id);
      if (labelEnableWatermark == null) {
        break missingId;
      }

      return new ScheduleSettingBinding(scheduleSettingView, icon,
          enableNotesScreenShot, enableWatermark, enableWatermarkText, labelEnableWatermark,
          scheduleSettingView);
    }
    // getResourceName gives the full package:type/entry name. For example, a missing
    // tvLabelEnableWatermark gives a message ending in :id/tvLabelEnableWatermark instead of the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
