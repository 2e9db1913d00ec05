/*
 * Binds a button, a header view and three text views for the phone authentication layout. inflate
 * adds that layout into the caller's parent and binds the parent itself, so getRoot returns the
 * parent. bind can also be used directly on any view that already contains the five IDs. It checks
 * them in a fixed sequence and throws on the first absent one.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class PhoneAuthenticationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button getVerCodeButton;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView tipText;

  private PhoneAuthenticationBinding(@NonNull View rootView, @NonNull Button getVerCodeButton,
      @NonNull HeaderView headerView, @NonNull TextView titleText, @NonNull TextView phoneText,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.getVerCodeButton = getVerCodeButton;
    this.headerView = headerView;
    this.titleText = titleText;
    this.phoneText = phoneText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Although parent is annotated NonNull, this check throws a NullPointerException with the
    // message parent before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root makes the inflater attach the layout's views to parent, which is why
    // bind is called on parent and the inflater's return value is dropped.
    inflater.inflate(R.layout.wm_profile_authentication_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PhoneAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides which ID is reported. If both btnGetVerCode and tvTipTitle
    // were missing, the error names btnGetVerCode because it is looked up first.
    missingId: {
      id = R.id.btnGetVerCode;
      Button getVerCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getVerCodeButton == null) {
        break missingId;
      }

      id = R.id.profileAuthHeaderView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvPhoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tvTipTitle;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new PhoneAuthenticationBinding(rootView, getVerCodeButton, headerView, titleText,
          phoneText, tipText);
    }
    // getResourceName converts the numeric ID left in id into its package:id/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
