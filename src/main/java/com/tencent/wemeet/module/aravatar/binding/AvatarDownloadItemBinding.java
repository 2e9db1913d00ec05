/*
 * Binds one list item whose root is a ConstraintLayout and exposes its five children as final
 * fields. bind casts the root first, then looks the children up in order and throws on the first
 * one that is absent. The root is stored twice, as rootView and as container, and getRoot returns
 * it through getRootLayout.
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
import com.tencent.wemeet.sdk.view.BeautyDownloadCircleProgress;

public final class AvatarDownloadItemBinding implements ViewBinding {
  /**
   * Holds the same object as container; bind passes the one cast root into both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Identical to rootView, exposed as a public field so callers can reach the root
   * ConstraintLayout directly.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BeautyDownloadCircleProgress downloadingCircle;

  @NonNull
  public final ImageView avatarListPic;

  @NonNull
  public final ImageView avatarNeedDownload;

  @NonNull
  public final ImageView payIcon;

  @NonNull
  public final ProgressBar progressBar;

  private AvatarDownloadItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container,
      @NonNull BeautyDownloadCircleProgress downloadingCircle, @NonNull ImageView avatarListPic,
      @NonNull ImageView avatarNeedDownload, @NonNull ImageView payIcon,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.downloadingCircle = downloadingCircle;
    this.avatarListPic = avatarListPic;
    this.avatarNeedDownload = avatarNeedDownload;
    this.payIcon = payIcon;
    this.progressBar = progressBar;
  }

  @NonNull
  public static AvatarDownloadItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Unlike the other bindings, the cast happens before any lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException even when every child exists.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Each lookup sets id first, so a break leaves id naming the missing view. If ivPay is
      // absent, the message names ivPay, and progressBar is never searched.
      id = R.id.ivAvatarDownloadingCircle;
      BeautyDownloadCircleProgress downloadingCircle = ViewBindings.findChildViewById(rootView, id);
      if (downloadingCircle == null) {
        break missingId;
      }

      id = R.id.ivAvatarListPic;
      ImageView avatarListPic = ViewBindings.findChildViewById(rootView, id);
      if (avatarListPic == null) {
        break missingId;
      }

      id = R.id.ivAvatarNeedDownload;
      ImageView avatarNeedDownload = ViewBindings.findChildViewById(rootView, id);
      if (avatarNeedDownload == null) {
        break missingId;
      }

      id = R.id.ivPay;
      ImageView payIcon = ViewBindings.findChildViewById(rootView, id);
      if (payIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // container appears twice because the constructor takes the root and the container as
      // separate parameters, and here both are the same view.
      return new AvatarDownloadItemBinding(container, container,
          downloadingCircle, avatarListPic, avatarNeedDownload, payIcon, progressBar);
    }
    // Reached only through a break; the resource name makes the thrown message readable instead of
    // a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root typed as ConstraintLayout, so callers avoid a cast.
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
}
