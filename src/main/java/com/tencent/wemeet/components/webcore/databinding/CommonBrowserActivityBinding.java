/*
 * Binds the common browser activity layout, whose root is a single FrameLayout exposed both as the
 * root and as the container. The inflate overloads build the layout and pass it to bind, which
 * only checks for null and casts.
 */
package com.tencent.wemeet.components.webcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.components.webcore.R;

public final class CommonBrowserActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private CommonBrowserActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBrowserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBrowserActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so only the explicit addView below attaches it, and parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wm_webcore_activity_common_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBrowserActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no child lookups here because the root itself is the container, and the cast fails
    // if the layout's root type changes.
    FrameLayout container = (FrameLayout) rootView;

    return new CommonBrowserActivityBinding((FrameLayout) rootView, container);
  }
}
