/*
 * Wraps a layout whose root view is a BottomInviteItemView and that has no child lookups. bind
 * null-checks the view, casts it once, and stores the same object in both rootView and itemView,
 * which getRoot and getRootView then return.
 */
package com.tencent.wemeet.module.companycontacts.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.module.companycontacts.view.BottomInviteItemView;

public final class BottomInviteItemViewBinding implements ViewBinding {
  @NonNull
  private final BottomInviteItemView rootView;

  @NonNull
  public final BottomInviteItemView itemView;

  private BottomInviteItemViewBinding(@NonNull BottomInviteItemView rootView,
      @NonNull BottomInviteItemView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public BottomInviteItemView getRootView() {
    return rootView;
  }

  @NonNull
  public static BottomInviteItemViewBinding bind(@NonNull View rootView) {
    // A null argument throws NullPointerException with the message "rootView"; a non-null view of
    // another class fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BottomInviteItemView itemView = (BottomInviteItemView) rootView;

    return new BottomInviteItemViewBinding((BottomInviteItemView) rootView, itemView);
  }
}
