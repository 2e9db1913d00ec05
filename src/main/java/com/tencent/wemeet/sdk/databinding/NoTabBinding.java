package com.tencent.wemeet.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps the root of the no-tab home layout, the meeting container. No child lookups are made, so
 * this bind never reports a missing view.
 */
public final class NoTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View meetingContainer;

  private NoTabBinding(@NonNull View rootView, @NonNull View meetingContainer) {
    this.rootView = rootView;
    this.meetingContainer = meetingContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoTabBinding bind(@NonNull View rootView) {
    // The explicit check gives null input a named NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the meeting container itself.
    return new NoTabBinding(rootView, rootView);
  }
}
