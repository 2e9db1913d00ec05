/*
 * Binds three required child views of the faked search input layout under its FrameLayout root.
 * Both inflate overloads create that root themselves and then go through bind, which looks up the
 * children in order, throws on the first missing id and casts the root only after that.
 */
package com.tencent.wemeet.module.member.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.module.member.R;

public final class FakedSearchInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View fakedSearchView;

  @NonNull
  public final View searchOverlay;

  @NonNull
  public final View searchInputArea;

  private FakedSearchInputBinding(@NonNull FrameLayout rootView, @NonNull View fakedSearchView, @NonNull View searchOverlay, @NonNull View searchInputArea) {
    this.rootView = rootView;
    this.fakedSearchView = fakedSearchView;
    this.searchOverlay = searchOverlay;
    this.searchInputArea = searchInputArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakedSearchInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the returned root is detached and gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakedSearchInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view. Attaching, when asked for, is then done by addView. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.wm_member_faked_search_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakedSearchInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fakedSearchView;
      View fakedSearchView = ViewBindings.findChildViewById(rootView, id);
      if (fakedSearchView == null) {
        break missingId;
      }

      id = R.id.searchOverlay;
      View searchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (searchOverlay == null) {
        break missingId;
      }

      id = R.id.searchInputArea;
      View searchInputArea = ViewBindings.findChildViewById(rootView, id);
      if (searchInputArea == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout; any other root type throws ClassCastException here,
      // after all three lookups have succeeded.
      return new FakedSearchInputBinding((FrameLayout) rootView, fakedSearchView, searchOverlay, searchInputArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

