/*
 * Binds the view for unbinding WeChat: an unbind button, a header, a header title and two text
 * views, under a ConstraintLayout root. inflate inflates the layout detached and optionally adds
 * the result to parent. It then binds the inflated view itself, so getRoot is the layout's own
 * root rather than parent. bind checks five ids and throws NullPointerException naming the first
 * missing one.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class UnbindWechatBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout so getRoot returns that type directly.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button unbindButton;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final TextView headerTitleText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView wechatTitleText;

  private UnbindWechatBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button unbindButton,
      @NonNull HeaderView headerView, @NonNull TextView headerTitleText, @NonNull TextView tipText,
      @NonNull TextView wechatTitleText) {
    this.rootLayout = rootLayout;
    this.unbindButton = unbindButton;
    this.headerView = headerView;
    this.headerTitleText = headerTitleText;
    this.tipText = tipText;
    this.wechatTitleText = wechatTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UnbindWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply parent-based layout params
    // to the root while leaving it detached; parent may be null at this step.
    View root = inflater.inflate(R.layout.wm_profile_unbind_wechat_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnbindWechatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId:
    {
      id = R.id.btnUnbindWechat;
      Button unbindButton = ViewBindings.findChildViewById(rootView, id);
      if (unbindButton == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView headerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleText == null) {
        break missingId;
      }

      id = R.id.tvTipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tvWeChatTitle;
      TextView wechatTitleText = ViewBindings.findChildViewById(rootView, id);
      if (wechatTitleText == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new UnbindWechatBinding((ConstraintLayout) rootView, unbindButton, headerView,
          headerTitleText, tipText, wechatTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
