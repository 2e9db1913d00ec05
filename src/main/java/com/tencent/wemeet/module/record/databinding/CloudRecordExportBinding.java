/*
 * Binds the cloud-record export row inside a CloudRecordScheduleSettingView. bind checks five
 * required children in a fixed order and stops at the first one that is absent, naming its id in a
 * NullPointerException. Otherwise it passes them all to the private constructor, so every public
 * field is non-null once a binding exists. getRoot and cloudRecordScheduleSettingView refer to the
 * same view.
 */
package com.tencent.wemeet.module.record.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.record.R;
import com.tencent.wemeet.module.record.view.CloudRecordScheduleSettingView;

public final class CloudRecordExportBinding implements ViewBinding {
  @NonNull
  private final CloudRecordScheduleSettingView rootView;

  @NonNull
  public final CheckBox cbCloudRecordExportSelect;

  /**
   * Holds the same object as rootView, cast from the view given to bind.
   */
  @NonNull
  public final CloudRecordScheduleSettingView cloudRecordScheduleSettingView;

  @NonNull
  public final ImageView ivCloudRecordExportNEWTip;

  @NonNull
  public final ImageView ivCloudRecordExportTips;

  @NonNull
  public final RelativeLayout rlCloudRecordExport;

  @NonNull
  public final TextView tvLabelCloudRecordExport;

  private CloudRecordExportBinding(@NonNull CloudRecordScheduleSettingView rootView,
      @NonNull CheckBox cbCloudRecordExportSelect,
      @NonNull CloudRecordScheduleSettingView cloudRecordScheduleSettingView,
      @NonNull ImageView ivCloudRecordExportNEWTip, @NonNull ImageView ivCloudRecordExportTips,
      @NonNull RelativeLayout rlCloudRecordExport, @NonNull TextView tvLabelCloudRecordExport) {
    this.rootView = rootView;
    this.cbCloudRecordExportSelect = cbCloudRecordExportSelect;
    this.cloudRecordScheduleSettingView = cloudRecordScheduleSettingView;
    this.ivCloudRecordExportNEWTip = ivCloudRecordExportNEWTip;
    this.ivCloudRecordExportTips = ivCloudRecordExportTips;
    this.rlCloudRecordExport = rlCloudRecordExport;
    this.tvLabelCloudRecordExport = tvLabelCloudRecordExport;
  }

  @Override
  @NonNull
  public CloudRecordScheduleSettingView getRoot() {
    return rootView;
  }

  /**
   * rootView must be a CloudRecordScheduleSettingView. If cbCloudRecordExportSelect is present but
   * the root is of another type, the cast throws ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public static CloudRecordExportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that failed.
      // For example, a missing ivCloudRecordExportTips leaves id at R.id.ivCloudRecordExportTips
      // even though the two earlier views were found.
      id = R.id.cbCloudRecordExportSelect;
      CheckBox cbCloudRecordExportSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbCloudRecordExportSelect == null) {
        break missingId;
      }

      // Unlike the children, the root is cast and not searched, since findChildViewById looks only
      // at descendants.
      CloudRecordScheduleSettingView cloudRecordScheduleSettingView = (CloudRecordScheduleSettingView) rootView;

      id = R.id.ivCloudRecordExportNEWTip;
      ImageView ivCloudRecordExportNEWTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudRecordExportNEWTip == null) {
        break missingId;
      }

      id = R.id.ivCloudRecordExportTips;
      ImageView ivCloudRecordExportTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudRecordExportTips == null) {
        break missingId;
      }

      id = R.id.rlCloudRecordExport;
      RelativeLayout rlCloudRecordExport = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudRecordExport == null) {
        break missingId;
      }

      id = R.id.tvLabelCloudRecordExport;
      TextView tvLabelCloudRecordExport = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCloudRecordExport == null) {
        break missingId;
      }

      return new CloudRecordExportBinding((CloudRecordScheduleSettingView) rootView,
          cbCloudRecordExportSelect, cloudRecordScheduleSettingView, ivCloudRecordExportNEWTip,
          ivCloudRecordExportTips, rlCloudRecordExport, tvLabelCloudRecordExport);
    }
    // Reached only by a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
