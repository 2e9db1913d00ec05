/*
 * Binds a ConstraintLayout row made of a title, a description, a red-dot badge and a triangle
 * image. bind resolves desc, redDotLimitFreeTv, title and triangleCircle in that order under the
 * root and returns a binding only when all four exist. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.CommonRedDotView;
import com.tencent.wemeet.module.schedulemeeting.R;

@SuppressWarnings("ALL")
public final class TitleDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final CommonRedDotView redDotView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView triangleIcon;

  /**
   * Each view is stored as passed; only bind calls this, after checking that every argument is
   * non-null.
   */
  private TitleDescBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descText,
      @NonNull CommonRedDotView redDotView, @NonNull TextView titleText,
      @NonNull AppCompatImageView triangleIcon) {
    this.rootLayout = rootView;
    this.descText = descText;
    this.redDotView = redDotView;
    this.titleText = titleText;
    this.triangleIcon = triangleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TitleDescBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // Stored under the name redDotView but found by the id redDotLimitFreeTv. Field names and
      // ids differ here, so searches of the layout must use the id.
      id = R.id.redDotLimitFreeTv;
      CommonRedDotView redDotView = ViewBindings.findChildViewById(rootView, id);
      if (redDotView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.triangleCircle;
      AppCompatImageView triangleIcon = ViewBindings.findChildViewById(rootView, id);
      if (triangleIcon == null) {
        break missingId;
      }

      // The root cast runs last, so a root that holds all four children but is not a
      // ConstraintLayout throws ClassCastException here.
      return new TitleDescBinding((ConstraintLayout) rootView, descText, redDotView, titleText,
          triangleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
