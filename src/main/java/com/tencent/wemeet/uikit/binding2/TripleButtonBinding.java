/*
 * Binds a LinearLayout holding three buttons, each wrapped in a ButtonBinding, from a view the
 * caller has already inflated; there is no inflate method. bind finds the buttons in main, second,
 * third order, binding each one as soon as it is found, and throws a NullPointerException naming
 * the first missing id.
 */
package com.tencent.wemeet.uikit.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.uikit.R;

/**
 * Binding for a {@link LinearLayout} holding three buttons.
 */
public final class TripleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonBinding mainButton;

  @NonNull
  public final ButtonBinding secondButton;

  @NonNull
  public final ButtonBinding thirdButton;

  private TripleButtonBinding(@NonNull LinearLayout rootView, @NonNull ButtonBinding mainButton,
      @NonNull ButtonBinding secondButton, @NonNull ButtonBinding thirdButton) {
    this.rootView = rootView;
    this.mainButton = mainButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @NonNull
  public static TripleButtonBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // This is the same id as DoubleButtonBinding's main button. Each bind searches only under
      // the view it is given, so both button groups can sit in one dialog.
      id = R.id.mainButton;
      View mainButton = ViewBindings.findChildViewById(view, id);
      if (mainButton == null) {
        break missingId;
      }
      ButtonBinding binding_mainButton = ButtonBinding.bind(mainButton);

      id = R.id.secondButton;
      View secondButton = ViewBindings.findChildViewById(view, id);
      if (secondButton == null) {
        break missingId;
      }
      ButtonBinding binding_secondButton = ButtonBinding.bind(secondButton);

      id = R.id.thirdButton;
      View thirdButton = ViewBindings.findChildViewById(view, id);
      if (thirdButton == null) {
        break missingId;
      }
      ButtonBinding binding_thirdButton = ButtonBinding.bind(thirdButton);

      // The root cast comes last, so a root that is not a LinearLayout is reported only after all
      // three buttons resolve.
      return new TripleButtonBinding((LinearLayout) view, binding_mainButton, binding_secondButton,
          binding_thirdButton);
    }
    String missingId = view.getResources().getResourceName(id);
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
