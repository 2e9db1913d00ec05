/*
 * Wraps a root that is itself a WarmUpModeView and has no children to look up. bind only
 * null-checks and casts the root, and the binding stores that one object in both rootView and
 * warmUpMode.
 */
package com.tencent.wemeet.module.warmupmedia.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.module.warmupmedia.view.WarmUpModeView;

public final class WarmUpMediaBinding implements ViewBinding {
  @NonNull
  private final WarmUpModeView rootView;

  @NonNull
  public final WarmUpModeView warmUpMode;

  private WarmUpMediaBinding(@NonNull WarmUpModeView rootView, @NonNull WarmUpModeView warmUpMode) {
    this.rootView = rootView;
    this.warmUpMode = warmUpMode;
  }

  @NonNull
  public WarmUpModeView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static WarmUpMediaBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any other view type. No child search happens, so no missing-id
    // error can arise.
    WarmUpModeView warmUpMode = (WarmUpModeView) rootView;

    // The same reference is stored twice, so getRoot, getRootView and warmUpMode all yield the
    // identical view.
    return new WarmUpMediaBinding(warmUpMode, warmUpMode);
  }
}
