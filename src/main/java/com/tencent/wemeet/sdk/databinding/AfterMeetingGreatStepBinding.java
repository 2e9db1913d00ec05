/*
 * Holds direct references to the children of a layout whose root is a LinearLayoutCompat: a nested
 * title bar, two image views and a divider view. The static bind method looks each child up by ID
 * under the given root and wraps the title child in a TitleBarBinding2. It builds the instance
 * only when every child is found, and callers then read the public final fields instead of
 * searching the tree again.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

public final class AfterMeetingGreatStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TitleBarBinding2 clTitle;

  @NonNull
  public final AppCompatImageView evaluationUiDataGreat;

  @NonNull
  public final AppCompatImageView evaluationUiDataStepOn;

  @NonNull
  public final LinearLayoutCompat greatStep;

  @NonNull
  public final View line;

  private AfterMeetingGreatStepBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TitleBarBinding2 clTitle, @NonNull AppCompatImageView evaluationUiDataGreat,
      @NonNull AppCompatImageView evaluationUiDataStepOn, @NonNull LinearLayoutCompat greatStep,
      @NonNull View line) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.evaluationUiDataGreat = evaluationUiDataGreat;
    this.evaluationUiDataStepOn = evaluationUiDataStepOn;
    this.greatStep = greatStep;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order. The first ID that is not found ends the labeled block early, which
   * leaves id set to that ID so the error names exactly which view is absent.
   */
  @NonNull
  public static AfterMeetingGreatStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clTitle;
      View clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }
      // Binding the title child also checks that child's own three views. A title bar without
      // closeBtn, title or view therefore fails inside TitleBarBinding2.bind with that inner ID,
      // not with clTitle.
      TitleBarBinding2 binding_clTitle = TitleBarBinding2.bind(clTitle);

      id = R.id.evaluationUiDataGreat;
      AppCompatImageView evaluationUiDataGreat = ViewBindings.findChildViewById(rootView, id);
      if (evaluationUiDataGreat == null) {
        break missingId;
      }

      id = R.id.evaluationUiDataStepOn;
      AppCompatImageView evaluationUiDataStepOn = ViewBindings.findChildViewById(rootView, id);
      if (evaluationUiDataStepOn == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root itself stands for greatStep, so greatStep and getRoot() return the same object. A
      // root that is not a LinearLayoutCompat throws ClassCastException here.
      LinearLayoutCompat greatStep = (LinearLayoutCompat) rootView;

      return new AfterMeetingGreatStepBinding((LinearLayoutCompat) rootView, binding_clTitle,
          evaluationUiDataGreat, evaluationUiDataStepOn, greatStep, line);
    }
    // getResourceName gives the full package:type/entry name, so a missing divider produces a
    // message ending in id/line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
