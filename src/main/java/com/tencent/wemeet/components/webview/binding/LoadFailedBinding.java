/*
 * Holds typed references to the load-failure views under a ConstraintLayout root: two Buttons, an
 * ImageView, three TextViews and the viewTips LinearLayout. bind looks each one up by id in a
 * fixed order and builds the binding only when all seven are found. The container bindings in this
 * package call it on their wvLoadFailed view.
 */
package com.tencent.wemeet.components.webview.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.webview.R;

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
  public final TextView tvLoadFailedInfo;

  @NonNull
  public final TextView tvLoadFailedOp;

  @NonNull
  public final TextView tvLoadRetry;

  @NonNull
  public final LinearLayout viewTips;

  private LoadFailedBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnReloading, @NonNull ImageView ivLoadFailed,
      @NonNull TextView tvLoadFailedInfo, @NonNull TextView tvLoadFailedOp,
      @NonNull TextView tvLoadRetry, @NonNull LinearLayout viewTips) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReloading = btnReloading;
    this.ivLoadFailed = ivLoadFailed;
    this.tvLoadFailedInfo = tvLoadFailedInfo;
    this.tvLoadFailedOp = tvLoadFailedOp;
    this.tvLoadRetry = tvLoadRetry;
    this.viewTips = viewTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Fails on the first id in lookup order that is not found. For example, if btnReloading and
   * viewTips are both absent, the exception names btnReloading, because the break leaves the block
   * before viewTips is searched.
   */
  @NonNull
  public static LoadFailedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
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

      id = R.id.tvLoadFailedInfo;
      TextView tvLoadFailedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadFailedInfo == null) {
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

      // The cast runs only after all seven lookups succeed, so a root of the wrong type surfaces
      // as ClassCastException rather than as the missing-id message.
      return new LoadFailedBinding((ConstraintLayout) rootView, btnClose, btnReloading,
          ivLoadFailed, tvLoadFailedInfo, tvLoadFailedOp, tvLoadRetry, viewTips);
    }
    // Reached only by a break, so id holds the lookup that failed; getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
