/*
 * Binds a record scheduling panel whose root is a custom RecordScheduleFragmentView, exposing a
 * bubble view, a close image, paired cloud and local RelativeLayouts, images and texts, a setting
 * item, a LinearLayout and a title. There is no inflate method, so bind receives an already
 * inflated root. bind casts the root first, then resolves eleven required children in order and
 * constructs the binding. The root is stored twice, as the private value that getRoot returns and
 * as the public fragmentView field. A missing child throws with its resource name, and a root of
 * the wrong type throws before any child is checked.
 */
package com.tencent.wemeet.module.record.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.record.R;
import com.tencent.wemeet.module.record.view.RecordScheduleFragmentView;
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.TopBubbleView;
import com.tencent.wemeet.uikit.widget.table.WMSettingItem;

public final class RecordScheduleBinding implements ViewBinding {
  /**
   * getRoot returns this with its concrete type, so callers get a RecordScheduleFragmentView
   * without casting.
   */
  @NonNull
  private final RecordScheduleFragmentView rootView;

  /**
   * Same object as rootView; bind fills both from the cast root.
   */
  @NonNull
  public final RecordScheduleFragmentView fragmentView;

  @NonNull
  public final TopBubbleView bubbleTip;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView ivItemTypeCloudRecord;

  @NonNull
  public final ImageView ivItemTypeLocalRecord;

  @NonNull
  public final LinearLayout llRecordPanelShow;

  @NonNull
  public final WMSettingItem rlAutoRecord;

  @NonNull
  public final RelativeLayout rlCloudRecord;

  @NonNull
  public final RelativeLayout rlLocalRecord;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvItemTypeCloudRecord;

  @NonNull
  public final TextView tvItemTypeLocalRecord;

  private RecordScheduleBinding(@NonNull RecordScheduleFragmentView rootView,
      @NonNull RecordScheduleFragmentView fragmentView, @NonNull TopBubbleView bubbleTip,
      @NonNull ImageView closeIcon, @NonNull ImageView ivItemTypeCloudRecord,
      @NonNull ImageView ivItemTypeLocalRecord, @NonNull LinearLayout llRecordPanelShow,
      @NonNull WMSettingItem rlAutoRecord, @NonNull RelativeLayout rlCloudRecord,
      @NonNull RelativeLayout rlLocalRecord, @NonNull TextView title,
      @NonNull TextView tvItemTypeCloudRecord, @NonNull TextView tvItemTypeLocalRecord) {
    this.rootView = rootView;
    this.fragmentView = fragmentView;
    this.bubbleTip = bubbleTip;
    this.closeIcon = closeIcon;
    this.ivItemTypeCloudRecord = ivItemTypeCloudRecord;
    this.ivItemTypeLocalRecord = ivItemTypeLocalRecord;
    this.llRecordPanelShow = llRecordPanelShow;
    this.rlAutoRecord = rlAutoRecord;
    this.rlCloudRecord = rlCloudRecord;
    this.rlLocalRecord = rlLocalRecord;
    this.title = title;
    this.tvItemTypeCloudRecord = tvItemTypeCloudRecord;
    this.tvItemTypeLocalRecord = tvItemTypeLocalRecord;
  }

  @Override
  @NonNull
  public RecordScheduleFragmentView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordScheduleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported after the block.
    int id;
    missingId: {
      // The cast runs before any id is checked, so a root of another type fails here with
      // ClassCastException and the missing-id path is never reached.
      RecordScheduleFragmentView fragmentView = (RecordScheduleFragmentView) rootView;
      id = R.id.bubbleTip;
      TopBubbleView bubbleTip = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTip == null) {
        break missingId;
      }

      // The id is close while the field is closeIcon, so renaming either one requires updating the
      // other to match.
      id = R.id.close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivItemTypeCloudRecord;
      ImageView ivItemTypeCloudRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTypeCloudRecord == null) {
        break missingId;
      }

      id = R.id.ivItemTypeLocalRecord;
      ImageView ivItemTypeLocalRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTypeLocalRecord == null) {
        break missingId;
      }

      id = R.id.llRecordPanelShow;
      LinearLayout llRecordPanelShow = ViewBindings.findChildViewById(rootView, id);
      if (llRecordPanelShow == null) {
        break missingId;
      }

      // This field is typed as WMSettingItem rather than RelativeLayout like the rl views below.
      // The generic lookup result is assigned to that type, so a view of another class under this
      // id fails with ClassCastException.
      id = R.id.rlAutoRecord;
      WMSettingItem rlAutoRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoRecord == null) {
        break missingId;
      }

      id = R.id.rlCloudRecord;
      RelativeLayout rlCloudRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudRecord == null) {
        break missingId;
      }

      id = R.id.rlLocalRecord;
      RelativeLayout rlLocalRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlLocalRecord == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvItemTypeCloudRecord;
      TextView tvItemTypeCloudRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTypeCloudRecord == null) {
        break missingId;
      }

      id = R.id.tvItemTypeLocalRecord;
      TextView tvItemTypeLocalRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTypeLocalRecord == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor's first argument; this succeeds because
      // the same cast already passed before the lookups.
      return new RecordScheduleBinding((RecordScheduleFragmentView) rootView, fragmentView,
          bubbleTip, closeIcon, ivItemTypeCloudRecord, ivItemTypeLocalRecord, llRecordPanelShow,
          rlAutoRecord, rlCloudRecord, rlLocalRecord, title, tvItemTypeCloudRecord,
          tvItemTypeLocalRecord);
    }
    // id names the first failing lookup. For example, if bubbleTip is absent, nothing after it is
    // checked and bubbleTip's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
