/*
 * Gives typed access to the ten child views of the password-setting layout: the confirm button,
 * the software-protocol checkbox with its text and container, the llWechatAuthorization block with
 * tvWeChatTitle, and name and password inputs with tips. The static inflate method attaches the
 * layout to an existing parent and then binds against that parent; bind can also be called
 * directly on a hierarchy built elsewhere. Every lookup must succeed before an instance exists, so
 * all public fields are non-null for the object's lifetime. Because they are final, they cannot
 * later be pointed at other views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.login.R;
import com.tencent.wemeet.module.login.view.PasswordWithTipsInputView;
import com.tencent.wemeet.sdk.account.view.CommonProgressButton;
import com.tencent.wemeet.sdk.account.view.NameWithTipsInputView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class PasswordSettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonProgressButton btnConfirm;

  @NonNull
  public final AppCompatCheckBox checkboxSoftwareProtocol;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final RelativeLayout layoutSoftwareProtocolInPwdSetting;

  @NonNull
  public final LinearLayout llWechatAuthorization;

  @NonNull
  public final TextView tvSoftwareProtocol;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeChatTitle;

  @NonNull
  public final NameWithTipsInputView viewNameInput;

  @NonNull
  public final PasswordWithTipsInputView viewPasswordInput;

  /**
   * Stores the references without further checks, because bind has already rejected any null
   * before calling this.
   */
  private PasswordSettingBinding(@NonNull View rootView, @NonNull CommonProgressButton btnConfirm,
      @NonNull AppCompatCheckBox checkboxSoftwareProtocol, @NonNull HeaderView headerView,
      @NonNull RelativeLayout layoutSoftwareProtocolInPwdSetting,
      @NonNull LinearLayout llWechatAuthorization, @NonNull TextView tvSoftwareProtocol,
      @NonNull TextView tvTitle, @NonNull TextView tvWeChatTitle,
      @NonNull NameWithTipsInputView viewNameInput,
      @NonNull PasswordWithTipsInputView viewPasswordInput) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.checkboxSoftwareProtocol = checkboxSoftwareProtocol;
    this.headerView = headerView;
    this.layoutSoftwareProtocolInPwdSetting = layoutSoftwareProtocolInPwdSetting;
    this.llWechatAuthorization = llWechatAuthorization;
    this.tvSoftwareProtocol = tvSoftwareProtocol;
    this.tvTitle = tvTitle;
    this.tvWeChatTitle = tvWeChatTitle;
    this.viewNameInput = viewNameInput;
    this.viewPasswordInput = viewPasswordInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is caught here with the message "parent", since the @NonNull annotation is not
    // checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root makes the inflater add the new views to it directly, so binding
    // happens on parent rather than on a separate inflated root.
    inflater.inflate(R.layout.wm_password_setting_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PasswordSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the failure path after the block can name the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      CommonProgressButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.checkboxSoftwareProtocol;
      // A view under this id that is not an AppCompatCheckBox surfaces as ClassCastException here,
      // not as the missing-view error below.
      AppCompatCheckBox checkboxSoftwareProtocol = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSoftwareProtocol == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.layoutSoftwareProtocolInPwdSetting;
      RelativeLayout layoutSoftwareProtocolInPwdSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSoftwareProtocolInPwdSetting == null) {
        break missingId;
      }

      id = R.id.llWechatAuthorization;
      LinearLayout llWechatAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (llWechatAuthorization == null) {
        break missingId;
      }

      id = R.id.tvSoftwareProtocol;
      TextView tvSoftwareProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftwareProtocol == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWeChatTitle;
      TextView tvWeChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeChatTitle == null) {
        break missingId;
      }

      id = R.id.viewNameInput;
      NameWithTipsInputView viewNameInput = ViewBindings.findChildViewById(rootView, id);
      if (viewNameInput == null) {
        break missingId;
      }

      id = R.id.viewPasswordInput;
      PasswordWithTipsInputView viewPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordInput == null) {
        break missingId;
      }

      // Only reached once all ten lookups have returned non-null views.
      return new PasswordSettingBinding(rootView, btnConfirm, checkboxSoftwareProtocol, headerView,
          layoutSoftwareProtocolInPwdSetting, llWechatAuthorization, tvSoftwareProtocol, tvTitle,
          tvWeChatTitle, viewNameInput, viewPasswordInput);
    }
    // Example: if the first four views are found but llWechatAuthorization is not, id equals
    // R.id.llWechatAuthorization and getResourceName gives its package:id/llWechatAuthorization
    // name for the message; the remaining five views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
