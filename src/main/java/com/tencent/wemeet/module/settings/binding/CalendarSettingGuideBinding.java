/*
 * Binds a calendar setting guide layout to typed view references. bind looks up seven required
 * children of a ConstraintLayout root by resource id, one after another. It stops at the first
 * child it can't find and reports that id's resource name in a NullPointerException. Once built,
 * the binding only holds the references, and getRoot and getRootView both return the same root.
 */
package com.tencent.wemeet.module.settings.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.settings.R;
import com.tencent.wemeet.module.settings.activity.RoundLinearLayout;

public final class CalendarSettingGuideBinding implements ViewBinding {
  /**
   * Root of the bound layout. bind casts the view it is given to ConstraintLayout, so any other
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundLinearLayout calendarSettingGuideContent;

  @NonNull
  public final RoundLinearLayout calendarSettingGuideHeader;

  @NonNull
  public final TextView guideBtn;

  @NonNull
  public final ImageView guideClose;

  @NonNull
  public final TextView guideDescription;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final Space guideSpace;

  private CalendarSettingGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundLinearLayout calendarSettingGuideContent,
      @NonNull RoundLinearLayout calendarSettingGuideHeader, @NonNull TextView guideBtn,
      @NonNull ImageView guideClose, @NonNull TextView guideDescription,
      @NonNull TextView guideTitle, @NonNull Space guideSpace) {
    this.rootView = rootView;
    this.calendarSettingGuideContent = calendarSettingGuideContent;
    this.calendarSettingGuideHeader = calendarSettingGuideHeader;
    this.guideBtn = guideBtn;
    this.guideClose = guideClose;
    this.guideDescription = guideDescription;
    this.guideTitle = guideTitle;
    this.guideSpace = guideSpace;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static CalendarSettingGuideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the shared error
    // path, with id still holding the id that failed. Code after the block runs only on failure.
    missingId: {
      id = R.id.calendar_setting_guide_content;
      RoundLinearLayout calendarSettingGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (calendarSettingGuideContent == null) {
        break missingId;
      }

      id = R.id.calendar_setting_guide_header;
      RoundLinearLayout calendarSettingGuideHeader = ViewBindings.findChildViewById(rootView, id);
      if (calendarSettingGuideHeader == null) {
        break missingId;
      }

      id = R.id.guideBtn;
      TextView guideBtn = ViewBindings.findChildViewById(rootView, id);
      if (guideBtn == null) {
        break missingId;
      }

      id = R.id.guideClose;
      ImageView guideClose = ViewBindings.findChildViewById(rootView, id);
      if (guideClose == null) {
        break missingId;
      }

      id = R.id.guideDescription;
      TextView guideDescription = ViewBindings.findChildViewById(rootView, id);
      if (guideDescription == null) {
        break missingId;
      }

      id = R.id.guideTitle;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      // The spacer is looked up under the id space, not an id named after the field, so renaming
      // that id in the layout means changing this line.
      id = R.id.space;
      Space guideSpace = ViewBindings.findChildViewById(rootView, id);
      if (guideSpace == null) {
        break missingId;
      }

      return new CalendarSettingGuideBinding((ConstraintLayout) rootView,
          calendarSettingGuideContent, calendarSettingGuideHeader, guideBtn, guideClose,
          guideDescription, guideTitle, guideSpace);
    }
    // Example: if guideClose is absent, the block is left at the fourth check with id set to
    // R.id.guideClose. The message then ends with that id's full resource name, in the form
    // package:id/guideClose, and the views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
