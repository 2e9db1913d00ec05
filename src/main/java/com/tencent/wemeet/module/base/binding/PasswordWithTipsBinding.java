/*
 * Binds the password entry layout: clear and show buttons, a password EditText, a title and a tips
 * text. inflate attaches the views to a required parent and then binds on that parent; bind can
 * also be used directly on a view that already holds these children. Five lookups run in a fixed
 * order inside a labeled block, and the binding is built only when none returns null.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

public final class PasswordWithTipsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnClearPassword;

  @NonNull
  public final ImageView btnShowPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvPasswordTitle;

  @NonNull
  public final TextView tvSetPasswordTips;

  private PasswordWithTipsBinding(@NonNull View rootView, @NonNull ImageView btnClearPassword,
      @NonNull ImageView btnShowPassword, @NonNull EditText etPassword,
      @NonNull TextView tvPasswordTitle, @NonNull TextView tvSetPasswordTips) {
    this.rootView = rootView;
    this.btnClearPassword = btnClearPassword;
    this.btnShowPassword = btnShowPassword;
    this.etPassword = etPassword;
    this.tvPasswordTitle = tvPasswordTitle;
    this.tvSetPasswordTips = tvSetPasswordTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordWithTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws with the message parent, rather than failing later inside inflation or
    // lookup.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_view_password_with_tips, parent);
    // The views now sit under parent, so bind searches there and stores parent as rootView.
    return bind(parent);
  }

  @NonNull
  public static PasswordWithTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnClearPassword;
      ImageView btnClearPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnClearPassword == null) {
        break missingId;
      }

      // btnShowPassword is checked second, so with it and etPassword both missing the error names
      // btnShowPassword.
      id = R.id.btnShowPassword;
      ImageView btnShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnShowPassword == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tvPasswordTitle;
      TextView tvPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tvSetPasswordTips;
      TextView tvSetPasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPasswordTips == null) {
        break missingId;
      }

      return new PasswordWithTipsBinding(rootView, btnClearPassword, btnShowPassword, etPassword,
          tvPasswordTitle, tvSetPasswordTips);
    }
    // Only the break statements reach this line; getResourceName turns the stored ID into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
