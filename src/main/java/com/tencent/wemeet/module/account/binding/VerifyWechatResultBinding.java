/*
 * Maps five views of the wm_view_profile_verify_wechat_result layout to typed fields. inflate
 * attaches that layout to a parent and binds against the parent. bind looks the views up in order
 * and returns a complete binding or throws naming the first missing id.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class VerifyWechatResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared as TextView although its id is btnAction; the view in the layout must be a TextView
   * or a subclass of it, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  private VerifyWechatResultBinding(@NonNull View rootView, @NonNull TextView actionButton,
      @NonNull HeaderView headerView, @NonNull ImageView iconImage,
      @NonNull TextView subTitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerView = headerView;
    this.iconImage = iconImage;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyWechatResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because a null parent would otherwise reach the inflater and bind; the
    // annotation does not enforce non-null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_view_profile_verify_wechat_result, parent);
    return bind(parent);
  }

  @NonNull
  public static VerifyWechatResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAction;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // Ids such as ivIcon, tvSubTitle and tvTitle also appear in ItemTitleBinding. Each lookup is
      // confined to this rootView, so the shared names do not clash.
      id = R.id.ivIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new VerifyWechatResultBinding(rootView, actionButton, headerView, iconImage,
          subTitleText, titleText);
    }
    // Builds the message from the id of the failed lookup; for example, a missing headerView
    // leaves id at R.id.headerView after btnAction was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
