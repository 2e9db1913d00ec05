/*
 * Gives typed access to the views of a guest phone-check layout: a phone number input, an SMS code
 * input, a confirm button, a header, title texts, and three check boxes with their containers and
 * labels. Callers either inflate the layout into an existing parent or bind a view that is already
 * inflated. Both paths end in bind, which looks up each required child by id and builds the
 * binding only when every one is found. The first child not found stops the lookups and raises a
 * NullPointerException naming its id, so a partly filled binding is never returned.
 */
package com.tencent.wemeet.module.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.login.R;
import com.tencent.wemeet.module.login.view.PhoneNumberInputView;
import com.tencent.wemeet.module.login.view.SmsCodeInputView;
import com.tencent.wemeet.sdk.account.view.CommonProgressButton;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class GuestCheckPhoneBinding implements ViewBinding {
  /**
   * The view that bind was called with. When the binding comes from inflate, this is the caller's
   * parent rather than a view created from the layout, so getRoot hands back that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonProgressButton confirmButton;

  @NonNull
  public final AppCompatCheckBox overseaPrivateProtocolCheckBox;

  @NonNull
  public final AppCompatCheckBox overseaSoftwareProtocolCheckBox;

  @NonNull
  public final AppCompatCheckBox softwareProtocolCheckBox;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final RelativeLayout layoutOverseaPrivateProtocol;

  @NonNull
  public final RelativeLayout layoutOverseaSoftwareProtocol;

  @NonNull
  public final ConstraintLayout layoutSoftwareProtocol;

  @NonNull
  public final LinearLayout overseasPolicyLayout;

  @NonNull
  public final TextView tvOverseaPrivateProtocol;

  @NonNull
  public final TextView tvOverseaSoftwareProtocol;

  @NonNull
  public final TextView tvSoftwareProtocol;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PhoneNumberInputView phoneNumberInputView;

  @NonNull
  public final SmsCodeInputView smsCodeInputView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; each final field
   * keeps the view that was found at bind time.
   */
  private GuestCheckPhoneBinding(@NonNull View rootView,
      @NonNull CommonProgressButton confirmButton,
      @NonNull AppCompatCheckBox overseaPrivateProtocolCheckBox,
      @NonNull AppCompatCheckBox overseaSoftwareProtocolCheckBox,
      @NonNull AppCompatCheckBox softwareProtocolCheckBox, @NonNull HeaderView headerView,
      @NonNull RelativeLayout layoutOverseaPrivateProtocol,
      @NonNull RelativeLayout layoutOverseaSoftwareProtocol,
      @NonNull ConstraintLayout layoutSoftwareProtocol, @NonNull LinearLayout overseasPolicyLayout,
      @NonNull TextView tvOverseaPrivateProtocol, @NonNull TextView tvOverseaSoftwareProtocol,
      @NonNull TextView tvSoftwareProtocol, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull PhoneNumberInputView phoneNumberInputView,
      @NonNull SmsCodeInputView smsCodeInputView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.overseaPrivateProtocolCheckBox = overseaPrivateProtocolCheckBox;
    this.overseaSoftwareProtocolCheckBox = overseaSoftwareProtocolCheckBox;
    this.softwareProtocolCheckBox = softwareProtocolCheckBox;
    this.headerView = headerView;
    this.layoutOverseaPrivateProtocol = layoutOverseaPrivateProtocol;
    this.layoutOverseaSoftwareProtocol = layoutOverseaSoftwareProtocol;
    this.layoutSoftwareProtocol = layoutSoftwareProtocol;
    this.overseasPolicyLayout = overseasPolicyLayout;
    this.tvOverseaPrivateProtocol = tvOverseaPrivateProtocol;
    this.tvOverseaSoftwareProtocol = tvOverseaSoftwareProtocol;
    this.tvSoftwareProtocol = tvSoftwareProtocol;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.phoneNumberInputView = phoneNumberInputView;
    this.smsCodeInputView = smsCodeInputView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attach flag: the layout is always added under parent, and the binding is then built
   * on parent itself. The lookups therefore search everything parent contains, including children
   * it already had.
   */
  @NonNull
  public static GuestCheckPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because the annotation is not enforced at run time. With a null parent, the
    // inflate call below would leave the new views unattached and bind would receive null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent
    // and returns parent, so the return value is not needed.
    inflater.inflate(R.layout.wm_view_guest_check_phone, parent);
    return bind(parent);
  }

  @NonNull
  public static GuestCheckPhoneBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each step sets id before its lookup and breaks out on null, so the order of the steps
    // decides which id is reported. If both tvTitle and viewSmsCodeInput are absent, the message
    // names tvTitle, since it is checked first.
    missingId: {
      id = R.id.btnConfirm;
      // findChildViewById searches only the root's descendants and never matches the root itself,
      // so the root view cannot satisfy any of these ids.
      CommonProgressButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.checkboxOverseaPrivateProtocol;
      AppCompatCheckBox overseaPrivateProtocolCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (overseaPrivateProtocolCheckBox == null) {
        break missingId;
      }

      id = R.id.checkboxOverseaSoftwareProtocol;
      AppCompatCheckBox overseaSoftwareProtocolCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (overseaSoftwareProtocolCheckBox == null) {
        break missingId;
      }

      id = R.id.checkboxSoftwareProtocol;
      AppCompatCheckBox softwareProtocolCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (softwareProtocolCheckBox == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.layoutOverseaPrivateProtocol;
      RelativeLayout layoutOverseaPrivateProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverseaPrivateProtocol == null) {
        break missingId;
      }

      id = R.id.layoutOverseaSoftwareProtocol;
      RelativeLayout layoutOverseaSoftwareProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverseaSoftwareProtocol == null) {
        break missingId;
      }

      id = R.id.layoutSoftwareProtocol;
      ConstraintLayout layoutSoftwareProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutSoftwareProtocol == null) {
        break missingId;
      }

      id = R.id.overseasPolicyLayout;
      LinearLayout overseasPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (overseasPolicyLayout == null) {
        break missingId;
      }

      id = R.id.tvOverseaPrivateProtocol;
      TextView tvOverseaPrivateProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvOverseaPrivateProtocol == null) {
        break missingId;
      }

      id = R.id.tvOverseaSoftwareProtocol;
      TextView tvOverseaSoftwareProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvOverseaSoftwareProtocol == null) {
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
      PhoneNumberInputView phoneNumberInputView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputView == null) {
        break missingId;
      }

      id = R.id.viewSmsCodeInput;
      SmsCodeInputView smsCodeInputView = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeInputView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view; the root goes first, then the
      // children in the same order as the fields.
      return new GuestCheckPhoneBinding(rootView, confirmButton,
          overseaPrivateProtocolCheckBox, overseaSoftwareProtocolCheckBox, softwareProtocolCheckBox,
          headerView, layoutOverseaPrivateProtocol, layoutOverseaSoftwareProtocol,
          layoutSoftwareProtocol, overseasPolicyLayout, tvOverseaPrivateProtocol,
          tvOverseaSoftwareProtocol, tvSoftwareProtocol, tvSubtitle, tvTitle, phoneNumberInputView,
          smsCodeInputView);
    }
    // Turns the failed id back into its full resource name, in the package:type/entry form, so the
    // exception tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers get either every view or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
