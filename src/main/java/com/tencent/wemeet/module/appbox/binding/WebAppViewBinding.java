/*
 * Binds a custom web-app root view to its icon container, an icon image, a second image view, a
 * red dot view and a label text. bind searches the root's descendants for each of the five IDs in
 * sequence, casts the root to ToolboxWebAppView and builds the binding. The first missing ID
 * aborts with a NullPointerException. getRoot and getWebAppView return the same stored root.
 */
package com.tencent.wemeet.module.appbox.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.CommonRedDotView;
import com.tencent.wemeet.module.appbox.R;
import com.tencent.wemeet.module.appbox.view.ToolboxWebAppView;

public final class WebAppViewBinding implements ViewBinding {
  @NonNull
  private final ToolboxWebAppView rootView;

  @NonNull
  public final ConstraintLayout iconParent;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView newIcon;

  @NonNull
  public final CommonRedDotView redDotView;

  @NonNull
  public final TextView textView;

  private WebAppViewBinding(@NonNull ToolboxWebAppView rootView,
      @NonNull ConstraintLayout iconParent, @NonNull ImageView iconView,
      @NonNull ImageView newIcon, @NonNull CommonRedDotView redDotView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconParent = iconParent;
    this.iconView = iconView;
    this.newIcon = newIcon;
    this.redDotView = redDotView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getWebAppView();
  }

  @NonNull
  public ToolboxWebAppView getWebAppView() {
    return rootView;
  }

  @NonNull
  public static WebAppViewBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches only the descendants of rootView, not rootView
    // itself, so a root that carries one of these IDs does not satisfy the lookup.
    missingId: {
      id = R.id.iconParent;
      ConstraintLayout iconParent = ViewBindings.findChildViewById(rootView, id);
      if (iconParent == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // newIcon and toolboxRedDot are the same IDs that MoreAppViewBinding uses, and each binding
      // resolves them only within its own root.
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

      id = R.id.tv;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A root of any other class fails this cast with ClassCastException, after all five children
      // were found.
      return new WebAppViewBinding((ToolboxWebAppView) rootView, iconParent, iconView, newIcon,
          redDotView, textView);
    }
    // Reached only by a break, with id holding the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
