/*
 * Binds the profile email view, which pairs an email field with a verification-code field. It
 * holds two buttons, two edit texts, a clear button, a header, two input layouts of different
 * classes and four text views. inflate attaches the layout to the given parent and binds that
 * parent. bind looks up twelve required ids one after another and throws NullPointerException
 * naming the first missing one, so a returned binding has every field set.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.tencent.wemeet.module.account.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.sdk.base.widget.ResetableTextInputLayout;

public final class ProfileEmailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button getVerCodeButton;

  @NonNull
  public final Button saveEmailButton;

  @NonNull
  public final EditText accountEmailEdit;

  @NonNull
  public final EditText verifyCodeEdit;

  @NonNull
  public final ImageButton clearVerifyCodeButton;

  @NonNull
  public final HeaderView headerView;

  /**
   * inputLayout and verifyCodeInputLayout have different classes; findChildViewById casts to the
   * declared type, so a layout that swaps the widget types fails with ClassCastException at bind
   * time.
   */
  @NonNull
  public final ResetableTextInputLayout inputLayout;

  @NonNull
  public final TextInputLayout verifyCodeInputLayout;

  @NonNull
  public final TextView verifyCodeTip;

  @NonNull
  public final TextView setEmailLabel;

  @NonNull
  public final TextView setEmailLabelTip;

  @NonNull
  public final TextView setEmailTip;

  private ProfileEmailBinding(@NonNull View rootView, @NonNull Button getVerCodeButton,
      @NonNull Button saveEmailButton, @NonNull EditText accountEmailEdit,
      @NonNull EditText verifyCodeEdit, @NonNull ImageButton clearVerifyCodeButton,
      @NonNull HeaderView headerView, @NonNull ResetableTextInputLayout inputLayout,
      @NonNull TextInputLayout verifyCodeInputLayout, @NonNull TextView verifyCodeTip,
      @NonNull TextView setEmailLabel, @NonNull TextView setEmailLabelTip,
      @NonNull TextView setEmailTip) {
    this.rootView = rootView;
    this.getVerCodeButton = getVerCodeButton;
    this.saveEmailButton = saveEmailButton;
    this.accountEmailEdit = accountEmailEdit;
    this.verifyCodeEdit = verifyCodeEdit;
    this.clearVerifyCodeButton = clearVerifyCodeButton;
    this.headerView = headerView;
    this.inputLayout = inputLayout;
    this.verifyCodeInputLayout = verifyCodeInputLayout;
    this.verifyCodeTip = verifyCodeTip;
    this.setEmailLabel = setEmailLabel;
    this.setEmailLabelTip = setEmailLabelTip;
    this.setEmailTip = setEmailTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEmailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit null check, so a missing parent is reported as "parent" before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the views to it; binding parent rather than a child view is
    // what makes getRoot return parent.
    inflater.inflate(R.layout.wm_profile_email_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ProfileEmailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId:
    {
      // Lookups run in sorted id-name order rather than field order, so if several views are
      // missing, only the earliest id in this list is reported, e.g. btnGetVerCode before
      // etVerifyCode.
      id = R.id.btnGetVerCode;
      Button getVerCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getVerCodeButton == null) {
        break missingId;
      }

      id = R.id.btnSaveAccountEmail;
      Button saveEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (saveEmailButton == null) {
        break missingId;
      }

      id = R.id.etAccountEmail;
      EditText accountEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountEmailEdit == null) {
        break missingId;
      }

      id = R.id.etVerifyCode;
      EditText verifyCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEdit == null) {
        break missingId;
      }

      id = R.id.ibClearVerifyCode;
      ImageButton clearVerifyCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (clearVerifyCodeButton == null) {
        break missingId;
      }

      id = R.id.profileEmailHeaderView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      ResetableTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.tvInputVerifyCodeTip;
      TextView verifyCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeTip == null) {
        break missingId;
      }

      id = R.id.tvSetEmailLabel;
      TextView setEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (setEmailLabel == null) {
        break missingId;
      }

      id = R.id.tvSetEmailLabelTip;
      TextView setEmailLabelTip = ViewBindings.findChildViewById(rootView, id);
      if (setEmailLabelTip == null) {
        break missingId;
      }

      id = R.id.tvSetEmailTip;
      TextView setEmailTip = ViewBindings.findChildViewById(rootView, id);
      if (setEmailTip == null) {
        break missingId;
      }

      // The verification-code layout is checked last because of its id name, even though it sits
      // in the middle of the constructor's arguments.
      id = R.id.tvVerifyCodeInputLayout;
      TextInputLayout verifyCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeInputLayout == null) {
        break missingId;
      }

      // Argument order here follows the constructor, not the lookup order, so adding a view means
      // editing both places consistently.
      return new ProfileEmailBinding(rootView, getVerCodeButton, saveEmailButton, accountEmailEdit,
          verifyCodeEdit, clearVerifyCodeButton, headerView, inputLayout, verifyCodeInputLayout,
          verifyCodeTip, setEmailLabel, setEmailLabelTip, setEmailTip);
    }
    // getResourceName is applied to the last assigned id to build the message, e.g.
    // R.id.etVerifyCode if the two buttons and the email field were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
