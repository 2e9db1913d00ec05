/*
 * Binds a list row whose root must be a ConstraintLayout to its selected icon, out-number text and
 * separator. There is no inflate method, so callers pass an already-built row view to bind. bind
 * resolves the three children in order, then casts the root, and getRoot returns it as a
 * ConstraintLayout.
 */
package com.tencent.wemeet.module.invite.pstndial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.invite.R;

public final class OutNumberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView outNumberText;

  @NonNull
  public final ImageView selectedIcon;

  /**
   * Typed as a plain View, so whatever view carries the vSeparator ID is accepted without a cast.
   */
  @NonNull
  public final View separatorView;

  private OutNumberItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView selectedIcon,
      @NonNull TextView outNumberText, @NonNull View separatorView) {
    this.rootView = rootView;
    this.selectedIcon = selectedIcon;
    this.outNumberText = outNumberText;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutNumberItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it naming the first missing view; if
    // ivOutNumberSelected is absent, that ID is reported even when the other two are also missing.
    int id;
    missingId: {
      id = R.id.ivOutNumberSelected;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.tvOutNumber;
      TextView outNumberText = ViewBindings.findChildViewById(rootView, id);
      if (outNumberText == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a row that is not a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-view error.
      return new OutNumberItemBinding((ConstraintLayout) rootView, selectedIcon, outNumberText,
          separatorView);
    }
    // getResourceName converts the stored ID into its package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
