/*
 * Binds an avatar item with a ConstraintLayout root, exposing its avatar as a plain ImageView
 * alongside the ivPay image and a progress bar. bind resolves the three children in a fixed order
 * under an already inflated root. It returns a binding holding them, or throws naming the first
 * one absent.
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

public final class AvatarImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as ImageView, so any ImageView subclass found under this id is accepted by the cast in
   * bind.
   */
  @NonNull
  public final ImageView ivAvatarElement;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final ProgressBar progressBar;

  private AvatarImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivAvatarElement,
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
  public static AvatarImageBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout fails here with ClassCastException before any child
    // lookup runs; rootView and container end up as the same object.
    ConstraintLayout container = (ConstraintLayout) rootView;
    int id;
    // Breaking out keeps id at the failing lookup; if ivAvatarElement is missing, neither ivPay
    // nor progressBar is searched for.
    missingId: {
      id = R.id.ivAvatarElement;
      ImageView ivAvatarElement = ViewBindings.findChildViewById(rootView, id);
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

      return new AvatarImageBinding((ConstraintLayout) rootView, container, ivAvatarElement, ivPay,
          progressBar);
    }
    // The exception reports the resource name of the first id that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
