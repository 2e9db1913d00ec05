/*
 * Wraps a single TextView that serves as a button, with no child lookups; the TextView is both the
 * exposed view and the root.
 */
package com.tencent.wemeet.uikit.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a button layout whose root is a {@link TextView}.
 */
public final class ButtonBinding implements ViewBinding {


  @NonNull
  private final TextView textView;

  private ButtonBinding(@NonNull TextView textView) {
    this.textView = textView;
  }

  @NonNull
  public static ButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a TextView.
    return new ButtonBinding((TextView) rootView);
  }

  @NonNull
  public TextView getTextView() {
    return textView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return getTextView();
  }
}
