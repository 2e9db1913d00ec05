/*
 * Wraps an already-inflated password-entry dialog layout whose root is a ConstraintLayout, giving
 * typed access to its nine child views: title, password field, clear and show-password icons,
 * loading bar, error hint, the two buttons and a secondary layout. The only way to build one is
 * bind, which looks each child up by id in a fixed order. It either returns the filled binding or
 * throws, naming the first id it could not find. getRoot hands back the same root as getRootView,
 * widened to View for the ViewBinding interface.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

/**
 * 输入密码的布局类
 */
public final class PasswordInputDialogBinding implements ViewBinding {
  /**
   * Held as a ConstraintLayout rather than a View, so getRootView can return the typed root
   * without a cast at each call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClearPassword;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final ImageView btnShowPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final LinearLayout secondaryLayout;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvTitle;

  private PasswordInputDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClearPassword, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull ImageView btnShowPassword,
      @NonNull EditText etPassword, @NonNull ProgressBar pbLoading,
      @NonNull LinearLayout secondaryLayout, @NonNull TextView tvErrorHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClearPassword = btnClearPassword;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.btnShowPassword = btnShowPassword;
    this.etPassword = etPassword;
    this.pbLoading = pbLoading;
    this.secondaryLayout = secondaryLayout;
    this.tvErrorHint = tvErrorHint;
    this.tvTitle = tvTitle;
  }

  /**
   * Typed accessor for the root; getRoot returns this same object.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Nothing is inflated here, so rootView must already hold the layout. Each id is searched for
   * among rootView's descendants, so another view under it with a matching id could be bound
   * instead.
   */
  @NonNull
  public static PasswordInputDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // The order of lookups only matters for the error: if btnNegative and tvTitle are both
      // missing, the exception names btnNegative, since it is looked up earlier and the block is
      // left there.
      id = R.id.btnClearPassword;
      ImageView btnClearPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnClearPassword == null) {
        break missingId;
      }

      id = R.id.btnNegative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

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

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.secondaryLayout;
      LinearLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = R.id.tvErrorHint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all nine children were found. A root that is not a
      // ConstraintLayout therefore fails here with a ClassCastException rather than the
      // missing-view NullPointerException.
      return new PasswordInputDialogBinding((ConstraintLayout) rootView, btnClearPassword, btnNegative,
          btnPositive, btnShowPassword, etPassword, pbLoading, secondaryLayout, tvErrorHint,
          tvTitle);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
