/*
 * Wraps the parent that receives the wm_phone_soft_keyboard_view layout's views without holding
 * any child reference. inflate attaches the layout to the parent and binds that parent, and bind
 * does no ID lookups.
 */
package com.tencent.wemeet.module.invite.pstndial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.module.invite.R;

public final class PhoneSoftKeyboardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PhoneSoftKeyboardBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneSoftKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_phone_soft_keyboard_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PhoneSoftKeyboardBinding bind(@NonNull View rootView) {
    // With no child lookups, the only way bind can fail is a null root, which is reported by the
    // name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PhoneSoftKeyboardBinding(rootView);
  }
}
