/*
 * Binds the custom repeat editor, whose layout is inflated straight into a caller's parent so that
 * the parent itself becomes the binding root. inflate requires a non-null parent, inflates into it
 * with attaching, then passes the parent to bind, which finds seventeen views by id in a fixed
 * order. The first id not found ends the lookups and becomes a NullPointerException naming that
 * id. The root is held as a plain View with no cast, so any view type can serve as root as long as
 * all seventeen children are present below it.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import android.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.tencent.wemeet.module.schedulemeeting.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.sdk.base.widget.wheel.view.WheelView;

public final class PeriodMeetingCustomRepeatBinding implements ViewBinding {
  /**
   * A plain View, matching inflate, which binds whatever ViewGroup the caller passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgCheckedRecyclerView;

  @NonNull
  public final RecyclerView checkedRecyclerView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final View frequencyLine;

  @NonNull
  public final ConstraintLayout frequencyPicker;

  @NonNull
  public final Space frequencyPickerSpace;

  @NonNull
  public final ConstraintLayout frequencyTitleBar;

  @NonNull
  public final WheelView frequencyView;

  @NonNull
  public final HeaderView headerCustomRepeat;

  @NonNull
  public final TabLayout monthTypeTab;

  @NonNull
  public final RelativeLayout monthWeekView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final WheelView stepView;

  @NonNull
  public final TextView tvFrequencyDesc;

  @NonNull
  public final TextView tvFrequencyTitle;

  @NonNull
  public final TextView tvMonthWeekContent;

  @NonNull
  public final TextView tvRepeatDesc;

  private PeriodMeetingCustomRepeatBinding(@NonNull View rootView,
      @NonNull View bgCheckedRecyclerView, @NonNull RecyclerView checkedRecyclerView,
      @NonNull Guideline endGuideline, @NonNull View frequencyLine,
      @NonNull ConstraintLayout frequencyPicker, @NonNull Space frequencyPickerSpace,
      @NonNull ConstraintLayout frequencyTitleBar, @NonNull WheelView frequencyView,
      @NonNull HeaderView headerCustomRepeat, @NonNull TabLayout monthTypeTab,
      @NonNull RelativeLayout monthWeekView, @NonNull Guideline startGuideline,
      @NonNull WheelView stepView, @NonNull TextView tvFrequencyDesc,
      @NonNull TextView tvFrequencyTitle, @NonNull TextView tvMonthWeekContent,
      @NonNull TextView tvRepeatDesc) {
    this.rootView = rootView;
    this.bgCheckedRecyclerView = bgCheckedRecyclerView;
    this.checkedRecyclerView = checkedRecyclerView;
    this.endGuideline = endGuideline;
    this.frequencyLine = frequencyLine;
    this.frequencyPicker = frequencyPicker;
    this.frequencyPickerSpace = frequencyPickerSpace;
    this.frequencyTitleBar = frequencyTitleBar;
    this.frequencyView = frequencyView;
    this.headerCustomRepeat = headerCustomRepeat;
    this.monthTypeTab = monthTypeTab;
    this.monthWeekView = monthWeekView;
    this.startGuideline = startGuideline;
    this.stepView = stepView;
    this.tvFrequencyDesc = tvFrequencyDesc;
    this.tvFrequencyTitle = tvFrequencyTitle;
    this.tvMonthWeekContent = tvMonthWeekContent;
    this.tvRepeatDesc = tvRepeatDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodMeetingCustomRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is added to parent and the binding is built from it, so a null parent fails at
    // once with a NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so after this line they are
    // children of parent and can be found from it.
    inflater.inflate(R.layout.wm_view_period_meeting_custom_repeat, parent);
    // Binding parent rather than an inflated root means the lookups search all of parent's
    // children, including any it held before this call.
    return bind(parent);
  }

  /**
   * Can also be called directly on a tree inflated elsewhere; it returns a complete binding or
   * throws, never one with gaps.
   */
  @NonNull
  public static PeriodMeetingCustomRepeatBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // Each break skips the constructor. For example, if monthTypeTab is absent, the nine views
    // found before it are discarded and the error names monthTypeTab.
    missingId: {
      id = R.id.bgCheckedRecyclerView;
      View bgCheckedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bgCheckedRecyclerView == null) {
        break missingId;
      }

      id = R.id.checkedRecyclerView;
      RecyclerView checkedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (checkedRecyclerView == null) {
        break missingId;
      }

      // This resource id uses underscores while the field name is camelCase. The lookup depends
      // only on the id, so renaming the field alone does not change which view is found.
      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.frequency_line;
      View frequencyLine = ViewBindings.findChildViewById(rootView, id);
      if (frequencyLine == null) {
        break missingId;
      }

      id = R.id.frequencyPicker;
      ConstraintLayout frequencyPicker = ViewBindings.findChildViewById(rootView, id);
      if (frequencyPicker == null) {
        break missingId;
      }

      id = R.id.frequencyPickerSpace;
      Space frequencyPickerSpace = ViewBindings.findChildViewById(rootView, id);
      if (frequencyPickerSpace == null) {
        break missingId;
      }

      id = R.id.frequencyTitleBar;
      ConstraintLayout frequencyTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (frequencyTitleBar == null) {
        break missingId;
      }

      // frequencyView, and stepView further down, are assigned as WheelView from the generic
      // lookup, so a view with either id but another type throws ClassCastException instead of
      // reaching the null check.
      id = R.id.frequencyView;
      WheelView frequencyView = ViewBindings.findChildViewById(rootView, id);
      if (frequencyView == null) {
        break missingId;
      }

      id = R.id.headerCustomRepeat;
      HeaderView headerCustomRepeat = ViewBindings.findChildViewById(rootView, id);
      if (headerCustomRepeat == null) {
        break missingId;
      }

      id = R.id.monthTypeTab;
      TabLayout monthTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (monthTypeTab == null) {
        break missingId;
      }

      id = R.id.monthWeekView;
      RelativeLayout monthWeekView = ViewBindings.findChildViewById(rootView, id);
      if (monthWeekView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.stepView;
      WheelView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.tvFrequencyDesc;
      TextView tvFrequencyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyDesc == null) {
        break missingId;
      }

      id = R.id.tvFrequencyTitle;
      TextView tvFrequencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyTitle == null) {
        break missingId;
      }

      id = R.id.tvMonthWeekContent;
      TextView tvMonthWeekContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthWeekContent == null) {
        break missingId;
      }

      id = R.id.tvRepeatDesc;
      TextView tvRepeatDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatDesc == null) {
        break missingId;
      }

      // rootView is passed uncast, so this bind never checks the type of the root.
      return new PeriodMeetingCustomRepeatBinding(rootView, bgCheckedRecyclerView, checkedRecyclerView,
          endGuideline, frequencyLine, frequencyPicker, frequencyPickerSpace, frequencyTitleBar,
          frequencyView, headerCustomRepeat, monthTypeTab, monthWeekView, startGuideline, stepView,
          tvFrequencyDesc, tvFrequencyTitle, tvMonthWeekContent, tvRepeatDesc);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
