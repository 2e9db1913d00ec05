/*
 * Mirrors the bottom row binding for the top row: it wraps a FrameLayout root and binds no
 * children. LayoutBinding passes the view it finds under topWrapper to bind, so that view must be
 * a FrameLayout. inflate builds the row on its own, detached unless attachToParent is set.
 */
package com.tencent.wemeet.sdk.util.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.sdk.util.R;

/**
 * Binding for wm_uikit_form_input_top, the top divider row of WmFormInputView (its topDivider is looked up by id).
 */
public final class FormInputTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FormInputTopBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormInputTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegating with a null parent and false gives a detached root whose own layout_* attributes
    // are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormInputTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.wm_uikit_form_input_top, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormInputTopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout passes the null check but fails here with
    // ClassCastException.
    return new FormInputTopBinding((FrameLayout) rootView);
  }
}
