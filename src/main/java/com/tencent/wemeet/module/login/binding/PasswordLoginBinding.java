/*
 * Holds typed references to the eight child views of the password-login layout, so callers reach
 * them through fields instead of repeated id lookups. Callers either inflate the layout into an
 * existing parent with inflate, or wrap an already-built hierarchy with bind; inflate finishes by
 * calling bind on that same parent. bind resolves every view before it constructs the object, so a
 * returned instance never has a null field. Any missing view fails the whole call with an
 * exception naming that view's id.
 */
package com.tencent.wemeet.module.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.login.R;
import com.tencent.wemeet.module.login.view.PhoneNumberInputView;
import com.tencent.wemeet.sdk.account.view.CommonProgressButton;
import com.tencent.wemeet.sdk.account.view.PasswordInputView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class PasswordLoginBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonProgressButton btnLogin;

  @NonNull
  public final TextView btnOtherLoginMethods;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final TextView tvGuideToRegister;

  @NonNull
  public final TextView tvGuideToSmsCodeLogin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PasswordInputView viewPasswordInput;

  @NonNull
  public final PhoneNumberInputView viewPhoneNumberInput;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null before it arrives here.
   */
  private PasswordLoginBinding(@NonNull View rootView, @NonNull CommonProgressButton btnLogin,
      @NonNull TextView btnOtherLoginMethods, @NonNull HeaderView headerView,
      @NonNull TextView tvGuideToRegister, @NonNull TextView tvGuideToSmsCodeLogin,
      @NonNull TextView tvTitle, @NonNull PasswordInputView viewPasswordInput,
      @NonNull PhoneNumberInputView viewPhoneNumberInput) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnOtherLoginMethods = btnOtherLoginMethods;
    this.headerView = headerView;
    this.tvGuideToRegister = tvGuideToRegister;
    this.tvGuideToSmsCodeLogin = tvGuideToSmsCodeLogin;
    this.tvTitle = tvTitle;
    this.viewPasswordInput = viewPasswordInput;
    this.viewPhoneNumberInput = viewPhoneNumberInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this guard fails fast with the
    // message "parent" before anything is inflated into a missing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent; its
    // return value is ignored, and bind then searches parent itself.
    inflater.inflate(R.layout.wm_password_login_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PasswordLoginBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that came back null;
    // only that first missing id is reported, and the views after it are not checked.
    int id;
    missingId: {
      id = R.id.btnLogin;
      // findChildViewById is generic, so a view of the wrong type under this id fails with
      // ClassCastException at this assignment instead of returning null.
      CommonProgressButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnOtherLoginMethods;
      TextView btnOtherLoginMethods = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherLoginMethods == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.tvGuideToRegister;
      TextView tvGuideToRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideToRegister == null) {
        break missingId;
      }

      id = R.id.tvGuideToSmsCodeLogin;
      TextView tvGuideToSmsCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideToSmsCodeLogin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPasswordInput;
      PasswordInputView viewPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordInput == null) {
        break missingId;
      }

      id = R.id.viewPhoneNumberInput;
      PhoneNumberInputView viewPhoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneNumberInput == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new PasswordLoginBinding(rootView, btnLogin, btnOtherLoginMethods, headerView,
          tvGuideToRegister, tvGuideToSmsCodeLogin, tvTitle, viewPasswordInput,
          viewPhoneNumberInput);
    }
    // Example: if btnLogin and btnOtherLoginMethods are found but headerView is not, the block
    // breaks with id equal to R.id.headerView, and getResourceName expands it to its
    // package:id/headerView form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
