/*
 * Wraps a red-dot layout whose root FrameLayout holds an image view, and gives typed access to
 * both. bind is the only entry point: it looks up the image by id under the given root and casts
 * the root, so callers must pass a view of that layout that is already inflated.
 */
package com.tencent.wemeet.components.reddot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.R;

/**
 * Red Dot
 */
public final class RedDotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because the root itself serves as the container.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView redDotImgView;

  private RedDotBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull AppCompatImageView redDotImgView) {
    this.rootView = rootView;
    this.container = container;
    this.redDotImgView = redDotImgView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedDotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.redDotImgView;
      AppCompatImageView redDotImgView = ViewBindings.findChildViewById(rootView, id);
      if (redDotImgView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, and it runs only
      // after the image lookup succeeds.
      FrameLayout container = (FrameLayout) rootView;

      return new RedDotBinding((FrameLayout) rootView, container, redDotImgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
