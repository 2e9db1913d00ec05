/*
 * Wraps a view that is itself an InviteItemView and exposes it as itemView. bind is the only way
 * to build one; it rejects null and casts the root, so rootView and itemView are the same object.
 */
package com.tencent.wemeet.module.companycontacts.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.module.companycontacts.view.InviteItemView;

public final class InviteItemViewBinding implements ViewBinding {
  @NonNull
  private final InviteItemView rootView;

  @NonNull
  public final InviteItemView itemView;

  private InviteItemViewBinding(@NonNull InviteItemView rootView,
      @NonNull InviteItemView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public InviteItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteItemViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    InviteItemView itemView = (InviteItemView) rootView;

    return new InviteItemViewBinding((InviteItemView) rootView, itemView);
  }
}
