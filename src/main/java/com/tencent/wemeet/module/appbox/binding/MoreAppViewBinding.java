/*
 * Binds a custom more-apps root view to two image views, a red dot view and a text view. bind
 * resolves the four children in a fixed sequence, casts the root to ToolBoxMoreAppView and returns
 * a binding only when all of them exist. getRoot delegates to getMoreAppView, so both return the
 * one stored root.
 */
package com.tencent.wemeet.module.appbox.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.CommonRedDotView;
import com.tencent.wemeet.module.appbox.R;
import com.tencent.wemeet.module.appbox.view.ToolBoxMoreAppView;

public final class MoreAppViewBinding implements ViewBinding {
  @NonNull
  private final ToolBoxMoreAppView rootView;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView newIcon;

  @NonNull
  public final CommonRedDotView redDotView;

  @NonNull
  public final TextView moreText;

  private MoreAppViewBinding(@NonNull ToolBoxMoreAppView rootView, @NonNull ImageView moreIcon,
      @NonNull ImageView newIcon, @NonNull CommonRedDotView redDotView,
      @NonNull TextView moreText) {
    this.rootView = rootView;
    this.moreIcon = moreIcon;
    this.newIcon = newIcon;
    this.redDotView = redDotView;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getMoreAppView();
  }

  @NonNull
  public ToolBoxMoreAppView getMoreAppView() {
    return rootView;
  }

  @NonNull
  public static MoreAppViewBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups decides which ID is reported. If both iv_more and tv_more were
    // absent, the error names iv_more because it is checked first.
    missingId: {
      id = R.id.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.newIcon;
      ImageView newIcon = ViewBindings.findChildViewById(rootView, id);
      if (newIcon == null) {
        break missingId;
      }

      id = R.id.toolboxRedDot;
      CommonRedDotView redDotView = ViewBindings.findChildViewById(rootView, id);
      if (redDotView == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a wrong root type shows up as a ClassCastException
      // only when every child was found.
      return new MoreAppViewBinding((ToolBoxMoreAppView) rootView, moreIcon, newIcon, redDotView,
          moreText);
    }
    // getResourceName turns the numeric ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
