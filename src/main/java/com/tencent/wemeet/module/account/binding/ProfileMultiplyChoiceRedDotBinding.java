/*
 * Wraps a root that is itself a ProfileMultiplyChoiceRedDotView and has no child fields, so bind
 * only checks and casts.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.module.account.view.ProfileMultiplyChoiceRedDotView;

public final class ProfileMultiplyChoiceRedDotBinding implements ViewBinding {
  @NonNull
  private final ProfileMultiplyChoiceRedDotView rootView;

  private ProfileMultiplyChoiceRedDotBinding(@NonNull ProfileMultiplyChoiceRedDotView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProfileMultiplyChoiceRedDotView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileMultiplyChoiceRedDotBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView; a non-null view of any other class fails with
    // ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProfileMultiplyChoiceRedDotBinding((ProfileMultiplyChoiceRedDotView) rootView);
  }
}
