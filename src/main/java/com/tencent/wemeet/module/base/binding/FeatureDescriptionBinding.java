/*
 * Binds a ConstraintLayout root holding two TextViews, one for a feature description and one for a
 * package version. The caller inflates the layout; bind checks that both children exist and then
 * casts the root.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

/**
 * A view binding that provides direct access to the views in its layout
 * without needing to use {@link android.view.View#findViewById}.
 */
public final class FeatureDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFeatureDescription;

  @NonNull
  public final TextView tvPackageVersion;

  private FeatureDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFeatureDescription, @NonNull TextView tvPackageVersion) {
    this.rootView = rootView;
    this.tvFeatureDescription = tvFeatureDescription;
    this.tvPackageVersion = tvPackageVersion;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout for callers that need
   * layout-specific methods.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static FeatureDescriptionBinding bind(@NonNull View rootView) {
    // Lookups run with the description first, then the version. The first absent view stops the
    // search and is named in the exception.
    int id;
    missingId: {
      id = R.id.tvFeatureDescription;
      TextView tvFeatureDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureDescription == null) {
        break missingId;
      }

      id = R.id.tvPackageVersion;
      TextView tvPackageVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageVersion == null) {
        break missingId;
      }

      // A root of another type passes the child checks and only then throws ClassCastException
      // here.
      return new FeatureDescriptionBinding((ConstraintLayout) rootView, tvFeatureDescription,
          tvPackageVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
