/*
 * Wraps a layout whose root is a single RadioButton, with no child lookups. inflate creates that
 * view from the layout resource, and bind casts it into the holder.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.live.ui.R;

public final class BjyItemRadioButtonBinding implements ViewBinding {
  @NonNull
  public final RadioButton rootView;

  public BjyItemRadioButtonBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyItemRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyItemRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view joins it only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.bjy_item_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyItemRadioButtonBinding bind(@NonNull View rootView) {
    // With no child ids to check, the only guards are this null test and the RadioButton cast
    // below, which throws ClassCastException for any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BjyItemRadioButtonBinding((RadioButton) rootView);
  }
}
