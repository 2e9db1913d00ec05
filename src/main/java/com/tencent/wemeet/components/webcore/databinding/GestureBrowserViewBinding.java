/*
 * Binds the gesture browser layout, whose root is itself a GestureBrowserView with no child views
 * to look up. The inflate overloads build the layout and hand it to bind, which checks for null
 * and casts the root.
 */
package com.tencent.wemeet.components.webcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.components.webcore.R;
import com.tencent.wemeet.components.webcore.view.GestureBrowserView;

public final class GestureBrowserViewBinding implements ViewBinding {
  @NonNull
  private final GestureBrowserView rootView;

  private GestureBrowserViewBinding(@NonNull GestureBrowserView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GestureBrowserView getRoot() {
    return rootView;
  }

  @NonNull
  public static GestureBrowserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GestureBrowserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and only the addView below attaches it, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wm_webcore_gesture_browser_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GestureBrowserViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a GestureBrowserView.
    return new GestureBrowserViewBinding((GestureBrowserView) rootView);
  }
}
