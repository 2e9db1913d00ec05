/*
 * Wraps an already inflated avatar item whose root is a ConstraintLayout and gives typed access to
 * its CircularImageView avatar, its ivPay image and its progress bar. A caller hands the root view
 * to bind, which looks up each child by id in a fixed order. It then either returns a binding
 * holding all four references or throws an exception naming the first id it could not find.
 */
package com.tencent.wemeet.module.aravatar.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.aravatar.R;
import com.tencent.wemeet.sdk.base.widget.CircularImageView;

public final class AvatarCircularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CircularImageView ivAvatarElement;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final ProgressBar progressBar;

  private AvatarCircularBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CircularImageView ivAvatarElement,
      @NonNull ImageView ivPay, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.ivAvatarElement = ivAvatarElement;
    this.ivPay = ivPay;
    this.progressBar = progressBar;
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
  public static AvatarCircularBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the root is not a ConstraintLayout; the same object is
    // stored as both rootView and container.
    ConstraintLayout container = (ConstraintLayout) rootView;
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id just tried, so
    // the message names the first missing view; if ivPay is absent, for example, progressBar is
    // never looked up.
    missingId: {
      id = R.id.ivAvatarElement;
      CircularImageView ivAvatarElement = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarElement == null) {
        break missingId;
      }

      id = R.id.ivPay;
      ImageView ivPay = ViewBindings.findChildViewById(rootView, id);
      if (ivPay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new AvatarCircularBinding((ConstraintLayout) rootView, container, ivAvatarElement, ivPay, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
