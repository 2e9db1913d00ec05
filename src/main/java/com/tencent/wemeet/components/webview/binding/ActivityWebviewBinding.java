/*
 * Wraps the webview activity layout, whose root is itself the FrameLayout container, so getRoot
 * and webViewContainer return the same view. inflate builds the view and hands it to bind, which
 * only checks the root for null and casts it.
 */
package com.tencent.wemeet.components.webview.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.components.webview.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the root twice.
   */
  @NonNull
  public final FrameLayout webViewContainer;

  private ActivityWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wm_activity_webview, parent, false);
    // Inflation always runs unattached; when attachToParent is true the parent must be non-null or
    // addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: a root that is not a FrameLayout fails at this cast with
    // ClassCastException.
    FrameLayout webViewContainer = (FrameLayout) rootView;

    return new ActivityWebviewBinding((FrameLayout) rootView, webViewContainer);
  }
}
