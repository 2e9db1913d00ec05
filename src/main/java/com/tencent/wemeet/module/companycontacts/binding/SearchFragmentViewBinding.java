/*
 * Wraps a view that is itself a SearchFragmentView and exposes it as searchFragmentView. bind is
 * the only entry point; it rejects null and casts the root, so both fields hold the same object.
 */
package com.tencent.wemeet.module.companycontacts.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.module.companycontacts.view.SearchFragmentView;

public final class SearchFragmentViewBinding implements ViewBinding {
  @NonNull
  private final SearchFragmentView rootView;

  @NonNull
  public final SearchFragmentView searchFragmentView;

  private SearchFragmentViewBinding(@NonNull SearchFragmentView rootView,
      @NonNull SearchFragmentView searchFragmentView) {
    this.rootView = rootView;
    this.searchFragmentView = searchFragmentView;
  }

  @Override
  @NonNull
  public SearchFragmentView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here, before any binding is created.
    SearchFragmentView searchFragmentView = (SearchFragmentView) rootView;

    return new SearchFragmentViewBinding((SearchFragmentView) rootView, searchFragmentView);
  }
}
