/*
 * Binds the rest icon. bind looks up iv, redDot and tv beneath the given view in that order and
 * stops at the first absent one with a NullPointerException naming its resource. Otherwise it
 * casts the root to RestIconView and stores all four.
 */
package com.tencent.wemeet.module.rest.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.CommonRedDotView;
import com.tencent.wemeet.module.rest.R;
import com.tencent.wemeet.module.rest.view.RestIconView;

public final class RestIconBinding implements ViewBinding {
  @NonNull
  private final RestIconView rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final CommonRedDotView redDot;

  @NonNull
  public final TextView tv;

  private RestIconBinding(@NonNull RestIconView rootView, @NonNull ImageView iv,
      @NonNull CommonRedDotView redDot, @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.redDot = redDot;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RestIconView getRoot() {
    return rootView;
  }

  @NonNull
  public static RestIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.redDot;
      CommonRedDotView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast happens only after all three children are found, so a root of another type with
      // every child present throws ClassCastException, not the missing-view error.
      return new RestIconBinding((RestIconView) rootView, iv, redDot, tv);
    }
    // id still holds the last value assigned before the break, which is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
