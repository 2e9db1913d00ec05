/*
 * Binds the help center entry row: a ConstraintLayout root with a red-dot badge view, an arrow
 * description text and a tip text. bind looks the three children up in order and throws, naming
 * the first missing one; otherwise it casts the root and builds the binding. There is no inflate,
 * so the caller provides the inflated root.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.RedDotView;
import com.tencent.wemeet.module.base.R;

/**
 * 帮助中心的入口
 */
public final class HelpCenterEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's RedDotView, so the view at this id must be that class or a subclass, or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RedDotView crDotView;

  @NonNull
  public final TextView tvHelpCenterArrowDes;

  @NonNull
  public final TextView tvHelpCenterTip;

  private HelpCenterEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RedDotView crDotView, @NonNull TextView tvHelpCenterArrowDes,
      @NonNull TextView tvHelpCenterTip) {
    this.rootView = rootView;
    this.crDotView = crDotView;
    this.tvHelpCenterArrowDes = tvHelpCenterArrowDes;
    this.tvHelpCenterTip = tvHelpCenterTip;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static HelpCenterEntryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      id = R.id.crDotView;
      RedDotView crDotView = ViewBindings.findChildViewById(rootView, id);
      if (crDotView == null) {
        break missingId;
      }

      id = R.id.tvHelpCenterArrowDes;
      TextView tvHelpCenterArrowDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCenterArrowDes == null) {
        break missingId;
      }

      id = R.id.tvHelpCenterTip;
      TextView tvHelpCenterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCenterTip == null) {
        break missingId;
      }

      // Besides the three children being present, the root itself must be a ConstraintLayout, or
      // this cast throws.
      return new HelpCenterEntryBinding((ConstraintLayout) rootView, crDotView,
          tvHelpCenterArrowDes, tvHelpCenterTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
