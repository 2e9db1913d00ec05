/*
 * Wraps an inflated ConstraintLayout that has one required TextView, tvReport. bindReport looks it
 * up by id and either returns a binding holding the root and that view, or throws
 * NullPointerException naming the tvReport resource.
 */
package com.tencent.wemeet.module.historicalmeetings.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.historicalmeetings.R;

public final class ReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvReport;

  private ReportBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView tvReport) {
    this.rootLayout = rootLayout;
    this.tvReport = tvReport;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ReportBinding bindReport(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // With a single lookup the labeled block has one break, so the throw below can only ever
      // name tvReport. The root must be a ConstraintLayout for this cast to succeed.
      return new ReportBinding((ConstraintLayout) rootView, tvReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
