/*
 * Binds a lab setting item row, rooted at a LinearLayout, to eighteen typed child views. bind
 * fetches each child by resource id in a fixed order, setting the shared id variable before each
 * lookup so that the first null result can be reported by name. Only when all eighteen are present
 * does it call the private constructor, which copies them into final fields. Callers reach the row
 * through getRoot or getRootLayout, which return the same LinearLayout.
 */
package com.tencent.wemeet.module.settings.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.RedDotView;
import com.tencent.wemeet.module.settings.R;

public final class LabSettingItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRootLayout. It is the view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Found under the id clDesc, not an id that matches this field's name.
   */
  @NonNull
  public final LinearLayout descLayout;

  /**
   * Found under the id clLabSettingItem. It is a child of the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout labSettingItemLayout;

  /**
   * Held as a plain View, so callers that need a subtype must cast it themselves.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final View itemSettingDividerShort;

  @NonNull
  public final ImageView ivInmeetingItemTips;

  @NonNull
  public final ConstraintLayout llRightButtonContent;

  @NonNull
  public final FrameLayout llRightIcon;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RedDotView settingRedDot;

  @NonNull
  public final TextView subTitleLabSetting;

  /**
   * A CheckBox, so its checked state and listeners come from the platform CompoundButton API.
   */
  @NonNull
  public final CheckBox swLabSetting;

  @NonNull
  public final TextView titleLabSetting;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView tvButtonAction;

  @NonNull
  public final TextView tvButtonContent;

  @NonNull
  public final TextView tvItemArrow;

  @NonNull
  public final TextView tvItemContent;

  @NonNull
  public final TextView tvLabSettingTitle;

  /**
   * Takes the root and the eighteen children in the same order bind finds them. All are required
   * to be non-null, and bind ensures this before calling.
   */
  private LabSettingItemBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout descLayout,
      @NonNull ConstraintLayout labSettingItemLayout, @NonNull View dividerLine,
      @NonNull View itemSettingDividerShort, @NonNull ImageView ivInmeetingItemTips,
      @NonNull ConstraintLayout llRightButtonContent, @NonNull FrameLayout llRightIcon,
      @NonNull LinearLayout llTitle, @NonNull RedDotView settingRedDot,
      @NonNull TextView subTitleLabSetting, @NonNull CheckBox swLabSetting,
      @NonNull TextView titleLabSetting, @NonNull TextView titleLabel, @NonNull TextView tvButtonAction,
      @NonNull TextView tvButtonContent, @NonNull TextView tvItemArrow,
      @NonNull TextView tvItemContent, @NonNull TextView tvLabSettingTitle) {
    this.rootLayout = rootLayout;
    this.descLayout = descLayout;
    this.labSettingItemLayout = labSettingItemLayout;
    this.dividerLine = dividerLine;
    this.itemSettingDividerShort = itemSettingDividerShort;
    this.ivInmeetingItemTips = ivInmeetingItemTips;
    this.llRightButtonContent = llRightButtonContent;
    this.llRightIcon = llRightIcon;
    this.llTitle = llTitle;
    this.settingRedDot = settingRedDot;
    this.subTitleLabSetting = subTitleLabSetting;
    this.swLabSetting = swLabSetting;
    this.titleLabSetting = titleLabSetting;
    this.titleLabel = titleLabel;
    this.tvButtonAction = tvButtonAction;
    this.tvButtonContent = tvButtonContent;
    this.tvItemArrow = tvItemArrow;
    this.tvItemContent = tvItemContent;
    this.tvLabSettingTitle = tvLabSettingTitle;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static LabSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block, which skips the constructor call so control
    // reaches the throw below.
    missingId: {
      // Lookups run in this fixed order. When several views are missing, the first one decides
      // which id the error names.
      id = R.id.clDesc;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.clLabSettingItem;
      ConstraintLayout labSettingItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (labSettingItemLayout == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.itemSettingDividerShort;
      View itemSettingDividerShort = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingDividerShort == null) {
        break missingId;
      }

      id = R.id.ivInmeetingItemTips;
      ImageView ivInmeetingItemTips = ViewBindings.findChildViewById(rootView, id);
      if (ivInmeetingItemTips == null) {
        break missingId;
      }

      id = R.id.llRightButtonContent;
      ConstraintLayout llRightButtonContent = ViewBindings.findChildViewById(rootView, id);
      if (llRightButtonContent == null) {
        break missingId;
      }

      id = R.id.llRightIcon;
      FrameLayout llRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (llRightIcon == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // Example: if a layout lacks settingRedDot, the first eight lookups succeed and this one
      // returns null. id stays R.id.settingRedDot, and the thrown message carries that id's full
      // resource name.
      id = R.id.settingRedDot;
      RedDotView settingRedDot = ViewBindings.findChildViewById(rootView, id);
      if (settingRedDot == null) {
        break missingId;
      }

      id = R.id.subTitleLabSetting;
      TextView subTitleLabSetting = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLabSetting == null) {
        break missingId;
      }

      id = R.id.swLabSetting;
      CheckBox swLabSetting = ViewBindings.findChildViewById(rootView, id);
      if (swLabSetting == null) {
        break missingId;
      }

      id = R.id.titleLabSetting;
      TextView titleLabSetting = ViewBindings.findChildViewById(rootView, id);
      if (titleLabSetting == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.tvButtonAction;
      TextView tvButtonAction = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonAction == null) {
        break missingId;
      }

      id = R.id.tvButtonContent;
      TextView tvButtonContent = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonContent == null) {
        break missingId;
      }

      id = R.id.tvItemArrow;
      TextView tvItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvItemArrow == null) {
        break missingId;
      }

      id = R.id.tvItemContent;
      TextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
        break missingId;
      }

      id = R.id.tvLabSettingTitle;
      TextView tvLabSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabSettingTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root throws
      // ClassCastException here, after all child lookups have passed.
      return new LabSettingItemBinding((LinearLayout) rootView, descLayout, labSettingItemLayout,
          dividerLine, itemSettingDividerShort, ivInmeetingItemTips, llRightButtonContent,
          llRightIcon, llTitle, settingRedDot, subTitleLabSetting, swLabSetting, titleLabSetting,
          titleLabel, tvButtonAction, tvButtonContent, tvItemArrow, tvItemContent,
          tvLabSettingTitle);
    }
    // getResourceName turns the int id into a package:type/entry string for the message. It runs
    // only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
