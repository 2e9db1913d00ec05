/*
 * Binds a button, a header view and three text views for the email authentication layout, exposing
 * them as public final fields. inflate adds the layout into a caller's parent and then calls bind
 * on that parent, so the parent becomes the root that getRoot returns. bind checks the five IDs in
 * a fixed order and throws on the first one it cannot find. It never returns a partly filled
 * binding.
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

public final class EmailAuthenticationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button getVerCodeButton;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tipText;

  private EmailAuthenticationBinding(@NonNull View rootView, @NonNull Button getVerCodeButton,
      @NonNull HeaderView headerView, @NonNull TextView emailText, @NonNull TextView titleText,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.getVerCodeButton = getVerCodeButton;
    this.headerView = headerView;
    this.emailText = emailText;
    this.titleText = titleText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated NonNull, but this explicit check still throws a
    // NullPointerException with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent. Its return value is not kept because parent is what gets bound.
    inflater.inflate(R.layout.wm_profile_email_authentication_view, parent);
    return bind(parent);
  }

  @NonNull
  public static EmailAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run one at a time, and id always holds the ID being searched. When a lookup returns
    // null, the break leaves that ID for the error message.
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

      id = R.id.tvEmailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTipTitle;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new EmailAuthenticationBinding(rootView, getVerCodeButton, headerView, emailText,
          titleText, tipText);
    }
    // This is reached only through a break. The message is the prefix followed by the full
    // resource name, in the form package:id/tvEmailText when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
