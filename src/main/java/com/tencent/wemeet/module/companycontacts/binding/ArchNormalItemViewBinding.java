/*
 * Wraps a layout whose root is itself an ArchNormalItemView, so there are no children to look up.
 * bind only null-checks and casts the given view, and both rootView and itemView refer to that
 * same object.
 */
package com.tencent.wemeet.module.companycontacts.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.module.companycontacts.view.ArchNormalItemView;

public final class ArchNormalItemViewBinding implements ViewBinding {
  @NonNull
  private final ArchNormalItemView rootView;

  @NonNull
  public final ArchNormalItemView itemView;

  private ArchNormalItemViewBinding(@NonNull ArchNormalItemView rootView,
      @NonNull ArchNormalItemView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ArchNormalItemView getRootView() {
    return rootView;
  }

  @NonNull
  public static ArchNormalItemViewBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView"; a view of any other type passes this
    // check and then throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ArchNormalItemView itemView = (ArchNormalItemView) rootView;

    return new ArchNormalItemViewBinding((ArchNormalItemView) rootView, itemView);
  }
}
