/*
 * Binds the six child views of the password-reset layout, among them the confirm button, the
 * conflictAccounts LinearLayout and the reset input view, to final typed fields. inflate adds the
 * layout into a caller-supplied parent and then delegates to bind with that same parent, so the
 * parent becomes the root. bind looks the views up one by one in a fixed order and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.tencent.wemeet.module.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.login.R;
import com.tencent.wemeet.module.login.view.PasswordResetInputView;
import com.tencent.wemeet.sdk.account.view.CommonProgressButton;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class PasswordResetViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonProgressButton btnConfirm;

  @NonNull
  public final LinearLayout conflictAccounts;

  @NonNull
  public final TextView description;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PasswordResetInputView viewPasswordInput;

  /**
   * Only bind calls this, after each argument has been checked for null, so the fields need no
   * null checks where they are used.
   */
  private PasswordResetViewBinding(@NonNull View rootView,
      @NonNull CommonProgressButton btnConfirm, @NonNull LinearLayout conflictAccounts,
      @NonNull TextView description, @NonNull HeaderView headerView, @NonNull TextView tvTitle,
      @NonNull PasswordResetInputView viewPasswordInput) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.conflictAccounts = conflictAccounts;
    this.description = description;
    this.headerView = headerView;
    this.tvTitle = tvTitle;
    this.viewPasswordInput = viewPasswordInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordResetViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, since the annotation alone does not stop one at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent by this call; the returned view is not used, because bind
    // reads from parent.
    inflater.inflate(R.layout.wm_password_resetting_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PasswordResetViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; the labeled block exits with it set to whichever lookup came
    // back null.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      // The lookup order here decides which id is reported when several views are missing.
      CommonProgressButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.conflictAccounts;
      LinearLayout conflictAccounts = ViewBindings.findChildViewById(rootView, id);
      if (conflictAccounts == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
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

      id = R.id.viewPasswordInput;
      PasswordResetInputView viewPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordInput == null) {
        break missingId;
      }

      // All six views were found, so the binding is built with every field set.
      return new PasswordResetViewBinding(rootView, btnConfirm, conflictAccounts, description,
          headerView, tvTitle, viewPasswordInput);
    }
    // Example: a layout lacking only description passes the first two lookups, breaks at the third
    // with id set to R.id.description, and throws with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
