/*
 * Binds a RelativeLayout root that contains one CheckBox, which bind finds and keeps in
 * cbCheckBox. The caller inflates the layout; getRoot returns the root through getRootLayout.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

/**
 * A view binding that provides direct access to the views in its layout
 * without needing to use {@link android.view.View#findViewById}.
 */
public final class CheckBoxItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbCheckBox;

  private CheckBoxItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbCheckBox) {
    this.rootView = rootView;
    this.cbCheckBox = cbCheckBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CheckBoxItemBinding bind(@NonNull View rootView) {
    // id keeps the ID being looked up, so the exception below can name it if the check box is
    // absent.
    int id;
    missingId: {
      id = R.id.cbCheckBox;
      CheckBox cbCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckBox == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root that is not a RelativeLayout
      // throws ClassCastException instead of the missing-view error.
      return new CheckBoxItemBinding((RelativeLayout) rootView, cbCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
