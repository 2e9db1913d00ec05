package com.tencent.wemeet.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.sdk.meeting.premeeting.home.BackPressInterceptor;

/**
 * Wraps the root of the tab home layout, a view that also intercepts back presses. No child
 * lookups are made, so this bind never reports a missing view.
 */
public final class TabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BackPressInterceptor backPressInterceptor;

  private TabBinding(@NonNull View rootView, @NonNull BackPressInterceptor backPressInterceptor) {
    this.rootView = rootView;
    this.backPressInterceptor = backPressInterceptor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBinding bind(@NonNull View rootView) {
    // The explicit check gives null input a named NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that does not intercept back presses throws ClassCastException.
    BackPressInterceptor backPressInterceptor = (BackPressInterceptor) rootView;

    return new TabBinding(rootView, backPressInterceptor);
  }
}
