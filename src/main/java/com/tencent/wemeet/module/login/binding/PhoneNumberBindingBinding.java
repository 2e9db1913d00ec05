/*
 * Exposes the ten child views of the phone-number-binding layout as final typed fields: a confirm
 * button, a protocol checkbox and text with their container, a title and subtitle, tvAreaPhone,
 * and phone-number and SMS-code inputs. inflate adds the layout's views to the supplied parent and
 * hands that parent to bind, so the parent is what getRoot returns. bind resolves the ids in a
 * fixed order and gives up at the first absent one with a NullPointerException carrying that id's
 * resource name. Callers therefore receive either a fully populated binding or an exception, never
 * a partly filled one.
 */
package com.tencent.wemeet.module.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.login.R;
import com.tencent.wemeet.module.login.view.PhoneNumberInputView;
import com.tencent.wemeet.module.login.view.SmsCodeInputView;
import com.tencent.wemeet.sdk.account.view.CommonProgressButton;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class PhoneNumberBindingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonProgressButton btnConfirm;

  @NonNull
  public final AppCompatCheckBox checkboxSoftwareProtocol;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final RelativeLayout layoutSoftwareProtocol;

  @NonNull
  public final TextView tvAreaPhone;

  @NonNull
  public final TextView tvSoftwareProtocol;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PhoneNumberInputView viewPhoneNumberInput;

  @NonNull
  public final SmsCodeInputView viewSmsCodeInput;

  /**
   * Private: instances come only from bind, which passes views it has already checked, so no field
   * needs a null check when it is used.
   */
  private PhoneNumberBindingBinding(@NonNull View rootView,
      @NonNull CommonProgressButton btnConfirm, @NonNull AppCompatCheckBox checkboxSoftwareProtocol,
      @NonNull HeaderView headerView, @NonNull RelativeLayout layoutSoftwareProtocol,
      @NonNull TextView tvAreaPhone, @NonNull TextView tvSoftwareProtocol,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull PhoneNumberInputView viewPhoneNumberInput, @NonNull SmsCodeInputView viewSmsCodeInput) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.checkboxSoftwareProtocol = checkboxSoftwareProtocol;
    this.headerView = headerView;
    this.layoutSoftwareProtocol = layoutSoftwareProtocol;
    this.tvAreaPhone = tvAreaPhone;
    this.tvSoftwareProtocol = tvSoftwareProtocol;
    this.tvSubtitle = tvSubtitle;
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
  public static PhoneNumberBindingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null parent at run time, because the annotation on the parameter does not
    // prevent one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout's views to that parent;
    // bind below then finds them under parent.
    inflater.inflate(R.layout.wm_phone_number_binding_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PhoneNumberBindingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      CommonProgressButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.checkboxSoftwareProtocol;
      AppCompatCheckBox checkboxSoftwareProtocol = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSoftwareProtocol == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.layoutSoftwareProtocol;
      RelativeLayout layoutSoftwareProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutSoftwareProtocol == null) {
        break missingId;
      }

      id = R.id.tvAreaPhone;
      // Each step has the same shape: record the id, look it up, and leave the block if nothing
      // came back, so adding a view means adding one more step like this and a matching
      // constructor argument and field.
      TextView tvAreaPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaPhone == null) {
        break missingId;
      }

      id = R.id.tvSoftwareProtocol;
      TextView tvSoftwareProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftwareProtocol == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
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

      // All ten lookups succeeded.
      return new PhoneNumberBindingBinding(rootView, btnConfirm, checkboxSoftwareProtocol,
          headerView, layoutSoftwareProtocol, tvAreaPhone, tvSoftwareProtocol, tvSubtitle, tvTitle,
          viewPhoneNumberInput, viewSmsCodeInput);
    }
    // Example: with tvSubtitle missing, the first six lookups pass, the seventh breaks with id set
    // to R.id.tvSubtitle, and tvTitle, viewPhoneNumberInput and viewSmsCodeInput are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
