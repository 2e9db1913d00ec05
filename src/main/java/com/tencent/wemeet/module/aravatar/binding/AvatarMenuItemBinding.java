/*
 * Binds a menu item row with a ConstraintLayout root, exposing its title text and a separator
 * view. bind looks up tvMenuTitle and then viewLine under the given root. It returns a binding of
 * both, or throws naming whichever was missing first.
 */
package com.tencent.wemeet.module.aravatar.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.aravatar.R;

public final class AvatarMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvMenuTitle;

  @NonNull
  public final View viewLine;

  private AvatarMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView tvMenuTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.container = container;
    this.tvMenuTitle = tvMenuTitle;
    this.viewLine = viewLine;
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
  public static AvatarMenuItemBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException for a non-ConstraintLayout root, and the same root is
    // kept as both rootView and container.
    ConstraintLayout container = (ConstraintLayout) rootView;
    int id;
    // When the title lookup fails, the block is left with id still at tvMenuTitle, so the
    // separator is not checked and the message names the title.
    missingId: {
      id = R.id.tvMenuTitle;
      TextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new AvatarMenuItemBinding((ConstraintLayout) rootView, container, tvMenuTitle,
          viewLine);
    }
    // This point is reached only through a break, so id always holds an id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
