/*
 * Gives typed access to the six child views of the register layout: btnGuideToEmailRegister as a
 * plain Button, the register progress button, a header, a title, and phone-number and SMS-code
 * inputs. inflate places the layout into the caller's parent and then binds against that parent,
 * which is what getRoot later returns. bind either finds every view and builds the binding, or
 * throws NullPointerException naming the first id it could not find.
 */
package com.tencent.wemeet.module.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.login.R;
import com.tencent.wemeet.module.login.view.PhoneNumberInputView;
import com.tencent.wemeet.module.login.view.SmsCodeInputView;
import com.tencent.wemeet.sdk.account.view.CommonProgressButton;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class RegisterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnGuideToEmailRegister;

  @NonNull
  public final CommonProgressButton btnRegister;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PhoneNumberInputView viewPhoneNumberInput;

  @NonNull
  public final SmsCodeInputView viewSmsCodeInput;

  /**
   * Reachable only from bind, which has already checked that every argument is non-null.
   */
  private RegisterBinding(@NonNull View rootView, @NonNull Button btnGuideToEmailRegister,
      @NonNull CommonProgressButton btnRegister, @NonNull HeaderView headerView,
      @NonNull TextView tvTitle, @NonNull PhoneNumberInputView viewPhoneNumberInput,
      @NonNull SmsCodeInputView viewSmsCodeInput) {
    this.rootView = rootView;
    this.btnGuideToEmailRegister = btnGuideToEmailRegister;
    this.btnRegister = btnRegister;
    this.headerView = headerView;
    this.tvTitle = tvTitle;
    this.viewPhoneNumberInput = viewPhoneNumberInput;
    this.viewSmsCodeInput = viewSmsCodeInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent at run time with the message "parent", since the annotation does not
    // do so.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; bind is then run on parent, not on the value this
    // call returns.
    inflater.inflate(R.layout.wm_register_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after an early exit it holds the id of the missing view.
    int id;
    missingId: {
      id = R.id.btnGuideToEmailRegister;
      // Declared as Button rather than CommonProgressButton; the view under this id must be
      // assignable to Button, or this assignment throws ClassCastException.
      Button btnGuideToEmailRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnGuideToEmailRegister == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      CommonProgressButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPhoneNumberInput;
      PhoneNumberInputView viewPhoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneNumberInput == null) {
        break missingId;
      }

      id = R.id.viewSmsCodeInput;
      SmsCodeInputView viewSmsCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (viewSmsCodeInput == null) {
        break missingId;
      }

      // All six views were found.
      return new RegisterBinding(rootView, btnGuideToEmailRegister, btnRegister, headerView,
          tvTitle, viewPhoneNumberInput, viewSmsCodeInput);
    }
    // Example: if viewSmsCodeInput, the sixth and last lookup, is missing, the first five pass, id
    // holds R.id.viewSmsCodeInput, and the exception reports that name even though every other
    // view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
