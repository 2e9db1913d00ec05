/*
 * Binds the load-failed panel: a ConstraintLayout holding close and reload buttons, an image, two
 * text views and a tips container. Only bind is offered, so callers pass a view they have already
 * inflated, as CommonBrowserViewBinding does with its included panel. Each child is looked up by
 * id in a fixed order, and the first missing one aborts the whole binding.
 */
package com.tencent.wemeet.components.webcore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.webcore.R;

/**
 * Load fail view layout
 */
public final class LoadFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnReloading;

  @NonNull
  public final ImageView ivLoadFailed;

  @NonNull
  public final TextView tvLoadFailedOp;

  @NonNull
  public final TextView tvLoadRetry;

  @NonNull
  public final LinearLayout viewTips;

  private LoadFailedBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnReloading, @NonNull ImageView ivLoadFailed,
      @NonNull TextView tvLoadFailedOp, @NonNull TextView tvLoadRetry,
      @NonNull LinearLayout viewTips) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReloading = btnReloading;
    this.ivLoadFailed = ivLoadFailed;
    this.tvLoadFailedOp = tvLoadFailedOp;
    this.tvLoadRetry = tvLoadRetry;
    this.viewTips = viewTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadFailedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters only for the error: if btnClose is present and btnReloading is absent, the
    // message names btnReloading even when later views are also missing.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnReloading;
      Button btnReloading = ViewBindings.findChildViewById(rootView, id);
      if (btnReloading == null) {
        break missingId;
      }

      id = R.id.ivLoadFailed;
      ImageView ivLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadFailed == null) {
        break missingId;
      }

      id = R.id.tvLoadFailedOp;
      TextView tvLoadFailedOp = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadFailedOp == null) {
        break missingId;
      }

      id = R.id.tvLoadRetry;
      TextView tvLoadRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadRetry == null) {
        break missingId;
      }

      id = R.id.viewTips;
      LinearLayout viewTips = ViewBindings.findChildViewById(rootView, id);
      if (viewTips == null) {
        break missingId;
      }

      // The root is cast only after every child is found, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new LoadFailedBinding((ConstraintLayout) rootView, btnClose, btnReloading,
          ivLoadFailed, tvLoadFailedOp, tvLoadRetry, viewTips);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
