/*
 * Gives typed access to the views of the WeChat rebind layout, wm_view_profile_rebind_wechat.
 * inflate adds the layout to a parent and binds against that parent, so getRoot returns the
 * parent. bind walks seven ids in a fixed order and returns a binding only when all of them are
 * found; otherwise it throws with the resource name of the first missing id.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class WechatRebindViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatarWechatImage;

  @NonNull
  public final TextView goBackText;

  /**
   * A layout type rather than a Button, so the view with id btnRebind must be a RelativeLayout or
   * a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rebindButton;

  @NonNull
  public final TextView buttonSubtitleText;

  @NonNull
  public final TextView buttonTitleText;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final TextView nickNameText;

  /**
   * Four TextView parameters sit in this list, so an argument mix-up in bind compiles without
   * complaint; keep the call's order aligned with these parameters.
   */
  private WechatRebindViewBinding(@NonNull View rootView, @NonNull ImageView avatarWechatImage,
      @NonNull TextView goBackText, @NonNull RelativeLayout rebindButton,
      @NonNull TextView buttonSubtitleText, @NonNull TextView buttonTitleText,
      @NonNull HeaderView headerView, @NonNull TextView nickNameText) {
    this.rootView = rootView;
    this.avatarWechatImage = avatarWechatImage;
    this.goBackText = goBackText;
    this.rebindButton = rebindButton;
    this.buttonSubtitleText = buttonSubtitleText;
    this.buttonTitleText = buttonTitleText;
    this.headerView = headerView;
    this.nickNameText = nickNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatRebindViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected before inflating because parent becomes the binding's root and the search
    // root for bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_view_profile_rebind_wechat, parent);
    return bind(parent);
  }

  @NonNull
  public static WechatRebindViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step overwrites id just before its lookup, so after a break id refers to exactly the
    // view that was not found.
    missingId: {
      id = R.id.avtarWechat;
      ImageView avatarWechatImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarWechatImage == null) {
        break missingId;
      }

      id = R.id.btnGoBack;
      TextView goBackText = ViewBindings.findChildViewById(rootView, id);
      if (goBackText == null) {
        break missingId;
      }

      id = R.id.btnRebind;
      RelativeLayout rebindButton = ViewBindings.findChildViewById(rootView, id);
      if (rebindButton == null) {
        break missingId;
      }

      id = R.id.btnSubtitle;
      TextView buttonSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubtitleText == null) {
        break missingId;
      }

      id = R.id.btnTitle;
      TextView buttonTitleText = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitleText == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      // Only reached after all seven lookups returned non-null views.
      return new WechatRebindViewBinding(rootView, avatarWechatImage, goBackText, rebindButton,
          buttonSubtitleText, buttonTitleText, headerView, nickNameText);
    }
    // For example, with btnSubtitle absent the first three lookups pass, and the message carries
    // the resource name for R.id.btnSubtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
