/*
 * Binds a layout whose only view is its ArchRecentContactsItemView root. bind checks for null,
 * casts once, and stores that one object as both rootView and itemView, so getRoot, getRootView
 * and itemView all return it.
 */
package com.tencent.wemeet.module.companycontacts.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.module.companycontacts.view.ArchRecentContactsItemView;

public final class ArchRecentContactsItemBinding implements ViewBinding {
  @NonNull
  private final ArchRecentContactsItemView rootView;

  @NonNull
  public final ArchRecentContactsItemView itemView;

  private ArchRecentContactsItemBinding(@NonNull ArchRecentContactsItemView rootView,
      @NonNull ArchRecentContactsItemView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ArchRecentContactsItemView getRootView() {
    return rootView;
  }

  @NonNull
  public static ArchRecentContactsItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message "rootView" for null input;
    // a non-null view of the wrong class instead fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ArchRecentContactsItemView itemView = (ArchRecentContactsItemView) rootView;

    return new ArchRecentContactsItemBinding((ArchRecentContactsItemView) rootView, itemView);
  }
}
