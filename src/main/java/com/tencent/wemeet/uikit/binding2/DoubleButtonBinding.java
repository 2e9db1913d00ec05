/*
 * Binds a LinearLayout holding a main button and a secondary button, each wrapped in a
 * ButtonBinding. There is no inflate method: callers pass a view that is already inflated, as
 * AlertDialogBinding does with its two-button group.
 */
package com.tencent.wemeet.uikit.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.uikit.R;

/**
 * Binding for a {@link LinearLayout} holding two buttons.
 */
public final class DoubleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonBinding mainButton;

  @NonNull
  public final ButtonBinding secondaryButton;

  private DoubleButtonBinding(@NonNull LinearLayout rootView, @NonNull ButtonBinding mainButton,
      @NonNull ButtonBinding secondaryButton) {
    this.rootView = rootView;
    this.mainButton = mainButton;
    this.secondaryButton = secondaryButton;
  }

  @NonNull
  public static DoubleButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mainButton;
      View mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }
      // The main button is bound before the secondary one is looked up. A main button that is not
      // a TextView therefore throws ClassCastException before a missing secondary button is
      // noticed.
      ButtonBinding binding_mainButton = ButtonBinding.bind(mainButton);

      id = R.id.secondaryButton;
      View secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      ButtonBinding binding_secondaryButton = ButtonBinding.bind(secondaryButton);

      // The root itself must be a LinearLayout, and this cast runs only after both children are
      // found.
      return new DoubleButtonBinding((LinearLayout) rootView, binding_mainButton,
          binding_secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * @return root layout.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootLayout();
  }
}
