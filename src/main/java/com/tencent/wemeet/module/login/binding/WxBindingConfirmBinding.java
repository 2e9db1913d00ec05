/*
 * Gives typed access to a confirmation layout whose root must be a ConstraintLayout holding a
 * confirm button, a header and three text views. The inflate overloads create the view from the
 * layout and pass it to bind. bind looks up each child by id and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.tencent.wemeet.module.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.login.R;
import com.tencent.wemeet.sdk.account.view.CommonProgressButton;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class WxBindingConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonProgressButton confirmButton;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private WxBindingConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonProgressButton confirmButton, @NonNull HeaderView headerView,
      @NonNull TextView tvInfo, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.headerView = headerView;
    this.tvInfo = tvInfo;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Shorthand that inflates with no parent, so the root's layout parameters from the layout file
   * are not applied.
   */
  @NonNull
  public static WxBindingConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxBindingConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView below does the attaching, so bind receives
    // the inflated root rather than parent. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.wm_wx_binding_confirm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxBindingConfirmBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that the error below can name the first missing child; the
    // checks run in field order.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      CommonProgressButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and it runs only after all five children have
      // been found.
      return new WxBindingConfirmBinding((ConstraintLayout) rootView, confirmButton, headerView,
          tvInfo, tvTips, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
