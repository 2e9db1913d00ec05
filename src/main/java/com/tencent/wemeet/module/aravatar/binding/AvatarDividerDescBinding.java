/*
 * Binds a divider-with-description row whose root is a ConstraintLayout, exposing its two divider
 * views and its description text. The static bind method finds leftDiv, rightDiv and tvDesc under
 * the given root in that order. It returns a binding of final references, or throws naming the
 * first child it could not find.
 */
package com.tencent.wemeet.module.aravatar.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.aravatar.R;

public final class AvatarDividerDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View leftDiv;

  @NonNull
  public final View rightDiv;

  @NonNull
  public final TextView tvDesc;

  private AvatarDividerDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View leftDiv, @NonNull View rightDiv,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.container = container;
    this.leftDiv = leftDiv;
    this.rightDiv = rightDiv;
    this.tvDesc = tvDesc;
  }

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
  public static AvatarDividerDescBinding bind(@NonNull View rootView) {
    // The cast fails with ClassCastException on any root that is not a ConstraintLayout, and the
    // root doubles as the container field.
    ConstraintLayout container = (ConstraintLayout) rootView;
    int id;
    // The lookups run in a fixed order, and each null result leaves this block with id still set,
    // so only the first gap is reported.
    missingId: {
      id = R.id.leftDiv;
      View leftDiv = ViewBindings.findChildViewById(rootView, id);
      if (leftDiv == null) {
        break missingId;
      }

      id = R.id.rightDiv;
      View rightDiv = ViewBindings.findChildViewById(rootView, id);
      if (rightDiv == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new AvatarDividerDescBinding((ConstraintLayout) rootView, container, leftDiv,
          rightDiv, tvDesc);
    }
    // getResourceName turns the numeric id into its resource name for the message, so the
    // exception names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
